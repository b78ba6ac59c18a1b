/*
 * Turns taps and flings from a GestureDetector into a sequence of directions and fires the
 * callback when fifteen taps arrive in a row. Each recognised gesture goes through next, which
 * advances a shared index through the pattern. The index goes back to -1 on the first gesture that
 * does not match, so any swipe in between starts the count over. A double tap feeds two taps, and
 * one fling can feed up to two directions.
 */
package com.caldanor.estimateon.util;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.caldanor.estimateon.activity.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class GestureSwipeUtil extends GestureDetector.SimpleOnGestureListener {
    private final Function0<Unit> patternMatched;
    private MainActivity activity;
    private int index;
    private final Direction[] longPattern;
    private final Direction[] pattern;
    private final Direction[] shortPattern;

    public enum Direction {
        UP,
        DOWN,
        LEFT,
        RIGHT,
        TAP
    }

    public GestureSwipeUtil(Function0<Unit> matched) {
        this.longPattern = new Direction[]{Direction.TAP, Direction.TAP, Direction.TAP, Direction.TAP, Direction.TAP,
                Direction.TAP, Direction.TAP, Direction.TAP, Direction.TAP, Direction.TAP, Direction.TAP, Direction.TAP,
                Direction.TAP, Direction.TAP, Direction.TAP};
        this.shortPattern = new Direction[]{Direction.TAP, Direction.TAP, Direction.TAP, Direction.TAP, Direction.TAP};
        this.activity = null;
        // -1 means no element of the pattern has been matched yet; the next expected element is
        // pattern[index + 1].
        this.index = -1;
        Intrinsics.checkNotNullParameter(matched, "matched");
        this.patternMatched = matched;
        // The fifteen-tap sequence is the one next checks against.
        this.pattern = this.longPattern;
    }

    private final void reset() {
        this.index = -1;
    }

    public final MainActivity getActivity() {
        return this.activity;
    }

    public final void next(Direction direction) {
        Intrinsics.checkNotNullParameter(direction, "direction");
        // Example with the fifteen-tap pattern: at index -1 a TAP moves the index to 0. After
        // fourteen more TAPs the index is 14, the last slot, so the callback runs and reset
        // returns the index to -1 for the next round. A gesture that does not match falls through
        // to reset without counting as a new start.
        if (this.index < this.pattern.length - 1) {
            int index = this.index + 1;
            if (this.pattern[index] == direction) {
                Timber.i("Gesture Matched: " + direction);
                this.index = index;
                if (this.index != this.pattern.length - 1) {
                    return;
                }
                Timber.i("Gesture Pattern Matched");
                this.patternMatched.invoke();
            }
        }
        reset();
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        next(Direction.TAP);
        next(Direction.TAP);
        Timber.i("Gesture Double TAP");
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        Intrinsics.checkNotNullParameter(e1, "e1");
        Intrinsics.checkNotNullParameter(e2, "e2");
        // Each distance is start minus end, so a positive distanceX means the finger moved left
        // and a positive distanceY means it moved up. For example, e1.x 500 and e2.x 300 give 200,
        // which is in range, so the swipe counts as LEFT.
        float distanceX = e1.getX() - e2.getX();
        float distanceY = e1.getY() - e2.getY();
        float absDistanceX = Math.abs(distanceX);
        float absDistanceY = Math.abs(distanceY);
        // Only moves of 100 to 1000 pixels on an axis count. The two axes are checked separately,
        // so a diagonal fling can send both a horizontal and a vertical direction.
        if (absDistanceX >= 100.0d && absDistanceX <= 1000.0d) {
            if (distanceX > 0) {
                next(Direction.LEFT);
                Timber.i("Gesture Swipe to LEFT");
            } else {
                next(Direction.RIGHT);
                Timber.i("Gesture Swipe to RIGHT");
            }
        }
        if (absDistanceY >= 100.0d && absDistanceY <= 1000.0d) {
            if (distanceY > 0) {
                next(Direction.UP);
                Timber.i("Gesture Swipe UP");
            } else {
                next(Direction.DOWN);
                Timber.i("Gesture Swipe DOWN");
            }
        }
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        next(Direction.TAP);
        Timber.i("Gesture Single TAP");
        return true;
    }

    public final void setActivity(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
