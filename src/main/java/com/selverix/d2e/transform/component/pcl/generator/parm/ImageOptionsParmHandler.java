package com.selverix.d2e.transform.component.pcl.generator.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * ImageOptionsParmHandler Defines various image related parameters for the
 * PclGenerator.
 */
public abstract class ImageOptionsParmHandler extends ParmHandler implements IHasPreferredDefaults {
	
	/**
	 * Field initializers have already built both property items when the constructor runs, so
	 * privateInit can reset them to their non-preferred defaults here.
	 */
	public ImageOptionsParmHandler() {
		privateInit(false);
	}
	public void init() {
		DebugContext dc = ImageOptionsParmHandler.m_dcInit;
		dc.entry();
		privateInit(false);
		// this takes care of any object that support preferredDefaults, but we just set to
		// non-preferred defaults.
		super.init();
		dc.exit();
	}
	/**
	 * Primitive properties are reset first, then the superclass handles object properties; if that
	 * throws, the superclass falls back to plain defaults.
	 */
	public void init(boolean preferredDefaults) {
		DebugContext dc = ImageOptionsParmHandler.m_dcInit;
		dc.entry();
		privateInit(preferredDefaults);
		// this takes care of any object that support preferredDefaults
		try {
			super.init(preferredDefaults);
		}
		catch(Exception e) {
			//primitive properties set, BUT we had issues with one of our obj props.
			//so ensure that at least we set our props to defaults.
			super.init();
		}
		// if we set our props to preferred defaults, then go ALL the way and init 
		// our objProps to preferred defaults.
		if(preferredDefaults) {
			// This second pass reapplies preferred defaults to the two local items after the
			// superclass init, so a superclass reset cannot leave them at non-preferred values.
			privateInit(preferredDefaults);
		}
		dc.exit();
	}
	
	/**
	 * init just the subobjects (then call super) to preferred default settings.
	 * 
	 */
	protected void initPreferredDefaults() {
		if(m_imageCompression.handlesPreferredDefaults())
			m_imageCompression.init(true);
		if(m_imageDPI.handlesPreferredDefaults())
			m_imageDPI.init(true);

		// Now call our supers.
		try {
			super.init(true);
		}
		catch(Exception e) {
			//primitive properties set, BUT we had issues with one of our obj props.
		}
	}
	
	/**
	 * Items that do not support preferred defaults always fall back to their plain init, whatever
	 * the flag says.
	 */
	private void privateInit(boolean preferredDefaults) {
		
		if (m_imageCompression.handlesPreferredDefaults())
			m_imageCompression.init(preferredDefaults);
		else
			m_imageCompression.init();
		
		if (m_imageDPI.handlesPreferredDefaults())
			m_imageDPI.init(preferredDefaults);
		else
			m_imageDPI.init();
		
	}
	/**
	 * Names match case-insensitively; any name other than ImageCompression or ImageDPI goes to the
	 * superclass, which decides what happens with unknown names.
	 */
	public void setParmByName(String name, String value) throws ParmException {
		DebugContext dc = ImageOptionsParmHandler.m_dcSetParmByName;
		dc.entry();
		if(dc.isEnabled(5))
			dc.log(5,"name="+name+" : value="+value);
		if (name.equalsIgnoreCase("ImageCompression")) 
			parseImageCompression(value);
		else 
			if (name.equalsIgnoreCase("ImageDPI")) 
				parseImageDPI(value);
			else
				super.setParmByName(name,value);
		dc.exit();
	}
	
	/**
	 * prints this parm object to the specified <code>IParmObjectWriter</code>.
	 * 
	 * @param	writer the writer to which the object is written
	 * @param	includeClassName if true, the class name is written as an
	 * attribute
	 * @param	nodeName The custom node name to use.  Will use the default node name if this is null or empty.
	 * 
	 * @throws java.io.IOException
	 */
	public void toWriter(IParmObjectWriter writer, boolean includeClassName,String nodeName) 
		throws IOException {
		String nn;
		// A null or empty node name falls back to "ImageOptions".
		if (nodeName == null || nodeName.length() == 0)
			nn  = getParmDefaultNode();
		else
			nn = nodeName;
       	// The writing tips must be set before startElement so the attributes are laid out one per
       	// line.
       	writer.setWritingTips(WRITING_TIPS);
		if (includeClassName)
                writer.startElement(nn,this.getClass().getName());
		else
                writer.startElement(nn);
		// Primitives are written before objects because attributes must precede child elements in
		// the open node.
		writePrimatives(writer);
		writeObjects(writer);
        writer.endElement(nn);
	}
	
