/*
 * Reads a BDG structured field from the current AFP record and keeps its name as an immutable
 * value. The identifier is verified before the name is read. The parsed value is logged at detail
 * 9 when debugging is enabled for the record's current nesting level.
 */
package com.selverix.d2e.transform.component.afp.parser.formdef;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class BeginDocument implements Serializable {

	private static final DebugContext debugContext = Debug.getDC( "com.selverix.d2e.transform.component.afp.parser.formdef" +
		                                                            ".a" );

	private final String name;

	/**
	 * Works only on the current record and does not advance it. FormDef calls readNextRecord after
	 * this constructor before parsing the next section.
	 */
	public BeginDocument( AfpRecord afpRecord ) throws UserNotifiableException {
		debugContext.entry();
		int level = afpRecord.getCurrentLevel();
		afpRecord.verifySfid( Sfid.BDG );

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
