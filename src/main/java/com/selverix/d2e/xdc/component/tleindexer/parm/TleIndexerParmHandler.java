/*
 * Holds the parameters of a TLE indexer component: one string property, pageGroupRootName, and an
 * ordered Vector of FieldNameParm children. Values come in by name through setParmByName, while
 * children come from getParmObjectByName and are appended by applyParmObjectByName. toWriter
 * writes them back out as attributes followed by an array of children, under "TleIndexer" when no
 * node name is given. Every by-name lookup checks this class's two names case-insensitively before
 * handing the name to ParmHandler, and the job-variable resolver is passed to each child when it
 * is added and whenever the resolver is replaced.
 */
package com.selverix.d2e.xdc.component.tleindexer.parm;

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

/**
 * Declared abstract even though it declares no abstract methods, so only subclasses are
 * instantiated; IHasPreferredDefaults is served by init(boolean) and initPreferredDefaults.
 */
public abstract class TleIndexerParmHandler extends ParmHandler implements com.selverix.d2e.parm.IHasPreferredDefaults
{
    
//------------------------------------------------------------------------------
    private static final DebugContext m_dcInit =
                     Debug.getDC("com.selverix.d2e.xdc.component.tleindexer.parm.TleIndexerParmHandler.init");

    /**
     * Each DebugContext is looked up once per class under a fully qualified method name, so
     * tracing can be enabled per method; init() and init(boolean) share m_dcInit.
     */
    private static final DebugContext m_dcSetParmByName =
                     Debug.getDC("com.selverix.d2e.xdc.component.tleindexer.parm.TleIndexerParmHandler.setParmByName");

    private static final DebugContext m_dcWriteXml =
                     Debug.getDC("com.selverix.d2e.xdc.component.tleindexer.parm.TleIndexerParmHandler.writeXml");

    private static final DebugContext m_dcToString =
                     Debug.getDC("com.selverix.d2e.xdc.component.tleindexer.parm.TleIndexerParmHandler.toString");

    private static final DebugContext m_dcClone =
                     Debug.getDC("com.selverix.d2e.xdc.component.tleindexer.parm.TleIndexerParmHandler.clone");

    // Accessor DebugContexts
    private static final DebugContext m_dcGetFieldNamesCount =
                     Debug.getDC("com.selverix.d2e.xdc.component.tleindexer.parm.TleIndexerParmHandler.getFieldNamesCount");
                     
    private static final DebugContext m_dcGetFieldNames =
                     Debug.getDC("com.selverix.d2e.xdc.component.tleindexer.parm.TleIndexerParmHandler.getFieldNames");
                     
    private static final DebugContext m_dcAddFieldNames =
                     Debug.getDC("com.selverix.d2e.xdc.component.tleindexer.parm.TleIndexerParmHandler.addFieldNames");
                     
    private static final DebugContext m_dcRemoveFieldNames =
                     Debug.getDC("com.selverix.d2e.xdc.component.tleindexer.parm.TleIndexerParmHandler.removeFieldNames");
                     
    private static final DebugContext m_dcRemoveAllFieldNames =
                     Debug.getDC("com.selverix.d2e.xdc.component.tleindexer.parm.TleIndexerParmHandler.removeAllFieldNames");
    

    /**
     * Reapplied after every child in writeObjects so that later children and closing elements are
     * written with these tips again.
     */
    private static final com.selverix.framework.util.parmobject.WritingTips WRITING_TIPS
            = com.selverix.framework.util.parmobject.WritingTips.ATTS_ON_MANY_LINES;
 
//------------------------------------------------------------------------------
    public TleIndexerParmHandler()
    {
        super();
        
        // Field initializers have run once super() returns, so m_pageGroupRootName and the empty
        // Vector already exist when privateInit(false) resets them.
        privateInit(false);
    }
    
//------------------------------------------------------------------------------
    /* (non-Javadoc)
     * @see com.selverix.d2e.parm.ParmHandler#init()
     */
    public void init()
    {
        DebugContext dc = m_dcInit;
        dc.entry();
        
        // must initialize certain properties properly first..
        privateInit(false);
        
        // The base class initializes only after this class's property and list have been reset.
        super.init();
        dc.exit();
    }
    
//------------------------------------------------------------------------------
    /* (non-Javadoc)
     * @see com.selverix.d2e.parm.ParmHandler#init(boolean)
     */
    public void init(boolean preferredDefaults)
    {
        DebugContext dc = m_dcInit;
        dc.entry();
        
        // must initialize certain properties properly first..
        privateInit(preferredDefaults);

        // If the base class throws while applying preferred defaults, plain init() is used
        // instead, so this method never fails for that reason.
        try
        {
            super.init(preferredDefaults);
        }
        catch(Exception ex)
        {
            // fall back to the plain initialization
            super.init();
        }
        
        // privateInit runs a second time after the base init, so pageGroupRootName ends up with
        // its preferred default even if super.init changed it, and the field-name list is emptied
        // again.
        if (preferredDefaults)
        {
            privateInit(preferredDefaults);
        }
            
        dc.exit();
    }
    
