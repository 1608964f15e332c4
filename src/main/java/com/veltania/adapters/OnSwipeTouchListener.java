/*
 * Wraps a GestureDetector and feeds it every touch event, turning its callbacks into empty hook
 * methods for subclasses. Single taps, double taps and long presses map straight to onClick,
 * onDoubleClick and onLongClick. A fling is judged by its dominant axis and counts only when its
 * distance and speed along that axis both reach 100. The sign of the displacement then picks one
 * of four swipe hooks. onTouch returns the detector's answer, so the view consumes only events the
 * detector handled.
 */
package com.veltania.adapters;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that turns gestures into callbacks for subclasses to override: a fling of at
 * least SWIPE_DISTANCE pixels and SWIPE_VELOCITY pixels per second along its main axis is a
 * swipe; taps become onClick, onDoubleClick and onLongClick.
 */
public class OnSwipeTouchListener implements View.OnTouchListener {

    /**
     * Minimum travel in pixels along the dominant axis; the check is "less than", so a 99 px fling
     * is ignored and a 100 px one counts.
     */
    private static final int SWIPE_DISTANCE = 100;
    /**
     * Minimum speed in pixels per second along the same axis.
     */
    private static final int SWIPE_VELOCITY = 100;
    private final GestureDetector gestureDetector;

    public OnSwipeTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claims the gesture so the rest of it reaches the detector.
                return true;
            }

            // Fires only once the detector knows no second tap follows, so a double tap does not
            // also call onClick.
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onClick();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                onDoubleClick();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                onLongClick();
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A null start event gives no displacement to measure, so the fling is declined.
                if (e1 == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                // A tie goes to the vertical branch: dx = 120, dy = -120 is judged vertical and,
                // if fast enough, calls onSwipeUp.
                if (Math.abs(dx) > Math.abs(dy)) {
                    if (Math.abs(dx) < SWIPE_DISTANCE || Math.abs(velocityX) < SWIPE_VELOCITY) {
                        return false;
                    }
                    // Screen x grows to the right, so a positive dx is a right swipe; likewise a
                    // positive dy below, downwards on screen, is a down swipe.
                    if (dx > 0) {
                        onSwipeRight();
                    } else {
                        onSwipeLeft();
                    }
                } else {
                    if (Math.abs(dy) < SWIPE_DISTANCE || Math.abs(velocityY) < SWIPE_VELOCITY) {
                        return false;
                    }
                    if (dy > 0) {
                        onSwipeDown();
                    } else {
                        onSwipeUp();
                    }
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Because onDown returns true, this returns true for the first event and the view keeps
        // receiving the rest of the gesture.
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * The hooks are empty, so a subclass overrides only the gestures it cares about.
     */
    public void onSwipeLeft() {
    }

    public void onSwipeRight() {
    }

    public void onSwipeUp() {
    }

    public void onSwipeDown() {
    }

    public void onClick() {
    }

    public void onLongClick() {
    }

    public void onDoubleClick() {
    }
}
