/* Stand-in for the app's video transcoder (not served; its MediaCodec decode-scale-encode has no codecs to run
 * on here): the parameters of one job. See b.java. */
package u9;

import java.io.File;

public class a_2 {
    /** Input and output file. */
    public File a, b;
    /** Start and end of the kept range, in microseconds. */
    public int c, d;
    /** Wanted width, height, frame rate and bitrate (not applied by the stand-in). */
    public int e, f, g, h;
}
