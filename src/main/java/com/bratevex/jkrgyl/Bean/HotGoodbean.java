/*
 * Holds one goods entry with the core goods fields of GoodBean plus a skuList. The fields are
 * private and reached through get/set pairs that store and return values unchanged. No field is
 * computed from another, and there is no state beyond these fields.
 */
package com.bratevex.jkrgyl.Bean;

import java.util.List;

public class HotGoodbean {

    /**
     * PRICE is a String here, not a double as in GoodBean and GoodListBean, so arithmetic needs a
     * parse first that copes with null or non-numeric text. For example, "12.50" must go through
     * Double.parseDouble before it can be added to a double price.
     */
    private String PRICE;
    private String USER_ID;
    private String GOODSTYPE_ID;
    private String UPDATE_TIME;
    private String IMG1;
    private String IMG2;
    private String GOODS_IMG;
    private String IMG3;
    private String GOODS_NAME;
    private String GOODS_ID;
    private String CONTENT;
    private String CREATE_TIME;
    private int STATUS;
    private int SORT;
    private int NUM;
    /**
     * skuList is typed List<Object>, so its elements carry no compile-time type; a caller must
     * cast each one, and a cast to the wrong type throws ClassCastException. The field is null
     * until setSkuList is called.
     */
    private List<Object> skuList;

    public String getPRICE() {
        return PRICE;
    }

    public void setPRICE(String PRICE) {
        this.PRICE = PRICE;
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public String getGOODSTYPE_ID() {
        return GOODSTYPE_ID;
    }

    public void setGOODSTYPE_ID(String GOODSTYPE_ID) {
        this.GOODSTYPE_ID = GOODSTYPE_ID;
    }

    public String getUPDATE_TIME() {
        return UPDATE_TIME;
    }

    public void setUPDATE_TIME(String UPDATE_TIME) {
        this.UPDATE_TIME = UPDATE_TIME;
    }

    public String getIMG1() {
        return IMG1;
    }

    public void setIMG1(String IMG1) {
        this.IMG1 = IMG1;
    }

    public String getIMG2() {
        return IMG2;
    }

    public void setIMG2(String IMG2) {
        this.IMG2 = IMG2;
    }

    public String getGOODS_IMG() {
        return GOODS_IMG;
    }

    public void setGOODS_IMG(String GOODS_IMG) {
        this.GOODS_IMG = GOODS_IMG;
    }

    public String getIMG3() {
        return IMG3;
    }

    public void setIMG3(String IMG3) {
        this.IMG3 = IMG3;
    }

    public String getGOODS_NAME() {
        return GOODS_NAME;
    }

    public void setGOODS_NAME(String GOODS_NAME) {
        this.GOODS_NAME = GOODS_NAME;
    }

    public String getGOODS_ID() {
        return GOODS_ID;
    }

    public void setGOODS_ID(String GOODS_ID) {
        this.GOODS_ID = GOODS_ID;
    }

    public String getCONTENT() {
        return CONTENT;
    }

    public void setCONTENT(String CONTENT) {
        this.CONTENT = CONTENT;
    }

    public String getCREATE_TIME() {
        return CREATE_TIME;
    }

    public void setCREATE_TIME(String CREATE_TIME) {
        this.CREATE_TIME = CREATE_TIME;
    }

    public List<Object> getSkuList() {
        return skuList;
    }

    /**
     * The given list reference is stored as is, not copied, and the getter returns that same
     * reference, so a change made through either side is seen by both.
     */
    public void setSkuList(List<Object> skuList) {
        this.skuList = skuList;
    }

    public int getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(int STATUS) {
        this.STATUS = STATUS;
    }

    public int getSORT() {
        return SORT;
    }

    public void setSORT(int SORT) {
        this.SORT = SORT;
    }

    public int getNUM() {
        return NUM;
    }

    public void setNUM(int NUM) {
        this.NUM = NUM;
    }

}
