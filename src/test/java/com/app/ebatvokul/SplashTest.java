/*
 * Checks the launch screen: after about two seconds of real time it starts Adim, and pausing it
 * finishes it.
 */
package com.app.ebatvokul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void launchOpensHomeAfterTwoSecondsAndFinishesOnPause() throws InterruptedException {
        ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class).setup();
        // Sleeps 2.5 s, half a second past the expected delay, before reading the started intent.
        Thread.sleep(2500);
        assertEquals(Adim.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        controller.pause();
        assertTrue(controller.get().isFinishing());
    }
}
