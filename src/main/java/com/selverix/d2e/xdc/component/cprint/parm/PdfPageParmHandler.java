/*
 * Holds the settings that place a page of a PDF file onto an input page: an enable flag, the PDF
 * file definition, an optional page range, X/Y position with its units, scale, rotation and a
 * rotate-in-place flag. Values arrive as name/value strings through setParmByName and are kept in
 * property items that can hold unresolved job-variable text until read. They leave through
 * toWriter, which writes the simple values as attributes and the file definition and page range as
 * nested elements. The init methods, isDefault, equals, clone, the report methods and the by-name
 * lookups walk largely the same members and then defer to ParmHandler, so a new member must be
 * added to each of them. The page range may be null, and every path that touches it checks for
 * that.
 */
package com.selverix.d2e.xdc.component.cprint.parm;

import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.FiledefInfo;
import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.IntegerParser;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.parmdef.parm.ModeEnum;
import com.selverix.d2e.parmdef.parm.ResourceSubEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Parameters for specifying how a PDF page is inserted and scaled into the input page.
 * Which pages of the PDF are inserted is controlled by the PageRange parameter.
 * <br><br>
 * The <b>Units</b> parm defaults to 72 dpi and gives the DPI of the
 * XPos/YPos parms. The <b>ScaleBy</b> applies a percentage to the
 * size of the inserted page; a scale of 100 is the original size.
 * <br><br>
 * The <b>Rotation</b> parm is one of four orthogonal rotations.
 * @see com.selverix.d2e.xdc.component.cprint.parm.PageRangeParm
 * @see com.selverix.d2e.xdc.component.cprint.parm.RotationEnum
 */
public abstract class PdfPageParmHandler extends ParmHandler implements IHasPreferredDefaults {
    /**
     * One debug context per traced method, so tracing can be switched on for a single method by
     * its name without enabling the rest of the class.
     */
    private final static DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.PdfPageParmHandler.init");
    private final static DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.PdfPageParmHandler.setParmByName");
    private final static DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.PdfPageParmHandler.writeXml");
    private final static DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.PdfPageParmHandler.toString");
    private final static DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.PdfPageParmHandler.clone");

    private final static DebugContext m_dcGetFdPdf = Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.PdfPageParmHandler.getFdPdf");
    private final static DebugContext m_dcSetFdPdf = Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.PdfPageParmHandler.setFdPdf");
    private final static DebugContext m_dcGetPageRange = Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.PdfPageParmHandler.getPageRange");
    private final static DebugContext m_dcSetPageRange = Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.PdfPageParmHandler.setPageRange");

    /**
     * Tips put back on the writer after each nested object is written, so that this handler's
     * remaining output keeps the attributes-on-many-lines layout.
     */
    static private final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

