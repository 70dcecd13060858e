package com.seldenor.view.contactfilters;

/** Screen of the larger app (the contact filter settings); started by Intent from the mailbox, its own code is not here. */
public class contactfilterNew extends androidx.appcompat.app.AppCompatActivity {
}
