/*
 * Starts the program and builds a desktop frame whose Accounts menu opens the voucher forms and
 * the outstanding report as internal frames. main() creates the schema before any window loads
 * data, then builds the frame on the Swing event thread. Each menu item runs a Runnable; open()
 * puts a frame on the desktop, and edit() looks up a voucher by type and number before opening the
 * matching form on it.
 */
package px.accounts.v3ui;

import java.beans.PropertyVetoException;

import javax.swing.*;

import px.accounts.v3.db.acvoucher.loader.AcVoucherLoader;
import px.accounts.v3.db.ledger.LedgerLoader;
import px.accounts.v3.models.Ledger;
import px.accounts.v3.schema.SchemaCreator;
import px.accounts.v3ui.account.acref.rpt.Rpt__Outstanding_ByParty;
import px.accounts.v3ui.account.voucher.entr.Ac_Payment;
import px.accounts.v3ui.account.voucher.entr.Ac_Receipt;

/** The start: creates the schema when it is missing and opens the main window. */
public class MainWindow extends JFrame {

    JDesktopPane desktop = new JDesktopPane();
    JMenu menu = new JMenu("Accounts");

    public static void main(String[] args) throws Exception {
        SchemaCreator.create();
        SwingUtilities.invokeLater(() -> new MainWindow().setVisible(true));
    }

    MainWindow() {
        super("Accounts");
        setContentPane(desktop);
        addItem("New Payment", () -> open(new Ac_Payment()));
        addItem("Edit Payment", () -> edit("PAYMENT"));
        addItem("New Receipt", () -> open(new Ac_Receipt()));
        addItem("Edit Receipt", () -> edit("RECEIPT"));
        addItem("Outstanding by Party", () -> {
            // The choices are every ledger, shown by their names through Ledger.toString; Cancel
            // returns null, and then nothing opens.
            Object ledger = JOptionPane.showInputDialog(this, "Ledger", "Outstanding by Party", JOptionPane.QUESTION_MESSAGE,
                    null, new LedgerLoader().getLedgers(0).toArray(), null);
            if (ledger != null) {
                open(new Rpt__Outstanding_ByParty((Ledger) ledger));
            }
        });
        setJMenuBar(new JMenuBar());
        getJMenuBar().add(menu);
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setSize(1100, 720);
    }

    private void addItem(String name, Runnable action) {
        menu.add(new JMenuItem(name)).addActionListener(e -> action.run());
    }

    private void open(JInternalFrame frame) {
        desktop.add(frame);
        frame.setVisible(true);
        try {
            // setSelected can be vetoed, and the frame is then only brought to the front.
            frame.setSelected(true);
        } catch (PropertyVetoException e) {
            frame.toFront();
        }
    }

    private void edit(String voucherType) {
        String voucherNo = JOptionPane.showInputDialog(this, voucherType + " voucher number");
        // Cancel gives null, which becomes -1 so that neither branch below runs, and getId gives 0
        // for an unknown number. The typed number is trimmed, so " 12 " finds 12.
        long id = voucherNo == null ? -1 : new AcVoucherLoader().getId(voucherType, voucherNo.trim());
        if (id == 0) {
            JOptionPane.showMessageDialog(this, "There is no " + voucherType + " voucher number " + voucherNo.trim());
        } else if (id > 0) {
            // Any type other than PAYMENT opens a receipt form.
            open(voucherType.equals("PAYMENT") ? new Ac_Payment(id) : new Ac_Receipt(id));
        }
    }
}
