/*
 * Builds the database on first start. ADDRESS_BOOK is made from its annotated class first, then
 * the statements of schema.sql and starter-data.sql run, and the two ledger views are created
 * last.
 */
package px.accounts.v3.schema;

import com.peasx.desktop.db2.query.DbConnection;
import com.peasx.desktop.db2.schema.TableCreator;

import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.Statement;

import px.accounts.v3.schema.tables.T__AddressBook;
import px.accounts.v3.schema.views.V__LedgerMaster;

/** Creates the tables, views and starter ledgers on an empty database; leaves a filled one alone. */
public class SchemaCreator {

    public static void create() throws Exception {
        Connection con = DbConnection.get();
        // An existing LEDGER_MASTER table marks the schema as built, so a later call returns at
        // once and creates nothing twice.
        if (con.getMetaData().getTables(null, null, "LEDGER_MASTER", null).next()) {
            return;
        }
        TableCreator.create(T__AddressBook.class);
        try (Statement st = con.createStatement()) {
            for (String file : new String[]{"schema.sql", "starter-data.sql"}) {
                // The relative name is resolved against this class's package on the class path.
                String sql = new String(SchemaCreator.class.getResourceAsStream(file).readAllBytes(), StandardCharsets.UTF_8);
                // Statements are split at every semicolon, so no statement may contain one, even
                // inside a string literal; the blank piece after the last semicolon is skipped.
                for (String query : sql.split(";")) {
                    if (!query.isBlank()) {
                        st.execute(query);
                    }
                }
            }
            // The views come last because they read tables created above; the test reads an
            // address stored in ADDRESS_BOOK through VIEW_LEDGER_MASTER.
            st.execute(V__LedgerMaster.Q_VIEW_LEDGER_MASTER);
            st.execute(V__LedgerMaster.Q_VIEW_LEDGER_LIST);
        }
    }
}
