package com.zennenia.lotteryanalysertw;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

/**
 * Starts the app as a user would, with the lottery site stand-in up: prints the analysis, then
 * asks for -Dtickets golden-choice tickets (5 by default) and prints each row, its label and its
 * numbers by zone. Run: mvn -q test -Dtest=LaunchMain -Dtickets=5
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchMain {
    /** Runs the main looper until done holds, for 30 seconds at most. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Starts the app and waits until it shows the analysis. */
    static MainActivity start() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView analysis = activity.findViewById(R.id.analysis);
        idleUntil(() -> analysis.length() > 0);
        return activity;
    }

    @Test
    public void launch() throws InterruptedException {
        MainActivity activity = start();
        System.out.println(((TextView) activity.findViewById(R.id.analysis)).getText());
        ((NumberPicker) activity.findViewById(R.id.ticket_count))
                .setValue(Integer.getInteger("tickets", 5));
        activity.findViewById(R.id.golden_choice).performClick();
        ListView list = activity.findViewById(R.id.tickets);
        ListAdapter adapter = list.getAdapter();
        idleUntil(() -> adapter.getCount() > 0);
        for (int i = 0; i < adapter.getCount(); i++) {
            ViewGroup row = (ViewGroup) adapter.getView(i, null, list);
            System.out.println(((TextView) row.getChildAt(0)).getText()
                    + Arrays.deepToString((int[][]) adapter.getItem(i)));
        }
    }
}
