/*
 * Holds only the response and error codes of the asset-version answer.
 */
package parser;

/** The answer of AssetVersion (LoginViewModel key 1125). */
public class AssetVersionParser {
    public int RESPONSECODE;
    public int ERRCODE;
}
