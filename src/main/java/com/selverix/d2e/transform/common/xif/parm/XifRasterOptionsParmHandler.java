package com.selverix.d2e.transform.common.xif.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Parm Handler for the XifRasterOptionsParm.
 *
 */
 //our base class is ParmHandler
public abstract class XifRasterOptionsParmHandler extends ParmHandler implements IHasPreferredDefaults
{
	// this block of code is used to implement debugging tools for this class 
	// note: the string specified must match the fully qualified class name (including package)
	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.common.xif.parm.XifRasterOptionsParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.common.xif.parm.XifRasterOptionsParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.common.xif.parm.XifRasterOptionsParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.common.xif.parm.XifRasterOptionsParmHandler.toString");
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.common.xif.parm.XifRasterOptionsParmHandler.clone");
    private static final DebugContext m_dcGetHalftoneOptions = Debug.getDC("com.selverix.d2e.transform.common.xif.parm.XifRasterOptionsParmHandler.getHalftoneOptions");
    private static final DebugContext m_dcSetHalftoneOptions = Debug.getDC("com.selverix.d2e.transform.common.xif.parm.XifRasterOptionsParmHandler.setHalftoneOptions");
	
	// writing tips applied when this object is written out
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;
	
	
	/**
	* Create a new instance of XifRasterOptionsParmHandler, with property values initialized to their default values, if any.
	*/
	public XifRasterOptionsParmHandler()
	{
		// The constructor runs privateInit while the field initializers have already built every
		// property item, so no null check is needed here except for the halftone options, which
		// can be replaced with null through setHalftoneOptions.
		privateInit(false);
	}
	
	/**
	* Initialize all properties in the object to their defaults.
	*/
	public void init()
	{
		m_dcInit.entry();
		privateInit(false);
		super.init(); //let base class initialize
		m_dcInit.exit();
	}
	
	/**
	* Initialize this object and all of the properties in the object to our defaults.
	*/
	@Override
	public void init(boolean bPreferredDefaults)
	{
		m_dcInit.entry();
		// privateInit runs before the base class init and again afterwards when preferred defaults
		// are asked for, so that any reset done by the base class does not overwrite the preferred
		// values on this object's own properties.
		privateInit(bPreferredDefaults);
 		try
 		{
 			super.init(bPreferredDefaults); //let base class initialize
 		}
 		catch(Exception e)
 		{
 			// If the base class rejects the preferred-defaults form with any exception, fall back
 			// to its plain init so the object still ends up initialized; the exception itself is
 			// not reported.
 			super.init(); //try again
 		}
 		
 		if(bPreferredDefaults)
 			privateInit(bPreferredDefaults);
 		
		m_dcInit.exit();
	}
	
	/**
	 * Only properties that declare they handle preferred defaults are reset here; the others keep
	 * their current values. Halftone options are skipped when they have been set to null.
	 */
	protected void initPreferredDefaults()
	{
		if(m_halftoneOptions != null)
		{
			if(getHalftoneOptions().handlesPreferredDefaults())
				getHalftoneOptions().init(true);
		}		
		
		if(m_imageScalingMethod.handlesPreferredDefaults())
			m_imageScalingMethod.init(true);
		if(m_imageScalingUseAntialias.handlesPreferredDefaults())
			m_imageScalingUseAntialias.init(true);
		if(m_imageScalingThresholdPercent.handlesPreferredDefaults())
			m_imageScalingThresholdPercent.init(true);
		if(m_imageScalingThresholdPixels.handlesPreferredDefaults())
			m_imageScalingThresholdPixels.init(true);

 		try
 		{
 			// Any failure of the base class preferred-defaults init is swallowed, so this method
 			// never throws because of the base class.
 			super.init(true); //let base class initialize
 		}
 		catch(Exception e)
 		{
 			// ignored
 		}	
	}
	
