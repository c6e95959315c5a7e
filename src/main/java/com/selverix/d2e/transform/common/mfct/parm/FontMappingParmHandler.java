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
 * Parameter handler for font mapping, holding the single TextPositioningMethod enum property on
 * top of what ParmHandler already manages. Concrete parameter classes extend it.
 */
abstract public class FontMappingParmHandler extends ParmHandler implements IHasPreferredDefaults
{
	// ----------------------------------------------------------------------
	// Constructors
	// ----------------------------------------------------------------------

	// Default constructor.
	public FontMappingParmHandler()
	{
		super();
		// Set the property to its non-preferred default so a freshly constructed handler already
		// reads as Word.
		privateInit (false);
	}

	// ----------------------------------------------------------------------
	// Debug contexts
	// ----------------------------------------------------------------------

	private static final DebugContext m_dcInit             = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.FontMappingParmHandler.init");
	private static final DebugContext m_dcSetParmByName    = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.FontMappingParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml         = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.FontMappingParmHandler.writeXml");
	private static final DebugContext m_dcToString         = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.FontMappingParmHandler.toString");
	private static final DebugContext m_dcClone            = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.FontMappingParmHandler.clone");

	// ----------------------------------------------------------------------
	// Immutable information
	// ----------------------------------------------------------------------

	public static final String XML_ELEMENT = "fontmapping";
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	// ----------------------------------------------------------------------
	// Initialization
	// ----------------------------------------------------------------------

	public void init()
	{
		m_dcInit.entry();
		// The property is reset before the superclass so that both layers end up at plain
		// defaults.
		privateInit (false);
		super.init();
		m_dcInit.exit();
	}

	/**
	 * Initializes with either preferred or plain defaults. If the superclass rejects the preferred
	 * form by throwing, it falls back to plain init without passing the exception on.
	 */
	public void init(boolean isDefaultPreferred)
	{
		m_dcInit.entry();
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

		// Preferred defaults are applied a second time because the superclass init may have
		// overwritten them.
		if (isDefaultPreferred)
			privateInit(isDefaultPreferred);

		m_dcInit.exit();
	}

	/**
	 * Initialize the object state to contain all default preferred data.
	 */
	protected void initPreferredDefaults()
	{
		// Only properties that know about preferred defaults are re-initialized here; the
		// superclass call that follows has its exceptions swallowed, so a failure there leaves the
		// superclass state as it was.
		if( m_textPositioningMethod.handlesPreferredDefaults() )
			m_textPositioningMethod.init( true );
		try
		{
			super.init( true );
		}
		catch( Exception ex )
		{
		}
	}


	/**
	 * Shared by the constructor and both init methods. It picks the preferred-default form of init
	 * only when the property supports it.
	 */
	private void privateInit (boolean isDefaultPreferred)
	{
		if( m_textPositioningMethod.handlesPreferredDefaults() )
			m_textPositioningMethod.init( isDefaultPreferred );
		else
			m_textPositioningMethod.init();
	}
	// ----------------------------------------------------------------------
	// setParmByName
	// ----------------------------------------------------------------------

	public void setParmByName(String parmName, String value) throws ParmException
	{
		// Property names are matched case-insensitively, so "textpositioningmethod" and
		// "TextPositioningMethod" both reach the local parser. Any other name is passed to the
		// superclass.
		m_dcSetParmByName.entry();
		if (m_dcSetParmByName.isEnabled(5))
			m_dcSetParmByName.log(5, "name=" + parmName + " : value=" + value);

		//  find the parm.
		if( parmName.equalsIgnoreCase("TextPositioningMethod") )

			parseTextPositioningMethod(value);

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

		// A null or empty node name falls back to "FontMapping".
		if ((parmNodeName == null) || (parmNodeName.length() == 0))
			theNode = getParmDefaultNode();
		else
			theNode = parmNodeName;

		writer.setWritingTips(WRITING_TIPS);

		// With the class name included, a reader can rebuild the same concrete subclass from the
		// element.
		if (withClassName)
			writer.startElement(theNode, this.getClass().getName());		
		else
			writer.startElement(theNode);

		// Primitives go out before child objects so that attributes come before nested elements;
		// this subclass's attribute is written ahead of the superclass's.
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
		if (writer.wantsDefaults() || m_textPositioningMethod.isResolvable() || !isTextPositioningMethodDefaultValue())
			writer.writePrimativeAsAttribute("textPositioningMethod", m_textPositioningMethod.getUnresolvedValue());

		super.writePrimatives(writer);
	}


