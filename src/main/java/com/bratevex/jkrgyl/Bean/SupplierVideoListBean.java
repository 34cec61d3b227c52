/*
 * Mutable data holder for a video list entry: a video address and image, an id, a title, a
 * creation time, a shop name, an owner id and a sort value, all reached through unchecked
 * getter/setter pairs.
 */
package com.bratevex.jkrgyl.Bean;

public class SupplierVideoListBean {

    /**
     * VIDEO_URL and VIDEO_IMG are held as plain strings; no format or emptiness check is done on
     * them here.
     */
    private String VIDEO_URL;

    private String VIDEO_IMG;

    private String ONLINEVIDEO_ID;
    private String TITLE;

    private String CREATE_TIME;

    private String SHOP_NAME;

    private String APPUSER_ID;
    /**
     * Primitive int, so an entry whose sort value was never set reads as 0; nothing in this class
     * orders entries by it.
     */
    private int SORT;

    public int getSORT() {
        return SORT;
    }

    public void setSORT(int SORT) {
        this.SORT = SORT;
    }

    public String getVIDEO_URL() {
        return VIDEO_URL;
    }

    public void setVIDEO_URL(String VIDEO_URL) {
        this.VIDEO_URL = VIDEO_URL;
    }

    public String getVIDEO_IMG() {
        return VIDEO_IMG;
    }

    public void setVIDEO_IMG(String VIDEO_IMG) {
        this.VIDEO_IMG = VIDEO_IMG;
    }

    public String getONLINEVIDEO_ID() {
        return ONLINEVIDEO_ID;
    }

    public void setONLINEVIDEO_ID(String ONLINEVIDEO_ID) {
        this.ONLINEVIDEO_ID = ONLINEVIDEO_ID;
    }

    public String getCREATE_TIME() {
        return CREATE_TIME;
    }

    public void setCREATE_TIME(String CREATE_TIME) {
        this.CREATE_TIME = CREATE_TIME;
    }

    public String getSHOP_NAME() {
        return SHOP_NAME;
    }

    public void setSHOP_NAME(String SHOP_NAME) {
        this.SHOP_NAME = SHOP_NAME;
    }

    public String getAPPUSER_ID() {
        return APPUSER_ID;
    }

    public void setAPPUSER_ID(String APPUSER_ID) {
        this.APPUSER_ID = APPUSER_ID;
    }

    public String getTITLE() {
        return TITLE;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }
}
