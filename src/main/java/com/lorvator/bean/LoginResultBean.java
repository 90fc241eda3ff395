/*
 * Maps the userInfo object of the login response: user id, session token, phone, user and nick
 * names, avatar and the is_signed flag. Gson sets the fields and the class exposes only getters,
 * so plain Java code cannot change the session after parsing.
 */
package com.lorvator.bean;

/**
 * Response of user/login: the session in "userInfo".
 */
public class LoginResultBean extends ResultBean {
    private UserInfoBean userInfo;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public static class UserInfoBean {
        private int user_id;
        private String token;
        private String tel;
        private String user_name;
        private String nick_name;
        private String head_image;
        private boolean is_signed;

        public int getUser_id() {
            return user_id;
        }

        public String getToken() {
            return token;
        }

        public String getTel() {
            return tel;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getHead_image() {
            return head_image;
        }

        /**
         * Gson binds the JSON key is_signed to the field; the getter name isIs_signed only follows
         * the field's name.
         */
        public boolean isIs_signed() {
            return is_signed;
        }
    }
}
