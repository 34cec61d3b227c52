/*
 * Mutable data holder for a video entry: source id and number, video and image addresses, an owner
 * id, creation time, company name, logo, content text, a farm number and an integer type. All
 * fields are read and written through getter/setter pairs that pass values through unchanged.
 */
package com.bratevex.jkrgyl.Bean;

public class VideoListBean {
    private String SOURCE_ID;
    private String VIDEO;
    private String APPUSER_ID;
    /**
     * Spelled CREATETIME without the underscore, unlike CREATE_TIME in the other beans, and its
     * accessors follow that spelling, so any name-based field mapping has to use it exactly as
     * written.
     */
    private String CREATETIME;
    private String COMPANYNAME;
    private String VIDEOIMG;
    /**
     * Integer with no range check; an entry whose type was never set reads as 0.
     */
    private int TYPE;
    private String CONTENT;
    private String FARMNO;
    private String LONG_LOGO;
    private String SOURCENO;

    public String getSOURCENO() {
        return SOURCENO;
    }

    public void setSOURCENO(String SOURCENO) {
        this.SOURCENO = SOURCENO;
    }

    public String getLONG_LOGO() {
        return LONG_LOGO;
    }

    public void setLONG_LOGO(String LONG_LOGO) {
        this.LONG_LOGO = LONG_LOGO;
    }

    public String getSOURCE_ID() {
        return SOURCE_ID;
    }

    public void setSOURCE_ID(String SOURCE_ID) {
        this.SOURCE_ID = SOURCE_ID;
    }

    public int getTYPE() {
        return TYPE;
    }

    public void setTYPE(int TYPE) {
        this.TYPE = TYPE;
    }

    public String getCONTENT() {
        return CONTENT;
    }

    public void setCONTENT(String CONTENT) {
        this.CONTENT = CONTENT;
    }

    public String getFARMNO() {
        return FARMNO;
    }

    public void setFARMNO(String FARMNO) {
        this.FARMNO = FARMNO;
    }

    public String getVIDEOIMG() {
        return VIDEOIMG;
    }

    public void setVIDEOIMG(String VIDEOIMG) {
        this.VIDEOIMG = VIDEOIMG;
    }

    public String getVIDEO() {
        return VIDEO;
    }

    public void setVIDEO(String VIDEO) {
        this.VIDEO = VIDEO;
    }

    public String getCOMPANYNAME() {
        return COMPANYNAME;
    }

    public void setCOMPANYNAME(String COMPANYNAME) {
        this.COMPANYNAME = COMPANYNAME;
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
}
