/*
 * Detaches a global layout listener from an activity's root view when unregister is called,
 * keeping both objects only through weak references.
 */
package com.seldenor.keyboard_visibility

import android.app.Activity
import android.view.ViewTreeObserver

import java.lang.ref.WeakReference

/** Holds the activity and the layout listener only weakly, so this unregistrar does not keep them alive.*/
class SimpleUnregistrar(activity: Activity, globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener) :
 Unregistrar {

    private val activityWeakReference = WeakReference(activity)
    private val onGlobalLayoutListenerWeakReference = WeakReference(globalLayoutListener)

    /**
     * The listener is removed only while both referents still exist; if either has been collected
     * there is nothing left to detach. Both references are then cleared, so later calls do
     * nothing.
     */
    override fun unregister() {
        val activity = activityWeakReference.get()
        val onGlobalLayoutListener = onGlobalLayoutListenerWeakReference.get()
        if (activity != null && onGlobalLayoutListener != null) {
            KeyboardVisibilityEvent.getActivityRoot(activity).viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
        }
        activityWeakReference.clear()
        onGlobalLayoutListenerWeakReference.clear()
    }
}
