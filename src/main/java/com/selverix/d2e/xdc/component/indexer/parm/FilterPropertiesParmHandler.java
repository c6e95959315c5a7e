package com.selverix.d2e.xdc.component.indexer.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.system.parm.ParameterParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.HashArray;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Iterator;

/**
 * <code><font color=#990000>Purpose:</font></code><br>
 * A list of name/value pairs which are passed into the IndexFilter class.  These can 
 * be used as implementation specific parameters
 */
public abstract class FilterPropertiesParmHandler extends ParmHandler implements IHasPreferredDefaults
{

    // Define a default constructor
    public FilterPropertiesParmHandler(){
        super();
        // Initialize the members as init() would
        privateInit(false);
    }

    /** init */
    public void init(){
        m_dcInit.entry();
        privateInit(false);
        super.init();
        m_dcInit.exit();
    }

    /** init */
    public void init(boolean preferdDefaults){
        m_dcInit.entry();

        // Clearing the list before the base init means any base logic that reads the properties
        // sees an empty list.
        privateInit(preferdDefaults);
        // If the base cannot take the preferred-defaults flag, it falls back to a plain init so
        // initialization still completes.
        try { super.init(preferdDefaults);} 
        catch (Exception ignore) { super.init();}
        // Clearing the list a second time drops any entries the base init added while applying
        // preferred defaults.
        if(preferdDefaults)
            privateInit(preferdDefaults);

        m_dcInit.exit();
    }

    /** Initialize the preferred defaults of the properties, then of the base */
    protected void initPreferredDefaults(){
        int ii;

        // init components before 
        if(getPropertiesSize() != 0)
            for ( ii=0; ii<getPropertiesSize(); ++ii)
                if(getPropertiesForIndex(ii).handlesPreferredDefaults())
                    getPropertiesForIndex(ii).init(true);

        // Any failure in the base preferred-defaults init is ignored, so this method never throws.
        try { super.init(true);} 
        catch (Exception ignore) {}
    }

    private void privateInit(boolean pd){

        // The clear is shared by the constructor and both init methods, so every path starts with
        // no properties.
        m_propertiesHashArray.clear();

    }

    /** Set the value of a parm by name */
    public void setParmByName(String name, String value)
        throws ParmException
    {
        m_dcSetParmByName.entry();
        if (m_dcSetParmByName.isEnabled(5))
            m_dcSetParmByName.log(5, "name=" + name + " : value=" + value);
        super.setParmByName(name, value);
        m_dcSetParmByName.exit();
    }

    /** {@inheritDoc} */
    public void toWriter(IParmObjectWriter pow, boolean withClassName, String node) throws IOException
    {
        // node must be either given or this parent_handler can resolve it to getParmDefaultNode()
        String use_node;
        // A null or empty node falls back to "FilterProperties" from getParmDefaultNode.
        if(node == null || node.length() == 0) use_node = getParmDefaultNode();
        else use_node = node;

        // The tips are set before the element is started so this element's attributes use this
        // class's layout.
        pow.setWritingTips(WRITING_TIPS);

        // Write the class name if the caller wants it
        if(withClassName) pow.startElement(use_node, getClass().getName());
        else pow.startElement(use_node);

        writePrimatives(pow);
        writeObjects(pow);

        pow.endElement(use_node);
    }

    protected void writePrimatives(IParmObjectWriter pow) throws IOException {
        pow.wantsDefaults();
        super.writePrimatives(pow);
    }

    protected void writeObjects(IParmObjectWriter pow) throws IOException {
        pow.wantsDefaultObjects();

        String a_nam = "properties";
        // The class name is written for each entry only when ParameterParm has subtypes to choose
        // from on reading.
        boolean checkClassName = resolveSubTypes("com.selverix.d2e.system.parm.ParameterParm") != null;
        Iterator it = m_propertiesHashArray.iterator();
        // The array is sized from the map's current count, so the list must not change while it is
        // written.
        pow.beginArray(getPropertiesSize());
        while(it.hasNext()) {
            writeObject(pow, (ParameterParm)it.next(), checkClassName, a_nam);
            // The tips are set again after each child, since writing a child may change the
            // writer's tips.
            pow.setWritingTips(WRITING_TIPS);
        }
        pow.endArray();
        super.writeObjects(pow);
    }

    /** Is this parmobject a default object? */
    public boolean isDefault()
    {
        // Any property at all makes the object non-default, whatever the base fields hold.
        if(getPropertiesSize() > 0) return false;
        return super.isDefault();
    }

    /** Is this parmobject equal to another object */
    public boolean equals(Object obj)
    {
        FilterPropertiesParmHandler a_obj_FilterPropertiesParm;
        if(obj == null) return false;
        if(!(obj instanceof FilterPropertiesParmHandler)) return false;
        a_obj_FilterPropertiesParm = (FilterPropertiesParmHandler)obj;
        // The lists are compared first; the base fields are checked only when the lists are equal.
        if(!m_propertiesHashArray.equals(a_obj_FilterPropertiesParm.m_propertiesHashArray)) return false;
        return super.equals(obj);
    }

