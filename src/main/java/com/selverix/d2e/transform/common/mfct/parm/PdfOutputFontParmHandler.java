/*
 * Holds the output-font settings of a PDF output font as fourteen property items (rastered,
 * translation table, typeface, encoding, encoding file, AFM, PFB, horizontal scale, character
 * spacing, automatic spacing, TrueType file, PDF font type, embed and subsetting) and exposes them
 * through typed getters and setters and through lookups by case-insensitive name. Each property
 * pairs a static PropertyInfo, which holds its name, help text and defaults, with a per-instance
 * item that holds the current or unresolved value. Text settings enter through setParmByName,
 * which hands each value to the matching item's parse. Values leave through toWriter, which writes
 * the attributes of this class and then the superclass's, and through getParmByName and
 * toReportString. The init, equals, isDefault, clone and report methods all visit the same
 * fourteen items in one order before calling the superclass, so a new property must be added to
 * every one of those sequences.
 */
package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.framework.util.parmobject.IParmObjectWriter;

/**
 * Parameter handler for the pdfoutputfont value object.
 *
 * Operands for the rastered property:
 * <ul>
 * <li>TRUE - It will be
 * <li>FALSE - It will not be
 * </ul>
* If true, the font will be rastered
 */
public abstract class PdfOutputFontParmHandler extends ParmHandler implements com.selverix.d2e.parm.IHasPreferredDefaults
  {
  /**
   * Each debug context is looked up by the class name plus a method suffix, so tracing can be
   * switched on per method rather than for the whole handler.
   */
  private static final com.selverix.d2e.util.debug.DebugContext m_dcInit = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.PdfOutputFontParmHandler.init");
  private static final com.selverix.d2e.util.debug.DebugContext m_dcSetParmByName = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.PdfOutputFontParmHandler.setParmByName");
  private static final com.selverix.d2e.util.debug.DebugContext m_dcWriteXml = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.PdfOutputFontParmHandler.writeXml");
  private static final com.selverix.d2e.util.debug.DebugContext m_dcToString = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.PdfOutputFontParmHandler.toString");
  private static final com.selverix.d2e.util.debug.DebugContext m_dcClone = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.PdfOutputFontParmHandler.clone");

  // ======================================================================
// Constructor(s)
// ======================================================================
  public PdfOutputFontParmHandler()
    {
    // The field initializers have already built every property item by the time this body runs, so
    // privateInit can call init on each one without a null check; passing false selects the
    // ordinary defaults.
    privateInit(false);
    }
  
  // ======================================================================
// Standard functions
// ======================================================================
  /**
   * Initialize the parm handler object
   */
  public void init()
    {
    // The entry and exit calls bracket the whole reset so a trace shows the superclass init nested
    // inside this one.
    m_dcInit.entry();
    // Resets this class's own items before the superclass resets its state, so the whole handler
    // returns to its ordinary defaults.
    privateInit(false);
    super.init();
    m_dcInit.exit();
    }

  /**
   * Resets the handler either to ordinary defaults or, when the flag is true, to preferred
   * defaults for those items that support them.
   */
  public void init(boolean isUsingPreferredDefaults)
    {
    m_dcInit.entry();
    // The first pass sets this class's items before the superclass runs, so any superclass logic
    // that reads them during its init sees values that have already been reset.
    privateInit(isUsingPreferredDefaults);
    try
      {
      // If the superclass rejects the preferred-defaults form by throwing, the catch below falls
      // back to its plain init, so a failure there still leaves the handler initialized.
      super.init(isUsingPreferredDefaults);
      }
    catch (Exception e)
      {
      // The exception is discarded; only the fallback to the plain superclass init records that
      // the preferred form failed.
      super.init();
      }
    //Stomp any weak inits
    if (isUsingPreferredDefaults)
      privateInit(isUsingPreferredDefaults);
    // The exit trace is reached on both the normal and the fallback path because the catch does
    // not rethrow.
    m_dcInit.exit();
    }

  /**
   * Unlike privateInit, this touches only the items that report preferred-default support and
   * leaves every other item at its current value, so it can be applied on top of values that are
   * already set.
   */
  protected void initPreferredDefaults()
    {
    // Each item is guarded separately, so a mix of supporting and non-supporting items is handled
    // one by one; for example, if only m_embed reported support, only it would be reset and the
    // other thirteen would keep their values.
    if (m_rastered.handlesPreferredDefaults())
      m_rastered.init(true);
    if (m_transtab.handlesPreferredDefaults())
      m_transtab.init(true);
    if (m_typeface.handlesPreferredDefaults())
      m_typeface.init(true);
    if (m_encoding.handlesPreferredDefaults())
      m_encoding.init(true);
    if (m_encodingfile.handlesPreferredDefaults())
      m_encodingfile.init(true);
    if (m_afm.handlesPreferredDefaults())
      m_afm.init(true);
    if (m_pfb.handlesPreferredDefaults())
      m_pfb.init(true);
    if (m_horizontalScale.handlesPreferredDefaults())
      m_horizontalScale.init(true);
    if (m_characterSpacingAdjust.handlesPreferredDefaults())
      m_characterSpacingAdjust.init(true);
    if (m_autoSpaceAdjust.handlesPreferredDefaults())
      m_autoSpaceAdjust.init(true);
    if (m_ttf.handlesPreferredDefaults())
      m_ttf.init(true);
    if (m_pdfFontType.handlesPreferredDefaults())
      m_pdfFontType.init(true);
    if (m_embed.handlesPreferredDefaults())
      m_embed.init(true);
    if (m_subsetting.handlesPreferredDefaults())
      m_subsetting.init(true);
    try
      {
      // Any exception from the superclass's preferred-defaults init is swallowed, so this method
      // never fails because of the superclass and the items already reset above stay reset.
      super.init(true);
      }
    catch (Exception e)
      {
      }
    }

  /**
   * Every item is reset here: items that support preferred defaults receive the flag, and the
   * others fall back to their plain init, which ignores the flag.
   */
  private void privateInit(boolean isUsingPreferredDefaults)
    {
    // The same two-branch pattern repeats for each of the fourteen items; a new property needs its
    // own branch here or it keeps its old value across init.
    if (m_rastered.handlesPreferredDefaults())
      m_rastered.init(isUsingPreferredDefaults);
    else
      m_rastered.init();
    if (m_transtab.handlesPreferredDefaults())
      m_transtab.init(isUsingPreferredDefaults);
    else
      m_transtab.init();
    if (m_typeface.handlesPreferredDefaults())
      m_typeface.init(isUsingPreferredDefaults);
    else
      m_typeface.init();
    if (m_encoding.handlesPreferredDefaults())
      m_encoding.init(isUsingPreferredDefaults);
    else
      m_encoding.init();
    if (m_encodingfile.handlesPreferredDefaults())
      m_encodingfile.init(isUsingPreferredDefaults);
    else
      m_encodingfile.init();
    if (m_afm.handlesPreferredDefaults())
      m_afm.init(isUsingPreferredDefaults);
    else
      m_afm.init();
    if (m_pfb.handlesPreferredDefaults())
      m_pfb.init(isUsingPreferredDefaults);
    else
      m_pfb.init();
    if (m_horizontalScale.handlesPreferredDefaults())
      m_horizontalScale.init(isUsingPreferredDefaults);
    else
      m_horizontalScale.init();
    if (m_characterSpacingAdjust.handlesPreferredDefaults())
      m_characterSpacingAdjust.init(isUsingPreferredDefaults);
    else
      m_characterSpacingAdjust.init();
    if (m_autoSpaceAdjust.handlesPreferredDefaults())
      m_autoSpaceAdjust.init(isUsingPreferredDefaults);
    else
      m_autoSpaceAdjust.init();
    if (m_ttf.handlesPreferredDefaults())
      m_ttf.init(isUsingPreferredDefaults);
    else
      m_ttf.init();
    if (m_pdfFontType.handlesPreferredDefaults())
      m_pdfFontType.init(isUsingPreferredDefaults);
    else
      m_pdfFontType.init();
    if (m_embed.handlesPreferredDefaults())
      m_embed.init(isUsingPreferredDefaults);
    else
      m_embed.init();
    if (m_subsetting.handlesPreferredDefaults())
      m_subsetting.init(isUsingPreferredDefaults);
    else
      m_subsetting.init();
    }

  /**
   * Routes a named setting given as text to the parser of the matching item; names are matched
   * ignoring case, so "horizontalscale" and "HorizontalScale" both reach parseHorizontalScale.
   */
  public void setParmByName(String propertyName, String propertyValue) throws com.selverix.d2e.parm.ParmException
    {
    m_dcSetParmByName.entry();
    // The level check comes first so the name and value strings are only concatenated when level-5
    // logging is enabled.
    if (m_dcSetParmByName.isEnabled(5))
      m_dcSetParmByName.log(5,"name=" + propertyName + " : value=" + propertyValue);
    // The first matching name wins, and each name is distinct, so at most one item is updated per
    // call.
    if (propertyName.equalsIgnoreCase("Rastered"))
      parseRastered(propertyValue);
    else if (propertyName.equalsIgnoreCase("Transtab"))
      parseTranstab(propertyValue);
    else if (propertyName.equalsIgnoreCase("Typeface"))
      parseTypeface(propertyValue);
    else if (propertyName.equalsIgnoreCase("Encoding"))
      parseEncoding(propertyValue);
    else if (propertyName.equalsIgnoreCase("Encodingfile"))
      parseEncodingfile(propertyValue);
    else if (propertyName.equalsIgnoreCase("Afm"))
      parseAfm(propertyValue);
    else if (propertyName.equalsIgnoreCase("Pfb"))
      parsePfb(propertyValue);
    else if (propertyName.equalsIgnoreCase("HorizontalScale"))
      parseHorizontalScale(propertyValue);
    else if (propertyName.equalsIgnoreCase("CharacterSpacingAdjust"))
      parseCharacterSpacingAdjust(propertyValue);
    else if (propertyName.equalsIgnoreCase("AutoSpaceAdjust"))
      parseAutoSpaceAdjust(propertyValue);
    else if (propertyName.equalsIgnoreCase("Ttf"))
      parseTtf(propertyValue);
    else if (propertyName.equalsIgnoreCase("PdfFontType"))
      parsePdfFontType(propertyValue);
    else if (propertyName.equalsIgnoreCase("Embed"))
      parseEmbed(propertyValue);
    else if (propertyName.equalsIgnoreCase("Subsetting"))
      parseSubsetting(propertyValue);
    else
      super.setParmByName(propertyName,propertyValue);
    // A name that matches none of the fourteen is passed to the superclass, which decides whether
    // it is a known setting; this class does not reject it itself.
    m_dcSetParmByName.exit();
    }

  /**
   * Writes this handler as one element whose attributes are the property values, using the default
   * node name when none is given.
   */
  public void toWriter(IParmObjectWriter poWriter, boolean writeClassName, String optNodeName)
    throws java.io.IOException
    {
    // Treats a null and an empty node name the same way; either one becomes "PdfOutputFont" from
    // getParmDefaultNode, while any other text is used as given.
    String nodeName = ((optNodeName==null)||(optNodeName.length()==0))?getParmDefaultNode():optNodeName;
    //Give the writer a hint as to how to write the file
    poWriter.setWritingTips(WRITING_TIPS);
    // With writeClassName true, the element also records the runtime class name, which can be a
    // subclass because this class is abstract.
    if (writeClassName)
      poWriter.startElement(nodeName,getClass().getName());
    else
      poWriter.startElement(nodeName);
    // Attributes are written before nested objects, and the element is closed only after both, so
    // each property stays an attribute of this node.
    writePrimatives(poWriter);
    writeObjects(poWriter);
    poWriter.endElement(nodeName);
    }

  /** Write the stored primative values for this class. */
  protected void writePrimatives(IParmObjectWriter poWriter)
    throws java.io.IOException
    {
    // Reads the writer's preference once, and it applies to all fourteen properties below.
    boolean wantDefaults = poWriter.wantsDefaults();
    // A property is written when the writer wants defaults, when the item holds a resolvable
    // reference, or when its value differs from the default; the unresolved text is written, so a
    // reference is kept as written rather than replaced by its current value.
    if (wantDefaults|| m_rastered.isResolvable() || (!isRasteredDefaultValue()))
      poWriter.writePrimativeAsAttribute("rastered",m_rastered.getUnresolvedValue());

    if (wantDefaults|| m_transtab.isResolvable() || (!isTranstabDefaultValue()))
      poWriter.writePrimativeAsAttribute("transtab",m_transtab.getUnresolvedValue());

    if (wantDefaults|| m_typeface.isResolvable() || (!isTypefaceDefaultValue()))
      poWriter.writePrimativeAsAttribute("typeface",m_typeface.getUnresolvedValue());

    if (wantDefaults|| m_encoding.isResolvable() || (!isEncodingDefaultValue()))
      poWriter.writePrimativeAsAttribute("encoding",m_encoding.getUnresolvedValue());

    if (wantDefaults|| m_encodingfile.isResolvable() || (!isEncodingfileDefaultValue()))
      poWriter.writePrimativeAsAttribute("encodingfile",m_encodingfile.getUnresolvedValue());

    if (wantDefaults|| m_afm.isResolvable() || (!isAfmDefaultValue()))
      poWriter.writePrimativeAsAttribute("afm",m_afm.getUnresolvedValue());

    if (wantDefaults|| m_pfb.isResolvable() || (!isPfbDefaultValue()))
      poWriter.writePrimativeAsAttribute("pfb",m_pfb.getUnresolvedValue());

    // For example, with a writer that does not want defaults, a horizontal scale of 100 that is
    // not resolvable is omitted, while 80 produces a horizontalScale attribute of "80".
    if (wantDefaults|| m_horizontalScale.isResolvable() || (!isHorizontalScaleDefaultValue()))
      poWriter.writePrimativeAsAttribute("horizontalScale",m_horizontalScale.getUnresolvedValue());

    if (wantDefaults|| m_characterSpacingAdjust.isResolvable() || (!isCharacterSpacingAdjustDefaultValue()))
      poWriter.writePrimativeAsAttribute("characterSpacingAdjust",m_characterSpacingAdjust.getUnresolvedValue());

    if (wantDefaults|| m_autoSpaceAdjust.isResolvable() || (!isAutoSpaceAdjustDefaultValue()))
      poWriter.writePrimativeAsAttribute("autoSpaceAdjust",m_autoSpaceAdjust.getUnresolvedValue());

    if (wantDefaults|| m_ttf.isResolvable() || (!isTtfDefaultValue()))
      poWriter.writePrimativeAsAttribute("ttf",m_ttf.getUnresolvedValue());

    if (wantDefaults|| m_pdfFontType.isResolvable() || (!isPdfFontTypeDefaultValue()))
      poWriter.writePrimativeAsAttribute("pdfFontType",m_pdfFontType.getUnresolvedValue());

    if (wantDefaults|| m_embed.isResolvable() || (!isEmbedDefaultValue()))
      poWriter.writePrimativeAsAttribute("embed",m_embed.getUnresolvedValue());

    if (wantDefaults|| m_subsetting.isResolvable() || (!isSubsettingDefaultValue()))
      poWriter.writePrimativeAsAttribute("subsetting",m_subsetting.getUnresolvedValue());

    // The superclass attributes come after this class's own, on the same element.
    super.writePrimatives(poWriter);
    }

  /** Write the imbedded object values for this class (if there are any). */
  protected void writeObjects(IParmObjectWriter poWriter)
    throws java.io.IOException
    {
    boolean wannaDefaults = poWriter.wantsDefaultObjects();
    
    // This class declares no embedded parameter objects of its own, so only the superclass's
    // objects are written here.
    super.writeObjects(poWriter);
    }

  /**
   * True only if all fourteen items hold their defaults and the superclass reports default too;
   * the first non-default item ends the check early.
   */
  public boolean isDefault()
    {
    if (!isRasteredDefaultValue()) return false;
    if (!isTranstabDefaultValue()) return false;
    if (!isTypefaceDefaultValue()) return false;
    if (!isEncodingDefaultValue()) return false;
    if (!isEncodingfileDefaultValue()) return false;
    if (!isAfmDefaultValue()) return false;
    if (!isPfbDefaultValue()) return false;
    if (!isHorizontalScaleDefaultValue()) return false;
    if (!isCharacterSpacingAdjustDefaultValue()) return false;
    if (!isAutoSpaceAdjustDefaultValue()) return false;
    if (!isTtfDefaultValue()) return false;
    // The font type is checked through its own item's isDefault, which compares the resolved value
    // with BASE14.
    if (!isPdfFontTypeDefaultValue()) return false;
    if (!isEmbedDefaultValue()) return false;
    if (!isSubsettingDefaultValue()) return false;
    return super.isDefault();
    }

  /**
   * Two handlers are equal only when each of the fourteen items compares equal in turn and the
   * superclass also agrees; the instanceof test lets instances of different subclasses compare
   * equal.
   */
  public boolean equals(Object obj)
    {
    if (obj == null) return false;
    // The instanceof test also rejects null, so the explicit null check above only makes the early
    // exit clearer.
    if (!(obj instanceof PdfOutputFontParmHandler)) return false;
    PdfOutputFontParmHandler objInst = (PdfOutputFontParmHandler)obj;
    // Comparison is delegated to each item's equals, so whether an unresolved reference equals a
    // literal value depends on the item type.
    if (!m_rastered.equals(objInst.m_rastered)) return false;
    if (!m_transtab.equals(objInst.m_transtab)) return false;
    if (!m_typeface.equals(objInst.m_typeface)) return false;
    if (!m_encoding.equals(objInst.m_encoding)) return false;
    if (!m_encodingfile.equals(objInst.m_encodingfile)) return false;
    if (!m_afm.equals(objInst.m_afm)) return false;
    if (!m_pfb.equals(objInst.m_pfb)) return false;
    if (!m_horizontalScale.equals(objInst.m_horizontalScale)) return false;
    if (!m_characterSpacingAdjust.equals(objInst.m_characterSpacingAdjust)) return false;
    if (!m_autoSpaceAdjust.equals(objInst.m_autoSpaceAdjust)) return false;
    if (!m_ttf.equals(objInst.m_ttf)) return false;
    if (!m_pdfFontType.equals(objInst.m_pdfFontType)) return false;
    if (!m_embed.equals(objInst.m_embed)) return false;
    if (!m_subsetting.equals(objInst.m_subsetting)) return false;
    return super.equals(obj);
    }

  /**
   * Convenience form that builds the report in a new buffer and returns its text.
   */
  public String toReportString(int level)
    {
    return toReportString(level,new StringBuffer()).toString();
    }

  /**
   * Appends one report entry per item at the given level, separated by the framework's line
   * separator, then lets the superclass append its own entries to the same buffer, which is also
   * returned.
   */
  public StringBuffer toReportString(int level, StringBuffer sb)
    {
    m_dcToString.entry();
    m_rastered.fillReportBuffer(sb,level);
    sb.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);
    m_transtab.fillReportBuffer(sb,level);
    sb.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);
    m_typeface.fillReportBuffer(sb,level);
    sb.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);
    m_encoding.fillReportBuffer(sb,level);
    sb.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);
    m_encodingfile.fillReportBuffer(sb,level);
    sb.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);
    m_afm.fillReportBuffer(sb,level);
    sb.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);
    m_pfb.fillReportBuffer(sb,level);
    sb.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);
    m_horizontalScale.fillReportBuffer(sb,level);
    sb.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);
    m_characterSpacingAdjust.fillReportBuffer(sb,level);
    sb.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);
    m_autoSpaceAdjust.fillReportBuffer(sb,level);
    sb.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);
    m_ttf.fillReportBuffer(sb,level);
    sb.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);
    m_pdfFontType.fillReportBuffer(sb,level);
    sb.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);
    m_embed.fillReportBuffer(sb,level);
    sb.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);
    // No separator is appended after the last item, so the superclass output follows the
    // subsetting entry directly unless the superclass adds its own break.
    m_subsetting.fillReportBuffer(sb,level);
    super.toReportString(level,sb);
    m_dcToString.exit();
    return sb;
    }

  /**
   * Produces a copy whose property items are distinct from the original's, so setting a value on
   * the copy does not change the original.
   */
  public Object clone()
    throws CloneNotSupportedException
    {
    m_dcClone.entry();
    // The superclass clone copies the field references, so at this point the copy still shares
    // every item with the original until each one is replaced below.
    PdfOutputFontParmHandler obj = (PdfOutputFontParmHandler) super.clone();
    // Each item is cloned with the new handler as its owner, so the copied items report back to
    // the copy and not to the original; each cast matches the declared field type.
    obj.m_rastered = (PropertyItemBoolean)m_rastered.clone(obj);
    obj.m_transtab = (PropertyItemString)m_transtab.clone(obj);
    obj.m_typeface = (PropertyItemString)m_typeface.clone(obj);
    obj.m_encoding = (PropertyItemString)m_encoding.clone(obj);
    obj.m_encodingfile = (PropertyItemString)m_encodingfile.clone(obj);
    obj.m_afm = (PropertyItemString)m_afm.clone(obj);
    obj.m_pfb = (PropertyItemString)m_pfb.clone(obj);
    obj.m_horizontalScale = (PropertyItemInt)m_horizontalScale.clone(obj);
    obj.m_characterSpacingAdjust = (PropertyItemInt)m_characterSpacingAdjust.clone(obj);
    obj.m_autoSpaceAdjust = (PropertyItemBoolean)m_autoSpaceAdjust.clone(obj);
    obj.m_ttf = (PropertyItemString)m_ttf.clone(obj);
    obj.m_pdfFontType = (PropertyItemEnum_PdfFontType)m_pdfFontType.clone(obj);
    obj.m_embed = (PropertyItemBoolean)m_embed.clone(obj);
    obj.m_subsetting = (PropertyItemBoolean)m_subsetting.clone(obj);
    m_dcClone.exit();
    return obj;
    }

  // ======================================================================
