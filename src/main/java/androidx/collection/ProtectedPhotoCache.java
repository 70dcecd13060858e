/*
 * One static slot, null until assigned; each assignment replaces the previous answer.
 */
package androidx.collection;

/** App global (not an AndroidX class): the last photo list answer kept for protected photos. */
public class ProtectedPhotoCache {
    public static parser.PhotoDetailResponse U;
}
