/*
 * Opens the tapped knowledge-point row from the preview list, choosing the target screen by the
 * entry's isRoot flag.
 */
package com.fenvolio.im.v2.campus.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.v2.netschool.video.KnowledgePointActivity;
import com.fenvolio.im.v2.netschool.video.YXWPayJspActivity;

/*
  打开知识点详情
 **/
class KeyPointItemClickListener implements AdapterView.OnItemClickListener {

    final PreviewActivity activity;

    KeyPointItemClickListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i indexes keyPointList directly, so the list has to match the adapter rows one
        // to one.
        int isRoot = activity.keyPointList.get(i).getIsRoot();
        Intent intent = new Intent();
        // isRoot 1 opens the detail screen with id, name, image, stars and the flag under code
        // 212. isRoot 0 opens the pay page with no extras under code 213. Any other value does
        // nothing.
        if (isRoot == 1) {
            intent.setClass(activity.getActivity(), KnowledgePointActivity.class);
            intent.putExtra("KPointId", activity.keyPointList.get(i).getkPointId());
            intent.putExtra("KPointName", activity.keyPointList.get(i).getkPointName());
            intent.putExtra("KPointImg", activity.keyPointList.get(i).getkPointImg());
            intent.putExtra("KPointStar", activity.keyPointList.get(i).getStarGet());
            intent.putExtra("KPointRoot", isRoot);
            activity.startActivityForResult(intent, 212);
        } else if (isRoot == 0) {
            intent.setClass(activity.getActivity(), YXWPayJspActivity.class);
            activity.startActivityForResult(intent, 213);
        }
    }

}
