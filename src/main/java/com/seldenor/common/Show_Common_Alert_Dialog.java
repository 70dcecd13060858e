package com.seldenor.common;

/** The app's common alert dialogs. */
public class Show_Common_Alert_Dialog {

    // ---- start and login (issue 3) ----
    /** Asks whether to leave the app; Exit closes the task. */
    public static void showAlertDialogWebApps(String message, android.app.Activity activity) {
        new androidx.appcompat.app.AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(com.seldenor.R.string.exit, (dialog, which) -> activity.finishAffinity())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }

    // --- registration screen (#4) ---
    /** Asks whether to leave the screen; Exit finishes it. */
    public static void showAlertDialog(String message, android.app.Activity activity) {
        new androidx.appcompat.app.AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(com.seldenor.R.string.exit, (dialog, which) -> activity.finish())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /** Shows the number to call when no dialer could be opened. */
    public static void CallNow(android.app.Activity activity, String number) {
        new androidx.appcompat.app.AlertDialog.Builder(activity).setMessage(number)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
