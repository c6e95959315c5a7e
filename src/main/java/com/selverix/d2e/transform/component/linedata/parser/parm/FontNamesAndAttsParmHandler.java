/*
 * Holds five settings for a line-data parser: a font name, an input encoding, an ICU table id, and
 * two integer divisors that turn a point size into characters per inch and lines per inch. Text
 * values come in through setParmByName, which matches names without regard to case and also
 * accepts the alias fontName; each value is stored in its own property item. Values go out through
 * the typed getters, getParmByName, toWriter and the report methods. Most overrides deal with the
 * five items first and then defer to ParmHandler. clone gives the copy its own property items, and
 * the static PROPERTY_INFO fields are also listed by FontNamesAndAttsParmInfo.
 */
package com.selverix.d2e.transform.component.linedata.parser.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Abstract, so only subclasses are instantiated; it contributes the five font and encoding
 * properties and the IHasPreferredDefaults hook to whatever the superclass already manages.
 */
public abstract class FontNamesAndAttsParmHandler extends ParmHandler implements IHasPreferredDefaults
{
	// -----------------------------------------------------------------------------------------------------------------
	/**
	 * Sets up the start state
	 */
	public FontNamesAndAttsParmHandler()
	{
		// Instance field initializers run before this body, so all five property items already
		// exist when they are reset here to their basic defaults.
		privateInit(false);
	}

	/**
	 * Initialize this handler
	 */
	@Override
	public void init()
	{
		DebugContext dc = m_dcInit;
		dc.entry();
		// The five items are reset before the superclass resets its own state, matching the order
		// used by the constructor.
		privateInit(false);
		super.init();
		dc.exit();
	}


	/**
	 * Initialize this handler, passing the flag on to the properties and the superclass.
	 */
	@Override
	public void init(boolean reInit)
	{
		DebugContext dc = m_dcInit;
		dc.entry();
		privateInit(reInit);
		// If the superclass cannot handle the flagged form and throws, the plain init is used
		// instead, so initialization still completes.
		try
		{
			super.init(reInit);
		}
		catch ( Exception ex )
		{
			super.init();
		}
		// The second pass runs after the superclass step, so on a re-init the five items end up
		// with the values privateInit assigns, whatever that step did to them.
		if ( reInit == true )
		{
			privateInit(reInit);
		}
		dc.exit();
	}

