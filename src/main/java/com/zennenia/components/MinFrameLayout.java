/*
 * Sizes itself to the smallest measured width and the smallest measured height among its children,
 * then forces every child to exactly that size; with no children it measures as 0x0.
 */
package com.zennenia.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 內容元件量測出來的大小的最小者為該大小的layout
 */
public class MinFrameLayout extends FrameLayout {

    /**
     * 用來建立一個{@link MinFrameLayout}
     * @param context 必要內容
     * @see MinFrameLayout#MinFrameLayout(Context, AttributeSet, int)
     */
    public MinFrameLayout(Context context) {
        this(context, null);
    }

    /**
     * 用來繪製一個{@link MinFrameLayout}
     * @param context 必要內容
     * @param attrs 額外內容
     * @see MinFrameLayout#MinFrameLayout(Context, AttributeSet, int)
     */
    public MinFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 用來繪製一個{@link MinFrameLayout}, 被呼叫時需給予至少兩個引數
     * @param context 必要內容
     * @param attrs 額外內容
     * @param defStyleAttr 不動任何樣式, 可以給0
     */
    public MinFrameLayout(Context context, AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // FrameLayout's own pass measures all children first, so their measured sizes can be
        // compared below; the measured size it sets is then overwritten.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int childCount = getChildCount();
        if (childCount == 0)
            setMeasuredDimension(0, 0);
        else {
            View v = getChildAt(0);
            int mw = v.getMeasuredWidth();
            int mh = v.getMeasuredHeight();
            // The width and height minimums are taken separately and may come from different
            // children, e.g. 100x40 and 60x80 give 60x40.
            for (int i = 1; i < childCount; i++) {
                v = getChildAt(i);
                mw = Math.min(mw, v.getMeasuredWidth());
                mh = Math.min(mh, v.getMeasuredHeight());
            }
            final int wms = MeasureSpec.makeMeasureSpec(mw, MeasureSpec.EXACTLY);
            final int hms = MeasureSpec.makeMeasureSpec(mh, MeasureSpec.EXACTLY);
            // Each child, including the one that set a minimum, is remeasured exactly, so larger
            // children are shrunk to fit.
            for (int i = 0; i < childCount; i++) {
                v = getChildAt(i);
                v.measure(wms, hms);
            }
            setMeasuredDimension(mw, mh);
        }
    }
}
