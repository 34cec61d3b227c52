/*
 * Plain data holder for one purchase request: goods name, the className and CLASSIFICATION
 * strings, an image name, contact details, creation and closing dates, requirement text, an
 * address, ids, a target price, a purchase quantity and an extra pdCount integer. Dates are kept
 * as strings while the quantity and price are numeric, and nothing here formats or parses any of
 * them. Every accessor simply reads or writes its own field.
 */
package com.bratevex.jkrgyl.Bean;

public class BuyOrderBean {


    /**
     * CREATEDATE : 1494487301000
     * className : 肉类
     * GOODSNAME : 鲜猪肉
     * CLASSIFICATION : 瘦肉
     * GOODSIMG : af4f972e0e724f10acb99a119c2bf078.jpg
     * CLOSINGDATE : 1495468800000
     * REQUIREMENT : 急求
     * ADDRESS : 急求
     * TOBUYGOODS_ID : 7f9f39c4c6364c5597e4983937ecfee6
     * PURCHASENUM：采购数量
     * TARGETPRICE：目标价格
     */

    private String APPUSER_ID;
    /**
     * CREATEDATE and CLOSINGDATE are both strings even though the sample block shows digit-only
     * values, so comparing the two needs the caller to parse them first.
     */
    private String CREATEDATE;
    /**
     * className is camel case, so its accessors are getClassName and setClassName rather than an
     * upper-case form. It is a separate value from CLASSIFICATION.
     */
    private String className;
    private String GOODSNAME;
    private String CONTACTS;
    private String CLASSIFICATION;
    /**
     * Holds a bare string such as the sample's .jpg name. Nothing here joins it to a base
     * location.
     */
    private String GOODSIMG;
    private String CONTACTSPHONE;
    private String CLOSINGDATE;
    private String REQUIREMENT;
    private String ADDRESS;
    private String TOBUYGOODS_ID;
    /**
     * PURCHASENUM, TARGETPRICE and pdCount are primitives, so each reads 0 or 0.0 when never set,
     * which cannot be told apart from a real zero.
     */
    private int PURCHASENUM;
    /**
     * A double, so a total of TARGETPRICE times PURCHASENUM has binary rounding: 0.1 times 3 gives
     * 0.30000000000000004, not 0.3.
     */
    private double TARGETPRICE;
    /**
     * Not listed in the sample block above. Its getter and setter are the only ways it is read or
     * written.
     */
    private int pdCount;

    public double getTARGETPRICE() {
        return TARGETPRICE;
    }

    public int getPURCHASENUM() {
        return PURCHASENUM;
    }

    public int getPdCount() {
        return pdCount;
    }

    public void setPdCount(int pdCount) {
        this.pdCount = pdCount;
    }

    public void setPURCHASENUM(int PURCHASENUM) {
        this.PURCHASENUM = PURCHASENUM;
    }

    public void setTARGETPRICE(double TARGETPRICE) {
        this.TARGETPRICE = TARGETPRICE;
    }

    public String getAPPUSER_ID() {
        return APPUSER_ID;
    }

    public void setAPPUSER_ID(String APPUSER_ID) {
        this.APPUSER_ID = APPUSER_ID;
    }

    public String getCREATEDATE() {
        return CREATEDATE;
    }

    public void setCREATEDATE(String CREATEDATE) {
        this.CREATEDATE = CREATEDATE;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getGOODSNAME() {
        return GOODSNAME;
    }

    public void setGOODSNAME(String GOODSNAME) {
        this.GOODSNAME = GOODSNAME;
    }

    public String getCONTACTS() {
        return CONTACTS;
    }

    public void setCONTACTS(String CONTACTS) {
        this.CONTACTS = CONTACTS;
    }

    public String getCLASSIFICATION() {
        return CLASSIFICATION;
    }

    public void setCLASSIFICATION(String CLASSIFICATION) {
        this.CLASSIFICATION = CLASSIFICATION;
    }

    public String getGOODSIMG() {
        return GOODSIMG;
    }

    public void setGOODSIMG(String GOODSIMG) {
        this.GOODSIMG = GOODSIMG;
    }

    public String getCONTACTSPHONE() {
        return CONTACTSPHONE;
    }

    public void setCONTACTSPHONE(String CONTACTSPHONE) {
        this.CONTACTSPHONE = CONTACTSPHONE;
    }

    public String getCLOSINGDATE() {
        return CLOSINGDATE;
    }

    public void setCLOSINGDATE(String CLOSINGDATE) {
        this.CLOSINGDATE = CLOSINGDATE;
    }

    public String getREQUIREMENT() {
        return REQUIREMENT;
    }

    public void setREQUIREMENT(String REQUIREMENT) {
        this.REQUIREMENT = REQUIREMENT;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    public String getTOBUYGOODS_ID() {
        return TOBUYGOODS_ID;
    }

    public void setTOBUYGOODS_ID(String TOBUYGOODS_ID) {
        this.TOBUYGOODS_ID = TOBUYGOODS_ID;
    }
}
