/*
 * Stands in for the speech-evaluation SDK's com.constraint.ServerType (served by no registry): where
 * an evaluation runs, cloud, on the device, or chosen by connectivity.
 */
package com.constraint;

public enum ServerType {
    CLOUD("cloud"), NATIVE("native"), AUTO("auto");

    private final String value;

    ServerType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
