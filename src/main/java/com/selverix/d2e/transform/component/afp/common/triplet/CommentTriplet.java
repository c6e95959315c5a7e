package com.selverix.d2e.transform.component.afp.common.triplet;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * Triplet type 0x65, Comment.
 * <p>
 * This subclass reads Triplet 65, Comment.
 */
public class CommentTriplet extends TripletBase {

	private static final DebugContext debugContext
		= Debug.getDC("com.selverix.d2e.transform.component.afp.common.triplet.ah");

	/** The comment string, gotten from the input AfpRecord. */
	private final String comment;

	/**
	 * Constructs a CommentTriplet from an AfpRecord.
	 * @param record the AfpRecord at the start of a valid Triplet 65
	 * @throws UserNotifiableException if triplet is malformed.
	 */
	public CommentTriplet(AfpRecord record) throws UserNotifiableException {
		super(record);
		debugContext.entry();
		int level = record.getCurrentLevel();
		// 101 is the triplet ID 0x65. The length is not fixed, because the comment text fills the
		// rest of the triplet.
		super.verifyId(record, 101);

		// The text starts after the two ID and length bytes, so its length is the triplet length
		// minus 2. A two-byte triplet gives an empty comment.
		comment = record.getEbcdicString(2, super.length - 2);
		if (debugContext.isEnabled(9, level)) {
			debugContext.log(9, level,
				"Comment = {0}",
				new Object[] { comment }
			);
		}
		debugContext.exit();
	}

	/**
	 * An accessor for the comment.
	 * @return the String read from the AfpRecord.
	 */
	public String getComment() {
		return comment;
	}
}
