/*
 * Implementations keep whatever they need to detach their own listener when unregister is called.
 */
package com.seldenor.keyboard_visibility

/** Removes a keyboard-visibility listener that was registered before. */
interface Unregistrar {
    fun unregister()
}
