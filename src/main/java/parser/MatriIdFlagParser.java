/*
 * Holds the two status codes and the MATRIIDFLAG int.
 */
package parser;

/** The answer of Matriidflag (LoginViewModel key 918). */
public class MatriIdFlagParser {
    public int RESPONSECODE;
    public int ERRCODE;
    public int MATRIIDFLAG;
}
