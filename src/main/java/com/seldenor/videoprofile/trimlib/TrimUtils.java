package com.seldenor.videoprofile.trimlib;

import C2.G_2;
import C2.r_2;
import C2.s_2;
import C2.v_2;
import C2.y_2;
import C2.z_2;

import D2.e_2;

import E7.h_2;

import android.content.Context;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.regex.Pattern;

import u7.d_2;
import u7.f_2;

import u9.a_2;
import u9.b;

import v7.g_2;

/**
 * Static helpers for re-encoding and trimming video files. convertVideo and trimVideo write into
 * the app-specific external Movies directory, while trim writes into a caller-given directory.
 */
public class TrimUtils {
	
    /**
     * Re-encodes the whole input into a new temp file. The frame rate is capped at 15, and videos
     * with a side over 1280 are scaled down to a long side of 1280 with a bitrate of at most
     * 2,500,000.
     */
    public static File convertVideo(Context context, File inputFile, File outFile) throws IOException {
        String fileNamePrefix = "CONVERT_";
        String fileNameSuffix = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        // getExternalFilesDir can return null when shared storage is unavailable. createTempFile
        // then uses the default temp directory. Random digits are inserted between prefix and
        // suffix, so names do not collide.
        File outputFile = File.createTempFile(fileNamePrefix + fileNameSuffix, getFileExtension(inputFile), context.getExternalFilesDir(Environment.DIRECTORY_MOVIES));

        a_2 params = null;
        MediaExtractor extractor = new MediaExtractor();

        try {
            extractor.setDataSource(inputFile.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
        }

        int trackIndex = b.b(extractor, false);
        MediaFormat format = extractor.getTrackFormat(trackIndex);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(inputFile.getAbsolutePath());
        int original_width = format.getInteger(MediaFormat.KEY_WIDTH);
        int original_height = format.getInteger("height");
        String tempBitRate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
        // -1 marks an unknown bitrate. A non-numeric value makes parseInt throw
        // NumberFormatException.
        int original_BitRate = (tempBitRate == null) ? -1 : Integer.parseInt(tempBitRate);
        // getInteger throws when the key is absent, so this path requires the track to report a
        // frame rate.
        int frameRate = format.getInteger(MediaFormat.KEY_FRAME_RATE);
        Log.d("VideoUploadLog_ConvertVideo_MediaExtractor", "originalFrameRate::" + frameRate);
        Log.d("VideoUploadLog_ConvertVideo_MediaExtractor", "originalBitRate::" + original_BitRate);
        // For example 30 fps becomes 15, while 12 fps is left unchanged.
        if (frameRate > 15) {
            frameRate = 15;
        }
        Log.d("VideoUploadLog_ConvertVideo_MediaExtractor", "FrameRate:::" + frameRate);
        long duration = format.getLong(MediaFormat.KEY_DURATION);
        // Both are released before encoding, since every value needed has already been copied into
        // locals.
        retriever.release();
        extractor.release();
        int limited_BitRate = original_BitRate;
        if (limited_BitRate > 900000) {
            limited_BitRate = 900000;
        }
        Log.d("VideoUploadLog_ConvertVideo_MediaExtractor", "originalBitRate::" + limited_BitRate);
        Log.d("VideoUploadLog_ConvertVideo_MediaExtractor", "original_width" + original_width);
        Log.d("VideoUploadLog_ConvertVideo_MediaExtractor", "original_height" + original_height);

        int result_width = 0, result_height = 0, result_BitRate = 0;

        Log.d("VideoUploadLog_compression_ratio", "resolution:::-3");
        // Tiers go by whichever side is larger, so portrait and landscape are treated alike. For
        // example 720x1280 gives 4 (1280 is not over 1280), and 1080x1920 gives 5.
        int C_count; // check the video resolution
        if (original_width > 1280 || original_height > 1280) {
            C_count = 5;
        } else if (original_width > 848 || original_height > 848) {
            C_count = 4;
        } else if (original_width > 640 || original_height > 640) {
            C_count = 3;
        } else if (original_width > 480 || original_height > 480) {
            C_count = 2;
        } else {
            C_count = 1;
        }
        Log.d("VideoUploadLog_compression_count1", "C_count:::-" + C_count + "select_comp:::-3");


        // screenres is fixed at 3, so select_comp becomes 3 when C_count is 4 or 5 and C_count - 1
        // otherwise. Only C_count 5 (a side over 1280) makes the two differ, so only such videos
        // reach the scaling block, through its default case. Everything else keeps its original
        // size and bitrate.
        int screenres = 3;
        int select_comp = 0;
        if (screenres < C_count) {
            select_comp =  screenres;
        } else {
            select_comp =  (C_count - 1);
        }
        Log.d("VideoUploadLog_compression_count2", "C_count:::-" + C_count + "select_comp:::-" + select_comp);

        if (select_comp != (C_count - 1)) {
            Log.d("VideoUploadLog_compression_count3", "C_count:::-" + C_count + "select_comp:::-" + select_comp);
            float max_size = (float) 1280;
            int target_bit_rate = 2500000;
            switch (select_comp) {
                case 0:
                    max_size = (float) 432;
                    target_bit_rate = 400000;
                    Log.d("VideoUploadLog_case::", "" + select_comp + "max size" + max_size + " TargetBitrate" + target_bit_rate);
                    break;
                case 1:
                    max_size = (float) 640;
                    target_bit_rate = 900000;
                    Log.d("VideoUploadLog_case::", "" + select_comp + "max size" + max_size + " TargetBitrate" + target_bit_rate);
                    break;
                case 2:
                    max_size = (float) 848;
                    target_bit_rate = 1100000;
                    Log.d("VideoUploadLog_case::", "" + select_comp + "max size" + max_size + " TargetBitrate" + target_bit_rate);
                    break;

                default:
                    max_size = (float) 1280;
                    target_bit_rate = 2500000;
                    Log.d("VideoUploadLog_case::", "default" + "max size" + max_size + " TargetBitrate" + target_bit_rate);
                    break;

            }
            // Worked example for 1920x1080 with max_size 1280: scale = 1280 / 1920 = 0.6667, width
            // = round(1280 / 2) * 2 = 1280, height = round(720 / 2) * 2 = 720. The aspect ratio is
            // kept, and the long side lands on max_size.
            float maximum = (original_width > original_height) ? original_width : original_height;
            // divide by original width or height and get scale
            float scale = max_size / maximum;
            Log.d("VideoUploadLog_ConvertVideo_scale", "" + scale);
            // round the scaled dimensions to even numbers
            result_width = Math.round((original_width * scale) / 2) * 2;
            result_height = Math.round((original_height * scale) / 2) * 2;
            Log.d("VideoUploadLog_ConvertVideo_MediaExtractor", "result_width" + result_width);
            Log.d("VideoUploadLog_ConvertVideo_MediaExtractor", "result_height" + result_height);
            // limited_BitRate is only tested against zero. The bitrate math uses original_BitRate,
            // so the 900000 cap above never reaches result_BitRate.
            if (limited_BitRate != 0) {
                // scale is below 1 here, so dividing by it raises the bitrate before min() caps
                // it. For example 6,000,000 / 0.6667 is about 9,000,000, capped to 2,500,000. An
                // unknown bitrate of -1 stays at -1 through both steps.
                result_BitRate = (int) (original_BitRate / scale);
                result_BitRate = Math.min(target_bit_rate, result_BitRate);
                // This value is only logged. The division by 8 is integer division.
                long find = (result_BitRate / 8) * duration / 1000;
                Log.d("MySeekLog", "Frame siwze " + find);
                // calculate the bitrate based on scale and target bitrate
            }
        }

        // No scaling: keeps the original size and bitrate, including -1 when the bitrate is
        // unknown.
        if (select_comp == (C_count - 1)) {
            result_BitRate = original_BitRate;
            Log.d("VideoUploadLog_selectedCompression", "Bitrate1::" + result_BitRate);
            Log.d("VideoUploadLog_selectedCompression", select_comp + "resultWid::" + original_width + "resultHeight::" + original_height);
            Log.d("VideoUploadLog_compression_count4", "count:::-" + C_count + "resultWid::" + original_width + "resultHeight::" + original_height);
            result_width = original_width;
            result_height = original_height;
        }

        Calendar calendarBefore = Calendar.getInstance();
        long mBeforeTime = calendarBefore.getTimeInMillis();
        Date dateBefore = new Date(mBeforeTime);
        Log.d("VideoUploadLog_Compression_ConvertVideo", "Start" + dateBefore);

        Log.d("VideoUploadLog_selectedCompression", "Bitrate2::" + result_BitRate);
        Log.d("VideoUploadLog_selectedCompression", "Framerate::" + frameRate);


        params = new a_2();
        params.a = inputFile; // source input file
        params.b = outputFile;  //temp outputFile

        params.e = result_width;// result_width
        params.f = result_height;// result_height
        params.g = frameRate; // framrate
        params.h = result_BitRate; //BitRate


        MediaExtractor videoExtractor = null;
        videoExtractor = new MediaExtractor();
        videoExtractor.setDataSource(inputFile.getAbsolutePath());

        MediaFormat format1 = videoExtractor.getTrackFormat(b.b(videoExtractor, false));
        params.c = 0; //start_time
        // durationUs is the same key as MediaFormat.KEY_DURATION and is in microseconds. The int
        // cast wraps for durations above 2,147,483,647 us, about 35.8 minutes.
        params.d = (int) format1.getLong("durationUs"); // end_time
        videoExtractor.release();

        b.a(params);

        Calendar calendarAfter = Calendar.getInstance();
        long mAfterTime = calendarAfter.getTimeInMillis();
        Date dateAfter = new Date(mAfterTime);
        Log.d("VideoUploadLog_Compression_ConvertVideo", "End" + dateAfter);
        long diff = mAfterTime - mBeforeTime;
        // Integer division truncates, e.g. 2999 ms logs as 2 seconds.
        long seconds = (diff / 1000);
        Log.d("VideoUploadLog_compression_ConvertTime", "" + seconds + " seconds");


        return outputFile;

    }
  
    /**
     * Returns the sync-sample time nearest cutHere. With next set, it returns the first sync time
     * strictly after cutHere; otherwise the one before it, which is 0 when the first sync time is
     * already after cutHere. When none is after cutHere, it returns the last sync time.
     */
    private static double correctTimeToSyncSample(g_2 track, double cutHere, boolean next) {
        double[] timeOfSyncSamples = new double[track.i0().length];
        long currentSample = 0;
        double currentTime = 0;
        for (int i = 0; i < track.q0().length; i++) {
            long delta = track.q0()[i];
            // binarySearch needs i0() sorted ascending. Sync entries that never match a sample
            // keep time 0.
            if (Arrays.binarySearch(track.i0(), currentSample + 1) >= 0) {
                // samples always start with 1 but we start with zero therefore +1
                timeOfSyncSamples[Arrays.binarySearch(track.i0(), currentSample + 1)] = currentTime;
            }
            currentTime += (double) delta / (double) track.c0().J;
            currentSample++;

        }
        double previous = 0;
        for (double timeOfSyncSample : timeOfSyncSamples) {
            if (timeOfSyncSample > cutHere) {
                if (next) {
                    return timeOfSyncSample;
                } else {
                    return previous;
                }
            }
            previous = timeOfSyncSample;
        }
        // With no sync samples the index is -1, which throws ArrayIndexOutOfBoundsException.
        return timeOfSyncSamples[timeOfSyncSamples.length - 1];
    }
      
     /**
      * Returns the text from the last dot, dot included. For example "clip.mp4" -> ".mp4",
      * "a.tar.gz" -> ".gz", and "name." -> ".". A name with no dot returns "".
      */
     public static String getFileExtension(File file) {
        String fileName = file.getName();
        if (fileName.lastIndexOf(".") != -1)
            return fileName.substring(fileName.lastIndexOf("."));
        else return "";
    }

    /**
     * startMs and endMs are in milliseconds. dst is a directory, and the result is written inside
     * it as TRIMMED_<timestamp><extension of src>.
     */
    public static File trim(File src, File dst, double startMs, double endMs) throws IOException {
        // startMs is the start cutting point in milliseconds.
        // endMs is the end cutting point in milliseconds.

        f_2 file = new f_2();
        file.I = new FileInputStream(src).getChannel();

        file.J = src.getName();

        // box parser with the default and any custom box type mappings
        B2.g_2 parser = new B2.g_2();
        parser.d = Pattern.compile("(.*)\\((.*?)\\)");
        parser.e = new StringBuilder();
        InputStream defaultProperties = B2.g_2.class.getResourceAsStream("/isoparser-default.properties");
        try {
            // Defaults load first, then every isoparser-custom.properties the class loader can
            // find is loaded over them, so later files override keys with the same name. An
            // IOException while loading is rethrown unchecked.
            Properties properties = parser.c = new Properties();
            try {
                properties.load(defaultProperties);
                ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
                // The system class loader is used when the thread has no context class loader.
                Enumeration<URL> customProperties = (classLoader == null ? ClassLoader.getSystemClassLoader()
                        : classLoader).getResources("isoparser-custom.properties");
                while (customProperties.hasMoreElements()) {
                    // Opens the URL through Firebase Performance's wrapper, so the read is
                    // recorded like other network calls.
                    InputStream stream = FirebasePerfUrlConnection.openStream(customProperties.nextElement());
                    try {
                        parser.c.load(stream);
                    } finally {
                        stream.close();
                    }
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        } finally {
            try {
                defaultProperties.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // parse the whole file as one container
        d_2 isoFile = new B2.d_2();
        long size = file.I.size();
        isoFile.J = file;
        isoFile.L = isoFile.M = file.I.position();
        file.l1(file.I.position() + size);
        isoFile.N = file.I.position();
        isoFile.I = parser;

        v7.d_2 movie = new v7.d_2();
        movie.a = E7.g_2.j;
        movie.b = new LinkedList<>();

        d_2 movieBox = null;
        // Takes the first r_2 box at the top level. If there is none, movieBox stays null and the
        // loop below throws NullPointerException.
        for (C2.b box : isoFile.j()) {
            if (box instanceof r_2) {
                movieBox = (r_2) box;
                break;
            }
        }
        for (G_2 trackBox : movieBox.h(G_2.class)) {

            z_2 schemeType = (z_2) h_2.a(trackBox, "mdia[0]/minf[0]/stbl[0]/stsd[0]/enc.[0]/sinf[0]/schm[0]");
            boolean encrypted = false;
            if (schemeType != null) {
                D.f_2.d(t9.a_2.b(z_2.Z, schemeType, schemeType));
                // "cenc" and "cbc1" are Common Encryption scheme types. Tracks with any other
                // scheme, or with no schm box, are added as ordinary tracks.
                encrypted = schemeType.W.equals("cenc");
                if (!encrypted) {
                    D.f_2.d(t9.a_2.b(z_2.Z, schemeType, schemeType));
                    encrypted = schemeType.W.equals("cbc1");
                }
            }

            if (!encrypted) {
                movie.a(new v7.e_2(String.valueOf(file.J) + "[" + trackBox.J().s() + "]", trackBox, new B2.d_2[0]));
                continue;
            }

            // encrypted track: collect the sample encryption entries
            v7.b cencTrack = new v7.b(String.valueOf(file.J) + "[" + trackBox.J().s() + "]", trackBox, new B2.d_2[0]);
            h_2.a(trackBox, "mdia[0]/minf[0]/stbl[0]/stsd[0]/enc.[0]/sinf[0]/schm[0]");
            cencTrack.U = new ArrayList<>();
            long trackID = trackBox.J().s();

            if (trackBox.Q.h(D2.a_2.class).size() > 0) {
                // fragmented file: auxiliary info is referenced per track fragment
                for (D2.b movieFragment : ((C2.b) trackBox.Q).getParent().h(D2.b.class)) {

                    for (e_2 fragment : movieFragment.h(e_2.class)) {

                        // Fragments that belong to other tracks are skipped by comparing track
                        // IDs.
                        if (fragment.z().s() != trackID) continue;
                        z7.b tencBox = (J7.b) h_2.a(
                                trackBox, "mdia[0]/minf[0]/stbl[0]/stsd[0]/enc.[0]/sinf[0]/schi[0]/tenc[0]");
                        tencBox.s();
                        u7.c_2 fragmentHeader = fragment.z();
                        t9.b flagsJoinPoint = t9.a_2.b(D2.f_2.e0, fragmentHeader, fragmentHeader);
                        u7.g_2.a();
                        u7.g_2.b(flagsJoinPoint);

                        long headerOffset;
                        C2.e_2 container;
                        // Bit 0x1 of the fragment header flags selects which container and base
                        // offset the saio offsets are measured from. Without it, offsets count
                        // from the movie fragment, with a base of 0.
                        if ((fragmentHeader.m() & 1) != 0) {
                            // offsets are relative to the base data offset of the file
                            container = ((C2.b) trackBox.Q).getParent();
                            D2.f_2 temp = fragment.z();
                            D.f_2.d(t9.a_2.b(D2.f_2.j0, temp, temp));
                            headerOffset = temp.X;
                        } else {
                            container = movieFragment;
                            headerOffset = 0L;
                        }

                        v7.b.a_2 temp34 = new v7.b.a_2(fragment);
                        temp34.a();

                        int currentSample;

                        H7.a_2 saioBox = temp34.c;
                        H7.b saizBox = temp34.b;
                        long[] saioOffsets = saioBox.t();

                        int k = 0;
                        List trunList = fragment.h(D2.g_2.class);

                        // There is one saio offset per trun, matched by index j. k runs up the
                        // samples cumulatively. For example, truns of 10 and 12 samples cover
                        // samples 0-9 for j=0 and 10-21 for j=1. More offsets than truns makes
                        // get(j) throw.
                        for (int j = 0; j < saioOffsets.length; j++) {
                            currentSample = k;
                            k += ((ArrayList) ((D2.g_2) trunList.get(j)).s()).size();

                            long offsetOfSample = 0L;

                            // Sums the per-sample auxiliary sizes so the whole run can be read in
                            // one call.
                            for (int sampleNo = currentSample; sampleNo < k; sampleNo++) {
                                offsetOfSample += (long) saizBox.v(sampleNo);
                            }
                            long tmpOffset = headerOffset + saioOffsets[j];

                            ByteBuffer content = container.i(tmpOffset, offsetOfSample);

                            for (int ll = currentSample; ll < k; ll++) {
                                short sampleSize = saizBox.v(ll);
                                ArrayList tempArray = cencTrack.U;
                                D.f_2.d(t9.a_2.b(z7.b.Z, tencBox, tencBox));

                                tempArray.add(v7.b.b(content, tencBox.X, sampleSize));
                            }
                        }
                    }
                }
            } else {
                z7.b tencBox = (J7.b) h_2.a(
                        trackBox, "mdia[0]/minf[0]/stbl[0]/stsd[0]/enc.[0]/sinf[0]/schi[0]/tenc[0]");
                tencBox.s();

                C2.c_2 stco = (C2.c_2) h_2.a(
                        trackBox, "mdia[0]/minf[0]/stbl[0]/stco[0]");
                // Falls back to the 64-bit co64 box when stco is absent. If both are missing, stco
                // stays null and the next use throws.
                if (stco == null) {
                    stco = (C2.c_2) h_2.a(
                            trackBox, "mdia[0]/minf[0]/stbl[0]/co64[0]");
                }

                y_2 stsc = trackBox.D().z();
                int chunkCount = stco.s().length;

                // expand the sample-to-chunk entries into a sample count per chunk
                D.f_2.d(t9.a_2.c(y_2.a0, stsc, stsc, new Integer(chunkCount)));
                long[] firstChunkToSampleCount = new long[chunkCount];
                List<y_2.a_2> stscEntries = stsc.W;

                List<y_2.a_2> stscEntries2 = new LinkedList<y_2.a_2>(stscEntries);
                Collections.reverse(stscEntries2);
                Iterator<y_2.a_2> stscIterator = stscEntries2.iterator();
                y_2.a_2 currentStscEntry = stscIterator.next();

                // Walks chunk numbers from the last down to 2 against the stsc entries in reverse.
                // For each chunk it stores the current entry's b, and it steps to the previous
                // entry once i equals that entry's a. For example, with chunkCount 5 and entries
                // (a=1,b=4),(a=3,b=2), the array becomes [4,4,2,2,2]. An empty entry list, or
                // running out of entries, throws NoSuchElementException.
                for (int i = firstChunkToSampleCount.length; i > 1; i--) {

                    firstChunkToSampleCount[i - 1] = currentStscEntry.b;

                    if (i == currentStscEntry.a) {
                        // data for the chunk following is needed
                        currentStscEntry = stscIterator.next();

                    }
                }

                // Chunk 1 is never visited by the loop, so it takes the entry left current after
                // the loop.
                firstChunkToSampleCount[0] = currentStscEntry.b;

                C2.e_2 stblBox = (C2.e_2) h_2.a(
                        trackBox, "mdia[0]/minf[0]/stbl[0]");
                v7.b.a_2 temp3 = new v7.b.a_2(stblBox);
                temp3.a();
                H7.a_2 saioBox = temp3.c;
                H7.b saizBox = temp3.b;

                C2.e_2 moofBox = ((r_2) trackBox.Q).Q;


                // Accepts either a single offset for all samples or exactly one offset per chunk,
                // and rejects anything else.
                if (saioBox.t().length != 1) {
                    if (saioBox.t().length != chunkCount) {
                        throw new RuntimeException("Number of saio offsets must be either 1 or number of chunks");
                    } else {
                        int currentSample = 0;
                        for (int chunkNumber = 0; chunkNumber < chunkCount; chunkNumber++) {
                            long offset = saioBox.t()[chunkNumber];

                            long length = 0;

                            if (saizBox.t() <= 0) {
                                for (int sampleNo = 0; sampleNo < firstChunkToSampleCount[chunkNumber]; sampleNo++) {
                                    length += saizBox.v(currentSample + sampleNo);
                                }
                            } else {
                                length = saizBox.u() * firstChunkToSampleCount[chunkNumber];
                            }
                            ByteBuffer content = moofBox.i(offset, length);

                            for (int i1 = 0; i1 < firstChunkToSampleCount[chunkNumber]; i1++) {
                                long sampleSize = saizBox.v(currentSample + i1);
                                ArrayList tempArray = cencTrack.U;

                                D.f_2.d(t9.a_2.b(z7.b.Z, tencBox, tencBox));
                                tempArray.add(v7.b.b(content, tencBox.X, sampleSize));
                            }
                            // Advances the running sample index so the next chunk reads its sizes
                            // from where this chunk stopped.
                            currentSample += firstChunkToSampleCount[chunkNumber];
                        }
                    }
                } else {
                    long saioOffset = saioBox.t()[0];
                    int length;

                    if (saizBox.t() <= 0) {
                        length = 0;
                        for (int sampleNo = 0; sampleNo < saizBox.u(); sampleNo++) {
                            D.f_2.d(t9.a_2.b(H7.b.g0, saizBox, saizBox));
                            length += Arrays.copyOf(saizBox.X, saizBox.X.length)[sampleNo];
                        }
                    } else {
                        length = saizBox.t() * saizBox.u();
                    }
                    ByteBuffer content = moofBox.i(saioOffset, length);

                    for (int i1 = 0; i1 < saizBox.u(); i1++) {
                        ArrayList tempArray = cencTrack.U;
                        D.f_2.d(t9.a_2.b(z7.b.Z, tencBox, tencBox));
                        tempArray.add(v7.b.b(content, tencBox.X, saizBox.v(i1)));
                    }
                }
            }
            movie.a(cencTrack);
        }

        movieBox = null;
        for (C2.b box : isoFile.j()) {
            if (box instanceof r_2) {
                movieBox = (r_2) box;
                break;
            }
        }
        s_2 mvhdBox = null;
        // Takes the first s_2 child. If there is none, the next line throws NullPointerException.
        for (C2.b box : movieBox.j()) {
            if (box instanceof s_2) {
                mvhdBox = (s_2) box;
                break;
            }
        }

        D.f_2.d(t9.a_2.b(s_2.q0, mvhdBox, mvhdBox));
        movie.a = mvhdBox.c0;

        // replace every track with its cropped version
        List<g_2> tracks = movie.b;
        // The loop below iterates the old list in tracks, so later changes to movie.b do not
        // disturb it.
        movie.b = new LinkedList<>();

        // Millisecond inputs become seconds, e.g. 1500 -> 1.5.
        double startTime = startMs / 1000.0;
        double endTime = endMs / 1000.0;


        for (g_2 track : tracks) {

            long currentSample = 0;
            double currentTime = 0;
            double lastTime = -1;
            long startSample1 = -1;
            long endSample1 = -1;

            for (int i = 0; i < track.q0().length; i++) {
                long delta = track.q0()[i];
                // Requiring currentTime > lastTime skips samples with zero duration, so a run of
                // equal timestamps keeps its first sample. For example, with samples of 0.5 s
                // each, startTime 1.2 selects sample 2 (at 1.0 s) and endTime 2.0 selects sample 4
                // (at 2.0 s). If no sample starts at or before a cut time, the index stays -1.
                if (currentTime > lastTime && currentTime <= startTime) {
                    // current sample is still before or at the cutting point
                    // and it is after the previous sample.
                    startSample1 = currentSample;
                }
                if (currentTime > lastTime && currentTime <= endTime) {
                    endSample1 = currentSample;
                }
                lastTime = currentTime;
                // Times accumulate as delta / c0().J, in the same unit as startTime and endTime,
                // which are in seconds.
                currentTime += (double) delta / (double) track.c0().J;
                currentSample++;
            }

            y7.c_2 croppedTrack = new y7.c_2("crop(" + track.g() + ")");
            croppedTrack.L = track;
            croppedTrack.M = (int) startSample1;
            croppedTrack.N = (int) endSample1;

            g_2[] tracks1 = new g_2[] { croppedTrack };

            y7.a_2 linked3 = new y7.a_2(L.d_2.c(3, tracks1[0].g() + " + ", 0));
            linked3.L = tracks1;

            g_2 linked2 = tracks1[0];
            v_2 stsd12 = linked3.M;

            if (stsd12 == null) {
                stsd12 = new v_2();
                stsd12.m((C2.b) linked2.a0().h(F2.d_2.class).get(0));
                linked3.M = stsd12;
            } else {
                v_2 stsd2 = linked2.a0();
                E7.f_2 tempLog = y7.a_2.N;
                ByteArrayOutputStream maxLogDetail = new ByteArrayOutputStream();
                ByteArrayOutputStream format1 = new ByteArrayOutputStream();
                try {
                    stsd12.c(Channels.newChannel(maxLogDetail));
                    stsd2.c(Channels.newChannel(format1));
                } catch (IOException ex) {
                    tempLog.c(ex.getMessage());
                    stsd12 = null;
                }

                // A byte-for-byte equal serialization keeps stsd12 as it is. Only a difference
                // triggers the field-by-field merge of the first sample entry.
                if (stsd12 != null && !Arrays.equals(maxLogDetail.toByteArray(), format1.toByteArray())) {
                    C2.b entry1 = (F2.d_2) stsd12.h(F2.d_2.class).get(0);
                    C2.b entry2 = (F2.d_2) stsd2.h(F2.d_2.class).get(0);
                    F2.a_2 parent_ = null;
                    if (entry1.b().equals(entry2.b())) {
                        if (entry1 instanceof F2.f_2 && entry2 instanceof F2.f_2) {
                            F2.f_2 orgVisualSampleEntry = (F2.f_2) entry1;
                            F2.f_2 willVisualSampleEntry = (F2.f_2) entry2;
                            F2.f_2 resultVisualSampleEntry = new F2.f_2();
                            resultVisualSampleEntry.W = orgVisualSampleEntry.W;
                            // Each field is copied from the original entry and then compared with
                            // the other entry. The first mismatch stops the chain and leaves
                            // parent_ null.
                            if (resultVisualSampleEntry.W == willVisualSampleEntry.W) {
                                resultVisualSampleEntry.Z = orgVisualSampleEntry.Z;
                                resultVisualSampleEntry.a0 = orgVisualSampleEntry.a0;
                                if (resultVisualSampleEntry.a0 == willVisualSampleEntry.a0) {
                                    resultVisualSampleEntry.Y = orgVisualSampleEntry.Y;
                                    if (resultVisualSampleEntry.Y == willVisualSampleEntry.Y) {
                                        resultVisualSampleEntry.V = orgVisualSampleEntry.V;
                                        if (resultVisualSampleEntry.V == willVisualSampleEntry.V) {
                                            resultVisualSampleEntry.U = orgVisualSampleEntry.U;
                                            if (resultVisualSampleEntry.U == willVisualSampleEntry.U) {
                                                resultVisualSampleEntry.X = orgVisualSampleEntry.X;
                                                if (resultVisualSampleEntry.X == willVisualSampleEntry.X) {
                                                    resultVisualSampleEntry.W = orgVisualSampleEntry.W;
                                                    if (resultVisualSampleEntry.W == willVisualSampleEntry.W) {
                                                        parent_ = resultVisualSampleEntry;
                                                        List<C2.b> orgBoxes = orgVisualSampleEntry.j();
                                                        List<C2.b> entryBoxes = willVisualSampleEntry.j();
                                                        // Child boxes are paired by position. Equal ones are
                                                        // copied. Differing ones are merged only when both
                                                        // are B7.a_2, and any other differing pair is left
                                                        // out of the result. Lists of different sizes
                                                        // produce an entry with no children.
                                                        if (orgBoxes.size() == entryBoxes.size()) {
                                                            Iterator<C2.b> orgBoxesIter = orgBoxes.iterator();
                                                            Iterator<C2.b> entryBoxesIter = entryBoxes.iterator();
                                                            while (orgBoxesIter.hasNext()) {
                                                                C2.b orgBox = orgBoxesIter.next();
                                                                C2.b entryBox = entryBoxesIter.next();
                                                                // compare the serialized boxes
                                                                ByteArrayOutputStream result1 = new ByteArrayOutputStream();
                                                                ByteArrayOutputStream result2 = new ByteArrayOutputStream();
                                                                try {
                                                                    orgBox.c(Channels.newChannel(result1));
                                                                    entryBox.c(Channels.newChannel(result2));
                                                                } catch (final IOException ex) {
                                                                    tempLog.d(ex.getMessage());
                                                                    parent_ = null;
                                                                    break;
                                                                }

                                                                if (Arrays.equals(result1.toByteArray(), result2.toByteArray())) {
                                                                    resultVisualSampleEntry.m(orgBox);
                                                                } else {
                                                                    if (orgBox instanceof B7.a_2 && entryBox instanceof B7.a_2) {
                                                                        B7.a_2 schi = (B7.a_2) orgBox;
                                                                        D.f_2.d(t9.a_2.b(B7.a_2.Z, schi, schi));
                                                                        C7.b schiData = schi.W;
                                                                        B7.a_2 willSchi = (B7.a_2) entryBox;
                                                                        D.f_2.d(t9.a_2.b(B7.a_2.Z, willSchi, willSchi));
                                                                        C7.h_2 mergedBox = y7.a_2.a(schiData, willSchi.W);
                                                                        D.f_2.d(t9.a_2.c(B7.a_2.a0, schi, schi, mergedBox));
                                                                        schi.W = mergedBox;
                                                                        resultVisualSampleEntry.m(orgBox);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    } else {
                                                        tempLog.c("horizontal resolution differs");
                                                    }
                                                } else {
                                                    tempLog.c("vert resolution differs");
                                                }
                                            } else {
                                                tempLog.c("width differs");
                                            }
                                        } else {
                                            tempLog.c("height differs");
                                        }
                                    } else {
                                        tempLog.c("frame count differs");
                                    }
                                } else {
                                    tempLog.c("Depth differs");
                                }
                            } else {
                                tempLog.c("Horizontal Resolution differs");
                            }
                        } else if (entry1 instanceof F2.c_2 && entry2 instanceof F2.c_2) {
                            F2.c_2 orgAudioSampleEntry = (F2.c_2) entry1;
                            F2.c_2 willAudioSampleEntry = (F2.c_2) entry2;
                            F2.c_2 resultAudioSampleEntry = new F2.c_2(willAudioSampleEntry.R);

                            resultAudioSampleEntry.c0 = orgAudioSampleEntry.c0;
                            // Some mismatches in this chain are logged and some are not. In every
                            // case parent_ stays null and the IOException below follows.
                            if (resultAudioSampleEntry.c0 == willAudioSampleEntry.c0) {
                                resultAudioSampleEntry.b0 = orgAudioSampleEntry.b0;
                                if (resultAudioSampleEntry.b0 == willAudioSampleEntry.b0) {
                                    resultAudioSampleEntry.d0 = orgAudioSampleEntry.d0;
                                    if (resultAudioSampleEntry.d0 == willAudioSampleEntry.d0) {
                                        resultAudioSampleEntry.U = orgAudioSampleEntry.U;
                                        if (resultAudioSampleEntry.U == willAudioSampleEntry.U) {
                                            resultAudioSampleEntry.Z = orgAudioSampleEntry.Z;
                                            if (resultAudioSampleEntry.Z == willAudioSampleEntry.Z) {
                                                resultAudioSampleEntry.Y = orgAudioSampleEntry.Y;
                                                if (resultAudioSampleEntry.Y == willAudioSampleEntry.Y) {
                                                    resultAudioSampleEntry.W = orgAudioSampleEntry.W;
                                                    if (resultAudioSampleEntry.W == willAudioSampleEntry.W) {
                                                        resultAudioSampleEntry.V = orgAudioSampleEntry.V;
                                                        if (resultAudioSampleEntry.V == willAudioSampleEntry.V) {
                                                            resultAudioSampleEntry.a0 = orgAudioSampleEntry.a0;
                                                            if (resultAudioSampleEntry.a0 == willAudioSampleEntry.a0) {
                                                                resultAudioSampleEntry.X = orgAudioSampleEntry.X;
                                                                if (resultAudioSampleEntry.X == willAudioSampleEntry.X) {
                                                                    resultAudioSampleEntry.g0 = orgAudioSampleEntry.g0;
                                                                    if (Arrays.equals(resultAudioSampleEntry.g0, willAudioSampleEntry.g0)) {
                                                                        parent_ = resultAudioSampleEntry;
                                                                        List<C2.b> orgBoxes = orgAudioSampleEntry.j();
                                                                        List<C2.b> entryBoxes = willAudioSampleEntry.j();
                                                                        if (orgBoxes.size() == entryBoxes.size()) {
                                                                            Iterator<C2.b> orgBoxesIter = orgBoxes.iterator();
                                                                            Iterator<C2.b> entryBoxesIter = entryBoxes.iterator();
                                                                            while (orgBoxesIter.hasNext()) {
                                                                                C2.b orgBox = orgBoxesIter.next();
                                                                                C2.b entryBox = entryBoxesIter.next();
                                                                                // compare the serialized boxes
                                                                                ByteArrayOutputStream result1 = new ByteArrayOutputStream();
                                                                                ByteArrayOutputStream result2 = new ByteArrayOutputStream();
                                                                                try {
                                                                                    orgBox.c(Channels.newChannel(result1));
                                                                                    entryBox.c(Channels.newChannel(result2));
                                                                                } catch (final IOException ex2) {
                                                                                    tempLog.d(ex2.getMessage());
                                                                                    parent_ = null;
                                                                                    break;
                                                                                }

                                                                                if (Arrays.equals(result1.toByteArray(), result2.toByteArray())) {
                                                                                    resultAudioSampleEntry.m(orgBox);
                                                                                } else {
                                                                                    // Only a pair of esds boxes is merged when they
                                                                                    // differ. Other differing child boxes are not added.
                                                                                    if ("esds".equals(orgBox.b()) && "esds".equals(entryBox.b())) {
                                                                                        B7.a_2 esds = (B7.b) orgBox;
                                                                                        B7.a_2 esds2 = (B7.b) entryBox;
                                                                                        D.f_2.d(t9.a_2.b(B7.b.c0, esds, esds));
                                                                                        D.f_2.d(t9.a_2.b(B7.a_2.Z, esds, esds));
                                                                                        C7.h_2 schiData = (C7.h_2) esds.W;

                                                                                        t9.b esdsJoinPoint = t9.a_2.b(B7.b.c0, esds2, esds2);
                                                                                        u7.g_2.a();
                                                                                        u7.g_2.b(esdsJoinPoint);
                                                                                        D.f_2.d(t9.a_2.b(B7.a_2.Z, esds2, esds2));
                                                                                        C7.h_2 mergedBox = y7.a_2.a(schiData, (C7.h_2) esds2.W);
                                                                                        D.f_2.d(t9.a_2.c(B7.a_2.a0, esds, esds, mergedBox));
                                                                                        esds.W = mergedBox;

                                                                                        resultAudioSampleEntry.m(orgBox);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            } else {
                                                tempLog.c("ChannelCount differ");
                                            }
                                        }
                                    } else {
                                        tempLog.c("BytesPerSample differ");
                                    }
                                }
                            } else {
                                tempLog.c("BytesPerFrame differ");
                            }
                        }
                    }
                    // Null here means the entries could not be merged, or serializing a child box
                    // failed.
                    if (parent_ == null) {
                        String closeToken = "Cannot merge " + stsd12.h(F2.d_2.class).get(0) + " and " + stsd2.h(F2.d_2.class).get(0);
                        throw new IOException(closeToken);
                    }
                    // The merged stsd holds exactly one sample entry, the merged one.
                    List list = Collections.singletonList(parent_);
                    stsd12.O = new ArrayList<>(list);
                    stsd12.K = d_2.P;
                    stsd12.J = null;
                }
                linked3.M = stsd12;
            }
            movie.a(linked3);
        }

        Date date = new Date();

        String tempString = "TRIMMED_";
        SimpleDateFormat dfLocale = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
        String format = dfLocale.format(date);
        String temp2 = format + getFileExtension(src);
        String temp1 = tempString + temp2;

        // The name has one-second resolution, so two trims in the same second resolve to the same
        // file. The FileOutputStream below then truncates and overwrites it.
        File resultFile = new File(dst, temp1);
        if (!resultFile.exists()) {
            resultFile.createNewFile();
        }

        long start1 = System.currentTimeMillis();
        d_2 out = new w7.a_2().a(movie);
        long start2 = System.currentTimeMillis();
        FileOutputStream outputStream = new FileOutputStream(resultFile);
        FileChannel fc = outputStream.getChannel();
        out.r(fc);
        // The channel is closed before its stream, so all data is flushed before the size and
        // timing logs.
        fc.close();
        outputStream.close();
        long start3 = System.currentTimeMillis();
        PrintStream printStream = System.err;
        printStream.println("Building IsoFile took : " + (start2 - start1) + "ms");
        long writeTime = start3 - start2;
        printStream.println("Writing IsoFile took  : " + writeTime + "ms");
        long outputLength = new File(String.format("output-%f-%f.mp4", startTime, endTime)).length();
        printStream.println("Writing IsoFile speed : " +
                (writeTime > 0 ? outputLength / writeTime / 1000 : 0) + "MB/s");
        return resultFile;
    }  
  

     public static File trimVideo(Context context, File src, File dst, int start_time, int end_time) throws IOException {
        String fileNamePrefix = "Video_";
        String calName = "" + Calendar.getInstance().getTimeInMillis();
        fileNamePrefix = fileNamePrefix + calName;
        File outputFile = File.createTempFile(fileNamePrefix, getFileExtension(src), context.getExternalFilesDir(Environment.DIRECTORY_MOVIES));
        Log.d("VideoUploadLog_trimVideoFunction","Start");

        a_2 params = null;

        // The factor of 1000 gives these values the same unit as the microsecond duration
        // convertVideo puts in params.d. For example start_time 1500 becomes 1,500,000. Inputs
        // above 2,147,483 overflow int.
        int s_t  = (start_time)*1000;
        int e_t = (end_time)*1000;

        MediaExtractor videoExtractor = null;

        params = new a_2();

        params.a = src; // source input file
        params.b = outputFile;  //outputFile
        params.c = (int)s_t; //start_time
        params.d = (int)e_t; // end_time

        videoExtractor = new MediaExtractor();
        videoExtractor.setDataSource(src.getAbsolutePath());

        int videoTrackIndex = b.b(videoExtractor, false);
        MediaFormat format = videoExtractor.getTrackFormat(videoTrackIndex);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(src.getAbsolutePath());
        String tempValue = null;

        params.e = format.getInteger(MediaFormat.KEY_WIDTH);// width;
        params.f = format.getInteger(MediaFormat.KEY_HEIGHT);// height;
        // Unlike convertVideo, the bitrate is passed through without a cap, and stays -1 when
        // unknown.
        int BitRate = (tempValue = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)) == null ? -1 :  Integer.parseInt(tempValue);


        // The frame rate is copied only when the format reports it; otherwise params.g is not set
        // here.
        if (format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
            params.g = format.getInteger(MediaFormat.KEY_FRAME_RATE);
        }

        params.h = BitRate; //bitRate
        // Released before b.a runs, after everything needed has been copied into params.
        retriever.release();
        videoExtractor.release();
        Log.d("VideoUploadLog_ConvertVideo-start","Startstart_time"+start_time+"end_time"+end_time);
        b.a(params);

        Log.d("VideoUploadLog_ConvertVideo-End","End");
        Log.d("myphoto", outputFile.getAbsolutePath());
        return outputFile;
    }

}
