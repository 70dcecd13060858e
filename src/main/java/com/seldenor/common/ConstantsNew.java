package com.seldenor.common;

/** Request codes and keys of the newer screens. */
public class ConstantsNew {
}
