/*
 * Holds a ticket price, the number zones and the games of one lottery, and computes from them the
 * chance of each winning, the expected prize and the chance of losing over several rolls.
 * buildProb fills the prob table, and expectedPrize, every probOf method and getProb read it, so
 * buildProb must run first and again after zones or games change. generateGoldenChoice uses
 * randomChoice to draw picks and keeps a pick only if, against every earlier pick, it meets the
 * constraints that goldenChoiceConstraint derives from the games' sharing winnings.
 */
package com.zennenia.lottery;

import android.app.ProgressDialog;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.Random;

public class LotterySet {
	/**
	 * WIN and LOSE are negative, so as a winningId in getProb they never clash with a real winning
	 * index.
	 */
	public final static int WIN = -1;
	public final static int LOSE = -2;
	protected LotteryGame[] games;
	protected LotteryNumberZone[] zones;	
	protected double price;
	/**
	 * prob[i][j] is the chance of winning j of game i; it stays null until instantiateProb runs.
	 */
	protected double prob [][];
	public LotterySet(){
		
	}
	public LotterySet(double price, LotteryNumberZone[] zones, LotteryGame[] games){
		this.price=price;
		this.zones=zones;
		this.games=games;
	}
	public double getPrice(){
		return price;
	}
	public void setPrice(double price){
		this.price=price;
	}	
	public LotteryNumberZone[] getZones(){
		return zones;
	}
	public void setZones(LotteryNumberZone[] zones){
		this.zones=zones;
	}
	public LotteryGame[] getGames(){
		return games;
	}
	public void setGames(LotteryGame[] games){
		this.games=games;
	}
	public double expectedPrize(LotteryState ls){
		double output=0;
		// Each game gets the tickets sold, the sales (tickets × price), its own prob row and the
		// state's accum, rolls and additional prize at the same game index.
		for(int i=0; i<games.length;i++){
			LotteryGame g= games[i];
			output=output+g.expectedPrize(ls.getTicketSold(), ls.getTicketSold()*price, prob[i],
					ls.getAccum()[i], ls.getRolls()[i], ls.getAddiTotalPrize()[i]);
		}
		return output;
	}
	public void instantiateProb(){
		prob=new double[games.length][];
		for(int i=0; i<games.length; i++)
			prob[i]=new double[games[i].winnings.length];
	}
	/**
	 * Refills the existing rows in place, so if the games or their winnings change length,
	 * instantiateProb must run first or the writes go out of bounds.
	 */
	public void syncProb(){
		for(int i=0; i<games.length; i++)
			for(int j=0;j<games[i].winnings.length;j++)
				prob[i][j]=games[i].winnings[j].probability(zones);
	}
	public void buildProb(){
		instantiateProb();
		syncProb();
	}
	public double probOfWinGame(int g){
		double output=0;
		for(double p : prob[g])
			output=output+p;
		return output;
	}
	public double probOfLoseGame(int g){
		return 1-probOfWinGame(g);
	}
	public double probOfLose(int[] rolls){
		double output=1;
		for(int i=0; i<games.length; i++){
			// Losing every roll of game i has chance (1 − pWin)^rolls[i]. For example, pWin 0.1
			// with 2 rolls gives 0.81, and 0 rolls gives a factor of 1.
			output=output*Math.pow(1-probOfWinGame(i), rolls[i]);
		}
		return output;
	}
	public double probOfWin(int[] rolls){
		return 1-probOfLose(rolls);
	}
	public double probOfLose(LotteryState ls){
		return probOfLose(ls.getRolls());
	}
	public double probOfWin(LotteryState ls){
		 return probOfWin(ls.getRolls());
	}
	public double[][] getProb(){
		return prob;
	}
	public double getProb(int gameId, int winningId){
		// The sentinels are checked before the table lookup, because they are not valid array
		// indexes.
		if(winningId==WIN) return probOfWinGame(gameId);
		if(winningId==LOSE) return probOfLoseGame(gameId);
		return prob[gameId][winningId];
	}
	public int[][] goldenChoiceConstraint(){
		LinkedList< int[] > cl = new LinkedList< int[] >();
		for(LotteryGame g : games){
			LotteryWinning[] wArray=g.findSharingWinnings();
			for(LotteryWinning w : wArray){
				// Each constraint holds, per zone, the sum of that winning's match pattern over
				// its constrained groups, so -1 adds nothing.
				int[] c = new int[zones.length];
				for(int i=0; i<zones.length; i++){
					c[i]=0;
					// For example, a zone with match pattern {2, -1, 1} gives 3 in that zone's
					// slot.
					for( int mp : w.getMatchPattern()[i])
						if(mp!=-1) c[i]= c[i]+mp;					
				}
				cl.add(c);
			}
		}
		int[][] output= new int[cl.size()][];
		return simplifiedConstraint(cl.toArray(output));
	}
	
