/*
 * Click handler that hides the study fragment's guide view; GONE, unlike INVISIBLE, also frees the
 * space the view took in the layout.
 */
package com.fenvolio.im.v2.campus.fragment;

import android.view.View;

    class HideViewClickListener implements View.OnClickListener {
        final StudyFragment fragment;

        HideViewClickListener(StudyFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view) {
            fragment.guideView.setVisibility(View.GONE);
        }
    }
