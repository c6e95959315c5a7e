package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoFloat;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemFloat;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
*
* This ParmHandler stores properties relating to fonts, and provides a mapping between
* the PCL font information and an output font.
*/
public abstract class PclXlFontMappingParmHandler extends FontMappingParm implements IHasPreferredDefaults
{
   private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.PclXlFontMappingParmHandler.init");

   private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.PclXlFontMappingParmHandler.setParmByName");

   private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.PclXlFontMappingParmHandler.writeXml");

   private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.PclXlFontMappingParmHandler.toString");

   private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.PclXlFontMappingParmHandler.clone");

   public PclXlFontMappingParmHandler()
   {
      // The field initialisers have already run at this point, so the property items exist when
      // privateInit resets them.
      privateInit(false);
   }






   /**
    * Populate default values before properties are read from a configuration file.
    */
   public void init()
   {
      m_dcInit.entry();

      privateInit(false);

      super.init();

      m_dcInit.exit();
   }
   /**
    * Resets every property to its default; with isPreferredDefaults true, items that support
    * preferred defaults take those instead of their normal defaults.
    */
   public void init(boolean isPreferredDefaults)
   {
      m_dcInit.entry();

      privateInit(isPreferredDefaults);
      // If the superclass init(boolean) throws for any reason, its plain init() runs instead, so
      // the superclass always gets some default initialisation.
      try {
         super.init(isPreferredDefaults);
      }
      catch (Exception e) {
         super.init();
      }
      // The local fields are initialised a second time after the superclass call, so any field the
      // superclass init(true) touched ends with its preferred default rather than whatever the
      // superclass left.
      if(isPreferredDefaults)
    	  privateInit(isPreferredDefaults);

      m_dcInit.exit();
   }
   protected void initPreferredDefaults()
   {
	   // Unlike privateInit, items without preferred-default support are left untouched here
	   // rather than reset to their normal defaults.
	   if (m_typeface.handlesPreferredDefaults())
		   m_typeface.init(true);
	   if (m_charAngle.handlesPreferredDefaults())
		   m_charAngle.init(true);
	   if (m_boldValueMin.handlesPreferredDefaults())
		   m_boldValueMin.init(true);
	   if (m_boldValueMax.handlesPreferredDefaults())
		   m_boldValueMax.init(true);
	   if (m_charShearX.handlesPreferredDefaults())
		   m_charShearX.init(true);
	   if (m_charShearY.handlesPreferredDefaults())
		   m_charShearY.init(true);
	   if (m_modelFontName.handlesPreferredDefaults())
		   m_modelFontName.init(true);
	   if (m_transtab.handlesPreferredDefaults())
		   m_transtab.init(true);
	   if (m_outputFont.handlesPreferredDefaults())
		   m_outputFont.init(true);
	   if (m_outputColor.handlesPreferredDefaults())
		   m_outputColor.init(true);
	   if (m_ratio.handlesPreferredDefaults())
		   m_ratio.init(true);
      // Any exception from the superclass is swallowed, so a failure there leaves the local
      // preferred defaults in place and reports nothing to the caller.
      try {
         super.init(true);
      }
      catch (Exception e) {
      }
   }
   /**
    * Called from the constructor as well as from init, so the items are reset both when the object
    * is created and on each later init.
    */
   private void privateInit(boolean isPreferredDefaults)
   {
	   if (m_typeface.handlesPreferredDefaults())
		   m_typeface.init(isPreferredDefaults);
	   else
		   m_typeface.init();
	   if (m_charAngle.handlesPreferredDefaults())
		   m_charAngle.init(isPreferredDefaults);
	   else
		   m_charAngle.init();
	   if (m_boldValueMin.handlesPreferredDefaults())
		   m_boldValueMin.init(isPreferredDefaults);
	   else
		   m_boldValueMin.init();
	   if (m_boldValueMax.handlesPreferredDefaults())
		   m_boldValueMax.init(isPreferredDefaults);
	   else
		   m_boldValueMax.init();
	   if (m_charShearX.handlesPreferredDefaults())
		   m_charShearX.init(isPreferredDefaults);
	   else
		   m_charShearX.init();
	   if (m_charShearY.handlesPreferredDefaults())
		   m_charShearY.init(isPreferredDefaults);
	   else
		   m_charShearY.init();
	   if (m_modelFontName.handlesPreferredDefaults())
		   m_modelFontName.init(isPreferredDefaults);
	   else
		   m_modelFontName.init();
	   if (m_transtab.handlesPreferredDefaults())
		   m_transtab.init(isPreferredDefaults);
	   else
		   m_transtab.init();
	   if (m_outputFont.handlesPreferredDefaults())
		   m_outputFont.init(isPreferredDefaults);
	   else
		   m_outputFont.init();
	   if (m_outputColor.handlesPreferredDefaults())
		   m_outputColor.init(isPreferredDefaults);
	   else
		   m_outputColor.init();
	   if (m_ratio.handlesPreferredDefaults())
		   m_ratio.init(isPreferredDefaults);
	   else
		   m_ratio.init();
   }