    /**
     * Field initializers have already run when privateInit is called here, so every property item
     * exists and m_fdPdf is created for the first time.
     */
    public PdfPageParmHandler() {
        super();
        privateInit(false);
    }
    /**
     * Initialize this parameter to the default value.
     */
    public void init() {
        // The items of this class are reset before the superclass's items are.
        m_dcInit.entry();
        privateInit(false);
        super.init();
        m_dcInit.exit();
     }
     /**
      * Initialize this parameter using either the hard coded default or preferred default
      * based on the parm value usePreferredDefault; true=use preferred; false=use hard-coded
      */
     public void init(boolean usePreferredDefault) {
        // privateInit runs first so every item has a value even if the superclass call fails and
        // falls back to a plain init.
        m_dcInit.entry();
        privateInit(usePreferredDefault);
        try {
			super.init(usePreferredDefault);
		} catch (Exception e) {
			super.init();  // just init normally
		}
		// With preferred defaults the items are initialized a second time after the superclass, so
		// the preferred values are the last ones applied; with hard-coded defaults the first pass
		// is enough.
		if (usePreferredDefault) {
		   privateInit(usePreferredDefault);
		}
        m_dcInit.exit();
     }
     /**
      * Initialize this parameter to the preferred default. Calls init on all
      * of the parms that handle preferred defaults.
      */
     protected void initPreferredDefaults()  {
        // Unlike privateInit, items that do not handle preferred defaults are left untouched here
        // rather than reset, and m_fdPdf is kept rather than rebuilt.
        if (m_enable.handlesPreferredDefaults()) {
           m_enable.init(true);
        }
        if (getFdPdf().handlesPreferredDefaults()) {
           getFdPdf().init(true);
        }
        if (m_pageRange != null && getPageRange().handlesPreferredDefaults()) {
           getPageRange().init(true);
        }
        if (m_units.handlesPreferredDefaults()) {
           m_units.init(true);
        }
        if (m_xpos.handlesPreferredDefaults()) {
           m_xpos.init(true);
        }
        if (m_ypos.handlesPreferredDefaults()) {
           m_ypos.init(true);
        }
        if (m_scaleBy.handlesPreferredDefaults()) {
           m_scaleBy.init(true);
        }
        if (m_rotation.handlesPreferredDefaults()) {
           m_rotation.init(true);
        }
        if (m_rotateInPlace.handlesPreferredDefaults()) {
           m_rotateInPlace.init(true);
        }
        // A failure in the superclass's preferred-default init is swallowed, so the preferred
        // values set above on this class's items stay in place.
        try {
			super.init(true);
		} catch (Exception e) {
			// ignore
		}
    }
    /**
     * Each item gets the preferred or hard-coded default if it supports preferred defaults;
     * otherwise it gets its plain init whatever the flag says.
     */
    private void privateInit(boolean usePreferredDefault) {
		if (m_enable.handlesPreferredDefaults()) {
		   m_enable.init(usePreferredDefault);
		} else {
		   m_enable.init();
		}
		// The file definition is replaced by a new empty list on every call, so a list passed in
		// earlier through setFdPdf does not survive an init.
		m_fdPdf = new FileDefList("FdPdf", FILEDEF_INFO_FdPdf);
		// A page range cleared to null through setPageRange stays null; init does not recreate it.
		if (m_pageRange != null) {
		   if (m_pageRange.handlesPreferredDefaults()) {
		      m_pageRange.init(usePreferredDefault);
		   } else {
		      m_pageRange.init();
		   }
		}
		if (m_units.handlesPreferredDefaults()) {
		   m_units.init(usePreferredDefault);
		} else {
		   m_units.init();
		}
		if (m_xpos.handlesPreferredDefaults()) {
		   m_xpos.init(usePreferredDefault);
		} else {
		   m_xpos.init();
		}
		if (m_ypos.handlesPreferredDefaults()) {
		   m_ypos.init(usePreferredDefault);
		} else {
		   m_ypos.init();
		}
		if (m_scaleBy.handlesPreferredDefaults()) {
		   m_scaleBy.init(usePreferredDefault);
		} else {
		   m_scaleBy.init();
		}
		if (m_rotation.handlesPreferredDefaults()) {
		   m_rotation.init(usePreferredDefault);
		} else {
		   m_rotation.init();
		}
		if (m_rotateInPlace.handlesPreferredDefaults()) {
		   m_rotateInPlace.init(usePreferredDefault);
		} else {
		   m_rotateInPlace.init();
		}
    }

    /**
     * Names are matched case-insensitively, so "xpos", "XPOS" and "Xpos" all reach parseXpos; any
     * other name, including fdPdf and pageRange, is passed to ParmHandler.
     */
    public void setParmByName( String parmName, String value )
                      throws ParmException {
        m_dcSetParmByName.entry();
        // The name and value are built into the log line only when level-5 tracing is on, which
        // saves the string concatenation otherwise.
        if (m_dcSetParmByName.isEnabled(5)) {
           m_dcSetParmByName.log( 5,
                            "name="+parmName+" : value="+value );
        }
        if (parmName.equalsIgnoreCase("Enable")) {
            parseEnable(value);
        } else if (parmName.equalsIgnoreCase("PageNum")) {
            parsePageNum(value);
        } else if (parmName.equalsIgnoreCase("Units")) {
            parseUnits(value);
        } else if (parmName.equalsIgnoreCase("Xpos")) {
            parseXpos(value);
        } else if (parmName.equalsIgnoreCase("Ypos")) {
            parseYpos(value);
        } else if (parmName.equalsIgnoreCase("ScaleBy")) {
            parseScaleBy(value);
        } else if (parmName.equalsIgnoreCase("Rotation")) {
            parseRotation(value);
        } else if (parmName.equalsIgnoreCase("RotateInPlace")) {
            parseRotateInPlace(value);
        } else {
           super.setParmByName(parmName, value);
        }
        m_dcSetParmByName.exit();
    }
    