	/**
	 * writePrimatives writes its local primitive properties and then calls its super.
	 * 
	 * @param	writer The <code>IParmObjectWriter</code> which to write
	 * @throws IOException error writing the object
	 * 
	 * @see com.selverix.d2e.parm.ParmHandler#writePrimatives
	 */
	protected void writePrimatives(IParmObjectWriter writer) 
		throws IOException {
		// If the writer wants defaults then we ensure we write everything whether or not
		// the item is a defaultValue (or not).
		boolean bWriteDefaults = writer.wantsDefaults();
		// otherwise we use the >standard< test: We only write properties that are not the 
		// DefaultValue property value OR resolvable.
        
		if(bWriteDefaults || m_imageCompression.isResolvable() || !isImageCompressionDefaultValue())
			writer.writePrimativeAsAttribute("imageCompression",m_imageCompression.getUnresolvedValue());
		// A resolvable value such as a job-variable reference is always written, even when it
		// currently resolves to the default, so the reference is not lost.
		if(bWriteDefaults || m_imageDPI.isResolvable() || !isImageDPIDefaultValue())
			writer.writePrimativeAsAttribute("imageDPI",m_imageDPI.getUnresolvedValue());
		// Local attributes come first, then the inherited ones.
		super.writePrimatives(writer);
	}
	
	/**
	 * writeObjects calls its super; there are no local object properties.
	 * 
	 * @param	writer The <code>IParmObjectWriter</code> which to write
	 * @throws IOException error writing the object
	 * 
	 * @see com.selverix.d2e.parm.ParmHandler#writeObjects
	 */
	protected void writeObjects(IParmObjectWriter writer) 
		throws IOException {
		// These locals are not used; all object writing is done by the superclass.
		int iPri = 0;
		boolean bWriteDefaults = writer.wantsDefaultObjects();
		
		super.writeObjects(writer);
	}

	public boolean isDefault() {
		// every local property must be at its default value, and so must the inherited ones.
		if(!isImageCompressionDefaultValue()) return false;
		if(!isImageDPIDefaultValue()) return false;
		return super.isDefault();
	}
	
	/**
	 * equals Compare other to see if it <I>looks</I> like we do.
	 * 
	 * @param other
	 * @return true if the other object is the same as this, false otherwise.
	 */
	public boolean equals(Object other) {
		// just pick it appart, property by property
		if(other == null) return false;
		// Any subclass instance may compare equal, since only the property values and the
		// superclass state are checked.
		if(!(other instanceof ImageOptionsParmHandler))
			return false;		ImageOptionsParmHandler that = (ImageOptionsParmHandler)other;
		if(!m_imageCompression.equals(that.m_imageCompression))
			return false;
		if(!m_imageDPI.equals(that.m_imageDPI))
			return false;
		return super.equals(other);
	}
	
    /**
     * build a String that can be printed to a stream
     * that represents the object's contents.
     *
     * @param indentLevel indentation level
     * @return the report as a String.
     */
	public String toReportString(int indentLevel) {
		return toReportString(indentLevel,new StringBuffer()).toString();
	}
    public StringBuffer toReportString(int indentLevel,StringBuffer sbReportBuffer) {
    	DebugContext dc = ImageOptionsParmHandler.m_dcToString;
    	dc.entry();

		m_imageCompression.fillReportBuffer(sbReportBuffer,indentLevel);
		// The separator goes only between the two local items; the superclass appends its own
		// lines after the DPI entry.
		sbReportBuffer.append(LINE_SEPARATOR);
		m_imageDPI.fillReportBuffer(sbReportBuffer,indentLevel);
		super.toReportString(indentLevel,sbReportBuffer);

    	dc.exit();
		return sbReportBuffer;    
    }

	public Object clone() throws CloneNotSupportedException {
		DebugContext dc = ImageOptionsParmHandler.m_dcClone;
		dc.entry();
		
        // The shallow clone would share the property items with this object, so each is cloned and
        // bound to the new owner; otherwise setting a value on the copy would change the original.
        ImageOptionsParmHandler cloned = (ImageOptionsParmHandler)super.clone();
		cloned.m_imageCompression = (PropertyItemEnum_ImageCompression)m_imageCompression.clone(cloned);
		cloned.m_imageDPI = (PropertyItemInt)m_imageDPI.clone(cloned);
		dc.exit();
		return cloned;
	}

