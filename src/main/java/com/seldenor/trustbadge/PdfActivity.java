/*
 * Reuses the image picker flow for PDFs, returning the picked Uri as the result's data.
 */
package com.seldenor.trustbadge;

import android.content.Intent;
import android.net.Uri;

/** Picks a PDF of the document on the device (the system's picker) and returns its Uri as the result's data, for the caller to copy. */
public class PdfActivity extends TrustBadgeGallery {
    @Override
    protected String type() {
        return "application/pdf";
    }

    @Override
    protected Intent result(Uri picked) {
        return new Intent().setData(picked);
    }
}
