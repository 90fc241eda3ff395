/*
 * Keeps the logged-in user's fields in SpUtil storage under the fixed keys below, always through
 * the application context from LorvaTorApp. saveUserInfo writes a whole login result,
 * clearUserInfo overwrites every key with its default, and the getters read single fields back.
 * Login state is derived only from the stored user id.
 */
package com.lorvator.engine;

import android.content.Context;

import com.jackist.lib.util.SpUtil;
import com.lorvator.application.LorvaTorApp;
import com.lorvator.bean.LoginResultBean;

public class UserManager {

    public static final String KEY_USER_ID = "user-id";
    public static final String KEY_USER_TOKEN = "user-token";
    public static final String KEY_USER_NAME = "user-name";
    public static final String KEY_NICK_NAME = "nick-name";
    public static final String KEY_USER_TEL = "user-tel";
    public static final String KEY_USER_PIC = "user-pic";
    public static final String KEY_IS_SIGN = "user-is-sign";

    /**
     * A null nick name or head image is stored as "", so the String getters never see a missing
     * value from this write.
     */
    public static void saveUserInfo(LoginResultBean.UserInfoBean userInfo){
        Context context = LorvaTorApp.getContext();
        SpUtil.put(context,KEY_USER_ID,userInfo.getUser_id());
        SpUtil.put(context,KEY_USER_TOKEN,userInfo.getToken());
        SpUtil.put(context,KEY_USER_TEL,userInfo.getTel());
        SpUtil.put(context,KEY_USER_NAME,userInfo.getUser_name());
        SpUtil.put(context,KEY_NICK_NAME,userInfo.getNick_name()==null
                ?"":userInfo.getNick_name());
        SpUtil.put(context,KEY_USER_PIC,userInfo.getHead_image()==null
                ?"":userInfo.getHead_image());
        SpUtil.put(context,KEY_IS_SIGN, userInfo.isIs_signed());

    }
    /**
     * Writes defaults instead of removing keys. The id becomes 0, which makes isLogin return
     * false.
     */
    public static void clearUserInfo(){
        Context context = LorvaTorApp.getContext();
        SpUtil.put(context,KEY_USER_ID,0);
        SpUtil.put(context,KEY_USER_TOKEN,"");
        SpUtil.put(context,KEY_USER_NAME,"");
        SpUtil.put(context,KEY_NICK_NAME,"");
        SpUtil.put(context,KEY_USER_TEL,"");
        SpUtil.put(context,KEY_USER_PIC,"");
        SpUtil.put(context,KEY_IS_SIGN, false);
    }
    public static String getToken(){
        return (String)SpUtil.get(LorvaTorApp.getContext(),KEY_USER_TOKEN,"");
    }
    public static String getUserName(){
        return (String)SpUtil.get(LorvaTorApp.getContext(),KEY_USER_NAME,"");
    }
    public static String getUserNickName(){
        return (String)SpUtil.get(LorvaTorApp.getContext(),KEY_NICK_NAME,"");
    }
    public static void setUserNickName(String nickName){
        Context context = LorvaTorApp.getContext();
        SpUtil.put(context, KEY_NICK_NAME,nickName);
    }
    /**
     * The cast requires the stored value to be an Integer. That holds for the values written here
     * and for the default 0.
     */
    public static int getUserId(){
        Context context = LorvaTorApp.getContext();
        return (int)SpUtil.get(context,KEY_USER_ID,0);
    }
    public static String getTel(){
        return (String)SpUtil.get(LorvaTorApp.getContext(),KEY_USER_TEL,"");
    }
    public static String getPic(){
        return (String)SpUtil.get(LorvaTorApp.getContext(),KEY_USER_PIC,"");
    }
    public static void setPic(String url){
        Context context = LorvaTorApp.getContext();
        SpUtil.put(context,KEY_USER_PIC,url);
    }
    public static boolean isSign(){
        Context context = LorvaTorApp.getContext();
        return (boolean)SpUtil.get(context,KEY_IS_SIGN,false);
    }
    /**
     * Any id above 0 counts as logged in. For example, after clearUserInfo the id is 0, so this
     * returns false.
     */
    public static boolean isLogin(){
        return getUserId()>0;
    }

}
