/*
 * When run, sets the fragment's isImmFocused flag back to false; when it runs decides when the
 * flag clears.
 */
package com.fenvolio.im.v3.classes.page;

/*package*/ class ResetLoadingRunnable implements Runnable {

    private final PushShowFragment fragment;

    /*package*/ResetLoadingRunnable(PushShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.isImmFocused = false;
    }
}
