/*
 * Holds the settings of a text element: eight properties (text, print direction, character
 * spacing, font, baseline X and Y, pel length and word spacing), each kept in a per-instance
 * property item bound to this handler and described by a static PropertyInfo. String values come
 * in by name through setParmByName and go out through getParmByName, getUnresolvedValueByName, the
 * report methods and toWriter, which writes the element's attributes before its nested objects.
 * Most per-property operations handle these eight items first and then hand the call, or any name
 * they do not know, to the XifGraphicElementParm superclass. Construction and the init methods
 * reset the items to their defaults. clone gives the copy its own items.
 */
package com.selverix.d2e.transform.common.xif.xml;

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
 * Text Element
 *
 */
public abstract class XifTextElementParmHandler extends XifGraphicElementParm
	implements IHasPreferredDefaults
{

	//************************************************************************************************************************
	//* Static Members                                                                                                       *
	//************************************************************************************************************************
	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifTextElementParmHandler.init");
	/**
	 * Each debug context is looked up once per class by its dotted name and shared by all
	 * instances; the method with the matching suffix brackets its work with entry() and exit() on
	 * it.
	 */
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifTextElementParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifTextElementParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifTextElementParmHandler.toString");
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifTextElementParmHandler.clone");

	/**
	 * Set on the writer in toWriter before the element is started, so it is in force while this
	 * element's attributes are written.
	 */
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;


	//************************************************************************************************************************
	//* Construction                                                                                                         *
	//************************************************************************************************************************
	/**
	 * Constructor. Initializes all properties to default values.
	 */
	public XifTextElementParmHandler()
	{
		super();
		// Java runs the field initializers right after super() returns, so all eight items exist
		// by this point; false selects the ordinary defaults rather than the preferred ones.
		privateInit(false);
	}

	//************************************************************************************************************************
	//* Initialization                                                                                                       *
	//************************************************************************************************************************
	@Override
	public void init()
	{
		DebugContext dc = m_dcInit;
		dc.entry();
			// This class's eight items are reset before the superclass resets its own state.
			privateInit(false);
			super.init();
		dc.exit();
	}
	@Override
	public void init(boolean preferred)
	{
		DebugContext dc = m_dcInit;
		dc.entry();
			privateInit(preferred);
			// Any exception from the preferred-defaults form of the superclass init is swallowed,
			// and the plain super.init() runs in its place.
			try {super.init(preferred);} catch(Exception ex) {super.init();}
			// With preferred set, the items are reset a second time after the superclass init.
			// Whatever the superclass did in between, these items end in their preferred state.
			if(preferred)
			{
				privateInit(preferred);
			}
		dc.exit();
	}

	/**
	 * Puts only those items that report handlesPreferredDefaults into their preferred state and
	 * leaves the rest as they are, unlike privateInit, which resets every item. It then asks the
	 * superclass for its preferred init and ignores any exception from it.
	 */
	@Override
	protected void initPreferredDefaults()
	{
		if(m_text.handlesPreferredDefaults()) m_text.init(true);
		if(m_printDirection.handlesPreferredDefaults()) m_printDirection.init(true);
		if(m_charSpacing.handlesPreferredDefaults()) m_charSpacing.init(true);
		if(m_font.handlesPreferredDefaults()) m_font.init(true);
		if(m_baselineX.handlesPreferredDefaults()) m_baselineX.init(true);
		if(m_baselineY.handlesPreferredDefaults()) m_baselineY.init(true);
		if(m_pelLength.handlesPreferredDefaults()) m_pelLength.init(true);
		if(m_wordSpacing.handlesPreferredDefaults()) m_wordSpacing.init(true);
		// Unlike init(boolean), a failure here has no fallback to the plain super.init(); the
		// exception is simply dropped.
		try {super.init(true);} catch(Exception ex) {}
	}

	/**
	 * Resets all eight items. An item that supports preferred defaults gets init(preferred), and
	 * any other item gets plain init(), so with preferred false every item takes its ordinary
	 * default.
	 */
	private void privateInit(boolean preferred)
	{
		if(m_text.handlesPreferredDefaults())
			m_text.init(preferred);
		else
			m_text.init();
		if(m_printDirection.handlesPreferredDefaults())
			m_printDirection.init(preferred);
		else
			m_printDirection.init();
		if(m_charSpacing.handlesPreferredDefaults())
			m_charSpacing.init(preferred);
		else
			m_charSpacing.init();
		if(m_font.handlesPreferredDefaults())
			m_font.init(preferred);
		else
			m_font.init();
		if(m_baselineX.handlesPreferredDefaults())
			m_baselineX.init(preferred);
		else
			m_baselineX.init();
		if(m_baselineY.handlesPreferredDefaults())
			m_baselineY.init(preferred);
		else
			m_baselineY.init();
		if(m_pelLength.handlesPreferredDefaults())
			m_pelLength.init(preferred);
		else
			m_pelLength.init();
		if(m_wordSpacing.handlesPreferredDefaults())
			m_wordSpacing.init(preferred);
		else
			m_wordSpacing.init();
	}

	//************************************************************************************************************************
	//* Parsing                                                                                                              *
	//************************************************************************************************************************
	/**
	 * Set the value of one of the simple properties.
	 * Note that a subclass must first try to process the name itself. If that fails then it should call this method
	 * of the superclass to see if it can process the item.
	 * Any subclass that adds simple properties should override this method to add code to process their properties.
	 * @param name name of the property to set
	 * @param value value to set it to in string form
	 * @throws ParmException
	 */
	@Override
	public void setParmByName(String name, String value) throws ParmException
	{
		DebugContext dc = m_dcSetParmByName;
		dc.entry();
			// The isEnabled check means the log string is only concatenated when level 5 tracing
			// is on.
			if(dc.isEnabled(5))
				dc.log(5, "name=" + name + " : value=" + value);
			// Names are compared case-insensitively, so "text", "TEXT" and "Text" all reach
			// parseText. A name matching none of the eight goes to the superclass. A null name
			// throws NullPointerException on this first comparison.
			if(name.equalsIgnoreCase("Text"))
				parseText(value);
			else if(name.equalsIgnoreCase("PrintDirection"))
				parsePrintDirection(value);
			else if(name.equalsIgnoreCase("CharSpacing"))
				parseCharSpacing(value);
			else if(name.equalsIgnoreCase("Font"))
				parseFont(value);
			else if(name.equalsIgnoreCase("BaselineX"))
				parseBaselineX(value);
			else if(name.equalsIgnoreCase("BaselineY"))
				parseBaselineY(value);
			else if(name.equalsIgnoreCase("PelLength"))
				parsePelLength(value);
			else if(name.equalsIgnoreCase("WordSpacing"))
				parseWordSpacing(value);
			else
				super.setParmByName(name, value);
		dc.exit();
	}

	//************************************************************************************************************************
	//* XML                                                                                                                  *
	//************************************************************************************************************************
	/**
	 * Write the object to an xml writer.
	 * @param out xml writer producing the output
	 * @param writeClassName true if the class name should be written with the element, false otherwise
	 * @param nodeName name of node to use for the writing. May be passed as null to force use of default name. 
	 * @exception IOException if an error occurs writing the output
	 */
	@Override
	public void toWriter(IParmObjectWriter out, boolean writeClassName, String nodeName)
		throws IOException
	{
		// A null or empty node name falls back to getParmDefaultNode(), which returns
		// "XifTextElement" unless a subclass overrides it.
		final String nn = (nodeName == null || nodeName.length() == 0)? getParmDefaultNode(): nodeName;
		// The tips are applied before startElement, so they cover this element from its opening
		// tag.
		out.setWritingTips(WRITING_TIPS);
		// With writeClassName set, the element also carries the concrete class name, so a reader
		// can tell which subclass produced it.
		if(writeClassName)
			out.startElement(nn, this.getClass().getName());
		else
			out.startElement(nn);
			// Primitives are written as attributes of the element just opened, and nested objects
			// follow. In XML, attributes must come before any child content, so this order cannot
			// be swapped.
			writePrimatives(out);
			writeObjects(out);
		// Closes with the same resolved name nn, so the end tag matches the start tag even when
		// nodeName was null.
		out.endElement(nn);
	}

	/**
	 * Write all of the primative values (ie non object values) that are NOT at their default values
	 * to the supplied xml writer.
	 * This method will not call the startElement and endElement methods so the subclass must
	 * do this.
	 * @param out xml writer producing the output
	 * @exception IOException if an error occurs writing the output
	 */
	@Override
	protected void writePrimatives(IParmObjectWriter out)
		throws IOException
	{
		// Asks the writer whether properties should be written even when they hold their default
		// values.
		final boolean asDefault = out.wantsDefaults();
		// A property is written when the writer wants defaults, when the item holds a resolvable
		// value, or when its value is not the default. getUnresolvedValue puts the value in its
		// unresolved form, so a resolvable entry keeps that form in the output. For example,
		// charSpacing left at 0 with asDefault false is skipped, while after setCharSpacing(3) it
		// is written as charSpacing="3". The attribute names start in lower case; setParmByName
		// compares names case-insensitively, so they still match if fed back through it.
		if(asDefault || m_text.isResolvable() || !isTextDefaultValue())
			out.writePrimativeAsAttribute("text",
										  m_text.getUnresolvedValue());
		if(asDefault || m_printDirection.isResolvable() || !isPrintDirectionDefaultValue())
			out.writePrimativeAsAttribute("printDirection",
										  m_printDirection.getUnresolvedValue());
		if(asDefault || m_charSpacing.isResolvable() || !isCharSpacingDefaultValue())
			out.writePrimativeAsAttribute("charSpacing",
										  m_charSpacing.getUnresolvedValue());
		if(asDefault || m_font.isResolvable() || !isFontDefaultValue())
			out.writePrimativeAsAttribute("font",
										  m_font.getUnresolvedValue());
		if(asDefault || m_baselineX.isResolvable() || !isBaselineXDefaultValue())
			out.writePrimativeAsAttribute("baselineX",
										  m_baselineX.getUnresolvedValue());
		if(asDefault || m_baselineY.isResolvable() || !isBaselineYDefaultValue())
			out.writePrimativeAsAttribute("baselineY",
										  m_baselineY.getUnresolvedValue());
		if(asDefault || m_pelLength.isResolvable() || !isPelLengthDefaultValue())
			out.writePrimativeAsAttribute("pelLength",
										  m_pelLength.getUnresolvedValue());
		if(asDefault || m_wordSpacing.isResolvable() || !isWordSpacingDefaultValue())
			out.writePrimativeAsAttribute("wordSpacing",
										  m_wordSpacing.getUnresolvedValue());
		// The superclass's attributes are written after this class's eight.
		super.writePrimatives(out);
	}
	@Override
	protected void writeObjects(IParmObjectWriter out)
		throws IOException
	{
		int nProps = 0;
		final boolean asDefault = out.wantsDefaultObjects();
		// No object-valued properties are declared in this class, so only the superclass writes
		// nested objects.
		super.writeObjects(out);
	}

	//************************************************************************************************************************
	//* IParmObject                                                                                                          *
	//************************************************************************************************************************
	/**
	 * Return true if the object contains the default values for its properties
	 */
	@Override
	public boolean isDefault()
	{
		// Stops at the first property that is off its default; only when all eight are at their
		// defaults does the answer come from the superclass.
		if(!isTextDefaultValue())
			return false;
		if(!isPrintDirectionDefaultValue())
			return false;
		if(!isCharSpacingDefaultValue())
			return false;
		if(!isFontDefaultValue())
			return false;
		if(!isBaselineXDefaultValue())
			return false;
		if(!isBaselineYDefaultValue())
			return false;
		if(!isPelLengthDefaultValue())
			return false;
		if(!isWordSpacingDefaultValue())
			return false;
		return super.isDefault();
	}

	/**
	 * Compare this parmobject with another.
	 * @param obj an object reference
	 * @return true if all components of this class are equal to those of the other, false otherwise
	 */
	@Override
	public boolean equals(Object obj)
	{
		if(obj == null) return false;
		// The instanceof test accepts any subclass of this class as a candidate; the superclass
		// check at the end decides the rest.
		if(!(obj instanceof XifTextElementParmHandler)) return false;
		final XifTextElementParmHandler other = (XifTextElementParmHandler) obj;
		// Each item compares through its own equals, so the equality rules are those of the item
		// type, such as the resolved comparison in the print direction item.
		if(!this.m_text.equals(other.m_text))
			return false;
		if(!this.m_printDirection.equals(other.m_printDirection))
			return false;
		if(!this.m_charSpacing.equals(other.m_charSpacing))
			return false;
		if(!this.m_font.equals(other.m_font))
			return false;
		if(!this.m_baselineX.equals(other.m_baselineX))
			return false;
		if(!this.m_baselineY.equals(other.m_baselineY))
			return false;
		if(!this.m_pelLength.equals(other.m_pelLength))
			return false;
		if(!this.m_wordSpacing.equals(other.m_wordSpacing))
			return false;
		return super.equals(obj);
	}

	@Override
	public String toReportString(int indent)
	{
		// Builds into a new StringBuffer through the two-argument form and returns the text.
		return toReportString(indent, new StringBuffer()).toString();
	}
	@Override
	public StringBuffer toReportString(int indent, StringBuffer buf)
	{
		DebugContext dc = m_dcToString;
		dc.entry();
			// Each item writes its own report entry at the given indent. A line separator goes
			// between items, but none is appended after word spacing before the superclass adds
			// its part.
			m_text.fillReportBuffer(buf, indent); buf.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);
			m_printDirection.fillReportBuffer(buf, indent); buf.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);
			m_charSpacing.fillReportBuffer(buf, indent); buf.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);
			m_font.fillReportBuffer(buf, indent); buf.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);
			m_baselineX.fillReportBuffer(buf, indent); buf.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);
			m_baselineY.fillReportBuffer(buf, indent); buf.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);
			m_pelLength.fillReportBuffer(buf, indent); buf.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);
			m_wordSpacing.fillReportBuffer(buf, indent);
			super.toReportString(indent, buf);
		dc.exit();
		return buf;
	}

	//************************************************************************************************************************
	//* Object                                                                                                               *
	//************************************************************************************************************************
	/**
	 * Clone the object.
	 */
	@Override
	public java.lang.Object clone()
		throws CloneNotSupportedException
	{
		DebugContext dc = m_dcClone;
		dc.entry();
			// The superclass does not know the item fields declared here, so after super.clone()
			// the copy still refers to this object's items. Each one is replaced below by
			// item.clone(copy), which is handed the copy as its owner.
			XifTextElementParmHandler copy = (XifTextElementParmHandler) super.clone();
			copy.m_text = (com.selverix.d2e.parm.PropertyItemString) m_text.clone(copy);
			// The cast names the private inner item type, because m_printDirection is declared
			// with that type.
			copy.m_printDirection = (com.selverix.d2e.transform.common.xif.xml.XifTextElementParmHandler.PropertyItemEnum_PrintDirection) m_printDirection.clone(copy);
			copy.m_charSpacing = (com.selverix.d2e.parm.PropertyItemInt) m_charSpacing.clone(copy);
			copy.m_font = (com.selverix.d2e.parm.PropertyItemString) m_font.clone(copy);
			copy.m_baselineX = (com.selverix.d2e.parm.PropertyItemInt) m_baselineX.clone(copy);
			copy.m_baselineY = (com.selverix.d2e.parm.PropertyItemInt) m_baselineY.clone(copy);
			copy.m_pelLength = (com.selverix.d2e.parm.PropertyItemInt) m_pelLength.clone(copy);
			copy.m_wordSpacing = (com.selverix.d2e.parm.PropertyItemInt) m_wordSpacing.clone(copy);
		dc.exit();
		return copy;
	}

