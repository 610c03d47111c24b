// Stand-in for LitePal 1.x's chained query (org.litepal.crud.ClusterQuery): collects the
// conditions, order, limit and offset given through DataSupport.where/limit and runs the query
// when find or findFirst is called.
package org.litepal.crud;

import java.util.List;

public class ClusterQuery {
    String[] mConditions;
    private String mOrder;
    private int mLimit = -1;
    private int mOffset = -1;

    ClusterQuery() {
    }

    /** SQL ordering text, for example "insertDate desc". */
    public ClusterQuery order(String column) {
        mOrder = column;
        return this;
    }

    public ClusterQuery limit(int value) {
        mLimit = value;
        return this;
    }

    public ClusterQuery offset(int value) {
        mOffset = value;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.query(modelClass, mConditions, mOrder, mLimit, mOffset);
    }

    /** The first matching row (by the given order, else by storage order), or null. */
    public <T> T findFirst(Class<T> modelClass) {
        List<T> list = DataSupport.query(modelClass, mConditions, mOrder != null ? mOrder : "id", 1, mOffset);
        return list.isEmpty() ? null : list.get(0);
    }
}
