package video;

import media.AnimatedVideoExporter;

public final class FramePostTask implements Runnable {
    public final AnimatedVideoExporter.ExportThread state;
    public final float scale;

    /**
     * The value stored as scale is passed on as FrameRenderTask's totalFrames, which divides the
     * progress.
     */
    public FramePostTask(AnimatedVideoExporter.ExportThread exportThread, float f) {
        this.state = exportThread;
        this.scale = f;
    }

    @Override
    public void run() {
        AnimatedVideoExporter.layoutView.post(new FrameRenderTask(this.state, this.scale));
    }
}
