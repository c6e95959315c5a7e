/*
 * Base for fonts identified by a numeric index and a name; writeTo selects the font with one
 * escape command whose number is the index, and subclasses supply the font data through
 * writeFontTo and writeFontToStream.
 */
package com.selverix.d2e.transform.component.pcl.generator.pclfont;

import com.selverix.d2e.transform.common.mfct.parm.PclFontTypeEnum;
import com.selverix.d2e.transform.component.pcl.common.PclEscapeString;
import com.selverix.d2e.transform.component.pcl.generator.PclGenerator;
import com.selverix.d2e.transform.component.pcl.generator.PclOutputStream;

import java.io.IOException;
import java.io.OutputStream;

public abstract class AbstractFont extends PclFontCommand
{

	@Override
	public void writeTo(PclOutputStream os)
		throws IOException
	{
		// The suffix is set on each write because the prologue is built once in the constructor,
		// so the command carries the current index.
		prologue.setSuffixNumber(index);
		prologue.writeTo(os);
	}

	public abstract void writeFontTo(PclOutputStream pclOutputStream, PclGenerator pclGenerator);

	public abstract void writeFontToStream(OutputStream outputstream, PclGenerator pclGenerator);

	public AbstractFont()
	{
		prologue	= new PclEscapeString("","(","X");
	}

	@Override
	public void setIndex(int ix)
	{
		index = ix;
	}

	@Override
	public int getIndex()
	{
		return index;
	}

	@Override
	public String getName()
	{
		return fontName;
	}

	@Override
	public boolean isScalable()
	{
		return scalable;
	}

	@Override
	public boolean isEquivalent(PclFontCommand obj)
	{
		if (obj instanceof AbstractFont)
		{
			AbstractFont other = (AbstractFont) obj;
			// Equivalent only when the other is also an AbstractFont with the same index and a
			// name equal by case-sensitive comparison.
			return index == other.getIndex() && fontName.compareTo(other.getName()) == 0;
		}
		else
		{
			return false;
		}
	}
	
	private PclEscapeString prologue;

	int index;
	String fontName;
	PclFontTypeEnum fontType;
	boolean scalable;
}
