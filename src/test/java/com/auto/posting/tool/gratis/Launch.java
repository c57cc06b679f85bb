/*
 * Walks the launch path under Robolectric and prints what it finds rather than asserting it, so it
 * fails only on a crash or on a wrong activity type.
 */
package com.auto.posting.tool.gratis;

import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.auto.posting.tool.model.NavigationIDrawerItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The app's start, as its host runs it: the launcher SplashActivity, its 4-second splash, then the
 * activity it asked for, whose main screen is printed. Not a test: `mvn -B -q test -Dtest=Launch`.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Four seconds of main-looper time runs the delayed start that the splash posted, which
        // queues its intent.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        // The queued intent builds the next activity; the cast throws if the splash targeted any
        // other class.
        MainActivity main = (MainActivity) Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        System.out.println("Action bar title: " + main.getSupportActionBar().getTitle());
        ListView drawer = main.findViewById(R.id.list_item);
        StringBuilder entries = new StringBuilder();
        // Titles are joined as "a, b, c": the separator is left out before position 0.
        for (int i = 0; i < drawer.getCount(); i++)
            entries.append(i == 0 ? "" : ", ").append(((NavigationIDrawerItem) drawer.getItemAtPosition(i)).title);
        System.out.println("Drawer: " + entries);
        System.out.println("Web view loads: " + shadowOf(main.mWebView).getLastLoadedUrl());
    }
}
