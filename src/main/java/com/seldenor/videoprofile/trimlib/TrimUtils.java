/*
 * Shrinks and cuts video files on Android, using the platform media classes and the mp4parser
 * library. convertVideo and trimVideo both read the source's video track format and bitrate, fill
 * an a_2 object with the source file, a temp output file in the app's external Movies directory, a
 * time range, size, frame rate and bitrate, and then hand it to b.a. convertVideo picks a smaller
 * size and bitrate by resolution tier, while trimVideo keeps the source size and uses the caller's
 * start and end. trim crops every track with mp4parser, first moving the start back to a sync
 * sample through correctTimeToSyncSample, and writes a new MP4 into a given directory.
 * getFileExtension gives all three their output suffix.
 */
package com.seldenor.videoprofile.trimlib;

import android.content.Context;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.util.Log;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;
import com.googlecode.mp4parser.authoring.tracks.CroppedTrack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import u9.a_2;
import u9.b;

public class TrimUtils {
	
    public static File convertVideo(Context context, File inputFile, File outFile) throws IOException {
        String fileNamePrefix = "CONVERT_";
        String fileNameSuffix = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        // A source without a dot in its name gives an empty suffix, so the temp file gets no
        // extension; if getExternalFilesDir returns null, createTempFile falls back to the system
        // temp directory.
        File outputFile = File.createTempFile(fileNamePrefix + fileNameSuffix, getFileExtension(inputFile), context.getExternalFilesDir(Environment.DIRECTORY_MOVIES));

        a_2 params = null;
        MediaExtractor extractor = new MediaExtractor();

        try {
            extractor.setDataSource(inputFile.getAbsolutePath());
        } catch (IOException e) {
            // The IOException is only printed, not rethrown, so the method carries on to read the
            // track format.
            e.printStackTrace();
        }

        // The index from b.b selects the track whose format supplies width, height, frame rate and
        // duration below.
        int trackIndex = b.b(extractor, false);
        MediaFormat format = extractor.getTrackFormat(trackIndex);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(inputFile.getAbsolutePath());
        int original_width = format.getInteger(MediaFormat.KEY_WIDTH);
        int original_height = format.getInteger("height");
        String tempBitRate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
        // A missing bitrate entry becomes -1 rather than an exception.
        int original_BitRate = (tempBitRate == null) ? -1 : Integer.parseInt(tempBitRate);
        int frameRate = format.getInteger(MediaFormat.KEY_FRAME_RATE);
        Log.d("VideoUploadLog_ConvertVideo_MediaExtractor", "originalFrameRate::" + frameRate);
        Log.d("VideoUploadLog_ConvertVideo_MediaExtractor", "originalBitRate::" + original_BitRate);
        // Caps the frame rate, so a 30 fps source is written at 15 fps, while 12 fps stays 12.
        if (frameRate > 15) {
            frameRate = 15;
        }
        Log.d("VideoUploadLog_ConvertVideo_MediaExtractor", "FrameRate:::" + frameRate);
        long duration = format.getLong(MediaFormat.KEY_DURATION);
        retriever.release();
        extractor.release();
        int limited_BitRate = original_BitRate;
        // The capped value is used only in the nonzero test before the bitrate is scaled; the
        // scaling itself starts from original_BitRate.
        if (limited_BitRate > 900000) {
            limited_BitRate = 900000;
        }
        Log.d("VideoUploadLog_ConvertVideo_MediaExtractor", "originalBitRate::" + limited_BitRate);
        Log.d("VideoUploadLog_ConvertVideo_MediaExtractor", "original_width" + original_width);
        Log.d("VideoUploadLog_ConvertVideo_MediaExtractor", "original_height" + original_height);

        int result_width = 0, result_height = 0, result_BitRate = 0;

        Log.d("VideoUploadLog_compression_ratio", "resolution:::-3");
        int C_count; // check the video resolution
        // Tiers go by whichever side is larger: 1920x1080 gives 5, 1280x720 gives 4 because 1280
        // is not above 1280, and 480x360 gives 1.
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


        int screenres = 3;
        int select_comp = 0;
        // With screenres fixed at 3, select_comp is 3 for tiers 4 and 5 and C_count - 1 for tiers
        // 1 to 3.
        if (screenres < C_count) {
            select_comp =  screenres;
        } else {
            select_comp =  (C_count - 1);
        }
        Log.d("VideoUploadLog_compression_count2", "C_count:::-" + C_count + "select_comp:::-" + select_comp);

        // Scaling runs only when select_comp differs from C_count - 1, which with screenres at 3
        // happens for tier 5 alone: 1920x1080 gets select_comp 3 and scales, while 1280x720 gets
        // select_comp 3 = C_count - 1 and keeps its size.
        if (select_comp != (C_count - 1)) {
            Log.d("VideoUploadLog_compression_count3", "C_count:::-" + C_count + "select_comp:::-" + select_comp);
            float max_size = (float) 1280;
            int target_bit_rate = 2500000;
            // Each select_comp maps to a limit for the longer side and a bitrate ceiling; 3 lands
            // in default, with 1280 and 2,500,000.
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
            // The longer side fixes the scale, so the result fits within max_size on both axes
            // while keeping the aspect ratio.
            float maximum = (original_width > original_height) ? original_width : original_height;
            // divide by original width or height and get scale
            float scale = max_size / maximum;
            Log.d("VideoUploadLog_ConvertVideo_scale", "" + scale);
            // round the scaled dimensions to even numbers
            result_width = Math.round((original_width * scale) / 2) * 2;
            // For 1920x1080 with max_size 1280, scale is 0.6667, so width rounds to 640*2 = 1280
            // and height to 360*2 = 720.
            result_height = Math.round((original_height * scale) / 2) * 2;
            Log.d("VideoUploadLog_ConvertVideo_MediaExtractor", "result_width" + result_width);
            Log.d("VideoUploadLog_ConvertVideo_MediaExtractor", "result_height" + result_height);
            if (limited_BitRate != 0) {
                // Dividing by a scale below 1 raises the figure, and the min then applies the tier
                // ceiling: 8,000,000 / 0.6667 is 12,000,000, cut to 2,500,000.
                result_BitRate = (int) (original_BitRate / scale);
                result_BitRate = Math.min(target_bit_rate, result_BitRate);
                // The product is only logged, and result_BitRate / 8 is integer division before
                // the multiply by the long duration.
                long find = (result_BitRate / 8) * duration / 1000;
                Log.d("MySeekLog", "Frame siwze " + find);
                // calculate the bitrate based on scale and target bitrate
            }
        }

        // Without scaling, the source width, height and bitrate pass through unchanged, including
        // a bitrate of -1 when the metadata lacked one.
        if (select_comp == (C_count - 1)) {
            result_BitRate = original_BitRate;
            Log.d("VideoUploadLog_selectedCompression", "Bitrate1::" + result_BitRate);
            Log.d("VideoUploadLog_selectedCompression", select_comp + "resultWid::" + original_width + "resultHeight::" + original_height);
            Log.d("VideoUploadLog_compression_count4", "count:::-" + C_count + "resultWid::" + original_width + "resultHeight::" + original_height);
            result_width = original_width;
            result_height = original_height;
        }

        Calendar calendarBefore = Calendar.getInstance();
        // The time taken before and after b.a gives the elapsed seconds logged at the end.
        long mBeforeTime = calendarBefore.getTimeInMillis();
        Date dateBefore = new Date(mBeforeTime);
        Log.d("VideoUploadLog_Compression_ConvertVideo", "Start" + dateBefore);

        Log.d("VideoUploadLog_selectedCompression", "Bitrate2::" + result_BitRate);
        Log.d("VideoUploadLog_selectedCompression", "Framerate::" + frameRate);


        // Each field of the parameter object is set before b.a reads it; the time range is added
        // after the source is reopened below.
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

        // The source is opened a second time only to read the duration for the range end;
        // "durationUs" is the same key as MediaFormat.KEY_DURATION.
        MediaFormat format1 = videoExtractor.getTrackFormat(b.b(videoExtractor, false));
        params.c = 0; //start_time
        // The cast to int keeps the microsecond value exact only up to Integer.MAX_VALUE, about 35
        // minutes 47 seconds.
        params.d = (int) format1.getLong("durationUs"); // end_time
        videoExtractor.release();

        // Runs synchronously here, so the End log and the elapsed seconds include this call.
        b.a(params);

        Calendar calendarAfter = Calendar.getInstance();
        long mAfterTime = calendarAfter.getTimeInMillis();
        Date dateAfter = new Date(mAfterTime);
        Log.d("VideoUploadLog_Compression_ConvertVideo", "End" + dateAfter);
        long diff = mAfterTime - mBeforeTime;
        long seconds = (diff / 1000);
        Log.d("VideoUploadLog_compression_ConvertTime", "" + seconds + " seconds");


        // Returns the temp file that was created at the start and placed in params.b.
        return outputFile;

    }
  
