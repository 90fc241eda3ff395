/*
 * Holds the news list of that response as InfoItemBean entries; the list is null when the key is
 * missing.
 */
package com.lorvator.bean;

import java.util.List;

/**
 * Response of news/getlist.
 */
public class InfoResultBean extends ResultBean {
    private List<InfoItemBean> list;

    public List<InfoItemBean> getList() {
        return list;
    }
}
