/*
 * Checks SplashActivity's start: it rewrites DESKTOPMODE to "false", leaves THEME, and after
 * exactly four seconds opens MainActivity and finishes.
 */
package com.auto.posting.tool.gratis;

import static com.auto.posting.tool.gratis.MainActivityTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void startResetsDesktopModeShowsSplashThenOpensMainAfterFourSeconds() {
        // Both keys are preset so that the change to one and the keeping of the other both show.
        prefs().edit().putString("DESKTOPMODE", "true").putString("THEME", "3").commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("false", prefs().getString("DESKTOPMODE", null));
        // With the settings menu on, the stored theme is kept.
        assertEquals("3", prefs().getString("THEME", null));
        // 3900 ms is just short of the 4000 ms wait, so nothing may start yet; the next 100 ms
        // reaches it.
        ShadowLooper.idleMainLooper(3900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
