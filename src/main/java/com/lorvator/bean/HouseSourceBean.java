/*
 * Carries a house's building, floor, orientation, payment, age, remark and tag fields as plain
 * strings between screens. Being Serializable lets it travel whole in an Intent or Bundle. Every
 * field is a String, so numbers such as floors are kept exactly as typed and are not checked here.
 */
package com.lorvator.bean;

import java.io.Serializable;

/**
 * House details filled in HouseSourceActivity, passed as an extra. Named as the publish keys;
 * tag is a JSON array of strings as text.
 */
public class HouseSourceBean implements Serializable {
    /**
     * All fields start null, so any getter whose setter was never called returns null.
     */
    private String block;
    private String unit;
    private String room;
    /**
     * layers_current and layers_total are separate strings, and nothing here checks that the
     * current floor lies within the total.
     */
    private String layers_current;
    private String layers_total;
    private String orientation;
    private String pay_method;
    private String building_time;
    private String remark;
    private String tag;

    public String getBlock() {
        return block;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getLayers_current() {
        return layers_current;
    }

    public void setLayers_current(String layers_current) {
        this.layers_current = layers_current;
    }

    public String getLayers_total() {
        return layers_total;
    }

    public void setLayers_total(String layers_total) {
        this.layers_total = layers_total;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public String getPay_method() {
        return pay_method;
    }

    public void setPay_method(String pay_method) {
        this.pay_method = pay_method;
    }

    public String getBuilding_time() {
        return building_time;
    }

    public void setBuilding_time(String building_time) {
        this.building_time = building_time;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
