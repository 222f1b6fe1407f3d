// Stand-in for mobile-ffmpeg's com.arthenica.mobileffmpeg.Statistics (the library is not served):
// one progress reading of the `ffmpeg` run by FFmpeg.
package com.arthenica.mobileffmpeg;

public class Statistics {

    private final int time;

    Statistics(int time) {
        this.time = time;
    }

    /** Encoded output time in milliseconds. */
    public int getTime() {
        return time;
    }
}
