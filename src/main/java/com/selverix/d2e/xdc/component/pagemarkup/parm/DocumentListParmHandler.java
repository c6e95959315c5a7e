/*
 * Holds a parameter object made of two string properties, name and language, plus an ordered list
 * of SectionOrderParm children, and plugs them into the generic ParmHandler machinery. Values come
 * in by property name through setParmByName and applyParmObjectByName. Children are first built by
 * getParmObjectByName and then handed back to applyParmObjectByName. Values go out through
 * toWriter, which writes the two strings as attributes and the children as an array. Each lookup
 * by name that this class does not recognise is passed to the superclass. The job variable
 * resolver is shared downward: every child gets the handler's resolver when it is added and again
 * whenever the handler's resolver is replaced.
 */
package com.selverix.d2e.xdc.component.pagemarkup.parm;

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
import java.util.Iterator;
import java.util.Vector;

/**
 * The class is abstract, so only subclasses are created. Equality, default checks, cloning and
 * reporting each handle the local state first and then defer to the superclass.
 */
public abstract class DocumentListParmHandler extends ParmHandler implements IHasPreferredDefaults
{
  private static final DebugContext m_dcInit = Debug.getDC( "com.selverix.d2e.xdc.component.pagemarkup.parm.DocumentListParmHandler.init" );
  private static final DebugContext m_dcSetParmByName = Debug.getDC( "com.selverix.d2e.xdc.component.pagemarkup.parm.DocumentListParmHandler.setParmByName" );
  private static final DebugContext m_dcWriteXml = Debug.getDC( "com.selverix.d2e.xdc.component.pagemarkup.parm.DocumentListParmHandler.writeXml" );
  private static final DebugContext m_dcToString = Debug.getDC( "com.selverix.d2e.xdc.component.pagemarkup.parm.DocumentListParmHandler.toString" );
  private static final DebugContext m_dcClone = Debug.getDC( "com.selverix.d2e.xdc.component.pagemarkup.parm.DocumentListParmHandler.clone" );

  private static final DebugContext m_dcGetSectionOrderCount = Debug.getDC( "com.selverix.d2e.xdc.component.pagemarkup.parm.DocumentListParmHandler.getSectionOrderCount" );
  private static final DebugContext m_dcGetSectionOrder = Debug.getDC( "com.selverix.d2e.xdc.component.pagemarkup.parm.DocumentListParmHandler.getSectionOrder" );
  private static final DebugContext m_dcAddSectionOrder = Debug.getDC( "com.selverix.d2e.xdc.component.pagemarkup.parm.DocumentListParmHandler.addSectionOrder" );
  private static final DebugContext m_dcRemoveSectionOrder = Debug.getDC( "com.selverix.d2e.xdc.component.pagemarkup.parm.DocumentListParmHandler.removeSectionOrder" );
  private static final DebugContext m_dcRemoveAllSectionOrder = Debug.getDC( "com.selverix.d2e.xdc.component.pagemarkup.parm.DocumentListParmHandler.removeAllSectionOrder" );

  /**
   * These tips are set on the writer before the element is opened and again after each child is
   * written, because writing a child may leave other tips in place.
   */
  private static final WritingTips WRITING_TIPS=WritingTips.ATTS_ON_MANY_LINES;

  // --------------------------------------------------------------------------------
  // Constructors
  // --------------------------------------------------------------------------------
  public DocumentListParmHandler()
  {
    super();
    // Field initializers run between super() and this line, so m_name and m_language already exist
    // when privateInit uses them.
    privateInit( false );
  }

  public void init()
  {
    m_dcInit.entry();
    // Local defaults are set first and the superclass second, so init() also empties any section
    // list built earlier.
    privateInit( false );
    super.init();
    m_dcInit.exit();
  }

  public void init( boolean bPreferred )
  {
    m_dcInit.entry();
    // The first pass runs before the superclass init, so local state is valid even if that init
    // throws and the fallback is used.
    privateInit( bPreferred );
    //parent handlers may fail when asked for preferred defaults;
    //in that case fall back to their standard defaults
    try
    {   super.init( bPreferred );
    }
    catch (java.lang.Exception e)
    {   super.init();
    }
    // Only a preferred init runs a second pass. It clears the list again and re-initializes both
    // strings, which overrides anything the superclass init did to them.
    if (bPreferred)
    {   //re-init our props and sub-objects with the (preferred) defaults
        privateInit( bPreferred );
    }

    m_dcInit.exit();
  }

