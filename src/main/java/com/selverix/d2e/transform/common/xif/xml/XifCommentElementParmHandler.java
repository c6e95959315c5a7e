package com.selverix.d2e.transform.common.xif.xml;

import com.selverix.d2e.parm.IHasPreferredDefaults;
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
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 *
 * This class represents comment elements.
 *
 */
public abstract class XifCommentElementParmHandler extends XifElementParm implements IHasPreferredDefaults
{

  //Debug contexts
  private static final DebugContext m_dcInit = Debug.getDC(XifCommentElementParmHandler.class.getName() + ".init");
  private static final DebugContext m_dcSetParmByName = Debug.getDC(XifCommentElementParmHandler.class.getName() + ".setParmByName");
  private static final DebugContext m_dcWriteXml = Debug.getDC(XifCommentElementParmHandler.class.getName() + ".writeXml");
  private static final DebugContext m_dcToString = Debug.getDC(XifCommentElementParmHandler.class.getName() + ".toString");
  private static final DebugContext m_dcClone = Debug.getDC(XifCommentElementParmHandler.class.getName() + ".clone");

  /**
   * Constructor.
   */
  public XifCommentElementParmHandler()
  {
    super();
    // The comment item is already built by its field initializer; this sets it to factory defaults
    // once the parent constructor has run.
    privateInit(false);
  }

  /**
   * Initialize Parm Objects to factory default values.
   */
  public void init()
  {
    m_dcInit.entry();
    // This class's property is reset before the parent's.
    privateInit(false);
    super.init();
    m_dcInit.exit();
  }

  /**
   * Initialize Parm Objects to either preferred values or factory
   * default values depending on the value of the argument.
   *
   * @param useDefaults  init preferred defaults if true, factory defaults if false.
   */
  public void init(boolean useDefaults)
  {
    m_dcInit.entry();
    privateInit(useDefaults);
    try
    {
      // If the parent cannot take preferred defaults, its factory init is used and no exception
      // escapes.
      super.init(useDefaults);
    }
    catch (Exception e)
    {
      super.init();
    }
    // Preferred values are applied again after the parent's init, so the parent's init cannot
    // leave the comment at its factory value.
    if (useDefaults)
      privateInit(useDefaults);
    m_dcInit.exit();
  }

  /**
   * Initialize Parm Objects to their "preferred" defaults.
   */
  protected void initPreferredDefaults()
  {
    if (m_comment.handlesPreferredDefaults())
      m_comment.init(true);
    try
    {
      // Any exception from the parent is ignored, so the parent's properties may keep their
      // current values.
      super.init(true);
    }
    catch (Exception e)
    {
    }
  }

  /**
   * Initialization Helper Method.
   */
  private void privateInit(boolean useDefaults)
  {
    // If the comment does not handle preferred defaults, it always gets its factory init.
    if (m_comment.handlesPreferredDefaults())
      m_comment.init(useDefaults);
    else m_comment.init();
  }

  /**
   * Set a local instance parameter by name and String value.
   *
   * @param name  Name of the parameter to set, case is ignored
   * @param value  The value for the parameter as a String
   * @throws ParmException Throws exception if parameter is not suitable
   * for this object, value of the parameter does not meet the criteria
   */
  public void setParmByName(String name, String value)
               throws ParmException
  {
    m_dcSetParmByName.entry();
    if (m_dcSetParmByName.isEnabled(5))
      m_dcSetParmByName.log(5,
                       "name=" + name + " : value=" + value);
    //Parse the specified parameter.
    if (name.equalsIgnoreCase("Comment"))
      parseComment(value);
    //If this isn't our parm, kick it up to our parent to parse.
    else super.setParmByName(name, value);
    m_dcSetParmByName.exit();
  }

  /**
   * Writes the contents of this parm object (including the parms
   * of any objects it contains) to an XML stream.
   *
   * @param writer IParmObjectWriter instance to write to
   * @param writeClassName true to include class name attribute - otherwise node name only
   * @param node name for output node
   */
  public void toWriter(IParmObjectWriter writer, boolean writeClassName, String node)
                    throws IOException
  {
     // determine node to use
     String nodeName;
     // A null or empty node name falls back to "XifCommentElement".
     if (node == null || node.length() == 0)
        nodeName = getParmDefaultNode();
     else nodeName = node;
     //Set writing tips for this object
     writer.setWritingTips(WRITING_TIPS);
     // write tag & parms
     if (writeClassName)
        writer.startElement(nodeName, this.getClass().getName());
     else writer.startElement(nodeName);
     // write all attributes & sub-objects
    writePrimatives(writer);
    // Attributes come before sub-objects so that they are written into the open start tag.
    writeObjects(writer);
     // write trailer
     writer.endElement(nodeName);
  }

  /**
   * Writes the xml equivalent for the primative properties of this parm object,
   * separate from any possible sub-objects.
   *
   * @param writer IParmObjectWriter instance to write to
   */
  protected void writePrimatives(IParmObjectWriter writer)
                 throws IOException
  {
    boolean wantsDefaults = writer.wantsDefaults();

    // write primative properties (also when the value is a resolvable variable)

    if (wantsDefaults || m_comment.isResolvable() || !isCommentDefaultValue())
      writer.writePrimativeAsAttribute("comment", m_comment.getUnresolvedValue());
    super.writePrimatives(writer);
  }

  /**
   * Writes the xml equivalent for the sub-object properties of this parm object.
   *
   * @param writer IParmObjectWriter instance to write to
   */
  protected void writeObjects(IParmObjectWriter writer)
                 throws IOException
  {
    // no sub-objects of its own; the result is not used
    @SuppressWarnings("unused") boolean wantsDefaults = writer.wantsDefaultObjects();

    super.writeObjects(writer);
  }