	/////////////////////////// Methods for property Compression ///////////////////////
	//Class for property value handing (enumeration)
	//inner class to hold the property value and methods.
    private class PropertyItemEnum_ImageCompression extends PropertyItemPrimitive {
		/**
		 * private value of property
		 */
        private ImageCompressionEnum m_value = ImageCompressionEnum.NONE;
        PropertyItemEnum_ImageCompression(ParmHandler parmHandler,PropertyInfo propertyInfo) {
            super(parmHandler,propertyInfo);
        }
		public void init() {
			m_resolvable = null;		
			m_value = ImageCompressionEnum.NONE;
		}
		public void init(boolean preferredDefaults) {
			m_resolvable = null;		
			// Both branches give NONE, so preferred and plain defaults are the same for
			// compression.
			if (preferredDefaults) 
				m_value = ImageCompressionEnum.NONE;
			else
				m_value = ImageCompressionEnum.NONE;
		}
        /**
         * isDefault returns true if the item's value is NONE.
         * 
	     * @return Boolean representing if this property is it's default value.
	     */
        public boolean isDefault() {
        	// Going through getValue resolves any pending reference first, so a reference that
        	// resolves to NONE counts as default.
        	return getValue() == ImageCompressionEnum.NONE;
        }
	    /**
	     * Accepts a string that can be parsed as a enum,
	     * throws if it can't be parsed.
	     *
	     * @param   sValue  new value of property as a String
	     * @throws  ParmException is thrown if parsing cannot produce a value
	     *          to set.
	     */
        protected void parseResolvedString(String sValue) throws ParmException {
                // Invalid text fails in ImageCompressionEnum.parseString, which leaves m_value
                // unchanged.
                m_value = ImageCompressionEnum.parseString(sValue);
        }
	    /**
	     * @return  enum representing value of the property
	     */
        public ImageCompressionEnum getValue() {
        	resolveAndParse();
            return m_value;
        }
	    /**
	     * Returns a String that represents the value of the property,
	     * or the unresolved value if one is set.
	     *
	     * @return  string representation of value.
	     */
        public String getValueAsString() {
        	// An unresolved reference is reported as written rather than resolved, so the caller
        	// sees the reference text.
        	if(m_resolvable!=null)
        		return m_resolvable.toString();
        	else
        		return m_value.toString();
        }
	    /**
	     * Sets the value of the property to a given enum
	     *
	     * @param   value    new value of the property
	     */
        public void setValue(ImageCompressionEnum value) {
        	// Clearing the resolvable drops any earlier reference, so the direct value is the one
        	// used.
        	m_resolvable = null;
       		m_value = value;
        }
        
       /**
	     * equals(other)  This method should compare other to as if it was our self
	     * and return true if the properties are the same. 
	     *
        * @see PropertyItem
        * @param   o   object to compare to
		* @return boolean indicating that this item is 'equal' to the other object
        */
        public boolean equals(Object o) {
        	boolean bEqual = false;
        	// Values are compared after resolution; the second test is a fallback that compares
        	// the stored value with the other's text form.
        	if(o instanceof PropertyItemEnum_ImageCompression)
        		bEqual=((PropertyItemEnum_ImageCompression)o).getValue()==getValue() ||
				m_value.equals(((PropertyItemEnum_ImageCompression)o).m_value.toString());
        	return bEqual;
		}
    }

    /**
     * The allowed strings "None", "RunLength" and "TIFF" are the only values accepted for
     * ImageCompression; the default is "None".
     */
    static final PropertyInfo PROPERTY_INFO_ImageCompression = PropertyInfo.newEnum(
        "ImageCompression",       // property name
        0,                        // property flags
        new String[] {            // values that can be set to the parm
                "None",
                "RunLength",
                "TIFF" },
        "com.selverix.d2e.transform.component.pcl.generator.parm.ImageCompressionEnum",    // property's enum logical name
        "None",                 //Default enum (must have lsid if appl.)
        "Specifies the compression method to be used for images.", //description of property
        "None" );

    // the actual value of our property
    protected PropertyItemEnum_ImageCompression m_imageCompression = 
        new PropertyItemEnum_ImageCompression(this,PROPERTY_INFO_ImageCompression);

    // access methods.
    public ImageCompressionEnum  getImageCompression() {
        return m_imageCompression.getValue();
    }
    public void setImageCompression(ImageCompressionEnum value) throws ParmException {
        m_imageCompression.setValue(value);
    }
    protected void parseImageCompression(String sValue) throws ParmException {
        m_imageCompression.parse(sValue);
    }

	/**
	 * isImageCompressionDefaultValue
	 * returns true if the Property returns true for DefaultValue 
	 * 
	 * @return true if Property returns true for DefaultValue , else false
	 */
    public boolean isImageCompressionDefaultValue() {
		return m_imageCompression.isDefault();
    }

    /////////////////////////// Methods for property DPI ///////////////////////
    static final PropertyInfoInt PROPERTY_INFO_ImageDPI = new
    PropertyInfoInt(
        "ImageDPI",       // property name
        0,                // property flags
        "300",
        "The image resolution (valid resolution: 75,100,150,200,300,600)" ,		// description of attribute.
		300,
		75,								// minimum value
		600,								// maximum value
        "300",
		300);
    // the actual value of our property
    protected PropertyItemInt m_imageDPI = new PropertyItemInt(this,PROPERTY_INFO_ImageDPI);