	/**
	 * Apply any default values that override the ones specified in the specification: given we're a 'preferred' instance.
	 * You can use any of the init(boolean) methods on the properties to obtain these overriding defaults.
	 */
	protected void initPreferredDefaults()
	{
		// Only items that report handlesPreferredDefaults are touched here; the others keep their
		// current values, unlike privateInit, which resets every item.
		if ( m_openTypeFontName.handlesPreferredDefaults() == true )
		{
			m_openTypeFontName.init(true);
		}
		if ( m_encoding.handlesPreferredDefaults() == true )
		{
			m_encoding.init(true);
		}
		if ( m_icuTableID.handlesPreferredDefaults() == true )
		{
			m_icuTableID.init(true);
		}
		if ( m_pointsizeToCharsPerInch.handlesPreferredDefaults() == true )
		{
			m_pointsizeToCharsPerInch.init(true);
		}
		if ( m_pointsizeToLinesPerInch.handlesPreferredDefaults() == true )
		{
			m_pointsizeToLinesPerInch.init(true);
		}
		// Any exception from the superclass is swallowed, so the preferred defaults already
		// applied to the five items remain in place.
		try
		{
			super.init(true);
		}
		catch ( Exception ex )
		{
			// do nothing
		}
	}
	// -----------------------------------------------------------------------------------------------------------------
	// internal method used to initialize this parm handler
	private void privateInit(boolean reInit)
	{
		// For each item, preferred-aware items get the reInit flag and the others get the plain
		// init; for the encoding item both init forms assign AUTO_DETECT, so the flag has no
		// effect on it.
		if ( m_openTypeFontName.handlesPreferredDefaults() == true )
		{
			m_openTypeFontName.init(reInit);
		}
		else
		{
			m_openTypeFontName.init();
		}
		if ( m_encoding.handlesPreferredDefaults() == true )
		{
			m_encoding.init(reInit);
		}
		else
		{
			m_encoding.init();
		}
		if ( m_icuTableID.handlesPreferredDefaults() == true )
		{
			m_icuTableID.init(reInit);
		}
		else
		{
			m_icuTableID.init();
		}
		if ( m_pointsizeToCharsPerInch.handlesPreferredDefaults() == true )
		{
			m_pointsizeToCharsPerInch.init(reInit);
		}
		else
		{
			m_pointsizeToCharsPerInch.init();
		}
		if ( m_pointsizeToLinesPerInch.handlesPreferredDefaults() == true )
		{
			m_pointsizeToLinesPerInch.init(reInit);
		}
		else
		{
			m_pointsizeToLinesPerInch.init();
		}
	}
	// -----------------------------------------------------------------------------------------------------------------
	// setters by String and utility parsing methods
	@Override
	public void setParmByName(String name, String value) throws ParmException
	{
		// name must not be null, because equalsIgnoreCase is called on it; value is handed
		// unchanged to the matching item's parse method.
		DebugContext dc = m_dcSetParmByName;
		dc.entry();
		// The message is only concatenated when level 5 is enabled, so the string cost is not paid
		// when logging is off.
		if ( dc.isEnabled(5) == true )
		{
			dc.log(5, "name="+name+" : "+"value="+value);
		}
			

			// OpenTypeFontName and fontName both reach the same parser, so either spelling sets
			// the font; a name matching none of the five is passed to the superclass.
			if ( name.equalsIgnoreCase("OpenTypeFontName") == true )
			{
				parseOpenTypeFontName(value);
			}
			else if ( name.equalsIgnoreCase("fontName") == true )
			{
				parseOpenTypeFontName(value);
			}
			else if ( name.equalsIgnoreCase("Encoding") == true )
			{
				parseEncoding(value);
			}
			else if ( name.equalsIgnoreCase("IcuTableID") == true )
			{
				parseIcuTableID(value);
			}
			else if ( name.equalsIgnoreCase("PointsizeToCharsPerInch") == true )
			{
				parsePointsizeToCharsPerInch(value);
			}
			else if ( name.equalsIgnoreCase("PointsizeToLinesPerInch") == true )
			{
				parsePointsizeToLinesPerInch(value);
			}
			else
			{
				super.setParmByName(name, value);
			}
		dc.exit();
	}
	// -----------------------------------------------------------------------------------------------------------------
	/**
	 * Adapter function to write this object via the writer argument.
	 */
	public void toWriter(IParmObjectWriter writer, boolean bClassName, String name) throws IOException
	{
		// A null or empty name falls back to getParmDefaultNode, so toWriter(w, false, "") opens
		// an element named FontNamesAndAtts.
		String elemName = name;
		if ( elemName == null || elemName.length() == 0 )
		{
			elemName = getParmDefaultNode();
		}
		// Tips are installed before startElement so they already apply to the attributes written
		// for this element.
		WritingTips tips = WRITING_TIPS;
		writer.setWritingTips(tips);
		if ( bClassName == true )
		{
			writer.startElement(elemName,getClass().getName());
		}
		else
		{
			writer.startElement(elemName);
		}
		// Attributes are written before nested objects, and endElement comes last to close the
		// element opened above.
		writePrimatives(writer);
		writeObjects(writer);
		writer.endElement(elemName);
	}

	@Override
	protected void writePrimatives(IParmObjectWriter writer) throws IOException
	{
		// An attribute is written when the writer wants defaults, when the item is resolvable, or
		// when the value differs from its default; for example, an encoding still at AUTO_DETECT
		// that is not resolvable is left out when defaults are not wanted.
		boolean bWantDefaults = writer.wantsDefaults();
		if (  bWantDefaults == true || m_openTypeFontName.isResolvable() == true || isOpenTypeFontNameDefaultValue() == false )
		{
			// The unresolved form is written rather than the resolved value, under the name
			// fontName, which setParmByName also accepts when the text is read back.
			writer.writePrimativeAsAttribute("fontName",m_openTypeFontName.getUnresolvedValue());
		}
		if (  bWantDefaults == true || m_encoding.isResolvable() == true || isEncodingDefaultValue() == false )
		{
			writer.writePrimativeAsAttribute("encoding",m_encoding.getUnresolvedValue());
		}
		if (  bWantDefaults == true || m_icuTableID.isResolvable() == true || isIcuTableIDDefaultValue() == false )
		{
			writer.writePrimativeAsAttribute("icuTableID",m_icuTableID.getUnresolvedValue());
		}
		if (  bWantDefaults == true || m_pointsizeToCharsPerInch.isResolvable() == true || isPointsizeToCharsPerInchDefaultValue() == false )
		{
			writer.writePrimativeAsAttribute("pointsizeToCharsPerInch",m_pointsizeToCharsPerInch.getUnresolvedValue());
		}
		if (  bWantDefaults == true || m_pointsizeToLinesPerInch.isResolvable() == true || isPointsizeToLinesPerInchDefaultValue() == false )
		{
			writer.writePrimativeAsAttribute("pointsizeToLinesPerInch",m_pointsizeToLinesPerInch.getUnresolvedValue());
		}

		super.writePrimatives(writer);
	}

