package com.selverix.d2e.transform.component.afp.parser.pagedata;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * The OcdData class represents an AFP Object Container Data Triplet.
 * This class collects the data stored in the OCD.
 *
 */
public class OcdData
{
	private static final DebugContext debugContext =
		Debug.getDC("com.selverix.d2e.transform.component.afp.parser.pagedata.o");

	private final byte [] data;
	/**
	 * The limit is 32767 minus 8, which is 32759 bytes of data in one OCD.
	 */
	private static final int MAX_OCD_DATA_LENGTH = 32767 - 8;

	/**
	 * Collects the data from the OCD.
	 *
	 * @param afpRec the AfpRecord
	 * @throws UserNotifiableException
	 */
	public OcdData( AfpRecord afpRec)
		throws UserNotifiableException
	{
		debugContext.entry();

		int level = afpRec.getCurrentLevel();

		// Verify that we're working with the correct record.
		afpRec.verifySfid(Sfid.OCD);

		// The whole rest of the record is taken as data, so every OCD is at most 32759 bytes long.
		int length = afpRec.getBytesLeft();

		if( length > MAX_OCD_DATA_LENGTH )
			throw new BadSfidException(
				afpRec, "Size of OCD is more than 32,759 bytes: "
				+ (length) + " bytes");

		data = afpRec.getByteArray(0, length);

		debugContext.log( 9, level,
			"{0} bytes of OCD data retrieved", length);

		debugContext.exit();
	}


	/**
	 * Returns the OCD subObject data for this OcdData.
	 */
	public byte[] getData()
	{
		return data;
	}


	/**
	 * Returns the length of the OCD subObject data for this OcdData.
	 */
	public int getLength()
	{
		return data.length;
	}
}
