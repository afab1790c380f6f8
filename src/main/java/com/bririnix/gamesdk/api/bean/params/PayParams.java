/*
 * Mutable holder of one purchase's order values. Setters store values as given, null included, and
 * checkDefaultValue turns any field still null into an empty string.
 */
package com.bririnix.gamesdk.api.bean.params;

/**
 * 支付参数：游戏为一次购买设置的值。字段名即传给工程的 map 的键。
 */
public class PayParams {
    private String cpOrderId; // 游戏自己的订单号
    private String productId;
    private String productName;
    /**
     * Kept as text and never checked, so no number format is enforced here.
     */
    private String price;
    private String extension; // 透传字段

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    /**
     * 未设置的字段取默认值 ""
     */
    public void checkDefaultValue() {
        // When fields are read with String.valueOf, as ObjectUtil.objectToMap does, a null becomes
        // the text "null"; filling "" first avoids that.
        if (cpOrderId == null) cpOrderId = "";
        if (productId == null) productId = "";
        if (productName == null) productName = "";
        if (price == null) price = "";
        if (extension == null) extension = "";
    }
}
