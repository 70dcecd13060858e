package com.seldenor.common;

/** Names of the tracked screens, categories and actions. */
public class GAVariables {
}