	/**
	 * This handler has no object-valued members of its own, so writing nested objects is left to
	 * the superclass.
	 */
	@Override
	protected void writeObjects(IParmObjectWriter writer) throws IOException
	{
		int numLists = 0;
		boolean bWantDefaultLists = writer.wantsDefaultObjects();
		super.writeObjects(writer);
	}


	// -----------------------------------------------------------------------------------------------------------------
	@Override
	public boolean isDefault()
	{
		// Returns false at the first item not at its default; only when all five are at their
		// defaults does the superclass decide.
		if ( isOpenTypeFontNameDefaultValue() == false )
		{
			return false;
		}
		// The encoding check goes through getValue, so it may trigger resolution of a pending text
		// value before comparing.
		if ( isEncodingDefaultValue() == false )
		{
			return false;
		}
		if ( isIcuTableIDDefaultValue() == false )
		{
			return false;
		}
		if ( isPointsizeToCharsPerInchDefaultValue() == false )
		{
			return false;
		}
		if ( isPointsizeToLinesPerInchDefaultValue() == false )
		{
			return false;
		}
		return super.isDefault();
	}

	@Override
	public boolean equals(Object o)
	{
		// Any subclass instance passes the instanceof test; the five items are compared pairwise,
		// and then the superclass compares its own state.
		if ( o == null )
		{
			return false;
		}
		if ( o instanceof FontNamesAndAttsParmHandler == false )
		{
			return false;
		}
		FontNamesAndAttsParmHandler sphImpl = (FontNamesAndAttsParmHandler)o;
		if ( m_openTypeFontName.equals(sphImpl.m_openTypeFontName) == false )
		{
			return false;
		}
		if ( m_encoding.equals(sphImpl.m_encoding) == false )
		{
			return false;
		}
		if ( m_icuTableID.equals(sphImpl.m_icuTableID) == false )
		{
			return false;
		}
		if ( m_pointsizeToCharsPerInch.equals(sphImpl.m_pointsizeToCharsPerInch) == false )
		{
			return false;
		}
		if ( m_pointsizeToLinesPerInch.equals(sphImpl.m_pointsizeToLinesPerInch) == false )
		{
			return false;
		}
		return super.equals(o);
	}



	// -----------------------------------------------------------------------------------------------------------------
	/**
	 * Return a String containing a diagnostic report of Parm values and its sub values
	 */
	public String toReportString(int maxStrLen)
	{
		// A fresh buffer is filled and turned into a string, so the caller gets only this
		// handler's report.
		StringBuffer result = new StringBuffer();
		return toReportString(maxStrLen,result).toString();
	}

	/**
	 * Fill strBuffer with a diagnostic report of Parm values and its sub values
	 */
	@Override
	public StringBuffer toReportString(int maxStrLen, StringBuffer result)
	{
		DebugContext dc = m_dcToString;
		dc.entry();
		// Each item appends its own entry, limited by maxStrLen, with LINE_SEPARATOR between
		// consecutive entries; the superclass then appends its part to the same buffer.
		m_openTypeFontName.fillReportBuffer(result,maxStrLen);
		result.append(ParmHandler.LINE_SEPARATOR);
		m_encoding.fillReportBuffer(result,maxStrLen);
		result.append(ParmHandler.LINE_SEPARATOR);
		m_icuTableID.fillReportBuffer(result,maxStrLen);
		result.append(ParmHandler.LINE_SEPARATOR);
		m_pointsizeToCharsPerInch.fillReportBuffer(result,maxStrLen);
		result.append(ParmHandler.LINE_SEPARATOR);
		m_pointsizeToLinesPerInch.fillReportBuffer(result,maxStrLen);

		super.toReportString(maxStrLen,result);
		dc.exit();
		return result;
	}

