/*
 * Holds one SKU entry of a goods item, with a name, price, image, identifiers and two int
 * counters. Each field sits behind a plain get/set pair with no checks or derived values.
 */
package com.bratevex.jkrgyl.Bean;

public class GoodskuBean {


    private int NUM;
    /**
     * NUM and VALUE are primitive ints that default to 0. VALUE is numeric here, whereas
     * GoodListBean keeps SKU_VALUE as a String.
     */
    private int VALUE;
    private String SKU_IMG;

    public int getNUM() {
        return NUM;
    }

    public void setNUM(int NUM) {
        this.NUM = NUM;
    }

    public int getVALUE() {
        return VALUE;
    }

    public void setVALUE(int VALUE) {
        this.VALUE = VALUE;
    }

    /**
     * These fields are declared after the first accessors, which is legal in Java and changes
     * nothing. PRICE reads 0.0 and the Strings read null until set.
     */
    private double PRICE;
    private String CREATE_TIME;
    private String SKU_ID;
    private String GOODS_ID;
    private String NAME;


    public String getSKU_IMG() {
        return SKU_IMG;
    }

    public void setSKU_IMG(String SKU_IMG) {
        this.SKU_IMG = SKU_IMG;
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

    public String getGOODS_ID() {
        return GOODS_ID;
    }

    public void setGOODS_ID(String GOODS_ID) {
        this.GOODS_ID = GOODS_ID;
    }

    public String getCREATE_TIME() {
        return CREATE_TIME;
    }

    public void setCREATE_TIME(String CREATE_TIME) {
        this.CREATE_TIME = CREATE_TIME;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }
}
