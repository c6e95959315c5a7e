package com.selverix.d2e.transform.component.afp.common.font;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.common.triplet.FullyQualifiedNameTriplet;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;

/**
 * Represents a typeface descriptor (FND).
 */
public class TypefaceDescriptor implements
	Serializable
{
	private final static DebugContext DEBUG_CONTEXT =
		Debug.getDC("com.selverix.d2e.transform.component.afp.common.font._");

	public static final int
		WEIGHT_ULTRA_LIGHT = 1;
	public static final int
		WEIGHT_EXTRA_LIGHT = 2;
	public static final int
		WEIGHT_LIGHT = 3;
	public static final int
		WEIGHT_SEMI_LIGHT = 4;
	public static final int
		WEIGHT_NORMAL = 5;
	public static final int
		WEIGHT_SEMI_BOLD = 6;
	public static final int
		WEIGHT_BOLD = 7;
	public static final int
		WEIGHT_EXTRA_BOLD = 8;
	public static final int
		WEIGHT_ULTRA_BOLD = 9;

	public static final int
		WIDTH_ULTRA_CONDENSED = 1;
	public static final int
		WIDTH_EXTRA_CONDENSED = 2;
	public static final int
		WIDTH_CONDENSED = 3;
	public static final int
		WIDTH_SEMI_CONDENSED = 4;
	public static final int
		WIDTH_NORMAL = 5;
	public static final int
		WIDTH_SEMI_EXPANDED = 6;
	public static final int
		WIDTH_EXPANDED = 7;
	public static final int
		WIDTH_EXTRA_EXPANDED = 8;
	public static final int
		WIDTH_ULTRA_EXPANDED = 9;

	private final String typefaceDesc;
	private boolean sanitized = false;
	private final int weightClass;
	private final int widthClass;
	private final int maxPointSize;
	private final int nomPointSize;
	private final int minPointSize;
	private final int maxHorizSize;
	private final int nomHorizSize;
	private final int minHorizSize;
	private final int designGeneralClass;
	private final int designSubclass;
	private final int designSpecificGroup;
	private final boolean italic;
	private final boolean underscored;
	private final boolean hollow;
	private final boolean overstruck;
	private final int graphicCharSetGID;
	private final int fontTypefaceGID;

	private String familyName = null;

	private String typefaceName = null;

	/**
	 * Create new Descriptor, based on a FND from the record.<br>
	 * The record position is advanced past the parsed data.
	 * @param p_fnd								FND record.
	 * @throws UserNotifiableException	If desired FND not found.
	 */
	public TypefaceDescriptor(AfpRecord p_fnd) throws UserNotifiableException
	{
		DebugContext dc = DEBUG_CONTEXT;
		dc.entry();

		// Captured before parsing so the debug output is logged at the record's starting level.
		final int baseLevel = p_fnd.getCurrentLevel();

		p_fnd.verifySfid(Sfid.FND);

		// Sanity test, if there is at least the 
		// FND available.
		p_fnd.verifyBytesLeftAtLeast(79);

		boolean shortForm = false;
		if (p_fnd.getBytesLeft() == 79)
		{
			shortForm = true;
		}

		// Parse...
		typefaceDesc = p_fnd.getEbcdicString(0, 32, true);
		weightClass = p_fnd.getUByte(32);

		widthClass = p_fnd.getUByte(33);

		maxPointSize = p_fnd.getMvsUInt2(34);
		nomPointSize = p_fnd.getMvsUInt2(36);
		minPointSize = p_fnd.getMvsUInt2(38);

		maxHorizSize = p_fnd.getMvsUInt2(40);
		nomHorizSize = p_fnd.getMvsUInt2(42);
		minHorizSize = p_fnd.getMvsUInt2(44);

		designGeneralClass = p_fnd.getUByte(46);
		designSubclass = p_fnd.getUByte(47);
		designSpecificGroup = p_fnd.getUByte(48);

		// Bit 0: Italic
		// Bit 1: Underscored
		// Bit 3: Hollow
		// Bit 4: Overstruck
		italic = p_fnd.isBitSet(64, 0);
		underscored = p_fnd.isBitSet(64, 1);
		hollow = p_fnd.isBitSet(64, 3);
		overstruck = p_fnd.isBitSet(64, 4);

		graphicCharSetGID = p_fnd.getMvsUInt2(76);

		// This field is 1 byte in the short (79 byte) form,
		// otherwise 2 byte
		if (shortForm)
			fontTypefaceGID = p_fnd.getUByte(78);
		else
			fontTypefaceGID = p_fnd.getMvsUInt2(78);

		// This always skips 80 bytes, even in the 79-byte short form.
		p_fnd.incrementPosition(80);

		// Assume presence of at least one FQN, and that it
		// contains a family name. Possibly a second FQN
		// will follow, containing the fonttypeface name. We
		// will blindly try to parse both.
		if (p_fnd.getBytesLeft() > 0)
		{
			// Each FQN is assigned by type: type 7 fills familyName and any other type fills
			// typefaceName. If two triplets have the same type, the second replaces the first.
			FullyQualifiedNameTriplet fqnTriplet =
				new FullyQualifiedNameTriplet(p_fnd);
			if (fqnTriplet.getFqnType() == 7)
				familyName = fqnTriplet.getFqName();
			else
				typefaceName = fqnTriplet.getFqName();

			p_fnd.incrementPosition(fqnTriplet.getLength());
		}

		// For the typeface name for the 2nd FQN 
		if (p_fnd.getBytesLeft() > 0)
		{
			FullyQualifiedNameTriplet fqnTriplet =
				new FullyQualifiedNameTriplet(p_fnd);
			if (fqnTriplet.getFqnType() == 7)
				familyName = fqnTriplet.getFqName();
			else
				typefaceName = fqnTriplet.getFqName();
			p_fnd.incrementPosition(fqnTriplet.getLength());
		}

		if (dc.isEnabled(9, baseLevel))
		{
			dc.log(9, baseLevel, this.toString());
		}
		dc.exit();
	}

	/**
	 * Return name of the flavor of this typeface object.
	 * This usually lists all weight, style, and other info
	 * about this style.
	 * @return typeface description.
	 */
	public String getTypefaceDesc()
	{
		return typefaceDesc;
	}

	/**
	 * Return weight class.
	 * @return weight class value.
	 */
	public int getWeightClass()
	{
		return weightClass;
	}

	/**
	 * Return weight class, in string form.
	 * @return Zero-length "" string if unknown or invalid value, otherwise
	 * name of class. 
	 */
	public String getWeightName()
	{
		String parmWeight = "";
		switch (weightClass)
		{
			case WEIGHT_ULTRA_LIGHT :
				parmWeight = "UltraLight";
				break;
			case WEIGHT_EXTRA_LIGHT :
				parmWeight = "ExtraLight";
				break;
			case WEIGHT_LIGHT :
				parmWeight = "Light";
				break;
			case WEIGHT_SEMI_LIGHT :
				parmWeight = "SemiLight";
				break;
			case WEIGHT_NORMAL :
				parmWeight = "Normal";
				break;
			case WEIGHT_SEMI_BOLD :
				parmWeight = "SemiBold";
				break;
			case WEIGHT_BOLD :
				parmWeight = "Bold";
				break;
			case WEIGHT_EXTRA_BOLD :
				parmWeight = "ExtraBold";
				break;
			case WEIGHT_ULTRA_BOLD :
				parmWeight = "UltraBold";
				break;
		}
		return parmWeight;
	}

	/**
	 * Return width class, in string form.
	 * @return Zero-length "" string if unknown or invalid value, otherwise
	 * name of class. 
	 */
	public String getWidthName()
	{
		String parmWidth = "";
		switch (widthClass)
		{
			case WIDTH_ULTRA_CONDENSED :
				parmWidth = "UltraCondensed";
				break;
			case WIDTH_EXTRA_CONDENSED :
				parmWidth = "ExtraCondensed";
				break;
			case WIDTH_CONDENSED :
				parmWidth = "Condensed";
				break;
			case WIDTH_SEMI_CONDENSED :
				parmWidth = "SemiCondensed";
				break;
			case WIDTH_NORMAL :
				parmWidth = "Normal";
				break;
			case WIDTH_SEMI_EXPANDED :
				parmWidth = "SemiExpanded";
				break;
			case WIDTH_EXPANDED :
				parmWidth = "Expanded";
				break;
			case WIDTH_EXTRA_EXPANDED :
				parmWidth = "ExtraExpanded";
				break;
			case WIDTH_ULTRA_EXPANDED :
				parmWidth = "UltraExpanded";
				break;
		}
		return parmWidth;
	}

	/**
	 * Return width class.
	 * @return width class value.
	 */
	public int getWidthClass()
	{
		return widthClass;
	}

	public int getNomPointSize()
	{
		return nomPointSize;
	}

	public boolean isItalic()
	{
		return italic;
	}

	public boolean isUnderscored()
	{
		return underscored;
	}

	public boolean isOverstruck()
	{
		return overstruck;
	}

	public boolean isHollow()
	{
		return hollow;
	}

	public int getNomHorizSize()
	{
		return nomHorizSize;
	}

	public int getGraphicCharSetGID()
	{
		return graphicCharSetGID;
	}

	public int getFontTypefaceGID()
	{
		return fontTypefaceGID;
	}

	/**
	 * Make the string printable in strict ASCII characters only.
	 * Once a string has been sanitized, later calls return their
	 * argument unchanged.
	 */
	public String sanitize(String p_orig)
	{
		// The flag belongs to the descriptor, not to the string, so only the first call on an
		// instance rewrites its argument.
		if (!sanitized)
		{
			String newstring = null;

			try
			{
				byte[] origbytes = p_orig.getBytes("US-ASCII");
				byte[] newbytes = new byte[origbytes.length];
				for (int i = 0; i < origbytes.length; i++)
				{
					byte thisbyte = origbytes[i];
					// Bytes are signed, so values above 127 are negative and get caught by the
					// first test. Characters that can't be mapped to US-ASCII are already "?"
					// before this point.
					if (thisbyte < 32 || thisbyte > 126)
					{
						thisbyte = 0x5F; // underscore
					}
					newbytes[i] = thisbyte;
				}
				sanitized = true;
				newstring = new String(newbytes, "US-ASCII");
			} catch (UnsupportedEncodingException e)
			{
				// Can't happen
			}
			return newstring;
		}
		else
		{
			return p_orig;
		}
	}

	@Override
	public String toString()
	{
		StringBuffer buf = new StringBuffer();
		buf.append("typefaceDesc=");
		buf.append(typefaceDesc);
		buf.append(" : weightClass=");
		buf.append(weightClass);
		buf.append(" : widthClass=");
		buf.append(widthClass);
		buf.append(" : maxPointSize=");
		buf.append(maxPointSize);
		buf.append(" : nomPointSize=");
		buf.append(nomPointSize);
		buf.append(" : minPointSize=");
		buf.append(minPointSize);
		buf.append(" : maxHorizSize=");
		buf.append(maxHorizSize);
		buf.append(" : nomHorizSize=");
		buf.append(nomHorizSize);
		buf.append(" : minHorizSize=");
		buf.append(minHorizSize);
		buf.append(" : designGeneralClass=");
		buf.append(designGeneralClass);
		buf.append(" : designSubclass=");
		buf.append(designSubclass);
		buf.append(" : designSpecificGroup=");
		buf.append(designSpecificGroup);
		buf.append(" : graphicCharSetGID=");
		buf.append(graphicCharSetGID);
		buf.append(" : fontTypefaceGID=");
		buf.append(fontTypefaceGID);

		if (italic)
			buf.append(" : isItalic");
		if (underscored)
			buf.append(" : isUnderscored");
		if (hollow)
			buf.append(" : isHollow");
		if (overstruck)
			buf.append(" : isOverstruck");
		buf.append(" : familyName=");
		buf.append(familyName);
		buf.append(" : typefaceName=");
		buf.append(typefaceName);

		return buf.toString();
	}

}
