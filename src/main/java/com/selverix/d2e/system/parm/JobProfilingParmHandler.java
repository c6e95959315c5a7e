/*
 * Holds four job-profiling settings: an enabled flag, a job count, a statistics-logging flag and a
 * sleep interval. Each is a property item tied to a static PropertyInfo that gives its name,
 * description and default text. Values come in by name through setParmByName or through typed
 * setters, are read back by getParmByName or getUnresolvedValueByName, and are written as
 * attributes of one element by toWriter. Names that match none of the four go to ParmHandler.
 * Init, default checks, equality, report text and clone each handle the four items and combine
 * them with the superclass's behaviour.
 */
package com.selverix.d2e.system.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Abstract, so instances are always concrete subclasses; toWriter can record that subclass's name
 * so it can be rebuilt.
 */
public abstract class JobProfilingParmHandler extends ParmHandler implements IHasPreferredDefaults
{
    /**
     * Each debug context is looked up once per class and traces entry and exit of the method it is
     * named after.
     */
    private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.system.parm.JobProfilingParmHandler.init");
    private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.system.parm.JobProfilingParmHandler.setParmByName");
    private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.system.parm.JobProfilingParmHandler.writeXml");
    private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.system.parm.JobProfilingParmHandler.toString");
    private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.system.parm.JobProfilingParmHandler.clone");

    public static final String XML_ELEMENT = "jobprofiling";
    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

       
    /**
     * Runs only the item reset with standard defaults and does not call super.init(). Field
     * initializers have already created the four items by the time this body runs.
     */
    public JobProfilingParmHandler()
    {
        privateInit(false);
    }

    /**
     * Items are reset first, then the superclass resets its own state.
     */
    public void init()
    {
        DebugContext dc = m_dcInit;
        dc.entry();
        privateInit(false);
        super.init();
        dc.exit();
    }

    /**
     * If super.init(preferredDefaults) throws, the plain super.init() is used instead, so one of
     * the two always runs. With preferred defaults requested, the items are reset a second time
     * afterwards, so they end on their preferred values whatever the superclass init did.
     */
    public void init(boolean preferredDefaults)
    {
        DebugContext dc = m_dcInit;
        dc.entry();
        privateInit(preferredDefaults);
        try
        {
            super.init(preferredDefaults);
        }
        catch (Exception e)
        {
            super.init();
        }
        if (preferredDefaults)
        {
            privateInit(preferredDefaults);
        }
        dc.exit();
    }

    /**
     * Unlike privateInit, items that do not handle preferred defaults are left untouched instead
     * of being reset. A failure in super.init(true) is swallowed, so the item values already set
     * stay in place.
     */
    protected void initPreferredDefaults()
    {
        if (m_enabled.handlesPreferredDefaults())
        {
            m_enabled.init(true);
        }
        if (m_jobCount.handlesPreferredDefaults())
        {
            m_jobCount.init(true);
        }
        if (m_logStatistics.handlesPreferredDefaults())
        {
            m_logStatistics.init(true);
        }
        if (m_sleepInterval.handlesPreferredDefaults())
        {
            m_sleepInterval.init(true);
        }
 
        try
        {
            super.init(true);
        }
        catch (Exception e)
        {
        }
     }

     /**
      * Each item takes init(preferredDefaults) when it supports preferred defaults and otherwise
      * the plain init(), which ignores the flag.
      */
     private void privateInit(boolean preferredDefaults)
     {
        if (m_enabled.handlesPreferredDefaults())
        {
            m_enabled.init(preferredDefaults);
        }
        else
        {
            m_enabled.init();
        }
        if (m_jobCount.handlesPreferredDefaults())
        {
            m_jobCount.init(preferredDefaults);
        }
        else
        {
            m_jobCount.init();
        }
        if (m_logStatistics.handlesPreferredDefaults())
        {
            m_logStatistics.init(preferredDefaults);
        }
        else
        {
            m_logStatistics.init();
        }
        if (m_sleepInterval.handlesPreferredDefaults())
        {
            m_sleepInterval.init(preferredDefaults);
        }
        else
        {
            m_sleepInterval.init();
        }
     }

