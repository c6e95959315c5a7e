/*
 * Holds the logging section of a parameter tree as two child parameter objects, a system log and a
 * job log, each reached through its field, by name lookup and through static property descriptors.
 * Every lifecycle operation (init, default check, equality, cloning, reporting, XML writing,
 * resolver propagation) handles any non-null child first and then delegates to ParmHandler.
 * Children created by the field initializers may later be replaced or set to null through the
 * setters or applyParmObjectByName. Methods that touch the children skip a null one.
 */
package com.selverix.d2e.system.parm;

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

public abstract class LoggingParmHandler
    extends ParmHandler
    implements IHasPreferredDefaults
{

    private static final DebugContext m_dcInit
        = Debug.getDC("com.selverix.d2e.system.parm.LoggingParmHandler.init");
    private static final DebugContext m_dcSetParmByName
        = Debug.getDC("com.selverix.d2e.system.parm.LoggingParmHandler.setParmByName");
    private static final DebugContext m_dcWriteXml
        = Debug.getDC("com.selverix.d2e.system.parm.LoggingParmHandler.writeXml");
    private static final DebugContext m_dcToString
        = Debug.getDC("com.selverix.d2e.system.parm.LoggingParmHandler.toString");
    private static final DebugContext m_dcClone
        = Debug.getDC("com.selverix.d2e.system.parm.LoggingParmHandler.clone");
    private static final DebugContext m_dcGetSystemLog
        = Debug.getDC("com.selverix.d2e.system.parm.LoggingParmHandler.getSystemLog");
    private static final DebugContext m_dcSetSystemLog
        = Debug.getDC("com.selverix.d2e.system.parm.LoggingParmHandler.setSystemLog");
    private static final DebugContext m_dcGetJobLog
        = Debug.getDC("com.selverix.d2e.system.parm.LoggingParmHandler.getJobLog");
    private static final DebugContext m_dcSetJobLog
        = Debug.getDC("com.selverix.d2e.system.parm.LoggingParmHandler.setJobLog");

    public static final String XML_ELEMENT = "logging";

    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

    /**
     * Field initializers run before this body, so both default children already exist and are
     * initialized here with ordinary defaults.
     */
    public LoggingParmHandler()
    {
        privateInit(false);
    }

    public void init()
    {
        DebugContext debugCtx = m_dcInit;
        debugCtx.entry();
        privateInit(false);
        super.init();
        debugCtx.exit();
    }

    /**
     * Children are initialized before the superclass step and, when preferred defaults are
     * requested, again after it. So the last call they receive is init(true) or init(), whatever
     * the superclass did. If the superclass rejects init(boolean) with an exception, its plain
     * init() is used instead.
     */
    public void init(boolean preferredDefaults)
    {
        DebugContext debugCtx = m_dcInit;
        debugCtx.entry();
        privateInit(preferredDefaults);
        try
        {
            super.init(preferredDefaults);
        }
        catch(Exception e)
        {
            super.init();
        }
        if(preferredDefaults)
        {
            privateInit(preferredDefaults);
        }
        debugCtx.exit();
    }

    /**
     * Re-initializes only those children that support preferred defaults, then asks the superclass
     * for preferred defaults and ignores any exception it throws.
     */
    protected void initPreferredDefaults()
    {
        if(m_systemLog != null && getSystemLog().handlesPreferredDefaults())
        {
            getSystemLog().init(true);
        }
        if(m_jobLog != null && getJobLog().handlesPreferredDefaults())
        {
            getJobLog().init(true);
        }
        try
        {
            super.init(true);
        }
        catch(Exception ignoreAndContinue) { }
    }

    /**
     * Each non-null child gets init(preferredDefaults) if it reports handlesPreferredDefaults(),
     * otherwise init(). A null child is skipped.
     */
    private void privateInit(boolean preferredDefaults)
    {
        if(m_systemLog != null)
        {
            if(m_systemLog.handlesPreferredDefaults())
            {
                m_systemLog.init(preferredDefaults);
            } else
            {
                m_systemLog.init();
            }
        }
        if(m_jobLog != null)
        {
            if(m_jobLog.handlesPreferredDefaults())
            {
                m_jobLog.init(preferredDefaults);
            } else
            {
                m_jobLog.init();
            }
        }
    }

    public void setParmByName(String parmName, String parmValue)
        throws ParmException
    {
        DebugContext debugCtx = m_dcSetParmByName;
        debugCtx.entry();
        // The message is only built when level 5 is enabled, so the string is not assembled on the
        // normal path.
        if(debugCtx.isEnabled(5))
        {
            debugCtx.log(5, (new StringBuilder()).append("name=").append(parmName).append(" : value=").append(parmValue).toString());
        }
        super.setParmByName(parmName, parmValue);
        debugCtx.exit();
    }

    public void toWriter(IParmObjectWriter writer, boolean writeClassName, String nodeName)
    throws IOException
    {
        // A null or empty node name falls back to "Logging" from getParmDefaultNode().
        if(nodeName == null || nodeName.length() == 0)
        {
            nodeName = getParmDefaultNode();
        }
        writer.setWritingTips(WRITING_TIPS);
        // getClass() gives the runtime subclass, because this class is abstract.
        if(writeClassName)
        {
            writer.startElement(nodeName, getClass().getName());
        } else
        {
            writer.startElement(nodeName);
        }
        writePrimatives(writer);
        writeObjects(writer);
        writer.endElement(nodeName);
    }

    protected void writePrimatives(IParmObjectWriter writer)
        throws IOException
    {
        writer.wantsDefaults();
        super.writePrimatives(writer);
    }

    protected void writeObjects(IParmObjectWriter writer)
        throws IOException
    {
        boolean needSub = false;
        boolean wantsDefaultObjects = writer.wantsDefaultObjects();
        // A child is written if subtype resolution finds subtypes, if the writer wants default
        // objects, or if the child is not default. For example, a default system log with no
        // subtypes is omitted unless the writer wants default objects.
        if(m_systemLog != null && ((needSub = resolveSubTypes("com.selverix.d2e.system.parm.SystemLogParm") != null) || wantsDefaultObjects || !getSystemLog().isDefault()))
        {
            writeObject(writer, getSystemLog(), needSub, "systemLog");
            // The writer's tips are shared by every element it writes, so this handler's tips are
            // set again after each child is written.
            writer.setWritingTips(WRITING_TIPS);
        }
        if(m_jobLog != null && ((needSub = resolveSubTypes("com.selverix.d2e.system.parm.JobLogParm") != null) || wantsDefaultObjects || !getJobLog().isDefault()))
        {
            writeObject(writer, getJobLog(), needSub, "jobLog");
            writer.setWritingTips(WRITING_TIPS);
        }
        super.writeObjects(writer);
    }

    /**
     * Null children do not count. The handler is default only when each non-null child is default
     * and the superclass also says it is.
     */
    public boolean isDefault()
    {
        if(m_systemLog != null)
        {
            if(!getSystemLog().isDefault())
            {
                return false;
            }
        }
        if(m_jobLog != null)
        {
            if(!getJobLog().isDefault())
            {
                return false;
            }
        }
        return super.isDefault();
    }

    /**
     * Child fields are compared by calling equals on this instance's values; two null children
     * compare equal.
     */
    public boolean equals(Object aObject)
    {
        if(aObject == null)
        {
            return false;
        }
        // instanceof accepts any subclass, so a subclass instance can compare equal when the
        // children and superclass state match.
        if(!(aObject instanceof LoggingParmHandler))
        {
            return false;
        }
        LoggingParmHandler that = (LoggingParmHandler)aObject;
        if(m_systemLog == null ? that.m_systemLog != null : !m_systemLog.equals(that.m_systemLog))
        {
            return false;
        }
        if(m_jobLog == null ? that.m_jobLog != null : !m_jobLog.equals(that.m_jobLog))
        {
            return false;
        } else
        {
            return super.equals(aObject);
        }
    }

    public String toReportString(int indent)
    {
        return toReportString(indent, new StringBuffer()).toString();
    }

    /**
     * With indent 0 the output reads "SystemLog...", a line break, the child report at indent 4, a
     * line break, then "JobLog..." and its child report. The superclass text follows straight on
     * with no separator.
     */
    public StringBuffer toReportString(int indent, StringBuffer sb)
    {
        DebugContext debugCtx = m_dcToString;
        debugCtx.entry();
        fillWithIndentation(sb, indent);
        if(m_systemLog != null)
        {
            sb.append("SystemLog...");
            sb.append(ParmHandler.LINE_SEPARATOR);
            getSystemLog().toReportString(indent + 4, sb);
        } else
        {
            sb.append("SystemLog = null");
        }
        sb.append(ParmHandler.LINE_SEPARATOR);
        fillWithIndentation(sb, indent);
        if(m_jobLog != null)
        {
            sb.append("JobLog...");
            sb.append(ParmHandler.LINE_SEPARATOR);
            getJobLog().toReportString(indent + 4, sb);
        } else
        {
            sb.append("JobLog = null");
        }
        super.toReportString(indent, sb);
        debugCtx.exit();
        return sb;
    }

    public Object clone()
        throws CloneNotSupportedException
    {
        DebugContext debugCtx = m_dcClone;
        debugCtx.entry();
        // super.clone() copies the field references, so each child is cloned here. Without this
        // the copy would share and mutate the same child objects.
        LoggingParmHandler that = (LoggingParmHandler)super.clone();
        if(m_systemLog != null)
        {
            that.m_systemLog = (SystemLogParm)m_systemLog.clone();
        }
        if(m_jobLog != null)
        {
            that.m_jobLog = (JobLogParm)m_jobLog.clone();
        }
        debugCtx.exit();
        return that;
    }

    /**
     * Static fields initialize in textual order, so this descriptor and PROPERTY_INFO_JobLog are
     * set before PARM_INFO is built. LoggingParmInfo copies them into its array when PARM_INFO
     * triggers its class initialization, so moving PARM_INFO above them would put nulls in that
     * array.
     */
    static final PropertyInfo PROPERTY_INFO_SystemLog = PropertyInfo.newObject("SystemLog", 0, "com.selverix.d2e.system.parm.SystemLogParm", resolveSubTypes("com.selverix.d2e.system.parm.SystemLogParm"), "");
    protected SystemLogParm m_systemLog = new SystemLogParm();

    public SystemLogParm getSystemLog()
    {
        DebugContext debugCtx = m_dcGetSystemLog;
        debugCtx.entry();
        SystemLogParm result = m_systemLog;
        debugCtx.exit(m_systemLog);
        return result;
    }

    /**
     * A null argument is stored as is and leaves the handler with no system log. A non-null child
     * receives this handler's current job-variable resolver, so it matches siblings set earlier or
     * later.
     */
    public void setSystemLog(SystemLogParm systemLogConfig)
    {
        DebugContext debugCtx = m_dcSetSystemLog;
        debugCtx.entry();
        m_systemLog = systemLogConfig;
        if(m_systemLog != null)
        {
            m_systemLog.setPoJobVarResolver(getPoJobVarResolver());
        }
        debugCtx.exit(systemLogConfig);
    }

    static final PropertyInfo PROPERTY_INFO_JobLog = PropertyInfo.newObject("JobLog", 0, "com.selverix.d2e.system.parm.JobLogParm", resolveSubTypes("com.selverix.d2e.system.parm.JobLogParm"), "");
    protected JobLogParm m_jobLog = new JobLogParm();

    public JobLogParm getJobLog()
    {
        DebugContext debugCtx = m_dcGetJobLog;
        debugCtx.entry();
        JobLogParm result = m_jobLog;
        debugCtx.exit(m_jobLog);
        return result;
    }

    public void setJobLog(JobLogParm jobLogConfig)
    {
        DebugContext debugCtx = m_dcSetJobLog;
        debugCtx.entry();
        m_jobLog = jobLogConfig;
        if(m_jobLog != null)
        {
            m_jobLog.setPoJobVarResolver(getPoJobVarResolver());
        }
        debugCtx.exit(jobLogConfig);
    }

    /**
     * Names match case-insensitively. An unknown name, or a known name whose child is null, falls
     * through to the superclass lookup.
     */
    public Object getParmByName(String paramName)
    {
        Object value = null;
        if(paramName.equalsIgnoreCase("systemLog"))
        {
            value = m_systemLog;
        } else
        if(paramName.equalsIgnoreCase("jobLog"))
        {
            value = m_jobLog;
        }
        if(value == null)
        {
            value = super.getParmByName(paramName);
        }
        return value;
    }

    /**
     * Unlike getParmByName, this has no superclass fallback: any other name, or a null child,
     * yields null.
     */
    public Object getUnresolvedValueByName(String paramName)
    {
        ParmHandler value = null;
        if(paramName.equalsIgnoreCase("systemLog"))
        {
            value = m_systemLog;
        } else
        if(paramName.equalsIgnoreCase("jobLog"))
        {
            value = m_jobLog;
        }
        return value;
    }

    public static final LoggingParmInfo PARM_INFO = new LoggingParmInfo();

    public IParmInfo getParmInfo()
    {
        return PARM_INFO;
    }

    /**
     * Matching ignores case. Names other than the two children fall back to the superclass
     * descriptor.
     */
    public PropertyInfo getParmInfoByName(String parmName)
    {
        PropertyInfo info = null;
        if(parmName.equalsIgnoreCase("systemLog"))
        {
            info = PROPERTY_INFO_SystemLog;
        } else
        if(parmName.equalsIgnoreCase("jobLog"))
        {
            info = PROPERTY_INFO_JobLog;
        } else
        if(parmName.equalsIgnoreCase("systemlog"))
        {
            info = PROPERTY_INFO_SystemLog;
        } else
        if(parmName.equalsIgnoreCase("joblog"))
        {
            info = PROPERTY_INFO_JobLog;
        }
        if(info == null)
        {
            info = super.getParmInfoByName(parmName);
        }
        return info;
    }

    public boolean isStandardStyle()
    {
        return false;
    }

    /**
     * Same lookup as getParmByName, but typed as ParmHandler. It also consults the superclass when
     * the matching child is null.
     */
    public ParmHandler getParmObjectByName(String parmName)
    {
        ParmHandler parmObject = null;
        if(parmName.equalsIgnoreCase("systemLog"))
        {
            parmObject = m_systemLog;
        } else
        if(parmName.equalsIgnoreCase("jobLog"))
        {
            parmObject = m_jobLog;
        }
        if(parmObject == null)
        {
            parmObject = super.getParmObjectByName(parmName);
        }
        return parmObject;
    }

    /**
     * The value is cast to the child's type, so a handler of another class under "systemLog" or
     * "jobLog" throws ClassCastException. A null value clears that child through its setter.
     */
    public void applyParmObjectByName(String paramName, ParmHandler value)
        throws ParmException
    {
        if(paramName.equalsIgnoreCase("systemLog"))
        {
            setSystemLog((SystemLogParm)value);
        } else
        if(paramName.equalsIgnoreCase("jobLog"))
        {
            setJobLog((JobLogParm)value);
        } else
        {
            super.applyParmObjectByName(paramName, value);
        }
    }

    public String getParmDefaultNode()
    {
        return "Logging";
    }

    /**
     * The resolver is pushed down to each existing child. The setters do the same for children
     * assigned later, so both children end up with the handler's resolver whichever order the
     * calls come in.
     */
    public void setPoJobVarResolver(JobVarResolver resolver)
    {
        super.setPoJobVarResolver(resolver);
        if(m_systemLog != null)
        {
            m_systemLog.setPoJobVarResolver(resolver);
        }
        if(m_jobLog != null)
        {
            m_jobLog.setPoJobVarResolver(resolver);
        }
    }
}
