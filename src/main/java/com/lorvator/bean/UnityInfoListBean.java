/*
 * One community record with a name, an address, a district, coordinates and a build date. It is
 * Serializable so it can travel in an Intent extra; only name and address have setters, and the
 * rest are read-only.
 */
package com.lorvator.bean;

import java.io.Serializable;

/**
 * One community, passed as an extra. area is its district name; create_time its build date.
 */
public class UnityInfoListBean implements Serializable {
    private String name;
    private String address;
    private String area;
    private double lat;
    private double lng;
    private String create_time;

    public String getName() {
        return name;
    }

    /**
     * These setters let a caller build or edit an entry locally.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getArea() {
        return area;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getCreate_time() {
        return create_time;
    }
}
