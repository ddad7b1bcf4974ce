/*
 * Wraps a single address id string as a parameter object.
 */
package com.lanvimex.gfishing.bean.params;

public class ExpiryBean {
    private String addrId;

    public ExpiryBean() {

    }
    public ExpiryBean(String addr) {
        this.addrId = addr;
    }
}