   /**
    * Populate properties from a name value pair.
    */
   public void setParmByName(String name, String value) throws ParmException
   {
      m_dcSetParmByName.entry();

      if(m_dcSetParmByName.isEnabled(5))
         m_dcSetParmByName.log(5, "name=" + name + " : value=" + value);

      // Names are matched case-insensitively, so "typeface" and "TYPEFACE" both reach the same
      // property. Unknown names pass to the superclass, which decides whether to reject them.
      if (name.equalsIgnoreCase("Typeface"))
      {
         parseTypeface(value);
      }
      else if (name.equalsIgnoreCase("CharAngle"))
      {
         parseCharAngle(value);
      }
      else if (name.equalsIgnoreCase("BoldValueMin"))
      {
         parseBoldValueMin(value);
      }
      else if (name.equalsIgnoreCase("BoldValueMax"))
      {
         parseBoldValueMax(value);
      }
      else if (name.equalsIgnoreCase("CharShearX"))
      {
         parseCharShearX(value);
      }
      else if (name.equalsIgnoreCase("CharShearY"))
      {
         parseCharShearY(value);
      }
      else if (name.equalsIgnoreCase("ModelFontName"))
      {
         parseModelFontName(value);
      }
      else if (name.equalsIgnoreCase("Transtab"))
      {
         parseTranstab(value);
      }
      else if (name.equalsIgnoreCase("OutputFont"))
      {
         parseOutputFont(value);
      }
      else if (name.equalsIgnoreCase("OutputColor"))
      {
         parseOutputColor(value);
      }
      else if (name.equalsIgnoreCase("Ratio"))
      {
         parseRatio(value);
      }
      else
      {
         super.setParmByName(name, value);
      }

      m_dcSetParmByName.exit();

   }

   public static final String XML_ELEMENT = "pclxlfontmapping";
   private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_ONE_LINE;
   /**
    * A null or empty node name falls back to "PclXlFontMapping". The class name is written as an
    * attribute only when writeClassAtt is true, so the reader can rebuild the concrete subclass.
    */
   public void toWriter(IParmObjectWriter writer, boolean writeClassAtt, String strXmlNode)
         throws java.io.IOException
   {
      String strNode = (strXmlNode!=null&&strXmlNode.length()!=0) ? strXmlNode : getParmDefaultNode();
      writer.setWritingTips(WRITING_TIPS);
      if ( writeClassAtt )
      {
         writer.startElement(strNode, getClass().getName());
      }
      else
      {
         writer.startElement(strNode);
      }
      writePrimatives(writer);
      writeObjects(writer);
      writer.endElement(strNode);
   }
   protected void writePrimatives(IParmObjectWriter writer) throws IOException
   {
	  boolean wantsDefaults = writer.wantsDefaults();

      // An attribute is skipped only when defaults are not wanted, the value is not resolvable and
      // it equals the default. Resolvable values are always written, and the unresolved form is
      // used so that job-variable references are kept rather than their current values.
      if( wantsDefaults
            || m_typeface.isResolvable()
            || !isTypefaceDefaultValue())
      {
         writer.writePrimativeAsAttribute("typeface",m_typeface.getUnresolvedValue());
      }

      if( wantsDefaults
            || m_charAngle.isResolvable()
            || !isCharAngleDefaultValue())
      {
         writer.writePrimativeAsAttribute("charAngle",m_charAngle.getUnresolvedValue());
      }

      if( wantsDefaults
            || m_boldValueMin.isResolvable()
            || !isBoldValueMinDefaultValue())
      {
         writer.writePrimativeAsAttribute("boldValueMin",m_boldValueMin.getUnresolvedValue());
      }

      if( wantsDefaults
            || m_boldValueMax.isResolvable()
            || !isBoldValueMaxDefaultValue())
      {
         writer.writePrimativeAsAttribute("boldValueMax",m_boldValueMax.getUnresolvedValue());
      }

      if( wantsDefaults
            || m_charShearX.isResolvable()
            || !isCharShearXDefaultValue())
      {
         writer.writePrimativeAsAttribute("charShearX",m_charShearX.getUnresolvedValue());
      }

      if( wantsDefaults
            || m_charShearY.isResolvable()
            || !isCharShearYDefaultValue())
      {
         writer.writePrimativeAsAttribute("charShearY",m_charShearY.getUnresolvedValue());
      }

      if( wantsDefaults
            || m_modelFontName.isResolvable()
            || !isModelFontNameDefaultValue())
      {
         writer.writePrimativeAsAttribute("modelFontName",m_modelFontName.getUnresolvedValue());
      }

      if( wantsDefaults
            || m_transtab.isResolvable()
            || !isTranstabDefaultValue())
      {
         writer.writePrimativeAsAttribute("transtab",m_transtab.getUnresolvedValue());
      }

      if( wantsDefaults
            || m_outputFont.isResolvable()
            || !isOutputFontDefaultValue())
      {
         writer.writePrimativeAsAttribute("outputFont",m_outputFont.getUnresolvedValue());
      }

      if( wantsDefaults
            || m_outputColor.isResolvable()
            || !isOutputColorDefaultValue())
      {
         writer.writePrimativeAsAttribute("outputColor",m_outputColor.getUnresolvedValue());
      }

      if( wantsDefaults
            || m_ratio.isResolvable()
            || !isRatioDefaultValue())
      {
         writer.writePrimativeAsAttribute("ratio",m_ratio.getUnresolvedValue());
      }

      // The superclass attributes are written after the local ones, inside the same start element.
      super.writePrimatives(writer);
   }
   protected void writeObjects(IParmObjectWriter writer) throws IOException
   {
      boolean wantsDefaults = writer.wantsDefaultObjects();

      super.writeObjects(writer);
   }

