package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoFloat;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemFloat;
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
 * The parm handler for the Java class MetaFont.
 */
 
public abstract class MetaFontParmHandler extends ParmHandler implements IHasPreferredDefaults 
{

    /******************************************************************************/
    /***                           Constructors                                 ***/
    /***                           ------------                                 ***/
    /******************************************************************************/
    /**
     * Default constructor.  Use this to initialize the object.
     */
    public MetaFontParmHandler()
    {
        // The field initializers have already built the three property items before this body
        // runs, so privateInit can touch them here.
        privateInit(false);
    } // end MetaFontParmHandler constructor
    
    
    /******************************************************************************/
    /***                            Overrides ParmHandler               
    /***                            -----------------------               
    /******************************************************************************/
    /**
     * Initialize the object with default values.
     * 
     * @see com.selverix.d2e.parm.ParmHandler#init()
     */
    public void init()
    {
        // All init variants share the one init debug context, so entry and exit logging cannot
        // tell the overloads apart.
        DebugContext dc = m_dcInit;
        dc.entry();

        // The local properties are reset before super.init() so they hold defaults before any
        // inherited state is initialized.
        privateInit(false);

        super.init();

        dc.exit();
        
    } // end init()


    /******************************************************************************/
    /***                            IHasPreferredDefaults               
    /***                            ---------------------               
    /******************************************************************************/
    /**
     * Initialize the object parms from the environment for preferred defaults.
     * 
     * @see com.selverix.d2e.parm.IHasPreferredDefaults#init(boolean)
     */
    public void init(boolean preferredDefaults)
    {
        DebugContext dc = m_dcInit;
        dc.entry();

        // Each property that handles preferred defaults takes the flag; the rest fall back to
        // their plain default.
        privateInit(preferredDefaults);

        try 
        {
            // Any exception from the preferred-defaults path of super is caught and answered with
            // the plain super.init(), so this overload never throws on its way to a usable default
            // state.
            super.init(preferredDefaults);
        }
        catch (Exception e)
        {
           super.init();
        }
        
        if (preferredDefaults)
        {
            // A second pass over the local properties runs after super so that super's
            // initialization cannot leave them at values other than their preferred defaults.
            privateInit(preferredDefaults);            
        }

        dc.exit();
        
    } // end init(boolean)

    
    // ---------------------------------------------------------------------------------
    /**
     * Initializes every property that handles preferred defaults with its 
     * preferred value, then lets super do the same.  
     */
    protected void initPreferredDefaults()
    {
        // Call super init parmhandlers that handle preferred defaults.
        // Init Parmhandlers try f/ Preferences, then default value.
        if (m_pointSize.handlesPreferredDefaults())
        {
            // Only properties that handle preferred defaults are touched here; the others keep
            // whatever value they hold.
            m_pointSize.init(true);
        }

        if (m_fontName.handlesPreferredDefaults())
        {
            m_fontName.init(true);
        }

        if (m_orientation.handlesPreferredDefaults())
        {
            m_orientation.init(true);
        }
        
        // Just in case there are any other attributes.
        try 
        {
            // Any failure in super's preferred-defaults init is discarded, so this method never
            // reports one.
            super.init(true);
        }
        catch (Exception e)
        {
           // swallow
        }

    } // end initPreferredDefaults()
    
    
    // ---------------------------------------------------------------------------------
    /**
     * Private initialization.  This is always called first before super.init(...).  
     */
    private void privateInit(boolean preferredDefaults)
    {
        // Init Parmhandlers try f/ Preferences, then default value.
        if (m_pointSize.handlesPreferredDefaults())
        {
            // A property that does not handle preferred defaults is reset with the no-argument
            // init, so the flag never reaches it.
            m_pointSize.init(preferredDefaults);
        }
        else
        {
            m_pointSize.init();
        }

        if (m_fontName.handlesPreferredDefaults())
        {
            m_fontName.init(preferredDefaults);
        }
        else
        {
            m_fontName.init();
        }

        if (m_orientation.handlesPreferredDefaults())
        {
            m_orientation.init(preferredDefaults);
        }
        else
        {
            m_orientation.init();
        }
        
    } // end privateInit()
    
    

    
    /******************************************************************************/
    /***                            Overrides ParmHandler               
    /***                            -----------------------               
    /******************************************************************************/
    /**
     * Set the parameters from the environment.
     * 
     * @see com.selverix.d2e.parm.ParmHandler#setParmByName(String, String)
     */
    public void setParmByName(String parmName, String parmValue) 
       throws ParmException 
    {
        DebugContext dc = m_dcSetParmByName;  
        dc.entry();
        // The message is only built when level 5 is enabled, which avoids the string concatenation
        // otherwise.
        if (dc.isEnabled(5))
        {
            dc.log(5, "name=" + parmName + " : value=" + parmValue);
        }

        // For each parameter, check for a match.        
        if (parmName.equalsIgnoreCase("PointSize"))
        {
            parsePointSize(parmValue);
        }
        else if (parmName.equalsIgnoreCase("FontName"))
        {
            parseFontName(parmValue);
        }
        else if (parmName.equalsIgnoreCase("Orientation"))
        {
            parseOrientation(parmValue);
        }
        else
        {
            // Didn't find a matching parm name.  Try the generic setParmByName(). 
            super.setParmByName(parmName, parmValue);
        }
        
        dc.exit();
        
    } // end setParmByName()
    
    
    /******************************************************************************/
    /***         IWriteable Interface                
    /***         --------------------                
    /******************************************************************************/
    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_ONE_LINE;
    
