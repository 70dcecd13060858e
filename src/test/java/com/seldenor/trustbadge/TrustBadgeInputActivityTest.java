package com.seldenor.trustbadge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import com.seldenor.R;
import com.seldenor.common.Constants;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TrustBadgeInputActivityTest {
    private ActivityController<TrustBadgeInputActivity> open(String docId) {
        Intent intent = new Intent().putExtra(Constants.KEY_DOCUMENT_ID, docId).putExtra(Constants.KEY_DOCUMENT_NAME, "PAN Card");
        return Robolectric.buildActivity(TrustBadgeInputActivity.class, intent).setup();
    }

    @Test
    public void returnsTheTypedPanAndRejectsAMalformedOne() {
        TrustBadgeInputActivity activity = open("1").get();
        assertEquals("Verify with PAN Card", activity.mBinding.tvDocTitle.getText().toString());
        EditText number = activity.findViewById(R.id.etIdNumber);

        number.setText("abcde1234f");
        activity.findViewById(R.id.tvVerify).performClick();
        assertFalse(activity.isFinishing());
        assertEquals("Enter valid PAN number", ShadowToast.getTextOfLatestToast());

        number.setText(" ABCDE1234F ");
        activity.findViewById(R.id.tvVerify).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(TrustBadgeInputActivity.UPLOAD_FROM_TEXT, result.getIntExtra(Constants.KEY_USER_INPUT_FROM, 0));
        assertEquals("ABCDE1234F", result.getStringExtra(Constants.KEY_USER_INPUT_DATA));
    }

    @Test
    public void otherDocumentsReturnAnyNumberButNotAnEmptyOne() {
        TrustBadgeInputActivity activity = open("2").get();
        activity.findViewById(R.id.tvVerify).performClick();
        assertEquals("Enter document number", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.etIdNumber)).setText("dl-0420");
        activity.findViewById(R.id.tvVerify).performClick();
        assertEquals("dl-0420", shadowOf(activity).getResultIntent().getStringExtra(Constants.KEY_USER_INPUT_DATA));
    }
}
