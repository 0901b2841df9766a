/*
 * Scans the text nodes of a fetched page for numbers that follow a leading marker text, and
 * returns up to accumNum of them in page order. Reading starts from the connIn stream inherited
 * from HtmlContentFetcher. Once a text contains leadingText, every later text that begins with a
 * digit after its leading whitespace fills the next slot. Slots not reached stay NaN.
 */
package com.zennenia.lottery;

import android.app.Activity;
import android.app.ProgressDialog;

import com.zennenia.string_manip.StringManip;
import com.zennenia.xmlmanip.HtmlContentFetcher;
import com.zennenia.xmlmanip.XmlTextReader;

import java.io.IOException;
import java.net.MalformedURLException;

public class LotteryAccumFetcherTw extends HtmlContentFetcher<double[]> {
    public LotteryAccumFetcherTw(String url, String leadingText,
                                 int accumNum) throws MalformedURLException {
        super(url);
        this.leadingText = leadingText;
        this.accumNum = accumNum;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public double[] fetch(Object... progressObserver) throws IOException {
        ProgressDialog pd = null;
        String[] msg = null;
        Activity activity = null;
        ProgressDialog pdf;
        String[] msgf;
        // Optional observers are positional: [0] is a ProgressDialog, [1] an array of titles, and
        // [2] the Activity whose UI thread shows them; absent ones stay null.
        if (progressObserver.length >= 1) {
            pd = (ProgressDialog) progressObserver[0];
            if (progressObserver.length >= 2) {
                msg = (String[]) progressObserver[1];
                if (progressObserver.length >= 3)
                    activity = (Activity) progressObserver[2];
            }
        }
        // These are copies the anonymous Runnables below can capture, since pd and msg are
        // reassigned above.
        pdf = pd;
        msgf = msg;
        double[] output = new double[accumNum];
        for (int i = 0; i < accumNum; i++) output[i] = Double.NaN;
        final XmlTextReader xtr = new XmlTextReader(connIn);
        String t = xtr.nextText();
        boolean start = false;
        int count = 0;
        // Title msg[0] shows before the first number and msg[count] after each later one, so msg
        // needs at least accumNum entries.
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
                t = StringManip.removeLeadingWhiteSpace(t);
                if (t.length() > 0 && Character.isDigit(t.charAt(0))) {
                    output[count] = Double.valueOf(StringManip.removeNonDigitChar(t));
                    count++;
                    if (pd != null) pd.incrementProgressBy(1);
                    // Once every slot is filled, reading stops and the reader is closed.
                    if (count == output.length) break;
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
        return output;
    }

    protected String leadingText;
    protected int accumNum;
}