    // ---------------------------------------------------------------------------------
    /**
     * The element name to use in the xml for this class.
     */
    public static final String XML_ELEMENT = "metafont";

    // ---------------------------------------------------------------------------------
    /**
     * Writes preliminary stuff for this object then calls writePrimatives()
     * and writeObjects() to do the more detailed work.
     * 
     * @param IParmObjectWriter writer
     * @param boolean withClassName
     * @param String defaultNode
     * 
     * @throws IOException
     */
    public void toWriter(IParmObjectWriter writer, boolean withClassName, 
                         String defaultNode)
        throws IOException
    {
        String node;
        
        // A null or empty node name both fall back to getParmDefaultNode(), giving "MetaFont"
        // rather than XML_ELEMENT.
        if (defaultNode == null || defaultNode.length()==0)
        {
            // If there's no specified node, use the default.
            node = getParmDefaultNode();
        }
        else
        {
            node = defaultNode;
        }
        
        // The writing tips are set before the element starts so the attributes of this element are
        // laid out on one line.
        writer.setWritingTips(WRITING_TIPS);
        if (withClassName)
        {
            // With the class name, a reader can tell which concrete subclass wrote the element.
            writer.startElement(node, getClass().getName());
        }
        else
        {
            writer.startElement(node);
        }

        // Primitives go first because they are written as attributes of the start element; the
        // nested objects follow as its content.
        writePrimatives(writer);
        writeObjects(writer);

        writer.endElement(node);
        
    } // end toWriter()


    
    // ---------------------------------------------------------------------------------
    /**
     * writePrimitives
     * 
     * Write out all the primitive parms that are not set at default values.
     * 
     * @param writer
     * @throws IOException
     */
    protected void writePrimatives(IParmObjectWriter writer)
        throws IOException
    {            
        boolean wantDefaults = writer.wantsDefaults();

        // A property is written if defaults are wanted, if it still holds an unresolved job
        // variable, or if its value differs from the default.
        if (wantDefaults ||
            m_pointSize.isResolvable() ||
            (!isPointSizeDefaultValue()))
        {
            // The unresolved text is written, so a job variable reference survives a write and
            // read rather than being replaced by its current value.
            writer.writePrimativeAsAttribute("pointSize", m_pointSize.getUnresolvedValue());
        }

        if (wantDefaults ||
            m_fontName.isResolvable() ||
            (!isFontNameDefaultValue()))
        {
            writer.writePrimativeAsAttribute("fontName", m_fontName.getUnresolvedValue());
        }

        if (wantDefaults ||
            m_orientation.isResolvable() ||
            (!isOrientationDefaultValue()))
        {
            writer.writePrimativeAsAttribute("orientation", m_orientation.getUnresolvedValue());
        }
        
        // Inherited attributes are written after this class's three, so they appear last on the
        // element.
        super.writePrimatives(writer);

    } // end writePrimitives()

     
    // ---------------------------------------------------------------------------------
    /**
     * writeObject
     * 
     * Writes the parmObjects out to XML.  This class has none of its own, so the
     * work is left to super.
     */    
    protected void writeObjects(IParmObjectWriter writer)
        throws IOException
    {
        // This class has no parm objects of its own, so index and wantDefaults take part in no
        // write and all work goes to super.
        @SuppressWarnings("unused") int index = 0;
        boolean wantDefaults = writer.wantsDefaultObjects();
                
        super.writeObjects(writer);

        
    } // end writeObjects()
    

    
    /******************************************************************************/
    /***         IComparable Interface                
    /***         ---------------------                
    /******************************************************************************/
    /**
     * Returns true if this object is the same as the passed object.
     * 
     * @param other
     * @return boolean
     */
    public boolean equals(Object other)
    {
        
        // Any object of a subclass of MetaFontParmHandler can compare equal here; the three
        // properties are compared before super.
        if (other == null)
        {
            return false;
        }
        
        // Both objects must be this type
        if (!(other instanceof MetaFontParmHandler))
        {
            return false;
        }
        
        MetaFontParmHandler compareTo = (MetaFontParmHandler) other;
        
        if (!m_pointSize.equals(compareTo.m_pointSize)) 
        {    
            return false;
        }
        if (!m_fontName.equals(compareTo.m_fontName)) 
        {    
            return false;
        }
        if (!m_orientation.equals(compareTo.m_orientation)) 
        {    
            return false;
        }
        
        // End of class fields.  Let equals do a type compair.
        return super.equals(other);
        
    } // end equals()
    


