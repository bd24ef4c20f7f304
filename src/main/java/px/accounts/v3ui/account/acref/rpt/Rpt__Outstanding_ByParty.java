/*
 * Shows one party's outstanding entries in a read-only table of twelve columns. Loading, printing
 * and export are handed to Utils__Outstanding_ByParty, which receives this frame and the ledger
 * id.
 */
package px.accounts.v3ui.account.acref.rpt;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import px.accounts.v3.models.Ledger;
import px.accounts.v3ui.account.acref.utils.Utils__Outstanding_ByParty;

/** The outstanding entries of one party, filled by Utils__Outstanding_ByParty. */
public class Rpt__Outstanding_ByParty extends JInternalFrame {

    public JTable table = new JTable(new DefaultTableModel(new Object[]{"Sl. No.", "Date", "Voucher Type", "Voucher No.", "Amount",
        "Adjusted", "On Account", "Pending", "Due Date", "Days", "Ref Type", "Ref Id"}, 0));
    /**
     * table and utils are public; the test reads the table and calls utils.exportXL with a file.
     */
    public Utils__Outstanding_ByParty utils;

    public Rpt__Outstanding_ByParty(Ledger ledger) {
        super("Outstanding: " + ledger.getLedgerName(), true, true, true, true);
        // A null editor for Object stops editing in every cell, since DefaultTableModel reports
        // Object for each column.
        table.setDefaultEditor(Object.class, null);
        utils = new Utils__Outstanding_ByParty(this, ledger.getId());
        // The table is set up before loadAll fills it.
        utils.setupTable(table);
        utils.loadAll();

        JButton btnPrint = new JButton("Print");
        JButton btnExport = new JButton("Export");
        btnPrint.addActionListener(e -> utils.showPrint());
        btnExport.addActionListener(e -> utils.exportXL());
        JPanel buttons = new JPanel();
        buttons.add(btnPrint);
        buttons.add(btnExport);
        add(new JScrollPane(table));
        add(buttons, BorderLayout.SOUTH);
        setSize(900, 400);
    }
}
