/*
 * Describes a font by its PCL selection attributes rather than by an index: writeTo sends one
 * escape command per attribute, and isEquivalent compares descriptors by those attributes. The
 * first two constructors fill the attributes, either directly or from a PclOutputFont with an
 * explicit spacing, height and pitch. The third records only a name, id and file name, leaving the
 * attributes at null and zero.
 */
package com.selverix.d2e.transform.component.pcl.generator.pclfont;

import com.selverix.d2e.transform.common.mfct.PclOutputFont;
import com.selverix.d2e.transform.component.pcl.common.PclEscapeString;
import com.selverix.d2e.transform.component.pcl.generator.PclOutputStream;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.IOException;

public class FontDescriptor extends PclFontCommand
{

	public FontDescriptor(String symbolSet, String familyId, boolean fixedPitch, int style, int weight, float height, float pitch)
	{
		this.symbolSet = symbolSet;
		this.familyId = familyId;
		this.fixedPitch = fixedPitch;
		this.style = style;
		this.weight = weight;
		this.height = height;
		this.pitch = pitch;
	}

	public FontDescriptor(PclOutputFont font, boolean fixedPitch, float height, float pitch)
	{
		symbolSet = font.getSymbolSet();
		familyId = font.getFamilyId();
		this.fixedPitch = fixedPitch;
		style = font.getStyle();
		weight = font.getWeight();
		this.height = height;
		this.pitch = pitch;
	}

	public FontDescriptor(String fontname, String id, String fname)
	{
		debugContext.entry();
		fontName = fontname;
		fileName = fname;
		fontId = id;
		debugContext.exit();
	}

	public String getFileName()
	{
		return fileName;
	}

	/**
	 * Descriptors have no index: the value is dropped and getIndex always returns 0.
	 */
	@Override
	public void setIndex(int i)
	{
	}

	@Override
	public int getIndex()
	{
		return 0;
	}

	public String getSymbolSet()
	{
		return symbolSet;
	}

	public String getFamilyId()
	{
		return familyId;
	}

	public int getStyle()
	{
		return style;
	}

	public int getWeight()
	{
		return weight;
	}

	public boolean isFixedPitch()
	{
		return fixedPitch;
	}

	public float getPitch()
	{
		return pitch;
	}

	public float getHeight()
	{
		return height;
	}

	@Override
	public void writeTo(PclOutputStream os)
		throws IOException
	{
		// The family id is sent unchanged as the value of the command ending in T.
		PclEscapeString escape = new PclEscapeString("(","s",familyId,"T");		
		os.writeEscapeCommand(escape.toString());
		
		// Fixed-pitch fonts are chosen by pitch and proportional ones by height, with the P
		// command given 0 or 1 to match; Float.toString supplies the text, so a pitch of 12 is
		// written as 12.0.
		if (fixedPitch)
		{
			escape = new PclEscapeString("(","s","0","P");
			os.writeEscapeCommand(escape.toString());			

			escape = new PclEscapeString("(","s",Float.toString(pitch),"H");
			os.writeEscapeCommand(escape.toString());
		}
		else
		{
			escape = new PclEscapeString("(","s","1","P");
			os.writeEscapeCommand(escape.toString());

			escape = new PclEscapeString("(","s",Float.toString(height),"V");
			os.writeEscapeCommand(escape.toString());
		}

		escape = new PclEscapeString("(","s",Integer.toString(style),"S");		
		os.writeEscapeCommand(escape.toString());
		escape = new PclEscapeString("(","s",Integer.toString(weight),"B");
		os.writeEscapeCommand(escape.toString());		
		

		// The symbol set is written only when present, after style and weight.
		if (symbolSet != null)
		{
			escape = new PclEscapeString("(","",symbolSet);
			os.writeEscapeCommand(escape.toString());			
		}
	}

	@Override
	public String getName()
	{
		return null;
	}

	@Override
	public boolean isScalable()
	{
		return false;
	}

	@Override
	public String translateName(String parFontName)
	{
		return parFontName;
	}

	@Override
	public boolean isEquivalent(PclFontCommand obj)
	{
		if (obj instanceof FontDescriptor)
		{
			FontDescriptor other = (FontDescriptor) obj;
			// Compares symbol set and family id ignoring case, then style, weight, spacing and
			// height; pitch is not compared, so descriptors differing only in pitch count as
			// equivalent.
			return symbolSet.compareToIgnoreCase(other.getSymbolSet()) == 0 && familyId.compareToIgnoreCase(other.getFamilyId()) == 0 && style == other.getStyle() && weight == other.getWeight() && fixedPitch == other.isFixedPitch() && height == other.getHeight();
		}
		else
		{
			return false;
		}
	}

	String fontId;
	String fontName;
	String fileName;
	String symbolSet;
	String familyId;
	boolean fixedPitch;
	int style;
	int weight;
	float pitch;
	float height;
	private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.PsFont");
}
