/*
 * Response holder that pairs a resultCode and message with a list of DictionariesBean entries. The
 * nested static class carries one row's NAME, NAME_EN, BIANMA, ORDER_BY, PARENT_ID, BZ, TBSNAME
 * and DICTIONARIES_ID, plus a hasDict flag. The outer class never inspects resultCode, so any
 * decision based on it is left to the caller.
 */
package com.bratevex.jkrgyl.Bean;

import java.util.List;

public class GetDictByParentIdBean {

    /**
     * A String, so checking it against a code needs equals rather than ==.
     */
    private String resultCode;

    private String message;

    /**
     * Has no initializer, so getDictionaries returns null until it is set, and a caller looping
     * over it must check for null first.
     */
    private List<DictionariesBean> dictionaries;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DictionariesBean> getDictionaries() {
        return dictionaries;
    }

    public void setDictionaries(List<DictionariesBean> dictionaries) {
        this.dictionaries = dictionaries;
    }

    /**
     * Static, so instances exist without an outer GetDictByParentIdBean and hold no reference to
     * one.
     */
    public static class DictionariesBean {
        private String NAME;

        private String NAME_EN;

        private String BIANMA;

        /**
         * A String, so sorting entries by it compares text: "10" sorts before "9" unless the
         * caller parses it as a number.
         */
        private String ORDER_BY;

        /**
         * Held as a plain string. Nothing here resolves it to another entry.
         */
        private String PARENT_ID;

        private String BZ;

        private String TBSNAME;
        private String DICTIONARIES_ID;
        /**
         * A primitive boolean, false unless set.
         */
        private boolean hasDict;

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public String getNAME_EN() {
            return NAME_EN;
        }

        public void setNAME_EN(String NAME_EN) {
            this.NAME_EN = NAME_EN;
        }

        public String getBIANMA() {
            return BIANMA;
        }

        public void setBIANMA(String BIANMA) {
            this.BIANMA = BIANMA;
        }

        public String getORDER_BY() {
            return ORDER_BY;
        }

        public void setORDER_BY(String ORDER_BY) {
            this.ORDER_BY = ORDER_BY;
        }

        public String getPARENT_ID() {
            return PARENT_ID;
        }

        public void setPARENT_ID(String PARENT_ID) {
            this.PARENT_ID = PARENT_ID;
        }

        public String getBZ() {
            return BZ;
        }

        public void setBZ(String BZ) {
            this.BZ = BZ;
        }

        public String getTBSNAME() {
            return TBSNAME;
        }

        public void setTBSNAME(String TBSNAME) {
            this.TBSNAME = TBSNAME;
        }

        public String getDICTIONARIES_ID() {
            return DICTIONARIES_ID;
        }

        public void setDICTIONARIES_ID(String DICTIONARIES_ID) {
            this.DICTIONARIES_ID = DICTIONARIES_ID;
        }

        public boolean isHasDict() {
            return hasDict;
        }

        public void setHasDict(boolean hasDict) {
            this.hasDict = hasDict;
        }
    }
}
