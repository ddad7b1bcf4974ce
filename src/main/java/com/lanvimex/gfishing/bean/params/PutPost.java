package com.lanvimex.gfishing.bean.params;

/**
 * Body of listing/create and user/template/create. listContent is the JSON of the ContentBean
 * parts, html_content their HTML, smallImg the image keys joined by commas, playNumber the
 * uploaded video id.
 */
public class PutPost {
    private String userId;
    private String listTitle;
    private String listContent;
    private int navId;
    private String html_content;
    private String smallImg;
    private String playNumber;
    private String cityName;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setListTitle(String listTitle) {
        this.listTitle = listTitle;
    }

    public void setListContent(String listContent) {
        this.listContent = listContent;
    }

    public void setNavId(int navId) {
        this.navId = navId;
    }

    public void setHtml_content(String html_content) {
        this.html_content = html_content;
    }

    public void setSmallImg(String smallImg) {
        this.smallImg = smallImg;
    }

    public void setPlayNumber(String playNumber) {
        this.playNumber = playNumber;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
