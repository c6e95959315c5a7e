/*
 * Gives the font catalog parm object its parm handling, XML writing, comparison, reporting and
 * cloning. It declares no parms or child objects of its own, so each method either passes straight
 * to ParmHandler or returns a fixed answer. Most methods bracket their work with entry() and
 * exit() on a per-method DebugContext. toWriter picks the node name, sets the writing tips, and
 * writes primitives and then objects between matching start and end elements.
 */
package com.selverix.d2e.fonts.environment.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * A FontCatalog contains entries, each which represent one font
 */
public abstract class FontCatalogParmHandler extends ParmHandler implements IHasPreferredDefaults
{
  /**
   * Each DebugContext is looked up once when the class loads and is named after the method that
   * traces through it.
   */
  private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.fonts.environment.parm.FontCatalogParmHandler.init");
  private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.fonts.environment.parm.FontCatalogParmHandler.setParmByName");
  private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.fonts.environment.parm.FontCatalogParmHandler.writeXml");
  private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.fonts.environment.parm.FontCatalogParmHandler.toString");
  private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.fonts.environment.parm.FontCatalogParmHandler.clone");

  /** This ParmHandler's xml tag when writing it out to xml */
  public static final String XML_ELEMENT      = "fontcatalog";
  /**
   * Set on the writer in toWriter before the start element is written.
   */
  private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

  //---------------------------------------------------
  //
  //  constructors
  //  init methods & busy logic lives here
  //
  //---------------------------------------------------
  /**
   * Default constructor
   */
  public FontCatalogParmHandler()
  {
    // Runs the class's own reset; privateInit has an empty body here, so construction adds nothing
    // beyond what ParmHandler sets up.
    privateInit(false);
  }


  /**
   * reset void
   */
  public void init()
  {
    m_dcInit.entry();
    // The class's own reset runs first and the parent's second, so parent defaults are applied
    // last.
    privateInit(false);
    super.init();
    m_dcInit.exit();
  }

  public void init(boolean preferredDefaults)
  {
    m_dcInit.entry();
    privateInit(preferredDefaults);
    try {
      // If the parent's preferred-defaults init throws any Exception, plain init() runs in its
      // place and the failure is not passed on.
      super.init(preferredDefaults);
    } catch (Exception e) {
      super.init();
    }

    // The reset runs again after the parent when preferred defaults were requested; with the empty
    // privateInit this changes nothing here.
    if (preferredDefaults) {
      privateInit(preferredDefaults);
    }
    m_dcInit.exit();
  }

  protected void initPreferredDefaults() {
    // Any exception from the parent's preferred-defaults init is discarded, leaving whatever state
    // it had reached.
    try {
      super.init(true);
    } catch (Exception e) {
    }
  }

  /**
   * private reset
   */
  private void privateInit(boolean preferredDefaults)
  {
  }

  //--------------------------------------------------------
  //
  //  applyParmObject / setParmByName
  //  read code starts here
  //
  //--------------------------------------------------------
  /**
   * set a named parm
   * @param parmName
   * @param parmValue
   */
  public void setParmByName(String parmName, String parmValue) throws ParmException
  {
    m_dcSetParmByName.entry();
    // The message string is built only when level 5 is enabled, so the concatenation costs nothing
    // otherwise.
    if (m_dcSetParmByName.isEnabled(5)) {
      m_dcSetParmByName.log(5,"name="+parmName+" : value="+parmValue);
    }
      // No parms are known at this level, so every name and value goes unchanged to ParmHandler.
      super.setParmByName(parmName, parmValue);
    m_dcSetParmByName.exit();
  }

  //--------------------------------------------------------
  //
  //  toWriter / writePrimatives / writeObjects / isDefault
  //  write code starts here
  //
  //--------------------------------------------------------
  public void toWriter(IParmObjectWriter w, boolean writeClassName, String nodeName) throws IOException
  {
    String newNode;

    // A null or empty node name falls back to getParmDefaultNode; for example, toWriter(w, false,
    // "") opens an element named FontCatalog, not the XML_ELEMENT value fontcatalog.
    if ((nodeName == null) || (nodeName.length() == 0)) {
        newNode = getParmDefaultNode();
    } else {
        newNode = nodeName;
    }

    w.setWritingTips(FontCatalogParmHandler.WRITING_TIPS);

    // With writeClassName, the runtime class name, such as that of a concrete subclass, is passed
    // to startElement alongside the node name.
    if (writeClassName) {
      w.startElement(newNode, this.getClass().getName());
    } else {
      w.startElement(newNode);
    }

    // Primitives are written before objects, and the element is closed with the same node name it
    // was opened with.
    writePrimatives(w);
    writeObjects(w);

    w.endElement(newNode);
  }

