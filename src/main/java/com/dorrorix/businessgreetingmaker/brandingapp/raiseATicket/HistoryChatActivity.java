/*
 * Shows one ticket's header (title, number prefixed with "#", open or closed) and lists its
 * messages through ChatHistoryAdapter. The activity passes itself to the adapter as the
 * MediaOpener it calls for an attachment, and openMedia hands that path to whichever app can view
 * it.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.raiseATicket;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.BaseActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;

import java.io.File;

import media.MediaOpener;

/**
 * One ticket's conversation, opened from TicketHistoryAdapter: the ticket comes in the
 * TICKET_HISTORY_MODEL extra and its messages in DorroRixApplication.ticketMessages.
 */
public class HistoryChatActivity extends BaseActivity implements MediaOpener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_chat);
        // The launching intent must carry this extra, because the ticket is used straight away
        // with no null check. Status 1 shows as open and every other value as closed.
        TicketHistoryModel ticket = (TicketHistoryModel) getIntent().getSerializableExtra(AllConstants.TICKET_HISTORY_MODEL);
        ((AppCompatTextView) findViewById(R.id.tb_title)).setText(ticket.getTitle());
        ((AppCompatTextView) findViewById(R.id.tvTicketNo)).setText("#" + ticket.getTicketNo());
        ((AppCompatTextView) findViewById(R.id.tvTicketStatus)).setText(ticket.getStatus() == 1 ? R.string.open : R.string.closed);
        findViewById(R.id.bt_back).setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        RecyclerView recyclerView = findViewById(R.id.rvChat);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the shared static list as it stands when this screen is created.
        recyclerView.setAdapter(new ChatHistoryAdapter(this, DorroRixApplication.ticketMessages, this));
    }

    /**
     * A local file goes out through the app's FileProvider; anything else is opened as a URI.
     */
    @Override
    public void openMedia(String path) {
        File file = new File(path);
        // The FileProvider authority is the package name plus ".provider" and must match the
        // provider declared for the app, or getUriForFile throws IllegalArgumentException. A path
        // that is not an existing file, such as a URL, is parsed as it is.
        Uri uri = file.exists() ? FileProvider.getUriForFile(this, getPackageName() + ".provider", file) : Uri.parse(path);
        try {
            // The read grant lets the receiving app open the content URI that FileProvider
            // returns.
            startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
        } catch (ActivityNotFoundException e) {
            // Thrown when no installed app handles ACTION_VIEW for this URI.
            Toast.makeText(this, R.string.no_search_engine_found, Toast.LENGTH_SHORT).show();
        }
    }
}
