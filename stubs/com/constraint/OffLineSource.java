/*
 * Stands in for the speech-evaluation SDK's com.constraint.OffLineSource (served by no registry):
 * which language's on-device resources are used.
 */
package com.constraint;

public enum OffLineSource {
    SOURCE_EN("en"), SOURCE_CH("cn"), SOURCE_BOTN("both");

    private final String value;

    OffLineSource(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
