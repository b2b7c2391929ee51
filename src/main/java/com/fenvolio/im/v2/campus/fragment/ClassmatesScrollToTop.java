/*
 * Runnable that moves the fragment's list selection to row 0, scrolling the list back to its top
 * whenever it is run.
 */
package com.fenvolio.im.v2.campus.fragment;

    class ClassmatesScrollToTop implements Runnable {
        final C2HWClassmatesFragment fragment;

        ClassmatesScrollToTop(C2HWClassmatesFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            fragment.listView.setSelection(0);
        }
    }
