package com.selverix.d2e.transform.component.afp.common.triplet;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * Triplet type 0x6c, Object Area Position.
 * <p>
 * This subclass reads Triplet 6C: the object type, object name, X and Y
 * offsets and, for the 19-byte form, the orientation.
 */
public class ObjectAreaPositionTriplet extends TripletBase {

	private static final DebugContext debugContext
		= Debug.getDC("com.selverix.d2e.transform.component.afp.common.triplet.al");
	private static final DebugContext setUnitsContext
		= Debug.getDC("com.selverix.d2e.transform.component.afp.common.triplet.Triplet6c.setFinalUnits");

	private final int    objType;
	private final String objName;

	private final long   xOffset;
	private final long   yOffset;

	private long         realX = 0;
	private long         realY = 0;

	private final int    objOrientation;

	public static final int ORIENT_0   = 0;
	public static final int ORIENT_90  = 90;
	public static final int ORIENT_180 = 180;
	public static final int ORIENT_270 = 270;

	/**
	 * Constructs an ObjectAreaPositionTriplet from an AfpRecord.
	 * @param record the AfpRecord at the start of a valid Triplet 6C
	 * @throws UserNotifiableException if triplet is malformed.
	 */
	public ObjectAreaPositionTriplet(AfpRecord record) throws UserNotifiableException {
		super(record);
		debugContext.entry();
		int level = record.getCurrentLevel();
		// 108 is the triplet ID 0x6c. A length of 17 omits the orientation, while 19 appends a
		// two-byte orientation at offset 17.
		super.verifyIdAndLengthRange(
			record, 108, 17, 19
		);

		objType    =  record.getUByte( 2);
		// Only types 0xdf and 0x5f are accepted. The message prints the type in decimal, unlike
		// the hex used elsewhere.
		if ((objType != 0xdf) && (objType != 0x5f)) {
			throw new BadSfidException(record, "Triplet6c: ObjType is "
				+ objType
				+ ", should be 0xdf or 0x5f"
			);
		}

		// The name occupies bytes 3 to 10, because the X offset follows at offset 11.
		objName    =  record.readStringAt( 3);

		// The offsets are signed three-byte values, limited here to -32767 to 32767; the message
		// text states a lower bound of 0.
		xOffset    =  record.getMvsSInt3(11);
		if (xOffset < -32767L || xOffset > 32767L) {
			throw new BadSfidException(record, "Triplet6c: XobjOset is "
				+ xOffset
				+ ", should be from 0 to 32767"
			);
		}
		yOffset    =  record.getMvsSInt3(14);
		if (yOffset < -32767L || yOffset > 32767L) {
			throw new BadSfidException(record, "Triplet6c: YobjOset is "
				+ yOffset
				+ ", should be from 0 to 32767"
			);
		}

		// Only the 19-byte form carries an orientation; the shorter form defaults to ORIENT_0.
		if (super.length == 19) {
			int mvsUInt2 = record.getMvsUInt2(17);
			// The codes map to degrees, so 0x2d00 gives 90. Any other code is rejected with a
			// BadSfidException.
			switch (mvsUInt2) {
			case 0x0000:
				objOrientation = ORIENT_0;
				break;
			case 0x2d00:
				objOrientation = ORIENT_90;
				break;
			case 0x5a00:
				objOrientation = ORIENT_180;
				break;
			case 0x8700:
				objOrientation = ORIENT_270;
				break;
			default:
				throw new BadSfidException(record,
					"Triplet6c: ObOrent is "
					+ Integer.toHexString(mvsUInt2).toLowerCase()
					+ ", should be 0x0000, 0x2d00, 0x5a00, or 0x8700"
				);
			}
		} else {
			objOrientation = 0;
		}

		if (debugContext.isEnabled(9, level)) {
			debugContext.log(9, level, toString());
		}
		debugContext.exit();
	}

	/**
	 * Computes the real offsets by scaling the X and Y offsets by 720000
	 * divided by the given resolutions.
	 * @param dpiWidth the image X resolution in dpi
	 * @param dpiHeight the image Y resolution in dpi
	 */
	public void computeRealOffset(int dpiWidth, int dpiHeight) {
		setUnitsContext.entry();

		// This uses long arithmetic, so an xOffset of 100 at 300 dpi gives 100 × 720000 / 300 =
		// 240000, truncated toward zero. A resolution of 0 throws ArithmeticException.
		realX = xOffset * 720000 / dpiWidth;
		realY = yOffset * 720000 / dpiHeight;

		if (setUnitsContext.isEnabled(9)) {
			setUnitsContext.log(9,
				"Real offset (x, y) = (" + realX + ", " + realY + ")"
			);
		}
		setUnitsContext.exit();
	}

	public int getObjType() {
		return objType;
	}

	public String getObjName() {
		return objName;
	}

	public long getXOffset() {
		return xOffset;
	}

	public long getRealX() {
		return realX;
	}

	public long getYOffset() {
		return yOffset;
	}

	public long getRealY() {
		return realY;
	}

	public int getOrientation() {
		return objOrientation;
	}

	/**
	 * Only type 0xdf yields the name; type 0x5f returns null.
	 */
	public String getNameIfIdentified() {
		return (objType == 0xdf) ? objName : null;
	}

	/**
	 * Provides a formatted String representation of this triplet.
	 * @return a formatted String.
	 */
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("ObjType: ");
		buffer.append(objType);
		buffer.append(", ObjName: ");
		buffer.append(objName);
		buffer.append(", XobjOset:");
		buffer.append(xOffset);
		buffer.append(", YobjOset: ");
		buffer.append(yOffset);
		buffer.append(", ObOrent: ");
		// The orientation is printed as hex of its degree value, so 90 prints as "5a".
		buffer.append(Integer.toHexString(objOrientation).toLowerCase());

		return buffer.toString();
	}
}
