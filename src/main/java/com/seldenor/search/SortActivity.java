package com.seldenor.search;

import androidx.appcompat.app.AppCompatActivity;

/** Sort options screen of the larger app; the chosen sort of each list. */
public class SortActivity extends AppCompatActivity {
    public static String[] sortByArray = {"", "", "", "", ""};
}
