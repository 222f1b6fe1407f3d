package media;

import org.bytedeco.ffmpeg.avcodec.AVCodecContext;
import org.bytedeco.ffmpeg.avcodec.AVPacket;
import org.bytedeco.ffmpeg.avformat.AVFormatContext;
import org.bytedeco.ffmpeg.avformat.AVStream;
import org.bytedeco.ffmpeg.global.avcodec;
import org.bytedeco.ffmpeg.global.avutil;
import org.bytedeco.javacv.FFmpegFrameGrabber;
import org.bytedeco.javacv.Frame;
import org.bytedeco.javacv.FrameGrabber;

import java.io.InputStream;

/**
 * Reads the music of an animated-video export from a stream, for AnimatedVideoExporter to seek and
 * copy into the recorder. JavaCV's FFmpegFrameGrabber does the demuxing and decoding; this class
 * exposes the parts the exporter works with directly: the format context, the audio codec context
 * (its bit rate), the packets and the position of the last frame read.
 */
public class StreamFrameGrabber extends BaseGrabber {

    private final FFmpegFrameGrabber grabber;
    public AVFormatContext formatContext;
    public AVCodecContext audioCodecContext;
    public AVCodecContext videoCodecContext;
    public AVPacket audioPacket;
    public AVPacket audioPackets;
    private AVPacket packet;
    public boolean endOfStream;

    public StreamFrameGrabber(InputStream inputStream) {
        grabber = new FFmpegFrameGrabber(inputStream);
    }

    public void start() throws GrabberException {
        try {
            grabber.start();
        } catch (FrameGrabber.Exception e) {
            throw new GrabberException(e.getMessage(), e);
        }
        formatContext = grabber.getFormatContext();
        packet = avcodec.av_packet_alloc();
        audioPacket = avcodec.av_packet_alloc();
        audioPackets = audioPacket;
        for (int i = 0; i < formatContext.nb_streams(); i++) {
            AVStream stream = formatContext.streams(i);
            if (stream.codecpar().codec_type() == avutil.AVMEDIA_TYPE_AUDIO && audioCodecContext == null) {
                audioIndex = i;
                audioCodecContext = avcodec.avcodec_alloc_context3(null);
                avcodec.avcodec_parameters_to_context(audioCodecContext, stream.codecpar());
            }
        }
    }

    /** The audio's sample rate. */
    public int getSampleRate() {
        return grabber.getSampleRate();
    }

    /** The audio's channel count. */
    public int getAudioChannels() {
        return grabber.getAudioChannels();
    }

    public AVPacket getPacket() {
        return packet;
    }

    /** The next frame, or null at the end of the stream; timestamp becomes its position in µs. */
    public Frame readFrame(boolean doAudio, boolean doVideo, boolean doProcessing, boolean keyFrames) throws GrabberException {
        try {
            Frame frame = grabber.grabFrame(doAudio, doVideo, doProcessing, keyFrames);
            timestamp = grabber.getTimestamp();
            endOfStream = frame == null;
            return frame;
        } catch (FrameGrabber.Exception e) {
            throw new GrabberException(e.getMessage(), e);
        }
    }

    @Override
    public void releaseResources() {
        try {
            grabber.release();
        } catch (FrameGrabber.Exception ignored) {
        }
        if (audioCodecContext != null) {
            avcodec.avcodec_free_context(audioCodecContext);
            audioCodecContext = null;
        }
        if (packet != null) {
            avcodec.av_packet_free(packet);
            avcodec.av_packet_free(audioPacket);
            packet = audioPacket = audioPackets = null;
        }
    }
}
