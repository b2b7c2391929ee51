/*
 * Click handler that opens Add2ClassActivity from the fragment's host activity. getActivity() is
 * used without a check, so the fragment must be attached when the click arrives.
 */
package com.fenvolio.im.v2.show;

import android.content.Intent;
import android.view.View;

import com.fenvolio.im.v2.campus.activity.Add2ClassActivity;

class OpenAddClassClickListener implements View.OnClickListener{
    CampusShowPagerFragment fragment;
    OpenAddClassClickListener(CampusShowPagerFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), Add2ClassActivity.class);
        fragment.getActivity().startActivity(intent);
    }
}
