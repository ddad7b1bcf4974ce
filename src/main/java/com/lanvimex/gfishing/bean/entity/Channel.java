/*
 * Describes one channel both as a Gson-parsed record and as an xUtils row in table t_channel. The
 * template list exists in two forms: temp holds it as JSON text for the templates column, and
 * templates holds the parsed list in memory. setTemp writes the JSON from a list, and
 * getTemp2Templates parses temp back into templates. The two forms match only after one of these
 * is called; setTemplates changes the list without touching temp.
 */
package com.lanvimex.gfishing.bean.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Table(name = "t_channel")
public class Channel implements Serializable {

    @Id
    private int id;
    @Column(column = "is_subscribe")
    private boolean isSubscribe;
    /**
     * Gson reads the title from either a "name" or a "navName" key and writes it back under
     * "name".
     */
    @SerializedName(
            value = "name",
            alternate = {"navName"}
    )
    private String title;
    @Column(column = "url")
    private String url;
    /**
     * Like title, this accepts "navid" or "navId" from JSON, while the database keeps it in the
     * _index column.
     */
    @SerializedName(
            value = "navid",
            alternate = {"navId"}
    )
    @Column(column = "_index")
    private int index;

    @Column(column = "templates")
    private String temp;

    public List<Templates> getTemplates() {
        return templates;
    }

    public String getTemp() {
        return temp;
    }

    /**
     * Replaces the cached templates list with a fresh parse of temp and returns it. When temp is
     * null, Gson yields null, so both the field and the result become null rather than an empty
     * list.
     */
    public List<Templates> getTemp2Templates(){
        Gson gson = new Gson();
        templates = gson.fromJson(temp, new TypeToken<List<Templates>>(){}.getType());
        return templates;
    }

    /**
     * Takes a list, not a string: the list is turned into JSON and stored in temp, while the
     * templates field is left as it was.
     */
    public void setTemp(List<Templates> templates) {
        Gson gson = new Gson();
        temp = gson.toJson(templates);
    }

    public void setTemplates(List<Templates> templates) {
        this.templates = templates;
    }

    private List<Templates> templates = new ArrayList<>();




    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isSubscribe() {
        return isSubscribe;
    }

    public void setSubscribe(boolean subscribe) {
        isSubscribe = subscribe;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }


    @Override
    public String toString() {
        return "Channel{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", url='" + url + '\'' +
                ", index=" + index +
                ", isSubscribe="+isSubscribe +
                ", temp='" + temp + '\'' +
                ", templates=" + templates +
                '}';
    }
}
