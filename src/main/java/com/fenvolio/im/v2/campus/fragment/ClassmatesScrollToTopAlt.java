/*
 * When run, calls setSelection(0) on the fragment's list view, which brings the first row back to
 * the top.
 */
package com.fenvolio.im.v2.campus.fragment;

    class ClassmatesScrollToTopAlt implements Runnable {
        final C2HWClassmatesFragment fragment;

        ClassmatesScrollToTopAlt(C2HWClassmatesFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            fragment.listView.setSelection(0);
        }
    }