  /**
   * Determine if this object is the default.
   */
  public boolean isDefault()
  {
    if (!isCommentDefaultValue()) return false;
    return super.isDefault();
  }

  /**
   * Test two parm objects for equality (including any
   * sub-parm objects).
   * @param o Parm object to compare with this one
   */
  public boolean equals(Object o)
  {
    if (o == null)
      return false;
    // Arg 1 is not a class we understand
    if (!(o instanceof XifCommentElementParmHandler))
      return false;

    XifCommentElementParmHandler TestInst =
                    (XifCommentElementParmHandler) o;
    // Only the comment is checked here; everything else is left to the parent's equals.
    if (!this.m_comment.equals(TestInst.m_comment))
      return false;
    return super.equals(o);
  }

  /**
   * Storage for report string generation with nested indent string storage.
   */
  public String toReportString(int numBlanksInIndent)
  {
    return toReportString(numBlanksInIndent, new StringBuffer()).toString();
  }

  public StringBuffer toReportString(int numBlanksInIndent, StringBuffer sbReport)
  {
    m_dcToString.entry();
    m_comment.fillReportBuffer(sbReport, numBlanksInIndent);
    super.toReportString(numBlanksInIndent, sbReport);
    m_dcToString.exit();
    return sbReport;
  }

  /**
   * get a copy of this object (recursive replacement for ParmObject ancestor clone method).
   */
  public Object clone() throws CloneNotSupportedException
  {
    m_dcClone.entry();
    XifCommentElementParmHandler Result = (XifCommentElementParmHandler) super.clone();

    // Without this clone the copy would share the comment item with the original, and an edit to
    // one would show up in both.
    Result.m_comment = (PropertyItemString) this.m_comment.clone(Result);
    m_dcClone.exit();
    return Result;
  }

  //Class Constants

  private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

  //Parameter Object Property Info

    static final PropertyInfoString PROPERTY_INFO_Comment = new PropertyInfoString("Comment", 0, "", "Text of the element", StringTypeEnum.ANY, "");

    //Data Member
    protected PropertyItemString     m_comment = new PropertyItemString(
      this, PROPERTY_INFO_Comment);

    //Accessor Methods

    /**
   * Retrieve  the comment string for the element.
   * @return  as String valid for the property
   */
  public String getComment()
  {
      return m_comment.getValue();
  }

    /**
   * Set the comment string for the element.
   * @param valueComment  as String valid for this property
   */
  public void setComment(String valueComment)
                       throws ParmException
  {
      m_comment.setValue(valueComment);
  }

    /**
   * Parse the comment string for the element.
   * @param valueComment  as String
   */
  protected void parseComment(String valueComment)
                       throws ParmException
  {
      m_comment.parse(valueComment);
  }

    /**
   * Test the comment string for the element as default value.
   * @return true if comment is default value
   */
  public boolean isCommentDefaultValue()
  {
      return m_comment.isDefaultValue();
  }

    /**
     * Get a property value using the name of the property.
     * @param name Name of the property whose value is requested.
     * @return Value of the property as an Object.
     */
  public Object getParmByName(String name)
  {
    Object value = null;
    if (name.equalsIgnoreCase("comment"))
      value = m_comment.getValueAsString();
    // A null here means either a different name or a comment with no value; both cases go to the
    // parent.
    if (value == null)
      value = super.getParmByName(name);
    return value;
  }

  /**
     * Get a property value using the name of the property.
     * This version of getParmByName will not translate variables,
     *  if this feature is desired, {@link #getParmByName} should be
     *  used instead.
     * @param name Name of the property whose value is requested.
     * @return Value of the property as an Object.
     */
  public Object getUnresolvedValueByName(String name)
  {
    Object value = null;
    if (name.equalsIgnoreCase("comment"))
      value = m_comment.getUnresolvedValue();
    if (value == null)
      value = super.getUnresolvedValueByName(name);
    return value;
  }

  //Class Constants

  public static final XifCommentElementParmInfo PARM_INFO = new XifCommentElementParmInfo();

  /**
   * Get IParmInfo object for this parameter.
   */
  public IParmInfo getParmInfo()
  {
    return    PARM_INFO;
}

  /**
   * Get info for this parm object's property with the specified name.
   * @param name Name of the property whose PropertyInfo instance is requested
   */
  public PropertyInfo getParmInfoByName(String name)
  {
    PropertyInfo info = null;
    // Names are matched without regard to case; anything else is looked up in the parent.
    if (name.equalsIgnoreCase("comment"))
      info  =   PROPERTY_INFO_Comment;
    if (info == null)
      info = super.getParmInfoByName(name);
    return info;
  }

    /**
     * Is this one of an initial primary set of ParmObjects.
     */
    public boolean isStandardStyle()
    {
    return true;
  }

  /**
   * Get the parm object with the specified name.
   * @param name Name of the sub-parm object whose Parm instance is requested
   */
  public ParmHandler getParmObjectByName(String name)
  {
    ParmHandler ph = null;
    if (ph == null)
      ph = super.getParmObjectByName(name);
    return ph;
  }

  /**
   * Set the contents of a sub-parm object with the specified name.
   * @param name Name of the sub-parm object whose Parm instance is to be changed
   * @param ph Parameter object containing new value
   */
  public void applyParmObjectByName(String name, ParmHandler ph)
       throws ParmException
  {
    super.applyParmObjectByName(name,ph);
  }

  /**
     * Get the default xml/Parm node name for this ParmObject type.
     */
    public String getParmDefaultNode() {
    return "XifCommentElement";
  }

  /**
   *  Set a job variable resolver for PoJobVar Properties
   */
  public void setPoJobVarResolver(JobVarResolver jobVarResolver)
  {
    super.setPoJobVarResolver(jobVarResolver);
  }




}
