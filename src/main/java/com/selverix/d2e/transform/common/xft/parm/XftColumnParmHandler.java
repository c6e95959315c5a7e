/*
 * Holds the settings for one XFT column as parameter properties and moves them between name/value
 * text, report text, a parameter-object writer and copies. Eight simple values (five strings,
 * three booleans) live in PropertyItem wrappers, each described by a static PropertyInfo, and four
 * nested parameter objects hold locator, cell-validation, column-validation and bounding-box
 * settings. Name lookups (except getUnresolvedValueByName), writing, default tests and equality
 * handle this class's own members first, then hand off to ParmHandler for any name or part they do
 * not own. The job-variable resolver is pushed down to each non-null nested object, both when the
 * resolver is set and when a nested object is replaced.
 */
package com.selverix.d2e.transform.common.xft.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.parmdef.parm.TemplateEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Declared abstract, so only subclasses are instantiated. Its preferred-default entry points are
 * init(boolean) and initPreferredDefaults.
 */
public abstract class XftColumnParmHandler extends ParmHandler implements IHasPreferredDefaults{
  
  /**
   * One debug context per traced method, each looked up under its own method name. The getter and
   * setter contexts pass the nested object to exit so it shows in the trace.
   */
  private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftColumnParmHandler.init");
  
  private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftColumnParmHandler.setParmByName");
  
  private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftColumnParmHandler.writeXml");  
  
  private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftColumnParmHandler.toString");
  
  private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftColumnParmHandler.clone");
  
  private static final DebugContext m_dcGetColumnLocatorSettings = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftColumnParmHandler.getColumnLocatorSettings");
  
  private static final DebugContext m_dcSetColumnLocatorSettings = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftColumnParmHandler.setColumnLocatorSettings");
  
  private static final DebugContext m_dcGetCellValidationSettings = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftColumnParmHandler.getCellValidationSettings");
  
  private static final DebugContext m_dcSetCellValidationSettings = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftColumnParmHandler.setCellValidationSettings");
  
  private static final DebugContext m_dcGetColumnValidationSettings = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftColumnParmHandler.getColumnValidationSettings");
  
  private static final DebugContext m_dcSetColumnValidationSettings = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftColumnParmHandler.setColumnValidationSettings");
  
  private static final DebugContext m_dcGetBoundingBox = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftColumnParmHandler.getBoundingBox");
  
  private static final DebugContext m_dcSetBoundingBox = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftColumnParmHandler.setBoundingBox");
  

    
    /**
     * Writing tips for this element: set at the start of toWriter and set again after each nested
     * object is written.
     */
    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;


  /**
   * Java runs the field initialisers after super() returns and before the next statement, so every
   * property item and nested object exists by the time privateInit touches it.
   */
  public XftColumnParmHandler()  {
    super();
    privateInit(false);
  }


  /**
   * Resets this class's members with plain (non-preferred) defaults, then lets ParmHandler reset
   * its own part.
   */
  public void init()  {
    final DebugContext dc = m_dcInit;
    dc.entry();

    privateInit(false);

    super.init();
    
    dc.exit();
  }

  
    /**
     * Initialises with or without preferred defaults. The superclass step is attempted with the
     * flag first and falls back to the plain init if that call throws anything.
     */
    public void init(boolean preferredDefaults) {
        final DebugContext dc = m_dcInit;
        dc.entry();
        
        privateInit(preferredDefaults);
        
        // Any exception from the flagged superclass init is swallowed here and the plain init is
        // used instead, so this method never fails because of it.
        try {
            super.init(preferredDefaults);
        } 
        catch (Exception e) {
            super.init();
        }
        // With preferred defaults on, privateInit runs a second time after the superclass, so the
        // preferred-default initialisation is the last one applied to these members.
        if (preferredDefaults) {
            privateInit(preferredDefaults);
        }
        
        dc.exit();
    }

    
    /**
     * Unlike privateInit, this touches only members that report handlesPreferredDefaults; others
     * keep their current values instead of getting a plain init. Nested objects are skipped when
     * null.
     */
    protected void initPreferredDefaults() {
        if (m_name.handlesPreferredDefaults()) {
            m_name.init(true);
        }
        if (m_columnLocatorClass.handlesPreferredDefaults()) {
            m_columnLocatorClass.init(true);
        }
        // The null test comes first, so a nested object cleared through its setter is skipped
        // instead of dereferenced through the getter.
        if ((null != m_columnLocatorSettings) && getColumnLocatorSettings().handlesPreferredDefaults()) {
            getColumnLocatorSettings().init(true);
        }
        if (m_cellValidationClass.handlesPreferredDefaults()) {
            m_cellValidationClass.init(true);
        }
        if ((null != m_cellValidationSettings) && getCellValidationSettings().handlesPreferredDefaults()) {
            getCellValidationSettings().init(true);
        }
        if (m_columnValidationClass.handlesPreferredDefaults()) {
            m_columnValidationClass.init(true);
        }
        if ((null != m_columnValidationSettings) && getColumnValidationSettings().handlesPreferredDefaults()) {
            getColumnValidationSettings().init(true);
        }
        if (m_fixedPosition.handlesPreferredDefaults()) {
            m_fixedPosition.init(true);
        }
        if (m_includeFormText.handlesPreferredDefaults()) {
            m_includeFormText.init(true);
        }
        if (m_includeConstantFormText.handlesPreferredDefaults()) {
            m_includeConstantFormText.init(true);
        }
        if (m_columnThresholdName.handlesPreferredDefaults()) {
            m_columnThresholdName.init(true);
        }
        if ((null != m_boundingBox) && getBoundingBox().handlesPreferredDefaults()) {
            getBoundingBox().init(true);
        }
        // Failures of the superclass preferred-default init are ignored, so this method finishes
        // even when ParmHandler cannot apply them.
        try {
            super.init(true);
        } 
        catch (Exception ignored) {
            
        }
    }


