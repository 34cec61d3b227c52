/*
 * Mutable data holder for one goods entry: identifiers, goods and SKU descriptors, a quantity, two
 * prices and several flags. Each field is read and written only through its own getter and setter.
 * They do no validation, conversion or computation between fields, so whatever a caller stores
 * comes back unchanged. The getter and setter names repeat the upper-case field names exactly,
 * except for the boolean isshow, whose getter is isIsshow.
 */
package com.bratevex.jkrgyl.Bean;

import java.io.Serializable;

/**
 * Implements Serializable, and every field is a String or a primitive, so an instance can be
 * written and read back whole with Java object serialization.
 */
public class OrderGoodbean implements Serializable {
    private String SHOPPINGCAR_ID;
    private String USER_ID;
    private String GOODS_ID;
    private String SKU_ID;
    private int NUM;
    private String CREATE_TIME;
    private String APPUSER_ID;
    private String GOODS_IMG;
    private String GOODS_NAME;
    private String NAME;
    private String SKU_NAME;
    private String SKU_VALUE;
    /**
     * PRICE and UNIT_PRICE are stored independently; nothing here multiplies UNIT_PRICE by NUM or
     * otherwise keeps the two in step.
     */
    private double PRICE;
    private double UNIT_PRICE;
    /**
     * Starts true, so a new instance reports isCHECK() as true until setCHECK(false) is called;
     * every other boolean and number starts at Java's default of false or zero.
     */
    private boolean CHECK = true;
    private boolean isshow;
    private int VALUE;
    /**
     * Integer flags with no range check; any int is accepted, and an unset value reads as 0.
     */
    private int IS_NATURAL_WEIGHT;
    private int IS_HEALTHMEAT;

    public int getVALUE() {
        return VALUE;
    }

    public void setVALUE(int VALUE) {
        this.VALUE = VALUE;
    }

    public int getIS_NATURAL_WEIGHT() {
        return IS_NATURAL_WEIGHT;
    }

    public void setIS_NATURAL_WEIGHT(int IS_NATURAL_WEIGHT) {
        this.IS_NATURAL_WEIGHT = IS_NATURAL_WEIGHT;
    }

    public String getSKU_NAME() {
        return SKU_NAME;
    }

    public void setSKU_NAME(String SKU_NAME) {
        this.SKU_NAME = SKU_NAME;
    }

    public String getSKU_VALUE() {
        return SKU_VALUE;
    }

    public void setSKU_VALUE(String SKU_VALUE) {
        this.SKU_VALUE = SKU_VALUE;
    }

    public double getUNIT_PRICE() {
        return UNIT_PRICE;
    }

    public void setUNIT_PRICE(double UNIT_PRICE) {
        this.UNIT_PRICE = UNIT_PRICE;
    }

    public int getIS_HEALTHMEAT() {
        return IS_HEALTHMEAT;
    }

    public void setIS_HEALTHMEAT(int IS_HEALTHMEAT) {
        this.IS_HEALTHMEAT = IS_HEALTHMEAT;
    }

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

    public String getCREATE_TIME() {
        return CREATE_TIME;
    }

    public void setCREATE_TIME(String CREATE_TIME) {
        this.CREATE_TIME = CREATE_TIME;
    }

    public String getSHOPPINGCAR_ID() {
        return SHOPPINGCAR_ID;
    }

    public void setSHOPPINGCAR_ID(String SHOPPINGCAR_ID) {
        this.SHOPPINGCAR_ID = SHOPPINGCAR_ID;
    }

    public int getNUM() {
        return NUM;
    }

    public void setNUM(int NUM) {
        this.NUM = NUM;
    }

    public boolean isCHECK() {
        return CHECK;
    }

    public void setCHECK(boolean CHECK) {
        this.CHECK = CHECK;
    }

    public String getGOODS_ID() {
        return GOODS_ID;
    }

    public void setGOODS_ID(String GOODS_ID) {
        this.GOODS_ID = GOODS_ID;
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
}
