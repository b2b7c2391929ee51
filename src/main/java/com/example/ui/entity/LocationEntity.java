/*
 * Mutable holder for a location's latitude, longitude and address string, read and written through
 * plain getters and setters with no validation.
 */
package com.example.ui.entity;

public class LocationEntity {

    private double latitude;
    private String address;
    /**
     * Starts at -999 unless set, whereas latitude starts at the double default of 0.
     */
    private double longitude = -999;

    public String getAddress() {
        return address;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