    /**
     * Returns the time in seconds of a sync sample near cutHere: the first one later than cutHere
     * when next is true, otherwise the one before it. With sync samples at 0, 2.0 and 4.0 seconds
     * and cutHere 3.1, it gives 2.0 for false and 4.0 for true. If no sync sample comes after
     * cutHere, the last one is returned either way, and an empty sync array makes that last index
     * -1 and throws. The binarySearch calls need getSyncSamples sorted ascending.
     */
    private static double correctTimeToSyncSample(Track track, double cutHere, boolean next) {
        double[] timeOfSyncSamples = new double[track.getSyncSamples().length];
        long currentSample = 0;
        double currentTime = 0;
        for (int i = 0; i < track.getSampleDurations().length; i++) {
            long delta = track.getSampleDurations()[i];
            if (Arrays.binarySearch(track.getSyncSamples(), currentSample + 1) >= 0) {
                // samples always start with 1 but we start with zero therefore +1
                timeOfSyncSamples[Arrays.binarySearch(track.getSyncSamples(), currentSample + 1)] = currentTime;
            }
            // Sample times add up as duration divided by the track timescale, so they are in
            // seconds.
            currentTime += (double) delta / (double) track.getTrackMetaData().getTimescale();
            currentSample++;

        }
        double previous = 0;
        for (double timeOfSyncSample : timeOfSyncSamples) {
            if (timeOfSyncSample > cutHere) {
                if (next) {
                    return timeOfSyncSample;
                } else {
                    // previous starts at 0, so a cut before the first sync sample snaps to time 0.
                    return previous;
                }
            }
            previous = timeOfSyncSample;
        }
        return timeOfSyncSamples[timeOfSyncSamples.length - 1];
    }
      
