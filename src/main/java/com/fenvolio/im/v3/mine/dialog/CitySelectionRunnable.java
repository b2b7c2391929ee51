/*
 * Scrolls the city list to the row whose id equals the Builder's cityId within the selected
 * province, found by a linear search.
 */
package com.fenvolio.im.v3.mine.dialog;

class CitySelectionRunnable implements Runnable {
    final CityLayoutListener listener;

    CitySelectionRunnable(CityLayoutListener listener) {
        this.listener = listener;
    }

    public void run() {
        // falls back to the first city when the selected one is not found
        int selection = 0;
        for (int i = 0; i < listener.areas.provinces.get(listener.builder.selectedProvince).cities.size(); i++) {
            if (listener.areas.provinces.get(listener.builder.selectedProvince).cities.get(i).cityId == listener.builder.cityId) {
                selection = i;
                break;
            }
        }
        // Example: cities with ids 5, 9 and 12 and a cityId of 9 give selection 1.
        listener.list.setSelection(selection);
    }
}
