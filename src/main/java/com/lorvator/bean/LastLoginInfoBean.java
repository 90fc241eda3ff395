/*
 * Extends ResultBean with one extra record, a nested LastInfoBean holding a login time, a phone
 * type and a phone unit id, each kept as a plain string with no parsing or checks.
 */
package com.lorvator.bean;

public class LastLoginInfoBean extends ResultBean{

    /**
     * Stays null until setLastInfo is called, so callers must check it before reading the nested
     * fields.
     */
    private LastInfoBean lastInfo;

    public LastInfoBean getLastInfo() {
        return lastInfo;
    }

    public void setLastInfo(LastInfoBean lastInfo) {
        this.lastInfo = lastInfo;
    }

    public static class LastInfoBean {
        private String login_time;
        private String phone_type;
        private String phone_unit_id;

        public String getLogin_time() {
            return login_time;
        }

        public String getPhone_type() {
            return phone_type;
        }

        public String getPhone_unit_id() {
            return phone_unit_id;
        }

        public void setLogin_time(String login_time) {
            this.login_time = login_time;
        }

        public void setPhone_type(String phone_type) {
            this.phone_type = phone_type;
        }

        public void setPhone_unit_id(String phone_unit_id) {
            this.phone_unit_id = phone_unit_id;
        }
    }
}