     /**
      * Returns the text from the last dot onward, dot included: "clip.mp4" gives ".mp4",
      * "a.tar.gz" gives ".gz", and a name without a dot gives "".
      */
     public static String getFileExtension(File file) {
        String fileName = file.getName();
        if (fileName.lastIndexOf(".") != -1)
            return fileName.substring(fileName.lastIndexOf("."));
        else return "";
    }

    public static File trim(File src, File dst, double startMs, double endMs) throws IOException {
        // startMs is the start cutting point in milliseconds.
        // endMs is the end cutting point in milliseconds.

        // parse the file into a movie with one track per trak box
        Movie movie = MovieCreator.build(new FileDataSourceImpl(src));

        // replace every track with its cropped version
        List<Track> tracks = movie.getTracks();
        // The loop below iterates the old list in tracks, so later changes to the movie's tracks do not
        // disturb it.
        movie.setTracks(new LinkedList<Track>());

        // Both cut points become seconds to match the sample times the loops build.
        double startTime = startMs / 1000.0;
        double endTime = endMs / 1000.0;
        for (Track track : tracks) {
            // Only the start is moved back to a sync sample, and the end stays as given; each
            // track with sync samples adjusts the already-adjusted startTime in turn, so several
            // such tracks can move it back more than once.
            if (track.getSyncSamples() != null) startTime = correctTimeToSyncSample(track, startTime, false);
        }

        for (Track track : tracks) {

            long currentSample = 0;
            double currentTime = 0;
            double lastTime = -1;
            long startSample1 = -1;
            long endSample1 = -1;

            for (int i = 0; i < track.getSampleDurations().length; i++) {
                long delta = track.getSampleDurations()[i];
                // startSample1 ends as the last sample starting at or before startTime; it stays
                // -1 only if startTime is negative, since the first sample starts at 0.
                if (currentTime > lastTime && currentTime <= startTime) {
                    // current sample is still before or at the cutting point
                    // and it is after the previous sample.
                    startSample1 = currentSample;
                }
                // endSample1 likewise ends as the last sample starting at or before endTime, so a
                // cut past the end selects the final sample.
                if (currentTime > lastTime && currentTime <= endTime) {
                    endSample1 = currentSample;
                }
                // Since lastTime trails currentTime, a sample that adds zero duration leaves the
                // next sample at the same time, and that sample is not chosen again.
                lastTime = currentTime;
                // Times accumulate as delta / timescale, in the same unit as startTime and endTime,
                // which are in seconds.
                currentTime += (double) delta / (double) track.getTrackMetaData().getTimescale();
                currentSample++;
            }

            // The cropped track keeps the original track's data and selects the range from
            // startSample1 to endSample1.
            CroppedTrack croppedTrack = new CroppedTrack(track, startSample1, endSample1);

            Track[] tracks1 = new Track[] { croppedTrack };

            AppendTrack linked3 = new AppendTrack(tracks1);
            movie.addTrack(linked3);
        }

        Date date = new Date();

        String tempString = "TRIMMED_";
        SimpleDateFormat dfLocale = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
        String format = dfLocale.format(date);
        String temp2 = format + getFileExtension(src);
        String temp1 = tempString + temp2;

        // The name depends only on the current second, so two trims within one second in the same
        // directory write to the same file, and an existing file is reused and overwritten.
        File resultFile = new File(dst, temp1);
        if (!resultFile.exists()) {
            resultFile.createNewFile();
        }

        long start1 = System.currentTimeMillis();
        Container out = new DefaultMp4Builder().build(movie);
        long start2 = System.currentTimeMillis();
        FileOutputStream outputStream = new FileOutputStream(resultFile);
        FileChannel fc = outputStream.getChannel();
        // The whole container is written through the channel before both handles are closed.
        out.writeContainer(fc);
        fc.close();
        outputStream.close();
        long start3 = System.currentTimeMillis();
        PrintStream printStream = System.err;
        printStream.println("Building IsoFile took : " + (start2 - start1) + "ms");
        long writeTime = start3 - start2;
        printStream.println("Writing IsoFile took  : " + writeTime + "ms");
        // The speed figure uses the length of the path built from startTime and endTime, resolved
        // against the working directory; the writeTime check avoids dividing by zero.
        long outputLength = new File(String.format("output-%f-%f.mp4", startTime, endTime)).length();
        printStream.println("Writing IsoFile speed : " +
                (writeTime > 0 ? outputLength / writeTime / 1000 : 0) + "MB/s");
        return resultFile;
    }  
  

