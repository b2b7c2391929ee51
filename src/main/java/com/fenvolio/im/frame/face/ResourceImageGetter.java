/*
 * Resolves an img src holding a drawable id as decimal text into that drawable, for the
 * Html.fromHtml calls in FaceHelper and FaceItemClickListener.
 */
package com.fenvolio.im.frame.face;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;

final class ResourceImageGetter implements Html.ImageGetter {

    final Context context;

    ResourceImageGetter(Context context) {
        this.context = context;
    }

    @Override
    public Drawable getDrawable(String source) {
        // A src that is not a decimal int throws NumberFormatException.
        int id = Integer.parseInt(source);
        Drawable d = context.getResources().getDrawable(id);
        // Bounds at intrinsic size are needed because a drawable with empty bounds draws nothing
        // inside the text.
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        return d;
    }
}
