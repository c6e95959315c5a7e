/*
 * Parses an IPD structure parameter into transparency and blend flags, a color model code and up
 * to four per-component bytes. After IpdBase reads the header, the length is checked, the flag and
 * model bytes are read at offsets 2 and 3, and length-5 bytes starting at offset 7 fill
 * colorModels.
 */
package com.selverix.d2e.transform.component.afp.parser.ioca;

import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;

//*******************************************************************************
/**
 * This class implements the IDE Structure Parameter of the IPD
 */
//*******************************************************************************
public class ColorModelParameter extends IpdBase
{
  	public static final int COLOR_MODEL_1BIT = 1;
    public static final int COLOR_MODEL_2BIT = 2;
    public static final int COLOR_MODEL_4BIT = 4;
    public static final int COLOR_MODEL_18   = 18;

	public int transparentFlag;
	public int blendFlag;
	public int colorModel;
	public int[] colorModels = new int[4];

	public ColorModelParameter(String ideName, AfpRecord buffer) throws BadSfidException
	{
	    super(ideName, buffer);

        int i;
		// The 6 to 9 range keeps the copy loop below at one to four iterations, which matches the
		// four slots of colorModels.
		validateRange("IDE Structure Parameter", length, 6, 9);
        int flag = buffer.getUByte(2);
		// Stores the masked bit itself (0x80 or 0) rather than a boolean, and isTransparent then
		// tests it for nonzero.
		transparentFlag = flag & 0x80;
		blendFlag = flag & 0x40;
		int model = buffer.getUByte(3);
        validateOneOf("IDE Structure Parameter (color model) ",model,new int[]{COLOR_MODEL_1BIT,COLOR_MODEL_2BIT,COLOR_MODEL_4BIT,COLOR_MODEL_18},4);
        colorModel = model;
        // Example: length 7 copies offsets 7 and 8 into slots 0 and 1, and slots 2 and 3 keep
        // their initial 0.
        for (i=0; i<length-5; i++)
        {
            colorModels[i] = buffer.getUByte(7+i);
        }
	}

	public int getColorModel()       { return colorModel;  }

	public int[] getColorModels()	 { return colorModels; }

	public boolean isTransparent()   { if (transparentFlag != 0) return true; return false; }

	public boolean isBlend()         { if (blendFlag        != 0) return true; return false; }
}
