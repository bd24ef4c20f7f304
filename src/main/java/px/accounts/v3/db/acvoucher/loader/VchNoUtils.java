/*
 * Gives the next number for a voucher type as one more than its largest stored NUM; call
 * loadMaxNum first, or the result is 1.
 */
package px.accounts.v3.db.acvoucher.loader;

import px.accounts.v3.db.DbQuery;

public class VchNoUtils {

    long maxNum;

    public void loadMaxNum(String voucherType) {
        maxNum = DbQuery.getLong("SELECT COALESCE(MAX(NUM), 0) FROM AC_VOUCHER WHERE VOUCHER_TYPE = ?", voucherType);
    }

    public long getNextNum() {
        return maxNum + 1;
    }

    public String getVchNo() {
        return String.valueOf(getNextNum());
    }
}
