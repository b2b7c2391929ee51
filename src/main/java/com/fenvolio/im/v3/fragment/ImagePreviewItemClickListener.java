/*
 * Opens the tapped task image in a preview activity, passing the full image list, the tapped
 * position and a from-items flag. The activity is started for result with request code 101, so the
 * fragment gets the outcome in onActivityResult. Both the no-animation flag and
 * overridePendingTransition(0, 0) suppress the transition.
 */
package com.fenvolio.im.v3.fragment;

import android.content.Intent;
import android.view.View;

import com.fenvolio.im.v3.activity.PreviewOnlyActivity;
import com.fenvolio.im.v3.adapter.ImagePickerAdapter;

class ImagePreviewItemClickListener implements ImagePickerAdapter.OnItemClickListener {

    final NormalTaskImageFragment fragment;

    ImagePreviewItemClickListener(NormalTaskImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(fragment.getContext(), PreviewOnlyActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        intent.putExtra("extra_image_items", fragment.imageItems);
        intent.putExtra("selected_image_position", position);
        intent.putExtra("extra_from_items", true);

        fragment.startActivityForResult(intent, 101);
        fragment.getActivity().overridePendingTransition(0, 0);
    }
}
