package com.selverix.d2e.dcom.parm;

import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.FiledefInfo;
import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.parmdef.parm.ModeEnum;
import com.selverix.d2e.parmdef.parm.ResourceSubEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 *  Parm handler for the XML exporter. The properties of the object become 
 *  get/set methods and also can be get/set by name.<p> 
 *  
 *  The object is really a container for its values, some sort of 
 *  structure. It can be cloned, compared and written out.<p> 
 */
public abstract class XmlExporterParmHandler extends ParmHandler implements IHasPreferredDefaults
{


	// =========================================================== data members
  
  private static final DebugContext m_dcInit           = Debug.getDC("com.selverix.d2e.dcom.parm.XmlExporterParmHandler.init"          );
  /**
   * Each trace context is keyed by class and method name, so tracing can be switched on for one
   * method at a time.
   */
  private static final DebugContext m_dcSetParmByName  = Debug.getDC("com.selverix.d2e.dcom.parm.XmlExporterParmHandler.setParmByName" );
  private static final DebugContext m_dcWriteXml       = Debug.getDC("com.selverix.d2e.dcom.parm.XmlExporterParmHandler.writeXml"      );
  private static final DebugContext m_dcToString       = Debug.getDC("com.selverix.d2e.dcom.parm.XmlExporterParmHandler.toString"      );
  private static final DebugContext m_dcClone          = Debug.getDC("com.selverix.d2e.dcom.parm.XmlExporterParmHandler.clone"         );
  private static final DebugContext m_dcGetFileName    = Debug.getDC("com.selverix.d2e.dcom.parm.XmlExporterParmHandler.getFileName"   );
  private static final DebugContext m_dcSetFileName    = Debug.getDC("com.selverix.d2e.dcom.parm.XmlExporterParmHandler.setFileName"   );

  /**
   * Reapplied after each nested object is written, because the nested writer may change the
   * writer's tips.
   */
  private static final WritingTips  WRITING_TIPS     = WritingTips.ATTS_ON_MANY_LINES;

	

	// ============================================================= constructors 
  
	public XmlExporterParmHandler()
	{
		// define defaults for required properties
		privateInit(false);
	}



	// ================================================================== methods

	/**
	 *  Use this method to initialize defaults.<p>  
	 *  This method is called internally to initialize the object's 
	 *  values. If you extend this class to provide additional properties 
	 *  that are Object types and want them to have values, you must fill 
	 *  them here.
	 */
	@Override
	public void init()
	{
    m_dcInit.entry();

		// The members are set before the parent init runs, so the parent sees this class's fields
		// already filled.
		privateInit(false);
		// Note: don't rely on super to init() members for us.
		super.init();

    m_dcInit.exit();
	}


  /**
   *  Use this method to initialize defaults.<p>  
   *  This method is called internally to initialize the object's 
   *  values. If you extend this class to provide additional properties 
   *  that are Object types and want them to have values, you must fill 
   *  them here.
   */
  @Override
  public void init(boolean preferredDefaults)
  {
    m_dcInit.entry();

    privateInit(preferredDefaults);

    // If the parent cannot apply preferred defaults, the plain init is used instead, so an init
    // call never fails here.
    try
    {
      // also init our parent
      super.init(preferredDefaults);
    }
    catch (Exception ex)
    {
      // fall back to the plain java init
      super.init();
    }

    // re-set any preferred values
    if (preferredDefaults)
    {
      // set our preferred values
      privateInit(preferredDefaults);
    }
    
    m_dcInit.exit();
  }


  /**
   * Only members that support preferred defaults are touched; the others keep their current
   * values.
   */
  protected void initPreferredDefaults()
  {
    if (m_includeThumbnail.handlesPreferredDefaults()) m_includeThumbnail.init(true); 
    if (m_thumbDpi.handlesPreferredDefaults())         m_thumbDpi.init(true); 
    // getFileName() returns the current member, so this fails with an exception if the file name
    // was set to null.
    if (getFileName().handlesPreferredDefaults())      getFileName().init(true); 
    if (m_packVector.handlesPreferredDefaults())       m_packVector.init(true); 
  
    // also call parent
    try
    {
      // A parent that rejects preferred defaults is ignored, so this method never throws for that
      // reason.
      super.init(true);
    }
    catch (Exception e)
    {
      // the parent does not use preferred defaults; ignore
    }

  }  
  


