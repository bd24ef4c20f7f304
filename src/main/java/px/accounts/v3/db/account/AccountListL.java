package px.accounts.v3.db.account;

import java.util.ArrayList;

import px.accounts.v3.db.DbQuery;
import px.accounts.v3.models.Accounts;

public class AccountListL {

    /**
     * The ledger's active entries by date. refPaidTotal is what was adjusted against the entry,
     * refAdjstTotal what the entry's voucher adjusted for this ledger.
     */
    public ArrayList<Accounts> getByLedger(long ledgerId) {
        return DbQuery.list(Accounts.class, "SELECT LA.*, LA.DEBIT - LA.CREDIT AS BALANCE, "
                + " ROW_NUMBER() OVER (ORDER BY LA.LONGDATE, LA.ID) AS SL_NO, "
                + " (SELECT COALESCE(SUM(R.AMOUNT), 0) FROM REF_ADJUSTMENT R WHERE R.REF_ID = LA.ID) AS REF_PAID_TOTAL, "
                + " (SELECT COALESCE(SUM(R.AMOUNT), 0) FROM REF_ADJUSTMENT R "
                + "   WHERE R.VOUCHER_ID = LA.VOUCHER_ID AND R.LEDGER_ID = LA.LEDGER_ID) AS REF_ADJST_TOTAL "
                + " FROM LEDGER_ACCOUNT LA WHERE LA.LEDGER_ID = ? AND LA.IS_ACTIVE = 'Y' "
                + " ORDER BY LA.LONGDATE, LA.ID", ledgerId);
    }
}
