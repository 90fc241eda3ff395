/*
 * Flat Gson target for one rental listing: title, creation time, price, layout, area, decoration,
 * floors, orientation, facilities, favorite id, address, coordinates and contact phone. Unlike
 * NewHouseDetailBean, it holds no house id field.
 */
package com.lorvator.bean;

/**
 * Response of rentalhouse/get_rentalhouse. image_list and supporting_facilities hold JSON
 * arrays as text.
 */
public class RentalDetailBean extends ResultBean {
    private String title;
    private String image_list;
    private String create_time;
    /**
     * price and area are doubles here, while the entries in RentalResultBean hold price as an int
     * and area as text.
     */
    private double price;
    private String house_type;
    private double area;
    private String decoration_state;
    /**
     * Floors arrive as two strings, as in HouseSourceBean.
     */
    private String layers_current;
    private String layers_total;
    private String orientation;
    private String supporting_facilities;
    private int favorite_id;
    private String address;
    /**
     * A missing lat or lng reads as 0.
     */
    private double lat;
    private double lng;
    private String tel;

    public String getTitle() {
        return title;
    }

    public String getImage_list() {
        return image_list;
    }

    public String getCreate_time() {
        return create_time;
    }

    public double getPrice() {
        return price;
    }

    public String getHouse_type() {
        return house_type;
    }

    public double getArea() {
        return area;
    }

    public String getDecoration_state() {
        return decoration_state;
    }

    public String getLayers_current() {
        return layers_current;
    }

    public String getLayers_total() {
        return layers_total;
    }

    public String getOrientation() {
        return orientation;
    }

    public String getSupporting_facilities() {
        return supporting_facilities;
    }

    public int getFavorite_id() {
        return favorite_id;
    }

    public String getAddress() {
        return address;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getTel() {
        return tel;
    }
}
