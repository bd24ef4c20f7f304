package px.accounts.v3.db.acvoucher.loader;

import px.accounts.v3.db.DbQuery;
import px.accounts.v3.models.AcVoucher;

public class AcVoucherLoader {

    public AcVoucher getAccountVoucher(long id) {
        return DbQuery.list(AcVoucher.class, "SELECT * FROM AC_VOUCHER WHERE ID = ?", id).get(0);
    }

    /** The id of the voucher of that type and number, or 0 when there is none. */
    public long getId(String voucherType, String voucherNo) {
        return DbQuery.getLong("SELECT ID FROM AC_VOUCHER WHERE VOUCHER_TYPE = ? AND VOUCHER_NO = ?", voucherType, voucherNo);
    }
}
