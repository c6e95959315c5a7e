package com.selverix.d2e.parm;

import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * ImagePassThroughParmHandler controls whether images are passed through to the generator
 * in their original format or decompressed into the intermediate format and compressed again
 * by the generator.
 * 
 * In addition to the standard init(boolean) and init() methods, this class also has the
 * initPreferredDefaults() method, which initializes the contained properties that handle
 * preferred defaults to those defaults.  Implementing IHasPreferredDefaults marks a parm
 * handler as supporting preferred default initialization.
 */

public abstract class ImagePassThroughParmHandler extends ParmHandler implements IHasPreferredDefaults
{
	
	/**
	 * The one Options enum property is reset, written, compared and reported before the parent's
	 * properties.
	 */
	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.parm.ImagePassThroughParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.parm.ImagePassThroughParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.parm.ImagePassThroughParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.parm.ImagePassThroughParmHandler.toString");
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.parm.ImagePassThroughParmHandler.clone");
	
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;
	
	public ImagePassThroughParmHandler()
	{
		super();
		
		privateInit(false);
	}

	public void init()
	{
		final DebugContext dc = m_dcInit;
		
		dc.entry();
		
		privateInit(false);
			
		super.init();

		dc.exit();
	}

	/**
	 * Same order as DocInfoParmHandler: reset own, init parent with plain-init fallback, then
	 * reset own again for preferred defaults.
	 */
	public void init(boolean preferredDefaults)
	{
		final DebugContext dc = m_dcInit;
		
		dc.entry();
		
		privateInit(preferredDefaults);

		try
		{
			super.init(preferredDefaults);
		}
		catch(Exception ignore) // Fall back to the plain init.
		{
			super.init();
		}

		if(preferredDefaults)
			privateInit(preferredDefaults);

		dc.exit();
	}

	protected void initPreferredDefaults()
	{
		// Try to init all contained properties to their preferred defaults.
		
		if(m_options.handlesPreferredDefaults())
			m_options.init(true);
		
		
		// A failure in the parent's preferred-default init is swallowed here as well.
		try
		{
			super.init(true);
		}
		catch(Exception ignore) { }
	}

	private void privateInit(boolean preferredDefaults)
	{
		if(m_options.handlesPreferredDefaults())
			m_options.init(preferredDefaults);
		else
			m_options.init();
		
	}

	public void setParmByName(String name, String value) throws ParmException
	{
		final DebugContext dc = m_dcSetParmByName;
		
		dc.entry();
		if(dc.isEnabled(5)) { dc.log(5, "name=" + name + " : value=" + value); }

		if(name.equalsIgnoreCase("Options"))
			parseOptions(value);

		else
			super.setParmByName(name, value);
		
		dc.exit();
	}
	
	public void toWriter(IParmObjectWriter writer, boolean writeClassName, String nodeName) throws java.io.IOException
	{
		String actualNodeName;
		if(nodeName == null || nodeName.length() == 0)
			actualNodeName = getParmDefaultNode();
		else
			actualNodeName = nodeName;
		writer.setWritingTips(WRITING_TIPS);
		if(writeClassName)
			writer.startElement(actualNodeName, getClass().getName());
		else
			writer.startElement(actualNodeName);

		writePrimatives(writer);
		writeObjects(writer);
		
		writer.endElement(actualNodeName);
	}

	protected void writePrimatives(IParmObjectWriter writer) throws IOException
	{
		// If we want defaults, write all of them.  Otherwise, if the options is resolvable or not a default value, write it.
		
		boolean wantDefaults = writer.wantsDefaults();
		boolean wantIt;
		
		// Options Attribute
		wantIt = wantDefaults || m_options.isResolvable() || !isOptionsDefaultValue();
		if(wantIt)
		{
			writer.writePrimativeAsAttribute("options", m_options.getUnresolvedValue());
		}
		
		// Now that all the Primative Attributes have been written, let the parent class write his.
		
		super.writePrimatives(writer);
	}
	
	protected void writeObjects(IParmObjectWriter writer) throws IOException
	{
		boolean wantedDefaultObjects;
		int objectWritten = 0;
		
		wantedDefaultObjects = writer.wantsDefaultObjects();


		
		// This handler has no objects of its own; let the parent class write his.
		
		super.writeObjects(writer);
	}
	
	public boolean isDefault()
	{
		// Test the attribute values
		
		if(!isOptionsDefaultValue()) return false;


		// Now test the values of the parent.
		
		return super.isDefault();
	}

	public boolean equals(Object other)
	{
		if(other == null) return false;
		if(!(other instanceof ImagePassThroughParmHandler)) return false;
		final ImagePassThroughParmHandler left = this;
		final ImagePassThroughParmHandler right = (ImagePassThroughParmHandler) other;

		// Compare the attributes for equality
		
		if(!left.m_options.equals(right.m_options)) return false;

		// Now compare the base class
		
		return super.equals(right);
	}

	public String toReportString(int indent)
	{
		return toReportString(indent, new StringBuffer()).toString();
	}

	public StringBuffer toReportString(int indent, StringBuffer buf)
	{
		final DebugContext dc = m_dcToString;
		dc.entry();
		
		// Just build the output of our (possible resolvable) attributes.  The parent will output any objects.
		
		m_options.fillReportBuffer(buf, indent);

		
		super.toReportString(indent, buf);
		
		dc.exit();
		return buf;
	}
	
