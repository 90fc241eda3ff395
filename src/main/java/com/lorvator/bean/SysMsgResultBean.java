/*
 * Holds a system-message reply: ResultBean's fields plus a list of entries, each with a head
 * image, a title, a creation time and a url, all read only through getters.
 */
package com.lorvator.bean;

import java.util.List;

/**
 * Response of message/get_sys_list (msgTitle is camelCase).
 */
public class SysMsgResultBean extends ResultBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String head_image;
        private String msgTitle;
        private String create_time;
        private String url;

        public String getHead_image() {
            return head_image;
        }

        public String getMsgTitle() {
            return msgTitle;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getUrl() {
            return url;
        }
    }
}
