/*
 * Opens ActivityInfoActivity for the tapped activity row and passes that row's activity id as the
 * id extra.
 */
package com.fenvolio.im.v2.ch.teacher;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.frame.xhttp.bean.ActivityBean;

class ActivityItemClickListener implements AdapterView.OnItemClickListener {

    final ActivitiesActivity activity;

    ActivityItemClickListener(ActivitiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The ListView position is one ahead of the adapter index, so position 1 reads adapter
        // item 0 and position 0 would ask for index -1.
        final ActivityBean.ActivityData.ActivityListData ab = activity.adapter.getActivities().get(position - 1);
        Intent intent = new Intent(activity.getActivity(),ActivityInfoActivity.class);
        intent.putExtra("id",ab.getActivityId());
        activity.startActivity(intent);
    }
}
