/*
 * Supplies one LotteryChoiceView row per int[][] choice, labelled by its list position zero-padded
 * to three digits, e.g. position 7 gives " 007. ".
 */
package com.zennenia.lottery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

/**
 * 用來提供{@link com.zennenia.lottery.LotteryChoiceView}資料的Adapter
 */
public class LotteryChoiceAdapter extends ArrayAdapter<int[][]> {

    /**
     * 給我context就好了啦~好累...
     * @param context 從那一個Activity來的?
     */
    public LotteryChoiceAdapter(Context context) {
        // Resource id 0 is passed because getView builds its rows itself and never inflates one.
        super(context, 0);
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its balls and only gets new label and number texts.
        if (convertView != null) {
            LotteryChoiceView lcv = (LotteryChoiceView) convertView;
            lcv.setLabel(" " + String.format("%03d", position) + ". ");
            lcv.setNum(this.getItem(position));
        } else {
            int[][] choice = this.getItem(position);
            String label = " " + String.format("%03d", position) + ". ";
            convertView = new LotteryChoiceView(this.getContext(), label, choice);
        }
        return convertView;
    }
}
