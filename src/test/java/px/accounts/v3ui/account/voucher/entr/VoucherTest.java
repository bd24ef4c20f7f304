/*
 * Drives the payment and receipt forms as a user would, by setting ledgers and amounts and calling
 * save(). It then checks through SQL the LEDGER_ACCOUNT rows, the ref adjustment screen and the
 * outstanding report. The schema is created once for the class, and posted() reads rows of the
 * newest voucher through lastId(), so each check refers to the voucher saved just before it.
 */
package px.accounts.v3ui.account.voucher.entr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;

import javax.swing.*;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.BeforeClass;
import org.junit.Test;

import px.accounts.v3.db.DbQuery;
import px.accounts.v3.db.ledger.LedgerLoader;
import px.accounts.v3.schema.SchemaCreator;
import px.accounts.v3ui.account.acref.entr.Entr__RefAdjustAgnst;
import px.accounts.v3ui.account.acref.rpt.Rpt__Outstanding_ByParty;

public class VoucherTest {

    JDesktopPane desktop = new JDesktopPane();

    @BeforeClass
    public static void createSchema() throws Exception {
        SchemaCreator.create();
    }

    <T extends VoucherEntry> T save(T form, long ledger1, long ledger2, String amount, String refType) {
        // Adding the form to desktop lets the test find, through desktop.getAllFrames(), the
        // frames present there after saving.
        desktop.add(form);
        // A ledger of 0 leaves ledger1 null to produce the "Select both ledgers" message.
        form.ledger1 = ledger1 == 0 ? null : new LedgerLoader().getLedger(ledger1);
        form.ledger2 = new LedgerLoader().getLedger(ledger2);
        form.getTfAmount().setText(amount);
        // The tax is always 180, so each posted total is amount + 180: 1000 gives 1180 and 400
        // gives 580.
        form.getTfTaxAmount().setText("180");
        form.cbRefType.setSelectedItem(refType);
        form.save();
        return form;
    }

    long lastId() {
        return DbQuery.getLong("SELECT MAX(ID) FROM AC_VOUCHER");
    }

    double posted(String column, long ledgerId) {
        // getLong reads the amount as a long, so posted() returns whole units only.
        return DbQuery.getLong("SELECT " + column + " FROM LEDGER_ACCOUNT WHERE VOUCHER_ID = ? AND LEDGER_ID = ?", lastId(), ledgerId);
    }

    void adjustAgainstRef(long paymentId, String amount) {
        // Saves the second payment again as AGAINST REF with 400, which puts 580 on the credit
        // side of ledger 2.
        Ac_Payment edit = save(new Ac_Payment(paymentId), 5, 2, "400", "AGAINST REF");
        assertEquals(580, posted("CREDIT", 2), 0);
        // The edit rewrites the voucher's two entries rather than adding more.
        assertEquals(2, DbQuery.getLong("SELECT COUNT(*) FROM LEDGER_ACCOUNT WHERE VOUCHER_ID = ?", paymentId));
        // After saving an AGAINST REF payment the form is closed, and the first frame on the
        // desktop is expected to be the adjustment screen.
        assertTrue(edit.isClosed());
        Entr__RefAdjustAgnst adjust = (Entr__RefAdjustAgnst) desktop.getAllFrames()[0];
        ((JTable) ((JScrollPane) adjust.getContentPane().getComponent(0)).getViewport().getView()).setValueAt(amount, 0, 5);
        adjust.save();
    }

    JTable outstanding(int rows, String pending) throws Exception {
        Rpt__Outstanding_ByParty screen = new Rpt__Outstanding_ByParty(new LedgerLoader().getLedger(5));
        // Waits up to 100 × 50 ms for the report to reach the expected row count.
        for (int i = 0; i < 100 && screen.table.getRowCount() != rows; i++) {
            Thread.sleep(50);
        }
        assertEquals(pending, screen.table.getModel().getValueAt(0, 7));
        File file = File.createTempFile("outstanding", ".xls");
        screen.utils.exportXL(file);
        // getLastRowNum is zero-based, so a value of rows means the sheet holds rows + 1 rows.
        assertEquals(rows, new HSSFWorkbook(new FileInputStream(file)).getSheetAt(0).getLastRowNum());
        return screen.table;
    }

    @Test
    public void paymentsAdjustedAgainstRefLeaveItPendingInOutstanding() throws Exception {
        assertEquals("Enter the amount", save(new Ac_Payment(), 5, 1, "", "NEW REF").getLMessage().getText());
        assertEquals("Select both ledgers from the list", save(new Ac_Payment(), 0, 1, "9", "NEW REF").getLMessage().getText());
        // Neither failed save posted anything for ledger 5.
        assertEquals(0, DbQuery.getLong("SELECT COUNT(*) FROM LEDGER_ACCOUNT WHERE LEDGER_ID = 5"));

        Ac_Payment payment = save(new Ac_Payment(), 5, 1, "1000", "NEW REF");
        assertEquals(1180, posted("DEBIT", 5), 0);
        assertEquals(1180, posted("CREDIT", 1), 0);
        // After saving, the first frame's title carries PAYMENT and the NUM stored for the saved
        // voucher, and the form's amount is cleared.
        assertEquals("PAYMENT " + DbQuery.getLong("SELECT NUM FROM AC_VOUCHER WHERE ID = ?", lastId()), desktop.getAllFrames()[0].getTitle());
        assertEquals("", payment.getTfAmount().getText());
        save(new Ac_Payment(), 5, 1, "400", "NEW REF");
        long second = lastId();
        assertEquals("City Suppliers", new Ac_Payment(second).getTfLedger1().getText());

        adjustAgainstRef(second, "580");
        // 1180 less the 580 adjusted leaves 600 pending.
        outstanding(1, "600.00 Dr");
        adjustAgainstRef(second, "280");
        save(new Ac_Receipt(), 5, 1, "250", "ON ACCOUNT");
        // The second adjustment of 280 replaced the 580, so 1180 - 280 leaves 900 pending.
        JTable table = outstanding(3, "900.00 Dr");
        assertEquals("300.00 Cr", table.getModel().getValueAt(1, 6));
        assertEquals("430.00 Dr", table.getModel().getValueAt(2, 6));
    }

    @Test
    public void receiptPostsTheTotalOnBothSidesAndStaysOpenAfterEdit() {
        save(new Ac_Receipt(), 4, 2, "1000", "NEW REF");
        assertEquals(1180, posted("CREDIT", 4), 0);
        assertEquals(1180, posted("DEBIT", 2), 0);

        Ac_Receipt edit = new Ac_Receipt(lastId());
        assertEquals("Bank", edit.getTfLedger2().getText());
        // The edit posts 300 + 180 = 480 to ledger 1 and keeps two entries for the voucher.
        save(edit, 4, 1, "300", "NEW REF");
        assertEquals(480, posted("DEBIT", 1), 0);
        assertEquals(2, DbQuery.getLong("SELECT COUNT(*) FROM LEDGER_ACCOUNT WHERE VOUCHER_ID = ?", lastId()));
        assertEquals("", edit.getTfLedger1().getText());
        // Unlike the payment edit, the receipt form is cleared but stays open after saving.
        assertTrue(!edit.isClosed());
        desktop.remove(edit);
        // Saving again after removal from the desktop still posts 50 + 180 = 230 to ledger 4.
        save(edit, 4, 2, "50", "NEW REF");
        assertEquals(230, posted("CREDIT", 4), 0);
    }
}