   /**
    * True only when every local property holds its default and the superclass also reports
    * defaults. The first property that differs ends the check.
    */
   public boolean isDefault()
   {

      if (!isTypefaceDefaultValue())
         return false;

      if (!isCharAngleDefaultValue())
         return false;

      if (!isBoldValueMinDefaultValue())
         return false;

      if (!isBoldValueMaxDefaultValue())
         return false;

      if (!isCharShearXDefaultValue())
         return false;

      if (!isCharShearYDefaultValue())
         return false;

      if (!isModelFontNameDefaultValue())
         return false;

      if (!isTranstabDefaultValue())
         return false;

      if (!isOutputFontDefaultValue())
         return false;

      if (!isOutputColorDefaultValue())
         return false;

      if (!isRatioDefaultValue())
         return false;

      return super.isDefault();
   }
   /**
    * Compares property items pairwise, then defers to the superclass. Any subclass instance can
    * equal another subclass instance with the same values, because the test uses instanceof rather
    * than exact class.
    */
   public boolean equals(Object other)
   {

      if (other == null)
         return false;

      if(! (other instanceof PclXlFontMappingParmHandler) )
         return false;

      PclXlFontMappingParmHandler otherObj = (PclXlFontMappingParmHandler) other;

      if (!m_typeface.equals(otherObj.m_typeface))
         return false;

      if (!m_charAngle.equals(otherObj.m_charAngle))
         return false;

      if (!m_boldValueMin.equals(otherObj.m_boldValueMin))
         return false;

      if (!m_boldValueMax.equals(otherObj.m_boldValueMax))
         return false;

      if (!m_charShearX.equals(otherObj.m_charShearX))
         return false;

      if (!m_charShearY.equals(otherObj.m_charShearY))
         return false;

      if (!m_modelFontName.equals(otherObj.m_modelFontName))
         return false;

      if (!m_transtab.equals(otherObj.m_transtab))
         return false;

      if (!m_outputFont.equals(otherObj.m_outputFont))
         return false;

      if (!m_outputColor.equals(otherObj.m_outputColor))
         return false;

      if (!m_ratio.equals(otherObj.m_ratio))
         return false;


      return super.equals(other);
   }