    /**
     * A null or empty node name falls back to "PdfPage". With writeClass the concrete subclass
     * name is written as well, presumably so a reader can rebuild the same type.
     */
    public void toWriter(IParmObjectWriter writer, boolean writeClass, String nodeName)
         throws IOException {
       if (nodeName == null || nodeName.length()==0) {
          nodeName = getParmDefaultNode();
       }
       writer.setWritingTips(WRITING_TIPS);
       if (writeClass) {
          writer.startElement(nodeName, getClass().getName());
       } else {
          writer.startElement(nodeName);
       }
       // Attributes must be written before nested objects, since an element's attributes belong to
       // its start tag.
       writePrimatives(writer);
       writeObjects(writer);
       writer.endElement(nodeName);
    }
    protected void writePrimatives(IParmObjectWriter writer) throws IOException {
        boolean wantDefaults = writer.wantsDefaults();
        // An attribute is written when the writer wants defaults, when the value is still a
        // job-variable reference, or when it differs from its default. For example, an xpos of 0
        // with no variable is omitted, while xpos 0 given as a variable is written. The unresolved
        // text is written so the variable reference is kept.
        if (wantDefaults || m_enable.isResolvable() || !isEnableDefaultValue()) {
            writer.writePrimativeAsAttribute("enable", m_enable.getUnresolvedValue());
        }
        if (wantDefaults || m_units.isResolvable() || !isUnitsDefaultValue()) {
            writer.writePrimativeAsAttribute("units", m_units.getUnresolvedValue());
        }
        if (wantDefaults || m_xpos.isResolvable() || !isXposDefaultValue()) {
            writer.writePrimativeAsAttribute("xpos", m_xpos.getUnresolvedValue());
        }
        if (wantDefaults || m_ypos.isResolvable() || !isYposDefaultValue()) {
            writer.writePrimativeAsAttribute("ypos", m_ypos.getUnresolvedValue());
        }
        if (wantDefaults || m_scaleBy.isResolvable() || !isScaleByDefaultValue()) {
            writer.writePrimativeAsAttribute("scaleBy", m_scaleBy.getUnresolvedValue());
        }
        if (wantDefaults || m_rotation.isResolvable() || !isRotationDefaultValue()) {
            writer.writePrimativeAsAttribute("rotation", m_rotation.getUnresolvedValue());
        }
        if (wantDefaults || m_rotateInPlace.isResolvable() || !isRotateInPlaceDefaultValue()) {
            writer.writePrimativeAsAttribute("rotateInPlace", m_rotateInPlace.getUnresolvedValue());
        }
        super.writePrimatives(writer);
    }