  /**
   * Resets each of the twelve members. A member that handles preferred defaults gets
   * init(preferredDefaults); any other gets init(), so with the flag false both paths give plain
   * defaults.
   */
  private void privateInit(boolean preferredDefaults)  {
  
    if (m_name.handlesPreferredDefaults()) {
      m_name.init(preferredDefaults);
    }
    else {
      m_name.init();
    }
    
    if (m_columnLocatorClass.handlesPreferredDefaults()) {
      m_columnLocatorClass.init(preferredDefaults);
    }
    else {
      m_columnLocatorClass.init();
    }
    
    // Nested objects can be null after a setter call with null; those are left null rather than
    // recreated.
    if (null != m_columnLocatorSettings) {
      if (m_columnLocatorSettings.handlesPreferredDefaults()) {
        m_columnLocatorSettings.init(preferredDefaults);
      }
      else {
        m_columnLocatorSettings.init();
      }
    }
    
    if (m_cellValidationClass.handlesPreferredDefaults()) {
      m_cellValidationClass.init(preferredDefaults);
    }
    else {
      m_cellValidationClass.init();
    }
    
    if (null != m_cellValidationSettings) {
      if (m_cellValidationSettings.handlesPreferredDefaults()) {
        m_cellValidationSettings.init(preferredDefaults);
      }
      else {
        m_cellValidationSettings.init();
      }
    }
    
    if (m_columnValidationClass.handlesPreferredDefaults()) {
      m_columnValidationClass.init(preferredDefaults);
    }
    else {
      m_columnValidationClass.init();
    }
    
    if (null != m_columnValidationSettings) {
      if (m_columnValidationSettings.handlesPreferredDefaults()) {
        m_columnValidationSettings.init(preferredDefaults);
      }
      else {
        m_columnValidationSettings.init();
      }
    }
    
    if (m_fixedPosition.handlesPreferredDefaults()) {
      m_fixedPosition.init(preferredDefaults);
    }
    else {
      m_fixedPosition.init();
    }
    
    if (m_includeFormText.handlesPreferredDefaults()) {
      m_includeFormText.init(preferredDefaults);
    }
    else {
      m_includeFormText.init();
    }
    
    if (m_includeConstantFormText.handlesPreferredDefaults()) {
      m_includeConstantFormText.init(preferredDefaults);
    }
    else {
      m_includeConstantFormText.init();
    }
    
    if (m_columnThresholdName.handlesPreferredDefaults()) {
      m_columnThresholdName.init(preferredDefaults);
    }
    else {
      m_columnThresholdName.init();
    }
    
    if (null != m_boundingBox) {
      if (m_boundingBox.handlesPreferredDefaults()) {
        m_boundingBox.init(preferredDefaults);
      }
      else {
        m_boundingBox.init();
      }
    }
  }


  /**
   * Applies one name/value pair from text. Names match case-insensitively, so "fixedposition" and
   * "FixedPosition" both reach parseFixedPosition; the value is parsed by the matching property
   * item, which may throw ParmException.
   */
  public void setParmByName(final String parmName, final String parmValue)  throws ParmException {

    final DebugContext dc = m_dcSetParmByName;
    dc.entry();

    // The log line is only built when level 5 is enabled, so the string concatenation is skipped
    // otherwise.
    if (dc.isEnabled(5)) {
      dc.log(5, "name=" + parmName + " : value=" + parmValue);
    }

    if (parmName.equalsIgnoreCase("Name"))  {
      parseName(parmValue);
    }
    else if (parmName.equalsIgnoreCase("ColumnLocatorClass"))  {
      parseColumnLocatorClass(parmValue);
    }
    else if (parmName.equalsIgnoreCase("CellValidationClass"))  {
      parseCellValidationClass(parmValue);
    }
    else if (parmName.equalsIgnoreCase("ColumnValidationClass"))  {
      parseColumnValidationClass(parmValue);
    }
    else if (parmName.equalsIgnoreCase("FixedPosition"))  {
      parseFixedPosition(parmValue);
    }
    else if (parmName.equalsIgnoreCase("IncludeFormText"))  {
      parseIncludeFormText(parmValue);
    }
    else if (parmName.equalsIgnoreCase("IncludeConstantFormText"))  {
      parseIncludeConstantFormText(parmValue);
    }
    else if (parmName.equalsIgnoreCase("ColumnThresholdName"))  {
      parseColumnThresholdName(parmValue);
    }
    else  {
      // Only the eight simple properties are handled above; nested-object names such as
      // ColumnLocatorSettings, and any unknown name, go to ParmHandler.
      super.setParmByName(parmName, parmValue);
    }

    dc.exit();
  }


    /**
    * Builds the report text starting at the given indentation.
    */
    public String toReportString(int indent)
    {
        // Starts from an empty buffer and returns its text; the two-argument overload does all the
        // work.
        return toReportString(indent, new StringBuffer()).toString();
    }


    /**
     * Appends one line per simple property at the given indent. Each nested object gets a header
     * line at that indent and its own report at indent + 4, for example 2 and 6; a null object
     * gets a single "= null" line. The buffer passed in is returned.
     */
    public StringBuffer toReportString(int indent, StringBuffer buf)
    {
        final DebugContext dc = m_dcToString;
        dc.entry();

		m_name.fillReportBuffer(buf, indent);
		buf.append(LINE_SEPARATOR);
		m_columnLocatorClass.fillReportBuffer(buf, indent);
		buf.append(LINE_SEPARATOR);

		// The indentation is written before the null test, so the header and the "= null" text
		// both start at the same column.
		fillWithIndentation(buf, indent);
		if (null != m_columnLocatorSettings) {
		    buf.append("ColumnLocatorSettings...");
		    buf.append(LINE_SEPARATOR);
		    getColumnLocatorSettings().toReportString(indent + 4, buf);
		} 
		else {
		    buf.append("ColumnLocatorSettings = null");
		}
		buf.append(LINE_SEPARATOR);
		m_cellValidationClass.fillReportBuffer(buf, indent);
		buf.append(LINE_SEPARATOR);

		fillWithIndentation(buf, indent);
		if (null != m_cellValidationSettings) {
		    buf.append("CellValidationSettings...");
		    buf.append(LINE_SEPARATOR);
		    getCellValidationSettings().toReportString(indent + 4, buf);
		} 
		else {
		    buf.append("CellValidationSettings = null");
		}
		buf.append(LINE_SEPARATOR);
		m_columnValidationClass.fillReportBuffer(buf, indent);
		buf.append(LINE_SEPARATOR);

		fillWithIndentation(buf, indent);
		if (null != m_columnValidationSettings) {
		    buf.append("ColumnValidationSettings...");
		    buf.append(LINE_SEPARATOR);
		    getColumnValidationSettings().toReportString(indent + 4, buf);
		} 
		else {
		    buf.append("ColumnValidationSettings = null");
		}
		buf.append(LINE_SEPARATOR);
		m_fixedPosition.fillReportBuffer(buf, indent);
		buf.append(LINE_SEPARATOR);
		m_includeFormText.fillReportBuffer(buf, indent);
		buf.append(LINE_SEPARATOR);
		m_includeConstantFormText.fillReportBuffer(buf, indent);
		buf.append(LINE_SEPARATOR);
		m_columnThresholdName.fillReportBuffer(buf, indent);
		buf.append(LINE_SEPARATOR);

		fillWithIndentation(buf, indent);
		if (null != m_boundingBox) {
		    buf.append("BoundingBox...");
		    buf.append(LINE_SEPARATOR);
		    getBoundingBox().toReportString(indent + 4, buf);
		} 
		else {
		    buf.append("BoundingBox = null");
		}

		// The superclass appends its own properties after this class's, into the same buffer at
		// the same indent.
		super.toReportString(indent, buf);
        dc.exit();
        return buf;
    }


