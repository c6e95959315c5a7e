/*
 * Reads triplet 0x20, which must be exactly 6 bytes, and takes two 2-byte unsigned GIDs from it:
 * the character set GID at offset 2 and the code page GID at offset 4. Both are checked before the
 * constructor returns, so a built instance never holds a zero GID.
 */
package com.selverix.d2e.transform.component.afp.common.triplet;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * Models triplet 0x20, Code page/character set GIDs triplet.
 *
 */
public class CodePageTriplet2 extends TripletBase {
	private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.common.triplet.i");
	private final int charsetGid;
	private final int codepageGid;

	public CodePageTriplet2(final AfpRecord record) throws UserNotifiableException {
		super(record);
		debugContext.entry();
		final int level = record.getCurrentLevel();
		super.verifyIdAndLength(record, 0x20, 6);
		this.charsetGid = record.getMvsUInt2(2);
		this.codepageGid = record.getMvsUInt2(4);

		// A zero in either GID is rejected, and so is 0xffff in the code page GID, but 0xffff in
		// the character set GID is accepted.
		if (this.codepageGid == 0 || this.charsetGid == 0|| this.codepageGid == 0xffff) {
			throw new BadSfidException(record, "invalid GID in triplet 20");
		}
		if (debugContext.isEnabled(9, level)) {
			debugContext.log(9, level, "codepageGid = {0}, charsetGid = {1}", new Object[] { new Integer(this.codepageGid),
					new Integer(this.charsetGid) });
		}
		debugContext.exit();

	}

	/**
	 * @return the charsetGid
	 */
	public int getCharsetGid() {
		return this.charsetGid;
	}

	/**
	 * @return the codepageGid
	 */
	public int getCodepageGid() {
		return this.codepageGid;
	}

}
