/*
 * Fills two texts from the Intent, the first as HTML through Constants.fromAppHtml and only when
 * present. It offers two buttons: upgrade, which stacks UpgradeMain above this screen, and later,
 * which just closes it. Because onResume repeats its check each time the screen comes back to the
 * front, returning from the upgrade screen can close it with 1514.
 */
package com.seldenor.newviewprofile;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.seldenor.R;
import com.seldenor.upgrade.UpgradeMain;

/**
 * The restriction promo of free members (From_page "HORO" from the profile's horoscope, "PHOTO" from the photo
 * viewer): shows content_1 and content_note and offers the upgrade. It answers 1514 (the horoscope opens) only once
 * the member is a paid member when it comes back to the front; nothing here makes one.
 */
public class Ui_Restrict_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ui_restrict);
        String content = getIntent().getStringExtra("content_1");
        if (content != null) ((TextView) findViewById(R.id.restrict_content)).setText(com.seldenor.common.Constants.fromAppHtml(content));
        ((TextView) findViewById(R.id.restrict_note)).setText(getIntent().getStringExtra("content_note"));
        findViewById(R.id.restrict_upgrade).setOnClickListener(v -> startActivity(new Intent(this, UpgradeMain.class)
                .putExtra("source", getIntent().getStringExtra("From_page"))));
        // Closing here sets no result, so the caller gets RESULT_CANCELED.
        findViewById(R.id.restrict_later).setOnClickListener(v -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (i.a.b.a.ScreenHelpers.c("P")) {
            setResult(1514);
            finish();
        }
    }
}
