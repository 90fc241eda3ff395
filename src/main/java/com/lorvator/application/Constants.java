/*
 * App-wide constants: cache folder paths under the app's cache directory, action identifier
 * strings, web page addresses, and the Supporting enum that pairs rental-facility labels with icon
 * drawables. getSupportingRes maps a label string back to its icon, and getAllSupporting returns
 * every entry in declaration order.
 */
package com.lorvator.application;

import com.lorvator.R;

import java.io.File;

public class Constants {

    public static final String FOLDER_NAME = "Lorvator";
    /**
     * Evaluated when Constants is first loaded, so LorvaTorApp's context must already be
     * available by then.
     */
    public static final String FOLDER_PATH = LorvaTorApp.getContext().getCacheDir().getAbsolutePath() + File.separator + FOLDER_NAME;
    /**
     * Must stay below FOLDER_PATH because static fields initialise top to bottom. Declared above
     * it, the qualified read would see null and yield "null/NetCache".
     */
    public static final String PATH_CACHE = Constants.FOLDER_PATH + "/NetCache";


    /**
     * Each value equals its field name, so the strings stay distinct as long as the names do.
     */
    public static final String Action_To_RentOut = "Action_To_RentOut";//出租
    public static final String Action_To_SellHouse = "Action_To_SellHouse";//出售
    public static final String Action_To_Recommend = "Action_To_Recommend";//推荐
    public static final String Action_To_Appoint = "Action_To_Appoint";//预约
    public static final String Action_To_MyPublish = "Action_To_MyPublish";//我的发布
    public static final String Action_To_MyCollect = "Action_To_MyCollect";//我的收藏
    public static final String Action_To_MySubscribe = "Action_To_MySubscribe";//我的租房预约
    public static final String Action_To_UsedSubscribe = "Action_To_UsedSubscribe";//我的二手房预约
    public static final String Action_To_RentSubscribe = "Action_To_RentSubscribe";//我的租房预管
    public static final String Action_To_MyCustomer = "Action_To_MyCustomer";//我的客户
    public static final String Action_To_MyCommission = "Action_To_MyCommission";//我的佣金
    public static final String Action_To_PartTimeJo = "Action_To_PartTimeJo";//兼职任务


    /**
     * Make_Money and About_Us hold the same address as separate fields, so changing one leaves the
     * other as it is.
     */
    public static final String Make_Money = "https://www.app.example/about.html?type=app";//赚业绩
    public static final String Contract = "https://www.app.example/contract.html?type=app";//查询合同
    public static final String Advance_Sale = "https://www.app.example/about.html";//提前放盘
    public static final String House_Record = "http://www.zhdpb.gov.cn/zwgk/wjgz/wjxx/";//房地产备案
    public static final String Calculator = "https://www.app.example/tool.html?type=app";//房屋计算器
    public static final String About_Us = "https://www.app.example/about.html?type=app";//关于我们

    public static final String User_Agreement = "https://www.app.example/private.html?type=app";//用户协议
    public static final String Part_Time_Agreement = "https://www.app.example/agreement.html?type=app";//兼职说明协议
    public static final String WeChat_Open_ID = "YOUR_WECHAT_APP_ID";//微信开放平台id


    /**
     * The label in name is the key getSupportingRes matches against, so labels must be unique
     * across constants.
     */
    public enum Supporting {
        Bed("床", R.drawable.icon_rent_bed),
        Washing("洗衣机", R.drawable.icon_rent_washing),
        Ac("空调", R.drawable.icon_rent_conditioning),
        Balcony("阳台", R.drawable.icon_rent_balcony),
        Freezer("冰箱", R.drawable.icon_rent_freezer),
        Tv("电视", R.drawable.icon_rent_tv),
        WaterHeat("热水器", R.drawable.icon_rent_water_heater),
        WiFi("宽带", R.drawable.icon_rent_wifi),
        Sofa("沙发", R.drawable.icon_rent_sofa),
        Heat("暖气", R.drawable.icon_rent_heating),
        Armoire("衣柜", R.drawable.icon_rent_armoire),
        Table("餐桌", R.drawable.icon_table);

        private String name;
        private int res;
        /**
         * Copied from ordinal() at construction, so reordering the constants renumbers every id.
         * Once setId is called, the id no longer tracks the ordinal.
         */
        private int id;

        Supporting(String name, int res) {
            this.name = name;
            this.res = res;
            this.id = this.ordinal();
        }

        public String getName() {
            return name;
        }

        /**
         * Enum constants are process-wide singletons, so these setters change the value for every
         * user, including later getSupportingRes lookups.
         */
        public void setName(String name) {
            this.name = name;
        }

        public int getRes() {
            return res;
        }

        public void setRes(int res) {
            this.res = res;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    /**
     * Linear scan with exact, case-sensitive matching that returns 0 when nothing matches. For
     * example, "床" yields icon_rent_bed, while "床 " with a trailing space, or null, yields 0.
     */
    public static int getSupportingRes(String name) {
        int res = 0;
        for (Supporting e : Supporting.values()) {
            if (e.getName().equals(name)) {
                res = e.getRes();
                break;
            }
        }
        return res;
    }

    /**
     * values() returns a fresh array on each call, so callers may reorder or overwrite it without
     * affecting the enum.
     */
    public static Supporting[] getAllSupporting() {
        return Supporting.values();
    }


}