    /**
     * Builds a copy that shares no property items or nested objects with this handler, so changing
     * one does not change the other.
     */
    public Object clone() throws CloneNotSupportedException
    {
        final DebugContext dc = m_dcClone;
        dc.entry();

        // super.clone gives a field-by-field copy, so at this point the copy still refers to this
        // handler's items and nested objects; the lines below replace them.
        XftColumnParmHandler ph = (XftColumnParmHandler)super.clone();

        // Each simple item is cloned with the new handler as argument, matching how the field
        // initialisers build each item with its owning handler.
        ph.m_name = (PropertyItemString)m_name.clone(ph);
        ph.m_columnLocatorClass = (PropertyItemString)m_columnLocatorClass.clone(ph);
        // A null nested object needs nothing here: the field-by-field copy already left the copy's
        // field null.
        if (null != m_columnLocatorSettings) {
            ph.m_columnLocatorSettings = (com.selverix.d2e.transform.common.xft.parm.XftColumnLocatorSettingsParm)m_columnLocatorSettings.clone();
        }
        ph.m_cellValidationClass = (PropertyItemString)m_cellValidationClass.clone(ph);
        if (null != m_cellValidationSettings) {
            ph.m_cellValidationSettings = (com.selverix.d2e.transform.common.xft.parm.XftCellValidationSettingsParm)m_cellValidationSettings.clone();
        }
        ph.m_columnValidationClass = (PropertyItemString)m_columnValidationClass.clone(ph);
        if (null != m_columnValidationSettings) {
            ph.m_columnValidationSettings = (com.selverix.d2e.transform.common.xft.parm.XftColumnValidationSettingsParm)m_columnValidationSettings.clone();
        }
        ph.m_fixedPosition = (PropertyItemBoolean)m_fixedPosition.clone(ph);
        ph.m_includeFormText = (PropertyItemBoolean)m_includeFormText.clone(ph);
        ph.m_includeConstantFormText = (PropertyItemBoolean)m_includeConstantFormText.clone(ph);
        ph.m_columnThresholdName = (PropertyItemString)m_columnThresholdName.clone(ph);
        if (null != m_boundingBox) {
            ph.m_boundingBox = (com.selverix.d2e.transform.common.xft.parm.XftRectangleParm)m_boundingBox.clone();
        }

        dc.exit();
        return (Object)(ph);
    }

    
 //PropertyInfoString - Name 
 static final PropertyInfoString PROPERTY_INFO_Name = new PropertyInfoString(
   "Name",
   0,
   "",
   "",
   StringTypeEnum.ANY,
   "");

 //Property member variables
  protected PropertyItemString m_name = new PropertyItemString(this, PROPERTY_INFO_Name);
  //Development Aid: Getter Method
  //@param none
  //@return String - the value
  public String getName(){return m_name.getValue();}

  //Development Aid: Setter Method
  //@param aName - String, the new value
  public void setName(String aName)  throws ParmException {
    // The value goes through the property item's setValue, which can reject it with ParmException.
    m_name.setValue(aName);
  }

  /**
   * Called by setParmByName for "Name"; the text is handed to the item's parse, unlike setName,
   * which takes the value directly.
   */
  protected void parseName(final String parmValue)  throws ParmException {
    m_name.parse(parmValue);
  }

  public boolean isNameDefaultValue(){return m_name.isDefaultValue();}
  /**
   * The key is the Name property: getKey and getPoKey both read getName, and setKey and setPoKey
   * both end in setName, so setting a key changes the name and can throw the same ParmException.
   */
  public String getKey() { return getPoKey();}
  public void setKey(String aKey) throws ParmException { setPoKey(aKey);}
  public String getPoKey() {
    return getName();
  }
  public void setPoKey(String aKey) throws ParmException {
    setName(aKey);
  }
//PropertyInfoString - ColumnLocatorClass 
 static final PropertyInfoString PROPERTY_INFO_ColumnLocatorClass = new PropertyInfoString(
   "ColumnLocatorClass",
   0,
   "",
   "",
   TemplateEnum.IXFTCOLUMNLOCATOR,
   "");

 //Property member variables
  protected PropertyItemString m_columnLocatorClass = new PropertyItemString(this, PROPERTY_INFO_ColumnLocatorClass);
  //Development Aid: Getter Method
  //@param none
  //@return String - the value
  public String getColumnLocatorClass(){return m_columnLocatorClass.getValue();}

  //Development Aid: Setter Method
  //@param aColumnLocatorClass - String, the new value
  public void setColumnLocatorClass(String aColumnLocatorClass)  throws ParmException {
    // Stored through the property item, which may reject the value with ParmException.
    m_columnLocatorClass.setValue(aColumnLocatorClass);
  }

  /**
   * Reached from setParmByName for "ColumnLocatorClass"; parsing is done by the property item.
   */
  protected void parseColumnLocatorClass(final String parmValue)  throws ParmException {
    m_columnLocatorClass.parse(parmValue);
  }

  public boolean isColumnLocatorClassDefaultValue(){return m_columnLocatorClass.isDefaultValue();}

 
 //PropertyInfo - ColumnLocatorSettings 
 static final PropertyInfo PROPERTY_INFO_ColumnLocatorSettings = PropertyInfo.newObject(
   "ColumnLocatorSettings",
   0,
   "com.selverix.d2e.transform.common.xft.parm.XftColumnLocatorSettingsParm",
   resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftColumnLocatorSettingsParm"),
	""
   );

  //Property members
  //The object
  protected XftColumnLocatorSettingsParm m_columnLocatorSettings = new XftColumnLocatorSettingsParm();

