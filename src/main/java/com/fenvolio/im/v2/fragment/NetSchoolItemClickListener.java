/*
 * Routes a tap in the fragment's net-school list to a screen chosen by the tapped item's enum tag.
 * Test and live items open NoticeJspActivity with a URL read from preferences. The lesson-video
 * item opens one of two screens, depending on whether the fragment has loaded. The wrong-answer
 * item opens WebViewActivity with a signed URL. Three practice items open GalneRexActivity, and
 * the rest go to PreviewActivity or back to the fragment.
 */
package com.fenvolio.im.v2.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.device.TaskLauncher2;
import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.callback.SessionManager;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.v2.campus.activity.PodCastHomepageActivity;
import com.fenvolio.im.v2.campus.activity.PreviewActivity;
import com.fenvolio.im.v2.ch.teacher.NoticeJspActivity;
import com.fenvolio.im.v3.activity.GalneRexActivity;
import com.fenvolio.im.v3.activity.WebViewActivity;
import com.fenvolio.im.v3.bean.NetSchoolBean;
import com.fenvolio.im.v3.nschool.JspActivity;
import com.fenvolio.im.v3.utils.SignedParamsBuilder;

class NetSchoolItemClickListener implements AdapterView.OnItemClickListener {
    final NetSchoolFragment fragment;
    NetSchoolItemClickListener(NetSchoolFragment netSchoolFragment) {
        this.fragment = netSchoolFragment;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes fragment.netschoolItems directly, so list rows must map one-to-one to
        // that list with no header offset. A tag with no case falls to default and the tap does
        // nothing.
        switch (fragment.netschoolItems.get(position).getEnumZixue()) {
            case TAG_TEST:
                String onlineTestUrl =PreferenceUtils.getString2(fragment.getActivity(),"onlineTestUrl",null);
                // When no URL has been stored under this key, the method returns and the tap is
                // silently dropped.
                if(onlineTestUrl==null){
                    return;
                }
                Intent intent = new Intent(fragment.getActivity(), NoticeJspActivity.class);
                intent.putExtra(TaskLauncher2.jspUrlKey, onlineTestUrl);
                // Test and live items open the same activity; apart from the URL, this extra (3
                // here, 2 for live) is the only thing that tells them apart.
                intent.putExtra(TaskLauncher2.isLittleSubTaskKey, 3);
                fragment.startActivity(intent) ;
                break;
            case TAG_LIVE:
                String liveLessonUrl =PreferenceUtils.getString2(fragment.getActivity(),"liveLessonUrl",null);
                if(liveLessonUrl==null){
                    return;
                }
                intent = new Intent(fragment.getActivity(), NoticeJspActivity.class);
                intent.putExtra(TaskLauncher2.jspUrlKey, liveLessonUrl);
                intent.putExtra(TaskLauncher2.isLittleSubTaskKey, 2);
                fragment.startActivity(intent) ;
                break;
            case TAG_LESSON_VIDEO:
                // When isRealLoaded is set, the native podcast screen opens through the host
                // activity. Otherwise JspActivity opens with the stored vod_lesson_url, which is
                // passed exactly as read.
                if(fragment.isRealLoaded){
                    fragment.getActivity().startActivity(new Intent(fragment.getActivity(), PodCastHomepageActivity.class));
                }else{
                    intent = new Intent(fragment.getActivity(), JspActivity.class);
                    intent.putExtra(TaskLauncher2.jspUrlKey, PreferenceUtils.getString2(fragment.getActivity(),"vod_lesson_url",null));
                    intent.putExtra("isLandscape", false);
                    fragment.startActivity(intent);
                }
                break;
            case TAG_WRONG:
                intent = new Intent(fragment.getActivity(), WebViewActivity.class);
                // The URL comes from SignedParamsBuilder, combining the session's notebook login
                // URL and page with a single "jid" key/value pair holding the current user's jid.
                intent.putExtra("url",
                        SignedParamsBuilder.getInstance().buildUrl(
                                SessionManager.getSession(C2HW_Application.getAppContext()).notebookLoginUrl,
                                SessionManager.getSession(C2HW_Application.getAppContext()).notebookLoginPage,
                                new Object[]{"jid",
                                        UserInfoUtil.getJid(C2HW_Application.getAppContext())}));
                intent.putExtra("webview_can_back", false);
                intent.putExtra("title", "错题本");
                intent.putExtra("isHor", true);
                fragment.startActivity(intent);
                break;
            case TAG_ETTWORD:
                // The fragment does this launch itself, so the details of that flow live there
                // rather than in this listener.
                fragment.launchEttword();
                break;
            case TAG_TSLX:
                // The three GalneRexActivity cases differ only in the practice value: 1, 2 or 3.
                Intent tslxIntent = new Intent(fragment.getActivity(), GalneRexActivity.class);
                tslxIntent.putExtra("practice", 1);
                fragment.getActivity().startActivity(tslxIntent);
                break;
            case TAG_KYMK:
                intent = new Intent(fragment.getActivity(), GalneRexActivity.class);
                intent.putExtra("practice", 2);
                fragment.getActivity().startActivity(intent);
                break;
            case TAG_YYPY:
                Intent yypyIntent = new Intent(fragment.getActivity(), GalneRexActivity.class);
                yypyIntent.putExtra("practice", 3);
                fragment.getActivity().startActivity(yypyIntent);
                break;
            case TAG_PREVIEW:
                fragment.getActivity().startActivity(new Intent(fragment.getActivity(), PreviewActivity.class));
                break;
            // Tags without a dedicated case are ignored.
            default:
                break;
        }
    }
}