  /**
   * Unlike init(true), this keeps the existing children and re-initializes in place only those
   * that handle preferred defaults. A failure in the superclass preferred init is swallowed.
   */
  protected void initPreferredDefaults()
  {   //let our sub-objects set their (hopefully preferred) defaults
    if (m_name.handlesPreferredDefaults())
    {
      m_name.init(true);
    }
    if (m_language.handlesPreferredDefaults())
    {
      m_language.init(true);
    }
    if ( this.getSectionOrderCount()!=0 )
    {
      for (int nLoop=0; nLoop < this.getSectionOrderCount(); nLoop++)
      {
        // The count is re-read on every iteration, so the loop follows the list as it stands.
        if (this.getSectionOrder(nLoop).handlesPreferredDefaults())
        {
          this.getSectionOrder(nLoop).init(true);
        }
      }
    }
    try
    {   super.init(true);
    }
    catch (java.lang.Exception e)
    {   //our ancestors did not handle preferred defaults;
        //our part of the defaults is already set
    }
  }  //end initPreferredDefaults()

  /**
   * A property that does not handle preferred defaults always gets the plain init(), whatever
   * bPreferred is. The section list is always emptied.
   */
  private void privateInit( boolean bPreferred )
  {
    if (m_name.handlesPreferredDefaults())
    {
      m_name.init(bPreferred);
    }
    else
    {
      m_name.init();
    }
    if (m_language.handlesPreferredDefaults())
    {
      m_language.init(bPreferred);
    }
    else
    {
      m_language.init();
    }
    m_sectionOrderVector.clear();
  }

  // --------------------------------------------------------------------------------
  // Parm Handling
  // --------------------------------------------------------------------------------
  public void setParmByName( String sPropName, String sValue ) throws ParmException
  {
    m_dcSetParmByName.entry();
    if( m_dcSetParmByName.isEnabled( 5 ) )
    {
      m_dcSetParmByName.log( 5, "name=" + sPropName + " : value=" + sValue );
    }

    // values are put into the parm based on the name passed in.
    if( sPropName.equalsIgnoreCase( "Name" ) )
    {
      parseName( sValue );
    }
    else if( sPropName.equalsIgnoreCase( "Language" ) )
    {
      parseLanguage( sValue );
    }
    else
    {
      super.setParmByName( sPropName, sValue );
    }
    m_dcSetParmByName.exit();
  }


  // --------------------------------------------------------------------------------
  // External Representations
  // --------------------------------------------------------------------------------

  public void toWriter(IParmObjectWriter xwriter, boolean withClassName, String instanceName) throws IOException
  {
    String sName=instanceName;
    // A null or empty instance name falls back to getParmDefaultNode(), which is "DocumentList"
    // unless a subclass overrides it.
    if (sName == null || sName.length() == 0)
    {  sName = this.getParmDefaultNode();
    }
    //this handler determines the WRITING_TIPS
    xwriter.setWritingTips(WRITING_TIPS);

    // With withClassName the element also records the concrete class name, so a subclass can be rebuilt
    // as that type.
    if (withClassName)
    {  xwriter.startElement(sName, this.getClass().getName());
    }
    else
    {  //do not write the class name
       xwriter.startElement(sName);
    }
    // Attributes are written before child objects, and the same sName opens and closes the
    // element.
    writePrimatives(xwriter);
    writeObjects(xwriter);
    xwriter.endElement(sName);
    return;
  }

  protected void writePrimatives(IParmObjectWriter xwriter) throws IOException
  {
    boolean bAll=xwriter.wantsDefaults();
    // An attribute is skipped only when the writer does not want defaults, the item is not
    // resolvable, and its value is the default. For example, a non-default name is written even
    // when wantsDefaults() is false. The unresolved value is the one written.
    if (bAll || m_name.isResolvable() || ! this.isNameDefaultValue())
    {
      xwriter.writePrimativeAsAttribute( "name", m_name.getUnresolvedValue() );
    }
    if (bAll || m_language.isResolvable() || ! this.isLanguageDefaultValue())
    {
      xwriter.writePrimativeAsAttribute( "language", m_language.getUnresolvedValue() );
    }
    // Superclass attributes follow the local ones.
    super.writePrimatives(xwriter);
  }

