// Stand-in for the table mapping inside the LitePal ORM, which no package registry serves.
// Written from the app's calls only, over Android's SQLite.
package org.litepal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import org.json.JSONArray;
import org.json.JSONException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The table of one model class: named after the class's simple name, with the key column "id" and
 * one column per non-static, non-transient field of a simple type (String, int, long, float,
 * double, boolean and their wrappers) or a List<String> (kept as JSON array text) declared in the
 * class or its superclasses below LitePalSupport. Fields of other types are not stored. A field
 * named "id" is not a column: an int or long one mirrors the key. The table is created on first
 * use with each opened database. Callers hold LitePal.LOCK.
 */
final class ModelTable {

    static final String KEY = "id";

    private static final Map<Class<?>, ModelTable> TABLES = new HashMap<Class<?>, ModelTable>();

    private final Class<?> modelClass;
    private final String name;
    private final List<Field> columns = new ArrayList<Field>();
    private Field idField;
    /** The database this table was last checked against. */
    private SQLiteDatabase checkedDb;

    private ModelTable(Class<?> modelClass) {
        this.modelClass = modelClass;
        this.name = modelClass.getSimpleName();
        Set<String> seen = new HashSet<String>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class;
             c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || sqlType(field) == null) {
                    continue;
                }
                String lower = field.getName().toLowerCase();
                // A subclass field hides a superclass field of the same name.
                if (!seen.add(lower)) {
                    continue;
                }
                field.setAccessible(true);
                if (KEY.equals(lower)) {
                    Class<?> t = field.getType();
                    if (t == int.class || t == Integer.class || t == long.class || t == Long.class) {
                        idField = field;
                    }
                    continue;
                }
                columns.add(field);
            }
        }
    }

    /** The table of a model class, created in the database if needed. */
    static ModelTable of(Class<?> modelClass) {
        ModelTable table = TABLES.get(modelClass);
        if (table == null) {
            table = new ModelTable(modelClass);
            TABLES.put(modelClass, table);
        }
        table.ensureCreated();
        return table;
    }

    private static String sqlType(Field field) {
        Class<?> t = field.getType();
        if (t == String.class || (t == List.class && field.getGenericType() instanceof ParameterizedType
                && ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0] == String.class)) {
            return "TEXT";
        }
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        return null;
    }

    private static String quote(String identifier) {
        return "\"" + identifier + "\"";
    }

    private SQLiteDatabase db() {
        return LitePal.getDatabase();
    }

    private void ensureCreated() {
        SQLiteDatabase db = db();
        if (db == checkedDb) {
            return;
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(name))
                .append(" (").append(quote(KEY)).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns) {
            sql.append(", ").append(quote(field.getName())).append(' ').append(sqlType(field));
        }
        db.execSQL(sql.append(')').toString());
        checkedDb = db;
    }

    /** Inserts the object's values as a new row and returns its key (-1 on failure). */
    long insert(Object model) {
        StringBuilder sql = new StringBuilder("INSERT INTO ").append(quote(name));
        if (columns.isEmpty()) {
            sql.append(" DEFAULT VALUES");
        } else {
            StringBuilder marks = new StringBuilder();
            sql.append(" (");
            for (int i = 0; i < columns.size(); i++) {
                if (i > 0) {
                    sql.append(", ");
                    marks.append(", ");
                }
                sql.append(quote(columns.get(i).getName()));
                marks.append('?');
            }
            sql.append(") VALUES (").append(marks).append(')');
        }
        SQLiteStatement statement = db().compileStatement(sql.toString());
        try {
            bindValues(statement, model);
            return statement.executeInsert();
        } finally {
            statement.close();
        }
    }

    /** Writes the object's values to the row with the given key; returns the rows updated. */
    int update(Object model, long key) {
        if (columns.isEmpty()) {
            return count(quote(KEY) + " = ?", new String[]{String.valueOf(key)});
        }
        StringBuilder sql = new StringBuilder("UPDATE ").append(quote(name)).append(" SET ");
        for (int i = 0; i < columns.size(); i++) {
            if (i > 0) {
                sql.append(", ");
            }
            sql.append(quote(columns.get(i).getName())).append(" = ?");
        }
        sql.append(" WHERE ").append(quote(KEY)).append(" = ?");
        SQLiteStatement statement = db().compileStatement(sql.toString());
        try {
            bindValues(statement, model);
            statement.bindLong(columns.size() + 1, key);
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    int deleteByKey(long key) {
        return delete(quote(KEY) + " = ?", new String[]{String.valueOf(key)});
    }

    /** Deletes the rows matching the selection (all rows when it is null). */
    int delete(String selection, String[] args) {
        String sql = "DELETE FROM " + quote(name) + where(selection);
        SQLiteStatement statement = db().compileStatement(sql);
        try {
            if (args != null) {
                statement.bindAllArgsAsStrings(args);
            }
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    private int count(String selection, String[] args) {
        Cursor cursor = db().rawQuery("SELECT COUNT(*) FROM " + quote(name) + where(selection), args);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /** The key of the first row matching the conditions, or 0 when none matches. */
    long firstKey(String[] conditions) {
        Cursor cursor = db().rawQuery("SELECT " + quote(KEY) + " FROM " + quote(name)
                + where(conditions[0]) + " ORDER BY " + quote(KEY) + " LIMIT 1", args(conditions));
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * Reads the rows matching the selection, in the given order (key order when null), each into a
     * new instance made with the no-argument constructor.
     */
    <T> List<T> find(String selection, String[] args, String order) {
        StringBuilder sql = new StringBuilder("SELECT ").append(quote(KEY));
        for (Field field : columns) {
            sql.append(", ").append(quote(field.getName()));
        }
        sql.append(" FROM ").append(quote(name)).append(where(selection)).append(" ORDER BY ")
                .append(order == null || order.trim().isEmpty() ? quote(KEY) : order);
        List<T> result = new ArrayList<T>();
        Cursor cursor = db().rawQuery(sql.toString(), args);
        try {
            while (cursor.moveToNext()) {
                result.add(this.<T>read(cursor));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private <T> T read(Cursor cursor) {
        Object model;
        try {
            Constructor<?> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            model = constructor.newInstance();
            for (int i = 0; i < columns.size(); i++) {
                Field field = columns.get(i);
                int index = i + 1;
                Class<?> t = field.getType();
                if (cursor.isNull(index)) {
                    if (!t.isPrimitive()) {
                        field.set(model, null);
                    }
                } else if (t == String.class) {
                    field.set(model, cursor.getString(index));
                } else if (t == int.class || t == Integer.class) {
                    field.set(model, cursor.getInt(index));
                } else if (t == long.class || t == Long.class) {
                    field.set(model, cursor.getLong(index));
                } else if (t == float.class || t == Float.class) {
                    field.set(model, cursor.getFloat(index));
                } else if (t == double.class || t == Double.class) {
                    field.set(model, cursor.getDouble(index));
                } else if (t == List.class) {
                    JSONArray array = new JSONArray(cursor.getString(index));
                    List<String> list = new ArrayList<String>();
                    for (int j = 0; j < array.length(); j++) {
                        list.add(array.getString(j));
                    }
                    field.set(model, list);
                } else {
                    field.set(model, cursor.getInt(index) != 0);
                }
            }
        } catch (ReflectiveOperationException | JSONException e) {
            throw new IllegalStateException("Cannot read a row into " + modelClass.getName(), e);
        }
        ((LitePalSupport) model).setSavedKey(cursor.getLong(0));
        return (T) model;
    }

    /** Copies the row key into the model's own int or long "id" field, if it has one. */
    void setIdField(Object model, long key) {
        if (idField == null) {
            return;
        }
        try {
            Class<?> t = idField.getType();
            if (t == int.class || t == Integer.class) {
                idField.set(model, (int) key);
            } else {
                idField.set(model, key);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private void bindValues(SQLiteStatement statement, Object model) {
        for (int i = 0; i < columns.size(); i++) {
            int index = i + 1;
            Object value;
            try {
                value = columns.get(i).get(model);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            if (value == null) {
                statement.bindNull(index);
            } else if (value instanceof String) {
                statement.bindString(index, (String) value);
            } else if (value instanceof List) {
                statement.bindString(index, new JSONArray((List<?>) value).toString());
            } else if (value instanceof Boolean) {
                statement.bindLong(index, ((Boolean) value) ? 1 : 0);
            } else if (value instanceof Float || value instanceof Double) {
                statement.bindDouble(index, ((Number) value).doubleValue());
            } else {
                statement.bindLong(index, ((Number) value).longValue());
            }
        }
    }

    private static String where(String selection) {
        return selection == null || selection.trim().isEmpty() ? "" : " WHERE (" + selection + ")";
    }

    /** The "?" values of a conditions array (everything after the selection). */
    static String[] args(String[] conditions) {
        if (conditions == null || conditions.length <= 1) {
            return null;
        }
        String[] args = new String[conditions.length - 1];
        System.arraycopy(conditions, 1, args, 0, args.length);
        return args;
    }
}
