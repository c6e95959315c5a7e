package com.selverix.d2e.transform.component.web.generator.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

/**
 * Parm handler for a horizontal and vertical origin shift, both ints in 72 dpi units. It is
 * abstract, so only subclasses are instantiated.
 */
abstract public class ShiftByParmHandler
    extends com.selverix.d2e.parm.ParmHandler implements IHasPreferredDefaults
    
{
    private final static DebugContext m_dcInit
         = Debug.getDC("com.selverix.d2e.transform.component.web.generator.parm.ShiftByParmHandler.init");
    private final static DebugContext m_dcSetParmByName
         = Debug.getDC("com.selverix.d2e.transform.component.web.generator.parm.ShiftByParmHandler.setParmByName");
    private final static DebugContext m_dcWriteXml
         = Debug.getDC("com.selverix.d2e.transform.component.web.generator.parm.ShiftByParmHandler.writeXml");
    private final static DebugContext m_dcToString
         = Debug.getDC("com.selverix.d2e.transform.component.web.generator.parm.ShiftByParmHandler.toString");
    private final static DebugContext m_dcClone
         = Debug.getDC("com.selverix.d2e.transform.component.web.generator.parm.ShiftByParmHandler.clone");
    
    /**
     * our preferred writing tips
     */
    private static final WritingTips WRITING_TIPS
        = WritingTips.ATTS_ON_MANY_LINES;
    
    public ShiftByParmHandler()
    {
        super();
        // Field initializers for m_hShift and m_vShift run before this constructor body, so both
        // items exist when privateInit touches them.
        privateInit(false);
        
    } // ShiftByParmHandler()

    public void init()
    {
        DebugContext dc = m_dcInit;
        dc.entry();
        privateInit(false);
        super.init();
        dc.exit();
    } // init()

    /**
     * Initializes member variables.  For
     * property objects that return true from the 
     * {@link  IHasPreferredDefaults#handlesPreferredDefaults}
     * method, they will be called with the 
     * preferSystemDefaults parameter.
     */
    public void init(boolean preferSystemDefaults)
    {
        DebugContext dc = m_dcInit;
        dc.entry();
        // Member items are set before the superclass init so that base state is applied on top of
        // them.
        privateInit(preferSystemDefaults);
        try
        {
            // If the superclass rejects the preferred-defaults form, the catch falls back to the
            // plain init so that initialization still completes.
            super.init(preferSystemDefaults);
        }
        catch (Exception e)
        {
            super.init();
        }
        if (preferSystemDefaults)
        {
            // Runs a second time after the superclass init, so a superclass reset cannot override
            // the preferred defaults of the shift items.
            privateInit(preferSystemDefaults);
        }
        dc.exit();
    
    } // init(boolean)
    
    /**
     * initializes property items that 
     * {@link #handlesPreferredDefaults} true.
     * */
     protected void initPreferredDefaults()
     {

         // Only items that report handlesPreferredDefaults are reinitialized here; the others keep
         // their current values.
         if (m_hShift.handlesPreferredDefaults())
         {
            m_hShift.init(true);
         }
         if (m_vShift.handlesPreferredDefaults())
         {
            m_vShift.init(true);
         }
        // Any exception from the superclass preferred-defaults init is swallowed, so this method
        // never throws.
        try
        {
            super.init(true);
        }
        catch(Exception e)
        {
            // ignored
        }
     }
    
    /**
     * More generic private init routine especially
     * for member variables.  Called by 
     * the constructor and the init methods
     */
    private void privateInit(boolean preferSystemDefaults)
    {
        // Items that do not handle preferred defaults get the plain init, so the flag is ignored
        // for them.
        if (m_hShift.handlesPreferredDefaults())
        {
           m_hShift.init(preferSystemDefaults);
        }
        else
        {
            m_hShift.init();
        }
        if (m_vShift.handlesPreferredDefaults())
        {
           m_vShift.init(preferSystemDefaults);
        }
        else
        {
            m_vShift.init();
        }
    } // privateInit()
    
    public void setParmByName(String name, String value)
        throws ParmException
    {
        DebugContext dc = m_dcSetParmByName;
        dc.entry();
        if (dc.isEnabled(5))
        {
            dc.log(5, "name=" + name + " : value=" + value);
        }
        // Names match case-insensitively, so "hshift" and "HSHIFT" both reach parseHShift. Unknown
        // names go to the superclass.
        if (name.equalsIgnoreCase("HShift"))
        {
            parseHShift(value);
        }
        else if (name.equalsIgnoreCase("VShift"))
        {
            parseVShift(value);
        }
        else
        {
            super.setParmByName(name, value);
        }
        dc.exit();
    } // setParmByName()
    
    
    /**
     * writes this parmhandler's contents to the
     * passed object writer and sets the
     * supplied element as the enclosing element.  If
     * the supplied element is null or empty, 
     * {@link #getParmDefaultNode} will be called.
     * @param pw the parmhandler object -> xml writer
     * @param writeClassAtt true if the class attribute should be
     * written
     * @param parmElement the element name to use 
     * when describing the parm
     */
    public void toWriter(IParmObjectWriter pw,
       boolean writeClassAtt,
       String parmElement)
        throws java.io.IOException
    {
        String elemName = parmElement;
        // A null or empty element name falls back to "ShiftBy" from getParmDefaultNode.
        if (elemName == null || elemName.length() == 0)
        {
            elemName = getParmDefaultNode();
        }
        // Tips are set before the element starts, so the shift attributes are laid out one per
        // line.
        pw.setWritingTips(WRITING_TIPS);
        if (writeClassAtt)
        {
            pw.startElement(elemName, getClass().getName());
        }
        else
        {
            pw.startElement(elemName);
        }
        
        // Primitives are written before objects because attributes must go on the start element
        // ahead of any nested content.
        writePrimatives(pw);
        writeObjects(pw);
        pw.endElement(elemName);
    } // toWriter()

    /**
     * writes the primative items of this parmhandler
     * via the passed writer
     * @param pw the parmhandler object -> xml writer
     */
    protected void writePrimatives(IParmObjectWriter pw)
        throws java.io.IOException
    {
        boolean writeDefs = pw.wantsDefaults();
        // A shift is written when the writer wants defaults, when its value holds a resolvable
        // variable, or when it differs from its default. A value such as 0 is therefore omitted
        // unless one of these applies.
        if (writeDefs || (m_hShift.isResolvable())
            || isHShiftDefaultValue() == false)
        {
            // The unresolved value is written so that job variables survive a round trip instead
            // of being frozen to their current resolved number.
            pw.writePrimativeAsAttribute("hShift", m_hShift.getUnresolvedValue());
        }
        if (writeDefs || (m_vShift.isResolvable())
            || isVShiftDefaultValue() == false)
        {
            pw.writePrimativeAsAttribute("vShift", m_vShift.getUnresolvedValue());
        }
        // allow for any base implemented primatives to be written
        super.writePrimatives(pw);
    } // writePrimatives()

    /**
     * writes the object items of this parmhandler
     * via the passed writer
     * @param pw the parmhandler object -> xml writer
     */
    protected void writeObjects(IParmObjectWriter pw)
        throws java.io.IOException
    {
        // The return value is discarded; this handler has no objects of its own.
        pw.wantsDefaultObjects();
        // allow for any base implemented objects to be written
        super.writeObjects(pw);

    } // writeObjects()
    
    /**
     * returns true if the parmhandler's
     * current state would be represented as
     * its default instantiation state
     */
    public boolean isDefault()
    {
        // A handler counts as default only if both shifts and the superclass state are at their
        // defaults.
        if (isHShiftDefaultValue() == false)
        {
            return false;
        }
        if (isVShiftDefaultValue() == false)
        {
            return false;
        }
        return super.isDefault();
    } // isDefault()
    
    /**
     * returns true if the parmhandler holds
     * equivalent data and is the same type as the passed object
     * @param other the object to compare
     */
    public boolean equals(Object other)
    {
        if (other == null)
        {
            return false;
        }
        // Any ShiftByParmHandler subclass can compare equal here; the superclass check at the end
        // decides the rest.
        if (other instanceof ShiftByParmHandler == false)
        {
            return false;
        }
        ShiftByParmHandler compThis = (ShiftByParmHandler)other;
        
        if (m_hShift.equals(compThis.m_hShift) == false)
        {
            return false;
        }
        if (m_vShift.equals(compThis.m_vShift) == false)
        {
            return false;
        }
        return super.equals(other);
    } // equals()
    
    public String toReportString(int indentLevel)
    {
        return toReportString(indentLevel, new StringBuffer()).toString();
    } // toReportString()
    
    /**
     * Properly indents and places a new line
     * separator (a la {@link #LINE_SEPARATOR})
     * into the passed string buffer
     * @param indentLevel how much empty space
     * to prepend as indentation
     * @param buff the definition will be
     * added to this passed buffer
     * @return the buffer, useful in chaining
     * appends
     */
    public StringBuffer toReportString(int indentLevel, StringBuffer buff)
    {
        DebugContext dc = m_dcToString;
        dc.entry();
        // The two shifts are separated by LINE_SEPARATOR, then the superclass appends its own
        // items.
        m_hShift.fillReportBuffer(buff, indentLevel);
        buff.append(LINE_SEPARATOR);
        m_vShift.fillReportBuffer(buff, indentLevel);
        // allow for any base implemented primatives to be written
        super.toReportString(indentLevel, buff);
        dc.exit();
        return buff;
    } // toReportString()
    /** 
     * returns a duplicate of this parmhandler
     */
    public Object clone()
        throws CloneNotSupportedException
    {
        DebugContext dc = m_dcClone;
        dc.entry();
        // The shallow super.clone would share the property items, so each one is cloned against
        // the copy so that it belongs to the new handler.
        ShiftByParmHandler copy = (ShiftByParmHandler)super.clone();
        copy.m_hShift
            = (PropertyItemInt)this.m_hShift.clone(copy);
        copy.m_vShift
            = (PropertyItemInt)this.m_vShift.clone(copy);
        dc.exit(); 
        
        return copy;
    }// clone();

    /**
     * HShift defaults to "0" and accepts the full int range. 72 units equal one inch, so 36 shifts
     * the origin half an inch.
     */
    static final PropertyInfoInt PROPERTY_INFO_HShift
        = new PropertyInfoInt("HShift",
        	0x00000000,
        	"0",
        	"Shifts the origin along the horizonal.  Values are in 72 dpi so 72 shifts 1 inch.",
        	0x00000000,
        	Integer.MIN_VALUE,
        	Integer.MAX_VALUE,
        	"0",  // STARTUPDEFS
        	(short)0x0000);
    /**
     * Field initializer referencing this; it runs before every constructor body.
     */
    protected PropertyItemInt m_hShift =
        new PropertyItemInt(this, PROPERTY_INFO_HShift);

    public int getHShift()
    {
        return this.m_hShift.getValue();
    }    
    
    public void setHShift(int value)
        throws ParmException
    {
        this.m_hShift.setValue(value);
    }    
    
    /**
     * sets the HShift property with the supplied value
     * @param value the String
     */
    protected void parseHShift(String value)
        throws ParmException
    {
		// The value is parsed as text, so it may hold a variable that is resolved later.
		m_hShift.parse(value);
    }   


    /**
     * returns true if the value of this property item's
     * current value is the preferred default value
     * or if it has not be set yet.
     */
    public boolean isHShiftDefaultValue()
    {
        return this.m_hShift.isDefaultValue();
    }    

    /**
     * VShift uses the same range and default as HShift, applied along the vertical axis.
     */
    static final PropertyInfoInt PROPERTY_INFO_VShift
        = new PropertyInfoInt("VShift",
        	0x00000000,
        	"0",
        	"Shifts the origin along the vertical axis.  Values are in 72 dpi so 72 shifts 1 inch.",
        	0x00000000,
        	Integer.MIN_VALUE,
        	Integer.MAX_VALUE,
        	"0",  // STARTUPDEFS
        	(short)0x0000);
    protected PropertyItemInt m_vShift =
        new PropertyItemInt(this, PROPERTY_INFO_VShift);

    public int getVShift()
    {
        return this.m_vShift.getValue();
    }    
    
    public void setVShift(int value)
        throws ParmException
    {
        this.m_vShift.setValue(value);
    }    
    
    /**
     * sets the VShift property with the supplied value
     * @param value the String
     */
    protected void parseVShift(String value)
        throws ParmException
    {
		m_vShift.parse(value);
    }   


    /**
     * returns true if the value of this property item's
     * current value is the preferred default value
     * or if it has not be set yet.
     */
    public boolean isVShiftDefaultValue()
    {
        return this.m_vShift.isDefaultValue();
    }    

    
    /**
     * returns named property item 
     * as a string.  If the passed name
     * is not recognized here, the superclass
     * is asked.
     * @param name the name of the property to retreive
     */
    public Object getParmByName(String name)
    {
        Object value = null;

        // Names the shifts do not recognise leave value null, which hands the lookup to the
        // superclass.
        if (name.equalsIgnoreCase("hShift"))
        {
            value = this.m_hShift.getValueAsString();
        }
        else if (name.equalsIgnoreCase("vShift"))
        {
            value = this.m_vShift.getValueAsString();
        }

        if (value == null)
        {
            value = super.getParmByName(name);
        }
        return value;
    } // getParmByName()
    
    /**
     * returns an unresolved named
     * property item's value as a string.  DO NOT CALL
     * THIS METHOD TO GET THE TRUE VALUE OF A PROPERTY.
     * The returned value could contain "variables" that 
     * have not been resolved into their true values.
     * @param name the parm name whose unresolved
     * value that will be returned
     */
    public Object getUnresolvedValueByName(String name)
    {
        Object value = null;

        // Unlike getParmByName, this has no superclass fallback; unknown names return null.
        if (name.equalsIgnoreCase("hShift"))
        {
            value = this.m_hShift.getUnresolvedValue();
        }
        else if (name.equalsIgnoreCase("vShift"))
        {
            value = this.m_vShift.getUnresolvedValue();
        }
        return (String)value;
    } // getUnresolvedValueByName()
    

    public static final ShiftByParmInfo PARM_INFO
        = new ShiftByParmInfo();

    /**
     * returns the static info blob about
     * this Parmhandler
     */
    public IParmInfo getParmInfo()
    {
        return PARM_INFO;
    } // getParmInfo()

    /**
     * returns property info on the 
     * request name.  If the name is not
     * found here, the superclass is asked.
     */
    public PropertyInfo getParmInfoByName(String name)
    {
        PropertyInfo prop = null;

        if (name.equalsIgnoreCase("hShift"))
        {
            // The static info objects are returned as they are, so callers share these single
            // instances.
            prop = this.PROPERTY_INFO_HShift;     
        }
        else if (name.equalsIgnoreCase("vShift"))
        {
            prop = this.PROPERTY_INFO_VShift;     
        }
        if (prop == null)
        {
            prop = super.getParmInfoByName(name);     
        }
        return prop;
    } // getParmInfoByName()    
	
	/**
     * returns true; this parm is always
     * of the standard style.
     */
    public boolean isStandardStyle()
    {
		boolean isStd = true;
		return isStd;
    } // isStandardStyle()
	
    /**
     * returns an object parmobject
     * by name.  This handler has none of
     * its own, so the superclass is asked.
     * @param name name of item to retrieve.
     */
    public ParmHandler getParmObjectByName(String name)
    {
        // Always null at this point, so the lookup always goes to the superclass.
        ParmHandler value = null;
        
        if (value == null)
        {
            value = super.getParmObjectByName(name);
        }
        return value;
    } // getParmObjectByName()
    
    /**
     * applies the passed parmhandler
     * by name via the superclass.
     * @param name name of item to apply.
     */
    public void applyParmObjectByName(String name,
            ParmHandler value)
         throws ParmException
    {
        super.applyParmObjectByName(name, value);
    } // applyParmByName()

	/**
     * this method returns the opening enclosing
     * element name for this parm.
     */
    public String getParmDefaultNode()
    {
        return "ShiftBy";
    } // getParmDefaultNode()

    /**
     * Sets the job variable resolver
     * via the superclass.
     */
    public void setPoJobVarResolver(JobVarResolver varResolver)
    {
        super.setPoJobVarResolver(varResolver);

    } // setPoJobVarResolver()

} // class ShiftByParmHandler