  protected void writeObjects(IParmObjectWriter xwriter) throws IOException
  {
    xwriter.wantsDefaultObjects();
    Iterator it;
    SectionOrderParm m_Obj;
    it = m_sectionOrderVector.iterator();
    // The result is true when SectionOrderParm has subtypes registered. The flag is passed
    // unchanged to writeObject for every child.
    boolean dataTypes=this.resolveSubTypes("com.selverix.d2e.xdc.component.pagemarkup.parm.SectionOrderParm")!=null;
    // The array is sized from the count before iterating, so an empty list still writes an empty
    // array.
    xwriter.beginArray(this.getSectionOrderCount());
    while( it.hasNext() )
    {
      m_Obj = (SectionOrderParm)it.next();
      this.writeObject(xwriter, m_Obj, dataTypes, "sectionOrder");
      xwriter.setWritingTips(WRITING_TIPS);
    }
    xwriter.endArray();
  
    super.writeObjects(xwriter);
  }  //end writeObjects()



  /**
   * Any non-default string or any child at all makes the object non-default, before the superclass
   * is consulted.
   */
  public boolean isDefault()
  {
    if( ! isNameDefaultValue() )
    {
      return(false);
    }
    if( ! isLanguageDefaultValue() )
    {
      return(false);
    }
    if (this.getSectionOrderCount()>0)
    {
      return(false);
    }
    return super.isDefault();
  }  //end isDefault()

  /**
   * The instanceof test lets a subclass instance compare equal. The lists are compared element by
   * element in order, so the same children in a different order are unequal.
   */
  public boolean equals(Object obj)
  {
    if ( obj == null )
    {
      return(false);
    }
    else if (! (obj instanceof DocumentListParmHandler))
    {
      return(false);
    }
    DocumentListParmHandler other = (DocumentListParmHandler)obj;
    if (!m_name.equals(other.m_name))
    {
      return(false);
    }
    if (!m_language.equals(other.m_language))
    {
      return(false);
    }
    if (!m_sectionOrderVector.equals(other.m_sectionOrderVector))
    {
       return false;
    }
    return(super.equals(obj));
  }  //end equals()

  // --------------------------------------------------------------------------------
  // Support
  // --------------------------------------------------------------------------------
  public String toReportString(int nIndent)
  {
    return(toReportString(nIndent, new StringBuffer()).toString());
  }

  /**
   * Text is appended to the caller's buffer, and that same buffer is returned. Children are
   * indented four more than their header, so with nIndent 2 each child's report starts at indent
   * 6.
   */
  public StringBuffer toReportString(int nIndent, StringBuffer sb)
  {
    m_dcToString.entry();
    int nLoop;

    //append the fixProps
    m_name.fillReportBuffer(sb, nIndent);
    sb.append(LINE_SEPARATOR);

    m_language.fillReportBuffer(sb, nIndent);
    sb.append(LINE_SEPARATOR);


    //now append the sectionOrder
    if( this.getSectionOrderCount() == 0 )
    {
       this.fillWithIndentation(sb, nIndent);
       sb.append("SectionOrder...0 items.");
    }
    else
    {
       for( nLoop = 0; nLoop < getSectionOrderCount(); nLoop++ )
       {
          // The separator goes only between entries, so the superclass report follows the last
          // child directly.
          if (nLoop!=0)
          {
             sb.append(LINE_SEPARATOR);
          }
          this.fillWithIndentation(sb, nIndent);
          sb.append("SectionOrder[");
          sb.append(nLoop);
          sb.append("]...");
          sb.append(LINE_SEPARATOR);
          this.getSectionOrder(nLoop).toReportString(nIndent+4, sb);
       }
    }
    super.toReportString(nIndent, sb);

    m_dcToString.exit();
    return( sb );
  }

  public Object clone() throws CloneNotSupportedException
  {
    m_dcClone.entry();
    DocumentListParmHandler newObj;
    // super.clone() gives a shallow copy that would share the items and the list with this object,
    // so each is replaced below.
    newObj = (DocumentListParmHandler)super.clone();

    // Each item is cloned with the new object as its owner rather than this one.
    newObj.m_name = (PropertyItemString)m_name.clone( newObj );
    newObj.m_language = (PropertyItemString)m_language.clone( newObj );
    // The clone gets its own list holding cloned children, so adding to or removing from either
    // list leaves the other unchanged.
    newObj.m_sectionOrderVector = new Vector( );
    for( int nLoop = 0; nLoop < m_sectionOrderVector.size(); nLoop++ )
    {
      newObj.m_sectionOrderVector.addElement( ((SectionOrderParm)m_sectionOrderVector.elementAt( nLoop )).clone() );
    }
    m_dcClone.exit();
    return( newObj );
  }  //end clone()


