/*
 * Lists the user's customers, each with name, phone, status, creation time and community, all kept
 * as the strings the server sends.
 */
package com.lorvator.bean;

import java.util.List;

/**
 * Response of my/get_my_customer.
 */
public class MyCustomerBean extends ResultBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String customer_name;
        private String customer_tel;
        /**
         * Because data_status is a String, any value parses and none is checked here.
         */
        private String data_status;
        private String create_time;
        private String community_name;

        public String getCustomer_name() {
            return customer_name;
        }

        public String getCustomer_tel() {
            return customer_tel;
        }

        public String getData_status() {
            return data_status;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getCommunity_name() {
            return community_name;
        }
    }
}