    protected void writeObjects(IParmObjectWriter writer)
                  throws java.io.IOException {
       // Declared here but not read anywhere in this method.
       int minAtts = 0;
       // This asks for default objects, a separate setting from the default primitives checked in
       // writePrimatives.
       boolean wantDefaults = writer.wantsDefaultObjects();
       // The file definition is written without a class name, under the fixed node "fdPdf".
       if (wantDefaults || !getFdPdf().isDefault()) {
          getFdPdf().toWriter(writer, false, "fdPdf");
          writer.setWritingTips(WRITING_TIPS);
       }
	   if (m_pageRange != null) {
          // When PageRangeParm has resolvable subtypes, the page range is written even at its
          // defaults, and writeObject is told to use that style.
          boolean useStyle = resolveSubTypes("com.selverix.d2e.xdc.component.cprint.parm.PageRangeParm") != null;
          if (useStyle || wantDefaults || !getPageRange().isDefault()) {
             writeObject(writer, getPageRange(), useStyle, "pageRange" );
             writer.setWritingTips(WRITING_TIPS);
          }
       }
       super.writeObjects(writer);
    }
    /**
     * True only when each primitive equals its default, the file definition is default, the page
     * range is null or default, and the superclass agrees; the first difference returns false.
     */
    public boolean isDefault() {
       if (!isEnableDefaultValue()) {
          return false;
       }
       if (!isUnitsDefaultValue()) {
          return false;
       }
       if (!isXposDefaultValue()) {
          return false;
       }
       if (!isYposDefaultValue()) {
          return false;
       }
       if (!isScaleByDefaultValue()) {
          return false;
       }
       if (!isRotationDefaultValue()) {
          return false;
       }
       if (!isRotateInPlaceDefaultValue()) {
          return false;
       }
       if (!getFdPdf().isDefault()) {
          return false;
       }
       if (m_pageRange != null && !getPageRange().isDefault()) {
          return false;
       }
       return super.isDefault();
    }
    /**
     * Accepts any PdfPageParmHandler subclass. Items are compared by their own equals, so
     * rotations are compared after resolving any job variable.
     */
    public boolean equals(Object obj) {
       if (obj ==  null) {
          return false;
       }
       if (!(obj instanceof PdfPageParmHandler)) {
          return false;
       }
       PdfPageParmHandler other = (PdfPageParmHandler)obj;
       if (!m_enable.equals(other.m_enable)) {
          return false;
       }
       if (!m_fdPdf.equals(other.m_fdPdf)) {
          return false;
       }
       // the page range may have been set to null
       if (m_pageRange == null ? other.m_pageRange != null : !m_pageRange.equals(other.m_pageRange)) {
          return false;
       }
       if (!m_units.equals(other.m_units)) {
          return false;
       }
       if (!m_xpos.equals(other.m_xpos)) {
          return false;
       }
       if (!m_ypos.equals(other.m_ypos)) {
          return false;
       }
       if (!m_scaleBy.equals(other.m_scaleBy)) {
          return false;
       }
       if (!m_rotation.equals(other.m_rotation)) {
          return false;
       }
       if (!m_rotateInPlace.equals(other.m_rotateInPlace)) {
          return false;
       }
       return super.equals(obj);
    }
    /**
     * Useful for creating a log entry
     */
    public String toReportString(int indentLevel) {
       // A fresh buffer is used, so the result holds only this handler's report.
       StringBuffer buff = new StringBuffer();
       return toReportString(indentLevel, buff).toString();
    }
   /**
    * Provides a String representation of key values.
    */
    public StringBuffer toReportString(int indentLevel, StringBuffer buff) {
       m_dcToString.entry();
       // Nested objects get a heading at the current indent and their own lines four columns
       // deeper. A null page range prints as "PageRange = null" instead.
       m_enable.fillReportBuffer(buff, indentLevel);
       buff.append(LINE_SEPARATOR);
       fillWithIndentation(buff, indentLevel);
       buff.append("FdPdf...");
       buff.append(LINE_SEPARATOR);
       getFdPdf().toReportString(indentLevel+4, buff);
       buff.append(LINE_SEPARATOR);
       fillWithIndentation(buff, indentLevel);
       if (m_pageRange != null) {
          buff.append("PageRange...");
          buff.append(LINE_SEPARATOR);
          getPageRange().toReportString(indentLevel+4, buff);
       } else {
          buff.append("PageRange = null");
       }
       buff.append(LINE_SEPARATOR);
       m_units.fillReportBuffer(buff, indentLevel);
       buff.append(LINE_SEPARATOR);
       m_xpos.fillReportBuffer(buff, indentLevel);
       buff.append(LINE_SEPARATOR);
       m_ypos.fillReportBuffer(buff, indentLevel);
       buff.append(LINE_SEPARATOR);
       m_scaleBy.fillReportBuffer(buff, indentLevel);
       buff.append(LINE_SEPARATOR);
       m_rotation.fillReportBuffer(buff, indentLevel);
       buff.append(LINE_SEPARATOR);
       m_rotateInPlace.fillReportBuffer(buff, indentLevel);
       // Superclass values are appended after this class's values, at the same indent.
       super.toReportString(indentLevel, buff);
       m_dcToString.exit();
       return buff;
    }
    /**
     * This method returns a clone of this parameter.
     * It is overridden here because this class has
     * property items which need to be cloned.
     */
    public Object clone() throws CloneNotSupportedException {
       // Property items are cloned with the new object as owner, so they report to the copy and
       // not to this handler. Nested objects are cloned so the two handlers do not share mutable
       // state.
       m_dcClone.entry();
       // use automatic shallow clone
       PdfPageParmHandler newObject = (PdfPageParmHandler)super.clone();
       // now deep clone what appropriate
       newObject.m_enable = (PropertyItemBoolean)m_enable.clone(newObject);

       newObject.m_fdPdf = (FileDefList)m_fdPdf.clone();
       // A null range is not cloned; the shallow copy has already left the clone's range null.
       if (m_pageRange != null) {
          newObject.m_pageRange = (PageRangeParm)m_pageRange.clone();
       }
       newObject.m_units = (PropertyItemInt)m_units.clone(newObject);
       newObject.m_xpos = (PropertyItemInt)m_xpos.clone(newObject);
       newObject.m_ypos = (PropertyItemInt)m_ypos.clone(newObject);
       newObject.m_scaleBy = (PropertyItemInt)m_scaleBy.clone(newObject);
       newObject.m_rotation = (PropertyItemEnum_Rotation)m_rotation.clone(newObject);
       newObject.m_rotateInPlace = (PropertyItemBoolean)m_rotateInPlace.clone(newObject);
       m_dcClone.exit();
       return newObject;
    }
//************************************ Property Accessors and Mutators *****************************************************