	/**
	 * The file name list is always replaced by a new instance, so any file name set earlier is
	 * dropped on each init.
	 */
	private void privateInit(boolean preferredDefaults)
  {
    if (m_includeThumbnail.handlesPreferredDefaults()) m_includeThumbnail.init(preferredDefaults); else m_includeThumbnail.init();
    if (m_thumbDpi.handlesPreferredDefaults()) m_thumbDpi.init(preferredDefaults); else m_thumbDpi.init();
    // The new list gets no job variable resolver here; setFileName and setPoJobVarResolver are the
    // only places that pass one on.
    m_fileName = new FileDefList("FileName", FILEDEF_INFO_FileName );
    if (m_packVector.handlesPreferredDefaults()) m_packVector.init(preferredDefaults); else m_packVector.init();
  }


	
	@Override
	public void setParmByName(String name, String value) throws ParmException
	{
    m_dcSetParmByName.entry();
    if (m_dcSetParmByName.isEnabled(5))
    {
      m_dcSetParmByName.log(5, "name=" + name + " : value=" + value);
    }

    // Names match case-insensitively, so "thumbdpi" and "ThumbDpi" reach the same property.
    // FileName is not handled here; it is set as an object through applyParmObjectByName.
    if (name.equalsIgnoreCase("IncludeThumbnail") )
    {
      parseIncludeThumbnail(value);
    } 
    else  if (name.equalsIgnoreCase("ThumbDpi") )
    {
      parseThumbDpi(value);
    } 
    else  if (name.equalsIgnoreCase("PackVector") )
    {
      parsePackVector(value);
    } 
    else
    {
      // Names not matched here go to the parent, which decides what an unknown name does.
      super.setParmByName(name, value);
    }

    m_dcSetParmByName.exit();
	}


  public void toWriter(IParmObjectWriter writer, boolean writeClassAtt, String elementName) throws IOException
  {
    // might be a specific name, might be a default name
    String elemName;
    // A null or empty element name falls back to "XmlExporter".
    if ((elementName != null) && (elementName.length()) != 0) {
      elemName = elementName;
    } else {
      elemName = getParmDefaultNode(); 
    }

    writer.setWritingTips(WRITING_TIPS);

    if (writeClassAtt) 
    {
    	String objName = getClass().getName();
    	writer.startElement(elemName, objName);
    } 
    else 
    {
      writer.startElement(elemName);
    }

    // Attributes are written before child objects, because attributes must be written before the
    // element's content.
    writePrimatives(writer);
    writeObjects(writer);

    writer.endElement(elemName);
  }




  @Override
  protected void writePrimatives(IParmObjectWriter writer) throws IOException
  {
    boolean wantsDefaults = writer.wantsDefaults();

    // A value containing a job variable is written even when it resolves to the default, so the
    // variable reference is kept in the output.
    if ( 
         wantsDefaults || 
         m_includeThumbnail.isResolvable() || 
         !isIncludeThumbnailDefaultValue() 
       )
    {
      // The unresolved text is written, so job variables stay unexpanded in the output.
      writer.writePrimativeAsAttribute("includeThumbnail", m_includeThumbnail.getUnresolvedValue() );
    }

    if ( 
       wantsDefaults || 
       m_thumbDpi.isResolvable() || 
       !isThumbDpiDefaultValue() 
     )
    {
      writer.writePrimativeAsAttribute("thumbDpi", m_thumbDpi.getUnresolvedValue() );
    }

    if ( 
       wantsDefaults || 
       m_packVector.isResolvable() || 
       !isPackVectorDefaultValue() 
     )
    {
      writer.writePrimativeAsAttribute("packVector", m_packVector.getUnresolvedValue() );
    }

    // The parent's attributes follow this class's own attributes on the same element.
    super.writePrimatives(writer);
  }