    /******************************************************************************/
    /***         IIsDefault Interface                
    /***         --------------------                
    /******************************************************************************/
    /**
     * Returns true if all standard data types are at system defaults, false if not.
     * 
     * @see com.selverix.d2e.parm.ParmHandler#isDefault()
     */
    public boolean isDefault()
    {
    
        // The first property away from its default ends the check with false, and super is only
        // asked when all three are at default.
        if (!isPointSizeDefaultValue()) 
        {    
            return false;
        }
        if (!isFontNameDefaultValue()) 
        {    
            return false;
        }
        if (!isOrientationDefaultValue()) 
        {    
            return false;
        }
        
        // End of class fields.  Let super do defaults.
        return super.isDefault();
    
    } // end isDefault()

    

    /******************************************************************************/
    /***         ReportString Interface                
    /***         ----------------------                
    /******************************************************************************/
    /**
     * Returns a string that can be used to report the values of this object.
     * 
     * @return String
     */
    public String toReportString(int level)
    {
        return toReportString(level, new StringBuffer()).toString();
    }


    // ---------------------------------------------------------------------------------
    /**
     * Returns a string that can be used to report the values of this object.
     * 
     * @param level The nested level of indent.
     * @param buffer to fill with the report info
     * @return StringBuffer Returns the given buffer filled with the string info.
     * Returning the buffer allows the chaining of toReportString(...) methods.
     */
    public StringBuffer toReportString(int level, StringBuffer sb)
    {
        DebugContext dc = m_dcToString; 
        dc.entry();
    
        m_pointSize.fillReportBuffer(sb, level);
        // No separator follows orientation, so super's report text runs directly on from the
        // orientation entry.
        sb.append(LINE_SEPARATOR);
        
        m_fontName.fillReportBuffer(sb, level);
        sb.append(LINE_SEPARATOR);
        
        m_orientation.fillReportBuffer(sb, level);

        super.toReportString(level, sb);
        
        dc.exit(); 
        return sb;
    
    } // end toReportString()
    

