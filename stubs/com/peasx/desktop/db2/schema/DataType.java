package com.peasx.desktop.db2.schema;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stands in for the maker's library: the SQL type of a schema column. */
@Retention(RetentionPolicy.RUNTIME)
public @interface DataType {
    String type();
}