  //Development Aid: Getter Method
  //@param none
  //@return XftColumnLocatorSettingsParm object
  public XftColumnLocatorSettingsParm getColumnLocatorSettings()
  {
    // Returns the nested object itself, not a copy, so changes made through it change this
    // handler. It is null if setColumnLocatorSettings was called with null.
    final DebugContext dc = m_dcGetColumnLocatorSettings;
    dc.entry();
    dc.exit(m_columnLocatorSettings);
  
    return m_columnLocatorSettings;
  }


  //Development Aid: Setter Method
  //@param aColumnLocatorSettings - XftColumnLocatorSettingsParm object
  public void setColumnLocatorSettings(XftColumnLocatorSettingsParm aColumnLocatorSettings)  {
    final DebugContext dc = m_dcSetColumnLocatorSettings;
    dc.entry();

    // Null is accepted and stored; the other methods then skip this member wherever they test for
    // null.
    m_columnLocatorSettings = aColumnLocatorSettings;
    if (m_columnLocatorSettings != null) {
      // Hands the current resolver to the new object, so a settings object replaced after
      // setPoJobVarResolver still uses the same resolver as this handler.
      m_columnLocatorSettings.setPoJobVarResolver(getPoJobVarResolver());
    }
      
    dc.exit(m_columnLocatorSettings);
  }

 
//PropertyInfoString - CellValidationClass 
 static final PropertyInfoString PROPERTY_INFO_CellValidationClass = new PropertyInfoString(
   "CellValidationClass",
   0,
   "",
   "",
   TemplateEnum.IXFTVALIDATETABLECELL,
   "");

 //Property member variables
  protected PropertyItemString m_cellValidationClass = new PropertyItemString(this, PROPERTY_INFO_CellValidationClass);
  //Development Aid: Getter Method
  //@param none
  //@return String - the value
  public String getCellValidationClass(){return m_cellValidationClass.getValue();}

  //Development Aid: Setter Method
  //@param aCellValidationClass - String, the new value
  public void setCellValidationClass(String aCellValidationClass)  throws ParmException {
    m_cellValidationClass.setValue(aCellValidationClass);
  }

  protected void parseCellValidationClass(final String parmValue)  throws ParmException {
    m_cellValidationClass.parse(parmValue);
  }

  public boolean isCellValidationClassDefaultValue(){return m_cellValidationClass.isDefaultValue();}

 
 //PropertyInfo - CellValidationSettings 
 static final PropertyInfo PROPERTY_INFO_CellValidationSettings = PropertyInfo.newObject(
   "CellValidationSettings",
   0,
   "com.selverix.d2e.transform.common.xft.parm.XftCellValidationSettingsParm",
   resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftCellValidationSettingsParm"),
	""
   );

  //Property members
  //The object
  protected XftCellValidationSettingsParm m_cellValidationSettings = new XftCellValidationSettingsParm();

  //Development Aid: Getter Method
  //@param none
  //@return XftCellValidationSettingsParm object
  public XftCellValidationSettingsParm getCellValidationSettings()
  {
    // Returns the live nested object, or null after setCellValidationSettings(null).
    final DebugContext dc = m_dcGetCellValidationSettings;
    dc.entry();
    dc.exit(m_cellValidationSettings);
  
    return m_cellValidationSettings;
  }


  //Development Aid: Setter Method
  //@param aCellValidationSettings - XftCellValidationSettingsParm object
  public void setCellValidationSettings(XftCellValidationSettingsParm aCellValidationSettings)  {
    final DebugContext dc = m_dcSetCellValidationSettings;
    dc.entry();

    // Null is stored as given; a non-null object receives this handler's current resolver.
    m_cellValidationSettings = aCellValidationSettings;
    if (m_cellValidationSettings != null) {
      m_cellValidationSettings.setPoJobVarResolver(getPoJobVarResolver());
    }
      
    dc.exit(m_cellValidationSettings);
  }

 
//PropertyInfoString - ColumnValidationClass 
 static final PropertyInfoString PROPERTY_INFO_ColumnValidationClass = new PropertyInfoString(
   "ColumnValidationClass",
   0,
   "",
   "",
   StringTypeEnum.ANY,
   "");

 //Property member variables
  protected PropertyItemString m_columnValidationClass = new PropertyItemString(this, PROPERTY_INFO_ColumnValidationClass);
  //Development Aid: Getter Method
  //@param none
  //@return String - the value
  public String getColumnValidationClass(){return m_columnValidationClass.getValue();}

  //Development Aid: Setter Method
  //@param aColumnValidationClass - String, the new value
  public void setColumnValidationClass(String aColumnValidationClass)  throws ParmException {
    m_columnValidationClass.setValue(aColumnValidationClass);
  }

  protected void parseColumnValidationClass(final String parmValue)  throws ParmException {
    m_columnValidationClass.parse(parmValue);
  }

  public boolean isColumnValidationClassDefaultValue(){return m_columnValidationClass.isDefaultValue();}

 
 //PropertyInfo - ColumnValidationSettings 
 static final PropertyInfo PROPERTY_INFO_ColumnValidationSettings = PropertyInfo.newObject(
   "ColumnValidationSettings",
   0,
   "com.selverix.d2e.transform.common.xft.parm.XftColumnValidationSettingsParm",
   resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftColumnValidationSettingsParm"),
	""
   );

  //Property members
  //The object
  protected XftColumnValidationSettingsParm m_columnValidationSettings = new XftColumnValidationSettingsParm();

  //Development Aid: Getter Method
  //@param none
  //@return XftColumnValidationSettingsParm object
  public XftColumnValidationSettingsParm getColumnValidationSettings()
  {
    // Returns the live nested object, or null after setColumnValidationSettings(null).
    final DebugContext dc = m_dcGetColumnValidationSettings;
    dc.entry();
    dc.exit(m_columnValidationSettings);
  
    return m_columnValidationSettings;
  }


  //Development Aid: Setter Method
  //@param aColumnValidationSettings - XftColumnValidationSettingsParm object
  public void setColumnValidationSettings(XftColumnValidationSettingsParm aColumnValidationSettings)  {
    final DebugContext dc = m_dcSetColumnValidationSettings;
    dc.entry();

    // Null is stored as given; a non-null object receives this handler's current resolver.
    m_columnValidationSettings = aColumnValidationSettings;
    if (m_columnValidationSettings != null) {
      m_columnValidationSettings.setPoJobVarResolver(getPoJobVarResolver());
    }
      
    dc.exit(m_columnValidationSettings);
  }

 
//PropertyInfoBoolean - FixedPosition 
 static final PropertyInfoBoolean PROPERTY_INFO_FixedPosition = new PropertyInfoBoolean(
   "FixedPosition",
   0,
   "true",
   "",
   true,
   "true",
   true);

