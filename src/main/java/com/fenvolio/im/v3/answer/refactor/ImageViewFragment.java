/*
 * Shows one image, given by URL, in a zoomable PhotoView loaded through Glide. newInstance sets
 * the URL both on the field and in the arguments bundle. onCreate falls back to the bundle when
 * the field is empty, as after the system recreates the fragment. onCreateView then loads the
 * image at full resolution.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.target.Target;
import com.fenvolio.im.R;
import com.fenvolio.im.v3.fragment.BaseFragment;
import com.lzy.imagepicker.ImagePicker;

import uk.co.senab.photoview.PhotoView;

public class ImageViewFragment extends BaseFragment {
    /**
     * Null until it is set by setImageUrl or read back from the arguments in onCreate.
     */
    private String imageUrl;
    public ImagePicker imagePicker;
    private static final String ARG_IMAGE_URL = "image_url";

    /**
     * The URL is also kept in the arguments bundle, so it is restored if the system recreates the
     * fragment.
     */
    public static ImageViewFragment newInstance(String url) {
        ImageViewFragment fragmentFirst = new ImageViewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_IMAGE_URL, url);
        fragmentFirst.setArguments(args);
        fragmentFirst.setImageUrl(url);
        return fragmentFirst;
    }

    public void setImageUrl(String url) {
        imageUrl = url;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A value set directly wins, and the bundle is read only while the field is still null.
        if (imageUrl == null && getArguments() != null) {
            imageUrl = getArguments().getString(ARG_IMAGE_URL);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        imagePicker = ImagePicker.getInstance();
        View view = inflater.inflate(R.layout.v3_fragment_dtk_imageview, container, false);
        PhotoView photoView = view.findViewById(R.id.dtk_photoview);
        // SIZE_ORIGINAL stops Glide from scaling the bitmap down to the view size, and ARGB_8888
        // asks for full 32-bit colour, so zooming in keeps the detail.
        Glide.with(getActivity()).load(imageUrl).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).format(DecodeFormat.PREFER_ARGB_8888).into(photoView);
        return view;
    }
}