	/**
	* Local code for initialization of this specific object
	*/
	private void privateInit(boolean bPreferredDefaults)
	{
		// Halftone options are optional: a null value from setHalftoneOptions is left as null and
		// not rebuilt.
		if(m_halftoneOptions != null)
		{
			if(m_halftoneOptions.handlesPreferredDefaults())
				m_halftoneOptions.init(bPreferredDefaults);
			else
				m_halftoneOptions.init();
		}		
	
		if(m_imageScalingMethod.handlesPreferredDefaults())
			m_imageScalingMethod.init(bPreferredDefaults);
		else
			m_imageScalingMethod.init();
		if(m_imageScalingUseAntialias.handlesPreferredDefaults())
			m_imageScalingUseAntialias.init(bPreferredDefaults);
		else
			m_imageScalingUseAntialias.init();
		if(m_imageScalingThresholdPercent.handlesPreferredDefaults())
			m_imageScalingThresholdPercent.init(bPreferredDefaults);
		else
			m_imageScalingThresholdPercent.init();
		if(m_imageScalingThresholdPixels.handlesPreferredDefaults())
			m_imageScalingThresholdPixels.init(bPreferredDefaults);
		else
			m_imageScalingThresholdPixels.init();
	}
	
	/**
	* Given a PROPERTY NAME and a string VALUE, set the property to the specified value.
	*/
	@Override
	public void setParmByName(String name, String value) throws ParmException
	{
		m_dcSetParmByName.entry();
		if(m_dcSetParmByName.isEnabled(5))
			m_dcSetParmByName.log(5, "name=" + name + " : value=" + value);
		 
		// Property names are matched without regard to case, and any name not handled here is
		// passed to the base class, which decides what happens to unknown names.
		if(name.equalsIgnoreCase("ImageScalingMethod"))
			parseImageScalingMethod(value);
		else if(name.equalsIgnoreCase("ImageScalingUseAntialias"))
            parseImageScalingUseAntialias(value);
		else if(name.equalsIgnoreCase("ImageScalingThresholdPercent"))
            parseImageScalingThresholdPercent(value);
		else if(name.equalsIgnoreCase("ImageScalingThresholdPixels"))
            parseImageScalingThresholdPixels(value);
		else
 			super.setParmByName(name, value);
    	m_dcSetParmByName.exit();
	}
	
	/**
	* Write this object to the given writer.
	*/	
	public void toWriter(IParmObjectWriter writer, boolean outputClassName, String nodeName) throws java.io.IOException 
	{
		String elementName;
		
		// set up the node name to use. if passed in nodeName was used it, if not
		// get the default node name for the object.
		if( nodeName == null || nodeName.length() == 0 )
			elementName = getParmDefaultNode();
		else
			elementName = nodeName;
		
		// set writing tips, per our tips constant
		writer.setWritingTips( WRITING_TIPS );

		// do a start cycle on the object, either with or without the class name
		if( outputClassName )
			writer.startElement( elementName, getClass().getName() );
		else
			writer.startElement( elementName );
			
		// write the primative (simple) values
		writePrimatives( writer );
		
		// write the complex (object) values
		writeObjects( writer );
		
		// do end cycle on object
		writer.endElement( elementName );
	}
	
	@Override
	protected void writePrimatives(IParmObjectWriter writer) throws java.io.IOException 
	{
		// A property is written when the writer wants defaults, when it holds an unresolved job
		// variable expression, or when its value differs from the default. The unresolved value is
		// written so an expression survives a round trip instead of being replaced by its current
		// result.
		boolean bDefaults = writer.wantsDefaults();
		
        if( bDefaults || m_imageScalingMethod.isResolvable() || !isImageScalingMethodDefaultValue())
            writer.writePrimativeAsAttribute( "imageScalingMethod", m_imageScalingMethod.getUnresolvedValue());
        if( bDefaults || m_imageScalingUseAntialias.isResolvable() || !isImageScalingUseAntialiasDefaultValue())
            writer.writePrimativeAsAttribute( "imageScalingUseAntialias", m_imageScalingUseAntialias.getUnresolvedValue());
        if( bDefaults || m_imageScalingThresholdPercent.isResolvable() || !isImageScalingThresholdPercentDefaultValue())
            writer.writePrimativeAsAttribute( "imageScalingThresholdPercent", m_imageScalingThresholdPercent.getUnresolvedValue());
        if( bDefaults || m_imageScalingThresholdPixels.isResolvable() || !isImageScalingThresholdPixelsDefaultValue())
            writer.writePrimativeAsAttribute( "imageScalingThresholdPixels", m_imageScalingThresholdPixels.getUnresolvedValue());

		super.writePrimatives(writer);
	}
	