 //Property member variables
  protected PropertyItemBoolean m_fixedPosition = new PropertyItemBoolean(this, PROPERTY_INFO_FixedPosition);
  //Development Aid: Getter Method
  //@param none
  //@return boolean - the value
  public boolean getFixedPosition(){return m_fixedPosition.getValue();}

  //Development Aid: Setter Method
  //@param aFixedPosition - boolean, the new value
  public void setFixedPosition(boolean aFixedPosition)  throws ParmException {
    // The boolean is stored through the property item, which may throw ParmException.
    m_fixedPosition.setValue(aFixedPosition);
  }

  protected void parseFixedPosition(final String parmValue)  throws ParmException {
    // Reached from setParmByName for "FixedPosition"; the item turns the text into the boolean
    // value.
    m_fixedPosition.parse(parmValue);
  }

  public boolean isFixedPositionDefaultValue(){return m_fixedPosition.isDefaultValue();}

 
//PropertyInfoBoolean - IncludeFormText 
 static final PropertyInfoBoolean PROPERTY_INFO_IncludeFormText = new PropertyInfoBoolean(
   "IncludeFormText",
   0,
   "true",
   "",
   true,
   "true",
   true);

 //Property member variables
  protected PropertyItemBoolean m_includeFormText = new PropertyItemBoolean(this, PROPERTY_INFO_IncludeFormText);
  //Development Aid: Getter Method
  //@param none
  //@return boolean - the value
  public boolean getIncludeFormText(){return m_includeFormText.getValue();}

  //Development Aid: Setter Method
  //@param aIncludeFormText - boolean, the new value
  public void setIncludeFormText(boolean aIncludeFormText)  throws ParmException {
    m_includeFormText.setValue(aIncludeFormText);
  }

  protected void parseIncludeFormText(final String parmValue)  throws ParmException {
    // Reached from setParmByName for "IncludeFormText"; the item parses the text.
    m_includeFormText.parse(parmValue);
  }

  public boolean isIncludeFormTextDefaultValue(){return m_includeFormText.isDefaultValue();}

 
//PropertyInfoBoolean - IncludeConstantFormText 
 static final PropertyInfoBoolean PROPERTY_INFO_IncludeConstantFormText = new PropertyInfoBoolean(
   "IncludeConstantFormText",
   0,
   "false",
   "",
   false,
   "false",
   false);

 //Property member variables
  protected PropertyItemBoolean m_includeConstantFormText = new PropertyItemBoolean(this, PROPERTY_INFO_IncludeConstantFormText);
  //Development Aid: Getter Method
  //@param none
  //@return boolean - the value
  public boolean getIncludeConstantFormText(){return m_includeConstantFormText.getValue();}

  //Development Aid: Setter Method
  //@param aIncludeConstantFormText - boolean, the new value
  public void setIncludeConstantFormText(boolean aIncludeConstantFormText)  throws ParmException {
    m_includeConstantFormText.setValue(aIncludeConstantFormText);
  }

  protected void parseIncludeConstantFormText(final String parmValue)  throws ParmException {
    // Reached from setParmByName for "IncludeConstantFormText"; the item parses the text.
    m_includeConstantFormText.parse(parmValue);
  }

  public boolean isIncludeConstantFormTextDefaultValue(){return m_includeConstantFormText.isDefaultValue();}

 
//PropertyInfoString - ColumnThresholdName 
 static final PropertyInfoString PROPERTY_INFO_ColumnThresholdName = new PropertyInfoString(
   "ColumnThresholdName",
   0,
   "",
   "",
   StringTypeEnum.ANY,
   "");

 //Property member variables
  protected PropertyItemString m_columnThresholdName = new PropertyItemString(this, PROPERTY_INFO_ColumnThresholdName);
  //Development Aid: Getter Method
  //@param none
  //@return String - the value
  public String getColumnThresholdName(){return m_columnThresholdName.getValue();}

  //Development Aid: Setter Method
  //@param aColumnThresholdName - String, the new value
  public void setColumnThresholdName(String aColumnThresholdName)  throws ParmException {
    m_columnThresholdName.setValue(aColumnThresholdName);
  }

  protected void parseColumnThresholdName(final String parmValue)  throws ParmException {
    // Reached from setParmByName for "ColumnThresholdName"; the item parses the text.
    m_columnThresholdName.parse(parmValue);
  }

  public boolean isColumnThresholdNameDefaultValue(){return m_columnThresholdName.isDefaultValue();}

 
 //PropertyInfo - BoundingBox 
 static final PropertyInfo PROPERTY_INFO_BoundingBox = PropertyInfo.newObject(
   "BoundingBox",
   0,
   "com.selverix.d2e.transform.common.xft.parm.XftRectangleParm",
   resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftRectangleParm"),
	""
   );

  //Property members
  //The object
  protected XftRectangleParm m_boundingBox = new XftRectangleParm();

  //Development Aid: Getter Method
  //@param none
  //@return XftRectangleParm object
  public XftRectangleParm getBoundingBox()
  {
    // Returns the live rectangle object, or null after setBoundingBox(null).
    final DebugContext dc = m_dcGetBoundingBox;
    dc.entry();
    dc.exit(m_boundingBox);
  
    return m_boundingBox;
  }


