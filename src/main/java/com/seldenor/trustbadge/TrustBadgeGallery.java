/*
 * Opens the system content picker once for the type from type(). It returns the picked file
 * through result(), finishing with RESULT_OK, and otherwise finishes with no result. Subclasses
 * change only type() and result().
 */
package com.seldenor.trustbadge;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.seldenor.R;
import com.seldenor.common.Config;
import com.seldenor.common.Constants;

/** Picks an image of the document on the device (the system's picker) and returns it as PHOTO_PATH, for the caller to copy. */
public class TrustBadgeGallery extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the picker is already open and its result still arrives, so it is not
        // launched a second time.
        if (savedInstanceState != null) return;
        try {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType(type()).addCategory(Intent.CATEGORY_OPENABLE), 1);
        } catch (ActivityNotFoundException e) {
            // If no app can pick the content, the activity shows a toast and finishes without a
            // result.
            Config.getInstance().showToast(getApplicationContext(), R.string.no_picker);
            finish();
        }
    }

    /** The kind of file picked. */
    protected String type() {
        return "image/*";
    }

    /** What the caller reads of the picked file. */
    protected Intent result(Uri picked) {
        // The Uri travels as a string extra under KEY_PHOTO_PATH.
        return new Intent().putExtra(Constants.KEY_PHOTO_PATH, picked.toString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK answer carrying a Uri sets a result; any other answer finishes with the
        // default cancelled result.
        if (resultCode == RESULT_OK && data != null && data.getData() != null) setResult(RESULT_OK, result(data.getData()));
        finish();
    }
}
