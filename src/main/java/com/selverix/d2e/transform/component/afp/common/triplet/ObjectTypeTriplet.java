/*
 * Reads triplet 0x21, which is at least 8 bytes long and whose byte at offset 2 gives an object
 * type. Thirteen type values are accepted and any other value throws. For the accepted types up to
 * 6, the architecture level and the DCA and OCA function sets are read and checked. For the higher
 * types, those three fields are set to 0 without reading the record.
 */
package com.selverix.d2e.transform.component.afp.common.triplet;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.translate.Translate;

/**
 * Models triplet 0x21, the Object type triplet.
 *
 */
public class ObjectTypeTriplet extends TripletBase {
	private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.common.triplet.j");

	public static final int OBJ_TYPE_3 = 3;
	public static final int OBJ_TYPE_5 = 5;
	public static final int OBJ_TYPE_6 = 6;
	public static final int OBJ_TYPE_64 = 64;
	public static final int OBJ_TYPE_65 = 65;
	public static final int OBJ_TYPE_66 = 66;
	public static final int OBJ_TYPE_146 = 146;
	public static final int OBJ_TYPE_168 = 168;
	public static final int OBJ_TYPE_251 = 251;
	public static final int OBJ_TYPE_252 = 252;
	public static final int OBJ_TYPE_253 = 253;
	public static final int OBJ_TYPE_254 = 254;

	/**
	 * These public final fields are also exposed through getters, and they are fixed once the
	 * constructor returns.
	 */
	public final int objType;
	public final int archLevel;
	public final int dcaFunctionSet;
	public final int ocaFunctionSet;

	public ObjectTypeTriplet(final AfpRecord record) throws UserNotifiableException {
		super(record);
		debugContext.entry();
		final int level = record.getCurrentLevel();
		super.verifyId(record, 0x21);
		// Only lengths below 8 go to the base check with 8 as the expected length. Longer triplets
		// pass, and only their first 8 bytes are read.
		if (super.length < 0x08) {
			super.verifyIdAndLength(record, 0x21, 0x08);
		}
		this.objType = record.getUByte(2);
		switch (this.objType) {
			case 2:
			case 3:
			case 5:
			case 6:
			case 64:
			case 65:
			case 66:
			case 146:
			case 168:
			case 251:
			case 252:
			case 253:
			case 254:
				// Every accepted type above 6 is 64 or more, so this branch covers 64-66, 146, 168
				// and 251-254 and leaves the three fields at 0.
				if (this.objType > 6) {
					this.archLevel = 0;
					this.dcaFunctionSet = 0;
					this.ocaFunctionSet = 0;
				} else {
					this.archLevel = record.getUByte(3);
					// Only architecture level 0 is accepted for types up to 6.
					if (this.archLevel != 0) {
						throw new BadSfidException(record, "Architechture Level is: "
								+ Translate.intToHexString(this.archLevel)
								+ ", valid value is 0x00");

					}
					this.dcaFunctionSet = record.getMvsUInt2(4);
					this.ocaFunctionSet = record.getMvsUInt2(6);
					// The OCA function set must be 0x0000, 0x4000 or 0x8000, while the DCA
					// function set at offset 4 is read but not checked.
					switch (ocaFunctionSet) {
						case 0:
						case 16384:
						case 32768:
							break;
						default:
							throw new BadSfidException(record, "OCA Function Set is: "
									+ Translate.intToHexString(this.ocaFunctionSet)
									+ ", valid values are 0x0000, 0x4000, and 0x8000.");
					}
				}
				if (debugContext.isEnabled(9, level)) {
					debugContext.log(9, level, "ObjType={0}, ArchVrsn={1}, DCAFnSet={2}, OCAFnSet={3}", new Object[] {
							new Integer(this.objType), new Integer(this.archLevel),
							new Integer(this.dcaFunctionSet), new Integer(this.ocaFunctionSet) });
				}
				debugContext.exit();
				break;
			default:
				// Any object type outside the listed cases, such as 0x04 or 0x07, is rejected with
				// its hex value in the message.
				throw new BadSfidException(record, "Object Type is: " + Translate.intToHexString(this.objType)
						+ ", valid values are 0x02, 0x03, 0x05, 0x06, 0x40-0x42, 0x92, 0xa8, 0xfb-0xfe");
		}
	}

	/**
	 * @return the objType
	 */
	public int getObjType() {
		return this.objType;
	}

	/**
	 * @return the archLevel
	 */
	public int getArchLevel() {
		return this.archLevel;
	}

	/**
	 * @return the dcaFunctionSet
	 */
	public int getDcaFunctionSet() {
		return this.dcaFunctionSet;
	}

	/**
	 * @return the ocaFunctionSet
	 */
	public int getOcaFunctionSet() {
		return this.ocaFunctionSet;
	}

}
