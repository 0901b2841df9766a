/*
 * Holds the prize rules of one winning: tax rate, fixed single prize, share portion, minimum total
 * prize, and an optional bonus that depends on lastFp.
 */
package com.zennenia.lottery;

public class LotteryWinningPrizeSet {
	protected double taxRate;
	protected double fixedSinglePrize;
	protected double sharePortion;
	protected double minTotalPrize;
	protected LotteryFpDependentBonus fpDependentBonus;
	public LotteryWinningPrizeSet(){
		
	}
	public LotteryWinningPrizeSet(double taxRate, double fixedSinglePrize, double sharePortion, 
			double minTotalPrize, LotteryFpDependentBonus fpDependentBonus){
		this.taxRate=taxRate;
		this.fixedSinglePrize=fixedSinglePrize;
		this.sharePortion=sharePortion;
		this.minTotalPrize=minTotalPrize;	
		this.fpDependentBonus=fpDependentBonus;
	}
	public double getTaxRate() {
		return taxRate;
	}
	public void setTaxRate(double taxRate) {
		this.taxRate = taxRate;
	}
	/**
	 * Includes the bonus, so the fixed prize changes with lastFp. For example, a fixed prize of 5
	 * with a bonus of 2 returns 7.
	 */
	public double getFixedSinglePrize(double lastFp) {
		return fixedSinglePrize+getFpDependentBonus(lastFp);
	}
	public void setFixedSinglePrize(double fixedSinglePrize) {
		this.fixedSinglePrize = fixedSinglePrize;
	}
	public double getSharePortion() {
		return sharePortion;
	}
	public void setSharePortion(double sharePortion) {
		this.sharePortion = sharePortion;
	}
	public double getMinTotalPrize() {
		return minTotalPrize;
	}
	public void setMinTotalPrize(double minTotalPrize) {
		this.minTotalPrize = minTotalPrize;
	}
	public double getFpDependentBonus(double lastFp) {
		// A null bonus counts as 0, so a prize set without one needs no bonus object.
		return fpDependentBonus==null? 0 : fpDependentBonus.getBonus(lastFp);
	}

	
}