    /******************************************************************************/
    /***         IClone Interface                
    /***         ---------------                
    /******************************************************************************/
    /**
     * Return a clone of this object and it's parameters.
     */
    public Object clone() throws CloneNotSupportedException 
    {
        DebugContext dc = m_dcClone; 
        dc.entry();
    
        // super.clone() gives a shallow copy whose property items still belong to this object.
        MetaFontParmHandler newObj = (MetaFontParmHandler) super.clone(); 
        
        // Each item is cloned with newObj as its owner, so the copy does not share or point back
        // to this object's properties.
        newObj.m_pointSize = (PropertyItemFloat) m_pointSize.clone(newObj);
        newObj.m_fontName = (PropertyItemString) m_fontName.clone(newObj);
        newObj.m_orientation = (PropertyItemEnum_Orientation) m_orientation.clone(newObj);

        dc.exit();   
        return newObj;
        
    } // end clone()
    
    
     
    

    /******************************************************************************/
    /***         Properties (String parse, Data access, getParm, getParmInfo)                
    /***         -------------------------------------------                
    /******************************************************************************/
    
    /******************************************************************************/
    /***         PointSize Property                
    /***         ------------------                
    /******************************************************************************/
    /**
     * PropertyInfo for this property.  This is used to define this parm for parsing,
     * validating and writing the xml.
     */
    static final PropertyInfoFloat PROPERTY_INFO_PointSize =
            new PropertyInfoFloat(
                    "PointSize",
                    0,
                    "0",
                    "Specific point size for the font.  Should not be used with patterns.  If not given, point size it is calculated using the font's height",
                    0,
                    0,
                    Float.MAX_VALUE,
                    "0",
                    0);


    // -----------------------------------------
    /**
     * The item that holds the PointSize sum that holds the parameter data.
     */
    protected PropertyItemFloat m_pointSize = new PropertyItemFloat(
            this,
            PROPERTY_INFO_PointSize);

    public float getPointSize()
    {
        return m_pointSize.getValue();
    }
    
    public void setPointSize(float value)
        throws ParmException
    {
        m_pointSize.setValue(value);
    }
    
    protected void parsePointSize(String value) 
        throws ParmException
    {
        m_pointSize.parse(value);
    }
    
    public boolean isPointSizeDefaultValue()
    {
        return m_pointSize.isDefaultValue();
    }
    
    
    /******************************************************************************/
    /***         FontName Property                
    /***         -----------------                
    /******************************************************************************/
    /**
     * PropertyInfo for this property.  This is used to define this parm for parsing,
     * validating and writing the xml.
     */
    static final PropertyInfoString PROPERTY_INFO_FontName =
            new PropertyInfoString(
                    "FontName",
                    0,
                    "",
                    "The 6 byte name of the metacode font",
                    StringTypeEnum.ANY,
                    "");


    // -----------------------------------------
    /**
     * The item that holds the FontName sum that holds the parameter data.
     */
    protected PropertyItemString m_fontName = new PropertyItemString(
            this,
            PROPERTY_INFO_FontName);

    public String getFontName()
    {
        return m_fontName.getValue();
    }
    
    public void setFontName(String value)
        throws ParmException
    {
        m_fontName.setValue(value);
    }
    
    protected void parseFontName(String value) 
        throws ParmException
    {
        m_fontName.parse(value);
    }
    
    public boolean isFontNameDefaultValue()
    {
        return m_fontName.isDefaultValue();
    }
    
    
    /******************************************************************************/
    /***         Orientation Property                
    /***         --------------------                
    /******************************************************************************/
    /**
     * PropertyInfo for this property.  This is used to define this parm for parsing,
     * validating and writing the xml.
     */
    static final PropertyInfo PROPERTY_INFO_Orientation =
             PropertyInfo.newEnum(
                    "Orientation",
                    0,
                    new String[]{"Unknown","Portrait","Landscape","InversePortrait","InverseLandscape"},
                    "com.selverix.d2e.transform.common.mfct.parm.OrientationEnum", 
                    "Unknown",
                    "Select one of the 4 orientations, or unknown",
                    "Unknown");


