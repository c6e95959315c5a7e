package com.selverix.d2e.transform.component.afp.common.font;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * Character Set Name, read from an EFN structured field.
 */
public class CharSetName implements Serializable {
	
	private static final DebugContext debugContext 	= Debug.getDC("com.selverix.d2e.transform.component.afp.common.font."+'y');

	/** The charset name */
	private final String charSetName;
	
	/**
	 * Creates a new <CODE>CharSetName</CODE> instance. The afpRecord variable has to represent an EFN Structered field.
	 * This Constructor throws an UserNotifiableException if the SFID doesnt match or when an error occurs during reading the data.
	 *
	 * @param afpRecord an <CODE>AfpRecord</CODE> value
	 * @exception UserNotifiableException if an error occurs
	 */

	public CharSetName(AfpRecord afpRecord) throws UserNotifiableException {
		debugContext.entry();
		
		// The record level is captured before reading so the debug output is tagged with this
		// record's level.
		final int startindex 	= afpRecord.getCurrentLevel();
		
		// verify statement of SFID
		afpRecord.verifySfid(Sfid.EFN);
		
		// read String
		charSetName = afpRecord.readString();
		
		if (debugContext.isEnabled(9, startindex)){
			debugContext.log(9, startindex, toString());
		}
		
		debugContext.exit();
	}
	
	/**
	 * <CODE>getCharSetName</CODE> returns the CharSetName as a String.
	 *
	 * @return the charset name <CODE>String</CODE> value
	 */
	public String getCharSetName() {
		return charSetName;
	}
		
	/**
	 * <CODE>toString</CODE> for debugging or other purposes.
	 *
	 * @return the string <CODE>String</CODE> value
	 */
	public String toString() {
		return "charSetName=" + charSetName;
	}
	
}
