package com.selverix.d2e.transform.component.afp.parser.pagedef;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * The DxdRecord class represents an AFP PageDef DXD record.
 * Its content is not read.
 *
 */
public class DxdRecord  implements Serializable
{
	/**
	 * Only checks whether a DXD record is present; none of its data is read.
	 */
	private static final DebugContext debugContext =
		Debug.getDC("com.selverix.d2e.transform.component.afp.parser.pagedef.i");

	/**
	 * Creates a DXD Record without reading any of its data.
	 */
	public DxdRecord(AfpRecord afpRec)
		throws UserNotifiableException
	{
		debugContext.entry( );

		afpRec.getCurrentLevel();

		// no DXD record present: keep the current record for the next reader
		if (afpRec.currentSfid != Sfid.DXD )
		{
			afpRec.skipNextRead( );
		}

		debugContext.exit( );
	}
}
