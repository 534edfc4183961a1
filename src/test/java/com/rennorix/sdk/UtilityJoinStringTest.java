/*
 * Pins down Utility.joinString: empty items after the first are dropped, a leading empty item is
 * kept, a null item is refused with NullPointerException and an empty separator with
 * IllegalArgumentException.
 */
package com.rennorix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilityJoinStringTest {

    @Test
    public void laterEmptyItemsAreSkippedAndNullItemsRefused() {
        assertEquals("a,b", Utility.joinString(",", Arrays.asList("a", "", "b")));
        // The leading empty item is kept, so the result starts with the separator; only later
        // empty items are skipped.
        assertEquals(",b", Utility.joinString(",", Arrays.asList("", "b")));

        try {
            Utility.joinString(",", Arrays.asList("a", null));
            fail("a null item must be refused");
        } catch (NullPointerException expected) {
            // Validate.containsNoNulls
        }
        try {
            Utility.joinString("", Arrays.asList("a", "b"));
            fail("an empty separator must be refused");
        } catch (IllegalArgumentException expected) {
            // Validate.notNullOrEmpty
        }
    }
}
