package com.selverix.d2e.transform.common.xft.parm;

/** The parent of XftLocatorPositionerParm.  This class contains the setters, getters,
   counters, adders, removers, etc that are needed to support the properties and
   contained objects for the class XftLocatorPositionerParm. It also provides the
   other methods that are needed to support the parm file framework such as the
   getParmInfo( ) and getParmInfoByName( ) methods. */
public abstract class XftLocatorPositionerParmHandler extends com.selverix.d2e.parm.ParmHandler implements com.selverix.d2e.parm.IHasPreferredDefaults {

/** Standard "debug" DebugContexts. */
   private static final com.selverix.d2e.util.debug.DebugContext m_dcInit = com.selverix.d2e.util.debug.Debug.getDC ("com.selverix.d2e.transform.common.xft.parm.XftLocatorPositionerParmHandler.init");
   private static final com.selverix.d2e.util.debug.DebugContext m_dcSetParmByName = com.selverix.d2e.util.debug.Debug.getDC ("com.selverix.d2e.transform.common.xft.parm.XftLocatorPositionerParmHandler.setParmByName");
   private static final com.selverix.d2e.util.debug.DebugContext m_dcWriteXml = com.selverix.d2e.util.debug.Debug.getDC ("com.selverix.d2e.transform.common.xft.parm.XftLocatorPositionerParmHandler.writeXml");
   private static final com.selverix.d2e.util.debug.DebugContext m_dcToString = com.selverix.d2e.util.debug.Debug.getDC ("com.selverix.d2e.transform.common.xft.parm.XftLocatorPositionerParmHandler.toString");
   private static final com.selverix.d2e.util.debug.DebugContext m_dcClone = com.selverix.d2e.util.debug.Debug.getDC ("com.selverix.d2e.transform.common.xft.parm.XftLocatorPositionerParmHandler.clone");

/** Special method-specific "debug" DebugContexts.*/
   private static final com.selverix.d2e.util.debug.DebugContext m_dcGetLocatorOffsetsCount = com.selverix.d2e.util.debug.Debug.getDC ("com.selverix.d2e.transform.common.xft.parm.XftLocatorPositionerParmHandler.getLocatorOffsetsCount");
   private static final com.selverix.d2e.util.debug.DebugContext m_dcGetLocatorOffsets = com.selverix.d2e.util.debug.Debug.getDC ("com.selverix.d2e.transform.common.xft.parm.XftLocatorPositionerParmHandler.getLocatorOffsets");
   private static final com.selverix.d2e.util.debug.DebugContext m_dcAddLocatorOffsets = com.selverix.d2e.util.debug.Debug.getDC ("com.selverix.d2e.transform.common.xft.parm.XftLocatorPositionerParmHandler.addLocatorOffsets");
   private static final com.selverix.d2e.util.debug.DebugContext m_dcRemoveLocatorOffsets = com.selverix.d2e.util.debug.Debug.getDC ("com.selverix.d2e.transform.common.xft.parm.XftLocatorPositionerParmHandler.removeLocatorOffsets");
   private static final com.selverix.d2e.util.debug.DebugContext m_dcRemoveAllLocatorOffsets = com.selverix.d2e.util.debug.Debug.getDC ("com.selverix.d2e.transform.common.xft.parm.XftLocatorPositionerParmHandler.removeAllLocatorOffsets");

   private static final com.selverix.framework.util.parmobject.WritingTips WRITING_TIPS = com.selverix.framework.util.parmobject.WritingTips.ATTS_ON_MANY_LINES;

/** Initialize this object with default values. */
   public XftLocatorPositionerParmHandler() {
      privateInit( false );
   }

   /** Initialize this object with default values. */
   public void init() {
      m_dcInit.entry();
      privateInit( false );
      super.init();
      m_dcInit.exit();
   }

   /** Initialize this object with default values. */
   public void init( boolean inDoDefaults ) {
      m_dcInit.entry();

      privateInit( inDoDefaults );

      // The parent's init exception is swallowed here; a failure there never stops this object
      // from being initialized.
      try {
         super.init( inDoDefaults );
      } catch ( Exception e ) {
         // If the parent cannot honour the boolean form, its plain init still runs, so the parent
         // is always initialized exactly once per call.
         super.init();
      }

      // The defaults are applied a second time after the parent's init, so that the properties end
      // up holding the requested defaults even if the parent's init changed them.
      if ( inDoDefaults == true )
         privateInit( inDoDefaults );

      m_dcInit.exit();
   }