	@Override
	protected void writeObjects(IParmObjectWriter writer) throws java.io.IOException 
	{
		boolean resolveRequired = false;
		boolean bDefaultObjects = writer.wantsDefaultObjects();

		if(m_halftoneOptions != null)
		{
			// resolveRequired is true when the halftone options type has registered subtypes; the
			// object is then always written so its concrete class can be recorded, even when it
			// holds only defaults.
			resolveRequired = (resolveSubTypes("com.selverix.d2e.transform.common.xif.parm.HalfToneOptionsParm") != null);

			if( resolveRequired || bDefaultObjects ||
				!getHalftoneOptions().isDefault() )
			{
				writeObject(writer,
						getHalftoneOptions(), 
						resolveRequired, 
						"halftoneOptions" );
						// writeObject can change the writer's tips for the nested object, so they
						// are set back before the base class writes anything further.
						writer.setWritingTips(WRITING_TIPS);
			}
		}
		
		super.writeObjects(writer);
	}
	
	/**
	* Check if the data in this object matches the defaults as specified in PropertyInfo.
	*/
	@Override
	public boolean isDefault()
	{
		if(!isImageScalingMethodDefaultValue()) return false;
		if(!isImageScalingUseAntialiasDefaultValue()) return false;
		if(!isImageScalingThresholdPercentDefaultValue()) return false;
		if(!isImageScalingThresholdPixelsDefaultValue()) return false;
		
		// A null halftone options object counts as default, so only the scalar properties and the
		// base class decide the result.
		if(m_halftoneOptions != null && !getHalftoneOptions().isDefault())
			return false;

		return super.isDefault();
	}
	
	
	/**
	* Override standard equals() 
	*/
	@Override
	public boolean equals(Object rightSide)
	{
		if(rightSide == null) return false;
		if( !(rightSide instanceof XifRasterOptionsParmHandler ) )
			return false;
		
		XifRasterOptionsParmHandler r = (XifRasterOptionsParmHandler)rightSide;
		
		// Two handlers whose halftone options are both null are treated as equal on that member;
		// if only one is null they differ.
		if(m_halftoneOptions == null ? r.m_halftoneOptions != null : !m_halftoneOptions.equals(r.m_halftoneOptions)) return false;
		if(!m_imageScalingMethod.equals(r.m_imageScalingMethod)) return false;
		if(!m_imageScalingUseAntialias.equals(r.m_imageScalingUseAntialias)) return false;
		if(!m_imageScalingThresholdPercent.equals(r.m_imageScalingThresholdPercent)) return false;
		if(!m_imageScalingThresholdPixels.equals(r.m_imageScalingThresholdPixels)) return false;
		
		// equals is overridden without hashCode in this class, so hash-based collections rely on
		// whatever the base class provides.
		return super.equals(rightSide);
	}
	
	
	
	
	/**
	* Create a report string. 
	* 
	* @param level Amount of indentation. 
	* 
	* @return The report string.
	*/
	public String toReportString(int level)
	{
		return toReportString(level, new StringBuffer()).toString();
	}
	
	@Override
	public StringBuffer toReportString(int level, StringBuffer sb)
	{
		m_dcToString.entry();
		fillWithIndentation(sb, level);

		// get the HalftoneOptions string and put it in the report.
		
		if(m_halftoneOptions == null)
			sb.append("HalftoneOptions = null");
		else		
		{
			sb.append("HalftoneOptions...");
			sb.append(LINE_SEPARATOR);
			// The nested report is indented four more than this object so it reads as a child
			// block.
			getHalftoneOptions().toReportString(level+4, sb);
		}
		
	
		sb.append(LINE_SEPARATOR);
		m_imageScalingMethod.fillReportBuffer(sb, level);
		sb.append(LINE_SEPARATOR);
		m_imageScalingUseAntialias.fillReportBuffer(sb, level);
		sb.append(LINE_SEPARATOR);
		m_imageScalingThresholdPercent.fillReportBuffer(sb, level);
		sb.append(LINE_SEPARATOR);
		m_imageScalingThresholdPixels.fillReportBuffer(sb, level);
		
		super.toReportString(level, sb);
		m_dcToString.exit();
		return sb;
	}
	
