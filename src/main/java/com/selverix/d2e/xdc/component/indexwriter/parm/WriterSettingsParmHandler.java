/*
 * Holds a parameter object made of a keyed, ordered collection of IndexWriterNameValuePairParm
 * entries and one output file definition, layered on top of ParmHandler's own properties. Parsing
 * reaches the fields by name: getParmObjectByName hands out a fresh entry or the existing file
 * definition, and applyParmObjectByName stores the filled object back through putWriterSettings or
 * setFdOutputFile. Writing objects, reporting, equality and default checks visit the entries, then
 * the file definition, then the superclass. The job variable resolver is pushed to each child when
 * it is added, and to all children again whenever setPoJobVarResolver is called.
 */
package com.selverix.d2e.xdc.component.indexwriter.parm;

import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.FiledefInfo;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parmdef.parm.ModeEnum;
import com.selverix.d2e.parmdef.parm.ResourceSubEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.HashArray;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.WritingTips;

import java.util.Enumeration;
import java.util.Iterator;

public abstract class  WriterSettingsParmHandler
    extends com.selverix.d2e.parm.ParmHandler
    implements com.selverix.d2e.parm.IHasPreferredDefaults
{
    /**
     * One debug context per traced method, each keyed by its method name; both
     * getWriterSettingsForIndex and getWriterSettings share m_dcGetWriterSettings.
     */
    private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.WriterSettingsParmHandler.init");
    private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.WriterSettingsParmHandler.setParmByName");
    private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.WriterSettingsParmHandler.writeXml");


    private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.WriterSettingsParmHandler.toString");
    private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.WriterSettingsParmHandler.clone");
    /**
     * The field initializer for m_writerSettingsHashArray runs before this body, so privateInit
     * can clear it; privateInit also creates the file definition that isDefault, equals,
     * writeObjects and setPoJobVarResolver dereference.
     */
    public WriterSettingsParmHandler() {
        privateInit(false);
    }

    /**
     * Resets this object's own fields before the superclass init, so a reused instance drops all
     * entries and gets a new empty file definition.
     */
    public void init()    {
        DebugContext dc = m_dcInit;
        dc.entry();

        privateInit(false);

        super.init();
        dc.exit();
    }

    /**
     * If super.init(usePreferred) throws any exception, plain super.init() is used instead; with
     * usePreferred true, privateInit runs again afterwards, so both fields end up reset whatever
     * the superclass call did.
     */
    public void init(boolean usePreferred)    {
        DebugContext dc = m_dcInit;
        dc.entry();
        
        privateInit(usePreferred);
        
        try { 
          super.init(usePreferred); 
        } 
        catch (Exception ex)
        {
            super.init();
        }
        
        if ( usePreferred )
          privateInit(usePreferred);
        
        dc.exit();
    }
    /**
     * Calls init(true) on each entry and on the file definition only when that child reports
     * handlesPreferredDefaults, then tries super.init(true), swallowing any exception it throws.
     */
    protected void initPreferredDefaults()
    {
        
        
        // Init all sub objects    
        if (getWriterSettingsSize() != 0) {
            for (int i = 0; i < getWriterSettingsSize(); i++) {
                if ( getWriterSettingsForIndex(i).handlesPreferredDefaults() )
                  getWriterSettingsForIndex(i).init(true); 
            }
        }
        
        if ( getFdOutputFile().handlesPreferredDefaults() )
          getFdOutputFile().init(true);
        
        try { 
            super.init(true); 
          } 
          catch (Exception ex)
          {// do nothing
          }
    }
    /**
     * Clears the existing HashArray in place rather than replacing it, and builds a new
     * FileDefList named FdOutputFile from the static FILEDEF_INFO_FdOutputFile.
     */
    private void privateInit(boolean usePreferred)
    {
      // init own attributes
      m_writerSettingsHashArray.clear();
      m_fdOutputFile = new FileDefList("FdOutputFile",WriterSettingsParmHandler.FILEDEF_INFO_FdOutputFile);
    }
    /**
     * Adds only level-5 logging of the name and value; the actual assignment is left entirely to
     * the superclass.
     */
    public void setParmByName(java.lang.String name, java.lang.String value)
    throws ParmException
    {
        DebugContext dc = m_dcSetParmByName;
        dc.entry();
        if (dc.isEnabled(5)) { dc.log( 5,"name="+name+" : value="+value ); }

        super.setParmByName(name, value);

        dc.exit();
    }
    /**
     * The element name falls back to getParmDefaultNode when wantedName is null or empty; with
     * fullClassName the runtime class name of the concrete subclass is written as well.
     */
    public void toWriter(com.selverix.framework.util.parmobject.IParmObjectWriter writer,
                         boolean fullClassName, java.lang.String wantedName) throws java.io.IOException {
        String use;
        if ((wantedName == null) || (wantedName.length()==0))
          use = getParmDefaultNode();
        else
          use = wantedName;
        writer.setWritingTips( WRITING_TIPS );
        if ( fullClassName )
          writer.startElement(use, this.getClass().getName());
        else writer.startElement(use);
        // Output order is primitive values first, then child objects, then the closing element.
        writePrimatives(writer);
        writeObjects(writer);
        writer.endElement(use);
    }

    protected void writePrimatives(com.selverix.framework.util.parmobject.IParmObjectWriter writer) throws java.io.IOException
    {
        // write out all primatives defined on super
        writer.wantsDefaults();
        super.writePrimatives(writer);
    }
    protected void writeObjects(com.selverix.framework.util.parmobject.IParmObjectWriter writer) throws java.io.IOException
    {
        int i;
        // This flag only decides whether an unchanged file definition is written; the entries
        // array is always written, as an empty array when there are no entries.
        boolean writeTheDefault = writer.wantsDefaultObjects();

        // write out all objects defined on this
        Iterator iterator = null;
        IndexWriterNameValuePairParm item = null;
        // True when subtypes of the entry class are resolved, and passed to writeObject for each
        // entry so it can handle them.
        boolean isPolymorphic = (resolveSubTypes("com.selverix.d2e.xdc.component.indexwriter.parm.IndexWriterNameValuePairParm") != null);
        
        iterator = m_writerSettingsHashArray.iterator();
        
        writer.beginArray(getWriterSettingsSize());
        while(iterator.hasNext())
        {
            item = (IndexWriterNameValuePairParm) iterator.next();
            writeObject(writer, item, isPolymorphic, "writerSettings" );
            // Restores this object's writing tips after each child is written, so a child that set
            // its own tips does not change how the following output is written.
            writer.setWritingTips( WRITING_TIPS );
        }
        writer.endArray();        
        // The file definition is written under the element name fdOutputFile when the writer wants
        // default objects or when it differs from its default.
        if ( (writeTheDefault) || (!getFdOutputFile().isDefault()) )
        {
            getFdOutputFile().toWriter(writer,false,"fdOutputFile");
            writer.setWritingTips( WRITING_TIPS );
        }
        super.writeObjects(writer);
    }
    private static final com.selverix.framework.util.parmobject.WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;
    /**
     * Any entry at all, whatever its contents, makes this object non-default.
     */
    public boolean isDefault()
    {

        // Check if there are any sub objects.
        if (getWriterSettingsSize() > 0) return false;
        if (! getFdOutputFile().isDefault()) return false;
        return super.isDefault();
    }
    /**
     * Equal only when the entry collections, the file definitions and the superclass state all
     * compare equal.
     */
    public boolean equals(Object obj)
    {
        if (obj == null) return false;
        if ( ! (obj instanceof WriterSettingsParmHandler) ) return false;
        WriterSettingsParmHandler other = (WriterSettingsParmHandler) obj;

        if (! m_writerSettingsHashArray.equals(other.m_writerSettingsHashArray))    { return false; }
        if (! m_fdOutputFile.equals(other.m_fdOutputFile))     { return false; }
        return super.equals(obj);
    }
    public String toReportString(int indent)
    {
        return toReportString(indent, new StringBuffer()).toString();
    }
    /**
     * Example with indent 2 and entries keyed a and b: two spaces then WriterSettings[a]..., a
     * line break, entry a's report at indent 6, a line break, then the same for b; with no entries
     * a single WriterSettings... 0 items. line is written instead.
     */
    public StringBuffer toReportString(int indent, StringBuffer sb)
    {
        DebugContext dc = m_dcToString;
        dc.entry();
        IndexWriterNameValuePairParm subParmWriterSettings;
        if ( getWriterSettingsSize() == 0 )
        {
            fillWithIndentation(sb, indent);
            sb.append("WriterSettings... 0 items.");
        }
        else
        {
            for (int i=0; i < getWriterSettingsSize(); i++)
            {
                if (i != 0)
                  sb.append(ParmHandler.LINE_SEPARATOR);
                fillWithIndentation(sb, indent);
                sb.append("WriterSettings[");
                sb.append(m_writerSettingsHashArray.getKeyFor(i));
                sb.append("]...");
                sb.append(ParmHandler.LINE_SEPARATOR);
                subParmWriterSettings = getWriterSettingsForIndex(i);
                subParmWriterSettings.toReportString(indent+4, sb);
            }
        }

        

        // The file definition section always starts on a new line and is reported at indent+4,
        // followed by the superclass report at the original indent.
        sb.append(ParmHandler.LINE_SEPARATOR);
        fillWithIndentation(sb, indent);
        sb.append("FdOutputFile...");
        sb.append(ParmHandler.LINE_SEPARATOR);
        getFdOutputFile().toReportString(indent+4, sb);

        super.toReportString(indent, sb);
        dc.exit();
        return sb;
    }
    /**
     * super.clone yields a shallow copy that would share the HashArray and file definition with
     * this object, so both are replaced: a new HashArray holding a clone of each entry under the
     * same key, and a cloned file definition.
     */
    public Object clone() throws CloneNotSupportedException
    {
        DebugContext dc = m_dcClone;
        dc.entry();
        WriterSettingsParmHandler myClone = (WriterSettingsParmHandler)super.clone();
        
        myClone.m_writerSettingsHashArray = new com.selverix.framework.util.HashArray();
        String key;
        Enumeration keys = m_writerSettingsHashArray.keys();
        while(keys.hasMoreElements())
        {
            key = (String)keys.nextElement();
            myClone.m_writerSettingsHashArray.put(key, ((IndexWriterNameValuePairParm)m_writerSettingsHashArray.get(key)).clone());
        }
        
        myClone.m_fdOutputFile = (FileDefList)m_fdOutputFile.clone();
        dc.exit();
        return myClone;
    }

    // Parsing items for hashed array.
    
    static final PropertyInfo PROPERTY_INFO_WriterSettings = PropertyInfo.newObject( "WriterSettings",
                                                                                 2,
                                                                                 "com.selverix.d2e.xdc.component.indexwriter.parm.IndexWriterNameValuePairParm",
                                                                                 resolveSubTypes("com.selverix.d2e.xdc.component.indexwriter.parm.IndexWriterNameValuePairParm"),
                                                                                 "" );

    /**
     * Each entry is stored under the key returned by its own getPoKey and can be reached by that
     * key or by position.
     */
    protected HashArray m_writerSettingsHashArray = new HashArray();
    public int getWriterSettingsSize()
    {
      DebugContext dc = m_dcGetWriterSettingsSize;
      dc.entry();
      int size = m_writerSettingsHashArray.size();
      dc.exit(size);
      return size;
    }
    public Enumeration getWriterSettingsKeys()
    {
        DebugContext dc = m_dcGetWriterSettingsKeys;
        dc.entry();
        dc.exit();
        return m_writerSettingsHashArray.keys();
    }
    public Iterator getWriterSettingsElements()
    {
        return m_writerSettingsHashArray.elements();
    }
    
    /**
     * Maps between positions and keys in the same HashArray that the index-based getters and
     * setters use.
     */
    public Object getWriterSettingsKeyFor(int index)
    {
        return m_writerSettingsHashArray.getKeyFor(index);
    }
    public int getWriterSettingsIndexFor(Object key)
    {
        return m_writerSettingsHashArray.getIndexFor(key);
    }
    public IndexWriterNameValuePairParm getWriterSettingsForIndex(int index)
    {
      DebugContext dc = m_dcGetWriterSettings;
      dc.entry();
      IndexWriterNameValuePairParm parm = (IndexWriterNameValuePairParm)m_writerSettingsHashArray.get(index);
      dc.exit(parm);
      return parm;
    }
    /**
     * The key comes from value.getPoKey(), so value must be non-null; it receives this object's
     * resolver before being placed at the given index.
     */
    public void putWriterSettingsForIndex(IndexWriterNameValuePairParm value, int index) throws ParmException
    {
      DebugContext dc = m_dcPutWriterSettings;
      dc.entry();
      value.setPoJobVarResolver(this.getPoJobVarResolver());
      m_writerSettingsHashArray.put(value.getPoKey(),value, index);
      dc.exit();
    }
    public void removeWriterSettingsForIndex(int index)
    {
      DebugContext dc = m_dcRemoveWriterSettings;
      dc.entry();
      m_writerSettingsHashArray.remove(index);
      dc.exit();
    }

    /**
     * Looks up by the same key that putWriterSettings took from the entry's getPoKey.
     */
    public IndexWriterNameValuePairParm getWriterSettings(java.lang.String key)
    {
        DebugContext dc = m_dcGetWriterSettings;
        dc.entry();
        IndexWriterNameValuePairParm parm = (IndexWriterNameValuePairParm)m_writerSettingsHashArray.get(key);
        dc.exit(parm);
        return parm;

    }
    /**
     * The entry supplies its own key and is given this object's resolver before it is stored.
     */
    public void putWriterSettings(IndexWriterNameValuePairParm value) throws ParmException
    { 
        DebugContext dc = m_dcPutWriterSettings;
        dc.entry();
        value.setPoJobVarResolver(this.getPoJobVarResolver());
        m_writerSettingsHashArray.put(value.getPoKey(),value);
        dc.exit();
    }
    public void removeWriterSettings(java.lang.String key)
    {
        DebugContext dc = m_dcRemoveWriterSettings;
        dc.entry();
        m_writerSettingsHashArray.remove(key);
        dc.exit();
    }

    public void clearWriterSettings()
    {
        DebugContext dc = m_dcClearWriterSettings;
        dc.entry();
        m_writerSettingsHashArray.clear();
        dc.exit();
    }
    /**
     * Shared by the FileDefList built in privateInit and by PROPERTY_INFO_FdOutputFile; it
     * declares write mode and the idx and xml extensions.
     */
    static final FiledefInfo FILEDEF_INFO_FdOutputFile =
        new FiledefInfo(
            ModeEnum.WRITE,
            ResourceSubEnum.ALLOW,
            true,
            "{NOCRLF}",
            new String [] {"idx", "xml"});




    static final PropertyInfo PROPERTY_INFO_FdOutputFile = PropertyInfo.newFileDef( "FdOutputFile",
                                                                                    0,
                                                                                    "The filename to write the index file.  Not all Custom index writers use this.",
                                                                                    FILEDEF_INFO_FdOutputFile );

    /**
     * Set by privateInit and replaceable through setFdOutputFile.
     */
    protected com.selverix.d2e.parm.FileDefList m_fdOutputFile;
    public com.selverix.d2e.parm.FileDefList getFdOutputFile() {
        DebugContext dc = m_dcGetFdOutputFile;
        dc.entry();
        com.selverix.d2e.parm.FileDefList value = m_fdOutputFile;
        dc.exit(value);
        return value;
    }
    /**
     * A null value is stored as is; only a non-null one receives this object's resolver.
     */
    public void setFdOutputFile(com.selverix.d2e.parm.FileDefList value)
    throws ParmException
    {
        DebugContext dc = m_dcSetFdOutputFile;
        dc.entry();
        if (dc.isEnabled(5)) { dc.log( 5,"value = " + value); }

        m_fdOutputFile = value;
        if (null != m_fdOutputFile) m_fdOutputFile.setPoJobVarResolver(this.getPoJobVarResolver());
        
        dc.exit();
    }
    private static final DebugContext m_dcGetWriterSettingsSize = Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.WriterSettingsParmHandler.getWriterSettingsSize");
    private static final DebugContext m_dcGetWriterSettingsKeys = Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.WriterSettingsParmHandler.getWriterSettingsKeys");
    private static final DebugContext m_dcGetWriterSettings = Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.WriterSettingsParmHandler.getWriterSettings");
    private static final DebugContext m_dcPutWriterSettings = Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.WriterSettingsParmHandler.putWriterSettings");
    private static final DebugContext m_dcRemoveWriterSettings = Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.WriterSettingsParmHandler.removeWriterSettings");
    private static final DebugContext m_dcClearWriterSettings = Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.WriterSettingsParmHandler.clearWriterSettings");
    private static final DebugContext m_dcGetFdOutputFile = Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.WriterSettingsParmHandler.getFdOutputFile");
    private static final DebugContext m_dcSetFdOutputFile = Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.WriterSettingsParmHandler.setFdOutputFile");

    /**
     * Matches case-insensitively and returns the raw HashArray for writerSettings; every other
     * name, including fdOutputFile, goes to the superclass.
     */
    public Object getParmByName(java.lang.String name) {
        Object obj = null;
        if(name.equalsIgnoreCase("writerSettings"))
        {
            obj = m_writerSettingsHashArray;
        }
        if(null == obj)
          obj = super.getParmByName(name);

        return obj;
    }
    /**
     * Only writerSettings is answered; any other name returns null without consulting the
     * superclass.
     */
    public Object getUnresolvedValueByName(String name){
        Object obj = null;
        
        if(name.equalsIgnoreCase("writerSettings"))
        {
            obj = m_writerSettingsHashArray;
        }

        return obj;
    }
    /**
     * Shared metadata describing this object's two properties, returned by getParmInfo for every
     * instance.
     */
    public static final WriterSettingsParmInfo PARM_INFO = new WriterSettingsParmInfo();

    public IParmInfo getParmInfo() { return PARM_INFO; }

    /**
     * Case-insensitive lookup of the two property descriptors, with any other name handed to the
     * superclass.
     */
    public PropertyInfo getParmInfoByName(java.lang.String name)
    {
        PropertyInfo propInfo = null;
        if(name.equalsIgnoreCase("writerSettings"))
        {
            propInfo = PROPERTY_INFO_WriterSettings;
        }
        else if(name.equalsIgnoreCase("fdOutputFile"))
        {
            propInfo = PROPERTY_INFO_FdOutputFile;
        }

        if(null == propInfo)
          propInfo = super.getParmInfoByName(name);

        return propInfo;


    }
    public boolean isStandardStyle()
    {

        return true;
    }
    /**
     * For writerSettings each call returns a new empty entry already carrying this object's
     * resolver, which the caller fills and hands back to applyParmObjectByName; for fdOutputFile
     * the existing object is returned to be filled in place, and a null file definition falls
     * through to the superclass.
     */
    public ParmHandler getParmObjectByName(java.lang.String name)
    {
        ParmHandler obj = null;
        if(name.equalsIgnoreCase("writerSettings"))
        {
            obj = new IndexWriterNameValuePairParm();
            obj.setPoJobVarResolver(this.getPoJobVarResolver());
        }
        else if(name.equalsIgnoreCase("fdOutputFile"))
        {
            obj = m_fdOutputFile;
        }


        if(null == obj)
          obj = super.getParmObjectByName(name);

        return obj;

    }
    /**
     * Casts to the type expected for each name, so a value of another type throws
     * ClassCastException; writerSettings entries are added under their own key rather than by
     * position.
     */
    public void applyParmObjectByName(java.lang.String name, ParmHandler value) throws ParmException
    {
        if(name.equalsIgnoreCase("writerSettings"))
        {
            putWriterSettings( (IndexWriterNameValuePairParm) value);
        }
        else if(name.equalsIgnoreCase("fdOutputFile"))
        {
            setFdOutputFile( (FileDefList) value);
        }
        else
            super.applyParmObjectByName(name, value);

    }
    /**
     * Element name used when no explicit name is given while writing.
     */
    public String getParmDefaultNode()
    {
        return "WriterSettings";
    }
    /**
     * Pushes the new resolver to the superclass, to every entry by position and to the file
     * definition, which must be non-null here.
     */
    public void setPoJobVarResolver(JobVarResolver resolver)
    {
        super.setPoJobVarResolver(resolver);
        IndexWriterNameValuePairParm parm = null;
        
        for ( int i = 0 ; i < m_writerSettingsHashArray.size() ; i++)
        {
            parm = getWriterSettingsForIndex(i);
            parm.setPoJobVarResolver(resolver);
        }
        
        m_fdOutputFile.setPoJobVarResolver(resolver);
    }
}