// property: Rastered
// ======================================================================
  static final PropertyInfoBoolean PROPERTY_INFO_Rastered =
    new PropertyInfoBoolean("Rastered",
                     0, // no flags,
                     "false",
                     "If true, the font will be rastered", // user docs
                     false,
                     "false",
                     false);
  /**
   * The property info is static and shared by all handlers, while the item holds this instance's
   * value; the item is created with this handler as its owner.
   */
  protected PropertyItemBoolean m_rastered = new PropertyItemBoolean(this,PROPERTY_INFO_Rastered);

  /*
   * If true, the font will be rastered
   */
  public boolean getRastered()
    {
    // Returns the value from the item, which determines the value when a pending reference is
    // present.
    return m_rastered.getValue();
    }

  public void setRastered(boolean value)
    throws com.selverix.d2e.parm.ParmException
    {
    // A ParmException from the item reaches the caller unchanged; this class adds no checking of
    // its own.
    m_rastered.setValue(value);
    }

  protected void parseRastered(String value)
    throws com.selverix.d2e.parm.ParmException
    {
    // Parses the text form used by setParmByName; a boolean item is expected to reject text it
    // cannot read by throwing ParmException.
    m_rastered.parse(value);
    }

  public boolean isRasteredDefaultValue()
    {
    return m_rastered.isDefaultValue();
    }

  // ======================================================================
