package com.seldenor.newviewprofile;

/** Which profile of which list a profile screen is opened on. */
public class ViewProfileIntentData {
    public int position;
    public int page_type;
}
