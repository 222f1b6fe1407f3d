/*
 * Runs a search screen over the category list held in PersonalFrameActivity's static field. A
 * RecyclerView adapter is built over that list. Each text change, or a tap on the find button with
 * non-empty text, passes the lower-cased query to the adapter's filter and redraws the list. Back
 * clears a shared flag and reopens PersonalFrameActivity instead of simply closing.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.adapter.PersonalPostSearchAdapter;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.model.PersonalPostModel;

import androidx.activity.OnBackPressedCallback;

import java.util.ArrayList;
import java.util.Objects;

public class PersonalPostSearchActivity extends BaseActivity {
    /**
     * intView replaces this empty list with the same list object as
     * PersonalFrameActivity.categoryArrayList. It is a shared reference, not a copy.
     */
    ArrayList<PersonalPostModel.Category> categoryArrayList = new ArrayList<>();
    private AppCompatEditText etSearchViewPersonal;
    private PersonalPostSearchAdapter personalPostSearchAdapter;

    /**
     * Lets the adapter narrow its data for the query, then redraws every row. Any exception is
     * swallowed, including the one a null adapter causes when intView failed early, so a keystroke
     * cannot throw out of here.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void categorySearch(String query) {
        try {
            personalPostSearchAdapter.filter(query);
            personalPostSearchAdapter.notifyDataSetChanged();
        } catch (Exception ignored) {
        }
    }

    private void intView() {
        try {
            // The adapter is built over this shared list. If the static field is null, the adapter
            // receives null.
            categoryArrayList = PersonalFrameActivity.categoryArrayList;
            etSearchViewPersonal = findViewById(R.id.etSearchViewPersonal);
            RecyclerView mrvPostSearch = findViewById(R.id.mrvPostSearch);
            mrvPostSearch.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            personalPostSearchAdapter = new PersonalPostSearchAdapter(this, categoryArrayList);
            mrvPostSearch.setAdapter(personalPostSearchAdapter);

            etSearchViewPersonal.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    // Filters on every keystroke using lower-case text, so clearing the field
                    // passes an empty query to the filter.
                    categorySearch(charSequence.toString().toLowerCase());
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

            // The find button repeats the same filter for the current text and does nothing when
            // the field is empty.
            findViewById(R.id.llFindButton).setOnClickListener(view -> {
                if (!Objects.requireNonNull(etSearchViewPersonal.getText()).toString().isEmpty()) {
                    String searchText = etSearchViewPersonal.getText().toString();
                    categorySearch(searchText.toLowerCase());
                }
            });

        } catch (Exception ignored) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_design);
        findViewById(R.id.ll_back_page).setOnClickListener(view -> {
            getOnBackPressedDispatcher().onBackPressed();
        });
        ((AppCompatTextView) findViewById(R.id.txtTitle)).setText(getString(R.string.search_design));
        intView();
        // Back clears AllConstants.isFromPersonalPostSearch and starts PersonalFrameActivity
        // before finishing. The header button reaches this callback through the dispatcher.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                AllConstants.isFromPersonalPostSearch = false;
                startActivity(new Intent(PersonalPostSearchActivity.this, PersonalFrameActivity.class));
                finish();
            }
        });
    }
}
