/*
 * Holds one record with a supplier name, type and scale, a file URL, a status and an identifier.
 * Each field sits behind a plain get/set pair, and the class does no parsing or checking.
 */
package com.bratevex.jkrgyl.Bean;

public class MeetingListBean {


    private String SUPPLIER_SCALE;
    private String SUPPLIER_TYPE;
    private String CREATE_TIME;
    private String SUPPLIER_NAME;
    /**
     * STATUS is the only int and reads 0 when never set; the class gives no meaning to any
     * particular value. SUPPLIER_SCALE and SUPPLIER_TYPE are Strings, so they are compared as
     * text.
     */
    private int STATUS;
    /**
     * FILE_URL is held as a String, not a URL object, so it is neither parsed nor checked here.
     */
    private String FILE_URL;
    private String SUPPLIERJOIN_ID;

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

    public String getCREATE_TIME() {
        return CREATE_TIME;
    }

    public void setCREATE_TIME(String CREATE_TIME) {
        this.CREATE_TIME = CREATE_TIME;
    }

    public String getSUPPLIER_NAME() {
        return SUPPLIER_NAME;
    }

    public void setSUPPLIER_NAME(String SUPPLIER_NAME) {
        this.SUPPLIER_NAME = SUPPLIER_NAME;
    }

    public int getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(int STATUS) {
        this.STATUS = STATUS;
    }

    public String getFILE_URL() {
        return FILE_URL;
    }

    public void setFILE_URL(String FILE_URL) {
        this.FILE_URL = FILE_URL;
    }

    public String getSUPPLIERJOIN_ID() {
        return SUPPLIERJOIN_ID;
    }

    public void setSUPPLIERJOIN_ID(String SUPPLIERJOIN_ID) {
        this.SUPPLIERJOIN_ID = SUPPLIERJOIN_ID;
    }
}
