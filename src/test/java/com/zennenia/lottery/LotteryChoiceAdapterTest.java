/*
 * Checks that LotteryChoiceAdapter builds a row view showing a ticket's label and numbers, and
 * that it rebinds a passed-in view instead of creating a new one.
 */
package com.zennenia.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LotteryChoiceAdapterTest {
    /** The label, then each ball's number. */
    private static String row(View v) {
        ViewGroup row = (ViewGroup) v;
        StringBuilder sb = new StringBuilder(((TextView) row.getChildAt(0)).getText());
        for (int i = 1; i < row.getChildCount(); i++)
            sb.append('|').append(((TextView) ((ViewGroup) row.getChildAt(i)).getChildAt(0)).getText());
        return sb.toString();
    }

    @Test
    public void getViewBuildsAndRecyclesRows() {
        LotteryChoiceAdapter adapter = new LotteryChoiceAdapter(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 8; i++) adapter.add(new int[][]{{i + 1, i + 2}, {i + 3}});
        ListView parent = new ListView(RuntimeEnvironment.getApplication());
        View v = adapter.getView(7, null, parent);
        // Item 7 holds {{8, 9}, {10}}, so the label " 007. " is followed by the numbers of both
        // zones in order.
        assertEquals(" 007. |8|9|10", row(v));
        // Passing v back as convertView returns the same object, which now shows item 1's numbers
        // {{2, 3}, {4}}.
        assertSame(v, adapter.getView(1, v, parent));
        assertEquals(" 001. |2|3|4", row(v));
    }
}