   /** Initialize this object with preferred default values. */
   protected void initPreferredDefaults() {
      if ( m_fixedLeft.handlesPreferredDefaults() )
         m_fixedLeft.init( true );

      if ( m_fixedTop.handlesPreferredDefaults() )
         m_fixedTop.init( true );

      if ( m_fixedWidth.handlesPreferredDefaults() )
         m_fixedWidth.init( true );

      if ( m_fixedHeight.handlesPreferredDefaults() )
         m_fixedHeight.init( true );

      // Each pass calls getLocatorOffsetsCount and getLocatorOffsets again, so every step goes
      // through their debug entry and exit; with no offsets the loop is skipped.
      if ( getLocatorOffsetsCount() != 0 )
         for ( int i = 0; i < getLocatorOffsetsCount(); i++ )
            if ( getLocatorOffsets( i ).handlesPreferredDefaults() )
               getLocatorOffsets( i ).init( true );

      // Any exception from the parent's preferred-default init is discarded, so the local
      // properties keep the preferred defaults set above even if the parent fails.
      try {
         super.init( true );
      } catch ( Exception e ) {}
   } // end initPreferredDefaults( )

   /**
    * Shared by the constructor and both init methods, and so it also runs while the object is
    * still being built. Properties that do not handle preferred defaults get their plain init and
    * ignore the flag. The locator offset list is always emptied, so re-initializing drops every
    * child added before.
    */
   private void privateInit( boolean inDoDefaults ) {
      // apply unparametrized defaults
      if ( m_fixedLeft.handlesPreferredDefaults() )
         m_fixedLeft.init( inDoDefaults );
      else
         m_fixedLeft.init( );
      if ( m_fixedTop.handlesPreferredDefaults() )
         m_fixedTop.init( inDoDefaults );
      else
         m_fixedTop.init( );
      if ( m_fixedWidth.handlesPreferredDefaults() )
         m_fixedWidth.init( inDoDefaults );
      else
         m_fixedWidth.init( );
      if ( m_fixedHeight.handlesPreferredDefaults() )
         m_fixedHeight.init( inDoDefaults );
      else
         m_fixedHeight.init( );
      m_locatorOffsetsVector.clear( );
   }

   /** Set the specified object with the specified value.
      @param inParmName - The name of the object to set the specified value in.
      @param inValue - The value to place in the specified object. */
   public void setParmByName( String inParmName, String inValue )
      throws com.selverix.d2e.parm.ParmException {

      m_dcSetParmByName.entry( );

      if ( m_dcSetParmByName.isEnabled( 5 ) )
         m_dcSetParmByName.log( 5, "name=" + inParmName + " : value=" + inValue );

      // Names are matched without regard to case, and each one goes to the matching parse method.
      // Any other name is passed to the parent, so the parent decides what happens with unknown
      // names.
      if ( inParmName.equalsIgnoreCase( "FixedLeft" ) )
         parseFixedLeft( inValue );
      else if ( inParmName.equalsIgnoreCase( "FixedTop" ) )
         parseFixedTop( inValue );
      else if ( inParmName.equalsIgnoreCase( "FixedWidth" ) )
         parseFixedWidth( inValue );
      else if ( inParmName.equalsIgnoreCase( "FixedHeight" ) )
         parseFixedHeight( inValue );
      else
         super.setParmByName( inParmName, inValue );

      m_dcSetParmByName.exit( );

   } // end setParmByName( )

   /** Write this object as an element, using the writer provided.
      @param inWriter - The writer object to write this object with.
      @param inWriteClassName - Write the name of the class as an attribute
         if that is set to true.
      @param inNodeName - The name to be assigned to the node when it is written. */
   public void toWriter( com.selverix.framework.util.parmobject.IParmObjectWriter inWriter, boolean inWriteClassName, String inNodeName )
      throws java.io.IOException {
      String node;
      // Both a null and an empty node name fall back to the default node name.
      if ( null == inNodeName || 0 == inNodeName.length( ) )
         node = getParmDefaultNode( );
      else
         node = inNodeName;
      // The writing tips are set before the element starts, so the attributes are laid out on many
      // lines.
      inWriter.setWritingTips( WRITING_TIPS );
      if ( inWriteClassName )
         inWriter.startElement( node, getClass( ).getName( ) );
      else
         inWriter.startElement( node );
      writePrimatives( inWriter );
      writeObjects( inWriter );
      inWriter.endElement( node );
   }