  /**
   * The name of the XFT Document
   */
  static final PropertyInfoString PROPERTY_INFO_Name =
    new PropertyInfoString( "Name", 0,
    "", "The name of the XFT Document", StringTypeEnum.ANY,"");

  /**
   * The property descriptor is declared with the field, and this item tracks the name's value, its
   * default state and its unresolved form.
   */
  protected PropertyItemString m_name = new PropertyItemString( this, PROPERTY_INFO_Name );

  public String getName()
  {
    return( m_name.getValue() );
  }

  public void setName( String sName ) throws ParmException
  {
    m_name.setValue( sName );
  }

  protected void parseName( String sName ) throws ParmException
  {
    m_name.parse( sName );
  }

  public boolean isNameDefaultValue()
  {
    return( m_name.isDefaultValue() );
  }

  /*
   * The key of this object is its name.
   */
  public String getKey()
  {
    // The key is the name itself, so setKey and setPoKey change the name, and a name change
    // changes the key.
    return( this.getPoKey() );
  }

  public void setKey( String newValue ) throws ParmException
  {
    this.setPoKey( newValue );
  }

  public String getPoKey()
  {
    return( this.getName() );
  }

  public void setPoKey( String newValue ) throws ParmException
  {
    this.setName( newValue );
  }

  /**
   * A language code as defined by ISO-639
   */
  static final PropertyInfoString PROPERTY_INFO_Language =
    new PropertyInfoString( "Language", 0,
    "", "A language code as defined by ISO-639", StringTypeEnum.ANY ,"");

  protected PropertyItemString m_language = new PropertyItemString( this, PROPERTY_INFO_Language );

  public String getLanguage()
  {
    return( m_language.getValue() );
  }

  public void setLanguage( String sLanguage ) throws ParmException
  {
    m_language.setValue( sLanguage );
  }

  protected void parseLanguage( String sLanguage ) throws ParmException
  {
    m_language.parse( sLanguage );
  }

  public boolean isLanguageDefaultValue()
  {
    return( m_language.isDefaultValue() );
  }

  /**
   * A list of Markup items representing XFT Text Fields, Object Fields and Tables.  These will be processd in the order that they are defined in this list
   */
   static final PropertyInfo PROPERTY_INFO_SectionOrder =
    PropertyInfo.newObject( "SectionOrder", 1,
      "com.selverix.d2e.xdc.component.pagemarkup.parm.SectionOrderParm",
      resolveSubTypes("com.selverix.d2e.xdc.component.pagemarkup.parm.SectionOrderParm"),
      "A list of Markup items representing XFT Text Fields, Object Fields and Tables.  These will be processd in the order that they are defined in this list" );

  /**
   * This is a raw Vector that is expected to hold only SectionOrderParm. Elements are cast when
   * read, so any other type fails in getSectionOrder or clone. List order is the processing order.
   */
  protected Vector m_sectionOrderVector = new Vector( );

  public int getSectionOrderCount()
  {
     m_dcGetSectionOrderCount.entry();
     int nReturn = m_sectionOrderVector.size();
     m_dcGetSectionOrderCount.exit( nReturn );
     return( nReturn );
  }

  public SectionOrderParm getSectionOrder( int nIndex )
  {
    m_dcGetSectionOrder.entry();
    // An index outside 0 to count-1 makes elementAt throw ArrayIndexOutOfBoundsException.
    SectionOrderParm m_Return = (SectionOrderParm)m_sectionOrderVector.elementAt( nIndex );
    m_dcGetSectionOrder.exit( m_Return );
    return( m_Return );
  }

  public void addSectionOrder( SectionOrderParm m_Obj ) throws ParmException
  {
    m_dcAddSectionOrder.entry();
    // The child is given the current resolver before it is stored. A null child throws here and is
    // never added.
    m_Obj.setPoJobVarResolver(this.getPoJobVarResolver());
    m_sectionOrderVector.addElement( m_Obj );
    m_dcAddSectionOrder.exit();
  }

  public void removeSectionOrder(int nIndex)
  {
     m_dcRemoveSectionOrder.entry();
     // Later elements shift down by one, so indices held by callers move.
     m_sectionOrderVector.removeElementAt(nIndex);
     m_dcRemoveSectionOrder.exit();
  }

