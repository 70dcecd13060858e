/*
 * A single constant, ADD_TRUST_IMAGE, names the only upload purpose.
 */
package com.seldenor.util;

/** What a batch of images is uploaded for (MediaUploadWorker). */
public enum UploadType {
    ADD_TRUST_IMAGE
}
