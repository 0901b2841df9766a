package com.zennenia.lottery;

/**
 * 儲存一個球號區域的相關資訊
 */
public class LotteryNumberZone {
    /**
     * Leaves ballInEachGroup null, so unGroupedBalls and getGroupNum throw until it is set.
     */
    public LotteryNumberZone() {
    }

    /**
     * 儲存一個球號區域的相關資訊
     * @param balls 代表最大球號碼
     * @param choice 代表這個區域要選幾顆球
     * @param ballInEachGroup 當這個區域有分幾組時, 其組別與球號對應資訊
     */
    public LotteryNumberZone(int balls, int choice, int[] ballInEachGroup) {
        // The array is kept by reference, so setBallInGroup also changes the caller's array.
        this.balls = balls;
        this.choice = choice;
        this.ballInEachGroup = ballInEachGroup;
    }

    /**
     * 取得最大號碼的球號(不一定是該區域的總球數, 有可能只有1~10的球用來選5顆球, 不一定是選1~50來選5顆球)
     * @return 最大球號
     */
    public int getBalls() {
        return balls;
    }

    /**
     * 設定最大號碼的球號
     * @param balls 用來設定最大球號
     */
    public void setBalls(int balls) {
        this.balls = balls;
    }

    /**
     * 查詢該球號區域的總選號數
     * @return 該球號區域的總選號數
     */
    public int getChoice() {
        return choice;
    }

    /**
     * 設定該球號區域的總選號數
     * @param choice 該球號區域的總選號數
     */
    public void setChoice(int choice) {
        this.choice = choice;
    }

    /**
     * 取得分組資訊
     * @return 分組資訊
     */
    public int[] getBallInEachGroup() {
        return ballInEachGroup;
    }

    /**
     * 設定分組資訊
     * @param ballInEachGroup 分組資訊
     */
    public void setBallInEachGroup(int[] ballInEachGroup) {
        this.ballInEachGroup = ballInEachGroup;
    }

    /**
     * 取出特定組別的要選號數
     * @param group 特定組別
     * @return 特定組別的要選號數
     */
    public int getBallInGroup(int group) {
        // group must be below getGroupNum().
        return ballInEachGroup[group];
    }

    /**
     * 設定特定組別的要選號數
     * @param group 特定組別
     * @param ball 特定組別的要選號數
     */
    public void setBallInGroup(int group, int ball) {
        ballInEachGroup[group] = ball;
    }

    /**
     * 計算未分組球的總數
     * @return 未分組的球總數
     */
    public int unGroupedBalls() {
        // balls minus every group's count; it goes negative if the groups add up to more. Example:
        // 49 with {10,10} gives 29.
        int output = balls;
        for (int b : ballInEachGroup) output -= b;
        return output;
    }

    /**
     * 取得組別總數
     * @return 組別總數
     */
    public int getGroupNum() {
        return ballInEachGroup.length;
    }

    protected int balls;
    protected int choice;
    protected int[] ballInEachGroup;
}
