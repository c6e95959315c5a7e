/*
 * Holds a transformation's tuning settings: four integer properties (translator count, I/O thread
 * count, input and output queue sizes) and a FileDefList naming an optional stats file. Values
 * arrive by name through setParmByName, or as objects through applyParmObjectByName, and are read
 * back through the getParmByName family. toWriter writes the integers as attributes and then the
 * stats list as a nested element. Initialization, default checks, equality, cloning and reporting
 * all cover the same five members and then hand off to ParmHandler, so the superclass chain adds
 * its own parameters on top. The constructor's call to privateInit creates the stats list that
 * several methods dereference.
 */
package com.selverix.d2e.transform.common.parm;

import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.FiledefInfo;
import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.parmdef.parm.ModeEnum;
import com.selverix.d2e.parmdef.parm.ResourceSubEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * The TuningParmHandler class manages 'tuning' a transformation.
 */
public abstract class TuningParmHandler extends ParmHandler implements IHasPreferredDefaults
{
    /**
     * Each method gets its own debug context, named after the class and the method, so each
     * method's log output is kept separate.
     */
    private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.common.parm.TuningParmHandler.init");
    private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.common.parm.TuningParmHandler.setParmByName");
    private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.common.parm.TuningParmHandler.writeXml");
    private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.common.parm.TuningParmHandler.toString");
    private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.common.parm.TuningParmHandler.clone");
    private static final DebugContext m_dcGetFdStats = Debug.getDC("com.selverix.d2e.transform.common.parm.TuningParmHandler.getFdStats");
    private static final DebugContext m_dcSetFdStats = Debug.getDC("com.selverix.d2e.transform.common.parm.TuningParmHandler.setFdStats");
    /**
     * Multi-line attribute layout; toWriter sets it before starting its element, and writeObjects
     * sets it again after writing the nested stats list.
     */
    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

    /**
     * Loads the plain (non-preferred) defaults into the four properties and creates a new stats
     * list; field initializers have already built the property items by the time this body runs.
     */
    public TuningParmHandler()
    {
        privateInit(false);
    }

    /**
     * Gives the object a chance to initialize itself after the transient fields are initialized.
     */
    public void init()
    {
        DebugContext dc = m_dcInit;
        dc.entry();

        // This class's members are reset before the superclass init, the same order init(boolean)
        // uses.
        privateInit(false);
        super.init();
        dc.exit();
    }

    /**
     * Gives the object a chance to initialize itself after the transient fields are initialized.
     * @param preferredDefaults if true, this object should load any fiels from the preferred default file
     */
    public void init(boolean preferredDefaults)
    {
        DebugContext dc = m_dcInit;
        dc.entry();
        // primitives
        privateInit(preferredDefaults);

        // If the superclass rejects preferred-default initialization with any exception, the plain
        // init is used instead, so the handler still ends up initialized.
        try
        {
            super.init(preferredDefaults);
        }
        catch (Exception e)
        {
            // fall back to the plain initialization
            super.init();
        }

        // privateInit runs a second time, after the superclass init, so this class's values are
        // loaded from preferred defaults last; it also replaces m_fdStats with a new list,
        // dropping any list set during the superclass step.
        if (preferredDefaults)
        {
            privateInit(preferredDefaults);
        }
        dc.exit();
    }

    /**
     * Unlike privateInit, this touches only items that report handlesPreferredDefaults, leaving
     * the others untouched, and it has no plain-init fallback.
     */
    protected void initPreferredDefaults()
    {
        // primitives
        if (m_translatorCount.handlesPreferredDefaults())
        {
            m_translatorCount.init(true);
        }
        
        if (m_iOThreadCount.handlesPreferredDefaults())
        {
            m_iOThreadCount.init(true);
        }
        
        if (m_inputQueueSize.handlesPreferredDefaults())
        {
            m_inputQueueSize.init(true);
        }
        
        if (m_outputQueueSize.handlesPreferredDefaults())
        {
            m_outputQueueSize.init(true);
        }
        // The existing stats list is re-initialized in place here, whereas privateInit replaces it
        // with a new one.
        if (getFdStats().handlesPreferredDefaults())
        {
            getFdStats().init(true);
        }
        
        // handle any concrete classes.
        try
        {
            // Any failure from the superclass preferred-default init is swallowed, so this method
            // never throws.
            super.init(true);
        }
        catch (Exception e)
        {
            // ignored
        }
    }

