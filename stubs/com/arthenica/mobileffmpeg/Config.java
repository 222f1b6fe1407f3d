// Stand-in for mobile-ffmpeg's com.arthenica.mobileffmpeg.Config (the library is not served):
// keeps the statistics callback and hands it each progress reading from the `ffmpeg` run by FFmpeg.
package com.arthenica.mobileffmpeg;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Config {

    public static final int RETURN_CODE_SUCCESS = 0;

    private static final Pattern TIME = Pattern.compile("time=\\s*(-?)(\\d+):(\\d+):(\\d+)\\.(\\d+)");

    private static StatisticsCallback statisticsCallback;

    public static void enableStatisticsCallback(StatisticsCallback callback) {
        statisticsCallback = callback;
    }

    /** Nothing is kept between runs: each reading is handed on as it is read. */
    public static void resetStatistics() {
    }

    /** Reads one progress line of ffmpeg ("frame=  25 ... time=00:00:01.00 ...") and hands it on. */
    static void readLine(String line) {
        Matcher time = TIME.matcher(line);
        if (!time.find() || !time.group(1).isEmpty()) {
            return;
        }
        String fraction = (time.group(5) + "00").substring(0, 3);
        long millis = ((Long.parseLong(time.group(2)) * 60 + Long.parseLong(time.group(3))) * 60
                + Long.parseLong(time.group(4))) * 1000 + Long.parseLong(fraction);
        StatisticsCallback callback = statisticsCallback;
        if (callback != null) {
            try {
                callback.apply(new Statistics((int) millis));
            } catch (RuntimeException ignored) {
                // a failing progress display does not stop the encoding
            }
        }
    }
}