    // -----------------------------------------
    /**
     * The item that holds the Orientation sum that holds the parameter data.
     */
    protected PropertyItemEnum_Orientation m_orientation = new PropertyItemEnum_Orientation(
            this,
            PROPERTY_INFO_Orientation);

    public OrientationEnum getOrientation()
    {
        return m_orientation.getValue();
    }
    
    public void setOrientation(OrientationEnum value)
        throws ParmException
    {
        m_orientation.setValue(value);
    }
    
    protected void parseOrientation(String value) 
        throws ParmException
    {
        m_orientation.parse(value);
    }
    
    public boolean isOrientationDefaultValue()
    {
        // This calls isDefault() rather than isDefaultValue() as the other two properties do, so
        // it compares against OrientationEnum.UNKNOWN through getValue().
        return m_orientation.isDefault();
    }
    
    
    
    /******************************************************************************/
    /***                    PropertyItemEnum_Orientation Class               
    /***                    ---------------------------------               
    /******************************************************************************/
    // =======================================================
    /**
     * Implementation of the PropertyItem that parses and defines Enum objects.
     */
    private class PropertyItemEnum_Orientation extends PropertyItemPrimitive
    {
        private OrientationEnum m_value = OrientationEnum.UNKNOWN;
        
        // ---------------------------------------------------------------------------------
        /**
         * Create a new instance and supply the info class that describes the new property.
         * 
         * @param ParmHandler owner
         * @param PropertyInfo propertyInfo
         */
        PropertyItemEnum_Orientation(ParmHandler owner, PropertyInfo propertyInfo)
        {
            super(owner, propertyInfo);
        }

        // ---------------------------------------------------------------------------------
        /**
         * Initialize to the default vlaue.
         */
        public void init()
        {
            // Clearing the resolvable drops any pending job variable, so the value below is the
            // one read back.
            super.m_resolvable = null;

            m_value = OrientationEnum.UNKNOWN;
        }
        
        // ---------------------------------------------------------------------------------
        /**
         * Initialize to preferred value (or default if there is no preference).
         * 
         * @param preferredDefaults
         */
        public void init(boolean preferredDefaults)
        {
            super.m_resolvable = null;
            
            // Both branches set UNKNOWN, so the flag does not change the result.
            if (preferredDefaults)
            {
                m_value = OrientationEnum.UNKNOWN;
            }
            else
            {
                m_value = OrientationEnum.UNKNOWN;
            }
        }
        
        public boolean isDefault()
        {
            return (getValue()==OrientationEnum.UNKNOWN);
        }


        // ---------------------------------------------------------------------------------
        /**
         * Parse a new value into this property.  The data should have already been 
         * resolved. 
         * 
         * @param value
         * @exception ParmException
         */
        protected void parseResolvedString(String value)
            throws ParmException
        {
            m_value = OrientationEnum.parseString(value);
        }
        

