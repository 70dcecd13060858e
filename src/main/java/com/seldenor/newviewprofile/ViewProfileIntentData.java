/*
 * A plain holder whose fields a screen fills before opening a profile.
 */
package com.seldenor.newviewprofile;

/** What a screen hands to the view-profile screen (Constants.callViewProfile). */
public class ViewProfileIntentData {
    public String MatriId, messagetype, inbox_photoviewer, toolbarcheck, PHOTOURL, Member_Name, FromPage;
    public boolean MailerFlag;
    public int position;
    public int page_type;

    /**
     * Returns a new holder with every field null, false or 0.
     */
    public static ViewProfileIntentData ViewProfileIntentOf() {
        return new ViewProfileIntentData();
    }
}
