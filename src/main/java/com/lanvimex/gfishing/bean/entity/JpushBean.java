/*
 * Holds one push message as an xUtils row in table t_jpush. A bean is built either empty, for the
 * database layer to fill, or through the full constructor from the message fields. Besides text,
 * HTML content, image and identifier strings, each row carries a notification id, a type, an
 * examine flag and a creation Date. Defaults apply until a setter runs: examine is false, type is
 * -1, and crt_date is filled only by the full constructor.
 */
package com.lanvimex.gfishing.bean.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;
import java.util.Date;

@Table(name = "t_jpush")
public class JpushBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps Java-serialized copies readable as long as the field set
     * stays compatible.
     */
    private static final long serialVersionUID = -6736276871024294540L;

    @Id
    private int id;
    @Column(column = "notifactionId")
    private int notifactionId;
    @Column(column = "examine")
    private boolean examine = false;

    /**
     * Leaves crt_date null, examine false and type at -1; every other field stays at its Java
     * default until a setter runs.
     */
    public JpushBean(){
    }

    /**
     * Copies each argument into the field of the same name and stamps crt_date with the current
     * time. A bean built through this constructor therefore reports its moment of creation from
     * getCrt_date.
     */
    public JpushBean(String subtitle, String html_content, String userid, String register_id, String alert, String imgs, String alaise_id, String item_id, int type) {
        super();
        this.subtitle = subtitle;
        this.html_content = html_content;
        this.userid = userid;
        this.register_id = register_id;
        this.alert = alert;
        this.imgs = imgs;
        this.alaise_id = alaise_id;
        this.item_id = item_id;
        this.type = type;
        crt_date = new Date();
    }

    public int getNotifactionId() {
        return notifactionId;
    }

    public void setNotifactionId(int notifactionId) {
        this.notifactionId = notifactionId;
    }

    public Date getCrt_date() {
        return crt_date;
    }

    public void setCrt_date(Date crt_date) {
        this.crt_date = crt_date;
    }

    /**
     * -1 marks a type that was never set; the full constructor and setType overwrite it.
     */
    @Column(column = "type")
    private int type = -1;


    @Column(column = "subtitle")
    private String subtitle;

    @Column(column = "html_content")
    private String html_content;

    @Column(column = "userid")
    private String userid;

    @Column(column = "register_id")
    private String register_id;

    @Column(column = "alert")
    private String alert;


    @Column(column = "imgs")
    private String imgs;

    @Column(column = "alaise_id")
    private String alaise_id;

    @Column(column = "item_id")
    private String item_id;


    @Column(column = "crt_date")
    private Date crt_date;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isExamine() {
        return examine;
    }

    public void setExamine(boolean examine) {
        this.examine = examine;
    }



    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getHtml_content() {
        return html_content;
    }

    public void setHtml_content(String html_content) {
        this.html_content = html_content;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getRegister_id() {
        return register_id;
    }

    public void setRegister_id(String register_id) {
        this.register_id = register_id;
    }

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getAlaise_id() {
        return alaise_id;
    }

    public void setAlaise_id(String alaise_id) {
        this.alaise_id = alaise_id;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
