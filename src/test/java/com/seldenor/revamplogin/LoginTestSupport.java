/*
 * Gives the launcher and view-model tests a way to start with a new AppState and to wait for
 * results that other threads post to the main looper.
 */
package com.seldenor.revamplogin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.seldenor.AppState;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Helpers of the tests that start the launcher: a fresh AppState and a bounded wait for the stand-in server's answers. */
public final class LoginTestSupport {
    private LoginTestSupport() {}

    public static void resetAppState() throws Exception {
        // Reflection reaches the private static field, and setting it to null drops everything the
        // previous test stored there.
        Field instance = AppState.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline uses wall-clock time, so a test waits at most about 10 s of real time
        // before failing.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // idleFor advances the paused main looper's clock and runs due tasks so delayed posts
            // fire, and the short sleep lets background network threads make progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        // Runs work queued in the same batch as the change that satisfied the condition, so UI
        // updates are applied before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
