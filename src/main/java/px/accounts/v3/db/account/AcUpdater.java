/*
 * Collects one ledger entry's values through chained setters that each return this, then passes
 * the object to DbUpdater when save() is called.
 */
package px.accounts.v3.db.account;

import com.peasx.desktop.db2.query.DbUpdater;
import com.peasx.desktop.db2.schema.Table;

/** Builds one LEDGER_ACCOUNT entry; save() rewrites the entry of that id, or inserts it. */
@Table(tableName = "LEDGER_ACCOUNT")
public class AcUpdater {

    /**
     * isActive starts as Y, the value AccountListL.getByLedger filters on, so a saved entry is
     * listed unless it is changed; the strings start empty rather than null.
     */
    long id, refId, voucherId, ledgerId, longdate;
    int voucherGroup;
    String refType = "", voucherType = "", voucherNo = "", particulars = "", note = "", isActive = "Y";
    double debit, credit;

    public AcUpdater setId(long id) { this.id = id; return this; }
    public AcUpdater setRef(String refType, long refId) { this.refType = refType; this.refId = refId; return this; }
    public AcUpdater setLedger(long ledgerId) { this.ledgerId = ledgerId; return this; }
    public AcUpdater setDate(long longdate) { this.longdate = longdate; return this; }
    public AcUpdater setParticulars(String particulars) { this.particulars = particulars; return this; }
    public AcUpdater setNote(String note) { this.note = note; return this; }
    public AcUpdater setDebit(double debit) { this.debit = debit; return this; }
    public AcUpdater setCredit(double credit) { this.credit = credit; return this; }

    public AcUpdater setVoucher(int voucherGroup, long voucherId, String voucherType, String voucherNo) {
        this.voucherGroup = voucherGroup;
        this.voucherId = voucherId;
        this.voucherType = voucherType;
        this.voucherNo = voucherNo;
        return this;
    }

    public int save() {
        int rows = new DbUpdater().update(this);
        // The update runs first, and the insert runs only when the update touched no row, so the
        // same id can be saved again; the count returned is the one from whichever call ran.
        return rows > 0 ? rows : new DbUpdater().insert(this);
    }
}
