/*
 * Shows a full-width, untitled dialog with a transparent background from the dialog_update_exit
 * layout, which the user can leave only by pressing btnOk. That press dismisses the dialog and
 * then calls onOkClick on the listener given to the two-argument constructor.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.appUtils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dorrorix.businessgreetingmaker.R;

import java.util.Objects;

public class DialogExit extends DialogFragment {

    public static final String TAG = DialogExit.class.getSimpleName();
    Activity activity;
    Dialog dialog ;
    OnNoInternetListener onNoInternetListener ;

    /**
     * The fragment framework needs a public no-argument constructor to recreate the fragment. With
     * this one the listener stays null, so an OK press only logs the caught exception.
     */
    public DialogExit() {
    }

    public DialogExit(Activity activity, OnNoInternetListener onNoInternetListener) {
        this.activity = activity;
        this.onNoInternetListener = onNoInternetListener ;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature has to run before setContentView below, because Android rejects window
        // feature requests once content has been added.
        Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_update_exit);
        dialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(false);
        // Neither back nor an outside tap closes this dialog, so btnOk is the only way out. The
        // fragment's own flag is set too, or DialogFragment resets the dialog to cancelable.
        dialog.setCancelable(false);
        setCancelable(false);
        dialog.findViewById(R.id.btnOk).setOnClickListener(v-> {
            // Dismissing first means the dialog closes even if onOkClick throws. Any exception
            // from the callback, including one from a null listener, is only logged.
            dialog.dismiss();
            try {
                onNoInternetListener.onOkClick();
            } catch (Exception e) {
                Log.e(TAG, "Exception onCreateDialog: " + e.getLocalizedMessage());
            }
        });
        return dialog;
    }
}
