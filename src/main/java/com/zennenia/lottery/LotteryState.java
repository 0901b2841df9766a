/*
 * Carries the inputs for one draw that LotterySet.expectedPrize reads: tickets sold, plus an accum
 * row, a roll count and an additional total prize for each game, all indexed by game position. The
 * constructor and setters store the given arrays by reference.
 */
package com.zennenia.lottery;

public class LotteryState {
	protected double ticketSold;
	protected double accum[][];
	protected int[] rolls;
	protected double[] addiTotalPrize;
	public LotteryState(){
		
	}
	public LotteryState(double ticketSold, double[][] accum, int[] rolls, double[] addiTotalPrize){
		this.ticketSold=ticketSold;
		this.accum=accum;
		this.rolls=rolls;
		this.addiTotalPrize=addiTotalPrize;
	}
	public double[] getAddiTotalPrize() {
		return addiTotalPrize;
	}
	public void setAddiTotalPrize(double[] addiTotalPrize) {
		this.addiTotalPrize = addiTotalPrize;
	}
	public double getTicketSold() {
		return ticketSold;
	}
	public void setTicketSold(double ticketSold) {
		this.ticketSold = ticketSold;
	}
	public double[][] getAccum() {
		return accum;
	}
	public void setAccum(double[][] accum) {
		this.accum = accum;
	}
	public int[] getRolls() {
		return rolls;
	}
	public void setRolls(int[] rolls) {
		this.rolls = rolls;
	}
	
}
