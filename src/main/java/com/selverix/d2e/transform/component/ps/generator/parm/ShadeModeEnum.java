package com.selverix.d2e.transform.component.ps.generator.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
*	Provides one or more enumerated values for string constants
*	that can be assigned to ShadeMode
*/
public class ShadeModeEnum implements Serializable
{
	private static final DebugContext m_dcParseString = Debug.getDC("com.selverix.d2e.transform.component.ps.generator.parm.ShadeModeEnum.parseString");	
	private static final DebugContext m_dcEquals = Debug.getDC("com.selverix.d2e.transform.component.ps.generator.parm.ShadeModeEnum.equals");	

	/**
	 * 	Maintains a ShadeMode enumerated value for ShadeMode = map.
	 */
	public static final ShadeModeEnum MAP = new ShadeModeEnum(1, "map");

	/**
	 * 	Maintains a ShadeMode enumerated value for ShadeMode = raster.
	 */
	public static final ShadeModeEnum RASTER = new ShadeModeEnum(2, "raster");

	/**
	 * 1 for map, 2 for raster; there are only these two instances, since the constructor is
	 * private.
	 */
	private int m_id;
	private String m_name;

	private ShadeModeEnum(int id, String name)
	{
        m_id = id;
        m_name = name;
    }

	public final int getId(){ return m_id; }
	/**
	 * 	Translates a string to one of the valid ShadeMode enumeration values.
	 * 
	 * 	@throws ParmException if the string is not a valid enumerated value 
	 * for ShadeMode.
	 */
    public static ShadeModeEnum parseString(String name) throws ParmException
    {
        DebugContext dcMethod = m_dcParseString;
        dcMethod.entry();
        // Parsing ignores case, so "MAP" and "Map" both give MAP.
        if (name.equalsIgnoreCase("map"))
        {
            return MAP;
        }
        if (name.equalsIgnoreCase("raster"))
        {
            return RASTER;
        }
        // Any other text, including an empty string, ends in an INVALID_ENUM ParmException naming
        // ShadeMode.
        ParmException pe = new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM, "ShadeMode", name));
        dcMethod.exception(pe);
        throw pe;
    }
    /**
     * 	Determines whether or not this enumerated value is equal to the
     * 	given string representation.
     * 
     * 	@return true if this enumeration equals the given string; otherwise return false.
     */
    public boolean equals(String str)
    {
        DebugContext dcMethod = m_dcEquals;
        dcMethod.entry();
        boolean found = str.equals(m_name);
        dcMethod.exit(found);
        return found; 
    }
    
	public String toString()
	{
        return m_name;
    }
}
