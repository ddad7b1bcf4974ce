package com.lanvimex.gfishing.db.dao;

import com.lanvimex.gfishing.bean.OrderBy;

import java.util.List;

/**
 * Rows of one entity table, keyed by the entity's @Id.
 */
public interface BaseDao<T> {

    List<T> findAll();

    /**
     * Inserts the entity and sets its new id.
     */
    void save(T entity);

    void save(List<T> entities);

    void update(T entity);

    void remove(T entity);

    void remove(List<T> entities);

    void clear();

    /**
     * First row whose column equals value, or null.
     */
    T get(String column, Object value);

    /**
     * Rows where every column equals its value.
     */
    List<T> get(String[] columns, Object[] values);

    /**
     * One page (pageIndex from 1). An empty column means all rows; a null orderBy orders by id.
     */
    List<T> list(String column, Object value, int pageIndex, int pageSize, OrderBy orderBy);
}
