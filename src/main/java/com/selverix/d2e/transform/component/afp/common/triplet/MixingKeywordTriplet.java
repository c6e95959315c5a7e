package com.selverix.d2e.transform.component.afp.common.triplet;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * Triplet type 0x71, Mixing Keyword.
 * <p>
 * This subclass reads the mixing keywords 0x70 to 0x73 of Triplet 71.
 */
public class MixingKeywordTriplet extends TripletBase {
	/** The class's debugging object */
	private static final DebugContext debugContext
		= Debug.getInstance().getContext(
			"com.selverix.d2e.transform.component.afp.common.triplet.an");
	private static final DebugContext parameterContext
		= Debug.getInstance().getContext(
			"com.selverix.d2e.transform.component.afp.common.triplet.Triplet71.matchParameter");

	/** Mixing type for the parameter 0x01. */
	public static final int MIX_TYPE_1 = 1;
	/** Mixing type for the parameter 0x02. */
	public static final int MIX_TYPE_2 = 2;
	/** Mixing type for the parameter 0x03. */
	public static final int MIX_TYPE_3 = 3;
	/** Default mixing, for the parameter 0xff and unknown parameters. */
	public static final int MIX_TYPE_4 = 4;

	/**
	 * Each keyword missing from the triplet stays at the default MIX_TYPE_4.
	 */
	private int mixing1 = MIX_TYPE_4;
	private int mixing2 = MIX_TYPE_4;
	private int mixing3 = MIX_TYPE_4;
	private int mixing4 = MIX_TYPE_4;

	/**
	 * Constructs an MixingKeywordTriplet from an AfpRecord.
	 * <p>
	 * The triplet holds pairs of a keyword byte and a parameter byte.
	 * Unknown keywords are logged and skipped.
	 *
	 * @param record the AfpRecord at the start of a valid Triplet 71
	 * @throws UserNotifiableException if triplet is malformed.
	 */
	public MixingKeywordTriplet(AfpRecord record) throws UserNotifiableException {
		super(record);
		debugContext.entry();
		int level = record.getCurrentLevel();
		super.verifyId(record, 113);
		// The ID and length bytes plus keyword and parameter pairs always sum to an even total, so
		// an odd length is malformed.
		if (super.length % 2 != 0) {
			throw new BadSfidException(record,
				"Tlength on triplet 0x71 is not an even number, it's "
				+ super.length + " bytes."
			);
		}

		// Each pass consumes one pair: offset is bumped once inside the body and once by the loop,
		// so it moves by 2. For a length of 6, the pairs sit at offsets 2 and 4.
		for (int offset = 2; super.length - offset >= 2; offset++) {
			int keyWord = record.getUByte(offset++);
			int keyParm = record.getUByte(offset);
			// If a keyword is repeated, the last occurrence wins.
			switch (keyWord) {
			case 0x70:
				mixing1 = parseMixing(keyParm, level);
				break;
			case 0x71:
				mixing2 = parseMixing(keyParm, level);
				break;
			case 0x72:
				mixing3 = parseMixing(keyParm, level);
				break;
			case 0x73:
				mixing4 = parseMixing(keyParm, level);
				break;
			default:
				if (debugContext.isEnabled()) {
					debugContext.log(4,
						"Unsupported or invalid "
						+ "keyword in triplet 0x71: {0}",
						new Object[] {
							Integer.toHexString(keyWord).toLowerCase()
						}
					);
				}
				break;
			}
		}
		debugContext.exit();
	}

	/**
	 * An internal convenience method to parse the value of a recognized 
	 * mixing keyword in Triplet 71. Unknown values are logged and treated
	 * as default mixing.
	 *
	 * @param mixParm the mixing parameter read from the AfpRecord
	 * @param level the current debug level of the record
	 * @return the Mixing Type for the parameter
	 */
	private final int parseMixing(int mixParm, int level) {
		parameterContext.entry();
		int mixType;
		// Parameters 1 to 3 map to their own types; 0xff and any unknown value both give
		// MIX_TYPE_4.
		switch (mixParm) {
		case 0x01:
			mixType = MIX_TYPE_1;
			break;
		case 0x02:
			mixType = MIX_TYPE_2;
			break;
		case 0x03:
			mixType = MIX_TYPE_3;
			break;
		case 0xff:
			mixType = MIX_TYPE_4;
			break;
		default:
			if (parameterContext.isEnabled()) {
				parameterContext.log(1, level,
					"Unsupported or invalid keyword parameter {0} in triplet 0x71,"
					+ " assuming Default mixing",
					new Object[] {
						Integer.toHexString(mixParm).toLowerCase()
					}
				);
			}
			mixType = MIX_TYPE_4;
			break;
		}
		parameterContext.exit(mixType);
		return mixType;
	}
}
