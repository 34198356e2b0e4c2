/*
 * Tests `ViewPoller` on Robolectric's paused main looper. Each test advances the fake clock with
 * `idleMainLooper`, and the listener appends every reported visibility to the shared `updates`
 * list, which the test then compares.
 */
package com.startapp.sdk.adsbase.visibility;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ViewPollerTest {
    private final List<Boolean> updates = new ArrayList<>();

    @Test
    public void reportsVisibilityEveryTenthOfASecondUntilStopped() {
        View view = shownView();
        ViewPoller poller = new ViewPoller(view, 50, visible -> updates.add(visible));
        // Per the assertion that follows, each 100 ms step produces exactly one report.
        ShadowLooper.idleMainLooper(100, MILLISECONDS);
        view.setVisibility(View.INVISIBLE);
        ShadowLooper.idleMainLooper(100, MILLISECONDS);
        assertEquals(Arrays.asList(true, false), updates);
        poller.stop();
        // A further 500 ms adds nothing after `stop`, so the list stays at 2.
        ShadowLooper.idleMainLooper(500, MILLISECONDS);
        assertEquals(2, updates.size());
    }

    @Test
    public void stopsWhenTheListenerSaysSo() {
        // `add` always returns true, so the listener's result is the size check. It is true after
        // the 1st and 2nd values and false after the 3rd, which ends polling at three entries.
        new ViewPoller(shownView(), 50, visible -> updates.add(visible) && updates.size() < 3);
        ShadowLooper.idleMainLooper(1000, MILLISECONDS);
        assertEquals(Arrays.asList(true, true, true), updates);
    }

    private static View shownView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        // Fixed 100x100 layout params give the view a nonzero on-screen area.
        activity.setContentView(view, new ViewGroup.LayoutParams(100, 100));
        // Runs the pending layout so the view is actually shown before polling starts.
        ShadowLooper.idleMainLooper();
        return view;
    }
}