        // ---------------------------------------------------------------------------------
        /**
         * Returns the enum value associated with this property.
         * 
         * @return OrientationEnum
         */
        public OrientationEnum getValue()
        {
            // Any pending resolvable is resolved and parsed first, so m_value is read only after
            // parseResolvedString has had its turn.
            resolveAndParse();
            return m_value;
        }
        
 
        // ---------------------------------------------------------------------------------
        /**
         * Returns the resolvable's text if one is set, otherwise the text of the 
         * enum value.
         * 
         * @return String
         */
        public String getValueAsString()
        {
            String returnVal;
            
            // Unresolved text takes priority, so a job variable reference is reported as written
            // and not as the enum value.
            if (super.m_resolvable != null)
            {
                returnVal = super.m_resolvable.toString();
            }
            else
            {
                returnVal = m_value.toString();
            }
            return returnVal;
        }
        
        
        // ---------------------------------------------------------------------------------
        /**
         * Allows you set the property equal to an enum object.
         * 
         * @param value
         */
        public void setValue(OrientationEnum value)
        {
            // Setting an enum directly discards any job variable, so later reads are not
            // overwritten by a resolve.
            super.m_resolvable = null;
            m_value = value;
        }
        
        
        // ---------------------------------------------------------------------------------
        /**
         * Override that compares the value of this OrientationEnum with another's.  
         */
        public boolean equals(Object other)
        {
            boolean returnVal = false;  
        
            if (other instanceof PropertyItemEnum_Orientation)
            {
                PropertyItemEnum_Orientation compareTo = (PropertyItemEnum_Orientation) other;
                // getValue() triggers resolution on both sides before the identity test; the
                // second test compares the enum with the other's string form.
                if (compareTo.getValue() == getValue() || // test identical 
                    m_value.equals(compareTo.m_value.toString())) // test equal
                { 
                    returnVal = true;
                }
            }
                 
            return returnVal;
        }

     
    } // *** end of class PropertyItemEnum_Orientation ***
    
    
    
    
    /******************************************************************************/
    /***         getParmByName / getUnresolvedValueByName                
    /***         ---------------------------------                
    /******************************************************************************/
    // -------------------------------------------------------------------------
    /**
     * This method will return the parm contained in this object based on 
     * the name of the parm.  This can be used when an external client 
     * needs generic access to the parms in this ParmHandler object.
     * <p>
     * The properties of this class are returned as their string values.
     * Names not handled here are passed on to super.
     * 
     * @param name
     * @return Object
     */
    public Object getParmByName(String name)
    {
        Object retVal = null;
        
        // Property names match without regard to case; a null name throws NullPointerException.
        if (name.equalsIgnoreCase("pointSize"))
        {
            retVal = m_pointSize.getValueAsString();
        }
        else if (name.equalsIgnoreCase("fontName"))
        {
            retVal = m_fontName.getValueAsString();
        }
        else if (name.equalsIgnoreCase("orientation"))
        {
            retVal = m_orientation.getValueAsString();
        }
        // A null from a property item also falls through to super, as an unknown name does.
        if (retVal == null)
        {
            retVal = super.getParmByName(name);
        }
        
        return retVal;
           
    } // end getParmByName()
    
    
    // -------------------------------------------------------------------------
    /**
     * This method will return the unresolved valued of parm contained in this object 
     * based on the name of the parm, or null if the name is not handled here.
     * 
     * @param name
     * @return Object
     */
    public Object getUnresolvedValueByName(String name)
    {
        // Unknown names give null here; super is never asked, unlike getParmByName.
        String retVal = null;
        
        if (name.equalsIgnoreCase("pointSize"))
        {
            retVal = m_pointSize.getUnresolvedValue();
        }
        else if (name.equalsIgnoreCase("fontName"))
        {
            retVal = m_fontName.getUnresolvedValue();
        }
        else if (name.equalsIgnoreCase("orientation"))
        {
            retVal = m_orientation.getUnresolvedValue();
        }
        return retVal;
           
    } // end getUnresolvedValueByName()
    
    
    
    /******************************************************************************/
    /***         IHasPropertyInfo Interface                
    /***         --------------------------                
    /******************************************************************************/
    
    // --------------------------------------------------------------------------------
    /** 
     * Singleton instance of this class's PropertyInfo.
     */
    public static final MetaFontParmInfo PARM_INFO = new MetaFontParmInfo();
    

