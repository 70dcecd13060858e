package com.seldenor.common;

/** Keys, codes and shared helpers of the app. */
public class Constants {
}
