package com.selverix.d2e.transform.component.pdf.generator.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Describes the PDF/A generator parameters as the base PDF generator properties followed by FdIcm.
 */
public class PdfAGeneratorParmInfo implements IParmInfo
{
    /** The name of the parameter object. */
	private final static String m_name = "com.selverix.d2e.transform.component.pdf.generator.parm.PdfAGenerator";

	/** The description of the parameter object. */
	private final static String m_description = 	"Parameters specific to the PDF-A generator";

  /** The PropertyInfo objects associated with this parameter object. */
	private final static PropertyInfo m_properties[];

	/** Creates and initializes the PropertyInfo objects. */
	static
	{
    	PropertyInfo[] childProperties = 
      		new PropertyInfo[] { PdfAGeneratorParmHandler.PROPERTY_INFO_FdIcm };

	    // The base PdfGeneratorBaseParmHandler.PARM_INFO must already be initialized when this
	    // static block runs, or this line fails.
	    PropertyInfo[] parentProperties= 
    	  	PdfGeneratorBaseParmHandler.PARM_INFO.getProperties();

	    // Holds the base properties followed by FdIcm; with 24 base entries, FdIcm ends up at
	    // index 24 of 25.
	    m_properties = new PropertyInfo[parentProperties.length + childProperties.length];
    	System.arraycopy(parentProperties, 0, m_properties, 0, parentProperties.length);
    	System.arraycopy(childProperties, 0, m_properties, parentProperties.length, childProperties.length);
	}

	/** 
     * Returns the description.  
     */
	public String getDescription()
	{
		return m_description;
	}

	/** 
     * Returns the name.  
     */
	public String getName()
	{
		return m_name;
	}

	/** 
     * Returns the properties. 
     */
	public PropertyInfo[] getProperties()
	{
		// The internal array itself is returned, so a caller's change to it alters the shared
		// property list.
		return m_properties;
	}

}	// end of class.
