/*
 * Lays out the form shared by the payment and receipt screens and leaves loading, labels, data,
 * editing and saving to subclasses through five abstract methods. The no-argument constructor
 * builds the grid, wires the running total and sets today's date. It then calls loadLedgers,
 * setLabels and setData, setting the title from the headline before setData; the id constructor
 * does all that and then calls loadToEdit. Subclasses read the widgets through the getters and
 * check them with savable(), which also copies ref type, mode and instrument into acVoucher. They
 * can reset the form with clearFields or preview acVoucher with showPrintPreview.
 */
package px.accounts.v3ui.account.voucher.entr;

import com.peasx.desktop.utils.xtra.DateTimes;
import com.peasx.desktop.utils.xtra.Decimals;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import javax.swing.*;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import px.accounts.v3.models.AcVoucher;
import px.accounts.v3.models.Ledger;
import px.accounts.v3ui.account.voucher.utils.UIAction__LedgerLoader;

import uiAction.win.WindowOpener;

/** The voucher form of Ac_Payment and Ac_Receipt. */
public abstract class VoucherEntry extends JInternalFrame {

    /**
     * These labels start empty and get their text through the getters; lMessage shows the message
     * from savable().
     */
    JLabel lHeadline = new JLabel(), lVoucherNo = new JLabel(), lLedger1 = new JLabel(), lLedger2 = new JLabel(), lMessage = new JLabel();
    /**
     * The group fields take no focus; UIAction__LedgerLoader.pick writes the chosen ledger's group
     * into them.
     */
    JTextField tfLedger1 = new JTextField(), tfLedgerGroup1 = new JTextField(), tfLedger2 = new JTextField(), tfLedgerGroup2 = new JTextField();
    /**
     * The total field takes no focus; the document listener below rewrites it whenever amount or
     * tax changes.
     */
    JTextField tfAmount = new JTextField(), tfTaxAmount = new JTextField(), tfTotalAmount = new JTextField();
    JTextField tfInstNo = new JTextField(), tfInstDate = new JTextField(), tfNote = new JTextField();
    /**
     * clearFields selects index 0 in both boxes, so NEW REF and CASH are the starting choices.
     */
    JComboBox<String> cbRefType = new JComboBox<>(new String[]{"NEW REF", "AGAINST REF", "ON ACCOUNT"});
    JComboBox<String> cbMode = new JComboBox<>(new String[]{"CASH", "CHEQUE"});
    /**
     * Holds the voucher date as dd-MM-yyyy text, which getSelectedDate parses.
     */
    DateField dtPicker = new DateField();
    /**
     * UIAction__LedgerLoader replaces this table's model with its ledger list.
     */
    JTable table = new JTable();

    /**
     * acVoucher is public and is replaced by setAcVoucher and by clearFields, so a reference kept
     * elsewhere can go stale.
     */
    public AcVoucher acVoucher = new AcVoucher();
    /**
     * Typing a name alone leaves these null; only picking from the list or assigning them directly
     * sets them, and savable() refuses to pass while either is null.
     */
    public Ledger ledger1, ledger2;
    public UIAction__LedgerLoader uiLedgerLoader;

    /**
     * A hook that copies one part of a loaded voucher into the form; the three below each write a
     * different part, and callers choose which ones to apply.
     */
    public interface Detail {
        void setData(AcVoucher v);
    }

    public Detail refDetail = v -> cbRefType.setSelectedItem(v.getRefType());
    /**
     * The tax is shown with two decimals through Decimals.get2.
     */
    public Detail taxDetail = v -> tfTaxAmount.setText(Decimals.get2(v.getTaxAmount()));
    public Detail instDetail = v -> {
        cbMode.setSelectedItem(v.getMode());
        tfInstNo.setText(v.getInstNo());
        tfInstDate.setText(v.getInstDate());
    };