    // access methods.
    public int  getImageDPI() {
        return m_imageDPI.getValue();
    }
    public void setImageDPI(int value) throws ParmException {
        m_imageDPI.setValue(value);
    }
    protected void parseImageDPI(String sValue) throws ParmException {
        m_imageDPI.parse(sValue);
    }
    public boolean isImageDPIDefaultValue() {
    	return m_imageDPI.isDefaultValue();
    }

	/**
	 * getParmByName
	 * Returns the parameter, whose field name matches "fieldName", as a string.
	 * If none is found we must throw it up to our parents.
	 *
	 * @param	fieldName Parameter field name (case insensitive)
	 * @return	Parameter <code>String</code> value
	 */
	public Object getParmByName(String fieldName) {
		Object objAns = null; 
		// imageCompression and imageDPI are looked up here; any other name falls through to the
		// superclass.
		if(fieldName.equalsIgnoreCase("imageCompression"))
			objAns = m_imageCompression.getValueAsString();
		else
			if(fieldName.equalsIgnoreCase("imageDPI"))
				objAns = m_imageDPI.getValueAsString();
		if(objAns == null)
			objAns = super.getParmByName(fieldName);
		return objAns;
	}

	/**
	 * getUnresolvedValueByName
	 * Returns the parameter, whose field name matches "fieldName", as the objects 
	 * actual value.  
	 * Even if the actual value is a 'macro' or '{reference}'.
	 * If none is found null is returned.
	 *
	 * @param fieldName The name of the fieldName to return.
	 * @return	Parameter as <code>Object</code> or null.
	 */
	public Object getUnresolvedValueByName(String fieldName) {
		Object objAns = null; 
		// Only imageDPI is answered; every other name, including imageCompression, returns null
		// without asking the superclass.
		if(fieldName.equalsIgnoreCase("imageDPI"))
			objAns = m_imageDPI.getUnresolvedValue();
		return objAns;
	}
	
	////////////////////////////// IPropBag ///////////////////////////////////
	/**
	 * return the IParmInfo for this class
	 * 
	 * @return IParmInfo 
	 */
	// static version
	public static final ImageOptionsParmInfo PARM_INFO = new ImageOptionsParmInfo();
	public IParmInfo getParmInfo() {
		return PARM_INFO;
	}

	/**
	 * getParmInfoByName Returns the ParmInfo, for the specified fieldName, as a
	 * array of attribute values.
	 * 
	 * @param fieldName The name of the fieldName to return.
	 * @return request to return the array or null if not found.
	 */
	public PropertyInfo getParmInfoByName(String fieldName) {
		PropertyInfo answerValue = null;
		// Both local names are matched case-insensitively before falling back to the superclass.
		if(fieldName.equalsIgnoreCase("imageCompression"))
			answerValue = PROPERTY_INFO_ImageCompression;
		else
			if(fieldName.equalsIgnoreCase("imageDPI"))
				answerValue = PROPERTY_INFO_ImageDPI;
		if (answerValue == null)
			answerValue = super.getParmInfoByName(fieldName);
		return answerValue;
	}
	

	public boolean isStandardStyle() {
		return true;
	}	
	
	public ParmHandler getParmObjectByName(String fieldName) {
		ParmHandler answerValue = null;

		// no local object properties, so ask our super
	
		if (answerValue == null)
			answerValue = super.getParmObjectByName(fieldName);
		return answerValue;
	}
	
	public void applyParmObjectByName(String fieldName,ParmHandler newValue) throws ParmException {
		super.applyParmObjectByName(fieldName,newValue);
	}
	private static final String XML_DEFAULT_NODE_NAME		 = "ImageOptions";
	/**
	 * return the default xml node used when writing this object to an xml parm file.
	 * 
	 * @return String 
	 */
	public String getParmDefaultNode() {
		return XML_DEFAULT_NODE_NAME;
	}
	
	/**
	 * Set the pagelistobject resolver for this parm object (if it supports it).
	 * @param pojobVarResolver
	 */
	public void setPoJobVarResolver(JobVarResolver pojobVarResolver) {
		super.setPoJobVarResolver(pojobVarResolver);
	}
		    
	////////////// static functions / members ///////////////////
	static private final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.parm.ImageOptionsParmHandler.init");
	static private final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.parm.ImageOptionsParmHandler.setParmByName");
	static private final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.parm.ImageOptionsParmHandler.writeXml");
	static private final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.parm.ImageOptionsParmHandler.toString");
	static private final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.parm.ImageOptionsParmHandler.clone");	
	//	By default all children of this class will be written the same way.
	//	We can make a static tip for this dictating how this object
	//	writes itself to xml.
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

}
