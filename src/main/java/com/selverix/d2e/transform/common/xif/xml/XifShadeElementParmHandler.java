package com.selverix.d2e.transform.common.xif.xml;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.image.xml.ImageParm;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

/**
 * Parameter handler for a shade element: adds a shade-map pattern name, an optional image and a
 * print direction to the graphic element properties, and sends any other name to the parent.
 */
public abstract class XifShadeElementParmHandler extends XifGraphicElementParm implements IHasPreferredDefaults
{
	private static final DebugContext
		m_dcInit = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifShadeElementParmHandler.init"),
		m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifShadeElementParmHandler.setParmByName"),
		m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifShadeElementParmHandler.writeXml"),
		m_dcToString = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifShadeElementParmHandler.toString"),
		m_dcClone = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifShadeElementParmHandler.clone"),
		m_dcGetImage = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifShadeElementParmHandler.getImage"),
		m_dcSetImage = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifShadeElementParmHandler.setImage");
	
	/**
	 * Every attribute goes on its own line; the tips are set again after each nested object write,
	 * because a child may change them.
	 */
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	/**
	 * Constructor - initializes this class's own properties with their regular defaults.
	 */
	public XifShadeElementParmHandler()
	{
		// The field initializers run before this body, so the three property items already exist
		// when privateInit touches them.
		privateInit(false);
	}
	
	public void init()
	{
		m_dcInit.entry();
		
		privateInit(false);
		
		super.init();
		
		m_dcInit.exit();
	}
	
