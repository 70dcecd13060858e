/*
 * Gives toolbar screens one call that installs the layout's toolbar as action bar and sets its
 * title and up arrow; the layout must already be set and contain a view with id toolbar.
 */
package com.seldenor.home;

/** Base of the app's screens with a toolbar. */
public class BaseActivity extends androidx.appcompat.app.AppCompatActivity {

    // --- registration screen ---
    /** Shows the screen's toolbar (id toolbar) as its action bar, with this title and the up arrow. */
    public void setToolbarTitle(String title) {
        setSupportActionBar(findViewById(com.seldenor.R.id.toolbar));
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
