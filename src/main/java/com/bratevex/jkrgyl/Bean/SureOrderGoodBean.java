/*
 * Mutable data holder for one goods entry inside a SureorderRouTypeBean group: goods id, image,
 * name, SKU id and name, price, quantity and a weight flag, each with a plain getter and setter.
 */
package com.bratevex.jkrgyl.Bean;

public class SureOrderGoodBean {
    private String GOODS_ID;
    private String GOODS_IMG;
    private String GOODS_NAME;
    /**
     * PRICE is stored as given; nothing here multiplies it by NUM, and an unset PRICE or NUM reads
     * as 0.
     */
    private double PRICE;
    private int NUM;
    private String SKU_NAME;
    /**
     * Integer flag with no range check; when unset it reads as 0.
     */
    private int IS_NATURAL_WEIGHT;
    private String SKU_ID;

    public int getIS_NATURAL_WEIGHT() {
        return IS_NATURAL_WEIGHT;
    }

    public void setIS_NATURAL_WEIGHT(int IS_NATURAL_WEIGHT) {
        this.IS_NATURAL_WEIGHT = IS_NATURAL_WEIGHT;
    }

    public String getSKU_ID() {
        return SKU_ID;
    }

    public void setSKU_ID(String SKU_ID) {
        this.SKU_ID = SKU_ID;
    }

    public String getGOODS_IMG() {
        return GOODS_IMG;
    }

    public void setGOODS_IMG(String GOODS_IMG) {
        this.GOODS_IMG = GOODS_IMG;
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

    public double getPRICE() {
        return PRICE;
    }

    public void setPRICE(double PRICE) {
        this.PRICE = PRICE;
    }

    public int getNUM() {
        return NUM;
    }

    public void setNUM(int NUM) {
        this.NUM = NUM;
    }

    public String getSKU_NAME() {
        return SKU_NAME;
    }

    public void setSKU_NAME(String SKU_NAME) {
        this.SKU_NAME = SKU_NAME;
    }
}
