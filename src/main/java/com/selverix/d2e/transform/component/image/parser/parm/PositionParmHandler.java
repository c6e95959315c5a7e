package com.selverix.d2e.transform.component.image.parser.parm;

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
import com.selverix.d2e.transform.component.tif.generator.parm.HorizontalEnum;
import com.selverix.d2e.transform.component.tif.generator.parm.VerticalEnum;

/**
 * Property handler for the position of images: the horizontal and
 * vertical placement on the output page.
 * @see com.selverix.d2e.parm.PropertyInfo
 * @see com.selverix.d2e.parm.PropertyItemPrimitive
 */

public abstract class PositionParmHandler extends ParmHandler
        implements IHasPreferredDefaults
{   /** The Debug Context for this class' init methods.*/
    private static final DebugContext m_dcInit = Debug.getDC
        ("com.selverix.d2e.transform.component.image.parser.parm.PositionParmHandler.init");
    /** The Debug Context for this class' setParmByName method.*/
    private static final DebugContext m_dcSetParmByName = Debug.getDC
        ("com.selverix.d2e.transform.component.image.parser.parm.PositionParmHandler.setParmByName");
    /** The Debug Context for writing Xml.*/
    private static final DebugContext m_dcWriteXml = Debug.getDC
        ("com.selverix.d2e.transform.component.image.parser.parm.PositionParmHandler.writeXml");
    /** The Debug Context for this class' toString method.*/
    private static final DebugContext m_dcToString = Debug.getDC
        ("com.selverix.d2e.transform.component.image.parser.parm.PositionParmHandler.toString");
    /** The Debug Context for this class' clone method.*/
    private static final DebugContext m_dcClone = Debug.getDC
        ("com.selverix.d2e.transform.component.image.parser.parm.PositionParmHandler.clone");
    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

    /**
     * Public constructor.
     */
    public PositionParmHandler()
    {
        // Runs before the base init; it relies on m_horizontal and m_vertical already being
        // assigned, which holds because field initializers run before this constructor body.
        privateInit (false);

    }

    /**
     * Initialize the parm set to its default.
     */
    public void init()
    {
        final DebugContext dc = m_dcInit;

        dc.entry();

        // Position properties are reset before the base level; both run, so the whole parm set
        // goes back to its plain defaults.
        privateInit (false);

        super.init();

        dc.exit();

    }

    /**
     * Initialize the parm set to its default or preferred value.
     * @param preferredDefaults true if the preferred default values should be used.
     */
    public void init (final boolean preferredDefaults)
    {
        final DebugContext dc = m_dcInit;

        dc.entry();

        privateInit (preferredDefaults);

        // call the super to set its good defaults
        try
        {
            super.init (preferredDefaults);
        }
        catch (Exception e)
        {
            // If super.init(boolean) throws for any reason, fall back to the plain init so the
            // base level still gets its normal defaults instead of staying half-initialized.
            super.init();
        }

        // now overcome the super by applying this handlers
        // defaults 
        if (preferredDefaults)
            privateInit (preferredDefaults);

        dc.exit();

    }

    /**
     * Initialize the parm set to its preferred defaults.
     */
    protected void initPreferredDefaults()
    {
        // Only properties that support preferred defaults are switched to them; the others keep
        // their current values here.
        if (m_horizontal.handlesPreferredDefaults())
            m_horizontal.init (true);
        if (m_vertical.handlesPreferredDefaults())
            m_vertical.init (true);
        try
        {
            // Any exception from the base preferred-default init is swallowed, so this method
            // never fails and the base level may keep its previous values.
            super.init (true);
        }
        catch (Exception e)
        {
        }

    }

    /*
     * initialize the parm's.
     */
    private void privateInit (final boolean preferredDefaults)
    {
        // init(boolean) is used only on properties that handle preferred defaults; the others
        // always take their plain default.
        if (m_horizontal.handlesPreferredDefaults())
            m_horizontal.init (preferredDefaults);
        else
            m_horizontal.init();
        if (m_vertical.handlesPreferredDefaults())
            m_vertical.init (preferredDefaults);
        else
            m_vertical.init();

    }

    /**
     * This is the generic method that allows users of this object 
     * to set the values based on a String.  
     * If for some reason we cant set the item, an
     * Exception is thrown.
     *
     * @param name the name of the thing we want to set the value
     * @param value the value itself - - this should NOT be resolved by JobVars at this point
     */
    public void setParmByName (final String name, final String value)
        throws ParmException
    {
        final DebugContext dc = m_dcSetParmByName;

        dc.entry();

        if (dc.isEnabled (5))
        {
            dc.log (5, "name=" + name + " : value=" + value);
        }

        // need to use the macro for being not case sensitive
        if (name.equalsIgnoreCase ("Horizontal"))
            parseHorizontal (value);
        else if (name.equalsIgnoreCase ("Vertical"))
            parseVertical (value);
        else
            super.setParmByName (name, value);

        dc.exit();
    }

    public void toWriter (final IParmObjectWriter writer,
            final boolean writeClass,
            final String defaultNode)
        throws IOException
    {
        // use the given node name, or the default node if none is given
        String nodeName;
        // A null or empty defaultNode both fall back to "Position".
        if ((defaultNode != null) && (defaultNode.length() != 0))
            nodeName = defaultNode;
        else
            nodeName = getParmDefaultNode();
        // Tips are set before startElement so that the attributes of this element use the
        // many-lines layout.
        writer.setWritingTips (WRITING_TIPS);
        if (writeClass)
        {
            // write the class if we want
            writer.startElement (nodeName, getClass().getName());
        }
        else
        {
            writer.startElement (nodeName);
        }
        // write out the primatives
        writePrimatives (writer);
        // write out the objects
        writeObjects (writer);
        // Must close the same node name that was opened above, so the element stays balanced.
        writer.endElement (nodeName);
    }

    /**
     * Write out all the primatives we have.
     */
    protected void writePrimatives (final IParmObjectWriter writer)
        throws IOException
    {
        final boolean wantsDefaults = writer.wantsDefaults();

        // The value is written when the writer wants defaults, when it still holds an unresolved
        // job-variable expression, or when it differs from center. A resolvable value must be
        // written even if it currently resolves to center, or the expression would be lost.
        if ((wantsDefaults) || (m_horizontal.isResolvable()) ||
                (!isHorizontalDefaultValue()))
        {
            // The unresolved text is written so that job-variable references survive a write and
            // reread.
            writer.writePrimativeAsAttribute ("horizontal",
                    m_horizontal.getUnresolvedValue());
        }
        if ((wantsDefaults) || (m_vertical.isResolvable()) ||
                (!isVerticalDefaultValue()))
        {
            writer.writePrimativeAsAttribute ("vertical",
                    m_vertical.getUnresolvedValue());
        }
        super.writePrimatives (writer);

    }

    /**
     * Write out all the objects we have.
     */
    protected void writeObjects (final IParmObjectWriter writer)
        throws IOException
    {
        // cnt and wantsDefaultObjects do not affect the output here; this level has no child
        // objects, so all writing is left to the base.
        int cnt = 0;
        final boolean wantsDefaultObjects = writer.wantsDefaultObjects();

        super.writeObjects (writer);

    }

    /**
     * This is the generic query method that allows users of this object to 
     * determine quickly if this object is still the same as when if was created.
     */
    public boolean isDefault()
    {
        // Both position values must be center before the base state is checked; either one
        // differing makes the whole handler non-default.
        if (false == isHorizontalDefaultValue())
            return false;
        if (false == isVerticalDefaultValue())
            return false;

        // our properties are default, now check the super's
        return super.isDefault();

    }

    public boolean equals (Object o)
    {
        if (null == o)
        {
            return false;
        }
        // only handlers of this type can be equal
        if (false == (o instanceof PositionParmHandler))
        {
            return false;
        }

        PositionParmHandler otherobj = (PositionParmHandler) o;
        if (false == m_horizontal.equals (otherobj.m_horizontal))
            return false;
        if (false == m_vertical.equals (otherobj.m_vertical))
            return false;

        //all is good considering this level of the tree, check the
        //rest of the objects in the heirarchy
        return super.equals (o);

    }

    public String toReportString (final int indent)
    {

        return toReportString (indent, new StringBuffer()).toString();
    }

    public StringBuffer toReportString (final int indent, StringBuffer sb)
    {
        final DebugContext dc = m_dcToString;
        dc.entry();

        // Horizontal is always reported before vertical, separated by one line separator, then the
        // base properties follow.
        m_horizontal.fillReportBuffer (sb, indent);
        sb.append (ParmHandler.LINE_SEPARATOR);
        m_vertical.fillReportBuffer (sb, indent);

        // ask the super class to reveal itself now
        super.toReportString (indent, sb);

        dc.exit();
        return sb;

    }

    public Object clone() throws CloneNotSupportedException
    {
        final DebugContext dc = m_dcClone;

        dc.entry();

        // use super clone to get us created
        PositionParmHandler dest = (PositionParmHandler) super.clone();

        // manually deal with the primative POProperty objects - that means
        // clone them!
        dest.m_horizontal = (PropertyItemEnum_Horizontal) m_horizontal.clone (dest);

        dest.m_vertical = (PropertyItemEnum_Vertical) m_vertical.clone (dest);

        dc.exit();
        return dest;
    }

    /**
     * The default "center" appears here and is also hard-coded as HorizontalEnum.CENTER in the
     * item class; both must be changed together.
     */
    static final PropertyInfo PROPERTY_INFO_Horizontal = 
        PropertyInfo.newEnum (
            "Horizontal", 
            0, 
            new String [] {"center", "left", "right"}, 
            "com.selverix.d2e.transform.component.image.parser.parm.HorizontalEnum", 
            "center", 
            "Specifies the horizontal position of the image on the output page.  "+
            "You can select from center, left or right.", 
            "center");
    protected PropertyItemEnum_Horizontal m_horizontal = new PropertyItemEnum_Horizontal (this, PROPERTY_INFO_Horizontal);

    public HorizontalEnum getHorizontal()
    {
        return m_horizontal.getValue();
    }

    public void setHorizontal (HorizontalEnum value) throws ParmException
    {
        m_horizontal.setValue (value);
    }

    protected void parseHorizontal (String value) throws ParmException
    {
        m_horizontal.parse (value);
    }

    public boolean isHorizontalDefaultValue()
    {
        return m_horizontal.isDefault();

    }

    private class PropertyItemEnum_Horizontal extends PropertyItemPrimitive
    {
        private HorizontalEnum m_value;

        /**
         * Constructor that creates a property value.
         */
        PropertyItemEnum_Horizontal (final ParmHandler parm,
            final PropertyInfo info)
        {
            super (parm, info);
            // Starts at center so getValue has a value even before any init or parse.
            m_value = HorizontalEnum.CENTER;
        }
        /**
         * See base class for description.
         */
        public void init()
        {
            // Clearing m_resolvable drops any pending job-variable expression, so the plain value
            // takes effect.
            super.m_resolvable = null;
            m_value = HorizontalEnum.CENTER;
        }
        /**
         * See base class for description.
         */
        public void init (final boolean preferredDefaults)
        {
            super.m_resolvable = null;
            // Both branches set center, so preferred and plain defaults are the same for this
            // property.
            if (preferredDefaults)
            {
                m_value = HorizontalEnum.CENTER;
            }
            else
            {
                m_value = HorizontalEnum.CENTER;
            }
        }
        /**
         * See base class for description.
         */
        public boolean isDefault()
        {
            // isDefault goes through getValue, which resolves and parses a pending expression
            // first; an expression that resolves to center therefore counts as default.
            HorizontalEnum value = getValue();
            return value == HorizontalEnum.CENTER;
        }
        /**
         * See base class for description.
         */
        protected void parseResolvedString (final String str)
            throws ParmException
        {
            m_value = HorizontalEnum.parseString (str);
        }
        public HorizontalEnum getValue()
        {
            // A pending expression is resolved and parsed into m_value before it is returned, so
            // callers always get the resolved enum.
            resolveAndParse();
            return m_value;
        }
        public String getValueAsString()
        {
            String value;
            // While an expression is pending, its raw text is returned rather than the last parsed
            // value.
            if (super.m_resolvable != null)
            {
                value = super.m_resolvable.toString();
            }
            else
            {
                value = m_value.toString();
            }
            return value;
        }
        public void setValue (final HorizontalEnum value)
        {
            // Setting a concrete value discards any pending expression, so later reads return
            // exactly this value.
            super.m_resolvable = null;
            m_value = value;
        }

        public boolean equals (Object o)
        {
            boolean equals = false;
            if (o instanceof PropertyItemEnum_Horizontal)
            {
                PropertyItemEnum_Horizontal other = (PropertyItemEnum_Horizontal) o;
                // Both sides are resolved first; since the values are enum constants, identity
                // comparison is used.
                equals = (other.getValue() == getValue() ||
                        m_value.equals (other.m_value.toString()));
            }
            return equals;

        }
    }

    /**
     * The default "center" appears here and is also hard-coded as VerticalEnum.CENTER in the item
     * class; both must be changed together.
     */
    static final PropertyInfo PROPERTY_INFO_Vertical = 
        PropertyInfo.newEnum (
            "Vertical", 
            0, 
            new String [] {"center", "top", "bottom"}, 
            "com.selverix.d2e.transform.component.image.parser.parm.VerticalEnum", 
            "center", 
            "Specifies the vertical position of the image on the output page.  "+
            "You can select from center, top, or bottom.", 
            "center");
    protected PropertyItemEnum_Vertical m_vertical = new PropertyItemEnum_Vertical (this, PROPERTY_INFO_Vertical);

    public VerticalEnum getVertical()
    {
        return m_vertical.getValue();
    }

    public void setVertical (VerticalEnum value) throws ParmException
    {
        m_vertical.setValue (value);
    }

    protected void parseVertical (String value) throws ParmException
    {
        m_vertical.parse (value);
    }

    public boolean isVerticalDefaultValue()
    {
        return m_vertical.isDefault();

    }

    private class PropertyItemEnum_Vertical extends PropertyItemPrimitive
    {
        private VerticalEnum m_value;

        /**
         * Constructor that creates a property value.
         */
        PropertyItemEnum_Vertical (final ParmHandler parm,
            final PropertyInfo info)
        {
            super (parm, info);
            // Starts at center so getValue has a value even before any init or parse.
            m_value = VerticalEnum.CENTER;
        }
        /**
         * See base class for description.
         */
        public void init()
        {
            super.m_resolvable = null;
            m_value = VerticalEnum.CENTER;
        }
        /**
         * See base class for description.
         */
        public void init (final boolean preferredDefaults)
        {
            super.m_resolvable = null;
            // Both branches set center, so preferred and plain defaults are the same for this
            // property.
            if (preferredDefaults)
            {
                m_value = VerticalEnum.CENTER;
            }
            else
            {
                m_value = VerticalEnum.CENTER;
            }
        }
        /**
         * See base class for description.
         */
        public boolean isDefault()
        {
            // Resolves a pending expression before comparing, so an expression that yields center
            // counts as default.
            VerticalEnum value = getValue();
            return value == VerticalEnum.CENTER;
        }
        /**
         * See base class for description.
         */
        protected void parseResolvedString (final String str)
            throws ParmException
        {
            m_value = VerticalEnum.parseString (str);
        }
        public VerticalEnum getValue()
        {
            // A pending expression is resolved and parsed into m_value before it is returned.
            resolveAndParse();
            return m_value;
        }
        public String getValueAsString()
        {
            String value;
            if (super.m_resolvable != null)
            {
                // While an expression is pending, its raw text is returned rather than the last
                // parsed value.
                value = super.m_resolvable.toString();
            }
            else
            {
                value = m_value.toString();
            }
            return value;
        }
        public void setValue (final VerticalEnum value)
        {
            // Setting a concrete value discards any pending expression.
            super.m_resolvable = null;
            m_value = value;
        }

        public boolean equals (Object o)
        {
            boolean equals = false;
            if (o instanceof PropertyItemEnum_Vertical)
            {
                PropertyItemEnum_Vertical other = (PropertyItemEnum_Vertical) o;
                // Both sides are resolved first; since the values are enum constants, identity
                // comparison is used.
                equals = (other.getValue() == getValue() ||
                        m_value.equals (other.m_value.toString()));
            }
            return equals;

        }
    }

    /**
     * Returns the value of an item based on its name as a string.
     * Names not handled here are passed to the super.
     */
    public Object getParmByName (final String propertyName)
    {
        Object value = null;
        // check for a primitive type of object that we can use
        if (propertyName.equalsIgnoreCase ("horizontal"))
        {   value = m_horizontal.getValueAsString();
        }
        else if (propertyName.equalsIgnoreCase ("vertical"))
        {   value = m_vertical.getValueAsString();
        }

        // we aren't so handle this at the super level
        if (value == null)
        {
            value = super.getParmByName (propertyName);
        }

        return value;

    }

    /**
     * Returns the unresolved value of an item based on its name. 
     * The returned value is "unresolved", meaning that
     * all embedded variable names have NOT yet been replaced with their value.
     */
    public Object getUnresolvedValueByName (final String propertyName)
    {
        // Unlike getParmByName, unknown names are not passed to the base here; they yield null.
        String value = null;
        if (propertyName.equalsIgnoreCase ("horizontal"))
        {
            value = m_horizontal.getUnresolvedValue();
        }
        else if (propertyName.equalsIgnoreCase ("vertical"))
        {
            value = m_vertical.getUnresolvedValue();
        }

        return value;
    }

    /** Definition of this type of base object.*/
    public static final PositionParmInfo PARM_INFO = new PositionParmInfo();

    /**
     * Get the parm info for this handler.
     * @return the object containing the names and attributes
     * of each supported property.
     */
    public IParmInfo getParmInfo()
    {
        return PARM_INFO;

    }

    /*
     * Get the PropertyInfo object for the named object.
     */
    public PropertyInfo getParmInfoByName (final String name)
    {
        PropertyInfo info = null;
        // Matching ignores case, so "HORIZONTAL" and "horizontal" both give the same info; other
        // names go to the base.
        if (name.equalsIgnoreCase ("horizontal"))
        {
            info = PROPERTY_INFO_Horizontal;
        }
        else if (name.equalsIgnoreCase ("vertical"))
        {
            info = PROPERTY_INFO_Vertical;
        }
        if (info == null)
        {   info = super.getParmInfoByName (name);
        }

        return info;
    }
    /**
     * @return true, this object is "standard style". 
     */
    public boolean isStandardStyle()
    {
        return true;
    }

    public ParmHandler getParmObjectByName (final String objectName)
    {
        ParmHandler handler = null;

        // let our super tear through this as we don't handle this method
        if (handler == null)
        {
            handler = super.getParmObjectByName (objectName);
        }

        return handler;

    }

    /**
     * Allows the user to override any sub element that links to this object.
     * @param objectName the name of the object we are overwriting
     * @param objectRef the new object instance that we are going to link to
     */
    public void applyParmObjectByName (final String objectName,
            final ParmHandler objectRef)
        throws ParmException
    {
        // we don't handle this method so let the super tend to it
        super.applyParmObjectByName (objectName, objectRef);

    }

    /*
     * Get the default node to write to as Xml.
     */
    public String getParmDefaultNode()
    {
        // Node name used by toWriter when the caller gives none.
        return "Position";
    }

    public void setPoJobVarResolver (final JobVarResolver rent)
    {

        super.setPoJobVarResolver (rent);

    }
}