 //------------------------------------------------------------------------------
     /**
     * Applies preferred default values to the properties and field names
     * that handle them, then calls super.init(true).
     */
    protected void initPreferredDefaults()
    {
        if (this.m_pageGroupRootName.handlesPreferredDefaults())
        {
            this.m_pageGroupRootName.init(true);
        }

        // getFieldNamesCount is read again on every pass, so the loop bound follows the list's
        // current size; an empty list skips the loop entirely.
        if (this.getFieldNamesCount() != 0)
        {
            for (int i = 0; i < this.getFieldNamesCount(); i++)
            {
                if (this.getFieldNames(i).handlesPreferredDefaults())
                {
                   this.getFieldNames(i).init(true);
                }
            }
        }
        
        // any exception from the super call is ignored.
        try
        {
            super.init(true);
        }
        catch(Exception ex)
        {
            // do nothing.
        }

    }

//------------------------------------------------------------------------------
    private void privateInit(boolean preferredDefaults)
    {
        // init(boolean) and init() will call this so that the proper settings
        // are set in the right order.
        
        if (this.m_pageGroupRootName.handlesPreferredDefaults())
        {
            // Only a property that handles preferred defaults receives the flag; otherwise the
            // flag is ignored and plain init() is used.
            this.m_pageGroupRootName.init(preferredDefaults);
        }
        else
        {
            this.m_pageGroupRootName.init();
        }

        // Any FieldNameParm added before initialization is dropped, so a freshly initialized
        // handler has no children.
        this.m_fieldNamesVector.clear();

    }
    
//------------------------------------------------------------------------------
    public void setParmByName(String name, String value) throws ParmException
    {
        DebugContext dc = m_dcSetParmByName;
        dc.entry();
        
        // Checking isEnabled(5) first means the log string is built only when level-5 tracing is
        // on.
        if (dc.isEnabled(5))
        {
            dc.log(5, "name=" + name + " : value=" + value);
        }
        
        
        // Only PageGroupRootName is matched here, case-insensitively, and its text goes through
        // the property's parse; field names are not set here but arrive as child objects, and
        // every other name goes to ParmHandler.
        if (name.equalsIgnoreCase("PageGroupRootName"))
        {
            parsePageGroupRootName(value);
        }
        else
        {
            super.setParmByName(name, value);
        }
        dc.exit(); 
    }

//------------------------------------------------------------------------------
    public void toWriter(IParmObjectWriter writer,
                         boolean withClassName,
                         String nodeName)
        throws java.io.IOException
    {
        // A null or empty nodeName falls back to getParmDefaultNode, so toWriter(w, false, "")
        // opens a "TleIndexer" element.
        String nodeToUse = ((nodeName == null) || (nodeName.length() == 0)) ? getParmDefaultNode(): nodeName;
        
        writer.setWritingTips(WRITING_TIPS);
        
        if (withClassName)
        {
            // The runtime class is recorded, which for this abstract type is always the concrete
            // subclass.
            writer.startElement(nodeToUse, this.getClass().getName());
        }
        else
        {
            writer.startElement(nodeToUse);
        }
        // Attributes are written before the child array, and both come before the closing element.
        writePrimatives(writer);
        writeObjects(writer);
        writer.endElement(nodeToUse);
    }

//------------------------------------------------------------------------------
    protected void writePrimatives(IParmObjectWriter writer) throws java.io.IOException
    {
        // if the writer wants defaults, or if either the property 
        // is resolvable or is not set to the default value then include it..
        if (writer.wantsDefaults() 
            || this.m_pageGroupRootName.isResolvable() 
            || (!isPageGroupRootNameDefaultValue())
            )
        {
         
            String PROP_NAME = "pageGroupRootName";
            
            // The unresolved value is written, so a job-variable reference is kept as written
            // rather than replaced by its resolved result.
            writer.writePrimativeAsAttribute(PROP_NAME, this.m_pageGroupRootName.getUnresolvedValue());

        }
        
        // The base class's attributes follow this class's attribute.
        super.writePrimatives(writer);
    }
//------------------------------------------------------------------------------
    protected void writeObjects(IParmObjectWriter writer) throws java.io.IOException
    {
        // The array below is written whatever this call reports, even when empty, as beginArray(0)
        // followed directly by endArray.
        writer.wantsDefaultObjects();

        java.util.Iterator it = m_fieldNamesVector.iterator();
        
        // When resolveSubTypes finds subtypes of FieldNameParm, writeObject is told to write each
        // child polymorphically; a null result means children are written in plain form.
        boolean writePolymorphic = resolveSubTypes("com.selverix.d2e.xdc.component.tleindexer.parm.FieldNameParm") != null;
        
        {
            writer.beginArray(getFieldNamesCount());
            while(it.hasNext())
            {
                // Each child is written under "fieldNames", the same name that getParmObjectByName
                // and applyParmObjectByName match.
                this.writeObject(writer,
                                 (FieldNameParm)it.next(),
                                 writePolymorphic,
                                 "fieldNames");
                writer.setWritingTips(WRITING_TIPS);
            }
            writer.endArray();
        }

        super.writeObjects(writer);
    }

//------------------------------------------------------------------------------
    public boolean isDefault()
    {
        // The handler counts as default only when pageGroupRootName holds its default, the list is
        // empty and the base class agrees; a single child makes it non-default.
        if (isPageGroupRootNameDefaultValue() == false)
        {
            return false;
        }
        if (getFieldNamesCount() > 0)
        {
            return false;
        }
        return super.isDefault();
    }

//------------------------------------------------------------------------------
    public boolean equals(Object obj)
    {
        if (obj == null)
        {
            return false;
        }
        // Any subclass instance can compare equal; Vector.equals compares children pairwise in
        // order, so the same names in a different order are unequal.
        if (obj instanceof TleIndexerParmHandler == false)
        {
            return false;
        }
        TleIndexerParmHandler lhs = this;
        TleIndexerParmHandler rhs = (TleIndexerParmHandler)obj;
        if (lhs.m_pageGroupRootName.equals(rhs.m_pageGroupRootName) == false)
        {
            return false;
        }
        if (lhs.m_fieldNamesVector.equals(rhs.m_fieldNamesVector) == false)
        {
            return false;
        }
        return super.equals(obj);
    }

//------------------------------------------------------------------------------
    public String toReportString(int indentCount)
    {
        return toReportString(indentCount, new StringBuffer()).toString();
    }

//------------------------------------------------------------------------------
    public StringBuffer toReportString(int indentCount, StringBuffer cat)
    {
        DebugContext dc = m_dcToString;
        dc.entry();
        
        // The property line comes first, then either a zero-count line or, for each child, a
        // header plus that child's report indented four more spaces, then the base class's part,
        // all appended to the returned buffer.
        this.m_pageGroupRootName.fillReportBuffer(cat, indentCount);
        cat.append(ParmHandler.LINE_SEPARATOR);

        if (this.getFieldNamesCount() == 0)
        {
            fillWithIndentation(cat, indentCount);
            cat.append("FieldNames...0 items.");
        }
        else
        {
            for (int i = 0; i < this.getFieldNamesCount(); i++)
            {
                // A separator goes before each header except the first, because the property line
                // already ended with one; two children give header 0, its report, a separator,
                // then header 1.
                if (i == 0)
                {
                    // do nothing
                }
                else
                {
                    cat.append(ParmHandler.LINE_SEPARATOR);
                }
    
                fillWithIndentation(cat, indentCount);
                cat.append("FieldNames[");
                cat.append(i);
                cat.append("]...");
                cat.append(ParmHandler.LINE_SEPARATOR);
    
                this.getFieldNames(i).toReportString(indentCount + 4, cat);
            }
        }
        super.toReportString(indentCount, cat);
        
        dc.exit();
        return cat;
    }

//------------------------------------------------------------------------------
    public Object clone() throws CloneNotSupportedException
    {
        DebugContext dc = m_dcClone;
        dc.entry();
        
        // The copy's property and list are replaced rather than kept from super.clone: the
        // property is cloned with the new object as owner, and each FieldNameParm is cloned into a
        // new Vector, so editing the copy's children leaves this object's untouched.
        TleIndexerParmHandler obj = (TleIndexerParmHandler)super.clone();
        obj.m_pageGroupRootName = (PropertyItemString)this.m_pageGroupRootName.clone(obj);
        obj.m_fieldNamesVector = new java.util.Vector();
        for(int i = 0; i < this.m_fieldNamesVector.size(); i++)
        {
            obj.m_fieldNamesVector.addElement(((FieldNameParm)this.m_fieldNamesVector.elementAt(i)).clone());
        }

        dc.exit(); 
        return obj;
    }
 
//------------------------------------------------------------------------------
    static final PropertyInfoString PROPERTY_INFO_PageGroupRootName =
        new PropertyInfoString("PageGroupRootName"/*Name*/,
                               0/*Flags*/,
                               ""/*Description*/,
                               ""/*DefaultValue*/,
                               StringTypeEnum.ANY/*StringType*/,
                               ""/*DefaultUserPropName*/);

