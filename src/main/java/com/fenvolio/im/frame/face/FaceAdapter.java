/*
 * Supplies the face grid with one square cell per entry of a face list, each cell sized itemSize
 * by itemSize pixels with the face image centred inside at 60 percent of that size. Each entry is
 * a map whose "resource" value holds a drawable id as decimal text, which getView parses back to
 * an int before setting the image.
 */
package com.fenvolio.im.frame.face;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenvolio.im.R;

import java.util.HashMap;
import java.util.List;

public class FaceAdapter extends ArrayAdapter {

    /**
     * Edge length in pixels of each grid cell; FaceHelper.initFaceGrid passes a seventh of the
     * available width.
     */
    int itemSize;

    List<HashMap<String, String>> faces;

    public FaceAdapter(Context context, List<HashMap<String, String>> faceList, int itemSize) {
        super(context, 0, faceList);
        this.faces = faceList;
        this.itemSize = itemSize;
    }

    @Override
    public int getCount() {
        return faces.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final View view;
        if (convertView == null) {
            // Rows are recycled, so a fresh row is inflated only when the grid has none to reuse;
            // both layout params below are reset either way.
            view = LayoutInflater.from(getContext()).inflate(R.layout.base_frame_item_grid_face, parent, false);
        } else {
            view = convertView;
        }

        View faceView = view.findViewById(R.id.face_view);
        AbsListView.LayoutParams vgParams = new AbsListView.LayoutParams(itemSize, itemSize);
        faceView.setLayoutParams(vgParams);

        // Throws NumberFormatException if an entry lacks a numeric "resource" value.
        int resource = Integer.parseInt(faces.get(position).get("resource"));
        ImageView faceImg = (ImageView) view.findViewById(R.id.face_img);

        // resize the ImageView
        int size = (int) (itemSize * 0.6);
        // With itemSize 100 the image becomes 60 by 60, since the int cast truncates toward zero.
        RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(size, size);
        rlParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        faceImg.setLayoutParams(rlParams);

        // set image resource
        faceImg.setImageResource(resource);
        return view;
    }
}
