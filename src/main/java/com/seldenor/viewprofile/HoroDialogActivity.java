/*
 * Reuses EIActivity's sending and answer handling, overriding only show: the base version hides
 * the text box and labels the button, then the message becomes name and details on two lines.
 */
package com.seldenor.viewprofile;

import android.widget.Button;
import android.widget.TextView;

/**
 * Interest for a member whose photo opens on an interest, reduced to its work: shows the member's basic details
 * ("Prof_Basicdetails"), sends the interest once confirmed and answers 17 as {@link EIActivity}.
 */
public class HoroDialogActivity extends EIActivity {

    @Override
    protected void show(TextView message, Button send) {
        super.show(message, send);
        message.setText(getIntent().getStringExtra("Member_Name") + "\n" + getIntent().getStringExtra("Prof_Basicdetails"));
    }
}
