/*
 * Mutable holder for the data sent when placing an order: receiver contact fields, invoice fields,
 * and a list of SureOrderBean line items, each with a plain getter and setter. No method
 * validates, copies or combines values, so a caller reads back exactly what it set. Every field
 * starts as null until its setter is called.
 */
package com.bratevex.jkrgyl.Bean;

import java.util.List;

public class AddOrderBean {

    private String RECEIVE_NAME;//收件人名称
    private String RECEIVE_TEL;//收件人电话
    private String RECEIVE_ADDRESS;//收件人地址
    /**
     * The setter stores the caller's list reference itself and does not copy it, so later changes
     * to that list show through getDatalist.
     */
    private List<SureOrderBean> datalist;//商品详情
    /**
     * The six INVOICE_ fields are independent strings. Nothing here requires them to be set
     * together or checks their format, so a partly filled invoice is kept as is.
     */
    private String INVOICE_PAYABLE;//发票抬头
    private String INVOICE_NO;//纳税号
    private String INVOICE_ADDRESS;//地址
    private String INVOICE_TEL;//电话
    private String INVOICE_BANK;//开户行
    private String INVOICE_BANK_NO;//卡号

    public String getRECEIVE_NAME() {
        return RECEIVE_NAME;
    }

    public void setRECEIVE_NAME(String RECEIVE_NAME) {
        this.RECEIVE_NAME = RECEIVE_NAME;
    }

    public String getRECEIVE_TEL() {
        return RECEIVE_TEL;
    }

    public void setRECEIVE_TEL(String RECEIVE_TEL) {
        this.RECEIVE_TEL = RECEIVE_TEL;
    }

    public String getRECEIVE_ADDRESS() {
        return RECEIVE_ADDRESS;
    }

    public void setRECEIVE_ADDRESS(String RECEIVE_ADDRESS) {
        this.RECEIVE_ADDRESS = RECEIVE_ADDRESS;
    }

    public String getINVOICE_PAYABLE() {
        return INVOICE_PAYABLE;
    }

    public void setINVOICE_PAYABLE(String INVOICE_PAYABLE) {
        this.INVOICE_PAYABLE = INVOICE_PAYABLE;
    }

    public String getINVOICE_NO() {
        return INVOICE_NO;
    }

    public void setINVOICE_NO(String INVOICE_NO) {
        this.INVOICE_NO = INVOICE_NO;
    }

    public String getINVOICE_ADDRESS() {
        return INVOICE_ADDRESS;
    }

    public void setINVOICE_ADDRESS(String INVOICE_ADDRESS) {
        this.INVOICE_ADDRESS = INVOICE_ADDRESS;
    }

    public String getINVOICE_TEL() {
        return INVOICE_TEL;
    }

    public void setINVOICE_TEL(String INVOICE_TEL) {
        this.INVOICE_TEL = INVOICE_TEL;
    }

    public String getINVOICE_BANK() {
        return INVOICE_BANK;
    }

    public void setINVOICE_BANK(String INVOICE_BANK) {
        this.INVOICE_BANK = INVOICE_BANK;
    }

    public String getINVOICE_BANK_NO() {
        return INVOICE_BANK_NO;
    }

    public void setINVOICE_BANK_NO(String INVOICE_BANK_NO) {
        this.INVOICE_BANK_NO = INVOICE_BANK_NO;
    }

    /**
     * Returns null until setDatalist is called, because the field has no initializer, so a caller
     * looping over the items must check for null first.
     */
    public List<SureOrderBean> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<SureOrderBean> datalist) {
        this.datalist = datalist;
    }
}