  //Development Aid: Setter Method
  //@param aBoundingBox - XftRectangleParm object
  public void setBoundingBox(XftRectangleParm aBoundingBox)  {
    final DebugContext dc = m_dcSetBoundingBox;
    dc.entry();

    // Null is stored as given; a non-null rectangle receives this handler's current resolver.
    m_boundingBox = aBoundingBox;
    if (m_boundingBox != null) {
      m_boundingBox.setPoJobVarResolver(getPoJobVarResolver());
    }
      
    dc.exit(m_boundingBox);
  }

  
  /**
   * Returns a simple property as its string form and a nested object as the object itself. Names
   * match case-insensitively; an unknown name goes to ParmHandler.
   */
  public Object getParmByName(String parmName) {
    Object returnValue = null;
    if (parmName.equalsIgnoreCase("name")) {
      returnValue = m_name.getValueAsString();
    }
    else if (parmName.equalsIgnoreCase("columnLocatorClass")) {
      returnValue = m_columnLocatorClass.getValueAsString();
    }
    else if (parmName.equalsIgnoreCase("columnLocatorSettings")) {
      // The nested object is returned as is; if it is null, the test below sends the same name on
      // to the superclass.
      returnValue = m_columnLocatorSettings;
    }
    else if (parmName.equalsIgnoreCase("cellValidationClass")) {
      returnValue = m_cellValidationClass.getValueAsString();
    }
    else if (parmName.equalsIgnoreCase("cellValidationSettings")) {
      returnValue = m_cellValidationSettings;
    }
    else if (parmName.equalsIgnoreCase("columnValidationClass")) {
      returnValue = m_columnValidationClass.getValueAsString();
    }
    else if (parmName.equalsIgnoreCase("columnValidationSettings")) {
      returnValue = m_columnValidationSettings;
    }
    else if (parmName.equalsIgnoreCase("fixedPosition")) {
      returnValue = m_fixedPosition.getValueAsString();
    }
    else if (parmName.equalsIgnoreCase("includeFormText")) {
      returnValue = m_includeFormText.getValueAsString();
    }
    else if (parmName.equalsIgnoreCase("includeConstantFormText")) {
      returnValue = m_includeConstantFormText.getValueAsString();
    }
    else if (parmName.equalsIgnoreCase("columnThresholdName")) {
      returnValue = m_columnThresholdName.getValueAsString();
    }
    else if (parmName.equalsIgnoreCase("boundingBox")) {
      returnValue = m_boundingBox;
    }
    // A null result, whether from an unknown name, a null nested object or a null string value,
    // falls through to ParmHandler with the same name.
    if (returnValue == null) {
      returnValue = super.getParmByName(parmName);
    }
    return returnValue;
  }

  
  /**
   * Simple properties give their unresolved text and nested objects are returned as they are. An
   * unknown name, or a null nested object, yields null, because this method does not consult the
   * superclass.
   */
  public Object getUnresolvedValueByName(String parmName) {
    //Primitive parms give their unresolved value, parameter objects are returned as they are
    Object returnValue = null;
    if (parmName.equalsIgnoreCase("name")) {
      returnValue = m_name.getUnresolvedValue();
    }
    else if (parmName.equalsIgnoreCase("columnLocatorClass")) {
      returnValue = m_columnLocatorClass.getUnresolvedValue();
    }
    else if (parmName.equalsIgnoreCase("columnLocatorSettings")) {
      returnValue = m_columnLocatorSettings;
    }
    else if (parmName.equalsIgnoreCase("cellValidationClass")) {
      returnValue = m_cellValidationClass.getUnresolvedValue();
    }
    else if (parmName.equalsIgnoreCase("cellValidationSettings")) {
      returnValue = m_cellValidationSettings;
    }
    else if (parmName.equalsIgnoreCase("columnValidationClass")) {
      returnValue = m_columnValidationClass.getUnresolvedValue();
    }
    else if (parmName.equalsIgnoreCase("columnValidationSettings")) {
      returnValue = m_columnValidationSettings;
    }
    else if (parmName.equalsIgnoreCase("fixedPosition")) {
      returnValue = m_fixedPosition.getUnresolvedValue();
    }
    else if (parmName.equalsIgnoreCase("includeFormText")) {
      returnValue = m_includeFormText.getUnresolvedValue();
    }
    else if (parmName.equalsIgnoreCase("includeConstantFormText")) {
      returnValue = m_includeConstantFormText.getUnresolvedValue();
    }
    else if (parmName.equalsIgnoreCase("columnThresholdName")) {
      returnValue = m_columnThresholdName.getUnresolvedValue();
    }
    else if (parmName.equalsIgnoreCase("boundingBox")) {
      returnValue = m_boundingBox;
    }
    return returnValue;
  }

  
    /**
     * One static instance is shared by every handler of this class and is what getParmInfo
     * returns.
     */
    public static final XftColumnParmInfo PARM_INFO = new XftColumnParmInfo();
    public IParmInfo getParmInfo() {
        return PARM_INFO;
    }
    
