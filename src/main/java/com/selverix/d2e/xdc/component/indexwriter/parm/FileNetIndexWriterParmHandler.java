/*
 * Holds the FileNet index writer settings: an output file definition plus the IndexHeaders,
 * IndexFormat and WriteHeaderComment properties, on top of the ParmHandler ones. Each by-name
 * method handles its own names first and passes anything else to the superclass, so lookups run as
 * one chain down the hierarchy. toWriter emits one element whose attributes come from
 * writePrimatives and whose children come from writeObjects, leaving out values still at their
 * defaults unless the writer asks for them. The property items are built with this handler as
 * owner, and clone rebinds them to the copy.
 */
package com.selverix.d2e.xdc.component.indexwriter.parm;

import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.FiledefInfo;
import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.ModeEnum;
import com.selverix.d2e.parmdef.parm.ResourceSubEnum;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

public abstract class FileNetIndexWriterParmHandler extends ParmHandler implements
    IHasPreferredDefaults {

  /**
   * One debug context per traced method; both init overloads share m_dcInit.
   */
  private static final DebugContext m_dcInit = Debug
      .getDC("com.selverix.d2e.xdc.component.indexwriter.parm.FileNetIndexWriterParmHandler.init");
  private static final DebugContext m_dcSetParmByName = Debug
      .getDC("com.selverix.d2e.xdc.component.indexwriter.parm.FileNetIndexWriterParmHandler.setParmByName");
  private static final DebugContext m_dcWriteXml = Debug
      .getDC("com.selverix.d2e.xdc.component.indexwriter.parm.FileNetIndexWriterParmHandler.writeXml");
  private static final DebugContext m_dcToString = Debug
      .getDC("com.selverix.d2e.xdc.component.indexwriter.parm.FileNetIndexWriterParmHandler.toString");
  private static final DebugContext m_dcClone = Debug
      .getDC("com.selverix.d2e.xdc.component.indexwriter.parm.FileNetIndexWriterParmHandler.clone");
  private static final DebugContext m_dcGetOutputFile = Debug
      .getDC("com.selverix.d2e.xdc.component.indexwriter.parm.FileNetIndexWriterParmHandler.getOutputFile");
  private static final DebugContext m_dcSetOutputFile = Debug
      .getDC("com.selverix.d2e.xdc.component.indexwriter.parm.FileNetIndexWriterParmHandler.setOutputFile");

  /**
   * Set before this element is written, and set again after the output file child is written so
   * the rest of this element uses these tips whatever the child's writing left behind.
   */
  private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

  /**
   * Field initialisers have already built the three property items by now, so privateInit can init
   * them; it also gives the fresh instance its own output file list.
   */
  public FileNetIndexWriterParmHandler() {
    privateInit(false);
  }

  public void init() {
    DebugContext dc = m_dcInit;
    dc.entry();
    privateInit(false);
    super.init();
    dc.exit();
  }

  /**
   * privateInit runs before super.init(optForPreferredDefaults), and if that call throws, plain
   * super.init() is used instead. With preferred defaults, privateInit runs once more afterwards,
   * so this class's items and a new output file list are the last things set.
   */
  public void init(boolean optForPreferredDefaults) {
    DebugContext dc = m_dcInit;
    dc.entry();
    privateInit(optForPreferredDefaults);
    try {
      super.init(optForPreferredDefaults);
    } catch (Exception e) {
      super.init();
    }
    if (optForPreferredDefaults)
      privateInit(optForPreferredDefaults);
    dc.exit();
  }

  /**
   * Moves each item that supports preferred defaults onto them, then the superclass; an exception
   * from super.init(true) is dropped, so the items already switched keep their values.
   */
  protected void initPreferredDefaults() {
    if (getOutputFile().handlesPreferredDefaults())
      getOutputFile().init(true);
    if (m_indexHeaders.handlesPreferredDefaults())
      m_indexHeaders.init(true);
    if (m_indexFormat.handlesPreferredDefaults())
      m_indexFormat.init(true);
    if (m_writeHeaderComment.handlesPreferredDefaults())
      m_writeHeaderComment.init(true);
    try {
      super.init(true);
    } catch (Exception e) {
    }
  }

  /**
   * Always replaces m_outputFile with a new list built from FILEDEF_INFO_OutputFile. Items that
   * don't handle preferred defaults get their plain init whatever the flag says.
   */
  private void privateInit(boolean optForPreferredDefaults) {
    m_outputFile = new FileDefList("OutputFile", FILEDEF_INFO_OutputFile);
    if (m_indexHeaders.handlesPreferredDefaults())
      m_indexHeaders.init(optForPreferredDefaults);
    else
      m_indexHeaders.init();
    if (m_indexFormat.handlesPreferredDefaults())
      m_indexFormat.init(optForPreferredDefaults);
    else
      m_indexFormat.init();
    if (m_writeHeaderComment.handlesPreferredDefaults())
      m_writeHeaderComment.init(optForPreferredDefaults);
    else
      m_writeHeaderComment.init();
  }

  /**
   * Names match ignoring case, so "indexformat" reaches parseIndexFormat; OutputFile is not
   * handled here and falls through to the superclass.
   */
  public void setParmByName(String nm, String value) throws ParmException {
    DebugContext dc = m_dcSetParmByName;
    dc.entry();
    if (dc.isEnabled(5))
      dc.log(5, "name=" + nm + " : value=" + value);
    if (nm.equalsIgnoreCase("IndexHeaders"))
      parseIndexHeaders(value);
    else if (nm.equalsIgnoreCase("IndexFormat"))
      parseIndexFormat(value);
    else if (nm.equalsIgnoreCase("WriteHeaderComment"))
      parseWriteHeaderComment(value);
    else
      super.setParmByName(nm, value);
    dc.exit();
  }

  /**
   * A null or empty name falls back to "FileNetIndexWriter". With bSpecifyClass the runtime class
   * name is passed, so a FileNetIndexWriterParm instance is recorded as that subclass.
   */
  public void toWriter(IParmObjectWriter writer, boolean bSpecifyClass, String name)
      throws IOException {
    String nd = (name != null) && (name.length() != 0) ? name : getParmDefaultNode();
    writer.setWritingTips(WRITING_TIPS);
    if (bSpecifyClass) {
      writer.startElement(nd, getClass().getName());
    } else
      writer.startElement(nd);

    writePrimatives(writer);

    writeObjects(writer);

    writer.endElement(nd);
  }

  /**
   * An attribute is written when the writer wants defaults, when the item reports itself
   * resolvable, or when its value differs from the default. The unresolved text is what gets
   * written. For example, writeHeaderComment left at true and not resolvable is omitted unless
   * defaults are wanted.
   */
  protected void writePrimatives(IParmObjectWriter writer) throws IOException {
    boolean wd = writer.wantsDefaults();
    if ((wd) || (m_indexHeaders.isResolvable()) || (!isIndexHeadersDefaultValue())) {
      writer.writePrimativeAsAttribute("indexHeaders", m_indexHeaders.getUnresolvedValue());
    }
    if ((wd) || (m_indexFormat.isResolvable()) || (!isIndexFormatDefaultValue())) {
      writer.writePrimativeAsAttribute("indexFormat", m_indexFormat.getUnresolvedValue());
    }
    if ((wd) || (m_writeHeaderComment.isResolvable()) || (!isWriteHeaderCommentDefaultValue())) {
      writer.writePrimativeAsAttribute("writeHeaderComment", m_writeHeaderComment
          .getUnresolvedValue());
    }

    super.writePrimatives(writer);
  }

  /**
   * The output file goes out as a child named "outputFile" with no class attribute, and only when
   * default objects are wanted or the list is not at its default.
   */
  protected void writeObjects(IParmObjectWriter writer) throws IOException {
    int objectCount = 0;

    if ((writer.wantsDefaultObjects()) || (!getOutputFile().isDefault())) {
      getOutputFile().toWriter(writer, false, "outputFile");
      objectCount++;
      writer.setWritingTips(WRITING_TIPS);
    }

    super.writeObjects(writer);
  }

  /**
   * True only if all three properties and the output file are at their defaults and the superclass
   * agrees; the checks stop at the first difference.
   */
  public boolean isDefault() {
    if (!isIndexHeadersDefaultValue())
      return false;
    if (!isIndexFormatDefaultValue())
      return false;
    if (!isWriteHeaderCommentDefaultValue())
      return false;
    if (!getOutputFile().isDefault())
      return false;
    return super.isDefault();
  }

  /**
   * Accepts any FileNetIndexWriterParmHandler subclass, so instances of two different subclasses
   * compare equal when all fields here and in the superclass match.
   */
  public boolean equals(Object o) {
    if (o == null)
      return false;
    if (!(o instanceof FileNetIndexWriterParmHandler))
      return false;
    FileNetIndexWriterParmHandler p = (FileNetIndexWriterParmHandler) o;

    if (!m_outputFile.equals(p.m_outputFile))
      return false;
    if (!m_indexHeaders.equals(p.m_indexHeaders))
      return false;
    if (!m_indexFormat.equals(p.m_indexFormat))
      return false;
    if (!m_writeHeaderComment.equals(p.m_writeHeaderComment))
      return false;

    return super.equals(o);
  }

  public String toReportString(int indent) {
    return toReportString(indent, new StringBuffer()).toString();
  }

  /**
   * Appends the output file report indented four more than indent (indent 2 puts it at 6), then
   * each property at indent, separated by line separators, then the superclass report. The same
   * buffer is returned.
   */
  public StringBuffer toReportString(int indent, StringBuffer buf) {
    DebugContext dc = m_dcToString;
    dc.entry();
    fillWithIndentation(buf, indent);
    buf.append("OutputFile...");
    buf.append(LINE_SEPARATOR);
    getOutputFile().toReportString(indent + 4, buf);
    buf.append(LINE_SEPARATOR);
    m_indexHeaders.fillReportBuffer(buf, indent);
    buf.append(LINE_SEPARATOR);
    m_indexFormat.fillReportBuffer(buf, indent);
    buf.append(LINE_SEPARATOR);
    m_writeHeaderComment.fillReportBuffer(buf, indent);

    super.toReportString(indent, buf);
    dc.exit();
    return buf;
  }

  /**
   * Replaces the fields taken from super.clone with clones of their own. Each property item is
   * cloned with the copy as its owner, matching how the field initialisers bind items to this.
   */
  public Object clone() throws CloneNotSupportedException {
    DebugContext dc = m_dcClone;
    dc.entry();
    FileNetIndexWriterParmHandler p = (FileNetIndexWriterParmHandler) super.clone();
    p.m_outputFile = ((FileDefList) m_outputFile.clone());
    p.m_indexHeaders = ((PropertyItemString) m_indexHeaders.clone(p));
    p.m_indexFormat = ((PropertyItemString) m_indexFormat.clone(p));
    p.m_writeHeaderComment = ((PropertyItemBoolean) m_writeHeaderComment.clone(p));
    dc.exit();
    return p;
  }

  /**
   * Shared by PROPERTY_INFO_OutputFile and by every list that privateInit creates.
   */
  static final FiledefInfo FILEDEF_INFO_OutputFile = new FiledefInfo(ModeEnum.WRITE,
      ResourceSubEnum.ALLOW, true, "{CRLF}", new String[] { "idx" });

  static final PropertyInfo PROPERTY_INFO_OutputFile = PropertyInfo.newFileDef("OutputFile", 0,
      "The filename to write the index file to.", FILEDEF_INFO_OutputFile);

  protected FileDefList m_outputFile;

  public FileDefList getOutputFile() {
    DebugContext dc = m_dcGetOutputFile;
    dc.entry();
    FileDefList val = m_outputFile;
    dc.exit(val);
    return val;
  }

  /**
   * Null is stored as given; otherwise the list is handed this handler's current job variable
   * resolver.
   */
  public void setOutputFile(FileDefList outputFile) throws ParmException {
    DebugContext dc = m_dcSetOutputFile;
    dc.entry();
    if (dc.isEnabled(5))
      dc.log(5, "value = " + outputFile);
    m_outputFile = outputFile;
    if (m_outputFile != null)
      m_outputFile.setPoJobVarResolver(getPoJobVarResolver());
    dc.exit();
  }

  static final PropertyInfoString PROPERTY_INFO_IndexHeaders = new PropertyInfoString(
      "IndexHeaders", 0, "", "The field names that will be written to the beginning of the index file.", StringTypeEnum.ANY, "");

  protected PropertyItemString m_indexHeaders = new PropertyItemString(this,
      PROPERTY_INFO_IndexHeaders);

  public String getIndexHeaders() {
    return m_indexHeaders.getValue();
  }

  public void setIndexHeaders(String indexHeaders) throws ParmException {
    m_indexHeaders.setValue(indexHeaders);
  }

  /**
   * parse takes the raw text routed from setParmByName, whereas setIndexHeaders takes the value
   * directly.
   */
  protected void parseIndexHeaders(String indexHeaders) throws ParmException {
    m_indexHeaders.parse(indexHeaders);
  }

  public boolean isIndexHeadersDefaultValue() {
    return m_indexHeaders.isDefaultValue();
  }

  static final PropertyInfoString PROPERTY_INFO_IndexFormat = new PropertyInfoString("IndexFormat",
      0, "", "A string representing the format of the index entries. TODO: Describe all options for format string.", StringTypeEnum.ANY, "");

  protected PropertyItemString m_indexFormat = new PropertyItemString(this,
      PROPERTY_INFO_IndexFormat);

  public String getIndexFormat() {
    return m_indexFormat.getValue();
  }

  public void setIndexFormat(String indexFormat) throws ParmException {
    m_indexFormat.setValue(indexFormat);
  }

  protected void parseIndexFormat(String indexFormat) throws ParmException {
    m_indexFormat.parse(indexFormat);
  }

  public boolean isIndexFormatDefaultValue() {
    return m_indexFormat.isDefaultValue();
  }

  /**
   * The default is true, so writePrimatives omits this attribute while it stays true, unless
   * defaults are wanted or the item is resolvable.
   */
  static final PropertyInfoBoolean PROPERTY_INFO_WriteHeaderComment = new PropertyInfoBoolean(
      "WriteHeaderComment", 0, "true", "Indicates whether to write out the header comment or not.", true, "true", true);

  protected PropertyItemBoolean m_writeHeaderComment = new PropertyItemBoolean(this,
      PROPERTY_INFO_WriteHeaderComment);

  public boolean getWriteHeaderComment() {
    return m_writeHeaderComment.getValue();
  }

  public void setWriteHeaderComment(boolean writeHeaderComment) throws ParmException {
    m_writeHeaderComment.setValue(writeHeaderComment);
  }

  protected void parseWriteHeaderComment(String writeHeaderComment) throws ParmException {
    m_writeHeaderComment.parse(writeHeaderComment);
  }

  public boolean isWriteHeaderCommentDefaultValue() {
    return m_writeHeaderComment.isDefaultValue();
  }

  /**
   * Returns a property's string form. A name not matched here, or a matched property whose string
   * is null, goes to the superclass. outputFile is not listed here; it is returned by
   * getParmObjectByName.
   */
  public Object getParmByName(String parm) {
    Object val = null;
    if (parm.equalsIgnoreCase("indexHeaders"))
      val = m_indexHeaders.getValueAsString();
    else if (parm.equalsIgnoreCase("indexFormat"))
      val = m_indexFormat.getValueAsString();
    else if (parm.equalsIgnoreCase("writeHeaderComment"))
      val = m_writeHeaderComment.getValueAsString();
    if (val == null)
      val = super.getParmByName(parm);
    return val;
  }

  /**
   * Covers the three properties only; any other name, including outputFile, returns null without
   * asking the superclass.
   */
  public Object getUnresolvedValueByName(String parm) {
    String val = null;
    if (parm.equalsIgnoreCase("indexHeaders"))
      val = m_indexHeaders.getUnresolvedValue();
    else if (parm.equalsIgnoreCase("indexFormat"))
      val = m_indexFormat.getUnresolvedValue();
    else if (parm.equalsIgnoreCase("writeHeaderComment"))
      val = m_writeHeaderComment.getUnresolvedValue();
    return val;
  }

  /**
   * Single shared descriptor returned by every getParmInfo call.
   */
  public static final FileNetIndexWriterParmInfo PARM_INFO = new FileNetIndexWriterParmInfo();

  public IParmInfo getParmInfo() {
    return PARM_INFO;
  }

  /**
   * Unlike getParmByName, this also knows outputFile and returns its file-definition descriptor.
   */
  public PropertyInfo getParmInfoByName(String parm) {
    PropertyInfo val = null;
    if (parm.equalsIgnoreCase("outputFile"))
      val = PROPERTY_INFO_OutputFile;
    else if (parm.equalsIgnoreCase("indexHeaders"))
      val = PROPERTY_INFO_IndexHeaders;
    else if (parm.equalsIgnoreCase("indexFormat"))
      val = PROPERTY_INFO_IndexFormat;
    else if (parm.equalsIgnoreCase("writeHeaderComment"))
      val = PROPERTY_INFO_WriteHeaderComment;

    if (val == null)
      val = super.getParmInfoByName(parm);
    return val;
  }

  public boolean isStandardStyle() {
    return true;
  }

  /**
   * outputFile is the only child object this class handles; other names go to the superclass.
   */
  public ParmHandler getParmObjectByName(String parm) {
    ParmHandler val = null;
    if (parm.equalsIgnoreCase("outputFile"))
      val = m_outputFile;
    if (val == null)
      val = super.getParmObjectByName(parm);
    return val;
  }

  /**
   * Goes through setOutputFile so the new list picks up the resolver; an object that is not a
   * FileDefList throws ClassCastException.
   */
  public void applyParmObjectByName(String parm, ParmHandler parmObject) throws ParmException {
    if (parm.equalsIgnoreCase("outputFile"))
      setOutputFile((FileDefList) parmObject);
    else
      super.applyParmObjectByName(parm, parmObject);
  }

  /**
   * Element name that toWriter uses when given no name.
   */
  public String getParmDefaultNode() {
    return "FileNetIndexWriter";
  }

  /**
   * Passes the resolver on to the current output file list as well as the superclass.
   */
  public void setPoJobVarResolver(JobVarResolver value) {
    super.setPoJobVarResolver(value);

    m_outputFile.setPoJobVarResolver(value);
  }
}
