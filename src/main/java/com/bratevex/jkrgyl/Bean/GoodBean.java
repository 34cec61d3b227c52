/*
 * Holds one goods record as a mutable value object with fifteen private fields, each read and
 * written only through its own get/set pair. There is no validation, conversion or state shared
 * between fields. Unset numeric fields read as zero and unset String fields as null, so a caller
 * cannot tell an unset count from a real zero.
 */
package com.bratevex.jkrgyl.Bean;

public class GoodBean {

    /**
     * PRICE is a binary double, so adding several prices can drift by tiny fractions; compare
     * totals with a tolerance rather than with ==.
     */
    private double PRICE;
    /**
     * The identifiers and both timestamps are plain Strings; nothing here parses or checks their
     * format, so setters keep whatever text they receive.
     */
    private String USER_ID;
    private String CREATE_TIME;
    private String UPDATE_TIME;
    private String GOODS_NAME;
    /**
     * STATUS, SORT and NUM are primitive ints, so they are never null and read 0 until set.
     */
    private int STATUS;
    /**
     * The image references are four separate Strings rather than a list, so a caller showing every
     * image reads each getter and must handle each one being null.
     */
    private String IMG3;
    private String GOODS_IMG;
    private String IMG1;
    private String IMG2;
    private int SORT;
    private String CONTENT;
    private String GOODSTYPE_ID;
    private String GOODS_ID;
    private int NUM;

    public double getPRICE() {
        return PRICE;
    }

    public void setPRICE(double PRICE) {
        this.PRICE = PRICE;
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

    public String getUPDATE_TIME() {
        return UPDATE_TIME;
    }

    public void setUPDATE_TIME(String UPDATE_TIME) {
        this.UPDATE_TIME = UPDATE_TIME;
    }

    public String getGOODS_NAME() {
        return GOODS_NAME;
    }

    public void setGOODS_NAME(String GOODS_NAME) {
        this.GOODS_NAME = GOODS_NAME;
    }

    public int getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(int STATUS) {
        this.STATUS = STATUS;
    }

    public String getIMG3() {
        return IMG3;
    }

    public void setIMG3(String IMG3) {
        this.IMG3 = IMG3;
    }

    public String getGOODS_IMG() {
        return GOODS_IMG;
    }

    public void setGOODS_IMG(String GOODS_IMG) {
        this.GOODS_IMG = GOODS_IMG;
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

    public int getSORT() {
        return SORT;
    }

    public void setSORT(int SORT) {
        this.SORT = SORT;
    }

    public String getCONTENT() {
        return CONTENT;
    }

    public void setCONTENT(String CONTENT) {
        this.CONTENT = CONTENT;
    }

    public String getGOODSTYPE_ID() {
        return GOODSTYPE_ID;
    }

    public void setGOODSTYPE_ID(String GOODSTYPE_ID) {
        this.GOODSTYPE_ID = GOODSTYPE_ID;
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