    /**
     * Bound to this handler as owner and described by PROPERTY_INFO_PageGroupRootName; clone
     * rebinds a copy of it to the new owner.
     */
    protected com.selverix.d2e.parm.PropertyItemString m_pageGroupRootName
        = new com.selverix.d2e.parm.PropertyItemString(this, PROPERTY_INFO_PageGroupRootName);
    public String getPageGroupRootName()
    {
        return m_pageGroupRootName.getValue();
    }
    public void setPageGroupRootName(String pageGroupRootName) throws ParmException
    {
        this.m_pageGroupRootName.setValue(pageGroupRootName);
    }
    /**
     * Takes text from setParmByName through parse, while setPageGroupRootName goes through
     * setValue.
     */
    protected void parsePageGroupRootName(String pageGroupRootNameString) throws ParmException
    {
        this.m_pageGroupRootName.parse(pageGroupRootNameString);
    }

    /**
     * Returns whether pageGroupRootName still holds its default value.
     */
    public boolean isPageGroupRootNameDefaultValue()
    {
        return this.m_pageGroupRootName.isDefaultValue();
    }

    
//------------------------------------------------------------------------------
    static final PropertyInfo PROPERTY_INFO_FieldNames =
        PropertyInfo.newObject("FieldNames",
                               1,
                               "com.selverix.d2e.xdc.component.tleindexer.parm.FieldNameParm",
                               TleIndexerParmHandler.resolveSubTypes("com.selverix.d2e.xdc.component.tleindexer.parm.FieldNameParm"),
                               "Indicates a list of XftField names that will be "
                               + "inserted as TLE's whithin the PageGroup.  The order that "
                               + "the TLE's are writtent to the PageGroup will be the order "
                               + "that they are defined in this list.  The inserted TLE will "
                               + "have the form of FieldName=FieldValue.");

