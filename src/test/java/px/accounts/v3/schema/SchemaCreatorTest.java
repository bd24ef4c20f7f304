/*
 * Checks that SchemaCreator.create builds the tables and views once. The test calls it, adds an
 * address and two entries for ledger 6, calls it again, and then reads the index, the ledgers and
 * both views back.
 */
package px.accounts.v3.schema;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import px.accounts.v3.db.DbQuery;
import px.accounts.v3.db.account.AcUpdater;
import px.accounts.v3.db.ledger.LedgerLoader;

public class SchemaCreatorTest {

    @Test
    public void createsTheSchemaOnceAndTheViewsJoinIt() throws Exception {
        SchemaCreator.create();
        DbQuery.execute("INSERT INTO ADDRESS_BOOK (ID, LEDGER_ID, ADDRESS) VALUES (1, 6, 'Park Street')");
        // A debit of 500 and a credit of 200 on ledger 6 should give the 300 that VIEW_LEDGER_LIST
        // reports.
        new AcUpdater().setId(1).setLedger(6).setDebit(500).save();
        new AcUpdater().setId(2).setLedger(6).setCredit(200).save();
        // This second call must return early; the single index on ADDRESS_BOOK.LEDGER_ID shows the
        // table was not created again.
        SchemaCreator.create();

        assertEquals(1, DbQuery.getLong("SELECT COUNT(*) FROM INFORMATION_SCHEMA.INDEX_COLUMNS WHERE TABLE_NAME = 'ADDRESS_BOOK' AND COLUMN_NAME = 'LEDGER_ID'"));
        // Type 2 yields two ledgers ordered by name, and the list prints through Ledger.toString.
        assertEquals("[Bank, Cash]", new LedgerLoader().getLedgers(2).toString());
        assertEquals("Indirect Expenses", new LedgerLoader().getLedger(6).getGroupName());
        assertEquals(1, DbQuery.getLong("SELECT COUNT(*) FROM VIEW_LEDGER_MASTER WHERE ID = 6 AND ADDRESS = 'Park Street'"));
        assertEquals(300, DbQuery.getLong("SELECT DEBIT - CREDIT FROM VIEW_LEDGER_LIST WHERE ID = 6"));
    }
}