    static final PropertyInfoBoolean PROPERTY_INFO_Enable = new PropertyInfoBoolean(
        "Enable", 0,
        "false",
        "",
        false,
        "false", false );
    /**
     * Defaults to false, so an inserted page stays off until Enable is set.
     */
    protected PropertyItemBoolean m_enable = new PropertyItemBoolean(this, PROPERTY_INFO_Enable);

    public boolean getEnable() { return m_enable.getValue(); }
    public void setEnable(boolean value) throws ParmException { m_enable.setValue(value); }
    /**
     * Parsing goes through the property item, which may keep a job-variable reference and resolve
     * it later instead of a literal value.
     */
    protected void parseEnable(String str) throws ParmException {
       m_enable.parse(str);
    }
    public boolean isEnableDefaultValue() { return m_enable.isDefaultValue(); }

    /**
     * Read mode, and only "pdf" files accepted for the PDF file definition.
     */
    static final FiledefInfo FILEDEF_INFO_FdPdf = new FiledefInfo(
                             ModeEnum.READ,
                             ResourceSubEnum.ALLOW,
                             false,
                             "",
                             new String[] {"pdf"});

    static final PropertyInfo PROPERTY_INFO_FdPdf = PropertyInfo.newFileDef(
                    "FdPdf", 0,
                    "",
                    FILEDEF_INFO_FdPdf );
    // Note: the acceptable file types should be definable.
    protected FileDefList m_fdPdf;
    /**
     * May return null if setFdPdf was given null; privateInit replaces it on the next init.
     */
    public FileDefList getFdPdf() {
        m_dcGetFdPdf.entry();
        m_dcGetFdPdf.exit(m_fdPdf);
        return m_fdPdf;
    }
    /**
     * The handler's job-variable resolver is passed on so variables in the new file definition
     * resolve the same way as this handler's; null is stored as is.
     */
    public void setFdPdf(FileDefList value) throws ParmException {
        m_dcSetFdPdf.entry();
        if (m_dcSetFdPdf.isEnabled(5)) {
           m_dcSetFdPdf.log(5, "value = " + value);
        }
        m_fdPdf = value;
        if (m_fdPdf != null) {
           m_fdPdf.setPoJobVarResolver(getPoJobVarResolver());
        }
        m_dcSetFdPdf.exit();
    }
    /**
     * Deprecated page number parm; PageRange is to be used instead.
     * Subclasses decide where the page number is kept.
     */ 
    public abstract void setPageNum(int value) throws ParmException;

    /**
     * Default and preferred default are both page 1, and the bounds passed here start at 1.
     */
    static final PropertyInfoInt PROPERTY_INFO_PageNum = new PropertyInfoInt(
        "PageNum", 0,
        "1",
        "Deprecated: use PageRange startpage=stoppage for a single page",
        1,
        1, Integer.MAX_VALUE, "1", 1);
    /**
     * IntegerParser's NumberFormatException becomes a ParmException carrying INVALID_INT, the
     * "PageNum" name and the bad text, so callers of setParmByName see only ParmException. Range
     * errors from setPageNum pass through unchanged.
     */
    protected void parsePageNum(String str) throws ParmException {
       try {
          setPageNum(IntegerParser.parseInt(str));
          return;
       } catch (NumberFormatException e) {
          throw new ParmException(
             new ParmMessage(
                ParmMessageID.INVALID_INT,
                "PageNum",         // property name
                str));
       }
    }

    static final PropertyInfo PROPERTY_INFO_PageRange = PropertyInfo.newObject(
         "PageRange", 0,
         "com.selverix.d2e.xdc.component.cprint.parm.PageRangeParm",
         resolveSubTypes("com.selverix.d2e.xdc.component.cprint.parm.PageRangeParm"),
         "Specifies the start and stop page for the input constant PDF file");
    /**
     * Created eagerly, so it is non-null unless setPageRange or applyParmObjectByName sets it to
     * null.
     */
    protected PageRangeParm m_pageRange = new PageRangeParm();
    public PageRangeParm getPageRange() {
        m_dcGetPageRange.entry();
        m_dcGetPageRange.exit(m_pageRange);
        return m_pageRange;
    }
    /**
     * A null value is accepted and disables page-range handling in every method that checks it; a
     * non-null value gets this handler's resolver.
     */
    public void setPageRange(PageRangeParm value) {
        m_dcSetPageRange.entry();
        m_pageRange = value;
       if (m_pageRange != null) {
          m_pageRange.setPoJobVarResolver(getPoJobVarResolver());
       }
        m_dcSetPageRange.exit(m_pageRange);
    }