    public VoucherEntry() {
        super("", true, true, true, true);
        JButton btnSave = new JButton("Save");
        btnSave.addActionListener(e -> save());
        // Zero rows with four columns adds rows as needed, each holding label, field, label,
        // field.
        JPanel form = new JPanel(new GridLayout(0, 4, 4, 4));
        for (Object c : new Object[]{lLedger1, tfLedger1, "Group", tfLedgerGroup1, lLedger2, tfLedger2, "Group", tfLedgerGroup2,
            "Amount", tfAmount, "Tax", tfTaxAmount, "Total", tfTotalAmount, "Ref Type", cbRefType, "Mode", cbMode,
            "Inst. No.", tfInstNo, "Inst. Date", tfInstDate, "Date (dd-MM-yyyy)", dtPicker, "Note", tfNote, lVoucherNo, btnSave}) {
            // Strings in the list become labels, and everything else is added as the component it
            // is.
            form.add(c instanceof String ? new JLabel((String) c) : (Component) c);
        }
        for (JTextField tf : new JTextField[]{tfLedgerGroup1, tfLedgerGroup2, tfTotalAmount}) {
            tf.setFocusable(false);
        }
        // Enter moves focus on to the next component; dtPicker is included because DateField is a
        // JTextField.
        for (JTextField tf : new JTextField[]{tfAmount, tfTaxAmount, tfInstNo, tfInstDate, dtPicker, tfNote}) {
            tf.addActionListener(e -> tf.transferFocus());
        }
        // Insert and remove both call changedUpdate, so every edit recomputes the total; text that
        // does not parse counts as 0, so amount 1000 with tax "x" gives 1000.
        DocumentListener total = new DocumentListener() {
            public void insertUpdate(DocumentEvent e) { changedUpdate(e); }
            public void removeUpdate(DocumentEvent e) { changedUpdate(e); }
            public void changedUpdate(DocumentEvent e) { tfTotalAmount.setText(Decimals.get2(getAmount() + getTaxAmount())); }
        };
        tfAmount.getDocument().addDocumentListener(total);
        tfTaxAmount.getDocument().addDocumentListener(total);
        // Today is set here, before the subclass hooks run.
        dtPicker.setDateInMillis(System.currentTimeMillis());

        add(lHeadline, BorderLayout.NORTH);
        add(form, BorderLayout.WEST);
        add(new JScrollPane(table));
        add(lMessage, BorderLayout.SOUTH);
        setSize(900, 420);

        // These overrides run inside this superclass constructor, before the subclass's own field
        // initializers and constructor body, so the subclass's fields still hold default values at
        // this point.
        loadLedgers();
        setLabels();
        // Reads the headline only after setLabels has had the chance to set it.
        setTitle(lHeadline.getText());
        setData();
    }

    public VoucherEntry(long id) {
        this();
        // Runs after the whole form, the ledger lists and the labels are in place.
        loadToEdit(id);
    }

    public abstract void loadLedgers();

    public abstract void setLabels();

    public abstract void setData();

    public abstract void loadToEdit(long id);

    public abstract void save();

    public void setAcVoucher(AcVoucher acVoucher) {
        this.acVoucher = acVoucher;
    }

    /** Checks the form; when it can be saved, puts the ref type, mode and instrument in acVoucher. */
    public boolean savable() {
        // The checks run in order and report only the first failure: with both ledgers set and an
        // empty amount, the amount parses to 0 and the message is "Enter the amount".
        String message = ledger1 == null || ledger2 == null ? "Select both ledgers from the list"
                : getAmount() <= 0 ? "Enter the amount" : getSelectedDate() < 0 ? "Enter the date as dd-MM-yyyy" : "";
        lMessage.setText(message);
        // These copies run even when the check fails, so acVoucher changes on every call.
        acVoucher.setRefType((String) cbRefType.getSelectedItem());
        acVoucher.setMode((String) cbMode.getSelectedItem());
        acVoucher.setInstNo(tfInstNo.getText().trim());
        acVoucher.setInstDate(tfInstDate.getText().trim());
        return message.isEmpty();
    }

