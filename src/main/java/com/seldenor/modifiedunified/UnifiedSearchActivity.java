package com.seldenor.modifiedunified;

/** Screen of the larger app (the mailbox search by name or id); started by Intent from the mailbox, its own code is not here. */
public class UnifiedSearchActivity extends androidx.appcompat.app.AppCompatActivity {
}
