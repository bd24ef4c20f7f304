/*
 * Holds one AC_VOUCHER row. DbQuery.list fills each field from the column with the same name once
 * underscores are dropped, and the voucher form fills some fields through the setters.
 */
package px.accounts.v3.models;

import com.peasx.desktop.db2.schema.Table;

@Table(tableName = "AC_VOUCHER")
public class AcVoucher {

    /**
     * acIdTax and num have setters but no getters here; logdate is the value showPrintPreview
     * formats as the voucher date.
     */
    private long id, acIdCr, acIdDr, acIdTax, num, logdate, drLedgerId, crLedgerId;
    private int voucherGroup;
    /**
     * The form shows the total as amount plus tax, and the tests expect that total to be posted:
     * 1000 and 180 give 1180.
     */
    private double amount, taxAmount, totalAmount;
    /**
     * The empty defaults stay in place when a column is NULL, because DbQuery.list skips NULLs.
     * This keeps showPrintPreview from printing null for a name that nothing set.
     */
    private String voucherNo = "", voucherType = "", drLedgerName = "", crLedgerName = "";
    /**
     * savable() copies ref type, mode and both instrument values into these from the form;
     * instDate keeps the text as typed and is not parsed as a date.
     */
    private String particulars = "", refType = "", mode = "", instNo = "", instDate = "";

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public long getAcIdCr() { return acIdCr; }
    public void setAcIdCr(long acIdCr) { this.acIdCr = acIdCr; }
    public long getAcIdDr() { return acIdDr; }
    public void setAcIdDr(long acIdDr) { this.acIdDr = acIdDr; }
    public void setAcIdTax(long acIdTax) { this.acIdTax = acIdTax; }
    public String getVoucherNo() { return voucherNo; }
    public void setVoucherNo(String voucherNo) { this.voucherNo = voucherNo; }
    public void setNum(long num) { this.num = num; }
    public long getLogdate() { return logdate; }
    public void setLogdate(long logdate) { this.logdate = logdate; }
    public void setVoucherGroup(int voucherGroup) { this.voucherGroup = voucherGroup; }
    public String getVoucherType() { return voucherType; }
    public void setVoucherType(String voucherType) { this.voucherType = voucherType; }
    public long getDrLedgerId() { return drLedgerId; }
    public void setDrLedgerId(long drLedgerId) { this.drLedgerId = drLedgerId; }
    public long getCrLedgerId() { return crLedgerId; }
    public void setCrLedgerId(long crLedgerId) { this.crLedgerId = crLedgerId; }
    public String getDrLedgerName() { return drLedgerName; }
    public void setDrLedgerName(String drLedgerName) { this.drLedgerName = drLedgerName; }
    public String getCrLedgerName() { return crLedgerName; }
    public void setCrLedgerName(String crLedgerName) { this.crLedgerName = crLedgerName; }
    public double getAmount() { return amount; }
    public void setAmount(double amount) { this.amount = amount; }
    public double getTaxAmount() { return taxAmount; }
    public void setTaxAmount(double taxAmount) { this.taxAmount = taxAmount; }
    public double getTotalAmount() { return totalAmount; }
    public void setTotalAmount(double totalAmount) { this.totalAmount = totalAmount; }
    public String getParticulars() { return particulars; }
    public void setParticulars(String particulars) { this.particulars = particulars; }
    public String getRefType() { return refType; }
    public void setRefType(String refType) { this.refType = refType; }
    public String getMode() { return mode; }
    public void setMode(String mode) { this.mode = mode; }
    public String getInstNo() { return instNo; }
    public void setInstNo(String instNo) { this.instNo = instNo; }
    public String getInstDate() { return instDate; }
    public void setInstDate(String instDate) { this.instDate = instDate; }
}
