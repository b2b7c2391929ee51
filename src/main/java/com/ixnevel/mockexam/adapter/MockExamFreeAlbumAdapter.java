/*
 * Binds one album card: grade, paper count, name, and a cover image loaded from the entity's pic
 * with a default drawable given as placeholder.
 */
package com.ixnevel.mockexam.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.example.ui.adapter.BaseAdapter;
import com.example.ui.util.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.ixnevel.mockexam.R;
import com.ixnevel.mockexam.entity.v0.FreeAlbumItemEntity;
import com.galnerex.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * description ：vip专享还是免费模块，单个item
 */
public class MockExamFreeAlbumAdapter extends BaseAdapter<FreeAlbumItemEntity> {
    public MockExamFreeAlbumAdapter(Context mBaseContext, List<FreeAlbumItemEntity> mData) {
        super(mBaseContext, R.layout.item_mock_exam_free_album, mData);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FreeAlbumItemEntity freeAlbumItemEntity) {
        //年级
        baseViewHolder.setText(R.id.gradeTv, freeAlbumItemEntity.grade);

        //试卷数
        baseViewHolder.setText(R.id.paperCountTv, "共" + freeAlbumItemEntity.paperCount + "套");

        //名称
        baseViewHolder.setText(R.id.nameTv, freeAlbumItemEntity.name);

        //图片
        SimpleDraweeView simpleDraweeView = baseViewHolder.getView(R.id.picSdv);
        // Fetched on every bind and handed to loadWithPlaceholder alongside the pic URL for the
        // card's image view.
        Drawable placeHolderDrawable = XSResourceUtil.getDrawableCompat(R.drawable.ic_mock_exam_free_album_default);
        ImageLoader.getInstance().loadWithPlaceholder(simpleDraweeView, freeAlbumItemEntity.pic, placeHolderDrawable);
    }
}