    /**
     * Default 72, matching the class doc's 72 dpi, with int-wide bounds. Xpos 144 at 72 units is
     * two inches.
     */
    static final PropertyInfoInt PROPERTY_INFO_Units = new PropertyInfoInt(
        "Units", 0,
        "72",
        "The DPI of the X/Y positions.",
        72,
        Integer.MIN_VALUE, Integer.MAX_VALUE, "72", 72);
    protected PropertyItemInt m_units = new PropertyItemInt(this, PROPERTY_INFO_Units);
    public int getUnits() { return m_units.getValue(); }
    public void setUnits(int value) throws ParmException { m_units.setValue(value); }
    protected void parseUnits(String str) throws ParmException {
       m_units.parse(str);
    }
    public boolean isUnitsDefaultValue() { return m_units.isDefaultValue(); }

    /**
     * The offset is an int in the unit set by Units, and may be negative.
     */
    static final PropertyInfoInt PROPERTY_INFO_Xpos = new PropertyInfoInt(
        "Xpos", 0,
        "0",
        "The offset of the left side of the inserted page",
        0,
        Integer.MIN_VALUE, Integer.MAX_VALUE, "0", 0);
    protected PropertyItemInt m_xpos = new PropertyItemInt(this, PROPERTY_INFO_Xpos);
    public int getXpos() { return m_xpos.getValue(); }
    public void setXpos(int value) throws ParmException { m_xpos.setValue(value); }
    protected void parseXpos(String str) throws ParmException {
       m_xpos.parse(str);
    }
    public boolean isXposDefaultValue() { return m_xpos.isDefaultValue(); }

    static final PropertyInfoInt PROPERTY_INFO_Ypos = new PropertyInfoInt(
        "Ypos", 0,
        "0",
        "The offset of the top side of the inserted page",
        0,
        Integer.MIN_VALUE, Integer.MAX_VALUE, "0", 0);
    protected PropertyItemInt m_ypos = new PropertyItemInt(this, PROPERTY_INFO_Ypos);
    public int getYpos() { return m_ypos.getValue(); }
    public void setYpos(int value) throws ParmException { m_ypos.setValue(value); }
    protected void parseYpos(String str) throws ParmException {
       m_ypos.parse(str);
    }
    public boolean isYposDefaultValue() { return m_ypos.isDefaultValue(); }

    /**
     * A percentage of the original size: 100 keeps the size, 50 halves it. The bounds start at 1
     * rather than 0.
     */
    static final PropertyInfoInt PROPERTY_INFO_ScaleBy = new PropertyInfoInt(
        "ScaleBy", 0,
        "100",
        "Applies the given scale to the page.  A scale of 100 is the original size",
        100,
        1, Integer.MAX_VALUE, "100", 100);
    protected PropertyItemInt m_scaleBy = new PropertyItemInt(this, PROPERTY_INFO_ScaleBy);
    public int getScaleBy() { return m_scaleBy.getValue(); }
    public void setScaleBy(int value) throws ParmException { m_scaleBy.setValue(value); }
    protected void parseScaleBy(String str) throws ParmException {
       m_scaleBy.parse(str);
    }
    public boolean isScaleByDefaultValue() { return m_scaleBy.isDefaultValue(); }

