package com.selverix.d2e.loadrunner.parm;

import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.FiledefInfo;
import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parmdef.parm.ModeEnum;
import com.selverix.d2e.parmdef.parm.ResourceSubEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * parm object handler for LoadRunnerReport.
 */
public abstract class LoadRunnerReportParmHandler extends ParmHandler
  implements IHasPreferredDefaults
{
  private static final DebugContext m_dcInit = Debug
    .getDC("com.selverix.d2e.loadrunner.parm.LoadRunnerReportParmHandler.init"); //$NON-NLS-1$

  private static final DebugContext m_dcSetParmByName = Debug
    .getDC("com.selverix.d2e.loadrunner.parm.LoadRunnerReportParmHandler.setParmByName"); //$NON-NLS-1$

  private static final DebugContext m_dcWriteXml = Debug
    .getDC("com.selverix.d2e.loadrunner.parm.LoadRunnerReportParmHandler.writeXml"); //$NON-NLS-1$

  private static final DebugContext m_dcToString = Debug
    .getDC("com.selverix.d2e.loadrunner.parm.LoadRunnerReportParmHandler.toString"); //$NON-NLS-1$

  private static final DebugContext m_dcClone = Debug
    .getDC("com.selverix.d2e.loadrunner.parm.LoadRunnerReportParmHandler.clone"); //$NON-NLS-1$

  private static final DebugContext m_dcGetFdReport = Debug
    .getDC("com.selverix.d2e.loadrunner.parm.LoadRunnerReportParmHandler.getFdReport"); //$NON-NLS-1$

  private static final DebugContext m_dcSetFdReport = Debug
    .getDC("com.selverix.d2e.loadrunner.parm.LoadRunnerReportParmHandler.setFdReport"); //$NON-NLS-1$

  private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

  /**
   * constructor.
   */
  public LoadRunnerReportParmHandler()
  {
    // Field initializers for m_enabled and m_showJobTimes run after super() returns, so
    // privateInit below sees them non-null; m_fdReport is first created there.
    super();

    // Passing false here means a plain construction never loads preferred defaults; callers must
    // use init(true) for those.
    privateInit(false);
  } // LoadRunnerReportParmHandler



  /**
   * method to initialize the contents of this object.
   */
  @Override
  public void init()
  {
    DebugContext dc = m_dcInit;
    dc.entry();

    // Members are reset before the superclass so that any superclass logic run by init sees
    // freshly initialized children.
    privateInit(false);

    super.init();

    dc.exit();
  } // init



  /**
   * method to initialize the contents of this object to the default settings,
   * and optionally attempt to load in the preferred defaults.
   * 
   * @param loadPreferredDefaults whether the implementing class should attempt
   *          to load in the "preferred defaults".
   */
  @Override
  public void init(boolean loadPreferredDefaults)
  {
    DebugContext dc = m_dcInit;
    dc.entry();

    // This first pass resets the members even if the superclass init below throws, so the object
    // is never left half-initialized.
    privateInit(loadPreferredDefaults);

    // try to initialize the parent object with preferred defaults,
    // but if that fails, use the default defaults.
    try
    {
      // If loading the superclass's preferred defaults fails for any reason, the fallback below
      // resets it to plain defaults rather than propagating the exception.
      super.init(loadPreferredDefaults);
    }
    catch (Exception e)
    {
      super.init();
    }

    if (loadPreferredDefaults)
    {
      // Runs a second time after the superclass init so that the member preferred defaults win
      // over anything the superclass init may have reset.
      privateInit(loadPreferredDefaults);
    }

    dc.exit();
  } // init



  /**
   * this method initializes any preferred defaults handled by member objects.
   */
  protected void initPreferredDefaults()
  {
    // Each member only loads preferred defaults when it declares it handles them; otherwise its
    // current value is kept as it is.
    if (m_enabled.handlesPreferredDefaults())
    {
      m_enabled.init(true);
    }

    if (getFdReport().handlesPreferredDefaults())
    {
      getFdReport().init(true);
    }

    if (m_showJobTimes.handlesPreferredDefaults())
    {
      m_showJobTimes.init(true);
    }

    // allow the preferred defaults of the superclass to be applied.
    try
    {
      // Failures in the superclass preferred defaults are swallowed, so the member values applied
      // above always survive.
      super.init(true);
    }
    catch (Exception e)
    {
      // do nothing.
    }
  } // initPreferredDefaults



  /**
   * private method to initialize the contents of this object.
   * 
   * @param checkPrefs whether preferences should be checked.
   */
  private void privateInit(boolean checkPrefs)
  {
    if (m_enabled.handlesPreferredDefaults())
    {
      m_enabled.init(checkPrefs);
    }
    else
    {
      m_enabled.init();
    }

    // A new FileDefList replaces any previous one on every init, so references obtained earlier
    // from getFdReport no longer track this object; the job variable resolver is not reapplied
    // here.
    m_fdReport = new FileDefList("FdReport", FILEDEF_INFO_FdReport); //$NON-NLS-1$

    if (m_showJobTimes.handlesPreferredDefaults())
    {
      m_showJobTimes.init(checkPrefs);
    }
    else
    {
      m_showJobTimes.init();
    }
  } // privateInit



  /**
   * sets an individual parameter by a given name and a text string.
   * 
   * @param parmName the parameter name.
   * @param parmValue the parameter value as text.
   * @throws ParmException for invalid parameter names or values.
   */
  @Override
  public void setParmByName(String parmName, String parmValue)
    throws ParmException
  {
    DebugContext dc = m_dcSetParmByName;
    dc.entry();
    if (dc.isEnabled(5))
    {
      dc.log(5, "name=" + parmName + " : value=" + parmValue); //$NON-NLS-1$ //$NON-NLS-2$
    }

    if (parmName.equalsIgnoreCase("Enabled")) //$NON-NLS-1$
    {
      parseEnabled(parmValue);
    }
    else if (parmName.equalsIgnoreCase("ShowJobTimes")) //$NON-NLS-1$
    {
      parseShowJobTimes(parmValue);
    }
    else
    {
      super.setParmByName(parmName, parmValue);
    }

    dc.exit();
  } // setParmByName



  /**
   * write a representation of this parameter object to a parm object writer.
   * 
   * @param writer the writer to write the data to.
   * @param writeClassName whether the class name is written with the start
   *          element.
   * @param nodeName the name of the container for this parameter object node.
   * @throws IOException on any IO error.
   */
  public void toWriter(IParmObjectWriter writer, boolean writeClassName,
    String nodeName) throws IOException
  {
    String nodeToUse;
    // A null or empty node name falls back to "LoadRunnerReport" from getParmDefaultNode.
    if (nodeName != null && nodeName.length() != 0)
    {
      nodeToUse = nodeName;
    }
    else
    {
      nodeToUse = getParmDefaultNode();
    }

    // Writing tips are set before the start element so the attributes of this node are laid out
    // one per line.
    writer.setWritingTips(WRITING_TIPS);

    if (writeClassName)
    {
      writer.startElement(nodeToUse, this.getClass().getName());
    }
    else
    {
      writer.startElement(nodeToUse);
    }

    // Primitives go before objects because they are written as attributes of the start element,
    // which must precede any child nodes.
    writePrimatives(writer);
    writeObjects(writer);

    writer.endElement(nodeToUse);
  } // toWriter



  /**
   * this method writes the primative items as attributes of the object node.
   * 
   * @param writer the object to be written to.
   * @throws IOException on any IO error.
   */
  @Override
  protected void writePrimatives(IParmObjectWriter writer) throws IOException
  {
    boolean writingDefaults = writer.wantsDefaults();

    // m_enabled
    if (writingDefaults || m_enabled.isResolvable()
      || !isEnabledDefaultValue())
    {
      writer.writePrimativeAsAttribute("enabled", m_enabled //$NON-NLS-1$
        .getUnresolvedValue());
    }

    // m_showJobTimes
    if (writingDefaults || m_showJobTimes.isResolvable()
      || !isShowJobTimesDefaultValue())
    {
      writer.writePrimativeAsAttribute("showJobTimes", m_showJobTimes //$NON-NLS-1$
        .getUnresolvedValue());
    }

    // these will write all the attributes up to the superclass, which must
    // be called last.
    super.writePrimatives(writer);
  } // writePrimatives



  /**
   * this method writes the object items of the object node.
   * 
   * @param writer the object to be written to.
   * @throws IOException on any IO error.
   */
  @Override
  protected void writeObjects(IParmObjectWriter writer) throws IOException
  {
    // numberWritten is never read.
    int numberWritten = 0;

    // m_fdReport
    if (writer.wantsDefaultObjects() || !getFdReport().isDefault())
    {
      getFdReport().toWriter(writer, false, "fdReport"); //$NON-NLS-1$
      // The nested FileDefList write may change the writer's tips, so they are restored before the
      // superclass writes its objects.
      writer.setWritingTips(WRITING_TIPS);
    }

    // these will write all the objects up to the superclass, which must
    // be called last.
    super.writeObjects(writer);
  } // writeObjects



  /**
   * checks all the object fields against their default values, and returns as
   * soon as any one is not a default value.
   * 
   * @return true if all fields are their default values, otherwise false.
   */
  @Override
  public boolean isDefault()
  {
    boolean defaultValue = true;

    if (!isEnabledDefaultValue())
    {
      defaultValue = false;
    }
    else if (!isShowJobTimesDefaultValue())
    {
      defaultValue = false;
    }
    else if (!getFdReport().isDefault())
    {
      defaultValue = false;
    }

    // The superclass is only consulted when every field of this class is default, so a single
    // non-default field short-circuits to false.
    return defaultValue ? super.isDefault() : false;
  } // isDefault



  /**
   * Determines whether that object is equal to this object.
   * 
   * @param obj the object to compare to this one.
   */
  @Override
  public boolean equals(Object obj)
  {
    boolean equal = true;

    if (obj == null)
    {
      equal = false;
    }
    else if (!(obj instanceof LoadRunnerReportParmHandler))
    {
      equal = false;
    }
    else
    {
      LoadRunnerReportParmHandler that = (LoadRunnerReportParmHandler) obj;

      // Comparison is by member values; instances of any subclass are accepted by the instanceof
      // test, and m_fdReport must be non-null here or this throws.
      if (!m_enabled.equals(that.m_enabled))
      {
        equal = false;
      }
      else if (!m_fdReport.equals(that.m_fdReport))
      {
        equal = false;
      }
      else if (!m_showJobTimes.equals(that.m_showJobTimes))
      {
        equal = false;
      }
    }

    // The superclass equality is only checked once all local members match.
    return equal ? super.equals(obj) : false;
  } // equals



  /**
   * creates an indented report of the LoadRunnerReport parameters.
   * 
   * @param indent the indentation level
   * @return the indented report
   */
  public String toReportString(int indent)
  {
    return toReportString(indent, new StringBuffer()).toString();
  } // toReportString



  /**
   * creates an indented report of the LoadRunnerReport parameters.
   * 
   * @param indent the indent level
   * @param parmText the report text
   * @return the report text
   */
  @Override
  public StringBuffer toReportString(int indent, StringBuffer parmText)
  {
    DebugContext dc = m_dcToString;
    dc.entry();

    m_enabled.fillReportBuffer(parmText, indent);
    parmText.append(LINE_SEPARATOR);

    fillWithIndentation(parmText, indent);
    parmText.append("FdReport...");
    parmText.append(LINE_SEPARATOR);
    // The file definition list is indented four more columns than its heading so it nests visually
    // under "FdReport...".
    getFdReport().toReportString(indent + 4, parmText);
    parmText.append(LINE_SEPARATOR);

    m_showJobTimes.fillReportBuffer(parmText, indent);

    super.toReportString(indent, parmText);

    dc.exit();

    return parmText;
  } // toReportString



  /**
   * duplicate this object.
   * 
   * @return a new instance of this object, with all properties set to the same
   *         as this.
   */
  @Override
  public Object clone() throws CloneNotSupportedException
  {
    DebugContext dc = m_dcClone;
    dc.entry();

    // super.clone copies member references, so each member is replaced below to keep the clone
    // independent.
    LoadRunnerReportParmHandler result = (LoadRunnerReportParmHandler) super
      .clone();

    // The property items are cloned with the new object as owner so they report to the clone, not
    // to this instance.
    result.m_enabled = (PropertyItemBoolean) m_enabled.clone(result);
    // The FileDefList clone takes no owner argument and its job variable resolver is not reset
    // here.
    result.m_fdReport = (FileDefList) (m_fdReport.clone());
    result.m_showJobTimes = (PropertyItemBoolean) m_showJobTimes.clone(result);

    dc.exit();

    return result;
  } // clone



  // =================================================================

  // Property Info
  static final PropertyInfoBoolean PROPERTY_INFO_Enabled = new PropertyInfoBoolean(
    "Enabled", 0, "true", "", true, "true", //$NON-NLS-1$
    true);

  // Member property item, always initialized so that it is never null
  protected PropertyItemBoolean m_enabled = new PropertyItemBoolean(this,
    PROPERTY_INFO_Enabled);

  /**
   * gets the parameter.
   * 
   * @return the parameter value.
   */
  public boolean getEnabled()
  {
    return m_enabled.getValue();
  } // getEnabled



  /**
   * sets the parameter to a given value.
   * 
   * @param value the parameter value.
   * @throws ParmException on any error.
   */
  public void setEnabled(boolean value) throws ParmException
  {
    m_enabled.setValue(value);
  } // setEnabled



  /**
   * sets the parameter based on text based inputs.
   * 
   * @param text the new parameter value as text.
   * @throws ParmException on any error.
   */
  protected void parseEnabled(String text) throws ParmException
  {
    m_enabled.parse(text);
  } // parseEnabled



  /**
   * method to test for the default value of this parameter.
   * 
   * @return whether this property is a default value.
   */
  public boolean isEnabledDefaultValue()
  {
    return m_enabled.isDefaultValue();
  } // isEnabledDefaultValue

  // =================================================================

  // Property Info
  static final FiledefInfo FILEDEF_INFO_FdReport = new FiledefInfo(
    ModeEnum.READ_WRITE, ResourceSubEnum.ALLOW, false, "",
    null);

  static final PropertyInfo PROPERTY_INFO_FdReport = PropertyInfo.newFileDef(
    "FdReport", 0, "", //$NON-NLS-1$
    FILEDEF_INFO_FdReport);

  // Member file definition list, created by privateInit
  protected FileDefList m_fdReport;

  /**
   * gets the parameter.
   * 
   * @return the parameter value.
   */
  public FileDefList getFdReport()
  {
    DebugContext dc = m_dcGetFdReport;
    dc.entry();

    FileDefList retValue = m_fdReport;

    dc.exit(retValue);

    return retValue;
  } // getFdReport



  /**
   * sets the parameter to a given value.
   * 
   * @param value the parameter value.
   */
  public void setFdReport(FileDefList value) throws ParmException
  {
    DebugContext dc = m_dcSetFdReport;
    dc.entry();
    if (dc.isEnabled(5))
    {
      dc.log(5, "value = " + value); //$NON-NLS-1$
    }

    // A null value is stored as is; only a non-null list receives the current job variable
    // resolver.
    m_fdReport = value;
    if (m_fdReport != null)
    {
      m_fdReport.setPoJobVarResolver(getPoJobVarResolver());
    }

    dc.exit();
  } // setFdReport



  // =================================================================

  // Property Info
  static final PropertyInfoBoolean PROPERTY_INFO_ShowJobTimes =
    new PropertyInfoBoolean("ShowJobTimes", 0, "true", "", true, "true", true); //$NON-NLS-1$

  // Member property item, always initialized so that it is never null
  protected PropertyItemBoolean m_showJobTimes = new PropertyItemBoolean( this, PROPERTY_INFO_ShowJobTimes );

  /**
   * gets the parameter.
   * 
   * @return the parameter value.
   */
  public boolean getShowJobTimes()
  {
    return m_showJobTimes.getValue();
  } // getShowJobTimes

  /**
   * sets the parameter to a given value.
   * 
   * @param value the parameter value.
   * @throws ParmException on any error.
   */
  public void setShowJobTimes(boolean value) throws ParmException
  {
    m_showJobTimes.setValue(value);
  } // setShowJobTimes

  /**
   * sets the parameter based on text based inputs.
   * 
   * @param text the new parameter value as text.
   * @throws ParmException on any error.
   */
  protected void parseShowJobTimes(String text) throws ParmException
  {
    m_showJobTimes.parse(text);
  } // parseShowJobTimes

  /**
   * method to test for the default value of this parameter.
   * 
   * @return whether this property is a default value.
   */
  public boolean isShowJobTimesDefaultValue()
  {
    return m_showJobTimes.isDefaultValue();
  } // isShowJobTimesDefaultValue

  // =================================================================

  /**
   * return a property identified by a primative name.
   * 
   * @param primativeName the name of the desired primative property.
   * @return the primative property if found, or null if not found.
   */
  @Override
  public Object getParmByName(String primativeName)
  {
    Object thePrimative = null;

    // check each of the direct children.
    if (primativeName.equalsIgnoreCase("enabled")) //$NON-NLS-1$
    {
      // Returns the resolved value as text; names are matched without case, and unknown names fall
      // through to the superclass.
      thePrimative = m_enabled.getValueAsString();
    }
    else if (primativeName.equalsIgnoreCase("showJobTimes")) //$NON-NLS-1$
    {
      thePrimative = m_showJobTimes.getValueAsString();
    }

    // if not found, check the superclass.
    if (thePrimative == null)
    {
      // The superclass is also consulted when a matched property yields a null string.
      thePrimative = super.getParmByName(primativeName);
    }

    return thePrimative;
  } // getParmByName



  /**
   * return a property identified by a primative name, in an unresolved form (the value contains variable references).
   * 
   * @param primativeName the name of the desired primative property.
   * @return the primative property if found, or null if not found.
   */
  public Object getUnresolvedValueByName(String primativeName)
  {
    // Unlike getParmByName, unknown names are not passed to the superclass and give null.
    String thePrimative = null;

    // check each of the direct children.
    if (primativeName.equalsIgnoreCase("enabled")) //$NON-NLS-1$
    {
      thePrimative = m_enabled.getUnresolvedValue();
    }
    else if (primativeName.equalsIgnoreCase("showJobTimes")) //$NON-NLS-1$
    {
      thePrimative = m_showJobTimes.getUnresolvedValue();
    }

    return thePrimative;
  } // getUnresolvedValueByName

  public static final LoadRunnerReportParmInfo PARM_INFO = new LoadRunnerReportParmInfo();

  /**
   * get the metadata for this parameter handler.
   * 
   * @return the metadata.
   */
  public IParmInfo getParmInfo()
  {
    return PARM_INFO;
  } // getParmInfo



  /**
   * return the parmInfo structure for a property identified by a primative name.
   * 
   * @param parmName the name of the desired primative property.
   * @return the parmInfo structure for the property.
   */
  @Override
  public PropertyInfo getParmInfoByName(String parmName)
  {
    PropertyInfo thePropertyInfo = null;

    // check each of the direct children.
    if (parmName.equalsIgnoreCase("enabled")) //$NON-NLS-1$
    {
      thePropertyInfo = PROPERTY_INFO_Enabled;
    }
    else if (parmName.equalsIgnoreCase("fdReport")) //$NON-NLS-1$
    {
      thePropertyInfo = PROPERTY_INFO_FdReport;
    }
    else if (parmName.equalsIgnoreCase("showJobTimes")) //$NON-NLS-1$
    {
      thePropertyInfo = PROPERTY_INFO_ShowJobTimes;
    }

    // if not found, check the superclass.
    if (thePropertyInfo == null)
    {
      thePropertyInfo = super.getParmInfoByName(parmName);
    }

    return thePropertyInfo;
  } // getParmInfoByName



  /**
   * is this an object written in the standard format, where the data is written as a sub childs of the object, or a Packager style, where all the data is written
   * as a giant list of attributes.
   * 
   * @return whether the objects are written as a standard format.
   */
  public boolean isStandardStyle()
  {
    return true;
  } // isStandardStyle



  /**
   * return an object property identified by name.
   * 
   * @param idrefName the name of the desired object property.
   * @return the object property if found, or null if not found.
   */
  @Override
  public ParmHandler getParmObjectByName(String idrefName)
  {
    ParmHandler theParmHandler = null;

    // check each of the direct children.
    if (idrefName.equalsIgnoreCase("fdReport")) //$NON-NLS-1$
    {
      // A null m_fdReport makes "fdReport" fall through to the superclass lookup.
      theParmHandler = m_fdReport;
    }

    // if not found, check the superclass.
    if (theParmHandler == null)
    {
      theParmHandler = super.getParmObjectByName(idrefName);
    }

    return theParmHandler;
  } // getParmObjectByName



  /**
   * apply an object property identified by name.
   * 
   * @param idrefName the name of the desired object property.
   * @param sourceParmHandler the object to apply as the property.
   * @throws ParmException on any error.
   */
  @Override
  public void applyParmObjectByName(String idrefName,
    ParmHandler sourceParmHandler) throws ParmException
  {
    // check each of the direct children, then the superclass if needed.
    if (idrefName.equalsIgnoreCase("fdReport")) //$NON-NLS-1$
    {
      // The cast throws ClassCastException if the source handler is not a FileDefList.
      setFdReport((FileDefList) sourceParmHandler);
    }
    else
    {
      super.applyParmObjectByName(idrefName, sourceParmHandler);
    }
  } // applyParmObjectByName



  /**
   * gets the default child node for this parameter type.
   * 
   * @return the default child node.
   */
  public String getParmDefaultNode()
  {
    return "LoadRunnerReport"; //$NON-NLS-1$
  } // getParmDefaultNode



  /**
   * set the job variable resolver.
   * 
   * @param resolver the resolver to set.
   */
  @Override
  public void setPoJobVarResolver(JobVarResolver resolver)
  {
    super.setPoJobVarResolver(resolver);
    // Throws NullPointerException if m_fdReport has been set to null through setFdReport.
    m_fdReport.setPoJobVarResolver(resolver);
  } // setPoJobVarResolver

} // LoadRunnerReportParmHandler
