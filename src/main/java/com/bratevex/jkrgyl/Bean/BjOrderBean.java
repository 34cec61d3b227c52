/*
 * Plain data holder that pairs a goods name and unit with a numeric PRICE and PURCHASENUM, the
 * string ids QUOTATION_ID, TOBUYGOODS_ID and APPUSER_ID, a SHOP_NAME and a creation time. Each
 * accessor only reads or writes its own field.
 */
package com.bratevex.jkrgyl.Bean;

public class BjOrderBean {


    /**
     * GOODSNAME : 鲜猪肉
     * UNIT : 斤
     * PRICE : 20
     * QUOTATION_ID : 0442b88cff8f47429ae2312ac944633f
     * PURCHASENUM : 20
     * TOBUYGOODS_ID : b97348698a744d03823d29d3610f3bc0
     * CREATE_TIME : 1494409243000
     */

    private String GOODSNAME;
    private String APPUSER_ID;
    private String UNIT;
    /**
     * PRICE is a double and PURCHASENUM is an int, so any total built from them is a double with
     * binary rounding: 20.1 times 3 gives 60.300000000000004, not 60.3.
     */
    private double PRICE;
    private String QUOTATION_ID;
    private String SHOP_NAME;
    /**
     * Defaults to 0 when never set, which cannot be told apart from an explicit zero quantity.
     */
    private int PURCHASENUM;
    private String TOBUYGOODS_ID;
    /**
     * A String even though the sample in the block above is all digits, so the value stays text
     * and is not converted here.
     */
    private String CREATE_TIME;

    public String getGOODSNAME() {
        return GOODSNAME;
    }

    public void setGOODSNAME(String GOODSNAME) {
        this.GOODSNAME = GOODSNAME;
    }

    public String getAPPUSER_ID() {
        return APPUSER_ID;
    }

    public void setAPPUSER_ID(String APPUSER_ID) {
        this.APPUSER_ID = APPUSER_ID;
    }

    public String getUNIT() {
        return UNIT;
    }

    public void setUNIT(String UNIT) {
        this.UNIT = UNIT;
    }

    public double getPRICE() {
        return PRICE;
    }

    public void setPRICE(double PRICE) {
        this.PRICE = PRICE;
    }

    public int getPURCHASENUM() {
        return PURCHASENUM;
    }

    public void setPURCHASENUM(int PURCHASENUM) {
        this.PURCHASENUM = PURCHASENUM;
    }

    public String getQUOTATION_ID() {
        return QUOTATION_ID;
    }

    public void setQUOTATION_ID(String QUOTATION_ID) {
        this.QUOTATION_ID = QUOTATION_ID;
    }

    public String getSHOP_NAME() {
        return SHOP_NAME;
    }

    public void setSHOP_NAME(String SHOP_NAME) {
        this.SHOP_NAME = SHOP_NAME;
    }

    public String getTOBUYGOODS_ID() {
        return TOBUYGOODS_ID;
    }

    public void setTOBUYGOODS_ID(String TOBUYGOODS_ID) {
        this.TOBUYGOODS_ID = TOBUYGOODS_ID;
    }

    public String getCREATE_TIME() {
        return CREATE_TIME;
    }

    public void setCREATE_TIME(String CREATE_TIME) {
        this.CREATE_TIME = CREATE_TIME;
    }
}