	    /**
	     * Report of every property at the given indent level, with one line separator between
	     * items and the superclass report appended last.
	     */
	    public String toReportString(int indentLevel)
	    {
	    	return toReportString(indentLevel, new StringBuffer()).toString();
	    }
	    /**
	     * convenience method.
	     *
	     * In certain instances, parm objects may be embedded within other parm objects.
	     * This method makes a nicely formatted report of the parm object, which is to be indented
	     * an amount indicated by the indentLevel.
	     * This variant allows prevents the unnecessary overhead involved in creating a new StringBuffer.
	     *
	     * @param indentLevel how many indent levels we are at.
	     * @param buffer a buffer we will append our report to.
	     * @return the buffer we accumulated our report in.
	     */
	    public StringBuffer toReportString(int indentLevel, StringBuffer buffer)
	    {
	       m_dcToString.entry();

	      m_typeface.fillReportBuffer(buffer, indentLevel);

         buffer.append(LINE_SEPARATOR);

	      m_charAngle.fillReportBuffer(buffer, indentLevel);

         buffer.append(LINE_SEPARATOR);

	      m_boldValueMin.fillReportBuffer(buffer, indentLevel);

         buffer.append(LINE_SEPARATOR);

	      m_boldValueMax.fillReportBuffer(buffer, indentLevel);

         buffer.append(LINE_SEPARATOR);

	      m_charShearX.fillReportBuffer(buffer, indentLevel);

         buffer.append(LINE_SEPARATOR);

	      m_charShearY.fillReportBuffer(buffer, indentLevel);

         buffer.append(LINE_SEPARATOR);

	      m_modelFontName.fillReportBuffer(buffer, indentLevel);

         buffer.append(LINE_SEPARATOR);

	      m_transtab.fillReportBuffer(buffer, indentLevel);

         buffer.append(LINE_SEPARATOR);

	      m_outputFont.fillReportBuffer(buffer, indentLevel);

         buffer.append(LINE_SEPARATOR);

	      m_outputColor.fillReportBuffer(buffer, indentLevel);

         buffer.append(LINE_SEPARATOR);

	      // No separator follows the last item, so the superclass report starts on the same line.
	      m_ratio.fillReportBuffer(buffer, indentLevel);


	      super.toReportString(indentLevel, buffer);

	       m_dcToString.exit();

	      return buffer;
    }

	public Object clone()
       throws CloneNotSupportedException
    {
       m_dcClone.entry();

       // super.clone() copies the field references, so each item is cloned again with cloneObj as
       // its owner; otherwise the clone would share items still bound to the original handler.
       PclXlFontMappingParmHandler cloneObj = (PclXlFontMappingParmHandler) super.clone();
		cloneObj.m_typeface = (PropertyItemString) m_typeface.clone(cloneObj);
		cloneObj.m_charAngle = (PropertyItemString) m_charAngle.clone(cloneObj);
		cloneObj.m_boldValueMin = (PropertyItemFloat) m_boldValueMin.clone(cloneObj);
		cloneObj.m_boldValueMax = (PropertyItemFloat) m_boldValueMax.clone(cloneObj);
		cloneObj.m_charShearX = (PropertyItemString) m_charShearX.clone(cloneObj);
		cloneObj.m_charShearY = (PropertyItemString) m_charShearY.clone(cloneObj);
		cloneObj.m_modelFontName = (PropertyItemString) m_modelFontName.clone(cloneObj);
		cloneObj.m_transtab = (PropertyItemString) m_transtab.clone(cloneObj);
		cloneObj.m_outputFont = (PropertyItemString) m_outputFont.clone(cloneObj);
		cloneObj.m_outputColor = (PropertyItemString) m_outputColor.clone(cloneObj);
		cloneObj.m_ratio = (PropertyItemFloat) m_ratio.clone(cloneObj);



       m_dcClone.exit();

       return cloneObj;
   }

   //---------------------
   // Start properties
   //---------------------

    static final PropertyInfoString PROPERTY_INFO_Typeface =
    		new PropertyInfoString( "Typeface", //name
    								0,
    								"*",
    								"The typeface name string (in PCL or PCL XL format) to match. " +//description
    								"Alternatively, a single asterik (*) character may be used to " +
    								"match any typeface in the printstream.", //description
    								StringTypeEnum.ANY,
    								"*" );//default value

	/** The typeface name string (in PCL or PCL XL format) to match. Alternatively, a single
	 * asterik (*) character may be used to match any typeface in the printstream.  */
	protected PropertyItemString m_typeface = new PropertyItemString(this, PROPERTY_INFO_Typeface);

	public String getTypeface()
	{
		return m_typeface.getValue();
	}
	public void setTypeface(String newVal) throws ParmException
	{
		m_typeface.setValue(newVal);
	}

    protected void parseTypeface(String newVal) throws ParmException{
        m_typeface.parse(newVal);
    }

	public boolean isTypefaceDefaultValue()
	{
		return m_typeface.isDefaultValue();
	}

	/**
	 * Gets the "key" value for this parm object set.
	 *
	 * @return	The "key" value for this parm object set.
	 */
	public String getKey()
	{
		return getPoKey();
	}

	/**
	 * Sets the "key" value for this parm object set.
	 *
	 * @param	newVal	The "key" value for this parm object set.
	 */
	public void setKey(String newVal) throws ParmException
	{
		setPoKey(newVal);
	}


