/*
 * Checks that the record carries the EIM2 identifier, reads a string from the record into name,
 * and logs that name at debug level 9 when that level is enabled. getName returns the name
 * afterwards.
 */
package com.selverix.d2e.transform.component.afp.parser.ioca;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.common.triplet.FullyQualifiedNameTriplet;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

public class IdoName2
{
	private static final DebugContext debugContext = Debug.getInstance().getContext("com.selverix.d2e.transform.component.afp.parser.ioca.g");

	private String name;
	private FullyQualifiedNameTriplet triplet;

	public IdoName2(AfpRecord buffer) throws UserNotifiableException
	{
		debugContext.entry();

		// The record's current level is read before parsing and decides whether the name is
		// logged.
		int level = buffer.getCurrentLevel();

		buffer.verifySfid(Sfid.EIM2);
        name = buffer.readString();

		if (debugContext.isEnabled(9, level))
		{
			debugContext.log(9, level, "Ido name is \""+name+"\"");
		}
	}

	public String getName() {return name;}
}