	/**
	 * Preferred-defaults init: this class first, then the parent, falling back to the parent's
	 * regular defaults if its preferred init throws.
	 */
	public void init(boolean fPreferred)
	{
		m_dcInit.entry();
		
		privateInit(fPreferred);
		
		try
		{
			// We've already been initted above, by privateInit.
			super.init(fPreferred);
		}
		catch (Exception e)
		{
			// Fall back to the regular defaults of the parent
			super.init();	
		}
		
		// The parent's init may reset shared state, so this class's preferred values are applied
		// again afterwards to make sure they win.
		if (fPreferred == true)
		{
			// Re-apply this class's own preferred defaults after the parent's init
			privateInit(fPreferred);
		}
		
		m_dcInit.exit();
	}
	
	
	/**
	 * Only properties that support preferred defaults are reset here; the others keep their
	 * current values. Any failure in the parent's preferred init is swallowed.
	 */
	protected void initPreferredDefaults()
	{
		if (m_shadeMapPatternName.handlesPreferredDefaults())
		{
			m_shadeMapPatternName.init(true);
		}
		
		// The image may be null after setImage(null), so it is checked before getImage() is
		// dereferenced.
		if (m_image != null && getImage().handlesPreferredDefaults())
		{
			getImage().init(true);
		}
		
		if (m_printDirection.handlesPreferredDefaults())
		{
			m_printDirection.init(true);
		}

		try
		{
			super.init(true);
		}
		catch (Exception e)
		{
			// ignored
		}
	}
	
	
	/**
	 * Items that handle preferred defaults get init(fPreferred); the rest get their plain init,
	 * whatever the flag says.
	 */
	private void privateInit(boolean fPreferred)
	{
		if (m_shadeMapPatternName.handlesPreferredDefaults())
		{
			m_shadeMapPatternName.init(fPreferred);
		}
		else
		{
			m_shadeMapPatternName.init();
		}
		
		if (m_image != null)
		{
			if (m_image.handlesPreferredDefaults())
			{
				m_image.init(fPreferred);
			}
			else
			{
				m_image.init();
			}
		}
		
		if (m_printDirection.handlesPreferredDefaults())
		{
			m_printDirection.init(fPreferred);
		}
		else
		{
			m_printDirection.init();
		}
	}
	
	
	/**
	 * Sets a primitive property of this element, given its name and string value.
	 * 
	 * @param name
	 * @param value
	 * @throws ParmException
	 */
	 public void setParmByName(String name, String value) throws ParmException
	 {
	 	m_dcSetParmByName.entry();
	 	
	 	//only issue this call if we are displaying this level of debug
		if (m_dcSetParmByName.isEnabled(5))
		{
			m_dcSetParmByName.log(5, "name=" + name  + " : value=" + value);
		}
	 	
		
	 	// Names match case-insensitively, so "shademappatternname" and "ShadeMapPatternName" set
	 	// the same property; unknown names go to the parent, which decides whether to reject them.
	 	if (name.equalsIgnoreCase("ShadeMapPatternName"))
	 	{
	 		parseShadeMapPatternName(value);
	 	}
	 	else if (name.equalsIgnoreCase("PrintDirection"))
	 	{
	 		parsePrintDirection(value);
	 	}
	 	else
	 	{
	 		super.setParmByName(name, value);
	 	}
	 	
	 	m_dcSetParmByName.exit();
	 	
	 } // end method: setParmByName(String name, String value)
	
	
	/**
	 * Writes this object out to xml format.
	 * 
	 * @see ParmHandler#toWriter(IParmObjectWriter, boolean, String)
	 */
	public void toWriter(IParmObjectWriter XmlWriter, boolean fWithClassName, String sNode) throws java.io.IOException
	{
		// A null or empty node name falls back to "XifShadeElement".
		String sElementName = (sNode == null || sNode.length() == 0) ? getParmDefaultNode(): sNode;
		
		// Set the Writing tips first on the XmlWriter
		XmlWriter.setWritingTips(WRITING_TIPS);
		
		// With the class name included, a reader can rebuild the concrete subclass and not only
		// the default type.
		if (fWithClassName == true)
		{
			XmlWriter.startElement(sElementName, this.getClass().getName());
		}
		else
		{
			XmlWriter.startElement(sElementName);
		}
		
		// Attributes must be written before child objects, because XML attributes belong to the
		// start tag.
		writePrimatives(XmlWriter);
		writeObjects(XmlWriter);
		
		XmlWriter.endElement(sElementName);
		
	} // end method: toWriter(IParmObjectWriter XmlWriter, boolean fWithClassName, String sNode)
	
	
	/**
	 * Writes the _direct_ primitive attributes of this class, then calls
	 *  super.writePrimatives() for the parent's ones.
	 *  
	 * Objects should not be written out here. They should be done in writeObjects()
	 *  
	 */
	protected void writePrimatives(IParmObjectWriter XmlWriter) throws java.io.IOException
	{
		boolean fWantsDefaults = XmlWriter.wantsDefaults();
		
		// A primitive is left out only when it is at its default, is not resolvable, and the
		// writer does not ask for defaults; a resolvable value is always written, in its
		// unresolved form, so it stays intact across a round trip.
		if (fWantsDefaults || m_shadeMapPatternName.isResolvable() || ! isShadeMapPatternNameDefaultValue())
		{
			XmlWriter.writePrimativeAsAttribute("shadeMapPatternName", m_shadeMapPatternName.getUnresolvedValue());
		}
		
		if (fWantsDefaults || m_printDirection.isResolvable() || ! isPrintDirectionDefaultValue())
		{
			XmlWriter.writePrimativeAsAttribute("printDirection", m_printDirection.getUnresolvedValue());
		}
		
		super.writePrimatives(XmlWriter);
		
	} // end method: writePrimatives(IParmObjectWriter XmlWriter)
		
	
	/**
	 * Writes the _direct_ objects of this class, then calls
	 *  super.writeObjects() for the parent's ones.
	 *  
	 * _Direct_ primative values should only be written in writePrimatives()
	 *  
	 */
	protected void writeObjects(IParmObjectWriter XmlWriter) throws java.io.IOException
	{
		int cntObjectsWritten = 0;
		boolean fWantsDefaultObjects = XmlWriter.wantsDefaultObjects();
		
		if (m_image != null)
		{
			// If ImageParm has registered subtypes, the type name has to be written so the right
			// subtype is restored, even when the image is at its default.
			boolean fWriteSubTypeName = resolveSubTypes("com.selverix.d2e.util.image.xml.ImageParm") != null;
			
			if (fWriteSubTypeName || fWantsDefaultObjects || ! getImage().isDefault())
			{
				writeObject(XmlWriter, getImage(), fWriteSubTypeName, "image");
				
				// Reset the writing tips, in case writeObject reset them ...
				XmlWriter.setWritingTips(WRITING_TIPS);
			}
		}
		
		super.writeObjects(XmlWriter);
		
	} // end method: writeObjects(IParmObjectWriter XmlWriter)
	
	
	/**
	 * True only when all three of this class's properties are at their defaults (a null image
	 * counts as default) and the parent reports default too.
	 */
	public boolean isDefault()
	{
		// Check this class first
		if (! isShadeMapPatternNameDefaultValue())
		{
			return false;
		}
		
		if (! isPrintDirectionDefaultValue())
		{
			return false;
		}
		
		if (m_image != null && ! getImage().isDefault())
		{
			return false;
		}
		
		// Check parents next
		return super.isDefault();
	
	} // end method: isDefault()
	
	
	public boolean equals(Object o)
	{
		if (o == null)
		{
			return false;
		}
		
		if (! (o instanceof XifShadeElementParmHandler))
		{
			return false;
		}
		
		XifShadeElementParmHandler other = (XifShadeElementParmHandler) o;
		
		if (! m_shadeMapPatternName.equals(other.m_shadeMapPatternName))
		{
			return false;
		}
		// A null image equals only another null image.
		if (m_image == null ? other.m_image != null : ! m_image.equals(other.m_image))
		{
			return false;
		}
		if (! m_printDirection.equals(other.m_printDirection))
		{
			return false;
		}
		return super.equals(o);
	}
	
