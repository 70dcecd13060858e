/*
 * The host passes an int code that names the chosen menu action.
 */
package com.seldenor.newviewprofile;

/** Hands a menu action of the host to the profile shown. */
public interface FragmentCommunicator {
    void menuFragmentCommunicator(int call);
}
