/*
 * Handles a request result for the class-joining screen by first stopping the loading indicator
 * and then switching on the event type to update that activity's fields and views. Type 13 stores
 * and shows the returned class list. Types 14 and 59 hide the search button, and 59 also reloads
 * classes for the stored school. Type 57 shows the message in a dialog and then continues into 60,
 * which re-enables the confirm button.
 */
package com.fenvolio.im.v2.campus.activity;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.event.Event;
import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.PreferenceUtils;

import java.util.List;

class Add2ClassResponseTask implements Runnable {

    final Add2ClassActivity activity;
    final Event response;

    Add2ClassResponseTask(Add2ClassActivity activity, Event response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void run() {
        // This runs before the switch, so the indicator stops even for a type that no case
        // matches.
        LoadingProgressHelper.stopLoadingActivity(activity.getSelf());
        int flag = response.getType();
        switch (flag) {

            case 13: {
                List classmateList = (List) response.getData();
                // Null data leaves the earlier list and the adapter unchanged.
                if (classmateList != null) {
                    activity.classmates = classmateList;
                    activity.classmatesAdapter.setSchool(activity.school);
                    activity.classmatesAdapter.setClasses(activity.classmates);
                }
                break;
            }

            case 14: {
                activity.searchButton.setVisibility(View.GONE);
                break;
            }

            case 59: {
                activity.searchButton.setVisibility(View.GONE);
                activity.confirmButton.setEnabled(true);
                // If no schoolId is stored, it falls back to 0 and is sent as the text "0".
                activity.schoolRepository.requestClassList(activity.getActivity(), String.valueOf(PreferenceUtils.getInt2(activity.getActivity(), "schoolId", 0)));
                activity.schoolNameView.setText(PreferenceUtils.getString2(activity.getActivity(), "schoolName", "我的学校"));
                break;
            }

            case 57: {
                activity.confirmButton.setEnabled(true);
                // There is no break after this case, so execution continues into case 60.
                new CommonDialog.DialogBuilder(activity).setMessage(response.getData().toString()).setNegativeButton(R.string.dialog_choice_y, new DialogCancelListener(this)).create().show();
                // 继续执行下一分支
            }

            case 60: {
                activity.confirmButton.setEnabled(true);
                break;
            }

        }
    }

}
