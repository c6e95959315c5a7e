package com.selverix.d2e.system.parm;

import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.FiledefInfo;
import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.parmdef.parm.ModeEnum;
import com.selverix.d2e.parmdef.parm.ResourceSubEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.message.MessageFilterParm;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

public abstract class SystemLogParmHandler extends ParmHandler
   implements IHasPreferredDefaults
{
    private static final DebugContext m_dcInit =
      Debug.getDC("com.selverix.d2e.system.parm.SystemLogParmHandler.init");
    private static final DebugContext m_dcSetParmByName =
      Debug.getDC("com.selverix.d2e.system.parm.SystemLogParmHandler.setParmByName");
    private static final DebugContext m_dcWriteXml =
      Debug.getDC("com.selverix.d2e.system.parm.SystemLogParmHandler.writeXml");
    private static final DebugContext m_dcToString =
      Debug.getDC("com.selverix.d2e.system.parm.SystemLogParmHandler.toString");
    private static final DebugContext m_dcClone =
      Debug.getDC("com.selverix.d2e.system.parm.SystemLogParmHandler.clone");
    private static final DebugContext m_dcGetFdSystemReport =
      Debug.getDC("com.selverix.d2e.system.parm.SystemLogParmHandler.getFdSystemReport");
    private static final DebugContext m_dcSetFdSystemReport =
      Debug.getDC("com.selverix.d2e.system.parm.SystemLogParmHandler.setFdSystemReport");
    private static final DebugContext m_dcGetMessageFilter =
      Debug.getDC("com.selverix.d2e.system.parm.SystemLogParmHandler.getMessageFilter");
    private static final DebugContext m_dcSetMessageFilter =
      Debug.getDC("com.selverix.d2e.system.parm.SystemLogParmHandler.setMessageFilter");

    public SystemLogParmHandler()
    {
        super();

        // The field initialisers have already run here, so m_systemLogLevel and m_messageFilter
        // exist; m_fdSystemReport is only created by privateInit.
        privateInit(false);
    }

    /* (non-Javadoc)
    * @see com.selverix.d2e.parm.ParmHandler#init()
    */
    public void init()
    {
        DebugContext dc = m_dcInit;
        dc.entry();

        privateInit(false);

        // Init base class
        super.init();
        dc.exit();
    }

    /* (non-Javadoc)
    * @see com.selverix.d2e.parm.ParmHandler#init(boolean)
    */
    public void init(boolean bInitPreferredDefaults)
    {
        DebugContext dc = m_dcInit;
        dc.entry();

        // Resets the own properties before the base class, so the base class init sees fresh
        // members of this class.
        privateInit(bInitPreferredDefaults);
        // Init base class.
        try
        {
            // If the base class rejects the preferred-default init with any exception, the plain
            // init is used instead, so init(boolean) never throws from the base class.
            super.init(bInitPreferredDefaults);
        }
        catch (Exception e)
        {
            // fall back to the plain base class init
            super.init();
        }
        // Runs the own init a second time after the base class, so preferred defaults set by the
        // base class cannot override the values of this class.
        if (bInitPreferredDefaults)
            privateInit(bInitPreferredDefaults);
        dc.exit();
    }

    /**
     * Applies preferred defaults only to the members that support them, then to the base class;
     * any exception from the base class is swallowed.
     */
    protected void initPreferredDefaults()
    {

        if (m_systemLogLevel.handlesPreferredDefaults())
        {
            m_systemLogLevel.init(true);
        }
        // getFdSystemReport() may return null after setFdSystemReport(null), so this call needs
        // privateInit or a non-null setter call to have run first.
        if (getFdSystemReport().handlesPreferredDefaults())
        {
            getFdSystemReport().init(true);
        }

        if (m_messageFilter != null)
        {
            if (getMessageFilter().handlesPreferredDefaults())
            {
                getMessageFilter().init(true);
            }
        }
        try
        {
            super.init(true);
        }
        catch (Exception e)
        {
            // ignored
        }
    }

    /**
    * methods common to init and init with preferred defaults
    * @param bInitPreferredDefaults - determines which defaults to use
    */
    private void privateInit(boolean bInitPreferredDefaults)
    {
        if (m_systemLogLevel.handlesPreferredDefaults())
        {
            m_systemLogLevel.init(bInitPreferredDefaults);
        }
        else
        { // suppress implicit resolving
            m_systemLogLevel.init();
        }
        // Always replaces the file definition list, discarding any entries and any job variable
        // resolver given earlier by setPoJobVarResolver.
        m_fdSystemReport = new FileDefList("FdSystemReport",
            FILEDEF_INFO_FdSystemReport);

        // m_messageFilter can be null after setMessageFilter(null); every use of it in this class
        // checks for that.
        if (m_messageFilter != null)
        {
            if (m_messageFilter.handlesPreferredDefaults())
            {
                m_messageFilter.init(bInitPreferredDefaults);
            }
            else
            { // suppress implicit resolve
                m_messageFilter.init();
            }
        }

    }

    /* (non-Javadoc)
    * @see com.selverix.d2e.parm.ParmHandler#setParmByName(java.lang.String,
    * java.lang.String)
    */
    public void setParmByName(String strName, String strValue)
        throws ParmException
    {
        DebugContext dc = m_dcSetParmByName;
        dc.entry();
        if (dc.isEnabled(5))
        {
            dc.log(5,
                "name=" + strName + " : value=" + strValue);
        }
        // The name match ignores case, so "systemloglevel" and "SYSTEMLOGLEVEL" both reach the
        // enum parser; other names go to the base class.
        if (strName.equalsIgnoreCase("SystemLogLevel"))
        {
            //
            // SystemLogLevel
            //
            parseSystemLogLevel(strValue);
        }
        else
        {
            super.setParmByName(strName, strValue);
        }

        dc.exit();
    } // setParmByName(String strName, String strValue)

    //
    // ParmObject Meat and Potatoes
    //
    /* (non-Javadoc)
    * @see com.selverix.d2e.parm.ParmHandler#toWriter
    */
    public void toWriter(IParmObjectWriter w, boolean bWriteObjectType,
        String strNode) throws java.io.IOException
    {
        // A null or empty node name falls back to "SystemLog".
        String myNode = (strNode == null || strNode.length() == 0)
            ? getParmDefaultNode() : strNode;
        // The writing tips are set before each element, and set again after each child is written,
        // since a child may change them on the shared writer.
        w.setWritingTips(WRITING_TIPS);
        if (bWriteObjectType)
        {
            w.startElement(myNode, getClass().getName()
            );
        }
        else
        {
            w.startElement(myNode);
        }

        writePrimatives(w);
        writeObjects(w);

        w.endElement(myNode);
    }

    /* (non-Javadoc)
    * @see com.selverix.d2e.parm.ParmHandler#writePrimatives
    */
    protected void writePrimatives(IParmObjectWriter w) throws IOException
    {
        // The unresolved value is written, so a job variable reference is kept as written rather
        // than replaced by its current value; a default level is skipped unless the writer wants
        // defaults.
        if(w.wantsDefaults() || m_systemLogLevel.isResolvable() ||  !isSystemLogLevelDefaultValue()) {
            w.writePrimativeAsAttribute("systemLogLevel", m_systemLogLevel.getUnresolvedValue());
        }
        super.writePrimatives(w);
    }

    /* (non-Javadoc)
    * @see com.selverix.d2e.parm.ParmHandler#writeObjects
    */
    protected void writeObjects(IParmObjectWriter w) throws IOException
    {
        boolean wantsDefaults = w.wantsDefaultObjects();
        if (wantsDefaults || !getFdSystemReport().isDefault())
        {
            getFdSystemReport().toWriter(w,
                false
                , "fdSystemReport");
            w.setWritingTips(WRITING_TIPS);
        }
        if (m_messageFilter != null)
        {
            // If subtypes of MessageFilterParm exist, the type is always written so reading back
            // builds the right class, even when the filter holds default values.
            boolean needsType = resolveSubTypes("com.selverix.framework.util.message.MessageFilterParm") != null;
            if (needsType || wantsDefaults || !getMessageFilter().isDefault())
            {
                writeObject(w, getMessageFilter(), needsType, "messageFilter");
                w.setWritingTips(WRITING_TIPS);
            }
        }
        super.writeObjects(w);
    }

    /* (non-Javadoc)
    * @see com.selverix.d2e.parm.ParmHandler#isDefault()
    */
    public boolean isDefault()
    {
        // myResult is always true; the result depends only on the checks below and the base class.
        boolean myResult = true;

        if (!isSystemLogLevelDefaultValue())
            return false;
        if (!getFdSystemReport().isDefault())
            return false;
        if (m_messageFilter != null)
        {
            if (!getMessageFilter().isDefault())
                return false;
        }
        return super.isDefault() && myResult;
    }

    /* (non-Javadoc)
    * @see com.selverix.d2e.parm.ParmHandler#equals(java.lang.Object)
    */
    public boolean equals(Object o)
    {
        if (o == null)
            return false;
        if (!(o instanceof SystemLogParmHandler))
            return false;
        SystemLogParmHandler myObj = (SystemLogParmHandler)o;
        // all members should be parm objects!
        if (!m_systemLogLevel.equals(myObj.m_systemLogLevel))
            return false;

        if (!m_fdSystemReport.equals(myObj.m_fdSystemReport))
            return false;
        // Two handlers whose message filters are both null count as equal on this member.
        if (m_messageFilter == null
            ? myObj.m_messageFilter != null
            : !m_messageFilter.equals(myObj.m_messageFilter))
            return false;

        return super.equals(o);
    }

    /* (non-Javadoc)
    * @see com.selverix.d2e.parm.ParmHandler#toReportString(int)
    */
    public String toReportString(int indent)
    {
        return toReportString(indent, new StringBuffer()).toString();
    }

    /* (non-Javadoc)
    * @see com.selverix.d2e.parm.ParmHandler#toReportString(int, java.lang.StringBuffer)
    */
    public StringBuffer toReportString(int indent, StringBuffer buffer)
    {
        DebugContext dc = m_dcToString;
        dc.entry();

        // If this is path of a different parm handler, then it is
        // responsable for indentation. We are just responsable for ourself
        // and making sure we don't handle indentation after call toString
        // on our children.

        m_systemLogLevel.fillReportBuffer(buffer, indent);
        // if there are objects to write, then first start on our own line
        buffer.append(LINE_SEPARATOR);
        // The report always gives the file list and the message filter their own lines, indented
        // by 4 more than this handler.
        fillWithIndentation(buffer, indent);
        buffer.append("FdSystemReport...");
        buffer.append(LINE_SEPARATOR);
        getFdSystemReport()
            .toReportString(indent + 4, buffer);
        buffer.append(LINE_SEPARATOR);
        fillWithIndentation(buffer, indent);

        if (m_messageFilter != null)
        {
            buffer.append("MessageFilter...");
            buffer.append(LINE_SEPARATOR);

            getMessageFilter().toReportString(indent + 4,
                buffer);
        }
        else
        {
            buffer.append("MessageFilter = null");
        }
        super.toReportString(indent, buffer);
        dc.exit();
        return buffer;
    }

    //
    // Support for properties
    //
    /* (non-Javadoc)
    * @see com.selverix.d2e.parm.ParmHandler#clone()
    */
    public Object clone() throws CloneNotSupportedException
    {
        DebugContext dc = m_dcClone;
        dc.entry();
        // The base clone copies references only; each member is cloned below so the copy shares no
        // mutable state with this object.
        SystemLogParmHandler myObj = (SystemLogParmHandler)super.clone();

        // The property item is cloned with the new handler as parent, so it reports to the copy
        // and not to this object.
        myObj.m_systemLogLevel = (PropertyItemEnum_SystemLogLevel)m_systemLogLevel.clone(myObj);
        myObj.m_fdSystemReport = (FileDefList)m_fdSystemReport.clone();
        if (m_messageFilter != null)
        {
            myObj.m_messageFilter = (MessageFilterParm)m_messageFilter.clone();
        }
        dc.exit();
        return myObj;
    }
    /**
     * Enum property with literals "Minimal" and "Verbose"; "Verbose" is the default, matching what
     * both init methods set.
     */
    static final PropertyInfo PROPERTY_INFO_SystemLogLevel =
      PropertyInfo.newEnum("SystemLogLevel", 0, new String[] { "Minimal",
              "Verbose" } /* literals */, "com.selverix.d2e.system.parm.SystemLogLevelEnum" /* enumclass */,
      "Verbose" /* defaultValue */, "" /* defaultDefaultValue */,
      "Verbose" /* defaultLiteral */);
    /** property to hold the value for systemLogLevel parameter */
    protected PropertyItemEnum_SystemLogLevel m_systemLogLevel =
      new SystemLogParmHandler.PropertyItemEnum_SystemLogLevel(this,
        PROPERTY_INFO_SystemLogLevel);

    /** Accessor for property SystemLogLevel
    * @return the value of property
    */
    public SystemLogLevelEnum getSystemLogLevel()
    {
        return m_systemLogLevel.getValue();
    }

    /** Mutator for property SystemLogLevel
    * @param value Preferred value >
    */
    public void setSystemLogLevel(SystemLogLevelEnum value) throws ParmException
    {
        m_systemLogLevel.setValue(value);
    }

    /** Parse mutator for property SystemLogLevel
    * @param value Preferred value of the property in string form.
    */
    protected void parseSystemLogLevel(String value) throws ParmException
    {
        m_systemLogLevel.parse(value);
    }

    /**
    * Checks to see if the property is using default value.
     * Checks for JobVar resolvable property.
    * @return True iff the property is using default value
    */
    public boolean isSystemLogLevelDefaultValue()
    {
        return m_systemLogLevel.isDefault();
    }

    /**
    * Property item holding the SystemLogLevel enum value.
    */
    private class PropertyItemEnum_SystemLogLevel
        extends PropertyItemPrimitive
    {

        PropertyItemEnum_SystemLogLevel(ParmHandler parent, PropertyInfo info)
        {
            super(parent, info);
        }

        /**
        * Unconditionally init the property to non-preferred initialization value
        */
        public void init()
        {
            // Clearing m_resolvable drops any job variable reference, so the plain enum value is
            // used from here on.
            super.m_resolvable = null;
            m_value = SystemLogLevelEnum.VERBOSE;
        }

        /**
        * Unconditionally init the property to the specified preferred initialization value
        * In this version, bInitPreferredDefaults (somehow) indicates that this code
        * should be used to establish default values for a new initialization.
        */
        public void init(boolean bInitPreferredDefaults)
        {
            super.m_resolvable = null;
            // Both branches set VERBOSE; preferred and plain defaults are the same for this
            // property.
            if (bInitPreferredDefaults)
            {
                //Preferred default;
                m_value = SystemLogLevelEnum.VERBOSE;
            }
            else
            {
                // non-preferred default
                m_value = SystemLogLevelEnum.VERBOSE;
            }
        }

        /**
        * Checks to see if the property is using default value.
         * Checks for JobVar resolvable property.
        * @return True iff the property is using default value
        */
        public boolean isDefault()
        {
            // Compares the resolved value, so a job variable that resolves to Verbose also counts
            // as default.
            return getValue() == SystemLogLevelEnum.VERBOSE;
        }

        /**
        * Parses a string and assigns the value.
        * @param value to assign as a string
        */
        protected void parseResolvedString(String value) throws ParmException
        {
            m_value = SystemLogLevelEnum.parseString(value);
        }

        /**The value of the property */
        private SystemLogLevelEnum m_value = SystemLogLevelEnum.VERBOSE;

        /**
        * Getter of the property <tt>SystemLogLevel<tt>.
        * @return Returns the value.
        */
        public SystemLogLevelEnum getValue()
        {
            // Resolves any job variable reference first, so m_value can change on each read while
            // a reference is set.
            resolveAndParse();
            return m_value;
        }

        /**
        * Getter of the property <tt>SystemLogLevel<tt> as string.
        * If resolvable, will return unresolved value
        * @return Returns the value.
        */
        public String getValueAsString()
        {
            String retval;
            // Gives the job variable reference text while one is set, otherwise the enum text.
            if (super.m_resolvable != null)
                retval = super.m_resolvable.toString();
            else
            {
                retval = m_value.toString();
            }
            return retval;
        }

        /**
        * Setter of the property <tt>SystemLogLevel<tt>
        * @param value The value to set.
        */
        public void setValue(SystemLogLevelEnum value)
        {
            // An explicit value replaces any job variable reference.
            super.m_resolvable = null; // clear any resolvable
            m_value = value;
        }

        /**
        * @see java.lang.Object#equals(java.lang.Object)
        */
        public boolean equals(Object o)
        {
            boolean result = false;
            if (o instanceof PropertyItemEnum_SystemLogLevel)
            {
                PropertyItemEnum_SystemLogLevel p =
                  (PropertyItemEnum_SystemLogLevel)o;
                // Compares resolved values; getValue() on both sides may resolve job variables.
                result = p.getValue() == getValue() ||
                  m_value.equals(p.m_value.toString());
            }
            return result;
        }
    }

    /**
     * Write mode, resource substitution allowed, with the "{nocrlf}" directive.
     */
    static final FiledefInfo FILEDEF_INFO_FdSystemReport =
      new FiledefInfo(ModeEnum.WRITE,
        ResourceSubEnum.ALLOW,
        false, "{nocrlf}",
        null);
    static final PropertyInfo PROPERTY_INFO_FdSystemReport =
      PropertyInfo.newFileDef("FdSystemReport", 0,
        "The location of the system log.", FILEDEF_INFO_FdSystemReport);
    /** property to hold the value for fdSystemReport parameter */
    protected FileDefList m_fdSystemReport;

    /** Accessor for property FdSystemReport
    * @return the value of property
    */
    public FileDefList getFdSystemReport()
    {
        DebugContext dc = m_dcGetFdSystemReport;
        dc.entry();
        FileDefList result = m_fdSystemReport;
        dc.exit(result);
        return result;
    }

    /** Mutator for property FdSystemReport
    * @param value Preferred value >
    */
    public void setFdSystemReport(FileDefList value) throws ParmException
    {
        DebugContext dc = m_dcSetFdSystemReport;
        dc.entry();
        if (dc.isEnabled(5))
        {
            dc.log(5, "value = " + value);
        }
        // null is accepted; later calls such as isDefault, writeObjects and setPoJobVarResolver
        // then dereference it.
        m_fdSystemReport = value;
        if (m_fdSystemReport != null)
        {
            m_fdSystemReport.setPoJobVarResolver(getPoJobVarResolver());
        }
        dc.exit();
    }
    /**
     * The subtype list is resolved once when the class loads, not on each use.
     */
    static final PropertyInfo PROPERTY_INFO_MessageFilter = PropertyInfo.newObject("MessageFilter", 0, "com.selverix.framework.util.message.MessageFilterParm", resolveSubTypes("com.selverix.framework.util.message.MessageFilterParm"), "Settings to specify message filter for system log");

    /** property to hold the value for MessageFilter parameter */
    protected MessageFilterParm m_messageFilter =
      new com.selverix.framework.util.message.MessageFilterParm();

    /** Accessor for property MessageFilter
    * @return the value of property
    */
    public MessageFilterParm getMessageFilter()
    {
        DebugContext dc = m_dcGetMessageFilter;
        dc.entry();
        MessageFilterParm result = m_messageFilter;
        dc.exit(result);
        return result;
    }

    public void setMessageFilter(MessageFilterParm value)
    {
        DebugContext dc = m_dcSetMessageFilter;
        dc.entry();
        m_messageFilter = value;
        if (m_messageFilter != null)
        {
            m_messageFilter.setPoJobVarResolver(getPoJobVarResolver());
        }
        dc.exit(value);
    }
    /**
    * Obtains the value of a parameter by name.
    *
    * @param name Name of the parameter to get the value for.
    * @return    The value of the parameter identified, or null if the name
    * is unrecognized.
    */
    public Object getParmByName(String name)
    {
        Object result = null;

        // Use resolved value
        if (name.equalsIgnoreCase("systemLogLevel"))
            result = m_systemLogLevel.getValueAsString();
        else
            if (name.equalsIgnoreCase("messageFilter"))
                result = m_messageFilter;
        // A null result also falls through to the base class, so a null message filter is looked
        // up there.
        if (result == null)
            result = super.getParmByName(name);
        return result;
    } // getParmByName(String name)

    /**
    * Obtains the unresolved value of a parameter by name
     * or null if it is not in fact a parameter or cannot otherwise be determined.
     * If a primitive, then returned object will be of the type returned by the getter
     * of the property. So for example, and integer parm is returned as an Integer, a
     * string as a string, a boolean as a Boolean, etc.
    * @param name Name of the parameter to get the value for.
    * @return The field as an Object. However, if the parameter is not a field
    * or it cannot be determined whether or not the parameter represented by
    * the name is a field, null will be returned.
     * @see com.selverix.d2e.parm.ParmHandler#getUnresolvedValueByName(java.lang.String)
    */
    public Object getUnresolvedValueByName(String name)
    {
        Object result = null;

        // Use unresolved value
        if (name.equalsIgnoreCase("systemLogLevel"))
            result = m_systemLogLevel.getUnresolvedValue();
        else
            if (name.equalsIgnoreCase("messageFilter"))
                result = m_messageFilter;
        // Unlike getParmByName, unknown names give null without asking the base class.
        return result;
    } // getUnresolvedValueByName(String name)

    // Public Static Variables
    public static final SystemLogParmInfo PARM_INFO =
      new SystemLogParmInfo();

    // IParmDef Interface Realization
    public IParmInfo getParmInfo()
    {
        return PARM_INFO;
    }

    /**
    * Returns the PropertyInfo of a parameter by name.
    *
    * @param name Name of the parameter to get the value for.
    * @return    The info for the parameter identified, or null if the name
    * is unrecognized.
    */
    public PropertyInfo getParmInfoByName(String name)
    {
        PropertyInfo propertyInfo = null;

        if (name.equalsIgnoreCase("systemLogLevel"))
            propertyInfo = PROPERTY_INFO_SystemLogLevel;
        else
            if (name.equalsIgnoreCase("fdSystemReport"))
                propertyInfo = PROPERTY_INFO_FdSystemReport;
            else
                if (name.equalsIgnoreCase("messageFilter"))
                    propertyInfo = PROPERTY_INFO_MessageFilter;
                else
                    if (name.equalsIgnoreCase("messagefilter"))
                        // lower-case spelling
                        propertyInfo = PROPERTY_INFO_MessageFilter;
        if (propertyInfo == null)
            propertyInfo = super.getParmInfoByName(name);
        return propertyInfo;
    } // getParmInfoByName(String name)

    /* (non-Javadoc)
    * @see com.selverix.d2e.parm.ParmHandler#isStandardStyle()
    */
    public boolean isStandardStyle()
    {
        return false;
    }

    /**
    * Gets the named contained parm object.
    * @param name The name of the contained parm object.
    * @return The named contained parm object, or null if not found or
     * the name is invalid.
    */
    public com.selverix.d2e.parm.ParmHandler getParmObjectByName(String name)
    {
        ParmHandler result = null;

        if (name.equalsIgnoreCase("fdSystemReport"))
            result = m_fdSystemReport;
        else
            if (name.equalsIgnoreCase("messageFilter"))
                result = m_messageFilter;
        if (result == null)
            result = super.getParmObjectByName(name);
        return result;
    }

    /**
    * Applies the values of the parm object to a named contained parm object.
    * @param name The name of the contained parm object.
    * @param parm The parm values to be applied.
    * @throw ParmException if cannot be applied for some reason, including
     * where the parm is the wrong type, or null.
    */
    public void applyParmObjectByName(String name,
        com.selverix.d2e.parm.ParmHandler parm) throws ParmException
    {
        // A parm of the wrong class causes a ClassCastException, not a ParmException.
        if (name.equalsIgnoreCase("fdSystemReport"))
            setFdSystemReport((FileDefList)parm);
        else
            if (name.equalsIgnoreCase("messageFilter"))
                setMessageFilter((MessageFilterParm)parm);
            else
                super.applyParmObjectByName(name, parm);
    }
    public String getParmDefaultNode()
    {
        return "SystemLog";
    }

   public void setPoJobVarResolver(JobVarResolver jobVarResolver) {
      super.setPoJobVarResolver(jobVarResolver);
      // Children get the same resolver, so job variables resolve the same way in them as in this
      // handler.
      m_fdSystemReport.setPoJobVarResolver(jobVarResolver);
      if (m_messageFilter != null) {
         m_messageFilter.setPoJobVarResolver(jobVarResolver);
      }
   }

   private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

   public static final String XML_ELEMENT = "systemlog";

}
