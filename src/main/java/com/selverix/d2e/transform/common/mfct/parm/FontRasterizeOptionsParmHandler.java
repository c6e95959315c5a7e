package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Parameter handler for font rasterizing options, with the single AwtRasterMethod enum property.
 * It follows the same pattern as FontMappingParmHandler.
 */
abstract public class FontRasterizeOptionsParmHandler extends ParmHandler implements IHasPreferredDefaults
{
	// ----------------------------------------------------------------------
	// Constructors
	// ----------------------------------------------------------------------

	// Default constructor.
	public FontRasterizeOptionsParmHandler()
	{
		super();
		privateInit (false);
	}

	// ----------------------------------------------------------------------
	// Debug contexts
	// ----------------------------------------------------------------------

	private static final DebugContext m_dcInit             = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.FontRasterizeOptionsParmHandler.init");
	private static final DebugContext m_dcSetParmByName    = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.FontRasterizeOptionsParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml         = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.FontRasterizeOptionsParmHandler.writeXml");
	private static final DebugContext m_dcToString         = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.FontRasterizeOptionsParmHandler.toString");
	private static final DebugContext m_dcClone            = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.FontRasterizeOptionsParmHandler.clone");

	// ----------------------------------------------------------------------
	// Immutable information
	// ----------------------------------------------------------------------

	public static final String XML_ELEMENT = "fontrasterizeoptions";
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	// ----------------------------------------------------------------------
	// Initialization
	// ----------------------------------------------------------------------

	public void init()
	{
		m_dcInit.entry();
		privateInit (false);
		super.init();
		m_dcInit.exit();
	}

	public void init(boolean isDefaultPreferred)
	{
		m_dcInit.entry();
		// The order matters: the property is reset, then the superclass is initialized, falling
		// back to plain init if it throws, and then preferred defaults are applied again.
		privateInit (isDefaultPreferred);
		//
		// Preferred defaults may not be fully realized by the superclass yet,
		// so they are applied again after it has initialized.
		try
		{
			super.init (isDefaultPreferred);
		}
		catch (Exception ex)
		{
			// Fall back to plain initialization.
			super.init();
		}

		if (isDefaultPreferred)
			privateInit(isDefaultPreferred);

		m_dcInit.exit();
	}

	/**
	 * Initialize the object state to contain all default preferred data.
	 */
	protected void initPreferredDefaults()
	{
		// Exceptions from the superclass here are swallowed, so preferred-default initialization
		// never fails outwardly.
		if( m_awtRasterMethod.handlesPreferredDefaults() )
			m_awtRasterMethod.init( true );
		try
		{
			super.init( true );
		}
		catch( Exception ex )
		{
		}
	}


	private void privateInit (boolean isDefaultPreferred)
	{
		if( m_awtRasterMethod.handlesPreferredDefaults() )
			m_awtRasterMethod.init( isDefaultPreferred );
		else
			m_awtRasterMethod.init();
	}
	// ----------------------------------------------------------------------
	// setParmByName
	// ----------------------------------------------------------------------

	public void setParmByName(String parmName, String value) throws ParmException
	{
		m_dcSetParmByName.entry();
		if (m_dcSetParmByName.isEnabled(5))
			m_dcSetParmByName.log(5, "name=" + parmName + " : value=" + value);

		//  find the parm.
		if( parmName.equalsIgnoreCase("AwtRasterMethod") )

			parseAwtRasterMethod(value);

		else
			super.setParmByName(parmName, value);

		m_dcSetParmByName.exit();
	}


	// ----------------------------------------------------------------------
	// XML writing support.
	// ----------------------------------------------------------------------

	public void toWriter(IParmObjectWriter writer, boolean withClassName, String parmNodeName) throws IOException
	{
		String theNode;

		// A null or empty node name falls back to "FontRasterizeOptions".
		if ((parmNodeName == null) || (parmNodeName.length() == 0))
			theNode = getParmDefaultNode();
		else
			theNode = parmNodeName;

		writer.setWritingTips(WRITING_TIPS);

		if (withClassName)
			writer.startElement(theNode, this.getClass().getName());		
		else
			writer.startElement(theNode);

		writePrimatives(writer);
		writeObjects(writer);
		writer.endElement(theNode);
	}


	protected void writePrimatives(IParmObjectWriter writer) throws IOException
	{

		//
		// This test is not entirely accurate.  The metric with which we make our decision should be
		// the direct value, not the value derived through a resolution.  Otherwise it is possible to construct a set of
		// resources which represent a default value but are not in the savable form.
		//
		if (writer.wantsDefaults() || m_awtRasterMethod.isResolvable() || !isAwtRasterMethodDefaultValue())
			writer.writePrimativeAsAttribute("awtRasterMethod", m_awtRasterMethod.getUnresolvedValue());

		super.writePrimatives(writer);
	}


