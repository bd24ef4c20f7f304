/*
 * Reads ledgers from VIEW_LEDGER_MASTER into Ledger objects through DbQuery.list.
 */
package px.accounts.v3.db.ledger;

import java.util.List;

import px.accounts.v3.db.DbQuery;
import px.accounts.v3.models.Ledger;

public class LedgerLoader {

    public Ledger getLedger(long id) {
        // When no ledger has that id, get(0) throws IndexOutOfBoundsException.
        return DbQuery.list(Ledger.class, "SELECT DISTINCT ID, LEDGER_NAME, GROUP_NAME FROM VIEW_LEDGER_MASTER WHERE ID = ?", id).get(0);
    }

    /** The ledgers of that LEDGER_TYPE, or every ledger for 0, by name. */
    public List<Ledger> getLedgers(int ledgerType) {
        // ledgerType is bound twice because each placeholder takes its own value.
        return DbQuery.list(Ledger.class, "SELECT DISTINCT ID, LEDGER_NAME, GROUP_NAME FROM VIEW_LEDGER_MASTER "
                + " WHERE ? = 0 OR LEDGER_TYPE = ? ORDER BY LEDGER_NAME", ledgerType, ledgerType);
    }
}
