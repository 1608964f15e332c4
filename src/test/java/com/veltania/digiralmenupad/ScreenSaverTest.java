/*
 * Robolectric tests of the menu screen's screen saver, the popup_screen view, driven by advancing
 * the main looper's clock. The saver appears once five minutes pass without a touch, or at once
 * from the home pill, and the open_menu button closes it. While the saver shows, the floating star
 * button is hidden. A touch restarts the countdown and a paused activity runs none. saver reads
 * the popup's visibility and star finds the first FloatingActionButton under the content view.
 */
package com.veltania.digiralmenupad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.resto.menu.R;
import com.veltania.AppTestSupport;
import com.veltania.adapters.FloatingActionButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** J17: the screen saver after five idle minutes or from the home pill; "open menu" closes it. */
@RunWith(RobolectricTestRunner.class)
public class ScreenSaverTest extends AppTestSupport {

    /**
     * Advancing the clock runs what falls due, and the extra idle also runs whatever those tasks
     * post for the same moment.
     */
    private static void idleFor(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int saver(MainActivity main) {
        return main.findViewById(R.id.popup_screen).getVisibility();
    }

    private static View star(MainActivity main) {
        return ShortlistTest.first(main.findViewById(android.R.id.content), FloatingActionButton.class);
    }

    @Test
    public void idleMinutesAndHomePillShowScreenSaver() {
        MainActivity main = openMenu();
        // 299 seconds is one second short of five minutes, and two more seconds pass it.
        idleFor(Duration.ofSeconds(299));
        assertEquals(View.GONE, saver(main));
        idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, saver(main));
        assertEquals(View.GONE, star(main).getVisibility());

        main.findViewById(R.id.open_menu).performClick();
        assertEquals(View.GONE, saver(main));
        assertEquals(View.VISIBLE, star(main).getVisibility());

        // The home pill shows the saver at once, without any idle time.
        main.findViewById(R.id.rounded_layout).performClick();
        assertEquals(View.VISIBLE, saver(main));
    }

    /** A touch starts the five minutes again; no countdown runs while the menu is paused. */
    @Test
    public void touchRestartsAndPauseStopsCountdown() {
        // startMenu returns the controller so the test can pause and resume the activity.
        ActivityController<MainActivity> menu = startMenu();
        MainActivity main = menu.get();
        // A touch at four minutes restarts the count: four more minutes (eight in all) show
        // nothing, and one minute one second later (5:01 since the touch) the saver appears.
        idleFor(Duration.ofMinutes(4));
        touch(main);
        idleFor(Duration.ofMinutes(4));
        assertEquals(View.GONE, saver(main));
        idleFor(Duration.ofMinutes(1).plusSeconds(1));
        assertEquals(View.VISIBLE, saver(main));

        main.findViewById(R.id.open_menu).performClick();
        touch(main);
        // Six paused minutes show no saver. After resume a full five minutes and a second are
        // needed again.
        menu.pause();
        idleFor(Duration.ofMinutes(6));
        assertEquals(View.GONE, saver(main));
        menu.resume();
        idleFor(Duration.ofMinutes(5).plusSeconds(1));
        assertEquals(View.VISIBLE, saver(main));
    }

    /**
     * A single ACTION_DOWN at (10, 10), sent through the activity's dispatchTouchEvent, is enough
     * to restart the countdown, as the first test shows.
     */
    private static void touch(MainActivity main) {
        long now = SystemClock.uptimeMillis();
        main.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
    }
}
