/*
 * Drives the ledger list under a voucher form. The constructor puts its own model on the table;
 * then setSearchFields, setLedgers, setTFActions and setTableAction are called. Those last two add
 * listeners to the fields and the table, so both fields must already be set. Focus or typing in
 * either ledger field refilters that field's ledger list into the table, and Enter or a
 * double-click on a row writes the chosen ledger and its group into the form and its ledger1 or
 * ledger2.
 */
package px.accounts.v3ui.account.voucher.utils;

import java.awt.event.*;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import px.accounts.v3.db.ledger.LedgerLoader;
import px.accounts.v3.models.Ledger;
import px.accounts.v3ui.account.voucher.entr.VoucherEntry;

/** The ledger list of a voucher form; it follows the ledger field being typed in, and fills it. */
public class UIAction__LedgerLoader {

    VoucherEntry voucher;
    JTable table;
    /**
     * active is the ledger field that last gained focus; it decides which list filter() uses and
     * which ledger pick() sets, and it is null until a field gains focus.
     */
    JTextField tf1, tf2, active;
    /**
     * shown mirrors the model's rows index for index, so pick() can turn a selected row back into
     * its Ledger.
     */
    List<Ledger> ledgers1, ledgers2, shown = new ArrayList<>();
    DefaultTableModel model = new DefaultTableModel(new Object[]{"Ledger", "Group"}, 0);

    public UIAction__LedgerLoader(VoucherEntry voucher, JTable table) {
        this.voucher = voucher;
        this.table = table;
        table.setModel(model);
        // The null editor makes every cell read-only, since DefaultTableModel reports Object for
        // each column.
        table.setDefaultEditor(Object.class, null);
    }

    public void setSearchFields(JTextField tf1, JTextField tf2) {
        this.tf1 = tf1;
        this.tf2 = tf2;
    }

    /**
     * A type of 0 loads every ledger, as LedgerLoader.getLedgers handles it.
     */
    public void setLedgers(int type1, int type2) {
        ledgers1 = new LedgerLoader().getLedgers(type1);
        ledgers2 = new LedgerLoader().getLedgers(type2);
    }

    public void setTFActions() {
        for (JTextField tf : new JTextField[]{tf1, tf2}) {
            tf.addActionListener(e -> tf.transferFocus());
            tf.addFocusListener(new FocusAdapter() {
                @Override
                public void focusGained(FocusEvent e) {
                    active = tf;
                    filter();
                }
            });
            tf.addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent e) {
                    // Down arrow moves into the list and selects its first row, but only when
                    // there are rows, since selecting row 0 of an empty table throws
                    // IllegalArgumentException.
                    if (e.getKeyCode() == KeyEvent.VK_DOWN && !shown.isEmpty()) {
                        table.requestFocusInWindow();
                        table.setRowSelectionInterval(0, 0);
                    }
                }

                @Override
                public void keyReleased(KeyEvent e) {
                    filter();
                }
            });
        }
    }

    public void setTableAction() {
        table.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    // Consuming Enter keeps the table's own Enter binding, which moves the
                    // selection down, from running after the pick.
                    e.consume();
                    pick();
                }
            }
        });
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // A double click picks the row under the current selection.
                if (e.getClickCount() == 2) {
                    pick();
                }
            }
        });
    }

    private void filter() {
        // The list is rebuilt from scratch with a case-insensitive substring match, so empty text
        // shows every ledger and "an" finds "Bank".
        model.setRowCount(0);
        shown.clear();
        for (Ledger ledger : active == tf1 ? ledgers1 : ledgers2) {
            if (ledger.getLedgerName().toLowerCase().contains(active.getText().trim().toLowerCase())) {
                shown.add(ledger);
                model.addRow(new Object[]{ledger.getLedgerName(), ledger.getGroupName()});
            }
        }
    }

    private void pick() {
        int row = table.getSelectedRow();
        // With no selected row (-1) or no active field, nothing happens.
        if (row >= 0 && active != null) {
            // The row index is used directly in shown because no row sorter is set on this table
            // here, so view rows equal model rows.
            Ledger ledger = shown.get(row);
            active.setText(ledger.getLedgerName());
            if (active == tf1) {
                voucher.ledger1 = ledger;
                voucher.getTfLedgerGroup1().setText(ledger.getGroupName());
            } else {
                voucher.ledger2 = ledger;
                voucher.getTfLedgerGroup2().setText(ledger.getGroupName());
            }
            active.transferFocus();
        }
    }
}
