/*
 * Abstract parm handler for a font repository entry, which holds a FileDefList that locates the
 * repository and a string vector of the file types it supports. Values come in by name through
 * setParmByName, where SupportedFileType is parsed into the vector, or as an object through
 * applyParmObjectByName. Name lookups check the local properties case-insensitively before
 * deferring to ParmHandler. toWriter opens an element, writes primitives and then objects, and
 * closes the element. clone, equals, isDefault and the report combine both local fields with the
 * superclass results, and the job variable resolver set here is passed on to the FileDefList.
 */
package com.selverix.d2e.fonts.environment.parm;

import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.FiledefInfo;
import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemStringVector;
import com.selverix.d2e.parmdef.parm.ModeEnum;
import com.selverix.d2e.parmdef.parm.ResourceSubEnum;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;
import java.util.Vector;

abstract public class FontRepositoryEntryParmHandler extends ParmHandler implements IHasPreferredDefaults
{


  /**
   * Debug contexts keyed by method name; the methods that use them bracket their work with entry
   * and exit on their own context.
   */
  private static final DebugContext m_dcInit = Debug
    .getDC("com.selverix.d2e.fonts.environment.parm.FontRepositoryEntryParmHandler.init");

  private static final DebugContext m_dcSetParmByName = Debug
    .getDC("com.selverix.d2e.fonts.environment.parm.FontRepositoryEntryParmHandler.setParmByName");

  private static final DebugContext m_dcWriteXml = Debug
    .getDC("com.selverix.d2e.fonts.environment.parm.FontRepositoryEntryParmHandler.writeXml");

  private static final DebugContext m_dcToString = Debug
    .getDC("com.selverix.d2e.fonts.environment.parm.FontRepositoryEntryParmHandler.toString");


  private static final DebugContext m_dcClone = Debug
    .getDC("com.selverix.d2e.fonts.environment.parm.FontRepositoryEntryParmHandler.clone");


  private static final DebugContext m_dcGetFileDefList = Debug
    .getDC("com.selverix.d2e.fonts.environment.parm.FontRepositoryEntryParmHandler.getFileDefList");

  private static final DebugContext m_dcSetFileDefList = Debug
    .getDC("com.selverix.d2e.fonts.environment.parm.FontRepositoryEntryParmHandler.setFileDefList");

  /**
   * This element name is separate from getParmDefaultNode, which returns "FontRepositoryEntry" and
   * is what toWriter uses when no node name is given.
   */
  public static final String XML_ELEMENT = "fontrepositoryentry";


  /**
   * Applied when the element is started, and applied again after the nested filedef list has been
   * written.
   */
  private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;


  // ========== Constructors ==========

  public FontRepositoryEntryParmHandler()
  {
    // The m_supportedFileType field initializer has already run before this constructor body, so
    // privateInit can initialise that vector here.
    privateInit(false);
  }

  /**
   * Local fields are reset first, and then the superclass state.
   */
  public void init()
  {
    DebugContext dc = FontRepositoryEntryParmHandler.m_dcInit;
    dc.entry();

    privateInit(false);
    super.init();

    dc.exit();
  }

  /**
   * If the superclass throws any Exception for preferred defaults, it falls back to its plain
   * init, so this method itself never fails.
   */
  public void init(boolean preferredDefaults)
  {
    DebugContext dc = FontRepositoryEntryParmHandler.m_dcInit;
    dc.entry();

    privateInit(preferredDefaults);
    try
    {
      super.init(preferredDefaults);
    }
    catch (Exception ex)
    {
      super.init();
    }
    // Repeats privateInit after the superclass, so the local fields are initialised last; this
    // also builds another new FileDefList in place of the one made above.
    if (preferredDefaults)
    {
      privateInit(preferredDefaults);
    }

    dc.exit();
  }

  /**
   * Unlike privateInit, this applies preferred defaults to the existing filedef list and vector in
   * place, and only to those that report handlesPreferredDefaults; any failure of the superclass
   * init is swallowed, so the local defaults stay applied.
   */
  protected void initPreferredDefaults()
  {
    if (getFileDefList().handlesPreferredDefaults())
      getFileDefList().init(true);
    if (m_supportedFileType.handlesPreferredDefaults())
      m_supportedFileType.init(true);
    try
    {
      super.init(true);
    }
    catch (Exception ex)
    {
    }
  }