	/**
	 * Gets the "key" value for this parm object set.
	 *
	 * @return	The "key" value for this parm object set.
	 */
	public String getPoKey()
   {
     return getTypeface();

   }

  /**
   * Sets the "key" value for this parm object set.
   *
   * @param newVal	The "key" value for this parm object set.
   */
    public void setPoKey(String newVal) throws ParmException
    {

         setTypeface(newVal);

    }

	static final PropertyInfoString PROPERTY_INFO_CharAngle =
    		new PropertyInfoString( "CharAngle", //name
    								0,
    								"*",
    								"A match expression for PCL XL CharAngle integer values.  The XL spec defines the valid " +
    								"ranges as -360 through +360.  The default value is \"*\", which indicates " +
    								"that this mapping applies to all CharAngle values.  A common use case would be to " +
    								"speficy \"!= 0\" to create a mapping for any non-zero rotations.  This would be " +
    								"useful in transforms where the output format could not support non-zero character angles " +
    								"and special mappings are needed to accomadate for this (i.e. rasterize the font).", //description
    								StringTypeEnum.ANY,
    								"*" );//default value

	/**
	 * A match expression for PCL XL CharAngle integer values.  The XL spec defines the valid ranges as -360 through +360.  The default value is "*", which indicates that this mapping applies to all CharAngle values.  A common use case would be to speficy "!= 0" to create a mapping for any non-zero rotations.  This would be useful in transforms where the output format could not support non-zero character angles and special mappings are needed to accomadate for this (i.e. rasterize the font).
	
 */
	protected PropertyItemString m_charAngle = new PropertyItemString(this, PROPERTY_INFO_CharAngle);

	public String getCharAngle()
	{
		return m_charAngle.getValue();
	}
	public void setCharAngle(String newVal) throws ParmException
	{
		m_charAngle.setValue(newVal);
	}

    protected void parseCharAngle(String newVal) throws ParmException{
        m_charAngle.parse(newVal);
    }

	public boolean isCharAngleDefaultValue()
	{
		return m_charAngle.isDefaultValue();
	}

	/**
	 * Limited to the range 0.0 through 1.0 with a default of 0.0. When BoldValueMin and
	 * BoldValueMax are set to the same value, for example both 0.5, only that one bold value
	 * matches.
	 */
	static final PropertyInfoFloat PROPERTY_INFO_BoldValueMin =
    		new PropertyInfoFloat( "BoldValueMin", //name
    								0,
    								"0.0",
    								"Used in conjunction with the BoldValueMax parameter, this indicates the minimum value " +
    								"allowed for the CharBoldValue in the PCL.  Setting both the BoldValueMin and " +
    								"BoldValueMax parameter to the same value will restrict this parm to match to only " +
    								"one specific bold value.", //description
    								0.0F,
    								0.000000F,
    								1.000000F,
    								"0.0",
    								0.0F);

	/**
	 * Used in conjunction with the BoldValueMax parameter, this indicates the minimum value allowed for the CharBoldValue in the PCL.  Setting both the BoldValueMin and BoldValueMax parameter to the same value will restrict this parm to match to only one specific bold value.
	 */
	protected PropertyItemFloat m_boldValueMin = new PropertyItemFloat(this, PROPERTY_INFO_BoldValueMin);

	public float getBoldValueMin()
	{
		return m_boldValueMin.getValue();
	}
	public void setBoldValueMin(float newVal) throws ParmException
	{
		m_boldValueMin.setValue(newVal);
	}

    protected void parseBoldValueMin(String newVal) throws ParmException{
        m_boldValueMin.parse(newVal);
    }

	public boolean isBoldValueMinDefaultValue()
	{
		return m_boldValueMin.isDefaultValue();
	}

	/**
	 * Limited to the range 0.0 through 1.0 with a default of 1.0, so the default Min/Max pair
	 * covers the whole range.
	 */
	static final PropertyInfoFloat PROPERTY_INFO_BoldValueMax =
    		new PropertyInfoFloat( "BoldValueMax", //name
    								0,
    								"1.0",
    								"Used in conjunction with the BoldValueMin parameter, this indicates the maximum value " +
    								"allowed for the CharBoldValue in the PCL.  Setting both the BoldValueMin and " +
    								"BoldValueMax parameter to the same value will restrict this parm to match to only " +
    								"one specific bold value.", //description
    								1.0F,
    								0.000000F,
    								1.000000F,
    								"1.0",
    								1.0F);