// property: Transtab
// ======================================================================
  static final PropertyInfoString PROPERTY_INFO_Transtab =
    new PropertyInfoString("Transtab",
                     0, // no flags,
                     "",
                     "The output translation table name", // user docs
                     StringTypeEnum.ANY, // String type
                     "" // Default value
                     );
  /**
   * String item for the translation table name, with an empty string as its default and no
   * restriction on the text form.
   */
  protected PropertyItemString m_transtab = new PropertyItemString(this,PROPERTY_INFO_Transtab);

  /*
   * The output translation table name
   */
  public String getTranstab()
    {
    return m_transtab.getValue();
    }

  public void setTranstab(String value)
    throws com.selverix.d2e.parm.ParmException
    {
    m_transtab.setValue(value);
    }

  protected void parseTranstab(String value)
    throws com.selverix.d2e.parm.ParmException
    {
    m_transtab.parse(value);
    }

  public boolean isTranstabDefaultValue()
    {
    return m_transtab.isDefaultValue();
    }

  // ======================================================================
// property: Typeface
// ======================================================================
  static final PropertyInfoString PROPERTY_INFO_Typeface =
    new PropertyInfoString("Typeface",
                     0, // no flags,
                     "",
                     "The Pdf typeface name, this is not required if the font is rastered", // user docs
                     StringTypeEnum.ANY, // String type
                     "" // Default value
                     );
  /**
   * String item for the typeface; its empty default is allowed because the help text states that a
   * rastered font does not need it.
   */
  protected PropertyItemString m_typeface = new PropertyItemString(this,PROPERTY_INFO_Typeface);

  /*
   * The Pdf typeface name, this is not required if the font is rastered
   */
  public String getTypeface()
    {
    return m_typeface.getValue();
    }

  public void setTypeface(String value)
    throws com.selverix.d2e.parm.ParmException
    {
    m_typeface.setValue(value);
    }

  protected void parseTypeface(String value)
    throws com.selverix.d2e.parm.ParmException
    {
    m_typeface.parse(value);
    }

  public boolean isTypefaceDefaultValue()
    {
    return m_typeface.isDefaultValue();
    }

  // ======================================================================
