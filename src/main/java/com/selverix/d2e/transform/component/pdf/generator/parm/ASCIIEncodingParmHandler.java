/*
 * Handles a single enum parameter, ASCIIEncoding, on top of the shared ParmHandler base. Each
 * by-name lookup, serialization step, default test, comparison, report and clone deals with that
 * property first, then defers to the superclass. The value lives in an inner PropertyItemPrimitive
 * subclass that caches the parsed ASCIIEncodingEnum and reports the base class's resolvable text
 * while one is pending. The field initializer creates that item before the constructor body runs,
 * so every init path can reset it. Cloning re-clones the item against the new handler.
 */
package com.selverix.d2e.transform.component.pdf.generator.parm;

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

public abstract class ASCIIEncodingParmHandler extends com.selverix.d2e.parm.ParmHandler implements IHasPreferredDefaults
{
	/**
	* Default constructor
	*/
	public ASCIIEncodingParmHandler()
	{
		// Field initializers have already run here, so m_aSCIIEncoding exists and is reset to
		// NONE.
		privateInit(false);
	}

	private static final DebugContext m_dcInit = Debug.getDC( "com.selverix.d2e.transform.component.pdf.generator.parm.ASCIIEncodingParmHandler.init" ) ;
	public void init()
	{
		m_dcInit.entry();
		privateInit(false);
		super.init() ;
		m_dcInit.exit();
	}

	public void init( boolean preferredDefaults )
	{
		m_dcInit.entry();
		privateInit(preferredDefaults);
		
		// If the superclass rejects the preferred-defaults init, the plain init is used instead,
		// so the base state is still reset.
		try 
		{	
			super.init(preferredDefaults);
		}
		catch( Exception e ) 
		{	
			super.init();
		}

		// Preferred defaults are applied a second time through initPreferredDefaults, which runs
		// init(true) on both the property and the superclass.
		if ( preferredDefaults )
		{
			initPreferredDefaults(); 
		}
		m_dcInit.exit();
	}

	protected void initPreferredDefaults()
	{
		if ( m_aSCIIEncoding.handlesPreferredDefaults() )
		{
			m_aSCIIEncoding.init(true);
		}
		
		// A failure of the superclass preferred-defaults init is ignored here, which leaves the
		// state from the earlier init in place.
		try 
		{	
			super.init(true);
		}
		catch( Exception e ) 
		{}
	}

	private void privateInit( boolean preferredDefaults )
	{
		// Items that report handlesPreferredDefaults receive the flag; all other items get a plain
		// reset.
		if ( m_aSCIIEncoding.handlesPreferredDefaults() )
		{
			m_aSCIIEncoding.init(preferredDefaults);
		}
		else
		{
			m_aSCIIEncoding.init();
		}
	}

	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.ASCIIEncodingParmHandler.setParmByName");
	public void setParmByName( String ptname , String value ) throws com.selverix.d2e.parm.ParmException 
	{
		m_dcSetParmByName.entry();

		if( m_dcSetParmByName.isEnabled(5) )
		{
			m_dcSetParmByName.log(5,"name="+ptname+" : value="+value );
		}

		// The name match ignores case, so "asciiencoding" also goes to the enum parser. Every
		// other name is passed to the base handler.
		if ( ptname.equalsIgnoreCase("ASCIIEncoding" ) )
		{
			parseASCIIEncoding( value );
		}
		else
		{
			super.setParmByName(ptname,value);
		}		
		m_dcSetParmByName.exit();
	}

	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES ;

	private static final DebugContext m_dcWriteXml = Debug.getDC( "com.selverix.d2e.transform.component.pdf.generator.parm.ASCIIEncodingParmHandler.writeXml" ) ;
	public void toWriter( IParmObjectWriter writer , boolean writeClass , String parmDefaultNode ) throws IOException
	{
		// A null or empty node name falls back to getParmDefaultNode, which here returns
		// "ASCIIEncoding".
		if ( parmDefaultNode == null || parmDefaultNode.length()==0)
		{
			parmDefaultNode =getParmDefaultNode();
		}
		writer.setWritingTips(WRITING_TIPS);
		// With writeClass set, the opening element also records the runtime class name, for
		// example that of ASCIIEncodingParm.
		if ( writeClass == false )
		{
			writer.startElement( parmDefaultNode );
		}
		else
		{
			writer.startElement( parmDefaultNode
								, getClass().getName() );
		}
		
		// Attributes are written before nested objects, and the element is closed with the same
		// node name it was opened with.
		writePrimatives(writer);
		writeObjects(writer);
		writer.endElement( parmDefaultNode ) ;
	}

	protected void writePrimatives(IParmObjectWriter writer) throws IOException
	{
		
		// The attribute is left out only when the writer skips defaults, the item is not
		// resolvable, and the value is NONE. When it is written, the unresolved value is used
		// rather than the parsed enum.
		if ( writer.wantsDefaults() || m_aSCIIEncoding.isResolvable() ||	!isASCIIEncodingDefaultValue() )
		{
			writer.writePrimativeAsAttribute( "aSCIIEncoding" , m_aSCIIEncoding.getUnresolvedValue() ) ;	
		}
		super.writePrimatives(writer);
	}