	// -----------------------------------------------------------------------------------------------------------------
	/**
	 * Creates and returns a deep copy of this ParmHandler
	 */
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		DebugContext dc = m_dcClone;
		dc.entry();

		// Each of the five items is replaced below by a copy created with the clone as its owner,
		// so the original and the clone do not share property items.
		FontNamesAndAttsParmHandler cloneHandler = (FontNamesAndAttsParmHandler)super.clone();

		cloneHandler.m_openTypeFontName = (PropertyItemString)m_openTypeFontName.clone(cloneHandler);

		cloneHandler.m_encoding = (PropertyItemEnum_Encoding)m_encoding.clone(cloneHandler);

		cloneHandler.m_icuTableID = (PropertyItemInt)m_icuTableID.clone(cloneHandler);

		cloneHandler.m_pointsizeToCharsPerInch = (PropertyItemInt)m_pointsizeToCharsPerInch.clone(cloneHandler);

		cloneHandler.m_pointsizeToLinesPerInch = (PropertyItemInt)m_pointsizeToLinesPerInch.clone(cloneHandler);

		dc.exit();

		return cloneHandler;
	}
// =====================================================================================================================
// =====================================================================================================================
// =====================================================================================================================


// property info used by parm info and this handler
static final PropertyInfoString PROPERTY_INFO_OpenTypeFontName =
new PropertyInfoString("OpenTypeFontName", 0,"Courier New","The name of the Open Type font to use; it must be mapped in the MFCT to an output font.  Courier New is a good choice.",StringTypeEnum.ANY,"Courier New");


/**
 * String item described by PROPERTY_INFO_OpenTypeFontName, which gives Courier New as its default;
 * this handler is passed as the item's owner.
 */
protected PropertyItemString m_openTypeFontName = new PropertyItemString(this,PROPERTY_INFO_OpenTypeFontName)
;

public String getOpenTypeFontName()
{
	return m_openTypeFontName.getValue();
}

public void setOpenTypeFontName(String value) throws ParmException
{
	m_openTypeFontName.setValue(value);
}

/**
 * Takes the raw text used by setParmByName, whereas setOpenTypeFontName takes the typed value
 * directly.
 */
protected void parseOpenTypeFontName(String value) throws ParmException
{
	m_openTypeFontName.parse(value);
}

public boolean isOpenTypeFontNameDefaultValue()
{
	return  m_openTypeFontName.isDefaultValue();
}

// -----------------------------------------------------------------------------------------------------------------
// property info used by parm info and this handler
static final PropertyInfo PROPERTY_INFO_Encoding =
PropertyInfo.newEnum("Encoding",0,new String[] { "AUTO_DETECT","ASCII","EBCDIC","ICU_TABLE" },"com.selverix.d2e.transform.component.linedata.parser.parm.EncodingEnum","AUTO_DETECT","Specifies the encoding of the input file.","AUTO_DETECT");

/**
 * Property item holding an EncodingEnum value; the getters/setters of this handler use
 * the enum instead of its String representation.
 */
private class PropertyItemEnum_Encoding extends PropertyItemPrimitive
{

	/**
	 * Invoked when the owning handler creates its encoding property
	 */
	PropertyItemEnum_Encoding(ParmHandler pobj, PropertyInfo pinfo)
	{
		// The owner and the shared property info are passed to PropertyItemPrimitive, which keeps
		// the inherited m_resolvable field that this class reads and clears.
		super(pobj, pinfo);
	}

	/**
	 * Sets or resets this property item to its default value
	 */
	public void init()
	{
		// Clearing the pending text first means getValueAsString afterwards reports the reset enum
		// instead of the old text.
		super.m_resolvable = null;
		m_value = EncodingEnum.AUTO_DETECT;
	}

	/**
	 * Sets or resets this property item to its default value, either preferred or basic
	 */
	public void init(boolean bIsPreferred)
	{
		super.m_resolvable = null;
		// Both branches assign AUTO_DETECT, so the preferred and basic defaults of this item are
		// the same and match the property info's default.
		if ( bIsPreferred == true )
		{
			m_value = EncodingEnum.AUTO_DETECT;
		}
		else
		{
			m_value = EncodingEnum.AUTO_DETECT;
		}
	}