   /** Write this object's primative members using the writer provided
      @param inWriter - The writer to send the output to. */
   protected void writePrimatives( com.selverix.framework.util.parmobject.IParmObjectWriter inWriter )
      throws java.io.IOException {
      boolean doDefaults = inWriter.wantsDefaults( );
      // An attribute is left out only when the writer does not want defaults, the value cannot be
      // resolved, and the value equals its default. An unresolved value such as a job variable
      // reference is always written, so it is kept across a write and read.
      if ( doDefaults || m_fixedLeft.isResolvable( ) || !isFixedLeftDefaultValue( ) )
         inWriter.writePrimativeAsAttribute( "fixedLeft", m_fixedLeft.getUnresolvedValue( ) );
      if ( doDefaults || m_fixedTop.isResolvable( ) || !isFixedTopDefaultValue( ) )
         inWriter.writePrimativeAsAttribute( "fixedTop", m_fixedTop.getUnresolvedValue( ) );
      if ( doDefaults || m_fixedWidth.isResolvable( ) || !isFixedWidthDefaultValue( ) )
         inWriter.writePrimativeAsAttribute( "fixedWidth", m_fixedWidth.getUnresolvedValue( ) );
      if ( doDefaults || m_fixedHeight.isResolvable( ) || !isFixedHeightDefaultValue( ) )
         inWriter.writePrimativeAsAttribute( "fixedHeight", m_fixedHeight.getUnresolvedValue( ) );
      super.writePrimatives( inWriter );
   }

   /** Write this object's object members using the writer provided
      @param inWriter - The writer to send the output to. */
   protected void writeObjects( com.selverix.framework.util.parmobject.IParmObjectWriter inWriter )
      throws java.io.IOException {
      int sub;
      boolean doDefaults = inWriter.wantsDefaultObjects( );
      java.util.Iterator it_LocatorOffsets = m_locatorOffsetsVector.iterator( );
      // A non-null result means the child type is resolved through an abstract parent, and
      // writeObject is told so.
      String resolvedClass = resolveSubTypes( "com.selverix.d2e.transform.common.xft.parm.XftLocatorOffsetParm" );
      boolean usingAbstractParent = false;
      if ( resolvedClass != null )
         usingAbstractParent = true;
      // The array is opened with the current count, even when that count is zero.
      inWriter.beginArray( getLocatorOffsetsCount( ) );
      while ( it_LocatorOffsets.hasNext( ) ) {
         writeObject( inWriter, (XftLocatorOffsetParm)it_LocatorOffsets.next( ), usingAbstractParent, "locatorOffsets" );
         // The writing tips are set again after each child, because writing a child can change the
         // writer's tips.
         inWriter.setWritingTips( WRITING_TIPS );
      }
      inWriter.endArray( );
      super.writeObjects( inWriter );
   } // end writeObjects( )

   /** Tells whether every property holds its default value and no locator offsets are present.
      @return boolean - "true" if this object holds only default values - false otherwise. */
   public boolean isDefault( ) {
      if ( !isFixedLeftDefaultValue( ) )
         return false;
      if ( !isFixedTopDefaultValue( ) )
         return false;
      if ( !isFixedWidthDefaultValue( ) )
         return false;
      if ( !isFixedHeightDefaultValue( ) )
         return false;
      // Any locator offset at all makes the object non-default, whatever that child holds.
      if ( getLocatorOffsetsCount( ) > 0 )
         return false;
      return super.isDefault( );
   }

