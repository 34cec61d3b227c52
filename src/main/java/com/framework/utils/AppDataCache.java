/*
 * Persists the app's login session and user profile strings in a cache named "AppDataCache",
 * reached through one lazily built shared instance. Each setter stores its argument with
 * BaseDataCache.putString under one of the key constants, and the matching getter reads the same
 * key back with getString. The keys are public static fields that are not final, so reassigning
 * one redirects every later read and write made through it.
 */
package com.framework.utils;

import android.content.Context;

import com.framework.base.App;

public class AppDataCache extends BaseDataCache {
    /**
     * 用户状态
     */
    public static String ACCOUNT_TYPE = "ACCOUNT_TYPE";
    /**
     * app第一次开启
     */
    private static final String IS_WELCOME = "is_welcome";
    /**
     * getInstance passes this name to BaseDataCache, so every caller of getInstance shares the
     * values stored under it.
     */
    private static final String CACHE_NAME = "AppDataCache";
    private static AppDataCache sDataCache;
    /**
     * session_id
     */
    public static String SESSION_ID = "SESSION_ID";
    /**
     * app 用户id
     */
    public static String APPUSER_ID = "APPUSER_ID";
    public static String UserName = "UserName";    //用户名
    public static String JinDu = "JinDu";              //记录经度
    public static String WeiDu = "WeiDu";              //纬度
    /**
     * Whatever the constant's name suggests, the key used for the login flag is the literal string
     * "false"; setIS_LOGIN and getIS_LOGIN both use it, so they stay consistent with each other.
     */
    private static final String IS_LOGIN = "false";   //是否已经登入
    public static String PHONE = "PHONE";            //电话
    public static String PASSWORD = "PASSWORD";      //密码
    public static String LEGAL_PRESON = "LEGAL_PRESON";  //法人
    public static String SHOP_NAME = "SHOP_NAME";  //商铺名称
    public static String CLASSES_ID= "CLASSES_ID";  //产品分类

    public AppDataCache(Context context) {
        super(context);
    }

    public AppDataCache(Context context, String cacheName) {
        super(context, cacheName);
    }

    /**
     * Synchronized so concurrent first calls build only one instance. The context comes from
     * App.getInstance(); if that is null an IllegalArgumentException is thrown and nothing is
     * cached, so a later call tries again. Once built, the same instance is returned without
     * consulting App again.
     */
    public synchronized static AppDataCache getInstance() {
        if (sDataCache == null) {
            Context context = App.getInstance();
            if (context == null) {
                throw new IllegalArgumentException("context is null!");
            }
            sDataCache = new AppDataCache(context, CACHE_NAME);
        }
        return sDataCache;
    }
    //app第一次开启
    public void setIsWelcome(String isWelcome) {
        super.putString(IS_WELCOME, isWelcome);
    }
    public String getIsWelcome() {
        return super.getString(IS_WELCOME);
    }
    //session_id
    public void setSessionId(String sessionId) {
        super.putString(SESSION_ID, sessionId);
    }
    public String getSessionId() {
        return super.getString(SESSION_ID);
    }
    /**
    * 用户状态
    */
    public void setACCOUNT_TYPE(String ACCOUNT_TYPE) {
        // The parameter shadows the static key field, so the key must be qualified as
        // AppDataCache.ACCOUNT_TYPE; an unqualified name here would use the value as its own key.
        // The other setters follow the same pattern.
        super.putString(AppDataCache.ACCOUNT_TYPE, ACCOUNT_TYPE);
    }
    public String getACCOUNT_TYPE() {
        // No parameter here, so the bare name resolves to the static key.
        return super.getString(ACCOUNT_TYPE);
    }
    //法人
    public void setLEGAL_PRESON(String LEGAL_PRESON) {
        super.putString(AppDataCache.LEGAL_PRESON, LEGAL_PRESON);
    }
    public String getLEGAL_PRESON() {
        return super.getString(LEGAL_PRESON);
    }
    //商铺名称
    public void setSHOP_NAME(String SHOP_NAME) {
        super.putString(AppDataCache.SHOP_NAME, SHOP_NAME);
    }
    public String getSHOP_NAME() {
        return super.getString(SHOP_NAME);
    }
    //产品分类
    public void setCLASSES_ID(String CLASSES_ID) {
        super.putString(AppDataCache.CLASSES_ID, CLASSES_ID);
    }
    public String getCLASSES_ID() {
        return super.getString(CLASSES_ID);
    }
    //app用户的id
    public void setAPPUSER_ID(String APPUSER_ID) {
        super.putString(AppDataCache.APPUSER_ID, APPUSER_ID);
    }
    public String getAPPUSER_ID() {
        return super.getString(APPUSER_ID);
    }
    //用户名
    public void setUserName(String UserName) {//UserName
        super.putString(AppDataCache.UserName, UserName);
    }
    public String getUserName() {
        return super.getString(UserName);
    }
    //是否已经登入
    public void setIS_LOGIN(String IS_LOGIN) {//IS_LOGIN
        super.putString(AppDataCache.IS_LOGIN, IS_LOGIN);
    }
    public String getIS_LOGIN() {
        return super.getString(IS_LOGIN);
    }
    public void setJinDu(String JinDu) {//JinDu
        super.putString(AppDataCache.JinDu, JinDu);
    }
    public String getJinDu() {
        return super.getString(JinDu);
    }
    public void setWeiDu(String WeiDu) {//WeiDu
        super.putString(AppDataCache.WeiDu, WeiDu);
    }
    public String getWeiDu() {
        return super.getString(WeiDu);
    }
    public void setPHONE(String PHONE) {//PHONE
        super.putString(AppDataCache.PHONE, PHONE);
    }
    public String getPHONE() {
        return super.getString(PHONE);
    }
    public void setPASSWORD(String PASSWORD) {//记录密码
        super.putString(AppDataCache.PASSWORD, PASSWORD);
    }
    public String getPASSWORD() {
        return super.getString(PASSWORD);
    }
}