    /**
     * Each property item gets the flag only if it handles preferred defaults; otherwise it gets
     * its plain init. For example, with preferredDefaults true, an item whose
     * handlesPreferredDefaults is false still receives init().
     */
    private void privateInit(boolean preferredDefaults)
    {
        // primitives
        if (m_translatorCount.handlesPreferredDefaults())
        {
            m_translatorCount.init(preferredDefaults);
        }
        else
        {
            m_translatorCount.init();
        }

        if (m_iOThreadCount.handlesPreferredDefaults())
        {
            m_iOThreadCount.init(preferredDefaults);
        }
        else
        {
            m_iOThreadCount.init();
        }
        if (m_inputQueueSize.handlesPreferredDefaults())
        {
            m_inputQueueSize.init(preferredDefaults);
        }
        else
        {
            m_inputQueueSize.init();
        }
        if (m_outputQueueSize.handlesPreferredDefaults())
        {
            m_outputQueueSize.init(preferredDefaults);
        }
        else
        {
            m_outputQueueSize.init();
        }
        
        // objects
        m_fdStats = new FileDefList("FdStats", FILEDEF_INFO_FdStats);
    }

    /**
     * Sets a parameter when handled via a name=value pair.
     * @param name the name of the parameter
     * @param value the unparsed value of the parameter
     * @throws ParmException if there is an error setting the parameter
     */
    public void setParmByName(String name, String value) throws ParmException
    {
        DebugContext dc = m_dcSetParmByName;
        dc.entry();

        // The level check means the message string is only built when level-5 logging is on.
        if (dc.isEnabled(5))
        {
            dc.log(5, "name=" + name + " : value=" + value);
        }

        // Names match case-insensitively, so "translatorcount" and "TRANSLATORCOUNT" both land
        // here; any other name, including FdStats, is passed to ParmHandler.setParmByName.
        if (name.equalsIgnoreCase("TranslatorCount"))
        {
            parseTranslatorCount(value);
        }
        else
        if (name.equalsIgnoreCase("IOThreadCount"))
        {
            parseIOThreadCount(value);
        }
        else
        if (name.equalsIgnoreCase("InputQueueSize"))
        {
            parseInputQueueSize(value);
        }
        else
        if (name.equalsIgnoreCase("OutputQueueSize"))
        {
            parseOutputQueueSize(value);
        }
        else
        {
            super.setParmByName(name, value);
        }
        dc.exit();
    }

    public void toWriter(IParmObjectWriter writer, boolean withClassName, String name) throws IOException
    {
        String nodeName = name;
        // A null or empty name falls back to getParmDefaultNode, so the element is written as
        // "Tuning" unless a subclass overrides that.
        if ((nodeName == null) || (nodeName.length() == 0))
        {
            nodeName = getParmDefaultNode();
        }
        writer.setWritingTips(WRITING_TIPS);
        if (withClassName)
        {
            // With withClassName the element also records the runtime class name, which for this
            // abstract class is always a subclass's name.
            writer.startElement(nodeName, this.getClass().getName());
        }
        else
        {
            writer.startElement(nodeName);
        }
        // Primitives are written as attributes before writeObjects emits nested elements, and each
        // of the two calls chains into ParmHandler after this class's own members.
        writePrimatives(writer);
        writeObjects(writer);
        writer.endElement(nodeName);
    }

    /**
     * Write out the primative type parameters.
     * @param writer the writer
     */
    protected void writePrimatives(IParmObjectWriter writer) throws IOException
    {
        // An attribute is written when the writer asks for defaults, when the item is resolvable,
        // or when its value differs from the default. For example, translatorCount left at 1 with
        // a writer that wants no defaults is omitted, while a value of 4 is written.
        boolean all = writer.wantsDefaults();
        if (all || m_translatorCount.isResolvable() || (!isTranslatorCountDefaultValue()))
        {
            // The pre-resolution text is written rather than the int, so the saved form keeps what
            // was originally supplied.
            writer.writePrimativeAsAttribute(
                "translatorCount",
                m_translatorCount.getUnresolvedValue());
        }
        if (all || m_iOThreadCount.isResolvable() || (!isIOThreadCountDefaultValue()))
        {
            writer.writePrimativeAsAttribute("iOThreadCount", m_iOThreadCount.getUnresolvedValue());
        }
        if (all || m_inputQueueSize.isResolvable() || (!isInputQueueSizeDefaultValue()))
        {
            writer.writePrimativeAsAttribute(
                "inputQueueSize",
                m_inputQueueSize.getUnresolvedValue());
        }
        if (all || m_outputQueueSize.isResolvable() || (!isOutputQueueSizeDefaultValue()))
        {
            writer.writePrimativeAsAttribute(
                "outputQueueSize",
                m_outputQueueSize.getUnresolvedValue());
        }
        super.writePrimatives(writer);
    }

