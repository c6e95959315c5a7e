package com.selverix.d2e.transform.component.afp.parser.pagedef;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * The BdxRecord class represents an AFP PageDef BDX record.
 * This record contains/holds the index element names for the page
 * definition.
 *
 */
public class BdxRecord  implements Serializable
{
	private static final DebugContext debugContext =
		Debug.getDC("com.selverix.d2e.transform.component.afp.parser.pagedef.b");

	private final String name;

	/**
	 * Creates a BDX Record.
	 */
	public BdxRecord( AfpRecord afpRec)
		throws UserNotifiableException
	{
		debugContext.entry();

		int level = afpRec.getCurrentLevel();

		// Verify that we're working with the correct record.
		afpRec.verifySfid( Sfid.BDX);

		// Read the name only if exactly 8 bytes of data follow.
		if( afpRec.getBytesLeft() == 8 )
			name = afpRec.readStringAt( 0);
		else
			name = null;

		if (debugContext.isEnabled(9, level))
		{
			debugContext.log(9, level, toString( ));
		}

		debugContext.exit();
	}


	/**
	 * Returns the index element name.
	 */
	public String getName()
	{
		return name;
	}


	/**
	 * Returns a String representation of the BDX.
	 */
	public String toString()
	{
		return( "name = \"" + name + "\"" );
	}
}
