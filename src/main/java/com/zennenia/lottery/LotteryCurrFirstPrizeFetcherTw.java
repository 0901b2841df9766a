/*
 * Collects gameNum numbers that follow a leading marker text in a fetched page, then reorders them
 * through currPrizeId. The scan matches LotteryAccumFetcherTw's, except that line separators are
 * removed before leading whitespace is trimmed. Optional progress observers are positional: a
 * ProgressDialog, a title array, and the Activity whose UI thread sets the titles. msg[0] shows
 * before the first number and msg[count] after each later one.
 */
package com.zennenia.lottery;

import android.app.Activity;
import android.app.ProgressDialog;

import com.zennenia.string_manip.StringManip;
import com.zennenia.xmlmanip.HtmlContentFetcher;
import com.zennenia.xmlmanip.XmlTextReader;

import java.io.IOException;
import java.net.MalformedURLException;

public class LotteryCurrFirstPrizeFetcherTw extends HtmlContentFetcher<double[]> {
    public LotteryCurrFirstPrizeFetcherTw(String url, String leadingText,
                                          int gameNum, int[] currPrizeId) throws MalformedURLException {
        super(url);
        this.leadingText = leadingText;
        this.gameNum = gameNum;
        this.currPrizeId = currPrizeId;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public double[] fetch(Object... progressObserver) throws IOException {
        ProgressDialog pd = null;
        String[] msg = null;
        Activity activity = null;
        ProgressDialog pdf;
        String[] msgf;
        if (progressObserver.length >= 1) {
            pd = (ProgressDialog) progressObserver[0];
            if (progressObserver.length >= 2) {
                msg = (String[]) progressObserver[1];
                if (progressObserver.length >= 3)
                    activity = (Activity) progressObserver[2];
            }
        }
        pdf = pd;
        msgf = msg;
        double[] currPrize = new double[gameNum];
        // NaN marks a value the page never supplied, and it carries through to the output.
        for (int i = 0; i < gameNum; i++) currPrize[i] = Double.NaN;
        final XmlTextReader xtr = new XmlTextReader(connIn);
        String t = xtr.nextText();
        boolean start = false;
        int count = 0;
        if (pd != null && msg != null && activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    pdf.setTitle(msgf[0]);
                }
            });
        }
        while (t != null) {
            if (t.length() == 0) t = xtr.nextText();
            else if (t.contains(leadingText)) {
                start = true;
                t = xtr.nextText();
            }
            else if (start) {
                t = StringManip.removeLeadingWhiteSpace(StringManip.removeLineSeparator(t));
                if (t.length() > 0 && Character.isDigit(t.charAt(0))) {
                    currPrize[count] = Double.valueOf(StringManip.removeNonDigitChar(t));
                    count++;
                    if (pd != null) pd.incrementProgressBy(1);
                    // Reading stops once gameNum values are found, so the title array needs
                    // gameNum entries.
                    if (count == gameNum) break;
                    else if (pd != null && msg != null && activity != null) {
                        final int countf = count;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pdf.setTitle(msgf[countf]);
                            }
                        });
                    }
                }
                t = xtr.nextText();

            } else
                t = xtr.nextText();
        }
        xtr.close();
        double[] output = new double[gameNum];
        // output[i] takes the page value at position currPrizeId[i]: page values {A, B} with
        // currPrizeId {1, 0} give {B, A}. Each id must lie in 0..gameNum-1, and currPrizeId needs
        // gameNum entries.
        for (int i = 0; i < gameNum; i++) output[i] = currPrize[currPrizeId[i]];
        return output;
    }

    protected String leadingText;
    protected int gameNum;
    protected int[] currPrizeId;
}
