package com.seldenor.trustbadge;

import android.app.Activity;

/** Screen of the larger app (picks a photo of the document); started by TrustBadgeInputActivity, its own code is not here. */
public class TrustBadgeGallery extends Activity {
}
