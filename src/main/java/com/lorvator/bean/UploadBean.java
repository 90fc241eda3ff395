package com.lorvator.bean;

/**
 * Reply of the image upload: error 0 and the url, or error 1.
 */
public class UploadBean {
    private int error;
    private String url;

    public int getError() {
        return error;
    }

    public String getUrl() {
        return url;
    }
}