	protected void writeObjects(IParmObjectWriter writer) throws IOException
	{
		writer.wantsDefaultObjects();

		super.writeObjects(writer);
	}

	public boolean isDefault()
	{
		// Any encoding other than NONE returns false at once; only when the encoding is NONE does
		// the superclass decide.
		if ( isASCIIEncodingDefaultValue() == false )
		{
			return false ;
		}

		return super.isDefault() ;
	}

	 public boolean equals( Object obj ) 
	 {
		if ( obj == null )
		{
			return false ;
		} 

   		// The instanceof test accepts any subclass, so instances of different subclasses with
   		// equal values compare equal.
   		if ( !(obj instanceof ASCIIEncodingParmHandler) ) 
   		{
	      	return false;
		}

		ASCIIEncodingParmHandler poOther = ( ASCIIEncodingParmHandler )obj ;
		
		// The encoding is compared first, and super.equals then checks the inherited state.
		if ( m_aSCIIEncoding.equals( poOther.m_aSCIIEncoding ) == false )
		{
			return false ;
		}


		return super.equals(obj) ;
	}

	public String toReportString(int indentLevel)
	{
		StringBuffer sb = new StringBuffer() ;
		return toReportString(indentLevel, sb).toString() ;
	}

	private static final DebugContext m_dcToString = Debug.getDC( "com.selverix.d2e.transform.component.pdf.generator.parm.ASCIIEncodingParmHandler.toString" );
	public StringBuffer toReportString(int indentLevel, StringBuffer sb)
	{
		m_dcToString.entry() ;
		// This property's report lines go into sb before the superclass appends its own, and the
		// same buffer is returned so calls can be chained.
		m_aSCIIEncoding.fillReportBuffer(sb,indentLevel);


		super.toReportString(indentLevel, sb) ;

		m_dcToString.exit() ;	
		return sb ;
	}

	private static final DebugContext m_dcClone = Debug.getDC( "com.selverix.d2e.transform.component.pdf.generator.parm.ASCIIEncodingParmHandler.clone" );	
	public Object clone() throws CloneNotSupportedException
	{		
		m_dcClone.entry() ;
	
		// The item is cloned against poClone so that the copy's property is owned by the copy
		// rather than by this handler.
		ASCIIEncodingParmHandler poClone = (ASCIIEncodingParmHandler)super.clone(); 
	
		poClone.m_aSCIIEncoding = (PropertyItemEnum_ASCIIEncoding)m_aSCIIEncoding.clone( poClone ) ;
	
		m_dcClone.exit() ;
		return poClone ;
	}

/**
* Container for the <code>PropertyInfo</code> object of the attribute property
*/		
	static final com.selverix.d2e.parm.PropertyInfo 	PROPERTY_INFO_ASCIIEncoding = com.selverix.d2e.parm.PropertyInfo.newEnum
													("ASCIIEncoding", 0
													,new String[] {"None", "ASCII85"}
													,"com.selverix.d2e.transform.component.pdf.generator.parm.ASCIIEncodingEnum"
													, "None" 
													, "The way to encoding." 
													,"None"
													) ;
/**
* The value of the attribute property, returned as an <code>ASCIIEncodingEnum</code>
*/
 	protected PropertyItemEnum_ASCIIEncoding m_aSCIIEncoding = new PropertyItemEnum_ASCIIEncoding( this , PROPERTY_INFO_ASCIIEncoding ) ;
/**
* Method to retrieve the value of the attribute property as an <code>ASCIIEncodingEnum</code>
*/
 	public ASCIIEncodingEnum getASCIIEncoding( )
 	{
		return m_aSCIIEncoding.getValue() ;
 	}
 
/**
* Method to set the value of the attribute property as an <code>ASCIIEncodingEnum</code>
*/
 	public void setASCIIEncoding( ASCIIEncodingEnum a)
 	throws com.selverix.d2e.parm.ParmException 
 	{

		m_aSCIIEncoding.setValue( a ) ;
 	}
 
/**
* Method to set the value of the attribute property, using the <code>String</code> value
*/
 	protected  void parseASCIIEncoding( String astr)
 	throws com.selverix.d2e.parm.ParmException 
 	{

		m_aSCIIEncoding.parse( astr ) ;
 	}
 
/**
* Method to test whether the attribute property is set to it's default value
*/
 	public boolean isASCIIEncodingDefaultValue()
 	{
		return m_aSCIIEncoding.isDefault() ;
 	}

// ===========================================================
	
	private class PropertyItemEnum_ASCIIEncoding extends PropertyItemPrimitive
	{
			/**
			 * Starts at NONE, the same value that isDefault treats as the default.
			 */
			private ASCIIEncodingEnum m_value = ASCIIEncodingEnum.NONE ;