   /** Compare this ParmHandler object to the object passed in.
      @param inParmHandler - The ParmHandler to compare to this object.
      @return boolean - "true" if the ParmHandlers are exactly equal - false otherwise. */
   public boolean equals( Object inParmHandler ) {
      if ( inParmHandler == null )
         return false;
      if ( !( inParmHandler instanceof XftLocatorPositionerParmHandler ) )
         return false;
      XftLocatorPositionerParmHandler comparitor = (XftLocatorPositionerParmHandler)inParmHandler;
      if ( !m_fixedLeft.equals( comparitor.m_fixedLeft ) )
         return false;
      if ( !m_fixedTop.equals( comparitor.m_fixedTop ) )
         return false;
      if ( !m_fixedWidth.equals( comparitor.m_fixedWidth ) )
         return false;
      if ( !m_fixedHeight.equals( comparitor.m_fixedHeight ) )
         return false;
      // The offset vectors are compared element by element and in order, so the same offsets in a
      // different order are not equal.
      if ( !m_locatorOffsetsVector.equals( comparitor.m_locatorOffsetsVector ) )
         return false;
      return super.equals( inParmHandler );
   }

   /** Build a String representation of the object's parameter list.
      @param inIndent - The number of spaces to indent the output to.
      @return String - As a report, it lists the values being used
         by the object. */
   public String toReportString( int inIndent ) {
      StringBuffer buffer = toReportString( inIndent, new StringBuffer( ) );
      return buffer.toString( );
   }

   /** Build a String representation of the object's parameter list.
      @param inIndent - The number of spaces to indent the output to.
      @return String - As a report, it lists the values being used
         by the object. */
   public StringBuffer toReportString( int inIndent, StringBuffer inBuffer ) {
      m_dcToString.entry( );
      m_fixedLeft.fillReportBuffer( inBuffer, inIndent );
      inBuffer.append( LINE_SEPARATOR );
      m_fixedTop.fillReportBuffer( inBuffer, inIndent );
      inBuffer.append( LINE_SEPARATOR );
      m_fixedWidth.fillReportBuffer( inBuffer, inIndent );
      inBuffer.append( LINE_SEPARATOR );
      m_fixedHeight.fillReportBuffer( inBuffer, inIndent );
      inBuffer.append( LINE_SEPARATOR );
      // With no offsets, the report still shows an indented "0 items" line. Otherwise each entry
      // gets a header line, and its own report is indented four more spaces.
      if ( getLocatorOffsetsCount( ) == 0 ) {
         fillWithIndentation( inBuffer, inIndent );
         inBuffer.append( "LocatorOffsets...0 items." );
      } else {
         for ( int index = 0; index < getLocatorOffsetsCount( ); index++ ) {
            if ( index != 0 )
               inBuffer.append( LINE_SEPARATOR );
            fillWithIndentation( inBuffer, inIndent );
            inBuffer.append( "LocatorOffsets[" );
            inBuffer.append( index );
            inBuffer.append( "]..." ).append( LINE_SEPARATOR );
            getLocatorOffsets( index ).toReportString( inIndent + 4, inBuffer );
         } // end for
      } // end else
      super.toReportString( inIndent, inBuffer );
      m_dcToString.exit( );
      return inBuffer;
   } // end toReportString( )

   /** Make a copy of this object.
      @return Object - Must be cast to XftLocatorPositionerParmHandler.
      @exception CloneNotSupportedException - If the object does not have a
         clone( ) method of its own or cannot be cloned for some other reason. */
   public Object clone( )
      throws CloneNotSupportedException {
      m_dcClone.entry( );
      // The parent's clone gives a shallow copy, so each property below is cloned again with the
      // copy as its owner. Without this, the copy would share property items with this object.
      XftLocatorPositionerParmHandler wrk = (XftLocatorPositionerParmHandler)super.clone( );
      wrk.m_fixedLeft = (com.selverix.d2e.parm.PropertyItemBoolean)m_fixedLeft.clone( wrk );
      wrk.m_fixedTop = (com.selverix.d2e.parm.PropertyItemBoolean)m_fixedTop.clone( wrk );
      wrk.m_fixedWidth = (com.selverix.d2e.parm.PropertyItemBoolean)m_fixedWidth.clone( wrk );
      wrk.m_fixedHeight = (com.selverix.d2e.parm.PropertyItemBoolean)m_fixedHeight.clone( wrk );
      // A fresh vector holding cloned children keeps the copy from sharing the offset list with
      // this object.
      wrk.m_locatorOffsetsVector = new java.util.Vector( );
      for ( int i = 0; i < m_locatorOffsetsVector.size( ); i++ )
         wrk.m_locatorOffsetsVector.addElement( ((XftLocatorOffsetParm)m_locatorOffsetsVector.elementAt( i )).clone( ) );
      m_dcClone.exit( );
      return wrk;
   }

