/*
 * Mutable data holder for a SKU entry with identifiers, a name, a creation time, a quantity and a
 * price, exposed through unchecked getter/setter pairs.
 */
package com.bratevex.jkrgyl.Bean;

/**
 * Unlike OrderGoodbean, which carries many of the same fields, this class does not implement
 * Serializable.
 */
public class SKUListBean  {

    private String SKU_ID;
    private String NAME;
    private String USER_ID;
    private String CREATE_TIME;
    private String APPUSER_ID;
    private String SHOPPINGCAR_ID;
    private String GOODS_ID;
    /**
     * NUM and PRICE are primitives, so an instance never set from data reports 0 and 0.0 rather
     * than null, and a caller cannot tell an unset value from a real zero.
     */
    private int NUM;
    private double PRICE;

    public double getPRICE() {
        return PRICE;
    }

    public void setPRICE(double PRICE) {
        this.PRICE = PRICE;
    }

    public String getSKU_ID() {
        return SKU_ID;
    }

    public void setSKU_ID(String SKU_ID) {
        this.SKU_ID = SKU_ID;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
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

    public String getAPPUSER_ID() {
        return APPUSER_ID;
    }

    public void setAPPUSER_ID(String APPUSER_ID) {
        this.APPUSER_ID = APPUSER_ID;
    }

    public String getSHOPPINGCAR_ID() {
        return SHOPPINGCAR_ID;
    }

    public void setSHOPPINGCAR_ID(String SHOPPINGCAR_ID) {
        this.SHOPPINGCAR_ID = SHOPPINGCAR_ID;
    }

    public String getGOODS_ID() {
        return GOODS_ID;
    }

    public void setGOODS_ID(String GOODS_ID) {
        this.GOODS_ID = GOODS_ID;
    }

    public int getNUM() {
        return NUM;
    }

    public void setNUM(int NUM) {
        this.NUM = NUM;
    }
}
