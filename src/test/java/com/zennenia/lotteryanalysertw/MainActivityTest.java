/*
 * Runs MainActivity against a local HTTP server on port 8080 that serves the first-prize and
 * accumulation pages. It checks the analysis figures, the golden-choice list and two failure
 * paths. Each test that needs pages starts its own server through serve, and stop closes it after
 * each test so the port is free again. The unreachable-site test starts no server at all.
 */
package com.zennenia.lotteryanalysertw;

import static com.zennenia.lotteryanalysertw.LaunchMain.idleUntil;
import static com.zennenia.lotteryanalysertw.LaunchMain.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private HttpServer server;

    /** Serves the two pages on localhost:8080, where strings.xml points. */
    private void serve(String firstPrizePage, String accumPage) throws IOException {
        // A backlog of 0 lets the system choose its default.
        server = HttpServer.create(new InetSocketAddress("localhost", 8080), 0);
        String[][] pages = {{"/first_prize", firstPrizePage}, {"/accum", accumPage}};
        for (String[] p : pages)
            server.createContext(p[0], exchange -> {
                byte[] body = p[1].getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
        server.start();
    }

    @After
    public void stop() {
        if (server != null) server.stop(0);
    }

    private static String analysis(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.analysis)).getText().toString();
    }

    @Test
    public void analysisFromTheSiteAndGoldenChoice() throws Exception {
        // The first-prize page has one number and the accumulation page two, each after its
        // leading text.
        serve("<html><h2>本期頭獎</h2><p>300,000,000 元</p></html>",
                "<html><h2>累積獎金</h2><td>頭獎</td><td>100,000,000</td><td>貳獎</td><td>12,000,000</td>");
        MainActivity activity = start();
        String text = analysis(activity);
        // 38 choose 6 times 8 tickets; the fixed prizes 6th to 10th expect 379,489,600 of them.
        double tickets = 22085448.0, fixedPerTicket = 379489600 / tickets;
        // ticketSold is (300e6 − 100e6) / 0.78 divided by (55 − fixedPerTicket). Here
        // fixedPerTicket is about 17.18, so the divisor is about 37.8.
        double ticketSold = (300e6 - 100e6) / 0.78 / (0.55 * 100 - fixedPerTicket);
        // The last figure is 2602320 / 22085448, about 0.1178, formatted to four decimal places.
        for (String figure : new String[]{"300,000,000", "100,000,000", "12,000,000",
                String.format("%,.0f", ticketSold), String.format("%.4f", 2602320 / tickets)})
            assertTrue(text, text.contains(figure));
        // With both accumulations present, no figure in the text may come out as NaN.
        assertTrue(text, !text.contains("NaN"));

        ((NumberPicker) activity.findViewById(R.id.ticket_count)).setValue(3);
        activity.findViewById(R.id.golden_choice).performClick();
        ListView list = activity.findViewById(R.id.tickets);
        idleUntil(() -> list.getAdapter().getCount() > 0);
        // The picker value 3 sets how many tickets fill the list.
        assertEquals(3, list.getAdapter().getCount());
    }

    @Test
    public void pageWithoutAccumulationsShowsNaN() throws Exception {
        serve("<h2>本期頭獎</h2><p>300,000,000</p>", "<h2>累積獎金</h2><p>尚無資料</p>");
        String text = analysis(start());
        // The accumulation page has no number after its leading text, so accum[0] stays NaN and is
        // shown as NaN instead of causing a failure.
        assertTrue(text, text.contains("300,000,000") && text.contains("頭獎累積: NaN"));
    }

    @Test
    public void unreachableSiteShowsAMessage() throws Exception {
        MainActivity activity = start();
        // Nothing listens on the port, so the IOException path sets the site-unreachable text.
        assertEquals(activity.getString(R.string.site_unreachable), analysis(activity));
    }
}
