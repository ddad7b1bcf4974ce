/*
 * Holds name/code pairs for a dialog that shows only the names; the index the user picks maps back
 * to the Item at the same position in list.
 */
package com.lanvimex.gfishing.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Choices of a single-choice dialog; getItems gives the names in list order.
 */
public class SingleChoiceBean {
    public List<Item> list = new ArrayList<>();

    /**
     * Builds a new array on each call; an empty list gives an empty array, and a null name stays
     * null.
     */
    public CharSequence[] getItems() {
        CharSequence[] items = new CharSequence[list.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = list.get(i).name;
        }
        return items;
    }

    public static class Item {
        public String name;
        public String code;

        public Item(String name, String code) {
            this.name = name;
            this.code = code;
        }
    }
}