  /**
   * Maps a case-insensitive property name to its static PropertyInfo, for example "boundingbox" to
   * PROPERTY_INFO_BoundingBox. Names not listed here are looked up in ParmHandler.
   */
  public PropertyInfo getParmInfoByName(String parmName) {
    PropertyInfo parmInfo = null;
    if (parmName.equalsIgnoreCase("name")) {
      parmInfo = PROPERTY_INFO_Name;
    }
    else if (parmName.equalsIgnoreCase("columnLocatorClass")) {
      parmInfo = PROPERTY_INFO_ColumnLocatorClass;
    }
    else if (parmName.equalsIgnoreCase("columnLocatorSettings")) {
      parmInfo = PROPERTY_INFO_ColumnLocatorSettings;
    }
    else if (parmName.equalsIgnoreCase("cellValidationClass")) {
      parmInfo = PROPERTY_INFO_CellValidationClass;
    }
    else if (parmName.equalsIgnoreCase("cellValidationSettings")) {
      parmInfo = PROPERTY_INFO_CellValidationSettings;
    }
    else if (parmName.equalsIgnoreCase("columnValidationClass")) {
      parmInfo = PROPERTY_INFO_ColumnValidationClass;
    }
    else if (parmName.equalsIgnoreCase("columnValidationSettings")) {
      parmInfo = PROPERTY_INFO_ColumnValidationSettings;
    }
    else if (parmName.equalsIgnoreCase("fixedPosition")) {
      parmInfo = PROPERTY_INFO_FixedPosition;
    }
    else if (parmName.equalsIgnoreCase("includeFormText")) {
      parmInfo = PROPERTY_INFO_IncludeFormText;
    }
    else if (parmName.equalsIgnoreCase("includeConstantFormText")) {
      parmInfo = PROPERTY_INFO_IncludeConstantFormText;
    }
    else if (parmName.equalsIgnoreCase("columnThresholdName")) {
      parmInfo = PROPERTY_INFO_ColumnThresholdName;
    }
    else if (parmName.equalsIgnoreCase("boundingBox")) {
      parmInfo = PROPERTY_INFO_BoundingBox;
    }
    if (parmInfo == null) {
      //see if super classes may have this parm
      parmInfo = super.getParmInfoByName(parmName);
    }
    return parmInfo;
  }

  
    /**
     * Writes this handler as one element. A null or empty elementName falls back to
     * getParmDefaultNode, so toWriter(w, true, "") opens "XftColumn" tagged with the runtime class
     * name, which is the concrete subclass.
     */
    public void toWriter(IParmObjectWriter writer, boolean writePoClass, String elementName) throws IOException {
        String lclNodeName;
        if ((null == elementName) || (0 == elementName.length())) {
            lclNodeName = getParmDefaultNode();
        }
        else {
            lclNodeName = elementName;
        }
        
        // Sets this element's tips on the writer before the start tag is written.
        writer.setWritingTips(WRITING_TIPS);
        // With writePoClass set, the element records getClass().getName(), which names the
        // concrete subclass since this class is abstract.
        if (writePoClass) {
            writer.startElement(lclNodeName, this.getClass().getName());
        }
        else {
            writer.startElement(lclNodeName);
        }
        
        // Primitives go out first as attributes of the element just started; the nested objects
        // follow as children, and endElement closes the same name that was opened.
        XftColumnParmHandler.this.writePrimatives(writer);
        XftColumnParmHandler.this.writeObjects(writer);
        
        
        writer.endElement(lclNodeName);
    }
    
    
  /**
   * Each simple property is written as an attribute holding its unresolved text when the writer
   * wants defaults, when the item is resolvable, or when its value is not the default. Example:
   * columnThresholdName left at default, not resolvable and defaults not wanted is omitted; once
   * set, it is written.
   */
  protected void writePrimatives(IParmObjectWriter writer) throws IOException {
    // Read once and used for all eight properties.
    boolean writeDefaultValues = writer.wantsDefaults();
    
    if (writeDefaultValues
        ||
        (m_name.isResolvable())
        ||
        (!isNameDefaultValue())) {
        writer.writePrimativeAsAttribute("name", m_name.getUnresolvedValue());
    }
    if (writeDefaultValues
        ||
        (m_columnLocatorClass.isResolvable())
        ||
        (!isColumnLocatorClassDefaultValue())) {
        writer.writePrimativeAsAttribute("columnLocatorClass", m_columnLocatorClass.getUnresolvedValue());
    }
    if (writeDefaultValues
        ||
        (m_cellValidationClass.isResolvable())
        ||
        (!isCellValidationClassDefaultValue())) {
        writer.writePrimativeAsAttribute("cellValidationClass", m_cellValidationClass.getUnresolvedValue());
    }
    if (writeDefaultValues
        ||
        (m_columnValidationClass.isResolvable())
        ||
        (!isColumnValidationClassDefaultValue())) {
        writer.writePrimativeAsAttribute("columnValidationClass", m_columnValidationClass.getUnresolvedValue());
    }
    if (writeDefaultValues
        ||
        (m_fixedPosition.isResolvable())
        ||
        (!isFixedPositionDefaultValue())) {
        writer.writePrimativeAsAttribute("fixedPosition", m_fixedPosition.getUnresolvedValue());
    }
    if (writeDefaultValues
        ||
        (m_includeFormText.isResolvable())
        ||
        (!isIncludeFormTextDefaultValue())) {
        writer.writePrimativeAsAttribute("includeFormText", m_includeFormText.getUnresolvedValue());
    }
    if (writeDefaultValues
        ||
        (m_includeConstantFormText.isResolvable())
        ||
        (!isIncludeConstantFormTextDefaultValue())) {
        writer.writePrimativeAsAttribute("includeConstantFormText", m_includeConstantFormText.getUnresolvedValue());
    }
    if (writeDefaultValues
        ||
        (m_columnThresholdName.isResolvable())
        ||
        (!isColumnThresholdNameDefaultValue())) {
        writer.writePrimativeAsAttribute("columnThresholdName", m_columnThresholdName.getUnresolvedValue());
    }
    
  	// The superclass's primitive attributes are written after this class's, on the same element.
  	super.writePrimatives(writer);
  }

  
  /**
   * Writes each non-null nested object as a child element named after its property. An object is
   * written when a subtype class name resolves, when the writer wants default objects, or when the
   * object is not default; a null object is never written.
   */
  protected void writeObjects(IParmObjectWriter writer) throws IOException {
    boolean writeDefaultObjects = writer.wantsDefaultObjects();
    boolean hasSubType = false;
    if (null != m_columnLocatorSettings) {
      // A non-null class name from resolveSubTypes means a subtype is registered; hasSubType is
      // then passed to writeObject.
      String poClass = resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftColumnLocatorSettingsParm");
      hasSubType = (null != poClass);
      if (hasSubType
          ||
          (writeDefaultObjects || (!getColumnLocatorSettings().isDefault()))) {
        writeObject(writer, getColumnLocatorSettings(), hasSubType, "columnLocatorSettings");
        // Writing the nested object can leave different tips on the writer (this class's own
        // toWriter sets its tips), so they are set back before the next child.
        writer.setWritingTips(WRITING_TIPS);
      }
    }
    if (null != m_cellValidationSettings) {
      String poClass = resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftCellValidationSettingsParm");
      hasSubType = (null != poClass);
      if (hasSubType
          ||
          (writeDefaultObjects || (!getCellValidationSettings().isDefault()))) {
        writeObject(writer, getCellValidationSettings(), hasSubType, "cellValidationSettings");
        writer.setWritingTips(WRITING_TIPS);
      }
    }
    if (null != m_columnValidationSettings) {
      String poClass = resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftColumnValidationSettingsParm");
      hasSubType = (null != poClass);
      if (hasSubType
          ||
          (writeDefaultObjects || (!getColumnValidationSettings().isDefault()))) {
        writeObject(writer, getColumnValidationSettings(), hasSubType, "columnValidationSettings");
        writer.setWritingTips(WRITING_TIPS);
      }
    }
    if (null != m_boundingBox) {
      String poClass = resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftRectangleParm");
      hasSubType = (null != poClass);
      if (hasSubType
          ||
          (writeDefaultObjects || (!getBoundingBox().isDefault()))) {
        writeObject(writer, getBoundingBox(), hasSubType, "boundingBox");
        writer.setWritingTips(WRITING_TIPS);
      }
    }
    
    // The superclass writes its nested objects after these four.
    super.writeObjects(writer);
  }