    /** This will dump the info to a multi-line string */
    public String toReportString(int tabs)
    {
        return toReportString(tabs, new StringBuffer()).toString();
    }

    /** This will dump the info to a passed in buffer */
    public StringBuffer toReportString(int tabs, StringBuffer sb)
    {
        int i;
        m_dcToString.entry();

        // Properties
        if(getPropertiesSize() == 0) 
        {
            fillWithIndentation(sb, tabs);
            sb.append("Properties... 0 items.");
        } 
        else 
            for ( i=0; i<getPropertiesSize(); ++i) 
            {
                // A separator goes only between entries, so no blank line comes before the first
                // one.
                if(i != 0)
                    sb.append(LINE_SEPARATOR);
                fillWithIndentation(sb, tabs);
                sb.append("Properties");
                sb.append('[');
                sb.append(m_propertiesHashArray.getKeyFor(i));                
                sb.append(']');
                sb.append("...");
                sb.append(LINE_SEPARATOR);
                getPropertiesForIndex(i).toReportString( tabs + 4, sb);
            }

        super.toReportString(tabs, sb);
        m_dcToString.exit();
        return sb;
    }

    /** return a fully-enabled persistent object that reflects the state of this object. */
    public Object clone() throws CloneNotSupportedException
    {
        m_dcClone.entry();
        FilterPropertiesParmHandler a_obj = (FilterPropertiesParmHandler)super.clone();

        // The clone gets its own map so that changes to one object's list do not reach the
        // other's.
        a_obj.m_propertiesHashArray = new HashArray();
        String a_key;
        Enumeration keys = m_propertiesHashArray.keys();
        while(keys.hasMoreElements()) 
        {
            a_key = (String)keys.nextElement();
            // Each entry is cloned under the same key, so the copy's items do not share state with
            // the original's.
            a_obj.m_propertiesHashArray.put(a_key, ((ParameterParm)m_propertiesHashArray.get(a_key)).clone());
        }

        m_dcClone.exit();
        return a_obj;
    }

    private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.FilterPropertiesParmHandler.init");
    private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.FilterPropertiesParmHandler.setParmByName");
    private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.FilterPropertiesParmHandler.writeXml");
    private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.FilterPropertiesParmHandler.toString");
    private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.FilterPropertiesParmHandler.clone");

    // Properties
    static final PropertyInfo PROPERTY_INFO_Properties = PropertyInfo.newObject( "Properties", 2, "com.selverix.d2e.system.parm.ParameterParm", resolveSubTypes("com.selverix.d2e.system.parm.ParameterParm"), "A list of name/value pairs which are passed into the IndexFilter class.  These can be used as implementation specific parameters");

    /** The list of Properties */
    protected HashArray m_propertiesHashArray = new HashArray();

    private static final DebugContext m_dcGetPropertiesSize = Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.FilterPropertiesParmHandler.getPropertiesSize");
    private static final DebugContext m_dcGetPropertiesKeys = Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.FilterPropertiesParmHandler.getPropertiesKeys");
    private static final DebugContext m_dcGetProperties = Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.FilterPropertiesParmHandler.getProperties");
    private static final DebugContext m_dcPutProperties = Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.FilterPropertiesParmHandler.putProperties");
    private static final DebugContext m_dcRemoveProperties = Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.FilterPropertiesParmHandler.removeProperties");
    private static final DebugContext m_dcClearProperties = Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.FilterPropertiesParmHandler.clearProperties");

    /** Get the number of Properties in the list */
    public int getPropertiesSize(){
        m_dcGetPropertiesSize.entry();
        int result = m_propertiesHashArray.size();
        m_dcGetPropertiesSize.exit(result);
        return result;
    }

    /** Get an enumerator of Properties keys in the list */
    public java.util.Enumeration getPropertiesKeys()
    {
        m_dcGetPropertiesKeys.entry();

        m_dcGetPropertiesKeys.exit();
        return m_propertiesHashArray.keys();
    }

    /** Get an iterator of values in the list */
    public java.util.Iterator getPropertiesElements()
    {
        return m_propertiesHashArray.elements();
    }

    /** Get a key for this index into the list */
    public Object getPropertiesKeyFor(int index)
    {
        return m_propertiesHashArray.getKeyFor(index);
    }

    /** Get the index into the list for this key */
    public int getPropertiesIndexFor(Object key)
    {
        return m_propertiesHashArray.getIndexFor(key);
    }

