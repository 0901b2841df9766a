/*
 * Sets up the main screen in three steps. It reads the lottery rules from array resources into a
 * LotterySet, fetches the current first prize and the accumulated prizes on a background thread,
 * and shows an analysis of them. On a button press it generates golden-choice tickets into a list.
 * Each background job gets a modal horizontal progress dialog that is created on the UI thread and
 * advanced by the worker. The job posts its result back through runOnUiThread, and that posted
 * runnable also dismisses the dialog. loadLotterySet must finish before the fetch thread starts,
 * because analyse reads lotterySet, rolls and addiPrizes on that thread.
 */
package com.zennenia.lotteryanalysertw;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.zennenia.lottery.Lottery;
import com.zennenia.lottery.LotteryAccumFetcherTw;
import com.zennenia.lottery.LotteryChoiceAdapter;
import com.zennenia.lottery.LotteryCurrFirstPrizeFetcherTw;
import com.zennenia.lottery.LotteryGame;
import com.zennenia.lottery.LotteryNumberZone;
import com.zennenia.lottery.LotterySet;
import com.zennenia.lottery.LotteryState;
import com.zennenia.lottery.LotteryWinning;
import com.zennenia.lottery.LotteryWinningPrizeSet;
import com.zennenia.resource_manip.MultiDimArrayFetcher;
import com.zennenia.xmlmanip.HtmlContentFetcher;

import java.io.IOException;
import java.util.Arrays;

/**
 * 程式進入點: 讀取彩券規則, 從彩券網站抓取本期頭獎與累積獎金後顯示分析, 並產生黃金組合
 */
public class MainActivity extends Activity {
    /**
     * Upper bound of the ticket picker, and so the largest progress max that generateGoldenChoice
     * can set.
     */
    private static final int MAX_TICKETS = 100;
    private static final int DEFAULT_TICKETS = 5;

