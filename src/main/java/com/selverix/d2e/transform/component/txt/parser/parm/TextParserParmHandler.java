package com.selverix.d2e.transform.component.txt.parser.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.transform.common.parm.TuningParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

public abstract class TextParserParmHandler
    extends ParmHandler implements IHasPreferredDefaults
{
    /* DEBUG CONTEXTS */
    private static final DebugContext m_dcInit = Debug.getDC(
        "com.selverix.d2e.transform.component.txt.parser.parm.TextParserParmHandler.init");
    private static final DebugContext m_dcSetParmByName = Debug.getDC(
        "com.selverix.d2e.transform.component.txt.parser.parm.TextParserParmHandler.setParmByName");
    private static final DebugContext m_dcWriteXml = Debug.getDC(
        "com.selverix.d2e.transform.component.txt.parser.parm.TextParserParmHandler.writeXml");
    private static final DebugContext m_dcToString = Debug.getDC(
        "com.selverix.d2e.transform.component.txt.parser.parm.TextParserParmHandler.toString");
    private static final DebugContext m_dcClone = Debug.getDC(
        "com.selverix.d2e.transform.component.txt.parser.parm.TextParserParmHandler.clone");
    private static final DebugContext m_dcGetTuning = Debug.getDC(
        "com.selverix.d2e.transform.component.txt.parser.parm.TextParserParmHandler.getTuning");
    private static final DebugContext m_dcSetTuning = Debug.getDC(
        "com.selverix.d2e.transform.component.txt.parser.parm.TextParserParmHandler.setTuning");

	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	/**
 	 * Constructor, initializes default properties.
 	 */
	public TextParserParmHandler()
	{
	    // Field initializers run before the constructor body, so m_fdInput and m_tuning exist when
	    // this runs.
	    privateInit(false);
	}

	/**
	 * Initializes properties with their standard defaults.
	 */
	public void init()
	{
	    m_dcInit.entry();
	    privateInit(false);
	    super.init();
	    m_dcInit.exit();
	}

        /**
         * Initializes properties, optionally with their preferred defaults.
         * @param preferred boolean
         */
	public void init(boolean preferred)
	{
	    m_dcInit.entry();
	    privateInit(preferred);
	    // If the superclass cannot take preferred defaults and throws, it falls back to its
	    // standard init, so construction never fails on that account.
	    try
        {
            super.init(preferred);
        }
        catch (Exception ex)
        {
            super.init();
        }
	    if (preferred)
	    {
	        // Runs a second time, after the superclass init, so the preferred defaults of this
	        // class's own properties are the ones left in place.
	        privateInit(preferred);
	    }
	    m_dcInit.exit();
	}


	protected void initPreferredDefaults()
	{
	    if (m_fdInput.handlesPreferredDefaults())
	    {
	        m_fdInput.init(true);
	    }

	    // Initialize the Tuning object with its preferred default
	    if (m_tuning != null)
	    {
	        if (getTuning().handlesPreferredDefaults())
	        {
	            getTuning().init(true);
	        }
	    }
    // Any failure from the superclass here is ignored, so the fields of this class keep their
    // preferred defaults either way.
    try
    {
      super.init(true);
    }
    catch (Exception ex)
    {
    }
	}

	  private void privateInit(boolean preferredDefaults)
	    {
	        if (m_fdInput.handlesPreferredDefaults())
	        {
	            m_fdInput.init(preferredDefaults);
	        }
	        else
	        {
	            m_fdInput.init();
	        }

	        // m_tuning can be null after setTuning(null), so every use of it in this class is
	        // guarded.
	        if (m_tuning != null)
	        {
	            if (m_tuning.handlesPreferredDefaults())
	            {
	                m_tuning.init(preferredDefaults);
	            }
	            else
	            {
	                m_tuning.init();
	            }
	        }
	    }

	/**
	 * Set parameter value.
	 *
	 * @param name    name of parameter to set
	 * @param value	  value to set in parameter
	 */
	public void setParmByName(String name, String value) throws ParmException
	{
	    m_dcSetParmByName.entry();
	    if (m_dcSetParmByName.isEnabled(5))
	    {
	        m_dcSetParmByName.log(5, "name=" + name + " : value=" + value);
	    }

        // The name is matched ignoring case and its raw text is parsed rather than set, which
        // allows job variable references. A null name throws NullPointerException.
        if (name.equalsIgnoreCase("FdInput"))
        {
            parseFdInput(value);
        }
        else
        {
            super.setParmByName(name, value);
        }
	    m_dcSetParmByName.exit();
	}

    /**
     * Writes the attributes and elements of this ParmHandler object.
     * @param writer IParmObjectWriter
     * @param withClassName boolean
     * @param nodeName String
     * @throws IOException
     */
    public void toWriter(IParmObjectWriter writer, boolean withClassName, String nodeName) throws IOException
    {
        String node = null;
        if(nodeName == null || nodeName.length() == 0)
        {
            node = getParmDefaultNode();
        }
        else
        {
            node = nodeName;
        }
        writer.setWritingTips(WRITING_TIPS);
        if (withClassName)
        {
            writer.startElement(node, this.getClass().getName());
        }
        else
        {
            writer.startElement(node);
        }
        writePrimatives(writer);
        writeObjects(writer);
        writer.endElement(node);
    }

    /**
     * Writes the primative simple attributes of this ParmHandler sub-class.
     * @param writer IParmObjectWriter
     * @throws IOException
     */
    protected void writePrimatives(IParmObjectWriter writer) throws IOException
    {
        // The value is written unresolved, so job variables survive a write and a reload. The
        // attribute is left out only when it is at its default, has nothing to resolve and the
        // writer does not ask for defaults.
        if(writer.wantsDefaults() || m_fdInput.isResolvable() || !isFdInputDefaultValue())
        {
            writer.writePrimativeAsAttribute("fdInput",
                                             m_fdInput.getUnresolvedValue());
        }

        super.writePrimatives(writer);
    }

    /**
     * Writes the complex attributes of this ParmHandler sub-class.
     * @param writer IParmObjectWriter
     * @throws IOException
     */
    protected void writeObjects(IParmObjectWriter writer) throws IOException
    {
        int i;

        boolean wantsDefaultObjects = writer.wantsDefaultObjects();
        if(m_tuning != null)
        {
            // When subtypes of TuningParm are registered, tuning is always written with its type,
            // because a reader otherwise cannot tell which class to build.
            boolean hasSubType = (resolveSubTypes("com.selverix.d2e.transform.common.parm.TuningParm") != null);
            if(hasSubType || wantsDefaultObjects || !getTuning().isDefault())
            {
                writeObject(writer, getTuning(), hasSubType, "tuning");
                // writeObject can change the writer's tips for the nested element, so they are set
                // again before the superclass writes its objects.
                writer.setWritingTips(WRITING_TIPS);
            }
        }
        super.writeObjects(writer);
    }

    /**
     * Checks to see if this object is at default states.
         * @return true if the default values are used
     */
public boolean isDefault()
{
	if(!isFdInputDefaultValue()) return false;
	if(m_tuning != null && !getTuning().isDefault()) return false;
	return super.isDefault();
}
	public boolean equals(Object other)
    {
        if(other == null) return false;
        if(!(other instanceof TextParserParmHandler)) return false;

        TextParserParmHandler otherPhandler = (TextParserParmHandler)other;
        if(!m_fdInput.equals(otherPhandler.m_fdInput)) return false;
        // Two null tunings count as equal, while a null tuning never equals a non-null one.
        if(m_tuning == null ? otherPhandler.m_tuning != null : !m_tuning.equals(otherPhandler.m_tuning)) return false;
        // The superclass comparison comes last, so properties of this class short-circuit first.
        return super.equals(other);
    }

    public String toReportString(int indent)
    {
	return toReportString(indent, new StringBuffer()).toString();
    }
	/**
	 * Formatted or unformatted output, at the specified indentation
	 *
	 * @param indent int #characters to indent lines after first
	 * @param buffer StringBuffer to fill for ToString() support
	 * @return StringBuffer containing labeled comma-separated values
	 */
	public StringBuffer toReportString(int indent, StringBuffer buffer)
	{
	    m_dcToString.entry();

            m_fdInput.fillReportBuffer(buffer, indent);
            buffer.append(LINE_SEPARATOR);

            fillWithIndentation(buffer, indent);
            // A null tuning prints "Tuning = null" with no line separator after it, so the
            // superclass output follows on the same line.
            if (m_tuning != null)
            {
                buffer.append("Tuning...");
                buffer.append(LINE_SEPARATOR);
                // Tuning lines are indented four characters deeper than this handler's own lines.
                getTuning().toReportString(indent + 4, buffer);
            }
            else
            {
                buffer.append("Tuning = null");
            }
            super.toReportString(indent, buffer);
	    m_dcToString.exit();
	return buffer;

	}

	/**
	 * Creates a deep copy of this object.
	 *
	 * @return Object copy of this object
	 */
	public Object clone()
		throws CloneNotSupportedException
	{
	    m_dcClone.entry();
	// super.clone copies references only, so the property item and tuning are copied next to keep
	// the copy from sharing state with this object.
	TextParserParmHandler copy = (TextParserParmHandler) super.clone();

	// The item is cloned against the copy so that it belongs to the new handler, not to this one.
	copy.m_fdInput = (PropertyItemString) m_fdInput.clone(copy);

	if (m_tuning != null)
  {
    copy.m_tuning = (TuningParm) m_tuning.clone();
  }

	    m_dcClone.exit();
	return copy;
	}

	/**
	 * "FdInput" is the name setParmByName and getParmInfoByName match, ignoring case. The default
	 * is the directive {crlf} alone: the parser reads one command a line, so an input named on
	 * the job takes its lines as records; isFdInputDefaultValue holds until a value is set or
	 * parsed.
	 */
	static final PropertyInfoString PROPERTY_INFO_FdInput = new PropertyInfoString(
                                                                     "FdInput",
		0,
		"{crlf}",
                                   "",
		StringTypeEnum.ANY,
		"{crlf}");

	protected PropertyItemString m_fdInput
                             = new PropertyItemString(this, PROPERTY_INFO_FdInput);
	public String getFdInput() { return m_fdInput.getValue(); }
	public void setFdInput(String p_value) throws ParmException
	{
m_fdInput.setValue(p_value);

	}

  /**
   * @param p_value String
   * @throws ParmException
   */
	protected void parseFdInput(String p_value) throws ParmException
	{
	  m_fdInput.parse(p_value);

	}
	public boolean isFdInputDefaultValue()
    {
		return m_fdInput.isDefaultValue();
    }


  static final PropertyInfo PROPERTY_INFO_Tuning = PropertyInfo.newObject(
    "Tuning",
    0,
    "com.selverix.d2e.transform.common.parm.TuningParm",
    resolveSubTypes("com.selverix.d2e.transform.common.parm.TuningParm"),
    "Sets tuning parameters for the parser."
    );
  protected TuningParm m_tuning
  			= new TuningParm();
  public TuningParm getTuning()
  {
    m_dcGetTuning.entry();
    m_dcGetTuning.exit(m_tuning);
    return m_tuning;
  }
  public void setTuning(TuningParm p_tuning)
  {
    m_dcSetTuning.entry();
    // A null tuning is accepted and stored. Otherwise the new tuning takes this handler's current
    // resolver, so variables resolve the same way as in the rest of the handler.
    this.m_tuning = p_tuning;
    if (m_tuning != null)
    {
      m_tuning.setPoJobVarResolver(getPoJobVarResolver());
    }
    m_dcSetTuning.exit(p_tuning);
  }

  /**
   * Used during parameter transcription. Returns the parameter
   * corresponding to the property info for this parm object.
   * @param p_subParmKey String
   * @return Object
   */
  public Object getParmByName(String p_subParmKey)
  {
    Object value = null;
    if (p_subParmKey.equalsIgnoreCase("fdInput"))
    {
      value = m_fdInput.getValueAsString();
    }
    else if (p_subParmKey.equalsIgnoreCase("tuning"))
    {
      value = m_tuning;
    }
    // A null result, including a null tuning, falls through to the superclass, so a superclass
    // property of the same name can answer.
    if (value == null)
    {
      value = super.getParmByName(p_subParmKey);
    }
    return value;
  }
  /**
   * Used during parameter transcription. Returns the parameter
   * corresponding to the property info for this parm object.
   * @param p_subParmKey String
   * @return Object
   */
  public Object getUnresolvedValueByName(String p_subParmKey)
  {
    // As in getParmByName, a null result falls through to the superclass.
    Object value = null;
    if (p_subParmKey.equalsIgnoreCase("fdInput"))
    {
      value = m_fdInput.getUnresolvedValue();
    }
    else if (p_subParmKey.equalsIgnoreCase("tuning"))
    {
      value = m_tuning;
    }
    if (value == null)
    {
      value = super.getUnresolvedValueByName(p_subParmKey);
    }
    return value;
  }
	/**
	 * Returns the static IParmInfo class for this ParmHandler.
	 * This is typically the same class as PARM_INFO
	 * @return the static IParmInfo class for this ParmHandler
	 */
  public static final TextParserParmInfo PARM_INFO = new TextParserParmInfo();
	public IParmInfo getParmInfo() { return PARM_INFO; }
	/**
	 * Returns the static PropertyInfo class for the requested property.
	 * @param name the property name to get a PropertyInfo for
	 * @return the static PropertyInfo class for the requested property
	 */
	public PropertyInfo getParmInfoByName(String name)
	{
            PropertyInfo propertyInfo = null;
            if(name.equalsIgnoreCase("fdInput")) propertyInfo = PROPERTY_INFO_FdInput;
            else if(name.equalsIgnoreCase("tuning")) propertyInfo = PROPERTY_INFO_Tuning;
            if(propertyInfo == null) propertyInfo = super.getParmInfoByName(name);
            return propertyInfo;
        }
    public boolean isStandardStyle() { return true; }
	/**
	 * Gets a sub-parm ParmHandler by the specified name.
	 * @param name name of the property to get
	 * @return the sub-parm ParmHandler by the specified name
	 */
	public ParmHandler getParmObjectByName(String name)
	{
            ParmHandler parmObject = null;
            if(name.equalsIgnoreCase("tuning")) parmObject = m_tuning;
            if(parmObject == null) parmObject = super.getParmObjectByName(name);
            return parmObject;
        }
	/**
	 * Applies a sub-parm ParmHandler by the specified name.
	 * @param name name of the property of the value provided
	 * @param obj ParmHandler object defining the new value of the requested property
	 */
	 public void applyParmObjectByName(String name, ParmHandler obj)
	    throws ParmException
	 {
	        // A non-TuningParm object throws ClassCastException. A null object clears tuning.
	        if(name.equalsIgnoreCase("tuning")) setTuning((TuningParm)obj);
	        else super.applyParmObjectByName(name, obj);
	    }
    public String getParmDefaultNode() { return "TextParser"; }
  /**
   * Sets an alternate JobVarResolver to act as an override to the standard JobVarResolver,
   * and passes it on to the tuning parameters.
   *
   * @param resolver - JobVarResolver instance to override job var resolution
   */

  public void setPoJobVarResolver(JobVarResolver resolver)
  {
    // The resolver is passed down to tuning too, so that nested values resolve the same way as in
    // this handler.
    super.setPoJobVarResolver(resolver);
    if (m_tuning != null)
    {
      m_tuning.setPoJobVarResolver(resolver);
    }
  }
}
