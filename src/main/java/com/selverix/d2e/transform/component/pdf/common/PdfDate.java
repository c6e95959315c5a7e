package com.selverix.d2e.transform.component.pdf.common;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * A PDF date string (ISO 32000-1, 7.9.4): (D:YYYYMMDDHHmmSSOHH'mm').
 */
public class PdfDate extends PdfString {

    private final Calendar m_calendar;

    /**
     * Creates the date of now in the local time zone.
     */
    public PdfDate() {
        this(Calendar.getInstance());
    }

    public PdfDate(Date date) {
        this(toCalendar(date));
    }

    public PdfDate(Calendar calendar) {
        // The PDF string is fixed here. The calendar is kept by reference, so later changes to it
        // affect toXmpString but not the written string.
        super(toPdfDate(calendar));
        m_calendar = calendar;
    }

    private static Calendar toCalendar(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c;
    }

    /**
     * Pads on the left with zeros up to width w and never cuts, e.g. pad(7, 2) is "07" and
     * pad(12345, 4) is "12345".
     */
    private static String pad(int v, int w) {
        String s = Integer.toString(v);
        while (s.length() < w) {
            s = "0" + s;
        }
        return s;
    }

    private static int offsetMinutes(Calendar c) {
        TimeZone tz = c.getTimeZone();
        // The offset is taken at this calendar's instant, so daylight saving counts, e.g. 5400000
        // ms gives 90 minutes.
        return tz.getOffset(c.getTimeInMillis()) / 60000;
    }

    static String toPdfDate(Calendar c) {
        StringBuilder sb = new StringBuilder("D:");
        // Calendar.MONTH counts from zero, hence the +1.
        sb.append(pad(c.get(Calendar.YEAR), 4)).append(pad(c.get(Calendar.MONTH) + 1, 2))
                .append(pad(c.get(Calendar.DAY_OF_MONTH), 2)).append(pad(c.get(Calendar.HOUR_OF_DAY), 2))
                .append(pad(c.get(Calendar.MINUTE), 2)).append(pad(c.get(Calendar.SECOND), 2));
        int off = offsetMinutes(c);
        if (off == 0) {
            sb.append('Z');
        } else {
            // A zero offset is written as Z. Otherwise 90 minutes gives +01'30' and -330 gives
            // -05'30'.
            sb.append(off > 0 ? '+' : '-');
            off = Math.abs(off);
            sb.append(pad(off / 60, 2)).append('\'').append(pad(off % 60, 2)).append('\'');
        }
        return sb.toString();
    }

    /**
     * @return the date as an XMP (ISO 8601) date: YYYY-MM-DDThh:mm:ss+hh:mm
     */
    public String toXmpString() {
        Calendar c = m_calendar;
        StringBuilder sb = new StringBuilder();
        sb.append(pad(c.get(Calendar.YEAR), 4)).append('-').append(pad(c.get(Calendar.MONTH) + 1, 2)).append('-')
                .append(pad(c.get(Calendar.DAY_OF_MONTH), 2)).append('T').append(pad(c.get(Calendar.HOUR_OF_DAY), 2))
                .append(':').append(pad(c.get(Calendar.MINUTE), 2)).append(':').append(pad(c.get(Calendar.SECOND), 2));
        int off = offsetMinutes(c);
        if (off == 0) {
            sb.append('Z');
        } else {
            sb.append(off > 0 ? '+' : '-');
            off = Math.abs(off);
            // Same offset as toPdfDate but in ISO 8601 form, e.g. 90 minutes gives +01:30.
            sb.append(pad(off / 60, 2)).append(':').append(pad(off % 60, 2));
        }
        return sb.toString();
    }
}
