/*
 * Models the detail reply for one second-hand house. The info block describes the house itself,
 * and samelist reuses the list-item type of UsedHouseBean for similar listings. scaleData carries
 * two lists of axis text, and chartData holds two integer series, one for the community and one
 * for the district. averageData gives an average unit price, with its ratio kept as text. None of
 * the types has setters, so every value comes from the parsed response and is read through
 * getters.
 */
package com.lorvator.bean;

import java.util.List;

/**
 * Response of oldhouse/get_oldhouse. image_list holds a JSON array as text.
 */
public class UsedDetailBean extends ResultBean {
    private InfoBean info;
    /**
     * Reuses UsedHouseBean.ListBean so similar houses carry the same fields as rows of the main
     * list.
     */
    private List<UsedHouseBean.ListBean> samelist;
    private ScaleDataBean scaleData;
    private ChartDataBean chartData;
    private AverageDataBean averageData;

    public InfoBean getInfo() {
        return info;
    }

    public List<UsedHouseBean.ListBean> getSamelist() {
        return samelist;
    }

    public ScaleDataBean getScaleData() {
        return scaleData;
    }

    public ChartDataBean getChartData() {
        return chartData;
    }

    public AverageDataBean getAverageData() {
        return averageData;
    }

    /**
     * Core facts of the house: its price, layout, floors, location, contact number and
     * coordinates.
     */
    public static class InfoBean {
        private String title;
        private String image_list;
        private String create_time;
        private int total_price;
        private String house_type;
        private double area;
        private String decoration_state;
        /**
         * Both floor values are strings, so a caller that compares or computes with them has to
         * parse them first.
         */
        private String layers_current;
        private String layers_total;
        private String orientation;
        private String address;
        private String community_name;
        private String service_tel;
        private int favorite_id;
        private int transactionsCount;
        private double lat;
        private double lng;

        public String getTitle() {
            return title;
        }

        public String getImage_list() {
            return image_list;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getTotal_price() {
            return total_price;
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

        public String getAddress() {
            return address;
        }

        public String getCommunity_name() {
            return community_name;
        }

        public String getService_tel() {
            return service_tel;
        }

        public int getFavorite_id() {
            return favorite_id;
        }

        public int getTransactionsCount() {
            return transactionsCount;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }

    /**
     * Two parallel string lists; a caller that pairs them by index needs x and y to have the same
     * length.
     */
    public static class ScaleDataBean {
        private List<String> x;
        private List<String> y;

        public List<String> getX() {
            return x;
        }

        public List<String> getY() {
            return y;
        }
    }

    /**
     * Groups the two series that are compared: the community's and its district's.
     */
    public static class ChartDataBean {
        private CommunityDataBean communityData;
        private DistrictDataBean districtData;

        public CommunityDataBean getCommunityData() {
            return communityData;
        }

        public DistrictDataBean getDistrictData() {
            return districtData;
        }
    }

    /**
     * A named integer series for the house's community.
     */
    public static class CommunityDataBean {
        private String community_name;
        private List<Integer> data;

        public String getCommunity_name() {
            return community_name;
        }

        public List<Integer> getData() {
            return data;
        }
    }

    /**
     * Same shape as CommunityDataBean but keyed by a district name, so the two series stay
     * separate types.
     */
    public static class DistrictDataBean {
        private String district_name;
        private List<Integer> data;

        public String getDistrict_name() {
            return district_name;
        }

        public List<Integer> getData() {
            return data;
        }
    }

    public static class AverageDataBean {
        private int average_unit_price;
        /**
         * Kept as text, so the ratio is shown exactly as received rather than computed here.
         */
        private String relative_ratio;

        public int getAverage_unit_price() {
            return average_unit_price;
        }

        public String getRelative_ratio() {
            return relative_ratio;
        }
    }
}