   /** The PropertyInfo for the sub-element FixedLeft. */
   static final com.selverix.d2e.parm.PropertyInfoBoolean PROPERTY_INFO_FixedLeft = new com.selverix.d2e.parm.PropertyInfoBoolean(
      "FixedLeft", 0, "true", "", true, "true", true );
   /** This variable is a pointer to the FixedLeft property of the parent XftLocatorPositioner. */
   protected com.selverix.d2e.parm.PropertyItemBoolean m_fixedLeft = new com.selverix.d2e.parm.PropertyItemBoolean( this, PROPERTY_INFO_FixedLeft );

   /** Retrieve the fixedLeft parameter from the XftLocatorPositioner object.
      @return boolean - The value of the FixedLeft parameter from the XftLocatorPositioner object. */
   public boolean getFixedLeft( ) { return m_fixedLeft.getValue( ); }

   /** Set the fixedLeft parameter in the XftLocatorPositioner object.
      @param - inParmValue The FixedLeft parameter to be set into the XftLocatorPositioner object. */
   public void setFixedLeft( boolean inParmValue ) throws com.selverix.d2e.parm.ParmException {
      m_fixedLeft.setValue( inParmValue );
   }

   /** Set the fixedLeft parameter in the XftLocatorPositioner object.
      @param - inString The FixedLeft parameter to be set into the XftLocatorPositioner object. */
   protected void parseFixedLeft( String inString )
      throws com.selverix.d2e.parm.ParmException { m_fixedLeft.parse( inString ); }

   /** Tells whether the FixedLeft property holds its default value. */
   public boolean isFixedLeftDefaultValue( ) {
      return m_fixedLeft.isDefaultValue( );
   }

   /** The PropertyInfo for the sub-element FixedTop. */
   static final com.selverix.d2e.parm.PropertyInfoBoolean PROPERTY_INFO_FixedTop = new com.selverix.d2e.parm.PropertyInfoBoolean(
      "FixedTop", 0, "true", "", true, "true", true );
   /** This variable is a pointer to the FixedTop property of the parent XftLocatorPositioner. */
   protected com.selverix.d2e.parm.PropertyItemBoolean m_fixedTop = new com.selverix.d2e.parm.PropertyItemBoolean( this, PROPERTY_INFO_FixedTop );

   /** Retrieve the fixedTop parameter from the XftLocatorPositioner object.
      @return boolean - The value of the FixedTop parameter from the XftLocatorPositioner object. */
   public boolean getFixedTop( ) { return m_fixedTop.getValue( ); }

   /** Set the fixedTop parameter in the XftLocatorPositioner object.
      @param - inParmValue The FixedTop parameter to be set into the XftLocatorPositioner object. */
   public void setFixedTop( boolean inParmValue ) throws com.selverix.d2e.parm.ParmException {
      m_fixedTop.setValue( inParmValue );
   }

   /** Set the fixedTop parameter in the XftLocatorPositioner object.
      @param - inString The FixedTop parameter to be set into the XftLocatorPositioner object. */
   protected void parseFixedTop( String inString )
      throws com.selverix.d2e.parm.ParmException { m_fixedTop.parse( inString ); }

   /** Tells whether the FixedTop property holds its default value. */
   public boolean isFixedTopDefaultValue( ) {
      return m_fixedTop.isDefaultValue( );
   }

   /** The PropertyInfo for the sub-element FixedWidth. */
   static final com.selverix.d2e.parm.PropertyInfoBoolean PROPERTY_INFO_FixedWidth = new com.selverix.d2e.parm.PropertyInfoBoolean(
      "FixedWidth", 0, "true", "", true, "true", true );
   /** This variable is a pointer to the FixedWidth property of the parent XftLocatorPositioner. */
   protected com.selverix.d2e.parm.PropertyItemBoolean m_fixedWidth = new com.selverix.d2e.parm.PropertyItemBoolean( this, PROPERTY_INFO_FixedWidth );

