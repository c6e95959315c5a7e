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
 * Handles four properties, FullFontName, OutputFont, OutputColor and Ratio, on top of
 * FontMappingParm, and delegates any other name to the super class.
 */
public abstract class OpenTypeFontMappingParmHandler extends FontMappingParm
                                                  implements IHasPreferredDefaults
{
    private final static DebugContext m_dcInit =
        Debug.getDC(
                    "com.selverix.d2e.transform.common.mfct.parm.OpenTypeFontMappingParmHandler.init");

    private final static DebugContext m_dcSetParmByName =
        Debug.getDC(
        "com.selverix.d2e.transform.common.mfct.parm.OpenTypeFontMappingParmHandler.setParmByName");
    private static final DebugContext m_dcWriteXml =
        Debug.getDC(
        "com.selverix.d2e.transform.common.mfct.parm.OpenTypeFontMappingParmHandler.writeXml");
    private static final DebugContext m_dcToString =
        Debug.getDC(
        "com.selverix.d2e.transform.common.mfct.parm.OpenTypeFontMappingParmHandler.toString");
    private static final DebugContext m_dcClone =
        Debug.getDC(
        "com.selverix.d2e.transform.common.mfct.parm.OpenTypeFontMappingParmHandler.clone");


     /**
     * Constructor
     */
    public OpenTypeFontMappingParmHandler()
    {
        // Field initializers have already built the four property items before this runs, so they
        // can be initialized here.
        privateInit (false);     // Use factory defaults
    }


  /**
   * Default init method sets the factory defaults.
   * @see com.selverix.d2e.parm.ParmHandler#init
   */
    public void init()
    {
        DebugContext dc = m_dcInit;
        dc.entry();

        privateInit (false);     // Use factory defaults
        // Members are reset before the super class so that both levels end on factory defaults.
        super.init();

        dc.exit();
    }

  /**
   * Default init method sets the preferred defaults if <i>preferredDefaults</i>
   * is true, else sets the factory defaults.
   * @see com.selverix.d2e.parm.ParmHandler#init
   *
   * @param preferredDefaults will use preferred defaults during init
   */
    public void init ( boolean preferredDefaults )
    {
        DebugContext dc = m_dcInit;
        dc.entry();

        privateInit (preferredDefaults);

        // call the super init and add any contained object

        try
        {
            // If the super class fails on the preferred-defaults path, the plain init still leaves
            // it on factory defaults.
            super.init (preferredDefaults);
        }
        catch ( Exception e )
        {
            // If we get an exception, try plain super method again.
            super.init ();
        }

        // Do the following lines even though they can be done in
        // privateInit(). Subclasses may not call this the same way.
        if ( preferredDefaults )
            privateInit (preferredDefaults);

        dc.exit();
    }

  /**
   * This method will initialize any members that have preferred defaults.
   * Subclasses will need to override this method to set their own preferred
   * defaults.
   */
    protected void initPreferredDefaults()
    {
        // Only members that report handlesPreferredDefaults are touched; the others keep their
        // current values.
        if ( m_fullFontName.handlesPreferredDefaults() )
            m_fullFontName.init(true); // Set preferred default on the member
        if ( m_outputFont.handlesPreferredDefaults() )
            m_outputFont.init(true); // Set preferred default on the member
        if ( m_outputColor.handlesPreferredDefaults() )
            m_outputColor.init(true); // Set preferred default on the member
        if ( m_ratio.handlesPreferredDefaults() )
            m_ratio.init(true); // Set preferred default on the member


        try
        {
            // A failure in the super class is swallowed, so the super class keeps whatever values
            // it already had.
            super.init(true); // let the super set its preferred defaults
        }
        catch ( Exception e )
        {
            // ignore exception and use factory default
        }
    }

  /**
   * An internal method that will do the real work of initializing this class.
   * This way no other method will need to determine if one of its
   * contained objects handlesPreferredDefaults so it knows to call the init
   * method with a flag specifying factory... or preferred defaults.  Within
   * this method the super is not initialized.
   *
   * @param preferredDefaults will use preferred defaults during init
   */
    private void privateInit ( boolean preferredDefaults )
    {
        // Members that do not handle preferred defaults always get the plain init, whatever the
        // flag says.
        if ( m_fullFontName.handlesPreferredDefaults() )
            m_fullFontName.init(preferredDefaults);
        else
            m_fullFontName.init();

        if ( m_outputFont.handlesPreferredDefaults() )
            m_outputFont.init(preferredDefaults);
        else
            m_outputFont.init();

        if ( m_outputColor.handlesPreferredDefaults() )
            m_outputColor.init(preferredDefaults);
        else
            m_outputColor.init();

        if ( m_ratio.handlesPreferredDefaults() )
            m_ratio.init(preferredDefaults);
        else
            m_ratio.init();
    }

    /**
     * The setParmByName method will parse the parm and property name
     * to set a property's value on an member or inner member.  This allows
     * control of any part of the parm tree via the toString
     * value.
     *
     * @param name, the parsed name
     * @param value, the value to set in string format
     */
    public void setParmByName ( String name, String value )
        throws ParmException
    {
        DebugContext dc = m_dcSetParmByName;
        dc.entry();

        if ( dc.isEnabled(5) )
            dc.log(5, "name=" + name + " : value=" + value);

        // Names match without regard to case; a name that matches none of the four goes to the
        // super class, which decides how to handle it.
        if ( name.equalsIgnoreCase("FullFontName") )
        {
            // parse takes the string form, unlike setFullFontName, which takes the typed value.
            parseFullFontName (value);
        }
        else if ( name.equalsIgnoreCase("OutputFont") )
        {
            parseOutputFont (value);
        }
        else if ( name.equalsIgnoreCase("OutputColor") )
        {
            parseOutputColor (value);
        }
        else if ( name.equalsIgnoreCase("Ratio") )
        {
            parseRatio (value);
        }
        else
        {
            super.setParmByName(name, value);
        }

        dc.exit();
    }

    /**
     * Writes this parm as an element to the writer.
     * @param writer the writer which will accept the info
     * @param withClassName whether to include the class name in the start element
     * @param nodeName the element name, or null/empty for the default node name
     */
    public void toWriter (IParmObjectWriter writer, boolean withClassName, String nodeName) throws IOException
    {
       String tag = null;
       // Both null and empty fall back to the default node name "OpenTypeFontMapping".
       if (nodeName == null || nodeName.length() == 0)
       {
         tag = getParmDefaultNode();
       }
       else
       {
         tag = nodeName;
       }
       
       writer.setWritingTips (WRITING_TIPS);
       // When withClassName is true the class name is written with the start element, presumably so a reader
       // can rebuild this exact class.
       if (withClassName)
         writer.startElement(tag, getClass().getName());
       else
         writer.startElement(tag);
       // Attributes come before child objects, and the element is closed only after both are
       // written.
       writePrimatives (writer);
       writeObjects (writer);
       writer.endElement(tag);
    }


    /**
     * This method will write this parms primative parameters to a writer.
     *
     * @param writer the writer which will accept the info
     */
    protected void writePrimatives (IParmObjectWriter writer) throws IOException
    {
        boolean wd = writer.wantsDefaults();
        
        // An attribute is written when the writer wants defaults, when the value is resolvable, or
        // when it differs from its default. The unresolved value is written so that any
        // job-variable reference is kept.
        if ( wd ||
              m_fullFontName.isResolvable() ||
              !isFullFontNameDefaultValue() )
            writer.writePrimativeAsAttribute
                ( "fullFontName", m_fullFontName.getUnresolvedValue()  );
        
        if ( wd ||
              m_outputFont.isResolvable() ||
              !isOutputFontDefaultValue() )
            writer.writePrimativeAsAttribute
                ( "outputFont", m_outputFont.getUnresolvedValue()  );
        
        if ( wd ||
              m_outputColor.isResolvable() ||
              !isOutputColorDefaultValue() )
            writer.writePrimativeAsAttribute
                ( "outputColor", m_outputColor.getUnresolvedValue()  );
        
        if ( wd ||
              m_ratio.isResolvable() ||
              !isRatioDefaultValue() )
            writer.writePrimativeAsAttribute
                ( "ratio", m_ratio.getUnresolvedValue()  );
        
        super.writePrimatives(writer);
    }

    /**
     * No child objects of its own; only the super class writes any. wantDef and count are not
     * read.
     */
    protected void writeObjects (IParmObjectWriter writer) throws IOException
    {
        
      boolean wantDef = writer.wantsDefaultObjects();
      int count = 0;
      
      super.writeObjects(writer);
    }

  /**
   * @return returns true if this parm object and all inner objects are
   * recursively set at default values, otherwise false.
   */
    public boolean isDefault ()
    {
        // Returns false at the first non-default member; the super class is asked only when all
        // four are at their defaults.
        if ( !isFullFontNameDefaultValue() )
            return false;
        if ( !isOutputFontDefaultValue() )
            return false;
        if ( !isOutputColorDefaultValue() )
            return false;
        if ( !isRatioDefaultValue() )
            return false;

        return ( super.isDefault() );
    }

    /**
     * This compares two objects to see if all their members are equal.
     * @param otherObj the other object to compare this object to
     * @return true if they are equal else false
     */
    public boolean equals(Object otherObj)
    {
        if ( otherObj == null )
            return false;
        // Any subclass instance can compare equal. Because hashCode is not overridden here, equal
        // objects may hash differently.
        if ( !(otherObj instanceof OpenTypeFontMappingParmHandler) )
            return false;

        OpenTypeFontMappingParmHandler other = (OpenTypeFontMappingParmHandler)otherObj;
        if ( !m_fullFontName.equals(other.m_fullFontName) )
            return false;
        if ( !m_outputFont.equals(other.m_outputFont) )
            return false;
        if ( !m_outputColor.equals(other.m_outputColor) )
            return false;
        if ( !m_ratio.equals(other.m_ratio) )
            return false;

        return ( super.equals(otherObj) );
    }

    /**
     * Generates a report string of this parm.  Each parameter is
     * followed by a line separator.
     * @param indent the number of tabs to indent each string
     *
     * @return a string that will look correct in a report
     */
    public String toReportString (int indent)
    {
        return (toReportString (indent, new StringBuffer())).toString();
    }

    /**
     * Appends the report of this parm to the supplied buffer.  Each
     * parameter is followed by a line separator.
     * @param indent the number of tabs to indent each string
     * @param buffer the buffer the report is appended to
     *
     * @return the supplied buffer
     */
    public StringBuffer toReportString (int indent, StringBuffer buffer)
    {
        DebugContext dc = m_dcToString;
        dc.entry();

        m_fullFontName.fillReportBuffer(buffer, indent);
        buffer.append (LINE_SEPARATOR);
        m_outputFont.fillReportBuffer(buffer, indent);
        buffer.append (LINE_SEPARATOR);
        m_outputColor.fillReportBuffer(buffer, indent);
        buffer.append (LINE_SEPARATOR);
        m_ratio.fillReportBuffer(buffer, indent);
        // No separator follows the ratio line; the super class output follows it directly.
        super.toReportString (indent, buffer);

        dc.exit();
        return buffer;
    }


  /**
   * This method performs a deep copy of this parm and its members.
   *
   * @return the cloned object
   */
    public Object clone() throws CloneNotSupportedException
    {
        DebugContext dc = m_dcClone;
        dc.entry();

        // super.clone copies the field references; each item is then cloned with the copy as its
        // owner, so the two objects do not share property items.
        OpenTypeFontMappingParmHandler theClone =
            (OpenTypeFontMappingParmHandler)super.clone();

        // call the clone method for each member passing the copy
        // and cloning their contained objects
        theClone.m_fullFontName = (PropertyItemString)m_fullFontName.clone(theClone);
        theClone.m_outputFont = (PropertyItemString)m_outputFont.clone(theClone);
        theClone.m_outputColor = (PropertyItemString)m_outputColor.clone(theClone);
        theClone.m_ratio = (PropertyItemFloat)m_ratio.clone(theClone);

        dc.exit();

        // return the copy.
        return theClone;
    }

    private final static WritingTips WRITING_TIPS = 
      WritingTips.ATTS_ON_ONE_LINE;


    static public final String XML_ELEMENT = "opentypefontmapping";


      /**
       * The default value is an empty string, so an unset name reads as "".
       */
      final static PropertyInfoString PROPERTY_INFO_FullFontName =
        new PropertyInfoString
          ("FullFontName",
           0,
           "",
           "The full name of the font (ex: Times New Roman Bold Italic)",
           StringTypeEnum.ANY,
           "");

      /**
       * This keeps track of the basic FullFontName property.
       */
    protected PropertyItemString m_fullFontName =
        new PropertyItemString(this, PROPERTY_INFO_FullFontName);

    public String getFullFontName ()
    {
        String value = m_fullFontName.getValue();
        return value;
    }

    public void setFullFontName (String fullFontName)
      throws ParmException
    {
        m_fullFontName.setValue (fullFontName);
    }

    protected void parseFullFontName (String fullFontName)
      throws ParmException
    {
        m_fullFontName.parse (fullFontName);
    }

    public boolean isFullFontNameDefaultValue ()
    {
        boolean overridden = m_fullFontName.isDefaultValue();
        return overridden;
    }

    /**
     * The key, the PoKey and FullFontName are the same value; setting one changes the others.
     */
    public String getKey ()
    {
      return getPoKey();
    }      
    
    public void setKey (String key) throws ParmException
    {
      setPoKey(key);
    }
    
    // points to the same value as full font name
    public String getPoKey ()
    {
      return getFullFontName();
    }      
    
    public void setPoKey (String key) throws ParmException
    {
      setFullFontName(key);
    }
    
      final static PropertyInfoString PROPERTY_INFO_OutputFont =
        new PropertyInfoString
          ("OutputFont",
           0,
           "",
           "The output font name",
           StringTypeEnum.ANY,
           "");

      /**
       * This keeps track of the basic OutputFont property.
       */
    protected PropertyItemString m_outputFont =
        new PropertyItemString(this, PROPERTY_INFO_OutputFont);

    public String getOutputFont ()
    {
        String value = m_outputFont.getValue();
        return value;
    }

    public void setOutputFont (String outputFont)
      throws ParmException
    {
        m_outputFont.setValue (outputFont);
    }

    protected void parseOutputFont (String outputFont)
      throws ParmException
    {
        m_outputFont.parse (outputFont);
    }

    public boolean isOutputFontDefaultValue ()
    {
        boolean overridden = m_outputFont.isDefaultValue();
        return overridden;
    }

      final static PropertyInfoString PROPERTY_INFO_OutputColor =
        new PropertyInfoString
          ("OutputColor",
           0,
           "",
           "The output color table name",
           StringTypeEnum.ANY,
           "");

      /**
       * This keeps track of the basic OutputColor property.
       */
    protected PropertyItemString m_outputColor =
        new PropertyItemString(this, PROPERTY_INFO_OutputColor);

    public String getOutputColor ()
    {
        String value = m_outputColor.getValue();
        return value;
    }

    public void setOutputColor (String outputColor)
      throws ParmException
    {
        m_outputColor.setValue (outputColor);
    }

    protected void parseOutputColor (String outputColor)
      throws ParmException
    {
        m_outputColor.parse (outputColor);
    }

    public boolean isOutputColorDefaultValue ()
    {
        boolean overridden = m_outputColor.isDefaultValue();
        return overridden;
    }

      /**
       * Ratio defaults to 1 and is bounded from 0.1 up to Float.MAX_VALUE. For example, a ratio of
       * 1.5 marks a point-size adjustment of 1.5 times.
       */
      final static PropertyInfoFloat PROPERTY_INFO_Ratio =
        new PropertyInfoFloat
          ("Ratio",
           0,
           "1",
           "Adjusts the point size of the font",
           (float)1.0,
           (float).1,
           Float.MAX_VALUE,
           "1",
           (float)1);

      /**
       * This keeps track of the basic Ratio property.
       */
    protected PropertyItemFloat m_ratio =
        new PropertyItemFloat(this, PROPERTY_INFO_Ratio);

    public float getRatio ()
    {
        float value = m_ratio.getValue();
        return value;
    }

    public void setRatio (float ratio)
      throws ParmException
    {
        m_ratio.setValue (ratio);
    }

    protected void parseRatio (String ratio)
      throws ParmException
    {
        m_ratio.parse (ratio);
    }

    public boolean isRatioDefaultValue ()
    {
        boolean overridden = m_ratio.isDefaultValue();
        return overridden;
    }


    /**
     * The four local names return their value as a string. Any other name, or a null value from a
     * local item, goes to the super class.
     */
    public Object getParmByName ( String name )
    {
        Object obj = null;

        if ( name.equalsIgnoreCase("fullFontName") )
        {
            obj = m_fullFontName.getValueAsString();
        }
        else if ( name.equalsIgnoreCase("outputFont") )
        {
            obj = m_outputFont.getValueAsString();
        }
        else if ( name.equalsIgnoreCase("outputColor") )
        {
            obj = m_outputColor.getValueAsString();
        }
        else if ( name.equalsIgnoreCase("ratio") )
        {
            obj = m_ratio.getValueAsString();
        }

        if (obj == null)
        {
          obj = super.getParmByName(name);
        }

        return obj;
    }


    public Object getUnresolvedValueByName ( String name )
    {
        Object obj = null;

        if ( name.equalsIgnoreCase("fullFontName") )
        {
            obj = m_fullFontName.getUnresolvedValue();
        }
        else if ( name.equalsIgnoreCase("outputFont") )
        {
            obj = m_outputFont.getUnresolvedValue();
        }
        else if ( name.equalsIgnoreCase("outputColor") )
        {
            obj = m_outputColor.getUnresolvedValue();
        }
        else if ( name.equalsIgnoreCase("ratio") )
        {
            obj = m_ratio.getUnresolvedValue();
        }

        if (obj == null)
        {
          // Inherited names give the super class's unresolved value.
          obj = super.getUnresolvedValueByName(name);
        }

        return obj;
    }


    public static final OpenTypeFontMappingParmInfo PARM_INFO =
      new OpenTypeFontMappingParmInfo ();

    /**
     * This method will return a reference to the parmInfo associated
     * with this class.
     *
     * @return IParmInfo, the parminfo of this class
     */
    public IParmInfo getParmInfo()
    {
        return PARM_INFO;
    }

    /**
     * This method will return the PropertyInfo of the indicated child
     * parameter.
     *
     * @return PropertyInfo, the requested parm info or null if
     *          the parm name was not found.
     */
    public PropertyInfo getParmInfoByName ( String name )
    {
        PropertyInfo info = null;

        if ( name.equalsIgnoreCase("fullFontName") )
        {
            info = PROPERTY_INFO_FullFontName;
        }
        else if ( name.equalsIgnoreCase("outputFont") )
        {
            info = PROPERTY_INFO_OutputFont;
        }
        else if ( name.equalsIgnoreCase("outputColor") )
        {
            info = PROPERTY_INFO_OutputColor;
        }
        else if ( name.equalsIgnoreCase("ratio") )
        {
            info = PROPERTY_INFO_Ratio;
        }

        // Unknown names, and any name the super class does not know, return null.
        if (info == null)
        {
          info = super.getParmInfoByName(name);
        }

        return info;
    }

 /**
   * Indicates whether this is a standard type parm as governed by
   * the MFP or PCF.
   *
   * @return false
   */
    public boolean isStandardStyle()
    {
        return false;
    }

  /**
   * This method will return the parm object in the parent which refers to the
   * parm this represents.  This method needs to be implemented because not
   * all objects use getParmByName to set objects and does not know the
   * object when the set method is used.
   * @param name the name of the embedded parm object
   * @return the parm object
   */
    public ParmHandler getParmObjectByName (String name)
    {
        // No embedded parm objects at this level, so every name goes to the super class.
        ParmHandler handler = null;

        if  ( handler == null )
            handler = super.getParmObjectByName(name);

        return handler;
    }

  /**
   * The applyParmObjectByName method will parse the parm name
   * to set a Object's value on an member internal member.  This allows
   * control of any part of the parm tree via the toString
   * value.
   * @param name the parsed name
   * @param copy the object to copy
   */
    public void applyParmObjectByName ( String name, ParmHandler copy )
        throws ParmException
    {

        super.applyParmObjectByName (name, copy);
    }
    
    public String getParmDefaultNode ()
    {
      return "OpenTypeFontMapping";
    }

    public void setPoJobVarResolver (JobVarResolver res)
    {
      super.setPoJobVarResolver(res);
    }
    
    

} // end of class OpenTypeFontMappingParmHandler