  protected void writePrimatives(IParmObjectWriter w) throws IOException
  {
      w.wantsDefaults();

      super.writePrimatives(w);
  }

  protected void writeObjects(IParmObjectWriter w) throws IOException
  {
      int i = 0;

      w.wantsDefaultObjects();

      super.writeObjects(w);
  }

  public boolean isDefault()
  {
    // With no fields of its own, whether this handler is default is decided entirely by
    // ParmHandler.
    return super.isDefault();
  }

  //--------------------------------------------------------
  //
  //  equals
  //  comparison code starts here
  //
  //--------------------------------------------------------
  public boolean equals(Object o)
  {
    // Null, and any object that is not a FontCatalogParmHandler, is unequal; a subclass instance
    // passes the instanceof test, and the rest of the comparison is left to ParmHandler.
    if (o == null) {
      return false;
    }

    if (o instanceof FontCatalogParmHandler == false) {
      return false;
    }

    FontCatalogParmHandler thatObj = (FontCatalogParmHandler)o;
    return super.equals(o);
  }


  //--------------------------------------------------------
  //
  //  toString method
  //  good place to print the stuff in your class
  //
  //--------------------------------------------------------
  public String toReportString(int indent)
  {
    // Builds a fresh StringBuffer and returns its text; the two-argument form instead appends to
    // the caller's buffer and returns that same buffer.
    return this.toReportString(indent, new StringBuffer()).toString();
  }

  public StringBuffer toReportString(int indent, StringBuffer b)
  {
    m_dcToString.entry();

    // Only the parent's report is appended, at the indent given.
    super.toReportString(indent, b);

    m_dcToString.exit();
    return b;
  }

  //--------------------------------------------------------
  //
  //  clone method
  //
  //--------------------------------------------------------
  public Object clone() throws CloneNotSupportedException
  {
    // Only ParmHandler's copy is made, because this class holds no child objects that would need
    // their own clone.
    m_dcClone.entry();

    // call parent to clone all primatives
    FontCatalogParmHandler cloned = (FontCatalogParmHandler)super.clone();

    m_dcClone.exit();
    return cloned;
  }


  //---------------------------------------------------
  //
  //  getXxx methods - primatives
  //  should have a getter for each primative attribute in your class
  //
  //---------------------------------------------------

  public Object getParmByName(String name)
  {
    // No names are handled at this level, so every lookup ends up in ParmHandler.
    Object retVal = null;
    if (retVal != null) {
      return retVal;
    }

    retVal = super.getParmByName(name);
    return retVal;
  }

  public Object getUnresolvedValueByName(String name)
  {
    // Always returns null: no unresolved values are kept here, and unlike getParmByName there is
    // no fallback to ParmHandler.
    Object retVal = null;

    return retVal;
  }

//--------------------------------------------------
//
//  getParmInfo / getParmInfoByName methods
//  return a "MetaType" - ParmObjectInfo
//
//--------------------------------------------------
  // make this into a singleton
  static public final FontCatalogParmInfo PARM_INFO = new FontCatalogParmInfo();

  public IParmInfo getParmInfo()
  {
    // Every instance returns the same shared FontCatalogParmInfo, whose property list is empty.
    return PARM_INFO;
  }


  public PropertyInfo getParmInfoByName(String name)
  {
    // No property info is kept at this level, so every name is looked up by ParmHandler.
    PropertyInfo retVal = null;
    if (retVal != null) {
      return retVal;
    }

    retVal = super.getParmInfoByName(name);
    return retVal;
  }

//--------------------------------------------------
//
//  isStandardStyle
//
//--------------------------------------------------
  public boolean isStandardStyle() {
    // Always false for this handler.
    boolean isSS = false;

    return isSS;
  }

//--------------------------------------------------
//
//  getParmObjectByName
//  applyParmObjectByName
//  these are for setting and getting objects
//
//--------------------------------------------------
  public ParmHandler getParmObjectByName(String name)
  {
    // No child objects exist at this level, so every name is looked up by ParmHandler.
    ParmHandler retVal = null;
    if (retVal != null) {
      return retVal;
    }

    retVal = super.getParmObjectByName(name);
    return retVal;
  }
  
  public void applyParmObjectByName(String name, ParmHandler phObj) throws ParmException
  {
      // Every object name and its handler are passed to ParmHandler unchanged.
      super.applyParmObjectByName(name,phObj);
  }
  
  /**
   * Used by toWriter whenever the node name it is given is null or empty.
   */
  public String getParmDefaultNode(){ return "FontCatalog"; }

  public void setPoJobVarResolver(JobVarResolver varRes)
  {
    // There are no child handlers here, so only the parent receives the resolver.
    super.setPoJobVarResolver(varRes);

  }
}