	public String toReportString(int nIndentLength)
	{
		StringBuffer stringBuffer = new StringBuffer();
		toReportString(nIndentLength, stringBuffer);
		return stringBuffer.toString();
	}
	
	/**
	 * This method dumps this element to the passed StringBuffer, after indentation.
	 * 
	 * @param nIndentLength
	 * @param stringBuffer
	 * @return the passed StringBuffer
	 */
	public StringBuffer toReportString(int nIndentLength, StringBuffer stringBuffer)
	{
		m_dcToString.entry();
		
		// Fill the property's contribution into the buffer
		m_shadeMapPatternName.fillReportBuffer(stringBuffer, nIndentLength);
		stringBuffer.append(ParmHandler.LINE_SEPARATOR);
		fillWithIndentation(stringBuffer, nIndentLength);
		
		// The shade-map line ends with a separator and the next line's indentation; a present
		// image is reported four columns deeper.
		if (m_image != null)
		{
			stringBuffer.append("Image...");
			stringBuffer.append(ParmHandler.LINE_SEPARATOR);
			getImage().toReportString(nIndentLength + 4, stringBuffer);
		}
		else
		{
			stringBuffer.append("Image = null");
		}
		stringBuffer.append(ParmHandler.LINE_SEPARATOR);
		
		// Fill the property's contribution into the buffer
		m_printDirection.fillReportBuffer(stringBuffer, nIndentLength);
		
		super.toReportString(nIndentLength, stringBuffer);
		
		m_dcToString.exit();
		
		return stringBuffer;
		
	} // end method: toReportString(int nIndentLength, StringBuffer stringBuffer)

	
	/**
	 * super.clone() copies field references, so each property item is cloned against the new
	 * handler to avoid sharing mutable state with the original.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		m_dcClone.entry();
		
		// Property items are cloned for the new handler
		XifShadeElementParmHandler handler = (XifShadeElementParmHandler)super.clone();
		handler.m_shadeMapPatternName = (PropertyItemString)m_shadeMapPatternName.clone(handler);
		if (m_image != null)
		{
			// A null image stays null in the clone, because the copied reference is already null.
			handler.m_image = (ImageParm)m_image.clone();
		}
		handler.m_printDirection = (PropertyItemEnum_PrintDirection)m_printDirection.clone(handler);
	
		m_dcClone.exit();
		return handler;
	}
	
	
	/**
	 * Pattern name accepts any string; its default is the empty string.
	 */
	static final PropertyInfoString PROPERTY_INFO_ShadeMapPatternName = new PropertyInfoString("ShadeMapPatternName", 0, "", "Pattern name for shade mapping", StringTypeEnum.ANY, "");
	protected PropertyItemString m_shadeMapPatternName = new PropertyItemString(this, PROPERTY_INFO_ShadeMapPatternName);
	
	public String getShadeMapPatternName()
	{
		return m_shadeMapPatternName.getValue();
	}

	public void setShadeMapPatternName(String shadeMapPatternName) throws ParmException
	{
		m_shadeMapPatternName.setValue(shadeMapPatternName);
	}

	protected void parseShadeMapPatternName(String shadeMapPatternName) throws ParmException
	{
		m_shadeMapPatternName.parse(shadeMapPatternName);
	}

	public boolean isShadeMapPatternNameDefaultValue()
	{
		return m_shadeMapPatternName.isDefaultValue();
	}
	
	
	/**
	 * The subtype list is resolved once, when the class loads.
	 */
	static final PropertyInfo PROPERTY_INFO_Image = 
		PropertyInfo.newObject("Image", 0, ImageParm.class.getName(), resolveSubTypes(ImageParm.class.getName()), "");
	protected ImageParm m_image = new ImageParm();

