/*
 * Reads an EMM structured field from the current AFP record and keeps its name. The identifier is
 * verified before the string is read, and the value is logged at detail 9 when enabled for the
 * record's nesting level.
 */
package com.selverix.d2e.transform.component.afp.parser.formdef;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class EndMediumMap implements Serializable {

	private static final DebugContext debugContext = Debug.getDC( "com.selverix.d2e.transform.component.afp.parser" +
		                                                            ".formdef.g" );

	private final String name;

	public EndMediumMap( AfpRecord afpRecord ) throws UserNotifiableException {
		debugContext.entry();
		int level = afpRecord.getCurrentLevel();
		afpRecord.verifySfid( Sfid.EMM );

		// The name comes from the record's current position, after the identifier check has run.
		this.name = afpRecord.readString();

		if ( debugContext.isEnabled( 9, level ) ) {
			debugContext.log( 9, level, this.toString() );
		}

		debugContext.exit();
	}

	public String getName() {
		return this.name;
	}

	public String toString() {
		return "name: \"" + this.name + "\"";
	}
}
