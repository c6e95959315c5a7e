package com.selverix.d2e.transform.component.ps.generator.parm;

import com.selverix.d2e.parm.ParmException;

/**
 * A ParmHandler used to support the ShadeMap parm in PSGenerator. Shade names set through the pattern name are
 * marked as old keys.
 */
public class ShadeMapParm extends ShadeMapParmHandler {

	/**
	 * The field is public and non-final, so any code can change the marker and thereby alter later
	 * shade names.
	 */
	public static String OLD_KEY_FLAG = "[OLD KEY]";

	/**
	 * Sets the shade name, appending a marker that shows it came from an old key.
	 * 
	 * @param shadeName
	 *            the shade name
	 * @throws ParmException
	 *             if the shade name cannot be set
	 */
	@Override
	public void setPatternName(String shadeName) throws ParmException {
		// The marker is appended with no separator, e.g. "gray" becomes "gray[OLD KEY]", and the
		// pattern name itself is not stored separately.
		setXifShadeName(shadeName + OLD_KEY_FLAG);
	}
}
