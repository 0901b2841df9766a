/*
 * Checks how IabResult builds its message from a response code and optional text, and how it
 * reports success.
 */
package com.zennenia.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IabResultTest {
    @Test
    public void messageAndSuccess() {
        IabResult ok = new IabResult(0, null);
        // With a null message, the code's description is used alone.
        assertEquals(IabHelper.getResponseDesc(0), ok.getMessage());
        assertTrue(ok.isSuccess());
        IabResult owned = new IabResult(7, "Purchase failed");
        assertEquals("Purchase failed (response: " + IabHelper.getResponseDesc(7) + ")",
                owned.getMessage());
        assertTrue(owned.isFailure());
        // A message of only spaces is treated like no message at all.
        assertEquals(IabHelper.getResponseDesc(3), new IabResult(3, "  ").getMessage());
        // A negative code does not count as a success.
        assertFalse(new IabResult(-1001, "x").isSuccess());
    }
}
