package com.seldenor.contextual_promo;

/** The upgrade promotion screen of the larger app: opens with the extras it is given. */
public class ActivityContextualPromo extends androidx.appcompat.app.AppCompatActivity {
}
