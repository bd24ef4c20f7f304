/*
 * Read-only row model: DbQuery.list sets the private fields by reflection from getByLedger's
 * columns, and the getters are the only way to read them.
 */
package px.accounts.v3.models;

/** One LEDGER_ACCOUNT entry as AccountListL loads it, with its balance and adjusted totals. */
public class Accounts {

    /**
     * slNo comes from SL_NO, the ROW_NUMBER in date order; refDueDate stays 0 unless the query
     * returns a REF_DUE_DATE column.
     */
    private long id, slNo, longdate, refDueDate;
    private String voucherType = "", voucherNo = "", refType = "";
    /**
     * balance is DEBIT - CREDIT, so it is negative for a credit entry.
     */
    private double debit, credit, balance, refPaidTotal, refAdjstTotal;

    public long getId() { return id; }
    public long getSlNo() { return slNo; }
    public long getLongdate() { return longdate; }
    public String getVoucherType() { return voucherType; }
    public String getVoucherNo() { return voucherNo; }
    public String getRefType() { return refType; }
    public long getRefDueDate() { return refDueDate; }
    public double getDebit() { return debit; }
    public double getCredit() { return credit; }
    public double getBalance() { return balance; }
    public double getRefPaidTotal() { return refPaidTotal; }
    public double getRefAdjstTotal() { return refAdjstTotal; }
}