    /**
     * Names are matched case-insensitively, so "jobcount" and "JOBCOUNT" both reach parseJobCount.
     * A parse failure propagates as ParmException, and any other name is handed to the superclass.
     */
    public void setParmByName(String name, String value) throws ParmException
    {
        DebugContext dc = m_dcSetParmByName;
        dc.entry();
        // The level check avoids building the log string when level 5 is off.
        if (dc.isEnabled(5))
        {
            dc.log(5, "name=" + name + " : value=" + value);
        }
        if (name.equalsIgnoreCase("Enabled"))
        {
            parseEnabled(value);
        }
        else if (name.equalsIgnoreCase("JobCount"))
        {
            parseJobCount(value);
        }
        else if (name.equalsIgnoreCase("LogStatistics"))
        {
            parseLogStatistics(value);
        }
        else if (name.equalsIgnoreCase("SleepInterval"))
        {
            parseSleepInterval(value);
        }
        else
        {
            super.setParmByName(name, value);
        }
        dc.exit();
    }

    /**
     * A non-empty nodeName overrides the element name; null or "" falls back to
     * "JobProfiling". With showClass, the class name is written as well, so the concrete subclass
     * can be rebuilt when read.
     */
    public void toWriter(IParmObjectWriter writer, boolean showClass, String nodeName) throws IOException
    {
        String elementName;
        if (nodeName != null && nodeName.length() != 0)
        {
            elementName = nodeName;
        }
        else
        {
            elementName = getParmDefaultNode();
        }
        // The writing tips are applied to the shared writer on every call, before the element
        // starts.
        writer.setWritingTips(WRITING_TIPS);
        if (showClass)
        {
            writer.startElement(elementName, this.getClass().getName());
        }else
        {
            writer.startElement(elementName);
        }
        // Values go out as attributes, so they are written right after startElement and before any
        // nested objects and the closing tag.
        writePrimatives(writer);
        writeObjects(writer);
        writer.endElement( elementName );
    }

    protected void writePrimatives(IParmObjectWriter writer) throws IOException
    {
        // An attribute is written when the writer wants defaults, when the item is resolvable, or
        // when it differs from its default. For example, sleepInterval left at 100 is omitted when
        // defaults are not wanted, while 250 is written as sleepInterval="250". The unresolved
        // text is written so that the raw form is kept rather than its resolved value.
        boolean all = writer.wantsDefaults();
        if (all || m_enabled.isResolvable() || !isEnabledDefaultValue())
        {
            writer.writePrimativeAsAttribute("enabled", m_enabled.getUnresolvedValue());
        }
        if (all || m_jobCount.isResolvable() || !isJobCountDefaultValue())
        {
            writer.writePrimativeAsAttribute("jobCount", m_jobCount.getUnresolvedValue());
        }
        if (all || m_logStatistics.isResolvable() || !isLogStatisticsDefaultValue())
        {
            writer.writePrimativeAsAttribute("logStatistics", m_logStatistics.getUnresolvedValue());
        }
        if (all || m_sleepInterval.isResolvable() || !isSleepIntervalDefaultValue())
        {
            writer.writePrimativeAsAttribute("sleepInterval", m_sleepInterval.getUnresolvedValue());
        }

        super.writePrimatives(writer);
    }
    

    /**
     * The handler declares no child objects of its own, so all object writing is done by the
     * superclass.
     */
    protected void writeObjects(IParmObjectWriter writer) throws IOException
    {
        int i = 0;
        writer.wantsDefaultObjects();
        super.writeObjects(writer);
    }

    /**
     * Stops at the first item not at its default. It returns true only when all four items and the
     * superclass report default values.
     */
    public boolean isDefault()
    {
        if (!(isEnabledDefaultValue()))
        {
            return false;
        }
        if (!(isJobCountDefaultValue()))
        {
            return false;
        }
        if (!(isLogStatisticsDefaultValue()))
        {
            return false;
        }
        if (!(isSleepIntervalDefaultValue()))
        {
            return false;
        }
        if (!super.isDefault())
        {
            return false;
        }
        return true;
    }

    /**
     * Any subclass instance can compare equal. The four items are compared pairwise, and the
     * superclass check decides only when they all match.
     */
    public boolean equals(Object o)
    {
        if (o == null)
        {
            return false;
        }
        if (!(o instanceof JobProfilingParmHandler))
        {
            return false;
        }

        JobProfilingParmHandler parmObject = (JobProfilingParmHandler)o;
            
        if (!(m_enabled.equals(parmObject.m_enabled)))
        {
            return false;
        }
        if (!(m_jobCount.equals(parmObject.m_jobCount)))
        {
            return false;
        }
        if (!(m_logStatistics.equals(parmObject.m_logStatistics)))
        {
            return false;
        }
        if (!(m_sleepInterval.equals(parmObject.m_sleepInterval)))
        {
            return false;
        }
 
        return super.equals(o);
    }

