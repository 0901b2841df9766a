/*
 * Checks the rule arithmetic of the lottery package. It covers winning probabilities per zone, win
 * and lose odds over several rolls, and return on investment. It also covers which match patterns
 * become golden-choice constraints, the tickets generated from them, tickets sold as the inverse
 * of the expected prize, and bonus lookup by first-prize level. The set helper builds a one-game
 * set with portion 0.5 and calls buildProb, which getProb, probOfWin and generateGoldenChoice rely
 * on.
 */
package com.zennenia.lottery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LotteryRulesTest {
    /**
     * The parameter names give the order the tests use for the four prize-set values; the fifth
     * stays null.
     */
    private static LotteryWinning winning(int[][] pattern, double tax, double fixed, double share,
                                          double min) {
        return new LotteryWinning(pattern, new LotteryWinningPrizeSet(tax, fixed, share, min, null));
    }

    private static LotterySet set(double price, LotteryNumberZone[] zones, LotteryWinning... w) {
        LotterySet set = new LotterySet(price, zones, new LotteryGame[]{new LotteryGame(w, 0.5)});
        set.buildProb();
        return set;
    }

    @Test
    public void probabilityCountsMatchesPerZone() {
        LotteryNumberZone[] lotto649 = {new LotteryNumberZone(49, 6, new int[]{6})};
        // One zone of 49 with 6 drawn and all 6 matched is one combination out of C(49,6) =
        // 13,983,816.
        assertEquals(1.0 / 13983816, new LotteryWinning(new int[][]{{6}}, null)
                .probability(lotto649), 1e-20);
        // The factors in the expected value: C(6,4) = 15, C(32,2) = 496 and C(38,6) = 2,760,681
        // come from the first zone, and 7 out of 8 from the second.
        LotteryNumberZone[] twoZones = {new LotteryNumberZone(38, 6, new int[]{6}),
                new LotteryNumberZone(8, 1, new int[]{1})};
        // 4 of the 6 drawn and 2 of the other 32, then the one other than the special of 8.
        assertEquals(15.0 * 496 * 7 / (2760681.0 * 8), new LotteryWinning(new int[][]{{4}, {0}}, null)
                .probability(twoZones), 1e-15);
        // An unconstrained group (-1) counts among the free balls: any pick in zone 1 matches.
        assertEquals(1.0 / 2760681, new LotteryWinning(new int[][]{{6}, {-1}}, null)
                .probability(twoZones), 1e-18);
    }

    @Test
    public void oddsOfWinAndLose() {
        LotterySet set = set(50, new LotteryNumberZone[]{new LotteryNumberZone(10, 1, new int[]{1})},
                winning(new int[][]{{1}}, 0, 350, 0, 0));
        // One zone of 10 with one drawn and one matched gives 0.1 for level 0. With a single
        // level, WIN equals that value and LOSE is its complement, 0.9.
        assertEquals(0.1, set.getProb(0, 0), 1e-12);
        assertEquals(0.1, set.getProb(0, LotterySet.WIN), 1e-12);
        assertEquals(0.9, set.getProb(0, LotterySet.LOSE), 1e-12);
        // Two rolls both lose with 0.9 × 0.9 = 0.81, so winning at least once has probability
        // 0.19.
        LotteryState twoRolls = new LotteryState(1000, new double[][]{{0}}, new int[]{2}, new double[]{0});
        assertEquals(0.81, set.probOfLose(twoRolls), 1e-12);
        assertEquals(0.19, set.probOfWin(twoRolls), 1e-12);
        // One roll expects 350 x 0.1 = 35 at a price of 50.
        twoRolls.setRolls(new int[]{1});
        // The roi is (35 − 50) / 50 = −0.3.
        assertEquals(-0.3, new Lottery(twoRolls, set).roi(), 1e-12);
    }

    @Test
    public void goldenChoiceConstraintKeepsTheStricterOnes() {
        // Zone 0 has a second group, the special ball, that -1 leaves unconstrained.
        LotteryNumberZone[] zones = {new LotteryNumberZone(38, 6, new int[]{6, 1}),
                new LotteryNumberZone(8, 1, new int[]{1})};
        // The first and third winnings share one pattern, and the last has a fixed prize of 100 in
        // place of a share.
        LotterySet set = set(100, zones,
                winning(new int[][]{{6, -1}, {0}}, 0, 0, 0.5, 0),
                winning(new int[][]{{5, -1}, {1}}, 0, 0, 0.2, 0),
                winning(new int[][]{{6, -1}, {0}}, 0, 0, 0.1, 0),
                winning(new int[][]{{4, 0}, {1}}, 0, 0, 0.1, 0),
                winning(new int[][]{{6, 0}, {1}}, 0, 100, 0, 0));
        int[][] c = set.goldenChoiceConstraint();
        // The equal one goes, and {4, 1} drops {5, 1}: a pair that fits it fits {5, 1} too.
        assertEquals("[[6, 0], [4, 1]]", Arrays.deepToString(c));
    }

    @Test
    public void goldenChoiceGivesSortedTicketsThatFitTheConstraints() {
        // Five tickets over a second zone of exactly 5 numbers leave no slack, so each special
        // number must appear exactly once.
        LotteryNumberZone[] zones = {new LotteryNumberZone(38, 6, new int[]{6}),
                new LotteryNumberZone(5, 1, new int[]{1})};
        // Constraint {0, 1}: no two tickets may share zone 1's number, so 5 tickets use 1 to 5.
        LotterySet set = set(100, zones, winning(new int[][]{{0}, {1}}, 0, 0, 1, 0));
        // A null dialog is accepted here, since there is no progress to show.
        int[][][] tickets = set.generateGoldenChoice(5, null);
        assertEquals(5, tickets.length);
        int[] special = new int[5];
        for (int i = 0; i < 5; i++) {
            assertEquals(6, tickets[i][0].length);
            for (int j = 0; j < 6; j++) {
                assertTrue(tickets[i][0][j] >= 1 && tickets[i][0][j] <= 38);
                // Zone 0 numbers must lie in 1..38 and be strictly increasing, so each ticket is
                // sorted and has no repeats.
                assertTrue(j == 0 || tickets[i][0][j - 1] < tickets[i][0][j]);
            }
            special[i] = tickets[i][1][0];
        }
        Arrays.sort(special);
        assertArrayEquals(new int[]{1, 2, 3, 4, 5}, special);
        // Constraint {1}: two tickets of 2 from 1..4 share no number, wherever it sits.
        LotterySet small = set(100, new LotteryNumberZone[]{new LotteryNumberZone(4, 2, new int[]{2})},
                winning(new int[][]{{1}}, 0, 0, 1, 0));
        // Repeated 30 times to cover more than one generated pair. binarySearch relies on
        // pair[1][0] being sorted, as checked above.
        for (int i = 0; i < 30; i++) {
            int[][][] pair = small.generateGoldenChoice(2, null);
            for (int n : pair[0][0])
                assertTrue(Arrays.toString(pair[1][0]), Arrays.binarySearch(pair[1][0], n) < 0);
        }
    }

    @Test
    public void ticketSoldIsTheInverseOfExpectedPrize() {
        // Level 0 has odds 1e-6 and level 1 has odds 0.01; the game portion is 0.5.
        double[] prob = {1e-6, 0.01};
        LotteryGame game = new LotteryGame(new LotteryWinning[]{
                winning(new int[][]{{1}}, 0.2, 0, 0.8, 0),
                winning(new int[][]{{1}}, 0, 100, 0, 0)}, 0.5);
        double prize = 5e6, accum = 1e6, price = 50;
        // The accumulation goes into two argument slots here, the same way MainActivity.analyse
        // passes accum[0].
        double n = game.ticketSoldBasedOnPrize(0, prize, accum, 0, prob, price, accum);
        // The pool that expectedPrize derives from n tickets is the prize that gave n.
        double expected = 0.8 * prize * (1 - Math.pow(1 - prob[0], n)) / n + 100 * prob[1];
        // The second-to-last argument is the roll count, so two rolls double the expected prize.
        assertEquals(expected, game.expectedPrize(n, n * price, prob, new double[]{accum}, 1, 0), 1e-9);
        assertEquals(2 * expected, game.expectedPrize(n, n * price, prob, new double[]{accum}, 2, 0), 1e-9);
    }

    @Test
    public void bonusByFirstPrizeLevel() {
        // Thresholds 1e8 and 5e8 map to bonuses 100 and 200; a first prize below the first
        // threshold gets 0.
        LotteryFpDependentBonus two = new LotteryFpDependentBonus(new double[]{1e8, 5e8},
                new double[]{100, 200});
        assertEquals(0, two.getBonus(5e7), 0);
        assertEquals(100, two.getBonus(3e8), 0);
        // A first prize above the last threshold gets the last bonus.
        assertEquals(200, two.getBonus(6e8), 0);
        // A single threshold behaves the same way: 0 below it and its bonus above it.
        LotteryFpDependentBonus one = new LotteryFpDependentBonus(new double[]{1e8}, new double[]{100});
        assertEquals(0, one.getBonus(5e7), 0);
        assertEquals(100, one.getBonus(2e8), 0);
    }
}
