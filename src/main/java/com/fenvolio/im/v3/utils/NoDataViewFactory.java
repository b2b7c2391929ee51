/*
 * Builds a "no data" placeholder view from one layout, setting its image, message and background.
 * A zero top margin centres the content, and a non-zero one stacks image and text under that
 * offset; an optional gray border adds padding. The smaller factories all go through
 * createNoDataView with a white background and fixed margin or border choices.
 */
package com.fenvolio.im.v3.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.DensityUtil2;

/**
 * 创建没数据的View工具类
 */
public class NoDataViewFactory {

    // 创建"暂无数据"View
    public static View createNoDataView(Context context, int img, int textRId, int topMargin, boolean showBorder,int bgColor) {
        // Inflated without a parent, so the caller must add the returned view to a container.
        ViewGroup view = (ViewGroup) View.inflate(context, R.layout.v3_task_no_data_simple, null);
        // bgColor goes to setBackgroundResource, so it must be a resource id, not an ARGB value.
        view.setBackgroundResource(bgColor);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_no_data);
        TextView textView = (TextView) view.findViewById(R.id.tv_why);
        RelativeLayout container = (RelativeLayout) view.findViewById(R.id.layout_no_data);

        // setImageResource
        imageView.setImageResource(img);
        textView.setText(textRId);

        // With topMargin 100 and 8dp equal to 16px, the text gets a top margin of 100 and the
        // image gets top and bottom margins of 116.
        if(topMargin == 0){
            container.setGravity(Gravity.CENTER);
        }else{
            container.setGravity(Gravity.CENTER_HORIZONTAL);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textView.getLayoutParams();
            params.topMargin = topMargin;
            textView.setLayoutParams(params);

            params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            params.topMargin = topMargin + DensityUtil2.dpToPx(context,8);
            params.bottomMargin = topMargin + DensityUtil2.dpToPx(context,8);
            imageView.setLayoutParams(params);
        }

        if(showBorder){
            // 设置间距和边框
            container.setPadding(0,0,DensityUtil2.dpToPx(context,4),DensityUtil2.dpToPx(context,4));
            container.setBackgroundResource(R.drawable.v3_color_border_gray);
        }

        return view;
    }
    // 创建Middle的"暂无数据"View
    public static View createNoDataViewWithMargin(Context context, int img, int textRes, int topMargin, boolean showBorder) {
        return createNoDataView(context, img, textRes, topMargin, showBorder,R.color.white);
    }




    public static View createDefaultNoDataView(Context context,int res,int textRes){
       return createNoDataViewWithMargin(context,res,textRes,0,false);
    }

    public static View createNoDataViewCentered(Context context,int res,int textRes,boolean showBorder){
        return createNoDataViewWithMargin(context,res,textRes,0,showBorder);
    }


    public static View createNoDataViewWithTop(Context context,int res,int textRes,int topMargin){
        return createNoDataViewWithMargin(context,res,textRes,topMargin,false);
    }


}
