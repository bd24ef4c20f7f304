package com.peasx.desktop.utils.xtra;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Stands in for the maker's library: dates as dd-MM-yyyy. */
public class DateTimes {

    public String getStrDate(long millis) {
        return new SimpleDateFormat("dd-MM-yyyy").format(new Date(millis));
    }
}