  /**
   * Always replaces m_fileDefList with a fresh list built from FILEDEF_INFO_FileDefList; the
   * vector gets the preferred flag only when it reports that it handles preferred defaults.
   */
  private void privateInit(boolean preferredDefaults)
  {
    m_fileDefList = new FileDefList("FileDefList",
                                    FILEDEF_INFO_FileDefList);
    if (m_supportedFileType.handlesPreferredDefaults())
      m_supportedFileType.init(preferredDefaults);
    else
      m_supportedFileType.init();
  }

  // ========== Unknown Parms ==========

  public void setParmByName(String name,
                            String strValue)
    throws ParmException
  {
    DebugContext dc = FontRepositoryEntryParmHandler.m_dcSetParmByName;
    dc.entry();
    if (dc.isEnabled(5))
      dc.log(5, "name=" + name + " : value=" + strValue);

    // The match ignores case, so "supportedfiletype" is also routed to parse; every other name
    // goes to the superclass.
    if (name.equalsIgnoreCase("SupportedFileType"))
      parseSupportedFileType(strValue);
    else
      super.setParmByName(name, strValue);
    dc.exit();
  }

  // ========== Writing Support ==========
  public void toWriter(IParmObjectWriter writer, boolean writeClassName, String node)
    throws IOException
  {
    String nodeName;
    // A null or empty node falls back to the default node name.
    if (node == null || node.length() == 0)
      nodeName = getParmDefaultNode();
    else
      nodeName = node;


    writer.setWritingTips(WRITING_TIPS);
    // With writeClassName the element also carries the concrete class name, so a subclass is
    // written under its own name.
    if (writeClassName)
      writer.startElement(nodeName, getClass().getName());
    else
      writer.startElement(nodeName);

    // Both writes happen between startElement and endElement, so everything lands inside this
    // element.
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
    // The filedef list is written as a "fileDefList" child when the writer wants default objects
    // or when the list differs from its default.
    if (writer.wantsDefaultObjects() || !(getFileDefList().isDefault()))
    {
      getFileDefList().toWriter(writer, false, "fileDefList");
      writer.setWritingTips(WRITING_TIPS);
    }
    // Unresolved values are written, so job variables are stored as entered; with two types this
    // gives beginArray(2), two supportedFileType CDATA entries and endArray, and with zero types
    // it still writes an empty array.
    final int count = getSupportedFileTypeCount();
    writer.beginArray(count);
    for (int i = 0; i < count; i++)
      writer.writePrimativeAsCData("supportedFileType", m_supportedFileType.getUnresolvedValue(i));
    writer.endArray();

    super.writeObjects(writer);
  }

  /**
   * Any supported type, or a non-default filedef list, makes the entry non-default; otherwise the
   * superclass decides.
   */
  public boolean isDefault()
  {
    if (!(getFileDefList().isDefault()))
      return false;
    if (getSupportedFileTypeCount() > 0)
      return false;

    return super.isDefault();
  }

  // ========== Object Methods ==========

  public boolean equals(Object obj)
  {
    if (obj == null)
      return false;
    if (!(obj instanceof FontRepositoryEntryParmHandler))
      return false;

    final FontRepositoryEntryParmHandler that = (FontRepositoryEntryParmHandler)obj;

    // Local fields are compared first, and only when both match does the superclass comparison
    // run.
    if (!(this.m_fileDefList.equals(that.m_fileDefList)))
      return false;

    if (!(this.m_supportedFileType.equals(that.m_supportedFileType)))
      return false;

    return super.equals(obj);
  }

  public String toReportString(int indent)
  {
    return toReportString(indent, new StringBuffer()).toString();
  }

  public StringBuffer toReportString(int indent,
                                     StringBuffer sb)
  {
    DebugContext dc = FontRepositoryEntryParmHandler.m_dcToString;
    dc.entry();
    // The header is printed at the given indent and the filedef list four columns deeper; the
    // supported types and superclass lines use the caller's indent.
    fillWithIndentation(sb, indent);
    sb.append("FileDefList...");
    sb.append(LINE_SEPARATOR);
    getFileDefList().toReportString(indent + 4, sb);
    sb.append(LINE_SEPARATOR);

    m_supportedFileType.fillReportBuffer(sb, indent);
    super.toReportString(indent, sb);

    dc.exit();
    return sb;
  }

