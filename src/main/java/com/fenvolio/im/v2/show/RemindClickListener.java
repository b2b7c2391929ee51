/*
 * Click handler for the personal page's title button that opens ShowRemindList, always sending the
 * isCC extra as true.
 */
package com.fenvolio.im.v2.show;

import android.content.Intent;
import android.view.View;

class RemindClickListener implements View.OnClickListener {

    final PersonalShowActivity activity;

    RemindClickListener(PersonalShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getActivity(), ShowRemindList.class);
        intent.putExtra("isCC", true);
        activity.startActivity(intent);
    }
}