	/**
	* Make a copy of this object. Complex types are deep copied.
	*/
	@Override
	public Object clone() throws CloneNotSupportedException 
	{
		m_dcClone.entry();
		
		// super.clone gives a shallow copy, so every property item is cloned again below with the
		// new handler as its owner; otherwise the copy would share items that still point back to
		// this object.
		XifRasterOptionsParmHandler handler = (XifRasterOptionsParmHandler) super.clone();
		
		// The halftone options are deep copied only when present; a null stays null in the copy.
		if(m_halftoneOptions != null) handler.m_halftoneOptions = (HalfToneOptionsParm) m_halftoneOptions.clone();
		handler.m_imageScalingMethod = (PropertyItemEnum_ImageScalingMethod) m_imageScalingMethod.clone(handler);
		handler.m_imageScalingUseAntialias = (PropertyItemBoolean) m_imageScalingUseAntialias.clone(handler);
		handler.m_imageScalingThresholdPercent = (PropertyItemInt) m_imageScalingThresholdPercent.clone(handler);
		handler.m_imageScalingThresholdPixels = (PropertyItemInt) m_imageScalingThresholdPixels.clone(handler);
		
		m_dcClone.exit();
		
		return handler;
	}
		

	
	// group for HalftoneOptions
	
	static final PropertyInfo PROPERTY_INFO_HalftoneOptions = PropertyInfo.newObject(
                                                                            "HalftoneOptions", 
																								 0, 
																								 "com.selverix.d2e.transform.common.xif.parm.HalfToneOptionsParm", 
																								resolveSubTypes("com.selverix.d2e.transform.common.xif.parm.HalfToneOptionsParm"), 
																								"Options to control how some Xif Elements are converted from color to black and white"
																								);

	/**
	 * Starts out non-null, but setHalftoneOptions and applyParmObjectByName can replace it with
	 * null, which is why every use checks for it.
	 */
	protected HalfToneOptionsParm m_halftoneOptions = new HalfToneOptionsParm();
	
	public HalfToneOptionsParm getHalftoneOptions()
	{
		m_dcGetHalftoneOptions.entry();
		m_dcGetHalftoneOptions.exit(m_halftoneOptions);
		return m_halftoneOptions;
	}


	
	
	public void setHalftoneOptions(HalfToneOptionsParm halftoneOptions)
	{
		m_dcSetHalftoneOptions.entry();
		
		m_halftoneOptions = halftoneOptions;
		// The new halftone options receive this object's job variable resolver so expressions
		// inside them resolve the same way as here.
		if(m_halftoneOptions != null) m_halftoneOptions.setPoJobVarResolver(getPoJobVarResolver());
		
		m_dcSetHalftoneOptions.exit(halftoneOptions);
	}

	
	
	
	
	
	// group for ImageScalingMethod
	
	static final PropertyInfo PROPERTY_INFO_ImageScalingMethod = 	PropertyInfo.newEnum("ImageScalingMethod",
										0,
										new String[]{"Fast", "Balanced", "HighQuality", "UltraQuality"},
										"com.selverix.d2e.transform.common.xif.parm.ImageScalingMethodEnum",
										"Fast",
                                        "Specifies how images are scaled.  If Fast (default) Graphics2d.drawImage() is used for scaling.  The Balanced, HighQuality and UltraQuality are parameters for Advanced Scaling.  They provide increasing quality at the cost of slower performance.",
                                        "Fast");

	protected PropertyItemEnum_ImageScalingMethod m_imageScalingMethod = 	new PropertyItemEnum_ImageScalingMethod(this, PROPERTY_INFO_ImageScalingMethod);
	
	public ImageScalingMethodEnum getImageScalingMethod()
	{
		return (m_imageScalingMethod.getValue());
	}
	
	public void setImageScalingMethod(ImageScalingMethodEnum value) throws ParmException
	{
		m_imageScalingMethod.setValue(value);
	}
	
	protected void parseImageScalingMethod(String value) throws ParmException
	{
		m_imageScalingMethod.parse(value);
	}
	
