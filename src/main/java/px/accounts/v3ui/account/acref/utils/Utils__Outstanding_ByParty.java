/*
 * Lists a party ledger's open references in a Swing table and lets the user print them or export
 * them to a spreadsheet. loadAll fetches the ledger's account rows on a background thread. Then,
 * on the event thread, it keeps only rows whose amount is not fully settled and turns each into a
 * table row with pending or on-account figures. setupTable must be called before the load
 * finishes, because the done step writes through the table model and style that setupTable stores.
 */
package px.accounts.v3ui.account.acref.utils;

import com.peasx.desktop.utils.xtra.DateTimes;
import com.peasx.desktop.utils.xtra.Decimals;

import java.awt.print.PrinterException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

import px.accounts.v3.db.account.AccountListL;
import px.accounts.v3.models.Accounts;

import uistyle.table.style.TableStyle;

public class Utils__Outstanding_ByParty {

    /**
     * Ledger whose account rows are loaded; it is fixed at construction.
     */
    long ledgerId;

    public Utils__Outstanding_ByParty(JInternalFrame frame, long ledgerId) {
        this.frame = frame;
        this.ledgerId = ledgerId;
    }

    public void loadAll() {
        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                // This runs off the event thread; acList is replaced here and is read only in
                // done(), which runs on the event thread after this returns.
                acList = new AccountListL().getByLedger(ledgerId);
                return null;
            }