   /** Retrieve the fixedWidth parameter from the XftLocatorPositioner object.
      @return boolean - The value of the FixedWidth parameter from the XftLocatorPositioner object. */
   public boolean getFixedWidth( ) { return m_fixedWidth.getValue( ); }

   /** Set the fixedWidth parameter in the XftLocatorPositioner object.
      @param - inParmValue The FixedWidth parameter to be set into the XftLocatorPositioner object. */
   public void setFixedWidth( boolean inParmValue ) throws com.selverix.d2e.parm.ParmException {
      m_fixedWidth.setValue( inParmValue );
   }

   /** Set the fixedWidth parameter in the XftLocatorPositioner object.
      @param - inString The FixedWidth parameter to be set into the XftLocatorPositioner object. */
   protected void parseFixedWidth( String inString )
      throws com.selverix.d2e.parm.ParmException { m_fixedWidth.parse( inString ); }

   /** Tells whether the FixedWidth property holds its default value. */
   public boolean isFixedWidthDefaultValue( ) {
      return m_fixedWidth.isDefaultValue( );
   }

   /** The PropertyInfo for the sub-element FixedHeight. */
   static final com.selverix.d2e.parm.PropertyInfoBoolean PROPERTY_INFO_FixedHeight = new com.selverix.d2e.parm.PropertyInfoBoolean(
      "FixedHeight", 0, "true", "", true, "true", true );
   /** This variable is a pointer to the FixedHeight property of the parent XftLocatorPositioner. */
   protected com.selverix.d2e.parm.PropertyItemBoolean m_fixedHeight = new com.selverix.d2e.parm.PropertyItemBoolean( this, PROPERTY_INFO_FixedHeight );

   /** Retrieve the fixedHeight parameter from the XftLocatorPositioner object.
      @return boolean - The value of the FixedHeight parameter from the XftLocatorPositioner object. */
   public boolean getFixedHeight( ) { return m_fixedHeight.getValue( ); }

   /** Set the fixedHeight parameter in the XftLocatorPositioner object.
      @param - inParmValue The FixedHeight parameter to be set into the XftLocatorPositioner object. */
   public void setFixedHeight( boolean inParmValue ) throws com.selverix.d2e.parm.ParmException {
      m_fixedHeight.setValue( inParmValue );
   }

   /** Set the fixedHeight parameter in the XftLocatorPositioner object.
      @param - inString The FixedHeight parameter to be set into the XftLocatorPositioner object. */
   protected void parseFixedHeight( String inString )
      throws com.selverix.d2e.parm.ParmException { m_fixedHeight.parse( inString ); }

   /** Tells whether the FixedHeight property holds its default value. */
   public boolean isFixedHeightDefaultValue( ) {
      return m_fixedHeight.isDefaultValue( );
   }

   /** The PropertyInfo for the sub-element LocatorOffsets. */
   static final com.selverix.d2e.parm.PropertyInfo PROPERTY_INFO_LocatorOffsets = com.selverix.d2e.parm.PropertyInfo.newObject(
      "LocatorOffsets", 1, "com.selverix.d2e.transform.common.xft.parm.XftLocatorOffsetParm", resolveSubTypes( "com.selverix.d2e.transform.common.xft.parm.XftLocatorOffsetParm" ), "" );
   /** This variable is a vector to the LocatorOffsets property of the parent XftLocatorPositioner. */
   protected java.util.Vector m_locatorOffsetsVector = new java.util.Vector( );

   /** Retrieve the count of xftLocatorOffsets parameters in the XftLocatorPositioner object.
      @return int - The number of xftLocatorOffsets parameters in the XftLocatorPositioner object. */
   public int getLocatorOffsetsCount( ) {
      m_dcGetLocatorOffsetsCount.entry( );
      int returnValue = m_locatorOffsetsVector.size( );
      m_dcGetLocatorOffsetsCount.exit( returnValue );
      return returnValue;
   }