    /**
     * Write out the object type parameters.
     * @param writer the writer
     */
    protected void writeObjects(IParmObjectWriter writer) throws IOException
    {
        int level = 0;
        // The stats list is written only if the writer wants default objects or the list is not at
        // its default.
        if (writer.wantsDefaultObjects() || (!getFdStats().isDefault()))
        {
            getFdStats().toWriter(writer, false, "fdStats");
            // Re-applies this handler's layout after the nested write, so tips left by the nested
            // list do not carry into the superclass objects written next.
            writer.setWritingTips(WRITING_TIPS);
        }

        super.writeObjects(writer);
    }

    /**
     * Returns false at the first member that differs from its default, checking the four integers
     * and then the stats list; only when all are default does ParmHandler.isDefault decide.
     */
    public boolean isDefault()
    {
        // primitives
        if (!isTranslatorCountDefaultValue())
        {
            return false;
        }
        if (!isIOThreadCountDefaultValue())
        {
            return false;
        }
        if (!isInputQueueSizeDefaultValue())
        {
            return false;
        }
        if (!isOutputQueueSizeDefaultValue())
        {
            return false;
        }

        // objects
        if (!getFdStats().isDefault())
        {
            return false;
        }

        return super.isDefault();
    }

    /**
     * Compares two elements for equality.
     */
    public boolean equals(Object obj)
    {
        if (obj == null)
            return false;

        // The check is against TuningParmHandler, not the runtime class, so two different
        // subclasses pass this step and are told apart only by super.equals.
        if (!(obj instanceof TuningParmHandler))
            return false;
        TuningParmHandler element = (TuningParmHandler) obj;

        // primatives
        if (!m_translatorCount.equals(element.m_translatorCount))
        {
            return false;
        }
        if (!m_iOThreadCount.equals(element.m_iOThreadCount))
        {
            return false;
        }
        if (!m_inputQueueSize.equals(element.m_inputQueueSize))
        {
            return false;
        }
        if (!m_outputQueueSize.equals(element.m_outputQueueSize))
        {
            return false;
        }
    	
        // objects
        if (!m_fdStats.equals(element.m_fdStats))
        {
            return false;
        }
       
        // All five members must match before the superclass comparison decides the result.
        return super.equals(obj);
    }

    public String toReportString(int level)
    {
        // Builds the report into a fresh buffer and returns its text.
        return toReportString(level, new StringBuffer()).toString();
    }

    public StringBuffer toReportString(int level, StringBuffer result)
    {
        DebugContext dc = m_dcToString;
        dc.entry();

        // primatives
        m_translatorCount.fillReportBuffer(result, level);
        // Each property fills its own entry at the given level, and a line separator follows each
        // one.
        result.append(LINE_SEPARATOR);

        m_iOThreadCount.fillReportBuffer(result, level);
        result.append(LINE_SEPARATOR);

        m_inputQueueSize.fillReportBuffer(result, level);
        result.append(LINE_SEPARATOR);

        m_outputQueueSize.fillReportBuffer(result, level);
        result.append(LINE_SEPARATOR);

        // objects
        fillWithIndentation(result, level);
        // The stats list gets a heading at the current indentation level.
        result.append("FdStats...");
        result.append(LINE_SEPARATOR);

        // The list's own entries go four levels deeper; for example, level 2 puts the heading at 2
        // and the list entries at 6.
        getFdStats().toReportString(level + 4, result);
            
        // Superclass entries are appended to the same buffer after this class's entries, and the
        // buffer passed in is the one returned.
        super.toReportString(level, result);

        dc.exit();
        return result;
    }

