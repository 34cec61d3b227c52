/*
 * Holds one message record with an identifier, its USER_ID, a title, intro, content, creation time
 * and a read marker. Each field sits behind a plain get/set pair with no logic.
 */
package com.bratevex.jkrgyl.Bean;

public class MessageListBean {

    private String APPUSERMESSAGE_ID;
    private String USER_ID;
    private String CREATE_TIME;
    private String CONTENT;
    private String INTRO;
    /**
     * IS_READ is an int, not a boolean, so it reads 0 until set and a caller must test it against
     * a number; the setter accepts any int.
     */
    private int IS_READ;
    private String TITLE;

    public String getAPPUSERMESSAGE_ID() {
        return APPUSERMESSAGE_ID;
    }

    public void setAPPUSERMESSAGE_ID(String APPUSERMESSAGE_ID) {
        this.APPUSERMESSAGE_ID = APPUSERMESSAGE_ID;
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

    public String getCONTENT() {
        return CONTENT;
    }

    public void setCONTENT(String CONTENT) {
        this.CONTENT = CONTENT;
    }

    public String getINTRO() {
        return INTRO;
    }

    public void setINTRO(String INTRO) {
        this.INTRO = INTRO;
    }

    public int getIS_READ() {
        return IS_READ;
    }

    public void setIS_READ(int IS_READ) {
        this.IS_READ = IS_READ;
    }

    public String getTITLE() {
        return TITLE;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }
}