     /**
      * Unlike convertVideo, the size and bitrate go to b.a unchanged from the source, and only the
      * time range comes from the caller.
      */
     public static File trimVideo(Context context, File src, File dst, int start_time, int end_time) throws IOException {
        String fileNamePrefix = "Video_";
        String calName = "" + Calendar.getInstance().getTimeInMillis();
        fileNamePrefix = fileNamePrefix + calName;
        File outputFile = File.createTempFile(fileNamePrefix, getFileExtension(src), context.getExternalFilesDir(Environment.DIRECTORY_MOVIES));
        Log.d("VideoUploadLog_trimVideoFunction","Start");

        a_2 params = null;

        // Both times are multiplied by 1000 in int arithmetic, so 5 becomes 5000; values above
        // 2,147,483 overflow.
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
        // As in convertVideo, a missing bitrate entry becomes -1.
        int BitRate = (tempValue = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)) == null ? -1 :  Integer.parseInt(tempValue);


        // The frame rate is copied only when the format has one; otherwise params.g is left
        // unassigned here.
        if (format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
            params.g = format.getInteger(MediaFormat.KEY_FRAME_RATE);
        }

        params.h = BitRate; //bitRate
        retriever.release();
        videoExtractor.release();
        Log.d("VideoUploadLog_ConvertVideo-start","Startstart_time"+start_time+"end_time"+end_time);
        // b.a runs before the return, and the result is the temp file given in params.b.
        b.a(params);

        Log.d("VideoUploadLog_ConvertVideo-End","End");
        Log.d("myphoto", outputFile.getAbsolutePath());
        return outputFile;
    }

}