	public Object clone() throws CloneNotSupportedException
	{
		final DebugContext dc = m_dcClone;
		dc.entry();
		
		ImagePassThroughParmHandler clone = (ImagePassThroughParmHandler) super.clone();
		
		clone.m_options = (PropertyItemEnum_Options) m_options.clone(clone);

		
		dc.exit();
		return clone;
	}

	
	/**
	 * The allowed values are "Off", "On" and "Verify"; both the default and the preferred default
	 * are "Off".
	 */
	static final PropertyInfo PROPERTY_INFO_Options = PropertyInfo.newEnum(
			"Options", 
			0, 
			new String[] { "Off", "On", "Verify" }, 
			"com.selverix.d2e.parm.OptionsEnum", 
			"Off", 
			"Defines an image pass through option.  The \"On\" option passes images through to the generator in their original format. The \"Off\" option decompresses images into the Selverix intermediate format where they will have to be compressed again by the generator. The \"Verify\" option decompresses images only to verify that they are valid, but then passes the images through to the generator in their native format.", 
			"Off"
		);
	/**
	 * Holds Options either as a parsed OptionsEnum or, when it is set from a job-variable
	 * reference, as the pending resolvable in m_resolvable.
	 */
	private class PropertyItemEnum_Options extends PropertyItemPrimitive
	{
		private OptionsEnum m_value = OptionsEnum.OFF;
		
		PropertyItemEnum_Options(ParmHandler container, PropertyInfo propertyInfo)
		{
			super(container, propertyInfo);
		}

		public void init()
		{
			super.m_resolvable = null;
			m_value = OptionsEnum.OFF;
		}

		/**
		 * Both branches pick OFF, so the preferred default is the same as the plain default.
		 */
		public void init(boolean preferred)
		{
			super.m_resolvable = null;
			if(preferred)
				m_value = OptionsEnum.OFF;
			else
				m_value = OptionsEnum.OFF;
		}

		public boolean isDefault()
		{
			// getValue resolves any pending reference first, so a reference that resolves to "Off"
			// counts as the default.
			return getValue() == OptionsEnum.OFF;
		}

		protected void parseResolvedString(String resvoledText) throws ParmException
		{
			m_value = OptionsEnum.parseString(resvoledText);
		}

		public OptionsEnum getValue()
		{
			resolveAndParse();
			return m_value; 
		}
		/**
		 * A pending reference is returned as its own text rather than resolved, so the result can
		 * be a variable reference instead of an option name.
		 */
		public String getValueAsString()
		{
			String str;
			
			if(super.m_resolvable != null)
				str = super.m_resolvable.toString();
			else
				str = m_value.toString();
			
			return str;
		}
		/**
		 * Setting a value directly drops any pending reference, so it cannot later resolve over
		 * this value.
		 */
		public void setValue(OptionsEnum value)
		{
			super.m_resolvable = null;
			m_value = value; 
		}
		public boolean equals(Object other)
		{
			boolean rc = false;
			if(other instanceof PropertyItemEnum_Options)
			{
				PropertyItemEnum_Options otherEnum= (PropertyItemEnum_Options) other;
				// Both sides are resolved before being compared by identity.
				if(otherEnum.getValue() == getValue())
					rc = true;
				else
					rc = m_value.equals(otherEnum.m_value.toString());
			}
			return rc;
		}

	}
	protected PropertyItemEnum_Options m_options = new PropertyItemEnum_Options(this, PROPERTY_INFO_Options);
		
	// Publicly Accessible Methods
	public OptionsEnum getOptions() { return m_options.getValue(); }
	public void setOptions(OptionsEnum value) throws ParmException { m_options.setValue(value); }
	protected void parseOptions(String text) throws ParmException { m_options.parse(text); }
	public boolean isOptionsDefaultValue() { return m_options.isDefault(); }

	
	public Object getParmByName(String name)
	{
		Object value = null;

		// Check if the name of the desired property belongs to a property of this handler.

		if(name.equalsIgnoreCase("options"))
			value = m_options.getValueAsString();

		
		// Let the super class have a go at figuring out which property is being referred to.

		if(value == null)
			value = super.getParmByName(name);

		return value;
	}
	public Object getUnresolvedValueByName(String name)
	{
		String value = null;

		// Check if the name of the desired property belongs to a property of this handler.

		if(name.equalsIgnoreCase("options"))
			value = m_options.getUnresolvedValue();

		
		return value;
	}

	public static final ImagePassThroughParmInfo PARM_INFO = new ImagePassThroughParmInfo();
	public IParmInfo getParmInfo() { return PARM_INFO; }

	public PropertyInfo getParmInfoByName(String name)	{ 
		PropertyInfo info = null;
			
		if(name.equalsIgnoreCase("options"))
			info = PROPERTY_INFO_Options;


		// Let the superclass have a crack at it.

		if(info == null)
			info = super.getParmInfoByName(name);

		return info; 
	}

	public boolean  isStandardStyle() { return true; }

	
	//// #########################################################################
	// #
	// # Parm Objects
	// #
	// #########################################################################
	//
	public ParmHandler getParmObjectByName(String name) {

		
		ParmHandler value = null;

		// This handler has no parm objects of its own; let the super class have a go at it.

		if(value == null)
			value = super.getParmObjectByName(name);

		return value; 
	}
	public void applyParmObjectByName(String name, ParmHandler value) throws ParmException
	{
		// No parm objects of our own.  Call our super-class and let them have a try.
		
		super.applyParmObjectByName(name, value);

	}

	
	//// #########################################################################
	// #
	// # Other methods
	// #
	// #########################################################################
	//
	public String getParmDefaultNode() { return "ImagePassThrough"; }

	public void setPoJobVarResolver(JobVarResolver resolver)
	{
		super.setPoJobVarResolver(resolver);
	}



}
