package com.lorvator.bean;

/**
 * One district of R.string.area; district_id 1 is "不限". isSelected is local state.
 */
public class AreaBean {
    private int district_id;
    private String district;
    private boolean isSelected;

    public int getDistrict_id() {
        return district_id;
    }

    public String getDistrict() {
        return district;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }
}