	/**
	 * Return true if this instance is set to the default value
	 */
	public boolean isDefault()
	{
		// The value is compared after getValue has resolved any pending text.
		return ( getValue() == EncodingEnum.AUTO_DETECT );
	}

	/**
	 * value of this property
	 */
	private EncodingEnum m_value = EncodingEnum.AUTO_DETECT;

	/**
	 * Parse the passed in string value and set this instances value from the resulting resolved string
	 */
	protected void parseResolvedString(String strValue) throws ParmException
	{
		// Converts the already resolved text into an EncodingEnum through
		// EncodingEnum.parseString, replacing the stored enum.
		m_value = EncodingEnum.parseString(strValue);
	}

	/**
	 * Return the enum value of this instance; note that this may trigger a resolution
	 */
	public EncodingEnum getValue()
	{
		// Resolution runs before the read, so an item set from text still returns a parsed enum.
		resolveAndParse();
		return m_value;
	}

	/**
	 * Return the enum value of this instance as a String
	 */
	public String getValueAsString()
	{
		// When text is still pending, that text is returned without resolving it; otherwise the
		// stored enum's toString is returned.
		String value = null;
		if ( super.m_resolvable != null )
		{
			value = super.m_resolvable.toString();
		}
		else
		{
			value = m_value.toString();
		}
		return value;
	}

	/**
	 * Set the enum value of this parm
	 */
	public void setValue(EncodingEnum newVal) 
	{
		// Dropping the pending text makes the assigned enum the value that getValue and
		// getValueAsString report.
		super.m_resolvable = null;
		m_value = newVal;
	}

	/**
	 * returns true if the passed in object is equals to this instance
	 */
	@Override
	public boolean equals(Object o)
	{
		// Only another encoding item can be equal; a null or any other type gives false.
		boolean bEquals = false;
		if ( o instanceof PropertyItemEnum_Encoding )
		{
			PropertyItemEnum_Encoding pi = (PropertyItemEnum_Encoding)o;
			bEquals = ( pi.getValue() == getValue() || m_value.equals(pi.m_value.toString()) == true );
		}
		return bEquals;
	}

}

/**
 * Encoding item that stores a typed enum instead of the string that the base primitive item would
 * hold.
 */
protected PropertyItemEnum_Encoding m_encoding = new PropertyItemEnum_Encoding(this,PROPERTY_INFO_Encoding)
;

public EncodingEnum getEncoding()
{
	return m_encoding.getValue();
}

public void setEncoding(EncodingEnum value) throws ParmException
{
	m_encoding.setValue(value);
}

protected void parseEncoding(String value) throws ParmException
{
	m_encoding.parse(value);
}

/**
 * Uses the item's own isDefault, which tests for AUTO_DETECT, where the other properties call
 * isDefaultValue.
 */
public boolean isEncodingDefaultValue()
{
	return  m_encoding.isDefault();
}

// -----------------------------------------------------------------------------------------------------------------
// property info used by parm info and this handler
static final PropertyInfoInt PROPERTY_INFO_IcuTableID =
new PropertyInfoInt("IcuTableID", 0,"","When Encoding=ICU_TABLE, this value will specify the table ID to use",0,Integer.MIN_VALUE,Integer.MAX_VALUE,"0",0);


/**
 * Integer item with default 0 that accepts the full int range; its property info describes it as
 * applying when encoding is ICU_TABLE, and nothing in this handler ties the two together.
 */
protected PropertyItemInt m_icuTableID = new PropertyItemInt(this,PROPERTY_INFO_IcuTableID)
;

public int getIcuTableID()
{
	return m_icuTableID.getValue();
}

public void setIcuTableID(int value) throws ParmException
{
	m_icuTableID.setValue(value);
}

protected void parseIcuTableID(String value) throws ParmException
{
	m_icuTableID.parse(value);
}

public boolean isIcuTableIDDefaultValue()
{
	return  m_icuTableID.isDefaultValue();
}

// -----------------------------------------------------------------------------------------------------------------
// property info used by parm info and this handler
static final PropertyInfoInt PROPERTY_INFO_PointsizeToCharsPerInch =
new PropertyInfoInt("PointsizeToCharsPerInch", 0,"600","The value X which converts a pointsize to pitch (characters per inch; horizontal spacing) using this formula:  72000 / (ptSize * X) == pitch  A good value to use for Acrobat Courier is 600.  A 10 pt font will yeild 12 chars per inch.",600,Integer.MIN_VALUE,Integer.MAX_VALUE,"600",600);