    /**
     * Fills a new buffer through the two-argument overload and returns its text.
     */
    public String toReportString(int baseIndent)
    {
        StringBuffer buf = new StringBuffer();
        return toReportString(baseIndent, buf).toString();
    }

    /**
     * The four item reports are separated by LINE_SEPARATOR, with none after the last before the
     * superclass appends its own part.
     */
    public StringBuffer toReportString(int baseIndent, StringBuffer buf)
    {
        DebugContext dc = m_dcToString;
        dc.entry();
        m_enabled.fillReportBuffer(buf, baseIndent);
        buf.append(LINE_SEPARATOR);
        m_jobCount.fillReportBuffer(buf, baseIndent);
        buf.append(LINE_SEPARATOR);
        m_logStatistics.fillReportBuffer(buf, baseIndent);
        buf.append(LINE_SEPARATOR);
        m_sleepInterval.fillReportBuffer(buf, baseIndent);

        super.toReportString(baseIndent, buf);
        dc.exit();
        return buf;
    }
    
    /**
     * Each item is replaced with its own clone bound to the copy. The copy therefore does not
     * share item objects with this handler, and setting a value on one does not change the other.
     */
    public Object clone() throws CloneNotSupportedException 
    {
        DebugContext dc = m_dcClone;
        dc.entry();
        JobProfilingParmHandler copy = (JobProfilingParmHandler)super.clone();
        copy.m_enabled = (PropertyItemBoolean)m_enabled.clone(copy);
        copy.m_jobCount = (PropertyItemInt)m_jobCount.clone(copy);
        copy.m_logStatistics = (PropertyItemBoolean)m_logStatistics.clone(copy);
        copy.m_sleepInterval = (PropertyItemInt)m_sleepInterval.clone(copy);
   
        dc.exit();
        return copy;
    }

    /**
     * Metadata for Enabled, with default text "false". JobProfilingParmInfo lists it too.
     */
    static final PropertyInfoBoolean PROPERTY_INFO_Enabled =
        new PropertyInfoBoolean(
            "Enabled",
            0, 
            "false",
            "Specifies whether to use heap usage statistics to determine the optimal value for MaxConcurrentJobs.",
            false, 
            "false", 
            false);

    /**
     * The item is bound to this handler; clone rebinds it to the copy.
     */
    protected PropertyItemBoolean m_enabled = new PropertyItemBoolean(this, PROPERTY_INFO_Enabled);

    public boolean getEnabled()
    {
        return m_enabled.getValue();
    }

    public void setEnabled(boolean newValue)
        throws ParmException
    {
        m_enabled.setValue(newValue);
    }


    protected void parseEnabled(String newValue)
        throws ParmException
    {
        // Parses from text, throwing ParmException if the item rejects the value.
        m_enabled.parse(newValue);
    }


    public boolean isEnabledDefaultValue()
    {
        return m_enabled.isDefaultValue();
    }
    

    /**
     * Metadata for JobCount, with default text "1".
     */
    static final PropertyInfoInt PROPERTY_INFO_JobCount =
        new PropertyInfoInt(
            "JobCount",
            0, 
            "1",
            "The number of jobs to run in profiling mode.",
            1, 
            1,
            Integer.MAX_VALUE,
            "1", 
            1);

    protected PropertyItemInt m_jobCount = new PropertyItemInt(this, PROPERTY_INFO_JobCount);

    public int getJobCount()
    {
        return m_jobCount.getValue();
    }

    public void setJobCount(int newValue)
        throws ParmException
    {
        m_jobCount.setValue(newValue);
    }


    protected void parseJobCount(String newValue)
        throws ParmException
    {
        m_jobCount.parse(newValue);
    }


    public boolean isJobCountDefaultValue()
    {
        return m_jobCount.isDefaultValue();
    }
    

    /**
     * Metadata for LogStatistics, with default text "false".
     */
    static final PropertyInfoBoolean PROPERTY_INFO_LogStatistics =
        new PropertyInfoBoolean(
            "LogStatistics",
            0, 
            "false",
            "Specifies whether to log heap usage statistics to the system report.",
            false, 
            "false", 
            false);

    protected PropertyItemBoolean m_logStatistics = new PropertyItemBoolean(this, PROPERTY_INFO_LogStatistics);

    public boolean getLogStatistics()
    {
        return m_logStatistics.getValue();
    }

    public void setLogStatistics(boolean newValue)
        throws ParmException
    {
        m_logStatistics.setValue(newValue);
    }


    protected void parseLogStatistics(String newValue)
        throws ParmException
    {
        m_logStatistics.parse(newValue);
    }