	public ImageParm getImage()
	{
		m_dcGetImage.entry();
		
		ImageParm image = m_image;
		
		m_dcGetImage.exit(m_image);
		
		return image;
	}

	/**
	 * Accepts null and then leaves the element with no image. A non-null image gets this handler's
	 * job-variable resolver, so it resolves variables the same way as its parent.
	 */
	public void setImage(ImageParm image)
	{
		m_dcSetImage.entry();
		
		m_image = image;
		if (m_image != null)
		{
			m_image.setPoJobVarResolver(getPoJobVarResolver());
		}
		
		m_dcSetImage.exit(image);
	}
	
	/**
	 * Allowed values are the four direction names; the default and the preferred default are both
	 * LEFT2RIGHT.
	 */
	static final PropertyInfo PROPERTY_INFO_PrintDirection = PropertyInfo.newEnum("PrintDirection", 
		0, new String[] {"LEFT2RIGHT", "RIGHT2LEFT", "TOP2BOTTOM", "BOTTOM2TOP" }, "com.selverix.d2e.transform.common.xif.xml.PrintDirectionEnum", "LEFT2RIGHT", "", "LEFT2RIGHT");
	protected PropertyItemEnum_PrintDirection m_printDirection = new PropertyItemEnum_PrintDirection(this, 
		PROPERTY_INFO_PrintDirection);
	
	/**
	 * Enum-valued property item. m_resolvable holds an unresolved expression; while it is set,
	 * getValue resolves and parses it first.
	 */
	private class PropertyItemEnum_PrintDirection extends PropertyItemPrimitive
	{
		private PrintDirectionEnum m_value = PrintDirectionEnum.LEFT2RIGHT;
		
		PropertyItemEnum_PrintDirection(ParmHandler poParent, PropertyInfo poPropertyInfo)
		{
			super(poParent, poPropertyInfo);
		}
		
		public void init()
		{
			m_resolvable = null;
			m_value = PrintDirectionEnum.LEFT2RIGHT;
		}
	
		/**
		 * Both branches set LEFT2RIGHT, so the preferred and regular defaults are the same.
		 */
		public void init(boolean fPreferred)
		{
			m_resolvable = null;
			
			if (fPreferred)
			{
				m_value = PrintDirectionEnum.LEFT2RIGHT;
			}
			else
			{
				m_value = PrintDirectionEnum.LEFT2RIGHT;
			}
		}
		
		/**
		 * Default is judged by the resolved value, so an expression that resolves to LEFT2RIGHT
		 * counts as default.
		 */
		public boolean isDefault()
		{
			return getValue() == PrintDirectionEnum.LEFT2RIGHT;
		}
	
		protected void parseResolvedString(String sValue) throws ParmException
		{
			m_value = PrintDirectionEnum.parseString(sValue);
		}
		
		public PrintDirectionEnum getValue()
		{
			resolveAndParse();
			return m_value;
		}
		
		/**
		 * Returns the unresolved expression text if there is one, otherwise the enum's string
		 * form.
		 */
		public String getValueAsString()
		{
			String s;
			if (m_resolvable != null)
			{
				s = m_resolvable.toString();
			}
			else
			{
				s = m_value.toString();
			}
			return s;
		}
		
		/**
		 * A direct set discards any pending expression.
		 */
		public void setValue(PrintDirectionEnum printDirection)
		{
			m_resolvable = null;
			m_value = printDirection;
		}
	
		public boolean equals(Object o)
		{
			boolean f = false;
			
			if (o instanceof PropertyItemEnum_PrintDirection)
			{
				PropertyItemEnum_PrintDirection other = (PropertyItemEnum_PrintDirection) o;
				// Both sides are resolved before the values are compared.
				f = (other.getValue() == this.getValue()) || (m_value.equals(other.m_value.toString()));
			}
			
			return f;
		}
	}
	
	public PrintDirectionEnum getPrintDirection()
	{
		return m_printDirection.getValue();
	}

	public void setPrintDirection(PrintDirectionEnum printDirection) throws ParmException
	{
		m_printDirection.setValue(printDirection);
	}

	protected void parsePrintDirection(String printDirection) throws ParmException
	{
		m_printDirection.parse(printDirection);
	}

