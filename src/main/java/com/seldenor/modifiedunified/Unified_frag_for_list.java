package com.seldenor.modifiedunified;

/** Mailbox list flags. */
public class Unified_frag_for_list {
    public static boolean makeacceptedcallfrompending;
}