  @Override
  protected void writeObjects(IParmObjectWriter writer) throws IOException
  {
    // the file name is only written when defaults are wanted or it differs from its default
    boolean mightWriteObjectTag = false;
    if ( 
       writer.wantsDefaultObjects() || 
       !getFileName().isDefault() 
     )
    {
      mightWriteObjectTag = true;
    }

    if (mightWriteObjectTag) 
    {
    	// This throws if the file name was set to null.
    	getFileName().toWriter(writer, false, "fileName");
      // Restores this element's writing tips after the nested file name element may have changed
      // them.
      writer.setWritingTips(WRITING_TIPS);
    }

    super.writeObjects(writer);
  }





	/**
	 *	Tell if this object has all default values.
	 *  It is used to decide whether something should be written out, 
	 *  or not.<p>
	 */
	@Override
	public boolean isDefault() 
	{
    // Any non-default member stops the check early; the parent is asked only when every member
    // here is default.
    if (!isIncludeThumbnailDefaultValue() ) return false;
    if (!isThumbDpiDefaultValue()         ) return false;
    if (!isPackVectorDefaultValue()       ) return false;
    if (!getFileName().isDefault()        ) return false;

		return super.isDefault();
	}
	
	
	
	/**
	 *  Tells if a ParmHandler is equal to ourself (but not necessarily the 
	 *  same object).<p> 
	 *   
	 *  @param obj - the object to compare against
	 *  @return boolean - true if equal, false otherwise
	 */
	@Override
	public boolean equals(Object obj) 
	{
		// first we give up if the other one is null.
		if (obj == null) return false;

		// next we give up if they are not even the same class.
		if (!(obj instanceof XmlExporterParmHandler)) return false;

		// cast so we can compare members
		XmlExporterParmHandler pro = (XmlExporterParmHandler) obj;

		// instanceof admits subclasses, so a subclass instance can equal this one when all shared
		// fields match. m_fileName is dereferenced directly, so a null file name throws here.
		if (!m_includeThumbnail.equals      (pro.m_includeThumbnail)) return false;
		if (!m_thumbDpi.equals              (pro.m_thumbDpi)) return false;
		if (!m_fileName.equals              (pro.m_fileName)) return false;
		if (!m_packVector.equals            (pro.m_packVector)) return false;
		// compare the parent as well
		if (!super.equals(obj)) return false;

		return true;
	}


  /**
   * A convenience form that builds a new buffer and returns the finished text.
   */
  public String toReportString(int indent) 
  {
    StringBuffer reportBuffer = new StringBuffer();
    toReportString(indent, reportBuffer);
    return reportBuffer.toString();
  }

  
	/**
	 *  Appends a report of the object's values to the buffer.<p> 
	 *  
	 *  @param indent - indentation of the report lines
	 *  @param reportBuffer - StringBuffer where to append this information
	 *  @return the given buffer
	 */
	@Override
	public StringBuffer toReportString(int indent, StringBuffer reportBuffer)
  {
    m_dcToString.entry();

    m_includeThumbnail.fillReportBuffer(reportBuffer, indent );
    reportBuffer.append(LINE_SEPARATOR );
    m_thumbDpi.fillReportBuffer(reportBuffer, indent );
    reportBuffer.append(LINE_SEPARATOR );
     
		fillWithIndentation(reportBuffer, indent);
    reportBuffer.append("FileName...");
    reportBuffer.append(LINE_SEPARATOR);
  	// The file name report is indented 4 columns deeper than its "FileName..." header.
  	getFileName().toReportString( indent+4, reportBuffer );
    reportBuffer.append(LINE_SEPARATOR);
    m_packVector.fillReportBuffer(reportBuffer, indent );

		// parent must always go last
		super.toReportString(indent, reportBuffer);

    m_dcToString.exit();
    return reportBuffer;
  }



	@Override
	public Object clone() throws CloneNotSupportedException 
	{
    m_dcClone.entry();

		// super.clone copies the field references, so each member is replaced below to avoid
		// sharing state between the copies.
		XmlExporterParmHandler retval = (XmlExporterParmHandler) super.clone();
		
		// give each property a chance to make a safe clone
		retval.m_includeThumbnail   = (PropertyItemBoolean) m_includeThumbnail.clone(retval);
		// Each property item is cloned with retval as its owner, so it refers to the copy and not
		// to this object.
		retval.m_thumbDpi           = (PropertyItemInt) m_thumbDpi.clone(retval);
		// This throws if the file name was set to null.
		retval.m_fileName           = (FileDefList) this.m_fileName.clone();
		retval.m_packVector         = (PropertyItemBoolean) m_packVector.clone(retval);

    m_dcClone.exit();
		return retval;
	}



