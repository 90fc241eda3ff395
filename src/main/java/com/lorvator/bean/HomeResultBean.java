/*
 * Gson target for the home screen, with four lists: banners with an image and a news link, top
 * headlines with a title and a link, and recommended new and used houses. Gson fills the private
 * fields by name, so each field name must match its JSON key exactly, underscores included. A key
 * missing from the response leaves its list null, not empty.
 */
package com.lorvator.bean;

import java.util.List;

/**
 * Response of head/get_info. tag holds a JSON array of strings as text.
 */
public class HomeResultBean extends ResultBean {
    private List<ListBannerBean> list_banner;
    private List<ListTopsBean> list_tops;
    private List<ListRecommendNewBean> list_recommend_new;
    private List<ListRecommendOldBean> list_recommend_old;

    public List<ListBannerBean> getList_banner() {
        return list_banner;
    }

    public List<ListTopsBean> getList_tops() {
        return list_tops;
    }

    public List<ListRecommendNewBean> getList_recommend_new() {
        return list_recommend_new;
    }

    public List<ListRecommendOldBean> getList_recommend_old() {
        return list_recommend_old;
    }

    /**
     * The nested types are static, so Gson can build them without an enclosing instance.
     */
    public static class ListBannerBean {
        private String head_image;
        private String news_url;

        public String getHead_image() {
            return head_image;
        }

        public String getNews_url() {
            return news_url;
        }
    }

    public static class ListTopsBean {
        private String news_title;
        private String news_url;

        public String getNews_title() {
            return news_title;
        }

        public String getNews_url() {
            return news_url;
        }
    }

    /**
     * Entries for new houses carry unit_price as a double, while entries for used houses carry
     * total_price as an int; the two types also differ in their id key.
     */
    public static class ListRecommendNewBean {
        private int new_house_id;
        private String head_image;
        private String title;
        private String address;
        private double unit_price;
        private String tag;

        public int getNew_house_id() {
            return new_house_id;
        }

        public String getHead_image() {
            return head_image;
        }

        public String getTitle() {
            return title;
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
    }

    public static class ListRecommendOldBean {
        private int old_house_id;
        private String head_image;
        private String title;
        private String address;
        /**
         * Because total_price is an int, a fractional value in the JSON makes Gson fail with an
         * error instead of rounding it.
         */
        private int total_price;
        private String tag;

        public int getOld_house_id() {
            return old_house_id;
        }

        public String getHead_image() {
            return head_image;
        }

        public String getTitle() {
            return title;
        }

        public String getAddress() {
            return address;
        }

        public int getTotal_price() {
            return total_price;
        }

        public String getTag() {
            return tag;
        }
    }
}
