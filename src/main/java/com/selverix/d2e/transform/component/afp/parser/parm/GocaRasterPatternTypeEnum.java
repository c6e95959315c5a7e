/*
 * Fixed two-value type for the GOCA raster pattern option. The private constructor keeps other
 * code from creating values, and each public constant pairs an id with the text used for parsing
 * and display. parseString maps text to a constant, and toString returns that text.
 */
package com.selverix.d2e.transform.component.afp.parser.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class GocaRasterPatternTypeEnum
    implements Serializable
{


    private static final DebugContext m_dcParseString =
        Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.GocaRasterPatternTypeEnum.parseString");
    private static final DebugContext m_dcEquals =
        Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.GocaRasterPatternTypeEnum.equals");
    
    public static final GocaRasterPatternTypeEnum LEGACY =
        new GocaRasterPatternTypeEnum(1,"Legacy");
    public static final GocaRasterPatternTypeEnum VALUE_240DPI =
        new GocaRasterPatternTypeEnum(2,"240DPI");
    
    private GocaRasterPatternTypeEnum(int id, String name)
    {
        m_id = id;
        m_name = name;
    }

    private int m_id;
    private String m_name;
    /**
     * Returns 1 for LEGACY and 2 for VALUE_240DPI.
     */
    public final int getId() 
    { 
        return m_id; 
    }
    public static GocaRasterPatternTypeEnum parseString(String value) 
        throws ParmException 
    {
        
        final DebugContext dc = m_dcParseString;
        dc.entry();
        
        // Matching ignores case, so "240dpi" returns VALUE_240DPI. Any other text, for example
        // "300DPI", is recorded on the trace context and thrown as an INVALID_ENUM ParmException.
        if (value.equalsIgnoreCase("Legacy"))
        {
            return LEGACY;
        } else if (value.equalsIgnoreCase("240DPI"))
        {
            return VALUE_240DPI;
		} else
		{
			ParmException e = new ParmException(
				new ParmMessage(
					ParmMessageID.INVALID_ENUM,
					"GocaRasterPatternType",
					value
				)
			);
			dc.exception(e);
			throw e;
		}
    }

	/**
	 * This overloads rather than overrides Object.equals, and it is case-sensitive, so
	 * equals("legacy") is false for LEGACY even though parseString accepts that text.
	 */
	public boolean equals(String otherValue)
	{
		final DebugContext dc = m_dcEquals;
		dc.entry();
		
		boolean rval = otherValue.equals(m_name);	
		dc.exit(rval);
		return rval;
	}

	public String toString()
	{
		return m_name;
	}
	
}