	public boolean isImageScalingMethodDefaultValue()
	{
		return (m_imageScalingMethod.isDefault());
	}
	
	
	
	/**
	 * Enum-valued property item. Its value comes from a resolved string through
	 * parseResolvedString, and it keeps an unresolved expression in m_resolvable until it is read.
	 */
	private class PropertyItemEnum_ImageScalingMethod extends PropertyItemPrimitive
	{
		private ImageScalingMethodEnum m_value = ImageScalingMethodEnum.FAST; 
		
		PropertyItemEnum_ImageScalingMethod(ParmHandler poParmHandler, PropertyInfo poPropertyInfo)
		{
			super(poParmHandler, poPropertyInfo);
		}
		
		public void init()
		{
			// Clearing the stored expression is required; otherwise getValue would resolve the old
			// expression again and replace the default.
			super.m_resolvable = null;
			m_value = ImageScalingMethodEnum.FAST;
		}
	
		public void init(boolean preferredDefaults)
		{
			super.m_resolvable = null;
			// Both branches set FAST, so the plain default and the preferred default are the same
			// for this property.
			if(preferredDefaults)
				m_value = ImageScalingMethodEnum.FAST;
			else
				m_value = ImageScalingMethodEnum.FAST;
		}
		
		/**
		* Check if this property is set to its default value, as specified in PropertyInfo.
		*/
		public boolean isDefault()
		{			
			// Compared by identity, which is valid because the values are enum constants; calling
			// getValue resolves any pending expression first.
			return getValue() == (ImageScalingMethodEnum.FAST);
		}
			
		/**
		* Called by base class to set the value
		* 
		* @param resolvedValue A string containing a fully resolved value
		*/
		protected void parseResolvedString(String resolvedValue) throws ParmException
		{
			m_value = ImageScalingMethodEnum.parseString(resolvedValue);
		}
		
		public ImageScalingMethodEnum getValue()
		{
			// A pending job variable expression is resolved and parsed on every read before the
			// value is returned.
			resolveAndParse();
			return m_value;
		}
	
		/**
		* Although the actuall object stores the value as native data types, this method allows the caller to
		* retrieve the value as a string. It returns a string that represents the value. The actual value
		* in the object is not altered.
		*/
		public String getValueAsString()
		{
			String valueAsString;
			
	        // if we have a resolvable string, return that, otherwise just get it as a string
	        if(super.m_resolvable != null)
	            valueAsString = super.m_resolvable.toString();
	        else
	            valueAsString = m_value.toString();
			return valueAsString;
		}
	
		public void setValue(ImageScalingMethodEnum value)
		{
			// Setting a value directly drops any pending expression so the new value is not
			// overwritten on the next read.
			super.m_resolvable = null;
			m_value = value;
		}
		
		@Override
		public boolean equals(Object rightSide)
		{
			boolean equals = false;
			if(rightSide instanceof PropertyItemEnum_ImageScalingMethod)
			{
				PropertyItemEnum_ImageScalingMethod rem = (PropertyItemEnum_ImageScalingMethod)rightSide;
                // Both sides are resolved first, so two items that resolve to the same constant
                // compare equal even if their expressions differ.
                if( rem.getValue() == this.getValue())
                  equals = true;
                else
                    equals = m_value.equals(rem.m_value.toString());
			}
			return equals;
		}
	}	
	
	
	
	static final PropertyInfoBoolean PROPERTY_INFO_ImageScalingUseAntialias = new PropertyInfoBoolean(
									"ImageScalingUseAntialias", 
										0, 
										"false",
										"Use ANTIALIAS option of Advanced Scaling.  May be beneficial for scaling images down to 50 percent of original size or smaller to preserve fine detail.",
										false,
										"false",
										false
										);
	// group for ImageScalingUseAntialias

	protected PropertyItemBoolean m_imageScalingUseAntialias = new PropertyItemBoolean(this, PROPERTY_INFO_ImageScalingUseAntialias);
	
	public boolean getImageScalingUseAntialias()
	{
		return m_imageScalingUseAntialias.getValue();
	}
	
	public void setImageScalingUseAntialias(boolean value) throws ParmException
	{
		m_imageScalingUseAntialias.setValue(value);
	}
	
