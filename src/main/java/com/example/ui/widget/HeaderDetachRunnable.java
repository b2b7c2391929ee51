/*
 * Runs the header's refresh and then its update, in that order, on behalf of the attach listener.
 */
package com.example.ui.widget;

class HeaderDetachRunnable implements Runnable {
    final HeaderChildAttachListener listener;

    HeaderDetachRunnable(HeaderChildAttachListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.header.refresher.refresh();
        listener.header.update();
    }
}