    // --------------------------------------------------------------------------------
    public IParmInfo getParmInfo()
    {
        return PARM_INFO;
    }
    
    
    // ---------------------------------------------------------------------------------
    /**
     * Returns the PropertyInfo object for the given name.  If this object
     * does't handle that name, the lookup is passed on to super.
     *
     * @param name of the property
     * @return PropertyInfo
     */
    public PropertyInfo getParmInfoByName(String name)
    {
        PropertyInfo propertyInfo = null;
        
        if (name.equalsIgnoreCase("pointSize"))
        {
            propertyInfo = PROPERTY_INFO_PointSize;
        }
        else if (name.equalsIgnoreCase("fontName"))
        {
            propertyInfo = PROPERTY_INFO_FontName;
        }
        else if (name.equalsIgnoreCase("orientation"))
        {
            propertyInfo = PROPERTY_INFO_Orientation;
        }

        // Names not found among the three properties are looked up in super, which may also return
        // null.
        if (propertyInfo == null)
        {
            propertyInfo = super.getParmInfoByName(name);
        }
        
        return propertyInfo;
        
    } // end getParmInfoByName()
    


    
    /******************************************************************************/
    /***                   ParmObject methods and properties 
    /***                   ---------------------------------
    /***                  Inherited, override only for special cases
    /******************************************************************************/
    public boolean isStandardStyle()
    {
        return false;
    }
        
    
    // ---------------------------------------------------------------------------------
    /**
     * Returns the identified ParmObject.  This class has none of its own, so the
     * lookup is passed on to super.
     * 
     * @param String name The name used to identify which ParmObject this is
     * @return Object The ParmObject identified or null if unknown.
     * @see com.selverix.d2e.parm.ParmHandler#getParmObjectByName(String)
     */
    public ParmHandler getParmObjectByName(String name)
    {
        // obj is always null here, so every lookup goes to super.
        ParmHandler obj = null;

        if (obj == null)
        {
            obj = super.getParmObjectByName(name);
        }

        return obj;
    
    } // end getParmObjectByName ()

    // ---------------------------------------------------------------------------------
    /**
     * Set a ParmObject in this object dynamically.  This class has none of its own,
     * so the object is passed on to super.
     * 
     * @param String name of the ParmObject to be added.
     * @see com.selverix.d2e.parm.ParmHandler#applyParmObjectByName(String, ParmHandler)
     */
    public void applyParmObjectByName(String name, ParmHandler obj) 
       throws ParmException 
    {
        super.applyParmObjectByName(name, obj);
        
    } // end applyParmObjectByName()

    // ---------------------------------------------------------------------------------
    /**
     * Returns the name of the default parm XML node for this object.
     * 
     * @return String containing the dedfault parm XML node name.
     */
    public String getParmDefaultNode()
    {
        return "MetaFont";
    }
    
    
    
    /******************************************************************************/
    /***         PodInterface: JobVarResolver Methods            
    /***         ------------------------------------            
    /******************************************************************************/
    public void setPoJobVarResolver(JobVarResolver poJobVarResolver)
    {
        super.setPoJobVarResolver(poJobVarResolver);
    }

    
    /******************************************************************************/
    /***         Static Vars
    /***         -----------
    /******************************************************************************/
    
   
    private static final DebugContext m_dcInit =
        Debug.getDC ("com.selverix.d2e.transform.common.mfct.parm.MetaFontParmHandler.init");
    
    /**
     * m_dcWriteXml is defined beside these but toWriter does not use it.
     */
    private static final DebugContext m_dcSetParmByName =
        Debug.getDC ("com.selverix.d2e.transform.common.mfct.parm.MetaFontParmHandler.setParmByName");
    
    private static final DebugContext m_dcWriteXml =
        Debug.getDC ("com.selverix.d2e.transform.common.mfct.parm.MetaFontParmHandler.writeXml");
    
    private static final DebugContext m_dcToString =
        Debug.getDC ("com.selverix.d2e.transform.common.mfct.parm.MetaFontParmHandler.toString");
    
    private static final DebugContext m_dcClone =
        Debug.getDC ("com.selverix.d2e.transform.common.mfct.parm.MetaFontParmHandler.clone");
    
    

} // *** end of class MetaFontParmHandler ***
