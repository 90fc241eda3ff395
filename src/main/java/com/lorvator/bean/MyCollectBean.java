/*
 * Each favorite entry gives its kind, the house id, title, price, address, image and more_info
 * text. Read favorite_type together with data_id to know which kind of house the id belongs to.
 */
package com.lorvator.bean;

import java.util.List;

/**
 * Response of favorite/getlist. favorite_type: 1 new, 2 used, 3 rental; data_id is the house id.
 */
public class MyCollectBean extends ResultBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int favorite_type;
        private int data_id;
        private String title;
        /**
         * Because price is an int, Gson rejects a fractional price for every favorite kind.
         */
        private int price;
        private String address;
        private String head_image;
        private String more_info;

        public int getFavorite_type() {
            return favorite_type;
        }

        public int getData_id() {
            return data_id;
        }

        public String getTitle() {
            return title;
        }

        public int getPrice() {
            return price;
        }

        public String getAddress() {
            return address;
        }

        public String getHead_image() {
            return head_image;
        }

        public String getMore_info() {
            return more_info;
        }
    }
}
