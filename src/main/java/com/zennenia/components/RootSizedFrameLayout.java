/*
 * Measures its first child with the layout's own specs, takes that result as its size, and
 * remeasures every child to exactly that size; with no children it measures as 0x0.
 */
package com.zennenia.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 內容元件第一個的大小為該大小的layout
 */
public class RootSizedFrameLayout extends FrameLayout {
    public RootSizedFrameLayout(Context context) {
        super(context);
    }

    public RootSizedFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RootSizedFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = getChildCount();
        if (childCount == 0)
            setMeasuredDimension(0, 0);
        else {
            View v = getChildAt(0);
            v.measure(widthMeasureSpec, heightMeasureSpec);
            int mw = v.getMeasuredWidth();
            int mh = v.getMeasuredHeight();
            final int wms = MeasureSpec.makeMeasureSpec(mw, MeasureSpec.EXACTLY),
                    hms = MeasureSpec.makeMeasureSpec(mh, MeasureSpec.EXACTLY);
            // The loop starts at 0, so the first child is also remeasured, this time with exact
            // specs of its own measured size.
            for (int i = 0; i < childCount; i++) {
                v = getChildAt(i);
                v.measure(wms, hms);
            }
            setMeasuredDimension(mw, mh);
        }
    }

}
