package com.selverix.d2e.transform.component.afp.common.font;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * Code Page Name, read from an ECP structured field.
 */
public class CodePageName2 implements Serializable {
	
	private static final DebugContext debugContext 	= Debug.getDC("com.selverix.d2e.transform.component.afp.common.font."+'x');

	/** The code page name */
	private final String codePageName;
	
	/**
	 * Creates a new <CODE>CodePageName2</CODE> instance. The afpRecord variable has to represent an ECP Structered field.
	 * This Constructor throws an UserNotifiableException if the SFID doesnt match or when an error occurs during reading the data.
	 *
	 * @param afpRecord an <CODE>AfpRecord</CODE> value
	 * @exception UserNotifiableException if an error occurs
	 */
	public CodePageName2(AfpRecord afpRecord) throws UserNotifiableException {
		debugContext.entry();
		
		// The record level is captured before reading so the debug output is tagged with this
		// record's level.
		final int startindex 	= afpRecord.getCurrentLevel();
		
		// verify statement of SFID
		afpRecord.verifySfid(Sfid.ECP);
		
		// read String
		codePageName = afpRecord.readString();
		
		if (debugContext.isEnabled(9, startindex)){
			debugContext.log(9, startindex, toString());
		}
		
		debugContext.exit();
	}
	
	/**
	 * <CODE>getCodePageName</CODE> returns the code page name as a String.
	 *
	 * @return the code page name <CODE>String</CODE> value
	 */
	public String getCodePageName() {
		return codePageName;
	}
		
	/**
	 * <CODE>toString</CODE> for debugging or other purposes.
	 *
	 * @return the string <CODE>String</CODE> value
	 */
	public String toString() {
		return "codePageName=" + codePageName;
	}
	
}
