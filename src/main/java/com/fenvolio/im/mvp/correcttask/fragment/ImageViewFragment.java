/*
 * Shows one answer image in a zoomable PhotoView with two buttons beside it. newInstance puts the
 * URL both in a field and in the arguments, and onCreate falls back to the arguments when the
 * field is empty. onCreateView inflates the layout that fits the screen size, loads the image with
 * Glide and wires both buttons to the same PhotoView.
 */
package com.fenvolio.im.mvp.correcttask.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenvolio.im.R;
import com.fenvolio.im.device.TaskLauncher2;
import com.fenvolio.im.frame.util.ScreenUtils;
import com.fenvolio.im.v3.fragment.BaseFragment;

import uk.co.senab.photoview.PhotoView;

public class ImageViewFragment extends BaseFragment {

    private String imageUrl;
    /**
     * The angle the photo is turned by, in degrees; the rotate buttons change it.
     */
    float scale = 0.0f;
    private static final String ARG_IMAGE_URL = "image_url";
    /**
     * The url is also kept in the arguments bundle, so it is restored if the
     * fragment is recreated by the system.
     */
    public static ImageViewFragment newInstance(String imageUrl) {
        ImageViewFragment imageViewFragment = new ImageViewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_IMAGE_URL, imageUrl);
        imageViewFragment.setArguments(args);
        imageViewFragment.setImageUrl(imageUrl);
        return imageViewFragment;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The field is empty when the fragment was recreated rather than built through
        // newInstance, so the copy kept in the arguments is read back then.
        if (imageUrl == null && getArguments() != null) {
            imageUrl = getArguments().getString(ARG_IMAGE_URL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView;
        if (ScreenUtils.isLargeScreen(getActivity())) {
            rootView = inflater.inflate(R.layout.fragment_dtk_imageview_hor, container, false);
        } else {
            rootView = inflater.inflate(R.layout.fragment_dtk_imageview, container, false);
        }
        PhotoView photoView = (PhotoView) rootView.findViewById(R.id.dtk_photoview);

        ImageView btnRo = (ImageView) rootView.findViewById(R.id.btn_ro);
        ImageView btnRo2 = (ImageView) rootView.findViewById(R.id.btn_ro2);

        // imageUrl must be non-null at this point, or contains throws. A URL that already contains
        // "_1." is loaded as given. Any other URL is loaded after passing through
        // TaskLauncher2.addThumbSuffix.
        if (imageUrl.contains("_1.")) {
            Glide.with(getActivity()).load(imageUrl).into(photoView);
        } else {
            Glide.with(getActivity()).load(TaskLauncher2.addThumbSuffix(imageUrl)).into(photoView);
        }
        // Both listeners are given this fragment and the same PhotoView that the image was loaded
        // into.
        btnRo.setOnClickListener(new ZoomInListener(ImageViewFragment.this,photoView));
        btnRo2.setOnClickListener(new ZoomOutListener(ImageViewFragment.this,photoView));

        return rootView;
    }
}
