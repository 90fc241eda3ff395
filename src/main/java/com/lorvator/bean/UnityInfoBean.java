/*
 * Adds the list of community entries to ResultBean's fields, read through a single getter.
 */
package com.lorvator.bean;

import java.util.List;

/**
 * Response of /api/manage/info/getList: the communities.
 */
public class UnityInfoBean extends ResultBean {
    private List<UnityInfoListBean> list;

    public List<UnityInfoListBean> getList() {
        return list;
    }
}
