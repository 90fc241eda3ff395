/*
 * A page of rental entries with id, title, image, address, int price, house type, area and tag,
 * all filled by Gson by field name.
 */
package com.lorvator.bean;

import java.util.List;

/**
 * Response of rentalhouse/getlist. area stays text so it prints as sent.
 */
public class RentalResultBean extends ResultBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int rental_house_id;
        private String title;
        private String head_image;
        private String address;
        /**
         * Because price is an int, fractional JSON values fail here, while RentalDetailBean
         * accepts them as a double.
         */
        private int price;
        private String house_type;
        private String area;
        /**
         * tag is kept as plain text, and this class does not parse it.
         */
        private String tag;

        public int getRental_house_id() {
            return rental_house_id;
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

        public int getPrice() {
            return price;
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