   /** Retrieve one xftLocatorOffset parameter from the XftLocatorPositioner object.
      @param - inIndex The integer that identifies the XftLocatorOffset parameter to retrieve. */
   public XftLocatorOffsetParm getLocatorOffsets( int inIndex ) {
      m_dcGetLocatorOffsets.entry( );
      XftLocatorOffsetParm returnValue = (XftLocatorOffsetParm)m_locatorOffsetsVector.elementAt( inIndex );
      m_dcGetLocatorOffsets.exit( returnValue );
      return returnValue;
   }

   /** Add an xftLocatorOffset to an XftLocatorPositioner object.
      @param - inParmValue An object of type XftLocatorOffset to be added to the XftLocatorPositioner object. */
   public void addLocatorOffsets( XftLocatorOffsetParm inParmValue ) throws com.selverix.d2e.parm.ParmException {
      m_dcAddLocatorOffsets.entry( );
      // The child takes this object's resolver before it is added, so job variables in it resolve
      // the same way as here.
      inParmValue.setPoJobVarResolver( getPoJobVarResolver( ) );
      m_locatorOffsetsVector.addElement( inParmValue );
      m_dcAddLocatorOffsets.exit( );
   }

   /** Remove the xftLocatorOffset at the specified index. The later elements
      shift down to fill the gap.
      @param int - index The index of the xftLocatorOffset to remove. */
   public void removeLocatorOffsets( int inIndex ) {
      m_dcRemoveLocatorOffsets.entry( );
      m_locatorOffsetsVector.removeElementAt( inIndex );
      m_dcRemoveLocatorOffsets.exit( );
   }

   /** Remove all of the xftLocatorOffset found for this vector. */
   public void removeAllLocatorOffsets( ) {
      m_dcRemoveAllLocatorOffsets.entry( );
      m_locatorOffsetsVector.removeAllElements( );
      m_dcRemoveAllLocatorOffsets.exit( );
   }

   /** Retrieve this object's variable's value by name.
      @param inParmName - The name of the parameter to retrieve.
      @return Object - The parameter's value. */
   public Object getParmByName( String inParmName ) {
      Object returnValue = null;
      if ( inParmName.equalsIgnoreCase( "fixedLeft" ) )
         returnValue = m_fixedLeft.getValueAsString( );
      else if ( inParmName.equalsIgnoreCase( "fixedTop" ) )
         returnValue = m_fixedTop.getValueAsString( );
      else if ( inParmName.equalsIgnoreCase( "fixedWidth" ) )
         returnValue = m_fixedWidth.getValueAsString( );
      else if ( inParmName.equalsIgnoreCase( "fixedHeight" ) )
         returnValue = m_fixedHeight.getValueAsString( );
      else if ( inParmName.equalsIgnoreCase( "locatorOffsets" ) )
         returnValue = m_locatorOffsetsVector;
      // The parent is asked only when no local name matched. A local property whose string value
      // is null also falls through to the parent.
      if ( returnValue == null )
         returnValue = super.getParmByName( inParmName );
      return returnValue;
   } // end getParmByName( )

   /** Retrieve this object's variable's unresolved value by name.
      @param inParmName - The name of the parameter to retrieve.
      @return Object - The parameter's unresolved value. */
   public Object getUnresolvedValueByName( String inParmName ) {
      Object returnValue = null;
      if ( inParmName.equalsIgnoreCase( "fixedLeft" ) )
         returnValue = m_fixedLeft.getUnresolvedValue( );
      else if ( inParmName.equalsIgnoreCase( "fixedTop" ) )
         returnValue = m_fixedTop.getUnresolvedValue( );
      else if ( inParmName.equalsIgnoreCase( "fixedWidth" ) )
         returnValue = m_fixedWidth.getUnresolvedValue( );
      else if ( inParmName.equalsIgnoreCase( "fixedHeight" ) )
         returnValue = m_fixedHeight.getUnresolvedValue( );
      else if ( inParmName.equalsIgnoreCase( "locatorOffsets" ) )
         returnValue = m_locatorOffsetsVector;
      // Unlike getParmByName, names that do not match any local property return null and are never
      // passed to the parent.
      return returnValue;
   }

   /** The static object containing the parm file information for this class. */
   public static final XftLocatorPositionerParmInfo PARM_INFO = new XftLocatorPositionerParmInfo( );

