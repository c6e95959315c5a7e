package com.selverix.d2e.xdc.component.pagemarkup.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;

import java.io.IOException;

/**
 Parm handler for the SpaceNumbers formatter, which inserts spaces in between numbers.
 */
public abstract class SpaceNumbersParmHandler 
extends BaseFormatterParm
implements IHasPreferredDefaults
{
	private static final DebugContext m_dcInit           = Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.SpaceNumbersParmHandler.init");
	private static final DebugContext m_dcSetParmByName  = Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.SpaceNumbersParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml       = Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.SpaceNumbersParmHandler.writeXml");
	private static final DebugContext m_dcToString       = Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.SpaceNumbersParmHandler.toString");
	private static final DebugContext m_dcClone          = Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.SpaceNumbersParmHandler.clone");

private static final com.selverix.framework.util.parmobject.WritingTips WRITING_TIPS = com.selverix.framework.util.parmobject.WritingTips.ATTS_ON_MANY_LINES;
	// CTOR
public SpaceNumbersParmHandler()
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
 * When useDefaults is true, privateInit runs again after the base init, so this class's own values
 * are reapplied over anything the base init set.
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
	// Any exception from the base init is swallowed, so asking for preferred defaults never fails
	// the caller.
	try{ super.init( true ); }
	catch( Exception e )
	{
	}
}
/**
 * Empty because this handler adds no properties of its own; every value lives in the base
 * formatter parm.
 */
private void privateInit( boolean useDefaults )
{
}

// SETTER
public void setParmByName( String name, String value )
	                            throws ParmException
{
	this.m_dcSetParmByName.entry();
	if ( this.m_dcSetParmByName.isEnabled(5) )
		this.m_dcSetParmByName.log( 5, "name=" + name + " : value=" + value );

	// call base
	super.setParmByName( name, value );

	this.m_dcSetParmByName.exit();
}
/**
 @param writer The writer to use.
 @param withClassName true if you want to write the parm class name attribute when the XML node is written.
*/
public void toWriter( IParmObjectWriter writer, boolean withClassName, String node ) throws IOException
{
	// A null or empty node name falls back to "SpaceNumbers", so the element always gets a tag
	// name.
	String tagName = ( node != null && node.length() != 0 ) ? node : this.getParmDefaultNode();

	writer.setWritingTips( this.WRITING_TIPS );
	
	// With withClassName the element also records the runtime class name, which may be a subclass
	// of this abstract handler.
	if ( withClassName )
		writer.startElement( tagName, this.getClass().getName() );
	else
		writer.startElement( tagName );

	// Attributes have to be written before child objects, since the writer has an element open and
	// takes attributes first.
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
	// The result is not used here; the base class decides for itself which defaults to write.
	writer.wantsDefaults();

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
	// no primitives.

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

	// A subclass counts as equal when the inherited data matches, because this class adds no
	// fields of its own.
	if( ! (obj instanceof SpaceNumbersParmHandler) ) return false;
	SpaceNumbersParmHandler parmObj = (SpaceNumbersParmHandler)obj;

	// no local primitives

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
	
	// A shallow clone is enough, because this class holds no state of its own that would need a
	// deep copy.
	SpaceNumbersParmHandler newObj = (SpaceNumbersParmHandler)super.clone();

	this.m_dcClone.exit();
	return newObj;
}

/**
 Get the value of a property via its name.
 @param name the name of the property to get the value for.
 @return value a String containing the value.
*/
public Object getParmByName( String name )
{
	// pv always starts as null, so every lookup goes to the base class.
	Object pv = null;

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
	// This asks the base for the unresolved value, so any job variable comes back as it was
	// given.
	Object pv = null;

	// first look in our base class.
	if ( pv == null )
		pv = super.getUnresolvedValueByName( name );

	return pv;
}


public static final SpaceNumbersParmInfo PARM_INFO = new SpaceNumbersParmInfo();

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
	return "SpaceNumbers";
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