    /**
     * Clones class.
     */
    public Object clone() throws CloneNotSupportedException
    {
        DebugContext dc = m_dcClone;
        dc.entry();

        // super.clone copies field references, and the property items were built with the original
        // handler as owner, so each item is cloned with the copy as its new owner. The stats list
        // is cloned as well, so the two handlers do not share it.
        TuningParmHandler obj = (TuningParmHandler) super.clone();

        // primatives
        obj.m_translatorCount = (PropertyItemInt)m_translatorCount.clone(obj);
        obj.m_iOThreadCount = (PropertyItemInt)m_iOThreadCount.clone(obj);
        obj.m_inputQueueSize = (PropertyItemInt)m_inputQueueSize.clone(obj);
        obj.m_outputQueueSize = (PropertyItemInt)m_outputQueueSize.clone(obj);

        // objects
        obj.m_fdStats = (FileDefList)m_fdStats.clone();
            
        dc.exit();
        return obj;
    }

    // <property name="TranslatorCount"/>
    static final PropertyInfoInt PROPERTY_INFO_TranslatorCount =  new PropertyInfoInt("TranslatorCount",
                                                                                       0,
                                                                                       "1",
                                                                                       "Designates the number of translator threads that is used by this parser/generator. By default the value is set to 1.",
                                                                                       1,
                                                                                       0,
                                                                                       Integer.MAX_VALUE,
                                                                                       "0",
                                                                                       0);

    /**
     * Item owned by this handler and described by PROPERTY_INFO_TranslatorCount; as a field
     * initializer, it exists before the constructor body calls privateInit.
     */
    protected PropertyItemInt m_translatorCount = new PropertyItemInt(this, PROPERTY_INFO_TranslatorCount);

	/**
	 * @return Returns the translatorCount.
	 */
	public int getTranslatorCount()
	{
        // Returns the resolved int, whereas writePrimatives saves the unresolved text.
        return m_translatorCount.getValue(); 
	}
	/**
	 * @param value The translatorCount to set.
	 * @throws ParmException
	 */
	public void setTranslatorCount(int value) throws ParmException
	{
      m_translatorCount.setValue(value); 
	}

    /**
     * Called by setParmByName with the raw text; parsing and its errors are left to the property
     * item.
     */
    protected void parseTranslatorCount(String input) throws ParmException
    {
          m_translatorCount.parse(input); 
    }

	/**
    * Returns whether the value is the default setting.
    * @return default status
    */
	public boolean isTranslatorCountDefaultValue()
	{
        // Decides whether writePrimatives may omit this attribute and whether isDefault can return
        // true.
        return m_translatorCount.isDefaultValue();
	}

    // <property name="IOThreadCount"/>
    static final PropertyInfoInt PROPERTY_INFO_IOThreadCount =  new PropertyInfoInt("IOThreadCount",
                                                                                       0,
                                                                                       "1",
                                                                                       "Indicates the number of reader or writer threads that will be used by the parser/generator. By default the value is set to 1.",
                                                                                       1,
                                                                                       0,
                                                                                       1,
                                                                                       "0",
                                                                                       0);

    /**
     * Its PropertyInfoInt matches the translator count's except for name, description and the
     * seventh argument, which is 1 instead of Integer.MAX_VALUE.
     */
    protected PropertyItemInt   m_iOThreadCount = new PropertyItemInt(this, PROPERTY_INFO_IOThreadCount);

	/**
	 * @return Returns the iOThreadCount.
	 */
	public int getIOThreadCount()
	{
        return m_iOThreadCount.getValue(); 
	}
	/**
	 * @param value The iOThreadCount to set.
	 * @throws ParmException
	 */
	public void setIOThreadCount(int value) throws ParmException
	{
        m_iOThreadCount.setValue(value); 
	}

    protected void parseIOThreadCount(String input) throws ParmException
    {
        m_iOThreadCount.parse(input); 
    }

	/**
    * Returns whether the value is the default setting.
    * @return default status
    */
	public boolean isIOThreadCountDefaultValue()
	{
        return m_iOThreadCount.isDefaultValue();
	}

    // <property name="InputQueueSize"/>
    static final PropertyInfoInt PROPERTY_INFO_InputQueueSize =  new PropertyInfoInt("InputQueueSize",
                                                                                   0,
                                                                                   "10",
                                                                                   "Denotes the size of the input queue to the translators. By default the value is set to 10.",
                                                                                   10,
                                                                                   1,
                                                                                   Integer.MAX_VALUE,
                                                                                   "10",
                                                                                   10);

    /**
     * Its info has 10 in the third, fifth, eighth and ninth arguments, where the translator count
     * has 1 or 0, and 1 instead of 0 in the sixth; the output queue size uses identical values.
     */
    protected PropertyItemInt   m_inputQueueSize = new PropertyItemInt(this, PROPERTY_INFO_InputQueueSize);

