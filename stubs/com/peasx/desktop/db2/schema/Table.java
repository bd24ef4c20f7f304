package com.peasx.desktop.db2.schema;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stands in for the maker's library: names the table of a schema interface or a model. */
@Retention(RetentionPolicy.RUNTIME)
public @interface Table {
    String tableName();
}
