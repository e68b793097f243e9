package com.duapps.cleanmaster.model.db.annotations;

/**
 * How a @DbColumn field is read from a cursor.
 */
public enum Type {
    /**
     * CursorMapper reads this type through its default branch, with getString.
     */
    StringData,
    IntData,
    LongData
}
