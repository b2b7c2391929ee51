/*
 * Collects device facts as eight text fields, each with a getter and setter and nothing more.
 * Every value is a string, versionCode included, so a numeric version must be turned into text
 * before it is set, e.g. 12 becomes "12". A field that is never set stays null.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;

/**
 * The device facts sent with saveDeviceInfo.
 */
public class DeviceInfoBean implements Serializable {

    /**
     * No setter checks or formats its input, so each value goes out exactly as the caller gave it.
     */
    String deviceSN;
    String deviceType;
    String macAddress;
    String versionCode;
    String versionName;
    String romName;
    String systemVersion;
    String systemType;

    public String getDeviceSN() {
        return deviceSN;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getRomName() {
        return romName;
    }

    public void setRomName(String romName) {
        this.romName = romName;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public String getSystemType() {
        return systemType;
    }

    public void setSystemType(String systemType) {
        this.systemType = systemType;
    }
}