    /** The voucher date in milliseconds, or -1 when the field holds no date. */
    public long getSelectedDate() {
        try {
            // SimpleDateFormat is lenient by default, so an out-of-range day or month rolls over
            // rather than failing. A date before 1970 gives negative milliseconds, which savable()
            // treats as no date.
            return dtPicker.format.parse(dtPicker.getText().trim()).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    public double getAmount() { return number(tfAmount); }
    public double getTaxAmount() { return number(tfTaxAmount); }
    public double getTotalAmount() { return number(tfTotalAmount); }
    public String getParticulars() { return tfNote.getText().trim(); }

    /**
     * Blank or non-numeric text gives 0 instead of an exception.
     */
    private double number(JTextField tf) {
        try {
            return Double.parseDouble(tf.getText().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Builds the preview from acVoucher rather than from the form fields, so acVoucher must
     * already hold the voucher to show; the HTML label puts one item on each line.
     */
    public void showPrintPreview() {
        AcVoucher v = acVoucher;
        JInternalFrame preview = new JInternalFrame(v.getVoucherType() + " " + v.getVoucherNo(), true, true);
        preview.add(new JLabel("<html>" + new DateTimes().getStrDate(v.getLogdate()) + "<br>Dr: " + v.getDrLedgerName()
                + "<br>Cr: " + v.getCrLedgerName() + "<br>Amount: " + Decimals.get2(v.getAmount()) + " + Tax: " + Decimals.get2(v.getTaxAmount())
                + " = " + Decimals.get2(v.getTotalAmount()) + "<br>" + v.getRefType() + " | BY " + v.getMode() + " " + v.getInstNo()
                + " " + v.getInstDate() + "<br>" + v.getParticulars()));
        preview.setSize(420, 200);
        new WindowOpener(this).OpenDown(preview);
    }

    /**
     * The total is not in the list, but clearing amount and tax fires the listener, which rewrites
     * the total from 0 + 0; the date keeps its value.
     */
    public void clearFields() {
        acVoucher = new AcVoucher();
        ledger1 = null;
        ledger2 = null;
        for (JTextField tf : new JTextField[]{tfLedger1, tfLedgerGroup1, tfLedger2, tfLedgerGroup2, tfAmount, tfTaxAmount, tfInstNo, tfInstDate, tfNote}) {
            tf.setText("");
        }
        cbRefType.setSelectedIndex(0);
        cbMode.setSelectedIndex(0);
        lVoucherNo.setText("");
    }

    public JLabel getLHeadline() { return lHeadline; }
    public JLabel getLVoucherNo() { return lVoucherNo; }
    public JLabel getLLedger1() { return lLedger1; }
    public JLabel getLLedger2() { return lLedger2; }
    public JLabel getLMessage() { return lMessage; }
    public JTextField getTfLedger1() { return tfLedger1; }
    public JTextField getTfLedgerGroup1() { return tfLedgerGroup1; }
    public JTextField getTfLedger2() { return tfLedger2; }
    public JTextField getTfLedgerGroup2() { return tfLedgerGroup2; }
    public JTextField getTfAmount() { return tfAmount; }
    public JTextField getTfTaxAmount() { return tfTaxAmount; }
    public JTextField getTfTotalAmount() { return tfTotalAmount; }
    public JTextField getTfNote() { return tfNote; }
    public DateField getDtPicker() { return dtPicker; }
    public JTable getTable() { return table; }

    /**
     * format is package-private so that getSelectedDate can parse with the same pattern used for
     * display.
     */
    public static class DateField extends JTextField {

        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");

        /**
         * DateFormat.format(Object) accepts a Number as milliseconds, so the long is boxed and
         * formatted.
         */
        public void setDateInMillis(long millis) {
            setText(format.format(millis));
        }
    }
}
