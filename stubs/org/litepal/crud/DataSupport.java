// Stand-in for LitePal 1.x (org.litepal.crud.DataSupport): beans that extend it are kept in the
// app's SQLite database (see org.litepal.LitePal). Each bean class gets a table named after the
// class, created on first use, with a key column "id INTEGER PRIMARY KEY" and one column per
// non-static field of type String, int, long, boolean, float or double (or their boxed types).
// A List<String> field is kept in a table of its own, "<class>_<field>", one row per string
// (the owner's key and the value, in the list's order), rewritten whenever the owner's row is;
// fields of other types are not stored. A bean field named "id" of type int or long mirrors the
// key. Conditions are SQL text with ? placeholders followed by the values, which are bound as
// parameters.
package org.litepal.crud;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import org.litepal.LitePal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class DataSupport {
    private static final String TAG = "DataSupport";
    private static final String ID = "id";

    private static final Map<Class<?>, List<Field>> sColumns = new HashMap<>();
    private static final Set<Class<?>> sReadyTables = new HashSet<>();
    private static int sReadyGeneration = -1;

    /** Key of this object's row; 0 while it is not stored. Transient keeps it out of Gson. */
    private transient long baseObjId;

    /**
     * Inserts the object, or updates its row when it is already stored. Returns false when the
     * database refuses the write.
     */
    public synchronized boolean save() {
        // Only SQLException turns into false here; a reflection failure thrown as
        // IllegalStateException leaves the method, whereas LitePal's save catches any exception
        // and returns false.
        try {
            SQLiteDatabase db = table(getClass());
            if (baseObjId > 0 && updateRow(db, baseObjId) > 0) {
                return true;
            }
            insert(db);
            return true;
        } catch (SQLException e) {
            Log.e(TAG, "save failed", e);
            return false;
        }
    }

    /**
     * Writes this object's values into every row matching the conditions, or inserts it when no
     * row matches. Without conditions it is save().
     */
    public synchronized boolean saveOrUpdate(String... conditions) {
        if (conditions == null || conditions.length == 0) {
            return save();
        }
        try {
            SQLiteDatabase db = table(getClass());
            List<Long> ids = rowIds(db, getClass(), conditions);
            if (ids.isEmpty()) {
                insert(db);
            } else {
                for (long id : ids) {
                    updateRow(db, id);
                }
                setBaseObjId(ids.get(0));
            }
            return true;
        } catch (SQLException e) {
            Log.e(TAG, "saveOrUpdate failed", e);
            return false;
        }
    }

    /**
     * Writes all of this object's stored fields into every row matching the conditions (every row
     * without conditions). Returns the number of rows changed.
     */
    public synchronized int updateAll(String... conditions) {
        try {
            SQLiteDatabase db = table(getClass());
            int count = 0;
            // Every stored field is written, including ones holding 0, false or null, while
            // LitePal's updateAll leaves fields at their default values untouched unless
            // setToDefault names them; this stub has no setToDefault.
            for (long id : rowIds(db, getClass(), conditions)) {
                count += updateRow(db, id);
            }
            return count;
        } catch (SQLException e) {
            Log.e(TAG, "updateAll failed", e);
            return 0;
        }
    }

    /**
     * Deletes this object's row. Returns the number of rows deleted (0 when it was not stored).
     */
    public synchronized int delete() {
        if (baseObjId <= 0) {
            return 0;
        }
        try {
            SQLiteDatabase db = table(getClass());
            List<Object> args = new ArrayList<>();
            args.add(baseObjId);
            int count = executeUpdateDelete(db,
                    "DELETE FROM " + quote(tableName(getClass())) + " WHERE " + ID + " = ?", args);
            baseObjId = 0;
            return count;
        } catch (SQLException e) {
            Log.e(TAG, "delete failed", e);
            return 0;
        }
    }

    public synchronized boolean isSaved() {
        return baseObjId > 0;
    }

    public static ClusterQuery where(String... conditions) {
        ClusterQuery query = new ClusterQuery();
        query.mConditions = conditions;
        return query;
    }

    public static ClusterQuery limit(int value) {
        return new ClusterQuery().limit(value);
    }

    /** All rows of the class in the order they were stored. */
    public static <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, null, ID, -1, -1);
    }

    /** Deletes the rows matching the conditions (all rows without conditions); returns the count. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        SQLiteDatabase db = table(modelClass);
        List<Object> args = new ArrayList<>();
        return executeUpdateDelete(db, "DELETE FROM " + quote(tableName(modelClass)) + where(conditions, args), args);
    }

    static <T> List<T> query(Class<T> modelClass, String[] conditions, String order, int limit, int offset) {
        SQLiteDatabase db = table(modelClass);
        List<Object> args = new ArrayList<>();
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(quote(tableName(modelClass)))
                .append(where(conditions, args));
        if (order != null && !order.trim().isEmpty()) {
            sql.append(" ORDER BY ").append(order);
        }
        if (limit >= 0 || offset > 0) {
            sql.append(" LIMIT ? OFFSET ?");
            args.add(limit >= 0 ? limit : -1);
            args.add(Math.max(offset, 0));
        }
        List<Field> fields = columns(modelClass);
        List<T> result = new ArrayList<>();
        Cursor cursor = db.rawQuery(sql.toString(), toStrings(args));
        try {
            int idIndex = cursor.getColumnIndexOrThrow(ID);
            while (cursor.moveToNext()) {
                T bean = newInstance(modelClass);
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index >= 0 && !cursor.isNull(index)) {
                        field.set(bean, read(cursor, index, field.getType()));
                    }
                }
                ((DataSupport) bean).setBaseObjId(cursor.getLong(idIndex));
                for (Field field : lists(modelClass)) {
                    field.set(bean, readList(db, modelClass, field, cursor.getLong(idIndex)));
                }
                result.add(bean);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return result;
    }

    private void insert(SQLiteDatabase db) {
        List<Field> fields = columns(getClass());
        String table = quote(tableName(getClass()));
        String sql;
        if (fields.isEmpty()) {
            sql = "INSERT INTO " + table + " DEFAULT VALUES";
        } else {
            StringBuilder names = new StringBuilder();
            StringBuilder marks = new StringBuilder();
            for (Field field : fields) {
                if (names.length() > 0) {
                    names.append(", ");
                    marks.append(", ");
                }
                names.append(quote(field.getName()));
                marks.append('?');
            }
            sql = "INSERT INTO " + table + " (" + names + ") VALUES (" + marks + ")";
        }
        SQLiteStatement statement = compile(db, sql, values(fields));
        try {
            long rowId = statement.executeInsert();
            if (rowId == -1) {
                throw new SQLException("insert into " + table + " failed");
            }
            setBaseObjId(rowId);
        } finally {
            statement.close();
        }
        writeLists(db, baseObjId);
    }

    private int updateRow(SQLiteDatabase db, long id) {
        List<Field> fields = columns(getClass());
        int count = 1;
        if (!fields.isEmpty()) {
            List<Object> args = values(fields);
            args.add(id);
            count = executeUpdateDelete(db, "UPDATE " + quote(tableName(getClass())) + " SET "
                    + assignments(fields) + " WHERE " + ID + " = ?", args);
        }
        if (count > 0) {
            writeLists(db, id);
        }
        return count;
    }

    /** Replaces the strings kept for row id with this object's List<String> fields. */
    private void writeLists(SQLiteDatabase db, long id) {
        try {
            for (Field field : lists(getClass())) {
                String table = listTable(getClass(), field);
                executeUpdateDelete(db, "DELETE FROM " + table + " WHERE owner = ?", Arrays.<Object>asList(id));
                List<?> values = (List<?>) field.get(this);
                if (values != null) {
                    for (Object value : values) {
                        executeUpdateDelete(db, "INSERT INTO " + table + " (owner, value) VALUES (?, ?)",
                                Arrays.<Object>asList(id, value));
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<String> readList(SQLiteDatabase db, Class<?> modelClass, Field field, long id) {
        List<String> values = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT value FROM " + listTable(modelClass, field)
                + " WHERE owner = ? ORDER BY rowid", new String[]{String.valueOf(id)});
        try {
            while (cursor.moveToNext()) {
                values.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return values;
    }

    /** The keys of the rows matching the conditions (all rows without conditions), in storage order. */
    private static List<Long> rowIds(SQLiteDatabase db, Class<?> modelClass, String[] conditions) {
        List<Long> ids = new ArrayList<>();
        List<Object> args = new ArrayList<>();
        String sql = "SELECT " + ID + " FROM " + quote(tableName(modelClass)) + where(conditions, args)
                + " ORDER BY " + ID;
        Cursor cursor = db.rawQuery(sql, toStrings(args));
        try {
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
            }
        } finally {
            cursor.close();
        }
        return ids;
    }

    private void setBaseObjId(long id) {
        baseObjId = id;
        Field idField = idField(getClass());
        if (idField != null) {
            try {
                Class<?> type = idField.getType();
                if (type == int.class || type == Integer.class) {
                    idField.set(this, (int) id);
                } else {
                    idField.set(this, id);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private List<Object> values(List<Field> fields) {
        List<Object> values = new ArrayList<>();
        try {
            for (Field field : fields) {
                values.add(field.get(this));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static String assignments(List<Field> fields) {
        StringBuilder sb = new StringBuilder();
        for (Field field : fields) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(quote(field.getName())).append(" = ?");
        }
        return sb.toString();
    }

    /** " WHERE (clause)" from conditions[0], adding conditions[1..] to args; "" without a clause. */
    private static String where(String[] conditions, List<Object> args) {
        if (conditions == null || conditions.length == 0 || conditions[0] == null) {
            return "";
        }
        args.addAll(Arrays.asList(conditions).subList(1, conditions.length));
        return " WHERE (" + conditions[0] + ")";
    }

    private static int executeUpdateDelete(SQLiteDatabase db, String sql, List<Object> args) {
        SQLiteStatement statement = compile(db, sql, args);
        try {
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    private static SQLiteStatement compile(SQLiteDatabase db, String sql, List<Object> args) {
        SQLiteStatement statement = db.compileStatement(sql);
        for (int i = 0; i < args.size(); i++) {
            Object value = args.get(i);
            int index = i + 1;
            if (value == null) {
                statement.bindNull(index);
            } else if (value instanceof String) {
                statement.bindString(index, (String) value);
            } else if (value instanceof Boolean) {
                statement.bindLong(index, (Boolean) value ? 1 : 0);
            } else if (value instanceof Float || value instanceof Double) {
                statement.bindDouble(index, ((Number) value).doubleValue());
            } else {
                statement.bindLong(index, ((Number) value).longValue());
            }
        }
        return statement;
    }

    private static String[] toStrings(List<Object> args) {
        String[] strings = new String[args.size()];
        for (int i = 0; i < strings.length; i++) {
            strings[i] = args.get(i) == null ? null : String.valueOf(args.get(i));
        }
        return strings;
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == String.class) {
            return cursor.getString(index);
        } else if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        } else if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        } else if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        } else {
            return cursor.getDouble(index);
        }
    }

    /**
     * A type outside these six and their boxed forms gives null, so such a field is not stored,
     * whereas LitePal also stores fields such as java.util.Date, short, char and byte.
     */
    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        } else if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        } else if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        return null;
    }

    private static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName();
    }

    private static String listTable(Class<?> modelClass, Field field) {
        return quote(tableName(modelClass) + "_" + field.getName());
    }

    private static String quote(String identifier) {
        return '"' + identifier.replace("\"", "\"\"") + '"';
    }

    /**
     * Only a no-argument constructor works here, and any other bean throws, whereas LitePal can
     * build a bean through the constructor with the fewest parameters by passing default values.
     */
    private static <T> T newInstance(Class<T> modelClass) {
        try {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(modelClass.getName() + " needs a no-argument constructor", e);
        }
    }

    /** The stored fields of the class and its superclasses below DataSupport. */
    private static List<Field> columns(Class<?> modelClass) {
        synchronized (sColumns) {
            List<Field> fields = sColumns.get(modelClass);
            if (fields == null) {
                fields = new ArrayList<>();
                for (Class<?> c = modelClass; c != null && c != DataSupport.class; c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()
                                || sqlType(field.getType()) == null || ID.equalsIgnoreCase(field.getName())) {
                            continue;
                        }
                        field.setAccessible(true);
                        fields.add(field);
                    }
                }
                sColumns.put(modelClass, fields);
            }
            return fields;
        }
    }

    /** The List<String> fields of the class and its superclasses below DataSupport. */
    private static List<Field> lists(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Type type = field.getGenericType();
                if (!Modifier.isStatic(field.getModifiers()) && field.getType() == List.class
                        && type instanceof ParameterizedType
                        && ((ParameterizedType) type).getActualTypeArguments()[0] == String.class) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static Field idField(Class<?> modelClass) {
        for (Class<?> c = modelClass; c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Class<?> type = field.getType();
                if (!Modifier.isStatic(field.getModifiers()) && ID.equalsIgnoreCase(field.getName())
                        && (type == int.class || type == Integer.class || type == long.class || type == Long.class)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }

    /** Opens the database and makes sure the class's table has a column for every stored field. */
    private static SQLiteDatabase table(Class<?> modelClass) {
        SQLiteDatabase db = LitePal.getDatabase();
        synchronized (sReadyTables) {
            int generation = LitePal.getGeneration();
            if (generation != sReadyGeneration) {
                sReadyTables.clear();
                sReadyGeneration = generation;
            }
            // A table is created the first time any subclass is used, whereas LitePal creates
            // tables only for the classes mapped in litepal.xml.
            if (!sReadyTables.contains(modelClass)) {
                String table = quote(tableName(modelClass));
                List<Field> fields = columns(modelClass);
                StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                        .append(" (").append(ID).append(" INTEGER PRIMARY KEY");
                for (Field field : fields) {
                    sql.append(", ").append(quote(field.getName())).append(' ').append(sqlType(field.getType()));
                }
                db.execSQL(sql.append(')').toString());
                for (Field field : lists(modelClass)) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS " + listTable(modelClass, field)
                            + " (owner INTEGER, value TEXT)");
                }
                // A table made for an older version of the bean gets the columns it lacks.
                Set<String> existing = new HashSet<>();
                Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null);
                try {
                    int nameIndex = cursor.getColumnIndexOrThrow("name");
                    while (cursor.moveToNext()) {
                        existing.add(cursor.getString(nameIndex).toLowerCase(Locale.ROOT));
                    }
                } finally {
                    cursor.close();
                }
                // The missing columns are added whenever a class is first used after initialize,
                // whereas LitePal changes a table's structure only when the database version in
                // litepal.xml is raised, and then also drops the columns of removed fields.
                for (Field field : fields) {
                    if (!existing.contains(field.getName().toLowerCase(Locale.ROOT))) {
                        db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + quote(field.getName()) + ' '
                                + sqlType(field.getType()));
                    }
                }
                sReadyTables.add(modelClass);
            }
        }
        return db;
    }
}
