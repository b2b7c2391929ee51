/*
 * Middle level of the knowledge-point tree, between a chapter and the individual points. It
 * mirrors the chapter group. A paragraph with children shows an open/close arrow driven by
 * checkState. A childless paragraph shows a check mark and treats expand or collapse as a
 * selection toggle that posts a KnowledegeEventBusBean. The adapter's item list and the last bound
 * holder are cached for toggleCheck.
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

public class KnowledgeParagraphGroup extends TreeItemGroup<KnowlodgePointBean.DataBean.TreeListBean.ChildrenBean> {

    private boolean expanded = false;
    private ViewHolder viewHolder;
    /**
     * Filled from the adapter's item list on expand or collapse; while it is null, toggleCheck
     * changes nothing.
     */
    private List<TreeItem<KnowlodgePointBean.DataBean.TreeListBean.ChildrenBean>> childItems;

    @Override
    public List<TreeItem> initChildList(KnowlodgePointBean.DataBean.TreeListBean.ChildrenBean data) {
        // Child items are built by the factory from this paragraph's own children list.
        return ItemHelperFactory.createItems(data.getChildren(), this);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        viewHolder = holder;
        holder.setText(R.id.tv_paragraph, data.getName());
        // Children present: the check mark is hidden and checkState chooses the open or the closed
        // arrow.
        if (data.getChildren() != null && data.getChildren().size() != 0) {

            holder.setImgVisiable(R.id.img_knowledge, false);
            holder.setImgVisiable(R.id.img_paragraph, true);

            if (data.isCheckState())
                holder.setImageResource(R.id.img_paragraph, R.drawable.v3_knowledge_open);
            else
                holder.setImageResource(R.id.img_paragraph, R.drawable.v3_knowledge_close);
        } else {
            // No children: the arrow is hidden and checkState drives the check mark.
            holder.setImgVisiable(R.id.img_paragraph, false);
            if (data.isCheckState())
                holder.setImgVisiable(R.id.img_knowledge, true);
            else
                holder.setImgVisiable(R.id.img_knowledge, false);
        }
    }

    @Override
    protected void onCollapse() {
        super.onCollapse();
        expanded = true;
        ItemManager itemManager = getItemManager();
        //判断  选中  存在 数据
        if (itemManager != null) {
            // This paragraph's position in the adapter's flattened list, used to reach its model.
            int position = itemManager.getItemPosition(this);
            childItems = itemManager.getAdapter().getDatas();
            List<KnowlodgePointBean.DataBean.TreeListBean.ChildrenBean.ParagraphBean> paragraphs = childItems.get(position).getData().getChildren();
            // A childless paragraph turns collapse into a selection toggle.
            if (paragraphs == null || paragraphs.size() == 0) {

                toggleCheck(position);
            } else {
                // Hides the check mark on the cached holder, marks the paragraph closed and
                // refreshes every row so the arrow redraws.
                viewHolder.setImgVisiable(R.id.img_knowledge, false);
                childItems.get(position).getData().setCheckState(false);
                itemManager.getAdapter().notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onExpand() {
        super.onExpand();
        expanded = true;
        ItemManager itemManager = getItemManager();
        //判断  选中  存在 数据
        if (itemManager != null) {
            int position = itemManager.getItemPosition(this);
            childItems = itemManager.getAdapter().getDatas();
            List<KnowlodgePointBean.DataBean.TreeListBean.ChildrenBean.ParagraphBean> paragraphs = childItems.get(position).getData().getChildren();
            // Same rule as collapse; a paragraph with children is marked open and the whole
            // adapter rebinds.
            if (paragraphs == null || paragraphs.size() == 0) {
                toggleCheck(position);
            } else {
                childItems.get(position).getData().setCheckState(true);
                itemManager.getAdapter().notifyDataSetChanged();
            }

        }
    }


    public void toggleCheck(int possition) {
        if (childItems != null && childItems.size() != 0) {
            // Flips the state of the item at possition; the views and the event below read this
            // group's own data.
            if (childItems.get(possition).getData().isCheckState())
                childItems.get(possition).getData().setCheckState(false);
            else
                childItems.get(possition).getData().setCheckState(true);

            if (viewHolder != null) {
                viewHolder.setImgVisiable(R.id.img_paragraph, false);
                if (data.isCheckState())
                    viewHolder.setImgVisiable(R.id.img_knowledge, true);
                else
                    viewHolder.setImgVisiable(R.id.img_knowledge, false);
            }
            // Posts this paragraph's id, name and resulting selection state to EventBus
            // subscribers.
            EventBus.getDefault().post(new KnowledegeEventBusBean(data.getId(), data.getName(), data.isCheckState()));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_knowledge_two;
    }
}
