/*
 * Holds one shop group of an order list: shop and user identifiers, a logo, two payment fields,
 * two UI flags and a goodsList of OrderGoodbean entries. It implements Serializable so Java
 * serialization can write it. Writing succeeds only if the objects inside goodsList are
 * serializable as well.
 */
package com.bratevex.jkrgyl.Bean;

import java.io.Serializable;
import java.util.List;

public class OrderFragmentBean implements Serializable{
    /**
     * Every new instance starts with isChecked true and isShow false, unlike the other fields,
     * which start at null or 0. Their accessors follow the JavaBeans boolean pattern of
     * isChecked/setChecked and isShow/setShow.
     */
    private boolean isChecked = true;
    private boolean isShow = false;
    private int POSITION;
    private String LONG_LOGO;
    private String PAYMENT_METHOD; //支付方式

    private String SHOP_NAME;
    private String USER_ID;
    private String APPUSER_ID;
    /**
     * choosePaymode is a separate String beside PAYMENT_METHOD; the class never copies one into
     * the other, so each must be set on its own.
     */
    private String choosePaymode;

    public String getChoosePaymode() {
        return choosePaymode;
    }

    public void setChoosePaymode(String choosePaymode) {
        this.choosePaymode = choosePaymode;
    }

    public String getPAYMENT_METHOD() {
        return PAYMENT_METHOD;
    }

    public void setPAYMENT_METHOD(String PAYMENT_METHOD) {
        this.PAYMENT_METHOD = PAYMENT_METHOD;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
    public boolean isChecked() {
        return isChecked;
    }



    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getPOSITION() {
        return POSITION;
    }

    public void setPOSITION(int POSITION) {
        this.POSITION = POSITION;
    }

    public String getLONG_LOGO() {
        return LONG_LOGO;
    }

    public void setLONG_LOGO(String LONG_LOGO) {
        this.LONG_LOGO = LONG_LOGO;
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public String getSHOP_NAME() {
        return SHOP_NAME;
    }

    public void setSHOP_NAME(String SHOP_NAME) {
        this.SHOP_NAME = SHOP_NAME;
    }


    public String getAPPUSER_ID() {
        return APPUSER_ID;
    }

    public void setAPPUSER_ID(String APPUSER_ID) {
        this.APPUSER_ID = APPUSER_ID;
    }

    /**
     * goodsList is null until setGoodsList is called, and the setter keeps the given list
     * reference rather than a copy.
     */
    private List<OrderGoodbean> goodsList;

    public List<OrderGoodbean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<OrderGoodbean> goodsList) {
        this.goodsList = goodsList;
    }
}
