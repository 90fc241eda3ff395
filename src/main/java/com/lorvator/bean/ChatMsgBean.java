/*
 * Holds the message list of that response, each entry with its text and creation time kept as
 * strings; code comes from ResultBean.
 */
package com.lorvator.bean;

import java.util.List;

/**
 * Response of message/get_srv_list.
 */
public class ChatMsgBean extends ResultBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String message;
        private String create_time;

        public String getMessage() {
            return message;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
