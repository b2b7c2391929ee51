/*
 * Routes a tap on a net-school list entry to the screen for that entry's study type. The tapped
 * position indexes the activity's netSchoolBeans list, and the bean's enum value picks the branch.
 * Web pages open in WebViewActivity, JspActivity or NoticeJspActivity with a URL extra. Practice
 * modes open GalneRexActivity with a mode number, and the word entry is passed on to the activity.
 * Each branch only starts an activity and keeps no state of its own.
 */
package com.fenvolio.im.v3.nschool;

import android.content.Intent;
import android.view.View;

import com.fenvolio.im.device.TaskLauncher2;
import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.callback.SessionManager;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.v2.campus.activity.PodCastHomepageActivity;
import com.fenvolio.im.v2.ch.teacher.NoticeJspActivity;
import com.fenvolio.im.v3.activity.GalneRexActivity;
import com.fenvolio.im.v3.activity.WebViewActivity;
import com.fenvolio.im.v3.utils.SignedParamsBuilder;

class NetSchoolItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    /**
     * Reference to host activity.
     */
    final NetSchoolActivity activity;


    /**
     * Constructs the listener.
     *
     * @param activity host activity.
     */
    NetSchoolItemClickListener(final NetSchoolActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
        // The position is used directly as an index, so netSchoolBeans must hold the same items in
        // the same order as the adapter, or get throws.
        switch (activity.netSchoolBeans.get(position).getEnumZixue()) {
            case TAG_WRONG: {
                Intent i = new Intent(activity, WebViewActivity.class);
                // The URL is built from the session's notebook login URL and page, with the user's
                // jid added as a signed parameter. The array lists each parameter name followed by
                // its value.
                String url = SignedParamsBuilder.getInstance().buildUrl(SessionManager.getSession(activity.getApplicationContext()).notebookLoginUrl, SessionManager.getSession(activity.getApplicationContext()).notebookLoginPage,
                        new Object[]{"jid", UserInfoUtil.getJid(C2HW_Application.getAppContext())});
                i.putExtra("url", url);
                i.putExtra("webview_can_back", false);
                i.putExtra("title", "错题本");
                activity.startActivity(i);
            }
            break;
            case TAG_PREVIEW: {
                Intent preview = new Intent(activity, JspActivity.class);
                // The preview page opens in landscape, with its URL signed by ApiRequests2 from
                // the application context.
                String previewUrl = ApiRequests2.buildSignedUrl(activity.getApplicationContext(), null);
                preview.putExtra(TaskLauncher2.jspUrlKey, previewUrl);
                preview.putExtra("isLandscape", true);
                activity.startActivity(preview);
            }
            break;
            case TAG_LESSON_VIDEO: {
                // With dbkEnabled set, lesson video goes to the podcast homepage. Otherwise the
                // stored vod_lesson_url is loaded in JspActivity, and that extra is null if the
                // preference was never saved.
                if (activity.dbkEnabled) {

                    activity.startActivity(new Intent(activity, PodCastHomepageActivity.class));

                } else {
                    Intent intent = new Intent(activity, JspActivity.class);
                    String url = PreferenceUtils.getString2(activity.getApplicationContext(), "vod_lesson_url", null);
                    intent.putExtra(TaskLauncher2.jspUrlKey, url);
                    intent.putExtra("isLandscape", true);
                    activity.startActivity(intent);
                }
            }
            break;
            case TAG_ETTWORD: {
                // Word practice is handed to the activity's openWordApp, so that launch decision
                // stays in the activity.
                activity.openWordApp();
            }
            break;
            case TAG_TSLX: {
                Intent i = new Intent(activity, GalneRexActivity.class);
                // The practice extra selects the GalneRex mode: 1 here, 2 and 3 in the next two
                // cases.
                i.putExtra("practice", 1);
                activity.startActivity(i);
            }
            break;
            case TAG_KYMK: {
                Intent i = new Intent(activity, GalneRexActivity.class);
                i.putExtra("practice", 2);
                activity.startActivity(i);
            }
            break;
            case TAG_YYPY: {
                Intent i = new Intent(activity, GalneRexActivity.class);
                i.putExtra("practice", 3);
                activity.startActivity(i);
            }
            break;
            case TAG_TEST: {
                String onlineTestUrl = PreferenceUtils.getString2(activity, "onlineTestUrl", null);
                // Unlike the lesson-video branch, a missing onlineTestUrl preference makes the tap
                // do nothing, because return leaves before any intent is built.
                if (onlineTestUrl == null) {
                    return;
                }
                Intent intent = new Intent(activity, NoticeJspActivity.class);
                intent.putExtra(TaskLauncher2.jspUrlKey, onlineTestUrl);
                intent.putExtra(TaskLauncher2.isLittleSubTaskKey, 3);
                intent.putExtra("isLandscape", true);
                activity.startActivity(intent);
            }
            break;
            // Enum values with no case here are ignored, so a tap on such an entry does nothing.
            default:
                break;
        }
    }


}
