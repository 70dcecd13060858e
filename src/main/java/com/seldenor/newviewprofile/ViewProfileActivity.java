/*
 * Hosts one ViewProfileFragment in a FrameLayout built in code, under an overlaid action bar whose
 * opacity the fragment drives through changeABTransparant.
 */
package com.seldenor.newviewprofile;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.seldenor.R;

import androidx.appcompat.app.AppCompatActivity;

/** Shows one profile (ViewProfileFragment) with the Intent's arguments ("MatriId", ...). */
public class ViewProfileActivity extends AppCompatActivity {
    /** A screen that can move on to the voice call it asked for. */
    public interface moveVoiceInterface {
        void moveActivity();
    }

    /** The text view whose request the screen is waiting on (the fragment updates it with the answer). */
    public TextView clickedTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the action bar lies over the profile's photo until the profile scrolls under it
        supportRequestWindowFeature(androidx.appcompat.app.AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR_OVERLAY);
        FrameLayout container = new FrameLayout(this);
        // The id gives the fragment transaction below a container to add into.
        container.setId(R.id.vp_host_container);
        setContentView(container);
        // This runs only on first creation; after a recreate the fragment manager restores the
        // fragment, and adding it again would stack a second one.
        if (savedInstanceState == null) {
            // Starting without extras still gives the fragment an empty Bundle instead of null.
            Bundle args = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
            // commitNow attaches the fragment before onCreate returns.
            getSupportFragmentManager().beginTransaction().add(R.id.vp_host_container, ViewProfileFragment.newInstance(args)).commitNow();
        }
    }

    /** Fades the action bar in as the profile scrolls (alpha 0-255); the title is the member's id. */
    public void changeABTransparant(String matriId, int alpha) {
        if (getSupportActionBar() == null) return;
        getSupportActionBar().setTitle(matriId);
        // The alpha is clamped, e.g. 300 becomes 255 and -10 becomes 0; only the alpha changes,
        // and the colour itself stays fixed.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.argb(Math.max(0, Math.min(alpha, 255)), 0xF2, 0x6B, 0x1D)));
    }
}