	/**
	 * Used in conjunction with the BoldValueMin parameter, this indicates the maximum value allowed for the CharBoldValue in the PCL.  Setting both the BoldValueMin and BoldValueMax parameter to the same value will restrict this parm to match to only one specific bold value.
	 */
	protected PropertyItemFloat m_boldValueMax = new PropertyItemFloat(this, PROPERTY_INFO_BoldValueMax);

	public float getBoldValueMax()
	{
		return m_boldValueMax.getValue();
	}
	public void setBoldValueMax(float newVal) throws ParmException
	{
		m_boldValueMax.setValue(newVal);
	}

    protected void parseBoldValueMax(String newVal) throws ParmException{
        m_boldValueMax.parse(newVal);
    }

	public boolean isBoldValueMaxDefaultValue()
	{
		return m_boldValueMax.isDefaultValue();
	}

	static final PropertyInfoString PROPERTY_INFO_CharShearX =
    		new PropertyInfoString( "CharShearX", //name
    								0,
    								"*",
    								"", //description
    								StringTypeEnum.ANY,
    								"*" );//default value

	/**
	 * Field PclXlFontMappingParmHandler.CharShearX
	
 */
	protected PropertyItemString m_charShearX = new PropertyItemString(this, PROPERTY_INFO_CharShearX);

	public String getCharShearX()
	{
		return m_charShearX.getValue();
	}
	public void setCharShearX(String newVal) throws ParmException
	{
		m_charShearX.setValue(newVal);
	}

    protected void parseCharShearX(String newVal) throws ParmException{
        m_charShearX.parse(newVal);
    }

	public boolean isCharShearXDefaultValue()
	{
		return m_charShearX.isDefaultValue();
	}

	static final PropertyInfoString PROPERTY_INFO_CharShearY =
    		new PropertyInfoString( "CharShearY", //name
    								0,
    								"*",
    								"", //description
    								StringTypeEnum.ANY,
    								"*" );//default value

	/**
	 * Field PclXlFontMappingParmHandler.CharShearY
	
 */
	protected PropertyItemString m_charShearY = new PropertyItemString(this, PROPERTY_INFO_CharShearY);

	public String getCharShearY()
	{
		return m_charShearY.getValue();
	}
	public void setCharShearY(String newVal) throws ParmException
	{
		m_charShearY.setValue(newVal);
	}

    protected void parseCharShearY(String newVal) throws ParmException{
        m_charShearY.parse(newVal);
    }

	public boolean isCharShearYDefaultValue()
	{
		return m_charShearY.isDefaultValue();
	}

	static final PropertyInfoString PROPERTY_INFO_ModelFontName =
    		new PropertyInfoString( "ModelFontName", //name
    								0,
    								"",
    								"This optional field specifies the name of a TrueType/OpenType font that should " +
    								"be used as the input font model to provide positioning metrics, character rasterization " +
    								"and page viewing.  The name will be used to resolve an actual font resource from the " +
    								"Font Environment Map or from the system fonts.  The PclParser has built in metrics " +
    								"information for the commonly used PCL/PS 80 fonts, and the PclParser will also check " +
    								"the font environment for a matching font to use, so a model font is not required for " +
    								"these fonts in most cases.", //description
    								StringTypeEnum.ANY,
    								"" );//default value

	/**
	 * This optional field specifies the name of a TrueType/OpenType font that should be used as the input font model to provide positioning metrics, character rasterization and page viewing.  The name will be used to resolve an actual font resource from the Font Environment Map or from the system fonts.  The PclParser has built in metrics information for the commonly used PCL/PS 80 fonts, and the PclParser will also check the font environment for a matching font to use, so a model font is not required for these fonts in most cases.
	 */
	protected PropertyItemString m_modelFontName = new PropertyItemString(this, PROPERTY_INFO_ModelFontName);

	public String getModelFontName()
	{
		return m_modelFontName.getValue();
	}
	public void setModelFontName(String newVal) throws ParmException
	{
		m_modelFontName.setValue(newVal);
	}

    protected void parseModelFontName(String newVal) throws ParmException{
        m_modelFontName.parse(newVal);
    }

	public boolean isModelFontNameDefaultValue()
	{
		return m_modelFontName.isDefaultValue();
	}

	static final PropertyInfoString PROPERTY_INFO_Transtab =
    		new PropertyInfoString( "Transtab", //name
    								0,
    								"",
    								"The name of the translation table to be applied.  The transtab should be defined in the Tranlations section of the MFCT.", //description
    								StringTypeEnum.ANY,
    								"" );//default value

	/**
	 * The name of the translation table to be applied.  The transtab should be defined in the Tranlations section of the MFCT.
	 */
	protected PropertyItemString m_transtab = new PropertyItemString(this, PROPERTY_INFO_Transtab);

