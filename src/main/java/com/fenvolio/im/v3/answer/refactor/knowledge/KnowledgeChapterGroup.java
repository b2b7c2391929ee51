/*
 * Top-level node of a knowledge-point tree: each chapter builds paragraph groups from its children
 * and shows either an open/close arrow or a check mark. checkState has two meanings. For a chapter
 * with children it records whether the arrow shows open; for a childless chapter it records
 * selection. Expand and collapse events either set that flag and refresh the adapter, or, for
 * childless chapters, toggle selection and post a KnowledegeEventBusBean on the default EventBus.
 */
package com.fenvolio.im.v3.answer.refactor.knowledge;

import androidx.annotation.NonNull;

import com.fenvolio.im.R;
import com.fenvolio.im.v3.bean.KnowledegeEventBusBean;
import com.fenvolio.im.v3.bean.KnowlodgePointBean;
import com.example.test.treerecyclerview.base.TreeItem;
import com.example.test.treerecyclerview.base.TreeItemGroup;
import com.example.test.treerecyclerview.base.ViewHolder;
import com.example.test.treerecyclerview.factory.ItemHelperFactory;
import com.example.test.treerecyclerview.manager.ItemManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class KnowledgeChapterGroup extends TreeItemGroup<KnowlodgePointBean.DataBean.TreeListBean> {
    boolean expanded=false;
    int selectedPosition=-1;
    /**
     * Set from the adapter's full item list on each expand or collapse; while it is null,
     * toggleCheck changes nothing.
     */
    private List<TreeItem<KnowlodgePointBean.DataBean.TreeListBean>> childItems;
    /**
     * The most recently bound holder, which toggleCheck updates directly without a rebind.
     */
    private ViewHolder viewHolder;

    //初始化数据
    @Override
    public List<TreeItem> initChildList(KnowlodgePointBean.DataBean.TreeListBean data) {
        // Each child becomes a KnowledgeParagraphGroup with this chapter as its parent.
        return ItemHelperFactory.createTreeItemList(data.getChildren(), KnowledgeParagraphGroup.class, this);
    }
    //渲染
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        this.viewHolder=holder;

        holder.setText(R.id.tv_chapter, data.getName());

        // No children: the arrow is hidden and the check mark follows checkState.
        if (data.getChildren()==null||data.getChildren().size()==0){
            holder.setImgVisiable(R.id.img_chapter,false);
            if(data.isCheckState())
                holder.setImgVisiable(R.id.img_knowledge,true);
            else
                holder.setImgVisiable(R.id.img_knowledge,false);
        }else{
            // With children: checkState picks the open or the closed arrow icon instead of a check
            // mark.
            holder.setImgVisiable(R.id.img_knowledge,false);
            holder.setImgVisiable(R.id.img_chapter,true);
            if(data.isCheckState())
                holder.setImageResource(R.id.img_chapter,R.drawable.v3_knowledge_open);
            else
                holder.setImageResource(R.id.img_chapter,R.drawable.v3_knowledge_close);
        }
    }
    //最外层group  收起
    @Override
    protected void onCollapse() {
        super.onCollapse();
        ItemManager itemManager = getItemManager();

        //判断  选中  存在 数据
        if (itemManager != null) {
            // This chapter's own position in the adapter list, used to reach its model in the
            // adapter data.
            int position = itemManager.getItemPosition(this);
            childItems = itemManager.getAdapter().getDatas();

            List<KnowlodgePointBean.DataBean.TreeListBean.ChildrenBean> children = childItems.get(position).getData().getChildren();

            // A childless chapter treats collapse as a tap and flips its selection.
            if (children == null || children.size() == 0) {
                toggleCheck(position);

            } else {
                List<TreeItem<KnowlodgePointBean.DataBean.TreeListBean>> datas = itemManager.getAdapter().getDatas();

                // Clearing the flag and then refreshing the whole adapter makes onBindViewHolder
                // redraw the arrow as closed.
                childItems.get(position).getData().setCheckState(false);

                for (KnowlodgePointBean.DataBean.TreeListBean.ChildrenBean item : children) {
                    if (item.isCheckState() && item.getChildren() != null) {
                        item.getChildren().size();
                    }

                }
                itemManager.getAdapter().notifyDataSetChanged();
            }
        }
    }
    //最外层group  展开
    @Override
    protected void onExpand() {
        super.onExpand();
        ItemManager itemManager = getItemManager();

        //判断  选中  存在 数据
        if (itemManager != null) {
            int position = itemManager.getItemPosition(this);
            List<TreeItem> datas = itemManager.getAdapter().getDatas();

            childItems = itemManager.getAdapter().getDatas();


            List<KnowlodgePointBean.DataBean.TreeListBean.ChildrenBean> children = childItems.get(position).getData().getChildren();

            // Same split as collapse: a childless chapter toggles its selection, while any other
            // chapter marks itself open and every row is redrawn.
            if (children == null || children.size() == 0) {
                toggleCheck(position);
            } else {
                childItems.get(position).getData().setCheckState(true);

                itemManager.getAdapter().notifyDataSetChanged();
            }

        }
    }


    public void toggleCheck(int possition) {

        // possition must be a valid index into the cached adapter list.
        if (childItems != null && childItems.size() != 0) {
            if (childItems.get(possition).getData().isCheckState()) {
                childItems.get(possition).getData().setCheckState(false);
                viewHolder.setImgVisiable(R.id.img_knowledge, false);
            } else {
                childItems.get(possition).getData().setCheckState(true);
                viewHolder.setImgVisiable(R.id.img_knowledge, true);
            }
            if (viewHolder != null) {
                viewHolder.setImgVisiable(R.id.img_chapter, false);
                if (childItems.get(possition).getData().isCheckState())
                    viewHolder.setImgVisiable(R.id.img_knowledge, true);
                else
                    viewHolder.setImgVisiable(R.id.img_knowledge, false);
            }
            // After every toggle, subscribers receive this chapter's id, name and new selection
            // state.
            EventBus.getDefault().post(new KnowledegeEventBusBean(data.getId(), data.getName(), data.isCheckState()));
        }

    }

    //视图
    @Override
    public int getLayoutId() {

        return R.layout.layout_knowledge_one;
    }
}