	protected void parseImageScalingUseAntialias(String value) throws ParmException
	{
		m_imageScalingUseAntialias.parse(value);
	}
	
	public boolean isImageScalingUseAntialiasDefaultValue()
	{
		return (m_imageScalingUseAntialias.isDefaultValue());
	}
	
	


    
	/**
	 * Accepted range is 1 to Integer.MAX_VALUE with a default of 100; for example, with 100 an
	 * image scaled to 80 percent of its size uses Advanced Scaling, but one shown at full size
	 * does not.
	 */
	static final PropertyInfoInt PROPERTY_INFO_ImageScalingThresholdPercent = new PropertyInfoInt(
									"ImageScalingThresholdPercent",
										0, 
										"100",
										"Percentage below which the scaled image will use Advanced Scaling.  Example: the default 100 means if the image is scaled to below 100 percent of original size use Advanced Scaling.",
										100,
										1,
										Integer.MAX_VALUE,
										"100",
										100
										);
	// group for ImageScalingThresholdPercent

	protected PropertyItemInt m_imageScalingThresholdPercent = new PropertyItemInt(this, PROPERTY_INFO_ImageScalingThresholdPercent);
	
	public int getImageScalingThresholdPercent()
	{
		return m_imageScalingThresholdPercent.getValue();
	}
	
	public void setImageScalingThresholdPercent(int value) throws ParmException
	{
		m_imageScalingThresholdPercent.setValue(value);
	}
	
	protected void parseImageScalingThresholdPercent(String value) throws ParmException
	{
		m_imageScalingThresholdPercent.parse(value);
	}
	
	public boolean isImageScalingThresholdPercentDefaultValue()
	{
		return (m_imageScalingThresholdPercent.isDefaultValue());
	}
	
	

    
	/**
	 * Accepted range is 1 to Integer.MAX_VALUE with a default of 100; for example, with 100 a 90
	 * by 90 image always uses Advanced Scaling, while a 90 by 150 image does not, since both sides
	 * must be under the limit.
	 */
	static final PropertyInfoInt PROPERTY_INFO_ImageScalingThresholdPixels = new PropertyInfoInt(
									"ImageScalingThresholdPixels",
										0, 
										"100",
										"Always use Advanced Scaling if images are smaller than specified amount of image size in pixels.  The default would mean we scale using Advanced Scaling for images smaller than 100 by 100 pixels (both width and height must be smaller than 100).",
										100,
										1,
										Integer.MAX_VALUE,
										"100",
										100
										);
	// group for ImageScalingThresholdPixels

	protected PropertyItemInt m_imageScalingThresholdPixels = new PropertyItemInt(this, PROPERTY_INFO_ImageScalingThresholdPixels);
	
	public int getImageScalingThresholdPixels()
	{
		return m_imageScalingThresholdPixels.getValue();
	}
	
	public void setImageScalingThresholdPixels(int value) throws ParmException
	{
		m_imageScalingThresholdPixels.setValue(value);
	}
	
	protected void parseImageScalingThresholdPixels(String value) throws ParmException
	{
		m_imageScalingThresholdPixels.parse(value);
	}
	
	public boolean isImageScalingThresholdPixelsDefaultValue()
	{
		return (m_imageScalingThresholdPixels.isDefaultValue());
	}
	
	
	
	
	
	
	/**
	 * Get the value of a property by passing in the property name.
	 * 
	 * @param name The name of the property.
	 * 
	 * @return The value of the property (Object type) or null if not found
	 */
	@Override
	public Object getParmByName( String name )
	{
		Object value = null;
		if(name.equalsIgnoreCase("halftoneOptions"))
			value = m_halftoneOptions;
		else if(name.equalsIgnoreCase("imageScalingMethod"))
			value = m_imageScalingMethod.getValueAsString();
		else if(name.equalsIgnoreCase("imageScalingUseAntialias"))
            value = m_imageScalingUseAntialias.getValueAsString();
		else if(name.equalsIgnoreCase("imageScalingThresholdPercent"))
            value = m_imageScalingThresholdPercent.getValueAsString();
		else if(name.equalsIgnoreCase("imageScalingThresholdPixels"))
            value = m_imageScalingThresholdPixels.getValueAsString();
		
		// Only a null result falls through to the base class, so a property handled here that
		// returns null, such as absent halftone options, is also looked up in the base class.
		if( value == null )
		    value = super.getParmByName( name );
		return( value );
	}
	
