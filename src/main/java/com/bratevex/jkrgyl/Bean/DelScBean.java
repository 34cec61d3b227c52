/*
 * Holds one USER_ID, GOODS_ID and SKU_ID triple as strings with getters and setters. DelScInfoBean
 * gathers these into its datalist.
 */
package com.bratevex.jkrgyl.Bean;

public class DelScBean {
    /**
     * The three ids are independent; nothing here checks that they belong together or are
     * non-null.
     */
    private String USER_ID; //用户id
    private String GOODS_ID; //商品id
    private String SKU_ID; //skuid

    public String getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public String getGOODS_ID() {
        return GOODS_ID;
    }

    public void setGOODS_ID(String GOODS_ID) {
        this.GOODS_ID = GOODS_ID;
    }

    public String getSKU_ID() {
        return SKU_ID;
    }

    public void setSKU_ID(String SKU_ID) {
        this.SKU_ID = SKU_ID;
    }
}