   /** Retrieve this class' parm file information.
      @return IParmInfo - The parmInfo object that describes this class. */
   public com.selverix.d2e.parm.IParmInfo getParmInfo( ) {
      return PARM_INFO;
   }

   /** Retrieve a <code>PropertyInfo</code> object for the property specified.
      @param inParmName - The name of the property to retrieve the description of.
      @return <code>PropertyInfo</code> - The description of the property specified by
            <code>inParmName</code>. */
   public com.selverix.d2e.parm.PropertyInfo getParmInfoByName( String inParmName ) {
      com.selverix.d2e.parm.PropertyInfo returnValue = null;
      if ( inParmName.equalsIgnoreCase( "fixedLeft" ) )
         returnValue = PROPERTY_INFO_FixedLeft;
      else if ( inParmName.equalsIgnoreCase( "fixedTop" ) )
         returnValue = PROPERTY_INFO_FixedTop;
      else if ( inParmName.equalsIgnoreCase( "fixedWidth" ) )
         returnValue = PROPERTY_INFO_FixedWidth;
      else if ( inParmName.equalsIgnoreCase( "fixedHeight" ) )
         returnValue = PROPERTY_INFO_FixedHeight;
      else if ( inParmName.equalsIgnoreCase( "locatorOffsets" ) )
         returnValue = PROPERTY_INFO_LocatorOffsets;
      if ( returnValue == null )
         returnValue = super.getParmInfoByName( inParmName );
      return returnValue;
   } // end getParmInfoByName( )

   /** Tells clients of this class whether the class is a standard component of
      the product rather than one written or modified for a specific project.
   * @return boolean 
   *    - Always true for this class. */
   public boolean isStandardStyle( ) {
      return true;
   }

   /** Retrieve a new object, empty and ready to be filled in from this 
      location. The only objects that will be returned are those that contain a 
      customizable object in them.
      @param inParmName - The name of the parameter to retrieve.
      @return ParmHandler - The parameter's value's "empty" child object instance. */
   public com.selverix.d2e.parm.ParmHandler getParmObjectByName( String inParmName ) {
      com.selverix.d2e.parm.ParmHandler returnValue = null;
      // A new empty child is handed back with this object's resolver already set, ready to be
      // filled in and then passed to applyParmObjectByName.
      if ( inParmName.equalsIgnoreCase( "locatorOffsets" ) ) {
         returnValue = new XftLocatorOffsetParm( );
         returnValue.setPoJobVarResolver( getPoJobVarResolver( ) );
      }
      if ( returnValue == null )
         returnValue = super.getParmObjectByName( inParmName );
      return returnValue;
   } // end getParmObjectByName( )

   /** Apply a filled-in child object to the property with the given name.
      @param inParmName - The name of the property to apply the object to.
      @param inParmObj - The child object to apply. */
   public void applyParmObjectByName( String inParmName, com.selverix.d2e.parm.ParmHandler inParmObj )
      throws com.selverix.d2e.parm.ParmException {
      if ( inParmName.equalsIgnoreCase( "locatorOffsets" ) ) {
         // The object is cast without a check, so a child of another type throws
         // ClassCastException. Each call adds a new child to the list and never replaces one.
         addLocatorOffsets( (XftLocatorOffsetParm)inParmObj );
      } else
         super.applyParmObjectByName( inParmName, inParmObj );
   } // end applyParmObjectByName( )

   /** Retrieve the default name to be used when writing this object out. 
   * @return String - The default name to be used when writing this object out */
   public String getParmDefaultNode( ) {
      return "XftLocatorPositioner";
   }

   /** Pass this JobVarResolver object to this ParmObject and all of its
       children and allow it to be used to resolve attributes by name.
       @param inResolver JobVarResolver - The variable resolver to be
         propagated through the ParmObject. */
   public void setPoJobVarResolver( com.selverix.framework.util.JobVarResolver inResolver ) {
      // The children added so far get the new resolver too. Children added later get it from
      // addLocatorOffsets.
      super.setPoJobVarResolver( inResolver );
      for ( int index = 0; index < m_locatorOffsetsVector.size( ); index++ )
         getLocatorOffsets( index ).setPoJobVarResolver( inResolver );
   } // end setPoJobVarResolver( )

} // end XftLocatorPositionerParmHandler
