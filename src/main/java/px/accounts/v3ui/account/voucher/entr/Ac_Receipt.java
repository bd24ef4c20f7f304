/*
 * Receipt voucher entry form, where ledger1 is the party the money comes from (credit) and ledger2
 * the account receiving it (debit), the reverse of the payment form. save validates the form and
 * copies it into acVoucher. It then inserts the voucher with fresh ids and the next voucher
 * number, or updates the existing one. After a successful write it calls showPrintPreview and
 * posts a credit to ledger1 and a debit to ledger2, each for the total amount. Both inserts and
 * updates then clear the form and leave it in insert mode, so it stays open for the next receipt.
 */
package px.accounts.v3ui.account.voucher.entr;

import com.peasx.desktop.db2.query.AutoIncrement;
import com.peasx.desktop.db2.query.DbUpdater;

import java.text.DecimalFormat;

import px.accounts.v3.db.account.AcUpdater;
import px.accounts.v3.db.acvoucher.loader.AcVoucherLoader;
import px.accounts.v3.db.acvoucher.loader.VchNoUtils;
import px.accounts.v3.db.ledger.LedgerLoader;
import px.accounts.v3ui.account.voucher.utils.UIAction__LedgerLoader;

public class Ac_Receipt extends VoucherEntry {

    public Ac_Receipt() {

    }

    /**
     * Edit mode makes the next save update the existing voucher; a successful update sets it back
     * to false.
     */
    public Ac_Receipt(long id) {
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
        getLHeadline().setText("RECEIPT");
        getLLedger1().setText("Receive From | Cr.");
        getLLedger2().setText("Received By | Dr.");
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
        // ledger1 is loaded from the credit ledger and ledger2 from the debit ledger, matching how
        // save writes them back.
        ledger1 = new LedgerLoader().getLedger(acVoucher.getCrLedgerId());
        ledger2 = new LedgerLoader().getLedger(acVoucher.getDrLedgerId());

        getTfLedger1().setText(ledger1.getLedgerName());
        getTfLedgerGroup1().setText(ledger1.getGroupName());
        getTfLedger2().setText(ledger2.getLedgerName());
        getTfLedgerGroup2().setText(ledger2.getGroupName());
        getTfAmount().setText(df2.format(acVoucher.getAmount()));
        getTfTaxAmount().setText(df2.format(acVoucher.getTaxAmount()));
        // A stored total of zero falls back to the amount, so amount 250 with total 0 shows
        // "250.00".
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
        // The same group 19 is passed to setVoucher for both ledger entries in updateLedgers, so
        // change it in both places together.
        acVoucher.setVoucherGroup(19);
        acVoucher.setVoucherType(VOUCHER_TYPE);
        acVoucher.setCrLedgerId(ledger1.getId());
        acVoucher.setDrLedgerId(ledger2.getId());
        acVoucher.setCrLedgerName(ledger1.getLedgerName());
        acVoucher.setDrLedgerName(ledger2.getLedgerName());
        acVoucher.setAmount(getAmount());
        acVoucher.setTaxAmount(getTaxAmount());
        acVoucher.setTotalAmount(getTotalAmount());
        acVoucher.setParticulars(getParticulars());

        if (!editMode) {
            acVoucher.setId(AutoIncrement.get().getId());
            // A new voucher draws four ids: one for the voucher and one each for its credit, debit
            // and tax entries. In edit mode the loaded ids are kept, so the ledger entries are
            // saved under the same ids.
            acVoucher.setAcIdCr(AutoIncrement.get().getId());
            acVoucher.setAcIdDr(AutoIncrement.get().getId());
            acVoucher.setAcIdTax(AutoIncrement.get().getId());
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

        if (rows > 0) {
            showPrintPreview();
            updateLedgers();
            System.out.println(rows + " rows inserted..");
            clearFields();
        }
    }

    private void update() {

        int rows = new DbUpdater().update(acVoucher);

        // Clearing the form and resetting editMode after an update means the next save draws fresh
        // ids and a new voucher number instead of writing over the edited voucher.
        if (rows > 0) {
            showPrintPreview();
            updateLedgers();
            System.out.println(rows + " rows inserted..");
            clearFields();
            editMode = false;
        }

    }

    private void updateLedgers() {
        // The credit entry's particulars always begin with "BY" and the upper-cased mode, even
        // when the mode is empty, and add the instrument number and date only when they are
        // present.
        StringBuilder bldr = new StringBuilder("BY " + acVoucher.getMode().toUpperCase());

        if (!acVoucher.getInstNo().isEmpty()) {
            bldr.append(" | INST. NO. : ").append(acVoucher.getInstNo());

        }
        if (!acVoucher.getInstDate().isEmpty()) {
            bldr.append(" | DT.: ").append(acVoucher.getInstDate());
        }

        // Both entries post the total amount, so the debit and the credit balance.
        new AcUpdater()
                .setId(acVoucher.getAcIdCr())
                .setRef(acVoucher.getRefType(), 0L)
                .setVoucher(19, acVoucher.getId(), acVoucher.getVoucherType(), acVoucher.getVoucherNo())
                .setLedger(ledger1.getId())
                .setDate(getSelectedDate())
                .setParticulars(bldr.toString())
                .setNote(getParticulars())
                .setCredit(getTotalAmount())
                .save();

        // The debit entry's particulars start with the payer's name and add the mode, instrument
        // number and date only when each is non-empty. Ledger "Party A", mode "cash" and no
        // instrument give "Party A | BY CASH".
        StringBuilder bldr2 = new StringBuilder(ledger1.getLedgerName());
        bldr2.append(acVoucher.getMode().isEmpty() ? "" : " | BY " + acVoucher.getMode().toUpperCase());
        bldr2.append(acVoucher.getInstNo().isEmpty() ? "" : " | INST. NO. : " + acVoucher.getInstNo());
        bldr2.append(acVoucher.getInstDate().isEmpty() ? "" : " | DT.: " + acVoucher.getInstDate());

        new AcUpdater()
                .setId(acVoucher.getAcIdDr())
                .setRef(acVoucher.getRefType(), 0L)
                .setVoucher(19, acVoucher.getId(), acVoucher.getVoucherType(), acVoucher.getVoucherNo())
                .setLedger(ledger2.getId())
                .setDate(getSelectedDate())
                .setParticulars(bldr2.toString())
                .setNote(getParticulars())
                .setDebit(getTotalAmount())
                .save();
    }

    /**
     * Starts false for new receipts; the id constructor sets it to true, and update clears it
     * again.
     */
    boolean editMode = false;
    String VOUCHER_TYPE = "RECEIPT";

}
