/*
 * Holds the badge list response: its result and error codes, the upload flag, and the badges in
 * order.
 */
package com.seldenor.model.api.entity;

import java.util.ArrayList;

/** The member's trust badges (TrustBadgeTabsActivity): one tab each, and the INVOID flag sent with their uploads. */
public class TrustBadgeParser {
    public int RESPONSECODE, ERRCODE, INVOIDFLAG;
    public ArrayList<BadgeOrder> BADGEORDER = new ArrayList<>();

    public int getINVOIDFLAG() {
        return INVOIDFLAG;
    }
}
