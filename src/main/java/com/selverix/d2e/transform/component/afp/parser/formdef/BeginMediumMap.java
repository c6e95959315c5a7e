/*
 * Holds the name of a medium map. The name is either read from a BMM structured field or taken
 * from the shared DEFAULT instance. Record parsing checks the identifier and a minimum remaining
 * length before it reads the name.
 */
package com.selverix.d2e.transform.component.afp.parser.formdef;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class BeginMediumMap implements Serializable {

	private static final DebugContext debugContext = Debug.getDC( "com.selverix.d2e.transform.component.afp.parser" +
		                                                            ".formdef.c" );

	/**
	 * Shared instance named DefaultMedmap, built without reading any record.
	 */
	public static final BeginMediumMap DEFAULT = new BeginMediumMap ( "DefaultMedmap" );

	private final String name;

	/**
	 * Only sets the name, so no identifier check, length check or debug logging applies to
	 * DEFAULT.
	 */
	private BeginMediumMap( String defaultName ) {
		this.name = defaultName;
	}

	public BeginMediumMap( AfpRecord afpRecord ) throws UserNotifiableException {
		debugContext.entry();
		int level = afpRecord.getCurrentLevel();
		afpRecord.verifySfid( Sfid.BMM );
		// The record must still hold at least 8 bytes before the name string is read from it.
		afpRecord.verifyBytesLeftAtLeast( 8 );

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
