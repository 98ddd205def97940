// Stand-in for the LitePal ORM's entry class (org.litepal.LitePal), which no package registry
// serves. Written from the app's calls only, over Android's SQLite.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.Collection;
import java.util.List;

/**
 * Static access to the stored models. All rows live in one database file, "litepal.db", opened
 * from the context given to initialize(). Conditions are "column = ? and ..." strings followed by
 * one value per "?"; the values are bound as parameters.
 */
public class LitePal {

    private static final String DATABASE_NAME = "litepal.db";

    /** Guards the database and every read or write through it. */
    static final Object LOCK = new Object();

    private static Context context;
    private static SQLiteDatabase database;

    private LitePal() {
    }

    /**
     * Remembers the application context whose database the models are stored in. Must be called
     * before any other use, normally from Application.onCreate().
     */
    public static void initialize(Context ctx) {
        synchronized (LOCK) {
            Context app = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
            if (app != context) {
                if (database != null && database.isOpen()) {
                    database.close();
                }
                database = null;
                context = app;
            }
        }
    }

    /** The open database, opened (and created) on first use. */
    static SQLiteDatabase getDatabase() {
        synchronized (LOCK) {
            if (context == null) {
                throw new IllegalStateException("LitePal.initialize(Context) has not been called");
            }
            if (database == null || !database.isOpen()) {
                database = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            }
            return database;
        }
    }

    /** Starts a query for the rows matching the conditions; no conditions match every row. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    /**
     * The rows of the model class with the given keys, in key order. An empty (or null) key array
     * gives every row.
     */
    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        synchronized (LOCK) {
            ModelTable table = ModelTable.of(modelClass);
            if (ids == null || ids.length == 0) {
                return table.find(null, null, null);
            }
            StringBuilder selection = new StringBuilder(ModelTable.KEY).append(" IN (");
            String[] args = new String[ids.length];
            for (int i = 0; i < ids.length; i++) {
                selection.append(i == 0 ? "?" : ", ?");
                args[i] = String.valueOf(ids[i]);
            }
            return table.find(selection.append(')').toString(), args, null);
        }
    }

    /**
     * Deletes the rows of the model class matching the conditions (every row when none are given)
     * and returns how many were deleted.
     */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        synchronized (LOCK) {
            String selection = conditions == null || conditions.length == 0 ? null : conditions[0];
            return ModelTable.of(modelClass).delete(selection, ModelTable.args(conditions));
        }
    }

    /**
     * Saves every model of the collection in one transaction. Returns false, with nothing saved,
     * when any save fails. A null or empty collection saves nothing.
     */
    public static <T extends LitePalSupport> boolean saveAll(Collection<T> collection) {
        if (collection == null || collection.isEmpty()) {
            return true;
        }
        synchronized (LOCK) {
            SQLiteDatabase db = getDatabase();
            db.beginTransaction();
            try {
                for (T model : collection) {
                    if (!model.save()) {
                        return false;
                    }
                }
                db.setTransactionSuccessful();
                return true;
            } finally {
                db.endTransaction();
            }
        }
    }
}