    /** get the object in the list at this index */
    public ParameterParm getPropertiesForIndex(int index)
    {
        m_dcGetProperties.entry();
        ParameterParm result = (ParameterParm)m_propertiesHashArray.get(index);
        m_dcGetProperties.exit(result);
        return result;
    }

    /** put the object into the list at this index */
    public void putPropertiesForIndex( ParameterParm aObject, int index ) throws ParmException
    {
        m_dcPutProperties.entry();
        // The entry takes this handler's job variable resolver before it is stored, so it resolves
        // values the same way.
        aObject.setPoJobVarResolver(getPoJobVarResolver());
        // The key comes from the entry's own getPoKey, so the index and the key are both kept.
        m_propertiesHashArray.put(aObject.getPoKey(), aObject, index);
        m_dcPutProperties.exit();
    }

    /** Remove the object in the list at this index */
    public void removePropertiesForIndex(int index)
    {
        m_dcRemoveProperties.entry();
        m_propertiesHashArray.remove(index);
        m_dcRemoveProperties.exit();
    }

    /** get the object in the list with this key */
    public ParameterParm getProperties(String name)
    {
        m_dcGetProperties.entry();
        ParameterParm result = (ParameterParm)m_propertiesHashArray.get(name);
        m_dcGetProperties.exit(result);
        return result;
    }

    /** add the object to the list under its key */
    public void putProperties(ParameterParm aObject) throws ParmException
    {
        m_dcPutProperties.entry();
        // The key is the entry's getPoKey, so a second entry with the same key goes into the same
        // slot.
        aObject.setPoJobVarResolver(getPoJobVarResolver());
        m_propertiesHashArray.put(aObject.getPoKey(), aObject);
        m_dcPutProperties.exit();
    }

    /** Remove the object in the list with this key */
    public void removeProperties(String name)
    {
        m_dcRemoveProperties.entry();
        m_propertiesHashArray.remove(name);
        m_dcRemoveProperties.exit();
    }

    /** Clear all of the Properties from the list */
    public void clearProperties()
    {
        m_dcClearProperties.entry(); m_propertiesHashArray.clear();
        m_dcClearProperties.exit();
    }

    /** Get an parameter's value as Object by name */
    public Object getParmByName(String name)
    {
        Object result = null;

        // Name matching is case-insensitive, so "Properties" and "properties" both return the live
        // map and not a copy.
        if (name.equalsIgnoreCase("properties"))
            result = m_propertiesHashArray;

        if (result == null)
            result = super.getParmByName(name);

        return result;
    }

    /** Get a parameter's unresolved value by name */
    public Object getUnresolvedValueByName(String name){
        Object result = null;

        // Unlike getParmByName, there is no fallback to the base here, so any other name returns
        // null.
        if (name.equalsIgnoreCase("properties"))
            result = m_propertiesHashArray;
        return result;
    }

    public static final FilterPropertiesParmInfo PARM_INFO = new FilterPropertiesParmInfo();

    /** Gets the metadata that describes this class */
    public IParmInfo getParmInfo() { return PARM_INFO; }

    /** Get the property info for a parm by name */
    public PropertyInfo getParmInfoByName(String name)
    {
        PropertyInfo result = null;

        if (name.equalsIgnoreCase("properties"))
            result = PROPERTY_INFO_Properties;

        if (result == null)
            result = super.getParmInfoByName(name);

        return result;
    }

    /** Define this handler's style is standardized or not */
    public boolean isStandardStyle() { return true; }

    /** Get a parameter object by name */
    public ParmHandler getParmObjectByName(String name)
    {
        ParmHandler result = null;

        if (name.equalsIgnoreCase("properties")) {
            // A fresh entry takes the resolver at once, so values read into it before it is
            // applied can already be resolved.
            result = new ParameterParm();
            result.setPoJobVarResolver(getPoJobVarResolver());
        }

        if (result == null)
            result = super.getParmObjectByName(name);

        return result;
    }

    /** Execute actions for applyParmObjectByName */
    public void applyParmObjectByName(String name, ParmHandler child)
        throws ParmException
    {
        // An entry the parser has filled in is added by key through putProperties, which sets the
        // resolver again.
        if (name.equalsIgnoreCase("properties"))
            putProperties((ParameterParm)child);
        else super.applyParmObjectByName(name, child);
    }

    /** Resolve our default parent node */
    public String getParmDefaultNode() { return "FilterProperties"; }

    /**
     * The resolver is pushed to every current entry, so old and new entries use the same one.
     */
    public void setPoJobVarResolver(JobVarResolver pojobVarResolver)
    {
        super.setPoJobVarResolver(pojobVarResolver);

        // pass the resolver on to all properties
        for (int i = 0; i < m_propertiesHashArray.size(); i++)
            getPropertiesForIndex(i).setPoJobVarResolver(pojobVarResolver);
    }

    /**
     * The same tips are used for the element and reset after each child.
     */
    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;
}
