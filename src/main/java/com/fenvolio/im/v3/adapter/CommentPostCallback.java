/*
 * Handles the response to a comment post started by CommentSendClickListener. Every outcome
 * re-enables the submit button that the click disabled. When the response's result is 1, it builds
 * a local SecondaryReplyData from the stored user preferences, appends it to the adapter's items
 * and clears the input. The new comment therefore appears without a reload.
 */
package com.fenvolio.im.v3.adapter;

import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;
import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import com.fenvolio.im.frame.xhttp.bean.UserData;
import com.fenvolio.im.http2.HttpCallback;
import com.google.gson.Gson;

class CommentPostCallback implements HttpCallback {

    final  CommentSendClickListener outer;
    final String content;

    /**
     * Keeps the click listener to reach its holder and adapter, and keeps the sent text, which is
     * copied into the local reply.
     */
    CommentPostCallback(CommentSendClickListener o,String c) {
        outer = o;
        content=c;
    }

    @Override
    public void onError(String hint) {
        outer.holder.submitButton.setClickable(true);
    }

    @Override
    public void onNetworkError(String hint) {
        outer.holder.submitButton.setClickable(true);
    }

    @Override
    public void onSuccess(String result) {
        SuperBean bean = new Gson().fromJson(result,SuperBean.class);
        // A null bean or any result other than 1 leaves the list untouched, but the button is
        // still re-enabled below.
        if (bean != null && bean.getResult() == 1) {
            SecondaryReplyData reply = new SecondaryReplyData();

            UserData user = new UserData();
            user.setUserId(UserInfoUtil.getJid(outer.holder.adapter.context));
            user.setUserName(PreferenceUtils.getString2(outer.holder.adapter.context, "user_name", ""));
            user.setUserPhoto(PreferenceUtils.getString2(outer.holder.adapter.context, "photo", ""));
            // The user type defaults to 3 when none is stored.
            user.setUserType(PreferenceUtils.getInt2(outer.holder.adapter.context, "uType", 3));
            reply.setUserInfo(user);
            // The time is a fixed display label, not a parsed timestamp from the response.
            reply.setReplyTime("刚刚");
            reply.setReplyContent(content);

            outer.holder.adapter.items.add(reply);
            outer.holder.adapter.notifyDataSetChanged();

            outer.holder.commentInput.setText("");
        }
        outer.holder.submitButton.setClickable(true);
    }

}