    /**
     * The four names are the only rotation choices; None is both the default and the preferred
     * default.
     */
    static final PropertyInfo PROPERTY_INFO_Rotation = PropertyInfo.newEnum(
        "Rotation", 0,
        new String[] {"None", "Left90", "Right90", "180" },
        "com.selverix.d2e.xdc.component.cprint.parm.RotationEnum",
        "None",
        "One of four orthagonal rotations",
        "None" );
    /**
     * The Rotation item, storing a RotationEnum instead of the int or boolean the shared items
     * hold. A job-variable reference stays in m_resolvable until read.
     */
    private class PropertyItemEnum_Rotation extends PropertyItemPrimitive {
       private RotationEnum m_value = RotationEnum.NONE;
       PropertyItemEnum_Rotation(ParmHandler parm, PropertyInfo info) {
          super(parm, info);
       }
       public void init() {
          // Clearing m_resolvable drops any pending variable reference so that NONE is really the
          // value.
          m_resolvable = null;
          m_value = RotationEnum.NONE;
       }
       public void init(boolean usePreferredDefault) {
          m_resolvable = null;
          if (usePreferredDefault) {
             // the enum has no separate preferred default
             m_value = RotationEnum.NONE;
          } else {
             m_value = RotationEnum.NONE;
          }
       }
       /**
        * getValue resolves any variable first, so a variable that resolves to None also counts as
        * default.
        */
       public boolean isDefault() {
          return getValue() == RotationEnum.NONE;
       }
       protected void parseResolvedString(String str)
                   throws ParmException {
          // Called once a variable or literal has been resolved to text; RotationEnum.parseString
          // turns it into one of the four rotations.
          m_value = RotationEnum.parseString(str);
       }
       public RotationEnum getValue() {
          // Resolves and parses any pending variable before the value is read.
          resolveAndParse();
          return m_value;
       }
       /**
        * Returns the variable text while one is pending, otherwise the rotation's own string, so
        * getParmByName shows what was given.
        */
       public String getValueAsString() {
          if (m_resolvable != null) {
             return m_resolvable.toString();
          } else {
             return m_value.toString();
          }
       }
       public void setValue( RotationEnum value ) {
          // An explicit value overrides any pending variable reference.
          m_resolvable = null;
          m_value = value;
       }
       public boolean equals( Object object )  {
          // Both sides are resolved through getValue before their enums are compared by identity.
          boolean rc = false;
          if (object instanceof PropertyItemEnum_Rotation) {
             PropertyItemEnum_Rotation enum_prop = (PropertyItemEnum_Rotation)object;
             if (enum_prop.getValue() == getValue()) {
                rc = true;
             } else {
                if (m_value.equals(enum_prop.m_value.toString())) {
                   rc = true;
                }
             }
          }
          return rc;
       }
   }
    /**
     * Declared with the inner type so clone can cast to it and keep the enum getter.
     */
    protected PropertyItemEnum_Rotation m_rotation = new PropertyItemEnum_Rotation(this, PROPERTY_INFO_Rotation);
    public RotationEnum getRotation() { return m_rotation.getValue(); }
    public void setRotation(RotationEnum value) throws ParmException { m_rotation.setValue(value); }
    protected void parseRotation(String str) throws ParmException {
       m_rotation.parse(str);
    }
    /**
     * Goes through the item's isDefault, which resolves first, rather than isDefaultValue as the
     * other items do.
     */
    public boolean isRotationDefaultValue() { return m_rotation.isDefault(); }

    /**
     * Default true: the corner offset is adjusted for rotation and scale unless this is turned
     * off.
     */
    static final PropertyInfoBoolean PROPERTY_INFO_RotateInPlace = new PropertyInfoBoolean(
        "RotateInPlace", 0,
        "true",
        "If true, the offset of the top right corner is adjusted to take rotation and scale factor into consideration, default is true but this may not be desired if the input actual size is larger than its visable area.  This can sometimes happen if the intput PDF page defines a crop box",
        true,
        "true", true);
    protected PropertyItemBoolean m_rotateInPlace = new PropertyItemBoolean(this, PROPERTY_INFO_RotateInPlace);
    public boolean getRotateInPlace() { return m_rotateInPlace.getValue(); }
    public void setRotateInPlace(boolean value) throws ParmException { m_rotateInPlace.setValue(value); }
    protected void parseRotateInPlace(String str) throws ParmException {
       m_rotateInPlace.parse(str);
    }
    public boolean isRotateInPlaceDefaultValue() { return m_rotateInPlace.isDefaultValue(); }

//*************************** Parameter Reflection ***********************************

    public Object getParmByName(String parmName) {
        // Simple values come back as strings and pageRange as the object itself. fdPdf is not
        // matched here and goes to the superclass.
        Object obj = null;
        if (parmName.equalsIgnoreCase("enable")) {
            obj = m_enable.getValueAsString();
        } else if (parmName.equalsIgnoreCase("pageRange")) {
            obj = m_pageRange;
        } else if (parmName.equalsIgnoreCase("units")) {
            obj = m_units.getValueAsString();
        } else if (parmName.equalsIgnoreCase("xpos")) {
            obj = m_xpos.getValueAsString();
        } else if (parmName.equalsIgnoreCase("ypos")) {
            obj = m_ypos.getValueAsString();
        } else if (parmName.equalsIgnoreCase("scaleBy")) {
            obj = m_scaleBy.getValueAsString();
        } else if (parmName.equalsIgnoreCase("rotation")) {
            obj = m_rotation.getValueAsString();
        } else if (parmName.equalsIgnoreCase("rotateInPlace")) {
            obj = m_rotateInPlace.getValueAsString();
        }
        // An unknown name, or pageRange when the range is null, leaves obj null and falls through
        // to ParmHandler.
        if (obj == null) {
            obj = super.getParmByName(parmName);
        }
        return obj;
    }
    public Object getUnresolvedValueByName(String parmName) {
        // Returns the raw text or variable reference rather than the resolved value. Names not
        // listed here yield null, because this method does not call the superclass.
        Object obj = null;
        if (parmName.equalsIgnoreCase("enable")) {
            obj = m_enable.getUnresolvedValue();
        } else if (parmName.equalsIgnoreCase("pageRange")) {
            obj = m_pageRange;
        } else if (parmName.equalsIgnoreCase("units")) {
            obj = m_units.getUnresolvedValue();
        } else if (parmName.equalsIgnoreCase("xpos")) {
            obj = m_xpos.getUnresolvedValue();
        } else if (parmName.equalsIgnoreCase("ypos")) {
            obj = m_ypos.getUnresolvedValue();
        } else if (parmName.equalsIgnoreCase("scaleBy")) {
            obj = m_scaleBy.getUnresolvedValue();
        } else if (parmName.equalsIgnoreCase("rotation")) {
            obj = m_rotation.getUnresolvedValue();
        } else if (parmName.equalsIgnoreCase("rotateInPlace")) {
            obj = m_rotateInPlace.getUnresolvedValue();
        }
        return obj;
     }

