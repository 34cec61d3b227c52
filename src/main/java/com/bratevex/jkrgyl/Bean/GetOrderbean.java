/*
 * Order line carrying a SKU_ID, an int NUM and an int IS_HEALTHMEAT. It is built through one of
 * two constructors and changed through its setters.
 */
package com.bratevex.jkrgyl.Bean;

public class GetOrderbean {
    private int NUM;
    private String SKU_ID;
    private int IS_HEALTHMEAT;

    /**
     * Takes SKU_ID first and NUM second, the reverse of field order. Swapping the two int
     * arguments NUM and IS_HEALTHMEAT still compiles.
     */
    public GetOrderbean(String SKU_ID,int NUM,int IS_HEALTHMEAT) {
        this.NUM = NUM;
        this.SKU_ID = SKU_ID;
        this.IS_HEALTHMEAT = IS_HEALTHMEAT;
    }
    /**
     * Leaves IS_HEALTHMEAT at the int default 0, so new GetOrderbean("a", 2) has the same state as
     * new GetOrderbean("a", 2, 0).
     */
    public GetOrderbean(String SKU_ID,int NUM) {
        this.NUM = NUM;
        this.SKU_ID = SKU_ID;
    }
    public int getIS_HEALTHMEAT() {
        return IS_HEALTHMEAT;
    }

    public void setIS_HEALTHMEAT(int IS_HEALTHMEAT) {
        this.IS_HEALTHMEAT = IS_HEALTHMEAT;
    }
    public String getSKU_ID() {
        return SKU_ID;
    }

    public void setSKU_ID(String SKU_ID) {
        this.SKU_ID = SKU_ID;
    }

    public int getNUM() {
        return NUM;
    }

    public void setNUM(int NUM) {
        this.NUM = NUM;
    }
}
