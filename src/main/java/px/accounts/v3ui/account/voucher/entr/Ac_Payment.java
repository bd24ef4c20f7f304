/*
 * Payment voucher entry form, where ledger1 is the party paid (debit) and ledger2 the account
 * paying (credit). save validates the form and copies it into acVoucher. It then either inserts
 * the voucher with fresh ids and the next voucher number, or updates the existing voucher. Only
 * after the database reports a written row does it call showPrintPreview and post one debit and
 * one credit ledger entry, each for the total amount. A new payment then clears the form, while an
 * edited one opens the reference adjustment window for AGAINST REF and closes the form.
 */
package px.accounts.v3ui.account.voucher.entr;

import com.peasx.desktop.db2.query.AutoIncrement;
import com.peasx.desktop.db2.query.DbUpdater;

import java.text.DecimalFormat;

import px.accounts.v3.db.account.AcUpdater;
import px.accounts.v3.db.acvoucher.loader.AcVoucherLoader;
import px.accounts.v3.db.acvoucher.loader.VchNoUtils;
import px.accounts.v3.db.ledger.LedgerLoader;
import px.accounts.v3ui.account.acref.entr.Entr__RefAdjustAgnst;
import px.accounts.v3ui.account.voucher.utils.UIAction__LedgerLoader;

import uiAction.win.WindowOpener;

public class Ac_Payment extends VoucherEntry {

    public Ac_Payment() {

    }

    /**
     * Edit mode makes save update the existing voucher instead of drawing new ids and a new
     * number.
     */
    public Ac_Payment(long id) {
        super(id);
        this.editMode = true;
    }

    @Override
    public void loadLedgers() {
        uiLedgerLoader = new UIAction__LedgerLoader(this, getTable());
        uiLedgerLoader.setSearchFields(getTfLedger1(), getTfLedger2());
        uiLedgerLoader.setLedgers(0, 2);
        uiLedgerLoader.setTFActions();
        uiLedgerLoader.setTableAction();
    }

    @Override
    public void setLabels() {
        getLHeadline().setText("PAYMENT");
        getLLedger1().setText("Pay to | Dr");
        getLLedger2().setText("Paid by | Cr");
        getLMessage().setText("ENTER = NEXT | DOWN = SELECT LEDGER");
    }

    @Override
    public void setData() {

    }

    @Override
    public void loadToEdit(long id) {
        acVoucher = new AcVoucherLoader().getAccountVoucher(id);
        setAcVoucher(acVoucher);

        DecimalFormat df2 = new DecimalFormat("0.00");
        // The debit ledger fills slot 1 and the credit ledger slot 2, matching how save writes
        // them back.
        ledger1 = new LedgerLoader().getLedger(acVoucher.getDrLedgerId());
        ledger2 = new LedgerLoader().getLedger(acVoucher.getCrLedgerId());

        getLVoucherNo().setText(acVoucher.getVoucherNo());
        getTfLedger1().setText(ledger1.getLedgerName());
        getTfLedgerGroup1().setText(ledger1.getGroupName());
        getTfLedger2().setText(ledger2.getLedgerName());
        getTfLedgerGroup2().setText(ledger2.getGroupName());
        getTfAmount().setText(df2.format(acVoucher.getAmount()));
        getTfTaxAmount().setText(df2.format(acVoucher.getTaxAmount()));
        // A stored total of zero falls back to the amount, so amount 500 with total 0 shows
        // "500.00". The "0.00" pattern always gives two decimals, turning 1234.5 into "1234.50".
        getTfTotalAmount().setText(acVoucher.getTotalAmount() == 0d ? df2.format(acVoucher.getAmount()) : df2.format(acVoucher.getTotalAmount()));
        getTfNote().setText(acVoucher.getParticulars());
        getDtPicker().setDateInMillis(acVoucher.getLogdate());
        refDetail.setData(acVoucher);
        taxDetail.setData(acVoucher);
        instDetail.setData(acVoucher);
    }