// property: Encoding
// ======================================================================
  static final PropertyInfoString PROPERTY_INFO_Encoding =
    new PropertyInfoString("Encoding",
                     0, // no flags,
                     "WinAnsiEncoding",
                     "The encoding scheme to use", // user docs
                     StringTypeEnum.ANY, // String type
                     "WinAnsiEncoding" // Default value
                     );
  /**
   * String item whose default encoding text is the one non-empty string default in this class; a
   * handler that keeps it is treated as default and omits the attribute when the writer does not
   * want defaults.
   */
  protected PropertyItemString m_encoding = new PropertyItemString(this,PROPERTY_INFO_Encoding);

  /*
   * The encoding scheme to use
   */
  public String getEncoding()
    {
    return m_encoding.getValue();
    }

  public void setEncoding(String value)
    throws com.selverix.d2e.parm.ParmException
    {
    m_encoding.setValue(value);
    }

  protected void parseEncoding(String value)
    throws com.selverix.d2e.parm.ParmException
    {
    m_encoding.parse(value);
    }

  public boolean isEncodingDefaultValue()
    {
    return m_encoding.isDefaultValue();
    }

  // ======================================================================
// property: Encodingfile
// ======================================================================
  static final PropertyInfoString PROPERTY_INFO_Encodingfile =
    new PropertyInfoString("Encodingfile",
                     0, // no flags,
                     "",
                     "Optional encoding file", // user docs
                     StringTypeEnum.ANY, // String type
                     "" // Default value
                     );
  /**
   * String item for an optional encoding file path, empty by default.
   */
  protected PropertyItemString m_encodingfile = new PropertyItemString(this,PROPERTY_INFO_Encodingfile);

  /*
   * Optional encoding file
   */
  public String getEncodingfile()
    {
    return m_encodingfile.getValue();
    }

  public void setEncodingfile(String value)
    throws com.selverix.d2e.parm.ParmException
    {
    m_encodingfile.setValue(value);
    }

  protected void parseEncodingfile(String value)
    throws com.selverix.d2e.parm.ParmException
    {
    m_encodingfile.parse(value);
    }

  public boolean isEncodingfileDefaultValue()
    {
    return m_encodingfile.isDefaultValue();
    }

  // ======================================================================
