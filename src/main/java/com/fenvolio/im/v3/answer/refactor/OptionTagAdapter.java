/*
 * Builds one text tag per question option for the select page, inflating a simple option layout
 * and filling it with the fragment's display text for that option.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.view.View;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.v3.bean.DatikaDetailBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

class OptionTagAdapter extends TagAdapter<DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.QuestionOptionBean> {
    final SelectFragment fragment;

    OptionTagAdapter(SelectFragment fragment, List<DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.QuestionOptionBean> optionList) {
        super(optionList);
        this.fragment = fragment;
    }

    @Override
    public View getView(FlowLayout parent, int position,
                        DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.QuestionOptionBean option) {
        // The option container is passed as parent with attachToRoot false, so layout params
        // resolve against it while the flow layout adds the view itself.
        TextView tv = (TextView) fragment.getLayoutInflater()
                .inflate(R.layout.layout_datika_select_option_simple,
                        fragment.optionContainer, false);
        tv.setText(fragment.getOptionText(option));
        return tv;
    }
}
