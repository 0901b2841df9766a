package com.zennenia.lottery;

/**
 * 用來產生類以第一獎預期獎金會額外獲得獎金的獎項, 其額外獲得獎金將取決於算出來的第一獎預期獎金大小位置
 */
public class LotteryFpDependentBonus {
    /**
     * 產生一個物件實體
     * @param levels 代表獲得獎金的第一獎預期獎金範圍
     * @param bonus 代表獲得獎金
     */
    public LotteryFpDependentBonus(double[] levels, double[] bonus){
        this.levels = levels;
        this.bonus = bonus;
    }

    /**
     * 計算該情況下的獎金
     * @param lastFp 第一獎預期獎金
     * @return 匹配第一獎預期獎金位置的獎金
     */
    public double getBonus(double lastFp){
        // levels must be ascending and the same length as bonus. bonus[k] applies for levels[k] <=
        // lastFp < levels[k+1]. Example: levels {1e8,5e8} and bonus {100,200} give 0 for 5e7, 100
        // for 3e8 and 200 for 6e8.
        double result = 0;
        if(levels.length == 0 || levels.length != bonus.length || lastFp < levels[0]) return result;
        else for(int i = 1; i < levels.length; i++){
            if(lastFp < levels[i]) return bonus[i - 1];
            else if(i == levels.length - 1) return bonus[i];
        }
        // Reached only with a single level, at or above it.
        return bonus[0];
    }

    private double[] levels;
    private double[] bonus;
}
