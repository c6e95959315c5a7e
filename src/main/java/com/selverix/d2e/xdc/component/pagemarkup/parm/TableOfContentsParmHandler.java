package com.selverix.d2e.xdc.component.pagemarkup.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;

import java.io.IOException;

public abstract class TableOfContentsParmHandler
extends ParmHandler
implements IHasPreferredDefaults
{
	private static final DebugContext m_dcInit           = Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.TableOfContentsParmHandler.init");
	private static final DebugContext m_dcSetParmByName  = Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.TableOfContentsParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml       = Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.TableOfContentsParmHandler.writeXml");
	private static final DebugContext m_dcToString       = Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.TableOfContentsParmHandler.toString");
	private static final DebugContext m_dcClone          = Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.TableOfContentsParmHandler.clone");

/**
 * Attributes are written across several lines in the output.
 */
private static final com.selverix.framework.util.parmobject.WritingTips WRITING_TIPS = com.selverix.framework.util.parmobject.WritingTips.ATTS_ON_MANY_LINES;
	// CTOR
public TableOfContentsParmHandler()
{
	// Init only.
	privateInit( false );
}
public void init()
{
	this.m_dcInit.entry();

	// private method
	this.privateInit( false );

	// base method
	super.init();

	this.m_dcInit.exit();
}
/**
 * When useDefaults is true, the property is set up again after the base init, so its own default
 * wins over anything the base init set.
 */
public void init( boolean useDefaults )
{
	this.m_dcInit.entry();

	// private method
	this.privateInit( useDefaults );

	// base method
	try { super.init( useDefaults ); }
	catch( Exception e ) { super.init(); }

	// private method
	if( useDefaults )
		this.privateInit( useDefaults );

	this.m_dcInit.exit();
}
protected void initPreferredDefaults()
{
	// Only an item that supports preferred defaults gets init(true); any exception from the base
	// init is then ignored.
	if ( m_isTableOfContents.handlesPreferredDefaults() )
		this.m_isTableOfContents.init( true );

	try{ super.init( true ); }
	catch( Exception e )
	{
	}
}
private void privateInit( boolean useDefaults )
{
	if ( m_isTableOfContents.handlesPreferredDefaults() )
		this.m_isTableOfContents.init( useDefaults );
	else
		this.m_isTableOfContents.init();
}
// SETTER
public void setParmByName( String name, String value )
	                            throws ParmException
{
	this.m_dcSetParmByName.entry();
	if ( this.m_dcSetParmByName.isEnabled(5) )
		this.m_dcSetParmByName.log( 5, "name=" + name + " : value=" + value );

	boolean isHandled = true;
	// The name is matched case-insensitively. Any other name goes to the base class, which may
	// throw ParmException for an unknown parm.
	if( name.equalsIgnoreCase( "IsTableOfContents" ) )
		this.parseIsTableOfContents( value );
	else
		isHandled = false;

	// call base
	if( ! isHandled )
		super.setParmByName( name, value );

	this.m_dcSetParmByName.exit();
}
/**
 @param writer The writer to use.
 @param withClassName true if you want to write the parm class name attribute when the XML node is written.
*/
public void toWriter( IParmObjectWriter writer, boolean withClassName, String node ) throws IOException
{
	String tagName = ( node != null && node.length() != 0 ) ? node : this.getParmDefaultNode();

	writer.setWritingTips( this.WRITING_TIPS );
	
	if ( withClassName )
		writer.startElement( tagName, this.getClass().getName() );
	else
		writer.startElement( tagName );

	this.writePrimatives( writer );
	this.writeObjects   ( writer );

	writer.endElement( tagName );
}
/**
 Writes the attributes of the xml tag for this parm, not its children.
 @param writer The writer to use.
*/
protected void writePrimatives( IParmObjectWriter writer )
  throws IOException
{
	// The attribute is written when the writer asks for defaults, when the value holds a
	// resolvable job variable, or when it differs from its default. This way a job variable whose
	// text equals the default is still kept. The unresolved text is written so the variable
	// survives a round trip.
	if ( writer.wantsDefaults() ||
	     this.m_isTableOfContents.isResolvable() ||
	     ! this.isIsTableOfContentsDefaultValue() )
		writer.writePrimativeAsAttribute( "isTableOfContents", this.m_isTableOfContents.getUnresolvedValue() );

	// call base
	super.writePrimatives( writer );
}

/**
 Write the children of this parm.
 @param writer The writer to use.
*/
protected void writeObjects( IParmObjectWriter writer )
  throws IOException
{
	boolean ignore = false;

	writer.wantsDefaultObjects();

	// call base
	super.writeObjects( writer );
}
/**
 @return true if this parm object has not been changed from its default values.
*/
public boolean isDefault()
{
	// check all primitive properties for their defaults first for speed.
	if ( ! this.isIsTableOfContentsDefaultValue() ) return false;

	// check all of inherited stuff.
	return super.isDefault();
}

/**
 Determine if this parm object is the same as the passed in parm object.
 @param obj the parm object to compare to
 @return true if the passed in object and this parm object contain the same data.
*/
public boolean equals( java.lang.Object obj )
{
	if( obj == null ) return false;

	if( ! (obj instanceof TableOfContentsParmHandler) ) return false;
	TableOfContentsParmHandler parmObj = (TableOfContentsParmHandler)obj;

	// The comparison uses only the instance check, so instances of different subclasses with the
	// same values count as equal.
	if ( ! this.m_isTableOfContents.equals(parmObj.m_isTableOfContents))
		return false;

	// check all of inherited stuff.
	if( ! super.equals( obj ) )
		return false;

	return true;
}


public String toReportString( int indentLevel )
{
	return this.toReportString( indentLevel, new StringBuffer() ).toString();
}
public StringBuffer toReportString( int indentLevel, StringBuffer buf )
{
	this.m_dcToString.entry();
	this.m_isTableOfContents.fillReportBuffer( buf, indentLevel );

	// call base
	super.toReportString( indentLevel, buf );

	this.m_dcToString.exit();
	return buf;
}
/**
 Create a clone of this object.
*/
public Object clone()
	throws CloneNotSupportedException
{
	this.m_dcClone.entry();
	
	TableOfContentsParmHandler newObj = (TableOfContentsParmHandler)super.clone();

	// A deep copy of the property item, bound to the new owner; without it the clone would share
	// and change the original's item.
	newObj.m_isTableOfContents = (PropertyItemBoolean) ( this.m_isTableOfContents.clone( newObj ) );

	this.m_dcClone.exit();
	return newObj;
}
/**
 * The property is declared with the default "false"; this shared descriptor is also listed by
 * TableOfContentsParmInfo.
 */
static final PropertyInfoBoolean PROPERTY_INFO_IsTableOfContents = new PropertyInfoBoolean(
	"IsTableOfContents",
	0,
	"false",
	"Set to true if this table represents a Table of Contents",
	false,
	"false",
	false
	);
//	IsTableOfContents
protected PropertyItemBoolean m_isTableOfContents = new PropertyItemBoolean( this, PROPERTY_INFO_IsTableOfContents );
public boolean getIsTableOfContents()
{
	return this.m_isTableOfContents.getValue();
}
public void setIsTableOfContents( boolean value ) throws ParmException
{
	this.m_isTableOfContents.setValue( value );
}
protected void parseIsTableOfContents( String value ) throws ParmException
{
	this.m_isTableOfContents.parse( value );
}
public boolean isIsTableOfContentsDefaultValue()
{
	return this.m_isTableOfContents.isDefaultValue();
}
/**
 Get the value of a property via its name.
 @param name the name of the property to get the value for.
 @return value a String containing the value.
*/
public Object getParmByName( String name )
{
	Object pv = null;

	// iterate through our primitive parm objects.
	if( name.equalsIgnoreCase( "isTableOfContents" ) )
		pv = this.m_isTableOfContents.getValueAsString();

	// check base class
	if ( pv == null )
		pv = super.getParmByName( name );

	return pv;
}

/**
 Get the value of a property as it was given to the parm object via its name.  If
 the value the user specified contains a job variable, the value will not be resolved
 (not have the job var replaced with its run-time value).
 @param name the name of the property to get the value for.
 @return value a String containing the value.
*/
public Object getUnresolvedValueByName( String name )
{
	// Unlike getParmByName, this never asks the base class, so any other name returns null.
	String pv = null;

	// only our own primitive is looked up
	if( name.equalsIgnoreCase( "isTableOfContents" ) )
		pv = this.m_isTableOfContents.getUnresolvedValue();

	return pv;
}


public static final TableOfContentsParmInfo PARM_INFO = new TableOfContentsParmInfo();

/**
 Used to retrieve parm information about this parm object.
*/
public IParmInfo getParmInfo()
{
	return PARM_INFO;
}

public PropertyInfo getParmInfoByName( String name )
{
	PropertyInfo pi = null;
	// iterate through our primitive parm objects.
	if( name.equalsIgnoreCase( "isTableOfContents" ) )
		pi = PROPERTY_INFO_IsTableOfContents;
	// check base class
	if ( pi == null )
		pi = super.getParmInfoByName( name );

	return pi;
}



/**
 Parm handlers that only use standard (JavaBean) get/set would return true and false if a PropertySet is needed.
 @return true if set/get are standard, false if a PropertySet is needed.
 */
public boolean isStandardStyle()
{
	return true;
}
// OBJECTS

/**
 Get an object by its parm name.
 @param name the parm name of the object to get.
 @return the object or null if not found.
 */
public ParmHandler getParmObjectByName( String name )
{
	ParmHandler ph = null;

	// check base class
	if ( ph == null )
		ph = super.getParmObjectByName( name );

	return ph;
}
/**
 Apply another parm object of this one.  Most parm objects won't have child objects and thus will not support this method.
 This method would normally never be called by the client.
 @param name the parm name of the object to set.
 @param ph the parm object to set.
 @throws ParmException there is no such parm.
 */
public void applyParmObjectByName( String name, ParmHandler ph ) throws ParmException
{
	// check base class
	super.applyParmObjectByName( name, ph );
}
public String getParmDefaultNode()
{
	return "TableOfContents";
}
/**
 Sets the JobVarResolver to use when getParmByName is called.
*/
public void setPoJobVarResolver( JobVarResolver jvr )
{
	// call the base class
	super.setPoJobVarResolver( jvr );
}
}
