package com.peasx.desktop.db2.schema;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stands in for the maker's library: marks a schema column that gets an index. */
@Retention(RetentionPolicy.RUNTIME)
public @interface Index {
}
