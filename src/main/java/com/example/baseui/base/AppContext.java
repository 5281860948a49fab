/*
 * Wraps PreferHelper in static getters and setters that read and write app settings and user
 * records under fixed string keys. Several keys are made per user by appending a user id, and a
 * few methods take the whole key from the caller. Saving a ResultUserInfo also updates the
 * real-name flag, and reading it back also refreshes the stored phone, so each of these pairs
 * stays in step. Serializable records come back typed as Serializable, so callers must cast them.
 */
package com.example.baseui.base;

import com.example.baseui.util.bean.RedPackageStatus;
import com.example.baseui.util.helper.PreferHelper;
import com.example.dypreferred.bean.reuslt.MyUserInfo;
import com.example.dypreferred.bean.reuslt.ResultUserInfo;
import com.example.dypreferred.bean.reuslt.SwitchAccountInfoList;
import com.example.dypreferred.bean.reuslt.WyUserInfoToken;

import java.io.Serializable;

/**
 * Description: SharedPreferences统一管理类
 */

public class AppContext {
    /**
     * 是否第一次登录app
     *
     * @param isFirst
     */
    public static void setFirstEnterApp(boolean isFirst) {
        PreferHelper.setBool("is_first_enter", isFirst);
    }

    /**
     * 是否第一次登录app
     */
    public static Boolean getFirstEnterApp() {
        return PreferHelper.getBool("is_first_enter", false);
    }

    /**
     * 设置AccessToken
     *
     * @param token
     */
    public static void setAccessToken(String token) {
        PreferHelper.setString("token_key", token);
    }

    /**
     * 设置时否设置了支付密码
     *
     * @param isSet
     */
    public static void setPayPassword(String userId, boolean isSet) {
        // The key is per user: userId "42" gives "SET_PAY_PASSWORD42", so each account keeps its
        // own flag, and getPayPassWord must be given the same id.
        PreferHelper.setBool("SET_PAY_PASSWORD" + userId, isSet);
    }

    /**
     * 保存im sessionID
     */
    public static void setServiceSessionId(String sessionID) {
        PreferHelper.setString("server_sessionid", sessionID);
    }

    /**
     * 保存手机号
     */
    public static void setPhone(String phone) {
        PreferHelper.setString("my_phone", phone);
    }

    /**
     * 保存消息是否显示红点
     */
    public static void setMessageRed(Boolean isRed) {
        PreferHelper.setBool("is_red", isRed);
    }

    /**
     * 获取消息是否显示红点
     */
    public static Boolean getMessageRed() {
        return PreferHelper.getBool("is_red");
    }

    /**
     * 保存wy用户信息
     */
    public static void setWyUserInfoToken(WyUserInfoToken wyUserInfoToken) {
        PreferHelper.setSerializable("wy_user", wyUserInfoToken);
    }

    /**
     * 保存myUserInfo
     */
    public static void setMyUserInfoToken(MyUserInfo myUserInfoToken) {
        PreferHelper.setSerializable("my_user", myUserInfoToken);
    }

    /**
     * 保存用户信息
     */
    public static void setResultUserInfo(ResultUserInfo resultUserInfo) {
        // resultUserInfo must be non-null. A null or empty real name stores false under "IS_REA"
        // and any other value stores true, before the record itself is saved.
        if (resultUserInfo.getRealName() != null && !resultUserInfo.getRealName().isEmpty()) {
            setIsReal(true);
        } else {
            setIsReal(false);
        }
        PreferHelper.setSerializable("result_user_info", resultUserInfo);
    }

    /**
     * Reads the flag derived in setResultUserInfo. Both accessors use the key "IS_REA", so a
     * change to the key must be made in both.
     */
    public static Boolean getIsReal() {
        return PreferHelper.getBool("IS_REA");
    }

    public static void setIsReal(Boolean isReal) {
        PreferHelper.setBool("IS_REA", isReal);
    }

