/*
 * Lists the files in the custom save folder as a three-column grid, or shows a no-data view when
 * the folder holds nothing. onCreateView creates the folder if it is missing, collects the file
 * entries with AllConstants.getAllFilesFromFolder and passes them to setContent, which picks
 * between the grid and the empty view.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.adapter.DownloadsAdapter;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CustomDownloadFragment extends Fragment {

    private Activity activity;
    private Context context;
    private RecyclerView rvDownloads;
    private LinearLayout llNoDataFoundView;
    private List<String> listDownload;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_download, container, false);
        activity = requireActivity();
        context = requireContext();

        // Creating the folder first means the listing below reads a directory that exists, even on
        // the first run.
        File file = new File(AllConstants.getSavePathCustom());
        if (!file.exists()) {
            file.mkdirs();
        }

        rvDownloads = view.findViewById(R.id.rvDownloads);
        llNoDataFoundView = view.findViewById(R.id.llNoDataFoundView);

        // The list is filled once, when the view is created; files saved later appear only after
        // the view is created again.
        listDownload = new ArrayList<>();

        File dir = new File(AllConstants.getSavePathCustom());
        listDownload.addAll(AllConstants.getAllFilesFromFolder(context, dir.getAbsolutePath()));
        setContent(listDownload);

        return view;
    }

    private void setContent(List<String> listData) {
        // Exactly one of the grid and the empty view is visible, and the adapter is attached only
        // when there is data.
        if (!listData.isEmpty()) {
            rvDownloads.setVisibility(View.VISIBLE);
            llNoDataFoundView.setVisibility(View.GONE);
            setDataAdapter(listData);
        } else {
            rvDownloads.setVisibility(View.GONE);
            llNoDataFoundView.setVisibility(View.VISIBLE);
        }
    }

    private void setDataAdapter(List<String> listData) {
        DownloadsAdapter downloadsAdapter = new DownloadsAdapter(activity, listData);
        // Three columns, scrolling vertically, in normal order.
        GridLayoutManager mLayoutManager = new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false);
        rvDownloads.setLayoutManager(mLayoutManager);
        rvDownloads.setAdapter(downloadsAdapter);
    }

}
