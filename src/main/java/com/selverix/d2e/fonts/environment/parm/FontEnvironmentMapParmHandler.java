/*
 * Holds a font environment map as two child parm objects, a catalog collection and a repository
 * collection. Both children are created when each instance is built. Name-based methods match the
 * two child names without regard to case and pass any other name to ParmHandler. Init,
 * defaultness, equality, reporting, cloning and the job variable resolver all reach each child
 * that is not null, while XML writing includes a child only when the rule in writeObjects allows
 * it. The setters and setPoJobVarResolver keep the children on the same resolver as this handler.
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
 * A FontEnvironmentMap holds a collection of font catalogs and a
 * collection of font repositories.
 */
public abstract class FontEnvironmentMapParmHandler extends ParmHandler implements IHasPreferredDefaults
{
  /**
   * Each DebugContext is looked up once when the class loads and is named after the method it
   * traces.
   */
  private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.fonts.environment.parm.FontEnvironmentMapParmHandler.init");
  private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.fonts.environment.parm.FontEnvironmentMapParmHandler.setParmByName");
  private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.fonts.environment.parm.FontEnvironmentMapParmHandler.writeXml");
  private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.fonts.environment.parm.FontEnvironmentMapParmHandler.toString");
  private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.fonts.environment.parm.FontEnvironmentMapParmHandler.clone");

  /** This ParmHandler's xml tag when writing it out to xml */
  public static final String XML_ELEMENT      = "fontenvironmentmap";
  /**
   * Set in toWriter, and set again after each child is written in writeObjects.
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
  public FontEnvironmentMapParmHandler()
  {
    // Field initialisers run before this body, so both children already exist here and privateInit
    // resets each of them.
    privateInit(false);
  }


  /**
   * reset void
   */
  public void init()
  {
    m_dcInit.entry();
    // The children are reset before the parent's own init runs.
    privateInit(false);
    super.init();
    m_dcInit.exit();
  }

  public void init(boolean preferredDefaults)
  {
    m_dcInit.entry();
    privateInit(preferredDefaults);
    // If the parent's preferred-defaults init throws any Exception, plain init() runs in its place
    // and the failure is not passed on.
    try {
      super.init(preferredDefaults);
    } catch (Exception e) {
      super.init();
    }

    // When preferred defaults were requested, the children are reset a second time, after the
    // parent, with the same flag.
    if (preferredDefaults) {
      privateInit(preferredDefaults);
    }
    m_dcInit.exit();
  }

  protected void initPreferredDefaults() {
    // Only children that handle preferred defaults are touched; unlike privateInit, the other
    // children get no init() call at all.
    if ((m_catalogCollection != null) && (getCatalogCollection().handlesPreferredDefaults()))
      getCatalogCollection().init(true);
    if ((m_repositoryCollection != null) && (getRepositoryCollection().handlesPreferredDefaults()))
      getRepositoryCollection().init(true);

    // The parent's preferred-defaults init runs last, and any exception it throws is discarded.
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
    // A child that handles preferred defaults receives the flag, while one that does not gets
    // plain init(), so the flag is dropped for it; null children are skipped.
    if (m_catalogCollection != null) {
        if (m_catalogCollection.handlesPreferredDefaults()) {
            m_catalogCollection.init(preferredDefaults);
        }
        else {
            m_catalogCollection.init();
        }
    }

    if (m_repositoryCollection != null) {
        if (m_repositoryCollection.handlesPreferredDefaults()) {
            m_repositoryCollection.init(preferredDefaults);
        }
        else {
            m_repositoryCollection.init();
        }
    }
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
    // The message string is built only when level 5 is enabled.
    if (m_dcSetParmByName.isEnabled(5)) {
      m_dcSetParmByName.log(5,"name="+parmName+" : value="+parmValue);
    }
      // Neither child is a simple parm, so every name and value goes unchanged to ParmHandler.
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

    // A null or empty node name becomes "FontEnvironmentMap" through getParmDefaultNode, not the
    // XML_ELEMENT value.
    if ((nodeName == null) || (nodeName.length() == 0)) {
        newNode = getParmDefaultNode();
    } else {
        newNode = nodeName;
    }

    // The tips are set before the start element; writeObjects sets them again after each child,
    // because the children write through the same writer.
    w.setWritingTips(FontEnvironmentMapParmHandler.WRITING_TIPS);

    // With writeClassName, the runtime class name is passed to startElement alongside the node
    // name.
    if (writeClassName) {
      w.startElement(newNode, this.getClass().getName());
    } else {
      w.startElement(newNode);
    }

    // Primitives are written first, then the two children and the parent's objects, and the
    // element is closed under the same name it was opened with.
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

      // Read once and used for both children.
      boolean wantsDefaultObjects = w.wantsDefaultObjects();

      // See if want to print a partner class
      // if so, always write
      if (m_catalogCollection != null) {
          // writePartner is true when resolveSubTypes finds something for the child's class name;
          // it then forces the child to be written and is passed on to writeObject.
          boolean writePartner = resolveSubTypes("com.selverix.d2e.fonts.environment.parm.FontCatalogCollectionParm") != null;
          // Example: with a writer that does not want default objects, no subtypes found and a
          // catalog collection at its defaults, this child is skipped; if the child is not
          // default, it is written under the name catalogCollection.
          if (writePartner || wantsDefaultObjects || !getCatalogCollection().isDefault()) {
              writeObject(w, getCatalogCollection(), writePartner, "catalogCollection");
              // Sets this element's tips again, since the child was written through the same
              // writer and may have left other tips in place.
              w.setWritingTips(FontEnvironmentMapParmHandler.WRITING_TIPS);
          }
      }

      // See if want to print a partner class
      // if so, always write
      if (m_repositoryCollection != null) {
          // The same rule applies to the repository collection, which is written under the name
          // repositoryCollection.
          boolean writePartner = resolveSubTypes("com.selverix.d2e.fonts.environment.parm.FontRepositoryCollectionParm") != null;
          if (writePartner || wantsDefaultObjects || !getRepositoryCollection().isDefault()) {
              writeObject(w, getRepositoryCollection(), writePartner, "repositoryCollection");
              w.setWritingTips(FontEnvironmentMapParmHandler.WRITING_TIPS);
          }
      }

      // ParmHandler's own objects are written after both children.
      super.writeObjects(w);
  }

