/*
 * A TextView that shows one number in large centered text over a ball image picked by zone. The
 * image comes from the R.array.ball_image id list indexed by zoneId, so zoneId must fall inside
 * that array. Each SDK check selects the platform call available at that API level.
 */
package com.zennenia.lottery;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.widget.TextView;

import com.zennenia.lotteryanalysertw.R;
import com.zennenia.resource_manip.MultiDimArrayFetcher;

/**
 * 代表單一數字的獎號球
 */
public class LotteryBallView extends TextView {
    /**
     * 產生一個代表單一球的物件實體, 由於球是從rc/drawable裡面拿取, 所以需要從context能夠拿到{@link android.content.res.Resources}
     * @param context 用來拿取球由該資源檔
     * @param num 指定這顆球號碼是幾號
     * @param zoneId 該球所屬的號碼區的編號
     */
    public LotteryBallView(Context context, int num, int zoneId) {
        super(context);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) this
                .setTextAppearance(android.R.style.TextAppearance_Large);
        else this.setTextAppearance(this.getContext(), android.R.style.TextAppearance_Large);

        int[] ball_img_id = MultiDimArrayFetcher.
                getResourceIdArray(context, R.array.ball_image);
        Drawable bg;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            bg = context.getDrawable(ball_img_id[zoneId]);
        else bg = context.getResources().getDrawable(ball_img_id[zoneId]);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            this.setBackground(bg);
        else this.setBackgroundDrawable(bg);

        // The number is shown as plain decimal text; LotteryChoiceView.setNum later replaces only
        // this text.
        this.setText(String.valueOf(num));
        this.setGravity(Gravity.CENTER);
    }
}