// property: Afm
// ======================================================================
  static final PropertyInfoString PROPERTY_INFO_Afm =
    new PropertyInfoString("Afm",
                     0, // no flags,
                     "",
                     "The AFM file, required if the typeface is a non-base 14 font", // user docs
                     StringTypeEnum.ANY, // String type
                     "" // Default value
                     );
  /**
   * String item for the AFM file path; the help text ties its need to non-base-14 typefaces, but
   * this class does not enforce that pairing.
   */
  protected PropertyItemString m_afm = new PropertyItemString(this,PROPERTY_INFO_Afm);

  /*
   * The AFM file, required if the typeface is a non-base 14 font
   */
  public String getAfm()
    {
    return m_afm.getValue();
    }

  public void setAfm(String value)
    throws com.selverix.d2e.parm.ParmException
    {
    m_afm.setValue(value);
    }

  protected void parseAfm(String value)
    throws com.selverix.d2e.parm.ParmException
    {
    m_afm.parse(value);
    }

  public boolean isAfmDefaultValue()
    {
    return m_afm.isDefaultValue();
    }

  // ======================================================================
// property: Pfb
// ======================================================================
  static final PropertyInfoString PROPERTY_INFO_Pfb =
    new PropertyInfoString("Pfb",
                     0, // no flags,
                     "",
                     "The PFB file, required if the typeface is a non-base 14 font", // user docs
                     StringTypeEnum.ANY, // String type
                     "" // Default value
                     );
  /**
   * String item for the PFB file path, with the same base-14 condition in its help text as the AFM
   * file.
   */
  protected PropertyItemString m_pfb = new PropertyItemString(this,PROPERTY_INFO_Pfb);

  /*
   * The PFB file, required if the typeface is a non-base 14 font
   */
  public String getPfb()
    {
    return m_pfb.getValue();
    }

  public void setPfb(String value)
    throws com.selverix.d2e.parm.ParmException
    {
    m_pfb.setValue(value);
    }

  protected void parsePfb(String value)
    throws com.selverix.d2e.parm.ParmException
    {
    m_pfb.parse(value);
    }

  public boolean isPfbDefaultValue()
    {
    return m_pfb.isDefaultValue();
    }

  // ======================================================================
// property: HorizontalScale
// ======================================================================
  static final PropertyInfoInt PROPERTY_INFO_HorizontalScale =
    new PropertyInfoInt("HorizontalScale",
                     0, // no flags,
                     "100",
                     "Defines a value that condenses or expands the character widths of text produced by the PdfGenerator.  For example, a value of 0.8 will result in text that is 80% of its default width.", // user docs
                     100,
                     1, // min value
                     1000, // max value
                     "100",
                     100);
  /**
   * Integer item whose info sets 100 as its default and 1 to 1000 as its bounds, so a value such
   * as 0 or 1001 is expected to be rejected when the item applies those bounds.
   */
  protected PropertyItemInt m_horizontalScale = new PropertyItemInt(this,PROPERTY_INFO_HorizontalScale);

  /*
   * Defines a value that condenses or expands the character widths of text produced by the PdfGenerator.  For example, a value of 0.8 will result in text that is 80% of its default width.
   */
  public int getHorizontalScale()
    {
    return m_horizontalScale.getValue();
    }

  public void setHorizontalScale(int value)
    throws com.selverix.d2e.parm.ParmException
    {
    // Takes an int directly; whether out-of-range values are refused here depends on the item
    // applying the bounds from its info.
    m_horizontalScale.setValue(value);
    }

  protected void parseHorizontalScale(String value)
    throws com.selverix.d2e.parm.ParmException
    {
    m_horizontalScale.parse(value);
    }

  public boolean isHorizontalScaleDefaultValue()
    {
    return m_horizontalScale.isDefaultValue();
    }

  // ======================================================================