			PropertyItemEnum_ASCIIEncoding( ParmHandler poOwner, PropertyInfo poInfo )
			{
				super(poOwner, poInfo) ;
			}
    	
			public void init()
			{
				// Clearing m_resolvable makes getValueAsString report m_value.
				super.m_resolvable = null ;
				m_value = ASCIIEncodingEnum.NONE ;
			}
	
			public void init( boolean preferredDefaults )
			{
				super.m_resolvable = null ;
				if ( preferredDefaults )
				{	
					m_value = ASCIIEncodingEnum.NONE ;
				}
				else
				{
					m_value = ASCIIEncodingEnum.NONE ;
				}
			}
	
			public boolean isDefault()
			{
				// Goes through getValue, so resolveAndParse runs before the comparison with NONE.
				return getValue() == ASCIIEncodingEnum.NONE ;
			}
		
    		protected void parseResolvedString( String valueAsString )
    		throws com.selverix.d2e.parm.ParmException
  			{
				// Text other than None or ASCII85, in any case, throws before the assignment, so
				// m_value keeps its old value.
				m_value = ASCIIEncodingEnum.parseString( valueAsString ) ;
    		}

    		public ASCIIEncodingEnum getValue()
    		{
    			resolveAndParse() ;
    			return m_value ;
    		}
    	
    		public String getValueAsString()
    		{
    			// While a resolvable value is set, its raw text is returned instead of the parsed
    			// enum's name.
    			if ( super.m_resolvable != null )
    			{
    				return m_resolvable.toString() ;
    			}
    			else
    			{
        			return m_value.toString() ;
    			}
    		}

    		public void setValue( ASCIIEncodingEnum value )
    		{
    			// Clearing the resolvable value means getValueAsString reports the newly set enum.
    			super.m_resolvable = null ;
    			m_value = value ;
    		}
	
			public boolean equals( Object obj )
			{
				boolean b = false ;
				
				if( obj instanceof PropertyItemEnum_ASCIIEncoding )
				{
					PropertyItemEnum_ASCIIEncoding poOther = (PropertyItemEnum_ASCIIEncoding)obj ;
					// Two items match when both resolve to the same constant, or when this value's
					// name equals the other value's name exactly.
					b = poOther.getValue() == getValue() || m_value.equals(poOther.m_value.toString())  ;
				}

				return b ;
			}
			
	}
	
	public Object getParmByName( String name )
	{
		Object value = null;
		// The name "aSCIIEncoding" is matched in any case, so "ASCIIEncoding" works too. A null
		// result or any other name falls through to the superclass.
		if ( name.equalsIgnoreCase( "aSCIIEncoding") )
		{
			value = m_aSCIIEncoding.getValueAsString();
		}

		// try super
		if ( value == null )
		{
			value = super.getParmByName(name);
		}
		
		return value ;
	}
	
	public Object getUnresolvedValueByName( String name )
	{
		Object value = null;
		// Unlike getParmByName, an unknown name returns null here without asking the superclass.
		if ( name.equalsIgnoreCase( "aSCIIEncoding") )
		{
			value = m_aSCIIEncoding.getUnresolvedValue();
		}

		return value ;
	}

/**
* Container for the <code>ASCIIEncodingParmInfo</code> object
*/		
	public static final ASCIIEncodingParmInfo PARM_INFO = new ASCIIEncodingParmInfo();

 	public IParmInfo getParmInfo()
 	{
 		return PARM_INFO ;
 	}
 
 	public com.selverix.d2e.parm.PropertyInfo getParmInfoByName( String name  )
 	{
 		com.selverix.d2e.parm.PropertyInfo info = null ;

		// Same case-insensitive match as getParmByName; an unmatched name is looked up in the
		// superclass.
		if ( name.equalsIgnoreCase( "aSCIIEncoding" ) )
		{
			info = PROPERTY_INFO_ASCIIEncoding ;
		}

 		if ( info == null )
 		{
			info = super.getParmInfoByName( name ) ;
 		}

 		return info ;
 	}
 
 	
 	public boolean isStandardStyle ()
 	{
 		return true ;
 	}
 
 	public ParmHandler getParmObjectByName( String name  )
 	{
 		ParmHandler ph = null ;

 		if ( ph == null )
 		{
			ph = super.getParmObjectByName( name ) ;
 		}

 		return ph ;
 	}

 	public void applyParmObjectByName( String poName, ParmHandler poParm )
		throws ParmException
	{
			super.applyParmObjectByName( poName, poParm ) ;
	}
 
    /**
     * toWriter uses this as the element name when the caller passes none.
     */
    public String getParmDefaultNode() 
 	{
 		return "ASCIIEncoding" ;
 	}
 	public void setPoJobVarResolver( JobVarResolver jobVarResolver  )
 	{		
 			super.setPoJobVarResolver( jobVarResolver  ) ;
 	}
 }