            @Override
            protected void done() {
                createFilteredList();
                setTableItem();
            }
        };

        task.execute();
    }

    public void showPrint() {
        try {
            table.print(JTable.PrintMode.FIT_WIDTH);
        } catch (PrinterException e) {
            JOptionPane.showMessageDialog(frame, "Could not print: " + e.getMessage());
        }
    }

    public void exportXL() {
        JFileChooser chooser = new JFileChooser();
        chooser.setSelectedFile(new File("outstanding.xls"));
        if (chooser.showSaveDialog(frame) == JFileChooser.APPROVE_OPTION) {
            try {
                exportXL(chooser.getSelectedFile());
            } catch (IOException e) {
                JOptionPane.showMessageDialog(frame, "Could not export: " + e.getMessage());
            }
        }
    }

    /** Writes the rows shown, under the column names, to an Excel sheet. */
    public void exportXL(File file) throws IOException {
        // Both the workbook and the stream are closed by try-with-resources even if writing fails;
        // HSSF produces the binary .xls format named by the default file.
        try (HSSFWorkbook book = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(file)) {
            Sheet sheet = book.createSheet("Outstanding");
            // r starts at -1, so sheet row 0 holds the column names and table row r lands on sheet
            // row r + 1. Every value is written as text through String.valueOf.
            for (int r = -1; r < table.getRowCount(); r++) {
                Row row = sheet.createRow(r + 1);
                for (int c = 0; c < table.getColumnCount(); c++) {
                    row.createCell(c).setCellValue(r < 0 ? table.getColumnName(c) : String.valueOf(table.getValueAt(r, c)));
                }
            }
            book.write(out);
        }
    }

    private void createFilteredList() {

        filteredList = new ArrayList<>();

        for (Accounts acc : acList) {

            // NEW REF rows stay while debit plus credit differs from the paid total; other rows
            // stay while it differs from the adjusted total. For example, debit 1000, credit 0 and
            // 400 paid leave 600, so the row is kept; 1000 paid would drop it.
            if (acc.getRefType().equals("NEW REF")) {

                if ((acc.getDebit() + acc.getCredit()) - acc.getRefPaidTotal() != 0) {
                    filteredList.add(acc);
                }

            } else {
                if ((acc.getCredit() + acc.getDebit()) - acc.getRefAdjstTotal() != 0) {
                    filteredList.add(acc);
                }
            }
        }
    }

    private void setTableItem() {

        tStyle.clearRows();
        for (Accounts acc : filteredList) {
            String _pending = "";
            String _onAcc = "";
            String _dueDat = "";
            String _day = "";
            if (acc.getRefType().equals("NEW REF")) {

                // Pending is the absolute balance less the paid total, tagged Cr when the balance
                // is negative. A balance of -1000 with 400 paid gives 600 shown with Cr.
                double balance = acc.getBalance() < 0 ? acc.getBalance() * -1 : acc.getBalance();
                double pending = balance - acc.getRefPaidTotal();
                _pending = acc.getBalance() < 0 ? Decimals.get2(pending) + " Cr" : Decimals.get2(pending) + " Dr";
                _onAcc = "";
                if (acc.getRefDueDate() > 0) {
                    _dueDat = dTime.getStrDate(acc.getRefDueDate());
                    // Whole days until the due date, found by integer division of milliseconds by
                    // 86,400,000, which truncates toward zero. Due 36 hours ahead gives 1, overdue
                    // by 36 hours gives -1, and anything under a day either way gives 0.
                    long days = (acc.getRefDueDate() - System.currentTimeMillis()) / (1000 * 60 * 60 * 24);
                    _day = days + "";

                }

            } else {
                // onAcc is the adjusted total minus the balance. A balance of -500 with 200
                // adjusted gives 700, tagged Dr; a negative result is shown as its absolute value
                // with Cr.
                double onAcc = acc.getRefAdjstTotal() + (acc.getBalance() * -1);
                _onAcc = onAcc < 0 ? Decimals.get2(onAcc * -1) + " Cr" : Decimals.get2(onAcc) + " Dr";

            }
            // Row values follow the column constants below, from SL_NO to REF_TYPE; the ADJUSTED
            // column is filled with zero for every row.
            tModel.addRow(new Object[]{
                String.valueOf(acc.getSlNo()),
                dTime.getStrDate(acc.getLongdate()),
                acc.getVoucherType(),
                acc.getVoucherNo(),
                acc.getBalance() < 0 ? Decimals.get2(acc.getBalance() * -1) + " Cr" : Decimals.get2(acc.getBalance()) + " Dr",
                Decimals.get2(0d, false),
                _onAcc,
                _pending,
                _dueDat,
                _day,
                acc.getRefType()

            });
        }
    }

    /**
     * Stores the table, its model and a TableStyle for setTableItem to use. It hides the
     * serial-number and REF_ID columns and right-aligns the amount, date and day columns.
     */
    public void setupTable(JTable table) {
        this.table = table;
        this.tModel = (DefaultTableModel) table.getModel();
        tStyle = new TableStyle(table);
        tStyle.HideColumn(SL_NO);
        tStyle.HideColumn(REF_ID);
        tStyle.cellAlignRight(VCH_AMOUNT);
        tStyle.cellAlignRight(ADJUSTED);
        tStyle.cellAlignRight(ON_AC);
        tStyle.cellAlignRight(PENDING);
        tStyle.cellAlignRight(DUE_DATE);
        tStyle.cellAlignRight(DAYS);

        tStyle.autoResize();
    }

    ArrayList<Accounts> acList = new ArrayList<>();
    ArrayList<Accounts> filteredList = new ArrayList<>();

    DateTimes dTime = new DateTimes();

    /**
     * Column indices in the table model, in the same order that setTableItem adds row values.
     */
    private static final int SL_NO = 0;
    private static final int VCH_DATE = 1;
    private static final int VCH_TYPE = 2;
    private static final int VCH_NO = 3;
    private static final int VCH_AMOUNT = 4;
    private static final int ADJUSTED = 5;
    private static final int ON_AC = 6;
    private static final int PENDING = 7;
    private static final int DUE_DATE = 8;
    private static final int DAYS = 9;
    private static final int REF_TYPE = 10;
    private static final int REF_ID = 11;
    DefaultTableModel tModel;
    TableStyle tStyle;
    JTable table;

    JInternalFrame frame;
}
