/*
 * Goods type entry that extends BaseEnitity and so also inherits whatever that class declares. It
 * adds a type name, user id, creation time, type id and an ischeched flag, each with a getter and
 * setter.
 */
package com.bratevex.jkrgyl.Bean;

import com.framework.base.BaseEnitity;

public class ClassificationBean extends BaseEnitity {
    private String TYPE_NAME;
    private String USER_ID;
    private String CREATE_TIME;
    private String GOODSTYPE_ID;
    /**
     * A primitive boolean that starts false and is independent of the id and name fields. Because
     * of the boolean is-prefix convention, its getter is named isIscheched.
     */
    private boolean ischeched;

    public boolean isIscheched() {
        return ischeched;
    }

    public void setIscheched(boolean ischeched) {
        this.ischeched = ischeched;
    }

    public String getTYPE_NAME() {
        return TYPE_NAME;
    }

    public void setTYPE_NAME(String TYPE_NAME) {
        this.TYPE_NAME = TYPE_NAME;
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

    public String getGOODSTYPE_ID() {
        return GOODSTYPE_ID;
    }

    public void setGOODSTYPE_ID(String GOODSTYPE_ID) {
        this.GOODSTYPE_ID = GOODSTYPE_ID;
    }
}
