/*
 * Binds a book cell in the textbook grid and keeps its three looks: selected (check shown, cover
 * at 0.7 alpha) for the version the presenter reports as current, pending (check shown, cover at
 * 0.3 alpha) while the version dialog is open for that cell, and unselected (check hidden, full
 * alpha). Binding loads the cover image with a placeholder, applies selected or unselected, and
 * attaches a TextBookDetailClickListener. The listeners in this package reach back into selector,
 * the mark methods and the lastCover/lastChecked pair, which hold the cell most recently marked
 * pending.
 */
package com.galnerex.practive.adapter.delegate;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.example.ui.util.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixnevel.corelib.core.network.service.practice.entity.TextBookSelectInfoDetail;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.practive.R;
import com.galnerex.practive.presenter.TextBookPresenter;

import java.util.List;

/**
 * ┌──────────────────────────────────────┐
 * ┌┴─────────────────────────────────────┐│
 * ││  Description ：
 *      书籍列表的 item, 实现 ItemDelegate
 *      数据类型是 TextBookSelectInfoDetail
 * ││
 * │└──────────────────────────────────────┘│
 * └────────────────────────────────────────┘
 */

public class TextBookGridDelegate implements ItemDelegate<TextBookSelectInfoDetail> {

    /**
     * Package-private so the listeners can call showVersionDialog and setUseVersion on it.
     */
    final TextBookPresenter selector;

    public TextBookGridDelegate(TextBookPresenter selector) {
        this.selector = selector;
    }

    /**
     * Pending uses a lower alpha than markSelected, so a cell awaiting confirmation looks
     * different from the current version.
     */
    final void markPending(View cover, View check) {
        if (check != null) {
            check.setVisibility(View.VISIBLE);
        }

        if (cover != null) {
            cover.setAlpha(0.3f);
        }
    }


    /**
     * 选中时 设置的风格
     */
    private void markSelected(View cover, View check) {
        if (check != null) {
            check.setVisibility(View.VISIBLE);
        }

        if (cover != null) {
            cover.setAlpha(0.7f);
        }
    }

    /**
     *  没有选中时 设置的风格
     */
    final void markUnselected(@Nullable View cover, View check) {
        // Both null checks matter: TextBookDetailClickListener passes lastCover and lastChecked,
        // which are null until the first tap.
        if (cover != null) {
            cover.setAlpha(1.0f);
        }

        if (check != null) {
            check.setVisibility(View.GONE);
        }
    }

    /**
     * 确定当前是否选中
     */
    final boolean isSelected(TextBookSelectInfoDetail detail) {
        return selector.isCurrentVersion(detail);
    }

    @Override public void handlerWayForItem(TextBookSelectInfoDetail item,
            BaseRecyclerAdapter.BaseViewHolder holder, int position) {
        //显示书籍封面
        SimpleDraweeView imageView = (SimpleDraweeView) holder.getView(R.id.id_practice_text_book_icon);
        Drawable drawable = XSResourceUtil.getDrawableCompat(R.drawable.ic_bg_practice_book);
        ImageLoader.getInstance().loadWithPlaceholder(imageView, item.getPic(), drawable);


        View cover = holder.getView(R.id.id_practice_cover_content);
        View check = holder.getView(R.id.id_practice_text_book_checked);
        // Both branches set state because holders are recycled and keep the previous cell's alpha
        // and visibility.
        if (this.isSelected(item)) {
            this.markSelected(cover, check);
        } else {
            this.markUnselected(cover, check);
        }

        // 监听 点击事件
        holder.getItemView().setOnClickListener(
                TextBookDetailClickListener.create(this, item, cover, check));
    }

    /**
     * One layout for all positions.
     */
    @Override public int getItemType(List list, int position) {
        return R.layout.item_practice_grid_detail;
    }

    /**
     * Shared by all cells of this delegate and set only in TextBookDetailClickListener; the cancel
     * listener does not clear them.
     */
    View lastCover;
    View lastChecked;
}
