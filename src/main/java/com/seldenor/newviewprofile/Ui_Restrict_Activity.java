package com.seldenor.newviewprofile;

import androidx.appcompat.app.AppCompatActivity;

/** Screen of the larger app (free-member restriction promo): opens with the extras it is given. */
public class Ui_Restrict_Activity extends AppCompatActivity {
}
