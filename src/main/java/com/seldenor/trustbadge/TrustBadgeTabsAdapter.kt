/*
 * Makes one page per BadgeOrder and passes the badge as a Parcelable argument. Tab titles come
 * from BADGENAME.
 */
package com.seldenor.trustbadge

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.seldenor.model.api.entity.BadgeOrder

/** The pages of TrustBadgeTabsActivity: the badge's page by its id, with the badge as argument "BadgeData". */
class TrustBadgeTabsAdapter(fm: FragmentManager, private val badges: List<BadgeOrder>) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount() = badges.size

    override fun getItem(position: Int): Fragment {
        // Only the education id gets its own page; every other id, including SALARY and any
        // unknown id, gets SalaryBadgeFragment.
        val fragment = if (badges[position].BADGEID == EDUCATION) EducationBadgeFragment() else SalaryBadgeFragment()
        // The pages read their badge from this argument key.
        fragment.arguments = Bundle().apply { putParcelable("BadgeData", badges[position]) }
        return fragment
    }

    override fun getPageTitle(position: Int): CharSequence? = badges[position].BADGENAME

    companion object {
        /** Badge ids (BadgeOrder.BADGEID), the same as the DOCNAME of their uploads. */
        const val SALARY = "salaryslip"
        const val EDUCATION = "education"
    }
}
