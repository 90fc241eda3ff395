/*
 * Flat Gson target for one new-house detail: id, title, sales status, address, opening time,
 * prices, favorite id, service phone and coordinates, plus four fields whose JSON text must be
 * parsed again before use.
 */
package com.lorvator.bean;

/**
 * Response of newhouse/get_newhouse. image_list, tag, more_info and sales_house_type
 * hold JSON as text.
 */
public class NewHouseDetailBean extends ResultBean {
    private int new_house_id;
    private String title;
    private String image_list;
    private String tag;
    private String sales_status;
    private String address;
    private String opening_time;
    /**
     * unit_price is a double but total_price is an int, so a fractional total fails parsing.
     */
    private double unit_price;
    private int total_price;
    private String more_info;
    private String sales_house_type;
    /**
     * favorite_id reads 0 when its key is missing.
     */
    private int favorite_id;
    private String service_tel;
    /**
     * lat and lng are plain doubles, so a missing key gives 0, which is a real point on the map
     * and not a marker of absence.
     */
    private double lat;
    private double lng;

    public int getNew_house_id() {
        return new_house_id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage_list() {
        return image_list;
    }

    public String getTag() {
        return tag;
    }

    public String getSales_status() {
        return sales_status;
    }

    public String getAddress() {
        return address;
    }

    public String getOpening_time() {
        return opening_time;
    }

    public double getUnit_price() {
        return unit_price;
    }

    public int getTotal_price() {
        return total_price;
    }

    public String getMore_info() {
        return more_info;
    }

    public String getSales_house_type() {
        return sales_house_type;
    }

    public int getFavorite_id() {
        return favorite_id;
    }

    public String getService_tel() {
        return service_tel;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
