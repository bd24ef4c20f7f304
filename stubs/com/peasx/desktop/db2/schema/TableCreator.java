package com.peasx.desktop.db2.schema;

import com.peasx.desktop.db2.query.DbConnection;

import java.lang.reflect.Field;
import java.sql.Statement;
import java.util.StringJoiner;

/** Stands in for the maker's library: creates a schema interface's table and indexes from its annotations. */
public class TableCreator {

    public static void create(Class<?> schema) throws Exception {
        String table = schema.getAnnotation(Table.class).tableName();
        StringJoiner columns = new StringJoiner(", ");
        for (Field f : schema.getFields()) {
            columns.add(f.get(null) + " " + f.getAnnotation(DataType.class).type());
        }
        try (Statement st = DbConnection.get().createStatement()) {
            st.execute("CREATE TABLE " + table + " (" + columns + ")");
            for (Field f : schema.getFields()) {
                if (f.isAnnotationPresent(Index.class)) {
                    st.execute("CREATE INDEX IDX_" + table + "_" + f.get(null) + " ON " + table + " (" + f.get(null) + ")");
                }
            }
        }
    }
}
