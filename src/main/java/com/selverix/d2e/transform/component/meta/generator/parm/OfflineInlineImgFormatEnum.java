/*
 * Type-safe enumeration of the two offline inline image formats, "128ByteBlocks" and "Variable".
 * Text is parsed without regard to case, and toString prints the name back.
 */
package com.selverix.d2e.transform.component.meta.generator.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class OfflineInlineImgFormatEnum implements Serializable
{
    private static final DebugContext m_dcParseString = Debug.getDC( "com.selverix.d2e.transform.component.meta.generator.parm.OfflineInlineImgFormatEnum.parseString" );
    private static final DebugContext m_dcEquals = Debug.getDC( "com.selverix.d2e.transform.component.meta.generator.parm.OfflineInlineImgFormatEnum.equals" );
    /**
     * A Java identifier cannot start with a digit, hence the VALUE_ prefix; the text form is
     * "128ByteBlocks".
     */
    public static final OfflineInlineImgFormatEnum VALUE_128BYTEBLOCKS = new OfflineInlineImgFormatEnum( 1, "128ByteBlocks" );
    public static final OfflineInlineImgFormatEnum VARIABLE = new OfflineInlineImgFormatEnum( 2, "Variable" );
    private int m_id;
    private String m_name;

    private OfflineInlineImgFormatEnum( int id, String name )
    {
        m_id = id;
        m_name = name;
        
    }
    public final int getId()
    {
        return m_id;
    }
    /**
     * "variable" and "VARIABLE" both give VARIABLE; any other text is logged and thrown as a
     * ParmException with INVALID_ENUM.
     */
    public static OfflineInlineImgFormatEnum parseString( String enumString ) throws ParmException
    {
        m_dcParseString.entry();
        
        if (enumString.equalsIgnoreCase("128ByteBlocks"))
            return VALUE_128BYTEBLOCKS;
        
        if (enumString.equalsIgnoreCase("Variable"))
            return VARIABLE;
          
        ParmException pe = 
                new ParmException( new ParmMessage( ParmMessageID.INVALID_ENUM, "OfflineInlineImgFormat", enumString ) );
        m_dcParseString.exception( pe);
        throw pe;
    }
    /**
     * A case-sensitive overload taking a String, not Object.equals, so "variable" is false here
     * although parseString accepts it.
     */
    public boolean equals( String enumString )
    {
        m_dcEquals.entry();
        boolean e = enumString.equals( m_name );
        m_dcEquals.exit( e );
        return( e );
    }
    public String toString()
    {
        return m_name;
    }
}
