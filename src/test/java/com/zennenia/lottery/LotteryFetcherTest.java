/*
 * Runs both Taiwan lottery page fetchers on in-memory HTML. Each test sets connIn to a byte stream
 * inside an anonymous subclass, so no connection is opened. It then checks the values parsed,
 * along with the title and progress the fetch leaves on a shared dialog.
 */
package com.zennenia.lottery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class LotteryFetcherTest {
    private Activity activity;
    private ProgressDialog pd;

    /**
     * Each test gets a fresh activity and a shown horizontal dialog with max 10, which fetch then
     * retitles and advances.
     */
    @Before
    public void showDialog() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        pd = new ProgressDialog(activity);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMax(10);
        pd.show();
    }

    private String titleShown() {
        // Idles the main looper first, so that title changes posted during fetch are applied
        // before the title is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(pd).getTitle().toString();
    }

    private static ByteArrayInputStream page(String html) {
        return new ByteArrayInputStream(html.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void firstPrizesAreReorderedAndAMissingOneStaysNaN() throws IOException {
        // Numbers before the leading text and labels after it are passed over.
        LotteryCurrFirstPrizeFetcherTw f = new LotteryCurrFirstPrizeFetcherTw(
                "http://localhost/", "本期頭獎", 3, new int[]{2, 0, 1}) {{
            connIn = page("<p>1</p><h2>本期頭獎</h2><p>第1區</p><p>\n 300,000,000 元</p><p>2,000\r\n</p>");
        }};
        // Slot i takes the value read at position order[i]. Slot 1 gets the first number, 3e8, and
        // slot 2 the second, 2000. Slot 0 asks for a third number that the page does not have, so
        // it stays NaN.
        assertArrayEquals(new double[]{Double.NaN, 3e8, 2000},
                f.fetch(pd, new String[]{"a", "b", "c"}, activity), 0);
        // The dialog is left showing the last title, "c", and the progress counts only the two
        // values found, although three were asked for.
        assertEquals("c", titleShown());
        assertEquals(2, pd.getProgress());
    }

    @Test
    public void accumulationsAreReadInOrderUpToTheirNumber() throws IOException {
        LotteryAccumFetcherTw f = new LotteryAccumFetcherTw("http://localhost/", "累積獎金", 2) {{
            connIn = page("<h2>累積獎金</h2><td>頭獎</td><td> 100,000,000</td><td>12,000,000</td><td>5</td>");
        }};
        // Only as many numbers as requested are read, so the trailing 5 is ignored; the label cell
        // before them yields no number.
        assertArrayEquals(new double[]{1e8, 1.2e7},
                f.fetch(pd, new String[]{"a", "b"}, activity), 0);
        assertEquals("b", titleShown());
        assertEquals(2, pd.getProgress());
    }
}
