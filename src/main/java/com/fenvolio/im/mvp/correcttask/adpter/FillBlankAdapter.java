/*
 * List adapter whose rows each show a text and an image loaded with Glide, using a wider row
 * layout on large screens. getView reuses recycled rows through a holder kept in the view tag and
 * fills the text and image from the bean at that position. It then attaches a
 * FillBlankClickListener holding that bean, which asks the preview callback to show the bean's
 * image URL.
 */
package com.fenvolio.im.mvp.correcttask.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenvolio.im.R;
import com.fenvolio.im.frame.media.ImagePreviewView;
import com.fenvolio.im.frame.util.ScreenUtils;
import com.fenvolio.im.mvp.correcttask.bean.FillBlankBean;

import java.util.List;

public class FillBlankAdapter extends BaseAdapter {
    private Context context;
    private List<FillBlankBean> beans;
    /**
     * Package-visible so FillBlankClickListener can reach it; it receives the URL of a tapped
     * image.
     */
    ImagePreviewView callback;

    public FillBlankAdapter(Context context, List<FillBlankBean> beans, ImagePreviewView callback) {
        this.context = context;
        this.beans = beans;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        FillBlankHolder holder = null;
        // The layout is chosen only when a row is first inflated; a recycled view keeps whichever
        // layout it was built with.
        if (convertView == null) {
            if(ScreenUtils.isLargeScreen(context)){
                view = LayoutInflater.from(context).inflate(R.layout.item_fillblank_hor, null);;
            }else {
                view = LayoutInflater.from(context).inflate(R.layout.item_fillblank, null);
            }
            holder = new FillBlankHolder();
            holder.image = view.findViewById(R.id.img_answer);
            holder.content = view.findViewById(R.id.tex_content);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (FillBlankHolder) view.getTag();
        }
        FillBlankBean bean = beans.get(position);
        if (bean != null) {
            String content = bean.getContent();
            String imageUrl =bean.getUrl();
            // Text and image are cleared when absent, so a recycled row never shows the
            // previous item's content or picture when this item's field is empty.
            if (!TextUtils.isEmpty(content)) {
                holder.content.setText(content);
            } else {
                holder.content.setText("");
            }
            if (!TextUtils.isEmpty(imageUrl)){
                Glide.with(context).load(imageUrl).into(holder.image);
            } else {
                // Loading null through Glide clears any request or picture left on the recycled
                // ImageView.
                Glide.with(context).load((String) null).into(holder.image);
            }
        }
        // A new listener is attached on every bind so the click refers to this position's bean,
        // not the one the recycled row last showed.
        holder.image.setOnClickListener(new FillBlankClickListener(this,bean));
        return view;
    }

    class FillBlankHolder {
        private ImageView image;
        private TextView content;
    }
}
