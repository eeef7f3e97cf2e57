/*
 * Provides polling waits that interleave turns of the main looper with short real sleeps, plus a
 * reset of ButterKnife's tap debounce.
 */
package com.privalio.android.testing;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Waits in tests for replies that arrive from the server on a background thread and are handed
 * to the main looper, and lets taps through.
 */
public class Ui {
    /** Runs the main looper until the condition holds, or fails after thirty seconds. */
    public static void waitFor(Callable<Boolean> condition) {
        waitFor(condition, () -> shadowOf(Looper.getMainLooper()).idle());
    }

    /** Runs the step (a turn of the main looper) until the condition holds, thirty seconds at most. */
    public static void waitFor(Callable<Boolean> condition, Runnable step) {
        // The deadline is thirty seconds of wall-clock time, checked before each round.
        long end = System.currentTimeMillis() + 30000;
        try {
            while (System.currentTimeMillis() < end) {
                // The step runs before each check, so a condition that holds after one turn
                // returns without sleeping.
                step.run();
                if (condition.call()) {
                    return;
                }
                // A real sleep gives the server's threads time to reply before the next turn.
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // Any exception from the step, the condition or the sleep fails the test as an
            // AssertionError that wraps it.
            throw new AssertionError(e);
        }
        fail("condition not met in time");
    }

    /**
     * Lets taps through again: ButterKnife's debounce is one static flag, set back by a task on
     * the main looper, which is dropped when a test ends right after a tap.
     */
    public static void letTapsThrough() throws ReflectiveOperationException {
        // Reads the private static field by reflection and sets it true for every listener at
        // once.
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
    }
}