	/**
	 * @return Returns the inputQueueSize.
	 */
	public int getInputQueueSize()
	{
        return m_inputQueueSize.getValue(); 
	}

	/**
	 * @param value The inputQueueSize to set.
	 * @throws ParmException
	 */
	public void setInputQueueSize(int value) throws ParmException
	{
        m_inputQueueSize.setValue(value); 
	}

    protected void parseInputQueueSize(String input) throws ParmException
    {
          m_inputQueueSize.parse(input); 
    }

	/**
    * Returns whether the value is the default setting.
    * @return default status
    */
	public boolean isInputQueueSizeDefaultValue()
	{
        return m_inputQueueSize.isDefaultValue();
	}

    // <property name="OutputQueueSize"/>
    static final PropertyInfoInt PROPERTY_INFO_OutputQueueSize =  new PropertyInfoInt("OutputQueueSize",
                                                                                   0,
                                                                                   "10",
                                                                                   "Denotes the size of the output queue from the translators. By default the value is set to 10.",
                                                                                   10,
                                                                                   1,
                                                                                   Integer.MAX_VALUE,
                                                                                   "10",
                                                                                   10);

    /**
     * Same PropertyInfoInt settings as the input queue size; only the name and description differ.
     */
    protected PropertyItemInt   m_outputQueueSize = new PropertyItemInt(this, PROPERTY_INFO_OutputQueueSize);

	/**
	 * @return Returns the outputQueueSize.
	 */
	public int getOutputQueueSize()
	{
        return m_outputQueueSize.getValue(); 
	}
	/**
	 * @param value The outputQueueSize to set.
	 * @throws ParmException
	 */
	public void setOutputQueueSize(int value) throws ParmException
	{
          m_outputQueueSize.setValue(value); 
	}

    protected void parseOutputQueueSize(String input) throws ParmException
    {
          m_outputQueueSize.parse(input); 
    }

	/**
    * Returns whether the value is the default setting.
    * @return default status
    */
	public boolean isOutputQueueSizeDefaultValue()
	{
        return m_outputQueueSize.isDefaultValue();
	}

    // optional stats file
    static final FiledefInfo FILEDEF_INFO_FdStats = new FiledefInfo(   ModeEnum.READ_WRITE,
                                                                       ResourceSubEnum.ALLOW,
                                                                        false,
                                                                        "",
                                                                        null );
    /**
     * Describes FdStats to getParmInfoByName and to TuningParmInfo, and shares
     * FILEDEF_INFO_FdStats with the list that privateInit creates.
     */
    static final PropertyInfo PROPERTY_INFO_FdStats = PropertyInfo.newFileDef(  "FdStats",
                                                                                0,
                                                                                ("Specifies the location of the optional stats file. When a value is present for this parameter, " +
                                                                                 "the parser/generator writes out the tuning stats to the file."),
                                                                                 FILEDEF_INFO_FdStats);

    /**
     * Assigned by every privateInit call, and replaceable, possibly with null, through setFdStats
     * or applyParmObjectByName.
     */
    protected FileDefList        m_fdStats;

    public FileDefList getFdStats()
    {
        DebugContext dc = m_dcGetFdStats;
        dc.entry();
        FileDefList value = m_fdStats;
        
        // The returned list is passed to the exit trace.
        dc.exit(value);
        return value;
    }

    public void setFdStats(FileDefList value) throws ParmException
    {
        DebugContext dc = m_dcSetFdStats;
        dc.entry();
        if (dc.isEnabled(5))
        {
            dc.log(5, "value = " + value);
        }
        m_fdStats = value;
        // A null list is accepted; a non-null one takes this handler's current job-variable
        // resolver, so it resolves values the same way this handler does.
        if (m_fdStats != null)
        {
            m_fdStats.setPoJobVarResolver(getPoJobVarResolver());
        }
        dc.exit();
    }

    /**
    * Returns the value of the named parameter.
    * @param name the name of the parameter
    * @return the value
    */
    public Object getParmByName(String name)
    {
        Object value = null;
        // primatives 
        if (name.equalsIgnoreCase("translatorCount"))
        {
            value = m_translatorCount.getValueAsString();
        }
        else
        if (name.equalsIgnoreCase("iOThreadCount"))
        {
            value = m_iOThreadCount.getValueAsString();
        }
        else
        if (name.equalsIgnoreCase("inputQueueSize"))
        {
            value = m_inputQueueSize.getValueAsString();
        }
        else
        if (name.equalsIgnoreCase("outputQueueSize"))
        {
            value = m_outputQueueSize.getValueAsString();
        }
            
        // If cannot find it in the subclass, may be in one of its superclasses.
        if (value == null)
        {
            // Reached for unmatched names, including fdStats, and also when a matched item's
            // string value is null.
            value = super.getParmByName(name);
        }
        return value;
    }