  public boolean isDefault()
  {
    // A null child counts as default; the map is non-default as soon as either non-null child is
    // non-default, and only otherwise does ParmHandler decide.
    if ((m_catalogCollection != null) && (!getCatalogCollection().isDefault()))
    {
      return false;
    }
    if ((m_repositoryCollection != null) && (!getRepositoryCollection().isDefault()))
    {
      return false;
    }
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
    // Null, and any object that is not a FontEnvironmentMapParmHandler, is unequal; a subclass
    // instance passes the instanceof test.
    if (o == null) {
      return false;
    }

    if (o instanceof FontEnvironmentMapParmHandler == false) {
      return false;
    }

    FontEnvironmentMapParmHandler thatObj = (FontEnvironmentMapParmHandler)o;
    // Each child is compared null-safely: two nulls match, a single null does not, and otherwise
    // the child's equals decides; both children must match before ParmHandler compares the rest.
    if (m_catalogCollection == null ? thatObj.m_catalogCollection != null : !m_catalogCollection.equals(thatObj.m_catalogCollection))
    {
      return false;
    }
    if (m_repositoryCollection == null ? thatObj.m_repositoryCollection != null : !m_repositoryCollection.equals(thatObj.m_repositoryCollection))
    {
      return false;
    }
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
    // Builds a fresh StringBuffer and returns its text; the two-argument form appends to the
    // caller's buffer and returns it.
    return this.toReportString(indent, new StringBuffer()).toString();
  }

  public StringBuffer toReportString(int indent, StringBuffer b)
  {
    m_dcToString.entry();
    // Layout at indent 0: a "CatalogCollection..." line, that child's report at indent 4, and a
    // separator, then the same for the repository collection; a null child prints "... = null" on
    // its header line instead.
    fillWithIndentation(b, indent);
    if (m_catalogCollection != null) {
        b.append("CatalogCollection...");
        b.append(ParmHandler.LINE_SEPARATOR);
        getCatalogCollection().toReportString(indent+4, b);
    }
    else {
        b.append("CatalogCollection = null");
    }
    b.append(ParmHandler.LINE_SEPARATOR);
    fillWithIndentation(b, indent);
    if (m_repositoryCollection != null) {
        b.append("RepositoryCollection...");
        b.append(ParmHandler.LINE_SEPARATOR);
        getRepositoryCollection().toReportString(indent+4, b);
    }
    else {
        b.append("RepositoryCollection = null");
    }
    // The parent's report follows the repository part directly, with no separator added between
    // them.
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
    // ParmHandler's copy is made first; then each non-null child is replaced by its own clone, so
    // the copy and the original do not share child objects.
    m_dcClone.entry();

    // call parent to clone all primatives
    FontEnvironmentMapParmHandler cloned = (FontEnvironmentMapParmHandler)super.clone();

    // clone all objects
    if (m_catalogCollection != null) {
        cloned.m_catalogCollection = (FontCatalogCollectionParm) m_catalogCollection.clone();
    }

    // clone all objects
    if (m_repositoryCollection != null) {
        cloned.m_repositoryCollection = (FontRepositoryCollectionParm) m_repositoryCollection.clone();
    }

    m_dcClone.exit();
    return cloned;
  }


