/*
 * Holds a named AFP font family as a parameter object: one string Name property plus an ordered
 * list of AfpFontParm children. A generic loader fills it through name-based calls. Text values go
 * through setParmByName. Each font is created by getParmObjectByName and appended by
 * applyParmObjectByName. toWriter writes the name as an attribute and each font as a nested
 * "afpFont" element, with the superclass's fields following in each part. Reinitializing resets
 * the name and empties the font list. Any job variable resolver set on the family is passed to
 * every font, both existing ones and ones added later.
 */
package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

/**
 * Abstract base whose name item and font vector are protected, so subclasses can read and replace
 * them directly.
 */
public abstract class AfpFamilyDefParmHandler 
    extends ParmHandler
    implements IHasPreferredDefaults
{
    /**
     *  Debug context variables
     */
    private static final DebugContext m_dcInit
        = Debug.getDC ("com.selverix.d2e.transform.common.mfct.parm.AfpFamilyDefParmHandler.init");
    /**
     * Each method logs through its own debug context, looked up once when the class loads; both
     * init overloads share m_dcInit.
     */
    private static final DebugContext m_dcSetParmByName
        = Debug.getDC ("com.selverix.d2e.transform.common.mfct.parm.AfpFamilyDefParmHandler.setParmByName");
    private static final DebugContext m_dcWriteXml
        = Debug.getDC ("com.selverix.d2e.transform.common.mfct.parm.AfpFamilyDefParmHandler.writeXml");
    private static final DebugContext m_dcToString
        = Debug.getDC ("com.selverix.d2e.transform.common.mfct.parm.AfpFamilyDefParmHandler.toString");
    private static final DebugContext m_dcClone
        = Debug.getDC ("com.selverix.d2e.transform.common.mfct.parm.AfpFamilyDefParmHandler.clone");
    private static final DebugContext m_dcGetAfpFontsCount
        = Debug.getDC ("com.selverix.d2e.transform.common.mfct.parm.AfpFamilyDefParmHandler.getAfpFontsCount");
    private static final DebugContext m_dcGetAfpFonts
        = Debug.getDC ("com.selverix.d2e.transform.common.mfct.parm.AfpFamilyDefParmHandler.getAfpFonts");
    private static final DebugContext m_dcAddAfpFonts
        = Debug.getDC ("com.selverix.d2e.transform.common.mfct.parm.AfpFamilyDefParmHandler.addAfpFonts");
    private static final DebugContext m_dcRemoveAfpFonts
        = Debug.getDC ("com.selverix.d2e.transform.common.mfct.parm.AfpFamilyDefParmHandler.removeAfpFonts");
    private static final DebugContext m_dcRemoveAllAfpFonts
        = Debug.getDC ("com.selverix.d2e.transform.common.mfct.parm.AfpFamilyDefParmHandler.removeAllAfpFonts");

    /**
     *      constants
     */
    public static final String XML_ELEMENT = "afpfamilydef";

    /**
     * Re-applied at the start of toWriter and again after each nested font is written, so this
     * element's tips are back in force once a child has finished writing.
     */
    private static final WritingTips WRITING_TIPS =
        WritingTips.ATTS_ON_ONE_LINE;

     /**
     *  Initialization methods
     */
    public AfpFamilyDefParmHandler()
    {
        //  Initialize this object.
        privateInit(false);
    }

    /**
    *   Initialize this object by explicitly setting all attributes to
    *  their default values.
     **/
    public void init()
    {
        DebugContext dc = m_dcInit;
        dc.entry();

        // The local fields are reset before the superclass resets its own.
        privateInit(false);
        super.init();

        dc.exit();
    }

    /**
     *  Initialize this object by resetting all attributes to their
     * default values.
     * 
     * @param inPreferredDefaultsMode If true, then re-initialize
     *   all member variables whose default values are specified
     *   using the preferred manufacturer or preferred output device.
     **/
    public void init (boolean inPreferredDefaultsMode)
    {
        DebugContext dc = m_dcInit;
        dc.entry();
        
        privateInit (inPreferredDefaultsMode);

        // If the superclass cannot reset in the requested mode, the plain reset is used instead,
        // so the superclass is always reset one way or the other.
        try
        {
            super.init (inPreferredDefaultsMode);
        }
        catch (Exception e)
        {
            super.init();
        }

        // The local reset is repeated after the superclass has run, so in preferred-defaults mode
        // the name's preferred default is the last value applied and the font list is empty again.
        if (inPreferredDefaultsMode)
        {
            privateInit (inPreferredDefaultsMode);
        }

        dc.exit();
    }

    /**
     *  Initializes that portion of this ParmObject that may change
     * depending on the preferred manufacturer.
     **/
    protected void initPreferredDefaults()
    {
        // Unlike init, this keeps the font list: each font that handles preferred defaults resets
        // itself in place, and a name that does not handle them keeps its current value.
        if (m_name.handlesPreferredDefaults())
        {
            m_name.init (true);
        }
        if (getAfpFontsCount() != 0)
        {
            for (int i=0; i < getAfpFontsCount(); i++)
            {
                if (getAfpFonts (i).handlesPreferredDefaults())
                {
                    getAfpFonts (i).init (true);
                }
            }
        }

        // Any exception from the superclass reset is caught and dropped here, where init(boolean)
        // instead falls back to super.init().
        try
        {
            super.init (true);
        }
        catch (Exception e)
        {
        }
    }

    /**
     * m_name is set by its field initializer before any constructor body runs, so the constructor
     * can call this safely. A name item without preferred-default support gets a plain reset
     * whatever the mode. The font list is always emptied.
     */
    private void privateInit (boolean inPreferredDefaultsMode)
    {
        if (m_name.handlesPreferredDefaults())
        {
            m_name.init (inPreferredDefaultsMode);
        }
        else
        {
            m_name.init();
        }
        m_afpFontsVector.clear();
    }

    /**
     * Set the value of the attribute describe by the passed name.
     * Enumerated values may be passed as text and are parsed accordingly.
     **/
    public void setParmByName(String name, String value)
        throws ParmException
    {
        DebugContext dc = m_dcSetParmByName;
        dc.entry();
        if (dc.isEnabled(5))
        {
            dc.log(5,
                "name=" + name + " : value=" + value);
        }

        //  Lookup the attribute by name and set its value.
        if (name.equalsIgnoreCase("Name"))
        {
            // The match is case-insensitive, so "NAME" or "name" also end up here; the text is
            // handed to the item's parse.
            parseName(value); 
        }
        else
        {
            // Every other name goes to the superclass; this method never touches the font list.
            super.setParmByName(name, value);
        }
        dc.exit();
    }

    public void toWriter(IParmObjectWriter writer, boolean wantClass, String nodeName)
                     throws java.io.IOException
    {
        String node;

        // A null or empty node name falls back to getParmDefaultNode, so the element is written as
        // "AfpFamilyDef".
        if (nodeName == null || nodeName.length() == 0)
        {
           node = getParmDefaultNode();
        }
        else
        {
            node = nodeName;
        }

        writer.setWritingTips(WRITING_TIPS);

        // When the class is wanted, the runtime class name is passed, so a subclass instance
        // records its own class rather than this one.
        if (wantClass)
        {
    	    writer.startElement(node, getClass().getName());
        }
        else
        {
            writer.startElement(node);
        }
                    
        // Attributes are written before nested objects. Each of the two calls writes this class's
        // part first and the superclass's part after it.
        writePrimatives(writer);
        writeObjects(writer);

        writer.endElement(node);

    }

    /**
     * Serialize to attributes all the primitive type fields of this ParmHandler
     * to the passed IParmObjectWriter.
     */
    protected void writePrimatives(IParmObjectWriter writer) throws IOException
    {
        // The name is skipped only when the writer does not want defaults, the name is not
        // resolvable and it still holds its default. For example, a fresh object written to a
        // writer that does not want defaults gets no name attribute. Writing the unresolved value
        // keeps a job-variable reference rather than the value it resolves to.
        if (writer.wantsDefaults()
            || m_name.isResolvable()
            || isNameDefaultValue() == false)
        {
            // If resolving, use the unresolved value.
            writer.writePrimativeAsAttribute("name", m_name.getUnresolvedValue());
        }

        super.writePrimatives(writer);

    }

    /**
     * Serialize all the ParmObject type fields of this ParmHandler to the 
     * passed IParmObjectWriter.
     */
    protected void writeObjects(IParmObjectWriter writer) throws IOException
    {

        // Export afpFonts Vector
        writer.wantsDefaultObjects();
        Iterator iter = m_afpFontsVector.iterator();
        // Checked once for the whole list and passed to every writeObject call.
        boolean hasSubTypes = resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.AfpFontParm")
            != null;

        // The array is opened with the current count even when it is zero, so an empty family
        // still writes an empty array; each element is tagged "afpFont".
        writer.beginArray(getAfpFontsCount());
        while (iter.hasNext())
        {
            writeObject(writer,
                (AfpFontParm) iter.next(),
                hasSubTypes,
                "afpFont");
            writer.setWritingTips(WRITING_TIPS);
        }
        writer.endArray();

        // The superclass's nested objects follow this family's fonts.
        super.writeObjects(writer);
    }

    /**
     * Return true if all attributes are set to their default values.
     **/
    public boolean isDefault()
    {

        // A family counts as default only with a default name and no fonts at all. Adding even one
        // font whose own fields are all default makes this return false.
        if (!isNameDefaultValue())
        {
            return false;
        }

        // Check afpFonts to see if it is default
        if (getAfpFontsCount() > 0)
        {
            return false;
        }

        return super.isDefault();
    }

    public boolean equals (Object obj)
    {
        if (obj == null)
        {
            return false;
        }
        if (!(obj instanceof AfpFamilyDefParmHandler))
        {
            return false;
        }

        AfpFamilyDefParmHandler thatObject = (AfpFamilyDefParmHandler) obj;

        if (!m_name.equals(thatObject.m_name))
        {
            return false;
        }   
        // Vector.equals compares element by element in order, so two families holding equal fonts
        // in a different order are not equal.
        if (!m_afpFontsVector.equals(thatObject.m_afpFontsVector))
        {
            return false;
        }   

        // The superclass fields are compared only after the name and fonts match.
        return super.equals (obj);
    }


    /**
     * Return a string with one line per object member variable.
     **/
    public String toReportString(int indentationLevel)
    {
        // Wraps the buffer overload with a new buffer and returns its text.
        return toReportString (indentationLevel, new StringBuffer()).toString();
    }

    /**
     * Fill a StringBuffer with one member variable per line along with
     * the passed indentation level.
     **/
    public StringBuffer toReportString(int indentationLevel, StringBuffer buffer)
    {
        DebugContext dc = m_dcToString;
        dc.entry();

        //  Add member variablename...value lines to the buffer.
        int currentLevel = indentationLevel;
        int index;
        // The name line comes first, followed by a line separator, then the fonts section.
        m_name.fillReportBuffer (buffer,
                                 currentLevel);
        buffer.append (LINE_SEPARATOR);
        if (getAfpFontsCount() == 0)
        {
            fillWithIndentation (buffer,
                                 currentLevel);
            buffer.append ("AfpFonts...0 items.");
        }
        else
        {
            // A separator goes before each font header except the first. Each font's own report is
            // indented four more than the header: with level 2 and two fonts, the headers
            // "AfpFonts[0]..." and "AfpFonts[1]..." sit at level 2 and their contents at level 6.
            for (index=0; index < getAfpFontsCount(); index++)
            {
                if (index != 0)
                {
                    buffer.append (LINE_SEPARATOR);
                }
                fillWithIndentation (buffer,
                                     currentLevel);
                buffer.append ("AfpFonts[");
                buffer.append (index);
                buffer.append ("]...");
                buffer.append (LINE_SEPARATOR);
                getAfpFonts (index).toReportString (currentLevel+4, buffer);
            }
        }

        // The superclass appends its lines to the same buffer after the fonts section.
        super.toReportString(indentationLevel, buffer);

        dc.exit();

        return buffer;
    }

    /**
     * Clone the object and return an identical object.
     **/
    public Object clone() 
        throws CloneNotSupportedException
    {
        DebugContext dc = m_dcClone;
        dc.entry();

        // super.clone copies field references only. The name item is cloned with the new instance
        // as its owner, and the fonts get a fresh Vector with a clone of each element. This way,
        // editing the copy's name or font list does not affect the original.
        AfpFamilyDefParmHandler inst = (AfpFamilyDefParmHandler) super.clone();
        inst.m_name = (PropertyItemString) m_name.clone (inst);
        int index;
        {
            inst.m_afpFontsVector = new Vector();

            for (index=0; index < m_afpFontsVector.size(); index++)
            {
                inst.m_afpFontsVector.addElement (((AfpFontParm)m_afpFontsVector.elementAt (index)).clone());

            }
        }

        dc.exit();

        return inst;
    }

    //<name>
    // The unique name of the afp family
    //</name>
    static final PropertyInfoString PROPERTY_INFO_Name
        = new PropertyInfoString
        ("Name", 
         0,
         "", 
         "The unique name of the afp family", 
         StringTypeEnum.ANY, "");

    /**
     * Tied to this handler and PROPERTY_INFO_Name; clone replaces it with a copy owned by the new
     * instance.
     */
    protected PropertyItemString m_name =
        new PropertyItemString
        (this, PROPERTY_INFO_Name);


    /**
     * 
     * This property gets the value of the Name attribute.
     * 
     * <p>
     * 
     * The unique name of the afp family
     * 
     * <p>
     * 
     */
    public String getName()
    {
        // Returns the item's current value, which can differ from the getUnresolvedValue text that
        // writePrimatives writes.
        return m_name.getValue();
    }


    /**
     * 
     * This property sets the value of the Name attribute.
     * 
     * <p>
     * 
     * The unique name of the afp family
     * 
     * <p>
     * 
     */
    public void setName(String value)
        throws ParmException
    {
        m_name.setValue(value);
    }

    /**
     * 
     * This property parses the value of the Name attribute.
     * 
     * <p>
     * 
     * The unique name of the afp family
     * 
     * <p>
     * 
     */
    protected void parseName (String name)
        throws ParmException
    {
        m_name.parse (name);
    }


    /**
     * 
     * This property indicates whether the Name attribute still has
     * its default value.
     * 
     * <p>
     * 
     * The unique name of the afp family
     * 
     * <p>
     * 
     */
    public boolean isNameDefaultValue()
    {
        return m_name.isDefaultValue();
    }


    /**
     * Uses index 1, after Name at 0, matching the order in AfpFamilyDefParmInfo's property array;
     * the element type is AfpFontParm, together with any subtypes it resolves to.
     */
    static final PropertyInfo PROPERTY_INFO_AfpFonts
        = PropertyInfo.newObject
            ("AfpFonts",
            1, 
            "com.selverix.d2e.transform.common.mfct.parm.AfpFontParm",
            resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.AfpFontParm"),
            "The afp fonts that are part of this family" );

    /**
     * Raw Vector whose elements are cast to AfpFontParm when read. Insertion order is kept, and
     * equals, writing and the report all follow it.
     */
    protected Vector m_afpFontsVector = new java.util.Vector();

    public int getAfpFontsCount()
    {
        DebugContext dc = m_dcGetAfpFontsCount;
        dc.entry();

        int result = m_afpFontsVector.size();

        dc.exit (result);
        return result;
    }

    public AfpFontParm getAfpFonts (int index)
    {
        DebugContext dc = m_dcGetAfpFonts;
        dc.entry();

        // elementAt throws ArrayIndexOutOfBoundsException for an index outside 0 to
        // getAfpFontsCount()-1.
        AfpFontParm result
            = (AfpFontParm) m_afpFontsVector.elementAt(index);

        dc.exit (result);
        return result;
    }

    public void addAfpFonts ( com.selverix.d2e.transform.common.mfct.parm.AfpFontParm object) 
        throws ParmException
    {
        DebugContext dc = m_dcAddAfpFonts;
        dc.entry();
        
        //  Make sure the passed in object uses the same resolver
        //  as our parm handler.
        object.setPoJobVarResolver (getPoJobVarResolver());
        // No duplicate check is made, so the same font object can appear more than once. A null
        // object fails on the resolver call before this line, which leaves the list unchanged.
        m_afpFontsVector.addElement (object);
        dc.exit();
    }

  
    public void removeAfpFonts (int index)
    {
        DebugContext dc = m_dcRemoveAfpFonts;
        dc.entry();

        // Later fonts shift down by one, so index 2 becomes index 1 after removing index 1.
        m_afpFontsVector.removeElementAt (index);

        dc.exit();
    }

    public void removeAllAfpFonts()
    {
        DebugContext dc = m_dcRemoveAllAfpFonts;
        dc.entry();

        m_afpFontsVector.removeAllElements();

        dc.exit();
    }

    public Object getParmByName (String name)
    {
        Object result = null;

        if (name.equalsIgnoreCase ("name"))
        {
            // "name" in any case gives the name as a string, and "afpFonts" gives the field's
            // Vector itself, so changes a caller makes to it change this handler.
            result = m_name.getValueAsString();
        }
        else if (name.equalsIgnoreCase ("afpFonts"))
        {
            result = m_afpFontsVector;
        }
        
        // A null result for any reason, including a name whose string value is null, falls through
        // to the superclass.
        if (result == null)
        {
            result = super.getParmByName (name);
        }

        return result;
    }


    /**
     * Unlike getParmByName, this has no superclass fallback, so any other name gives null.
     */
    public Object getUnresolvedValueByName (String name)
    {
        Object result = null;

        if (name.equalsIgnoreCase ("name"))
        {
            result = m_name.getUnresolvedValue();
        }
        else if (name.equalsIgnoreCase ("afpFonts"))
        {
            result = m_afpFontsVector;
        }

        return result;
    }
    /**
     * One shared instance, returned by every getParmInfo call.
     */
    public static final AfpFamilyDefParmInfo PARM_INFO =
        new AfpFamilyDefParmInfo();
    
    public IParmInfo getParmInfo()
    {
        return PARM_INFO;
    }


    /**
     * "name", and both "afpFont" and "afpFonts" in any letter case, are answered here; the two
     * font names share one property description.
     */
    public PropertyInfo getParmInfoByName (String name)
    {
        PropertyInfo result = null;

        if (name.equalsIgnoreCase ("name"))
        {
            result = PROPERTY_INFO_Name;
        }
        else if (name.equalsIgnoreCase ("afpFont"))
        {
            result = PROPERTY_INFO_AfpFonts;
        }
        else if (name.equalsIgnoreCase ("afpFonts"))
        {
            result = PROPERTY_INFO_AfpFonts;
        }
        else if (name.equalsIgnoreCase ("afpfont"))
        {
            result = PROPERTY_INFO_AfpFonts;
        }
        
        if (result == null)
        {
            result = super.getParmInfoByName (name);
        }

        return result;
    }

    public boolean isStandardStyle()
    {
        return false;
    }

    /**
     * Either font name produces a new, empty AfpFontParm that already carries this family's
     * resolver. It is not put in the list here; it joins the list only when passed to
     * applyParmObjectByName.
     */
    public ParmHandler
    getParmObjectByName (String name)
    {
        ParmHandler result = null;

        if (name.equalsIgnoreCase ("afpFonts"))
        {
            result = new com.selverix.d2e.transform.common.mfct.parm.AfpFontParm();
            result.setPoJobVarResolver (getPoJobVarResolver());
        }
        else if (name.equalsIgnoreCase ("afpFont"))
        {
            result = new com.selverix.d2e.transform.common.mfct.parm.AfpFontParm();
            result.setPoJobVarResolver (getPoJobVarResolver());
        }
 
        if (result == null)
        {
            result = super.getParmObjectByName (name);
        }

        return result;
    }

    public void applyParmObjectByName(String name, ParmHandler object)
        throws ParmException
    {
        // Both font names append through addAfpFonts. An object that is not an AfpFontParm fails
        // the cast with ClassCastException before anything is added.
        if (name.equalsIgnoreCase ("afpFonts"))
        {
            addAfpFonts ((com.selverix.d2e.transform.common.mfct.parm.AfpFontParm) object);
        }
        else if (name.equalsIgnoreCase ("afpFont"))
        {
            addAfpFonts ((com.selverix.d2e.transform.common.mfct.parm.AfpFontParm) object);
        }
        else
        {
            super.applyParmObjectByName (name, object);
        }

    }

    /**
     * Element name that toWriter uses when given a null or empty node name.
     */
    public String getParmDefaultNode()
    {
        return "AfpFamilyDef";
    }

    /**
     * Called to set the JobInfo Object for all properties.
     */
     public void setPoJobVarResolver (JobVarResolver resolver)
    {
        // Pushes the resolver to every font already in the list; fonts added later get it from
        // addAfpFonts, so all fonts end up sharing the family's resolver.
        super.setPoJobVarResolver (resolver);

        // Set the job info for each property
        int i;

        for (i=0; i < m_afpFontsVector.size(); i++)
        {
            getAfpFonts (i).setPoJobVarResolver (resolver);
        }

    }
}
