/*
 * Shows the user's visiting cards in a vertical list, lets the user delete one, and opens the
 * add/update screen. setContent shows the loading view and calls callApiGetVisitingCardList. The
 * response is decrypted and parsed, then written through SaveData and read back into
 * DorroRixApplication.visitingCardList before an adapter is built over that list. Deletion goes
 * through dialogVisitingCardDelete, the VisitingCardDeleteListener method whose owner, this
 * activity, is handed to each adapter. Confirming sends the delete request, removes the card from
 * the shared list and storage at once, and rebuilds the list again when the server answers.
 * onResume, the list callback and the delete callback all build new adapters over the same shared
 * list.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;

import listener.VisitingCardDeleteListener;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.adapter.VisitingCardListAdapter;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AESCipher;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.DialogExit;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.model.ResponseModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.VisitingCardListModel;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIClient;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIInterface;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.ResponseBody;

/**
 * Lists the user's visiting cards fetched from the server. The cards are stored through SaveData
 * and held in DorroRixApplication.visitingCardList, which onResume and the delete flow read by
 * position.
 */
@SuppressLint("InflateParams")
public class VisitingCardListActivity extends BaseActivity implements VisitingCardDeleteListener {
    /**
     * Replaced with a new instance whenever the list is rebuilt; the delete flow calls notifyData
     * on whichever instance is current.
     */
    private VisitingCardListAdapter visitingCardListAdapter;
    private RecyclerView rvVisitingCard;
    private LinearLayout llNoDataFoundView;
    /**
     * Also passed to every adapter, so the adapter receives the same loading view this screen
     * shows and hides.
     */
    private RelativeLayout rlLoadingView;
    private APIInterface apiInterface;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visiting_card_list);
        // The banner ad is requested once per creation, before any list data is loaded.
        AdManager.showBannerAd(VisitingCardListActivity.this, findViewById(R.id.adLoader));
        findViewById(R.id.ivBack).setOnClickListener(view -> {
            getOnBackPressedDispatcher().onBackPressed();
        });
        ((AppCompatTextView) findViewById(R.id.tvToolbarHeading)).setText(getString(R.string.str_visiting_card_template));
        rvVisitingCard = findViewById(R.id.rvVisitingCard);
        llNoDataFoundView = findViewById(R.id.llNoDataFoundView);
        rlLoadingView = findViewById(R.id.rlLoadingView);
        // Opens the add/update screen. onResume rebuilds the list from visitingCardList when the user
        // comes back.
        findViewById(R.id.ivAddVCard).setOnClickListener((v) -> {
            Intent intent = new Intent(getApplicationContext(), VisitingCardAddOrUpdateDetailActivity.class);
            startActivity(intent);
        });
        setContent();
        setOnBackPress();
    }

    private void setContent() {
        // The API client is created here before the first request; callApiToDeleteVisitingCard
        // uses the same instance later.
        apiInterface = APIClient.getClient().create(APIInterface.class);
        // Only the loading view is visible while the first request is pending.
        rvVisitingCard.setVisibility(View.GONE);
        llNoDataFoundView.setVisibility(View.GONE);
        rlLoadingView.setVisibility(View.VISIBLE);
        callApiGetVisitingCardList();
    }

    private void callApiGetVisitingCardList() {
        if (AppUtil.isOnline(this)) {
            apiInterface.GetVisitingCardList(getResources().getString(R.string.AppKey) + DorroRixApplication.emptyText, String.valueOf(55)).enqueue(new Callback<ResponseModel>() {
                @Override
                public void onResponse(@NonNull Call<ResponseModel> call, @NonNull Response<ResponseModel> response) {
                    try {
                        // An unsuccessful response, a null body or a false flag all lead to the
                        // no-data view.
                        if (response.isSuccessful() && response.body() != null && response.body().getFlag()) {
                            String jsonResponse = AESCipher.decrypt(AllConstants.AES_KEY, response.body().getData());
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<VisitingCardListModel>>() {
                            }.getType();
                            // Reset before parsing, so a parse failure leaves no cards from an
                            // earlier load in visitingCardList.
                            DorroRixApplication.visitingCardList = new ArrayList<>();
                            List<VisitingCardListModel> visitingCardList = gson.fromJson(jsonResponse, type);
                            Objects.requireNonNull(visitingCardList);
                            // The server list is saved first and then read back, so visitingCardList
                            // holds what SaveData stored rather than the parsed list itself.
                            SaveData.saveVisitingCardData(visitingCardList, VisitingCardListActivity.this);
                            DorroRixApplication.visitingCardList = SaveData.getVisitingCardData(VisitingCardListActivity.this);
                            // The list is checked again because it comes from SaveData rather than
                            // from the parse result.
                            if (DorroRixApplication.visitingCardList != null && !DorroRixApplication.visitingCardList.isEmpty()) {
                                visitingCardListAdapter = new VisitingCardListAdapter(VisitingCardListActivity.this, DorroRixApplication.visitingCardList, VisitingCardListActivity.this, rlLoadingView);
                                rvVisitingCard.setLayoutManager(new LinearLayoutManager(VisitingCardListActivity.this, LinearLayoutManager.VERTICAL, false));
                                rvVisitingCard.setAdapter(visitingCardListAdapter);
                                rvVisitingCard.setVisibility(View.VISIBLE);
                                llNoDataFoundView.setVisibility(View.GONE);
                            } else {
                                rvVisitingCard.setVisibility(View.GONE);
                                llNoDataFoundView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            rvVisitingCard.setVisibility(View.GONE);
                            llNoDataFoundView.setVisibility(View.VISIBLE);
                        }
                        // Hidden on every path through the try block that ends without an
                        // exception, including the no-data cases.
                        rlLoadingView.setVisibility(View.GONE);
                    } catch (JsonSyntaxException e) {
                        // On malformed JSON the list is hidden and the no-data view shown, without
                        // a toast.
                        rvVisitingCard.setVisibility(View.GONE);
                        llNoDataFoundView.setVisibility(View.VISIBLE);
                        rlLoadingView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseModel> call, @NonNull Throwable t) {
                    // A failed request shows the no-data view and a toast.
                    rvVisitingCard.setVisibility(View.GONE);
                    llNoDataFoundView.setVisibility(View.VISIBLE);
                    rlLoadingView.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Offline, all three views are hidden, leaving only the dialog on screen.
            rvVisitingCard.setVisibility(View.GONE);
            llNoDataFoundView.setVisibility(View.GONE);
            rlLoadingView.setVisibility(View.GONE);
            DialogExit dialogExit = new DialogExit(VisitingCardListActivity.this, this::callApiGetVisitingCardList);
            dialogExit.show(getSupportFragmentManager(), "");
        }

    }

    private void callApiToDeleteVisitingCard(int position) {
        if (AppUtil.isOnline(this)) {
            // The card object is taken before the request because dialogVisitingCardDelete removes
            // by position right after this call returns. For [A, B, C] with position 1,
            // deletedCard is B, the dialog leaves [A, C], and the callback then removes B by
            // object rather than by index.
            final Object deletedCard = DorroRixApplication.visitingCardList.get(position);
            // The id is read synchronously, so it belongs to the card at this position before the
            // dialog's own removal.
            apiInterface.deleteVisitingCard(getResources().getString(R.string.AppKey) + DorroRixApplication.emptyText, DorroRixApplication.visitingCardList.get(position).getId(), null, String.valueOf(55)).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    try {
                        // Only a successful response with a body updates the list; any other
                        // response just hides the loading view below.
                        if (response.isSuccessful() && response.body() != null) {
                            DorroRixApplication.visitingCardList.remove(deletedCard);
                            SaveData.saveVisitingCardData(DorroRixApplication.visitingCardList, VisitingCardListActivity.this);
                            // The current adapter is given the updated list before being replaced
                            // by the rebuild below.
                            visitingCardListAdapter.notifyData(DorroRixApplication.visitingCardList);
                            // After the server confirms, the adapter and the layout manager are
                            // rebuilt from visitingCardList.
                            if (DorroRixApplication.visitingCardList != null && !DorroRixApplication.visitingCardList.isEmpty()) {
                                visitingCardListAdapter = new VisitingCardListAdapter(VisitingCardListActivity.this, DorroRixApplication.visitingCardList, VisitingCardListActivity.this, rlLoadingView);
                                rvVisitingCard.setLayoutManager(new LinearLayoutManager(VisitingCardListActivity.this, LinearLayoutManager.VERTICAL, false));
                                rvVisitingCard.setAdapter(visitingCardListAdapter);
                                rvVisitingCard.setVisibility(View.VISIBLE);
                                llNoDataFoundView.setVisibility(View.GONE);
                            } else {
                                rvVisitingCard.setVisibility(View.GONE);
                                llNoDataFoundView.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                    }
                    // Runs after the try block whether or not the response updated the list or
                    // threw.
                    rlLoadingView.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    rlLoadingView.setVisibility(View.GONE);
                    // Uses a fixed message instead of the shared error string.
                    Toast.makeText(getApplicationContext(), "Please try after sometime !", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Offline, no request is sent; only a toast is shown.
            rlLoadingView.setVisibility(View.GONE);
            Toast.makeText(VisitingCardListActivity.this, getResources().getString(R.string.please_check_your_internet_connection), Toast.LENGTH_LONG).show();

        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void dialogVisitingCardDelete(int position) {
        // A new dialog is built on each call, bound to the position given by the caller.
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_custom_layout);
        // setLayout needs the window, so requireNonNull fails early if the dialog has none.
        Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With both cancel paths turned off, the dialog closes only through one of its two
        // buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        AppCompatImageView imgDialogImg = dialog.findViewById(R.id.imgDialogImg);
        AppCompatTextView txtDialogTitle = dialog.findViewById(R.id.tvToolbarHeading);
        AppCompatTextView txtDialogMsg = dialog.findViewById(R.id.txtDialogMsg);
        AppCompatTextView tvDeleteNegative = dialog.findViewById(R.id.tvDeleteNegative);
        AppCompatTextView tvDeletePositive = dialog.findViewById(R.id.tvDeletePositive);
        LinearLayout llNoLayout = dialog.findViewById(R.id.llNoLayout);
        LinearLayout llYesLayout = dialog.findViewById(R.id.llYesLayout);
        // The dialog layout's single-button view is hidden so only Cancel and Delete show.
        RelativeLayout rvOkView = dialog.findViewById(R.id.rlLoadingView);
        imgDialogImg.setImageResource(R.mipmap.alert_red_icon);
        txtDialogTitle.setText("Delete Visiting Card");
        txtDialogMsg.setText("Visiting Card will be deleted permanetly");
        tvDeleteNegative.setText("Cancel");
        tvDeletePositive.setText("Delete");
        llNoLayout.setVisibility(View.VISIBLE);
        llYesLayout.setVisibility(View.VISIBLE);
        rvOkView.setVisibility(View.GONE);
        dialog.findViewById(R.id.llNoLayout).setOnClickListener(view -> {
            dialog.dismiss();

        });
        // The request goes first so it can read the card and its id at this position. The local
        // removal, save and adapter update follow straight away, without waiting for the server.
        dialog.findViewById(R.id.llYesLayout).setOnClickListener(view -> {
            callApiToDeleteVisitingCard(position);
            DorroRixApplication.visitingCardList.remove(position);
            SaveData.saveVisitingCardData(DorroRixApplication.visitingCardList, this);
            visitingCardListAdapter.notifyData(DorroRixApplication.visitingCardList);
            // When the last card is removed, the no-data view replaces the list; otherwise
            // visibility is left as it was.
            if (DorroRixApplication.visitingCardList.isEmpty()) {
                rvVisitingCard.setVisibility(View.GONE);
                llNoDataFoundView.setVisibility(View.VISIBLE);
            }
            dialog.dismiss();
        });
        // Showing a dialog over a finishing activity can fail for lack of a valid window, so it is
        // shown only while the activity is not finishing.
        if (!VisitingCardListActivity.this.isFinishing()) dialog.show();
    }

    /**
     * Rebuilds from visitingCardList on every return, so changes made on other screens appear. This
     * also runs right after onCreate, so cards already held show while the request is pending.
     * With no items, visibility is left unchanged.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (DorroRixApplication.visitingCardList != null && !DorroRixApplication.visitingCardList.isEmpty()) {
            visitingCardListAdapter = new VisitingCardListAdapter(VisitingCardListActivity.this, DorroRixApplication.visitingCardList, VisitingCardListActivity.this, rlLoadingView);
            rvVisitingCard.setLayoutManager(new LinearLayoutManager(VisitingCardListActivity.this, LinearLayoutManager.VERTICAL, false));
            rvVisitingCard.setAdapter(visitingCardListAdapter);
            rvVisitingCard.setVisibility(View.VISIBLE);
            llNoDataFoundView.setVisibility(View.GONE);
        }


    }

    /**
     * Back closes the screen directly.
     */
    private void setOnBackPress() {
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });
    }

}
