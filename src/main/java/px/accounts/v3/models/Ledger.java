/*
 * Holds a ledger's id, name and group; toString returns the name, so option dialogs and the test's
 * list comparison show names.
 */
package px.accounts.v3.models;

public class Ledger {

    private long id;
    private String ledgerName = "";
    private String groupName = "";

    public long getId() { return id; }
    public String getLedgerName() { return ledgerName; }
    public String getGroupName() { return groupName; }

    @Override
    public String toString() {
        return ledgerName;
    }
}
