/*
 * One callback that takes the row's text, the request type and the tapped view.
 */
package com.seldenor.newviewprofile;

import android.view.View;

/** Asked to send a request for a detail the member keeps hidden (from a row of the profile). */
public interface VPRequestListener {
    void InvokeRequestDialog(String fromtext, String requestType, View img_view);
}