	public boolean isPrintDirectionDefaultValue()
	{
		return m_printDirection.isDefault();
	}	
	
	public Object getParmByName(String name)
	{
		Object result = null;

		// Each branch sets a result only for its own name; a null result, whether the name is
		// unknown or the value is null, is passed to the parent chain.
		if (name.equalsIgnoreCase("shadeMapPatternName"))
		{
			result = this.m_shadeMapPatternName.getValueAsString();
		}
		else if (name.equalsIgnoreCase("image"))
		{
			result = this.m_image;
		}
		else if (name.equalsIgnoreCase("printDirection"))
		{
			result = this.m_printDirection.getValueAsString();
		}
		// If we don't have a property here that has the matching name, then call on our parents.
		// Execute a chain-of-responsibility. 
		if (result == null)
		{
			result = super.getParmByName(name);
		}
		
		return result;
	}
	
	public Object getUnresolvedValueByName(String name)
	{
		Object result = null;

		if (name.equalsIgnoreCase("shadeMapPatternName"))
		{
			result = this.m_shadeMapPatternName.getUnresolvedValue();
		}
		else if (name.equalsIgnoreCase("image"))
		{
			result = this.m_image;
		}
		else if (name.equalsIgnoreCase("printDirection"))
		{
			result = this.m_printDirection.getUnresolvedValue();
		}
		// If we don't have a property here that has the matching name, then call on our parents.
		// Execute a chain-of-responsibility. 
		if (result == null)
		{
			result = super.getUnresolvedValueByName(name);
		}
		
		return result;
	}
	
	
	
	public static final XifShadeElementParmInfo PARM_INFO = new XifShadeElementParmInfo();
	
	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}


	public PropertyInfo getParmInfoByName(String name)
	{
		PropertyInfo result = null;
		
		if (name.equalsIgnoreCase("shadeMapPatternName"))
		{
			result = this.PROPERTY_INFO_ShadeMapPatternName;
		}
		else if (name.equalsIgnoreCase("image"))
		{
			result = this.PROPERTY_INFO_Image;
		}
		else if (name.equalsIgnoreCase("printDirection"))
		{
			result = this.PROPERTY_INFO_PrintDirection;
		}
		
		// If we don't have a property here that has the matching name, then call on our parents.
		// Execute a chain-of-responsibility. 
		if (result == null)
		{
			result = super.getParmInfoByName(name);
		}
		
		return result;
	}

	
	public boolean isStandardStyle()
	{
		return true;
	}


	/**
	 * An image name that finds a null image also goes on to the parent.
	 */
	public ParmHandler getParmObjectByName(String name)
	{
		ParmHandler result = null;
		
		if (name.equalsIgnoreCase("image"))
		{
			result = this.m_image;
		}
		// If we don't have a property of the matching name OR we have it and it was null,
		// then call on our parents (chain-of-responsibility)
		if (result == null)
		{
			result = super.getParmObjectByName(name);
		}
		return result;
	}

	public void applyParmObjectByName(String name, ParmHandler parm) throws ParmException
	{
		if (name.equalsIgnoreCase("image"))
		{
			this.setImage((ImageParm) parm);
		}
		else
		{
			super.applyParmObjectByName(name, parm);
		}
	}
	
	
	public String getParmDefaultNode()
	{
		return "XifShadeElement";
	}
 	


	
	/**
	 * External location of this parm object, or null if it is not external.
	 */
	private String m_poExternalLocation = null;

	public boolean isExternal()
	{
		return (m_poExternalLocation != null);
	}
	 
	public boolean canBeExternal()
	{
		return true;	
	}

	
	/**
	 * An empty location is stored as null, so isExternal treats "" as not external.
	 */
	public void setPoExternalLocation(String location)
	{
		if ((location == null) || (location.length()==0))
		{
		   m_poExternalLocation = null;
		}
		else
		{
		   m_poExternalLocation = location;
		}
	}
		
	public String getPoExternalLocation()
	{
		return m_poExternalLocation;
	}
	
	/**
	 * The resolver is passed on to the image so the nested object resolves job variables with the
	 * same resolver.
	 */
	public void setPoJobVarResolver(JobVarResolver jobVarResolver)
	{
		super.setPoJobVarResolver(jobVarResolver);
		
		if (m_image != null)
		{
			m_image.setPoJobVarResolver(jobVarResolver);
		}
	}
	
} // end class: XifShadeElementParmHandler