/**
 * Divisor X in pitch = 72000 / (ptSize * X); with the default 600 and a 10 pt font, 72000 / 6000
 * gives 12 characters per inch.
 */
protected PropertyItemInt m_pointsizeToCharsPerInch = new PropertyItemInt(this,PROPERTY_INFO_PointsizeToCharsPerInch)
;

public int getPointsizeToCharsPerInch()
{
	return m_pointsizeToCharsPerInch.getValue();
}

public void setPointsizeToCharsPerInch(int value) throws ParmException
{
	m_pointsizeToCharsPerInch.setValue(value);
}

protected void parsePointsizeToCharsPerInch(String value) throws ParmException
{
	m_pointsizeToCharsPerInch.parse(value);
}

public boolean isPointsizeToCharsPerInchDefaultValue()
{
	return  m_pointsizeToCharsPerInch.isDefaultValue();
}

// -----------------------------------------------------------------------------------------------------------------
// property info used by parm info and this handler
static final PropertyInfoInt PROPERTY_INFO_PointsizeToLinesPerInch =
new PropertyInfoInt("PointsizeToLinesPerInch", 0,"900","The value X which converts a pointsize to LPI (lines per inch; vertical spacing) using this formula:  72000 / (ptSize * X) == LPI  A good value to use for Acrobat Courier is 900. A 10 pt font will yeild 8 lines per inch.",900,Integer.MIN_VALUE,Integer.MAX_VALUE,"900",900);


/**
 * Divisor X in LPI = 72000 / (ptSize * X); with the default 900 and a 10 pt font, 72000 / 9000
 * gives 8 lines per inch.
 */
protected PropertyItemInt m_pointsizeToLinesPerInch = new PropertyItemInt(this,PROPERTY_INFO_PointsizeToLinesPerInch)
;

public int getPointsizeToLinesPerInch()
{
	return m_pointsizeToLinesPerInch.getValue();
}

public void setPointsizeToLinesPerInch(int value) throws ParmException
{
	m_pointsizeToLinesPerInch.setValue(value);
}

protected void parsePointsizeToLinesPerInch(String value) throws ParmException
{
	m_pointsizeToLinesPerInch.parse(value);
}

public boolean isPointsizeToLinesPerInchDefaultValue()
{
	return  m_pointsizeToLinesPerInch.isDefaultValue();
}

