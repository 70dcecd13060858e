/*
 * Registers a global-layout listener on an activity's root and dispatches once, which must reach
 * it. SimpleUnregistrar then removes it, and a second dispatch must not reach it, so the counter
 * stays at one.
 */
package com.seldenor.keyboard_visibility

import android.app.Activity
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SimpleUnregistrarTest {
    @Test
    fun unregisterDetachesTheLayoutListener() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A content view is set before the root is looked up, so the root seen here is the one
        // that holds the frame.
        activity.setContentView(FrameLayout(activity))
        var calls = 0
        val listener = ViewTreeObserver.OnGlobalLayoutListener { calls++ }
        val root = KeyboardVisibilityEvent.getActivityRoot(activity)
        root.viewTreeObserver.addOnGlobalLayoutListener(listener)
        root.viewTreeObserver.dispatchOnGlobalLayout()
        assertEquals(1, calls)

        SimpleUnregistrar(activity, listener).unregister()
        root.viewTreeObserver.dispatchOnGlobalLayout()
        assertEquals(1, calls)
    }
}