  //---------------------------------------------------
  //
  //  getXxx methods - objects
  //  get and set sub object methods go here
  //
  //---------------------------------------------------
  static final PropertyInfo PROPERTY_INFO_CatalogCollection =
        PropertyInfo.newObject("CatalogCollection",
                                0,
                                "com.selverix.d2e.fonts.environment.parm.FontCatalogCollectionParm",
                                ParmHandler.resolveSubTypes("com.selverix.d2e.fonts.environment.parm.FontCatalogCollectionParm"),
                                "The collection of catalogs");

  /**
   * Trace contexts for the catalog collection getter and setter.
   */
  private static final DebugContext m_dcGetCatalogCollection = Debug.getDC("com.selverix.d2e.fonts.environment.parm.FontEnvironmentMapParmHandler.getCatalogCollection");
  private static final DebugContext m_dcSetCatalogCollection = Debug.getDC("com.selverix.d2e.fonts.environment.parm.FontEnvironmentMapParmHandler.setCatalogCollection");

  /**
   * The field to hold the FontCatalogCollectionParm
   */
  protected FontCatalogCollectionParm m_catalogCollection = new FontCatalogCollectionParm();

  /**
   * get the FontCatalogCollectionParm object associated with this class
   */
  public FontCatalogCollectionParm getCatalogCollection()
  {
    // Returns the field itself, which may be null; the debug exit records the object returned.
    m_dcGetCatalogCollection.entry();

    FontCatalogCollectionParm obj =  m_catalogCollection;
    m_dcGetCatalogCollection.exit(obj);
    return obj;
  }

  /**
   * set the FontCatalogCollectionParm
   */
  public void setCatalogCollection(FontCatalogCollectionParm obj)
  {
     m_dcSetCatalogCollection.entry();

    // Null is accepted and stored; a non-null child receives this handler's current resolver so
    // that it shares the parent's resolver.
    m_catalogCollection = obj;
    if (m_catalogCollection != null) 
      m_catalogCollection.setPoJobVarResolver(getPoJobVarResolver());
    m_dcSetCatalogCollection.exit(obj);
  }

  /**
   * Built once at class initialisation, including the resolveSubTypes lookup; getParmInfoByName
   * returns it for both "repositoryCollection" and "fontrepositorycollection".
   */
  static final PropertyInfo PROPERTY_INFO_RepositoryCollection =
        PropertyInfo.newObject("RepositoryCollection",
                                0,
                                "com.selverix.d2e.fonts.environment.parm.FontRepositoryCollectionParm",
                                ParmHandler.resolveSubTypes("com.selverix.d2e.fonts.environment.parm.FontRepositoryCollectionParm"),
                                "The collection of respositories");

  private static final DebugContext m_dcGetRepositoryCollection = Debug.getDC("com.selverix.d2e.fonts.environment.parm.FontEnvironmentMapParmHandler.getRepositoryCollection");
  private static final DebugContext m_dcSetRepositoryCollection = Debug.getDC("com.selverix.d2e.fonts.environment.parm.FontEnvironmentMapParmHandler.setRepositoryCollection");

  /**
   * The field to hold the FontRepositoryCollectionParm
   */
  protected FontRepositoryCollectionParm m_repositoryCollection = new FontRepositoryCollectionParm();

  /**
   * get the FontRepositoryCollectionParm object associated with this class
   */
  public FontRepositoryCollectionParm getRepositoryCollection()
  {
    // Returns the field itself, which may be null, and records it on the debug exit.
    m_dcGetRepositoryCollection.entry();

    FontRepositoryCollectionParm obj =  m_repositoryCollection;
    m_dcGetRepositoryCollection.exit(obj);
    return obj;
  }

  /**
   * set the FontRepositoryCollectionParm
   */
  public void setRepositoryCollection(FontRepositoryCollectionParm obj)
  {
     m_dcSetRepositoryCollection.entry();

    // Null is accepted and stored; a non-null child receives this handler's current resolver.
    m_repositoryCollection = obj;
    if (m_repositoryCollection != null) 
      m_repositoryCollection.setPoJobVarResolver(getPoJobVarResolver());
    m_dcSetRepositoryCollection.exit(obj);
  }

