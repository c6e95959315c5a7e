/*
 * Holds the two boolean properties of the DjdeRecords parameter group, IgnorePrintAndSpaceCcs and
 * AlwaysUseFontIndex. Each is a PropertyItemBoolean tied to a static PropertyInfoBoolean
 * descriptor. Values arrive by name through setParmByName or through typed setters, and are read
 * back through getters or getParmByName. toWriter writes them out as attributes of a DjdeRecords
 * element. Every name-keyed lookup, isDefault, equals, reporting and cloning first handles the two
 * local properties and then hands over to ParmHandler for the rest.
 */
package com.selverix.d2e.transform.component.meta.parser.parm;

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
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * This parameter handler has fields for all properties of the DjdeRecords parameter group.
 *
 * <p>This parm handler class has the following aspects:
 * <UL>
 * <LI>IHasPreferredDefaults, meaning it can use preferred values as defaults
 * <LI>jobvar resolvable, meaning properties are written as unresolved in toWriter()
 * <LI>IParmInfo, meaning it can provide descriptions and other info about the parameter
 * </UL>
 *
 */
public abstract class DjdeRecordsParmHandler
	extends ParmHandler
	implements IHasPreferredDefaults
{
	static private final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.DjdeRecordsParmHandler.init");
	static private final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.DjdeRecordsParmHandler.setParmByName");
	static private final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.DjdeRecordsParmHandler.writeXml");
	static private final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.DjdeRecordsParmHandler.toString");
	static private final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.DjdeRecordsParmHandler.clone");

	static private final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	public DjdeRecordsParmHandler() {
		this.privateInit(false);
	}
	public void init() {
		DebugContext dc = m_dcInit;
		dc.entry();
		privateInit(false);
		super.init();
		dc.exit();
	}
	/**
	 * privateInit runs before the superclass step and, when preferred is true, again after it, so
	 * the preferred initialisation is the last one applied to the two properties. If
	 * super.init(preferred) throws, the exception is swallowed and plain super.init() runs
	 * instead.
	 */
	public void init(boolean preferred){
		DebugContext dc = m_dcInit;
		dc.entry();
		privateInit(preferred);
		// fall back to a plain init if the preferred init fails
		try
		{
			super.init(preferred);
		}
		catch( Exception ee )
		{
			super.init();
		}
		if( preferred )	{
			privateInit(preferred);
		}
		dc.exit();
	}
	/**
	 * Only properties that handle preferred defaults are reinitialised here; the others keep their
	 * current values. Any exception from super.init(true) is discarded.
	 */
	protected void initPreferredDefaults()
	{
		if( m_ignorePrintAndSpaceCcs.handlesPreferredDefaults() )
			m_ignorePrintAndSpaceCcs.init(true);
		if( m_alwaysUseFontIndex.handlesPreferredDefaults() )
			m_alwaysUseFontIndex.init(true);
		try
		{
			super.init(true);
		}
		catch( Exception ee )
		{
		}
	}
	/**
	 * A property that does not handle preferred defaults always gets plain init(), whatever
	 * preferred is.
	 */
	private void privateInit(boolean preferred){
		if( m_ignorePrintAndSpaceCcs.handlesPreferredDefaults() )
			m_ignorePrintAndSpaceCcs.init(preferred);
		else
			m_ignorePrintAndSpaceCcs.init();
		if( m_alwaysUseFontIndex.handlesPreferredDefaults() )
			m_alwaysUseFontIndex.init(preferred);
		else
			m_alwaysUseFontIndex.init();
	}

	/**
	 * Names match case-insensitively, so "alwaysusefontindex" reaches parseAlwaysUseFontIndex. Any
	 * other name is passed to ParmHandler. A null name throws NullPointerException at the first
	 * equalsIgnoreCase call.
	 */
	public void setParmByName(String name, String val )
		throws ParmException
	{
		DebugContext dc = m_dcSetParmByName;
		dc.entry();if( dc.isEnabled(5) ) dc.log(5, "name="+name+" : value="+val);
		if	   ( name.equalsIgnoreCase("IgnorePrintAndSpaceCcs") ) 
			parseIgnorePrintAndSpaceCcs(val);
		else if( name.equalsIgnoreCase("AlwaysUseFontIndex") ) 
			parseAlwaysUseFontIndex(val);
		else
			super.setParmByName(name,val);
		dc.exit();
	}
	/**
	 * @throws IOException
	 * @see IParmObject#toWriter(IParmObjectWriter, boolean, String)
	 *
	 */
	public void toWriter(IParmObjectWriter out, boolean writeClass, String nodeName)
		throws IOException
	{
		// A null or empty node name falls back to "DjdeRecords" from getParmDefaultNode.
		if( nodeName==null || nodeName.length()==0 )
			nodeName = getParmDefaultNode();
		out.setWritingTips(WRITING_TIPS);
		if( writeClass )
		{
			// The runtime class is written, so a DjdeRecordsParm instance records DjdeRecordsParm
			// rather than this abstract class.
			out.startElement(nodeName, this.getClass().getName() );
		}
		else
		{
			out.startElement(nodeName );
		}
		writePrimatives( out );
		writeObjects(out);
		out.endElement(nodeName);
	}
	protected void writePrimatives( IParmObjectWriter out )
		throws IOException
	{
		boolean writeAlways = out.wantsDefaults();
		// A property is written if the writer wants defaults, if the item reports itself
		// resolvable, or if its value differs from the default. The unresolved value is what gets
		// written, so a job-variable reference stays unexpanded. For example, with wantsDefaults
		// false, alwaysUseFontIndex left at "false" and not resolvable is omitted; set to true, it
		// is written.
		if( writeAlways || m_ignorePrintAndSpaceCcs.isResolvable() || !isIgnorePrintAndSpaceCcsDefaultValue() )
			out.writePrimativeAsAttribute("ignorePrintAndSpaceCcs",m_ignorePrintAndSpaceCcs.getUnresolvedValue());
		if( writeAlways || m_alwaysUseFontIndex.isResolvable() || !isAlwaysUseFontIndexDefaultValue() )
			out.writePrimativeAsAttribute("alwaysUseFontIndex",m_alwaysUseFontIndex.getUnresolvedValue());
		super.writePrimatives(out);
	}
	/**
	 * This group has no nested parameter objects of its own, so writing objects is left entirely
	 * to ParmHandler.
	 */
	protected void writeObjects( IParmObjectWriter out )
		throws IOException
	{
		boolean writeAll = out.wantsDefaultObjects();
		super.writeObjects( out );
	}
	/**
	 * Shallow test for default values. This just
	 * tells whether each property has a default value.
	 * @see IParmHandler#isDefault()
	 */
	public boolean isDefault()
	{
		// Returns false as soon as either local property differs from its default. The superclass
		// is consulted only when both are default.
		if( !isIgnorePrintAndSpaceCcsDefaultValue() ) return false;
		if( !isAlwaysUseFontIndexDefaultValue() ) return false;
		return super.isDefault();
	}
	/**
	 * Any subclass instance, such as DjdeRecordsParm, passes the instanceof test. Both property
	 * items must be equal before the superclass comparison decides.
	 */
	public boolean equals( Object other ){
		if( other == null ) return false;
		if(!( other instanceof DjdeRecordsParmHandler ) ) return false;
		DjdeRecordsParmHandler that = (DjdeRecordsParmHandler)other;
		if( !this.m_ignorePrintAndSpaceCcs.equals(that.m_ignorePrintAndSpaceCcs) ) return false;
		if( !this.m_alwaysUseFontIndex.equals(that.m_alwaysUseFontIndex) ) return false;
		return super.equals(other);
	}
	/**
	 * Builds the report in a fresh buffer and returns its text.
	 */
	public String toReportString(int level){
		StringBuffer rtnbuf = new StringBuffer();
		return this.toReportString( level, rtnbuf ).toString();
	}
	public StringBuffer toReportString(int level, StringBuffer rtnbuf){
		DebugContext dc = m_dcToString;
		dc.entry();
		// A line separator goes between the two properties. The superclass appends its own report
		// after them into the same buffer.
		this.m_ignorePrintAndSpaceCcs.fillReportBuffer(rtnbuf,level);
		rtnbuf.append(LINE_SEPARATOR);
		this.m_alwaysUseFontIndex.fillReportBuffer(rtnbuf,level);
		super.toReportString(level, rtnbuf);
		dc.exit();
		return rtnbuf;
	}
	public Object clone() throws CloneNotSupportedException{
		DebugContext dc = m_dcClone;
		dc.entry();
		// The property items are replaced with clones bound to the copy. Without this, the copy
		// and the original would share them, and setting a value on one would change the other.
		DjdeRecordsParmHandler that = (DjdeRecordsParmHandler)super.clone();
		that.m_ignorePrintAndSpaceCcs = (PropertyItemBoolean)this.m_ignorePrintAndSpaceCcs.clone(that);
		that.m_alwaysUseFontIndex = (PropertyItemBoolean)this.m_alwaysUseFontIndex.clone(that);
		dc.exit();
		return that;
	}
	/**
	 * Ignore position directives when they just say to space down after printing.
	 */
	static final PropertyInfoBoolean PROPERTY_INFO_IgnorePrintAndSpaceCcs = 
		new PropertyInfoBoolean(
			"IgnorePrintAndSpaceCcs",  // name
			0,  // display group
			"true",  // pref def val str
			"When set to true, the parser will not move to the current position down the page when it processes a carriage control that tells it to printRecord-then-spaceDown.",  // description
			true,  // implicated
			"true",  // default
			true); // runtime resolvable	
	/**
	 * Instance initialisers run before the constructor body, so this item already exists when the
	 * constructor calls privateInit.
	 */
	protected PropertyItemBoolean m_ignorePrintAndSpaceCcs = 
		new PropertyItemBoolean(this, PROPERTY_INFO_IgnorePrintAndSpaceCcs);
	public boolean getIgnorePrintAndSpaceCcs()
	{
		return m_ignorePrintAndSpaceCcs.getValue();
	}
	public void setIgnorePrintAndSpaceCcs( boolean flag)
		throws ParmException
	{
		m_ignorePrintAndSpaceCcs.setValue(flag);
	}
	protected void parseIgnorePrintAndSpaceCcs( String flagStr)
		throws ParmException
	{
		m_ignorePrintAndSpaceCcs.parse(flagStr);
	}
	public boolean isIgnorePrintAndSpaceCcsDefaultValue()
	{
		return m_ignorePrintAndSpaceCcs.isDefaultValue();
	}
	/**
	 * Setting this flag to true will cause vertical spacing to be determined by the 
	 * font index byte found in each record.
	 */
	static final PropertyInfoBoolean PROPERTY_INFO_AlwaysUseFontIndex = 
		new PropertyInfoBoolean(
			"AlwaysUseFontIndex",  // name
			0,  // display group
			"false",  // pref def val str
			"When set to true, the parser will always determine the vertical spacing of the text by the font referenced in the font index byte of the record being processed.",  // description
			false,  // implicated
			"false",  // default
			false); // runtime resolvable	
	/**
	 * Its descriptor marks it as not runtime resolvable, unlike IgnorePrintAndSpaceCcs.
	 */
	protected PropertyItemBoolean m_alwaysUseFontIndex = 
		new PropertyItemBoolean(this, PROPERTY_INFO_AlwaysUseFontIndex);
	public boolean getAlwaysUseFontIndex()
	{
		return m_alwaysUseFontIndex.getValue();
	}
	public void setAlwaysUseFontIndex( boolean flag)
		throws ParmException
	{
		m_alwaysUseFontIndex.setValue(flag);
	}
	protected void parseAlwaysUseFontIndex( String flagStr)
		throws ParmException
	{
		m_alwaysUseFontIndex.parse(flagStr);
	}
	public boolean isAlwaysUseFontIndexDefaultValue()
	{
		return m_alwaysUseFontIndex.isDefaultValue();
	}
	/**
	 * Returns the local property's value as a string. Any name other than the two local properties
	 * falls through to ParmHandler. The capitalisation differs from setParmByName, but matching is
	 * case-insensitive, so both spellings work.
	 */
	public Object getParmByName( String name ){
		Object rtn = null;
		if	   ( name.equalsIgnoreCase("ignorePrintAndSpaceCcs") ) 
			rtn = this.m_ignorePrintAndSpaceCcs.getValueAsString();
		else if( name.equalsIgnoreCase("alwaysUseFontIndex") ) 
			rtn = this.m_alwaysUseFontIndex.getValueAsString();
		if( rtn == null)
			rtn = super.getParmByName(name);
		return rtn;
	}


	/**
	 * Unlike getParmByName, there is no superclass fallback here, so any other name returns null.
	 */
	public Object getUnresolvedValueByName(String name)
	{
		Object rtn = null;
		if	   ( name.equalsIgnoreCase("ignorePrintAndSpaceCcs") ) 
			rtn = this.m_ignorePrintAndSpaceCcs.getUnresolvedValue();
		else if( name.equalsIgnoreCase("alwaysUseFontIndex") ) 
			rtn = this.m_alwaysUseFontIndex.getUnresolvedValue();
		return rtn;
	}


	/**
	 * One shared descriptor instance serves every handler of this group.
	 */
	public static final DjdeRecordsParmInfo PARM_INFO = new DjdeRecordsParmInfo();
	public IParmInfo getParmInfo(){
		return PARM_INFO;
	}
	/**
	 * Returns the same static descriptors that DjdeRecordsParmInfo lists. Other names are passed
	 * to ParmHandler.
	 */
	public PropertyInfo getParmInfoByName(String name){
		PropertyInfo rtn = null;
		if	   ( name.equalsIgnoreCase("ignorePrintAndSpaceCcs") ) 
			rtn = PROPERTY_INFO_IgnorePrintAndSpaceCcs;
		else if( name.equalsIgnoreCase("alwaysUseFontIndex") ) 
			rtn = PROPERTY_INFO_AlwaysUseFontIndex;
		if(rtn==null)
			rtn = super.getParmInfoByName(name);
		return rtn;
	}
	public boolean isStandardStyle() { return true; }
	/**
	 * No nested objects are defined locally, so the null check always passes and the lookup always
	 * goes to ParmHandler.
	 */
	public ParmHandler getParmObjectByName(String name) {
		ParmHandler rtn = null;
		if( rtn==null)
			rtn = super.getParmObjectByName( name );
		return rtn;
	}

	public void applyParmObjectByName( String name, ParmHandler ph )
		throws ParmException
	{
		super.applyParmObjectByName( name, ph );
	}
	/**
	 * toWriter uses this element name when it is given none.
	 */
	public String getParmDefaultNode()
	{
		return "DjdeRecords";
	}

	public void setPoJobVarResolver(JobVarResolver resolver)
	{
		super.setPoJobVarResolver(resolver);
	}
}