	protected void writeObjects(IParmObjectWriter writer) throws IOException
	{
		boolean wantDefaultObjects = writer.wantsDefaultObjects();

		int numObjectsWritten = 0;

		super.writeObjects(writer);
	}


	// ----------------------------------------------------------------------
	// Equality testing and debugging.
	// ----------------------------------------------------------------------

	public boolean isDefault()
	{
		// Default only when this property is BufferedGlyphs and the superclass also reports
		// default.
		if (!isAwtRasterMethodDefaultValue()) return false;
		return super.isDefault();
	}

	public boolean equals(Object other)
	{

		if (other == null) return false;

		// The property is compared before the superclass state.
		if (!(other instanceof FontRasterizeOptionsParmHandler)) return false;

		FontRasterizeOptionsParmHandler castOther = (FontRasterizeOptionsParmHandler)other;

		if( !m_awtRasterMethod.equals(castOther.m_awtRasterMethod) )
			return false;

		return super.equals(other);

	}

	public String toReportString(int indentLevel)
	{
		return toReportString(indentLevel, new StringBuffer() ).toString();
	}

	public StringBuffer toReportString(int indentLevel, StringBuffer sb)
	{
		m_dcToString.entry();

				m_awtRasterMethod.fillReportBuffer(sb,indentLevel);
				super.toReportString(indentLevel, sb);

		m_dcToString.exit();
		return sb;
	}


	// ----------------------------------------------------------------------
	// Cloning and copying.
	// ----------------------------------------------------------------------

	public Object clone() throws CloneNotSupportedException
	{
		m_dcClone.entry();
		FontRasterizeOptionsParmHandler clone = (FontRasterizeOptionsParmHandler) super.clone();

		// The property is re-owned by the clone so that the two handlers do not share mutable
		// state.
		clone.m_awtRasterMethod = (PropertyItemEnum_AwtRasterMethod)m_awtRasterMethod.clone(clone);

		m_dcClone.exit();
		return clone;
	}


	// ----------------------------------------------------------------------
	// Property management
	// ----------------------------------------------------------------------

	final static PropertyInfo PROPERTY_INFO_AwtRasterMethod = PropertyInfo.newEnum(
		"AwtRasterMethod",
		0,
		new String[] { "BufferedGlyphs", "FullString" },
		"com.selverix.d2e.transform.common.mfct.parm.AwtRasterMethodEnum",
		"BufferedGlyphs",
		"This advanced parameter indicates what "
		+ "technique should be used when the JVM's "
		+ "native font rendering engine is used to render "
		+ "scalable fonts (TrueType or Postscript Type1).  "
		+ "Generally, the BufferedGlyphs technique is "
		+ "preferred as it offers the best performance.  "
		+ "However, in some cases this method may not "
		+ "provide the required precision.  This is generally "
		+ "only an issue when dealing with barcode fonts."
		+ "", 
		"BufferedGlyphs"
	);

	/** AwtRasterMethod
	 * This advanced parameter indicates what technique should be used when the JVM's native font rendering engine is used to render scalable fonts (TrueType or Postscript Type1).  Generally, the BufferedGlyphs technique is preferred as it offers the best performance.  However, in some cases this method may not provide the required precision.  This is generally only an issue when dealing with barcode fonts. 
	 */
	protected PropertyItemEnum_AwtRasterMethod m_awtRasterMethod = new PropertyItemEnum_AwtRasterMethod(this,PROPERTY_INFO_AwtRasterMethod);

	/** AwtRasterMethod
  * This advanced parameter indicates what technique should be used when the JVM's native font rendering engine is used to render scalable fonts (TrueType or Postscript Type1).  Generally, the BufferedGlyphs technique is preferred as it offers the best performance.  However, in some cases this method may not provide the required precision.  This is generally only an issue when dealing with barcode fonts. 
	 */
	public AwtRasterMethodEnum getAwtRasterMethod()
	{
		return m_awtRasterMethod.getValue();
	}


	/** AwtRasterMethod
  * This advanced parameter indicates what technique should be used when the JVM's native font rendering engine is used to render scalable fonts (TrueType or Postscript Type1).  Generally, the BufferedGlyphs technique is preferred as it offers the best performance.  However, in some cases this method may not provide the required precision.  This is generally only an issue when dealing with barcode fonts. 
	 */
	public void setAwtRasterMethod(AwtRasterMethodEnum value) throws ParmException
	{
		m_awtRasterMethod.setValue(value);
	}


	/** AwtRasterMethod
* This advanced parameter indicates what technique should be used when the JVM's native font rendering engine is used to render scalable fonts (TrueType or Postscript Type1).  Generally, the BufferedGlyphs technique is preferred as it offers the best performance.  However, in some cases this method may not provide the required precision.  This is generally only an issue when dealing with barcode fonts. 
	 */
	protected void parseAwtRasterMethod(String value) throws ParmException
	{
		m_awtRasterMethod.parse(value);
	}

