package com.seldenor.editprof;

/** Screen of the larger app (the profile analyzer); started by Intent from the mailbox, its own code is not here. */
public class ProfileAnalyzer extends androidx.appcompat.app.AppCompatActivity {
}
