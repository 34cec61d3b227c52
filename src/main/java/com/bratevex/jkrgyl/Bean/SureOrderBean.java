/*
 * Mutable data holder for an order summary: buyer and seller names, address, contact number,
 * payment method, three price values and a list of SureorderRouTypeBean groups. Each group carries
 * its own goods entries. Getters and setters pass values straight through, and nothing here
 * computes the price values from the grouped goods.
 */
package com.bratevex.jkrgyl.Bean;

import java.util.List;

public class SureOrderBean {
    private String USER_ID;
    private String ADDRESS;
    /**
     * The price fields here are Strings, not numbers as in OrderListBean, so they keep whatever
     * text was stored and must be parsed before any arithmetic; a null or non-numeric value makes
     * Double.parseDouble throw.
     */
    private String ALREADY_PRICE;
    /**
     * Null until setRouTypeList is called, and the getter returns that same list instance rather
     * than a copy.
     */
    private List<SureorderRouTypeBean> rouTypeList;
    private String TAIL_PRICE;
    private String SALES_SHOP_NAME;
    private String ORDER_PRICE;
    private String CREATE_TIME;
    private String BUY_SHOP_NAME;
    private String APPUSER_ID;
    private String PAYMENT_METHOD;
    private String COMPANY_TEL;

    public String getPAYMENT_METHOD() {
        return PAYMENT_METHOD;
    }

    public void setPAYMENT_METHOD(String PAYMENT_METHOD) {
        this.PAYMENT_METHOD = PAYMENT_METHOD;
    }

    public String getCOMPANY_TEL() {
        return COMPANY_TEL;
    }

    public void setCOMPANY_TEL(String COMPANY_TEL) {
        this.COMPANY_TEL = COMPANY_TEL;
    }

    public String getBUY_SHOP_NAME() {
        return BUY_SHOP_NAME;
    }

    public void setBUY_SHOP_NAME(String BUY_SHOP_NAME) {
        this.BUY_SHOP_NAME = BUY_SHOP_NAME;
    }

    public String getAPPUSER_ID() {
        return APPUSER_ID;
    }

    public void setAPPUSER_ID(String APPUSER_ID) {
        this.APPUSER_ID = APPUSER_ID;
    }

    public List<SureorderRouTypeBean> getRouTypeList() {
        return rouTypeList;
    }

    public void setRouTypeList(List<SureorderRouTypeBean> rouTypeList) {
        this.rouTypeList = rouTypeList;
    }

    public String getTAIL_PRICE() {
        return TAIL_PRICE;
    }

    public void setTAIL_PRICE(String TAIL_PRICE) {
        this.TAIL_PRICE = TAIL_PRICE;
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public String getALREADY_PRICE() {
        return ALREADY_PRICE;
    }

    public void setALREADY_PRICE(String ALREADY_PRICE) {
        this.ALREADY_PRICE = ALREADY_PRICE;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    public String getSALES_SHOP_NAME() {
        return SALES_SHOP_NAME;
    }

    public void setSALES_SHOP_NAME(String SALES_SHOP_NAME) {
        this.SALES_SHOP_NAME = SALES_SHOP_NAME;
    }

    public String getORDER_PRICE() {
        return ORDER_PRICE;
    }

    public void setORDER_PRICE(String ORDER_PRICE) {
        this.ORDER_PRICE = ORDER_PRICE;
    }

    public String getCREATE_TIME() {
        return CREATE_TIME;
    }

    public void setCREATE_TIME(String CREATE_TIME) {
        this.CREATE_TIME = CREATE_TIME;
    }
}
