package com.seldenor.common;

/** The app's common alert dialogs. */
public class Show_Common_Alert_Dialog {
}
