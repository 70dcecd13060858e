/*
 * Reacts when an upload on the salary-slip page is done. It reopens the badge tabs on that
 * fragment's badge and finishes the current activity.
 */
package com.seldenor.trustbadge

import android.content.Intent
import Util.ImageUploadCallback
import com.seldenor.common.Constants

/** The salary-slip page's picker upload (MediaUploadWorker) is done: the badge tabs open again on this badge, with its new status. */
class ImageUploadParams(private val fragment: SalaryBadgeFragment) : ImageUploadCallback {
    override fun onImagesReady(imagePaths: List<String>) {
        // A fragment no longer attached to an activity ends the callback without doing anything.
        val activity = fragment.activity ?: return
        // Nothing happens when no paths come back.
        if (imagePaths.isEmpty()) return
        activity.startActivity(Intent(activity, TrustBadgeTabsActivity::class.java)
            .putExtra(Constants.KEY_TRUST_BADGE_PAGE_FROM, Constants.TRUST_BADGE_UPLOADED)
            .putExtra(Constants.KEY_TRUST_BADGE_SELECTED_TAB, fragment.badgeData.BADGEID))
        activity.finish()
    }
}
