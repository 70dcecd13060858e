/*
 * Exposes two static fields that other screens read and set; being static, they outlive any single
 * instance of this screen.
 */
package com.seldenor.editprof;

import androidx.appcompat.app.AppCompatActivity;

/** Screen of the larger app (own profile edit); img_upload_flag 1 shows every photo unrestricted in the viewer. */
public class OwnProfileEdit extends AppCompatActivity {
    public static int img_upload_flag;
    public static boolean frompreview;
}
