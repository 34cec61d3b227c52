/*
 * Plain data holder for a shop entry: shop name, address, owning user id, phone, a logo value, a
 * goods type name and an integer count. Each field has a getter and setter and there is no other
 * logic.
 */
package com.bratevex.jkrgyl.Bean;

public class Business2bean {
    /**
     * ADDRESS : 1
     * SHOP_NAME : 1
     */

    private int count;
    private String ADDRESS;
    private String USER_ID;
    private String SHOP_NAME;
    private String goodsTypeName;
    private String COMPANY_TEL; //公司电话
    /**
     * Holds only a string. Nothing here builds an image path or location from it.
     */
    private String LONG_LOGO;  //头像
    public String getLONG_LOGO() {
        return LONG_LOGO;
    }

    public void setLONG_LOGO(String LONG_LOGO) {
        this.LONG_LOGO = LONG_LOGO;
    }
    public String getCOMPANY_TEL() {
        return COMPANY_TEL;
    }

    public void setCOMPANY_TEL(String COMPANY_TEL) {
        this.COMPANY_TEL = COMPANY_TEL;
    }

    public String getGoodsTypeName() {
        return goodsTypeName;
    }

    public void setGoodsTypeName(String goodsTypeName) {
        this.goodsTypeName = goodsTypeName;
    }

    public String getSHOP_NAME() {
        return SHOP_NAME;
    }

    public void setSHOP_NAME(String SHOP_NAME) {
        this.SHOP_NAME = SHOP_NAME;
    }


    public String getADDRESS() {
        return ADDRESS;
    }

    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
