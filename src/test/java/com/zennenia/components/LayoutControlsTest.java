/*
 * Measures three FrameLayout subclasses under Robolectric and checks the sizes they settle on.
 * Each child's natural size comes from its minimum width and height. Every test adds its children
 * through child and calls measure once, with either exact or unspecified specs. It then compares
 * the measured sizes as one "WxH" string, so a failure message shows both dimensions together.
 */
package com.zennenia.components;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LayoutControlsTest {
    /**
     * An unspecified spec with size 0, so the layout has to size itself from its children alone.
     */
    private static final int UNSPECIFIED = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

    /** A child whose natural size is w x h. */
    private static View child(FrameLayout parent, int w, int h) {
        View v = new View(RuntimeEnvironment.getApplication());
        v.setMinimumWidth(w);
        v.setMinimumHeight(h);
        parent.addView(v, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        return v;
    }

    private static void assertSize(int w, int h, View v) {
        assertEquals(w + "x" + h, v.getMeasuredWidth() + "x" + v.getMeasuredHeight());
    }

    @Test
    public void fixedRatioKeepsTheChildsRatio() {
        FixedRatioFrameLayout layout = new FixedRatioFrameLayout(RuntimeEnvironment.getApplication());
        View v = child(layout, 100, 50);
        layout.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY));
        // A 100x50 child in a 300x100 space keeps its 2:1 ratio at the full height, 200x100, while
        // the layout itself takes the exact 300x100 it was given.
        assertSize(200, 100, v);
        assertSize(300, 100, layout);
    }

    @Test
    public void minTakesTheSmallestSides() {
        MinFrameLayout layout = new MinFrameLayout(RuntimeEnvironment.getApplication());
        View a = child(layout, 100, 40), b = child(layout, 60, 80);
        layout.measure(UNSPECIFIED, UNSPECIFIED);
        // The widths 100 and 60 give 60, and the heights 40 and 80 give 40; both children are also
        // measured to that 60x40.
        assertSize(60, 40, layout);
        assertSize(60, 40, a);
        assertSize(60, 40, b);
    }

    @Test
    public void rootSizedTakesTheFirstChildsSize() {
        RootSizedFrameLayout layout = new RootSizedFrameLayout(RuntimeEnvironment.getApplication());
        child(layout, 50, 30);
        View larger = child(layout, 100, 100);
        layout.measure(UNSPECIFIED, UNSPECIFIED);
        // Only the first-added child sets the size, so the later 100x100 child is measured down to
        // 50x30.
        assertSize(50, 30, layout);
        assertSize(50, 30, larger);
    }
}