	private int[][] simplifiedConstraint(int[][] constraint){
		boolean[] dup = new boolean[constraint.length];
		for(int i=0; i<constraint.length; i++)
			dup[i]=false;
		// The inner loop stops as soon as row i is marked. Kept rows stay in their original order.
		for(int i=0; i<constraint.length; i++)
			for(int j=i+1; j<constraint.length && !dup[i];j++){
				int flag=checkDuplicateConstraint(constraint[i], constraint[j]);
				switch(flag){
				case 1:
					dup[i]=true;
					break;
				case -1:
					dup[j]=true;
					break;
				case 2:
					dup[j]=true;
					break;
				}
			}
		LinkedList< int[] > cl = new LinkedList< int[] >();
		for(int i=0; i<constraint.length; i++){
			if(!dup[i])
				cl.add(constraint[i]);
		}
		int[][] output= new int[cl.size()][];
		return cl.toArray(output);
	}
	/**
	 * Returns 2 when equal, so the later row is dropped. Returns 1 when c1 ≥ c2 everywhere, so c1
	 * is dropped, and -1 when c1 ≤ c2 everywhere, so c2 is dropped. Returns 0 when neither
	 * dominates. Only the componentwise smaller constraints survive: they are the stricter ones.
	 */
	private int checkDuplicateConstraint(int[] c1, int[] c2){
		boolean notEqual=false;
		boolean c1_is_not_dup=false;
		boolean c2_is_not_dup=false;
		for(int i=0; i<c1.length; i++)
			if(c1[i]<c2[i]) {
				notEqual=true;
				c1_is_not_dup=true;
			}
			else if(c1[i]>c2[i]){
				notEqual=true;
				c2_is_not_dup=true;
			}
		if(!notEqual) return 2;
		else if(c1_is_not_dup && !c2_is_not_dup)
			return -1;
		else if(!c1_is_not_dup && c2_is_not_dup)
			return 1;
		else
			return 0;
	}
	
	/**
	 * Draws getChoice distinct numbers from 1..getBalls for each zone by a partial shuffle. It
	 * picks an index among the n − j numbers still live, then shifts the tail left to remove that
	 * number. For example, with {1,2,3,4,5} and index 1, it takes 2 and leaves {1,3,4,5} live.
	 * getChoice must not exceed getBalls, or nextInt gets a bound of zero and throws.
	 */
	public int[][] randomChoice(){
		Random random= new Random();
	    int[][] output = new int[zones.length][];
	    for(int i=0; i<zones.length; i++){
	    	int n = zones[i].getBalls();
	    	int m = zones[i].getChoice();
	    	int[] num= new int[n];
	    	for(int j=0; j<n; j++)
	    		num[j]=j+1;
	    	output[i] = new int[m];
	    	
	    	for(int j=0; j<zones[i].getChoice(); j++){
	    		int cId=random.nextInt(n-j);
        		int c=num[cId];
        		for(int k=cId; k<n-1; k++)
        			num[k]=num[k+1];
        		
        		output[i][j]=c;
        	}
	    	// Sorted, so each zone's numbers are listed in order.
	    	Arrays.sort(output[i]);

	    }
	    return output;
	}
	/**
	 * Rejection sampling: each new pick is redrawn until it fits the constraints against all
	 * earlier picks. If no pick can fit, the loop never ends. With n of 0 it returns an empty
	 * array, and pd may be null.
	 */
	public int[][][] generateGoldenChoice(int n, ProgressDialog pd){
		if(pd!=null) pd.setMax(n);
		int output[][][]=new int[n][][];
		int[][] constraint=goldenChoiceConstraint();
		for(int i=0; i<n ; i++){
			if(pd!=null) pd.setProgress(i);
			while(true){
				int[][] choice= randomChoice();
				boolean fit=true;
				for(int j=0; j< i ; j++){
					if(!fitConstraint(choice, output[j], constraint)){
						fit=false;
						break;
					}
				}
				if(fit){
					output[i]=choice;
					break;
				}
			}
		}
		return output;
	}
	
	/**
	 * Each constraint needs at least one zone where the two picks share fewer numbers than the
	 * constraint allows.
	 */
	private boolean fitConstraint(int[][] choice1, int[][] choice2, int[][] constraint){
		for(int i=0; i<constraint.length;i++){
			boolean satisfied=false;
			for(int j=0; j<zones.length;j++){
				int m = zones[j].getChoice();
				int same=0;
				// Compares all m × m pairs, which counts shared numbers correctly because the
				// numbers in one zone's pick are distinct. For example, {1,3,5} against {3,5,7}
				// gives 2, so a limit of 3 holds in that zone but a limit of 2 does not.
				for(int k=0; k<m; k++){
					for(int l=0; l<m; l++)
						if(choice1[j][k]==choice2[j][l])
							same++;
				}
				if(same<constraint[i][j]){
					satisfied=true;
					break;
				}
			}
			if(!satisfied)
				return false;
		}
		return true;
	}
}