// property: CharacterSpacingAdjust
// ======================================================================
  static final PropertyInfoInt PROPERTY_INFO_CharacterSpacingAdjust =
    new PropertyInfoInt("CharacterSpacingAdjust",
                     0, // no flags,
                     "0",
                     "Adds or subtracts space between characters in this output font.  The units are 72000 dpi and the default value of 0 does not modify the output font.  This can be used to match the width of the input font to the width of the output font", // user docs
                     0,
                     Integer.MIN_VALUE, // min value
                     Integer.MAX_VALUE, // max value
                     "0",
                     0);
  /**
   * Integer item whose bounds cover the whole int range, so any int is accepted; 0 is the default
   * and leaves the output font unchanged.
   */
  protected PropertyItemInt m_characterSpacingAdjust = new PropertyItemInt(this,PROPERTY_INFO_CharacterSpacingAdjust);

  /*
   * Adds or subtracts space between characters in this output font.  The units are 72000 dpi and the default value of 0 does not modify the output font.  This can be used to match the width of the input font to the width of the output font
   */
  public int getCharacterSpacingAdjust()
    {
    return m_characterSpacingAdjust.getValue();
    }

  public void setCharacterSpacingAdjust(int value)
    throws com.selverix.d2e.parm.ParmException
    {
    m_characterSpacingAdjust.setValue(value);
    }

  protected void parseCharacterSpacingAdjust(String value)
    throws com.selverix.d2e.parm.ParmException
    {
    m_characterSpacingAdjust.parse(value);
    }

  public boolean isCharacterSpacingAdjustDefaultValue()
    {
    return m_characterSpacingAdjust.isDefaultValue();
    }

  // ======================================================================
// property: AutoSpaceAdjust
// ======================================================================
  static final PropertyInfoBoolean PROPERTY_INFO_AutoSpaceAdjust =
    new PropertyInfoBoolean("AutoSpaceAdjust",
                     0, // no flags,
                     "false",
                     "Only valid for Base14 fonts with an encoding of WinAnsi.  Automatically calculates the inter character adjustment by comparing input and output word widths. This is useful if the input font's character widths are very different from the output font's widths.", // user docs
                     false,
                     "false",
                     false);
  /**
   * Boolean item, off by default, whose help text limits it to base-14 fonts with WinAnsi
   * encoding; this class does not check that combination.
   */
  protected PropertyItemBoolean m_autoSpaceAdjust = new PropertyItemBoolean(this,PROPERTY_INFO_AutoSpaceAdjust);

  /*
   * Only valid for Base14 fonts with an encoding of WinAnsi.  Automatically calculates the inter character adjustment by comparing input and output word widths. This is useful if the input font's character widths are very different from the output font's widths.
   */
  public boolean getAutoSpaceAdjust()
    {
    return m_autoSpaceAdjust.getValue();
    }

  public void setAutoSpaceAdjust(boolean value)
    throws com.selverix.d2e.parm.ParmException
    {
    m_autoSpaceAdjust.setValue(value);
    }

  protected void parseAutoSpaceAdjust(String value)
    throws com.selverix.d2e.parm.ParmException
    {
    m_autoSpaceAdjust.parse(value);
    }

  public boolean isAutoSpaceAdjustDefaultValue()
    {
    return m_autoSpaceAdjust.isDefaultValue();
    }

  // ======================================================================
// property: Ttf
// ======================================================================
  static final PropertyInfoString PROPERTY_INFO_Ttf =
    new PropertyInfoString("Ttf",
                     0, // no flags,
                     "",
                     "TrueType font", // user docs
                     StringTypeEnum.ANY, // String type
                     "" // Default value
                     );
  /**
   * String item naming a TrueType font file, empty by default.
   */
  protected PropertyItemString m_ttf = new PropertyItemString(this,PROPERTY_INFO_Ttf);

  /*
   * TrueType font
   */
  public String getTtf()
    {
    return m_ttf.getValue();
    }

  public void setTtf(String value)
    throws com.selverix.d2e.parm.ParmException
    {
    m_ttf.setValue(value);
    }

  protected void parseTtf(String value)
    throws com.selverix.d2e.parm.ParmException
    {
    m_ttf.parse(value);
    }

  public boolean isTtfDefaultValue()
    {
    return m_ttf.isDefaultValue();
    }

  // ======================================================================
