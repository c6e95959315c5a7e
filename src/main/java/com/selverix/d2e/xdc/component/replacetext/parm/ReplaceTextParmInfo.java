package com.selverix.d2e.xdc.component.replacetext.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Class instance information used for {@link ReplaceTextParmHandler}.
 */
public class ReplaceTextParmInfo implements IParmInfo {

	/**
	 * This name ends in ReplaceText, not in a class name, so it does not match the handler or info
	 * class names.
	 */
	private static final String
		m_name =
		 "com.selverix.d2e.xdc.component.replacetext.parm.ReplaceText";
	private static final String
		m_description =
		"Modifies the text contained within an XFT field so that it appears "
		+ "modified in the output format. NOTE: This component may "
		+ "not work proprly when outputting to image formats such as "
		+ "tiff and png.";
	/**
	 * Fields is the only property listed here, and it refers to the shared PropertyInfo constant
	 * from the handler, so both classes describe the same object.
	 */
	private static final PropertyInfo[]
		m_properties = new PropertyInfo[] {
			ReplaceTextParmHandler.PROPERTY_INFO_Fields
	};


	/**
	 * Gets the textual description of the Parm Handler
	 * that this {@code IParmInfo} represents.
	 * @return The textual description of the Parm Handler
	 * that this {@code IParmInfo} represents. Note that this
	 * value is not language specific.
	 */
	public String getDescription() {
		return m_description;
	}


	/**
	 * Gets the name of the Parm Handler that this
	 * {@code IParmInfo} represents.
	 * @return The name of the Parm Handler that this
	 * {@code IParmInfo} represents. Note that this
	 * value is not language specific.
	 */
	public String getName() {
		return m_name;
	}


	/**
	 * Gets the set of property data objects defined for the Parm Handler
	 * this class information represents.
	 * @return A {@code PropertyInfo[]} array of property data objects
	 * for the Parm Handler that this data represents.
	 */
	public PropertyInfo[] getProperties() {
		return m_properties;
	}

}
