/*
 * Lists saved subscriptions, each with its id, kind, district, house type and pre_price, plus a
 * selected flag used on the client side.
 */
package com.lorvator.bean;

import java.util.List;

/**
 * Response of subscribe/getlist. subscribe_type: 2 used, 3 rental. isSelected is local state.
 */
public class MySubscribeBean extends ResultBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int subscribe_id;
        private int subscribe_type;
        private String subscribe_district;
        private String house_type;
        private int pre_price;
        /**
         * Gson leaves isSelected false unless the JSON has an isSelected key. setSelected changes
         * it for the screen, and the value is lost when the list is fetched again.
         */
        private boolean isSelected;

        public int getSubscribe_id() {
            return subscribe_id;
        }

        public int getSubscribe_type() {
            return subscribe_type;
        }

        public String getSubscribe_district() {
            return subscribe_district;
        }

        public String getHouse_type() {
            return house_type;
        }

        public int getPre_price() {
            return pre_price;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            this.isSelected = selected;
        }
    }
}
