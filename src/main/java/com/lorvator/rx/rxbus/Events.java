/*
 * Plain event payload classes whose public fields are filled by their constructors.
 */
package com.lorvator.rx.rxbus;

public class Events {

    public static class LoginEvent {
        public boolean isOut;

        public LoginEvent(boolean isOut) {
            this.isOut = isOut;
        }
    }

    /**
     * Posted by WXEntryActivity once WeChat has told who signed in.
     */
    public static class UserLoginEvent {
        public String openid;
        public String headPic;
        public String nickname;
        public String type;

        /**
         * Stores the four strings exactly as given, with no checks, so any of them may be null.
         */
        public UserLoginEvent(String openid, String headPic, String nickname, String type) {
            this.openid = openid;
            this.headPic = headPic;
            this.nickname = nickname;
            this.type = type;
        }
    }
}