  public Object clone()
    throws CloneNotSupportedException
  {
    DebugContext dc = FontRepositoryEntryParmHandler.m_dcClone;
    dc.entry();

    // After the superclass clone, both local fields are replaced with their own clones so the copy
    // does not share them with this object.
    final FontRepositoryEntryParmHandler that = (FontRepositoryEntryParmHandler)super.clone();

    that.m_fileDefList =
    (FileDefList)this.m_fileDefList.clone();


    // The new handler is passed to the vector clone, matching the owner argument that the field
    // initializer passes as this.
    that.m_supportedFileType = (PropertyItemStringVector)this.m_supportedFileType.clone(that);

    dc.exit();
    return that;
  }

  // ========== File Definitions ==========

  static final FiledefInfo FILEDEF_INFO_FileDefList = new FiledefInfo(ModeEnum.READ,
                                                                      ResourceSubEnum.ALLOW,
                                                                      false,
                                                                      "",
                                                                      new String[]{"fnt",
                                                                                   "ttf",
                                                                                   "300",
                                                                                   "240"});


  /**
   * <b>Property Summary:</b>
   * <p>FileDefList</p>
   * <p>The filedef to define the location</p>
   */
  static final PropertyInfo PROPERTY_INFO_FileDefList = PropertyInfo.newFileDef("FileDefList",
                                                                                0,
                                                                                "The filedef to define the location",
                                                                                FILEDEF_INFO_FileDefList);

  /**
   * The filedef list that defines the repository location.
   */
  protected FileDefList m_fileDefList;

  /**
   * Returns "FileDefList".
   */
  public FileDefList getFileDefList()
  {
    DebugContext dc = FontRepositoryEntryParmHandler.m_dcGetFileDefList;
    dc.entry();
    final FileDefList rval = m_fileDefList;
    // The returned list is recorded on exit.
    dc.exit(rval);
    return rval;
  }

  /**
   * Sets "FileDefList".
   */
  public void setFileDefList(FileDefList value) throws ParmException
  {
    DebugContext dc = FontRepositoryEntryParmHandler.m_dcSetFileDefList;
    dc.entry();
    if (dc.isEnabled(5))
    {
      dc.log(5, "value = " + value);
    }

    // A null list is stored as is; a non-null list receives this handler's current resolver, so it
    // resolves job variables the same way.
    m_fileDefList = value;
    if (m_fileDefList != null)
      m_fileDefList.setPoJobVarResolver(getPoJobVarResolver());
    dc.exit();
  }

  /**
   * Property index 1 follows the filedef list at index 0, in the same order as the metadata array.
   */
  static final PropertyInfoString PROPERTY_INFO_SupportedFileType = new PropertyInfoString("SupportedFileType",
                                                                                           1,
                                                                                           "",
                                                                                           "A list of supported file types which can be found in this repository location",
                                                                                           StringTypeEnum.ANY,
                                                                                           "");

  /**
   * Created with this handler as owner; clone re-creates it for the copy.
   */
  protected PropertyItemStringVector m_supportedFileType = new PropertyItemStringVector(this, PROPERTY_INFO_SupportedFileType);

  /*
   * SupportedFileType
   */
  public int getSupportedFileTypeCount()
  {
    return m_supportedFileType.size();
  }

  /*
   * SupportedFileType
   */
  public String getSupportedFileType(int index)
  {
    return m_supportedFileType.get(index);
  }

  /*
   * SupportedFileType
   */
  public void addSupportedFileType(String strValue) throws ParmException
  {
    m_supportedFileType.add(strValue);
  }

  /*
   * SupportedFileType
   */
  public void modifySupportedFileType(int index ,
                                      String strValue)
    throws ParmException
  {
    m_supportedFileType.modify(index, strValue);
  }


