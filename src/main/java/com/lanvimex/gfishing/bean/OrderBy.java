/*
 * Describes a sort as a field name plus a direction flag. The factory methods set isDesc to false
 * or true; the no-argument constructor leaves it null.
 */
package com.lanvimex.gfishing.bean;

public class OrderBy {
    public String orderName;
    public Boolean isDesc;
    
    public OrderBy() {}
    
    public OrderBy(String orderName, Boolean isDesc) {
        this.orderName = orderName;
        this.isDesc = isDesc;
    }
    
    public static OrderBy budlerOrderByAsc(String key) {
        return  new OrderBy(key, false);
    }
    
    public static OrderBy budlerOrderByDesc(String key) {
        return  new OrderBy(key, true);
    }
}
