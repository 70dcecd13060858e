/*
 * Returns the first child of the window's content frame, which exists only after setContentView;
 * before that the result is null.
 */
package com.seldenor.keyboard_visibility

import android.app.Activity
import android.view.View
import android.view.ViewGroup

object KeyboardVisibilityEvent {
    /** The root of the activity's own content, whose layout changes when the keyboard shows or hides. */
    @JvmStatic
    fun getActivityRoot(activity: Activity): View =
        (activity.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0)
}