// property: PdfFontType
// ======================================================================
  static final PropertyInfo PROPERTY_INFO_PdfFontType =
             PropertyInfo.newEnum("PdfFontType",
                 0, // no flags,
                 new String[] {"Base14","Type1","Type3","TrueType","SourceFont"},
                 "com.selverix.d2e.transform.common.mfct.parm.PdfFontTypeEnum", // enum name,
                 "Base14",
                 "",
                 "Base14");
  /**
   * Uses the inner item class below, because the font type is an enumeration rather than one of
   * the generic boolean, int or string item types.
   */
  protected PropertyItemEnum_PdfFontType m_pdfFontType = new PropertyItemEnum_PdfFontType(this,PROPERTY_INFO_PdfFontType);

  /**
   * Item holding one PdfFontTypeEnum value, parsed from one of the five names listed in the
   * property info; m_resolvable, inherited from PropertyItemPrimitive, holds a pending unresolved
   * value when one has been set.
   */
  private class PropertyItemEnum_PdfFontType extends PropertyItemPrimitive
    {
    /**
     * Starts at BASE14, matching the "Base14" default in the property info, so the item is in its
     * default state even before any init call.
     */
    private PdfFontTypeEnum m_value = PdfFontTypeEnum.BASE14;
    PropertyItemEnum_PdfFontType(ParmHandler oParmHandler,PropertyInfo oPropertyInfo)
      {
      super(oParmHandler,oPropertyInfo);
      }
    public void init()
      {
      // Clearing m_resolvable drops any pending reference so the literal BASE14 takes effect.
      m_resolvable = null;
      m_value = PdfFontTypeEnum.BASE14;
      }
    public void init(boolean preferredDefault)
      {
      // Both the preferred and the ordinary default are BASE14, so the flag does not change the
      // result for this property.
      m_resolvable = null;
      if (preferredDefault)
        m_value = PdfFontTypeEnum.BASE14;
      else
        m_value = PdfFontTypeEnum.BASE14;
      }
    /**
     * Goes through getValue, so a pending reference is resolved first, and one that resolves to
     * Base14 also counts as default.
     */
    public boolean isDefault()
      {
      return getValue() == PdfFontTypeEnum.BASE14;
      }
    protected void parseResolvedString(String strVal)
      throws com.selverix.d2e.parm.ParmException
      {
      // Replaces the stored value with the enum parsed from already-resolved text; any rejection
      // of unknown names comes from PdfFontTypeEnum.parseString.
      m_value = PdfFontTypeEnum.parseString(strVal);
      }
    public PdfFontTypeEnum getValue()
      {
      // Resolves and parses any pending reference before the stored enum is returned, so callers
      // always see a PdfFontTypeEnum rather than the raw text.
      resolveAndParse();
      return m_value;
      }
    public String getValueAsString()
      {
      // Returns the pending reference text unchanged while one exists, otherwise the enum's text,
      // so getParmByName can report a variable reference without resolving it.
      return (m_resolvable != null)?m_resolvable.toString():m_value.toString();
      }
    public void setValue(PdfFontTypeEnum newValue)
      {
      // Setting a value directly discards any pending reference, so the explicit value is not
      // later overwritten by resolution.
      m_resolvable = null;
      m_value = newValue;
      }
    public boolean equals(Object obj)
      {
      // Only another font-type item can be equal; any other item type, or null, returns false.
      if (!(obj instanceof PropertyItemEnum_PdfFontType))
        return false;
      // Both sides are read through getValue, so each resolves its pending reference before the
      // enum values are compared by identity.
      return ((PropertyItemEnum_PdfFontType)obj).getValue() == getValue() || m_value.equals(((PropertyItemEnum_PdfFontType)obj).m_value.toString());
      }
    }

  /*
   * 
 Base14: (default) a PDF base 14 font, this is a pdf print font that has no resource file,
 Type1: Postscript Type1 font,
 Type3: A outline font,
 TrueType: A TrueType font
   */
  public PdfFontTypeEnum getPdfFontType()
    {
    // Returns the resolved enum, which is BASE14 unless something else has been set or parsed.
    return m_pdfFontType.getValue();
    }

  public void setPdfFontType(PdfFontTypeEnum newValue)
    throws com.selverix.d2e.parm.ParmException
    {
    // The inner item's setValue declares no exception, so this setter stores the value without any
    // checking beyond the declared type.
    m_pdfFontType.setValue(newValue);
    }

  protected void parsePdfFontType(String value)
    throws com.selverix.d2e.parm.ParmException
    {
    // Uses the inherited parse, which is expected to reach parseResolvedString once the text is
    // resolved.
    m_pdfFontType.parse(value);
    }

  public boolean isPdfFontTypeDefaultValue()
    {
    // Calls isDefault rather than isDefaultValue because the inner item class defines its own
    // default test.
    return m_pdfFontType.isDefault();
    }

  // ======================================================================
// property: Embed
// ======================================================================
  static final PropertyInfoBoolean PROPERTY_INFO_Embed =
    new PropertyInfoBoolean("Embed",
                     0, // no flags,
                     "",
                     "Whether or not to embed the actual font file into the PDF document", // user docs
                     true,
                     "true",
                     true);
  /**
   * Boolean item whose default is true, the only property here that defaults to on, so a handler
   * with embed set to false is not default and writes an embed attribute.
   */
  protected PropertyItemBoolean m_embed = new PropertyItemBoolean(this,PROPERTY_INFO_Embed);

  /*
   * Whether or not to embed the actual font file into the PDF document
   */
  public boolean getEmbed()
    {
    return m_embed.getValue();
    }

  public void setEmbed(boolean value)
    throws com.selverix.d2e.parm.ParmException
    {
    m_embed.setValue(value);
    }

  protected void parseEmbed(String value)
    throws com.selverix.d2e.parm.ParmException
    {
    m_embed.parse(value);
    }

  public boolean isEmbedDefaultValue()
    {
    return m_embed.isDefaultValue();
    }

  // ======================================================================
