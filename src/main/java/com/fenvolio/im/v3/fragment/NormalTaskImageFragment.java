/*
 * Lists a task's resource images in a RecyclerView and sizes the activity's top container to fit
 * them. initViews builds two parallel lists from the resource list, full URLs in selectedImages
 * for the adapter and thumbnail paths in imageItems, so index i in both refers to the same
 * resource. Item clicks go to an ImagePreviewItemClickListener bound to this fragment. TaskData is
 * set by newInstance or restored from saved state before initViews runs, and initViews needs it,
 * its resource list and the activity's fragment_top view to be non-null.
 */
package com.fenvolio.im.v3.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolio.im.R;
import com.fenvolio.im.device.TaskLauncher2;
import com.fenvolio.im.frame.util.DensityUtil2;
import com.fenvolio.im.frame.xhttp.bean.NormalTaskBean.TaskData;
import com.fenvolio.im.v3.adapter.ImagePickerAdapter;
import com.fenvolio.im.v3.utils.SpaceItemDecoration;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class NormalTaskImageFragment extends Fragment {
    public static final int REQUEST_CODE = 101;
    private TaskData taskData;
    private FrameLayout topContainer;
    private ImagePickerAdapter adapter;
    private ArrayList<ImageItem> selectedImages;
    /**
     * Holds thumbnail items in the same order as selectedImages; it is filled but not handed to
     * the adapter.
     */
    ArrayList<ImageItem> imageItems;

    /**
     * Height is in pixels, so callers convert from dp first.
     */
    private void setTopHeight(int height) {
        ViewGroup.LayoutParams params = topContainer.getLayoutParams();
        params.height = height;
        topContainer.setLayoutParams(params);
    }

    public void setTaskData(TaskData taskData) {
        this.taskData = taskData;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.v3_fragment_task_image, container, false);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // newInstance keeps the data only in a field, so it is saved here under "TaskData" and
        // read back in onViewCreated.
        if (taskData != null) {
            outState.putSerializable("TaskData", taskData);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            taskData = (TaskData) savedInstanceState.get("TaskData");
        }
        initViews(view);
    }

    public static NormalTaskImageFragment newInstance(TaskData task) {
        NormalTaskImageFragment f = new NormalTaskImageFragment();
        f.setTaskData(task);
        return f;
    }

    private void initViews(View container) {
        selectedImages = new ArrayList<>();
        imageItems = new ArrayList<>();
        RecyclerView recyclerView = container.findViewById(R.id.recyclerView);
        // The top container belongs to the hosting activity's layout, not to this fragment's view.
        topContainer = getActivity().findViewById(R.id.fragment_top);

        for (int i = 0; i < taskData.getResourceList().size(); i++) {
            ImageItem image = new ImageItem();
            ImageItem imageThumb = new ImageItem();
            // The thumbnail path is derived from the same resource URL by
            // TaskLauncher2.addThumbSuffix.
            imageThumb.path = TaskLauncher2.addThumbSuffix(taskData.getResourceList().get(i).getResourceUrl());
            image.path = taskData.getResourceList().get(i).getResourceUrl();
            selectedImages.add(image);
            imageItems.add(imageThumb);
        }

        adapter = new ImagePickerAdapter(getContext(), selectedImages, 2);
        adapter.setOnItemClickListener(new ImagePreviewItemClickListener(this));
        if (selectedImages != null && selectedImages.size() > 0) {
            // A single image uses a vertical linear list and leaves the top container's height
            // unchanged.
            if (selectedImages.size() == 1) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                recyclerView.setLayoutManager(linearLayoutManager);
            } else if (selectedImages.size() > 1) {
                // Height tiers: 2–3 images give 280dp, 4–6 give 300dp, and 7–9 give 428dp; 10 or
                // more leave the height unchanged.
                if (selectedImages.size() > 1 && selectedImages.size() < 4) {
                    setTopHeight(DensityUtil2.dpToPx(topContainer.getContext(), 280));
                } else if (selectedImages.size() >= 4 && selectedImages.size() <= 6) {
                    setTopHeight(DensityUtil2.dpToPx(topContainer.getContext(), 300));
                } else if (selectedImages.size() >= 7 && selectedImages.size() <= 9) {
                    setTopHeight(DensityUtil2.dpToPx(topContainer.getContext(), 428));
                }

                int spanCount;
                // Two or four images use two columns (2x1, 2x2); any other count uses three, so
                // five images lay out as 3 + 2.
                if (selectedImages.size() == 4 || selectedImages.size() == 2) {
                    spanCount = 2;
                } else {
                    spanCount = 3;
                }

                // The spacing decoration with size 16 and the same span count is added only in the
                // grid case.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), spanCount);
                recyclerView.setLayoutManager(gridLayoutManager);
                // 间距
                recyclerView.addItemDecoration(new SpaceItemDecoration(16, spanCount));
            }
        }
        // Reached for every count; the adapter is attached after the layout manager has been
        // chosen.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }
}
