// Stand-in for mobile-ffmpeg's com.arthenica.mobileffmpeg.FFmpeg (the library is not served):
// hands the command to the machine's `ffmpeg` program (Debian's ffmpeg package) and returns its
// exit code; the progress lines it prints go to Config's statistics callback.
package com.arthenica.mobileffmpeg;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class FFmpeg {

    /** Runs ffmpeg with the given arguments, blocking until it ends; 0 means success. */
    public static int execute(String[] arguments) {
        List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        command.add("-nostdin");
        for (String argument : arguments) {
            command.add(argument);
        }
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            StringBuilder line = new StringBuilder();
            int c;
            while ((c = reader.read()) != -1) {
                if (c == '\r' || c == '\n') {
                    Config.readLine(line.toString());
                    line.setLength(0);
                } else {
                    line.append((char) c);
                }
            }
            Config.readLine(line.toString());
            return process.waitFor();
        } catch (IOException e) {
            return 1;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return 255;
        }
    }
}
