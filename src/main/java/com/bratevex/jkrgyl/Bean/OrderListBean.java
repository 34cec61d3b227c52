/*
 * Mutable data holder for one order record: its header values plus a list of OrderDetailsGoodBean
 * detail entries. Fields are set and read through matching getter/setter pairs that do no
 * checking. Nothing ties the price fields to each other or to the detail list.
 */
package com.bratevex.jkrgyl.Bean;

import java.util.List;

public class OrderListBean  {
    private String ORDER_ID;
    private String COMPANY_TEL;
    private double TAIL_PRICE;
    private String ORDER_NO;
    /**
     * Declared as a boxed Double, unlike the primitive TAIL_PRICE and ALREADY_PRICE, so it reads
     * as null until set and setORDER_PRICE(null) is accepted; unboxing it into a double while it
     * is null throws NullPointerException.
     */
    private Double ORDER_PRICE;
    private String SALES_SHOP_NAME;
    private String CREATE_TIME;
    private String USER_ID;
    private double ALREADY_PRICE;
    private String BUY_SHOP_NAME;
    private String APPUSER_ID;
    private String PAYMENT_METHOD;
    /**
     * Plain int with no range check; an unset status reads as 0.
     */
    private int STATUS;
    /**
     * Null until setDETAILS is called, so a caller that iterates it without a null check fails on
     * an instance that was never filled.
     */
    private List<OrderDetailsGoodBean> DETAILS;


    public String getPAYMENT_METHOD() {
        return PAYMENT_METHOD;
    }

    public void setPAYMENT_METHOD(String PAYMENT_METHOD) {
        this.PAYMENT_METHOD = PAYMENT_METHOD;
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public String getCREATE_TIME() {
        return CREATE_TIME;
    }

    public void setCREATE_TIME(String CREATE_TIME) {
        this.CREATE_TIME = CREATE_TIME;
    }

    public String getSALES_SHOP_NAME() {
        return SALES_SHOP_NAME;
    }

    public void setSALES_SHOP_NAME(String SALES_SHOP_NAME) {
        this.SALES_SHOP_NAME = SALES_SHOP_NAME;
    }

    public Double getORDER_PRICE() {
        return ORDER_PRICE;
    }

    public void setORDER_PRICE(Double ORDER_PRICE) {
        this.ORDER_PRICE = ORDER_PRICE;
    }

    public String getORDER_NO() {
        return ORDER_NO;
    }

    public void setORDER_NO(String ORDER_NO) {
        this.ORDER_NO = ORDER_NO;
    }

    public double getTAIL_PRICE() {
        return TAIL_PRICE;
    }

    public void setTAIL_PRICE(double TAIL_PRICE) {
        this.TAIL_PRICE = TAIL_PRICE;
    }

    public String getCOMPANY_TEL() {
        return COMPANY_TEL;
    }

    public void setCOMPANY_TEL(String COMPANY_TEL) {
        this.COMPANY_TEL = COMPANY_TEL;
    }

    public int getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(int STATUS) {
        this.STATUS = STATUS;
    }

    public String getORDER_ID() {
        return ORDER_ID;
    }

    public void setORDER_ID(String ORDER_ID) {
        this.ORDER_ID = ORDER_ID;
    }

    public double getALREADY_PRICE() {
        return ALREADY_PRICE;
    }

    public void setALREADY_PRICE(double ALREADY_PRICE) {
        this.ALREADY_PRICE = ALREADY_PRICE;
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

    /**
     * Returns the stored list itself, not a copy, so changes made through it are seen by everyone
     * holding this bean.
     */
    public List<OrderDetailsGoodBean> getDETAILS() {
        return DETAILS;
    }

    public void setDETAILS(List<OrderDetailsGoodBean> DETAILS) {
        this.DETAILS = DETAILS;
    }
}
