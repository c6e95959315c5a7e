package com.selverix.d2e.transform.component.nulloutput.generator.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.transform.common.parm.TuningParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

public abstract class  NullOutputGeneratorParmHandler
		extends ParmHandler
		implements IHasPreferredDefaults   {


	private static final DebugContext m_dcInit =
		Debug.getDC("com.selverix.d2e.transform.component.nulloutput.generator.parm" +
				".NullOutputGeneratorParmHandler.init");
	private static final DebugContext m_dcSetParmByName =
		Debug.getDC("com.selverix.d2e.transform.component.nulloutput.generator.parm" +
			".NullOutputGeneratorParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml =
		Debug.getDC("com.selverix.d2e.transform.component.nulloutput.generator.parm" +
			".NullOutputGeneratorParmHandler.writeXml");
	private static final DebugContext m_dcToString =
		Debug.getDC("com.selverix.d2e.transform.component.nulloutput.generator.parm" +
			".NullOutputGeneratorParmHandler.toString");
	private static final DebugContext m_dcClone =
		Debug.getDC("com.selverix.d2e.transform.component.nulloutput.generator.parm" +
			".NullOutputGeneratorParmHandler.clone");
	private static final DebugContext m_dcGetTuning =
		Debug.getDC("com.selverix.d2e.transform.component.nulloutput.generator.parm" +
			".NullOutputGeneratorParmHandler.getTuning");
	private static final DebugContext m_dcSetTuning =
		Debug.getDC("com.selverix.d2e.transform.component.nulloutput.generator.parm" +
			".NullOutputGeneratorParmHandler.setTuning");
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;


	public NullOutputGeneratorParmHandler() {
		// This runs before subclass field initialisers but after this class's own fields, so
		// m_noTranslate and m_tuning already exist.
		privateInit(false);
	  }


	/**
	 * Do any necessary initialization for this class, but only those things
	 * that need initialization before our super class is initialized.
	  */
	@Override
	public void init() {
		m_dcInit.entry();
		// Own properties are set before the base class init, as the method comment requires.
		privateInit(false);
		super.init();
		m_dcInit.exit();
	}

	/**
	 * <p>
	 *
	 * Does any necessary initialization for this class, but only those things
	 * that need initialization before our super class is initialized.
	 *
	 * @param preferDefaults if <code>true</code> then initialize with
	 *   preferred default values.
	 */
	@Override
	public void init( boolean preferDefaults ) {
		m_dcInit.entry();
		privateInit(preferDefaults);
		try {
			super.init( preferDefaults );
		} catch (Exception e) {
			// If the base class rejects init(preferDefaults), plain init is used instead.
			super.init();
		}
		if ( preferDefaults ) {
			// This runs a second time so the preferred defaults win over anything the base init
			// reset.
			privateInit(preferDefaults);
		}
	  m_dcInit.exit();
	}

   /**
	 * @method initPreferredDefaults
	 * Does any necessary initialization for preferred defaults.
	 */
	protected void initPreferredDefaults() {
		if ( m_noTranslate.handlesPreferredDefaults() ) m_noTranslate.init(true);
		// A null tuning object is skipped, because setTuning accepts null.
		if ( m_tuning != null && getTuning().handlesPreferredDefaults() ) getTuning().init(true);
		// Failures in the base init are ignored on purpose, so preferred defaults are applied as
		// far as possible.
		try { super.init( true ); } catch (Exception e) {}
	}

	/**
	 * Do any necessary initialization for this class, but only those things
	 * that need initialization before our super class is initialized.
	 * <p>
	 * @param preferDefaults  if <code>true</code> then initialize with
	 *   preferred default values.
	 */
	private void privateInit( boolean preferDefaults ) {
		if( m_noTranslate.handlesPreferredDefaults() ) {
			m_noTranslate.init( preferDefaults );
		} else {
			m_noTranslate.init();
		}

		if( m_tuning != null ) {
			if( m_tuning.handlesPreferredDefaults() ) {
				m_tuning.init( preferDefaults );
			 } else {
				m_tuning.init();
			 }
		}
	}
	/**
	 * set a parameter by name
	 *
	 * @param pName name
	 * @param pValue value
	  */
	 @Override
	 public void setParmByName(String pName, String pValue) throws ParmException {
		m_dcSetParmByName.entry();
		if (m_dcSetParmByName.isEnabled(5)) {
			m_dcSetParmByName.log(5,
			"name=" + pName + " : value=" + pValue);
		}
		// The name is matched without regard to case. Every other name, Tuning included, goes to
		// the base class.
		if ( pName.equalsIgnoreCase( "NoTranslate" )) {
			parseNoTranslate( pValue );
		} else {
			super.setParmByName(pName,pValue);
		}
		m_dcSetParmByName.exit();
	 }



	/**
	 * Writes this object to the given parameter object writer.
	 *
	 * @param writer  parameter object writer.
	 * @param classAtt if <code>true</code> then the class name is
	 *   added to the start element.
	 * @param elementName the tag used to identify this from the parent
	 *   object. If it is <code>null</code> or empty, the default node
	 *   name is used.
	 * @exception IOException if an IO error occurs
	 */
	 public void toWriter( IParmObjectWriter writer, boolean classAtt, String elementName ) throws IOException {

		// A null or empty element name falls back to "NullOutputGenerator".
		String tagName = ( (elementName == null) || (elementName.length() == 0) ) ?
				getParmDefaultNode() : elementName;

		writer.setWritingTips( WRITING_TIPS );
		if ( classAtt ) writer.startElement( tagName, this.getClass().getName() );
		else writer.startElement( tagName );

		writePrimatives( writer );
		writeObjects( writer );

		writer.endElement( tagName );
	}

	   /**
	 * Writes the primative type attributes of this object to the given
	 * parameter object writer.
	 *
	 * @param wtr parameter object writer to receive our attributes.
	 * @exception IOException if an IO error occurs
	 */
	@Override
	protected void writePrimatives(  IParmObjectWriter  wtr )   throws IOException {

	   // written if defaults are wanted, the value is resolvable or it is not
	   // the default value.
	  if( wtr.wantsDefaults() || m_noTranslate.isResolvable() || ! isNoTranslateDefaultValue() ) {
			// The unresolved value is written, so job variable references are kept as written and
			// not replaced by their results.
			wtr.writePrimativeAsAttribute( "noTranslate", m_noTranslate.getUnresolvedValue() );
		}
		super.writePrimatives( wtr );
	  }

	/**
	 * Writes the complex object attributes of this object to the given
	 * parameter object writer.
	 *
	 * @param wtr parameter object writer to receive our object attributes.
	 * @exception IOException if an IO error occurs
	 */
	@Override
	protected void writeObjects(  IParmObjectWriter  wtr )   throws IOException {

		  boolean defaultObjects = wtr.wantsDefaultObjects();

		   if ( m_tuning != null ) {

				// When TuningParm has subtypes, tuning is always written and its class name is
				// recorded, so the right subtype can be rebuilt on read.
				boolean hasSubType = resolveSubTypes( "com.selverix.d2e.transform.common.parm.TuningParm" ) != null;

				if ( hasSubType || defaultObjects || ! getTuning().isDefault() ) {
					 writeObject( wtr, getTuning(), hasSubType, "tuning" );
					 // The writing tips are restored because the nested object may have changed
					 // them.
					 wtr.setWritingTips( WRITING_TIPS );
				}

		   }
			super.writeObjects( wtr );
	  }

	@Override
	public boolean isDefault() {

				{
					{
						{
			// Any property that is not at its default makes the whole object non-default. A null
			// tuning object counts as default.
			if( ! isNoTranslateDefaultValue() ) return false;
					}
				}
					{
						{
							if ( m_tuning != null && ! getTuning().isDefault() ) return false;
						}
					}
				{
			boolean _int = true;
			return _int && super.isDefault();
		}
			}
	  }

	@Override
	public boolean equals( Object compareTo ) {
		  if ( compareTo == null )
			return false;
		   if ( ! (compareTo instanceof NullOutputGeneratorParmHandler) )
			return false;
		   NullOutputGeneratorParmHandler other = (NullOutputGeneratorParmHandler) compareTo;

					{
						if (!this.m_noTranslate.equals(other.m_noTranslate)) {
							return false;
						}
					}
							{
								// Tuning values are equal when both are null or equal by equals.
								if (this.m_tuning == null ? other.m_tuning != null : !this.m_tuning.equals(other.m_tuning)) {
									return false;
								}
							}
						{
			boolean _int = true;
			return _int && super.equals( other );
		}
		  }

	public String toReportString( int indent ) {
		return toReportString(indent, new StringBuffer() ).toString();
	  }

	@Override
	public StringBuffer toReportString( int indent, StringBuffer sb ) {
	 m_dcToString.entry();

			{
				m_noTranslate.fillReportBuffer( sb, indent );
				sb.append( LINE_SEPARATOR );
				fillWithIndentation( sb, indent );
					{
						if ( m_tuning != null ) {
							sb.append( "Tuning..." ).append( LINE_SEPARATOR );
							// Tuning is indented four more spaces so it nests under its heading.
							getTuning().toReportString( indent + 4, sb );
						} else {
							sb.append( "Tuning = null" );
						}
					}
			}
				{
			super.toReportString( indent, sb );
		}
			m_dcToString.exit();
		return sb;
	  }

	@Override
	public Object clone() throws CloneNotSupportedException {
		m_dcClone.entry();

		// The base class clone is shallow, so the mutable properties are copied by hand below.
		NullOutputGeneratorParmHandler cloneMe = (NullOutputGeneratorParmHandler) super.clone();

				{
			// The property is cloned with the new owner, so the clone's flag does not share state
			// with or point back to this object.
			cloneMe.m_noTranslate = (PropertyItemBoolean)this.m_noTranslate.clone( cloneMe );
			{
							{
							if ( this.m_tuning == null ) {
								cloneMe.m_tuning = null;
							} else {
								cloneMe.m_tuning = (TuningParm)this.m_tuning.clone( );
							}
						}
					}
		}
			m_dcClone.exit();
		return cloneMe;
	}
	// Property Strings NoTranslate
	static final PropertyInfoBoolean PROPERTY_INFO_NoTranslate =
			new PropertyInfoBoolean("NoTranslate",
			0,
			"false",
			"",
			false,
			"false",
			false	);
	protected PropertyItemBoolean m_noTranslate =
			new PropertyItemBoolean(this,PROPERTY_INFO_NoTranslate);
	public boolean getNoTranslate() {
		return m_noTranslate.getValue();
	}
	public void setNoTranslate( boolean pValue )	throws ParmException {
		m_noTranslate.setValue( pValue );
	}
	protected void parseNoTranslate( String pValue )
			throws  ParmException {
		m_noTranslate.parse( pValue );
	}
	public boolean isNoTranslateDefaultValue() {
		return m_noTranslate.isDefaultValue();
	}


	// Property Strings  and getters and setters  Tuning
	static final PropertyInfo PROPERTY_INFO_Tuning =
		PropertyInfo.newObject( "Tuning",
				0,
			"com.selverix.d2e.transform.common.parm.TuningParm",
			resolveSubTypes( "com.selverix.d2e.transform.common.parm.TuningParm" ),
			"Sets tuning parameters for the generator."	);
	protected TuningParm m_tuning = new TuningParm();
	public TuningParm getTuning() {
			m_dcGetTuning.entry();
			TuningParm ret =  m_tuning;
			m_dcGetTuning.exit(ret);
			return ret;
		}
	public void setTuning( TuningParm pValue ) {
			m_dcSetTuning.entry();
			m_tuning = pValue;
			// The new tuning object takes on the current job variable resolver, so that references
			// in it can be resolved.
			if( m_tuning != null ) m_tuning.setPoJobVarResolver( getPoJobVarResolver() );
			m_dcSetTuning.exit( pValue );
		}



// get property by name.
	@Override
	public Object getParmByName( String pName ) {
		Object ret = null;
		if( pName.equalsIgnoreCase( "noTranslate" )) {
					// NoTranslate is returned as a string and never as null, so the base class is
					// only asked when the name is tuning with null tuning, or an unknown name.
					ret = m_noTranslate.getValueAsString();
		} else
		if( pName.equalsIgnoreCase( "tuning" )) {
					ret = m_tuning;
		}
				if( ret == null ) {
			ret =  super.getParmByName(pName);
		}
			return ret;
	 }
	// get unresolved property by name.
	public Object getUnresolvedValueByName( String pName ) {
		Object ret = null;
		if( pName.equalsIgnoreCase( "noTranslate" )) {
						ret = m_noTranslate.getUnresolvedValue();
			} else
		if( pName.equalsIgnoreCase( "tuning" )) {
						ret = m_tuning;
			}
							// Unlike getParmByName, this gives no fallback to the base class;
							// unknown names return null.
							return ret;
	}

	// The parameter information object.
	public static final NullOutputGeneratorParmInfo PARM_INFO =
			new  NullOutputGeneratorParmInfo();

	public IParmInfo getParmInfo() {
		return PARM_INFO;
	}
	@Override
	public PropertyInfo getParmInfoByName( String pName ) {
		PropertyInfo info = null;
		if( pName.equalsIgnoreCase( "noTranslate" )) {
				info = PROPERTY_INFO_NoTranslate;
	} else
		if( pName.equalsIgnoreCase( "tuning" )) {
				info = PROPERTY_INFO_Tuning;
	}
				if( info == null ) {
			info = super.getParmInfoByName(pName);
		}
		return info;
	}
	public boolean isStandardStyle() {
		return( true );
	}
	@Override
	public ParmHandler getParmObjectByName( String pName ) {
		ParmHandler parmObject = null;
		if( pName.equalsIgnoreCase( "tuning" )) {
			// A null tuning object falls through to the base lookup.
			parmObject = m_tuning;
		}
			if( parmObject == null ) {
			parmObject = super.getParmObjectByName( pName );
		}
			return parmObject;
	}
	@Override
	public void applyParmObjectByName( String pName, ParmHandler parmObject )
			throws ParmException {
		if( pName.equalsIgnoreCase( "tuning" )   ) {
			// Casting a non-TuningParm object here throws ClassCastException.
			setTuning( (TuningParm) parmObject );
		} else {
			super.applyParmObjectByName( pName, parmObject );
		}
	}
	public  String getParmDefaultNode() {
	return "NullOutputGenerator";
	}
	/**
	 * Sets the job variable resolver on this object and its tuning parameters.
	 */
	@Override
	public void setPoJobVarResolver( JobVarResolver poJobVarResolver ) {
		super.setPoJobVarResolver( poJobVarResolver );
		// The resolver is passed on so tuning values see the same job variables.
		if( m_tuning != null ) m_tuning.setPoJobVarResolver( poJobVarResolver );
	}
}
