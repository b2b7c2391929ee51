/*
 * Click handler that opens Add2ClassActivity from the study fragment; the activity is started
 * through the host activity, so getActivity() must be non-null when the click arrives.
 */
package com.fenvolio.im.v2.campus.fragment;

import android.content.Intent;
import android.view.View;

import com.fenvolio.im.v2.campus.activity.Add2ClassActivity;

    class StartAddClassListener implements View.OnClickListener {
        final StudyFragment fragment;

        StartAddClassListener(StudyFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(fragment.getActivity(), Add2ClassActivity.class);
            fragment.getActivity().startActivity(intent);
        }
    }