	public String getTranstab()
	{
		return m_transtab.getValue();
	}
	public void setTranstab(String newVal) throws ParmException
	{
		m_transtab.setValue(newVal);
	}

    protected void parseTranstab(String newVal) throws ParmException{
        m_transtab.parse(newVal);
    }

	public boolean isTranstabDefaultValue()
	{
		return m_transtab.isDefaultValue();
	}

	static final PropertyInfoString PROPERTY_INFO_OutputFont =
    		new PropertyInfoString( "OutputFont", //name
    								0,
    								"",
    								"The output font name", //description
    								StringTypeEnum.ANY,
    								"" );//default value

	/**
	 * The output font name
	 */
	protected PropertyItemString m_outputFont = new PropertyItemString(this, PROPERTY_INFO_OutputFont);

	public String getOutputFont()
	{
		return m_outputFont.getValue();
	}
	public void setOutputFont(String newVal) throws ParmException
	{
		m_outputFont.setValue(newVal);
	}

    protected void parseOutputFont(String newVal) throws ParmException{
        m_outputFont.parse(newVal);
    }

	public boolean isOutputFontDefaultValue()
	{
		return m_outputFont.isDefaultValue();
	}

	static final PropertyInfoString PROPERTY_INFO_OutputColor =
    		new PropertyInfoString( "OutputColor", //name
    								0,
    								"",
    								"The output color table name", //description
    								StringTypeEnum.ANY,
    								"" );//default value

	/**
	 * The output color table name
	 */
	protected PropertyItemString m_outputColor = new PropertyItemString(this, PROPERTY_INFO_OutputColor);

	public String getOutputColor()
	{
		return m_outputColor.getValue();
	}
	public void setOutputColor(String newVal) throws ParmException
	{
		m_outputColor.setValue(newVal);
	}

    protected void parseOutputColor(String newVal) throws ParmException{
        m_outputColor.parse(newVal);
    }

	public boolean isOutputColorDefaultValue()
	{
		return m_outputColor.isDefaultValue();
	}

	/**
	 * Has a lower limit of 0.1 and no practical upper limit. The default of 1 leaves the point
	 * size unchanged.
	 */
	static final PropertyInfoFloat PROPERTY_INFO_Ratio =
    		new PropertyInfoFloat( "Ratio", //name
    								0,
    								"1",
    								"Adjusts the point size of the font", //description
    								1.0F,
    								0.100000F,
    								Float.MAX_VALUE,
    								"1",
    								1.0F);

	/**
	 * Adjusts the point size of the font
	 */
	protected PropertyItemFloat m_ratio = new PropertyItemFloat(this, PROPERTY_INFO_Ratio);

	public float getRatio()
	{
		return m_ratio.getValue();
	}
	public void setRatio(float newVal) throws ParmException
	{
		m_ratio.setValue(newVal);
	}

    protected void parseRatio(String newVal) throws ParmException{
        m_ratio.parse(newVal);
    }

	public boolean isRatioDefaultValue()
	{
		return m_ratio.isDefaultValue();
	}

