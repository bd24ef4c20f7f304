package com.peasx.desktop.utils.xtra;

import java.text.DecimalFormat;

/** Stands in for the maker's library: amounts with two decimals. */
public class Decimals {

    public static String get2(double value) {
        return get2(value, false);
    }

    public static String get2(double value, boolean grouping) {
        return new DecimalFormat(grouping ? "#,##0.00" : "0.00").format(value);
    }
}