  public void removeAllSectionOrder()
  {
     m_dcRemoveAllSectionOrder.entry();
     m_sectionOrderVector.removeAllElements();
     m_dcRemoveAllSectionOrder.exit();
  }

  // --------------------------------------------------------------------------------
  // Interface Helpers
  // --------------------------------------------------------------------------------
  /** retrieve a property's value by its name */
  public Object getParmByName( String sPropName )
  {
    Object oProp = null;
    if( sPropName.equalsIgnoreCase( "name" ) )
    {
      // Name and language are returned as strings. A null string value falls through to the
      // superclass lookup below.
      oProp = m_name.getValueAsString();
    }
    else if( sPropName.equalsIgnoreCase( "language" ) )
    {
      oProp = m_language.getValueAsString();
    }
    else if( sPropName.equalsIgnoreCase( "sectionOrder" ) )
    {
      // This returns the handler's own Vector, not a copy, so changes made through it alter this
      // object.
      oProp = m_sectionOrderVector;
    }
    if (oProp == null)
    {  //we did not find it so let a parent class look at it
      oProp = super.getParmByName(sPropName);
    }
    return( oProp );
  }

  /**
   * Similar To getParmByName(), but returns the UNRESOLVED value.
   */
  public Object getUnresolvedValueByName( String sPropName )
  {
    // Unlike getParmByName, this does not fall back to the superclass, so any other name returns
    // null.
    Object oProp = null;
    if( sPropName.equalsIgnoreCase( "name" ) )
    {
      oProp = m_name.getUnresolvedValue();
    }
    else if( sPropName.equalsIgnoreCase( "language" ) )
    {
      oProp = m_language.getUnresolvedValue();
    }
    else if( sPropName.equalsIgnoreCase( "sectionOrder" ) )
    {
      oProp = m_sectionOrderVector;
    }
    return( oProp );
  }

  /**
   * This single descriptor instance is shared by every handler of this class.
   */
  public static final DocumentListParmInfo PARM_INFO = new DocumentListParmInfo();
  public IParmInfo getParmInfo()
  {
    return( PARM_INFO );
  }

  public PropertyInfo getParmInfoByName( String sPropName )
  {
    PropertyInfo Prop = null;
    if( sPropName.equalsIgnoreCase( "name" ) )
    {
      Prop = PROPERTY_INFO_Name;
    }
    else if( sPropName.equalsIgnoreCase( "language" ) )
    {
      Prop = PROPERTY_INFO_Language;
    }
    else if( sPropName.equalsIgnoreCase( "sectionOrder" ) )
    {
      Prop = PROPERTY_INFO_SectionOrder;
    }

    // Names not matched above, compared ignoring case, are looked up in the superclass.
    if (Prop == null)
    {  //we did not find it so let a parent class look at it
      Prop = super.getParmInfoByName(sPropName);
    }

    return( Prop );
  }

  public boolean isStandardStyle()
  {
    return( true );
  }

  public ParmHandler getParmObjectByName( String sParmName )
  {
    ParmHandler poRet = null;
    if( sParmName.equalsIgnoreCase( "sectionOrder" ) )
    {
      // The new child already has the handler's resolver but is not yet stored. It joins the list
      // only when it is passed to applyParmObjectByName.
      poRet = new SectionOrderParm();
      poRet.setPoJobVarResolver(getPoJobVarResolver());
    }
    if( poRet == null )
    {
      poRet = super.getParmObjectByName(sParmName);
    }
    return( poRet );
  }

  public void applyParmObjectByName( String sParmName, ParmHandler poChild ) throws ParmException
  {
    if( sParmName.equalsIgnoreCase( "sectionOrder" ) )
    {
      // poChild must be a SectionOrderParm, or the cast throws ClassCastException. Adding it
      // appends it to the end of the list, which keeps the incoming order.
      addSectionOrder( (SectionOrderParm)poChild );
    }
    else
    {
      super.applyParmObjectByName(sParmName, poChild);
    }
  }

  public String getParmDefaultNode()
  {
    return( "DocumentList" );
  }

  public void setPoJobVarResolver( JobVarResolver varResolver )
  {
    // The new resolver is pushed to every child already in the list. Children added later receive
    // it through addSectionOrder.
    super.setPoJobVarResolver(varResolver);
    for (int i=0; i < m_sectionOrderVector.size(); i++ )
    {
       getSectionOrder(i).setPoJobVarResolver( varResolver );
    }
  }

}  //end class DocumentListParmHandler