	// ============================================================== properties
	

  static final PropertyInfoBoolean PROPERTY_INFO_IncludeThumbnail
    = new PropertyInfoBoolean 
    ( 
      "IncludeThumbnail",
      0,
      "",
      "",
      true,
      "true" , // default value
      true
    ); 

  /**
   * A field initialiser, so it is created before the constructor's privateInit call uses it.
   */
  protected PropertyItemBoolean m_includeThumbnail = new PropertyItemBoolean(this, PROPERTY_INFO_IncludeThumbnail);

  public boolean getIncludeThumbnail()
  {
    return m_includeThumbnail.getValue();
  }

  public  void setIncludeThumbnail(boolean includeThumbnail) throws ParmException
  {
    m_includeThumbnail.setValue(includeThumbnail);
  }

  protected void parseIncludeThumbnail(String value) throws ParmException
  {
    m_includeThumbnail.parse(value);
  }

  public boolean isIncludeThumbnailDefaultValue()
  {
    return (m_includeThumbnail.isDefaultValue());
  }


  /**
   * The range is the full int range, so any parseable int is accepted, including zero and negative
   * values.
   */
  static final PropertyInfoInt PROPERTY_INFO_ThumbDpi
    = new PropertyInfoInt 
    ( 
      "ThumbDpi",
      0,
      "",
      "",
      0,
      Integer.MIN_VALUE, 
      Integer.MAX_VALUE, 
      "0", // default value
       0
    ); 

  protected PropertyItemInt m_thumbDpi = new PropertyItemInt(this, PROPERTY_INFO_ThumbDpi);

  public int getThumbDpi()
  {
    return m_thumbDpi.getValue();
  }

  public  void setThumbDpi(int thumbDpi) throws ParmException
  {
    m_thumbDpi.setValue(thumbDpi);
  }

  protected void parseThumbDpi(String value) throws ParmException
  {
    m_thumbDpi.parse(value);
  }

  public boolean isThumbDpiDefaultValue()
  {
    return (m_thumbDpi.isDefaultValue());
  }



  static final FiledefInfo FILEDEF_INFO_FileName
    = new FiledefInfo 
    (
      ModeEnum.WRITE,
	    ResourceSubEnum.ALLOW,
      false,
      "",
	  	new String[]{"xml"} // default extensions
    );


	static final PropertyInfo PROPERTY_INFO_FileName
    = PropertyInfo.newFileDef 
  	(
	    "FileName", 
      0,
      "", 
      FILEDEF_INFO_FileName
    );

  
  /**
   * Filled by privateInit and may be set to null later through setFileName.
   */
  protected FileDefList m_fileName;

  public FileDefList getFileName()
  {
    m_dcGetFileName.entry();
    // Logs the returned value on exit so it appears in the trace.
    m_dcGetFileName.exit(m_fileName);
    return m_fileName;
  }


  public void setFileName(FileDefList value) throws ParmException
  {
    m_dcSetFileName.entry();

    if (m_dcSetFileName.isEnabled(5))
    {
      m_dcSetFileName.log(5, "value = " + value);
    }

    // do the set; null is allowed
    m_fileName = value;

    // set special stuff
    if (m_fileName != null)
    {
      // A newly set list gets this handler's resolver, so its job variables resolve the same way
      // as the other members.
      m_fileName.setPoJobVarResolver(getPoJobVarResolver());
    }
    m_dcSetFileName.exit();
  }




  static final PropertyInfoBoolean PROPERTY_INFO_PackVector
    = new PropertyInfoBoolean 
    ( 
      "PackVector",
      0,
      "",
      "Write vector paths in packed form (binary)",
      true,
      "true" , // default value
      true
    ); 

  protected PropertyItemBoolean m_packVector = new PropertyItemBoolean(this, PROPERTY_INFO_PackVector);

  public boolean getPackVector()
  {
    return m_packVector.getValue();
  }

  public  void setPackVector(boolean packVector) throws ParmException
  {
    m_packVector.setValue(packVector);
  }

