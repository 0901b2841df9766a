/*
 * Describes one winning as a match pattern over each zone's groups, paired with its prize set.
 * probability gives the chance that a random pick matches exactly that pattern.
 */
package com.zennenia.lottery;

import org.apache.commons.math3.util.CombinatoricsUtils;

public class LotteryWinning {
	/**
	 * matchPattern[zone][group] is how many balls of that group must match; -1 leaves the group
	 * free.
	 */
	protected int[][] matchPattern;
	protected LotteryWinningPrizeSet prizeSet;
	public LotteryWinning(){
		
	}
	public LotteryWinning(int[][] matchPattern, 
			LotteryWinningPrizeSet prizeSet){
		this.matchPattern=matchPattern;
		this.prizeSet=prizeSet;
	}
	public int[][] getMatchPattern() {
		return matchPattern;
	}
	public void setMatchPattern(int[][] matchPattern) {
		this.matchPattern = matchPattern;
	}
	public LotteryWinningPrizeSet getPrizeSet() {
		return prizeSet;
	}
	public void setPrizeSet(LotteryWinningPrizeSet prizeSet) {
		this.prizeSet = prizeSet;
	}
	public int getRequiredMatches(int zoneId, int groupId){
		return matchPattern[zoneId][groupId];
    }
	public void setRequiredMatches(int zoneId, int groupId, int r){
    	matchPattern[zoneId][groupId]=r;
    }
	/**
	 * Each zone contributes a hypergeometric term: C(ballsInGroup, k) for each constrained group,
	 * times C(pool, remaining choices), over C(balls, choice). The balls of free groups join the
	 * ungrouped pool. The zone terms are multiplied together. For example, with 49 balls choose 6,
	 * a group of 6 that needs 6, and unGroupedBalls giving 43, the result is 1·C(43,0)/C(49,6).
	 */
	public double probability(LotteryNumberZone[] zones) {
		double output=1;
		for(int i=0; i<zones.length; i++){
			double p = 1.0/CombinatoricsUtils.binomialCoefficientDouble(zones[i].getBalls(),
					zones[i].getChoice());
			int unMatchedChoice = zones[i].getChoice();
			int unGroupedBalls = zones[i].unGroupedBalls();
			for(int j=0; j<zones[i].getGroupNum(); j++){
				if(matchPattern[i][j]!=-1){
					p=p*CombinatoricsUtils.binomialCoefficientDouble(zones[i].getBallInGroup(j)
							,matchPattern[i][j]);
					unMatchedChoice=unMatchedChoice-matchPattern[i][j];
				}
				else				
					unGroupedBalls=unGroupedBalls+zones[i].getBallInGroup(j);
			}
			p=p*CombinatoricsUtils.binomialCoefficientDouble(unGroupedBalls, unMatchedChoice);
			output=output*p;
		}
		return output;
	}
	
}
