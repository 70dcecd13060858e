/*
 * Two static fields share a deleted note's position and a deletion flag across screens.
 */
package com.seldenor.home;

import androidx.appcompat.app.AppCompatActivity;

/** Saved-notes list of the larger app. */
public class NotesMenuActivity extends AppCompatActivity {
    public static int delated_pos;
    public static boolean delete_vp_flag;
}
