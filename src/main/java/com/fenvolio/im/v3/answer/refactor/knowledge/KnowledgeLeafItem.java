/*
 * Leaf row of the knowledge-point tree that shows a point's name and a check mark and toggles
 * selection on click. Each toggle updates the model's checkState and shows or hides the mark on
 * the clicked holder. It then posts the point's id, name and new state as a KnowledegeEventBusBean
 * on the default EventBus.
 */
package com.fenvolio.im.v3.answer.refactor.knowledge;

import androidx.annotation.NonNull;

import com.fenvolio.im.R;
import com.fenvolio.im.v3.bean.KnowledegeEventBusBean;
import com.fenvolio.im.v3.bean.KnowlodgePointBean;
import com.example.test.treerecyclerview.base.TreeItem;
import com.example.test.treerecyclerview.base.ViewHolder;

import org.greenrobot.eventbus.EventBus;

public class KnowledgeLeafItem extends TreeItem<KnowlodgePointBean.DataBean.TreeListBean.ChildrenBean.ParagraphBean> {
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.setText(R.id.tv_knowledge, data.getName());

        if(data.isCheckState())
            holder.setImgVisiable(R.id.img_knowledge,true);
        else
            holder.setImgVisiable(R.id.img_knowledge,false);
    }

    @Override
    public void onClick(ViewHolder holder) {
        // The tree library's own click handling runs first, and only then does the selection flip.
        super.onClick(holder);
        // A checked point becomes unchecked with its mark hidden, and an unchecked one becomes
        // checked with its mark shown.
        if(data.isCheckState()){
            data.setCheckState(false);
            holder.setImgVisiable(R.id.img_knowledge,false);
        }else {
            data.setCheckState(true);
            holder.setImgVisiable(R.id.img_knowledge,true);
        }
        EventBus.getDefault().post(new KnowledegeEventBusBean(data.getId(),data.getName(),data.isCheckState()));

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_knowledge_three;
    }

    @Override
    public int getSpanSize(int position) {
        return 0;
    }
}
