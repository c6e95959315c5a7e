/*
 * Parses an IPD size parameter: the header length from IpdBase must equal 1, or BadSfidException
 * is thrown, and the byte at offset 2, just past the code and length bytes, becomes the size.
 */
package com.selverix.d2e.transform.component.afp.parser.ioca;

import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;

//*******************************************************************************
//   This class implements the IDE Size Parameter of the IPD
//*******************************************************************************
public class IdeSizeParameter extends IpdBase
{
    public int size;


	public IdeSizeParameter(String ideName, AfpRecord buffer) throws BadSfidException
	{
	    super(ideName, buffer);

		validateEquals("IDE Size Parameter", length, 1);
        size = buffer.getUByte(2);
	}


	public int getSize() {return size;}
}
