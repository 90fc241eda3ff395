/*
 * Plain record for one street: its district id, street id and name, plus a selection flag that the
 * data setters never touch.
 */
package com.lorvator.bean;

public class StreetBean {

    private int district_id;
    private int street_id;
    private String street;

    public int getDistrict_id() {
        return district_id;
    }

    public int getStreet_id() {
        return street_id;
    }

    public String getStreet() {
        return street;
    }

    /**
     * Defaults to false and changes only through setSelected, apart from the three data fields.
     */
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setDistrict_id(int district_id) {
        this.district_id = district_id;
    }

    public void setStreet_id(int street_id) {
        this.street_id = street_id;
    }

    public void setStreet(String street) {
        this.street = street;
    }
}
