package com.lanvimex.gfishing.bean.resp;

/**
 * A dictionary entry {id, name} (waters, fish and food species), read into the library's map.
 */
public class MapBean extends com.lanvimex.library.core.bean.MapBean {

    public Object getId() {
        Object id = get("id");
        // Gson reads a JSON number in a map as a Double: give 12 back, not 12.0.
        return id instanceof Double ? ((Double) id).longValue() : id;
    }

    public String getName() {
        return (String) get("name");
    }

    @Override
    public String toString() {
        return getName();
    }
}
