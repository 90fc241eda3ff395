/*
 * Wraps the info object of the version check: version, title, content and fileurl, all strings as
 * sent. If the info key is missing, getInfo returns null.
 */
package com.lorvator.bean;

/**
 * Response of other/check_ver.
 */
public class CheckVerBean extends ResultBean {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private String version;
        private String title;
        private String content;
        private String fileurl;

        public String getVersion() {
            return version;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getFileurl() {
            return fileurl;
        }
    }
}
