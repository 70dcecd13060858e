package com.seldenor.view.identitybadge;

import androidx.appcompat.app.AppCompatActivity;

/** Identity-badge screen of the larger app. */
public class IdentityBadgeActivity extends AppCompatActivity {
}
