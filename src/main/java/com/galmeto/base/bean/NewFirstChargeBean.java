/*
 * A first-charge offer: its id, price and art (background and buy button); no id means none.
 */
package com.galmeto.base.bean;

public class NewFirstChargeBean {
    private String id;
    private int cash;
    private String img_url;
    private String button_img;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public int getCash() { return cash; }
    public void setCash(int cash) { this.cash = cash; }
    public String getImg_url() { return img_url; }
    public void setImg_url(String img_url) { this.img_url = img_url; }
    public String getButton_img() { return button_img; }
    public void setButton_img(String button_img) { this.button_img = button_img; }
}