	protected void writeObjects(IParmObjectWriter writer) throws IOException
	{
		// These locals are not read; all object writing is done by the superclass.
		boolean wantDefaultObjects = writer.wantsDefaultObjects();

		int numObjectsWritten = 0;

		super.writeObjects(writer);
	}


	// ----------------------------------------------------------------------
	// Equality testing and debugging.
	// ----------------------------------------------------------------------

	public boolean isDefault()
	{
		// The handler is default only when this property is Word and the superclass also reports
		// default.
		if (!isTextPositioningMethodDefaultValue()) return false;
		return super.isDefault();
	}

	/**
	 * Any FontMappingParmHandler subclass can compare equal. The enum property is compared first,
	 * then the superclass state.
	 */
	public boolean equals(Object other)
	{

		if (other == null) return false;

		if (!(other instanceof FontMappingParmHandler)) return false;

		FontMappingParmHandler castOther = (FontMappingParmHandler)other;

		if( !m_textPositioningMethod.equals(castOther.m_textPositioningMethod) )
			return false;

		return super.equals(other);

	}

	public String toReportString(int indentLevel)
	{
		return toReportString(indentLevel, new StringBuffer() ).toString();
	}

	/**
	 * Appends this property's report line before the superclass's lines, into the caller's buffer,
	 * and returns that same buffer.
	 */
	public StringBuffer toReportString(int indentLevel, StringBuffer sb)
	{
		m_dcToString.entry();

				m_textPositioningMethod.fillReportBuffer(sb,indentLevel);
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
		// The property item is cloned against the new owner, so the clone does not share or write
		// back into this handler's property.
		FontMappingParmHandler clone = (FontMappingParmHandler) super.clone();

		// Without this step the clone would keep the original's property item, and setting a value
		// on one handler would change the other.
		clone.m_textPositioningMethod = (PropertyItemEnum_TextPositioningMethod)m_textPositioningMethod.clone(clone);

		m_dcClone.exit();
		return clone;
	}


	// ----------------------------------------------------------------------
	// Property management
	// ----------------------------------------------------------------------

	final static PropertyInfo PROPERTY_INFO_TextPositioningMethod = PropertyInfo.newEnum(
		"TextPositioningMethod",
		0,
		new String[] { "Character", "Word", "Relative" },
		"com.selverix.d2e.transform.common.mfct.parm.TextPositioningMethodEnum",
		"Word",
		"Indicates how text objects in this font should be "
		+ "positioned on the XifPage.  These parameters "
		+ "are intended to allow maximize fidelity of "
		+ "their output documents when the fonts used "
		+ "in the output documents have slightly different "
		+ "metrics than those used in the input documents.  "
		+ "The default is Word positioning, which causes "
		+ "all text from the input document to be split into "
		+ "individual words (space characters are used as "
		+ "word delimiters).  With this option, there will be "
		+ "one XifTextElement created for each word.  "
		+ "The Relative option will ensure that no text "
		+ "splitting is performed on the input data which "
		+ "ensures that a XifTextElement object is created "
		+ "for each string in the input document.  Note "
		+ "however, that the actual input data may "
		+ "represent the text as small fragments rather "
		+ "than full sentences, which may provide users "
		+ "with a false sense that the Relative option is "
		+ "malfunctioning.  The final option, Character "
		+ "positioning, will create a XifTextElement for each "
		+ "character.  This is the most expensive option, "
		+ "but may be required to satisfy strict character "
		+ "alignment requirements."
		+ "", 
		"Word"
	);

	/** TextPositioningMethod
	 * Indicates how text objects in this font should be positioned on the XifPage.  These parameters are intended to allow maximize fidelity of
	 * their output documents when the fonts used in the output documents have slightly different metrics than those used in the input documents.  
	 * The default is Word positioning, which causes all text from the input document to be split into individual words (space characters are used 
	 * as word delimiters).  With this option, there will be one XifTextElement created for each word.  The Relative option will ensure that no 
	 * text splitting is performed on the input data which ensures that a XifTextElement object is created for each string in the input document.  
	 * Note however, that the actual input data may represent the text as small fragments rather than full sentences, which may provide users with 
	 * a false sense that the Relative option is malfunctioning.  The final option, Character positioning, will create a XifTextElement for each 
	 * character.  This is the most expensive option, but may be required to satisfy strict character alignment requirements. 
	 */
	protected PropertyItemEnum_TextPositioningMethod m_textPositioningMethod = new PropertyItemEnum_TextPositioningMethod(this,PROPERTY_INFO_TextPositioningMethod);

