/*
 * Lists the files found in the app's save folder in a three-column grid, or shows a no-data view
 * when nothing is found. onCreateView makes sure the folder exists, collects its entries through
 * AllConstants.getAllFilesFromFolder, and hands them to setContent. setContent builds the adapter
 * only when there is something to show.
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

public class PostDownloadFragment extends Fragment {

    private RecyclerView rvDownloads;
    private List<String> listDownload;
    private LinearLayout llNoDataFoundView;
    private Activity activity;
    private Context context;

    public PostDownloadFragment() {
        // Required empty public constructor
    }

    /**
     * A null list and an empty list both lead to the no-data view.
     */
    private void setContent(List<String> downloadList){
        if (downloadList != null && !downloadList.isEmpty()){
            rvDownloads.setVisibility(View.VISIBLE);
            llNoDataFoundView.setVisibility(View.GONE);
            setDataAdapter();
        } else {
            rvDownloads.setVisibility(View.GONE);
            llNoDataFoundView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the listDownload field rather than the argument to setContent. Both refer to the same
     * list when called from onCreateView.
     */
    private void setDataAdapter(){
        DownloadsAdapter downloadAdapter = new DownloadsAdapter(activity, listDownload);
        // Three columns, scrolling vertically, not reversed.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false);
        rvDownloads.setLayoutManager(gridLayoutManager);
        rvDownloads.setAdapter(downloadAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_post_download, container, false);
        activity = requireActivity();
        context = requireContext();

        // mkdirs also creates any missing parent folders of the save path.
        File Create_folder = new File(AllConstants.getSavePath());
        if (!Create_folder.exists()) {
            Create_folder.mkdirs();
        }

        rvDownloads = view.findViewById(R.id.rv_downloads);
        llNoDataFoundView = view.findViewById(R.id.ll_no_data_found_view);

        // A new list is built on every onCreateView, so recreating the view reads the folder
        // again.
        listDownload = new ArrayList<>();

        File file = new File(AllConstants.getSavePath());
        listDownload.addAll(AllConstants.getAllFilesFromFolder(context, file.getAbsolutePath()));

        setContent(listDownload);
        return view;
    }
}
