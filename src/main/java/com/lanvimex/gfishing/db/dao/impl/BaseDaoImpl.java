/*
 * Stores and loads entities of one class in one SQLite table, through an SQLiteOpenHelper that
 * DatabaseManager shares with the other DAOs. The constructor reflects once over the entity's
 * fields into an id field and an ordered column map. db() lazily issues the CREATE TABLE built
 * from that map. Writes turn fields into ContentValues through values(), while lookups build WHERE
 * clauses with arg(), which converts values the same way they are stored. query() rebuilds
 * entities column by column through readColumn().
 */
package com.lanvimex.gfishing.db.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanvimex.gfishing.bean.OrderBy;
import com.lanvimex.gfishing.db.dao.BaseDao;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps an entity to a table as xUtils 2 does: @Table names the table, the @Id field is an
 * auto-increment key, every other non-static, non-transient field of a simple type is a column
 * named by its @Column or else by the field name. Dates are stored as millis, booleans as 0/1.
 */
public class BaseDaoImpl<T> implements BaseDao<T> {

    private final SQLiteOpenHelper helper;
    private final Class<T> type;
    private final String table;
    private Field idField;
    /**
     * Column name to field, in the order getDeclaredFields returned them; this also fixes the
     * column order in CREATE TABLE.
     */
    private final Map<String, Field> columns = new LinkedHashMap<>();
    /**
     * The database object the CREATE TABLE last ran on; a reopened helper yields a new object, and
     * the statement runs again.
     */
    private SQLiteDatabase createdIn;

