/*
 * Holds one list entry with a title, picture URL, link, type, read count and creation time. It
 * extends BaseEnitity and adds only plain get/set pairs for its own fields.
 */
package com.bratevex.jkrgyl.Bean;

import com.framework.base.BaseEnitity;

public class NewsListBean extends BaseEnitity {

    private String HELPURL;
    private String HELP_ID;
    private String CREATE_TIME;
    private String PIC_URL;
    /**
     * READNUMS and TYPE are ints that default to 0. Nothing here increments READNUMS, so it
     * changes only through setREADNUMS.
     */
    private int READNUMS;
    private int TYPE;
    private String TITLE;

    public int getREADNUMS() {
        return READNUMS;
    }

    public void setREADNUMS(int READNUMS) {
        this.READNUMS = READNUMS;
    }

    public String getHELPURL() {
        return HELPURL;
    }

    public void setHELPURL(String HELPURL) {
        this.HELPURL = HELPURL;
    }

    public String getHELP_ID() {
        return HELP_ID;
    }

    public void setHELP_ID(String HELP_ID) {
        this.HELP_ID = HELP_ID;
    }

    public String getCREATE_TIME() {
        return CREATE_TIME;
    }

    public void setCREATE_TIME(String CREATE_TIME) {
        this.CREATE_TIME = CREATE_TIME;
    }

    public String getPIC_URL() {
        return PIC_URL;
    }

    public void setPIC_URL(String PIC_URL) {
        this.PIC_URL = PIC_URL;
    }

    public int getTYPE() {
        return TYPE;
    }

    public void setTYPE(int TYPE) {
        this.TYPE = TYPE;
    }

    public String getTITLE() {
        return TITLE;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }
}
