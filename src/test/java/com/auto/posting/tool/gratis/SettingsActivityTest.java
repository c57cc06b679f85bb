/*
 * Checks SettingsActivity against the SETTINGS preferences: each switch shows one key and writes
 * it on every flip, the theme list stores "1" to "6", and leaving by save, up or back shows the
 * saved toast. Values are kept as the strings "true" and "false" and as theme numbers, read back
 * through prefs().
 */
package com.auto.posting.tool.gratis;

import static com.auto.posting.tool.gratis.MainActivityTest.colorPrimaryOf;
import static com.auto.posting.tool.gratis.MainActivityTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import vn.luongvo.widget.iosswitchview.SwitchView;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    static SettingsActivity start() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    @Test
    public void switchesShowStoredValuesAndStoreEachFlipAtOnce() {
        int[] switches = {R.id.switchview_cache, R.id.switchview_loc, R.id.switchview_Cookie,
                R.id.switchview_javascipt, R.id.switchview_zoom, R.id.switchview_desktop};
        // switches[i] pairs with keys[i]; the key spellings must match what the app stores.
        String[] keys = {"CACHE", "LOCATION", "COOCKIE", "JAVASCRIPT", "ZOOM", "DESKTOPMODE"};
        // Only LOCATION is stored, as "false"; the other keys are absent.
        prefs().edit().putString("LOCATION", "false").commit();
        SettingsActivity a = start();
        for (int i = 0; i < keys.length; i++) {
            SwitchView view = a.findViewById(switches[i]);
            // A missing key shows as on.
            boolean stored = !keys[i].equals("LOCATION");
            assertEquals(keys[i], stored, view.isChecked());
            view.performClick();
            // A click flips the switch and must write the new value at once: CACHE shows true, so
            // after its click it holds "false".
            assertEquals(keys[i], "" + !stored, prefs().getString(keys[i], null));
        }
    }

    @Test
    public void themeTitleTogglesTheListWithSavedThemeCheckedAndPickingStoresIt() {
        // "4" is the fourth button, orange, which must be checked when the list opens.
        prefs().edit().putString("THEME", "4").commit();
        SettingsActivity a = start();
        View title = a.findViewById(R.id.theme_text);
        View list = a.findViewById(R.id.lblListItem);
        // Title clicks toggle the list: open, shut, then open again for the picks.
        title.performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertTrue(((RadioButton) a.findViewById(R.id.orange_theme_btn)).isChecked());
        title.performClick();
        assertEquals(View.GONE, list.getVisibility());
        title.performClick();
        int[] buttons = {R.id.default_theme_btn, R.id.blue_theme_btn, R.id.red_theme_btn,
                R.id.orange_theme_btn, R.id.purple_theme_btn, R.id.indigo_theme_btn};
        // Button i must store i + 1: the red button at index 2 stores "3".
        for (int i = 0; i < buttons.length; i++) {
            a.findViewById(buttons[i]).performClick();
            assertEquals("" + (i + 1), prefs().getString("THEME", null));
        }

        // A new SettingsActivity started after storing "2" must use the blue colour as its
        // colorPrimary.
        prefs().edit().putString("THEME", "2").commit();
        assertEquals(a.getResources().getColor(R.color.colorBluePrimary), colorPrimaryOf(start()));
    }

    @Test
    public void leavingShowsSavedAndReturnsToMain() {
        SettingsActivity a = start();
        // Save only shows the toast; the screen stays open.
        shadowOf(a).clickMenuItem(R.id.menu_save);
        assertEquals(a.getString(R.string.settings_saved), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // The up button must open MainActivity and finish this screen.
        shadowOf(a).clickMenuItem(android.R.id.home);
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());

        // Clearing toasts makes the next check see only the back press's toast.
        ShadowToast.reset();
        SettingsActivity back = start();
        back.onBackPressed();
        assertEquals(a.getString(R.string.settings_saved), ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(back).getNextStartedActivity().getComponent().getClassName());
        assertTrue(back.isFinishing());
    }
}