    public static void setSwitchAccountInfoList(SwitchAccountInfoList resultUserInfoList) {
        PreferHelper.setSerializable("result_user_info_list", resultUserInfoList);
    }

    public static Serializable getSwitchAccountInfoList() {
        return PreferHelper.getSerializable("result_user_info_list");
    }

    /**
     * 获取用户信息
     */
    public static Serializable getResultUserInfo() {
        // When the stored record is a ResultUserInfo, its phone is copied to "my_phone" as a side
        // effect, so getPhone matches the saved user after this call.
        if (PreferHelper.getSerializable("result_user_info") instanceof ResultUserInfo) {
            setPhone(((ResultUserInfo) PreferHelper.getSerializable("result_user_info")).getPhone());
        }
        return PreferHelper.getSerializable("result_user_info");
    }

    public static Serializable getMyUserInfo() {
        return PreferHelper.getSerializable("my_user");
    }

    /**
     * 获取手机号
     */
    public static String getPhone() {
        return PreferHelper.getString("my_phone");
    }

    /**
     * 获取im sessionID
     */
    public static String getSessionId() {
        return PreferHelper.getString("server_sessionid");
    }

    /**
     * 获取wy用户信息
     */
    public static Serializable getWyUserInfoToken() {
        return PreferHelper.getSerializable("wy_user");
    }

    /**
     * 获取AccessToken
     */
    public static String getAccessToken() {
        // The response observers write "" here when a login expires, so an empty result marks a
        // logged-out state.
        return PreferHelper.getString("token_key", "");
    }

    /**
     * 获取是否设置了支付密码
     */
    public static Boolean getPayPassWord(String userId) {
        return PreferHelper.getBool("SET_PAY_PASSWORD" + userId, false);
    }

    /**
     * 设置红包记录id
     */
    public static void setRedPackage(String key, int id) {
        // The caller supplies the whole key, and it shares one store with the fixed keys here, so
        // it must not match names such as "token_key"; setCollectImage and setCartBuy follow the
        // same rule.
        PreferHelper.setInt(key, id);
    }

    /**
     * 获取红包记录id
     */
    public static int getRedPackage(String key) {
        return PreferHelper.getInt(key);
    }

    /**
     * 保存字体大小
     */
    public static void setTextScale(String userId, int scale) {
        // The int scale is stored as a float so that getTextScale can read it back with its float
        // default of 14.
        PreferHelper.setFloat("TEXT_SCALE" + userId, scale);
    }

    /**
     * 获取字体大小
     */
    public static float getTextScale(String userId) {
        return PreferHelper.getFloat("TEXT_SCALE" + userId, 14);

    }

    /**
     * 保存红包领取状态
     */
    public static void setRedPackageStatus(String key, RedPackageStatus status) {

        PreferHelper.setSerializable(key, status);
    }

    /**
     * 获取红包领取状态
     */
    public static int getRedPackageStatus(String key, String userId) {

        // Returns the stored status only when the record under key is a RedPackageStatus saved for
        // the same userId; a missing record, another type or another user gives 0.
        if (PreferHelper.getSerializable(key) instanceof RedPackageStatus) {
            if(PreferHelper.getSerializable(key)!=null){
                final RedPackageStatus status = (RedPackageStatus) PreferHelper.getSerializable(key);
                if (status.getUserId().equals(userId)) {
                    return status.getStatus();
                }
            }

        }

        return 0;
    }

    /**
     * 保存收藏是否已收藏图片
     */
    public static void setCollectImage(String key, String fileType) {
        PreferHelper.setString(key, fileType);
    }

    /**
     * 获取收藏是否已收藏图片
     */
    public static String getCollectImage(String key) {
        return PreferHelper.getString(key);
    }

    /**
     * 购物车是否已经购买
     */
    public static void setCartBuy(String key, Boolean isBuy) {
        PreferHelper.setBool(key, isBuy);
    }

    /**
     * 购物车是否已经购买
     */
    public static Boolean getCartBuy(String key) {
        return PreferHelper.getBool(key);
    }
}
