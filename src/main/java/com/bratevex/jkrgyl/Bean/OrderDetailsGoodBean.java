/*
 * Holds one goods line of an order: order and goods identifiers, name, image, SKU data, quantity,
 * prices and weight. It extends BaseEnitity and adds only plain get/set pairs. No field is derived
 * from another, so PRICE, UNIT_PRICE and WEIGHT are each set on their own.
 */
package com.bratevex.jkrgyl.Bean;

import com.framework.base.BaseEnitity;

public class OrderDetailsGoodBean extends BaseEnitity {


    private double PRICE;
    private String ORDER_ID;
    private String GOODS_NAME;
    private String GOODS_ID;
    /**
     * NUM is a String here, although GoodBean keeps NUM as an int, so arithmetic needs a parse
     * first. For example, Integer.parseInt("3") must run before the quantity can be multiplied by
     * a price.
     */
    private String NUM;
    private String SKU_NAME;
    private String ORDERDETAILS_ID;
    /**
     * WEIGHT is a boxed Double, so unlike the primitive fields it is null until set. Assigning
     * getWEIGHT() to a double while it is null throws NullPointerException during unboxing.
     */
    private Double WEIGHT;
    private double UNIT_PRICE;
    /**
     * SKU_VALUE is an int here, whereas GoodListBean holds SKU_VALUE as a String.
     */
    private int SKU_VALUE;
    private int IS_NATURAL_WEIGHT;

    private String GOODS_IMG;


    public Double getWEIGHT() {
        return WEIGHT;
    }

    public void setWEIGHT(Double WEIGHT) {
        this.WEIGHT = WEIGHT;
    }

    public double getUNIT_PRICE() {
        return UNIT_PRICE;
    }

    public void setUNIT_PRICE(double UNIT_PRICE) {
        this.UNIT_PRICE = UNIT_PRICE;
    }

    public int getSKU_VALUE() {
        return SKU_VALUE;
    }

    public void setSKU_VALUE(int SKU_VALUE) {
        this.SKU_VALUE = SKU_VALUE;
    }

    public int getIS_NATURAL_WEIGHT() {
        return IS_NATURAL_WEIGHT;
    }

    public void setIS_NATURAL_WEIGHT(int IS_NATURAL_WEIGHT) {
        this.IS_NATURAL_WEIGHT = IS_NATURAL_WEIGHT;
    }

    public String getGOODS_IMG() {
        return GOODS_IMG;
    }

    public void setGOODS_IMG(String GOODS_IMG) {
        this.GOODS_IMG = GOODS_IMG;
    }

    public double getPRICE() {
        return PRICE;
    }

    public void setPRICE(double PRICE) {
        this.PRICE = PRICE;
    }

    public String getORDER_ID() {
        return ORDER_ID;
    }

    public void setORDER_ID(String ORDER_ID) {
        this.ORDER_ID = ORDER_ID;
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

    public String getNUM() {
        return NUM;
    }

    public void setNUM(String NUM) {
        this.NUM = NUM;
    }

    public String getSKU_NAME() {
        return SKU_NAME;
    }

    public void setSKU_NAME(String SKU_NAME) {
        this.SKU_NAME = SKU_NAME;
    }

    public String getORDERDETAILS_ID() {
        return ORDERDETAILS_ID;
    }

    public void setORDERDETAILS_ID(String ORDERDETAILS_ID) {
        this.ORDERDETAILS_ID = ORDERDETAILS_ID;
    }
}
