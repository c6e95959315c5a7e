package com.selverix.d2e.transform.component.callback.parser.parm;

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
 * Parameter handler for the callback parser. It declares no parameters of its own, so every
 * lookup, write and comparison goes to ParmHandler. The overrides mostly add debug tracing.
 */
public abstract class CallbackParserParmHandler
extends ParmHandler
implements IHasPreferredDefaults
{
  /*
   * Debug variables
   */
  private static final DebugContext m_dcInit              = Debug.getDC("com.selverix.d2e.transform.component.callback.parser.parm.CallbackParserParmHandler.init");
  private static final DebugContext m_dcSetParmByName     = Debug.getDC("com.selverix.d2e.transform.component.callback.parser.parm.CallbackParserParmHandler.setParmByName");
  private static final DebugContext m_dcWriteXml          = Debug.getDC("com.selverix.d2e.transform.component.callback.parser.parm.CallbackParserParmHandler.writeXml");
  private static final DebugContext m_dcToString          = Debug.getDC("com.selverix.d2e.transform.component.callback.parser.parm.CallbackParserParmHandler.toString");
  private static final DebugContext m_dcClone             = Debug.getDC("com.selverix.d2e.transform.component.callback.parser.parm.CallbackParserParmHandler.clone");

  /*
   * Miscellaneous variables
   */
  private static final WritingTips  WRITING_TIPS          = WritingTips.ATTS_ON_MANY_LINES;

  /**
   * CallbackParserParmHandler constructor.
   */
  public CallbackParserParmHandler()
  {
    // privateInit runs before any init call, so the hook has already run once on a freshly built
    // instance.
    super();

    privateInit(false);
  }

  /**
   * Initializes the ParmHandler to store values (non-default).
   */
  public void init()
  {
    final DebugContext dc = m_dcInit;
    dc.entry();

    // Set up non-default values
    privateInit(false);
    // Local setup runs first and the base class init runs after it. This is the same order as
    // init(boolean).
    super.init();

    dc.exit();
  }

  /**
   * Execute init with default values ...
   *
   * @param bSaveDefaults   Should defaults be saved.
   */
  public void init(final boolean bSaveDefaults)
  {
    final DebugContext dc = m_dcInit;
    dc.entry();

    // Set up defaults
    privateInit(bSaveDefaults);

    // If the default-saving init of the base class throws for any reason, the plain init runs
    // instead. In that case the instance is initialised without saved defaults, and the exception
    // is not reported.
    try
    {
      super.init(bSaveDefaults);

    }
    catch(final Exception e)
    {
      super.init();
    }

    // When defaults are saved, the hook runs a second time so it sees any values super.init
    // created. It does nothing at present, so the second call only matters once parameters are
    // added.
    if (bSaveDefaults)
    {
      // Set-up defaults the second time in case super.init created values.
      privateInit(bSaveDefaults);
    }

    dc.exit();
  }

  /**
   * Template method called from inherited init method to init the default options.
   */
  protected void initPreferredDefaults()
  {
    // Any exception from the base init is swallowed. A failure here leaves the preferred defaults
    // as they were, and callers get no error.
    try
    {
      super.init(true);

    }
    catch(final Exception ee)
    {
    }
  }

  /**
   * Hook for setting parameter values; this handler has no own parameters.
   */
  private void privateInit(final boolean bSaveDefaults)
  {
  }

  /**
   * Set fields from name, value pair.
   *
   * @param sName           The name of the field.
   * @param sValue          The value of the field, in string
   */
  public void setParmByName(final String sName, final String sValue) throws ParmException
  {
    final DebugContext dc = m_dcSetParmByName;
    dc.entry();
    // The name and value are only concatenated when level 5 is enabled, so disabled tracing does
    // not pay for building the string.
    if (dc.isEnabled(5))
    {
      dc.log(5, "name=" + sName + " : value=" + sValue);
    }

    super.setParmByName(sName, sValue);

    dc.exit();
  }

  /**
   * Write parameter object to stream.
   *
   * @param ser             stream to write to.
   * @param bWriteClassName True if it is possible for the part
   *                        (1st field) to not be equal to the class name.  
   * @param sNodeName       The node name.
   * @exception IOException The parameter could not be written.
   */
  public void toWriter(final IParmObjectWriter ser,
                       final boolean bWriteClassName,
                       final String sNodeName) throws IOException
  {
    String sNn;
    // A null or empty node name falls back to "CallbackParser" from getParmDefaultNode.
    if ( sNodeName == null  || sNodeName.length() == 0 )
    {
      sNn = getParmDefaultNode();
    }
    else
    {
      sNn = sNodeName;
    }

    // The writing tips are set on the shared writer before the element starts, so they also apply
    // to the nested writes that follow.
    ser.setWritingTips(WRITING_TIPS);

    if (bWriteClassName)
    {
      // With bWriteClassName the runtime class name is written with the element. For a
      // CallbackParserParm instance, that is the subclass name, not this handler's name.
      ser.startElement(sNn, getClass().getName());
    }
    else
    {
      ser.startElement(sNn);
    }

    // Primitives are written before objects. The element is closed with the same resolved node
    // name it was opened with.
    writePrimatives(ser);
    writeObjects(ser);

    ser.endElement(sNn);
  }

  /**
   * Write all of the primitive objects.
   */
  protected void writePrimatives (final IParmObjectWriter ser)
    throws IOException
  {
    // The writer is told to include default values before the base class writes, so defaults
    // appear in the output too.
    ser.wantsDefaults();
    super.writePrimatives(ser);
  }

  /**
   * Write all of the parameter objects.
   */
  protected void writeObjects(final IParmObjectWriter ser)
    throws IOException
  {
    // objectsCount is never read.
    int objectsCount = 0;

    // Default-valued child objects are requested before the base class writes them.
    ser.wantsDefaultObjects();
    super.writeObjects(ser);
  }

  /**
   * Find out if contents is default.
   * @return boolean
   */
  public boolean isDefault()
  {
    return super.isDefault();
  }

  /**
   * Is it equal to given object.
   *
   * @param obj           ParameterObject to compare against.
   */
  public boolean equals(final Object obj)
  {
    if (obj == null)
    {
      return false;
    }

    // Any CallbackParserParmHandler subclass can compare equal. Beyond the type check, the result
    // depends entirely on ParmHandler.equals, because this class has no fields of its own.
    if (! (obj instanceof CallbackParserParmHandler))
    {
      return false;
    }

    final CallbackParserParmHandler other = (CallbackParserParmHandler)obj;

    if (!super.equals(obj))
    {
      return false;
    }

    return true;
  }

  /**
   * Return the object suitable for a report.
   */
  public String toReportString (final int indent)
  {
    return toReportString(indent,new StringBuffer()).toString();
  }

  /**
   * Write the object in a String buffer in a nice report format.  Does
   * not include the class name of the parmhandler.
   */
  public StringBuffer toReportString (final int indent,
                                      final StringBuffer toUseBuff)
  {
    final DebugContext dc = m_dcToString;
    dc.entry();

    // The parameters are appended to the caller's buffer, and that same buffer is returned.
    super.toReportString(indent, toUseBuff);
    dc.exit();

    return toUseBuff;
  }

  /**
   * Clone the current parameter set
   */
  public Object clone() throws CloneNotSupportedException
  {
    final DebugContext dc = m_dcClone;
    dc.entry();

    // This is a shallow clone from the base class. There are no own fields to copy deeply, apart
    // from the external location string.
    final CallbackParserParmHandler val  = (CallbackParserParmHandler)super.clone();

    dc.exit();

    return val;
  }

  /**
   * Gets the parameter object by name.
   *
   * @param sName             path name to follow.
   */
  public Object getParmByName(final String sName)
  {
    Object value = null;

    // value is always null at this point, so every lookup is answered by the base class.
    if ( value == null )
    {
      value = super.getParmByName(sName);
    }

    return value;
  }

  /**
   * Always returns null. This handler has no unresolved values to offer for any name.
   */
  public Object getUnresolvedValueByName( final String sName )
  {
    return null;
  }

  /**
   * Shared structure description. It has no properties, so getParmInfo reports an empty parameter
   * set.
   */
  public static final CallbackParserParmInfo PARM_INFO = new CallbackParserParmInfo();

  /**
   * Returns information about the structure of this parm handler.
   */
  public IParmInfo getParmInfo()
  {
    return PARM_INFO;
  }

  public PropertyInfo getParmInfoByName( final String sName )
  {
    PropertyInfo result = null;

    // result is always null here, so the base class decides the property info.
    if ( result == null )
    {
      result = super.getParmInfoByName(sName);
    }

    return result;
  }

  /**
   * Returns true if this parm handler has a standard style parameter dialog
   */
  public boolean isStandardStyle()
  {
    return true;
  }

  /**
   * @param sName     path name to follow.
   */
  public ParmHandler getParmObjectByName( String sName )
  {
    ParmHandler value = null;

    // The base class always resolves the named child object.
    if( value == null )
    {
      value = super.getParmObjectByName( sName );
    }
    return value;
  }

  /**
   * Apply parameter object to the named object.
   *
   * @param sName           path name to follow.
   * @param poNewValue      new parameter to use.
   */
  @Override
  public void applyParmObjectByName(String sName, ParmHandler poNewValue)
    throws ParmException
  {
    super.applyParmObjectByName(sName, poNewValue);
  }

  public String getParmDefaultNode()
  {
    return "CallbackParser";
  }

  /**
   * The name of the external file location, if this is an external handler
   */
  private String m_poExternalLocation = null;

  /**
   * The handler counts as external only when a non-empty location has been set.
   */
  public boolean isExternal()
  {
    return m_poExternalLocation != null;
  }

  /**
   * @return <code>true</code> if this ParmHandler instance can be external, false otherwise
   */
  public boolean canBeExternal()
  {
    return true;
  }

  public void setPoExternalLocation( String sPoExternalLocation )
  {
    // Empty strings are stored as null, so isExternal never reports true for an empty location.
    if ( sPoExternalLocation==null || sPoExternalLocation.length() == 0 )
    {
      m_poExternalLocation = null;
    }
    else
    {
      m_poExternalLocation = sPoExternalLocation;
    }
  }

  public String getPoExternalLocation()
  {
    return m_poExternalLocation;
  }

  public void setPoJobVarResolver(JobVarResolver tjvr)
  {
    super.setPoJobVarResolver(tjvr);
  }
}
