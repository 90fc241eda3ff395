/*
 * Read-only holder for one house type entry: its url, its house type and its description text,
 * each exposed through a getter.
 */
package com.lorvator.bean;

/**
 * One element of NewHouseDetailBean.sales_house_type.
 */
public class SalesHouseTypeBean {
    private String url;
    private String houseType;
    private String des;

    public String getUrl() {
        return url;
    }

    public String getHouseType() {
        return houseType;
    }

    public String getDes() {
        return des;
    }
}
