/*
 * Checks that VersionChecker.isNewer(a, b) holds only when a is a later version than b, parts
 * compared as numbers.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VersionCheckerTest {

    @Test
    public void versionsCompareByNumberPartByPart() {
        // 10 > 9, though as text "1.9" sorts later.
        assertTrue(VersionChecker.isNewer("1.10", "1.9"));
        assertFalse(VersionChecker.isNewer("1.9", "1.10"));
        assertTrue(VersionChecker.isNewer("1.0.1", "1.0"));
        assertFalse(VersionChecker.isNewer("1.0.0", "1.0"));
        assertFalse(VersionChecker.isNewer("1.0.0", "1.0.0"));
    }
}
