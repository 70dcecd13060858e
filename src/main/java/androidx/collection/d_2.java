package androidx.collection;

/** App global (not an AndroidX class): the last photo list answer kept for protected photos. */
public class d_2 {
    public static parser.PhotoDetailResponse U;
}
