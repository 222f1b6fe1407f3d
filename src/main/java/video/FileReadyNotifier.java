/*
 * Runnable that, only when a save UI is registered in AnimatedVideoExporter.encoder, passes the
 * export's output path to the owner's deleteLegacyFile and shows the export's status message as a
 * toast; with no UI registered it does nothing.
 */
package video;


import media.AnimatedVideoExporter;

public final class FileReadyNotifier implements Runnable {
    public final AnimatedVideoExporter owner;
    public final AnimatedVideoExporter.ExportThread state;

    public FileReadyNotifier(AnimatedVideoExporter animatedVideoExporter, AnimatedVideoExporter.ExportThread exportThread) {
        this.owner = animatedVideoExporter;
        this.state = exportThread;
    }

    @Override
    public final void run() {
        if (AnimatedVideoExporter.encoder != null) {
            owner.deleteLegacyFile(state.outputFile.getPath());
            AnimatedVideoExporter.encoder.showToast(state.statusMessage);
        }
    }
}
