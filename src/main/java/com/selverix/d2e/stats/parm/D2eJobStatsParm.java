/*
 * Supplies formatter objects for job statistics, built from the pattern strings that the inherited
 * parameter handler returns. Each formatter is created on first request and then cached in a
 * static field, so every instance shares it. Once one instance has built a formatter, later
 * instances reuse it even if their own pattern differs. DurationFormat renders a millisecond count
 * as hours, minutes, seconds and milliseconds.
 */
package com.selverix.d2e.stats.parm;

import com.selverix.d2e.util.StringUtil;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

public class D2eJobStatsParm extends D2eJobStatsParmHandler {

	/**
	 * Static caches, each set on its getter's first call and never reset.
	 */
	private static DecimalFormat MB_FORMAT;

	private static DurationFormat MILLIS_FORMAT;

	private static DateFormat DATETIME_FORMAT;

	private static DecimalFormat DECIMAL_FORMAT;

	public D2eJobStatsParm() {

		super();

	}

	public DecimalFormat getMegabyteFormatInstance() {

		// Lazy build: the pattern is read only when the cache is still null.
		if (MB_FORMAT == null)

			MB_FORMAT = new DecimalFormat(getMegabyteFormat());

		return MB_FORMAT;

	}

	public DurationFormat getMillisecondFormatInstance() {

		if (MILLIS_FORMAT == null)

			MILLIS_FORMAT = new DurationFormat();

		return MILLIS_FORMAT;

	}

	public DateFormat getDateTimeFormatInstance() {

		if (DATETIME_FORMAT == null)

			DATETIME_FORMAT = new SimpleDateFormat(getDateTimeFormat());

		return DATETIME_FORMAT;

	}

	public DecimalFormat getDecimalFormatInstance() {

		if (DECIMAL_FORMAT == null)

			DECIMAL_FORMAT = new DecimalFormat(getDecimalFormat());

		return DECIMAL_FORMAT;

	}

	public static class DurationFormat {

		public String format(long difference) {

			// The value splits by successive remainders, e.g. 754567 gives 0 hours, then 754567 /
			// 60000 = 12 minutes leaving 34567, then 34 seconds leaving 567 milliseconds.
			int hrs = (int) difference / 3600000;

			long hrDiff = difference - (hrs * 3600000);

			int mn = (int) hrDiff / 60000;

			long mnDiff = hrDiff - (mn * 60000);

			int sec = (int) mnDiff / 1000;

			long millis = mnDiff - (sec * 1000);

			// For 754567 this returns "0:12:34.567 = 567", with minutes and seconds padded to two
			// digits and milliseconds to three.
			return String.format("%d:%02d:%02d.%03d", hrs, mn, sec, (int) millis) + " = " + millis;
		}

	}

	/**
	 * Prints the StringUtil text beside the DurationFormat text for one minute and for 754567 ms,
	 * so the two can be compared.
	 */
	public static void main(String[] args) {

		try {

			long oneMinute = (60 * 1000);

			long arbitrary = (754567);

			D2eJobStatsParm parm = new D2eJobStatsParm();

			System.out.println(StringUtil.formatTimeInMS(oneMinute) + " = "

			+ parm.getMillisecondFormatInstance().format(oneMinute));

			System.out.println(StringUtil.formatTimeInMS(arbitrary) + " = "

			+ parm.getMillisecondFormatInstance().format(arbitrary));

		} catch (Exception exception) {

			exception.printStackTrace();

		}

	}

}