  protected void parsePackVector(String value) throws ParmException
  {
    m_packVector.parse(value);
  }

  public boolean isPackVectorDefaultValue()
  {
    return (m_packVector.isDefaultValue());
  }



  // ===========================================================================
  // Standard Info Methods
  //
  // These allow properties to be got and set by name.
  // ===========================================================================
	@Override
	public Object getParmByName(String parmName)
	{
		// A child value of null means the name was not matched here, and the parent is asked
		// instead.
		Object fromChild = null;

    // give the first stab to the children
    if (parmName.equalsIgnoreCase("includeThumbnail") )
    {
      fromChild = m_includeThumbnail.getValueAsString();
    }
    else if (parmName.equalsIgnoreCase("thumbDpi") )
    {
      fromChild = m_thumbDpi.getValueAsString();
    }
    else if (parmName.equalsIgnoreCase("packVector") )
    {
      fromChild = m_packVector.getValueAsString();
    }

    // if nothing was found here then ask the parent
		if (fromChild == null) fromChild = super.getParmByName(parmName);

    // return any results we found to whoever asked us
		return fromChild;
	}

  /**
   * Unlike getParmByName, this does not ask the parent; an unknown name gives null.
   */
  public Object getUnresolvedValueByName(String parmName) 
  {
    String value = null;

    if (parmName.equalsIgnoreCase("includeThumbnail") )
    {
      value = m_includeThumbnail.getUnresolvedValue();
    }
    else if (parmName.equalsIgnoreCase("thumbDpi") )
    {
      value = m_thumbDpi.getUnresolvedValue();
    }
    else if (parmName.equalsIgnoreCase("packVector") )
    {
      value = m_packVector.getUnresolvedValue();
    }

    // return any results we found
    return value;
  };


  public static final XmlExporterParmInfo PARM_INFO
    = new XmlExporterParmInfo();

  public IParmInfo getParmInfo()
  {
    return PARM_INFO;
  }



  /**
   * Unlike setParmByName and getParmByName, this also recognises "fileName".
   */
  @Override
  public PropertyInfo getParmInfoByName(String parmName)
  {
    PropertyInfo propInfo = null;

    // give the first stab at the request to members
    if (parmName.equalsIgnoreCase("includeThumbnail") )
    {
      propInfo = PROPERTY_INFO_IncludeThumbnail;
    }
    else if (parmName.equalsIgnoreCase("thumbDpi") )
    {
      propInfo = PROPERTY_INFO_ThumbDpi;
    }
    else if (parmName.equalsIgnoreCase("fileName") )
    {
      propInfo = PROPERTY_INFO_FileName;
    }
    else if (parmName.equalsIgnoreCase("packVector") )
    {
      propInfo = PROPERTY_INFO_PackVector;
    }

    // if this parmHandler claims no property with that name
    // then let the parent take a whack at it
    if (propInfo == null) propInfo = super.getParmInfoByName(parmName);

    return propInfo;
  };



  public boolean isStandardStyle() 
  {
  	return true;
  }



  @Override
  public ParmHandler getParmObjectByName(String propertyName)
  {
    ParmHandler handler = null;

    // The result can be null if the file name was set to null, and then the parent is asked.
    if ( propertyName.equalsIgnoreCase("fileName") )
    {
      handler = m_fileName;
    }

    // see if the parent wants it
    if (handler == null) handler = super.getParmObjectByName(propertyName);

    return handler;
  }


  @Override
  public void applyParmObjectByName(String propertyName, ParmHandler value) throws ParmException
  {
    if ( propertyName.equalsIgnoreCase("fileName") )
    {
      // The cast throws ClassCastException if value is not a FileDefList; null is accepted.
      setFileName((FileDefList) value);
    }
    // common item names
    else
    {
      super.applyParmObjectByName(propertyName, value);
    }
  }


  public String getParmDefaultNode() 
  {
    return "XmlExporter";
  }
  

  @Override
  public void setPoJobVarResolver(JobVarResolver resolver)
  {
    // The parent is updated before the members, so its own members get the resolver as well.
    super.setPoJobVarResolver(resolver);

    // and now forward it to our ParmHandler members
    m_fileName.setPoJobVarResolver(resolver);    
  }
 
  
}
