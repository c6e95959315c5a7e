/*
 * Holds one vector segment as a parameter object: an enumerated segment type that starts as MOVE,
 * plus an ordered list of PointParm children, both reachable by name through the ParmHandler
 * methods. String values arrive through setParmByName. Point objects come from getParmObjectByName
 * and are appended through applyParmObjectByName and addPoint. toWriter opens the element, writes
 * the segmentType attribute through writePrimatives and the point array through writeObjects, and
 * each of those hands on to the superclass after its own part. The job variable resolver is copied
 * to each point when the point is created or added, and again whenever the resolver is replaced.
 */
package com.selverix.d2e.transform.common.xif.xml;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

/**
 * Abstract, so only subclasses are created; the state declared here is m_segmentType and
 * m_pointVector, which privateInit resets and clone copies.
 */
public abstract class XifVectorSegmentParmHandler
					  extends ParmHandler
					  implements IHasPreferredDefaults
					 {

	/**
	 * One shared debug context per traced method; each method wraps its work in entry and exit on
	 * its context, and setParmByName checks level 5 before building its log text.
	 */
	private static final DebugContext m_dcInit =
		Debug.getDC( "com.selverix.d2e.transform.common.xif.xml.XifVectorSegmentParmHandler.init" );

	private static final DebugContext m_dcSetParmByName =
		Debug.getDC( "com.selverix.d2e.transform.common.xif.xml.XifVectorSegmentParmHandler.setParmByName" );

	private static final DebugContext m_dcWriteXml =
		Debug.getDC( "com.selverix.d2e.transform.common.xif.xml.XifVectorSegmentParmHandler.writeXml" );

	private static final DebugContext m_dcToString =
		Debug.getDC( "com.selverix.d2e.transform.common.xif.xml.XifVectorSegmentParmHandler.toString" );

	private static final DebugContext m_dcClone =
		Debug.getDC( "com.selverix.d2e.transform.common.xif.xml.XifVectorSegmentParmHandler.clone" );

	private static final DebugContext m_dcGetPointCount =
		Debug.getDC( "com.selverix.d2e.transform.common.xif.xml.XifVectorSegmentParmHandler.getPointCount" );

	private static final DebugContext m_dcGetPoint =
		Debug.getDC( "com.selverix.d2e.transform.common.xif.xml.XifVectorSegmentParmHandler.getPoint" );

	private static final DebugContext m_dcAddPoint =
		Debug.getDC( "com.selverix.d2e.transform.common.xif.xml.XifVectorSegmentParmHandler.addPoint" );

	private static final DebugContext m_dcRemovePoint =
		Debug.getDC( "com.selverix.d2e.transform.common.xif.xml.XifVectorSegmentParmHandler.removePoint" );

	private static final DebugContext m_dcRemoveAllPoint =
		Debug.getDC( "com.selverix.d2e.transform.common.xif.xml.XifVectorSegmentParmHandler.removeAllPoint" );

	/**
	 * Reapplied after every point in writeObjects, so this element's tips are in force again
	 * before the next point is written.
	 */
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;


	public XifVectorSegmentParmHandler()
		{
			// Field initialisers have already run by this point, so m_segmentType exists; this
			// sets it to MOVE and empties the point list.
			privateInit( false );
		}

//end XifVectorSegmentParmHandler()

	public void init()
		{
			DebugContext dc = m_dcInit;

			dc.entry();

			// Local state is reset before the superclass initialises its own part.
			privateInit( false );
			super.init();

			dc.exit();
		}

//end init()

	public void init( boolean preferred )
		{
			DebugContext dc = m_dcInit;

			dc.entry();

			privateInit( preferred );

			// If the preferred-aware superclass init throws, the plain init is used instead, so
			// initialisation still completes.
			try
			{
				super.init( preferred );
			}
			catch( Exception e )
			{
				super.init();
			}

			if( preferred )
			{
				// Runs a second time after the superclass step, so this class's preferred defaults
				// are the ones left in place.
				privateInit( preferred );
			}

			dc.exit();
		}

//end init(boolean)

	protected void initPreferredDefaults()
		{
			// Only items that report handlesPreferredDefaults are reinitialised; a failure in the
			// superclass step is swallowed, so the defaults already applied to the type and points
			// stay.
			if( m_segmentType.handlesPreferredDefaults() )
			{
				m_segmentType.init( true );
			}
			if( getPointCount() != 0 )
			{
				for( int ii=0; ii<getPointCount(); ii++ )
				{
					if( getPoint( ii ).handlesPreferredDefaults() )
					{
						getPoint( ii ).init( true );
					}
				}
			}
			try
			{
				super.init( true );
			}
			catch( Exception e )
			{
				// Do nothing!
			}
		}

//end initPreferredDefaults()

	private void privateInit( boolean preferred )
		{
			// Uses the preferred-aware init when the item supports it; either way the type ends as
			// MOVE with no unresolved text, and every point is dropped.
			if( m_segmentType.handlesPreferredDefaults() )
			{
				m_segmentType.init( preferred );
			}
			else
			{
				m_segmentType.init();
			}
			m_pointVector.clear();
		}

//end privateInit(boolean)

	public void setParmByName( String parmName , String parmValue )
		throws ParmException
		{
			DebugContext dc = m_dcSetParmByName;

			dc.entry();
			if( dc.isEnabled( 5 ) )
			{
				dc.log( 5, "name=" +parmName+ " : value=" +parmValue);
			}

			// The match ignores case; every other name, point included, goes to the superclass,
			// since points are added through applyParmObjectByName.
			if( parmName.equalsIgnoreCase( "SegmentType" ) )
			{
				parseSegmentType( parmValue );
			}
			else
			{
				super.setParmByName( parmName, parmValue );
			}
			dc.exit();
		}

//end setParmByName(String,String)

	public void toWriter( IParmObjectWriter writer, boolean withClass, String elementName )
		throws IOException
		{
			String node = null;
			// A null or empty element name falls back to the default node name,
			// "XifVectorSegment".
			if( elementName == null || elementName.length() == 0 )
			{
				node = getParmDefaultNode();
			}
			else
			{
				node = elementName;
			}

			writer.setWritingTips( WRITING_TIPS );

			if( withClass )
			{
				// Records the runtime class name, which is the concrete subclass and never this
				// abstract class.
				writer.startElement( node, this.getClass().getName() );
			}
			else
			{
				writer.startElement( node );
			}
			writePrimatives( writer );
			writeObjects( writer );
			writer.endElement( node );
		}

//end toWriter(IParmObjectWriter,boolean,String)

	protected void writePrimatives( IParmObjectWriter writer )
		throws IOException
		{
			// The attribute is skipped only when the writer does not want defaults, the value is
			// not resolvable and the type is MOVE. The unresolved form is written, so the text
			// that was parsed in is what goes out.
			if( writer.wantsDefaults()
			||  m_segmentType.isResolvable()
			||  !isSegmentTypeDefaultValue() )
			{
				writer.writePrimativeAsAttribute( "segmentType",m_segmentType.getUnresolvedValue() );
			}
			super.writePrimatives( writer );
		}

//end writePrimatives(IParmObjectWriter)

	protected void writeObjects( IParmObjectWriter writer )
		throws IOException
		{
			Iterator it = null;
			// True when resolveSubTypes finds entries for PointParm; the flag is passed to
			// writeObject for each point.
			boolean subtypeStyle = resolveSubTypes( "com.selverix.d2e.transform.common.xif.xml.PointParm" ) != null;
			int count = 0;

			// Both branches iterate over all points, so every point is written whatever the
			// writer's default-object setting.
			if( writer.wantsDefaultObjects() )
			{
				count = 0;
				it = m_pointVector.iterator();
			}
			else
			{
				count = m_pointVector.size();
				it = m_pointVector.iterator();
			}
			// An empty list still produces an array start and end with a size of zero.
			writer.beginArray( getPointCount() );
			while( it.hasNext() )
			{
				writeObject( writer, (PointParm)it.next(), subtypeStyle, "point" );
				writer.setWritingTips( WRITING_TIPS );
			}
			writer.endArray();

			super.writeObjects( writer );
		}

//end writeObjects(IParmObjectWriter)

	public boolean isDefault()
		{
			boolean rc = false;

			// Any type other than MOVE, or any point at all, makes the object non-default; only
			// otherwise does the superclass decide.
			if( !isSegmentTypeDefaultValue() )
			{
				rc = false;
			}
			else if( getPointCount() > 0 )
			{
				rc = false;
			}
			else
			{
				rc = super.isDefault();
			}

			return rc;
		}

//end isDefault()

	public boolean equals( Object cmpObj )
		{
			boolean isEqual = false;

			if( cmpObj == null )
			{
				isEqual = false;
			}
			else if( !( cmpObj instanceof XifVectorSegmentParmHandler ) )
			{
				isEqual = false;
			}
			else
			{
				XifVectorSegmentParmHandler base = (XifVectorSegmentParmHandler)cmpObj;

				// Types are compared first, then the point vectors, which Vector.equals compares
				// element by element in order, then the superclass fields.
				isEqual = m_segmentType.equals( base.m_segmentType );

				if( isEqual )
				{
					isEqual = m_pointVector.equals( base.m_pointVector );
				}

				if( isEqual )
				{
					isEqual = super.equals( cmpObj );
				}
			}
			return isEqual;
		}

//end equals(Object)

	public String toReportString( int indentLevel )
		{
			// A fresh buffer is used for each call, and its contents are returned as a string.
			return toReportString(indentLevel, new StringBuffer()).toString();
		}

//end toReportString(int)

	public StringBuffer toReportString( int indentLevel, StringBuffer reportBuffer )
		{
			int ii = 0;
			DebugContext dc = m_dcToString;

			dc.entry();

			// Fill in the unresolved SegmentType value
			m_segmentType.fillReportBuffer( reportBuffer, indentLevel );
			reportBuffer.append( LINE_SEPARATOR );

			// Fill in the unresolved Point value
			if( getPointCount() == 0 )
			{
				fillWithIndentation( reportBuffer, indentLevel );
				reportBuffer.append( "Point...0 items." );
			}
			else
			{
				// Each point gets a header line at the current indent and its own report at
				// indent+4, with separators only between points. For example, two points at indent
				// 2 give "Point[0]...", point 0 at indent 6, a line break, then "Point[1]...".
				for( ii=0; ii<getPointCount(); ii++ )
				{
					if( ii != 0 )
					{
						reportBuffer.append( LINE_SEPARATOR );
					}
					fillWithIndentation( reportBuffer, indentLevel );
					reportBuffer.append( "Point[" );
					reportBuffer.append( ii );
					reportBuffer.append( "]..." );
					reportBuffer.append( LINE_SEPARATOR );
					getPoint( ii ).toReportString( indentLevel+4,reportBuffer );
				}
			}

			// The superclass appends its report directly after the last point, with no extra
			// separator added here.
			super.toReportString( indentLevel, reportBuffer );

			dc.exit();
			return reportBuffer;
		}

//end toReportString(int,StringBuffer)

	public Object clone()
		throws CloneNotSupportedException
		{
			// The superclass copy still refers to this object's type item and vector, so both are
			// replaced before the copy is returned.
			DebugContext dc = m_dcClone;
			dc.entry();

			// Get the copy.
			XifVectorSegmentParmHandler newObj = (XifVectorSegmentParmHandler)super.clone();

			// clone the important sub-items
			newObj.m_segmentType = (PropertyItemEnum_SegmentType)m_segmentType.clone( newObj );
			// A new vector holding cloned points means that adding, removing or changing points on
			// either object leaves the other unchanged.
			newObj.m_pointVector = new Vector();
			for( int ii=0; ii<m_pointVector.size(); ii++ )
			{
				newObj.m_pointVector.addElement( ( (PointParm)m_pointVector.elementAt( ii ) ).clone() );
			}

			dc.exit();
			return newObj;
		}

//end clone()

	// SegmentType
	static final PropertyInfo PROPERTY_INFO_SegmentType = PropertyInfo.newEnum(
		"SegmentType",
		0,
		new String[] { "MOVE","LINE","CUBE","CLOSE","ARC","QUAD","FILLET","MARKER" },
		"com.selverix.d2e.transform.common.xif.xml.SegmentTypeEnum",
		"MOVE",
		"",
		"MOVE" );

	protected PropertyItemEnum_SegmentType m_segmentType =
		new PropertyItemEnum_SegmentType( this, PROPERTY_INFO_SegmentType );

	/**
	 * Keeps the segment type as an enum. getValue calls resolveAndParse before reading m_value,
	 * and parseResolvedString turns resolved text into the enum through
	 * SegmentTypeEnum.parseString. setValue and both init methods clear m_resolvable, so a value
	 * set directly replaces any pending unresolved one.
	 */
	private class PropertyItemEnum_SegmentType
		extends PropertyItemPrimitive
		{

			PropertyItemEnum_SegmentType( ParmHandler parmHandler, PropertyInfo propertyInfo )
				{
					super( parmHandler, propertyInfo );
				}

//end PropertyItemEnum_SegmentType(ParmHandler,PropertyInfo)

			private SegmentTypeEnum m_value = SegmentTypeEnum.MOVE;

			public void init()
				{
					super.m_resolvable = null;
					m_value = SegmentTypeEnum.MOVE;
				}

//end init()

			public void init( boolean preferred )
				{
					super.m_resolvable = null;
					if( preferred )
					{
						m_value = SegmentTypeEnum.MOVE;
					}
					else
					{
						m_value = SegmentTypeEnum.MOVE;
					}
				}

//end init(boolean)

			public boolean isDefault()
				{
					// Resolves first, so an unresolved value is judged by what it resolves to.
					return ( getValue() == SegmentTypeEnum.MOVE );
				}

//end isDefault()

			protected void parseResolvedString( String parmValue )
				throws ParmException
				{
					m_value = SegmentTypeEnum.parseString( parmValue );
				}

//end parseResolvedString(String)

			public SegmentTypeEnum getValue()
				{
					resolveAndParse();
					return m_value;
				}

//end getValue()

			public String getValueAsString()
				{
					String result = null;
					// Does not resolve: pending unresolved text is returned as it is, otherwise
					// the enum's string form.
					if( super.m_resolvable != null )
					{
						result = super.m_resolvable.toString();
					}
					else
					{
						result = m_value.toString();
					}

					return result;
				}

//end getValueAsString()

			public void setValue( SegmentTypeEnum newValue )
				{
					super.m_resolvable = null;
					m_value = newValue;
				}

//end setValue(SegmentTypeEnum)

			public boolean equals( Object cmpObj )
				{
					boolean isEqual = false;
					if( cmpObj instanceof PropertyItemEnum_SegmentType )
					{
						PropertyItemEnum_SegmentType prim = (PropertyItemEnum_SegmentType)cmpObj;
						// Compares the resolved enum values by identity.
						isEqual = ( prim.getValue() == getValue()
								|| m_value.equals( prim.m_value.toString() ) );
					}
					return isEqual;
				}

//end equals(Object)

		}

//end class PropertyItemEnum_SegmentType


	public SegmentTypeEnum getSegmentType()
		{
			// Goes through getValue, so any pending unresolved text is resolved first.
			return m_segmentType.getValue();
		}

//end getSegmentType()

	public void setSegmentType( SegmentTypeEnum newValue )
		throws ParmException
		{
			m_segmentType.setValue( newValue );
		}

//end setSegmentType(SegmentTypeEnum)

	protected void parseSegmentType( String parmValue )
		throws ParmException
		{
			// Any ParmException from parse is passed on to the caller.
			m_segmentType.parse( parmValue );
		}

//end parseSegmentType(String)

	public boolean isSegmentTypeDefaultValue()
		{
			return m_segmentType.isDefault();
		}

//end isSegmentTypeDefaultValue()


	// Point
	static final PropertyInfo PROPERTY_INFO_Point = PropertyInfo.newObject(
		"Point",
		1,
		"com.selverix.d2e.transform.common.xif.xml.PointParm",
		resolveSubTypes("com.selverix.d2e.transform.common.xif.xml.PointParm"),
		"" );

	/**
	 * Holds PointParm objects in insertion order, which is the order that writeObjects,
	 * toReportString and equals use.
	 */
	protected Vector m_pointVector = new Vector();

	public int getPointCount()
		{
			DebugContext dc = m_dcGetPointCount;

			dc.entry();
			int retval = m_pointVector.size();
			dc.exit( retval );

			return retval;
		}

//end getPointCount()

	public PointParm getPoint( int ndx )
		{
			DebugContext dc = m_dcGetPoint;

			dc.entry();
			// An index outside 0 to size-1 makes elementAt throw ArrayIndexOutOfBoundsException.
			PointParm newObj = (PointParm)m_pointVector.elementAt( ndx );
			dc.exit( newObj );

			return newObj;
		}

//end getPoint(int)

	public void addPoint( PointParm newObj )
		throws ParmException
		{
			DebugContext dc = m_dcAddPoint;

			dc.entry();

			// The point takes this handler's resolver before it joins the list.
			newObj.setPoJobVarResolver( getPoJobVarResolver() );
			m_pointVector.addElement( newObj );

			dc.exit();
		}

//end addPoint(PointParm)

	public void removePoint( int ndx )
		{
			DebugContext dc = m_dcRemovePoint;

			dc.entry();

			// Later points shift down by one, so any index held by a caller now refers to a
			// different point.
			m_pointVector.removeElementAt( ndx );

			dc.exit();
		}

//end removePoint(int)

	public void removeAllPoint()
		{
			DebugContext dc = m_dcRemoveAllPoint;

			dc.entry();

			m_pointVector.removeAllElements();

			dc.exit();
		}

//end removeAllPoint()


	// getParmByName
	public Object getParmByName( String name )
		{
			Object val = null;
			// segmentType is returned as a string that may be unresolved; point returns the live
			// vector itself, so changes a caller makes to it change this object.
			if( name.equalsIgnoreCase( "segmentType" ) )
			{
				val = m_segmentType.getValueAsString();
			}
			else if( name.equalsIgnoreCase( "point" ) )
			{
				val = m_pointVector;
			}

			// A name that matches nothing, or a value that is null, falls through to the
			// superclass.
			return val != null ? val : super.getParmByName( name );
		}

//end getParmByName(String)

	// getUnresolvedValueByName
	public Object getUnresolvedValueByName( String name )
		{
			Object val = null;
			if( name.equalsIgnoreCase( "segmentType" ) )
			{
				val = m_segmentType.getUnresolvedValue();
			}
			else if( name.equalsIgnoreCase( "point" ) )
			{
				val = m_pointVector;
			}

			// Unlike getParmByName, a name that matches nothing gives null here and the superclass
			// is not asked.
			return val;
		}

//end getUnresolvedValueByName(String)

	// PARM_INFO
	public static final XifVectorSegmentParmInfo PARM_INFO =
		new XifVectorSegmentParmInfo();

	public IParmInfo getParmInfo()
		{
			return PARM_INFO;
		}

//end getParmInfo()

	public PropertyInfo getParmInfoByName( String name )
		{
			PropertyInfo propInfo = null;

			if( name.equalsIgnoreCase( "segmentType" ) )
			{
				propInfo = PROPERTY_INFO_SegmentType;
			}
			else if( name.equalsIgnoreCase( "point" ) )
			{
				propInfo = PROPERTY_INFO_Point;
			}

			// A name that matches neither property is looked up in the superclass.
			return propInfo != null ? propInfo : super.getParmInfoByName( name );
		}

//end getParmInfoByName(String)

	public boolean isStandardStyle()
		{
			return true;
		}

//end isStandardStyle()

	// getParmObjectByName
	public ParmHandler getParmObjectByName( String name )
		{
			ParmHandler obj = null;

			if( name.equalsIgnoreCase("point") )
			{
				// The new point carries this handler's resolver but is not added to the list yet;
				// applyParmObjectByName does that.
				obj = new PointParm();
				obj.setPoJobVarResolver( getPoJobVarResolver() );

			}

			return obj != null ? obj : super.getParmObjectByName( name );
		}

//end getParmObjectByName(String)

	// applyParmObjectByName
	public void applyParmObjectByName( String name, ParmHandler parmObj )
		throws ParmException
		{
			if( name.equalsIgnoreCase( "point" ) )
			{
				// An object that is not a PointParm makes this cast throw ClassCastException.
				addPoint((PointParm)parmObj );
			}
			else
			{
				super.applyParmObjectByName( name, parmObj );
			}
		}

//end applyParmObjectByName(String,ParmHandler)

	public String getParmDefaultNode()
		{
			return "XifVectorSegment";
		}

//end getParmDefaultNode()

	public void setPoJobVarResolver( JobVarResolver jobVarResolver )
		{
			PointParm obj = null;

			super.setPoJobVarResolver( jobVarResolver );

			// Points added earlier are switched to the new resolver too, so all of them resolve
			// variables the same way as their owner.
			for( int ii=0; ii<m_pointVector.size(); ii++ )
			{
				obj = getPoint( ii );
				obj.setPoJobVarResolver( jobVarResolver );
			}

		}
//end setPoJobVarResolver(JobVarResolver)

}

//end class XifVectorSegmentParmHandler
