// Stand-in for the LitePal ORM's model base class (LitePalSupport), which no package registry
// serves. Written from the app's calls only; rows live in Android's SQLite through ModelTable.
package org.litepal;

/**
 * Base class of the stored models. Each model class has a table named after its simple name, with
 * an "id INTEGER PRIMARY KEY AUTOINCREMENT" column and one column per stored field (see
 * ModelTable). A model's own int or long field named "id" mirrors that key: it is filled when a row
 * is read or inserted, and is never written as a value.
 */
public class LitePalSupport {

    /**
     * Key of the row this object was read from or last saved to; 0 while unsaved. Transient, so a
     * JSON copy of a saved object comes out unsaved.
     */
    private transient long baseObjId;

    /**
     * Inserts the object as a new row, or, once saved, writes its values to its row (inserting
     * again when that row is gone).
     */
    public boolean save() {
        synchronized (LitePal.LOCK) {
            ModelTable table = ModelTable.of(getClass());
            if (baseObjId > 0 && table.update(this, baseObjId) > 0) {
                return true;
            }
            long key = table.insert(this);
            if (key > 0) {
                setSavedKey(key);
                return true;
            }
            return false;
        }
    }

    /**
     * Writes the values to the first row matching the conditions ("column = ? and ...", then one
     * value per "?"), or inserts a new row when none matches. No conditions means save().
     */
    public boolean saveOrUpdate(String... conditions) {
        if (conditions == null || conditions.length == 0) {
            return save();
        }
        synchronized (LitePal.LOCK) {
            ModelTable table = ModelTable.of(getClass());
            long key = table.firstKey(conditions);
            if (key > 0) {
                table.update(this, key);
                setSavedKey(key);
                return true;
            }
            baseObjId = 0;
            return save();
        }
    }

    /**
     * Deletes this object's row and forgets its key. Returns the number of rows deleted, 0 when the
     * object was never saved.
     */
    public int delete() {
        synchronized (LitePal.LOCK) {
            if (baseObjId <= 0) {
                return 0;
            }
            int rows = ModelTable.of(getClass()).deleteByKey(baseObjId);
            clearSavedState();
            return rows;
        }
    }

    /**
     * Writes this object's values to the row whose key is id. Returns the number of rows updated.
     */
    public int update(long id) {
        synchronized (LitePal.LOCK) {
            return ModelTable.of(getClass()).update(this, id);
        }
    }

    /**
     * Forgets the row this object belongs to, so the next save() inserts a new row.
     */
    public void clearSavedState() {
        baseObjId = 0;
    }

    /** Remembers the row key and copies it into the model's own id field, if it has one. */
    void setSavedKey(long key) {
        baseObjId = key;
        ModelTable.of(getClass()).setIdField(this, key);
    }
}
