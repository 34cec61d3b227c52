/*
 * Plain data holder for one saved address record: recipient, phone, location fields, owner ids, a
 * default flag and a creation time, all stored as strings with paired getters and setters. Nothing
 * is computed, validated or defaulted, so every field is null until it is set.
 */
package com.bratevex.jkrgyl.Bean;

public class AddressBean {

    /**
     * IS_DEFAULT : true
     * CREATE_TIME : 2017-05-08 13:40:23
     * PROVINCE : 湖南长沙
     * CITY : 长沙
     */

    private String PHONE;
    /**
     * Stored as a String, not a boolean, so a caller has to compare the text itself. The sample in
     * the block above shows true, but nothing here limits the value to true or false.
     */
    private String IS_DEFAULT;
    private String AREA;
    private String USER_ID;
    /**
     * Kept as text in whatever form it arrives. No parsing happens here, so ordering records by it
     * needs the caller to parse it first.
     */
    private String CREATE_TIME;
    /**
     * PROVINCE, CITY, AREA and ADDRESS are separate fields with no combining method, so any full
     * address text has to be built by the caller.
     */
    private String PROVINCE;
    private String USERADDRESS_ID;
    private String ADDRESS;
    private String RECIPIENT;
    private String CITY;
    public String getPHONE() {
        return PHONE;
    }

    public void setPHONE(String PHONE) {
        this.PHONE = PHONE;
    }

    public String getIS_DEFAULT() {
        return IS_DEFAULT;
    }

    public void setIS_DEFAULT(String IS_DEFAULT) {
        this.IS_DEFAULT = IS_DEFAULT;
    }

    public String getAREA() {
        return AREA;
    }

    public void setAREA(String AREA) {
        this.AREA = AREA;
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

    public String getPROVINCE() {
        return PROVINCE;
    }

    public void setPROVINCE(String PROVINCE) {
        this.PROVINCE = PROVINCE;
    }

    public String getUSERADDRESS_ID() {
        return USERADDRESS_ID;
    }

    public void setUSERADDRESS_ID(String USERADDRESS_ID) {
        this.USERADDRESS_ID = USERADDRESS_ID;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    public String getRECIPIENT() {
        return RECIPIENT;
    }

    public void setRECIPIENT(String RECIPIENT) {
        this.RECIPIENT = RECIPIENT;
    }

    public String getCITY() {
        return CITY;
    }

    public void setCITY(String CITY) {
        this.CITY = CITY;
    }
}
