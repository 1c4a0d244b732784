/*
 * Describes one cancel reason plus a selection flag; select reads false and inputContent reads
 * null until they are set.
 */
package com.cn.welmevex.beidou.cars.bean;

/**
 * One reason offered when an order is cancelled; item types 3 and 4 take typed text.
 */
public class CancelEntity {

    private String id;
    /**
     * Kept as a String, so a type test compares text such as "3", not numbers.
     */
    private String itemType;
    private String inputContent;
    private String itemName;
    /**
     * A plain per-entry flag with no link to other entries, so keeping only one reason selected is
     * left to the caller.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getInputContent() {
        return inputContent;
    }

    public void setInputContent(String inputContent) {
        this.inputContent = inputContent;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
