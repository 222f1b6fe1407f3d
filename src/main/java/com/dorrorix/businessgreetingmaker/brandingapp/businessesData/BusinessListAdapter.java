/*
 * Binds business records into tinted card rows and gives each row a menu with three actions: make
 * default, edit, or delete. Both network actions check connectivity, show the row's spinner and
 * queue a Retrofit call with the business id from the shared application list. On success each
 * rewrites that list, saves it through SaveData and refreshes the adapter, and the default action
 * also decrypts the server payload and stores it as the default business. State is shared through
 * static DorroRixApplication fields and the saved business ID, which decides which row shows the
 * badge and cannot be deleted. The row position captured at bind time is carried through the
 * popup, the dialog and the callbacks.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.businessesData;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AESCipher;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.model.ResponseModel;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIClient;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIInterface;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Lists businesses with logo, name, category and contacts, plus a menu to set default, edit or
 * delete. The delete and default actions index DorroRixApplication.businessList by the row
 * position, so that list must hold the shown items in the same order.
 */
public class BusinessListAdapter extends RecyclerView.Adapter {

    /**
     * Log tag used when a delete response cannot be processed.
     */
    public static final String TAG = "BusinessListAdapter";
    /**
     * Host screen, used as the context for inflating, toasts, Glide placeholders and SaveData
     * calls, and for starting the edit screen.
     */
    public final Activity activity;
    /**
     * Rows being shown. It may be null, in which case getItemCount reports zero, and notifyData
     * swaps it for another list.
     */
    public List<BusinessListModel> items;
    /**
     * Host views that showPopupMenu changes: whenever a row menu opens, the overlay is hidden and
     * the dropdown icon is swapped.
     */
    public final LinearLayout overlayLayout;
    public final AppCompatImageView dropdownIcon;
    /**
     * Assigned in bindItem on every bind, so it is set before any menu click, because the menu
     * listener is attached in that same method.
     */
    public APIInterface apiInterface;

    /**
     * Only keeps references; no view or network work happens until rows are bound.
     */
    public BusinessListAdapter(
        Activity activity,
        List<BusinessListModel> items,
        LinearLayout overlayLayout,
        AppCompatImageView dropdownIcon
    ) {
        this.activity = activity;
        this.items = items;
        this.overlayLayout = overlayLayout;
        this.dropdownIcon = dropdownIcon;
    }

