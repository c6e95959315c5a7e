/*
 * Parses an IPD External Algorithm parameter whose layout depends on the byte at offset 2. When
 * that byte is zero, the bytes at offsets 4, 5 and 6 become parameters one to three. Any other
 * value takes offset 8 as parameter four instead. Both layouts require a header length of 7 to
 * 125.
 */
package com.selverix.d2e.transform.component.afp.parser.ioca;

import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;

//*******************************************************************************
/**
 * This class implements the External Algorithm field of the IPD
 */
//*******************************************************************************
public class ExternalAlgorithm extends IpdBase
{
    final static int SUBTYPE_MIN = 0x00;
	final static int SUBTYPE_MAX = 0x10;

    private int variant;
    private int paramOne;
    private int paramTwo;
    private int paramThree;
    private int paramFour;

	//-------------------------------------------------------------------------------
	/**
	 * Constructs an ExternalAlgorithm from an AFP buffer containing IPD data
	 */
	//-------------------------------------------------------------------------------
	public ExternalAlgorithm(String ideName, AfpRecord buffer) throws BadSfidException
	{
	    super(ideName, buffer);
        // The assignment inside the test stores the variant byte for both branches.
        if ((variant = buffer.getUByte(2)) == 0x00)     
        {
            validateRange("External Algorithm ", length, 7, 125);
            paramOne   = buffer.getUByte(4);
            paramTwo   = buffer.getUByte(5);
            paramThree = buffer.getUByte(6);
        }
        else
        {
            validateRange("External Algorithm ", length, 7, 125);
            // Parameters one to three stay 0 on this path, just as paramFour stays 0 on the zero
            // path.
            paramFour  = buffer.getUByte(8);
        }
	}


	// Get functions

    public int getParamFour(){return paramFour;}
    public int getParamOne()  {return paramOne; }
    public int getParamTwo()  {return paramTwo; }
    public int getParamThree(){return paramThree; }
}
