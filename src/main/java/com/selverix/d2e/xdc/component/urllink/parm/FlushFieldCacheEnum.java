package com.selverix.d2e.xdc.component.urllink.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * <p>Specifies when the internal field dictionary should be flushed.</p>
 * <br/>
**/
public class FlushFieldCacheEnum implements Serializable
{

    /**
     * Debug contexts are per method, so tracing can be switched on for parseString and equals
     * separately.
     */
    private static final DebugContext m_dcParseString
      = Debug.getDC
          ( "com.selverix.d2e.xdc.component.urllink.parm.FlushFieldCacheEnum.parseString" );

    private static final DebugContext m_dcEquals
      = Debug.getDC
          ( "com.selverix.d2e.xdc.component.urllink.parm.FlushFieldCacheEnum.equals" );

    /**
    Specified that  the FlushFieldCache feature is disabled.
    **/
    public static final FlushFieldCacheEnum NEVER = new FlushFieldCacheEnum (1, "Never");
    /**
    This will flush the cache after the EndXftDoc of the top level xft document returns.
    **/
    public static final FlushFieldCacheEnum ENDXFTDOC = new FlushFieldCacheEnum (2, "EndXftDoc");
    /**
    This will flush the cache when this parent Transform/InFormatDoc returns.
    **/
    public static final FlushFieldCacheEnum ENDXIFDOC = new FlushFieldCacheEnum (3, "EndXifDoc");
    /**
    This will flush the cache when each Xft section returns.
    **/
    public static final FlushFieldCacheEnum ENDXFTSECTION = new FlushFieldCacheEnum (4, "EndXftSection");

    private int m_id;
    private String m_name;

    /**
     * Private so the four constants are the only instances; callers may compare them with ==.
     */
    private FlushFieldCacheEnum (int p_id, String p_name)
    {
        m_id = p_id;
        m_name = p_name;
    }

    public final int getId ()
    {
        return m_id;
    }

	/**
	 * Matches names case-insensitively, so "endxftdoc" gives ENDXFTDOC. A null name throws
	 * NullPointerException, not ParmException.
	 */
	public static FlushFieldCacheEnum parseString (String p_name) throws ParmException
	{
        FlushFieldCacheEnum ret_val;
        m_dcParseString.entry();
		if ( p_name.equalsIgnoreCase( "Never" ))
		{
			ret_val = NEVER;
		}
		else if ( p_name.equalsIgnoreCase( "EndXftDoc" ))
		{
			ret_val = ENDXFTDOC;
		}
		else if ( p_name.equalsIgnoreCase( "EndXifDoc" ))
		{
			ret_val = ENDXIFDOC;
		}
		else if ( p_name.equalsIgnoreCase( "EndXftSection" ))
		{
			ret_val = ENDXFTSECTION;
		}
		else
        {
			// Any unknown name, including the empty string, is reported as an INVALID_ENUM error
			// for FlushFieldCache and then thrown.
			ParmException pe = new ParmException
									( new ParmMessage
											( ParmMessageID.INVALID_ENUM
											, "FlushFieldCache", p_name ));
			m_dcParseString.exception(pe);
			throw pe;
		}
		return ret_val;
	}

    /**
     * Unlike parseString, this comparison is case-sensitive: "Never" matches NEVER but "NEVER"
     * does not.
     */
    public boolean equals( String p_name )
    {
        m_dcEquals.entry();
        boolean ret_val = p_name.equals(m_name);
        m_dcEquals.exit(ret_val);
        return ret_val;
    }

    public String toString()
    {
        return m_name;
    }


}
