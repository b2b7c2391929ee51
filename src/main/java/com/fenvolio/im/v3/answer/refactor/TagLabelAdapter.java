/*
 * Supplies the views for the fragment's reason tags. Each string becomes a TextView inflated from
 * tv_tag_ver against reasonFlowLayout, with the string as its text.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.view.View;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ScreenUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

class TagLabelAdapter extends TagAdapter<String> {
    final DatikaBaseFragment fragment;
    TagLabelAdapter(DatikaBaseFragment fragment, List<String> data) {
        super(data);
        this.fragment = fragment;
    }

    @Override
    public View getView(FlowLayout parent, int position, String t) {
        // With attachToRoot false, the view takes its layout params from reasonFlowLayout, and the
        // FlowLayout adds the returned view itself.
        TextView tv = (TextView) fragment.getLayoutInflater().inflate(R.layout.tv_tag_ver, fragment.reasonFlowLayout, false);
        if (!ScreenUtils.isLargeScreen(fragment.getContext())) {
            tv = (TextView) fragment.getLayoutInflater().inflate(R.layout.tv_tag_ver, fragment.reasonFlowLayout, false);
        }
        tv.setText(t);
        return tv;
    }
}
