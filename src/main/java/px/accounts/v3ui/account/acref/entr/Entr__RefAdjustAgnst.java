/*
 * Lists the ledger's NEW REF entries with their amount and what is still pending, and lets the
 * user type an amount per row in the Adjust column. On Save it replaces the voucher's
 * REF_ADJUSTMENT rows for that ledger with the typed amounts, then closes.
 */
package px.accounts.v3ui.account.acref.entr;

import com.peasx.desktop.db2.query.AutoIncrement;
import com.peasx.desktop.utils.xtra.DateTimes;
import com.peasx.desktop.utils.xtra.Decimals;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.*;
import javax.swing.table.DefaultTableModel;

import px.accounts.v3.db.DbQuery;
import px.accounts.v3.db.account.AccountListL;
import px.accounts.v3.models.Accounts;

/** Adjusts a voucher against the ledger's NEW REF entries, an amount entered for each. */
public class Entr__RefAdjustAgnst extends JInternalFrame {

    long voucherId, ledgerId;
    /**
     * refs holds the listed entries in table row order, and save() pairs row r with refs.get(r).
     */
    ArrayList<Accounts> refs = new ArrayList<>();
    JTable table = new JTable(new DefaultTableModel(new Object[]{"Date", "Voucher Type", "Voucher No.", "Amount", "Pending", "Adjust"}, 0));

    public Entr__RefAdjustAgnst(long voucherId, long ledgerId) {
        super("Adjust Against Ref", true, true, true, true);
        this.voucherId = voucherId;
        this.ledgerId = ledgerId;
        for (Accounts acc : new AccountListL().getByLedger(ledgerId)) {
            if (acc.getRefType().equals("NEW REF")) {
                refs.add(acc);
                // Amount is the entry's balance without its sign; Pending subtracts what is
                // already adjusted against it, so 1180 with 580 adjusted shows 600.
                double amount = Math.abs(acc.getBalance());
                ((DefaultTableModel) table.getModel()).addRow(new Object[]{new DateTimes().getStrDate(acc.getLongdate()),
                    acc.getVoucherType(), acc.getVoucherNo(), Decimals.get2(amount), Decimals.get2(amount - acc.getRefPaidTotal()), ""});
            }
        }
        JButton btnSave = new JButton("Save");
        btnSave.addActionListener(e -> save());
        add(new JScrollPane(table));
        add(btnSave, BorderLayout.SOUTH);
        setSize(640, 300);
    }

    public void save() {
        if (table.isEditing()) {
            // Commits a cell that is still being edited; otherwise its typed amount would be
            // missing from the model.
            table.getCellEditor().stopCellEditing();
        }
        // The old rows are deleted first, so saving again replaces the amounts: adjusting 580 and
        // then 280 leaves only 280 against the entry.
        DbQuery.execute("DELETE FROM REF_ADJUSTMENT WHERE VOUCHER_ID = ? AND LEDGER_ID = ?", voucherId, ledgerId);
        for (int r = 0; r < refs.size(); r++) {
            String amount = table.getValueAt(r, ADJUST).toString().trim();
            // A blank cell adds no row; any other text must parse as a double, or parseDouble
            // throws NumberFormatException.
            if (!amount.isEmpty()) {
                DbQuery.execute("INSERT INTO REF_ADJUSTMENT (ID, VOUCHER_ID, LEDGER_ID, REF_ID, AMOUNT) VALUES (?, ?, ?, ?, ?)",
                        AutoIncrement.get().getId(), voucherId, ledgerId, refs.get(r).getId(), Double.parseDouble(amount));
            }
        }
        doDefaultCloseAction();
    }

    /**
     * Index of the Adjust column, the sixth in the table.
     */
    private static final int ADJUST = 5;
}
