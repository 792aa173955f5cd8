/*
 * Starts the exit screen twice, once for each button, and checks that each tap finishes it.
 */
package com.torderex.virtualdjmixer.Activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.torderex.virtualdjmixer.R;
import com.torderex.virtualdjmixer.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The exit screen: exit closes the app, no stays in it. */
@RunWith(RobolectricTestRunner.class)
public class StartExitTest {
    @Before
    public void setUp() throws Exception {
        TestHost.setUp();
    }

    @Test
    public void exitAndStayBothCloseTheExitScreen() {
        // A fresh screen has not begun finishing until a button is tapped.
        ExitActivity exit = TestHost.start(ExitActivity.class);
        assertFalse(exit.isFinishing());
        exit.findViewById(R.id.ivExit).performClick();
        assertTrue(exit.isFinishing());

        ExitActivity stay = TestHost.start(ExitActivity.class);
        stay.findViewById(R.id.ivNo).performClick();
        assertTrue(stay.isFinishing());
        // "No" starts no other screen; it only finishes this one.
        assertNull(TestHost.nextScreen(stay));
    }
}
