/*
 * Checks that FileSizeFormatter moves up one unit per factor of 1024, prints two decimals, and
 * returns an empty string for exactly 1024 Gb.
 */
package app.audio;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FileSizeFormatterTest {
    @Test
    public void picksTheUnitByPowersOf1024() {
        assertEquals("1.50 Kb", FileSizeFormatter.format(1536));
        assertEquals("1.50 Mb", FileSizeFormatter.format(1536L * 1024));
        assertEquals("2.00 Gb", FileSizeFormatter.format(2L * 1024 * 1024 * 1024));
        assertEquals("", FileSizeFormatter.format(1024L * 1024 * 1024 * 1024));
    }
}