    public final static PdfPageParmInfo PARM_INFO = new PdfPageParmInfo();
    public IParmInfo getParmInfo() {
        return PARM_INFO;
    }
    /**
     * This lookup also covers fdPdf and the deprecated pageNum, which the value lookups do not
     * match.
     */
    public PropertyInfo getParmInfoByName(String parmName) {
        PropertyInfo info = null;
        if (parmName.equalsIgnoreCase("enable")) {
            info = PROPERTY_INFO_Enable;
        } else if (parmName.equalsIgnoreCase("fdPdf")) {
            info = PROPERTY_INFO_FdPdf;
        } else if (parmName.equalsIgnoreCase("pageNum")) {
            info = PROPERTY_INFO_PageNum;
        } else if (parmName.equalsIgnoreCase("pageRange")) {
            info = PROPERTY_INFO_PageRange;
        } else if (parmName.equalsIgnoreCase("units")) {
            info = PROPERTY_INFO_Units;
        } else if (parmName.equalsIgnoreCase("xpos")) {
            info = PROPERTY_INFO_Xpos;
        } else if (parmName.equalsIgnoreCase("ypos")) {
            info = PROPERTY_INFO_Ypos;
        } else if (parmName.equalsIgnoreCase("scaleBy")) {
            info = PROPERTY_INFO_ScaleBy;
        } else if (parmName.equalsIgnoreCase("rotation")) {
            info = PROPERTY_INFO_Rotation;
        } else if (parmName.equalsIgnoreCase("rotateInPlace")) {
            info = PROPERTY_INFO_RotateInPlace;
        }
        if (info == null) {
            info = super.getParmInfoByName(parmName);
        }
        return info;
    }

    public boolean isStandardStyle() {
       return true;
    }

    /**
     * Only the two nested objects are returned here; a null page range falls through to
     * ParmHandler.
     */
    public ParmHandler getParmObjectByName(String parmName) {
        ParmHandler parm = null;
        if (parmName.equalsIgnoreCase("fdPdf")) {
            parm = m_fdPdf;
        } else if (parmName.equalsIgnoreCase("pageRange")) {
            parm = m_pageRange;
        }
        if (parm == null) {
            parm = super.getParmObjectByName(parmName);
        }
        return parm;
    }

    /**
     * The handler is cast to the type for its name, so a handler of another type raises
     * ClassCastException. Storing goes through the setters so the resolver is passed on.
     */
    public void applyParmObjectByName(String name, ParmHandler parm)
                throws ParmException {
        if (name.equalsIgnoreCase("fdPdf")) {
            setFdPdf((FileDefList)parm);
        } else if (name.equalsIgnoreCase("pageRange")) {
            setPageRange((PageRangeParm)parm);
        } else {
            super.applyParmObjectByName(name, parm);
        }
    }

    /**
     * Node name used by toWriter when the caller gives none.
     */
    public String getParmDefaultNode() {
        return "PdfPage";
    }

    /**
     * Nested objects get the same resolver so their job variables resolve like this handler's.
     * m_fdPdf is not null-checked because privateInit always creates it.
     */
    public void setPoJobVarResolver( JobVarResolver resolver ) {
       super.setPoJobVarResolver(resolver);
	   m_fdPdf.setPoJobVarResolver(resolver);
       if (m_pageRange != null) {
          m_pageRange.setPoJobVarResolver(resolver);
       }
    }
}
