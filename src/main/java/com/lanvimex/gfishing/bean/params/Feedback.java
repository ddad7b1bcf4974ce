/*
 * Carries one feedback submission as five strings: a client id, a description, a client field, a
 * contract field and a picture link. The constructor sets all five together, and each can be
 * changed through its own setter.
 */
package com.lanvimex.gfishing.bean.params;

public class Feedback {
    private String clientId;
    private String des;
    private String client;
    private String contract;
    private String piclink;

    /**
     * There is no no-argument constructor, so every instance starts with all five values passed
     * in, though any of them may still be null.
     */
    public Feedback(String clientId, String des, String client, String contract, String piclink) {
        this.clientId = clientId;
        this.des = des;
        this.client = client;
        this.contract = contract;
        this.piclink = piclink;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public String getContract() {
        return contract;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public String getPiclink() {
        return piclink;
    }

    public void setPiclink(String piclink) {
        this.piclink = piclink;
    }
}