// -----------------------------------------------------------------------------------------------------------------
	// Ask for a specific PropertyItem by name and get its value
	@Override
	public Object getParmByName(String name)
	{
		// Matches only the five property names, not the fontName alias, so fontName is looked up
		// in the superclass; results are string forms from getValueAsString.
		Object result = null;

			if ( name.equalsIgnoreCase("openTypeFontName") == true )
			{
				result = m_openTypeFontName.getValueAsString();
			}
			else if ( name.equalsIgnoreCase("encoding") == true )
			{
				result = m_encoding.getValueAsString();
			}
			else if ( name.equalsIgnoreCase("icuTableID") == true )
			{
				result = m_icuTableID.getValueAsString();
			}
			else if ( name.equalsIgnoreCase("pointsizeToCharsPerInch") == true )
			{
				result = m_pointsizeToCharsPerInch.getValueAsString();
			}
			else if ( name.equalsIgnoreCase("pointsizeToLinesPerInch") == true )
			{
				result = m_pointsizeToLinesPerInch.getValueAsString();
			}

		// A null result, whether from an unmatched name or from an item whose string form is null,
		// is looked up in the superclass.
		if ( result == null )
		{
			result = super.getParmByName(name);
		}
		return result;
	}


	/**
	 * Unlike getParmByName, there is no superclass fallback, so any name other than the five gives
	 * null.
	 */
	public Object getUnresolvedValueByName(String name)
	{
		String result = null;

			if ( name.equalsIgnoreCase("openTypeFontName") == true )
			{
				result = m_openTypeFontName.getUnresolvedValue();
			}
			else if ( name.equalsIgnoreCase("encoding") == true )
			{
				result = m_encoding.getUnresolvedValue();
			}
			else if ( name.equalsIgnoreCase("icuTableID") == true )
			{
				result = m_icuTableID.getUnresolvedValue();
			}
			else if ( name.equalsIgnoreCase("pointsizeToCharsPerInch") == true )
			{
				result = m_pointsizeToCharsPerInch.getUnresolvedValue();
			}
			else if ( name.equalsIgnoreCase("pointsizeToLinesPerInch") == true )
			{
				result = m_pointsizeToLinesPerInch.getUnresolvedValue();
			}

		return result;
	}

	/**
	 * This handler's ParmInfo
	 */
	public static final FontNamesAndAttsParmInfo PARM_INFO = new FontNamesAndAttsParmInfo();
	/**
	 * Returns the ParmInfo for this handler
	 */
	public IParmInfo getParmInfo()
	{
		// FontNamesAndAttsParmInfo builds its property array from this class's PROPERTY_INFO
		// fields, which are declared above PARM_INFO; moving them below it would let that array
		// capture nulls when this class is initialized first.
		return PARM_INFO;
	}

	// get the PropertyInfo of a specific variable
	@Override
	public PropertyInfo getParmInfoByName(String name)
	{
		PropertyInfo result = null;

			// fontName and openTypeFontName both map to the same property info, mirroring the
			// aliases accepted by setParmByName.
			if ( name.equalsIgnoreCase("fontName") == true )
			{
				result = PROPERTY_INFO_OpenTypeFontName;
			}

			else if ( name.equalsIgnoreCase("openTypeFontName") == true )
			{
				result = PROPERTY_INFO_OpenTypeFontName;
			}
			else if ( name.equalsIgnoreCase("encoding") == true )
			{
				result = PROPERTY_INFO_Encoding;
			}
			else if ( name.equalsIgnoreCase("icuTableID") == true )
			{
				result = PROPERTY_INFO_IcuTableID;
			}
			else if ( name.equalsIgnoreCase("pointsizeToCharsPerInch") == true )
			{
				result = PROPERTY_INFO_PointsizeToCharsPerInch;
			}
			else if ( name.equalsIgnoreCase("pointsizeToLinesPerInch") == true )
			{
				result = PROPERTY_INFO_PointsizeToLinesPerInch;
			}

		if ( result == null )
		{
			result = super.getParmInfoByName(name);
		}
		return result;
	}

	/**
	 * Returns true indicating this parm handler is of the standard style
	 */
	public boolean isStandardStyle()
	{
		// A constant answer, independent of any property value.
		return true;
	}



		/**
		 * Returns the sub POjo associated with the sub object attribute specified by the passed in name.
		 * This handler has no sub objects of its own, so the superclass is asked.
		 */
		@Override
		public ParmHandler getParmObjectByName(String name)
		{
			ParmHandler result = null;

			// result is always null at this check, so every name is answered by the superclass.
			if ( result == null )
			{
				result = super.getParmObjectByName(name);
			}
			return result;
		}


		/**
		 * Applies the passed in ParmHandler to the sub-ParmHandler attribute indicated by the passed in name.
		 * This handler has no sub objects of its own, so the superclass handles it.
		 */
		@Override
		public void applyParmObjectByName(String name,ParmHandler value) throws ParmException
		{
			// Every name and value is delegated, because this handler has no sub-handler fields to
			// assign.
			super.applyParmObjectByName(name,value);
		}
	/**
	 * Returns the default element name for serializing this object
	 */
	public String getParmDefaultNode()
	{
		// Element name that toWriter falls back to when it is given no name.
		return "FontNamesAndAtts";
	}


	/**
	 * Set JobVarResolver for Pobj (see JobVarResolver) and all sub objects
	 */
	@Override
	public void setPoJobVarResolver(JobVarResolver jvr)
	{
		// With no sub-objects of its own, only the superclass needs the resolver.
		super.setPoJobVarResolver(jvr);
	}



// ---------------------------------------------------------------------------------------------------------------------
// Data Members
// ---------------------------------------------------------------------------------------------------------------------
	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.component.linedata.parser.parm.FontNamesAndAttsParmHandler.init");
	/**
	 * Debug contexts are looked up once at class initialization, each under the fully qualified
	 * method path it traces.
	 */
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.component.linedata.parser.parm.FontNamesAndAttsParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.component.linedata.parser.parm.FontNamesAndAttsParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.component.linedata.parser.parm.FontNamesAndAttsParmHandler.toString");
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.component.linedata.parser.parm.FontNamesAndAttsParmHandler.clone");
	/**
	 * Tip that toWriter installs on the writer before opening this handler's element.
	 */
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;
// ---------------------------------------------------------------------------------------------------------------------
}
