/*
 * Lays out one choice as a horizontal row: a label, then one LotteryBallView per number. Each ball
 * sits in its own FixedRatioFrameLayout with zero width and weight 1, so the balls share the width
 * left after the label equally and keep their image's ratio. The outer array index of num picks
 * each ball's zone image.
 */
package com.zennenia.lottery;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennenia.components.FixedRatioFrameLayout;

public class LotteryChoiceView extends LinearLayout {
    public LotteryChoiceView(Context context, String label, int[][] num) {
        super(context);
        this.setOrientation(HORIZONTAL);
        this.setGravity(Gravity.CENTER_VERTICAL);
        labelView = new TextView(context);
        labelView.setText(label);
        labelView.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        labelView.setGravity(Gravity.CENTER);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            labelView.setTextAppearance(android.R.style.TextAppearance_Large);
        else labelView.setTextAppearance(
                this.getContext(), android.R.style.TextAppearance_Large);
        addView(labelView);
        // bv mirrors the shape of num so that setNum can change the texts in place.
        bv = new LotteryBallView[num.length][];
        for (int i = 0; i < num.length; i++) {
            bv[i] = new LotteryBallView[num[i].length];
            for (int j = 0; j < num[i].length; j++) {
                bv[i][j] = new LotteryBallView(context, num[i][j], i);
                FixedRatioFrameLayout fr = new FixedRatioFrameLayout(getContext());
                fr.addView(bv[i][j]);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        0, LayoutParams.WRAP_CONTENT);
                lp.weight = 1;
                fr.setLayoutParams(lp);
                addView(fr);
            }
        }
    }

    public void setLabel(String label) {
        labelView.setText(label);
    }

    /**
     * Only texts change; zone images and ball count stay as built, so num may not exceed the built
     * shape in either dimension.
     */
    public void setNum(int[][] num) {
        for (int i = 0; i < num.length; i++)
            for (int j = 0; j < num[i].length; j++)
                bv[i][j].setText(String.valueOf(num[i][j]));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mw = this.getMeasuredWidth();
        int mh = this.getMeasuredHeight();
        // Adds VERTICAL_SPACE pixels to the height LinearLayout measured, whatever the spec, e.g.
        // 80 becomes 100.
        this.setMeasuredDimension(mw, mh + VERTICAL_SPACE);
    }

    private TextView labelView;
    private LotteryBallView[][] bv;
    private static final int VERTICAL_SPACE = 20;
}