	/** TextPositioningMethod
  * Indicates how text objects in this font should be positioned on the XifPage.  These parameters are intended to allow maximize fidelity of
	 * their output documents when the fonts used in the output documents have slightly different metrics than those used in the input documents.  
	 * The default is Word positioning, which causes all text from the input document to be split into individual words (space characters are used 
	 * as word delimiters).  With this option, there will be one XifTextElement created for each word.  The Relative option will ensure that no 
	 * text splitting is performed on the input data which ensures that a XifTextElement object is created for each string in the input document.  
	 * Note however, that the actual input data may represent the text as small fragments rather than full sentences, which may provide users with 
	 * a false sense that the Relative option is malfunctioning.  The final option, Character positioning, will create a XifTextElement for each 
	 * character.  This is the most expensive option, but may be required to satisfy strict character alignment requirements. 
	 */
	public TextPositioningMethodEnum getTextPositioningMethod()
	{
		return m_textPositioningMethod.getValue();
	}


	/** TextPositioningMethod
  * Indicates how text objects in this font should be positioned on the XifPage.  These parameters are intended to allow maximize fidelity of
	 * their output documents when the fonts used in the output documents have slightly different metrics than those used in the input documents.  
	 * The default is Word positioning, which causes all text from the input document to be split into individual words (space characters are used 
	 * as word delimiters).  With this option, there will be one XifTextElement created for each word.  The Relative option will ensure that no 
	 * text splitting is performed on the input data which ensures that a XifTextElement object is created for each string in the input document.  
	 * Note however, that the actual input data may represent the text as small fragments rather than full sentences, which may provide users with 
	 * a false sense that the Relative option is malfunctioning.  The final option, Character positioning, will create a XifTextElement for each 
	 * character.  This is the most expensive option, but may be required to satisfy strict character alignment requirements. 
	 */
	public void setTextPositioningMethod(TextPositioningMethodEnum value) throws ParmException
	{
		m_textPositioningMethod.setValue(value);
	}


	/** TextPositioningMethod
* Indicates how text objects in this font should be positioned on the XifPage.  These parameters are intended to allow maximize fidelity of
	 * their output documents when the fonts used in the output documents have slightly different metrics than those used in the input documents.  
	 * The default is Word positioning, which causes all text from the input document to be split into individual words (space characters are used 
	 * as word delimiters).  With this option, there will be one XifTextElement created for each word.  The Relative option will ensure that no 
	 * text splitting is performed on the input data which ensures that a XifTextElement object is created for each string in the input document.  
	 * Note however, that the actual input data may represent the text as small fragments rather than full sentences, which may provide users with 
	 * a false sense that the Relative option is malfunctioning.  The final option, Character positioning, will create a XifTextElement for each 
	 * character.  This is the most expensive option, but may be required to satisfy strict character alignment requirements. 
	 */
	protected void parseTextPositioningMethod(String value) throws ParmException
	{
		m_textPositioningMethod.parse(value);
	}

	/** TextPositioningMethod
* Indicates how text objects in this font should be positioned on the XifPage.  These parameters are intended to allow maximize fidelity of
	 * their output documents when the fonts used in the output documents have slightly different metrics than those used in the input documents.  
	 * The default is Word positioning, which causes all text from the input document to be split into individual words (space characters are used 
	 * as word delimiters).  With this option, there will be one XifTextElement created for each word.  The Relative option will ensure that no 
	 * text splitting is performed on the input data which ensures that a XifTextElement object is created for each string in the input document.  
	 * Note however, that the actual input data may represent the text as small fragments rather than full sentences, which may provide users with 
	 * a false sense that the Relative option is malfunctioning.  The final option, Character positioning, will create a XifTextElement for each 
	 * character.  This is the most expensive option, but may be required to satisfy strict character alignment requirements. 
	 */
	public boolean isTextPositioningMethodDefaultValue()
	{
		return m_textPositioningMethod.isDefault();
	}