  //---------------------------------------------------
  //
  //  getXxx methods - primatives
  //  should have a getter for each primative attribute in your class
  //
  //---------------------------------------------------

  public Object getParmByName(String name)
  {
    Object retVal = null;
    // The match ignores case, so "CATALOGCOLLECTION" works too; if the matched child is null, or
    // the name matches neither child, the lookup falls through to ParmHandler.
    if (name.equalsIgnoreCase("catalogCollection"))
    {
      retVal = m_catalogCollection;
    }
    else
    if (name.equalsIgnoreCase("repositoryCollection"))
    {
      retVal = m_repositoryCollection;
    }
    if (retVal != null) {
      return retVal;
    }

    retVal = super.getParmByName(name);
    return retVal;
  }

  public Object getUnresolvedValueByName(String name)
  {
    ParmHandler retVal = null;
    // Returns the child directly, or null for a null child or any other name, with no fallback to
    // ParmHandler.
    if (name.equalsIgnoreCase("catalogCollection"))
    {
      retVal = m_catalogCollection;
    }
    else
    if (name.equalsIgnoreCase("repositoryCollection"))
    {
      retVal = m_repositoryCollection;
    }

    return (Object)retVal;
  }

//--------------------------------------------------
//
//  getParmInfo / getParmInfoByName methods
//  return a "MetaType" - ParmObjectInfo
//
//--------------------------------------------------
  // make this into a singleton
  static public final FontEnvironmentMapParmInfo PARM_INFO = new FontEnvironmentMapParmInfo();

  public IParmInfo getParmInfo()
  {
    // Every instance returns the same shared FontEnvironmentMapParmInfo.
    return PARM_INFO;
  }

  public PropertyInfo getParmInfoByName(String name)
  {
    PropertyInfo retVal = null;
    // Four names are recognised without regard to case: catalogCollection and
    // fontcatalogcollection both give the catalog property, and repositoryCollection and
    // fontrepositorycollection give the repository property; any other name goes to ParmHandler.
    if (name.equalsIgnoreCase("catalogCollection"))
    {
      retVal = PROPERTY_INFO_CatalogCollection;
    }
    else
    if (name.equalsIgnoreCase("repositoryCollection"))
    {
      retVal = PROPERTY_INFO_RepositoryCollection;
    }
    else
    if (name.equalsIgnoreCase("fontcatalogcollection"))
      retVal = PROPERTY_INFO_CatalogCollection;
    else
    if (name.equalsIgnoreCase("fontrepositorycollection"))
      retVal = PROPERTY_INFO_RepositoryCollection;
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
    ParmHandler retVal = null;
    // The same dispatch as getParmByName: a null child or an unknown name falls through to
    // ParmHandler.
    if (name.equalsIgnoreCase("catalogCollection"))
    {
      retVal = m_catalogCollection;
    }
    else
    if (name.equalsIgnoreCase("repositoryCollection"))
    {
      retVal = m_repositoryCollection;
    }
    if (retVal != null) {
      return retVal;
    }

    retVal = super.getParmObjectByName(name);
    return retVal;
  }

  public void applyParmObjectByName(String name, ParmHandler phObj) throws ParmException
  {
      // Goes through the setters so the new child receives the resolver; phObj must be of the
      // matching child type or the cast throws ClassCastException, and null clears the child. Only
      // these two names are accepted here, so the font-prefixed aliases that getParmInfoByName
      // knows are passed to ParmHandler.
      if (name.equalsIgnoreCase("catalogCollection"))
      {
        setCatalogCollection((FontCatalogCollectionParm)phObj);
      } 
      else
      if (name.equalsIgnoreCase("repositoryCollection"))
      {
        setRepositoryCollection((FontRepositoryCollectionParm)phObj);
      } 
      else
      {
          super.applyParmObjectByName(name,phObj);
      }
  }
  
  /**
   * Used by toWriter whenever the node name it is given is null or empty.
   */
  public String getParmDefaultNode(){ return "FontEnvironmentMap"; }

  public void setPoJobVarResolver(JobVarResolver varRes)
  {
    // The parent is set first, then the same resolver is passed to each non-null child; together
    // with the setters, this keeps the children on the parent's resolver.
    super.setPoJobVarResolver(varRes);
    if (m_catalogCollection != null) 
      m_catalogCollection.setPoJobVarResolver(varRes);
    if (m_repositoryCollection != null) 
      m_repositoryCollection.setPoJobVarResolver(varRes);
  }
}
