/*
 * Holds a page of second-hand house listings on top of ResultBean's fields. Each ListBean entry
 * carries an id, a title, a cover image, an address, a total price, a layout, an area and tags,
 * all read-only.
 */
package com.lorvator.bean;

import java.util.List;

/**
 * Response of oldhouse/getlist and oldhouse/get_finished_list. area stays text so it prints as
 * sent; tag holds a JSON array of strings as text.
 */
public class UsedHouseBean extends ResultBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One listing row; UsedDetailBean reuses the same type for its list of similar houses.
     */
    public static class ListBean {
        private int old_house_id;
        private String title;
        private String head_image;
        private String address;
        private int total_price;
        private String house_type;
        private String area;
        private String tag;

        public int getOld_house_id() {
            return old_house_id;
        }

        public String getTitle() {
            return title;
        }

        public String getHead_image() {
            return head_image;
        }

        public String getAddress() {
            return address;
        }

        public int getTotal_price() {
            return total_price;
        }

        public String getHouse_type() {
            return house_type;
        }

        public String getArea() {
            return area;
        }

        public String getTag() {
            return tag;
        }
    }
}
