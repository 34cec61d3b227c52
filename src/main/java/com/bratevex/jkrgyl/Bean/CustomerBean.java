/*
 * Customer entry extending BaseEnitity that holds an integer USER_TYPE, the ids BUYER_ID,
 * SUPPLIER_ID and APPUSER_ID, an address, logo, shop name and LEGAL_PRESON. Each field is exposed
 * by a getter and setter with no logic.
 */
package com.bratevex.jkrgyl.Bean;

import com.framework.base.BaseEnitity;

public class CustomerBean extends BaseEnitity {


    /**
     * USER_TYPE : 2
     * ADDRESS : 1
     * LONG_LOGO : e210ddba7e3a4c0c8b20e92dbdf14197.jpg
     */

    private int USER_TYPE;
    private String BUYER_ID;
    private String ADDRESS;
    private String APPUSER_ID;
    private String LONG_LOGO;
    private String LEGAL_PRESON;
    private String SHOP_NAME;
    private String SUPPLIER_ID;

    public String getAPPUSER_ID() {
        return APPUSER_ID;
    }

    public void setAPPUSER_ID(String APPUSER_ID) {
        this.APPUSER_ID = APPUSER_ID;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    public String getSHOP_NAME() {
        return SHOP_NAME;
    }

    public void setSHOP_NAME(String SHOP_NAME) {
        this.SHOP_NAME = SHOP_NAME;
    }

    public String getLEGAL_PRESON() {
        return LEGAL_PRESON;
    }

    public void setLEGAL_PRESON(String LEGAL_PRESON) {
        this.LEGAL_PRESON = LEGAL_PRESON;
    }

    public String getLONG_LOGO() {
        return LONG_LOGO;
    }

    public void setLONG_LOGO(String LONG_LOGO) {
        this.LONG_LOGO = LONG_LOGO;
    }

    public String getBUYER_ID() {
        return BUYER_ID;
    }

    public void setBUYER_ID(String BUYER_ID) {
        this.BUYER_ID = BUYER_ID;
    }

    public int getUSER_TYPE() {
        return USER_TYPE;
    }

    public void setUSER_TYPE(int USER_TYPE) {
        this.USER_TYPE = USER_TYPE;
    }

    public String getSUPPLIER_ID() {
        return SUPPLIER_ID;
    }

    public void setSUPPLIER_ID(String SUPPLIER_ID) {
        this.SUPPLIER_ID = SUPPLIER_ID;
    }
}
