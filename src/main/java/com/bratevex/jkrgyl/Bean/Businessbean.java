/*
 * Plain data holder for one business record: name, logo, ids, creation time, an integer TYPE, and
 * SUPPLIER_SCALE and SUPPLIER_TYPE strings. Each field has a getter and setter and there is no
 * logic.
 */
package com.bratevex.jkrgyl.Bean;

public class Businessbean {
    private String BUSINESS_NAME;
    private String LONG_LOGO;
    private String BUSINESS_ID;
    /**
     * Named CREATETIME without the underscore that CREATE_TIME has in the other beans, so code
     * that copies values between them must call getCREATETIME here.
     */
    private String CREATETIME;
    private String APPUSER_ID;
    /**
     * An int kept apart from the String SUPPLIER_TYPE; nothing here maps one to the other. An
     * unset TYPE reads as 0, which cannot be told apart from an explicit 0.
     */
    private int TYPE;
    private String SUPPLIER_SCALE;
    private String SUPPLIER_TYPE;

    public String getSUPPLIER_SCALE() {
        return SUPPLIER_SCALE;
    }

    public void setSUPPLIER_SCALE(String SUPPLIER_SCALE) {
        this.SUPPLIER_SCALE = SUPPLIER_SCALE;
    }

    public String getSUPPLIER_TYPE() {
        return SUPPLIER_TYPE;
    }

    public void setSUPPLIER_TYPE(String SUPPLIER_TYPE) {
        this.SUPPLIER_TYPE = SUPPLIER_TYPE;
    }

    public String getLONG_LOGO() {
        return LONG_LOGO;
    }

    public void setLONG_LOGO(String LONG_LOGO) {
        this.LONG_LOGO = LONG_LOGO;
    }

    public String getBUSINESS_ID() {
        return BUSINESS_ID;
    }

    public void setBUSINESS_ID(String BUSINESS_ID) {
        this.BUSINESS_ID = BUSINESS_ID;
    }

    public String getBUSINESS_NAME() {
        return BUSINESS_NAME;
    }

    public void setBUSINESS_NAME(String BUSINESS_NAME) {
        this.BUSINESS_NAME = BUSINESS_NAME;
    }

    public String getCREATETIME() {
        return CREATETIME;
    }

    public void setCREATETIME(String CREATETIME) {
        this.CREATETIME = CREATETIME;
    }

    public String getAPPUSER_ID() {
        return APPUSER_ID;
    }

    public void setAPPUSER_ID(String APPUSER_ID) {
        this.APPUSER_ID = APPUSER_ID;
    }

    public int getTYPE() {
        return TYPE;
    }

    public void setTYPE(int TYPE) {
        this.TYPE = TYPE;
    }
}
