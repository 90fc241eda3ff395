/*
 * Adds the list of search matches to ResultBean's fields; each match carries only its community
 * name, read through a getter.
 */
package com.lorvator.bean;

import java.util.List;

/**
 * Response of head/search.
 */
public class SearchResultBean extends ResultBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String community_name;

        public String getCommunity_name() {
            return community_name;
        }
    }
}
