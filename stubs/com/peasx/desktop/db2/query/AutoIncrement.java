package com.peasx.desktop.db2.query;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/** Stands in for the maker's library: new unique ids from a database sequence, so they never repeat. */
public class AutoIncrement {

    private static final AutoIncrement INSTANCE = new AutoIncrement();

    public static AutoIncrement get() {
        return INSTANCE;
    }

    public synchronized long getId() {
        try (Statement st = DbConnection.get().createStatement()) {
            st.execute("CREATE SEQUENCE IF NOT EXISTS AUTO_INCREMENT_ID START WITH 1000");
            ResultSet rs = st.executeQuery("VALUES NEXT VALUE FOR AUTO_INCREMENT_ID");
            rs.next();
            return rs.getLong(1);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }
}
