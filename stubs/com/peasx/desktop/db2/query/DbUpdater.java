package com.peasx.desktop.db2.query;

import com.peasx.desktop.db2.schema.Table;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;

/** Stands in for the maker's library: writes a model's fields as a row of its @Table. */
public class DbUpdater {

    public <T> int insert(T model) {
        StringJoiner columns = new StringJoiner(", "), marks = new StringJoiner(", ");
        List<Object> values = new ArrayList<>();
        for (Field f : fields(model, values)) {
            columns.add(column(f));
            marks.add("?");
        }
        return execute("INSERT INTO " + table(model) + " (" + columns + ") VALUES (" + marks + ")", values);
    }

    public <T> int update(T model) {
        StringJoiner sets = new StringJoiner(", ");
        List<Object> values = new ArrayList<>();
        List<Field> fields = fields(model, values);
        int id = 0;
        for (Field f : fields) {
            sets.add(column(f) + " = ?");
            if (f.getName().equals("id")) {
                id = fields.indexOf(f);
            }
        }
        values.add(values.get(id));
        return execute("UPDATE " + table(model) + " SET " + sets + " WHERE ID = ?", values);
    }

    private int execute(String sql, List<Object> values) {
        try (PreparedStatement ps = DbConnection.get().prepareStatement(sql)) {
            for (int i = 0; i < values.size(); i++) {
                ps.setObject(i + 1, values.get(i));
            }
            return ps.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
            return 0;
        }
    }

    private String table(Object model) {
        return model.getClass().getAnnotation(Table.class).tableName();
    }

    private String column(Field f) {
        return f.getName().replaceAll("([A-Z])", "_$1").toUpperCase();
    }

    private List<Field> fields(Object model, List<Object> values) {
        List<Field> fields = new ArrayList<>();
        for (Field f : model.getClass().getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers())) {
                f.setAccessible(true);
                fields.add(f);
                try {
                    values.add(f.get(model));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return fields;
    }
}
