/*
 * Plain data holder for a shop's name, address, logo, LEGAL_PRESON and owning APPUSER_ID. Each is
 * a String with a getter and setter and no other behavior, and all stay null until set.
 */
package com.bratevex.jkrgyl.Bean;

public class Business3bean {

    /**
     * ADDRESS : 1
     */

    private String ADDRESS;
    private String SHOP_NAME;
    private String APPUSER_ID;
    private String LEGAL_PRESON;
    /**
     * Independent of the other fields. Nothing here derives a default logo when it is null.
     */
    private String LONG_LOGO;  //商铺头像

    public String getLONG_LOGO() {
        return LONG_LOGO;
    }

    public void setLONG_LOGO(String LONG_LOGO) {
        this.LONG_LOGO = LONG_LOGO;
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

    public String getLEGAL_PRESON() {
        return LEGAL_PRESON;
    }

    public void setLEGAL_PRESON(String LEGAL_PRESON) {
        this.LEGAL_PRESON = LEGAL_PRESON;
    }

    public String getAPPUSER_ID() {
        return APPUSER_ID;
    }

    public void setAPPUSER_ID(String APPUSER_ID) {
        this.APPUSER_ID = APPUSER_ID;
    }
}
