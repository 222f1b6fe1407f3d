// Stand-in for mobile-ffmpeg's com.arthenica.mobileffmpeg.StatisticsCallback (the library is not
// served): receives each progress reading of the `ffmpeg` run by FFmpeg.
package com.arthenica.mobileffmpeg;

public interface StatisticsCallback {
    void apply(Statistics statistics);
}