    /**
     * Raw Vector; getFieldNames, writeObjects and clone cast each element to FieldNameParm, and
     * addFieldNames accepts only that type.
     */
    protected java.util.Vector m_fieldNamesVector = new java.util.Vector();
    public int getFieldNamesCount()
    {
       DebugContext dc = m_dcGetFieldNamesCount;
       dc.entry();
       
       int retval = (m_fieldNamesVector).size();
       dc.exit(retval);
       return retval;
    }
    public FieldNameParm getFieldNames(int index)
    {
       DebugContext dc = m_dcGetFieldNames;
       dc.entry();

       // An index outside 0 to count-1 makes elementAt throw ArrayIndexOutOfBoundsException.
       FieldNameParm retval = (FieldNameParm)m_fieldNamesVector.elementAt(index);
       dc.exit(retval);
       return retval;
    }
    public void addFieldNames(FieldNameParm parm) throws ParmException
    {
       DebugContext dc = m_dcAddFieldNames;
       dc.entry();
       
       // The child takes this handler's current resolver; a later setPoJobVarResolver call
       // replaces it on every child.
       parm.setPoJobVarResolver(this.getPoJobVarResolver());
        
       (m_fieldNamesVector).addElement(parm);
       
       dc.exit();
    }
    public void removeFieldNames(int index)
    {
       DebugContext dc = m_dcRemoveFieldNames;
       dc.entry();

       // Later elements shift down by one index, and an out-of-range index throws
       // ArrayIndexOutOfBoundsException.
       m_fieldNamesVector.removeElementAt(index);

       dc.exit();
    }
    public void removeAllFieldNames()
    {
       DebugContext dc = m_dcRemoveAllFieldNames;
       dc.entry();
       
       m_fieldNamesVector.removeAllElements();

       dc.exit();
    }

//------------------------------------------------------------------------------
    public Object getParmByName(String name)
    {
        Object value = null;
        
        // fieldNames returns the live Vector itself, so changes made through it alter this
        // handler's list.
        if (name.equalsIgnoreCase("pageGroupRootName"))
        {
            value = m_pageGroupRootName.getValueAsString();
        }
        else if (name.equalsIgnoreCase("fieldNames"))
        {
            value = this.m_fieldNamesVector;
        }
         
        // A null string value for pageGroupRootName also lands here and falls through to the base
        // class lookup.
        if (value == null)
        {  // see if the base class handles it..
            value = super.getParmByName(name);
        }
        
        return value;
    }

//------------------------------------------------------------------------------
    public Object getUnresolvedValueByName(String name)
    {
        Object value = null;
        
        if (name.equalsIgnoreCase("pageGroupRootName"))
        {
            value = m_pageGroupRootName.getUnresolvedValue();
        }
        else if (name.equalsIgnoreCase("fieldNames"))
        {
            value = this.m_fieldNamesVector;
        }
         
        // Unlike getParmByName, an unknown name returns null without asking the base class.
        return value;
    }    
    
//------------------------------------------------------------------------------
    public static final TleIndexerParmInfo PARM_INFO = new TleIndexerParmInfo();
    public IParmInfo getParmInfo()
    {
        // Every instance returns the same shared static PARM_INFO.
        return PARM_INFO;
    }
    public PropertyInfo getParmInfoByName(String name)
    {
        PropertyInfo propInfo = null;
        
        if (name.equalsIgnoreCase("pageGroupRootName"))
        {
            propInfo = PROPERTY_INFO_PageGroupRootName;
        }
        else if (name.equalsIgnoreCase("fieldNames"))
        {
            propInfo = PROPERTY_INFO_FieldNames;
        }
         
        if (propInfo == null)
        {   
            // see if the base class handles it..
            propInfo = super.getParmInfoByName(name);
        }
        
        return propInfo;
    } 
    
//------------------------------------------------------------------------------
    public boolean isStandardStyle()
    {
        return true;
    }

//------------------------------------------------------------------------------
    public ParmHandler getParmObjectByName(String name)
    {
        ParmHandler parm = null;
        
        if (name.equalsIgnoreCase("fieldNames"))
        {
            // A new FieldNameParm carrying this handler's resolver is handed out to be filled; it
            // joins the list only when passed back through applyParmObjectByName.
            parm = new FieldNameParm();
            parm.setPoJobVarResolver(this.getPoJobVarResolver());
        }
        
        if (parm == null)
        {
            parm = super.getParmObjectByName(name);
        }
        
        return parm;
    }

//------------------------------------------------------------------------------
    public void applyParmObjectByName(String name, ParmHandler parm) throws ParmException
    {
        boolean didIt = false;
        
        if (name.equalsIgnoreCase("fieldNames"))
        {
            // Anything other than a FieldNameParm passed under "fieldNames" fails here with
            // ClassCastException.
            this.addFieldNames((FieldNameParm)parm);
            didIt = true;
        }

        if (didIt == false)
        {
            super.applyParmObjectByName(name, parm);
        }
    }

//------------------------------------------------------------------------------
    public String getParmDefaultNode()
    {
       // Used by toWriter when it is given no node name.
       return "TleIndexer";
    }

//------------------------------------------------------------------------------
    public void setPoJobVarResolver(JobVarResolver poJobVarResolver)
    {
       // The base class takes the resolver first, then each existing child receives the same one,
       // matching what addFieldNames gives new children.
       super.setPoJobVarResolver(poJobVarResolver);

       int size = m_fieldNamesVector.size();
       for (int i=0; i<size; i++)
       {
          FieldNameParm fieldNameParm = getFieldNames(i);
          fieldNameParm.setPoJobVarResolver(poJobVarResolver);
       }
    }

    
//------------------------------------------------------------------------------
}
