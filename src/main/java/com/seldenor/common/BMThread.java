package com.seldenor.common;

/** A piece of work posted to a thread or a Handler. */
public abstract class BMThread implements Runnable {
}
