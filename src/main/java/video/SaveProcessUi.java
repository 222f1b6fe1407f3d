/*
 * Lets the export code drive the save screen: it writes progress to the activity's label and seek
 * bar, shows short toasts, and hands the finished file to ShareActivity.
 */
package video;

import android.content.Intent;
import android.widget.Toast;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.AnimatedVideoSaveProcessActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.ShareActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;

public class SaveProcessUi {

    public final AnimatedVideoSaveProcessActivity activity;

    public SaveProcessUi(AnimatedVideoSaveProcessActivity animatedVideoSaveProcessActivity) {
        this.activity = animatedVideoSaveProcessActivity;
    }

    /**
     * The path is scanned before ShareActivity opens, and postJustSaved is set before it starts.
     * finish() removes the save screen, so Back does not return to it.
     */
    public final void shareFile(String path) {
        AppUtil.scanFile(this.activity, path);
        Intent intent = new Intent(this.activity, ShareActivity.class);
        intent.putExtra(AllConstants.FILEPATH, path);
        intent.putExtra(AllConstants.CHECK_VIDEO, true);
        DorroRixApplication.postJustSaved = true;
        this.activity.startActivity(intent);
        this.activity.finish();
    }

    /**
     * Touches views, so it must run on the UI thread; FrameRenderTask calls it from run, which is
     * posted to the layout view. Example: 50 shows "50%" and sets the seek bar to 50.
     */
    public final void updateProgress(int progress) {
        activity.tvProgress.setText(progress + "%");
        activity.sbProgress.setProgress(progress);
    }

    public final void showToast(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

}
