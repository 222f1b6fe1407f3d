/*
 * Shows the files saved in the business downloads folder in a three-column grid, or a no-data view
 * when there are none. onCreateView inflates the layout and creates the folder if it is absent. It
 * collects paths through AllConstants.getAllFilesFromFolder and passes them to setContent, which
 * toggles visibility and builds the adapter only for a non-empty list.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.adapter.DownloadsAdapter;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BusinessDownloadFragment extends Fragment {
    private Activity activity;
    private Context context;
    private RecyclerView rvDownloads;
    private LinearLayout llNoDataFoundView;

    private List<String> listDownload;

    public BusinessDownloadFragment() {
    }

    /**
     * Exactly one of the grid and the empty view ends up visible. For an empty list no adapter or
     * layout manager is attached.
     */
    private void setContent(List<String> listDownload) {
        if (!listDownload.isEmpty()) {
            rvDownloads.setVisibility(View.VISIBLE);
            llNoDataFoundView.setVisibility(View.GONE);
            setDataAdapter(listDownload);

        } else {
            rvDownloads.setVisibility(View.GONE);
            llNoDataFoundView.setVisibility(View.VISIBLE);
        }
    }

    private void setDataAdapter(List<String> listDownload) {
        DownloadsAdapter adapter = new DownloadsAdapter(activity, listDownload);
        // Three columns, vertical scrolling, not reversed. A new adapter and layout manager are
        // created on every call.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
        rvDownloads.setLayoutManager(gridLayoutManager);
        rvDownloads.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {



        View v = inflater.inflate(R.layout.fragment_downloaded_files, parent, false);
        // Both calls throw if the fragment is detached, but they return non-null values while
        // onCreateView runs.
        activity = requireActivity();
        context = requireContext();

        // The folder is created before it is listed. The result of mkdirs is not checked.
        File file = new File(AllConstants.getSavePathBusiness());
        if (!file.exists()) {
            file.mkdirs();
        }

        rvDownloads = v.findViewById(R.id.rvDownloads);
        llNoDataFoundView = v.findViewById(R.id.llNoDataFoundView);
        listDownload=new ArrayList<>();
        File directory = new File(AllConstants.getSavePathBusiness());
        // The list is rebuilt each time the view is created, so files saved meanwhile appear when
        // the view is recreated.
        listDownload.addAll(AllConstants.getAllFilesFromFolder(context, directory.getAbsolutePath()));
        setContent(listDownload);


        return v;
    }
}
