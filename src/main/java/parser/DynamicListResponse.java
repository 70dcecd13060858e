/*
 * Carries two status codes and the nested label maps; DynamicPopulateParser reuses this shape by
 * extending it.
 */
package parser;

/** An answer of the asset-version (dynamic arrays) service: its codes. */
public class DynamicListResponse {
    public int RESPONSECODE;
    public int ERRCODE;

    // --- registration screen ---
    /** The local arrays by id (key → label), kept by VersionControl. */
    public java.util.Map<String, java.util.Map<String, String>> DYNAMICARRAYS;
}
