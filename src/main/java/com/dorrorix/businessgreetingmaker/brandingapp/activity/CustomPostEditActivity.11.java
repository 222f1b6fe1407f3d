package com.dorrorix.businessgreetingmaker.brandingapp.activity;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import com.dorrorix.businessgreetingmaker.R;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.AutoFitTextRel;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.StickerView;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CustomPostEditActivity extends BaseActivity implements
        AutoFitTextRel.TouchEventListener,
        StickerView.TouchEventListener,
        View.OnClickListener,
        SeekBar.OnSeekBarChangeListener {

    /**
     * Each executor has a single thread, so tasks of one kind run one at a time in the order they
     * were submitted.
     */
    private final ExecutorService executorAddStickerTextService = Executors.newSingleThreadExecutor();
    private final ExecutorService executorSaveOnlyPhotoService = Executors.newSingleThreadExecutor();
    private final ExecutorService executorUrlToBitmap = Executors.newSingleThreadExecutor();
    private AutoFitTextRel autofitTextRel;
    private StickerView stickerView;
    private int progress;
    private int shadowProgress = 0;
    private float letterSpacing = 0, lineSpacing = 0;
    private boolean isDownload = false;
    private LinearLayout llTextControlLayout;
    private LinearLayout llStickerControlLayout;
    private RelativeLayout rlSticker;
    private Dialog dialogSavedProcess, dialogLoading;

    @Override
    public void onDelete() {
        // This removes only the currently referenced views. The fields stay set, so a repeat call
        // has no further effect.
        if (autofitTextRel != null) {
            rlSticker.removeView(autofitTextRel);
        }

        if (stickerView != null) {
            rlSticker.removeView(stickerView);
        }

        if (llTextControlLayout.getVisibility() == View.VISIBLE) {
            llTextControlLayout.setVisibility(View.GONE);
        }

        if (llStickerControlLayout.getVisibility() == View.VISIBLE) {
            llStickerControlLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // shutdown lets queued tasks finish but rejects new ones.
        if (executorAddStickerTextService != null) {
            executorAddStickerTextService.shutdown();
        }

        if (executorSaveOnlyPhotoService != null) {
            executorSaveOnlyPhotoService.shutdown();
        }

        if (executorUrlToBitmap != null) {
            executorUrlToBitmap.shutdown();
        }

        // Showing dialogs are dismissed before super.onDestroy so their windows do not outlive the
        // activity.
        if (dialogSavedProcess != null && dialogSavedProcess.isShowing()) {
            dialogSavedProcess.dismiss();
        }

        if (dialogLoading != null && dialogLoading.isShowing()) {
            dialogLoading.dismiss();
        }

        super.onDestroy();
    }

    @Override
    public void onDoubleTap() {
        doubleTabPress();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.textOfOpacity:
                updateOpacity(progress);
                break;
            case R.id.textOfShadow:
                this.progress = progress;
                // This bar drives text alpha, not shadow, and its last value is kept in progress.
                // Only text views with their border showing, meaning the selected ones, change.
                for (int i = 0; i < rlSticker.getChildCount(); i++) {
                    View v = rlSticker.getChildAt(i);
                    if (v instanceof AutoFitTextRel && ((AutoFitTextRel) v).getBorderVisibility()) {
                        ((AutoFitTextRel) v).setTextAlpha(progress);
                    }
                }
                break;
            case R.id.textOfShadowInx:
                for (int i = 0; i < rlSticker.getChildCount(); i++) {
                    View v = rlSticker.getChildAt(i);
                    if (v instanceof AutoFitTextRel && ((AutoFitTextRel) v).getBorderVisibility()) {
                        ((AutoFitTextRel) v).setTextShadowProg(progress);
                        // This is set only when a bordered text view exists, so sliding with
                        // nothing selected leaves the stored value unchanged.
                        shadowProgress = progress;
                    }
                }
                break;
            case R.id.letterSpaceText:
                // The integer division runs before the float widening, so progress 10 gives 3.0,
                // not 3.33. Spacing moves in whole steps, one per three bar units.
                letterSpacing = progress / 3;
                setLetterSpacing();
                break;
            case R.id.lineSpaceText:
                // Again integer division: progress 7 gives 3.0, so line spacing moves one step per
                // two bar units.
                lineSpacing = progress / 2;
                setLineSpacing();
                break;
            case R.id.textOfShadowOpacity:
                for (int i = 0; i < rlSticker.getChildCount(); i++) {
                    View v = rlSticker.getChildAt(i);
                    if (v instanceof AutoFitTextRel && ((AutoFitTextRel) v).getBorderVisibility()) {
                        ((AutoFitTextRel) v).setTextShadowOpacity(progress);
                    }
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Export automatically after returning from the premium screen if a download was pending
        if (DorroRixPremiumActivity.isAutoSave) {
            if (isDownload) {
                dialogLoading();
                callApiToExportImage();
            }
            // The static flag is cleared even when no download was pending, so a later resume
            // cannot trigger an export.
            DorroRixPremiumActivity.isAutoSave = false;
        }
    }

    @Override
    public void onRotateDown(View view) {
        // Rotate, scale and drag gestures share the same touch handlers, so each marks the view
        // with a border the same way.
        touchDown(view, AllConstants.VIEW_BORDER);
    }

    @Override
    public void onRotateMove(View view) {
        touchMove(view);
    }

    @Override
    public void onRotateUp(View view) {
        touchUp(view);
    }

    @Override
    public void onScaleDown(View view) {
        touchDown(view, AllConstants.VIEW_BORDER);
    }

    @Override
    public void onScaleMove(View view) {
        touchMove(view);
    }

    @Override
    public void onScaleUp(View view) {
        touchUp(view);
    }

    @Override
    public void onTouchDown(View view) {
        touchDown(view, AllConstants.VIEW_BORDER);
    }

    @Override
    public void onTouchMove(View view) {
        touchMove(view);
    }

    @Override
    public void onTouchUp(View view) {
        touchUp(view);
    }

    /**
     * This clears the selection, so later control changes and onDelete act on no text or sticker.
     */
    public void outSideTouchMethod() {
        removeImageViewControl();

        llTextControlLayout.setVisibility(View.GONE);
        llStickerControlLayout.setVisibility(View.GONE);

        if (stickerView != null) {
            stickerView = null;
        }

        if (autofitTextRel != null) {
            autofitTextRel = null;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