  /**
   * True only when all eight simple properties and all non-null nested objects are default and
   * ParmHandler also reports default. The checks stop at the first non-default member; a null
   * nested object counts as default.
   */
  public boolean isDefault() {
    boolean isDef = true;
    if (!isNameDefaultValue()) {
      isDef = false;
    }
    else if (!isColumnLocatorClassDefaultValue()) {
      isDef = false;
    }
    else if (!isCellValidationClassDefaultValue()) {
      isDef = false;
    }
    else if (!isColumnValidationClassDefaultValue()) {
      isDef = false;
    }
    else if (!isFixedPositionDefaultValue()) {
      isDef = false;
    }
    else if (!isIncludeFormTextDefaultValue()) {
      isDef = false;
    }
    else if (!isIncludeConstantFormTextDefaultValue()) {
      isDef = false;
    }
    else if (!isColumnThresholdNameDefaultValue()) {
      isDef = false;
    }
    else if ((null != m_columnLocatorSettings)
              &&
              !getColumnLocatorSettings().isDefault()) {
      isDef = false;
    }
    else if ((null != m_cellValidationSettings)
              &&
              !getCellValidationSettings().isDefault()) {
      isDef = false;
    }
    else if ((null != m_columnValidationSettings)
              &&
              !getColumnValidationSettings().isDefault()) {
      isDef = false;
    }
    else if ((null != m_boundingBox)
              &&
              !getBoundingBox().isDefault()) {
      isDef = false;
    }
    
    // The superclass is only asked when every check above passed; otherwise the false result
    // already stands.
    if (isDef) {
      isDef = super.isDefault();
    }
    
    return isDef;
  }



  /**
   * Compares property items and nested objects member by member, returning false at the first
   * difference, and finally asks ParmHandler.
   */
  public boolean equals(Object object) {
    if (object == null) {
      return false;
    }
    
    // Make sure the object is the same class
    if (!(object instanceof XftColumnParmHandler)) {
      return false;
    }
    
    XftColumnParmHandler p = (XftColumnParmHandler)object;
    if (!m_name.equals(p.m_name)) {
        return false;
    }
    if (!m_columnLocatorClass.equals(p.m_columnLocatorClass)) {
        return false;
    }
    // Two null objects count as equal; null against non-null does not. Otherwise the nested
    // object's own equals decides.
    if ((null == m_columnLocatorSettings) ? (null != p.m_columnLocatorSettings) : !m_columnLocatorSettings.equals(p.m_columnLocatorSettings)) {
        return false;
    }
    if (!m_cellValidationClass.equals(p.m_cellValidationClass)) {
        return false;
    }
    if ((null == m_cellValidationSettings) ? (null != p.m_cellValidationSettings) : !m_cellValidationSettings.equals(p.m_cellValidationSettings)) {
        return false;
    }
    if (!m_columnValidationClass.equals(p.m_columnValidationClass)) {
        return false;
    }
    if ((null == m_columnValidationSettings) ? (null != p.m_columnValidationSettings) : !m_columnValidationSettings.equals(p.m_columnValidationSettings)) {
        return false;
    }
    if (!m_fixedPosition.equals(p.m_fixedPosition)) {
        return false;
    }
    if (!m_includeFormText.equals(p.m_includeFormText)) {
        return false;
    }
    if (!m_includeConstantFormText.equals(p.m_includeConstantFormText)) {
        return false;
    }
    if (!m_columnThresholdName.equals(p.m_columnThresholdName)) {
        return false;
    }
    if ((null == m_boundingBox) ? (null != p.m_boundingBox) : !m_boundingBox.equals(p.m_boundingBox)) {
        return false;
    }
    
    //The super
    if (!super.equals(object)) {
      return false;
    }
    
    //Made it past all the above
    return true;
  }
  
  /**
   * Returns one of the four nested objects by case-insensitive name. A null nested object, or a
   * name not listed, is looked up in ParmHandler instead.
   */
  public ParmHandler getParmObjectByName(String parmName) {
    ParmHandler parmObject = null;
    if (parmName.equalsIgnoreCase("columnLocatorSettings")) {
      parmObject = m_columnLocatorSettings;
    }
    else if (parmName.equalsIgnoreCase("cellValidationSettings")) {
      parmObject = m_cellValidationSettings;
    }
    else if (parmName.equalsIgnoreCase("columnValidationSettings")) {
      parmObject = m_columnValidationSettings;
    }
    else if (parmName.equalsIgnoreCase("boundingBox")) {
      parmObject = m_boundingBox;
    }
    if (parmObject == null) {
      //see if super classes may have this parm
      parmObject = super.getParmObjectByName(parmName);
    }
    return parmObject;
  }
  
  /**
   * Replaces a nested object by name through its setter, so the new object gets this handler's
   * resolver. The cast throws ClassCastException if the handler passed in is not of that
   * property's type; other names go to ParmHandler.
   */
  public void applyParmObjectByName(String parmName, ParmHandler parmHandler) throws ParmException {
    if (parmName.equalsIgnoreCase("columnLocatorSettings")) {
      setColumnLocatorSettings((XftColumnLocatorSettingsParm)parmHandler);
    }
    else if (parmName.equalsIgnoreCase("cellValidationSettings")) {
      setCellValidationSettings((XftCellValidationSettingsParm)parmHandler);
    }
    else if (parmName.equalsIgnoreCase("columnValidationSettings")) {
      setColumnValidationSettings((XftColumnValidationSettingsParm)parmHandler);
    }
    else if (parmName.equalsIgnoreCase("boundingBox")) {
      setBoundingBox((XftRectangleParm)parmHandler);
    }
    else {
      //see if super classes may have this parm
      super.applyParmObjectByName(parmName, parmHandler);
    }
  }
  
  /**
   * Element name that toWriter uses when it is given no elementName.
   */
  public String getParmDefaultNode() {
      return "XftColumn";
  }


    /**
     * Stores the resolver in the superclass first, then passes it to each non-null nested object,
     * so they resolve job variables the same way as this handler.
     */
    public void setPoJobVarResolver(JobVarResolver jobVarResolver) {
        super.setPoJobVarResolver(jobVarResolver);
        if (null != m_columnLocatorSettings) {
            m_columnLocatorSettings.setPoJobVarResolver(jobVarResolver);
        }
        if (null != m_cellValidationSettings) {
            m_cellValidationSettings.setPoJobVarResolver(jobVarResolver);
        }
        if (null != m_columnValidationSettings) {
            m_columnValidationSettings.setPoJobVarResolver(jobVarResolver);
        }
        if (null != m_boundingBox) {
            m_boundingBox.setPoJobVarResolver(jobVarResolver);
        }
    }



}