    /**
     * Assigned once in onCreate and only read after that, including from both worker threads.
     */
    private LotterySet lotterySet;
    /**
     * Roll counts read from R.array.rolls and handed unchanged to LotteryState in analyse.
     */
    private int[] rolls;
    private double[] addiPrizes;
    private TextView analysisView;
    private NumberPicker ticketPicker;
    private LotteryChoiceAdapter choiceAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        analysisView = findViewById(R.id.analysis);
        ticketPicker = findViewById(R.id.ticket_count);
        ticketPicker.setMinValue(1);
        ticketPicker.setMaxValue(MAX_TICKETS);
        ticketPicker.setValue(DEFAULT_TICKETS);
        choiceAdapter = new LotteryChoiceAdapter(this);
        ((ListView) findViewById(R.id.tickets)).setAdapter(choiceAdapter);
        findViewById(R.id.golden_choice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                generateGoldenChoice();
            }
        });
        // The order matters here: the rules, rolls and addiPrizes must be loaded before
        // fetchAndAnalyse starts its thread, whose analyse step reads them.
        lotterySet = loadLotterySet();
        fetchAndAnalyse();
    }

    /**
     * 從資源檔讀取彩券規則並算出各獎中獎機率
     * @return 彩券型態
     */
    private LotterySet loadLotterySet() {
        Resources res = getResources();
        // Each row is split at index 2: the first two values go to the LotteryNumberZone
        // constructor and the rest become its int array. For example, a row {38, 6, 6} becomes
        // LotteryNumberZone(38, 6, {6}).
        int[][] zoneRows = MultiDimArrayFetcher.getIntArrayResources2D(this, R.array.zones);
        LotteryNumberZone[] zones = new LotteryNumberZone[zoneRows.length];
        for (int i = 0; i < zones.length; i++)
            zones[i] = new LotteryNumberZone(zoneRows[i][0], zoneRows[i][1],
                    Arrays.copyOfRange(zoneRows[i], 2, zoneRows[i].length));
        // All three arrays are indexed by game and then winning, so prize_sets and prize_portions
        // need an entry for every game and winning in match_patterns, or indexing throws.
        int[][][][] patterns = MultiDimArrayFetcher.getIntArrayResources4D(this, R.array.match_patterns);
        double[][][] prizeSets = MultiDimArrayFetcher.getDoubleArrayResources3D(this, R.array.prize_sets);
        double[] prizePortions = MultiDimArrayFetcher.getDoubleArrayResources(this, R.array.prize_portions);
        LotteryGame[] games = new LotteryGame[patterns.length];
        for (int g = 0; g < games.length; g++) {
            LotteryWinning[] winnings = new LotteryWinning[patterns[g].length];
            for (int w = 0; w < winnings.length; w++) {
                double[] ps = prizeSets[g][w];
                // Only the first four values of each prize-set row are used, in the constructor's
                // order (the tests name them tax, fixed, share and min); the fifth argument is
                // left null.
                winnings[w] = new LotteryWinning(patterns[g][w],
                        new LotteryWinningPrizeSet(ps[0], ps[1], ps[2], ps[3], null));
            }
            games[g] = new LotteryGame(winnings, prizePortions[g]);
        }
        rolls = res.getIntArray(R.array.rolls);
        addiPrizes = MultiDimArrayFetcher.getDoubleArrayResources(this, R.array.extra_prizes);
        LotterySet set = new LotterySet(res.getInteger(R.integer.price), zones, games);
        // buildProb must run before the set is used, because analyse reads getProb()[0] and
        // probOfWin from it.
        set.buildProb();
        return set;
    }

    /**
     * 顯示一個橫條進度對話框
     * @param max 進度的最大值
     * @return 進度對話框
     */
    private ProgressDialog showProgress(int max) {
        ProgressDialog pd = new ProgressDialog(this);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Not cancelable, so the dialog stays up until the posted UI runnable dismisses it.
        pd.setCancelable(false);
        pd.setMax(max);
        pd.show();
        return pd;
    }

    /**
     * 在背景抓取本期頭獎與累積獎金, 算完後把分析顯示在畫面上
     */
    private void fetchAndAnalyse() {
        final String[] firstPrizeTitles = MultiDimArrayFetcher
                .getTranslatableStringArrayResources(this, R.array.first_prize_titles);
        final String[] accumTitles = MultiDimArrayFetcher
                .getTranslatableStringArrayResources(this, R.array.accum_titles);
        final int[] currPrizeId = getResources().getIntArray(R.array.curr_prize_id);
        // The max is the number of values both fetches look for: currPrizeId.length first prizes
        // plus one per accumulation title.
        final ProgressDialog pd = showProgress(currPrizeId.length + accumTitles.length);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String text;
                // The two fetches run one after the other on this thread. An IOException from
                // either one skips analyse and shows the unreachable-site text instead.
                try {
                    double[] firstPrize = fetch(new LotteryCurrFirstPrizeFetcherTw(
                            getString(R.string.first_prize_url),
                            getString(R.string.first_prize_leading_text),
                            currPrizeId.length, currPrizeId), firstPrizeTitles, pd);
                    double[] accum = fetch(new LotteryAccumFetcherTw(getString(R.string.accum_url),
                            getString(R.string.accum_leading_text), accumTitles.length),
                            accumTitles, pd);
                    text = analyse(firstPrize, accum);
                } catch (IOException e) {
                    Log.e("MainActivity", "無法連上彩券網站", e);
                    text = getString(R.string.site_unreachable);
                }
                // Copied to a final local because the inner runnable can only capture effectively
                // final variables.
                final String textf = text;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        analysisView.setText(textf);
                        pd.dismiss();
                    }
                });
            }
        }).start();
    }

    /**
     * Opens the fetcher's stream, parses it with the shared dialog and titles, and disconnects in
     * finally, so the connection is closed even when createInputStream or fetch throws.
     */
    private double[] fetch(HtmlContentFetcher<double[]> fetcher, String[] titles,
                           ProgressDialog pd) throws IOException {
        try {
            fetcher.createInputStream();
            return fetcher.fetch(pd, titles, this);
        } finally {
            fetcher.disconnect();
        }
    }

    /**
     * 以第一個玩法的本期頭獎推算賣出張數, 再算出期望獎金, 報酬率與中獎機率
     * @param firstPrize 各玩法的本期頭獎
     * @param accum 各獎累積獎金
     * @return 顯示用的分析文字
     */
    private String analyse(double[] firstPrize, double[] accum) {
        // Only the first game is analysed. Its winning level 0, together with firstPrize[0] and
        // accum[0] (passed in two argument slots), gives the estimate of tickets sold.
        LotteryGame game = lotterySet.getGames()[0];
        double ticketSold = game.ticketSoldBasedOnPrize(0, firstPrize[0], accum[0], addiPrizes[0],
                lotterySet.getProb()[0], lotterySet.getPrice(), accum[0]);
        // accum becomes the only row of the state's 2D array, matching the single game that is
        // analysed.
        LotteryState state = new LotteryState(ticketSold, new double[][]{accum}, rolls, addiPrizes);
        Lottery lottery = new Lottery(state, lotterySet);
        // The analysis string takes these seven format arguments in this order. A missing
        // accumulation reaches here as NaN and is printed as NaN.
        return getString(R.string.analysis, firstPrize[0], accum[0], accum[1], ticketSold,
                lottery.expectedPrize(), lottery.roi(), lotterySet.probOfWin(state));
    }

    /**
     * 在背景產生選定數量的黃金組合, 再放進列表
     */
    private void generateGoldenChoice() {
        // Read on the UI thread before the worker starts, so changing the picker during generation
        // does not affect this run.
        final int n = ticketPicker.getValue();
        final ProgressDialog pd = showProgress(n);
        pd.setTitle(R.string.title_golden_choice);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The dialog goes to the generator so it can advance the bar up to the max n.
                final int[][][] tickets = lotterySet.generateGoldenChoice(n, pd);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing first replaces the previous batch instead of appending to it.
                        choiceAdapter.clear();
                        choiceAdapter.addAll(tickets);
                        pd.dismiss();
                    }
                });
            }
        }).start();
    }
}
