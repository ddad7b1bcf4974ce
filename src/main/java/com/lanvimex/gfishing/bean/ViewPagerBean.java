/*
 * Carries one item's url, value and optional name, extra text and renqi count, along with an isBus
 * flag. The constructors differ in which fields they fill; any field not passed keeps its default
 * of null, 0 or false.
 */
package com.lanvimex.gfishing.bean;

public class ViewPagerBean {

    public String url;
    public String value;
    public String more;
    public String name;
    public int renqi;// 人气
    public boolean isBus = false;

    /**
     * The two- and three-argument constructors force isBus to true.
     */
    public ViewPagerBean(String url, String value){
        this.url = url;
        this.value = value;
        this.isBus = true;;
    }
    
    public ViewPagerBean(String url, String value, String name){
        this.url = url;
        this.value = value;
        this.isBus = true;;
        this.name = name;
    }

    public ViewPagerBean(String url, String value, boolean isBus){
        this.url = url;
        this.value = value;
        this.isBus = isBus;
    }
    
    public ViewPagerBean(String url, String value, String name, boolean isBus){
        this.url = url;
        this.value = value;
        this.isBus = isBus;
        this.name = name;
    }

    /**
     * Unlike the other constructors without an isBus argument, this one leaves isBus false and
     * renqi 0.
     */
    public ViewPagerBean(String url, String value, String name, String more){
        this.url = url;
        this.value = value;
        this.more = more;
        this.name = name;
    }
    
    public ViewPagerBean(String url, String value, String name, boolean isBus, int renqi){
        this.url = url;
        this.value = value;
        this.isBus = isBus;
        this.name = name;
        this.renqi = renqi;;
    }
    
    

    @Override
    public String toString() {
        // Omits name and more, so two beans that differ only in those print the same.
        return "ViewPagerBean [url=" + url + ", value=" + value + ", isBus=" + isBus+",renqi="+renqi+"]";
    }

}