//BODY             ----    ----    ----    ----    ----    ----    ----    ----    ----    ----    ----    ----    ----    ----
			///////////////////////////////////////////////////////////////////////////////////////////////////////
			//                Static Property Info for:   Text                                                   //
			///////////////////////////////////////////////////////////////////////////////////////////////////////

			/**
			 * Static reusable property info for:Text<br>
			 * Text of the element
			 */
			final static PropertyInfoString PROPERTY_INFO_Text =
				new PropertyInfoString(	"Text",
										0,
										"",	
										"Text of the element",
										StringTypeEnum.ANY,
										"");	


			///////////////////////////////////////////////////////////////////////////////////////////////////////
			//                Parm Management for:   Text                                                        //
			///////////////////////////////////////////////////////////////////////////////////////////////////////
			protected PropertyItemString m_text = new PropertyItemString(this, PROPERTY_INFO_Text);

			/**
			 * The getter, setter, parse and default-check methods are repeated below for each of
			 * the eight properties. The setter takes a typed value, the parse method takes the
			 * string form from setParmByName, and the default check feeds writePrimatives and
			 * isDefault.
			 */
			public String getText()
			{
				return m_text.getValue();
			}
			public void setText(String value)
				throws ParmException
			{
				m_text.setValue(value);
			}
			/**
			 * Called from setParmByName for the name Text; the item itself interprets the string.
			 */
			protected void parseText(String value)
				throws ParmException
			{
				m_text.parse(value);
			}
			/**
			 * Used by writePrimatives to decide whether "text" needs writing, and by isDefault.
			 */
			public boolean isTextDefaultValue()
			{
				return m_text.isDefaultValue();
			}
		

			///////////////////////////////////////////////////////////////////////////////////////////////////////
			//                Static Property Info for:   PrintDirection                                         //
			///////////////////////////////////////////////////////////////////////////////////////////////////////

			/**
			 * Static reusable property info for:PrintDirection<br>
			 * Print direction
			 */
			final static PropertyInfo PROPERTY_INFO_PrintDirection =
				PropertyInfo.newEnum(	"PrintDirection",
										0,
										new String[]{
														"LEFT2RIGHT",
														"RIGHT2LEFT",
														"TOP2BOTTOM",
														"BOTTOM2TOP"
													},
										"com.selverix.d2e.transform.common.xif.xml.PrintDirectionEnum",
										"LEFT2RIGHT",	             
										"",	             
										"LEFT2RIGHT"	);	


			///////////////////////////////////////////////////////////////////////////////////////////////////////
			//                Parm Management for:   PrintDirection                                              //
			///////////////////////////////////////////////////////////////////////////////////////////////////////
			private class PropertyItemEnum_PrintDirection extends PropertyItemPrimitive
			{
				/**
				 * Starts at LEFT2RIGHT, the same constant named as default in
				 * PROPERTY_INFO_PrintDirection; init() sets it again.
				 */
				private PrintDirectionEnum	m_value = PrintDirectionEnum.LEFT2RIGHT;

				// NOTE: defaults are set on declaration and again by init

				PropertyItemEnum_PrintDirection(com.selverix.d2e.parm.ParmHandler owner, PropertyInfo info)
				{
					super(owner, info);
				}
				/**
				 * Drops any resolvable value and restores LEFT2RIGHT.
				 */
				public void init()
				{
					m_resolvable = null;
						m_value = PrintDirectionEnum.LEFT2RIGHT;
				}
				/**
				 * Both branches set LEFT2RIGHT, so the preferred and ordinary defaults are the
				 * same for this property. The resolvable value is cleared in either case.
				 */
				public void init(boolean preferred)
				{
					m_resolvable = null;
					if(preferred)
					{
						m_value = PrintDirectionEnum.LEFT2RIGHT;
					}
					else
					{
						m_value = PrintDirectionEnum.LEFT2RIGHT;
					}
				}
				/**
				 * Uses == on the value from getValue, which runs resolveAndParse before returning
				 * m_value.
				 */
				public boolean isDefault()
				{
					return ((getValue() == PrintDirectionEnum.LEFT2RIGHT));
				}

				/**
				 * Hook from the PropertyItemPrimitive base that stores the enum parsed by
				 * PrintDirectionEnum.parseString into m_value.
				 */
				protected void parseResolvedString(String sValue)
					throws ParmException
				{
					m_value = PrintDirectionEnum.parseString(sValue);
				}

				/**
				 * resolveAndParse runs before every read, ahead of returning m_value.
				 */
				public PrintDirectionEnum getValue()
				{
					resolveAndParse();
					return m_value;
				}
				/**
				 * While a resolvable value is set, its string form is returned rather than the
				 * enum's, so callers see the value as it was given; otherwise the result is the
				 * enum's toString().
				 */
				public String getValueAsString()
				{
					return((m_resolvable != null)? m_resolvable.toString(): m_value.toString());
				}
				/**
				 * Clearing m_resolvable first means the typed value replaces any pending
				 * resolvable one.
				 */
				public void setValue(PrintDirectionEnum value)
				{
					m_resolvable = null;
					m_value = value;
				}
				@Override
				public boolean equals(Object obj)
				{
					boolean isEqual = false;
					// Only another item of this same inner type can be equal; both sides are read
					// through getValue before comparing.
					if(obj instanceof PropertyItemEnum_PrintDirection)
					{
						PropertyItemEnum_PrintDirection other = (PropertyItemEnum_PrintDirection) obj;
						isEqual = (other.getValue() == this.getValue() ||
								   m_value.equals(other.m_value.toString()));
					}
					return isEqual;
				}
			}
			/**
			 * One item per handler, owned by this instance; clone replaces it so a copy never
			 * shares it.
			 */
			protected PropertyItemEnum_PrintDirection m_printDirection = new PropertyItemEnum_PrintDirection(this, PROPERTY_INFO_PrintDirection);

			/**
			 * Returns the enum after the item's getValue has run its resolve step.
			 */
			public PrintDirectionEnum getPrintDirection()
			{
				return m_printDirection.getValue();
			}
			public void setPrintDirection(PrintDirectionEnum value)
				throws ParmException
			{
				m_printDirection.setValue(value);
			}
			/**
			 * Called from setParmByName for PrintDirection; the item's parse handles the string.
			 */
			protected void parsePrintDirection(String value)
				throws ParmException
			{
				m_printDirection.parse(value);
			}
			/**
			 * Unlike the other seven properties, which call isDefaultValue on their item, this one
			 * calls the inner class's own isDefault.
			 */
			public boolean isPrintDirectionDefaultValue()
			{
				return m_printDirection.isDefault();
			}
		

			///////////////////////////////////////////////////////////////////////////////////////////////////////
			//                Static Property Info for:   CharSpacing                                            //
			///////////////////////////////////////////////////////////////////////////////////////////////////////

			/**
			 * Static reusable property info for:CharSpacing<br>
			 * Character spacing
			 */
			final static PropertyInfoInt PROPERTY_INFO_CharSpacing =
				new PropertyInfoInt(	"CharSpacing",
										0,
										"",	
										"",	
										0,
										Integer.MIN_VALUE,
										Integer.MAX_VALUE,	
										"0",	
										0);	


			///////////////////////////////////////////////////////////////////////////////////////////////////////
			//                Parm Management for:   CharSpacing                                                 //
			///////////////////////////////////////////////////////////////////////////////////////////////////////
			protected PropertyItemInt m_charSpacing = new PropertyItemInt(this, PROPERTY_INFO_CharSpacing);

			/**
			 * Read through PropertyItemInt; the stored value is returned as a plain int.
			 */
			public int getCharSpacing()
			{
				return m_charSpacing.getValue();
			}
			public void setCharSpacing(int value)
				throws ParmException
			{
				m_charSpacing.setValue(value);
			}
			/**
			 * Receives the string from setParmByName for CharSpacing; turning it into an int is
			 * left to PropertyItemInt.parse.
			 */
			protected void parseCharSpacing(String value)
				throws ParmException
			{
				m_charSpacing.parse(value);
			}
			/**
			 * Consulted by writePrimatives and isDefault for the "charSpacing" attribute.
			 */
			public boolean isCharSpacingDefaultValue()
			{
				return m_charSpacing.isDefaultValue();
			}
		

			///////////////////////////////////////////////////////////////////////////////////////////////////////
			//                Static Property Info for:   Font                                                   //
			///////////////////////////////////////////////////////////////////////////////////////////////////////

			/**
			 * Static reusable property info for:Font
			 */
			final static PropertyInfoString PROPERTY_INFO_Font =
				new PropertyInfoString(	"Font",
										0,
										"",	
										"",	
										StringTypeEnum.ANY,
										"");	


			///////////////////////////////////////////////////////////////////////////////////////////////////////
			//                Parm Management for:   Font                                                        //
			///////////////////////////////////////////////////////////////////////////////////////////////////////
			protected PropertyItemString m_font = new PropertyItemString(this, PROPERTY_INFO_Font);

			/**
			 * The font is held as a plain string item, not as a reference to any font object.
			 */
			public String getFont()
			{
				return m_font.getValue();
			}
			public void setFont(String value)
				throws ParmException
			{
				m_font.setValue(value);
			}
			/**
			 * Called from setParmByName for Font; the string goes to the item unchanged.
			 */
			protected void parseFont(String value)
				throws ParmException
			{
				m_font.parse(value);
			}
			public boolean isFontDefaultValue()
			{
				return m_font.isDefaultValue();
			}
		

			///////////////////////////////////////////////////////////////////////////////////////////////////////
			//                Static Property Info for:   BaselineX                                              //
			///////////////////////////////////////////////////////////////////////////////////////////////////////

			/**
			 * Static reusable property info for:BaselineX<br>
			 * UNDOCUMENTED. baseline X
			 */
			final static PropertyInfoInt PROPERTY_INFO_BaselineX =
				new PropertyInfoInt(	"BaselineX",
										0,
										"",	
										"",	
										0,
										Integer.MIN_VALUE,
										Integer.MAX_VALUE,	
										"0",	
										0);	


			///////////////////////////////////////////////////////////////////////////////////////////////////////
			//                Parm Management for:   BaselineX                                                   //
			///////////////////////////////////////////////////////////////////////////////////////////////////////
			protected PropertyItemInt m_baselineX = new PropertyItemInt(this, PROPERTY_INFO_BaselineX);

			/**
			 * Baseline X is kept as an int item and follows the same pattern as the other int
			 * properties.
			 */
			public int getBaselineX()
			{
				return m_baselineX.getValue();
			}
			public void setBaselineX(int value)
				throws ParmException
			{
				m_baselineX.setValue(value);
			}
			/**
			 * Called from setParmByName for BaselineX.
			 */
			protected void parseBaselineX(String value)
				throws ParmException
			{
				m_baselineX.parse(value);
			}
			public boolean isBaselineXDefaultValue()
			{
				return m_baselineX.isDefaultValue();
			}
		

			///////////////////////////////////////////////////////////////////////////////////////////////////////
			//                Static Property Info for:   BaselineY                                              //
			///////////////////////////////////////////////////////////////////////////////////////////////////////

			/**
			 * Static reusable property info for:BaselineY<br>
			 * UNDOCUMENTED. baseline Y
			 */
			final static PropertyInfoInt PROPERTY_INFO_BaselineY =
				new PropertyInfoInt(	"BaselineY",
										0,
										"",	
										"",	
										0,
										Integer.MIN_VALUE,
										Integer.MAX_VALUE,	
										"0",	
										0);	


			///////////////////////////////////////////////////////////////////////////////////////////////////////
			//                Parm Management for:   BaselineY                                                   //
			///////////////////////////////////////////////////////////////////////////////////////////////////////
			protected PropertyItemInt m_baselineY = new PropertyItemInt(this, PROPERTY_INFO_BaselineY);

			/**
			 * Baseline Y is kept as an int item, alongside baseline X.
			 */
			public int getBaselineY()
			{
				return m_baselineY.getValue();
			}
			public void setBaselineY(int value)
				throws ParmException
			{
				m_baselineY.setValue(value);
			}
			/**
			 * Called from setParmByName for BaselineY.
			 */
			protected void parseBaselineY(String value)
				throws ParmException
			{
				m_baselineY.parse(value);
			}
			public boolean isBaselineYDefaultValue()
			{
				return m_baselineY.isDefaultValue();
			}
		

			///////////////////////////////////////////////////////////////////////////////////////////////////////
			//                Static Property Info for:   PelLength                                              //
			///////////////////////////////////////////////////////////////////////////////////////////////////////

			/**
			 * Static reusable property info for:PelLength<br>
			 * UNDOCUMENTED.
			 */
			final static PropertyInfoInt PROPERTY_INFO_PelLength =
				new PropertyInfoInt(	"PelLength",
										0,
										"",	
										"",	
										0,
										Integer.MIN_VALUE,
										Integer.MAX_VALUE,	
										"0",	
										0);	


			///////////////////////////////////////////////////////////////////////////////////////////////////////
			//                Parm Management for:   PelLength                                                   //
			///////////////////////////////////////////////////////////////////////////////////////////////////////
			protected PropertyItemInt m_pelLength = new PropertyItemInt(this, PROPERTY_INFO_PelLength);

			/**
			 * Pel length is kept as an int item.
			 */
			public int getPelLength()
			{
				return m_pelLength.getValue();
			}
			public void setPelLength(int value)
				throws ParmException
			{
				m_pelLength.setValue(value);
			}
			/**
			 * Called from setParmByName for PelLength.
			 */
			protected void parsePelLength(String value)
				throws ParmException
			{
				m_pelLength.parse(value);
			}
			public boolean isPelLengthDefaultValue()
			{
				return m_pelLength.isDefaultValue();
			}
		

			///////////////////////////////////////////////////////////////////////////////////////////////////////
			//                Static Property Info for:   WordSpacing                                            //
			///////////////////////////////////////////////////////////////////////////////////////////////////////

			/**
			 * Static reusable property info for:WordSpacing
			 */
			final static PropertyInfoInt PROPERTY_INFO_WordSpacing =
				new PropertyInfoInt(	"WordSpacing",
										0, // has no flags
										"",	
										"",	
										0,
										Integer.MIN_VALUE,
										Integer.MAX_VALUE,	
										"0",	
										0);	


			///////////////////////////////////////////////////////////////////////////////////////////////////////
			//                Parm Management for:   WordSpacing                                                 //
			///////////////////////////////////////////////////////////////////////////////////////////////////////
			protected PropertyItemInt m_wordSpacing = new PropertyItemInt(this, PROPERTY_INFO_WordSpacing);

			/**
			 * Word spacing is the last of the eight properties and the last entry in the report
			 * output.
			 */
			public int getWordSpacing()
			{
				return m_wordSpacing.getValue();
			}
			public void setWordSpacing(int value)
				throws ParmException
			{
				m_wordSpacing.setValue(value);
			}
			/**
			 * Called from setParmByName for WordSpacing.
			 */
			protected void parseWordSpacing(String value)
				throws ParmException
			{
				m_wordSpacing.parse(value);
			}
			public boolean isWordSpacingDefaultValue()
			{
				return m_wordSpacing.isDefaultValue();
			}
		

	@Override
	public Object getParmByName(String name)
	{
		Object value = null;
		// Names match case-insensitively, so the lower-case names used for the XML attributes work
		// here too.
		if(name.equalsIgnoreCase("text"))
		{
			value = m_text.getValueAsString();
		}
		else if(name.equalsIgnoreCase("printDirection"))
		{
			value = m_printDirection.getValueAsString();
		}
		else if(name.equalsIgnoreCase("charSpacing"))
		{
			value = m_charSpacing.getValueAsString();
		}
		else if(name.equalsIgnoreCase("font"))
		{
			value = m_font.getValueAsString();
		}
		else if(name.equalsIgnoreCase("baselineX"))
		{
			value = m_baselineX.getValueAsString();
		}
		else if(name.equalsIgnoreCase("baselineY"))
		{
			value = m_baselineY.getValueAsString();
		}
		else if(name.equalsIgnoreCase("pelLength"))
		{
			value = m_pelLength.getValueAsString();
		}
		else if(name.equalsIgnoreCase("wordSpacing"))
		{
			value = m_wordSpacing.getValueAsString();
		}
		// The fallback is keyed on a null result, so a name that matched one of the eight but
		// whose getValueAsString returned null is also looked up in the superclass.
		if(value == null) value = super.getParmByName(name);
		return value;
	}

	/**
	 * Uses the same dispatch as getParmByName but returns each item's unresolved value, the form
	 * that writePrimatives writes to the XML.
	 */
	@Override
	public Object getUnresolvedValueByName(String name)
	{
		Object value = null;
		if(name.equalsIgnoreCase("text"))
		{
			value = m_text.getUnresolvedValue();
		}
		else if(name.equalsIgnoreCase("printDirection"))
		{
			value = m_printDirection.getUnresolvedValue();
		}
		else if(name.equalsIgnoreCase("charSpacing"))
		{
			value = m_charSpacing.getUnresolvedValue();
		}
		else if(name.equalsIgnoreCase("font"))
		{
			value = m_font.getUnresolvedValue();
		}
		else if(name.equalsIgnoreCase("baselineX"))
		{
			value = m_baselineX.getUnresolvedValue();
		}
		else if(name.equalsIgnoreCase("baselineY"))
		{
			value = m_baselineY.getUnresolvedValue();
		}
		else if(name.equalsIgnoreCase("pelLength"))
		{
			value = m_pelLength.getUnresolvedValue();
		}
		else if(name.equalsIgnoreCase("wordSpacing"))
		{
			value = m_wordSpacing.getUnresolvedValue();
		}
		// As in getParmByName, a null from a matched item also falls through to the superclass.
		if(value == null) value = super.getUnresolvedValueByName(name);
		return value;
	}


			//////////////////////////////////////////////////////////////////////////////////////////////////////////
			//                Parm Info Management                                                                  //
			//////////////////////////////////////////////////////////////////////////////////////////////////////////
			public final static XifTextElementParmInfo PARM_INFO = new XifTextElementParmInfo();
			
			/**
			 * Every instance reports the single shared PARM_INFO, including subclasses that do not
			 * override this method.
			 */
			@Override
			public IParmInfo getParmInfo()
			{
				return PARM_INFO;
			}

			/**
			 * Maps a case-insensitive name to the static PropertyInfo shared by all instances, so
			 * no instance value is read. Names not listed go to the superclass.
			 */
			@Override
			public PropertyInfo getParmInfoByName(String name)
			{
				PropertyInfo info = null;
				if(name.equalsIgnoreCase("text")) info = PROPERTY_INFO_Text;
				else if(name.equalsIgnoreCase("printDirection")) info = PROPERTY_INFO_PrintDirection;
				else if(name.equalsIgnoreCase("charSpacing")) info = PROPERTY_INFO_CharSpacing;
				else if(name.equalsIgnoreCase("font")) info = PROPERTY_INFO_Font;
				else if(name.equalsIgnoreCase("baselineX")) info = PROPERTY_INFO_BaselineX;
				else if(name.equalsIgnoreCase("baselineY")) info = PROPERTY_INFO_BaselineY;
				else if(name.equalsIgnoreCase("pelLength")) info = PROPERTY_INFO_PelLength;
				else if(name.equalsIgnoreCase("wordSpacing")) info = PROPERTY_INFO_WordSpacing;
				if(info == null) info = super.getParmInfoByName(name);
				return info;
			}
			
		
		/**
		 * Returns true for this class and for any subclass that does not override it.
		 */
		@Override
		public boolean isStandardStyle()
		{
			return true;
		}
	
		/**
		 * No object-valued properties are declared here, so value is still null at the check and
		 * every name goes to the superclass.
		 */
		@Override
		public com.selverix.d2e.parm.ParmHandler getParmObjectByName(String name)
		{
			com.selverix.d2e.parm.ParmHandler value = null;
			if(value == null) value = super.getParmObjectByName(name);
			return value;
		}
	
		/**
		 * Passes straight to the superclass, as with writeObjects and getParmObjectByName, since
		 * no object properties are declared here.
		 */
		@Override
		public void applyParmObjectByName(String name, com.selverix.d2e.parm.ParmHandler value) throws com.selverix.d2e.parm.ParmException
		{
			super.applyParmObjectByName(name, value);
		}
	/**
	 * Used by toWriter as the element name whenever no node name is supplied.
	 */
	@Override
	public String getParmDefaultNode()
	{
		return "XifTextElement";
	}

	/**
	 * Only forwards the resolver to the superclass; nothing in this class is updated with it.
	 */
	@Override
	public void setPoJobVarResolver(JobVarResolver poJobVarResolver)
	{
		super.setPoJobVarResolver(poJobVarResolver);
	}
//END_BODY           ----    ----    ----    ----    ----    ----    ----    ----    ----    ----    ----    ----    ----    ----
}
