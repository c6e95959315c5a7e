package com.selverix.d2e.transform.component.afp.parser.pagedef;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * The BpmRecord class represents an AFP PageDef BPM record.
 * This record contains the name of the "map coded font" object.
 *
 */
public class BpmRecord  implements Serializable
{
	private static final DebugContext debugContext =
		Debug.getDC("com.selverix.d2e.transform.component.afp.parser.pagedef.c");

	private final String name;

	/**
	 * Creates a BPM Record.
	 */
	public BpmRecord( AfpRecord afpRec)
		throws UserNotifiableException
	{
		debugContext.entry();

		int level = afpRec.getCurrentLevel();

		// Verify that we're working with the correct record.
		afpRec.verifySfid( Sfid.BPM);

		// Retrieve the name of the map coded font.
		name = afpRec.readString( );

		if (debugContext.isEnabled(9, level))
		{
			debugContext.log(9, level, toString( ));
		}

		debugContext.exit();
	}


	/**
	 * Returns the name of the MapCodedFont.
	 */
	public String getName()
	{
		return name;
	}


	/**
	 * Returns a String representation of the BPM.
	 */
	public String toString()
	{
		return( "name = \"" + name + "\"" );
	}
}
