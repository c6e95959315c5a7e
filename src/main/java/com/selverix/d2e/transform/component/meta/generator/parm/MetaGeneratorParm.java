/*
 * Adds fallbacks and conversions on top of MetaGeneratorParmHandler. A zero record size and a
 * DEFAULT first DJDE encoding are replaced with values chosen by printer mode. The DJDE IDEN and
 * RSTACK strings, held in JSL literal form, are turned into byte arrays through JslValueString.
 */
package com.selverix.d2e.transform.component.meta.generator.parm;

import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueString;

import java.io.UnsupportedEncodingException;

public class MetaGeneratorParm extends MetaGeneratorParmHandler
{
    public int getMaxRecordSize()
    {
        int mrs = super.getMaxRecordSize();
        
        // Zero means unset: OFFLINE gives 132 and any other mode gives 150; a non-zero configured
        // value is returned unchanged.
        if( mrs == 0 )
        {
            if( super.getPrinterMode().equals( PrinterModeEnum.OFFLINE ) )
                mrs = 132;
            else
                mrs = 150;
        }
        
        return mrs;
    }

    public byte[] getDjdeIdenBytes()
    {
        byte[] result = getBytesFromJslString( this.getDjdeIdenString() );
        return result;  
    }

    public byte[] getRstackBytes()
    {
        byte[] result = getBytesFromJslString( this.getRStack() );
        return result;  
    }
    
    public FirstDjdeEncodingEnum getFirstDjdeEncoding()
    {
        FirstDjdeEncodingEnum firstDjdeEncoding = super.getFirstDjdeEncoding();
        
        // DEFAULT becomes ASCII for ONLINE and EBCDIC for any other mode, so OFFLINE gets EBCDIC.
        if( firstDjdeEncoding.equals( FirstDjdeEncodingEnum.DEFAULT ) )
        {
            if( this.getPrinterMode().equals( PrinterModeEnum.ONLINE ) )
                firstDjdeEncoding = FirstDjdeEncodingEnum.ASCII;
            else
                firstDjdeEncoding = FirstDjdeEncodingEnum.EBCDIC;
        }
        
        return firstDjdeEncoding;
    }
    
    
    /**
     * The first character picks the form, and the last character is always dropped. A, E or X as
     * the first character means two leading characters are skipped, with types 'A', 'E' and 'X'. A
     * leading quote means one is skipped, with type 'E'. For "A'XY'" the bytes are the ASCII of
     * "XY".
     */
    private byte[] getBytesFromJslString( String jslEncodedString )
    {
        Object obj = null;
        byte[] bytes = null;
        JslValueString result = null;
        try
        {
            if( jslEncodedString.charAt( 0) == 'A' )
            {
                bytes =  jslEncodedString.substring( 2, jslEncodedString.length() - 1).getBytes( "US-ASCII" );
                result = new JslValueString( bytes, 1 ,  'A');
            }
            else if( jslEncodedString.charAt( 0 ) == '\'' )
            {
                bytes =  jslEncodedString.substring( 1, jslEncodedString.length() - 1).getBytes( "US-ASCII" );
                result = new JslValueString( bytes, 1 ,  'E');
            }
            else if( jslEncodedString.charAt( 0 ) == 'E' )
            {
                bytes =  jslEncodedString.substring( 2, jslEncodedString.length() - 1).getBytes( "US-ASCII" );
                result = new JslValueString( bytes, 1 ,  'E');
            }
            else if( jslEncodedString.charAt( 0 ) == 'X' )
            {
                bytes =  jslEncodedString.substring( 2, jslEncodedString.length() - 1).getBytes( "US-ASCII" );
                result = new JslValueString( bytes, 1 ,  'X');
            }
         }
        catch( UnsupportedEncodingException e )
        {
        }
        return result.getBytes();  
    } 
}
