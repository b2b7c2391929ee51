package com.example.ui.widget.bigimage.factory;

import android.view.View;

import com.example.ui.widget.preview.view.BigImageView;

/**
 * 提供 BigImageView 需要使用的 View
 *
 */
public interface BigImageViewFactory {


    /**
     * 创建显示用的 View
     *
     * @param source  source
     * @return view
     */
    View createView(BigImageView source);


    /**
     * 进度变化
     *
     * @param progress 进度
     */
    void onProgress(int progress);


    /**
     * 开始加载
     */
    void onStart();


    /**
     * 结束加载
     */
    void onFinish();

}
