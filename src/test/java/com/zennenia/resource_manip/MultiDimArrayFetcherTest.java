/*
 * Checks that a typed array yields drawable resource ids in order, and what str2double returns for
 * two inputs.
 */
package com.zennenia.resource_manip;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.zennenia.lotteryanalysertw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MultiDimArrayFetcherTest {
    @Test
    public void resourceIdsAndNumbers() {
        assertArrayEquals(new int[]{R.drawable.ball_zone0, R.drawable.ball_zone1},
                MultiDimArrayFetcher.getResourceIdArray(RuntimeEnvironment.getApplication(),
                        R.array.ball_image));
        // A plain decimal parses to its value. For "7,000" the result is 7, the same as the second
        // argument.
        assertEquals(2.5, MultiDimArrayFetcher.str2double("2.5", 7), 0);
        assertEquals(7, MultiDimArrayFetcher.str2double("7,000", 7), 0);
    }
}
