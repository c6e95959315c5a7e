/*
 * Keeps an ordered list of ConditionParm children in a Vector and connects it to the ParmHandler
 * framework. Conditions come in through addConditions, or during reading through
 * getParmObjectByName, which creates an empty ConditionParm, and applyParmObjectByName, which
 * appends the sub-parm it receives. The job variable resolver is shared: each added condition gets
 * the handler's current resolver, and setPoJobVarResolver pushes a new one to every condition.
 * Writing emits the conditions as an array of child elements. The handler can also record an
 * external location, and a non-empty one marks it external.
 */
package com.selverix.d2e.xdc.component.skippage.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

/**
 * Parm handler for 'SkipPage' parms.
 */
public abstract class SkipPageParmHandler extends ParmHandler
    implements IHasPreferredDefaults
{

    /**
     * Debug contexts are looked up once. getConditionsCount and getConditions log entry and exit
     * on every call, including the calls made inside the loops below.
     */
    private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.xdc.component.skippage.parm.SkipPageParmHandler.init");
    private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.xdc.component.skippage.parm.SkipPageParmHandler.setParmByName");
    private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.xdc.component.skippage.parm.SkipPageParmHandler.writeXml");
    private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.xdc.component.skippage.parm.SkipPageParmHandler.toString");
    private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.xdc.component.skippage.parm.SkipPageParmHandler.clone");
    private static final DebugContext m_dcGetConditionsCount = Debug.getDC("com.selverix.d2e.xdc.component.skippage.parm.SkipPageParmHandler.getConditionsCount");
    private static final DebugContext m_dcGetConditions = Debug.getDC("com.selverix.d2e.xdc.component.skippage.parm.SkipPageParmHandler.getConditions");
    private static final DebugContext m_dcAddConditions = Debug.getDC("com.selverix.d2e.xdc.component.skippage.parm.SkipPageParmHandler.addConditions");
    private static final DebugContext m_dcRemoveConditions = Debug.getDC("com.selverix.d2e.xdc.component.skippage.parm.SkipPageParmHandler.removeConditions");
    private static final DebugContext m_dcRemoveAllConditions = Debug.getDC("com.selverix.d2e.xdc.component.skippage.parm.SkipPageParmHandler.removeAllConditions");

    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

    /**
     * The field initializer creates the Vector before this body runs, so privateInit can clear it.
     */
    public SkipPageParmHandler()
    {
        privateInit(false);
    }

    public void init()
    {
        DebugContext dc = m_dcInit;
        dc.entry();
        privateInit(false);
        super.init();
        dc.exit();
    }

    /**
     * Follows the same order as the field-value handler: clear, superclass init with plain init as
     * a fallback on any Exception, then clear again when preferredDefault is true, so the list
     * always ends empty here.
     */
    public void init(boolean preferredDefault)
    {
        DebugContext dc = m_dcInit;
        dc.entry();
        privateInit(preferredDefault);
        try
        {
            super.init(preferredDefault);
        }
        catch(Exception e)
        {
            super.init();
        }

        if(preferredDefault)
            privateInit(preferredDefault);
        dc.exit();
    }

    /**
     * Unlike init, this keeps the existing conditions. It gives preferred defaults to each
     * condition that handles them and ignores any failure from the superclass.
     */
    protected void initPreferredDefaults()
    {
        if(getConditionsCount() != 0)
        {
            for(int i = 0; i < getConditionsCount(); i++)
            {
                if(getConditions(i).handlesPreferredDefaults())
                    getConditions(i).init(true);
            }
        }
        try
        {
            super.init(true);
        }
        catch(Exception e)
        {
        }
    }

    /**
     * Ignores the flag and drops every condition.
     */
    private void privateInit(boolean preferredDefault)
    {
        m_conditionsVector.clear();
    }

    public void setParmByName(String name, String value)
        throws ParmException
    {
        DebugContext dc = m_dcSetParmByName;
        dc.entry();

        if(dc.isEnabled(5))
            dc.log(5, "name=" + name + " : value=" + value);

        // There are no string properties of its own, so every name goes to the superclass after
        // the optional log.
        super.setParmByName(name, value);
        dc.exit();
    }

    /**
     * A null or empty nodeName falls back to "SkipPage". The class name is added to the start tag
     * only when writeClass is set.
     */
    public void toWriter(IParmObjectWriter writer, boolean writeClass, String nodeName)
        throws IOException
    {
        String elementName = nodeName;
        if(elementName == null || elementName.length() == 0)
            elementName = getParmDefaultNode();

        writer.setWritingTips(WRITING_TIPS);
        if(writeClass)
            writer.startElement(elementName, getClass().getName());
        else
            writer.startElement(elementName);

        writePrimatives(writer);
        writeObjects(writer);

        writer.endElement(elementName);
    }

    /**
     * No attributes of its own are written. Only the superclass's attributes are emitted.
     */
    protected void writePrimatives(IParmObjectWriter writer)
        throws IOException
    {
        boolean includeDefaults = writer.wantsDefaults();

        super.writePrimatives(writer);
    }

    /**
     * The array is sized from getConditionsCount, and each condition is written in list order
     * under the name "conditions". An empty list still produces beginArray(0) and endArray.
     * isSubclass is true when resolveSubTypes returns non-null, and it is passed to every
     * writeObject call.
     */
    protected void writeObjects(IParmObjectWriter writer)
        throws IOException
    {

        boolean includeDefaultObjects = writer.wantsDefaultObjects();

        {
            Iterator iterator = m_conditionsVector.iterator();
            boolean isSubclass = resolveSubTypes("com.selverix.d2e.xdc.component.skippage.parm.ConditionParm") != null;
            int count = getConditionsCount();
            
            writer.beginArray(count);
            while(iterator.hasNext())
            {
                ConditionParm obj = (ConditionParm)iterator.next();
                writeObject(writer, obj, isSubclass, "conditions");
                // Tips are set again after each child, so the next child and the rest of this
                // element are written with this handler's tips.
                writer.setWritingTips(WRITING_TIPS);
            }
            writer.endArray();
        }

        super.writeObjects(writer);
    }


    /**
     * Any condition makes the parm non-default, whatever that condition contains.
     */
    public boolean isDefault()
    {
        if(getConditionsCount() > 0)
            return false;

        return super.isDefault();
    }

    public boolean equals(Object o)
    {
        if(o == null)
            return false;
        if(!(o instanceof SkipPageParmHandler))
            return false;

        SkipPageParmHandler op = (SkipPageParmHandler)o;

        // Vector.equals compares sizes and then elements pairwise in order, so the same conditions
        // in a different order are not equal.
        if(!m_conditionsVector.equals(op.m_conditionsVector))
            return false;

        return super.equals(o);
    }

    public String toReportString(int indentLevel)
    {
        StringBuffer sb = toReportString(indentLevel, new StringBuffer());
        return sb.toString();
    }

    /**
     * Empty lists produce "Conditions...0 items.". With two conditions the output is an indented
     * "Conditions[0]...", a line separator, the child report indented by 4 more, then a separator
     * before "Conditions[1]..." and its report. The superclass report follows.
     */
    public StringBuffer toReportString(int indentLevel, StringBuffer sb)
    {
        DebugContext dc = m_dcToString;
        dc.entry();

        if(getConditionsCount() == 0)
        {
            fillWithIndentation(sb, indentLevel);
            sb.append("Conditions...0 items.");
        }
        else
        {
            for(int i = 0; i < getConditionsCount(); i++)
            {
                if(i != 0)
                    sb.append(LINE_SEPARATOR);

                fillWithIndentation(sb, indentLevel);
                sb.append("Conditions[");
                sb.append(i);
                sb.append("].");
                sb.append("..");
                sb.append(LINE_SEPARATOR);
                getConditions(i).toReportString(indentLevel + 4, sb);
            }
        }
        super.toReportString(indentLevel, sb);

        dc.exit();
        return sb;
    }

    /**
     * The copy gets a new Vector filled with clones of each condition in the same order, so it
     * shares neither the list nor its conditions with the original.
     */
    public Object clone()
        throws CloneNotSupportedException
    {
        DebugContext dc = m_dcClone;
        dc.entry();

        SkipPageParmHandler o = (SkipPageParmHandler)super.clone();
        o.m_conditionsVector = new Vector();
        for(int i = 0; i < m_conditionsVector.size(); i++)
            o.m_conditionsVector.addElement(((ConditionParm)m_conditionsVector.elementAt(i)).clone()); 
        dc.exit();
        return o;
    }

//------------------------------------------------------------------------------------------------
// conditions
//------------------------------------------------------------------------------------------------

    static final PropertyInfo PROPERTY_INFO_Conditions =
        PropertyInfo.newObject(
            "Conditions"
            , 1
            , "com.selverix.d2e.xdc.component.skippage.parm.ConditionParm"
            , resolveSubTypes("com.selverix.d2e.xdc.component.skippage.parm.ConditionParm")
            , "Conditions on which to skip the page."
        );

    /**
     * Elements are cast to ConditionParm whenever they are read. getParmByName and
     * getUnresolvedValueByName hand out this same Vector, not a copy.
     */
    protected Vector m_conditionsVector =
        new Vector();

    public int getConditionsCount()
    {
        DebugContext dc = m_dcGetConditionsCount;
        dc.entry();
        int count = m_conditionsVector.size();
        dc.exit(count);
        return count;
    }

    public ConditionParm getConditions(int index)
    {
        DebugContext dc = m_dcGetConditions;
        dc.entry();
        // Vector.elementAt throws ArrayIndexOutOfBoundsException when index is negative or not
        // below the count.
        ConditionParm obj = (ConditionParm)m_conditionsVector.elementAt(index);
        dc.exit(obj);
        return obj;
    }

    public void addConditions(ConditionParm obj)
        throws ParmException
    {
        DebugContext dc = m_dcAddConditions;
        dc.entry();
            // The resolver is set before the condition is appended, so it carries the handler's
            // current resolver. A null obj fails on this call and is never added. The same object
            // can be added more than once.
            obj.setPoJobVarResolver(getPoJobVarResolver());
        m_conditionsVector.addElement(obj);
        dc.exit();
    }

    public void removeConditions(int index)
    {
        DebugContext dc = m_dcRemoveConditions;
        dc.entry();
        // Conditions after index shift down by one.
        m_conditionsVector.removeElementAt(index);
        dc.exit();
    }

    public void removeAllConditions()
    {
        DebugContext dc = m_dcRemoveAllConditions;
        dc.entry();
        m_conditionsVector.removeAllElements();
        dc.exit();
    }



    public Object getParmByName(String name)
    {
        Object obj = null;

        // The live Vector is never null, so "conditions" never reaches the superclass lookup.
        if(name.equalsIgnoreCase("conditions"))
            obj = m_conditionsVector;

        if(obj == null)
            obj = super.getParmByName(name);
        return obj;
    }

    public Object getUnresolvedValueByName(String name)
    {
        Vector obj = null;

        // Returns the same live Vector for "conditions" and null for any other name, with no
        // superclass fallback.
        if(name.equalsIgnoreCase("conditions"))
            obj = m_conditionsVector;

        return obj;
    }

        /**
         * A single shared descriptor for SkipPage parms, returned by getParmInfo.
         */
        public static final SkipPageParmInfo PARM_INFO = new SkipPageParmInfo();

    public IParmInfo getParmInfo()
    {
        return PARM_INFO;
    }

    public PropertyInfo getParmInfoByName(String name)
    {
        PropertyInfo info = null;
        if(name.equalsIgnoreCase("conditions"))
            info = PROPERTY_INFO_Conditions;
        if(info == null)
            info = super.getParmInfoByName(name);
        return info;
    }

    public boolean isStandardStyle()
    {
        return true;
    }


    /**
     * For "conditions", returns a new ConditionParm that holds the current resolver but is not yet
     * in the list. It is added only when applyParmObjectByName is called with it.
     */
    public ParmHandler getParmObjectByName(String name)
    {
        ParmHandler handler = null;

        if(name.equalsIgnoreCase("conditions"))
        {
            handler = new ConditionParm();
            handler.setPoJobVarResolver(getPoJobVarResolver());
        }

        if(handler == null)
            handler = super.getParmObjectByName(name);

        return handler;
    }

    public void applyParmObjectByName(
        String name,
        ParmHandler subParm
    )
        throws ParmException
    {
        // A subParm that is not a ConditionParm fails the cast. Appending goes through
        // addConditions, which sets the resolver again.
        if(name.equalsIgnoreCase("conditions"))
            addConditions((ConditionParm)subParm);
        else
            super.applyParmObjectByName(name, subParm);
    }

    public String getParmDefaultNode()
    {
        return "SkipPage";
    }

    /**
     * Null means the parm is not external.
     */
    private String m_poExternalLocation = null;

    public boolean isExternal()
    {
        return m_poExternalLocation != null;
    }

    public boolean canBeExternal()
    {
        return true;
    }

    public void setPoExternalLocation( String poExternalLocation )
    {
        // Null or empty input clears the location, so setting "" makes isExternal return false.
        if ( poExternalLocation == null || poExternalLocation.length() == 0 )
        {
            m_poExternalLocation = null;
            return;
        }

        m_poExternalLocation = poExternalLocation;
    }

    public String getPoExternalLocation()
    {
        return m_poExternalLocation;
    }

    /**
     * Updates every condition already in the list. Conditions added later receive the resolver
     * through addConditions.
     */
    public void setPoJobVarResolver(JobVarResolver resolver)
    {
        super.setPoJobVarResolver(resolver);
        {
            for(int i = 0; i < m_conditionsVector.size(); i++)
                getConditions(i).setPoJobVarResolver(resolver);
        }
    }

}