	/** AwtRasterMethod
* This advanced parameter indicates what technique should be used when the JVM's native font rendering engine is used to render scalable fonts (TrueType or Postscript Type1).  Generally, the BufferedGlyphs technique is preferred as it offers the best performance.  However, in some cases this method may not provide the required precision.  This is generally only an issue when dealing with barcode fonts. 
	 */
	public boolean isAwtRasterMethodDefaultValue()
	{
		return m_awtRasterMethod.isDefault();
	}

	/**
	 * Typed holder for the enum. Once a reference string is set, it is resolved on each read.
	 */
	private class PropertyItemEnum_AwtRasterMethod extends PropertyItemPrimitive
	{

		private AwtRasterMethodEnum m_value;

		PropertyItemEnum_AwtRasterMethod( ParmHandler owner, PropertyInfo info )
		{            
			super(owner, info);
			m_value = AwtRasterMethodEnum.BUFFEREDGLYPHS;
		}

		public void init()
		{
			m_resolvable = null;
			m_value = AwtRasterMethodEnum.BUFFEREDGLYPHS;
		}

		public void init(boolean isDefaultPreferred)
		{
			m_resolvable = null;
			// Both branches assign BufferedGlyphs.
			if (isDefaultPreferred)
				m_value = AwtRasterMethodEnum.BUFFEREDGLYPHS;
			else
				m_value = AwtRasterMethodEnum.BUFFEREDGLYPHS;
		}

		public boolean isDefault()
		{
			// Any pending reference is resolved before this comparison.
			return getValue()==AwtRasterMethodEnum.BUFFEREDGLYPHS;
		}

		protected void parseResolvedString(String stringValue) throws ParmException
		{
			m_value = AwtRasterMethodEnum.parseString(stringValue);
		}

		public AwtRasterMethodEnum getValue()
		{
			resolveAndParse();
			return m_value;
		}

		/** Get current value as a string.
		 * Get the unresolved string if one is set, otherwise
		 * the current value.
		 */

		public String getValueAsString()
		{
			// While a reference is pending, its raw text is returned instead of the enum name.
			return (m_resolvable != null) ? m_resolvable.toString() : m_value.toString();
		}

		public void setValue(AwtRasterMethodEnum value)
		{
			// Setting a concrete value drops any reference so that it cannot override the new
			// value.
			m_resolvable = null;
			m_value = value;
		}

		public boolean equals(Object other)
		{
			boolean result = false;
			if (other instanceof PropertyItemEnum_AwtRasterMethod)
			{
				PropertyItemEnum_AwtRasterMethod castObj = (PropertyItemEnum_AwtRasterMethod)other;
				result =  (castObj.getValue()==getValue()) || (m_value.equals(castObj.m_value.toString()));
			}
			return result;
		}
	}
	// ----------------------------------------------------------------------
	// Parameter by name and property info by name
	// ----------------------------------------------------------------------

	public Object getParmByName(String name)
	{
		Object theValue = null;

		if( name.equalsIgnoreCase("awtRasterMethod") )
			theValue = m_awtRasterMethod.getValueAsString();
		if (theValue == null)
			theValue = super.getParmByName(name);

		return theValue;
	}


	public Object getUnresolvedValueByName(String name)
	{
		Object theValue = null;

		// Only awtRasterMethod is answered, and other names return null without reaching the
		// superclass.
		if( name.equalsIgnoreCase("awtRasterMethod") )
			theValue = m_awtRasterMethod.getUnresolvedValue();

		return theValue;
	}

	public static final FontRasterizeOptionsParmInfo PARM_INFO = new FontRasterizeOptionsParmInfo(); 

	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}


	public PropertyInfo getParmInfoByName(String name)
	{
		PropertyInfo propertyInfo = null;

		if( name.equalsIgnoreCase("awtRasterMethod") )
			propertyInfo = PROPERTY_INFO_AwtRasterMethod;
		if (propertyInfo == null)
			propertyInfo = super.getParmInfoByName(name);

		return propertyInfo;
	}


	// ----------------------------------------------------------------------
	// Style support
	// ----------------------------------------------------------------------

	public boolean isStandardStyle()
	{
		return false;
	}

	// ----------------------------------------------------------------------
	// Owned PO management.
	// ----------------------------------------------------------------------


	public ParmHandler getParmObjectByName(String name)
	{
		ParmHandler handler = null;
		 
		if (handler == null)
			handler = super.getParmObjectByName(name);

		return handler;
	}

	public void applyParmObjectByName(String name, ParmHandler value) throws ParmException
	{
		super.applyParmObjectByName(name, value);
	}

	// ----------------------------------------------------------------------
	// Node support
	// ----------------------------------------------------------------------

	public String getParmDefaultNode()
	{
		// Fallback element name for toWriter. It differs in case from XML_ELEMENT.
		return "FontRasterizeOptions";
	}

	public void setPoJobVarResolver(JobVarResolver resolver)
	{
		super.setPoJobVarResolver (resolver);
	}

}
