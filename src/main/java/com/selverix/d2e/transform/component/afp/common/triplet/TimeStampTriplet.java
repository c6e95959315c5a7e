package com.selverix.d2e.transform.component.afp.common.triplet;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Triplet type 0x62, Time Stamp.
 * <p>
 * This subclass reads Triplet 62, Time Stamp.
 */
public class TimeStampTriplet extends TripletBase {

	private static final DebugContext debugContext
		= Debug.getDC("com.selverix.d2e.transform.component.afp.common.triplet.af");

	private int stampType = 0;
	private int centuryYear = 0;
	private int tenYear = 0;
	private int dayOfYear = 0;
	private int hour = 0;
	private int minute = 0;
	private int second = 0;
	private int hundredths = 0;

	private GregorianCalendar calendar;

	/**
	 * Constructs an TimeStampTriplet from an AfpRecord.
	 * @param record the AfpRecord at the start of a valid Triplet 62
	 * @throws UserNotifiableException if triplet is malformed.
	 */
	public TimeStampTriplet(AfpRecord record) throws UserNotifiableException {
		super(record);
		debugContext.entry();

		int level = record.getCurrentLevel();
		// 98 is the triplet ID 0x62, with a fixed length of 17 bytes.
		super.verifyIdAndLength(record, 98, 17);

		stampType    =  record.getUByte( 2);

		//  treat first byte as extended century, however simply 19 or 20
		if (record.getUByte( 3) == 0x40) {
			centuryYear = 19;
		}
		if (record.getUByte( 3 ) >= 0xF0) {
			centuryYear = 20 + (record.getUByte( 3) & 0x0F);
		}

		// Each date and time byte is a zoned digit, and only its low nibble counts. For example,
		// 0xF2 0xF5 gives 25.
		tenYear = ( (record.getUByte( 4) & 0x0F) * 10) + (record.getUByte( 5) & 0x0F);
		
		dayOfYear  =   ( (record.getUByte( 6) & 0x0F) * 100 ) + ( (record.getUByte( 7) & 0x0F) * 10 ) + (record.getUByte( 8) & 0x0F);
		
		hour       =  ( (record.getUByte( 9) & 0x0F) * 10) + (record.getUByte(10) & 0x0F);
		minute     =  ((record.getUByte(11) & 0x0F) * 10) + (record.getUByte(12) & 0x0F);
		second     =  ((record.getUByte(13) & 0x0F) * 10) + (record.getUByte(14) & 0x0F);
		hundredths = ((record.getUByte(15) & 0x0F) * 10) + (record.getUByte(16) & 0x0F);

		// An invalid time stamp is only logged, not rejected.
		if (!isValid()) {
			debugContext.log(1, level,
				"??? See BAY test case ??? Bad Triplet 0x62"
			);
		}

		//  Hundredths of a second are converted to milliseconds.
		calendar = new GregorianCalendar( 0, 0, 0);
		calendar.set(
			Calendar.YEAR, (centuryYear * 100) + tenYear
		);
		calendar.set(Calendar.DAY_OF_YEAR, dayOfYear);
		// Calendar.HOUR is the 12-hour field, so an hour of 13 or more rolls the date forward by
		// lenient arithmetic instead of being stored as is.
		calendar.set(Calendar.HOUR, hour);
		calendar.set(Calendar.MINUTE, minute);
		calendar.set(Calendar.SECOND, second);
		calendar.set(Calendar.MILLISECOND, hundredths * 10 );

		if (debugContext.isEnabled(9, level)) {
			debugContext.log(9, level,
				"stampType={0}, tHunYear={1}, tenYear={2}, day={3}, hour={4}, minute={5}, second={6}, hundSec={7}",
				new Object[] {
					String.valueOf(stampType),			// 0
					String.valueOf(centuryYear),		// 1
					String.valueOf(tenYear),	  		// 2
					String.valueOf(dayOfYear),	 		// 3
					String.valueOf(hour),				// 4
					String.valueOf(minute),				// 5
					String.valueOf(second),				// 6
					String.valueOf(hundredths)			// 7
				}
			);
		}

		debugContext.exit();
	}

	/**
	 * Method isValid checks the validity of this triplet.
	 *
	 * @return boolean True if the triplet is valid
	 */
	private final boolean isValid() {

		// The flag starts true and any failed range check clears it, so the result is true only
		// when every field is in range.
		boolean valid = true;

		if ( ( stampType != 0 ) && ( stampType != 1 ) && ( stampType != 3 ) ) {
			valid &= false;
		}
		if ( ( centuryYear < 19 ) || ( centuryYear > 29) ) {
			valid &= false;
		}
		if ( ( tenYear < 0) || ( tenYear > 99) ) {
			valid &= false;
		}
		if ( ( dayOfYear < 1) || ( dayOfYear > 366) ) {
			valid &= false;
		}
		if ( ( hour < 0 ) || ( hour > 23) ) {
			valid &=  false;
		}
		if ( ( minute < 0 ) || ( minute > 59) ) {
			valid &=  false;
		}
		if ( ( second < 0 ) || ( second > 59) ) {
			valid &=  false;
		}
		if ( ( hundredths < 0 ) || ( hundredths > 99) ) {
			valid &=  false;
		}
		return valid;
	}

	/**
	 * Return the time stamp represented by this TimeStampTriplet.
	 * @return the time stamp.
	 */
	public String getTimeStamp() {
		return calendar.getTime( ).toString( );
	}
}
