/*
 * Handles the reply for the personal show page and fills the activity's header and reply list. It
 * always stops the loading and list indicators first, then parses the body as a MoreReplyBean. For
 * a positive result it fills the look count, name and photo, then loads the page for results 1 and
 * 2. Failures and exceptions only show toasts.
 */
package com.fenvolio.im.v2.show;

import android.widget.Toast;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.ImageLoaderHelper;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.MoreReplyBean;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

class PersonalShowCallback extends RequestCallback{
    PersonalShowActivity activity;
    PersonalShowCallback(PersonalShowActivity activity){
        this.activity=activity;
    }
    @Override
    public void onSuccess(String msg) {
        LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        try{

            MoreReplyBean moreReplyBean = new Gson().fromJson(msg,MoreReplyBean.class);
            if(moreReplyBean.getResult()>0){
                MoreReplyBean.MoreReplyData data=moreReplyBean.getData();
                // Missing data or missing user info ends handling early with a toast, before the
                // list is touched. The indicators have already been stopped.
                if(data==null){
                    Toast.makeText(activity,"主人，您还未发表任何动态哟~~",Toast.LENGTH_SHORT).show();
                    return;
                }
                // The look count is written only while the text is still empty, so later pages and
                // refreshes keep the first value shown.
                if(activity.lookText.getText().length()==0){
                    activity.lookText.setText(data.getLookNum()+"");
                }
                if (data.getUserInfo()==null){
                    Toast.makeText(activity.getActivity(),"主人，您还未发表任何动态哟~~",Toast.LENGTH_SHORT).show();
                    return;
                }
                activity.nameText.setText(data.getUserInfo().getUserName());
                // The default avatar is used for both the loading and the failure image.
                ImageLoaderHelper.displayWithSizes(data.getUserInfo().getUserPhoto(),activity.userPhoto,R.drawable.v2_img_user_default,R.drawable.v2_img_user_default);
                //根据result返回值判断
                if(moreReplyBean.getResult()==1||moreReplyBean.getResult()==2){
                    //加载数据
                    activity.pageIndex=data.getPageNum();
                    // The server's page number decides the mode: page 1 replaces the adapter's
                    // replies, and later pages append to them.
                    if(activity.pageIndex==1){
                        activity.adapter.setReplies(data.getUserReplyList());
                    }else{
                        activity.adapter.getReplies().addAll(data.getUserReplyList());
                        activity.adapter.notifyDataSetChanged();
                    }
                    // Load-more is enabled and then disabled again for result 2, so result 2 marks
                    // the last page. For example, result 1 on page 2 appends and keeps load-more.
                    activity.listView.setPullLoadEnable(true);
                    if(moreReplyBean.getResult()==2){
                        activity.listView.setPullLoadEnable(false);
                    }
                } else{
                    // Any other positive result shows the server's message and stops paging.
                    ToastUtils2.showShortToast(activity.getActivity(),moreReplyBean.getMsg());
                    activity.listView.setPullLoadEnable(false);
                }
            }
            else{
                ToastUtils2.showShortToast(activity.getActivity(),moreReplyBean.getMsg());
            }

        }
        catch(Exception e){
            // A parse failure, or a null list reaching setReplies or addAll, ends here with the
            // net_error toast.
            ToastUtils2.showShortToastResource(activity.getActivity(), R.string.net_error);
        }
    }

    @Override
    public void onProgress(long total, long current, boolean uploadComplete) {
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        ToastUtils2.showShortToast(activity.getActivity(),msg);
    }
}
