/*
 * Holds one invoice-details record with all ten fields as Strings behind plain get/set pairs.
 * There is no validation, formatting or derived value.
 */
package com.bratevex.jkrgyl.Bean;

public class InvoiceBean {

    private String BANK;
    /**
     * PHONE, DUTY_PARAGRAPH and BANK_ACCOUNT are text, so leading zeros and non-digit characters
     * survive unchanged; nothing here checks length or format.
     */
    private String PHONE;
    private String DUTY_PARAGRAPH;
    private String INVOICE_TITLE;
    /**
     * IS_DEFAULT is a String rather than a boolean or int, so callers compare its text. The class
     * puts no limit on its content, and it reads null until set.
     */
    private String IS_DEFAULT;
    private String USER_ID;
    private String BANK_ACCOUNT;
    private String CREATE_TIME;
    private String ADDRESS;
    private String INVOICE_ID;

    public String getBANK() {
        return BANK;
    }

    public void setBANK(String BANK) {
        this.BANK = BANK;
    }

    public String getPHONE() {
        return PHONE;
    }

    public void setPHONE(String PHONE) {
        this.PHONE = PHONE;
    }

    public String getDUTY_PARAGRAPH() {
        return DUTY_PARAGRAPH;
    }

    public void setDUTY_PARAGRAPH(String DUTY_PARAGRAPH) {
        this.DUTY_PARAGRAPH = DUTY_PARAGRAPH;
    }

    public String getINVOICE_TITLE() {
        return INVOICE_TITLE;
    }

    public void setINVOICE_TITLE(String INVOICE_TITLE) {
        this.INVOICE_TITLE = INVOICE_TITLE;
    }

    public String getIS_DEFAULT() {
        return IS_DEFAULT;
    }

    public void setIS_DEFAULT(String IS_DEFAULT) {
        this.IS_DEFAULT = IS_DEFAULT;
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public String getBANK_ACCOUNT() {
        return BANK_ACCOUNT;
    }

    public void setBANK_ACCOUNT(String BANK_ACCOUNT) {
        this.BANK_ACCOUNT = BANK_ACCOUNT;
    }

    public String getCREATE_TIME() {
        return CREATE_TIME;
    }

    public void setCREATE_TIME(String CREATE_TIME) {
        this.CREATE_TIME = CREATE_TIME;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    public String getINVOICE_ID() {
        return INVOICE_ID;
    }

    public void setINVOICE_ID(String INVOICE_ID) {
        this.INVOICE_ID = INVOICE_ID;
    }
}
