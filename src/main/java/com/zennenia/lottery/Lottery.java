package com.zennenia.lottery;

/**
 * 儲存一個彩種及其目前狀態
 */
public class Lottery {
    public Lottery() {
    }

    /**
     * 儲存一個彩種及其目前狀態
     * @param state 狀態資訊
     * @param gameSet 彩券型態
     */
    public Lottery(LotteryState state, LotterySet gameSet) {
        this.state = state;
        this.gameSet = gameSet;
    }

    /**
     * 取得狀態資訊
     * @return 狀態資訊
     */
    public LotteryState getState() {
        return state;
    }

    /**
     * 設定狀態資訊
     * @param state 狀態資訊
     */
    public void setState(LotteryState state) {
        this.state = state;
    }

    /**
     * 取得彩券型態, 非常重要
     * @return 彩券型態
     */
    public LotterySet getGameSet() {
        return gameSet;
    }

    /**
     * 設定彩券型態
     * @param gameSet 彩券型態
     */
    public void setGameSet(LotterySet gameSet) {
        this.gameSet = gameSet;
    }

    /**
     * 計算本次彩券的期望值
     * @return 期望值
     */
    public double expectedPrize() {
        // Both gameSet and state must be set; the no-argument constructor leaves them null.
        return gameSet.expectedPrize(state);
    }

    /**
     * 計算本次彩券的預期報酬率
     * @return 預期報酬率
     */
    public double roi() {
        // Return per unit of price. Example: expected prize 35 at price 50 gives -0.3. A price of
        // 0 gives Infinity or NaN.
        return (expectedPrize() - gameSet.price) / gameSet.price;
    }

    /**
     * 狀態資訊
     */
    protected LotteryState state;
    /**
     * 彩券型態
     */
    protected LotterySet gameSet;
}
