/*
 * Base class that decodes the code and length header of an IPD parameter and supplies the checks
 * its subclasses apply afterwards. The constructor reads a one-byte code and length at offsets 0
 * and 1, or two-byte forms when the first byte is 0xFE. It keeps the buffer only so that failures
 * can be reported against it. Subclasses call the constructor first, then pass length or other
 * values they read to validateEquals, validateRange or validateOneOf, each of which throws
 * BadSfidException on failure.
 */
package com.selverix.d2e.transform.component.afp.parser.ioca;

import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

//*******************************************************************************
/**
 * This class is the base class for Image Primitive Definitions (IPDs). 
 * It provides functions that are used by most IPD classes to validate data.
 */
//*******************************************************************************
public class IpdBase 
{
	private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.ioca.FunctionSet.validateRange");

	protected int code;
	protected int length;
	protected String ideName;
	private AfpRecord buffer;

	//-------------------------------------------------------------------------------
	/**
	 * Constructs an IpdBase from an AFP buffer containing IPD data
	 */
	//-------------------------------------------------------------------------------
	public IpdBase(String ideName, AfpRecord buffer) throws BadSfidException
	{
		this.ideName = ideName;
		code   = buffer.getUByte(0);
		length = buffer.getUByte(1);
		// In the extended form the code is re-read as two bytes from offset 0, so it includes the
		// 0xFE byte, and the length comes from offsets 2 and 3.
		if (code == 0xfe)
		{
			code   = buffer.getMvsUInt2(0);
			length = buffer.getMvsUInt2(2); 
		}
    	this.buffer = buffer;
	}

	//-------------------------------------------------------------------------------
	/**
	 * Validates an IPD field length.
	 */
	//-------------------------------------------------------------------------------
    protected void validateEquals(String name, int len, int exp) throws BadSfidException
    {
    	debugContext.entry();
        if (len != exp)
        {
            throw new BadSfidException(buffer, "Illegal value 0x"+Integer.toHexString(len).toLowerCase()+ 
            								   " for "+name+" in IPD. Legal value is : 0x"+
            								   Integer.toHexString(exp).toLowerCase());
        }
        debugContext.exit();
    }

	//-------------------------------------------------------------------------------
	/**
	 * Validates that a value lies between two other values
	 */
	//-------------------------------------------------------------------------------
    protected void validateRange(String name, int val, int min, int max) throws BadSfidException
    {
    	debugContext.entry();
        // Both bounds are inclusive: with min 6 and max 9, the values 6 and 9 pass and 10 throws.
        if ( (val < min) || (val > max) )
        {
            throw new BadSfidException(buffer, "The IPD "+name+" value 0x"+Integer.toHexString(val).toLowerCase()+
            								   " is out of range. Legal range is : 0x" + Integer.toHexString(min).toLowerCase()+
            								   "-0x"+Integer.toHexString(max).toLowerCase());
        }
        debugContext.exit();
    }

	//-------------------------------------------------------------------------------
	/**
	 * Validates an integer to be one of a list of possible values
	 */
	//-------------------------------------------------------------------------------
    protected void validateOneOf(String name, int val, int[] vals, int size) throws BadSfidException
    {
    	debugContext.entry();
        // Only the first size entries are compared; ColorModelParameter passes 4 with a four-entry
        // array.
        for (int i=0; i<size; i++)
        {
            if (val == vals[i])
            {
            	// The debug exit is recorded only on a match, because the throw below leaves
            	// without it, as do the throws in the other checks.
            	debugContext.exit();
                return;
            }
        }
        // The message reads vals[0] and vals[1], so the list must hold at least two entries.
        throw new BadSfidException(buffer, "The IPD "+name+" value 0x"+Integer.toHexString(val).toLowerCase()+
        								    " is not valid. Legal value is : 0x"+Integer.toHexString(vals[0]).toLowerCase()+
        								    ", 0x or etc."+Integer.toHexString(vals[1]).toLowerCase());
    }
}