	/**
    * Returns the pre-resolved value (if any) of the named parameter.
    * @param name the name of the parameter
    * @return the pre-resolved string value
    */
	public Object getUnresolvedValueByName(String name)
	{
        String value = null;
        // primatives 
        if (name.equalsIgnoreCase("translatorCount"))
        {
            value = m_translatorCount.getUnresolvedValue();
        }
        else
        if (name.equalsIgnoreCase("iOThreadCount"))
        {
            value = m_iOThreadCount.getUnresolvedValue();
        }
        else
        if (name.equalsIgnoreCase("inputQueueSize"))
        {
            value = m_inputQueueSize.getUnresolvedValue();
        }
        else
        if (name.equalsIgnoreCase("outputQueueSize"))
        {
            value = m_outputQueueSize.getUnresolvedValue();
        }
        
        // Unlike getParmByName, there is no superclass fallback here: any name other than the four
        // integer properties returns null.
        return value;
	}

    /**
     * One shared description of all five members, returned by getParmInfo for every instance and
     * subclass.
     */
    public static final TuningParmInfo PARM_INFO = new TuningParmInfo();
    
    public IParmInfo getParmInfo()
    {
        return PARM_INFO;
    }

    /**
    * Returns information about the named parameter.
    * @param name the name of the parameter
    * @return the parameter information
    */
    public PropertyInfo getParmInfoByName(String name)
    {
        PropertyInfo info = null;
        // primatives
        if (name.equalsIgnoreCase("translatorCount"))
        {
            info = PROPERTY_INFO_TranslatorCount;
        }
        else
        if (name.equalsIgnoreCase("iOThreadCount"))
        {
            info = PROPERTY_INFO_IOThreadCount;
        }
        else
        if (name.equalsIgnoreCase("inputQueueSize"))
        {
            info = PROPERTY_INFO_InputQueueSize;
        }
        else
        if (name.equalsIgnoreCase("outputQueueSize"))
        {
            info = PROPERTY_INFO_OutputQueueSize;
        }
        else
        if (name.equalsIgnoreCase("fdStats"))
        {
            info = PROPERTY_INFO_FdStats;
        }
        
        // Unlike getParmByName, fdStats is recognised here, so only names unknown to this class
        // reach the superclass.
        if (info == null)
        {
            info = super.getParmInfoByName(name);
        }
        return info;
    }

    /**
    * Returns true if this uses the 'property' style for all parms.
    * @return 'property' style status
    */
    public boolean isStandardStyle()
    {
        return true;
    }

    /**
    * Returns an object parm for the named parm.
    * @param name the name of the parm
    * @return the object or null
    */
    public ParmHandler getParmObjectByName(String name)
    {
        ParmHandler obj = null;
        // fdStats is the only object parameter here; if m_fdStats is null the superclass is asked,
        // so a null result means neither level holds one.
        if (name.equalsIgnoreCase("fdStats"))
        {
            obj = m_fdStats;
        }
        if (obj == null)
        {
            obj = super.getParmObjectByName(name);
        }
        return obj;
    }
    
    public void applyParmObjectByName(String name, ParmHandler obj) throws ParmException
    {
        if (name.equalsIgnoreCase("fdStats"))
        {
            // Goes through setFdStats so the new list picks up the resolver; an object that isn't
            // a FileDefList fails the cast with ClassCastException.
            setFdStats((FileDefList)obj);
        }
        else
        {
            super.applyParmObjectByName(name, obj);
        }

    }

    /**
    * Returns the name of the parameter object if known.
    * @return the default name
    */
    public String getParmDefaultNode()
    {
        // Element name that toWriter uses when no name is given.
        return "Tuning";
    }

    public void setPoJobVarResolver(JobVarResolver resolver)
    {
        // pass to children
        super.setPoJobVarResolver(resolver);
        // The stats list is not a superclass member, so it is given the resolver here, after the
        // superclass has passed it to its own members.
        m_fdStats.setPoJobVarResolver(resolver);
    }
}
