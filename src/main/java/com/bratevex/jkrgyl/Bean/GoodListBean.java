/*
 * Holds one row of a goods listing: the same goods fields as GoodBean plus shop, favourite-count,
 * SKU and unit-price fields, each behind a plain get/set pair with no logic. Nothing is shared or
 * computed between fields. PRICE and UNIT_PRICE are stored side by side, and the class never
 * derives one from the other. Unset ints and doubles read 0 and unset Strings read null.
 */
package com.bratevex.jkrgyl.Bean;

public class GoodListBean {


    private double PRICE;
    /**
     * The IS_ fields are ints rather than booleans, so a caller tests them against a number; the
     * setters accept any int and the class gives no meaning to particular values.
     */
    private int IS_HEALTHMEAT;
    private int IS_FAVORITES;
    /**
     * favoritesCount is the only camel-case field, and its accessors are getFavoritesCount and
     * setFavoritesCount, unlike the upper-case accessor names of the other fields.
     */
    private int favoritesCount;
    private String SHOP_NAME;
    private String USER_ID;
    private String CREATE_TIME;
    private String UPDATE_TIME;
    private String GOODS_NAME;
    private int STATUS;
    private String IMG3;
    private String GOODS_IMG;
    private String IMG1;
    private String IMG2;
    private int SORT;
    private String CONTENT;
    private String GOODSTYPE_ID;
    private String GOODS_ID;
    private int NUM;
    /**
     * These four fields are declared last, yet their accessors come first in the class body; order
     * within the file has no effect on behaviour.
     */
    private int IS_NATURAL_WEIGHT;
    private String SKU_NAME;
    /**
     * SKU_VALUE is a String here, whereas OrderDetailsGoodBean holds SKU_VALUE as an int, so
     * moving a value between the two needs an explicit parse or conversion.
     */
    private String SKU_VALUE;
    /**
     * UNIT_PRICE and PRICE both default to 0.0, so a reader cannot tell an unset unit price from a
     * real zero.
     */
    private double UNIT_PRICE;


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

    public int getIS_FAVORITES() {
        return IS_FAVORITES;
    }

    public void setIS_FAVORITES(int IS_FAVORITES) {
        this.IS_FAVORITES = IS_FAVORITES;
    }

    public int getFavoritesCount() {
        return favoritesCount;
    }

    public void setFavoritesCount(int favoritesCount) {
        this.favoritesCount = favoritesCount;
    }

    public String getSHOP_NAME() {
        return SHOP_NAME;
    }

    public void setSHOP_NAME(String SHOP_NAME) {
        this.SHOP_NAME = SHOP_NAME;
    }

    public int getIS_HEALTHMEAT() {
        return IS_HEALTHMEAT;
    }

    public void setIS_HEALTHMEAT(int IS_HEALTHMEAT) {
        this.IS_HEALTHMEAT = IS_HEALTHMEAT;
    }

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
