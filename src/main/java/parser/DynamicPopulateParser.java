package parser;

/** The answer of NewAssetVersion (LoginViewModel key 1126), observed as a DynamicListResponse. */
public class DynamicPopulateParser extends DynamicListResponse {
}
