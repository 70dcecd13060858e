package com.seldenor.editprof;

/** Screen of the larger app (editing the member's profile); started by Intent from the mailbox, its own code is not here. */
public class EditProfile extends androidx.appcompat.app.AppCompatActivity {
}