    @Override
    public void save() {
        if (!savable()) {
            return;
        }

        acVoucher.setLogdate(getSelectedDate());
        // The same group 18 is passed to setVoucher for both ledger entries in updateLedgers, so
        // change it in both places together.
        acVoucher.setVoucherGroup(18);
        acVoucher.setVoucherType(VOUCHER_TYPE);
        acVoucher.setDrLedgerId(ledger1.getId());
        acVoucher.setCrLedgerId(ledger2.getId());
        acVoucher.setDrLedgerName(ledger1.getLedgerName());
        acVoucher.setCrLedgerName(ledger2.getLedgerName());
        acVoucher.setAmount(getAmount());
        acVoucher.setTaxAmount(getTaxAmount());
        acVoucher.setTotalAmount(getTotalAmount());
        acVoucher.setParticulars(getParticulars());

        if (!editMode) {
            // A new voucher draws four ids: one for the voucher and one each for its credit, debit
            // and tax ledger entries. In edit mode the ids loaded with the voucher are kept, so
            // updateLedgers saves its entries under the same ids.
            acVoucher.setId(AutoIncrement.get().getId());
            acVoucher.setAcIdCr(AutoIncrement.get().getId());
            acVoucher.setAcIdDr(AutoIncrement.get().getId());
            acVoucher.setAcIdTax(AutoIncrement.get().getId());
            // The voucher type is set above before this call, because the next number is looked up
            // for that type.
            setVoucherNo();

            insert();
        } else {
            update();
        }
    }

    private void setVoucherNo() {
        VchNoUtils vchNoUtils = new VchNoUtils();
        vchNoUtils.loadMaxNum(acVoucher.getVoucherType());
        acVoucher.setVoucherNo(vchNoUtils.getVchNo());
        acVoucher.setNum(vchNoUtils.getNextNum());
        getLVoucherNo().setText(acVoucher.getVoucherNo());
    }

    private void insert() {
        int rows = new DbUpdater().insert(acVoucher);

        // The print preview and ledger entries follow only a successful write; with zero rows the
        // form keeps its input.
        if (rows > 0) {
            showPrintPreview();
            updateLedgers();
            System.out.println(rows + " rows inserted..");
            clearFields();
        }
    }

    private void update() {

        int rows = new DbUpdater().update(acVoucher);

        if (rows > 0) {
            showPrintPreview();
            updateLedgers();
            System.out.println(rows + " rows updated..");
            // The adjustment window, given the voucher id and its debit ledger, is opened before
            // this form is closed.
            openAdjustment();
            doDefaultCloseAction();
        }

    }

    private void updateLedgers() {
        // The debit entry's particulars read "BY" plus the upper-cased mode, then the instrument
        // number and date when present. Mode "cheque", number "123" and no date give "BY CHEQUE |
        // INST. NO. : 123". The credit entry's particulars are just ledger1's name.
        StringBuilder bldr = new StringBuilder("BY " + acVoucher.getMode().toUpperCase());

        if (!acVoucher.getInstNo().isEmpty()) {
            bldr.append(" | INST. NO. : ").append(acVoucher.getInstNo());

        }
        if (!acVoucher.getInstDate().isEmpty()) {
            bldr.append(" | DT.: ").append(acVoucher.getInstDate());
        }

        new AcUpdater()
                .setId(acVoucher.getAcIdDr())
                .setRef(acVoucher.getRefType(), 0L)
                .setVoucher(18, acVoucher.getId(), acVoucher.getVoucherType(), acVoucher.getVoucherNo())
                .setLedger(ledger1.getId())
                .setDate(getSelectedDate())
                .setParticulars(bldr.toString())
                .setNote(getParticulars())
                .setDebit(getTotalAmount())
                .save();

        new AcUpdater()
                .setId(acVoucher.getAcIdCr())
                .setRef(acVoucher.getRefType(), 0L)
                .setVoucher(18, acVoucher.getId(), acVoucher.getVoucherType(), acVoucher.getVoucherNo())
                .setLedger(ledger2.getId())
                .setDate(getSelectedDate())
                .setParticulars(ledger1.getLedgerName())
                .setNote(getParticulars())
                .setCredit(getTotalAmount())
                .save();
    }

    private void openAdjustment() {
        if (acVoucher.getRefType().equals("AGAINST REF")) {
            new WindowOpener(this).OpenDown(new Entr__RefAdjustAgnst(acVoucher.getId(), acVoucher.getDrLedgerId()));
        }
    }

    boolean editMode = false;
    String VOUCHER_TYPE = "PAYMENT";

}
