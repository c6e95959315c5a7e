package com.selverix.d2e.transform.component.afp.parser.pagedef;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * The BdmRecord class represents an AFP PageDef BDM record.
 * In particular, it holds the page definition name.
 *
 */
public class BdmRecord  implements Serializable
{
	private static final DebugContext debugContext =
		Debug.getDC("com.selverix.d2e.transform.component.afp.parser.pagedef.a");

	private final String name;
	private final int format;


	/**
	 * Creates a BDM Record.
	 */
	public BdmRecord( AfpRecord afpRec)
		throws UserNotifiableException
	{
		debugContext.entry();

		int level = afpRec.getCurrentLevel();

		// Verify that we're working with the correct record.
		afpRec.verifySfid( Sfid.BDM);

		// Verify that at least 8 bytes of data follow.
		afpRec.verifyBytesLeftAtLeast( 8);

		// Retrieve the name of the page definition.
		name = afpRec.readStringAt( 0);

		// Read the optional format byte; it must be 0 or 1.
		if (afpRec.getBytesLeft() > 8)
		{
			// A value other than 0 or 1 rejects the whole record.
			format = afpRec.getUByte( 8);

			if( format != 0 && format != 1 )
			{
				throw new BadSfidException(
					afpRec, "Bdm: DatFmt is " + format + ", should be 0 or 1");
			}
		}
		else
		{
			// A missing format byte is treated as format 0.
			format = 0;
		}

		if (debugContext.isEnabled(9, level))
		{
			debugContext.log(9, level, toString( ));
		}

		debugContext.exit();
	}


	/**
	 * Returns the name of the page definition.
	 */
	public String getName()
	{
		return name;
	}


	public int getFormat()
	{
		return format;
	}


	/**
	 * Returns a String representation of the BDM.
	 */
	public String toString()
	{
		StringBuffer retval = new StringBuffer( );
		retval.append( "name = \"" );
		retval.append( name );
		retval.append( "\", format = ");
		retval.append( format);

		return( retval.toString( ) );
	}
}
