package com.selverix.d2e.transform.component.afp.parser.parm;

import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.FiledefInfo;
import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.ImagePassThroughParm;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.ModeEnum;
import com.selverix.d2e.parmdef.parm.ResourceSubEnum;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
* ParmHandler for the AfpParser component.
*/

@SuppressWarnings("deprecation")
public abstract class AfpParserParmHandler extends ParmHandler
  implements IHasPreferredDefaults
{
  /**
   * Each getter and setter has its own debug context, named after this class plus the method name.
   * Tracing can therefore be switched on for a single accessor.
   */
  private static final DebugContext m_dcGetFdPageEcho = Debug.getDC(AfpParserParmHandler.class.getName() + ".getFdPageEcho");
  private static final DebugContext m_dcSetFdPageEcho = Debug.getDC(AfpParserParmHandler.class.getName() + ".setFdPageEcho");
  private static final DebugContext m_dcGetResGroupOption = Debug.getDC(AfpParserParmHandler.class.getName() + ".getResGroupOption");
  private static final DebugContext m_dcSetResGroupOption = Debug.getDC(AfpParserParmHandler.class.getName() + ".setResGroupOption");
  private static final DebugContext m_dcGetPrinterOptions = Debug.getDC(AfpParserParmHandler.class.getName() + ".getPrinterOptions");
  private static final DebugContext m_dcSetPrinterOptions = Debug.getDC(AfpParserParmHandler.class.getName() + ".setPrinterOptions");
  private static final DebugContext m_dcGetFontMappingOptions = Debug.getDC(AfpParserParmHandler.class.getName() + ".getFontMappingOptions");
  private static final DebugContext m_dcSetFontMappingOptions = Debug.getDC(AfpParserParmHandler.class.getName() + ".setFontMappingOptions");
  private static final DebugContext m_dcGetResourcePreview = Debug.getDC(AfpParserParmHandler.class.getName() + ".getResourcePreview");
  private static final DebugContext m_dcSetResourcePreview = Debug.getDC(AfpParserParmHandler.class.getName() + ".setResourcePreview");
  private static final DebugContext m_dcGetSkipInlineResOptions = Debug.getDC(AfpParserParmHandler.class.getName() + ".getSkipInlineResOptions");
  private static final DebugContext m_dcSetSkipInlineResOptions = Debug.getDC(AfpParserParmHandler.class.getName() + ".setSkipInlineResOptions");
  private static final DebugContext m_dcGetLineDataExtraction = Debug.getDC(AfpParserParmHandler.class.getName() + ".getLineDataExtraction");
  private static final DebugContext m_dcSetLineDataExtraction = Debug.getDC(AfpParserParmHandler.class.getName() + ".setLineDataExtraction");
  private static final DebugContext m_dcGetImagePassThrough = Debug.getDC(AfpParserParmHandler.class.getName() + ".getImagePassThrough");

  /**
   * This definition is used in write mode and accepts the afp extension.
   */
  static final FiledefInfo FILEDEF_INFO_FdPageEcho = new FiledefInfo(ModeEnum.WRITE, ResourceSubEnum.ALLOW, false, "", new String[] { "afp" });
  /**
  * The file definition for creating an AFP file containing the
  * original pages.  The records from the AFP input file that are pages (not any
  * inline resources or document index records) are written to this file.
  */
  static final PropertyInfo PROPERTY_INFO_FdPageEcho = PropertyInfo.newFileDef ("FdPageEcho", 0, "Optional: The file definition for creating an AFP file containing the original pages.  The records from the AFP input file that are pages (not any inline resources or document index records) are written to this file.", FILEDEF_INFO_FdPageEcho);

  /**
   * Unlike the object parameters, this field has no initializer. getFdPageEcho returns null until
   * setFdPageEcho has been called with a value.
   */
  protected FileDefList m_fdPageEcho;

  /**
  * The file definition for creating an AFP file containing the
  * original pages.  The records from the AFP input file that are pages (not any
  * inline resources or document index records) are written to this file.
  */
  public FileDefList getFdPageEcho()
  {
    // The field is read once into a local variable, so the value passed to exit tracing is the
    // same one that is returned.
    DebugContext dc = m_dcGetFdPageEcho;
    dc.entry();
    FileDefList retval = m_fdPageEcho;
    dc.exit(retval);
    return retval;
  }

  /**
  * The file definition for creating an AFP file containing the
  * original pages.  The records from the AFP input file that are pages (not any
  * inline resources or document index records) are written to this file.
  */
  public void setFdPageEcho(FileDefList value) throws ParmException
  {
    DebugContext dc = m_dcSetFdPageEcho;
    dc.entry();
    // Logging the incoming value is guarded by the level check, so the string for the log line is
    // built only when level 5 is enabled for this context.
    if (dc.isEnabled(5))
      dc.log(5, "value = " + value);
    m_fdPageEcho = value;
    // The resolver is handed on only after the field is assigned and only when the new value is
    // non-null. Passing null clears the page echo definition without raising an error, and a later
    // getFdPageEcho then returns null.
    if (m_fdPageEcho != null)
      m_fdPageEcho.setPoJobVarResolver(getPoJobVarResolver());
    dc.exit();
  }

  /**
   * The name is stored without path or extension, and the default is empty.
   */
  static final PropertyInfoString PROPERTY_INFO_FormDef = new PropertyInfoString ("FormDef", 0, "", "Defines the name of form definition (Formdef) to be used for the job. Use the form definition name only; the path and file extension are set using FdFormDefs parameter.", StringTypeEnum.ANY, "");

  /**
   * Scalar parameters are wrapped in PropertyItem objects that are bound to this handler and to
   * their PropertyInfo. Because of this, set, parse and default-value tracking all go through the
   * item, not a plain field.
   */
  protected PropertyItemString m_formDef = new PropertyItemString(this,PROPERTY_INFO_FormDef);

  /**
  * Defines the name of form definition (Formdef) to be used for the
  * job. Use the form definition name only; the path and file extension are set using FdFormDefs parameter.
  */
  public java.lang.String getFormDef()
  {
    // The value returned is whatever the item currently holds. This is the default value when
    // nothing has been set or parsed.
    return m_formDef.getValue();
  }

  /**
  * Defines the name of form definition (Formdef) to be used for the
  * job. Use the form definition name only; the path and file extension are set using FdFormDefs parameter.
  */
  public void setFormDef(java.lang.String value) throws ParmException
  {
    // Validation and any ParmException come from the item, not from this method.
    m_formDef.setValue(value);
  }

  /**
  * Parsing routine for FormDef
  */
  protected void parseFormDef(java.lang.String value) throws ParmException
  {
    // Parsing goes through the item, so text from a parameter source is converted and checked by
    // the same PropertyInfo that was used for the default.
    m_formDef.parse(value);
  }

  /**
  * Returns true if value of FormDef was never set and FormDef is currently at its DefaultValue.
  */
   public boolean isFormDefDefaultValue()
  {
    // Per the item's contract, this returns true only while the value was never set and still
    // equals its default. Calling setFormDef with the default value clears it.
    return m_formDef.isDefaultValue();
  }

  /**
   * The second argument string and the trailing pair give the default as true for this property.
   */
  static final PropertyInfoBoolean PROPERTY_INFO_OverrideInlineFormdef = new PropertyInfoBoolean ("OverrideInlineFormdef", 0, "true", "Indicates if formdef specified by the FormDef parameter should override the formdef specified inline in afp input.  Default is \"true\"", true, "true", true);

  protected PropertyItemBoolean m_overrideInlineFormdef = new PropertyItemBoolean(this,PROPERTY_INFO_OverrideInlineFormdef);

  /**
  * Indicates if formdef specified by the FormDef parameter should
  * override the formdef specified inline in afp input.  Default is "true"
  */
  public boolean getOverrideInlineFormdef()
  {
    // This reads the flag, which defaults to true.
    return m_overrideInlineFormdef.getValue();
  }

  /**
  * Indicates if formdef specified by the FormDef parameter should
  * override the formdef specified inline in afp input.  Default is "true"
  */
  public void setOverrideInlineFormdef(boolean value) throws ParmException
  {
    // Setting a value here counts as an explicit set, even when it equals the default.
    m_overrideInlineFormdef.setValue(value);
  }

  /**
  * Parsing routine for OverrideInlineFormdef
  */
  protected void parseOverrideInlineFormdef(java.lang.String value) throws ParmException
  {
    m_overrideInlineFormdef.parse(value);
  }

  /**
  * Returns true if value of OverrideInlineFormdef was never set and OverrideInlineFormdef is currently at its DefaultValue.
  */
   public boolean isOverrideInlineFormdefDefaultValue()
  {
    // This reports whether the value is still the untouched default.
    return m_overrideInlineFormdef.isDefaultValue();
  }

  /**
   * As with FormDef, only the bare name is held here, and the default is empty.
   */
  static final PropertyInfoString PROPERTY_INFO_PageDef = new PropertyInfoString ("PageDef", 0, "", "Defines the name of page definition (Pagedef) to be used for the job. Use the page definition name only; the path and file extension are set using the FdPageDefs parameter.", StringTypeEnum.ANY, "");

  protected PropertyItemString m_pageDef = new PropertyItemString(this,PROPERTY_INFO_PageDef);

  /**
  * Defines the name of page definition (Pagedef) to be used for the
  * job. Use the page definition name only; the path and file extension are set using the FdPageDefs parameter.
  */
  public java.lang.String getPageDef()
  {
    // This returns the bare pagedef name.
    return m_pageDef.getValue();
  }

  /**
  * Defines the name of page definition (Pagedef) to be used for the
  * job. Use the page definition name only; the path and file extension are set using the FdPageDefs parameter.
  */
  public void setPageDef(java.lang.String value) throws ParmException
  {
    m_pageDef.setValue(value);
  }

  /**
  * Parsing routine for PageDef
  */
  protected void parsePageDef(java.lang.String value) throws ParmException
  {
    m_pageDef.parse(value);
  }

  /**
  * Returns true if value of PageDef was never set and PageDef is currently at its DefaultValue.
  */
   public boolean isPageDefDefaultValue()
  {
    return m_pageDef.isDefaultValue();
  }

  /**
   * The arguments after the description set the default this item starts with.
   */
  static final PropertyInfoBoolean PROPERTY_INFO_OverrideInlinePagedef = new PropertyInfoBoolean ("OverrideInlinePagedef", 0, "true", "Indicates if pagedef specified by the PageDef parameter should override the pagedef specified inline in afp input.  Default is \"true\"", true, "false", false);

  protected PropertyItemBoolean m_overrideInlinePagedef = new PropertyItemBoolean(this,PROPERTY_INFO_OverrideInlinePagedef);

  /**
  * Indicates if pagedef specified by the PageDef parameter should
  * override the pagedef specified inline in afp input.  Default is "true"
  */
  public boolean getOverrideInlinePagedef()
  {
    return m_overrideInlinePagedef.getValue();
  }

  /**
  * Indicates if pagedef specified by the PageDef parameter should
  * override the pagedef specified inline in afp input.  Default is "true"
  */
  public void setOverrideInlinePagedef(boolean value) throws ParmException
  {
    // This only changes the held value. Whether the inline pagedef is overridden is decided
    // wherever getOverrideInlinePagedef is read.
    m_overrideInlinePagedef.setValue(value);
  }

  /**
  * Parsing routine for OverrideInlinePagedef
  */
  protected void parseOverrideInlinePagedef(java.lang.String value) throws ParmException
  {
    m_overrideInlinePagedef.parse(value);
  }

  /**
  * Returns true if value of OverrideInlinePagedef was never set and OverrideInlinePagedef is currently at its DefaultValue.
  */
   public boolean isOverrideInlinePagedefDefaultValue()
  {
    // This reports whether the value is still the untouched default.
    return m_overrideInlinePagedef.isDefaultValue();
  }

  /**
  * Deprecated - Unused parameter.
  */
  static final PropertyInfo PROPERTY_INFO_Position = PropertyInfo.newEnum("Position", 0, new String[] { "Word", "Relative" }, "com.selverix.d2e.transform.component.afp.parser.parm.PositionEnum", "Word", "Deprecated - Unused parameter.", "Word");

  /**
  * Exports the selected resources from Input files whose resources
  * are either inline or in an ACIF file. These resources are written out to individual resource files.
  */
  static final PropertyInfo PROPERTY_INFO_ResGroupOption = PropertyInfo.newObject("ResGroupOption", 0, "com.selverix.d2e.transform.component.afp.parser.parm.ResGroupOptionParm", resolveSubTypes("com.selverix.d2e.transform.component.afp.parser.parm.ResGroupOptionParm"), "Exports the selected resources from Input files whose resources are either inline or in an ACIF file. These resources are written out to individual resource files.");

  /**
   * Each object-valued parameter starts as a fresh default instance rather than null. A getter
   * called before any set therefore never returns null for these fields.
   */
  protected ResGroupOptionParm m_resGroupOption = new ResGroupOptionParm();

  /**
  * Exports the selected resources from Input files whose resources
  * are either inline or in an ACIF file. These resources are written out to individual resource files.
  */
  public ResGroupOptionParm getResGroupOption()
  {
    DebugContext dc = m_dcGetResGroupOption;
    dc.entry();
    // The live instance is returned, not a copy. Changes made by the caller affect this handler's
    // configuration.
    ResGroupOptionParm retval = m_resGroupOption;
    dc.exit(retval);
    return retval;
  }

  /**
   * This setter, like the other object setters, declares no ParmException, because assigning and
   * attaching the resolver never go through a PropertyItem.
   */
  public void setResGroupOption(ResGroupOptionParm value)
  {
    DebugContext dc = m_dcSetResGroupOption;
    dc.entry();
    m_resGroupOption = value;
    // A null value is stored as given, which replaces the default instance created at field
    // initialization. Callers of getResGroupOption must therefore allow for null once this setter
    // has been called with null. Any non-null value is given this handler's current resolver.
    if (m_resGroupOption != null)
      m_resGroupOption.setPoJobVarResolver(getPoJobVarResolver());
    dc.exit(value);
  }

  /**
  * Parameters related to printer setup.
  */
  static final PropertyInfo PROPERTY_INFO_PrinterOptions = PropertyInfo.newObject("PrinterOptions", 0, "com.selverix.d2e.util.linedata.parm.PrinterOptionsParm", resolveSubTypes("com.selverix.d2e.util.linedata.parm.PrinterOptionsParm"), "Parameters related to printer setup.");

  /**
   * The fully qualified type name is used here because PrinterOptionsParm comes from a different
   * package and is not imported.
   */
  protected com.selverix.d2e.util.linedata.parm.PrinterOptionsParm m_printerOptions = new com.selverix.d2e.util.linedata.parm.PrinterOptionsParm();

  /**
  * Parameters related to printer setup.
  */
  public com.selverix.d2e.util.linedata.parm.PrinterOptionsParm getPrinterOptions()
  {
    DebugContext dc = m_dcGetPrinterOptions;
    dc.entry();
    com.selverix.d2e.util.linedata.parm.PrinterOptionsParm retval = m_printerOptions;
    dc.exit(retval);
    return retval;
  }

  /**
   * The exit trace records the argument that was passed in, which is the same reference that was
   * stored.
   */
  public void setPrinterOptions(com.selverix.d2e.util.linedata.parm.PrinterOptionsParm value)
  {
    DebugContext dc = m_dcSetPrinterOptions;
    dc.entry();
    m_printerOptions = value;
    // The same rule as the other object setters applies here. A non-null value is linked to this
    // handler's resolver, while null is stored unchanged and replaces the default
    // PrinterOptionsParm instance.
    if (m_printerOptions != null)
      m_printerOptions.setPoJobVarResolver(getPoJobVarResolver());
    dc.exit(value);
  }

  /**
  * Parameters related to font mapping.
  */
  static final PropertyInfo PROPERTY_INFO_FontMappingOptions = PropertyInfo.newObject("FontMappingOptions", 0, "com.selverix.d2e.transform.component.afp.parser.parm.FontMappingOptionsParm", resolveSubTypes("com.selverix.d2e.transform.component.afp.parser.parm.FontMappingOptionsParm"), "Parameters related to font mapping.");

  /**
   * The default instance is created when the handler is constructed.
   */
  protected FontMappingOptionsParm m_fontMappingOptions = new FontMappingOptionsParm();

  /**
  * Parameters related to font mapping.
  */
  public FontMappingOptionsParm getFontMappingOptions()
  {
    DebugContext dc = m_dcGetFontMappingOptions;
    dc.entry();
    FontMappingOptionsParm retval = m_fontMappingOptions;
    dc.exit(retval);
    return retval;
  }

  /**
   * The resolver is obtained from this handler at call time, not cached.
   */
  public void setFontMappingOptions(FontMappingOptionsParm value)
  {
    DebugContext dc = m_dcSetFontMappingOptions;
    dc.entry();
    m_fontMappingOptions = value;
    // A null value here is kept and later returned by getFontMappingOptions, so the default
    // FontMappingOptionsParm set up at construction is lost.
    if (m_fontMappingOptions != null)
      m_fontMappingOptions.setPoJobVarResolver(getPoJobVarResolver());
    dc.exit(value);
  }

  /**
  * Used to output individual resources (overlays and page
  * segments). If Name and RpType are not specified, the full print stream is processed along with the specified
  * resources to preview.  If Name and RpType are specified only, the named resource is processed. The resources are
  * sent as individual documents to the generator.
  */
  static final PropertyInfo PROPERTY_INFO_ResourcePreview = PropertyInfo.newObject("ResourcePreview", 0, "com.selverix.d2e.transform.component.afp.parser.parm.ResourcePreviewParm", resolveSubTypes("com.selverix.d2e.transform.component.afp.parser.parm.ResourcePreviewParm"), "Used to output individual resources (overlays and page segments). If Name and RpType are not specified, the full print stream is processed along with the specified resources to preview.  If Name and RpType are specified only, the named resource is processed. The resources are sent as individual documents to the generator.");

  /**
   * A default ResourcePreviewParm is created for every handler.
   */
  protected ResourcePreviewParm m_resourcePreview = new ResourcePreviewParm();

  /**
  * Used to output individual resources (overlays and page
  * segments). If Name and RpType are not specified, the full print stream is processed along with the specified
  * resources to preview.  If Name and RpType are specified only, the named resource is processed. The resources are
  * sent as individual documents to the generator.
  */
  public ResourcePreviewParm getResourcePreview()
  {
    DebugContext dc = m_dcGetResourcePreview;
    dc.entry();
    ResourcePreviewParm retval = m_resourcePreview;
    dc.exit(retval);
    return retval;
  }

  /**
   * Exit tracing logs the value, so a null argument is logged as null.
   */
  public void setResourcePreview(ResourcePreviewParm value)
  {
    DebugContext dc = m_dcSetResourcePreview;
    dc.entry();
    m_resourcePreview = value;
    // The resolver is attached at the moment of assignment. A ResourcePreviewParm built elsewhere
    // only gets the resolver this handler holds at that time.
    if (m_resourcePreview != null)
      m_resourcePreview.setPoJobVarResolver(getPoJobVarResolver());
    dc.exit(value);
  }

  /**
   * SkipInlineRes defaults to false, so inline resources are processed unless this is set
   * explicitly.
   */
  static final PropertyInfoBoolean PROPERTY_INFO_SkipInlineRes = new PropertyInfoBoolean ("SkipInlineRes", 0, "false", "If true, no inline resources are parsed, otherwise all inline resources are processed", false, "false", false);

  protected PropertyItemBoolean m_skipInlineRes = new PropertyItemBoolean(this,PROPERTY_INFO_SkipInlineRes);

  /**
  * If true, no inline resources are parsed, otherwise all inline
  * resources are processed
  */
  public boolean getSkipInlineRes()
  {
    // This reads the flag, which is false by default.
    return m_skipInlineRes.getValue();
  }

  /**
  * If true, no inline resources are parsed, otherwise all inline
  * resources are processed
  */
  public void setSkipInlineRes(boolean value) throws ParmException
  {
    // This only changes the flag. Which resource types are skipped when it is false is governed
    // separately by SkipInlineResOptions.
    m_skipInlineRes.setValue(value);
  }

  /**
  * Parsing routine for SkipInlineRes
  */
  protected void parseSkipInlineRes(java.lang.String value) throws ParmException
  {
    // This parses the flag from text.
    m_skipInlineRes.parse(value);
  }

  /**
  * Returns true if value of SkipInlineRes was never set and SkipInlineRes is currently at its DefaultValue.
  */
   public boolean isSkipInlineResDefaultValue()
  {
    // This reports whether SkipInlineRes is still the untouched default.
    return m_skipInlineRes.isDefaultValue();
  }

  /**
  * This parameter defines which resource types in the inline resources to ignore. If a resource type is ignored,
  * then the individual resources must be present on disk to be processed.
  */
  static final PropertyInfo PROPERTY_INFO_SkipInlineResOptions = PropertyInfo.newObject("SkipInlineResOptions", 0, "com.selverix.d2e.transform.component.afp.parser.parm.SkipInlineResOptionsParm", resolveSubTypes("com.selverix.d2e.transform.component.afp.parser.parm.SkipInlineResOptionsParm"), "This parameter defines which resource types in the inline resources to ignore. If a resource type is ignored, then the individual resources must be present on disk to be processed.");

  /**
   * This starts as a default instance, so getSkipInlineResOptions does not return null until the
   * setter stores null.
   */
  protected SkipInlineResOptionsParm m_skipInlineResOptions = new SkipInlineResOptionsParm();

  /**
  * This parameter defines which resource types in the inline
  * resources to ignore. If a resource type is ignored, then the individual resources must be present on disk to be
  * processed.
  */
  public SkipInlineResOptionsParm getSkipInlineResOptions()
  {
    DebugContext dc = m_dcGetSkipInlineResOptions;
    dc.entry();
    SkipInlineResOptionsParm retval = m_skipInlineResOptions;
    dc.exit(retval);
    return retval;
  }

  /**
   * The previous instance is simply dropped, and its resolver is not detached.
   */
  public void setSkipInlineResOptions(SkipInlineResOptionsParm value)
  {
    DebugContext dc = m_dcSetSkipInlineResOptions;
    dc.entry();
    m_skipInlineResOptions = value;
    // Null replaces the default SkipInlineResOptionsParm. A non-null value is attached to the
    // handler's resolver before the trace exit is written.
    if (m_skipInlineResOptions != null)
      m_skipInlineResOptions.setPoJobVarResolver(getPoJobVarResolver());
    dc.exit(value);
  }

  /**
   * The example in the description shows the shift. The PageDef expects the text at columns 5-14,
   * but it starts at column 6, so a shift of 1 lines the two up. The default is 0, which means no
   * shift.
   */
  static final PropertyInfoInt PROPERTY_INFO_LineDataOffsetShift = new PropertyInfoInt ("LineDataOffsetShift", 0, "0", "Shifts the data offset for line data records for which conditional processing occurs.  For example, if the PageDef indicates that line 4 should cause a Medium Map change if columns 5-14 contain \"Page 1 of\", yet the input file has \"Page 1 of\" starting in column 6, a LineDataOffsetShift value of 1 will allow the text to be found. Rarely used.", 0, 0, 2, "0", 0);

  protected PropertyItemInt m_lineDataOffsetShift = new PropertyItemInt(this,PROPERTY_INFO_LineDataOffsetShift);

  /**
  * Shifts the data offset for line data records for which
  * conditional processing occurs.  For example, if the PageDef indicates that line 4 should cause a Medium Map
  * change if columns 5-14 contain "Page 1 of", yet the input file has "Page 1 of" starting in column 6, a
  * LineDataOffsetShift value of 1 will allow the text to be found. Rarely used.
  */
  public int getLineDataOffsetShift()
  {
    // The value is returned as an int from the item.
    return m_lineDataOffsetShift.getValue();
  }

  /**
  * Shifts the data offset for line data records for which
  * conditional processing occurs.  For example, if the PageDef indicates that line 4 should cause a Medium Map
  * change if columns 5-14 contain "Page 1 of", yet the input file has "Page 1 of" starting in column 6, a
  * LineDataOffsetShift value of 1 will allow the text to be found. Rarely used.
  */
  public void setLineDataOffsetShift(int value) throws ParmException
  {
    // Range checking, if any, is done by the item according to its PropertyInfoInt.
    m_lineDataOffsetShift.setValue(value);
  }

  /**
  * Parsing routine for LineDataOffsetShift
  */
  protected void parseLineDataOffsetShift(java.lang.String value) throws ParmException
  {
    // Text input is parsed by the item.
    m_lineDataOffsetShift.parse(value);
  }

  /**
  * Returns true if value of LineDataOffsetShift was never set and LineDataOffsetShift is currently at its DefaultValue.
  */
   public boolean isLineDataOffsetShiftDefaultValue()
  {
    // This reports whether the value is still the untouched default.
    return m_lineDataOffsetShift.isDefaultValue();
  }

  /**
  * These options control how the AfpParser processes linedata
  * into XifLineDataRecord / XifLineDataElement objects.
  */
  static final PropertyInfo PROPERTY_INFO_LineDataExtraction = PropertyInfo.newObject("LineDataExtraction", 0, "com.selverix.d2e.transform.component.afp.parser.parm.LineDataRecordingParm", resolveSubTypes("com.selverix.d2e.transform.component.afp.parser.parm.LineDataRecordingParm"), "These options control how the AfpParser processes linedata into XifLineDataRecord / XifLineDataElement objects.");

  /**
   * The property is named LineDataExtraction, but its type is LineDataRecordingParm.
   */
  protected LineDataRecordingParm m_lineDataExtraction = new LineDataRecordingParm();

  /**
  * These options control how the AfpParser processes linedata
  * into XifLineDataRecord / XifLineDataElement objects.
  */
  public LineDataRecordingParm getLineDataExtraction()
  {
    DebugContext dc = m_dcGetLineDataExtraction;
    dc.entry();
    LineDataRecordingParm retval = m_lineDataExtraction;
    dc.exit(retval);
    return retval;
  }

  /**
   * Replacing the instance discards any settings held by the old LineDataRecordingParm.
   */
  public void setLineDataExtraction(LineDataRecordingParm value)
  {
    DebugContext dc = m_dcSetLineDataExtraction;
    dc.entry();
    m_lineDataExtraction = value;
    // Null is stored as given. Any non-null LineDataRecordingParm gets the current resolver so it
    // can resolve job variables.
    if (m_lineDataExtraction != null)
      m_lineDataExtraction.setPoJobVarResolver(getPoJobVarResolver());
    dc.exit(value);
  }

  /**
  * Defines options to control how Images are passed through the
  * system
  */
  static final PropertyInfo PROPERTY_INFO_ImagePassThrough = PropertyInfo.newObject("ImagePassThrough", 0, "com.selverix.d2e.parm.ImagePassThroughParm", resolveSubTypes("com.selverix.d2e.parm.ImagePassThroughParm"), "Defines options to control how Images are passed through the system");

  /**
   * This field is built once at field initialization and has no setter in this class.
   * getImagePassThrough therefore returns that same instance unless a subclass replaces the field.
   */
  protected ImagePassThroughParm m_imagePassThrough = new ImagePassThroughParm();

  /**
  * Defines options to control how Images are passed through the
  * system
  */
  public ImagePassThroughParm getImagePassThrough()
  {
    // Debug entry and exit wrap only the field read. No other work is done here.
    DebugContext dc = m_dcGetImagePassThrough;
    dc.entry();
    ImagePassThroughParm retval = m_imagePassThrough;
    dc.exit(retval);
    return retval;
  }

}
