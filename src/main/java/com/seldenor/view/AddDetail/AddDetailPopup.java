package com.seldenor.view.AddDetail;

import androidx.appcompat.app.AppCompatActivity;

/** "Add details" popup of the larger app. */
public class AddDetailPopup extends AppCompatActivity {
}
