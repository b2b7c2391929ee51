/*
 * Hands the list of file paths delivered by an upload callback straight to the fragment's
 * submitAnswerSheet.
 */
package com.fenvolio.im.v3.answer.refactor;

import java.util.ArrayList;

class CompressedImagesListener implements SubjectiveFragment.UploadCallback {
    final SubjectiveFragment fragment;
    CompressedImagesListener(SubjectiveFragment fragment) { this.fragment = fragment; }

    @Override
    public void onUploaded(ArrayList<String> files) {
        fragment.submitAnswerSheet(files);
    }
}
