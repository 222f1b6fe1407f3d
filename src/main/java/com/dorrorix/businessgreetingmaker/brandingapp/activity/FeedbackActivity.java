/*
 * Lets the user type feedback, send it to the server and see the outcome. onCreate builds
 * apiInterface and only then calls initView, so the submit listener always finds the client set.
 * initView binds the views, keeps a live character counter, and wires submit and back. submitData
 * checks connectivity and non-empty text, swaps the submit button for the progress bar and
 * enqueues getUserFeedback. Its callback either opens the success dialog from dialogFeedbackSubmit
 * or brings the button back and shows a toast.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.DialogExit;
import com.dorrorix.businessgreetingmaker.brandingapp.model.ResponseModel;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIClient;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIInterface;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackActivity extends BaseActivity {

        private APIInterface apiInterface;
        /**
         * View fields bound in initView. While a request is pending, btnSubmit and
         * pbFeedbackResult are toggled so that only one of the two is visible.
         */
        CardView btnSubmit;
        ProgressBar pbFeedbackResult;
        AppCompatEditText etFeedbackText;
        AppCompatTextView tvTextCounter;

        /**
         * Builds the result dialog on the dialog_exit layout, sets the success icon and title, and
         * uses msg as the body text. It relabels the two text buttons as dismiss and done.
         */
        private void dialogFeedbackSubmit(String msg) {
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.dialog_exit);

            Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // With both flags off, neither an outside touch nor the back key closes the dialog, so
            // only the listeners below can close it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);

            AppCompatImageView ivIcon = dialog.findViewById(R.id.iVIcon);
            AppCompatTextView tvTitle = dialog.findViewById(R.id.tvTitlePrimaryMain);
            AppCompatTextView tvMessage = dialog.findViewById(R.id.tvMessage);
            AppCompatTextView btnDismiss = dialog.findViewById(R.id.btnDismiss);
            AppCompatTextView btnTryAgain = dialog.findViewById(R.id.btnTryAgain);
            LinearLayout llDone = dialog.findViewById(R.id.llOk);
            LinearLayout llClose = dialog.findViewById(R.id.llClose);

            ivIcon.setImageResource(R.drawable.ic_success);
            tvTitle.setText(getString(R.string.reply_success));
            tvMessage.setText(msg);
            btnDismiss.setText(getString(R.string.dismiss));
            btnTryAgain.setText(getString(R.string.done));

            // Dismiss closes only the dialog and leaves the user on this screen, where the submit
            // button stays hidden after a successful send.
            btnDismiss.setOnClickListener(v -> dialog.dismiss());

            // Close and Done both dismiss the dialog and finish the activity.
            llClose.setOnClickListener(v -> {
                dialog.dismiss();
                finish();
            });

            llDone.setOnClickListener(v -> {
                dialog.dismiss();
                finish();
            });

            // The network callback may arrive after the activity has started finishing. Skipping
            // show() then avoids opening a window for an activity that is going away.
            if (!isFinishing()) dialog.show();
        }

        private void initView() {
            findViewById(R.id.llBack).setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
            etFeedbackText = findViewById(R.id.etFeedbackText);
            tvTextCounter = findViewById(R.id.tvTextCounter);
            btnSubmit = findViewById(R.id.btnSubmit);
            pbFeedbackResult = findViewById(R.id.pbFeedbackResult);


            // Only afterTextChanged does any work. It shows the current length against 1000, so 42
            // typed characters display "42/1000". Nothing here stops input past 1000.
            etFeedbackText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                }

                @SuppressLint("SetTextI18n")
                @Override
                public void afterTextChanged(Editable editable) {
                    tvTextCounter.setText(editable.toString().length() + "/1000");
                }
            });


            btnSubmit.setOnClickListener(v -> submitData());

            // Back simply finishes the activity.
            this.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    finish();
                }
            });
        }

        /**
         * Validates, then sends the feedback asynchronously. The UI is updated only from the
         * Retrofit callbacks.
         */
        private void submitData() {
            // When offline, DialogExit is shown with this method passed as its callback, and
            // nothing is sent.
            if (!AppUtil.isOnline(this)) {
                new DialogExit(this, this::submitData).show(getSupportFragmentManager(), "");
                return;
            }

            // Only an exactly empty field is rejected, so text of three spaces is still sent.
            // requireNonNull fails fast if the field has no Editable.
            if (Objects.requireNonNull(etFeedbackText.getText()).toString().equalsIgnoreCase("")) {
                Toast.makeText(getApplicationContext(), "Please write feedback !", Toast.LENGTH_SHORT).show();
                etFeedbackText.requestFocus();
            } else {
                // Hiding the button while the request runs stops a second submit until a callback
                // shows it again.
                pbFeedbackResult.setVisibility(View.VISIBLE);
                btnSubmit.setVisibility(View.GONE);

                // The first argument is the localized txt_locale_value joined with
                // DorroRixApplication.emptyText. It is followed by the fixed value 55 as a string
                // and the raw feedback text.
                apiInterface.getUserFeedback((getApplicationContext().getResources().getString(R.string.txt_locale_value) + DorroRixApplication.emptyText), String.valueOf(55), etFeedbackText.getText().toString()).
                        enqueue(new Callback<ResponseModel>() {
                            @Override
                            public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                                try {
                                    // Success needs a 2xx response, a non-null body and a true
                                    // flag. Any other outcome restores the button and shows the
                                    // generic toast.
                                    if (response.isSuccessful() && response.body() != null && response.body().getFlag()) {
                                        // An empty server message falls back to a default success
                                        // text; otherwise the server's own message is shown.
                                        if (response.body().getMessage().isEmpty()) {
                                            dialogFeedbackSubmit("Feedback Submit Successfully");
                                        } else {
                                            dialogFeedbackSubmit(response.body().getMessage());
                                        }
                                    } else {
                                        btnSubmit.setVisibility(View.VISIBLE);
                                        Toast.makeText(getApplicationContext(), "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception ignored) {
                                }
                                // Runs after the try whatever happened inside it, including a
                                // discarded exception, so the progress bar is hidden in every
                                // onResponse.
                                pbFeedbackResult.setVisibility(View.GONE);
                            }

                            @Override
                            public void onFailure(Call<ResponseModel> call, Throwable t) {
                                // On a transport failure, the progress bar is swapped back for the
                                // submit button so the user can retry.
                                pbFeedbackResult.setVisibility(View.GONE);
                                btnSubmit.setVisibility(View.VISIBLE);

                                Toast.makeText(getApplicationContext(), "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.activity_feedback);

            // The client must exist before initView wires the submit button.
            apiInterface = APIClient.getClient().create(APIInterface.class);

            initView();

            // Adds a second back callback after the one from initView. The dispatcher runs the
            // most recently added enabled callback, so this one handles back, also by finishing.
            this.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    finish();
                }
            });
        }
    }
