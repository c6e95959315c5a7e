/*
 * Holds the settings of one XifPage node as a tree of parameter objects. These are two keyed
 * collections (XifFontParm and XifFormParm), nine ordered lists of element parms (text, vector,
 * image, form reference, bar code, shade, line, comment and page group), an optional thumbnail
 * image parm, an optional DocInfoParm, and int width and height properties. setParmByName parses
 * the two ints from strings, getParmObjectByName makes fresh child objects and
 * applyParmObjectByName stores them, and toWriter writes width and height as attributes and each
 * collection as an array. The constructor and both init overloads reset everything through
 * privateInit, clone makes a deep copy, and isDefault, equals and toReportString each walk all
 * these members. Every child shares this handler's JobVarResolver: add and put methods hand it to
 * new children, and setPoJobVarResolver pushes a new one down to all of them.
 */
package com.selverix.d2e.transform.common.xif.xml;

import com.selverix.d2e.parm.DocInfoParm;
import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.HashArray;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

public abstract class XifPageParmHandler
    extends        ParmHandler
    implements     IHasPreferredDefaults
{
  /**
   * Each trace context is looked up once, at class load, under this class's qualified name plus
   * the method it serves, and that method brackets its work with entry and exit on it. A few are
   * shared: m_dcInit serves both init overloads, and the get, put and remove contexts for fonts
   * and forms each serve both the key-based and the index-based variant.
   */
  private static final DebugContext m_dcInit = Debug.getDC(
      "com.selverix.d2e.transform.common.xif.xml.XifPageParmHandler.init");
  private static final DebugContext m_dcSetParmByName = Debug.getDC(
      "com.selverix.d2e.transform.common.xif.xml.XifPageParmHandler.setParmByName");
  private static final DebugContext m_dcWriteXml = Debug.getDC(
      "com.selverix.d2e.transform.common.xif.xml.XifPageParmHandler.writeXml");
  private static final DebugContext m_dcToString = Debug.getDC(
      "com.selverix.d2e.transform.common.xif.xml.XifPageParmHandler.toString");
  private static final DebugContext m_dcClone = Debug.getDC(
      "com.selverix.d2e.transform.common.xif.xml.XifPageParmHandler.clone");
  private static final DebugContext m_dcGetXifFontSize = Debug.getDC(
      "com.selverix.d2e.transform.common.xif.xml.XifPageParmHandler.getXifFontSize");
  private static final DebugContext m_dcGetXifFontKeys = Debug.getDC(
      "com.selverix.d2e.transform.common.xif.xml.XifPageParmHandler.getXifFontKeys");
  private static final DebugContext m_dcGetXifFont = Debug.getDC(
      "com.selverix.d2e.transform.common.xif.xml.XifPageParmHandler.getXifFont");
  private static final DebugContext m_dcPutXifFont = Debug.getDC(
      "com.selverix.d2e.transform.common.xif.xml.XifPageParmHandler.putXifFont");
  private static final DebugContext m_dcRemoveXifFont = Debug.getDC(
      "com.selverix.d2e.transform.common.xif.xml.XifPageParmHandler.removeXifFont");
  private static final DebugContext m_dcClearXifFont = Debug.getDC(
      "com.selverix.d2e.transform.common.xif.xml.XifPageParmHandler.clearXifFont");
  private static final DebugContext m_dcGetXifFormSize = Debug.getDC(
      "com.selverix.d2e.transform.common.xif.xml.XifPageParmHandler.getXifFormSize");
  private static final DebugContext m_dcGetXifFormKeys = Debug.getDC(
      "com.selverix.d2e.transform.common.xif.xml.XifPageParmHandler.getXifFormKeys");
  private static final DebugContext m_dcGetXifForm = Debug.getDC(
      "com.selverix.d2e.transform.common.xif.xml.XifPageParmHandler.getXifForm");
  private static final DebugContext m_dcPutXifForm = Debug.getDC(
      "com.selverix.d2e.transform.common.xif.xml.XifPageParmHandler.putXifForm");
  private static final DebugContext m_dcRemoveXifForm = Debug.getDC(
      "com.selverix.d2e.transform.common.xif.xml.XifPageParmHandler.removeXifForm");
  private static final DebugContext m_dcClearXifForm = Debug.getDC(
      "com.selverix.d2e.transform.common.xif.xml.XifPageParmHandler.clearXifForm");
  private static final DebugContext m_dcGetXifTextCount = Debug.getDC(
      "com.selverix.d2e.transform.common.xif.xml.XifPageParmHandler.getXifTextCount");
  private static final DebugContext m_dcGetXifText = Debug.getDC(
      "com.selverix.d2e.transform.common.xif.xml.XifPageParmHandler.getXifText");
  private static final DebugContext m_dcAddXifText = Debug.getDC(
      "com.selverix.d2e.transform.common.xif.xml.XifPageParmHandler.addXifText");
  private static final DebugContext m_dcRemoveXifText = Debug.getDC(
      "com.selverix.d2e.transform.common.xif.xml.XifPageParmHandler.removeXifText");
  private static final DebugContext m_dcRemoveAllXifText = Debug.getDC(
      "com.selverix.d2e.transform.common.xif.xml.XifPageParmHandler.removeAllXifText");
  private static final DebugContext m_dcGetXifVectorCount = Debug.getDC(
      "com.selverix.d2e.transform.common.xif.xml.XifPageParmHandler.getXifVectorCount");
  private static final DebugContext m_dcGetXifVector = Debug.getDC(
      "com.selverix.d2e.transform.common.xif.xml.XifPageParmHandler.getXifVector");
  private static final DebugContext m_dcAddXifVector = Debug.getDC(
      "com.selverix.d2e.transform.common.xif.xml.XifPageParmHandler.addXifVector");
  private static final DebugContext m_dcRemoveXifVector = Debug.getDC(
      "com.selverix.d2e.transform.common.xif.xml.XifPageParmHandler.removeXifVector");
  private static final DebugContext m_dcRemoveAllXifVector = Debug.getDC(
      "com.selverix.d2e.transform.common.xif.xml.XifPageParmHandler.removeAllXifVector");
  private static final DebugContext m_dcGetXifImageCount = Debug.getDC(
      "com.selverix.d2e.transform.common.xif.xml.XifPageParmHandler.getXifImageCount");
  private static final DebugContext m_dcGetXifImage = Debug.getDC(
      "com.selverix.d2e.transform.common.xif.xml.XifPageParmHandler.getXifImage");
  private static final DebugContext m_dcAddXifImage = Debug.getDC(
      "com.selverix.d2e.transform.common.xif.xml.XifPageParmHandler.addXifImage");
  private static final DebugContext m_dcRemoveXifImage = Debug.getDC(
      "com.selverix.d2e.transform.common.xif.xml.XifPageParmHandler.removeXifImage");
  private static final DebugContext m_dcRemoveAllXifImage = Debug.getDC(
      "com.selverix.d2e.transform.common.xif.xml.XifPageParmHandler.removeAllXifImage");
  private static final DebugContext m_dcGetXifFormRefCount = Debug.getDC(
      "com.selverix.d2e.transform.common.xif.xml.XifPageParmHandler.getXifFormRefCount");
  private static final DebugContext m_dcGetXifFormRef = Debug.getDC(
      "com.selverix.d2e.transform.common.xif.xml.XifPageParmHandler.getXifFormRef");
  private static final DebugContext m_dcAddXifFormRef = Debug.getDC(
      "com.selverix.d2e.transform.common.xif.xml.XifPageParmHandler.addXifFormRef");
  private static final DebugContext m_dcRemoveXifFormRef = Debug.getDC(
      "com.selverix.d2e.transform.common.xif.xml.XifPageParmHandler.removeXifFormRef");
  private static final DebugContext m_dcRemoveAllXifFormRef = Debug.getDC(
      "com.selverix.d2e.transform.common.xif.xml.XifPageParmHandler.removeAllXifFormRef");
  private static final DebugContext m_dcGetXifBarCodeCount = Debug.getDC(
      "com.selverix.d2e.transform.common.xif.xml.XifPageParmHandler.getXifBarCodeCount");
  private static final DebugContext m_dcGetXifBarCode = Debug.getDC(
      "com.selverix.d2e.transform.common.xif.xml.XifPageParmHandler.getXifBarCode");
  private static final DebugContext m_dcAddXifBarCode = Debug.getDC(
      "com.selverix.d2e.transform.common.xif.xml.XifPageParmHandler.addXifBarCode");
  private static final DebugContext m_dcRemoveXifBarCode = Debug.getDC(
      "com.selverix.d2e.transform.common.xif.xml.XifPageParmHandler.removeXifBarCode");
  private static final DebugContext m_dcRemoveAllXifBarCode = Debug.getDC(
      "com.selverix.d2e.transform.common.xif.xml.XifPageParmHandler.removeAllXifBarCode");
  private static final DebugContext m_dcGetXifShadeCount = Debug.getDC(
      "com.selverix.d2e.transform.common.xif.xml.XifPageParmHandler.getXifShadeCount");
  private static final DebugContext m_dcGetXifShade = Debug.getDC(
      "com.selverix.d2e.transform.common.xif.xml.XifPageParmHandler.getXifShade");
  private static final DebugContext m_dcAddXifShade = Debug.getDC(
      "com.selverix.d2e.transform.common.xif.xml.XifPageParmHandler.addXifShade");
  private static final DebugContext m_dcRemoveXifShade = Debug.getDC(
      "com.selverix.d2e.transform.common.xif.xml.XifPageParmHandler.removeXifShade");
  private static final DebugContext m_dcRemoveAllXifShade = Debug.getDC(
      "com.selverix.d2e.transform.common.xif.xml.XifPageParmHandler.removeAllXifShade");
  private static final DebugContext m_dcGetXifLineCount = Debug.getDC(
      "com.selverix.d2e.transform.common.xif.xml.XifPageParmHandler.getXifLineCount");
  private static final DebugContext m_dcGetXifLine = Debug.getDC(
      "com.selverix.d2e.transform.common.xif.xml.XifPageParmHandler.getXifLine");
  private static final DebugContext m_dcAddXifLine = Debug.getDC(
      "com.selverix.d2e.transform.common.xif.xml.XifPageParmHandler.addXifLine");
  private static final DebugContext m_dcRemoveXifLine = Debug.getDC(
      "com.selverix.d2e.transform.common.xif.xml.XifPageParmHandler.removeXifLine");
  private static final DebugContext m_dcRemoveAllXifLine = Debug.getDC(
      "com.selverix.d2e.transform.common.xif.xml.XifPageParmHandler.removeAllXifLine");
  private static final DebugContext m_dcGetXifCommentCount = Debug.getDC(
      "com.selverix.d2e.transform.common.xif.xml.XifPageParmHandler.getXifCommentCount");
  private static final DebugContext m_dcGetXifComment = Debug.getDC(
      "com.selverix.d2e.transform.common.xif.xml.XifPageParmHandler.getXifComment");
  private static final DebugContext m_dcAddXifComment = Debug.getDC(
      "com.selverix.d2e.transform.common.xif.xml.XifPageParmHandler.addXifComment");
  private static final DebugContext m_dcRemoveXifComment = Debug.getDC(
      "com.selverix.d2e.transform.common.xif.xml.XifPageParmHandler.removeXifComment");
  private static final DebugContext m_dcRemoveAllXifComment = Debug.getDC(
      "com.selverix.d2e.transform.common.xif.xml.XifPageParmHandler.removeAllXifComment");
  private static final DebugContext m_dcGetXifPageGroupCount = Debug.getDC(
      "com.selverix.d2e.transform.common.xif.xml.XifPageParmHandler.getXifPageGroupCount");
  private static final DebugContext m_dcGetXifPageGroup = Debug.getDC(
      "com.selverix.d2e.transform.common.xif.xml.XifPageParmHandler.getXifPageGroup");
  private static final DebugContext m_dcAddXifPageGroup = Debug.getDC(
      "com.selverix.d2e.transform.common.xif.xml.XifPageParmHandler.addXifPageGroup");
  private static final DebugContext m_dcRemoveXifPageGroup = Debug.getDC(
      "com.selverix.d2e.transform.common.xif.xml.XifPageParmHandler.removeXifPageGroup");
  private static final DebugContext m_dcRemoveAllXifPageGroup = Debug.getDC(
      "com.selverix.d2e.transform.common.xif.xml.XifPageParmHandler.removeAllXifPageGroup");
  private static final DebugContext m_dcGetThumbnail = Debug.getDC(
      "com.selverix.d2e.transform.common.xif.xml.XifPageParmHandler.getThumbnail");
  private static final DebugContext m_dcSetThumbnail = Debug.getDC(
      "com.selverix.d2e.transform.common.xif.xml.XifPageParmHandler.setThumbnail");
  private static final DebugContext m_dcGetInfo = Debug.getDC(
      "com.selverix.d2e.transform.common.xif.xml.XifPageParmHandler.getInfo");
  private static final DebugContext m_dcSetInfo = Debug.getDC(
      "com.selverix.d2e.transform.common.xif.xml.XifPageParmHandler.setInfo");
  /**
   * Applied to the writer before the XifPage element is opened and again after every nested child
   * write, because each child is written through the same writer and may leave its own tips set on
   * it.
   */
  private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;


  /**
   * Field initializers have already created the collections, thumbnail, info parm and both int
   * properties by the time this body runs, so privateInit can clear and initialize them with the
   * normal, non-preferred defaults.
   */
  public XifPageParmHandler()
  {
    super();
    privateInit ( false );
  }


  /**
   * Resets to normal defaults, this class's own state first and then the inherited state. Every
   * collection is emptied, so any fonts, forms or elements added earlier are dropped rather than
   * re-initialized.
   */
  @Override
  public void init()
  {
    DebugContext dc = m_dcInit;
    dc.entry();

    privateInit ( false );
    super.init();

    dc.exit();
  }

  /**
   * Resets with the caller's choice of defaults, starting with this class's own members. If the
   * preferred-defaults superclass init throws anything, the exception is swallowed and the plain
   * superclass init runs instead, so the inherited part is still reset when the preferred variant
   * fails.
   */
  @Override
  public void init ( boolean preferredDefaults )
  {
    DebugContext dc = m_dcInit;
    dc.entry();

    //Init with preferred defaults or normal defaults
    privateInit ( preferredDefaults );

    //Call superclass
    try
    {
      super.init ( preferredDefaults );
    }
    catch ( Exception ignored )
    {
      super.init();
    }

    // The repeated privateInit also clears every collection a second time, so nothing placed in
    // them during the superclass init survives. It also leaves thumbnail, info, width and height
    // on values from this class's own init rather than whatever the superclass step produced.
    if ( preferredDefaults )
    {
      //Apply preferred defaults again after the superclass init
      privateInit ( preferredDefaults );
    }

    dc.exit();
  }


  /**
   * Switches existing content to preferred defaults in place, without emptying any collection.
   * Each font, form and list element, the thumbnail, the info parm, width and height gets
   * init(true) only when it reports handlesPreferredDefaults, and the rest are left exactly as
   * they are.
   */
  protected void initPreferredDefaults()
  {
    int i;

    i = this.getXifFontSize();
    // The size stored in i only guards the loop; the loop then resets i to 0 and re-reads the size
    // on each pass. With 3 fonts it visits indices 0, 1 and 2; with none the body is not entered.
    // The same shape repeats for every collection below.
    if ( i != 0 )
    {
      for ( i = 0; i < this.getXifFontSize(); i++ )
      {
        if ( this.getXifFontForIndex ( i ).handlesPreferredDefaults() )
        {
          this.getXifFontForIndex ( i ).init ( true );
        }
      }
    }
    i = this.getXifFormSize();
    if ( i != 0 )
    {
      for ( i = 0; i < this.getXifFormSize(); i++ )
      {
        if ( this.getXifFormForIndex ( i ).handlesPreferredDefaults() )
        {
          this.getXifFormForIndex ( i ).init ( true );
        }
      }
    }
    i = this.getXifTextCount();
    if ( i != 0 )
    {
      for ( i = 0; i < this.getXifTextCount(); i++ )
      {
        if ( this.getXifText ( i ).handlesPreferredDefaults() )
        {
          this.getXifText ( i ).init ( true );
        }
      }
    }
    i = this.getXifVectorCount();
    if ( i != 0 )
    {
      for ( i = 0; i < this.getXifVectorCount(); i++ )
      {
        if ( this.getXifVector ( i ).handlesPreferredDefaults() )
        {
          this.getXifVector ( i ).init ( true );
        }
      }
    }
    i = this.getXifImageCount();
    if ( i != 0 )
    {
      for ( i = 0; i < this.getXifImageCount(); i++ )
      {
        if ( this.getXifImage ( i ).handlesPreferredDefaults() )
        {
          this.getXifImage ( i ).init ( true );
        }
      }
    }
    i = this.getXifFormRefCount();
    if ( i != 0 )
    {
      for ( i = 0; i < this.getXifFormRefCount(); i++ )
      {
        if ( this.getXifFormRef ( i ).handlesPreferredDefaults() )
        {
          this.getXifFormRef ( i ).init ( true );
        }
      }
    }
    i = this.getXifBarCodeCount();
    if ( i != 0 )
    {
      for ( i = 0; i < this.getXifBarCodeCount(); i++ )
      {
        if ( this.getXifBarCode ( i ).handlesPreferredDefaults() )
        {
          this.getXifBarCode ( i ).init ( true );
        }
      }
    }
    i = this.getXifShadeCount();
    if ( i != 0 )
    {
      for ( i = 0; i < this.getXifShadeCount(); i++ )
      {
        if ( this.getXifShade ( i ).handlesPreferredDefaults() )
        {
          this.getXifShade ( i ).init ( true );
        }
      }
    }
    i = this.getXifLineCount();
    if ( i != 0 )
    {
      for ( i = 0; i < this.getXifLineCount(); i++ )
      {
        if ( this.getXifLine ( i ).handlesPreferredDefaults() )
        {
          this.getXifLine ( i ).init ( true );
        }
      }
    }
    i = this.getXifCommentCount();
    if ( i != 0 )
    {
      for ( i = 0; i < this.getXifCommentCount(); i++ )
      {
        if ( this.getXifComment ( i ).handlesPreferredDefaults() )
        {
          this.getXifComment ( i ).init ( true );
        }
      }
    }
    i = this.getXifPageGroupCount();
    if ( i != 0 )
    {
      for ( i = 0; i < this.getXifPageGroupCount(); i++ )
      {
        if ( this.getXifPageGroup ( i ).handlesPreferredDefaults() )
        {
          this.getXifPageGroup ( i ).init ( true );
        }
      }
    }

    // setThumbnail and setInfo accept null, so each member is tested for null before getThumbnail
    // or getInfo is dereferenced.
    if ( ( m_thumbnail != null ) && ( this.getThumbnail().handlesPreferredDefaults() ) )
    {
      this.getThumbnail().init ( true );
    }
    if ( ( m_info != null ) && ( this.getInfo().handlesPreferredDefaults() ) )
    {
      this.getInfo().init ( true );
    }

    // Width and height need no null test here: within this class they are assigned only at
    // construction and in clone.
    if ( m_width.handlesPreferredDefaults() )
    {
      m_width.init ( true );
    }
    if ( m_height.handlesPreferredDefaults() )
    {
      m_height.init ( true );
    }
    try
    {
      // Runs last, after every child has been updated. Any exception from it is discarded without
      // a fallback, unlike init(boolean), which retries with the plain superclass init.
      super.init ( true );
    }
    catch ( Exception ignored )
    {}
  }


  /**
   * Shared by the constructor and both init overloads. Empties all eleven collections and
   * re-initializes the four single members in place rather than replacing them. References handed
   * out earlier by getThumbnail, getInfo or getParmObjectByName therefore still point at the live
   * members.
   */
  private void privateInit ( boolean preferredDefaults )
  {
    //Initialize object arrays
    m_xifFontHashArray.clear();
    m_xifFormHashArray.clear();
    m_xifTextVector.clear();
    m_xifVectorVector.clear();
    m_xifImageVector.clear();
    m_xifFormRefVector.clear();
    m_xifBarCodeVector.clear();
    m_xifShadeVector.clear();
    m_xifLineVector.clear();
    m_xifCommentVector.clear();
    m_xifPageGroupVector.clear();

    //init objects...
    if ( m_thumbnail != null )
    {
      // A member that does not handle preferred defaults gets the plain init, so the
      // preferredDefaults flag has no effect on it; info, width and height below follow the same
      // rule.
      if ( m_thumbnail.handlesPreferredDefaults() )
      {
        m_thumbnail.init ( preferredDefaults );
      }
      else
      {
        m_thumbnail.init();
      }
    }
    // A null info, left by setInfo(null), is skipped just as a null thumbnail is above; nothing
    // new is created in its place.
    if ( m_info != null )
    {
      if ( m_info.handlesPreferredDefaults() )
      {
        m_info.init ( preferredDefaults );
      }
      else
      {
        m_info.init();
      }
    }
    // Width and height are always present here, so only the choice between the two init forms
    // remains.
    if ( m_width.handlesPreferredDefaults() )
    {
      m_width.init ( preferredDefaults );
    }
    else
    {
      m_width.init();
    }
    if ( m_height.handlesPreferredDefaults() )
    {
      m_height.init ( preferredDefaults );
    }
    else
    {
      m_height.init();
    }
  }


  /**
   * Handles string assignment of the two int properties. Width and Height are matched without
   * regard to case, so name WIDTH with value 612 goes to parseWidth, and every other name is
   * passed to ParmHandler. A ParmException thrown while parsing propagates to the caller and skips
   * the trace exit.
   */
  @Override
  public void setParmByName ( String name, String value )
    throws ParmException
  {
    DebugContext dc = m_dcSetParmByName;
    dc.entry();

    // The name and value are logged at trace level 5 only; the isEnabled check keeps the string
    // concatenation from running when that level is off.
    if ( dc.isEnabled ( 5 ) )dc.log ( 5, "name=" + name + " : value=" + value );
    if ( name.equalsIgnoreCase ( "Width" ) )
    {
      parseWidth ( value );
    }
    else if ( name.equalsIgnoreCase ( "Height" ) )
    {
      parseHeight ( value );
    }
    else
    {
      super.setParmByName ( name, value );
    }

    dc.exit();
  }


  /**
   * Writes this handler as one element. The element name is customParmName when that is non-null
   * and non-empty, otherwise getParmDefaultNode(), which here returns XifPage. With
   * writeDynamicClassName the runtime class name also goes to startElement; since this class is
   * abstract, that is always a subclass's name. Attributes from writePrimatives come before the
   * child elements from writeObjects, and endElement closes the same name that was opened.
   */
  public void toWriter (
      IParmObjectWriter writer,
      boolean           writeDynamicClassName,
      String            customParmName
  )
      throws IOException
  {
    String nodeName = "";
    if (
        ( customParmName != null )
            && ( customParmName.length() != 0 )
        )
    {
      nodeName = customParmName;
    }
    else
    {
      nodeName = this.getParmDefaultNode();
    }

    // Set before startElement so the tips already apply to this element's opening tag and
    // attributes.
    writer.setWritingTips ( WRITING_TIPS );

    if ( writeDynamicClassName )
    {
      writer.startElement ( nodeName, this.getClass().getName() );
    }
    else
    {
      writer.startElement ( nodeName );
    }

    writePrimatives ( writer );
    writeObjects ( writer );

    writer.endElement ( nodeName );
  }


  /**
   * Writes width and height as attributes using their unresolved values, so resolvable content is
   * written as given rather than as a resolved number. Each attribute is written when the writer
   * asks for defaults, when the value is resolvable, or when it differs from the default. A width
   * still at its default on a writer that wants no defaults is omitted, while a width set to 612
   * is written. Inherited primitives follow.
   */
  @Override
  protected void writePrimatives ( IParmObjectWriter writer )
      throws IOException
  {
    // Read once so both attributes are decided against the same writer setting.
    boolean writeDefaults = writer.wantsDefaults();
    if (
        writeDefaults
            || m_width.isResolvable()
            || ( !this.isWidthDefaultValue() )
        )
    {
      writer.writePrimativeAsAttribute (
          "width",
          m_width.getUnresolvedValue()
      );
    }
    if (
        writeDefaults
            || m_height.isResolvable()
            || ( !this.isHeightDefaultValue() )
        )
    {
      writer.writePrimativeAsAttribute (
          "height",
          m_height.getUnresolvedValue()
      );
    }
    super.writePrimatives ( writer );
  }


  /**
   * Writes each collection as an array in a fixed order: fonts, forms, text, vector, image, form
   * reference, bar code, shade, line, comment and page group, then thumbnail and info, then
   * inherited objects. Each array is opened with its element count and closed even when empty, so
   * an empty list still produces a beginArray(0) and endArray pair. Only the thumbnail and info
   * can be left out entirely.
   */
  @Override
  protected void writeObjects ( IParmObjectWriter writer )
      throws IOException
  {
    Iterator it;
    //Sub types flag and entity name
    String entityName;
    boolean writeSOs;
    // Read once and consulted only for the thumbnail and info; array elements are written whatever
    // this says.
    final boolean writeDefaults = writer.wantsDefaultObjects();

    // Write all XifFontHashArray values
    it = m_xifFontHashArray.iterator();
    // writeSOs is true when resolveSubTypes returns non-null for the element class. It is passed
    // to writeObject for every element of that array, and the same kind of test can also force the
    // thumbnail and info to be written.
    writeSOs = this.resolveSubTypes ( "com.selverix.d2e.transform.common.xif.xml.XifFontParm" ) != null;
    entityName = "xifFont";
    // The font array iterates the HashArray's stored values only and writes no keys; when a font
    // is later stored through applyParmObjectByName, putXifFont keys it by its own getPoKey.
    writer.beginArray ( this.getXifFontSize() );
    while ( it.hasNext() )
    {
      XifFontParm xifFontParm;

      xifFontParm = ( XifFontParm ) it.next();
      writeObject ( writer, xifFontParm, writeSOs, entityName );
      // Reset after each element because writeObject writes the child through the shared writer,
      // and the child may have set its own tips on it.
      writer.setWritingTips ( WRITING_TIPS );
    }
    writer.endArray();

    // Write all XifFormHashArray values
    it = m_xifFormHashArray.iterator();
    writeSOs = this.resolveSubTypes ( "com.selverix.d2e.transform.common.xif.xml.XifFormParm" ) != null;
    entityName = "xifForm";
    writer.beginArray ( this.getXifFormSize() );
    while ( it.hasNext() )
    {
      XifFormParm xifFormParm;

      xifFormParm = ( XifFormParm ) it.next();
      writeObject ( writer, xifFormParm, writeSOs, entityName );
      writer.setWritingTips ( WRITING_TIPS );
    }
    writer.endArray();

    // Write all XifTextVector values
    it = m_xifTextVector.iterator();
    writeSOs = this.resolveSubTypes ( "com.selverix.d2e.transform.common.xif.xml.XifTextElementParm" ) != null;
    entityName = "xifText";
    writer.beginArray ( this.getXifTextCount() );
    while ( it.hasNext() )
    {
      XifTextElementParm xifTextElementParm;

      xifTextElementParm = ( XifTextElementParm ) it.next();
      writeObject ( writer, xifTextElementParm, writeSOs, entityName );
      writer.setWritingTips ( WRITING_TIPS );
    }
    writer.endArray();

    // Write all XifVectorVector values
    it = m_xifVectorVector.iterator();
    writeSOs = this.resolveSubTypes ( "com.selverix.d2e.transform.common.xif.xml.XifVectorElementParm" ) != null;
    entityName = "xifVector";
    writer.beginArray ( this.getXifVectorCount() );
    while ( it.hasNext() )
    {
      XifVectorElementParm xifVectorElementParm;

      xifVectorElementParm = ( XifVectorElementParm ) it.next();
      writeObject ( writer, xifVectorElementParm, writeSOs, entityName );
      writer.setWritingTips ( WRITING_TIPS );
    }
    writer.endArray();

    // Write all XifImageVector values
    it = m_xifImageVector.iterator();
    writeSOs = this.resolveSubTypes ( "com.selverix.d2e.transform.common.xif.xml.XifImageElementParm" ) != null;
    entityName = "xifImage";
    writer.beginArray ( this.getXifImageCount() );
    while ( it.hasNext() )
    {
      XifImageElementParm xifImageElementParm;

      xifImageElementParm = ( XifImageElementParm ) it.next();
      writeObject ( writer, xifImageElementParm, writeSOs, entityName );
      writer.setWritingTips ( WRITING_TIPS );
    }
    writer.endArray();

    // Write all XifFormRefVector values
    it = m_xifFormRefVector.iterator();
    writeSOs = this.resolveSubTypes ( "com.selverix.d2e.transform.common.xif.xml.XifFormElementParm" ) != null;
    entityName = "xifFormRef";
    writer.beginArray ( this.getXifFormRefCount() );
    while ( it.hasNext() )
    {
      XifFormElementParm xifFormElementParm;

      xifFormElementParm = ( XifFormElementParm ) it.next();
      writeObject ( writer, xifFormElementParm, writeSOs, entityName );
      writer.setWritingTips ( WRITING_TIPS );
    }
    writer.endArray();

    // Write all XifBarCodeVector values
    it = m_xifBarCodeVector.iterator();
    writeSOs = this.resolveSubTypes ( "com.selverix.d2e.transform.common.xif.xml.XifBarcodeElementParm" ) != null;
    entityName = "xifBarCode";
    writer.beginArray ( this.getXifBarCodeCount() );
    while ( it.hasNext() )
    {
      XifBarcodeElementParm xifBarcodeElementParm;

      xifBarcodeElementParm = ( XifBarcodeElementParm ) it.next();
      writeObject ( writer, xifBarcodeElementParm, writeSOs, entityName );
      writer.setWritingTips ( WRITING_TIPS );
    }
    writer.endArray();

    // Write all XifShadeVector values
    it = m_xifShadeVector.iterator();
    writeSOs = this.resolveSubTypes ( "com.selverix.d2e.transform.common.xif.xml.XifShadeElementParm" ) != null;
    entityName = "xifShade";
    writer.beginArray ( this.getXifShadeCount() );
    while ( it.hasNext() )
    {
      XifShadeElementParm xifShadeElementParm;

      xifShadeElementParm = ( XifShadeElementParm ) it.next();
      writeObject ( writer, xifShadeElementParm, writeSOs, entityName );
      writer.setWritingTips ( WRITING_TIPS );
    }
    writer.endArray();

    // Write all XifLineVector values
    it = m_xifLineVector.iterator();
    writeSOs = this.resolveSubTypes ( "com.selverix.d2e.transform.common.xif.xml.XifLineElementParm" ) != null;
    entityName = "xifLine";
    writer.beginArray ( this.getXifLineCount() );
    while ( it.hasNext() )
    {
      XifLineElementParm xifLineElementParm;

      xifLineElementParm = ( XifLineElementParm ) it.next();
      writeObject ( writer, xifLineElementParm, writeSOs, entityName );
      writer.setWritingTips ( WRITING_TIPS );
    }
    writer.endArray();

    // Write all XifCommentVector values
    it = m_xifCommentVector.iterator();
    writeSOs = this.resolveSubTypes ( "com.selverix.d2e.transform.common.xif.xml.XifCommentElementParm" ) != null;
    entityName = "xifComment";
    writer.beginArray ( this.getXifCommentCount() );
    while ( it.hasNext() )
    {
      XifCommentElementParm xifCommentElementParm;

      xifCommentElementParm = ( XifCommentElementParm ) it.next();
      writeObject ( writer, xifCommentElementParm, writeSOs, entityName );
      writer.setWritingTips ( WRITING_TIPS );
    }
    writer.endArray();

    // Write all XifPageGroupVector values
    it = m_xifPageGroupVector.iterator();
    writeSOs = this.resolveSubTypes ( "com.selverix.d2e.transform.common.xif.xml.XifPageGroupParm" ) != null;
    entityName = "xifPageGroup";
    writer.beginArray ( this.getXifPageGroupCount() );
    while ( it.hasNext() )
    {
      XifPageGroupParm xifPageGroupParm;

      xifPageGroupParm = ( XifPageGroupParm ) it.next();
      writeObject ( writer, xifPageGroupParm, writeSOs, entityName );
      writer.setWritingTips ( WRITING_TIPS );
    }
    writer.endArray();

    // A null thumbnail is skipped entirely. Otherwise it is written when resolveSubTypes is
    // non-null for XifImageElementParm, when the writer wants default objects, or when it differs
    // from its defaults, so an untouched thumbnail is normally omitted. Its subtype test uses the
    // same class as the image list.
    if ( m_thumbnail != null )
    {
      writeSOs = this.resolveSubTypes ( "com.selverix.d2e.transform.common.xif.xml.XifImageElementParm" ) != null;
      if (
          writeSOs
              || writeDefaults
              || ( !this.getThumbnail().isDefault() )
          )
      {
        writeObject ( writer, this.getThumbnail(), writeSOs, "thumbnail" );
        writer.setWritingTips ( WRITING_TIPS );
      }
    }

    // Info follows the same rule as the thumbnail, tested against DocInfoParm and written under
    // the entity name info; inherited objects come after it.
    if ( m_info != null )
    {
      writeSOs = this.resolveSubTypes ( "com.selverix.d2e.parm.DocInfoParm" ) != null;
      if (
          writeSOs
              || writeDefaults
              || ( !this.getInfo().isDefault() )
          )
      {
        writeObject ( writer, this.getInfo(), writeSOs, "info" );
        writer.setWritingTips ( WRITING_TIPS );
      }
    }
    super.writeObjects ( writer );
  }


  /**
   * A page is default only when width and height hold their default values, all eleven collections
   * are empty, the thumbnail and info are each null or default, and the inherited state is
   * default. A single added text element, for example, makes getXifTextCount return 1 and the
   * result false. A null thumbnail or info counts as default here.
   */
  @Override
  public boolean isDefault()
  {
    if ( !this.isWidthDefaultValue() )
    {
      return false;
    }
    if ( !this.isHeightDefaultValue() )
    {
      return false;
    }
    if ( this.getXifFontSize() > 0 )
    {
      return false;
    }
    if ( this.getXifFormSize() > 0 )
    {
      return false;
    }
    if ( this.getXifTextCount() > 0 )
    {
      return false;
    }
    if ( this.getXifVectorCount() > 0 )
    {
      return false;
    }
    if ( this.getXifImageCount() > 0 )
    {
      return false;
    }
    if ( this.getXifFormRefCount() > 0 )
    {
      return false;
    }
    if ( this.getXifBarCodeCount() > 0 )
    {
      return false;
    }
    if ( this.getXifShadeCount() > 0 )
    {
      return false;
    }
    if ( this.getXifLineCount() > 0 )
    {
      return false;
    }
    if ( this.getXifCommentCount() > 0 )
    {
      return false;
    }
    if ( this.getXifPageGroupCount() > 0 )
    {
      return false;
    }
    if ( m_thumbnail != null )
    {
      if ( !this.getThumbnail().isDefault() )
      {
        return false;
      }
    }
    if ( m_info != null )
    {
      if ( !this.getInfo().isDefault() )
      {
        return false;
      }
    }
    return super.isDefault();
  }


  /**
   * Compares field by field and returns false at the first difference, then defers to
   * ParmHandler.equals. Any instance that passes instanceof XifPageParmHandler is compared,
   * including a different subclass. The lists are compared with Vector.equals, so the same
   * elements in another order are unequal.
   */
  @Override
  public boolean equals ( Object o )
  {
    if ( o == null )
    {
      return false;
    }
    if ( !( o instanceof XifPageParmHandler ) )
    {
      return false;
    }
    XifPageParmHandler otherXifPageParmHandler = ( XifPageParmHandler ) o;
    if ( !m_xifFontHashArray.equals ( otherXifPageParmHandler.m_xifFontHashArray ) )
    {
      return false;
    }
    if ( !m_xifFormHashArray.equals ( otherXifPageParmHandler.m_xifFormHashArray ) )
    {
      return false;
    }
    if ( !m_xifTextVector.equals ( otherXifPageParmHandler.m_xifTextVector ) )
    {
      return false;
    }
    if ( !m_xifVectorVector.equals ( otherXifPageParmHandler.m_xifVectorVector ) )
    {
      return false;
    }
    if ( !m_xifImageVector.equals ( otherXifPageParmHandler.m_xifImageVector ) )
    {
      return false;
    }
    if ( !m_xifFormRefVector.equals ( otherXifPageParmHandler.m_xifFormRefVector ) )
    {
      return false;
    }
    if ( !m_xifBarCodeVector.equals ( otherXifPageParmHandler.m_xifBarCodeVector ) )
    {
      return false;
    }
    if ( !m_xifShadeVector.equals ( otherXifPageParmHandler.m_xifShadeVector ) )
    {
      return false;
    }
    if ( !m_xifLineVector.equals ( otherXifPageParmHandler.m_xifLineVector ) )
    {
      return false;
    }
    if ( !m_xifCommentVector.equals ( otherXifPageParmHandler.m_xifCommentVector ) )
    {
      return false;
    }
    if ( !m_xifPageGroupVector.equals ( otherXifPageParmHandler.m_xifPageGroupVector ) )
    {
      return false;
    }
    // A null thumbnail matches only a null thumbnail; a non-null one calls equals with the other
    // side's value, which may itself be null. Info below is compared the same way.
    if ( m_thumbnail == null ? otherXifPageParmHandler.m_thumbnail != null : !m_thumbnail.equals ( otherXifPageParmHandler.m_thumbnail ) )
    {
      return false;
    }
    if ( m_info == null ? otherXifPageParmHandler.m_info != null : !m_info.equals ( otherXifPageParmHandler.m_info ) )
    {
      return false;
    }
    if ( !m_width.equals ( otherXifPageParmHandler.m_width ) )
    {
      return false;
    }
    if ( !m_height.equals ( otherXifPageParmHandler.m_height ) )
    {
      return false;
    }
    return super.equals ( o );
  }


  /**
   * Builds the report into a new buffer and returns it as a string.
   */
  public String toReportString ( int iNumTabs )
  {
    return toReportString ( iNumTabs, new StringBuffer() ).toString();
  }


  /**
   * Appends a multi-line report: one section per collection in the same order as writeObjects,
   * then thumbnail, info, width, height and the inherited part. An empty collection yields a
   * single line ending in 0 items.; otherwise each element gets a header line and its own report
   * indented by iNumTabs + 4. Font and form headers show the key at that position, list headers
   * show the index, so two text elements give XifText[0]... and XifText[1]..., each followed by
   * that child's lines.
   */
  @Override
  public StringBuffer toReportString ( int iNumTabs, StringBuffer sbReport )
  {
    DebugContext dc = m_dcToString;
    dc.entry();

    int i;
    if ( this.getXifFontSize() == 0 )
    {
      fillWithIndentation ( sbReport, iNumTabs );
      sbReport.append ( "XifFont... 0 items." );
    }
    else
    {
      for ( i = 0; i < this.getXifFontSize(); i++ )
      {
        // The separator goes before every element after the first, so items are joined without an
        // extra break at the start; the section's closing separator is appended after the loop.
        if ( i != 0 )
        {
          sbReport.append ( LINE_SEPARATOR );
        }
        fillWithIndentation ( sbReport, iNumTabs );
        sbReport.append ( "XifFont[" );
        // Fonts and forms are labelled by the key stored at position i, not by i itself.
        sbReport.append ( m_xifFontHashArray.getKeyFor ( i ) );
        sbReport.append ( "]..." );
        sbReport.append ( LINE_SEPARATOR );
        this.getXifFontForIndex ( i ).toReportString ( iNumTabs + 4, sbReport );
      }
    }
    sbReport.append ( LINE_SEPARATOR );
    if ( this.getXifFormSize() == 0 )
    {
      fillWithIndentation ( sbReport, iNumTabs );
      sbReport.append ( "XifForm... 0 items." );
    }
    else
    {
      for ( i = 0; i < this.getXifFormSize(); i++ )
      {
        if ( i != 0 )
        {
          sbReport.append ( LINE_SEPARATOR );
        }
        fillWithIndentation ( sbReport, iNumTabs );
        sbReport.append ( "XifForm[" );
        sbReport.append ( m_xifFormHashArray.getKeyFor ( i ) );
        sbReport.append ( "]..." );
        sbReport.append ( LINE_SEPARATOR );
        this.getXifFormForIndex ( i ).toReportString ( iNumTabs + 4, sbReport );
      }
    }
    sbReport.append ( LINE_SEPARATOR );
    if ( this.getXifTextCount() == 0 )
    {
      fillWithIndentation ( sbReport, iNumTabs );
      sbReport.append ( "XifText...0 items." );
    }
    else
    {
      for ( i = 0; i < this.getXifTextCount(); i++ )
      {
        if ( i != 0 )
        {
          sbReport.append ( LINE_SEPARATOR );
        }
        fillWithIndentation ( sbReport, iNumTabs );
        sbReport.append ( "XifText[" );
        sbReport.append ( i );
        sbReport.append ( "]..." );
        sbReport.append ( LINE_SEPARATOR );
        this.getXifText ( i ).toReportString ( iNumTabs + 4, sbReport );
      }
    }
    sbReport.append ( LINE_SEPARATOR );
    if ( this.getXifVectorCount() == 0 )
    {
      fillWithIndentation ( sbReport, iNumTabs );
      sbReport.append ( "XifVector...0 items." );
    }
    else
    {
      for ( i = 0; i < this.getXifVectorCount(); i++ )
      {
        if ( i != 0 )
        {
          sbReport.append ( LINE_SEPARATOR );
        }
        fillWithIndentation ( sbReport, iNumTabs );
        sbReport.append ( "XifVector[" );
        sbReport.append ( i );
        sbReport.append ( "]..." );
        sbReport.append ( LINE_SEPARATOR );
        this.getXifVector ( i ).toReportString ( iNumTabs + 4, sbReport );
      }
    }
    sbReport.append ( LINE_SEPARATOR );
    if ( this.getXifImageCount() == 0 )
    {
      fillWithIndentation ( sbReport, iNumTabs );
      sbReport.append ( "XifImage...0 items." );
    }
    else
    {
      for ( i = 0; i < this.getXifImageCount(); i++ )
      {
        if ( i != 0 )
        {
          sbReport.append ( LINE_SEPARATOR );
        }
        fillWithIndentation ( sbReport, iNumTabs );
        sbReport.append ( "XifImage[" );
        sbReport.append ( i );
        sbReport.append ( "]..." );
        sbReport.append ( LINE_SEPARATOR );
        this.getXifImage ( i ).toReportString ( iNumTabs + 4, sbReport );
      }
    }
    sbReport.append ( LINE_SEPARATOR );
    if ( this.getXifFormRefCount() == 0 )
    {
      fillWithIndentation ( sbReport, iNumTabs );
      sbReport.append ( "XifFormRef...0 items." );
    }
    else
    {
      for ( i = 0; i < this.getXifFormRefCount(); i++ )
      {
        if ( i != 0 )
        {
          sbReport.append ( LINE_SEPARATOR );
        }
        fillWithIndentation ( sbReport, iNumTabs );
        sbReport.append ( "XifFormRef[" );
        sbReport.append ( i );
        sbReport.append ( "]..." );
        sbReport.append ( LINE_SEPARATOR );
        this.getXifFormRef ( i ).toReportString ( iNumTabs + 4, sbReport );
      }
    }
    sbReport.append ( LINE_SEPARATOR );
    if ( this.getXifBarCodeCount() == 0 )
    {
      fillWithIndentation ( sbReport, iNumTabs );
      sbReport.append ( "XifBarCode...0 items." );
    }
    else
    {
      for ( i = 0; i < this.getXifBarCodeCount(); i++ )
      {
        if ( i != 0 )
        {
          sbReport.append ( LINE_SEPARATOR );
        }
        fillWithIndentation ( sbReport, iNumTabs );
        sbReport.append ( "XifBarCode[" );
        sbReport.append ( i );
        sbReport.append ( "]..." );
        sbReport.append ( LINE_SEPARATOR );
        this.getXifBarCode ( i ).toReportString ( iNumTabs + 4, sbReport );
      }
    }
    sbReport.append ( LINE_SEPARATOR );
    if ( this.getXifShadeCount() == 0 )
    {
      fillWithIndentation ( sbReport, iNumTabs );
      sbReport.append ( "XifShade...0 items." );
    }
    else
    {
      for ( i = 0; i < this.getXifShadeCount(); i++ )
      {
        if ( i != 0 )
        {
          sbReport.append ( LINE_SEPARATOR );
        }
        fillWithIndentation ( sbReport, iNumTabs );
        sbReport.append ( "XifShade[" );
        sbReport.append ( i );
        sbReport.append ( "]..." );
        sbReport.append ( LINE_SEPARATOR );
        this.getXifShade ( i ).toReportString ( iNumTabs + 4, sbReport );
      }
    }
    sbReport.append ( LINE_SEPARATOR );
    if ( this.getXifLineCount() == 0 )
    {
      fillWithIndentation ( sbReport, iNumTabs );
      sbReport.append ( "XifLine...0 items." );
    }
    else
    {
      for ( i = 0; i < this.getXifLineCount(); i++ )
      {
        if ( i != 0 )
        {
          sbReport.append ( LINE_SEPARATOR );
        }
        fillWithIndentation ( sbReport, iNumTabs );
        sbReport.append ( "XifLine[" );
        sbReport.append ( i );
        sbReport.append ( "]..." );
        sbReport.append ( LINE_SEPARATOR );
        this.getXifLine ( i ).toReportString ( iNumTabs + 4, sbReport );
      }
    }
    sbReport.append ( LINE_SEPARATOR );
    if ( this.getXifCommentCount() == 0 )
    {
      fillWithIndentation ( sbReport, iNumTabs );
      sbReport.append ( "XifComment...0 items." );
    }
    else
    {
      for ( i = 0; i < this.getXifCommentCount(); i++ )
      {
        if ( i != 0 )
        {
          sbReport.append ( LINE_SEPARATOR );
        }
        fillWithIndentation ( sbReport, iNumTabs );
        sbReport.append ( "XifComment[" );
        sbReport.append ( i );
        sbReport.append ( "]..." );
        sbReport.append ( LINE_SEPARATOR );
        this.getXifComment ( i ).toReportString ( iNumTabs + 4, sbReport );
      }
    }
    sbReport.append ( LINE_SEPARATOR );
    if ( this.getXifPageGroupCount() == 0 )
    {
      fillWithIndentation ( sbReport, iNumTabs );
      sbReport.append ( "XifPageGroup...0 items." );
    }
    else
    {
      for ( i = 0; i < this.getXifPageGroupCount(); i++ )
      {
        if ( i != 0 )
        {
          sbReport.append ( LINE_SEPARATOR );
        }
        fillWithIndentation ( sbReport, iNumTabs );
        sbReport.append ( "XifPageGroup[" );
        sbReport.append ( i );
        sbReport.append ( "]..." );
        sbReport.append ( LINE_SEPARATOR );
        this.getXifPageGroup ( i ).toReportString ( iNumTabs + 4, sbReport );
      }
    }
    // Thumbnail and info each start on an indented line; a null member prints a single = null line
    // instead of a nested report.
    sbReport.append ( LINE_SEPARATOR );
    fillWithIndentation ( sbReport, iNumTabs );
    if ( m_thumbnail != null )
    {
      sbReport.append ( "Thumbnail..." );
      sbReport.append ( LINE_SEPARATOR );
      this.getThumbnail().toReportString ( iNumTabs + 4, sbReport );
    }
    else
    {
      sbReport.append ( "Thumbnail = null" );
    }
    sbReport.append ( LINE_SEPARATOR );
    fillWithIndentation ( sbReport, iNumTabs );
    if ( m_info != null )
    {
      sbReport.append ( "Info..." );
      sbReport.append ( LINE_SEPARATOR );
      this.getInfo().toReportString ( iNumTabs + 4, sbReport );
    }
    else
    {
      sbReport.append ( "Info = null" );
    }
    sbReport.append ( LINE_SEPARATOR );
    // Width and height print through their own property items at this handler's indentation, not
    // the + 4 used for children.
    m_width.fillReportBuffer ( sbReport, iNumTabs );
    sbReport.append ( LINE_SEPARATOR );
    m_height.fillReportBuffer ( sbReport, iNumTabs );
    super.toReportString ( iNumTabs, sbReport );
    dc.exit();
    return sbReport;
  }


  /**
   * Deep copy. Every collection and member field of the object returned by super.clone is replaced
   * by a new container holding a clone of each element, so changing an element of the copy leaves
   * this handler untouched. A null thumbnail or info is not cloned, and the copy keeps whatever
   * super.clone put in that field.
   */
  @Override
  public Object clone()
      throws CloneNotSupportedException
  {
    DebugContext dc = m_dcClone;
    dc.entry();

    XifPageParmHandler localXifPageParmHandler;
    localXifPageParmHandler = ( XifPageParmHandler ) super.clone();
    Enumeration en; //Hash array key enumeration
    String key; //Hash array key
    Object value; //Cloned hash array value

    //Clone HashArray Objects
    localXifPageParmHandler.m_xifFontHashArray = new HashArray();
    // Keys are reused as they are and each value is cloned, so the copy maps the same keys to new
    // font objects. Keys must be Strings for the cast to hold.
    en = m_xifFontHashArray.keys();
    while ( en.hasMoreElements() )
    {
      key = ( String ) en.nextElement();
      value = ( ( XifFontParm ) m_xifFontHashArray.get ( key ) ).clone();
      localXifPageParmHandler.m_xifFontHashArray.put ( key, value );
    }
    localXifPageParmHandler.m_xifFormHashArray = new HashArray();
    en = m_xifFormHashArray.keys();
    while ( en.hasMoreElements() )
    {
      key = ( String ) en.nextElement();
      value = ( ( XifFormParm ) m_xifFormHashArray.get ( key ) ).clone();
      localXifPageParmHandler.m_xifFormHashArray.put ( key, value );
    }

    //Clone Vector Objects
    localXifPageParmHandler.m_xifTextVector = new Vector();
    // Lists are copied index by index, so element 0 of the copy is the clone of element 0 here and
    // order is kept.
    for ( int xifTextVectorIndex = 0; xifTextVectorIndex < m_xifTextVector.size(); xifTextVectorIndex++ )
    {
      localXifPageParmHandler.m_xifTextVector.addElement ( ( ( XifTextElementParm ) m_xifTextVector.elementAt ( xifTextVectorIndex ) ).clone() );
    }
    localXifPageParmHandler.m_xifVectorVector = new Vector();
    for ( int xifVectorVectorIndex = 0; xifVectorVectorIndex < m_xifVectorVector.size(); xifVectorVectorIndex++ )
    {
      localXifPageParmHandler.m_xifVectorVector.addElement ( ( ( XifVectorElementParm ) m_xifVectorVector.elementAt ( xifVectorVectorIndex ) ).clone() );
    }
    localXifPageParmHandler.m_xifImageVector = new Vector();
    for ( int xifImageVectorIndex = 0; xifImageVectorIndex < m_xifImageVector.size(); xifImageVectorIndex++ )
    {
      localXifPageParmHandler.m_xifImageVector.addElement ( ( ( XifImageElementParm ) m_xifImageVector.elementAt ( xifImageVectorIndex ) ).clone() );
    }
    localXifPageParmHandler.m_xifFormRefVector = new Vector();
    for ( int xifFormRefVectorIndex = 0; xifFormRefVectorIndex < m_xifFormRefVector.size(); xifFormRefVectorIndex++ )
    {
      localXifPageParmHandler.m_xifFormRefVector.addElement ( ( ( XifFormElementParm ) m_xifFormRefVector.elementAt ( xifFormRefVectorIndex ) ).clone() );
    }
    localXifPageParmHandler.m_xifBarCodeVector = new Vector();
    for ( int xifBarCodeVectorIndex = 0; xifBarCodeVectorIndex < m_xifBarCodeVector.size(); xifBarCodeVectorIndex++ )
    {
      localXifPageParmHandler.m_xifBarCodeVector.addElement ( ( ( XifBarcodeElementParm ) m_xifBarCodeVector.elementAt ( xifBarCodeVectorIndex ) ).clone() );
    }
    localXifPageParmHandler.m_xifShadeVector = new Vector();
    for ( int xifShadeVectorIndex = 0; xifShadeVectorIndex < m_xifShadeVector.size(); xifShadeVectorIndex++ )
    {
      localXifPageParmHandler.m_xifShadeVector.addElement ( ( ( XifShadeElementParm ) m_xifShadeVector.elementAt ( xifShadeVectorIndex ) ).clone() );
    }
    localXifPageParmHandler.m_xifLineVector = new Vector();
    for ( int xifLineVectorIndex = 0; xifLineVectorIndex < m_xifLineVector.size(); xifLineVectorIndex++ )
    {
      localXifPageParmHandler.m_xifLineVector.addElement ( ( ( XifLineElementParm ) m_xifLineVector.elementAt ( xifLineVectorIndex ) ).clone() );
    }
    localXifPageParmHandler.m_xifCommentVector = new Vector();
    for ( int xifCommentVectorIndex = 0; xifCommentVectorIndex < m_xifCommentVector.size(); xifCommentVectorIndex++ )
    {
      localXifPageParmHandler.m_xifCommentVector.addElement ( ( ( XifCommentElementParm ) m_xifCommentVector.elementAt ( xifCommentVectorIndex ) ).clone() );
    }
    localXifPageParmHandler.m_xifPageGroupVector = new Vector();
    for ( int xifPageGroupVectorIndex = 0; xifPageGroupVectorIndex < m_xifPageGroupVector.size(); xifPageGroupVectorIndex++ )
    {
      localXifPageParmHandler.m_xifPageGroupVector.addElement ( ( ( XifPageGroupParm ) m_xifPageGroupVector.elementAt ( xifPageGroupVectorIndex ) ).clone() );
    }

    //Clone object members
    if ( m_thumbnail != null )
    {
      localXifPageParmHandler.m_thumbnail = ( XifImageElementParm ) m_thumbnail.clone();
    }
    if ( m_info != null )
    {
      localXifPageParmHandler.m_info = ( DocInfoParm ) m_info.clone();
    }

    //Clone property items
    localXifPageParmHandler.m_width = ( PropertyItemInt ) m_width.clone ( localXifPageParmHandler );
    // Width, on the line before, and height are cloned with the new handler passed in, because
    // each property item is created with its owning handler in the field initializers, and the
    // copy's items must belong to the copy.
    localXifPageParmHandler.m_height = ( PropertyItemInt ) m_height.clone ( localXifPageParmHandler );
    dc.exit();
    return localXifPageParmHandler;
  }


  //
  // Methods for getting/setting/removing HashArray parms
  //

  // Field PropertyInfo
  static final PropertyInfo PROPERTY_INFO_XifFont = PropertyInfo.newObject (
      "XifFont",
      2,
      "com.selverix.d2e.transform.common.xif.xml.XifFontParm",
      resolveSubTypes ( "com.selverix.d2e.transform.common.xif.xml.XifFontParm" ),
      ""
  );
  // Data variable
  // HashArray allows access by key or by index
  protected HashArray m_xifFontHashArray = new HashArray();

  // Accessor for hash array size
  public int getXifFontSize()
  {
    // Fonts are held in m_xifFontHashArray, each reachable by its key or by its position. This
    // size bounds the index loops in initPreferredDefaults, toReportString and
    // setPoJobVarResolver.
    int iSize = 0;
    DebugContext dc = m_dcGetXifFontSize;
    dc.entry();

    iSize = m_xifFontHashArray.size();
    dc.exit ( iSize );
    return iSize;
  }

  // Accessor for hash array keys
  public Enumeration getXifFontKeys()
  {
    // The keys come straight from the HashArray; clone walks this same kind of enumeration to
    // rebuild the copy.
    DebugContext dc = m_dcGetXifFontKeys;
    dc.entry();

    dc.exit();
    return m_xifFontHashArray.keys();
  }

  /**
   * Returns the stored font parms as they are in the HashArray, with no trace context.
   */
  public java.util.Iterator getXifFontElements()
  {
    return m_xifFontHashArray.elements();
  }

  /**
   * Maps a position to its key, the same call toReportString uses to label fonts.
   */
  public Object getXifFontKeyFor ( int iIndex )
  {
    return m_xifFontHashArray.getKeyFor ( iIndex );
  }

  public int getXifFontIndexFor ( Object oKey )
  {
    return m_xifFontHashArray.getIndexFor ( oKey );
  }

  // Accessor to get element
  public XifFontParm getXifFontForIndex ( int iIndex )
  {
    // Positional lookup used by every index loop over fonts in this class.
    XifFontParm xifFontParm = null;
    DebugContext dc = m_dcGetXifFont;
    dc.entry();

    xifFontParm = ( XifFontParm ) m_xifFontHashArray.get ( iIndex );
    dc.exit ( xifFontParm );
    return xifFontParm;
  }

  // Method to add element to hash
  public void putXifFontForIndex ( XifFontParm xifFontParm, int iIndex )
      throws ParmException
  {
    // Inserts at a given position, keyed by the parm's own getPoKey. The parm receives this
    // handler's job variable resolver first, so a null parm fails with NullPointerException before
    // the HashArray is touched.
    DebugContext dc = m_dcPutXifFont;
    dc.entry();

    xifFontParm.setPoJobVarResolver ( this.getPoJobVarResolver() );
    m_xifFontHashArray.put ( xifFontParm.getPoKey(), xifFontParm, iIndex );
    dc.exit();
  }

  // Method to remove element from hash
  public void removeXifFontForIndex ( int iIndex )
  {
    // Removes by position; the key-based removeXifFont shares the same trace context.
    DebugContext dc = m_dcRemoveXifFont;
    dc.entry();

    m_xifFontHashArray.remove ( iIndex );
    dc.exit();
  }

  // Accessor to get element
  public XifFontParm getXifFont ( String key )
  {
    // The key must match what the font's getPoKey returned when it was put, since that is the only
    // key the put methods use.
    XifFontParm xifFontParm = null;
    DebugContext dc = m_dcGetXifFont;
    dc.entry();

    xifFontParm = ( XifFontParm ) m_xifFontHashArray.get ( key );
    dc.exit ( xifFontParm );
    return xifFontParm;
  }

  // Method to add element to hash
  public void putXifFont ( XifFontParm xifFontParm )
      throws ParmException
  {
    // Adds under the parm's own key; this is the path applyParmObjectByName takes for xifFont. As
    // with the indexed put, the resolver is set on the parm before it is stored.
    DebugContext dc = m_dcPutXifFont;
    dc.entry();

    xifFontParm.setPoJobVarResolver ( this.getPoJobVarResolver() );
    m_xifFontHashArray.put ( xifFontParm.getPoKey(), xifFontParm );
    dc.exit();
  }

  // Method to remove element from hash
  public void removeXifFont ( String key )
  {
    // Removes by key, the counterpart of putXifFont.
    DebugContext dc = m_dcRemoveXifFont;
    dc.entry();

    m_xifFontHashArray.remove ( key );
    dc.exit();
  }

  // Method to clear hash
  public void clearXifFont()
  {
    // Empties only the fonts; privateInit performs the same clear directly on the field along with
    // every other collection.
    DebugContext dc = m_dcClearXifFont;
    dc.entry();

    m_xifFontHashArray.clear();
    dc.exit();
  }


  // Field PropertyInfo
  static final PropertyInfo PROPERTY_INFO_XifForm = PropertyInfo.newObject (
      "XifForm",
      2,
      "com.selverix.d2e.transform.common.xif.xml.XifFormParm",
      resolveSubTypes ( "com.selverix.d2e.transform.common.xif.xml.XifFormParm" ),
      ""
  );
  // Data variable
  // HashArray allows access by key or by index
  protected HashArray m_xifFormHashArray = new HashArray();

  // Accessor for hash array size
  public int getXifFormSize()
  {
    // Forms are held in m_xifFormHashArray and work exactly like the fonts: by key through
    // getXifForm and putXifForm, by position through the ForIndex methods.
    int iSize = 0;
    DebugContext dc = m_dcGetXifFormSize;
    dc.entry();

    iSize = m_xifFormHashArray.size();
    dc.exit ( iSize );
    return iSize;
  }

  // Accessor for hash array keys
  public Enumeration getXifFormKeys()
  {
    DebugContext dc = m_dcGetXifFormKeys;
    dc.entry();

    dc.exit();
    return m_xifFormHashArray.keys();
  }

  public java.util.Iterator getXifFormElements()
  {
    return m_xifFormHashArray.elements();
  }

  public Object getXifFormKeyFor ( int iIndex )
  {
    // Used by toReportString to label forms by key.
    return m_xifFormHashArray.getKeyFor ( iIndex );
  }

  public int getXifFormIndexFor ( Object oKey )
  {
    return m_xifFormHashArray.getIndexFor ( oKey );
  }

  // Accessor to get element
  public XifFormParm getXifFormForIndex ( int iIndex )
  {
    XifFormParm xifFormParm = null;
    DebugContext dc = m_dcGetXifForm;
    dc.entry();

    xifFormParm = ( XifFormParm ) m_xifFormHashArray.get ( iIndex );
    dc.exit ( xifFormParm );
    return xifFormParm;
  }

  // Method to add element to hash
  public void putXifFormForIndex ( XifFormParm xifFormParm, int iIndex )
      throws ParmException
  {
    // Stored under the form's own getPoKey at position iIndex, after the form has been given this
    // handler's resolver.
    DebugContext dc = m_dcPutXifForm;
    dc.entry();

    xifFormParm.setPoJobVarResolver ( this.getPoJobVarResolver() );
    m_xifFormHashArray.put ( xifFormParm.getPoKey(), xifFormParm, iIndex );
    dc.exit();
  }

  // Method to remove element from hash
  public void removeXifFormForIndex ( int iIndex )
  {
    DebugContext dc = m_dcRemoveXifForm;
    dc.entry();

    m_xifFormHashArray.remove ( iIndex );
    dc.exit();
  }

  // Accessor to get element
  public XifFormParm getXifForm ( String key )
  {
    XifFormParm xifFormParm = null;
    DebugContext dc = m_dcGetXifForm;
    dc.entry();

    xifFormParm = ( XifFormParm ) m_xifFormHashArray.get ( key );
    dc.exit ( xifFormParm );
    return xifFormParm;
  }

  // Method to add element to hash
  public void putXifForm ( XifFormParm xifFormParm )
      throws ParmException
  {
    // The path applyParmObjectByName takes for xifForm; the form is stored under its own getPoKey
    // after receiving the resolver.
    DebugContext dc = m_dcPutXifForm;
    dc.entry();

    xifFormParm.setPoJobVarResolver ( this.getPoJobVarResolver() );
    m_xifFormHashArray.put ( xifFormParm.getPoKey(), xifFormParm );
    dc.exit();
  }

  // Method to remove element from hash
  public void removeXifForm ( String key )
  {
    DebugContext dc = m_dcRemoveXifForm;
    dc.entry();

    m_xifFormHashArray.remove ( key );
    dc.exit();
  }

  // Method to clear hash
  public void clearXifForm()
  {
    // Empties only the forms; fonts and lists are left alone.
    DebugContext dc = m_dcClearXifForm;
    dc.entry();

    m_xifFormHashArray.clear();
    dc.exit();
  }


  // Field PropertyInfo
  static final PropertyInfo PROPERTY_INFO_XifText = PropertyInfo.newObject (
      "XifText",
      1,
      "com.selverix.d2e.transform.common.xif.xml.XifTextElementParm",
      resolveSubTypes ( "com.selverix.d2e.transform.common.xif.xml.XifTextElementParm" ),
      ""
  );
  // Data variable
  protected Vector m_xifTextVector = new Vector();

  /**
   * Text elements are kept in m_xifTextVector in insertion order; the index used by getXifText and
   * removeXifText is the position in that list.
   */
  public int getXifTextCount()
  {
    int iSize;
    DebugContext dc = m_dcGetXifTextCount;
    dc.entry();

    iSize = m_xifTextVector.size();
    dc.exit ( iSize );
    return iSize;
  }

  public XifTextElementParm getXifText ( int iIndex )
  {
    XifTextElementParm xifTextElementParm;
    DebugContext dc = m_dcGetXifText;
    dc.entry();

    // Vector.elementAt throws ArrayIndexOutOfBoundsException for an index below 0 or at or past
    // the count.
    xifTextElementParm = ( XifTextElementParm ) m_xifTextVector.elementAt ( iIndex );
    dc.exit ( xifTextElementParm );
    return xifTextElementParm;
  }

  public void addXifText ( XifTextElementParm xifTextElementParm )
      throws ParmException
  {
    DebugContext dc = m_dcAddXifText;
    dc.entry();

    // Appends at the end after giving the element this handler's resolver. Adding the same element
    // twice stores it twice, and getXifTextCount counts both.
    xifTextElementParm.setPoJobVarResolver ( this.getPoJobVarResolver() );
    m_xifTextVector.addElement ( xifTextElementParm );
    dc.exit();
  }

  public void removeXifText ( int iIndex )
  {
    DebugContext dc = m_dcRemoveXifText;
    dc.entry();

    // Later elements shift down by one, so removing index 0 of three moves the old indices 1 and 2
    // to 0 and 1.
    m_xifTextVector.removeElementAt ( iIndex );
    dc.exit();
  }

  public void removeAllXifText()
  {
    DebugContext dc = m_dcRemoveAllXifText;
    dc.entry();

    // Same effect on this list as privateInit's clear, but leaves every other collection alone.
    m_xifTextVector.removeAllElements();
    dc.exit();
  }


  // Field PropertyInfo
  static final PropertyInfo PROPERTY_INFO_XifVector = PropertyInfo.newObject (
      "XifVector",
      1,
      "com.selverix.d2e.transform.common.xif.xml.XifVectorElementParm",
      resolveSubTypes ( "com.selverix.d2e.transform.common.xif.xml.XifVectorElementParm" ),
      ""
  );
  // Data variable
  protected Vector m_xifVectorVector = new Vector();

  /**
   * Vector elements follow the same list pattern as text: append, positional get and remove, and
   * remove all.
   */
  public int getXifVectorCount()
  {
    int iSize;
    DebugContext dc = m_dcGetXifVectorCount;
    dc.entry();

    iSize = m_xifVectorVector.size();
    dc.exit ( iSize );
    return iSize;
  }

  public XifVectorElementParm getXifVector ( int iIndex )
  {
    XifVectorElementParm xifVectorElementParm;
    DebugContext dc = m_dcGetXifVector;
    dc.entry();

    xifVectorElementParm = ( XifVectorElementParm ) m_xifVectorVector.elementAt ( iIndex );
    dc.exit ( xifVectorElementParm );
    return xifVectorElementParm;
  }

  /**
   * The resolver is set before the append, so the new element resolves job variables against the
   * same object as its siblings.
   */
  public void addXifVector ( XifVectorElementParm xifVectorElementParm )
      throws ParmException
  {
    DebugContext dc = m_dcAddXifVector;
    dc.entry();

    xifVectorElementParm.setPoJobVarResolver ( this.getPoJobVarResolver() );
    m_xifVectorVector.addElement ( xifVectorElementParm );
    dc.exit();
  }

  public void removeXifVector ( int iIndex )
  {
    DebugContext dc = m_dcRemoveXifVector;
    dc.entry();

    m_xifVectorVector.removeElementAt ( iIndex );
    dc.exit();
  }

  public void removeAllXifVector()
  {
    DebugContext dc = m_dcRemoveAllXifVector;
    dc.entry();

    m_xifVectorVector.removeAllElements();
    dc.exit();
  }


  // Field PropertyInfo
  static final PropertyInfo PROPERTY_INFO_XifImage = PropertyInfo.newObject (
      "XifImage",
      1,
      "com.selverix.d2e.transform.common.xif.xml.XifImageElementParm",
      resolveSubTypes ( "com.selverix.d2e.transform.common.xif.xml.XifImageElementParm" ),
      ""
  );
  // Data variable
  protected Vector m_xifImageVector = new Vector();

  /**
   * Images have their own list; the thumbnail is a separate single member of the same
   * XifImageElementParm type and is not counted here.
   */
  public int getXifImageCount()
  {
    int iSize;
    DebugContext dc = m_dcGetXifImageCount;
    dc.entry();

    iSize = m_xifImageVector.size();
    dc.exit ( iSize );
    return iSize;
  }

  public XifImageElementParm getXifImage ( int iIndex )
  {
    XifImageElementParm xifImageElementParm;
    DebugContext dc = m_dcGetXifImage;
    dc.entry();

    xifImageElementParm = ( XifImageElementParm ) m_xifImageVector.elementAt ( iIndex );
    dc.exit ( xifImageElementParm );
    return xifImageElementParm;
  }

  public void addXifImage ( XifImageElementParm xifImageElementParm )
      throws ParmException
  {
    DebugContext dc = m_dcAddXifImage;
    dc.entry();

    // Like the other add methods, this hands over the resolver before storing; a null element
    // throws NullPointerException and nothing is added.
    xifImageElementParm.setPoJobVarResolver ( this.getPoJobVarResolver() );
    m_xifImageVector.addElement ( xifImageElementParm );
    dc.exit();
  }

  public void removeXifImage ( int iIndex )
  {
    DebugContext dc = m_dcRemoveXifImage;
    dc.entry();

    m_xifImageVector.removeElementAt ( iIndex );
    dc.exit();
  }

  public void removeAllXifImage()
  {
    DebugContext dc = m_dcRemoveAllXifImage;
    dc.entry();

    m_xifImageVector.removeAllElements();
    dc.exit();
  }


  // Field PropertyInfo
  static final PropertyInfo PROPERTY_INFO_XifFormRef = PropertyInfo.newObject (
      "XifFormRef",
      1,
      "com.selverix.d2e.transform.common.xif.xml.XifFormElementParm",
      resolveSubTypes ( "com.selverix.d2e.transform.common.xif.xml.XifFormElementParm" ),
      ""
  );
  // Data variable
  protected Vector m_xifFormRefVector = new Vector();

  /**
   * Form references are XifFormElementParm objects in a plain list, separate from the keyed
   * XifFormParm collection in m_xifFormHashArray.
   */
  public int getXifFormRefCount()
  {
    int iSize;
    DebugContext dc = m_dcGetXifFormRefCount;
    dc.entry();

    iSize = m_xifFormRefVector.size();
    dc.exit ( iSize );
    return iSize;
  }

  public XifFormElementParm getXifFormRef ( int iIndex )
  {
    XifFormElementParm xifFormElementParm;
    DebugContext dc = m_dcGetXifFormRef;
    dc.entry();

    xifFormElementParm = ( XifFormElementParm ) m_xifFormRefVector.elementAt ( iIndex );
    dc.exit ( xifFormElementParm );
    return xifFormElementParm;
  }

  public void addXifFormRef ( XifFormElementParm xifFormElementParm )
      throws ParmException
  {
    DebugContext dc = m_dcAddXifFormRef;
    dc.entry();

    xifFormElementParm.setPoJobVarResolver ( this.getPoJobVarResolver() );
    m_xifFormRefVector.addElement ( xifFormElementParm );
    dc.exit();
  }

  public void removeXifFormRef ( int iIndex )
  {
    DebugContext dc = m_dcRemoveXifFormRef;
    dc.entry();

    m_xifFormRefVector.removeElementAt ( iIndex );
    dc.exit();
  }

  public void removeAllXifFormRef()
  {
    DebugContext dc = m_dcRemoveAllXifFormRef;
    dc.entry();

    m_xifFormRefVector.removeAllElements();
    dc.exit();
  }


  // Field PropertyInfo
  static final PropertyInfo PROPERTY_INFO_XifBarCode = PropertyInfo.newObject (
      "XifBarCode",
      1,
      "com.selverix.d2e.transform.common.xif.xml.XifBarcodeElementParm",
      resolveSubTypes ( "com.selverix.d2e.transform.common.xif.xml.XifBarcodeElementParm" ),
      ""
  );
  // Data variable
  protected Vector m_xifBarCodeVector = new Vector();

  /**
   * Bar code elements are stored as XifBarcodeElementParm, while the property name, entity name
   * and accessor names spell it XifBarCode.
   */
  public int getXifBarCodeCount()
  {
    int iSize;
    DebugContext dc = m_dcGetXifBarCodeCount;
    dc.entry();

    iSize = m_xifBarCodeVector.size();
    dc.exit ( iSize );
    return iSize;
  }

  public XifBarcodeElementParm getXifBarCode ( int iIndex )
  {
    XifBarcodeElementParm xifBarcodeElementParm;
    DebugContext dc = m_dcGetXifBarCode;
    dc.entry();

    xifBarcodeElementParm = ( XifBarcodeElementParm ) m_xifBarCodeVector.elementAt ( iIndex );
    dc.exit ( xifBarcodeElementParm );
    return xifBarcodeElementParm;
  }

  public void addXifBarCode ( XifBarcodeElementParm xifBarcodeElementParm )
      throws ParmException
  {
    DebugContext dc = m_dcAddXifBarCode;
    dc.entry();

    xifBarcodeElementParm.setPoJobVarResolver ( this.getPoJobVarResolver() );
    m_xifBarCodeVector.addElement ( xifBarcodeElementParm );
    dc.exit();
  }

  public void removeXifBarCode ( int iIndex )
  {
    DebugContext dc = m_dcRemoveXifBarCode;
    dc.entry();

    m_xifBarCodeVector.removeElementAt ( iIndex );
    dc.exit();
  }

  public void removeAllXifBarCode()
  {
    DebugContext dc = m_dcRemoveAllXifBarCode;
    dc.entry();

    m_xifBarCodeVector.removeAllElements();
    dc.exit();
  }


  // Field PropertyInfo
  static final PropertyInfo PROPERTY_INFO_XifShade = PropertyInfo.newObject (
      "XifShade",
      1,
      "com.selverix.d2e.transform.common.xif.xml.XifShadeElementParm",
      resolveSubTypes ( "com.selverix.d2e.transform.common.xif.xml.XifShadeElementParm" ),
      ""
  );
  // Data variable
  protected Vector m_xifShadeVector = new Vector();

  /**
   * Shade elements use the same list pattern; their count also decides whether isDefault can
   * return true.
   */
  public int getXifShadeCount()
  {
    int iSize;
    DebugContext dc = m_dcGetXifShadeCount;
    dc.entry();

    iSize = m_xifShadeVector.size();
    dc.exit ( iSize );
    return iSize;
  }

  public XifShadeElementParm getXifShade ( int iIndex )
  {
    XifShadeElementParm xifShadeElementParm;
    DebugContext dc = m_dcGetXifShade;
    dc.entry();

    xifShadeElementParm = ( XifShadeElementParm ) m_xifShadeVector.elementAt ( iIndex );
    dc.exit ( xifShadeElementParm );
    return xifShadeElementParm;
  }

  public void addXifShade ( XifShadeElementParm xifShadeElementParm )
      throws ParmException
  {
    DebugContext dc = m_dcAddXifShade;
    dc.entry();

    xifShadeElementParm.setPoJobVarResolver ( this.getPoJobVarResolver() );
    m_xifShadeVector.addElement ( xifShadeElementParm );
    dc.exit();
  }

  public void removeXifShade ( int iIndex )
  {
    DebugContext dc = m_dcRemoveXifShade;
    dc.entry();

    m_xifShadeVector.removeElementAt ( iIndex );
    dc.exit();
  }

  public void removeAllXifShade()
  {
    DebugContext dc = m_dcRemoveAllXifShade;
    dc.entry();

    m_xifShadeVector.removeAllElements();
    dc.exit();
  }


  // Field PropertyInfo
  static final PropertyInfo PROPERTY_INFO_XifLine = PropertyInfo.newObject (
      "XifLine",
      1,
      "com.selverix.d2e.transform.common.xif.xml.XifLineElementParm",
      resolveSubTypes ( "com.selverix.d2e.transform.common.xif.xml.XifLineElementParm" ),
      ""
  );
  // Data variable
  protected Vector m_xifLineVector = new Vector();

  /**
   * Line elements use the same list pattern and are written after shades and before comments.
   */
  public int getXifLineCount()
  {
    int iSize;
    DebugContext dc = m_dcGetXifLineCount;
    dc.entry();

    iSize = m_xifLineVector.size();
    dc.exit ( iSize );
    return iSize;
  }

  public XifLineElementParm getXifLine ( int iIndex )
  {
    XifLineElementParm xifLineElementParm;
    DebugContext dc = m_dcGetXifLine;
    dc.entry();

    xifLineElementParm = ( XifLineElementParm ) m_xifLineVector.elementAt ( iIndex );
    dc.exit ( xifLineElementParm );
    return xifLineElementParm;
  }

  public void addXifLine ( XifLineElementParm xifLineElementParm )
      throws ParmException
  {
    DebugContext dc = m_dcAddXifLine;
    dc.entry();

    xifLineElementParm.setPoJobVarResolver ( this.getPoJobVarResolver() );
    m_xifLineVector.addElement ( xifLineElementParm );
    dc.exit();
  }

  public void removeXifLine ( int iIndex )
  {
    DebugContext dc = m_dcRemoveXifLine;
    dc.entry();

    m_xifLineVector.removeElementAt ( iIndex );
    dc.exit();
  }

  public void removeAllXifLine()
  {
    DebugContext dc = m_dcRemoveAllXifLine;
    dc.entry();

    m_xifLineVector.removeAllElements();
    dc.exit();
  }


  // Field PropertyInfo
  static final PropertyInfo PROPERTY_INFO_XifComment = PropertyInfo.newObject (
      "XifComment",
      1,
      "com.selverix.d2e.transform.common.xif.xml.XifCommentElementParm",
      resolveSubTypes ( "com.selverix.d2e.transform.common.xif.xml.XifCommentElementParm" ),
      ""
  );
  // Data variable
  protected Vector m_xifCommentVector = new Vector();

  /**
   * Comment elements use the same list pattern; they are reported and written after lines.
   */
  public int getXifCommentCount()
  {
    int iSize;
    DebugContext dc = m_dcGetXifCommentCount;
    dc.entry();

    iSize = m_xifCommentVector.size();
    dc.exit ( iSize );
    return iSize;
  }

  public XifCommentElementParm getXifComment ( int iIndex )
  {
    XifCommentElementParm xifCommentElementParm;
    DebugContext dc = m_dcGetXifComment;
    dc.entry();

    xifCommentElementParm = ( XifCommentElementParm ) m_xifCommentVector.elementAt ( iIndex );
    dc.exit ( xifCommentElementParm );
    return xifCommentElementParm;
  }

  public void addXifComment ( XifCommentElementParm xifCommentElementParm )
      throws ParmException
  {
    DebugContext dc = m_dcAddXifComment;
    dc.entry();

    xifCommentElementParm.setPoJobVarResolver ( this.getPoJobVarResolver() );
    m_xifCommentVector.addElement ( xifCommentElementParm );
    dc.exit();
  }

  public void removeXifComment ( int iIndex )
  {
    DebugContext dc = m_dcRemoveXifComment;
    dc.entry();

    m_xifCommentVector.removeElementAt ( iIndex );
    dc.exit();
  }

  public void removeAllXifComment()
  {
    DebugContext dc = m_dcRemoveAllXifComment;
    dc.entry();

    m_xifCommentVector.removeAllElements();
    dc.exit();
  }


  // Field PropertyInfo
  static final PropertyInfo PROPERTY_INFO_XifPageGroup = PropertyInfo.newObject (
      "XifPageGroup",
      1,
      "com.selverix.d2e.transform.common.xif.xml.XifPageGroupParm",
      resolveSubTypes ( "com.selverix.d2e.transform.common.xif.xml.XifPageGroupParm" ),
      ""
  );
  // Data variable
  protected Vector m_xifPageGroupVector = new Vector();

  /**
   * Page groups are XifPageGroupParm objects in a list and are the last array written by
   * writeObjects.
   */
  public int getXifPageGroupCount()
  {
    int iSize;
    DebugContext dc = m_dcGetXifPageGroupCount;
    dc.entry();

    iSize = m_xifPageGroupVector.size();
    dc.exit ( iSize );
    return iSize;
  }

  public XifPageGroupParm getXifPageGroup ( int iIndex )
  {
    XifPageGroupParm xifPageGroupParm;
    DebugContext dc = m_dcGetXifPageGroup;
    dc.entry();

    xifPageGroupParm = ( XifPageGroupParm ) m_xifPageGroupVector.elementAt ( iIndex );
    dc.exit ( xifPageGroupParm );
    return xifPageGroupParm;
  }

  public void addXifPageGroup ( XifPageGroupParm xifPageGroupParm )
      throws ParmException
  {
    DebugContext dc = m_dcAddXifPageGroup;
    dc.entry();

    xifPageGroupParm.setPoJobVarResolver ( this.getPoJobVarResolver() );
    m_xifPageGroupVector.addElement ( xifPageGroupParm );
    dc.exit();
  }

  public void removeXifPageGroup ( int iIndex )
  {
    DebugContext dc = m_dcRemoveXifPageGroup;
    dc.entry();

    m_xifPageGroupVector.removeElementAt ( iIndex );
    dc.exit();
  }

  public void removeAllXifPageGroup()
  {
    DebugContext dc = m_dcRemoveAllXifPageGroup;
    dc.entry();

    m_xifPageGroupVector.removeAllElements();
    dc.exit();
  }


  // Field PropertyInfo
  static final PropertyInfo PROPERTY_INFO_Thumbnail = PropertyInfo.newObject (
      "Thumbnail",
      0,
      "com.selverix.d2e.transform.common.xif.xml.XifImageElementParm",
      resolveSubTypes ( "com.selverix.d2e.transform.common.xif.xml.XifImageElementParm" ),
      ""
  );
  // Data variable
  protected XifImageElementParm m_thumbnail = new XifImageElementParm();

  /**
   * Returns the live thumbnail object, which may be null after setThumbnail(null); the writing,
   * reporting and init code tests m_thumbnail for null before using it.
   */
  public XifImageElementParm getThumbnail()
  {
    XifImageElementParm r_xifImageElementParm = null;
    DebugContext dc = m_dcGetThumbnail;
    dc.entry();

    r_xifImageElementParm = m_thumbnail;
    dc.exit ( r_xifImageElementParm );
    return r_xifImageElementParm;
  }

  /**
   * Replaces the thumbnail outright, and the old object is not re-initialized. A null argument is
   * stored as it is and skips the resolver hand-off; a null thumbnail then counts as default and
   * is left out of output.
   */
  public void setThumbnail ( XifImageElementParm xifImageElementParm )
  {
    DebugContext dc = m_dcSetThumbnail;
    dc.entry();

    m_thumbnail = xifImageElementParm;
    if ( m_thumbnail != null )
    {
      m_thumbnail.setPoJobVarResolver ( this.getPoJobVarResolver() );
    }
    dc.exit ( xifImageElementParm );
  }


  // Field PropertyInfo
  static final PropertyInfo PROPERTY_INFO_Info = PropertyInfo.newObject (
      "Info",
      0,
      "com.selverix.d2e.parm.DocInfoParm",
      resolveSubTypes ( "com.selverix.d2e.parm.DocInfoParm" ),
      ""
  );
  // Data variable
  protected DocInfoParm m_info = new DocInfoParm();

  /**
   * Returns the live info object, which may be null after setInfo(null).
   */
  public DocInfoParm getInfo()
  {
    DocInfoParm r_docInfoParm = null;
    DebugContext dc = m_dcGetInfo;
    dc.entry();

    r_docInfoParm = m_info;
    dc.exit ( r_docInfoParm );
    return r_docInfoParm;
  }

  /**
   * Replaces the info parm outright; a null argument is stored and skips the resolver hand-off,
   * after which getParmObjectByName("info") falls through to the superclass.
   */
  public void setInfo ( DocInfoParm docInfoParm )
  {
    DebugContext dc = m_dcSetInfo;
    dc.entry();

    m_info = docInfoParm;
    if ( m_info != null )
    {
      m_info.setPoJobVarResolver ( this.getPoJobVarResolver() );
    }
    dc.exit ( docInfoParm );
  }


  // Field PropertyInfo
  static final PropertyInfoInt PROPERTY_INFO_Width = new PropertyInfoInt (
      "Width",
      0,
      "",
      "", 0, Integer.MIN_VALUE, Integer.MAX_VALUE,
      "0",
      0
  );
  // Data variable
  protected PropertyItemInt m_width = new PropertyItemInt ( this, PROPERTY_INFO_Width );

  /**
   * Returns the property item's int value; the text as given is available from
   * getUnresolvedValueByName("width").
   */
  public int getWidth()
  {
    return m_width.getValue();
  }

  /**
   * A ParmException from setValue passes straight to the caller.
   */
  public void setWidth ( int iWidth )
      throws ParmException
  {
    m_width.setValue ( iWidth );
  }

  /**
   * The string path that setParmByName takes for Width.
   */
  protected void parseWidth ( String propertyString )
      throws ParmException
  {
    m_width.parse ( propertyString );
  }

  /**
   * Drives both writePrimatives and isDefault. A width at its default is omitted from output
   * unless the writer wants defaults or the value is resolvable.
   */
  public boolean isWidthDefaultValue()
  {
    return m_width.isDefaultValue();
  }


  // Field PropertyInfo
  static final PropertyInfoInt PROPERTY_INFO_Height = new PropertyInfoInt (
      "Height",
      0,
      "",
      "", 0, Integer.MIN_VALUE, Integer.MAX_VALUE,
      "0",
      0
  );
  // Data variable
  protected PropertyItemInt m_height = new PropertyItemInt ( this, PROPERTY_INFO_Height );

  /**
   * Height mirrors width in every method: the same property info shape, the same parse path
   * through setParmByName, the same default test.
   */
  public int getHeight()
  {
    return m_height.getValue();
  }

  public void setHeight ( int iHeight )
      throws ParmException
  {
    m_height.setValue ( iHeight );
  }

  /**
   * The string path that setParmByName takes for Height.
   */
  protected void parseHeight ( String propertyString )
      throws ParmException
  {
    m_height.parse ( propertyString );
  }

  public boolean isHeightDefaultValue()
  {
    return m_height.isDefaultValue();
  }


  //Parm manipulation methods
  //#####################################################################################################################
  // getParmByName

  //Method to get parm by string name
  @Override
  public Object getParmByName ( String propertyName )
  {
    // Looks up a property by name, ignoring case. Collections, thumbnail and info are returned as
    // the live objects held here, so changes made through the result affect this handler. Width
    // and height come back as strings from getValueAsString. An unmatched name, and a thumbnail or
    // info that is null, falls through to ParmHandler.getParmByName.
    Object r_Parm = null;

    //Search for object value
    if ( propertyName.equalsIgnoreCase ( "xifFont" ) )
    {
      r_Parm = m_xifFontHashArray;
    }
    else if ( propertyName.equalsIgnoreCase ( "xifForm" ) )
    {
      r_Parm = m_xifFormHashArray;
    }
    else if ( propertyName.equalsIgnoreCase ( "xifText" ) )
    {
      r_Parm = m_xifTextVector;
    }
    else if ( propertyName.equalsIgnoreCase ( "xifVector" ) )
    {
      r_Parm = m_xifVectorVector;
    }
    else if ( propertyName.equalsIgnoreCase ( "xifImage" ) )
    {
      r_Parm = m_xifImageVector;
    }
    else if ( propertyName.equalsIgnoreCase ( "xifFormRef" ) )
    {
      r_Parm = m_xifFormRefVector;
    }
    else if ( propertyName.equalsIgnoreCase ( "xifBarCode" ) )
    {
      r_Parm = m_xifBarCodeVector;
    }
    else if ( propertyName.equalsIgnoreCase ( "xifShade" ) )
    {
      r_Parm = m_xifShadeVector;
    }
    else if ( propertyName.equalsIgnoreCase ( "xifLine" ) )
    {
      r_Parm = m_xifLineVector;
    }
    else if ( propertyName.equalsIgnoreCase ( "xifComment" ) )
    {
      r_Parm = m_xifCommentVector;
    }
    else if ( propertyName.equalsIgnoreCase ( "xifPageGroup" ) )
    {
      r_Parm = m_xifPageGroupVector;
    }
    else if ( propertyName.equalsIgnoreCase ( "thumbnail" ) )
    {
      r_Parm = m_thumbnail;
    }
    else if ( propertyName.equalsIgnoreCase ( "info" ) )
    {
      r_Parm = m_info;
    }
    else
    {
      if ( propertyName.equalsIgnoreCase ( "width" ) )
      {
        r_Parm = m_width.getValueAsString();
      }
      else if ( propertyName.equalsIgnoreCase ( "height" ) )
      {
        r_Parm = m_height.getValueAsString();
      }
    }

    //If the object value has not been found, check the super
    if ( r_Parm == null )r_Parm = super.getParmByName ( propertyName );
    return r_Parm;
  }


  /**
   * Like getParmByName, except that width and height give their unresolved values and there is no
   * superclass fallback. An unknown name returns null, as does a null thumbnail or info.
   */
  public Object getUnresolvedValueByName ( String propertyName )
  {
    Object r_Parm = null;
    //Search for object value
    if ( propertyName.equalsIgnoreCase ( "xifFont" ) )
    {
      r_Parm = m_xifFontHashArray;
    }
    else if ( propertyName.equalsIgnoreCase ( "xifForm" ) )
    {
      r_Parm = m_xifFormHashArray;
    }
    else if ( propertyName.equalsIgnoreCase ( "xifText" ) )
    {
      r_Parm = m_xifTextVector;
    }
    else if ( propertyName.equalsIgnoreCase ( "xifVector" ) )
    {
      r_Parm = m_xifVectorVector;
    }
    else if ( propertyName.equalsIgnoreCase ( "xifImage" ) )
    {
      r_Parm = m_xifImageVector;
    }
    else if ( propertyName.equalsIgnoreCase ( "xifFormRef" ) )
    {
      r_Parm = m_xifFormRefVector;
    }
    else if ( propertyName.equalsIgnoreCase ( "xifBarCode" ) )
    {
      r_Parm = m_xifBarCodeVector;
    }
    else if ( propertyName.equalsIgnoreCase ( "xifShade" ) )
    {
      r_Parm = m_xifShadeVector;
    }
    else if ( propertyName.equalsIgnoreCase ( "xifLine" ) )
    {
      r_Parm = m_xifLineVector;
    }
    else if ( propertyName.equalsIgnoreCase ( "xifComment" ) )
    {
      r_Parm = m_xifCommentVector;
    }
    else if ( propertyName.equalsIgnoreCase ( "xifPageGroup" ) )
    {
      r_Parm = m_xifPageGroupVector;
    }
    else if ( propertyName.equalsIgnoreCase ( "thumbnail" ) )
    {
      r_Parm = m_thumbnail;
    }
    else if ( propertyName.equalsIgnoreCase ( "info" ) )
    {
      r_Parm = m_info;
    }
    else
    {
      if ( propertyName.equalsIgnoreCase ( "width" ) )
      {
        r_Parm = m_width.getUnresolvedValue();
      }
      else if ( propertyName.equalsIgnoreCase ( "height" ) )
      {
        r_Parm = m_height.getUnresolvedValue();
      }
    }

    return r_Parm;
  }


  /**
   * A single static instance, created once for the class, which getParmInfo returns.
   */
  public static final XifPageParmInfo PARM_INFO = new XifPageParmInfo();
  public IParmInfo getParmInfo()
  {
    return PARM_INFO;
  }


  //====================================================================================================================
  // getParmInfoByName

  //Method for getting PropertyInfo by string name
  @Override
  public PropertyInfo getParmInfoByName ( String propertyName )
  {
    // Returns the static PropertyInfo for each name, ignoring case. Unlike getParmByName, the
    // result does not depend on whether the thumbnail or info is null. Unknown names go to
    // ParmHandler.
    PropertyInfo r_PropertyInfo = null;
    //Search for object value
    if ( propertyName.equalsIgnoreCase ( "xifFont" ) )
    {
      r_PropertyInfo = PROPERTY_INFO_XifFont;
    }
    else if ( propertyName.equalsIgnoreCase ( "xifForm" ) )
    {
      r_PropertyInfo = PROPERTY_INFO_XifForm;
    }
    else if ( propertyName.equalsIgnoreCase ( "xifText" ) )
    {
      r_PropertyInfo = PROPERTY_INFO_XifText;
    }
    else if ( propertyName.equalsIgnoreCase ( "xifVector" ) )
    {
      r_PropertyInfo = PROPERTY_INFO_XifVector;
    }
    else if ( propertyName.equalsIgnoreCase ( "xifImage" ) )
    {
      r_PropertyInfo = PROPERTY_INFO_XifImage;
    }
    else if ( propertyName.equalsIgnoreCase ( "xifFormRef" ) )
    {
      r_PropertyInfo = PROPERTY_INFO_XifFormRef;
    }
    else if ( propertyName.equalsIgnoreCase ( "xifBarCode" ) )
    {
      r_PropertyInfo = PROPERTY_INFO_XifBarCode;
    }
    else if ( propertyName.equalsIgnoreCase ( "xifShade" ) )
    {
      r_PropertyInfo = PROPERTY_INFO_XifShade;
    }
    else if ( propertyName.equalsIgnoreCase ( "xifLine" ) )
    {
      r_PropertyInfo = PROPERTY_INFO_XifLine;
    }
    else if ( propertyName.equalsIgnoreCase ( "xifComment" ) )
    {
      r_PropertyInfo = PROPERTY_INFO_XifComment;
    }
    else if ( propertyName.equalsIgnoreCase ( "xifPageGroup" ) )
    {
      r_PropertyInfo = PROPERTY_INFO_XifPageGroup;
    }
    else if ( propertyName.equalsIgnoreCase ( "thumbnail" ) )
    {
      r_PropertyInfo = PROPERTY_INFO_Thumbnail;
    }
    else if ( propertyName.equalsIgnoreCase ( "info" ) )
    {
      r_PropertyInfo = PROPERTY_INFO_Info;
    }
    else
    {
      if ( propertyName.equalsIgnoreCase ( "width" ) )
      {
        r_PropertyInfo = PROPERTY_INFO_Width;
      }
      else if ( propertyName.equalsIgnoreCase ( "height" ) )
      {
        r_PropertyInfo = PROPERTY_INFO_Height;
      }
    }

    if ( r_PropertyInfo == null )r_PropertyInfo = super.getParmInfoByName ( propertyName );
    return r_PropertyInfo;
  }


  //====================================================================================================================
  // isStandardStyle

  public boolean isStandardStyle()
  {
    // Returns true in every case for this class.
    return true;
  }


  //====================================================================================================================
  // getParmObjectByName

  @Override
  public ParmHandler getParmObjectByName ( String name )
  {
    // For a collection name this creates a new, empty child of the matching type and gives it this
    // handler's resolver; nothing is stored until that object is passed to applyParmObjectByName.
    // For thumbnail and info it returns the existing member instead, which may be null and then
    // falls through to the superclass. Names are matched without regard to case.
    ParmHandler r_parmHandler = null;
    //Parm Handler Objects
    if ( name.equalsIgnoreCase ( "xifFont" ) )
    {
      r_parmHandler = new XifFontParm();
      r_parmHandler.setPoJobVarResolver ( this.getPoJobVarResolver() );
    }
    else if ( name.equalsIgnoreCase ( "xifForm" ) )
    {
      r_parmHandler = new XifFormParm();
      r_parmHandler.setPoJobVarResolver ( this.getPoJobVarResolver() );
    }
    else if ( name.equalsIgnoreCase ( "xifText" ) )
    {
      r_parmHandler = new XifTextElementParm();
      r_parmHandler.setPoJobVarResolver ( this.getPoJobVarResolver() );
    }
    else if ( name.equalsIgnoreCase ( "xifVector" ) )
    {
      r_parmHandler = new XifVectorElementParm();
      r_parmHandler.setPoJobVarResolver ( this.getPoJobVarResolver() );
    }
    else if ( name.equalsIgnoreCase ( "xifImage" ) )
    {
      r_parmHandler = new XifImageElementParm();
      r_parmHandler.setPoJobVarResolver ( this.getPoJobVarResolver() );
    }
    else if ( name.equalsIgnoreCase ( "xifFormRef" ) )
    {
      r_parmHandler = new XifFormElementParm();
      r_parmHandler.setPoJobVarResolver ( this.getPoJobVarResolver() );
    }
    else if ( name.equalsIgnoreCase ( "xifBarCode" ) )
    {
      r_parmHandler = new XifBarcodeElementParm();
      r_parmHandler.setPoJobVarResolver ( this.getPoJobVarResolver() );
    }
    else if ( name.equalsIgnoreCase ( "xifShade" ) )
    {
      r_parmHandler = new XifShadeElementParm();
      r_parmHandler.setPoJobVarResolver ( this.getPoJobVarResolver() );
    }
    else if ( name.equalsIgnoreCase ( "xifLine" ) )
    {
      r_parmHandler = new XifLineElementParm();
      r_parmHandler.setPoJobVarResolver ( this.getPoJobVarResolver() );
    }
    else if ( name.equalsIgnoreCase ( "xifComment" ) )
    {
      r_parmHandler = new XifCommentElementParm();
      r_parmHandler.setPoJobVarResolver ( this.getPoJobVarResolver() );
    }
    else if ( name.equalsIgnoreCase ( "xifPageGroup" ) )
    {
      r_parmHandler = new XifPageGroupParm();
      r_parmHandler.setPoJobVarResolver ( this.getPoJobVarResolver() );
    }
    else if ( name.equalsIgnoreCase ( "thumbnail" ) )
    {
      r_parmHandler = m_thumbnail;
    }
    else if ( name.equalsIgnoreCase ( "info" ) )
    {
      r_parmHandler = m_info;
    }
    if ( r_parmHandler == null ) r_parmHandler = super.getParmObjectByName ( name );
    return r_parmHandler;
  }


  //====================================================================================================================
  // applyParmObjectByName

  @Override
  public void applyParmObjectByName ( String name, ParmHandler parmObject )
      throws ParmException
  {
    // Stores an object under its name: fonts and forms are put under their own key, list elements
    // are appended, and the thumbnail and info replace the current member. The object is cast to
    // the type for its name, so a mismatched object raises ClassCastException. Applying the
    // thumbnail returned by getParmObjectByName stores the same reference again and resets its
    // resolver.
    if ( name.equalsIgnoreCase ( "xifFont" ) )
    {
      this.putXifFont ( ( XifFontParm ) parmObject );
    }
    else if ( name.equalsIgnoreCase ( "xifForm" ) )
    {
      this.putXifForm ( ( XifFormParm ) parmObject );
    }
    else if ( name.equalsIgnoreCase ( "xifText" ) )
    {
      this.addXifText ( ( XifTextElementParm ) parmObject );
    }
    else if ( name.equalsIgnoreCase ( "xifVector" ) )
    {
      this.addXifVector ( ( XifVectorElementParm ) parmObject );
    }
    else if ( name.equalsIgnoreCase ( "xifImage" ) )
    {
      this.addXifImage ( ( XifImageElementParm ) parmObject );
    }
    else if ( name.equalsIgnoreCase ( "xifFormRef" ) )
    {
      this.addXifFormRef ( ( XifFormElementParm ) parmObject );
    }
    else if ( name.equalsIgnoreCase ( "xifBarCode" ) )
    {
      this.addXifBarCode ( ( XifBarcodeElementParm ) parmObject );
    }
    else if ( name.equalsIgnoreCase ( "xifShade" ) )
    {
      this.addXifShade ( ( XifShadeElementParm ) parmObject );
    }
    else if ( name.equalsIgnoreCase ( "xifLine" ) )
    {
      this.addXifLine ( ( XifLineElementParm ) parmObject );
    }
    else if ( name.equalsIgnoreCase ( "xifComment" ) )
    {
      this.addXifComment ( ( XifCommentElementParm ) parmObject );
    }
    else if ( name.equalsIgnoreCase ( "xifPageGroup" ) )
    {
      this.addXifPageGroup ( ( XifPageGroupParm ) parmObject );
    }
    else if ( name.equalsIgnoreCase ( "thumbnail" ) )
    {
      this.setThumbnail ( ( XifImageElementParm ) parmObject );
    }
    else if ( name.equalsIgnoreCase ( "info" ) )
    {
      this.setInfo ( ( DocInfoParm ) parmObject );
     } else super.applyParmObjectByName ( name, parmObject );
  }

  /**
   * The element name toWriter uses when no custom name is given.
   */
  public String getParmDefaultNode()
  {
    return "XifPage";
  }


  //====================================================================================================================
  // setPoJobVarResolver

  @Override
  public void setPoJobVarResolver ( JobVarResolver poJobVarResolver )
  {
    // The superclass is updated first. The resolver is then pushed to every font, form and list
    // element, and to the thumbnail and info when they are non-null, so the whole tree resolves
    // against one object. Children added later get it from their add or put method, which reads
    // getPoJobVarResolver at that moment.
    super.setPoJobVarResolver ( poJobVarResolver );

    //Hashed parm objects

    int i;
    // The keyed collections are walked by position through the ForIndex getters, the same way as
    // the list loops below.
    for ( i = 0; i < m_xifFontHashArray.size(); i++ ) this.getXifFontForIndex ( i ).setPoJobVarResolver ( poJobVarResolver );
    for ( i = 0; i < m_xifFormHashArray.size(); i++ ) this.getXifFormForIndex ( i ).setPoJobVarResolver ( poJobVarResolver );

    //Array parm objects
    for ( i = 0; i < m_xifTextVector.size(); i++ )
    {
      this.getXifText ( i ).setPoJobVarResolver ( poJobVarResolver );
    }
    for ( i = 0; i < m_xifVectorVector.size(); i++ )
    {
      this.getXifVector ( i ).setPoJobVarResolver ( poJobVarResolver );
    }
    for ( i = 0; i < m_xifImageVector.size(); i++ )
    {
      this.getXifImage ( i ).setPoJobVarResolver ( poJobVarResolver );
    }
    for ( i = 0; i < m_xifFormRefVector.size(); i++ )
    {
      this.getXifFormRef ( i ).setPoJobVarResolver ( poJobVarResolver );
    }
    for ( i = 0; i < m_xifBarCodeVector.size(); i++ )
    {
      this.getXifBarCode ( i ).setPoJobVarResolver ( poJobVarResolver );
    }
    for ( i = 0; i < m_xifShadeVector.size(); i++ )
    {
      this.getXifShade ( i ).setPoJobVarResolver ( poJobVarResolver );
    }
    for ( i = 0; i < m_xifLineVector.size(); i++ )
    {
      this.getXifLine ( i ).setPoJobVarResolver ( poJobVarResolver );
    }
    for ( i = 0; i < m_xifCommentVector.size(); i++ )
    {
      this.getXifComment ( i ).setPoJobVarResolver ( poJobVarResolver );
    }
    for ( i = 0; i < m_xifPageGroupVector.size(); i++ )
    {
      this.getXifPageGroup ( i ).setPoJobVarResolver ( poJobVarResolver );
    }

    //Objects
    if ( m_thumbnail != null )
    {
      // A null thumbnail or info is skipped; a member set later through its setter receives the
      // resolver that is current at that time.
      m_thumbnail.setPoJobVarResolver ( poJobVarResolver );
    }
    if ( m_info != null )
    {
      m_info.setPoJobVarResolver ( poJobVarResolver );
    }
  }
}