  /*
   * SupportedFileType
   */
  public void modifyAsIsSupportedFileType(int index ,
                                          String strValue)
    throws ParmException
  {
    m_supportedFileType.modifyAsIs(index, strValue);
  }

  /*
   * SupportedFileType
   */
  public void removeSupportedFileType(int index)
  {
    m_supportedFileType.remove(index);
  }

  /*
   * SupportedFileType
   */
  public void removeAllSupportedFileType()
  {
    m_supportedFileType.removeAll();
  }

  /**
   * Parses input and adds to m_supportedFileType
   * @param strValues A string containing one or more
   * values to be added to this PropertyItemStringVector.
   */
  protected void parseSupportedFileType(String strValues) throws ParmException
  {
    // The whole string goes to the vector's parse, which the Javadoc says can add one or more
    // values.
    m_supportedFileType.parse(strValues);
  }

  /**
   * Returns the resolved parm value by name.
   * @param name Accepts the name of any parm in this object. This includes the
   * locally defined property names as well as ancestor property names.
   * @return The parm value
   * Or null for no value exists
   */
  public Object getParmByName(String name)
  {
    Object rval = null;
    // Returns the resolved supported types as a Vector; any other name, or a null result, goes to
    // the superclass.
    if (name.equalsIgnoreCase("supportedFileType"))
      rval = m_supportedFileType.getValuesAsVector();
    if (rval == null)
      rval = super.getParmByName(name);
    return rval;
  }

  /**
   * Returns the unresolved parm value by name.
   * @param name Accepts the name of a locally defined parm.
   *
   * @return The parm value
   * Or null for no value exists
   * If this returns a vector, it returns Vector of strings.
   */
  public Object getUnresolvedValueByName(String name)
  {
    // Only supportedFileType is known here, and any other name yields null, with no superclass
    // fallback.
    Vector rval = null;
    if (name.equalsIgnoreCase("supportedFileType"))
      rval = m_supportedFileType.getUnresolvedValuesAsVector();
    return rval;
  }

  /**
   * Shared metadata instance; every handler returns this same object from getParmInfo.
   */
  static public final FontRepositoryEntryParmInfo PARM_INFO = new FontRepositoryEntryParmInfo();

  /**
   * Returns a metadata object for parms on this object.
   * @return The Meta data object
   */
  public IParmInfo getParmInfo()
  {
    return FontRepositoryEntryParmHandler.PARM_INFO;
  }

  /**
   * Returns the parm info for the specified parm.
   */
  public PropertyInfo getParmInfoByName(String propName)
  {
    PropertyInfo rval = null;
    // Both local names are matched ignoring case before the superclass is asked.
    if (propName.equalsIgnoreCase("fileDefList"))
      rval = PROPERTY_INFO_FileDefList;
    else if (propName.equalsIgnoreCase("supportedFileType"))
      rval = PROPERTY_INFO_SupportedFileType;

    if (rval == null)
      rval = super.getParmInfoByName(propName);
    return rval;
  }

  /**
   * Returns true if this is a standardized parm.
   */

  public boolean isStandardStyle()
  {
    return false;
  }

  public ParmHandler getParmObjectByName(String propName)
  {
    ParmHandler rval = null;
    // Only the filedef list is an object parm here, since the supported types are plain strings.
    if (propName.equalsIgnoreCase("fileDefList"))
      rval = m_fileDefList;

    if (rval == null)
      rval = super.getParmObjectByName(propName);
    return rval;
  }

  public void applyParmObjectByName(String propName, ParmHandler obj)
    throws ParmException
  {
    // The object is cast to FileDefList and set through setFileDefList, so the resolver is passed
    // on; an object of another ParmHandler type fails the cast.
    if (propName.equalsIgnoreCase("fileDefList"))
      setFileDefList((FileDefList)obj);
    else
      super.applyParmObjectByName(propName, obj);
  }

  public String getParmDefaultNode()
  {
    return "FontRepositoryEntry";
  }

  public void setPoJobVarResolver(JobVarResolver poJobVarResolver)
  {
    super.setPoJobVarResolver(poJobVarResolver);

    // The superclass stores the resolver first, and then the filedef list receives the same one.
    m_fileDefList.setPoJobVarResolver(poJobVarResolver);
  }



}
