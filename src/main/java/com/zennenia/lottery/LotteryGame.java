/*
 * Holds the prize tiers of one game and the share of sales paid out as prizes, and estimates what
 * one ticket is expected to win. expectedPrize builds the pool from sales plus any extra prize and
 * removes the expected fixed payouts to find the amount shared by percentage. It then sums each
 * tier's after-tax expectation per ticket. ticketSoldBasedOnPrize runs that pool arithmetic
 * backwards to find the sales that would produce a given tier prize.
 */
package com.zennenia.lottery;

import android.util.Log;

import java.util.LinkedList;

/**
 * 儲存每一獎該如何規定
 */
public class LotteryGame {
    public LotteryGame() {
    }

    /**
     * 儲存每一獎該如何規定
     * @param prizePortion 獎金攤提比
     * @param winnings 該彩券的中獎方式
     */
    public LotteryGame(LotteryWinning[] winnings, double prizePortion) {
        this.winnings = winnings;
        this.prizePortion = prizePortion;
    }

    /**
     * 取得該彩券的中獎方式
     * @return 中獎方式
     */
    public LotteryWinning[] getWinnings() {
        return winnings;
    }

    /**
     * 設定該彩券的中獎方式
     * @param winnings 中獎方式
     */
    public void setWinnings(LotteryWinning[] winnings) {
        this.winnings = winnings;
    }

    /**
     * 取得獎金攤提比
     * @return 獎金攤提比
     */
    public double getPrizePortion() {
        return prizePortion;
    }

    /**
     * 設定獎金攤提比
     * @param prizePortion 獎金攤提比
     */
    public void setPrizePortion(double prizePortion) {
        this.prizePortion = prizePortion;
    }


    public LotteryWinning getWinning(int index) {
        return winnings[index];
    }

    public void setLotteryWinning(int index, LotteryWinning w) {
        winnings[index] = w;
    }

    /**
     * 依照固定獎金規定算出每一注彩券期望值中有來自固定獎金的比例期望值
     * @param prob 每一獎中獎機率
     * @param lastFp 第一獎預估獎金
     * @return 每一注彩券期望值中有來自固定獎金的比例期望值
     */
    public double expectedFixedSinglePrizePerTicket(double[] prob, double lastFp) {
        double output = 0;
        for (int i = 0; i < winnings.length; i++)
            output += winnings[i].getPrizeSet().getFixedSinglePrize(lastFp) * prob[i];
        return output;
    }

    /**
     * 計算本期彩券期望值
     *
     * @param ticketSold 賣出彩券張數
     * @param totalEarning 本期銷售總額
     * @param prob 每一獎中獎機率
     * @param accum 累積獎金
     * @param rolls 期數
     * @param addiPrize 追加獎金
     * @return 本期彩券期望值
     */
    @SuppressWarnings("Convert2streamapi")
    public double expectedPrize(double ticketSold, double totalEarning, double[] prob,
                                double[] accum, int rolls, double addiPrize) {
        double totalPrize, sharablePrize;
        final String logTag = "Debug";
        Log.d(logTag, "賣出張數 = " + ticketSold);
        totalPrize = prizePortion * totalEarning + addiPrize;
        Log.d(logTag, "本期總獎金 = " + totalPrize);
        // accum[0] serves as the lastFp argument for the fixed prizes.
        sharablePrize = totalPrize - expectedFixedSinglePrizePerTicket(prob, accum[0]) * ticketSold;
        Log.d(logTag, "本期可分配獎金 = " + sharablePrize);
        double output = 0, increment, fixedSinglePrize, fixedPrizeShare, afterTax, sharePrize;
        LotteryWinningPrizeSet ps;
        for (int i = 0; i < winnings.length; i++) {
            ps = winnings[i].getPrizeSet();
            afterTax = 1 - ps.getTaxRate();
            fixedSinglePrize = ps.getFixedSinglePrize(accum[0]);
            fixedPrizeShare = prob[i] * fixedSinglePrize;
            sharePrize = ps.getSharePortion() * sharablePrize;
            // (1 - (1 - p)^n) / n is the chance that the tier has a winner, spread over n tickets:
            // p = 0.5 and n = 2 give 0.375, so a pool of 100 adds 37.5. Tiers past the end of
            // accum get no accumulation, and getMinTotalPrize sets a floor on the pool.
            increment = afterTax * (Math.max((i < accum.length ? accum[i] : 0) + sharePrize,
                    ps.getMinTotalPrize()) * (1 - Math.pow(1 - prob[i], ticketSold)) / ticketSold
                    + fixedPrizeShare);
            output += increment;
            Log.d(logTag, (i + 1) + "獎期望值為" + increment);
        }
        // The per-ticket sum is multiplied by rolls.
        return output * rolls;
    }

    /**
     * 計算本期彩券賣出張數
     * @param winningId 該中獎方式所在的id
     * @param prize 預期中獎獎金
     * @param accum 累積獎金
     * @param addiPrize 追加獎金
     * @param prob 每一獎中獎機率
     * @param price 彩券面值
     * @param lastFp 第一獎預期獎金
     * @return 本期彩券賣出張數
     */
    public double ticketSoldBasedOnPrize(int winningId, double prize, double accum, double addiPrize,
                                         double[] prob, double price, double lastFp) {
        LotteryWinningPrizeSet ps = winnings[winningId].getPrizeSet();
        // Inverts the pool formula: sharable = prizePortion*price*n + addiPrize -
        // fixedPerTicket*n, so n = (sharable - addiPrize) / (prizePortion*price - fixedPerTicket).
        // Example: prize 1000 (floor 500), accum 200, fixed 0 and share 0.5 give sharable 1600.
        // With addiPrize 100, prizePortion 0.5, price 50 and fixedPerTicket 5, n = 1500 / 20 = 75.
        double expectedSharablePrize = (((prize < ps.getMinTotalPrize()) ?
                ps.getMinTotalPrize() : prize) - accum
                - ps.getFixedSinglePrize(lastFp)) / ps.getSharePortion();
        double expectedFixedPrizePerTicket = 0;
        for (int i = 0; i < winnings.length; i++)
            expectedFixedPrizePerTicket += winnings[i].getPrizeSet()
                    .getFixedSinglePrize(lastFp) * prob[i];
        return (expectedSharablePrize - addiPrize) / (prizePortion * price - expectedFixedPrizePerTicket);
    }

    /**
     * 取得分獎金的獎項們
     * @return 分獎金獎項們
     */
    public LotteryWinning[] findSharingWinnings() {
        LinkedList<LotteryWinning> wl = new LinkedList<>();
        // Keeps the tiers with a nonzero share portion, in their original order.
        for (LotteryWinning w : winnings)
            if (w.getPrizeSet().getSharePortion() != 0) wl.add(w);
        LotteryWinning[] output = new LotteryWinning[wl.size()];
        return wl.toArray(output);
    }

    protected LotteryWinning[] winnings;
    protected double prizePortion;
}
