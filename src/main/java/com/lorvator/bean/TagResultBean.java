package com.lorvator.bean;

import java.util.List;

/**
 * Response of other/get_tag and other/get_rent_tag.
 */
public class TagResultBean extends ResultBean {
    private List<String> tags;

    public List<String> getTags() {
        return tags;
    }
}
