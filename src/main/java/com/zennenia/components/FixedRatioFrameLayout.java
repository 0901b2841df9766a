/*
 * Keeps its first child at the aspect ratio the child reports when measured without limits, and
 * scales it to fit the space the parent offers. onMeasure measures that child three times: first
 * unconstrained to learn its natural ratio, then with the incoming specs to see how much room it
 * takes, and last exactly at the ratio-corrected size. The layout's own size follows each spec
 * mode separately, so an exact spec can leave it larger than the child. Only child 0 is measured,
 * and the constructors set a centered foreground gravity.
 */
package com.zennenia.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 保持固定長寬比的FrameLayout
 */
public class FixedRatioFrameLayout extends FrameLayout {

    /**
     * 用來建立一個{@link FixedRatioFrameLayout}
     * @param context 必要內容
     * @see FixedRatioFrameLayout#FixedRatioFrameLayout(Context, AttributeSet, int)
     */
    public FixedRatioFrameLayout(Context context) {
        this(context, null);
    }

    /**
     * 用來繪製一個{@link FixedRatioFrameLayout}
     * @param context 必要內容
     * @param attrs 額外內容
     * @see FixedRatioFrameLayout#FixedRatioFrameLayout(Context, AttributeSet, int)
     */
    public FixedRatioFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 用來繪製一個{@link FixedRatioFrameLayout}, 被呼叫時需給予至少兩個引數
     * @param context 必要內容
     * @param attrs 額外內容
     * @param defStyleAttr 不動任何樣式, 可以給0
     *
     */
    public FixedRatioFrameLayout(Context context, AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setForegroundGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //raw spec
        int specW = MeasureSpec.getMode(widthMeasureSpec);
        int specH = MeasureSpec.getMode(heightMeasureSpec);
        int szW = MeasureSpec.getSize(widthMeasureSpec);
        int szH = MeasureSpec.getSize(heightMeasureSpec);

        //get child original size
        final int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        View child = this.getChildAt(0);
        child.measure(unspecified, unspecified);
        int childOrigW = child.getMeasuredWidth();
        int childOrigH = child.getMeasuredHeight();
        // The child is measured again under the real specs; comparing this ratio with the natural
        // one decides which side limits the child.
        child.measure(widthMeasureSpec, heightMeasureSpec);

        //compute child measure size & self set measure size
        int childMeasureW, childMeasureH;
        int selfSetMeasureW, selfSetMeasureH;
        // A result wider than the natural ratio means height is the binding side. Example: natural
        // 100x50 (ratio 2) and constrained 300x100 (ratio 3). With an exact height, or an AT_MOST
        // height the child filled, the child becomes 100 high and 100*100/50 = 200 wide.
        if ((float)child.getMeasuredWidth() / (float)child.getMeasuredHeight() >
                (float)childOrigW / (float)childOrigH) {
            if (specH == MeasureSpec.EXACTLY ||
                    (specH == MeasureSpec.AT_MOST && szH == child.getMeasuredHeight())) {
                childMeasureH = child.getMeasuredHeight();
                childMeasureW = (int) ((float) childMeasureH * (float) childOrigW / (float) childOrigH);
            }
            else {
                // Otherwise width is kept and height is derived: 300 wide gives 150 high. Under
                // AT_MOST 120 the height is cut to 120 and the width is recomputed to 240.
                childMeasureW = child.getMeasuredWidth();
                childMeasureH = (int) ((float) childMeasureW * (float) childOrigH / (float) childOrigW);
                if (specH == MeasureSpec.AT_MOST) {
                    childMeasureH = Math.min(childMeasureH, szH);
                    childMeasureW = (int) ((float) childMeasureH * (float) childOrigW / (float) childOrigH);
                }
            }
        }
        else {
            // This branch mirrors the one above with width as the binding side, and it is also
            // taken when the two ratios are equal.
            if (specW == MeasureSpec.EXACTLY ||
                    (specW == MeasureSpec.AT_MOST && szW == child.getMeasuredWidth())) {
                childMeasureW = child.getMeasuredWidth();
                childMeasureH = (int) ((float) childMeasureW * (float) childOrigH / (float) childOrigW);
            }
            else {
                childMeasureH = child.getMeasuredHeight();
                childMeasureW = (int) ((float) childMeasureH * (float) childOrigW / (float) childOrigH);
                if (specW == MeasureSpec.AT_MOST) {
                    childMeasureW = Math.min(childMeasureW, szW);
                    childMeasureH = (int) ((float) childMeasureW * (float) childOrigH / (float) childOrigW);
                }
            }
        }
        // Exact specs force the child to the ratio-corrected size, replacing the earlier trial
        // measurements.
        int childFinalMeasureSpecW = MeasureSpec.makeMeasureSpec(childMeasureW, MeasureSpec.EXACTLY);
        int childFinalMeasureSpecH = MeasureSpec.makeMeasureSpec(childMeasureH, MeasureSpec.EXACTLY);
        child.measure(childFinalMeasureSpecW, childFinalMeasureSpecH);

        //self set measure size
        switch (specW) {
            case MeasureSpec.EXACTLY:
                selfSetMeasureW = szW;
                break;
            case MeasureSpec.AT_MOST:
                selfSetMeasureW = Math.min(szW, childMeasureW);
                break;
            default:
                selfSetMeasureW = childMeasureW;
                break;
        }
        switch (specH) {
            case MeasureSpec.EXACTLY:
                selfSetMeasureH = szH;
                break;
            case MeasureSpec.AT_MOST:
                selfSetMeasureH = Math.min(szH, childMeasureH);
                break;
            default:
                selfSetMeasureH = childMeasureH;
                break;
        }
        this.setMeasuredDimension(selfSetMeasureW, selfSetMeasureH);
    }
}