	/**
	* Get the unresolved value by property name.
	*/
	public Object getUnresolvedValueByName(String name)
	{
		Object value = null;
		if(name.equalsIgnoreCase("halftoneOptions"))
			value = m_halftoneOptions;
		else if(name.equalsIgnoreCase("imageScalingMethod"))
			value = m_imageScalingMethod.getUnresolvedValue();
		else if(name.equalsIgnoreCase("imageScalingUseAntialias"))
            value = m_imageScalingUseAntialias.getUnresolvedValue();
		else if(name.equalsIgnoreCase("imageScalingThresholdPercent"))
            value = m_imageScalingThresholdPercent.getUnresolvedValue();
		else if(name.equalsIgnoreCase("imageScalingThresholdPixels"))
            value = m_imageScalingThresholdPixels.getUnresolvedValue();
		// Unlike getParmByName, unknown names return null here and are not passed to the base
		// class.
		return value;
	}
	
	/**
	* Get an instance of our IParmInfo
	*/ 
 	public static final XifRasterOptionsParmInfo PARM_INFO = new XifRasterOptionsParmInfo();
	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}
		
	/**
	 * Get the property information object based on the name.
	 * 
	 * @param name The name of the property.
	 * @return The property information object for the property name passed in or null if not found
	 */
	@Override
	public PropertyInfo getParmInfoByName( String name )
	{
		PropertyInfo info = null;
		if(name.equalsIgnoreCase("halftoneOptions"))
			info = PROPERTY_INFO_HalftoneOptions;
		else if(name.equalsIgnoreCase("imageScalingMethod"))
			info = PROPERTY_INFO_ImageScalingMethod;
		else if(name.equalsIgnoreCase("imageScalingUseAntialias"))
            info = PROPERTY_INFO_ImageScalingUseAntialias;
		else if(name.equalsIgnoreCase("imageScalingThresholdPercent"))
            info = PROPERTY_INFO_ImageScalingThresholdPercent;
		else if(name.equalsIgnoreCase("imageScalingThresholdPixels"))
            info = PROPERTY_INFO_ImageScalingThresholdPixels;
		
		if( info == null )
		    info = super.getParmInfoByName( name );
		return( info );
	}
	/**
	 * Defines what type of XML this object will construct.
	 * @return The boolean to define if standard XML is allowed.
	 */
	public boolean isStandardStyle()
	{
		return( true );
	}
	
	/**
	 * Get a ParmObject that corresponds to the name.
	 * 
	 * @param name The name of the parm object.
	 * @return The parmobject associated with the name
	 */
	@Override
	public ParmHandler getParmObjectByName(String name)
	{
		ParmHandler value = null;
		if(name.equalsIgnoreCase("halftoneOptions"))
			value = m_halftoneOptions;
		// A null halftone options value also falls through to the base class lookup under the same
		// name.
		if( value == null )
		    value = super.getParmObjectByName( name );
		return( value );
	}	
	
	/**
	 * Put a ParmObject that corresponds to the name.
	 */
	@Override
	public void applyParmObjectByName(String name, ParmHandler value) throws ParmException
	{
		if(name.equalsIgnoreCase("halftoneOptions"))
			this.setHalftoneOptions((HalfToneOptionsParm)value);
		else
		    super.applyParmObjectByName( name, value );
	}		
	
	/**
	 * Get the default node to use when writing the object out
	 * to XML.
	 * 
	 * @return The default node value as a string.
	 */
	public String getParmDefaultNode()
	{
		return( "XifRasterOptions" );
	}
	
	/**
	* Set the PoJobVarResolver on this object and on its halftone options.
	*/
	@Override
	public void setPoJobVarResolver(JobVarResolver resolver)
	{	
		super.setPoJobVarResolver(resolver);	
		// Passed down so the nested halftone options resolve expressions with the same resolver as
		// this object.
		if(m_halftoneOptions != null) m_halftoneOptions.setPoJobVarResolver(resolver);
	}	
	

}
