/*
 * Holds a NAME and a DICTIONARIES_ID string on top of the inherited BaseEnitity state, each with a
 * plain, unchecked getter and setter.
 */
package com.bratevex.jkrgyl.Bean;

import com.framework.base.BaseEnitity;

public class QGClassBean extends BaseEnitity {
    private String NAME;
    private String DICTIONARIES_ID;

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getDICTIONARIES_ID() {
        return DICTIONARIES_ID;
    }

    public void setDICTIONARIES_ID(String DICTIONARIES_ID) {
        this.DICTIONARIES_ID = DICTIONARIES_ID;
    }
}
