/*
 * Runs SQL through prepared statements on the connection from DbConnection.get(), binding the
 * varargs values to the placeholders in their order. list() turns each row into a new instance of
 * a model class by reflection, getLong() reads the first column of the first row, and execute()
 * runs an update and returns the changed row count. Every SQLException, and in list() every
 * reflection error, is rethrown as IllegalStateException, so callers declare nothing.
 */
package px.accounts.v3.db;

import com.peasx.desktop.db2.query.DbConnection;

import java.lang.reflect.Field;
import java.sql.*;
import java.util.ArrayList;

/** Runs SQL with its values as parameters; list() fills a model's fields from the columns of the same name. */
public class DbQuery {

    public static <T> ArrayList<T> list(Class<T> type, String sql, Object... params) {
        ArrayList<T> list = new ArrayList<>();
        try (ResultSet rs = prepare(sql, params).executeQuery()) {
            ResultSetMetaData md = rs.getMetaData();
            while (rs.next()) {
                // The model class needs a no-argument constructor; one instance is made per row.
                T row = type.getDeclaredConstructor().newInstance();
                for (int c = 1; c <= md.getColumnCount(); c++) {
                    Object value = rs.getObject(c);
                    for (Field f : type.getDeclaredFields()) {
                        // Column labels lose their underscores and match field names ignoring
                        // case, so REF_PAID_TOTAL fills refPaidTotal; SQL NULLs are skipped, and
                        // the field keeps its initial value.
                        if (f.getName().equalsIgnoreCase(md.getColumnLabel(c).replace("_", "")) && value != null) {
                            f.setAccessible(true);
                            // Numbers going into double fields are converted, since a DECIMAL
                            // column comes back as a BigDecimal, which a double field cannot take;
                            // other values are set as they are.
                            f.set(row, value instanceof Number && f.getType() == double.class ? ((Number) value).doubleValue() : value);
                        }
                    }
                }
                list.add(row);
            }
        } catch (SQLException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    public static long getLong(String sql, Object... params) {
        try (ResultSet rs = prepare(sql, params).executeQuery()) {
            // With no row the result is 0, and JDBC's getLong also gives 0 for SQL NULL, as with
            // MAX over no rows.
            return rs.next() ? rs.getLong(1) : 0;
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    public static int execute(String sql, Object... params) {
        try (PreparedStatement ps = prepare(sql, params)) {
            return ps.executeUpdate();
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    private static PreparedStatement prepare(String sql, Object... params) throws SQLException {
        PreparedStatement ps = DbConnection.get().prepareStatement(sql);
        // With closeOnCompletion, list() and getLong() need only close their ResultSet; the
        // statement closes with it.
        ps.closeOnCompletion();
        for (int i = 0; i < params.length; i++) {
            ps.setObject(i + 1, params[i]);
        }
        return ps;
    }
}
