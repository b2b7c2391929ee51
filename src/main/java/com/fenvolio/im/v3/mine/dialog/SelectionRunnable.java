/*
 * Scrolls the province list to the Builder's selectedProvince index, which create sets to 0.
 */
package com.fenvolio.im.v3.mine.dialog;

class SelectionRunnable implements Runnable {
    final ProvinceLayoutListener listener;

    SelectionRunnable(ProvinceLayoutListener listener) {
        this.listener = listener;
    }

    public void run() {
        listener.list.setSelection(listener.builder.selectedProvince);
    }
}
