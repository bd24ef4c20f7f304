package com.peasx.desktop.db2.query;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/** Stands in for the maker's library: the one JDBC connection, to the URL in the system property db.url. */
public class DbConnection {

    private static Connection connection;

    public static synchronized Connection get() throws SQLException {
        if (connection == null) {
            connection = DriverManager.getConnection(System.getProperty("db.url", "jdbc:h2:~/px-accounts/accounts"));
        }
        return connection;
    }
}
