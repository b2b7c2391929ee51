/*
 * Interface with four String getters for an item: title, subtitle, icon URL and detail URL.
 */
package com.fenvolio.im.base.display;

public interface DisplayItem {

    String getTitle();

    String getSubtitle();

    String getIconUrl();

    String getDetailUrl();

}