    public boolean isLogStatisticsDefaultValue()
    {
        return m_logStatistics.isDefaultValue();
    }
    

    /**
     * Metadata for SleepInterval, given in milliseconds by its description, with default text
     * "100".
     */
    static final PropertyInfoInt PROPERTY_INFO_SleepInterval =
        new PropertyInfoInt(
            "SleepInterval",
            0, 
            "100",
            "Specifies the time (in milliseconds) between statistic collection cycles.",
            100,
            0, 
            Integer.MAX_VALUE,
            "100", 
            100);

    protected PropertyItemInt m_sleepInterval = new PropertyItemInt(this, PROPERTY_INFO_SleepInterval);

    public int getSleepInterval()
    {
        return m_sleepInterval.getValue();
    }

    public void setSleepInterval(int newValue)
        throws ParmException
    {
        m_sleepInterval.setValue(newValue);
    }


    protected void parseSleepInterval(String newValue)
        throws ParmException
    {
        m_sleepInterval.parse(newValue);
    }


    public boolean isSleepIntervalDefaultValue()
    {
        return m_sleepInterval.isDefaultValue();
    }
    

    /**
     * Returns the current value as a string. Unknown names, or a null string from an item, fall
     * back to the superclass.
     */
    public Object getParmByName(String name)
    {
        Object value = null;
        if (name.equalsIgnoreCase("enabled"))
        {
            value = m_enabled.getValueAsString();
        }
        else if (name.equalsIgnoreCase("jobCount"))
        {
            value = m_jobCount.getValueAsString();
        }
        else if (name.equalsIgnoreCase("logStatistics"))
        {
            value = m_logStatistics.getValueAsString();
        }
        else if (name.equalsIgnoreCase("sleepInterval"))
        {
            value = m_sleepInterval.getValueAsString();
        }
 
        if (value == null)
        {
            value = super.getParmByName(name);
        }
        return value;
    }
    
    /**
     * Unlike getParmByName, this does not fall back to the superclass: any name other than the
     * four returns null.
     */
    public Object getUnresolvedValueByName(String name)
    {
        String value = null;
        if (name.equalsIgnoreCase("enabled"))
        {
            value = m_enabled.getUnresolvedValue();
        }
        else if (name.equalsIgnoreCase("jobCount"))
        {
            value = m_jobCount.getUnresolvedValue();
        }
        else if (name.equalsIgnoreCase("logStatistics"))
        {
            value = m_logStatistics.getUnresolvedValue();
        }
        else if (name.equalsIgnoreCase("sleepInterval"))
        {
            value = m_sleepInterval.getUnresolvedValue();
        }
 
        return value;
    }

    /**
     * A single descriptor instance shared by every handler of this type.
     */
    public static final JobProfilingParmInfo PARM_INFO = new JobProfilingParmInfo();
    
    public IParmInfo getParmInfo()
    {
        return PARM_INFO;
    }
    
    /**
     * Same lookup as getParmByName, returning the static metadata instead, with a superclass
     * fallback for other names.
     */
    public PropertyInfo getParmInfoByName(String name)
    {
        PropertyInfo info = null;
        if (name.equalsIgnoreCase("enabled"))
        {
            info = PROPERTY_INFO_Enabled;
        }
        else if (name.equalsIgnoreCase("jobCount"))
        {
            info = PROPERTY_INFO_JobCount;
        }
        else if (name.equalsIgnoreCase("logStatistics"))
        {
            info = PROPERTY_INFO_LogStatistics;
        }
        else if (name.equalsIgnoreCase("sleepInterval"))
        {
            info = PROPERTY_INFO_SleepInterval;
        }
 
        if (info == null)
        {
            info = super.getParmInfoByName(name);
        }
        return info;
    }

    public boolean isStandardStyle()
    {        
        return false;
    }
    
    /**
     * The handler has no child objects of its own, so every lookup is answered by the superclass.
     */
    public ParmHandler getParmObjectByName(String name)
    {
        ParmHandler obj = null;
        if (obj == null)
        {
            obj = super.getParmObjectByName(name);
        }
        return obj;
    }

    public void applyParmObjectByName(String name, ParmHandler value)
        throws ParmException
    {
        super.applyParmObjectByName(name, value);
    }
    /**
     * Element name used by toWriter when no node name is given.
     */
    public String getParmDefaultNode()
    {
        return "JobProfiling";
    }
    
    public void setPoJobVarResolver(JobVarResolver poJobVarResolver)
    {
        super.setPoJobVarResolver(poJobVarResolver);
    }

}
