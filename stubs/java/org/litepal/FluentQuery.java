// Stand-in for the LitePal ORM's query builder (org.litepal.FluentQuery), which no package registry
// serves. Written from the app's calls only.
package org.litepal;

import java.util.List;

/**
 * A query started by LitePal.where(conditions): optionally ordered, then run with find().
 */
public class FluentQuery {

    private final String[] conditions;
    private String orderBy;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    /** Sets the ORDER BY clause, e.g. "insert_time desc". */
    public FluentQuery order(String column) {
        this.orderBy = column;
        return this;
    }

    /** Reads the matching rows of the model class; an empty list when none match. */
    public <T> List<T> find(Class<T> modelClass) {
        synchronized (LitePal.LOCK) {
            String selection = conditions == null || conditions.length == 0 ? null : conditions[0];
            return ModelTable.of(modelClass).find(selection, ModelTable.args(conditions), orderBy);
        }
    }
}
