/*
 * Holds three strings about the member, each starting empty rather than null.
 */
package com.seldenor.ui.videocommunication;

/** The member that the video-call popup is about. */
public class OppositeMemberUserDetailsParser {
    public String oppositeMemberId = "";
    public String profilePhoto = "";
    public String oppsiteMemberName = "";
}
