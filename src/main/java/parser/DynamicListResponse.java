package parser;

/** An answer of the asset-version (dynamic arrays) service: its codes. */
public class DynamicListResponse {
    public int RESPONSECODE;
    public int ERRCODE;
}
