package com.seldenor.view.identitybadge;

/** Screen of the larger app (the identity badge request); started by Intent from the mailbox, its own code is not here. */
public class IdentityBadgeActivity extends androidx.appcompat.app.AppCompatActivity {
}
