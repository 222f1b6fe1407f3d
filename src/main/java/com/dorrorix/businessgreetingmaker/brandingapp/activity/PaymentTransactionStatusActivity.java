/*
 * Shows the details of one payment using only the extras of the launching Intent. The integer
 * "transactionFor" picks the product icon and label. The screen also shows the date, a
 * currency-formatted amount and a status image taken from "paymentState", plus the contact number,
 * the reference and order numbers with copy buttons, and the payment method. When "status" is 3, a
 * three-step progress block is filled in, styled by "transactionFor" and "processStatus". For some
 * of those combinations a button is wired that downloads a logo zip or copies a URL. Everything
 * happens once in onCreate, and the extras must be present or the first requireNonNull throws.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.DownloadZipFileFromURLNew;

import androidx.activity.OnBackPressedCallback;

import java.io.File;
import java.text.NumberFormat;
import java.util.Objects;

/**
 * Keeps no fields. Every view reference is local to onCreate, and the click lambdas capture the
 * ones they need, together with the Intent extras they read again at tap time.
 */
public class PaymentTransactionStatusActivity extends BaseActivity {

    /**
     * Views are looked up first and the back callback is registered last. In between, each block
     * reads its own extras independently, so the order of the display blocks does not matter.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_transaction_status);
        // The header back button goes through the dispatcher rather than calling finish directly.
        // That way it reaches the callback registered at the end of onCreate, which closes the
        // screen.
        findViewById(R.id.ll_back_page).setOnClickListener(view -> {
            getOnBackPressedDispatcher().onBackPressed();
        });
        // Each id must exist in the payment status layout, because a missing id gives null and the
        // first call on that view throws. step3lable and step3Lable are two different views:
        // step3lable receives the step text, while step2Lable and step3Lable only receive colours.
        AppCompatImageView iconImageView = findViewById(R.id.iconImageView);
        AppCompatTextView transactionLabel = findViewById(R.id.transactionLabel);
         AppCompatTextView dateLabel = findViewById(R.id.dateLabel);
        TextView amountLabel = findViewById(R.id.amountLabel);
        AppCompatImageView statusImageView = findViewById(R.id.statusImageView);
        AppCompatTextView contactAccountNo = findViewById(R.id.contactAccountNo);
         AppCompatTextView refNoLabel = findViewById(R.id.refNoLabel);
         AppCompatImageView refNoCopy = findViewById(R.id.refNoCopy);
         AppCompatTextView paymentModeLabel = findViewById(R.id.paymentModeLabel);
        AppCompatTextView orderIdLabel = findViewById(R.id.orderIdLabel);
         AppCompatImageView orderIdCopy = findViewById(R.id.orderIdCopy);
         LinearLayout llPaymentProcess = findViewById(R.id.llPaymentProcess);
        AppCompatImageView step1icon = findViewById(R.id.step1icon);
         AppCompatTextView step1lable = findViewById(R.id.step1lable);
         AppCompatImageView step2Icon = findViewById(R.id.step2Icon);
        AppCompatImageView step3Icon = findViewById(R.id.step3Icon);
         AppCompatTextView step3lable = findViewById(R.id.step3lable);
         AppCompatTextView step2Lable = findViewById(R.id.step2Lable);
         AppCompatTextView step3Lable = findViewById(R.id.step3Lable);
        // getExtras returns null when the Intent carries no extras, and this line turns that into
        // an immediate NullPointerException. Every later read relies on the Bundle being non-null.
        Objects.requireNonNull(getIntent().getExtras());
        // getInt returns 0 for a missing key. So a missing "transactionFor", or any value other
        // than 1 to 5, matches no branch and leaves the icon and label untouched.
        if (getIntent().getExtras().getInt("transactionFor") == 1) {
            iconImageView.setImageResource(R.drawable.ic_business_template);
            // The labels are fixed English strings rather than resources, which is why SetTextI18n
            // is suppressed on onCreate.
            transactionLabel.setText("DorroRix Premium");
        } else if ((getIntent().getExtras().getInt("transactionFor") == 2)) {
            iconImageView.setImageResource(R.drawable.ic_logo_maker);
            transactionLabel.setText("Logo Maker Premium");
        } else if ((getIntent().getExtras().getInt("transactionFor") == 3)) {
                    iconImageView.setImageResource(R.drawable.ic_website_template);
                    transactionLabel.setText("Website Template Premium");
        } else if ((getIntent().getExtras().getInt("transactionFor") == 4)) {
            iconImageView.setImageResource(R.drawable.ic_nfc_card);
            transactionLabel.setText("NFC Card Premium");
        } else if ((getIntent().getExtras().getInt("transactionFor") == 5)) {
            iconImageView.setImageResource(R.drawable.ic_dgi_business_card);
            transactionLabel.setText("Digital Card Premium");
        }
        // A null date hides the label instead of leaving an empty line in the layout.
        if (getIntent().getExtras().getString("paymentDate") != null) {
            dateLabel.setText(getIntent().getExtras().getString("paymentDate"));
        } else {
            dateLabel.setVisibility(View.GONE);
        }
        dateLabel.setText(getIntent().getExtras().getString("paymentDate"));
        // The amount is shown only when a currency code is present. Only the exact, case-sensitive
        // "INR" gets the rupee sign; any other code gets "$". NumberFormat follows the device
        // locale, so 1499.5 becomes "₹1,499.5" under an English locale. A missing "paymentAmount"
        // reads as 0.0 and shows as "₹0" or "$0". Any exception leaves the label as it was.
        if (getIntent().getExtras().getString("paymentType") != null) {
            try {
                amountLabel.setText(((getIntent().getExtras().getString("paymentType").equals("INR")) ? "" + "\u20b9" + NumberFormat.getInstance().format(getIntent().getExtras().getDouble("paymentAmount")) :
                        "" + "$" + NumberFormat.getInstance().format(getIntent().getExtras().getDouble("paymentAmount"))));
            } catch (Exception ignored) {
            }
        }
        // Unlike the fields above, "paymentState" is required, and a missing value throws here.
        // Matching ignores case, so "success" and "Success" both show the success image. A value
        // other than SUCCESS, PENDING or FAILED leaves the status image untouched.
        if (Objects.requireNonNull(getIntent().getExtras().getString("paymentState")).equalsIgnoreCase("SUCCESS")) {
            statusImageView.setImageResource(R.drawable.ic_payment_success);
        } else {
            if (Objects.requireNonNull(getIntent().getExtras().getString("paymentState")).equalsIgnoreCase("PENDING")) {
                statusImageView.setImageResource(R.drawable.ic_payment_pending);
            } else {
                if (Objects.requireNonNull(getIntent().getExtras().getString("paymentState")).equalsIgnoreCase("FAILED")) {
                    statusImageView.setImageResource(R.drawable.ic_payment_failed);
                }
            }
        }
        // Contact number and payment method are set without a null check. A missing key gives
        // null, which a TextView shows as empty text.
        contactAccountNo.setText(getIntent().getExtras().getString("contactNo"));
        // Reference and order numbers follow one rule: show the value with its copy icon visible,
        // or show "-" with the icon hidden. Because of this, the copy handlers below can only be
        // tapped while a real value is displayed.
        if (getIntent().getExtras().getString("refNo") != null) {
            refNoLabel.setText(getIntent().getExtras().getString("refNo"));
            refNoCopy.setVisibility(View.VISIBLE);
        } else {
            refNoLabel.setText("-");
            refNoCopy.setVisibility(View.GONE);
        }
        paymentModeLabel.setText(getIntent().getExtras().getString("paymentMethod"));
        if (getIntent().getExtras().getString("orderId") != null) {
            orderIdLabel.setText(getIntent().getExtras().getString("orderId"));
            orderIdCopy.setVisibility(View.VISIBLE);
        } else {
            orderIdLabel.setText("-");
            orderIdCopy.setVisibility(View.GONE);
        }
        // Copies whatever the reference label shows at tap time into the primary clip, using the
        // application context, then confirms with a short toast.
        refNoCopy.setOnClickListener(view -> {
            ClipboardManager clipboard = (ClipboardManager) getApplicationContext()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData
                    .newPlainText("text label", refNoLabel.getText());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getApplicationContext(), "Ref. No. Copied", Toast.LENGTH_SHORT)
                    .show();
        });
        // Same copy behaviour as above, applied to the order id label, with its own toast text.
        orderIdCopy.setOnClickListener(view -> {
            ClipboardManager clipboard = (ClipboardManager) getApplicationContext()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData
                    .newPlainText("text label", orderIdLabel.getText());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getApplicationContext(), "Order ID Copied", Toast.LENGTH_SHORT)
                    .show();
        });
        // The progress block appears only when "status" is 3. Any other value, including a missing
        // key read as 0, hides it. Inside the block, "processStatus" advances the steps. Stage 1
        // checks step one and sets the step-two icon. Stage 2 also recolours step two's label and
        // marks step three with the tinted success icon. Stage 3 also recolours step three's label
        // and, for the logo, website and digital card flows, wires the llDownloadUrl action.
        if (getIntent().getExtras().getInt("status") == 3) {
            llPaymentProcess.setVisibility(View.VISIBLE);
            // The template flow does not read "processStatus". It always shows the fully advanced
            // state and wires no llDownloadUrl action.
            if (getIntent().getExtras().getInt("transactionFor") == 1) {
                step1icon.setImageResource(R.drawable.radio_checked);
                step1lable.setText(getString(R.string.buy_template));
                step2Icon.setImageResource(R.drawable.ic_import_template);
                step2Lable.setTextColor(getResources().getColor(R.color.view_more_color));
                step2Lable.setBackgroundTintList(ColorStateList
                        .valueOf(getResources().getColor(R.color.light_white)));
                // The tint is set before the success image. The tint list stays on the view, so
                // the image set next is drawn with the light tint too.
                step3Icon.setImageTintList(ColorStateList
                        .valueOf(getResources().getColor(R.color.light_white)));
                step3Icon.setImageResource(R.drawable.ic_success);
                step3Lable.setTextColor(getResources().getColor(R.color.view_more_color));
                step3Lable.setBackgroundTintList(ColorStateList
                        .valueOf(getResources().getColor(R.color.light_white)));
                step3lable.setText(getString(R.string.premium_template));
            } else if (getIntent().getExtras().getInt("transactionFor") == 2) {
                // Stage 1: only step one is checked. Step two gets the logo design icon, and the
                // step-two and step-three labels keep the colours the layout gives them.
                if (getIntent().getExtras().getInt("processStatus") == 1) {
                    step1icon.setImageResource(R.drawable.radio_checked);
                    step1lable.setText(getString(R.string.buy_template));
                    step2Icon.setImageResource(R.drawable.ic_logo_design);
                    step3lable.setText(getString(R.string.generate_logo));
                } else if (getIntent().getExtras().getInt("processStatus") == 2) {
                    step1icon.setImageResource(R.drawable.radio_checked);
                    step1lable.setText(getString(R.string.buy_template));
                    step2Lable.setTextColor(getResources().getColor(R.color.view_more_color));
                    step2Lable.setBackgroundTintList(ColorStateList
                            .valueOf(getResources().getColor(R.color.light_white)));
                    step3Icon.setImageTintList(ColorStateList
                            .valueOf(getResources().getColor(R.color.light_white)));
                    step3Icon.setImageResource(R.drawable.ic_success);
                    step2Icon.setImageResource(R.drawable.ic_logo_design);
                    step3lable.setText(getString(R.string.generate_logo));
                } else if (getIntent().getExtras().getInt("processStatus") == 3) {
                    step1icon.setImageResource(R.drawable.radio_checked);
                    step1lable.setText(getString(R.string.buy_template));
                    step2Lable.setTextColor(getResources().getColor(R.color.view_more_color));
                    step2Lable.setBackgroundTintList(ColorStateList
                            .valueOf(getResources().getColor(R.color.light_white)));
                    step3Icon.setImageTintList(ColorStateList
                            .valueOf(getResources().getColor(R.color.light_white)));
                    step3Icon.setImageResource(R.drawable.ic_success);
                    step3Lable.setTextColor(getResources().getColor(R.color.view_more_color));
                    step3Lable.setBackgroundTintList(ColorStateList
                            .valueOf(getResources().getColor(R.color.light_white)));
                    step2Icon.setImageResource(R.drawable.ic_logo_design);
                    step3lable.setText(getString(R.string.generate_logo));
                    // The handler reads the extras again at tap time. A null or empty "zipFile"
                    // only shows a not-found toast and starts no download.
                    findViewById(R.id.llDownloadUrl).setOnClickListener(view -> {
                        if (getIntent().getExtras().getString("zipFile") != null && !Objects.requireNonNull(getIntent().getExtras().getString("zipFile"))
                                .equalsIgnoreCase("")) {
                            // One base path serves two purposes. On its own it names the folder
                            // that marks a finished download, and with ".zip" appended it is the
                            // download target.
                            String zipFileName = AppUtil.getLogoZip() + "Logo";
                            File unZipFile = new File(zipFileName);
                            // After a successful download, the completion callback has created the
                            // folder at this path. Later taps therefore stop here with a toast
                            // instead of downloading again.
                            if (unZipFile.exists()) {
                                Toast.makeText(getApplicationContext(), "Logo Already Downloaded !", Toast.LENGTH_SHORT)
                                        .show();
                            } else {
                                // The parent folder must exist before the zip can be written next
                                // to the marker path. mkdirs creates every missing level, and its
                                // boolean result is not checked.
                                File parentDir = unZipFile.getParentFile();
                                if (parentDir != null && !parentDir.exists()) {
                                    parentDir.mkdirs();
                                }
                                // The completion callback creates the folder, closes the shared static
                                // download dialog when one is set, then confirms with a toast.
                                DownloadZipFileFromURLNew downloadZipFileFromURLNew = new DownloadZipFileFromURLNew(PaymentTransactionStatusActivity.this,
                                        () -> {
                                            if (!unZipFile.exists()) {
                                                unZipFile.mkdirs();
                                            }
                                            if (DownloadZipFileFromURLNew.dialogDownload != null) {
                                                DownloadZipFileFromURLNew.dialogDownload.dismiss();
                                            }
                                            Toast.makeText(getApplicationContext(), "Logo Download Successfully", Toast.LENGTH_SHORT)
                                                    .show();
                                        });
                                // The zip is written to the base path plus ".zip", for example
                                // ".../Logo.zip". That is a sibling of the marker folder, not a
                                // file inside it.
                                downloadZipFileFromURLNew.downloadFile(getIntent().getExtras().getString("zipFile"),
                                        unZipFile.getAbsolutePath() + ".zip");
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "PersonalPostSearchModel Not Found !", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    });
                } else {
                    llPaymentProcess.setVisibility(View.GONE);
                }
            } else if (getIntent().getExtras().getInt("transactionFor") == 3) {
                // The website flow uses the same stage logic as the logo flow, with the document
                // icon and the get-URL step text.
                if (getIntent().getExtras().getInt("processStatus") == 1) {
                    step1icon.setImageResource(R.drawable.radio_checked);
                    step1lable.setText(getString(R.string.buy_template));
                    step2Icon.setImageResource(R.drawable.ic_import_document);
                    step3lable.setText(getString(R.string.get_url));
                } else if (getIntent().getExtras().getInt("processStatus") == 2) {
                    step1icon.setImageResource(R.drawable.radio_checked);
                    step1lable.setText(getString(R.string.buy_template));
                    step2Lable.setTextColor(getResources().getColor(R.color.view_more_color));
                    step2Lable.setBackgroundTintList(ColorStateList
                            .valueOf(getResources().getColor(R.color.light_white)));
                    step3Icon.setImageTintList(ColorStateList
                            .valueOf(getResources().getColor(R.color.light_white)));
                    step3Icon.setImageResource(R.drawable.ic_success);
                    step2Icon.setImageResource(R.drawable.ic_import_document);
                    step3lable.setText(getString(R.string.get_url));
                } else if (getIntent().getExtras().getInt("processStatus") == 3) {
                    step1icon.setImageResource(R.drawable.radio_checked);
                    step1lable.setText(getString(R.string.buy_template));
                    step2Lable.setTextColor(getResources().getColor(R.color.view_more_color));
                    step2Lable.setBackgroundTintList(ColorStateList
                            .valueOf(getResources().getColor(R.color.light_white)));
                    step3Icon.setImageTintList(ColorStateList
                            .valueOf(getResources().getColor(R.color.light_white)));
                    step3Icon.setImageResource(R.drawable.ic_success);
                    step3Lable.setTextColor(getResources().getColor(R.color.view_more_color));
                    step3Lable.setBackgroundTintList(ColorStateList
                            .valueOf(getResources().getColor(R.color.light_white)));
                    step2Icon.setImageResource(R.drawable.ic_import_document);
                    step3lable.setText(getString(R.string.get_url));
                    // At stage 3 the button copies the stored website URL. A null or empty
                    // "redirectUrl" only shows a not-found toast.
                    findViewById(R.id.llDownloadUrl).setOnClickListener(view -> {
                        if (getIntent().getExtras().getString("redirectUrl") != null && !Objects.requireNonNull(getIntent().getExtras().getString("redirectUrl"))
                                .equalsIgnoreCase("")) {
                            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getApplicationContext()
                                    .getSystemService(Context.CLIPBOARD_SERVICE);
                            // This ClipboardManager.setText call places the URL as plain text with
                            // no clip label, unlike the reference and order copy buttons.
                            clipboard.setText(getIntent().getExtras().getString("redirectUrl"));
                            Toast.makeText(getApplicationContext(), "Website URL Copied", Toast.LENGTH_SHORT)
                                    .show();
                        } else {
                            Toast.makeText(getApplicationContext(), "URL Not Found !", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    });
                } else {
                    llPaymentProcess.setVisibility(View.GONE);
                }
            } else if (getIntent().getExtras().getInt("transactionFor") == 4) {
                // The NFC card flow sets the same three step states with the card icon, but it
                // wires no llDownloadUrl action, even at stage 3.
                if (getIntent().getExtras().getInt("processStatus") == 1) {
                    step1icon.setImageResource(R.drawable.radio_checked);
                    step1lable.setText(getString(R.string.buy_template));
                    step2Icon.setImageResource(R.drawable.ic_create_card);
                    step3lable.setText(getString(R.string.create_nfc_card));
                } else if (getIntent().getExtras().getInt("processStatus") == 2) {
                    step1icon.setImageResource(R.drawable.radio_checked);
                    step1lable.setText(getString(R.string.buy_template));
                    step2Lable.setTextColor(getResources().getColor(R.color.view_more_color));
                    step2Lable.setBackgroundTintList(ColorStateList
                            .valueOf(getResources().getColor(R.color.light_white)));
                    step3Icon.setImageTintList(ColorStateList
                            .valueOf(getResources().getColor(R.color.light_white)));
                    step3Icon.setImageResource(R.drawable.ic_success);
                    step2Icon.setImageResource(R.drawable.ic_create_card);
                    step3lable.setText(getString(R.string.create_nfc_card));
                } else if (getIntent().getExtras().getInt("processStatus") == 3) {
                    step1icon.setImageResource(R.drawable.radio_checked);
                    step1lable.setText(getString(R.string.buy_template));
                    step2Lable.setTextColor(getResources().getColor(R.color.view_more_color));
                    step2Lable.setBackgroundTintList(ColorStateList
                            .valueOf(getResources().getColor(R.color.light_white)));
                    step3Icon.setImageTintList(ColorStateList
                            .valueOf(getResources().getColor(R.color.light_white)));
                    step3Icon.setImageResource(R.drawable.ic_success);
                    step3Lable.setTextColor(getResources().getColor(R.color.view_more_color));
                    step3Lable.setBackgroundTintList(ColorStateList
                            .valueOf(getResources().getColor(R.color.light_white)));
                    step2Icon.setImageResource(R.drawable.ic_create_card);
                    step3lable.setText(getString(R.string.create_nfc_card));
                } else {
                    llPaymentProcess.setVisibility(View.GONE);
                }
            } else if (getIntent().getExtras().getInt("transactionFor") == 5) {
                // The digital card flow reuses the website flow's icon and step text. At stage 3
                // its button copies "redirectUrl" and shows its own toast text.
                if (getIntent().getExtras().getInt("processStatus") == 1) {
                    step1icon.setImageResource(R.drawable.radio_checked);
                    step1lable.setText(getString(R.string.buy_template));
                    step2Icon.setImageResource(R.drawable.ic_import_document);
                    step3lable.setText(getString(R.string.get_url));
                } else if (getIntent().getExtras().getInt("processStatus") == 2) {
                    step1icon.setImageResource(R.drawable.radio_checked);
                    step1lable.setText(getString(R.string.buy_template));
                    step2Lable.setTextColor(getResources().getColor(R.color.view_more_color));
                    step2Lable.setBackgroundTintList(ColorStateList
                            .valueOf(getResources().getColor(R.color.light_white)));
                    step3Icon.setImageTintList(ColorStateList
                            .valueOf(getResources().getColor(R.color.light_white)));
                    step3Icon.setImageResource(R.drawable.ic_success);
                    step2Icon.setImageResource(R.drawable.ic_import_document);
                    step3lable.setText(getString(R.string.get_url));
                } else if (getIntent().getExtras().getInt("processStatus") == 3) {
                    step1icon.setImageResource(R.drawable.radio_checked);
                    step1lable.setText(getString(R.string.buy_template));
                    step2Lable.setTextColor(getResources().getColor(R.color.view_more_color));
                    step2Lable.setBackgroundTintList(ColorStateList
                            .valueOf(getResources().getColor(R.color.light_white)));
                    step3Icon.setImageTintList(ColorStateList
                            .valueOf(getResources().getColor(R.color.light_white)));
                    step3Icon.setImageResource(R.drawable.ic_success);
                    step3Lable.setTextColor(getResources().getColor(R.color.view_more_color));
                    step3Lable.setBackgroundTintList(ColorStateList
                            .valueOf(getResources().getColor(R.color.light_white)));
                    step2Icon.setImageResource(R.drawable.ic_import_document);
                    step3lable.setText(getString(R.string.get_url));
                    findViewById(R.id.llDownloadUrl).setOnClickListener(view -> {
                        if (getIntent().getExtras().getString("redirectUrl") != null && !Objects.requireNonNull(getIntent().getExtras().getString("redirectUrl"))
                                .equalsIgnoreCase("")) {
                            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getApplicationContext()
                                    .getSystemService(Context.CLIPBOARD_SERVICE);
                            clipboard.setText(getIntent().getExtras().getString("redirectUrl"));
                            Toast.makeText(getApplicationContext(), "Digital Business Card URL Copied", Toast.LENGTH_SHORT)
                                    .show();
                        } else {
                            Toast.makeText(getApplicationContext(), "URL Not Found !", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    });
                } else {
                    llPaymentProcess.setVisibility(View.GONE);
                }
            }
        } else {
            // Any "status" other than 3 hides the progress block, whatever "transactionFor" is.
            llPaymentProcess.setVisibility(View.GONE);
        }
        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed. It handles both the system back action and the header
        // button, and only finishes the screen.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });
    }
}
