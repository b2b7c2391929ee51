/*
 * Supplies the flow layout of a multi-select question with one tag view per option. Each tag shows
 * the option's type text on the multi-option background.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.view.View;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.v3.bean.DatikaDetailBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

class MultiSelectTagAdapter extends TagAdapter<DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.QuestionOptionBean> {

    final MultiSelectFragment fragment;

    MultiSelectTagAdapter(MultiSelectFragment multiSelectFragment, List list) {
        super(list);
        fragment = multiSelectFragment;
    }

    @Override
    public View getView(FlowLayout flowLayout, int position, DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.QuestionOptionBean questionOptionBean) {
        // Inflated against the fragment's optionContainer with attach set to false, so the layout
        // params come from that parent while the flow layout adds the view itself.
        TextView tv = (TextView) fragment.getLayoutInflater().inflate(R.layout.layout_datika_select_option_simple, fragment.optionContainer, false);
        tv.setBackgroundResource(R.drawable.v3_datika_multi_option);
        tv.setText(questionOptionBean.getOptionType());
        return tv;
    }
}
