/*
 * Request body for a paged nearby-product query; the constructor sets all four fields, and none of
 * them has a getter.
 */
package com.lanvimex.gfishing.bean.params;

/**
 * Body of getnearbyfoods: position "lat,lng", product code and page.
 */
public class GetnearbyfoodsPram {
    private String latlng;
    private String foodscode;
    private int pageIndex;
    private int pageSize;

    public GetnearbyfoodsPram(String latlng, String foodscode, int pageIndex, int pageSize) {
        this.latlng = latlng;
        this.foodscode = foodscode;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }
}