	/**
	 * Typed holder for the enum value. Once a resolvable string is set, it takes precedence until
	 * it is parsed or cleared.
	 */
	private class PropertyItemEnum_TextPositioningMethod extends PropertyItemPrimitive
	{

		private TextPositioningMethodEnum m_value;

		PropertyItemEnum_TextPositioningMethod( ParmHandler owner, PropertyInfo info )
		{            
			super(owner, info);
			m_value = TextPositioningMethodEnum.WORD;
		}

		public void init()
		{
			// Any pending reference is dropped so that the stored Word value is the one that gets
			// read.
			m_resolvable = null;
			m_value = TextPositioningMethodEnum.WORD;
		}

		public void init(boolean isDefaultPreferred)
		{
			m_resolvable = null;
			// Both branches assign Word, so preferred and plain defaults are the same for this
			// property.
			if (isDefaultPreferred)
				m_value = TextPositioningMethodEnum.WORD;
			else
				m_value = TextPositioningMethodEnum.WORD;
		}

		public boolean isDefault()
		{
			// Reading the value resolves any pending reference first, so a reference that
			// evaluates to Word counts as default.
			return getValue()==TextPositioningMethodEnum.WORD;
		}

		protected void parseResolvedString(String stringValue) throws ParmException
		{
			m_value = TextPositioningMethodEnum.parseString(stringValue);
		}

		/**
		 * Each read resolves and parses the pending string before returning the stored enum.
		 */
		public TextPositioningMethodEnum getValue()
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
			// This returns the raw reference text while one is pending, so for a reference the
			// value reported by name is not the resolved enum.
			return (m_resolvable != null) ? m_resolvable.toString() : m_value.toString();
		}

		public void setValue(TextPositioningMethodEnum value)
		{
			// Setting a concrete value discards any reference, so it cannot override the new value
			// on the next read.
			m_resolvable = null;
			m_value = value;
		}

		public boolean equals(Object other)
		{
			boolean result = false;
			if (other instanceof PropertyItemEnum_TextPositioningMethod)
			{
				PropertyItemEnum_TextPositioningMethod castObj = (PropertyItemEnum_TextPositioningMethod)other;
				// Both sides are resolved first, and the values are then compared by identity.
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

		// The match is case-insensitive. A null result here, or any other name, is passed on to
		// the superclass.
		if( name.equalsIgnoreCase("textPositioningMethod") )
			theValue = m_textPositioningMethod.getValueAsString();
		if (theValue == null)
			theValue = super.getParmByName(name);

		return theValue;
	}


	/**
	 * Only this class's property is answered. Every other name returns null, and nothing is
	 * delegated to the superclass.
	 */
	public Object getUnresolvedValueByName(String name)
	{
		Object theValue = null;

		if( name.equalsIgnoreCase("textPositioningMethod") )
			theValue = m_textPositioningMethod.getUnresolvedValue();

		return theValue;
	}

	public static final FontMappingParmInfo PARM_INFO = new FontMappingParmInfo(); 

	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}


	public PropertyInfo getParmInfoByName(String name)
	{
		PropertyInfo propertyInfo = null;

		// The local descriptor takes priority, and the superclass is asked only when the name does
		// not match.
		if( name.equalsIgnoreCase("textPositioningMethod") )
			propertyInfo = PROPERTY_INFO_TextPositioningMethod;
		if (propertyInfo == null)
			propertyInfo = super.getParmInfoByName(name);

		return propertyInfo;
	}


	// ----------------------------------------------------------------------
	// Style support
	// ----------------------------------------------------------------------

	public boolean isStandardStyle()
	{
		// Font mapping is never treated as a standard style.
		return false;
	}

	// ----------------------------------------------------------------------
	// Owned PO management.
	// ----------------------------------------------------------------------


	public ParmHandler getParmObjectByName(String name)
	{
		// This class owns no child parameter objects, so every lookup goes to the superclass.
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
		// Element name used when toWriter gets no node name. It differs in case from XML_ELEMENT.
		return "FontMapping";
	}

	public void setPoJobVarResolver(JobVarResolver resolver)
	{
		super.setPoJobVarResolver (resolver);
	}

}
