/*
 * Opens a tapped class notice. On large screens the notice's activity id goes to the fragment's
 * listener, if one is set. Otherwise a new activity is started with the id as the "id" extra.
 */
package com.fenvolio.im.v3.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.frame.util.ScreenUtils;
import com.fenvolio.im.frame.xhttp.bean.ActivityBean;
import com.fenvolio.im.v2.ch.teacher.ActivityInfoActivity;

class ClassNoticeItemClickListener implements AdapterView.OnItemClickListener {
    final ClassNoticeFragment fragment;

    ClassNoticeItemClickListener(ClassNoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> p, View v, int pos, long id) {
        // 获取通知对象
        ActivityBean.ActivityData.ActivityListData notice
                = fragment.adapter.getItems().get(pos - 1);

        if(ScreenUtils.isLargeScreen(fragment.getContext())) {
            if (fragment.listener != null) {
                fragment.listener.onItemSelected(notice.getActivityId());
            }
        } else {
            // 打开通知详情
            Intent intent = new Intent(
                    fragment.getActivity(),
                    ActivityInfoActivity.class);

            intent.putExtra("id", notice.getActivityId());
            fragment.startActivity(intent);
        }
    }
}