    @Override
    public BusinessViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params and leaves attaching to RecyclerView.
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_business_list_strip, parent, false);
        return new BusinessViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates BusinessViewHolder, so this cast holds.
        bindItem((BusinessViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Fills one row from items at position and wires its menu button; every field falls back to
     * "-" or the splash image when data is missing.
     */
    public void bindItem(BusinessViewHolder holder, int position) {
        this.apiInterface =
            APIClient.getClient().create(APIInterface.class);

        // Tints repeat every three rows: position 0 gets the first color, position 4 gets the
        // second (4 % 3 = 1) and position 5 gets the third.
        int colorIndex = position % 3;
        if (colorIndex == 0) {
            holder.getContainerLayout()
                .setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#1A30DDE9")));
        } else if (colorIndex == 1) {
            holder.getContainerLayout().setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#1AFFBD7B")));
        } else if (colorIndex == 2) {
            holder.getContainerLayout().setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#1AFF8BE6")));
        }

        // Without an icon URL the splash drawable itself is loaded, so a recycled row never keeps
        // the previous row's logo.
        if (items.get(position).getIcon() != null) {
            Glide.with(activity.getApplicationContext())
                .asDrawable()
                .load(items.get(position).getIcon())
                .placeholder(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.ic_splash))
                .into(holder.getLogoImage());
        } else {
            Glide.with(activity.getApplicationContext())
                .asDrawable()
                .load(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.ic_splash))
                .placeholder(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.ic_splash))
                .into(holder.getLogoImage());
        }

        // A null or empty name shows "-". Names of 16 characters or more also show the hint view:
        // a 15-character name hides it and a 16-character name shows it.
        if (items.get(position).getName() != null && !items.get(position).getName().equalsIgnoreCase("")) {
            holder.getNameText().setText(items.get(position).getName());
            if (items.get(position).getName().length() >= 16) {
                holder.getNameHint().setVisibility(View.VISIBLE);
            } else {
                holder.getNameHint().setVisibility(View.GONE);
            }
        } else {
            holder.getNameText().setText("-");
            holder.getNameHint().setVisibility(View.GONE);
        }

        // A row counts as the default only when its flag is "1" and its id matches the business ID
        // saved by SaveData; onDeleteClicked uses the same test to refuse deletion.
        if (items.get(position).getIsDefault().equalsIgnoreCase("1") && items.get(position).getId().equals(SaveData.getBusinessID(activity))) {
            holder.getDefaultBadge().setVisibility(View.VISIBLE);
        } else {
            holder.getDefaultBadge().setVisibility(View.GONE);
        }

        if (items.get(position).getCategory_name() != null && !items.get(position).getCategory_name().equalsIgnoreCase("")) {
            holder.getCategoryText()
                .setText(items.get(position).getCategory_name());
        } else {
            holder.getCategoryText().setText("-");
        }

        // When both numbers are non-empty they are joined with " / ", so "111" and "222" give "111
        // / 222". Otherwise the one non-empty number is shown, or "-" when neither is.
        if (items.get(position).getMobile() != null && items.get(position).getMobile_1() != null) {
            if (!items.get(position).getMobile().equalsIgnoreCase("") && !items.get(position).getMobile_1().equalsIgnoreCase("")) {
                holder.getContactText().setText(items.get(position).getMobile() + " / " + items.get(position).getMobile_1());
            } else if (!items.get(position).getMobile().equalsIgnoreCase("")) {
                holder.getContactText().setText(items.get(position).getMobile());
            } else if (!items.get(position).getMobile_1().equalsIgnoreCase("")) {
                holder.getContactText().setText(items.get(position).getMobile_1());
            } else {
                holder.getContactText().setText("-");
            }
        } else if (items.get(position).getMobile() != null) {
            if (items.get(position).getMobile().equalsIgnoreCase("")) {
                holder.getContactText().setText("-");
            } else {
                holder.getContactText().setText(items.get(position).getMobile());
            }
        } else if (items.get(position).getMobile_1() != null) {
            if (items.get(position).getMobile_1().equalsIgnoreCase("")) {
                holder.getContactText().setText("-");
            } else {
                holder.getContactText().setText(items.get(position).getMobile_1());
            }
        } else {
            holder.getContactText().setText("-");
        }

        // The listener captures this bind's position and holder, which the popup, the dialog and
        // the network callbacks all use later.
        holder.getMenuButton().setOnClickListener(view -> showPopupMenu(position, holder, view));
    }

    /**
     * Opens a small dropdown menu over the row's menu button; each of its three buttons receives
     * this window so it can dismiss it.
     */
    public final void showPopupMenu(int position, BusinessViewHolder holder, View anchor) {
        // Hides the host overlay and resets the host dropdown icon before the row menu appears.
        overlayLayout.setVisibility(View.GONE);
        dropdownIcon.setImageResource(R.drawable.ic_dropdown_open);

        PopupWindow window = new PopupWindow(activity);
        View popupView = ((LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE))
            .inflate(R.layout.custom_alert_menu_open_business, null);

        window.setFocusable(true);
        // Wrap-content lets the menu layout decide its own size.
        window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(null);
        window.setContentView(popupView);
        // The y-offset of -80 pixels moves the menu up from the anchor's bottom edge so that it
        // overlaps the button.
        window.showAsDropDown(anchor, 0, -80);

        popupView.findViewById(R.id.setAsDefaultButton)
            .setOnClickListener(v -> onSetDefaultClicked(window, position, holder, v));

        popupView.findViewById(R.id.editButton)
            .setOnClickListener(v -> openEditBusiness(window, position, v));

        popupView.findViewById(R.id.deleteButton)
            .setOnClickListener(
                v -> onDeleteClicked(window, position, holder, v)
            );
    }

    /**
     * defaultBusinessIndex is set right after the call is queued, before the server answers, and it is set
     * even when the device is offline.
     */
    public final void onSetDefaultClicked(
        PopupWindow window,
        int position,
        BusinessViewHolder holder,
        View view
    ) {
        // The menu closes first. setDefaultBusiness returns right away, either after queuing the
        // request or after the offline toast.
        window.dismiss();
        setDefaultBusiness(position, holder);
        DorroRixApplication.defaultBusinessIndex = position;
    }

    /**
     * Opens the detail screen in update mode with every field of the row's item as an extra.
     * DorroRixApplication.isTrialActive is set to true first.
     */
    public final void openEditBusiness(
        PopupWindow window,
        int position,
        View view
    ) {
        window.dismiss();
        DorroRixApplication.isTrialActive = true;
        BusinessListModel model = items.get(position);
        // Each value is put as its own extra under an AllConstants key, so the detail screen must
        // read the same keys.
        Intent intent = new Intent(activity, AddORUpdateBusinessDetailActivity.class);
        intent.putExtra(AllConstants.FROM, AllConstants.UPDATE);
        intent.putExtra(AllConstants.POS, position);
        intent.putExtra(AllConstants.BUSINESS_CATEGORY_ID, model.getBusiness_category_id());
        intent.putExtra(AllConstants.BUSINESS_CATEGORY_ICON, model.getCategory_icon());
        intent.putExtra(AllConstants.BUSINESS_CATEGORY_NAME, model.getCategory_name());
        intent.putExtra(AllConstants.ID, model.getId());
        intent.putExtra(AllConstants.NAME, model.getName());
        intent.putExtra(AllConstants.OWNER_NAME, model.getOwner_name());
        intent.putExtra(AllConstants.MOBILE, model.getMobile());
        intent.putExtra(AllConstants.MOBILE_1, model.getMobile_1());
        intent.putExtra(AllConstants.EMAIL, model.getEmail());
        intent.putExtra(AllConstants.WEB, model.getWebsite());
        intent.putExtra(AllConstants.ADDRESS, model.getAddress());
        intent.putExtra(AllConstants.STATE_NAME, model.getState_name());
        intent.putExtra(AllConstants.STATE_CODE, model.getState_code());
        intent.putExtra(AllConstants.LOGO, model.getIcon());
        intent.putExtra(AllConstants.IS_DEFAULT, model.getIsDefault());
        activity.startActivity(intent);
    }

    /**
     * Closes the menu, then either refuses the delete or asks for confirmation; nothing is deleted
     * until the dialog's Delete button is pressed.
     */
    public final void onDeleteClicked(
        PopupWindow window,
        int position,
        BusinessViewHolder holder,
        View view
    ) {
        window.dismiss();
        // The same default test as the badge in bindItem: the saved default business is protected,
        // so only a toast is shown.
        if (items.get(position).getIsDefault().equalsIgnoreCase("1") && items.get(position).getId().equals(SaveData.getBusinessID(activity))) {
            Toast.makeText(activity, "Default business can not be deleted !", Toast.LENGTH_SHORT).show();
        } else {
            showDeleteDialog(position, holder);
        }
    }

    /**
     * The item is removed, saved and shown only once the server has confirmed the delete.
     */
    public final void onDeleteConfirmed(
        int position,
        BusinessViewHolder holder,
        Dialog dialog,
        View view
    ) {
        deleteBusiness(position, holder);
        dialog.dismiss();
    }

    /**
     * Builds the confirmation on the shared dlg_message layout: the icon, texts and both buttons
     * are filled in here and the rating section is hidden.
     */
    public void showDeleteDialog(int position, BusinessViewHolder holder) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dlg_message);
        // requireNonNull throws if the dialog has no window. The layout is stretched to full
        // width, and the transparent background lets the layout's own background show.
        Objects
            .requireNonNull(dialog.getWindow())
            .setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog
            .getWindow()
            .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Neither outside touches nor the back key close the dialog, so only the Cancel or Delete
        // buttons end it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        AppCompatImageView iconView = dialog.findViewById(R.id.iconView);
        AppCompatTextView titleText = dialog.findViewById(R.id.titleText);
        AppCompatTextView messageText = dialog.findViewById(R.id.messageText);
        AppCompatTextView cancelButton = dialog.findViewById(R.id.cancelButton);
        AppCompatTextView okButton = dialog.findViewById(R.id.okButton);
        LinearLayout cancel = dialog.findViewById(R.id.cancel);
        LinearLayout ok = dialog.findViewById(R.id.ok);
        RelativeLayout rateView = dialog.findViewById(R.id.rateView);


        iconView.setImageResource(R.drawable.ic_delete);
        titleText.setText("Delete Business");
        messageText.setText("Business will be deleted permanently");
        cancelButton.setText("Cancel");
        okButton.setText("Delete");
        cancel.setVisibility(View.VISIBLE);
        ok.setVisibility(View.VISIBLE);
        rateView.setVisibility(View.GONE);

        // Cancel only closes the dialog; the list and the server are left untouched.
        dialog
            .findViewById(R.id.cancel)
            .setOnClickListener(
                v -> dismissDialog(dialog, v)
            );

        // Delete queues the request and closes the dialog at once, without waiting for the result.
        dialog
            .findViewById(R.id.ok)
            .setOnClickListener(
                v -> onDeleteConfirmed(position, holder, dialog, v)
            );

        dialog.show();
    }

    /**
     * Static because it needs nothing but the dialog; the Cancel button uses it.
     */
    public static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    public void notifyData(List<BusinessListModel> newItems) {
        // Replaces the list reference and redraws every row. After a delete, this becomes
        // DorroRixApplication.businessList itself.
        this.items = newItems;
        notifyDataSetChanged();
    }

    // DELETE API
    public final void deleteBusiness(int position, BusinessViewHolder holder) {
        // When offline only a toast appears: no request is sent and the row is left unchanged.
        if (!AppUtil.isOnline(activity)) {
            Toast.makeText(activity, R.string.internet_error_msg, Toast.LENGTH_LONG).show();
        } else {
            // The row's spinner stays visible until onResponse or onFailure hides it.
            holder.getProgressBar().setVisibility(View.VISIBLE);
            // The arguments are the header key from resources plus DorroRixApplication.emptyText,
            // app version "1", version code "55", and the id of the business at this position.
            Call call = apiInterface.deleteBusiness(
                activity.getResources().getString(R.string.headerKey) + DorroRixApplication.emptyText,
                "1",
                String.valueOf(55),
                DorroRixApplication.businessList.get(position).getId()
            );

            // Retrofit runs the request in the background and on Android delivers these callbacks
            // on the main thread, so they can update views directly.
            call.enqueue(
                new Callback() {
                    @Override
                    public void onResponse(
                        Call call,
                        Response response
                    ) {
                        try {
                            // When the response passes both checks, businessList is saved, shown
                            // again and businessDeleted is set to true.
                            if (response.isSuccessful() && response.body() != null) {
                                if (DorroRixApplication.businessList == null) {
                                    DorroRixApplication.businessList = new ArrayList<>();
                                }

                                // Removing at the captured position shifts every later item down
                                // by one; deleting index 1 of three moves the old index 2 to index
                                // 1.
                                DorroRixApplication.businessList.remove(position);
                                SaveData.saveBusinessListData(DorroRixApplication.businessList, getActivity(BusinessListAdapter.this));
                                // The adapter now shows the shared list, so later binds and
                                // actions read the same list the row index refers to.
                                notifyData(DorroRixApplication.businessList);
                                DorroRixApplication.businessDeleted = true;
                            }
                        } catch (Exception e) {
                            // Any exception from removing, saving or refreshing is only logged. No
                            // toast is shown, and the spinner is still hidden below.
                            Log.e(TAG, "Exception onResponse: " + e.getLocalizedMessage());
                        }
                        // Runs after each response, successful or not, so the spinner does not
                        // stay on after a reply.
                        holder.getProgressBar().setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(
                        Call call,
                        Throwable t
                    ) {
                        // The network failure path hides progress and shows a generic toast. The
                        // business stays in the list.
                        holder.getProgressBar().setVisibility(View.GONE);
                        Toast.makeText(getActivity(BusinessListAdapter.this), "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT)
                            .show();
                    }
                }
            );
        }
    }

    /**
     * Static accessor for the outer activity, used inside the anonymous callbacks.
     */
    private static Activity getActivity(BusinessListAdapter businessListAdapter) {
        return businessListAdapter.activity;
    }

    // API SET Default Business
    public void setDefaultBusiness(int position, BusinessViewHolder holder) {
        // As in deleteBusiness, being offline gives only a toast, and nothing is sent.
        if (!AppUtil.isOnline(activity)) {
            Toast.makeText(activity, R.string.internet_error_msg, Toast.LENGTH_LONG).show();
        } else {
            holder.getProgressBar().setVisibility(View.VISIBLE);

            // The header key, app version and version code are built the same way as in
            // deleteBusiness.
            String headerKey = activity.getResources().getString(R.string.headerKey) + DorroRixApplication.emptyText;
            String APP_VERSION = "1";
            String VERSION_CODE = String.valueOf(55);
            // Sends the id of the businessList entry at the row position to v6SetDefaultBusiness.
            Call call = apiInterface.v6SetDefaultBusiness(
                headerKey,
                APP_VERSION,
                VERSION_CODE,
                DorroRixApplication.businessList.get(position).getId()
            );

            call.enqueue(
                new Callback() {
                    @Override
                    public void onResponse(
                        Call call,
                        Response response
                    ) {
                        try {
                            // Success needs an HTTP success, a body and a true flag in the
                            // ResponseModel. The data field is then decrypted with
                            // AllConstants.AES_KEY and parsed by Gson into one business.
                            if (response.isSuccessful() && response.body() != null && ((ResponseModel) response.body()).getFlag()) {
                                String DECRYPT_PASSWORD = AllConstants.AES_KEY;
                                String decryptData = AESCipher.decrypt(DECRYPT_PASSWORD, ((ResponseModel) response.body()).getData());
                                com.google.gson.Gson gson = new com.google.gson.Gson();
                                BusinessListModel model = gson.fromJson(decryptData, BusinessListModel.class);

                                if (DorroRixApplication.businessList == null) {
                                    DorroRixApplication.businessList = new ArrayList<>();
                                }

                                // Clears the businessDeleted flag, which deleteBusiness sets to
                                // true.
                                DorroRixApplication.businessDeleted = false;

                                // Every entry's flag is reset to "0" before the server's copy
                                // replaces the entry at position, so only that entry can keep a
                                // "1", and only if the server sent one.
                                for (int i = 0; i < DorroRixApplication.businessList.size(); i++) {
                                    DorroRixApplication.businessList.get(i).setIsDefault("0");
                                }

                                DorroRixApplication.businessList.set(position, model);
                                // The updated list is saved first. Then the business name is
                                // stored ("-" when the server sent none), and the full model is
                                // stored as the default business data.
                                SaveData.saveBusinessListData(DorroRixApplication.businessList, getActivity(BusinessListAdapter.this));

                                if (model.getName() == null) {
                                    SaveData.setBusinessName(getActivity(BusinessListAdapter.this), "-");
                                } else {
                                    SaveData.setBusinessName(getActivity(BusinessListAdapter.this), model.getName());
                                }

                                AppUtil.saveDefaultBusinessData(getActivity(BusinessListAdapter.this), model);
                                // Redraws every row, so the badge is recomputed from items and the
                                // saved business ID.
                                notifyDataSetChanged();
                            } else {
                                // A reply with a body but a false flag shows the server's message;
                                // an unsuccessful reply or a missing body shows the generic text.
                                holder.getProgressBar().setVisibility(View.GONE);

                                if (response.isSuccessful() && response.body() != null) {
                                    Toast.makeText(getActivity(BusinessListAdapter.this), ((ResponseModel) response.body()).getMessage(), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getActivity(BusinessListAdapter.this), "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT)
                                        .show();
                                }
                            }
                        } catch (Exception e) {
                            // Decrypt, parse or save errors fall back to the generic toast.
                            holder.getProgressBar().setVisibility(View.GONE);
                            Toast.makeText(getActivity(BusinessListAdapter.this), "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT)
                                .show();
                        }
                        // Hidden again after every branch, so the spinner ends off whatever the
                        // outcome.
                        holder.getProgressBar().setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(
                        Call call,
                        Throwable t
                    ) {
                        // On a network failure neither the list nor the saved data changes.
                        holder.getProgressBar().setVisibility(View.GONE);
                        Toast.makeText(getActivity(BusinessListAdapter.this), "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT)
                            .show();
                    }
                }
            );
        }
    }

    /**
     * Looks up the row's child views once per inflated row, so rebinding does not search the view
     * hierarchy again.
     */
    public static class BusinessViewHolder extends RecyclerView.ViewHolder {
        /**
         * All nine child views are fixed for the row's lifetime and read through the private
         * getters below.
         */
        public final RelativeLayout containerLayout;
        public final AppCompatImageView logoImage;
        public final AppCompatTextView nameText;
        public final AppCompatTextView nameHint;
        public final AppCompatImageView defaultBadge;
        public final AppCompatTextView categoryText;
        public final AppCompatTextView contactText;
        public final AppCompatImageView menuButton;
        public final ProgressBar progressBar;

        public BusinessViewHolder(View itemView) {
            super(itemView);

            containerLayout = itemView.findViewById(R.id.containerLayout);
            logoImage = itemView.findViewById(R.id.logoImage);
            nameText = itemView.findViewById(R.id.nameText);
            nameHint = itemView.findViewById(R.id.nameHint);
            defaultBadge = itemView.findViewById(R.id.defaultBadge);
            categoryText = itemView.findViewById(R.id.categoryText);
            contactText = itemView.findViewById(R.id.contactText);
            menuButton = itemView.findViewById(R.id.menuButton);
            progressBar = itemView.findViewById(R.id.progressBar);
        }

        /**
         * These private getters are still reachable from BusinessListAdapter because it encloses
         * this class.
         */
        private RelativeLayout getContainerLayout() {
            return containerLayout;
        }

        private AppCompatImageView getLogoImage() {
            return logoImage;
        }

        private AppCompatTextView getNameText() {
            return nameText;
        }

        private AppCompatTextView getNameHint() {
            return nameHint;
        }

        private AppCompatImageView getDefaultBadge() {
            return defaultBadge;
        }

        private AppCompatTextView getCategoryText() {
            return categoryText;
        }

        private AppCompatTextView getContactText() {
            return contactText;
        }

        private AppCompatImageView getMenuButton() {
            return menuButton;
        }

        private ProgressBar getProgressBar() {
            return progressBar;
        }
    }
}
