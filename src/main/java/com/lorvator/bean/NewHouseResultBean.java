/*
 * A page of new-house list entries, each with id, title, image, address, unit price, tag text and
 * signup_count.
 */
package com.lorvator.bean;

import java.util.List;

/**
 * Response of newhouse/getlist. tag holds a JSON array of strings as text.
 */
public class NewHouseResultBean extends ResultBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int new_house_id;
        private String title;
        private String head_image;
        private String address;
        /**
         * Because unit_price is a double, Gson accepts both whole and fractional values here.
         */
        private double unit_price;
        private String tag;
        /**
         * signup_count reads 0 when its key is missing.
         */
        private int signup_count;

        public int getNew_house_id() {
            return new_house_id;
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

        public double getUnit_price() {
            return unit_price;
        }

        public String getTag() {
            return tag;
        }

        public int getSignup_count() {
            return signup_count;
        }
    }
}
