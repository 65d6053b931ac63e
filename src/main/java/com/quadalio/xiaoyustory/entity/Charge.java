/*
 * Holds one product's pricing and status as a serializable bean. Both prices are stored as
 * integers in hundredths of a yuan and have float helpers that convert them to yuan, while the
 * activity times stay raw strings.
 */
package com.quadalio.xiaoyustory.entity;

import java.io.Serializable;

public class Charge implements Serializable {
    private static final long serialVersionUID = 1L;

    private int free = 0;

    private int productid = 0;

    /**
     * Stored in hundredths of a yuan; getProductPriceYuan turns it into yuan.
     */
    private int productprice = 0;

    /**
     * Kept as text exactly as received; nothing here parses or checks it against the current time.
     */
    private String activityEndTime = null;

    private String activityStartTime = null;

    private int activityPrice = 0;

    private int productstatus = 0;

    public int getFree() {
        return free;
    }

    public void setFree(int free) {
        this.free = free;
    }

    public int getProductid() {
        return productid;
    }

    public void setProductid(int productid) {
        this.productid = productid;
    }

    public int getProductprice() {
        return productprice;
    }

    public float getProductPriceYuan() {
        // Dividing by 100f gives a float, so 1999 becomes about 19.99; the float is not exact, so
        // format it to two decimal places before showing it.
        return productprice / 100f;
    }

    public void setProductprice(int productprice) {
        this.productprice = productprice;
    }

    public String getActivityEndTime() {
        return activityEndTime;
    }

    public void setActivityEndTime(String activityEndTime) {
        this.activityEndTime = activityEndTime;
    }

    public String getActivityStartTime() {
        return activityStartTime;
    }

    public void setActivityStartTime(String activityStartTime) {
        this.activityStartTime = activityStartTime;
    }

    public int getActivityPrice() {
        return activityPrice;
    }

    public float getActivityPriceYuan() {
        // Same conversion as getProductPriceYuan: for example, 500 becomes 5.0.
        return activityPrice / 100f;
    }

    public void setActivityPrice(int activityPrice) {
        this.activityPrice = activityPrice;
    }

    public int getProductstatus() {
        return productstatus;
    }

    public void setProductstatus(int productstatus) {
        this.productstatus = productstatus;
    }

    @Override
    public String toString() {
        // Prices print as the raw integer values, not in yuan.
        return "Charge{" +
                "free=" + free +
                ", productid=" + productid +
                ", productprice=" + productprice +
                ", activityEndTime='" + activityEndTime + '\'' +
                ", activityStartTime='" + activityStartTime + '\'' +
                ", activityPrice=" + activityPrice +
                ", productstatus=" + productstatus +
                '}';
    }
}
