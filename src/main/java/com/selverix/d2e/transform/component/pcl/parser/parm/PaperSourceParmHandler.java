/*
 * Models a paper-source parameter object: a boolean "Enabled" property plus six page-size
 * sub-objects, one for each feed source (printer-specific tray, manual paper, manual envelope,
 * lower tray, optional paper source, optional envelope source). It extends the parameter framework
 * and plugs each property into the superclass's shared machinery: initialization with or without
 * preferred defaults, string- and name-based get/set, serialization through an IParmObjectWriter,
 * default checks, equality, text reports, deep cloning and job-variable resolver propagation.
 * Every method handles its own properties first and then hands off to the superclass, so subclass
 * and superclass properties are both covered. Any sub-object may be null, and each method here
 * checks for null before using one.
 */
package com.selverix.d2e.transform.component.pcl.parser.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PageSizeParm;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Declared abstract, so only subclasses are instantiated. IHasPreferredDefaults is met through
 * init(boolean) and initPreferredDefaults, which put every owned property into its
 * preferred-default state.
 */
public abstract class PaperSourceParmHandler extends ParmHandler
    implements IHasPreferredDefaults
{
  //----------------------------------------------------------
  //  TRACE VARIABLES SECTION
  //----------------------------------------------------------
  private static final DebugContext m_dcInit = Debug.getDC( "com.selverix.d2e.transform.component.pcl.parser.parm.PaperSourceParmHandler.init" );    //$NON-NLS-1$
  /**
   * The trace contexts below follow one pattern: one context per traced method, used for
   * entry/exit calls around its body. Log calls are guarded by a level check.
   */
  private static final DebugContext m_dcSetParmByName = Debug.getDC( "com.selverix.d2e.transform.component.pcl.parser.parm.PaperSourceParmHandler.setParmByName" );    //$NON-NLS-1$
  private static final DebugContext m_dcWriteXml = Debug.getDC( "com.selverix.d2e.transform.component.pcl.parser.parm.PaperSourceParmHandler.writeXml" );    //$NON-NLS-1$
  private static final DebugContext m_dcToString = Debug.getDC( "com.selverix.d2e.transform.component.pcl.parser.parm.PaperSourceParmHandler.toString" );    //$NON-NLS-1$
  private static final DebugContext m_dcClone = Debug.getDC( "com.selverix.d2e.transform.component.pcl.parser.parm.PaperSourceParmHandler.clone" );    //$NON-NLS-1$

  /**
   * The getters and setters pass the tray they return or assign to exit(), so traces show which
   * object moved in or out.
   */
  private static final DebugContext m_dcGetPrinterSpecificTray = Debug.getDC( "com.selverix.d2e.transform.component.pcl.parser.parm.PaperSourceParmHandler.getPrinterSpecificTray" );    //$NON-NLS-1$
  private static final DebugContext m_dcSetPrinterSpecificTray = Debug.getDC( "com.selverix.d2e.transform.component.pcl.parser.parm.PaperSourceParmHandler.setPrinterSpecificTray" );    //$NON-NLS-1$
  private static final DebugContext m_dcGetManualPaperInput = Debug.getDC( "com.selverix.d2e.transform.component.pcl.parser.parm.PaperSourceParmHandler.getManualPaperInput" );    //$NON-NLS-1$
  private static final DebugContext m_dcSetManualPaperInput = Debug.getDC( "com.selverix.d2e.transform.component.pcl.parser.parm.PaperSourceParmHandler.setManualPaperInput" );    //$NON-NLS-1$
  private static final DebugContext m_dcGetManualEnvelopeInput = Debug.getDC( "com.selverix.d2e.transform.component.pcl.parser.parm.PaperSourceParmHandler.getManualEnvelopeInput" );    //$NON-NLS-1$
  private static final DebugContext m_dcSetManualEnvelopeInput = Debug.getDC( "com.selverix.d2e.transform.component.pcl.parser.parm.PaperSourceParmHandler.setManualEnvelopeInput" );    //$NON-NLS-1$
  private static final DebugContext m_dcGetLowerTray = Debug.getDC( "com.selverix.d2e.transform.component.pcl.parser.parm.PaperSourceParmHandler.getLowerTray" );    //$NON-NLS-1$
  private static final DebugContext m_dcSetLowerTray = Debug.getDC( "com.selverix.d2e.transform.component.pcl.parser.parm.PaperSourceParmHandler.setLowerTray" );    //$NON-NLS-1$
  private static final DebugContext m_dcGetOptionalPaperSource = Debug.getDC( "com.selverix.d2e.transform.component.pcl.parser.parm.PaperSourceParmHandler.getOptionalPaperSource" );    //$NON-NLS-1$
  private static final DebugContext m_dcSetOptionalPaperSource = Debug.getDC( "com.selverix.d2e.transform.component.pcl.parser.parm.PaperSourceParmHandler.setOptionalPaperSource" );    //$NON-NLS-1$
  private static final DebugContext m_dcGetOptionalEnvelopeSource = Debug.getDC( "com.selverix.d2e.transform.component.pcl.parser.parm.PaperSourceParmHandler.getOptionalEnvelopeSource" );    //$NON-NLS-1$
  private static final DebugContext m_dcSetOptionalEnvelopeSource = Debug.getDC( "com.selverix.d2e.transform.component.pcl.parser.parm.PaperSourceParmHandler.setOptionalEnvelopeSource" );    //$NON-NLS-1$

  /**
   * Applied to the writer before this object's start element, and again after each nested tray is
   * written. This keeps this node's own output in the many-lines attribute layout even if the
   * nested write left different tips set on the shared writer.
   */
  private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;
  
  //----------------------------------------------------------
  //  METHODS SECTION
  //----------------------------------------------------------
  public PaperSourceParmHandler()
  {
    // When this returns, Java runs the field initializers: m_enabled and the six trays, each a
    // fresh PageSizeParm. Only then does the next line run, so privateInit sees non-null trays.
    super();
    
    // Puts each owned property into its plain (non-preferred) initial state right after
    // construction.
    privateInit( false );
  }
  //----------------------------------------------------------
  //  METHOD:
  //      init()
  //----------------------------------------------------------
  /*
   *  This method initializes all the properties of this class
   */
  @Override
  public void init()
  {
    // Traced around the whole reset: this class's properties first, then the superclass's.
    m_dcInit.entry();
    
    // Resets Enabled and every non-null tray with plain defaults before the superclass resets its
    // own properties.
    privateInit( false );
    
    super.init();
    
    m_dcInit.exit();
  }

  //----------------------------------------------------------
  //  METHOD:
  //      init(
  //          preferredDefault  value
  //      )
  //----------------------------------------------------------
  /*
   *  This method initializes all the properties of this class
   */
  @Override
  public void init(
    boolean  preferredDefault
  )
  {
    // Trace for init(true): privateInit(true), then super.init(true) (or super.init() if that
    // throws), then privateInit(true) again. For init(false), the last step is skipped.
    m_dcInit.entry();
    
    // Initializes this class's properties first, passing the flag through, so trays that support
    // preferred defaults get them.
    privateInit( preferredDefault );
    
    try
    {
      // The superclass may not support the preferred-default form. If it throws, the catch below
      // runs the plain superclass init instead of letting the error escape.
      super.init( preferredDefault );
    }
    catch (Exception e)
    {
      // Fall back to the plain initialization of the superclass.
      super.init();
    }
    
    // With preferred defaults, this class's properties are initialized again after the superclass
    // step. The preferred values are thus applied last, whatever the superclass init did before.
    if (preferredDefault)
      privateInit( preferredDefault );
    
    m_dcInit.exit();
  }

  //----------------------------------------------------------
  //  METHOD:
  //      initPreferredDefaults()
  //----------------------------------------------------------
  /*
   *  This method initializes all the properties of this class using the preferred default.
   *  An object of this type is not required to handle preferred defaults.  
   */
  protected void initPreferredDefaults()
  {
    // For non-simple types, we only know if they can be handled if they exist.
    if (m_enabled.handlesPreferredDefaults())
      m_enabled.init( true );

    // Each tray is checked by field for null before it is used through its getter. A tray is
    // re-initialized with init(true) only if it reports handlesPreferredDefaults; otherwise it is
    // left as it is. privateInit differs here, since it falls back to plain init().
    if (m_printerSpecificTray != null)
    {
      if (getPrinterSpecificTray().handlesPreferredDefaults())
        getPrinterSpecificTray().init( true );
    }

    if (m_manualPaperInput != null)
    {
      if (getManualPaperInput().handlesPreferredDefaults())
        getManualPaperInput().init( true );
    }

    if (m_manualEnvelopeInput != null)
    {
      if (getManualEnvelopeInput().handlesPreferredDefaults())
        getManualEnvelopeInput().init( true );
    }

    if (m_lowerTray != null)
    {
      if (getLowerTray().handlesPreferredDefaults())
        getLowerTray().init( true );
    }

    if (m_optionalPaperSource != null)
    {
      if (getOptionalPaperSource().handlesPreferredDefaults())
        getOptionalPaperSource().init( true );
    }

    if (m_optionalEnvelopeSource != null)
    {
      if (getOptionalEnvelopeSource().handlesPreferredDefaults())
        getOptionalEnvelopeSource().init( true );
    }

    // And, if the superclass handles it:
    try
    {
      // Any exception from the superclass's preferred-default init is swallowed, so a superclass
      // without that support does not stop this method. This class's properties have already been
      // set above.
      super.init( true );
    }
    catch (Exception e)
    {
      // Do nothing.
    }
  }

  //------------------------------------------------------------
  //  METHOD:
  //      privateInit()
  //------------------------------------------------------------
  private void privateInit(
    boolean  preferredDefault
  )
  {
    // For non-simple types, we only know if they can be handled if they exist.
    if (m_enabled.handlesPreferredDefaults())
      m_enabled.init( preferredDefault );
    else
      m_enabled.init();
    
    // Null trays are skipped. An existing tray gets init(preferredDefault) when it supports
    // preferred defaults, and plain init() otherwise, so every present tray is reset one way or
    // the other. The same rule is repeated for each tray below.
    if (m_printerSpecificTray != null)
    {
      if (m_printerSpecificTray.handlesPreferredDefaults())
        m_printerSpecificTray.init( preferredDefault );
      else
        m_printerSpecificTray.init();
    }

    if (m_manualPaperInput != null)
    {
      if (m_manualPaperInput.handlesPreferredDefaults())
        m_manualPaperInput.init( preferredDefault );
      else
        m_manualPaperInput.init();
    }

    if (m_manualEnvelopeInput != null)
    {
      if (m_manualEnvelopeInput.handlesPreferredDefaults())
        m_manualEnvelopeInput.init( preferredDefault );
      else
        m_manualEnvelopeInput.init();
    }

    if (m_lowerTray != null)
    {
      if (m_lowerTray.handlesPreferredDefaults())
        m_lowerTray.init( preferredDefault );
      else
        m_lowerTray.init();
    }

    if (m_optionalPaperSource != null)
    {
      if (m_optionalPaperSource.handlesPreferredDefaults())
        m_optionalPaperSource.init( preferredDefault );
      else
        m_optionalPaperSource.init();
    }

    if (m_optionalEnvelopeSource != null)
    {
      if (m_optionalEnvelopeSource.handlesPreferredDefaults())
        m_optionalEnvelopeSource.init( preferredDefault );
      else
        m_optionalEnvelopeSource.init();
    }
  }

  //----------------------------------------------------------
  //  METHOD:
  //      setParmByName(
  //          name,
  //          value
  //      )
  //----------------------------------------------------------
  /*
   *  This method sets a parameter when it has a string-based value.
   */
  @Override
  public void setParmByName(
      String name,
      String value
  )
      throws ParmException
  {
    // Only the Enabled property can be set from a string here. The trays are objects and are
    // assigned through applyParmObjectByName or their setters instead.
    m_dcSetParmByName.entry();

    // The level check avoids building the concatenated log string when level-5 tracing is off.
    if (m_dcSetParmByName.isEnabled( 5 ) )
    {
      m_dcSetParmByName.log(5, "name=" + name + " : value=" + value );    //$NON-NLS-1$ //$NON-NLS-2$
    }
    
    // Matched without regard to case, so "enabled", "ENABLED" and "Enabled" all reach
    // parseEnabled. A null name would throw NullPointerException from this call.
    if (name.equalsIgnoreCase( "Enabled" ))   //$NON-NLS-1$
    {
      parseEnabled( value );
    }
    else
    {
      // Any other name goes to the superclass, which handles the inherited properties.
      super.setParmByName( name, value );
    }
    
    m_dcSetParmByName.exit();
  }
  
  //------------------------------------------------------------
  //  METHOD:
  //      toWriter(
  //          writer,
  //          includeClass,
  //          nodeName
  //      )
  // @param writer - The object implementing the IParmObjectWriter to write the
  //    parameters to.
  // @param includeClass - True to include the class name for serialization.
  // @param nodeName - The node name to use for the starting xml node.  If 
  //    null or empty, the class's default node is used.
  //------------------------------------------------------------
  public void toWriter( 
    IParmObjectWriter   writer, 
    boolean             includeClass, 
    String              nodeName 
  ) 
    throws IOException
  {
    // Example: toWriter(w, false, "") and toWriter(w, false, null) both start an element named by
    // getParmDefaultNode(), which is "PaperSource" here. toWriter(w, false, "Src") uses "Src".
    String  node;
    if ((nodeName == null) || (nodeName.length() == 0))
      node = getParmDefaultNode();
    else
      node = nodeName;
      
    // Tips are set before the start element so the element and its attributes are laid out with
    // them.
    writer.setWritingTips( WRITING_TIPS );
      
    // With includeClass, the start element also carries the runtime class name (a concrete
    // subclass, since this class is abstract), so a reader can recreate the right type.
    if (includeClass == true)
      writer.startElement( node, getClass().getName() );
    else
      writer.startElement( node );
      
    // Then write the parms.
    writePrimatives( writer );
    
    // Then write all objects.
    writeObjects( writer );
      
    // Closes the same node name that was opened, after primitives and nested objects have been
    // written in that order.
    writer.endElement( node );
  }

  //------------------------------------------------------------
  //  METHOD:
  //      writePrimatives(
  //          writer
  //      )
  //------------------------------------------------------------
  @Override
  protected void writePrimatives(
      IParmObjectWriter   writer
    ) 
    throws IOException
  {
    // Enabled is written when the writer asks for defaults, when the value is resolvable, or when
    // it differs from its default. Example: with default false, a value of true is always written;
    // a plain, non-resolvable false is left out unless the writer wants defaults. The unresolved
    // value is written, so text is stored as entered, not as resolved.
    if (writer.wantsDefaults() || 
        m_enabled.isResolvable() ||
        !isEnabledDefaultValue())
      writer.writePrimativeAsAttribute( "enabled", 
                                       m_enabled.getUnresolvedValue() );

    // The superclass's attributes follow this class's, inside the same open element.
    super.writePrimatives( writer );
  }

  //------------------------------------------------------------
  //  METHOD:
  //      writeObjects(
  //          writer
  //      )
  //------------------------------------------------------------
    @Override
    protected void writeObjects(
        IParmObjectWriter   writer
      ) 
      throws IOException
    {
      // Read once and shared by every tray check below.
      boolean  wantsDefaultObjects = writer.wantsDefaultObjects();
      
      if (m_printerSpecificTray != null)
      {
        // When a sub-type lookup for PageSizeParm returns something, the tray is always written
        // and the flag is passed on to writeObject. Otherwise it is written only when the writer
        // wants default objects or the tray differs from its default. A null tray is never
        // written.
        boolean  overrideDefaultClass = 
            (resolveSubTypes( "com.selverix.d2e.parm.PageSizeParm" ) != null);
        if (overrideDefaultClass || wantsDefaultObjects || 
            !getPrinterSpecificTray().isDefault())
        {
          writeObject( writer, getPrinterSpecificTray(), 
              overrideDefaultClass, "printerSpecificTray" );
          // The nested write uses the same writer, so this object's tips are put back before the
          // next tray or the superclass objects are written.
          writer.setWritingTips( WRITING_TIPS );
        }
      }
            
      if (m_manualPaperInput != null)
      {
        // Same rule as the printer-specific tray: forced by the sub-type lookup, by the writer's
        // wish for defaults, or by a non-default value.
        boolean  overrideDefaultClass = 
            (resolveSubTypes( "com.selverix.d2e.parm.PageSizeParm" ) != null);
        if (overrideDefaultClass || wantsDefaultObjects || 
            !getManualPaperInput().isDefault())
        {
          writeObject( writer, getManualPaperInput(), 
              overrideDefaultClass, "manualPaperInput" );
          // Restores this object's tips after the nested manual-paper element.
          writer.setWritingTips( WRITING_TIPS );
        }
      }
            
      if (m_manualEnvelopeInput != null)
      {
        // Same write rule, applied to the manual envelope input.
        boolean  overrideDefaultClass = 
            (resolveSubTypes( "com.selverix.d2e.parm.PageSizeParm" ) != null);
        if (overrideDefaultClass || wantsDefaultObjects || 
            !getManualEnvelopeInput().isDefault())
        {
          writeObject( writer, getManualEnvelopeInput(), 
              overrideDefaultClass, "manualEnvelopeInput" );
          writer.setWritingTips( WRITING_TIPS );
        }
      }
            
      if (m_lowerTray != null)
      {
        // Same write rule, applied to the lower tray.
        boolean  overrideDefaultClass = 
            (resolveSubTypes( "com.selverix.d2e.parm.PageSizeParm" ) != null);
        if (overrideDefaultClass || wantsDefaultObjects || 
            !getLowerTray().isDefault())
        {
          writeObject( writer, getLowerTray(), 
              overrideDefaultClass, "lowerTray" );
          writer.setWritingTips( WRITING_TIPS );
        }
      }
            
      if (m_optionalPaperSource != null)
      {
        // Same write rule, applied to the optional paper source.
        boolean  overrideDefaultClass = 
            (resolveSubTypes( "com.selverix.d2e.parm.PageSizeParm" ) != null);
        if (overrideDefaultClass || wantsDefaultObjects || 
            !getOptionalPaperSource().isDefault())
        {
          writeObject( writer, getOptionalPaperSource(), 
              overrideDefaultClass, "optionalPaperSource" );
          writer.setWritingTips( WRITING_TIPS );
        }
      }
            
      if (m_optionalEnvelopeSource != null)
      {
        // Same write rule, applied to the optional envelope source.
        boolean  overrideDefaultClass = 
            (resolveSubTypes( "com.selverix.d2e.parm.PageSizeParm" ) != null);
        if (overrideDefaultClass || wantsDefaultObjects || 
            !getOptionalEnvelopeSource().isDefault())
        {
          writeObject( writer, getOptionalEnvelopeSource(), 
              overrideDefaultClass, "optionalEnvelopeSource" );
          writer.setWritingTips( WRITING_TIPS );
        }
      }
      // The superclass's nested objects are written last, after all six trays.
      super.writeObjects( writer );
    }
    
  //----------------------------------------------------------
  //  METHOD:
  //      isDefault()
  //----------------------------------------------------------
  /*
   *  This method will determine if all the properties in this object are the same
   *  as the property's default.
   */
  @Override
  public boolean isDefault()
  {
    // Stops at the first non-default property. Enabled is checked first, then each tray in
    // declaration order, then the superclass. A null tray counts as default here, since it is
    // skipped.
    if (isEnabledDefaultValue() == false)
      return false;
  
    if (m_printerSpecificTray != null)
    {
      if (getPrinterSpecificTray().isDefault() == false)
        return false;
    }
    if (m_manualPaperInput != null)
    {
      if (getManualPaperInput().isDefault() == false)
        return false;
    }
    if (m_manualEnvelopeInput != null)
    {
      if (getManualEnvelopeInput().isDefault() == false)
        return false;
    }
    if (m_lowerTray != null)
    {
      if (getLowerTray().isDefault() == false)
        return false;
    }
    if (m_optionalPaperSource != null)
    {
      if (getOptionalPaperSource().isDefault() == false)
        return false;
    }
    if (m_optionalEnvelopeSource != null)
    {
      if (getOptionalEnvelopeSource().isDefault() == false)
        return false;
    }
    
    // Reached only when Enabled and every present tray are at their defaults.
    return super.isDefault();
  }
  
  //----------------------------------------------------------
  //  METHOD:
  //      equals(
  //          other
  //      )
  //----------------------------------------------------------
  /*
   *  This method is used to determine if two of these objects are equal.
   */
  @Override
  public boolean equals(
    Object  other
  )
  {
    // Uses instanceof, so any subclass instance can compare equal if all properties match.
    if (other == null)
      return false;
      
    if ((other instanceof PaperSourceParmHandler) == false)
      return false;
  
    PaperSourceParmHandler  handler = (PaperSourceParmHandler)other;
  
    // Compared by the property item's own equals, then each tray through traysEqual, then
    // superclass state.
    if (!m_enabled.equals( handler.m_enabled ))
      return false;

    // A null tray on both sides counts as equal; null on one side only makes the handlers unequal.
    if (!traysEqual( m_printerSpecificTray, handler.m_printerSpecificTray ))
      return false;

    if (!traysEqual( m_manualPaperInput, handler.m_manualPaperInput ))
      return false;

    if (!traysEqual( m_manualEnvelopeInput, handler.m_manualEnvelopeInput ))
      return false;

    if (!traysEqual( m_lowerTray, handler.m_lowerTray ))
      return false;

    if (!traysEqual( m_optionalPaperSource, handler.m_optionalPaperSource ))
      return false;

    if (!traysEqual( m_optionalEnvelopeSource, handler.m_optionalEnvelopeSource ))
      return false;

    // Reached only when Enabled and all six trays match.
    return super.equals( other );
  }

  private static boolean traysEqual(
    PageSizeParm  a,
    PageSizeParm  b
  )
  {
    // Both null gives true; one null gives false; otherwise PageSizeParm.equals decides. Example:
    // (null, null) is true, (null, tray) is false, and (tray, null) passes null to tray.equals.
    return (a == null) ? (b == null) : a.equals( b );
  }
  
    //----------------------------------------------------------
    //  METHOD:
    //      toReportString(
    //          indent
    //      )
    //----------------------------------------------------------
    /*
     *  This method returns a report of the properties of this object.
     */
  public String toReportString(
      int indent
  )
  {
    // Builds a fresh buffer per call and returns its text. The two-argument form does the work.
    return toReportString( indent, new StringBuffer() ).toString();
  }


  //----------------------------------------------------------
  //  METHOD:
  //      toReportString(
  //          indent,
  //          reportBuffer
  //      )
  //----------------------------------------------------------
    /*
     *  This method appends a report of the properties of this object to the buffer.
     */
  @Override
  public StringBuffer toReportString(
      int          indent, 
    StringBuffer reportBuffer
  )
  {
    m_dcToString.entry();
        
    // The Enabled line comes first. Each tray then gets a new line at this indent, with either a
    // header followed by its own report or a "= null" marker.
    m_enabled.fillReportBuffer( reportBuffer, indent );
    reportBuffer.append( LINE_SEPARATOR );
    fillWithIndentation( reportBuffer, indent );

    if (m_printerSpecificTray != null)
    {
      reportBuffer.append( "PrinterSpecificTray..." );    //$NON-NLS-1$
      reportBuffer.append( LINE_SEPARATOR );
      // Nested reports are indented 4 more than this one. Example: at indent 2, the tray's
      // properties are reported at indent 6.
      getPrinterSpecificTray().toReportString( indent+4,  reportBuffer );
    }
    else
      reportBuffer.append( "PrinterSpecificTray = null" );    //$NON-NLS-1$
    
    reportBuffer.append( LINE_SEPARATOR );
    fillWithIndentation( reportBuffer, indent );
    if (m_manualPaperInput != null)
    {
      reportBuffer.append( "ManualPaperInput..." );    //$NON-NLS-1$
      reportBuffer.append( LINE_SEPARATOR );
      // Same layout as the printer-specific tray, four columns deeper than this report.
      getManualPaperInput().toReportString( indent+4,  reportBuffer );
    }
    else
      reportBuffer.append( "ManualPaperInput = null" );    //$NON-NLS-1$

    reportBuffer.append( LINE_SEPARATOR );
    fillWithIndentation( reportBuffer, indent );
    if (m_manualEnvelopeInput != null)
    {
      reportBuffer.append( "ManualEnvelopeInput..." );    //$NON-NLS-1$
      reportBuffer.append( LINE_SEPARATOR );
      // The manual envelope input is nested in the same way.
      getManualEnvelopeInput().toReportString( indent+4,  reportBuffer );
    }
    else
      reportBuffer.append( "ManualEnvelopeInput = null" );    //$NON-NLS-1$

    reportBuffer.append( LINE_SEPARATOR );
    fillWithIndentation( reportBuffer, indent );
    if (m_lowerTray != null)
    {
      reportBuffer.append( "LowerTray..." );    //$NON-NLS-1$
      reportBuffer.append( LINE_SEPARATOR );
      // The lower tray is nested in the same way.
      getLowerTray().toReportString( indent+4,  reportBuffer );
    }
    else
      reportBuffer.append( "LowerTray = null" );    //$NON-NLS-1$

    reportBuffer.append( LINE_SEPARATOR );
    fillWithIndentation( reportBuffer, indent );
    if (m_optionalPaperSource != null)
    {
      reportBuffer.append( "OptionalPaperSource..." );    //$NON-NLS-1$
      reportBuffer.append( LINE_SEPARATOR );
      // The optional paper source is nested in the same way.
      getOptionalPaperSource().toReportString( indent+4,  reportBuffer );
    }
    else
      reportBuffer.append( "OptionalPaperSource = null" );    //$NON-NLS-1$

    reportBuffer.append( LINE_SEPARATOR );
    fillWithIndentation( reportBuffer, indent );
    if (m_optionalEnvelopeSource != null)
    {
      reportBuffer.append( "OptionalEnvelopeSource..." );    //$NON-NLS-1$
      reportBuffer.append( LINE_SEPARATOR );
      // The optional envelope source is nested in the same way.
      getOptionalEnvelopeSource().toReportString( indent+4,  reportBuffer );
    }
    else
      reportBuffer.append( "OptionalEnvelopeSource = null" );    //$NON-NLS-1$

    // The superclass's report is appended to the same buffer after the last tray entry.
    super.toReportString( indent, reportBuffer );
  
    m_dcToString.exit();
        
    // Returns the buffer passed in, so calls can be chained or nested by parents.
    return reportBuffer;
  }
  
  //----------------------------------------------------------
  //  METHOD:
  //      clone()
  //----------------------------------------------------------
  /*
   *  This method returns a copy of this object with its own copies of the properties.
   */
  @Override
  public Object clone()
    throws java.lang.CloneNotSupportedException
  {
    m_dcClone.entry();
  
    // The superclass clone at first shares field references with this object. The lines below
    // replace them so the copy owns its own properties.
    PaperSourceParmHandler handler = (PaperSourceParmHandler)super.clone();
  
    // The Enabled item is cloned with the new handler as its owner, so the copy's property belongs
    // to the copy and not to this object.
    handler.m_enabled = (PropertyItemBoolean)m_enabled.clone( handler );

    // Each non-null tray is cloned separately. A null tray stays null in the copy, since the
    // copied field is already null.
    if (m_printerSpecificTray != null)
      handler.m_printerSpecificTray = (PageSizeParm)m_printerSpecificTray.clone();

    if (m_manualPaperInput != null)
      handler.m_manualPaperInput = (PageSizeParm)m_manualPaperInput.clone();

    if (m_manualEnvelopeInput != null)
      handler.m_manualEnvelopeInput = (PageSizeParm)m_manualEnvelopeInput.clone();

    if (m_lowerTray != null)
      handler.m_lowerTray = (PageSizeParm)m_lowerTray.clone();

    if (m_optionalPaperSource != null)
      handler.m_optionalPaperSource = (PageSizeParm)m_optionalPaperSource.clone();

    if (m_optionalEnvelopeSource != null)
      handler.m_optionalEnvelopeSource = (PageSizeParm)m_optionalEnvelopeSource.clone();
  
    m_dcClone.exit();
  
    return handler;
  }

  //----------------------------------------------------------
  //  PROPERTY VALUES SECTION
  //----------------------------------------------------------
  // Enabled (Boolean)
  //----------------------------------------------------------
  static final PropertyInfoBoolean PROPERTY_INFO_Enabled = 
    new PropertyInfoBoolean( 
      "Enabled", 
      0,
      "false", 
      "Set to true to use the PaperSourceDefinition settings.", 
      false, "false", false );
  /**
   * Owned by this handler. Its default, description and other metadata come from
   * PROPERTY_INFO_Enabled, whose stated default is "false".
   */
  protected PropertyItemBoolean m_enabled = new PropertyItemBoolean( 
      this,
      PROPERTY_INFO_Enabled );
  //----------------------------------------------------------
  //  METHOD:
  //      getEnabled()
  //----------------------------------------------------------
  public boolean getEnabled()   
  { 
    // Returns the item's current boolean value.
    return m_enabled.getValue(); 
  }

  //----------------------------------------------------------
  //  METHOD:
  //      setEnabled(
  //          value
  //      )
  //----------------------------------------------------------
  public void setEnabled(
      boolean value
  )
      throws ParmException
  {
    // setValue may throw ParmException, which is passed on to the caller.
    m_enabled.setValue( value );
  }
  //----------------------------------------------------------
  //  METHOD:
  //      parseEnabled(
  //          value
  //      )
  //----------------------------------------------------------
  protected void parseEnabled(
      String value
  )
      throws ParmException
  {
    // Used by setParmByName to turn a string into the Enabled value. Parse failures surface as
    // ParmException.
    m_enabled.parse( value );
  }  

  //----------------------------------------------------------
  //  METHOD:
  //      isEnabledDefaultValue()
  //----------------------------------------------------------
  public boolean isEnabledDefaultValue()
  {
    // Used by isDefault and writePrimatives to decide whether Enabled is at its default.
    return m_enabled.isDefaultValue();
  }

  //----------------------------------------------------------
  //  PrinterSpecificTray (PageSizeParm)
  //----------------------------------------------------------
  static final PropertyInfo PROPERTY_INFO_PrinterSpecificTray =
    PropertyInfo.newObject( 
      "PrinterSpecificTray",  
      0,
      "com.selverix.d2e.parm.PageSizeParm",  
        resolveSubTypes( "com.selverix.d2e.parm.PageSizeParm" ),  
      "Feed paper from the a printer-specific tray." );
  /**
   * Starts as a fresh PageSizeParm, so it is non-null until a setter or applyParmObjectByName
   * assigns null.
   */
  protected PageSizeParm  m_printerSpecificTray = new PageSizeParm();
  
  //----------------------------------------------------------
  //  METHOD:
  //      getPrinterSpecificTray()
  //----------------------------------------------------------
  /*
    * Gets the property of type PageSizeParm "printerSpecificTray".
    *
    * @return The printerSpecificTray value.
    */
  public PageSizeParm getPrinterSpecificTray()
  {
    // Returns the stored reference itself, so changes made through it change this handler's tray.
    m_dcGetPrinterSpecificTray.entry();
    
    m_dcGetPrinterSpecificTray.exit( m_printerSpecificTray );
  
    return m_printerSpecificTray;
  }

  //----------------------------------------------------------
  //  METHOD:
  //      setPrinterSpecificTray(
  //          value
  //      )
  //----------------------------------------------------------
  /*
    * Sets the property of type PageSizeParm "printerSpecificTray"
    *
    * @param  The page size to assign to the page size property.
    */
  public void setPrinterSpecificTray( 
    PageSizeParm value 
  )
  {
    m_dcSetPrinterSpecificTray.entry();
    // Stores the given reference directly, without copying. Null is accepted and removes the tray
    // from init, write, report and equality handling.
    m_printerSpecificTray = value;
    // A new tray gets this handler's current job-variable resolver, so it resolves values the same
    // way as its parent.
    if (m_printerSpecificTray != null)
      m_printerSpecificTray.setPoJobVarResolver( getPoJobVarResolver() );
    m_dcSetPrinterSpecificTray.exit( value );
  }
  
  //----------------------------------------------------------
  //  ManualPaperInput (PageSizeParm)
  //----------------------------------------------------------
  static final PropertyInfo PROPERTY_INFO_ManualPaperInput =
    PropertyInfo.newObject( 
      "ManualPaperInput",  
      0,
      "com.selverix.d2e.parm.PageSizeParm",  
      resolveSubTypes( "com.selverix.d2e.parm.PageSizeParm" ),  
      "Feed paper from manual input." );
  /**
   * Non-null from construction until replaced. Every method checks this field for null before use.
   */
  protected PageSizeParm  m_manualPaperInput = new PageSizeParm();
  
  //----------------------------------------------------------
  //  METHOD:
  //      getManualPaperInput()
  //----------------------------------------------------------
  /*
   * Gets the property of type PageSizeParm "manualPaperInput".
   *
   * @return The manualPaperInput value.
   */
  public PageSizeParm getManualPaperInput()
  {
    // Returns the shared reference, not a copy.
    m_dcGetManualPaperInput.entry();
    
    m_dcGetManualPaperInput.exit( m_manualPaperInput );
  
    return m_manualPaperInput;
  }

  //----------------------------------------------------------
  //  METHOD:
  //      setManualPaperInput(
  //          value
  //      )
  //----------------------------------------------------------
  /*
   * Sets the property of type PageSizeParm "manualPaperInput"
   *
   * @param  The page size to assign to the page size property.
   */
  public void setManualPaperInput( 
    PageSizeParm value 
  )
  {
    m_dcSetManualPaperInput.entry();
    // Stored as given. A null value turns off all processing of this tray here.
    m_manualPaperInput = value;
    // Inherits the parent's current resolver, as the other tray setters do.
    if (m_manualPaperInput != null)
      m_manualPaperInput.setPoJobVarResolver( getPoJobVarResolver() );
    m_dcSetManualPaperInput.exit( value );
  }

  //----------------------------------------------------------
  //  ManualEnvelopeInput (PageSizeParm)
  //----------------------------------------------------------
  static final PropertyInfo PROPERTY_INFO_ManualEnvelopeInput =
    PropertyInfo.newObject( 
      "ManualEnvelopeInput",  
      0,
      "com.selverix.d2e.parm.PageSizeParm",  
      resolveSubTypes( "com.selverix.d2e.parm.PageSizeParm" ),  
      "Feed envelope from manual input." );
  /**
   * Created eagerly like the other trays, so a new handler has all six.
   */
  protected PageSizeParm  m_manualEnvelopeInput = new PageSizeParm();
  
  //----------------------------------------------------------
  //  METHOD:
  //      getManualEnvelopeInput()
  //----------------------------------------------------------
  /*
   * Gets the property of type PageSizeParm "manualEnvelopeInput".
   *
   * @return The manualEnvelopeInput value.
   */
  public PageSizeParm getManualEnvelopeInput()
  {
    // Returns the shared reference, not a copy.
    m_dcGetManualEnvelopeInput.entry();
    
    m_dcGetManualEnvelopeInput.exit( m_manualEnvelopeInput );
  
    return m_manualEnvelopeInput;
  }

  //----------------------------------------------------------
  //  METHOD:
  //      setManualEnvelopeInput(
  //          value
  //      )
  //----------------------------------------------------------
  /*
   * Sets the property of type PageSizeParm "manualEnvelopeInput"
   *
   * @param  The page size to assign to the page size property.
   */
  public void setManualEnvelopeInput( 
    PageSizeParm value 
  )
  {
    m_dcSetManualEnvelopeInput.entry();
    // Stored as given; null clears it.
    m_manualEnvelopeInput = value;
    // Keeps the tray's resolver matched to this handler's.
    if (m_manualEnvelopeInput != null)
      m_manualEnvelopeInput.setPoJobVarResolver( getPoJobVarResolver() );
    m_dcSetManualEnvelopeInput.exit( value );
  }

  //----------------------------------------------------------
  //  LowerTray (PageSizeParm)
  //----------------------------------------------------------
  static final PropertyInfo PROPERTY_INFO_LowerTray =
    PropertyInfo.newObject( 
      "LowerTray",  
      0,
      "com.selverix.d2e.parm.PageSizeParm",  
      resolveSubTypes( "com.selverix.d2e.parm.PageSizeParm" ),  
      "Feed paper from lower tray." );
  /**
   * Created eagerly like the other trays.
   */
  protected PageSizeParm  m_lowerTray = new PageSizeParm();
  
  //----------------------------------------------------------
  //  METHOD:
  //      getLowerTray()
  //----------------------------------------------------------
  /*
   * Gets the property of type PageSizeParm "lowerTray".
   *
   * @return The lowerTray value.
   */
  public PageSizeParm getLowerTray()
  {
    // Returns the shared reference, not a copy.
    m_dcGetLowerTray.entry();
    
    m_dcGetLowerTray.exit( m_lowerTray );
  
    return m_lowerTray;
  }

  //----------------------------------------------------------
  //  METHOD:
  //      setLowerTray(
  //          value
  //      )
  //----------------------------------------------------------
  /*
   * Sets the property of type PageSizeParm "lowerTray"
   *
   * @param  The page size to assign to the page size property.
   */
  public void setLowerTray( 
    PageSizeParm value 
  )
  {
    m_dcSetLowerTray.entry();
    // Stored as given; null clears it.
    m_lowerTray = value;
    // Keeps the tray's resolver matched to this handler's.
    if (m_lowerTray != null)
      m_lowerTray.setPoJobVarResolver( getPoJobVarResolver() );
    m_dcSetLowerTray.exit( value );
  }

  //----------------------------------------------------------
  //  OptionalPaperSource (PageSizeParm)
  //----------------------------------------------------------
  static final PropertyInfo PROPERTY_INFO_OptionalPaperSource =
    PropertyInfo.newObject( 
      "OptionalPaperSource",  
      0,
      "com.selverix.d2e.parm.PageSizeParm",  
      resolveSubTypes( "com.selverix.d2e.parm.PageSizeParm" ),  
      "Feed from optional paper source." );
  /**
   * Created eagerly like the other trays.
   */
  protected PageSizeParm  m_optionalPaperSource = new PageSizeParm();
  
  //----------------------------------------------------------
  //  METHOD:
  //      getOptionalPaperSource()
  //----------------------------------------------------------
  /*
   * Gets the property of type PageSizeParm "optionalPaperSource".
   *
   * @return The optionalPaperSource value.
   */
  public PageSizeParm getOptionalPaperSource()
  {
    // Returns the shared reference, not a copy.
    m_dcGetOptionalPaperSource.entry();
    
    m_dcGetOptionalPaperSource.exit( m_optionalPaperSource );
  
    return m_optionalPaperSource;
  }

  //----------------------------------------------------------
  //  METHOD:
  //      setOptionalPaperSource(
  //          value
  //      )
  //----------------------------------------------------------
  /*
   * Sets the property of type PageSizeParm "optionalPaperSource"
   *
   * @param  The page size to assign to the page size property.
   */
  public void setOptionalPaperSource( 
    PageSizeParm value 
  )
  {
    m_dcSetOptionalPaperSource.entry();
    // Stored as given; null clears it.
    m_optionalPaperSource = value;
    // Keeps the tray's resolver matched to this handler's.
    if (m_optionalPaperSource != null)
      m_optionalPaperSource.setPoJobVarResolver( getPoJobVarResolver() );
    m_dcSetOptionalPaperSource.exit( value );
  }

  //----------------------------------------------------------
  //  OptionalEnvelopeSource (PageSizeParm)
  //----------------------------------------------------------
  static final PropertyInfo PROPERTY_INFO_OptionalEnvelopeSource =
    PropertyInfo.newObject( 
      "OptionalEnvelopeSource",  
      0,
      "com.selverix.d2e.parm.PageSizeParm",  
      resolveSubTypes( "com.selverix.d2e.parm.PageSizeParm" ),  
      "Feed envelope from optional envelope." );
  /**
   * Created eagerly like the other trays.
   */
  protected PageSizeParm  m_optionalEnvelopeSource = new PageSizeParm();
  
  //----------------------------------------------------------
  //  METHOD:
  //      getOptionalEnvelopeSource()
  //----------------------------------------------------------
  /*
   * Gets the property of type PageSizeParm "optionalEnvelopeSource".
   *
   * @return The optionalEnvelopeSource value.
   */
  public PageSizeParm getOptionalEnvelopeSource()
  {
    // Returns the shared reference, not a copy.
    m_dcGetOptionalEnvelopeSource.entry();
    
    m_dcGetOptionalEnvelopeSource.exit( m_optionalEnvelopeSource );
  
    return m_optionalEnvelopeSource;
  }

  //----------------------------------------------------------
  //  METHOD:
  //      setOptionalEnvelopeSource(
  //          value
  //      )
  //----------------------------------------------------------
  /*
   * Sets the property of type PageSizeParm "optionalEnvelopeSource"
   *
   * @param  The page size to assign to the page size property.
   */
  public void setOptionalEnvelopeSource( 
    PageSizeParm value 
  )
  {
    m_dcSetOptionalEnvelopeSource.entry();
    // Stored as given; null clears it.
    m_optionalEnvelopeSource = value;
    // Keeps the tray's resolver matched to this handler's.
    if (m_optionalEnvelopeSource != null)
      m_optionalEnvelopeSource.setPoJobVarResolver( getPoJobVarResolver() );
    m_dcSetOptionalEnvelopeSource.exit( value );
  }
  
  //----------------------------------------------------------
  //  METHOD:
  //      getParmByName(
  //          name
  //      )
  //----------------------------------------------------------
  /*
   * This method allows access to a property by its id.
   *
   * @param name - The identifying string for the property to get the value for.
   *
   * @return - The value of the parameter.  Names not handled here are passed
   *          on to the superclass.
   */
  @Override
  public Object getParmByName( 
      String name 
  )
  {
    // Enabled comes back as a string (its value as text); trays come back as the objects
    // themselves. An unmatched name leaves result null. So does a matched tray that is null.
    Object result = null;
    
    if (name.equalsIgnoreCase( "enabled" ))   //$NON-NLS-1$
      result = m_enabled.getValueAsString();
    else if (name.equalsIgnoreCase( "printerSpecificTray" ))   //$NON-NLS-1$
      result = m_printerSpecificTray;
    else if (name.equalsIgnoreCase( "manualPaperInput" ))   //$NON-NLS-1$
      result = m_manualPaperInput;
    else if (name.equalsIgnoreCase( "manualEnvelopeInput" ))   //$NON-NLS-1$
      result = m_manualEnvelopeInput;
    else if (name.equalsIgnoreCase( "lowerTray" ))   //$NON-NLS-1$
      result = m_lowerTray;
    else if (name.equalsIgnoreCase( "optionalPaperSource" ))   //$NON-NLS-1$
      result = m_optionalPaperSource;
    else if (name.equalsIgnoreCase( "optionalEnvelopeSource" ))   //$NON-NLS-1$
      result = m_optionalEnvelopeSource;
    
    // Any null result goes to the superclass lookup, including a tray that was matched but is set
    // to null.
    if (result == null)
      result = super.getParmByName( name );
    
    return result;
  }

  //----------------------------------------------------------
  //  METHOD:
  //      getUnresolvedValueByName(
  //          name
  //      )
  //----------------------------------------------------------
  public Object getUnresolvedValueByName( 
      String name 
    )
  {
    // Like getParmByName, but Enabled is returned in its unresolved form. There is no superclass
    // fallback, so unmatched names and null trays both yield null.
    Object result = null;
    
    if (name.equalsIgnoreCase( "enabled" ))   //$NON-NLS-1$
      result = m_enabled.getUnresolvedValue();
    else if (name.equalsIgnoreCase( "printerSpecificTray" ))   //$NON-NLS-1$
      result = m_printerSpecificTray;
    else if (name.equalsIgnoreCase( "manualPaperInput" ))   //$NON-NLS-1$
      result = m_manualPaperInput;
    else if (name.equalsIgnoreCase( "manualEnvelopeInput" ))   //$NON-NLS-1$
      result = m_manualEnvelopeInput;
    else if (name.equalsIgnoreCase( "lowerTray" ))   //$NON-NLS-1$
      result = m_lowerTray;
    else if (name.equalsIgnoreCase( "optionalPaperSource" ))   //$NON-NLS-1$
      result = m_optionalPaperSource;
    else if (name.equalsIgnoreCase( "optionalEnvelopeSource" ))   //$NON-NLS-1$
      result = m_optionalEnvelopeSource;
    
    return result;
  }

  //------------------------------------------------------------
  //  PARM INFO METHODS
  //------------------------------------------------------------
  public static final PaperSourceParmInfo PARM_INFO = new PaperSourceParmInfo();

  /**
   * Every instance returns the same static PaperSourceParmInfo.
   */
  public IParmInfo getParmInfo()
  {
    return PARM_INFO;
  }
    
  //----------------------------------------------------------
  //  METHOD:
  //      getParmInfoByName(
  //          name
  //      )
  //----------------------------------------------------------
  /*
   * This method returns a PropertyInfo object to contain the information
   * about a property.
   *
   * @param name - The name of the property to return.  Names not handled
   *  here are passed on to the superclass.
   *
   * @return The state and property information for the property.
   */
  @Override
  public PropertyInfo getParmInfoByName( 
      String  name 
    )
  {
    // Returns the static metadata for each property, whether or not the matching tray field is
    // currently null.
    PropertyInfo  info = null;
    
    if (name.equalsIgnoreCase( "enabled" ))   //$NON-NLS-1$
      info = PROPERTY_INFO_Enabled;
    else if (name.equalsIgnoreCase( "printerSpecificTray" ))   //$NON-NLS-1$
      info = PROPERTY_INFO_PrinterSpecificTray;
    else if (name.equalsIgnoreCase( "manualPaperInput" ))   //$NON-NLS-1$
      info = PROPERTY_INFO_ManualPaperInput;
    else if (name.equalsIgnoreCase( "manualEnvelopeInput" ))   //$NON-NLS-1$
      info = PROPERTY_INFO_ManualEnvelopeInput;
    else if (name.equalsIgnoreCase( "lowerTray" ))   //$NON-NLS-1$
      info = PROPERTY_INFO_LowerTray;
    else if (name.equalsIgnoreCase( "optionalPaperSource" ))   //$NON-NLS-1$
      info = PROPERTY_INFO_OptionalPaperSource;
    else if (name.equalsIgnoreCase( "optionalEnvelopeSource" ))   //$NON-NLS-1$
      info = PROPERTY_INFO_OptionalEnvelopeSource;
    
    // Names not listed above, such as inherited properties, are looked up in the superclass.
    if (info == null)
      info = super.getParmInfoByName( name );
    
    return info;
  }

  //----------------------------------------------------------
  //  METHOD:
  //      isStandardStyle()
  //----------------------------------------------------------
  public boolean isStandardStyle()
  {
    // Always true for this class; subclasses can override it.
    return true;
  }
  
  //----------------------------------------------------------
  //  METHOD:
  //      getParmObjectByName(
  //          name
  //      )
  //----------------------------------------------------------
  /*
   * This method returns the object property with the given name.  Names not
   * handled here are passed on to the superclass.
   */
  @Override
  public ParmHandler getParmObjectByName( 
      String  name 
    )
  {
    // Only the six trays are object properties. Enabled is a primitive, so it falls through to the
    // superclass like any unknown name.
    ParmHandler  handler = null;
    
    if (name.equalsIgnoreCase( "printerSpecificTray" ))   //$NON-NLS-1$
      handler = m_printerSpecificTray;
    else if (name.equalsIgnoreCase( "manualPaperInput" ))   //$NON-NLS-1$
      handler = m_manualPaperInput;
    else if (name.equalsIgnoreCase( "manualEnvelopeInput" ))   //$NON-NLS-1$
      handler = m_manualEnvelopeInput;
    else if (name.equalsIgnoreCase( "lowerTray" ))   //$NON-NLS-1$
      handler = m_lowerTray;
    else if (name.equalsIgnoreCase( "optionalPaperSource" ))   //$NON-NLS-1$
      handler = m_optionalPaperSource;
    else if (name.equalsIgnoreCase( "optionalEnvelopeSource" ))   //$NON-NLS-1$
      handler = m_optionalEnvelopeSource;
    
    // A matched tray that is null also falls through to the superclass lookup.
    if (handler == null)
      handler = super.getParmObjectByName( name );
    
    return handler;
  }

  //----------------------------------------------------------
  //  METHOD:
  //      applyParmObjectByName(
  //          name,
  //          handler
  //      )
  //----------------------------------------------------------
  /*
   * This method sets the object property with the given name.  Names not
   * handled here are passed on to the superclass.
   */
  @Override
  public void applyParmObjectByName( 
      String       name,
      ParmHandler  handler
    )
      throws ParmException
  {
    // Each tray is assigned through its setter, so it also gets this handler's resolver. A handler
    // that is not a PageSizeParm fails the cast with ClassCastException. Null is accepted and
    // clears the tray.
    if (name.equalsIgnoreCase( "printerSpecificTray" ))   //$NON-NLS-1$
      setPrinterSpecificTray( (PageSizeParm)handler );
    else if (name.equalsIgnoreCase( "manualPaperInput" ))   //$NON-NLS-1$
      setManualPaperInput( (PageSizeParm)handler );
    else if (name.equalsIgnoreCase( "manualEnvelopeInput" ))   //$NON-NLS-1$
      setManualEnvelopeInput( (PageSizeParm)handler );
    else if (name.equalsIgnoreCase( "lowerTray" ))   //$NON-NLS-1$
      setLowerTray( (PageSizeParm)handler );
    else if (name.equalsIgnoreCase( "optionalPaperSource" ))   //$NON-NLS-1$
      setOptionalPaperSource( (PageSizeParm)handler );
    else if (name.equalsIgnoreCase( "optionalEnvelopeSource" ))   //$NON-NLS-1$
      setOptionalEnvelopeSource( (PageSizeParm)handler );
    else
      super.applyParmObjectByName( name, handler );
  }
  
  //----------------------------------------------------------
  //  METHOD:
  //      getParmDefaultNode()
  //----------------------------------------------------------
    /**
     * This method can be overridden by the sub-classes to automatically
     * construct the correct xml node for a given parameter.
     *
     * @return The default xml node.
     */
  public String getParmDefaultNode()
  {
    // Used by toWriter when no node name, or an empty one, is given.
    return "PaperSource";    //$NON-NLS-1$
  }
  
  //----------------------------------------------------------
  //  METHOD:
  //      setPoJobVarResolver( resolver )
  //----------------------------------------------------------
  /**
   * This method sets the job variable resolver for this object and its
   * page size properties.
   *
   * @param resolver - The new job variable resolver.  
   */
  @Override
  public void setPoJobVarResolver( 
    JobVarResolver resolver 
  )
  {
    // The superclass stores the resolver first. Each present tray then gets the same resolver, and
    // null trays are skipped. Trays assigned later pick it up in their setters through
    // getPoJobVarResolver, so call order does not matter.
    super.setPoJobVarResolver( resolver );
    if (m_printerSpecificTray != null)
      m_printerSpecificTray.setPoJobVarResolver( resolver );
    if (m_manualPaperInput != null)
      m_manualPaperInput.setPoJobVarResolver( resolver );
    if (m_manualEnvelopeInput != null)
      m_manualEnvelopeInput.setPoJobVarResolver( resolver );
    if (m_lowerTray != null)
      m_lowerTray.setPoJobVarResolver( resolver );
    if (m_optionalPaperSource != null)
      m_optionalPaperSource.setPoJobVarResolver( resolver );
    if (m_optionalEnvelopeSource != null)
      m_optionalEnvelopeSource.setPoJobVarResolver( resolver );
  }
}
