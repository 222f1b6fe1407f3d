/*
 * Runnable whose only job is to post a FrameRenderTask onto the exporter's layout view, so the
 * frame is drawn on that view's UI thread.
 */
package video;

import media.AnimatedVideoExporter;

public final class FramePostTask implements Runnable {
    public final AnimatedVideoExporter.ExportThread state;
    public final float totalFrames;

    /**
     * totalFrames is passed on as FrameRenderTask's totalFrames, which divides the progress.
     */
    public FramePostTask(AnimatedVideoExporter.ExportThread exportThread, float totalFrames) {
        this.state = exportThread;
        this.totalFrames = totalFrames;
    }

    @Override
    public void run() {
        AnimatedVideoExporter.layoutView.post(new FrameRenderTask(this.state, this.totalFrames));
    }
}