	/**
	 * Retrieve the value of a parameter by name.
	 *
	 * This method provides a scripty way to get at the value of a parameter
	 * by name only.  The value returned should be the same value returned
	 * by the parameter's getter in java.
	 */
	public Object getParmByName( String name )
	{
		Object value = null;

      if (name.equalsIgnoreCase("typeface"))
			value = m_typeface.getValueAsString();
      else if (name.equalsIgnoreCase("charAngle"))
			value = m_charAngle.getValueAsString();
      else if (name.equalsIgnoreCase("boldValueMin"))
			value = m_boldValueMin.getValueAsString();
      else if (name.equalsIgnoreCase("boldValueMax"))
			value = m_boldValueMax.getValueAsString();
      else if (name.equalsIgnoreCase("charShearX"))
			value = m_charShearX.getValueAsString();
      else if (name.equalsIgnoreCase("charShearY"))
			value = m_charShearY.getValueAsString();
      else if (name.equalsIgnoreCase("modelFontName"))
			value = m_modelFontName.getValueAsString();
      else if (name.equalsIgnoreCase("transtab"))
			value = m_transtab.getValueAsString();
      else if (name.equalsIgnoreCase("outputFont"))
			value = m_outputFont.getValueAsString();
      else if (name.equalsIgnoreCase("outputColor"))
			value = m_outputColor.getValueAsString();
      else if (name.equalsIgnoreCase("ratio"))
			value = m_ratio.getValueAsString();

		if ( value == null )
		{
			value = super.getParmByName( name );
		}

		return value;
	}
   /**
    * Retrieve the unresolved value of a parameter by name.
    *
    * This method provides a scripty way to get at the unresolved value of a parameter
    * by name only.  The value returned should be the same value returned
    * by the parameter's getUnresolvedValue() in java.
    */
    public Object getUnresolvedValueByName( String name )
    {
        Object value = null;

        if (name.equalsIgnoreCase("typeface"))
            value = m_typeface.getUnresolvedValue();
        else if (name.equalsIgnoreCase("charAngle"))
            value = m_charAngle.getUnresolvedValue();
        else if (name.equalsIgnoreCase("boldValueMin"))
            value = m_boldValueMin.getUnresolvedValue();
        else if (name.equalsIgnoreCase("boldValueMax"))
            value = m_boldValueMax.getUnresolvedValue();
        else if (name.equalsIgnoreCase("charShearX"))
            value = m_charShearX.getUnresolvedValue();
        else if (name.equalsIgnoreCase("charShearY"))
            value = m_charShearY.getUnresolvedValue();
        else if (name.equalsIgnoreCase("modelFontName"))
            value = m_modelFontName.getUnresolvedValue();
        else if (name.equalsIgnoreCase("transtab"))
            value = m_transtab.getUnresolvedValue();
        else if (name.equalsIgnoreCase("outputFont"))
            value = m_outputFont.getUnresolvedValue();
        else if (name.equalsIgnoreCase("outputColor"))
            value = m_outputColor.getUnresolvedValue();
        else if (name.equalsIgnoreCase("ratio"))
            value = m_ratio.getUnresolvedValue();

        if ( value == null )
        {
            value = super.getUnresolvedValueByName( name );
        }

        return value;
    }


	public static final PclXlFontMappingParmInfo PARM_INFO = new PclXlFontMappingParmInfo();
	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}


	/**
	 * Retrieve the property info object for a parameter by name.
	 *
	 * This method provides a scripty way to get at the value of a parameter
	 * by name only.  The value returned should be the same value returned
	 * by the parameter's getter in java.
	 */
	public PropertyInfo getParmInfoByName( String name )
	{
		PropertyInfo info = null;
      if (name.equalsIgnoreCase("typeface"))
			info = PROPERTY_INFO_Typeface;
      else if (name.equalsIgnoreCase("charAngle"))
			info = PROPERTY_INFO_CharAngle;
      else if (name.equalsIgnoreCase("boldValueMin"))
			info = PROPERTY_INFO_BoldValueMin;
      else if (name.equalsIgnoreCase("boldValueMax"))
			info = PROPERTY_INFO_BoldValueMax;
      else if (name.equalsIgnoreCase("charShearX"))
			info = PROPERTY_INFO_CharShearX;
      else if (name.equalsIgnoreCase("charShearY"))
			info = PROPERTY_INFO_CharShearY;
      else if (name.equalsIgnoreCase("modelFontName"))
			info = PROPERTY_INFO_ModelFontName;
      else if (name.equalsIgnoreCase("transtab"))
			info = PROPERTY_INFO_Transtab;
      else if (name.equalsIgnoreCase("outputFont"))
			info = PROPERTY_INFO_OutputFont;
      else if (name.equalsIgnoreCase("outputColor"))
			info = PROPERTY_INFO_OutputColor;
      else if (name.equalsIgnoreCase("ratio"))
			info = PROPERTY_INFO_Ratio;

		if ( info == null )
		{
			info = super.getParmInfoByName( name );
		}

		return info;
	}


	//---------------------
	// End properties
	//---------------------



	public void setPoJobVarResolver( JobVarResolver jobVarResolver )
	{
		super.setPoJobVarResolver( jobVarResolver );
	}



	public boolean isStandardStyle()
	{
		return false;
	}

	/**
	 * Retrieves a child parm object by name.
	 *
	 * This method provides a scripty way to get the parm object
	 * oject classes by name only.  The value returned should be the same value
	 * returned from the parm object getter in java.
	 * If there's no such parm object, then it returns null.
	 */
	public com.selverix.d2e.parm.ParmHandler getParmObjectByName( String name )
	{
		ParmHandler value = null;


		if ( value == null )
		{
			value = super.getParmObjectByName( name );
		}

		return value;
	}


	/**
	 * Sets the value of a parm object by its name.
	 *
	 * This method provides a scripty way to set the parm object classes
	 * by name only.  It is up to the implementing class to enforce all values.
	 */
	public void applyParmObjectByName( String name, ParmHandler value ) throws ParmException
	{


		super.applyParmObjectByName( name, value );
	}

	public String getParmDefaultNode()
	{
		return "PclXlFontMapping";
	}
}
