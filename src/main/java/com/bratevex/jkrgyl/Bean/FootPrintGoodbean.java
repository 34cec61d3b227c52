/*
 * Serializable data holder for one goods record: image, name, ids, a date, update and creation
 * times, a double PRICE, and two boolean flags, isshow and CHECK. Because it implements
 * Serializable, instances can be written with standard Java serialization, and that covers every
 * field, the two flags included. All accessors plainly read or write one field.
 */
package com.bratevex.jkrgyl.Bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding or
 * removing a field changes that value and stops earlier serialized instances from being read back.
 */
public class FootPrintGoodbean implements Serializable {
    private String GOODS_IMG;
    private String GOODS_NAME;
    private String USER_ID;
    private String APPUSER_ID;
    private String GOODS_ID;
    private String DATE;
    private String TRACER_ID;
    private String UPDATE_TIME;
    /**
     * A double that reads 0.0 when never set.
     */
    private double PRICE;
    private String CREATE_TIME;
    /**
     * isshow defaults to false by language rule, while CHECK is initialized to true. A new
     * instance therefore reports isCHECK() as true until setCHECK(false) is called.
     */
    private boolean isshow;
    private boolean CHECK=true;

    public boolean isIsshow() {
        return isshow;
    }

    public void setIsshow(boolean isshow) {
        this.isshow = isshow;
    }

    public double getPRICE() {
        return PRICE;
    }

    public void setPRICE(double PRICE) {
        this.PRICE = PRICE;
    }

    public String getCREATE_TIME() {
        return CREATE_TIME;
    }

    public void setCREATE_TIME(String CREATE_TIME) {
        this.CREATE_TIME = CREATE_TIME;
    }

    public boolean isCHECK() {
        return CHECK;
    }

    public void setCHECK(boolean CHECK) {
        this.CHECK = CHECK;
    }

    public String getGOODS_IMG() {
        return GOODS_IMG;
    }

    public void setGOODS_IMG(String GOODS_IMG) {
        this.GOODS_IMG = GOODS_IMG;
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public String getGOODS_NAME() {
        return GOODS_NAME;
    }

    public void setGOODS_NAME(String GOODS_NAME) {
        this.GOODS_NAME = GOODS_NAME;
    }

    public String getAPPUSER_ID() {
        return APPUSER_ID;
    }

    public void setAPPUSER_ID(String APPUSER_ID) {
        this.APPUSER_ID = APPUSER_ID;
    }

    public String getGOODS_ID() {
        return GOODS_ID;
    }

    public void setGOODS_ID(String GOODS_ID) {
        this.GOODS_ID = GOODS_ID;
    }

    public String getDATE() {
        return DATE;
    }

    public void setDATE(String DATE) {
        this.DATE = DATE;
    }

    public String getUPDATE_TIME() {
        return UPDATE_TIME;
    }

    public void setUPDATE_TIME(String UPDATE_TIME) {
        this.UPDATE_TIME = UPDATE_TIME;
    }

    public String getTRACER_ID() {
        return TRACER_ID;
    }

    public void setTRACER_ID(String TRACER_ID) {
        this.TRACER_ID = TRACER_ID;
    }
}