    protected BaseDaoImpl(SQLiteOpenHelper helper, Class<T> type) {
        this.helper = helper;
        this.type = type;
        // The entity class must carry @Table; otherwise getAnnotation returns null and this line
        // throws.
        this.table = type.getAnnotation(Table.class).name();
        // Only fields declared on the class itself are mapped; inherited fields are not.
        for (Field f : type.getDeclaredFields()) {
            int mod = f.getModifiers();
            // Types for which sqlType returns null are skipped, and this includes an @Id field of
            // such a type.
            if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || sqlType(f.getType()) == null) {
                continue;
            }
            f.setAccessible(true);
            if (f.isAnnotationPresent(Id.class)) {
                idField = f;
            } else {
                Column c = f.getAnnotation(Column.class);
                // Two fields with the same column name keep only the later one.
                columns.put(c != null ? c.column() : f.getName(), f);
            }
        }
    }

    private SQLiteDatabase db() {
        SQLiteDatabase db = helper.getWritableDatabase();
        // CREATE TABLE IF NOT EXISTS leaves an existing table as it is, so a field added later
        // gets no column in that table.
        if (db != createdIn) {
            // Example for a Long id and a String name: CREATE TABLE IF NOT EXISTS "t" ("id"
            // INTEGER PRIMARY KEY AUTOINCREMENT, "name" TEXT). The key column uses the field name,
            // never @Column, and readColumn and the WHERE clauses use that same name.
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(q(table))
                    .append(" (").append(q(idField.getName())).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Map.Entry<String, Field> e : columns.entrySet()) {
                sql.append(", ").append(q(e.getKey())).append(' ').append(sqlType(e.getValue().getType()));
            }
            db.execSQL(sql.append(')').toString());
            createdIn = db;
        }
        return db;
    }

    @Override
    public List<T> findAll() {
        return query(null, null, idOrder(), null);
    }

    @Override
    public void save(T entity) {
        // values() leaves out the id, so SQLite assigns it; insertOrThrow throws on failure
        // instead of returning -1.
        long id = db().insertOrThrow(q(table), null, values(entity));
        try {
            // long/Long fields take the row id as is; other id types get it narrowed to int.
            if (idField.getType() == long.class || idField.getType() == Long.class) {
                idField.set(entity, id);
            } else {
                idField.set(entity, (int) id);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void save(List<T> entities) {
        SQLiteDatabase db = db();
        // Each save() calls db() on the same helper and so joins this transaction; an exception
        // skips setTransactionSuccessful, and endTransaction then rolls back every insert.
        db.beginTransaction();
        try {
            for (T entity : entities) {
                save(entity);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void update(T entity) {
        // Rewrites every mapped column of the row with this entity's id; the id itself is not
        // changed.
        db().update(q(table), values(entity), q(idField.getName()) + "=?", new String[]{arg(read(idField, entity))});
    }

    @Override
    public void remove(T entity) {
        // Deletes by id only; no other field is compared.
        db().delete(q(table), q(idField.getName()) + "=?", new String[]{arg(read(idField, entity))});
    }

    @Override
    public void remove(List<T> entities) {
        SQLiteDatabase db = db();
        // Same single-transaction pattern as save(List): either all the deletes commit or none do.
        db.beginTransaction();
        try {
            for (T entity : entities) {
                remove(entity);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void clear() {
        // Deletes every row; the table stays, and so does its AUTOINCREMENT counter.
        db().delete(q(table), null, null);
    }

    @Override
    public T get(String column, Object value) {
        List<T> list = get(new String[]{column}, new Object[]{value});
        // Returns the first match in id order, or null when nothing matches.
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public List<T> get(String[] columns, Object[] values) {
        StringBuilder where = new StringBuilder();
        List<String> args = new ArrayList<>();
        // columns and values are paired by index, so values must be at least as long as columns.
        for (int i = 0; i < columns.length; i++) {
            if (i > 0) {
                where.append(" AND ");
            }
            where.append(q(columns[i]));
            // A null value becomes IS NULL and adds no argument, which keeps args aligned with the
            // ? placeholders. Example: {"loginId","type"} with {"a", null} gives "loginId"=? AND
            // "type" IS NULL with args ["a"].
            if (values[i] == null) {
                where.append(" IS NULL");
            } else {
                where.append("=?");
                args.add(arg(values[i]));
            }
        }
        return query(where.toString(), args.toArray(new String[0]), idOrder(), null);
    }

    @Override
    public List<T> list(String column, Object value, int pageIndex, int pageSize, OrderBy orderBy) {
        // With no orderBy the order is id ascending; isDesc gives DESC only when it is
        // Boolean.TRUE, and null counts as ascending.
        String order = orderBy == null ? idOrder()
                : q(orderBy.orderName) + (Boolean.TRUE.equals(orderBy.isDesc) ? " DESC" : " ASC");
        // pageIndex counts from 1 and the clause is LIMIT offset,count. Example: pageIndex 3 with
        // pageSize 20 gives "40,20", which returns rows 41 to 60.
        String limit = (pageIndex - 1) * pageSize + "," + pageSize;
        // A null or empty column means no filter, only paging.
        if (column == null || column.isEmpty()) {
            return query(null, null, order, limit);
        }
        String where = q(column) + (value == null ? " IS NULL" : "=?");
        return query(where, value == null ? null : new String[]{arg(value)}, order, limit);
    }

    private List<T> query(String where, String[] args, String order, String limit) {
        List<T> result = new ArrayList<>();
        Cursor cursor = db().query(q(table), null, where, args, null, null, order, limit);
        try {
            while (cursor.moveToNext()) {
                // Each row needs a no-argument constructor, which may be private because
                // setAccessible is called on it.
                Constructor<T> ctor = type.getDeclaredConstructor();
                ctor.setAccessible(true);
                T entity = ctor.newInstance();
                readColumn(cursor, idField.getName(), idField, entity);
                for (Map.Entry<String, Field> e : columns.entrySet()) {
                    readColumn(cursor, e.getKey(), e.getValue(), entity);
                }
                result.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            // Closing in finally keeps a reflection failure from leaking the cursor.
            cursor.close();
        }
        return result;
    }

    private static void readColumn(Cursor cursor, String column, Field f, Object entity)
            throws IllegalAccessException {
        // Throws if a mapped field has no column in the table, as happens when a field was added
        // after the table was created.
        int i = cursor.getColumnIndexOrThrow(column);
        if (cursor.isNull(i)) {
            // SQL NULL sets boxed fields to null and leaves primitives at their constructor
            // values.
            if (!f.getType().isPrimitive()) {
                f.set(entity, null);
            }
            return;
        }
        Class<?> t = f.getType();
        if (t == String.class) {
            f.set(entity, cursor.getString(i));
        } else if (t == int.class || t == Integer.class) {
            f.set(entity, cursor.getInt(i));
        } else if (t == long.class || t == Long.class) {
            f.set(entity, cursor.getLong(i));
        } else if (t == boolean.class || t == Boolean.class) {
            f.set(entity, cursor.getInt(i) != 0);
        } else if (t == double.class || t == Double.class) {
            f.set(entity, cursor.getDouble(i));
        } else if (t == float.class || t == Float.class) {
            f.set(entity, cursor.getFloat(i));
        } else {
            f.set(entity, new Date(cursor.getLong(i)));
        }
    }

    private ContentValues values(T entity) {
        ContentValues cv = new ContentValues();
        for (Map.Entry<String, Field> e : columns.entrySet()) {
            String column = q(e.getKey());
            Object v = read(e.getValue(), entity);
            if (v == null) {
                cv.putNull(column);
            } else if (v instanceof Integer) {
                cv.put(column, (Integer) v);
            } else if (v instanceof Long) {
                cv.put(column, (Long) v);
            } else if (v instanceof Boolean) {
                cv.put(column, (Boolean) v ? 1 : 0);
            } else if (v instanceof Double) {
                cv.put(column, (Double) v);
            } else if (v instanceof Float) {
                cv.put(column, (Float) v);
            } else if (v instanceof Date) {
                // Example: a Date of 1000 ms is stored as 1000, and true is stored as 1.
                cv.put(column, ((Date) v).getTime());
            } else {
                // Only String can reach this branch, since sqlType admits no other type.
                cv.put(column, (String) v);
            }
        }
        return cv;
    }

    private static Object read(Field f, Object entity) {
        try {
            return f.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Turns a lookup value into the form values() stores, so it compares equal: Boolean becomes
     * "1"/"0", Date becomes its millis, and anything else goes through String.valueOf.
     */
    private static String arg(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value ? "1" : "0";
        }
        if (value instanceof Date) {
            return String.valueOf(((Date) value).getTime());
        }
        return String.valueOf(value);
    }

    private String idOrder() {
        // AUTOINCREMENT ids only grow, so this ordering is insertion order.
        return q(idField.getName()) + " ASC";
    }

    private static String q(String name) {
        // Double quotes let names that are SQL keywords be used as identifiers.
        return "\"" + name + "\"";
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) {
            return "TEXT";
        }
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == boolean.class || t == Boolean.class || t == Date.class) {
            return "INTEGER";
        }
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
            return "REAL";
        }
        // null marks a type with no column type; the constructor skips such fields.
        return null;
    }
}