// property: Subsetting
// ======================================================================
  static final PropertyInfoBoolean PROPERTY_INFO_Subsetting =
    new PropertyInfoBoolean("Subsetting",
                     0, // no flags,
                     "false",
                     "Indicates that the associated font resource should be embedded into the PDF document.", // user docs
                     false,
                     "false",
                     false);
  /**
   * Boolean item, off by default; its help text describes embedding of the associated font
   * resource.
   */
  protected PropertyItemBoolean m_subsetting = new PropertyItemBoolean(this,PROPERTY_INFO_Subsetting);

  /*
   * Indicates that the associated font resource should be embedded into the PDF document.
   */
  public boolean getSubsetting()
    {
    return m_subsetting.getValue();
    }

  public void setSubsetting(boolean value)
    throws com.selverix.d2e.parm.ParmException
    {
    m_subsetting.setValue(value);
    }

  protected void parseSubsetting(String value)
    throws com.selverix.d2e.parm.ParmException
    {
    m_subsetting.parse(value);
    }

  public boolean isSubsettingDefaultValue()
    {
    return m_subsetting.isDefaultValue();
    }

  /**
   * Looks up a property's current text by case-insensitive name, using the item's string form,
   * which gives the pending reference text while one exists.
   */
  public java.lang.Object getParmByName( java.lang.String name )
    {
    java.lang.Object str = null;
    if (name.equalsIgnoreCase("rastered"))
      str = m_rastered.getValueAsString();
    else if (name.equalsIgnoreCase("transtab"))
      str = m_transtab.getValueAsString();
    else if (name.equalsIgnoreCase("typeface"))
      str = m_typeface.getValueAsString();
    else if (name.equalsIgnoreCase("encoding"))
      str = m_encoding.getValueAsString();
    else if (name.equalsIgnoreCase("encodingfile"))
      str = m_encodingfile.getValueAsString();
    else if (name.equalsIgnoreCase("afm"))
      str = m_afm.getValueAsString();
    else if (name.equalsIgnoreCase("pfb"))
      str = m_pfb.getValueAsString();
    else if (name.equalsIgnoreCase("horizontalScale"))
      str = m_horizontalScale.getValueAsString();
    else if (name.equalsIgnoreCase("characterSpacingAdjust"))
      str = m_characterSpacingAdjust.getValueAsString();
    else if (name.equalsIgnoreCase("autoSpaceAdjust"))
      str = m_autoSpaceAdjust.getValueAsString();
    else if (name.equalsIgnoreCase("ttf"))
      str = m_ttf.getValueAsString();
    else if (name.equalsIgnoreCase("pdfFontType"))
      str = m_pdfFontType.getValueAsString();
    else if (name.equalsIgnoreCase("embed"))
      str = m_embed.getValueAsString();
    else if (name.equalsIgnoreCase("subsetting"))
      str = m_subsetting.getValueAsString();
    // Falls back to the superclass when no name matched, and also when a matching item itself
    // returned null.
    if (str == null)
      str = super.getParmByName(name);
    return str;
    }

  /**
   * Returns the unresolved text for one of the fourteen names; unlike getParmByName there is no
   * superclass fallback, so any other name gives null.
   */
  public Object getUnresolvedValueByName( String name )
    {
    String str = null;
    if (name.equalsIgnoreCase("rastered"))
      str = m_rastered.getUnresolvedValue();
    else if (name.equalsIgnoreCase("transtab"))
      str = m_transtab.getUnresolvedValue();
    else if (name.equalsIgnoreCase("typeface"))
      str = m_typeface.getUnresolvedValue();
    else if (name.equalsIgnoreCase("encoding"))
      str = m_encoding.getUnresolvedValue();
    else if (name.equalsIgnoreCase("encodingfile"))
      str = m_encodingfile.getUnresolvedValue();
    else if (name.equalsIgnoreCase("afm"))
      str = m_afm.getUnresolvedValue();
    else if (name.equalsIgnoreCase("pfb"))
      str = m_pfb.getUnresolvedValue();
    else if (name.equalsIgnoreCase("horizontalScale"))
      str = m_horizontalScale.getUnresolvedValue();
    else if (name.equalsIgnoreCase("characterSpacingAdjust"))
      str = m_characterSpacingAdjust.getUnresolvedValue();
    else if (name.equalsIgnoreCase("autoSpaceAdjust"))
      str = m_autoSpaceAdjust.getUnresolvedValue();
    else if (name.equalsIgnoreCase("ttf"))
      str = m_ttf.getUnresolvedValue();
    else if (name.equalsIgnoreCase("pdfFontType"))
      str = m_pdfFontType.getUnresolvedValue();
    else if (name.equalsIgnoreCase("embed"))
      str = m_embed.getUnresolvedValue();
    else if (name.equalsIgnoreCase("subsetting"))
      str = m_subsetting.getUnresolvedValue();
    return str;
    }

  /**
   * Shared descriptor instance for this handler type, created once when the class loads and
   * returned by getParmInfo for every instance.
   */
  public static final PdfOutputFontParmInfo PARM_INFO = new PdfOutputFontParmInfo();

  public IParmInfo getParmInfo()
    {
    return PARM_INFO;
    }

  /**
   * Maps a case-insensitive property name to its static info, for example "EMBED" to
   * PROPERTY_INFO_Embed, and asks the superclass for any other name.
   */
  public PropertyInfo getParmInfoByName( String name )
    {
    PropertyInfo propertyInfo = null;
    if (name.equalsIgnoreCase("rastered"))
      propertyInfo = PROPERTY_INFO_Rastered;
    else if (name.equalsIgnoreCase("transtab"))
      propertyInfo = PROPERTY_INFO_Transtab;
    else if (name.equalsIgnoreCase("typeface"))
      propertyInfo = PROPERTY_INFO_Typeface;
    else if (name.equalsIgnoreCase("encoding"))
      propertyInfo = PROPERTY_INFO_Encoding;
    else if (name.equalsIgnoreCase("encodingfile"))
      propertyInfo = PROPERTY_INFO_Encodingfile;
    else if (name.equalsIgnoreCase("afm"))
      propertyInfo = PROPERTY_INFO_Afm;
    else if (name.equalsIgnoreCase("pfb"))
      propertyInfo = PROPERTY_INFO_Pfb;
    else if (name.equalsIgnoreCase("horizontalScale"))
      propertyInfo = PROPERTY_INFO_HorizontalScale;
    else if (name.equalsIgnoreCase("characterSpacingAdjust"))
      propertyInfo = PROPERTY_INFO_CharacterSpacingAdjust;
    else if (name.equalsIgnoreCase("autoSpaceAdjust"))
      propertyInfo = PROPERTY_INFO_AutoSpaceAdjust;
    else if (name.equalsIgnoreCase("ttf"))
      propertyInfo = PROPERTY_INFO_Ttf;
    else if (name.equalsIgnoreCase("pdfFontType"))
      propertyInfo = PROPERTY_INFO_PdfFontType;
    else if (name.equalsIgnoreCase("embed"))
      propertyInfo = PROPERTY_INFO_Embed;
    else if (name.equalsIgnoreCase("subsetting"))
      propertyInfo = PROPERTY_INFO_Subsetting;
    if (propertyInfo == null)
      propertyInfo = super.getParmInfoByName(name);
    return propertyInfo;
    }

  public boolean isStandardStyle()
    {
    // Reports false for every handler of this class.
    return false;
    }

  /**
   * This class has no nested parameter objects, so the local variable stays null and every lookup
   * goes to the superclass.
   */
  public com.selverix.d2e.parm.ParmHandler getParmObjectByName(java.lang.String name)
    {
    com.selverix.d2e.parm.ParmHandler parmObj = null;
    if (parmObj == null)
      parmObj = super.getParmObjectByName(name);
    return parmObj;
    }

  public void applyParmObjectByName(java.lang.String name, com.selverix.d2e.parm.ParmHandler parmObj)
    throws com.selverix.d2e.parm.ParmException
    {
    // Nothing here is settable as an object, so every name is left to the superclass to accept or
    // reject.
    super.applyParmObjectByName(name,parmObj);
    }

  public String getParmDefaultNode()
    {
    // Node name used by toWriter when the caller gives no name or an empty one.
    return "PdfOutputFont";
    }

  public void setPoJobVarResolver( com.selverix.framework.util.JobVarResolver resolver )
    {
    // The resolver is only handed to the superclass; this class keeps no reference to it.
    super.setPoJobVarResolver(resolver);
    }

    /**
     * Lower-case element name published for callers, separate from the mixed-case default node
     * name returned above.
     */
    public static final String XML_ELEMENT = "pdfoutputfont";
    /**
     * Passed to the writer before each element so that all attributes of the element are placed on
     * one line.
     */
    private static final com.selverix.framework.util.parmobject.WritingTips WRITING_TIPS = com.selverix.framework.util.parmobject.WritingTips.ATTS_ON_ONE_LINE;
  }
