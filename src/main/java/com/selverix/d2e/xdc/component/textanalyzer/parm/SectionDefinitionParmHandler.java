/*
 * Holds a section definition made of a string name, an int index and an ordered list of
 * FieldTableDefinitionParm items, and plugs them into the ParmHandler framework. Values arrive
 * through setParmByName for primitives and through getParmObjectByName then applyParmObjectByName
 * for list items. They leave through toWriter, which writes primitives as attributes and then the
 * item array. The job variable resolver is pushed down to every item, both when an item is added
 * and when the resolver changes. init, equals, clone and the report string each handle the three
 * properties first and then call the base class.
 */
package com.selverix.d2e.xdc.component.textanalyzer.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

public abstract class SectionDefinitionParmHandler extends ParmHandler implements IHasPreferredDefaults
{
   private static final DebugContext m_dcInit = Debug.getDC( "com.selverix.d2e.xdc.component.textanalyzer.parm.SectionDefinitionParmHandler.init" );
   private static final DebugContext m_dcSetParmByName            = Debug.getDC( "com.selverix.d2e.xdc.component.textanalyzer.parm.SectionDefinitionParmHandler.setParmByName" );
   private static final DebugContext m_dcWriteXml                 = Debug.getDC( "com.selverix.d2e.xdc.component.textanalyzer.parm.SectionDefinitionParmHandler.writeXml" );
   private static final DebugContext m_dcToString                 = Debug.getDC( "com.selverix.d2e.xdc.component.textanalyzer.parm.SectionDefinitionParmHandler.toString" );
   private static final DebugContext m_dcClone                    = Debug.getDC( "com.selverix.d2e.xdc.component.textanalyzer.parm.SectionDefinitionParmHandler.clone" );

   private static final DebugContext m_dcGetFieldTabelOrderCount    = Debug.getDC( "com.selverix.d2e.xdc.component.textanalyzer.parm.SectionDefinitionParmHandler.getFieldTabelOrderCount" );
   private static final DebugContext m_dcGetFieldTabelOrder         = Debug.getDC( "com.selverix.d2e.xdc.component.textanalyzer.parm.SectionDefinitionParmHandler.getFieldTabelOrder" );
   private static final DebugContext m_dcAddFieldTabelOrder         = Debug.getDC( "com.selverix.d2e.xdc.component.textanalyzer.parm.SectionDefinitionParmHandler.addFieldTabelOrder" );
   private static final DebugContext m_dcRemoveFieldTabelOrder      = Debug.getDC( "com.selverix.d2e.xdc.component.textanalyzer.parm.SectionDefinitionParmHandler.removeFieldTabelOrder" );
   private static final DebugContext m_dcRemoveAllFieldTabelOrder   = Debug.getDC( "com.selverix.d2e.xdc.component.textanalyzer.parm.SectionDefinitionParmHandler.removeAllFieldTabelOrder" );

   private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

   public SectionDefinitionParmHandler()
   {
      privateInit( false );
   }

   public void init()
   {
      // Resets this class's properties before the base class resets its own, so the item list is
      // emptied as well.
      m_dcInit.entry();
      privateInit( false );
      super.init();
      m_dcInit.exit();
   }

   public void init( boolean bPreferredDefaults )
   {
      m_dcInit.entry();
      privateInit( bPreferredDefaults );
      try
      {
         // If the base class cannot apply preferred defaults, it falls back to a plain init, so
         // the properties are still reset.
         super.init( bPreferredDefaults );
      }
      catch ( Exception e )
      {
         super.init();
      }
      
      if ( bPreferredDefaults )
      {
         // Run again so these values override those set by the base class.
         privateInit( bPreferredDefaults );
      }
      m_dcInit.exit();
   }

   protected void initPreferredDefaults()
   {
      // Only properties that report handlesPreferredDefaults are switched to preferred defaults;
      // the others keep their current values.
      if ( m_name.handlesPreferredDefaults() )
         m_name.init( true );
      if ( m_index.handlesPreferredDefaults() )
         m_index.init( true );
      if ( getFieldTabelOrderCount() != 0 )
      {
         // The existing items are re-initialised one by one, not removed.
         for ( int nIndex = 0; nIndex < getFieldTabelOrderCount(); nIndex++ )
         {
            if ( getFieldTabelOrder( nIndex ).handlesPreferredDefaults() )
               getFieldTabelOrder( nIndex ).init( true );
         }
      }

      // Any failure in the base class here is swallowed, so this method never throws.
      try { super.init( true ); }
      catch ( Exception e ) { }
   }

   private void privateInit( boolean bPreferredDefaults )
   {
      // Properties that support preferred defaults get the flag passed through, and the others get
      // a plain init; the list is then emptied in every case.
      if ( m_name.handlesPreferredDefaults() )
         m_name.init( bPreferredDefaults );
      else
         m_name.init();
      if ( m_index.handlesPreferredDefaults() )
         m_index.init( bPreferredDefaults );
      else
         m_index.init();
      m_fieldTabelOrderVector.clear();
   }

   public void setParmByName( String name, String sValue ) throws ParmException
   {
      m_dcSetParmByName.entry();
      
      if ( m_dcSetParmByName.isEnabled( 5 ) )
         m_dcSetParmByName.log( 5, "name=" + name + " : value=" + sValue );
      
      // Matching ignores case, so "NAME" and "name" both reach parseName; unknown names go to the
      // base class, which may throw ParmException.
      if ( name.equalsIgnoreCase( "Name" ) )
         parseName( sValue );
      else if ( name.equalsIgnoreCase( "Index" ) )
         parseIndex( sValue );
      else
         super.setParmByName( name, sValue );

      m_dcSetParmByName.exit();
   }

   public void toWriter( IParmObjectWriter writer, boolean bWriteClassName, String sRootNode )
      throws IOException
   {
      String sElementName;

      // A null or empty root node falls back to "SectionDefinition".
      if ( sRootNode == null || sRootNode.length() == 0 )
         sElementName = getParmDefaultNode();
      else
         sElementName = sRootNode;

      writer.setWritingTips( WRITING_TIPS );

      if ( bWriteClassName )
         writer.startElement( sElementName, getClass().getName() );
      else
         writer.startElement( sElementName );

      // Attributes are written before child objects, and the element is closed last, so the writer
      // sees a well-nested element.
      writePrimatives( writer );
      writeObjects( writer );
      writer.endElement( sElementName );
   }

   protected void writePrimatives( IParmObjectWriter writer )
      throws IOException
   {
      boolean bWriteDefaults = writer.wantsDefaults();

      // A property is written if the writer asks for defaults, if the property reports
      // isResolvable, or if it differs from its default; the unresolved value is written so that
      // any variable text survives a round trip.
      if ( bWriteDefaults || m_name.isResolvable() || !isNameDefaultValue() )
         writer.writePrimativeAsAttribute( SN_NAME, m_name.getUnresolvedValue() );

      if ( bWriteDefaults || m_index.isResolvable() || !isIndexDefaultValue() )
         writer.writePrimativeAsAttribute( SN_INDEX, m_index.getUnresolvedValue() );

      super.writePrimatives( writer );
   }

   protected void writeObjects( IParmObjectWriter writer )
      throws IOException
   {
      String sNode = "fieldTabelOrder";
      Iterator it=null;
      writer.wantsDefaultObjects();

      {
         FieldTableDefinitionParm parm = null;
         
         // Write the actual "fieldTabelOrder" objects

         
         it=m_fieldTabelOrderVector.iterator();
         
         // resolve whether the parm is a subtype or the default type
         boolean bIsSubType = (resolveSubTypes( "com.selverix.d2e.xdc.component.textanalyzer.parm.FieldTableDefinitionParm" )!=null);

         // The array is sized by the current item count; an empty list still writes an empty
         // array.
         writer.beginArray( getFieldTabelOrderCount() );
         while ( it.hasNext() )
         {
            parm = (FieldTableDefinitionParm)it.next();
            
            writeObject( writer, parm, bIsSubType, sNode );
            // The writing tips are restored after each item, so that tips changed while writing
            // the item do not carry over to the next one or to the base class output.
            writer.setWritingTips( WRITING_TIPS );
         }
         writer.endArray();
      }
      super.writeObjects( writer );
   }

   public boolean isDefault()
   {
      // The handler counts as default only when both properties hold their defaults, the list is
      // empty and the base class also reports default.
      if ( !isNameDefaultValue() ) return false;
      if ( !isIndexDefaultValue() ) return false;
      if ( getFieldTabelOrderCount() > 0 ) return false;
      return super.isDefault();
   }

   public boolean equals( Object o )
   {
      SectionDefinitionParmHandler pCompare;

      if ( o == null ) return false;

      if ( !( o instanceof SectionDefinitionParmHandler ) ) return false;

      pCompare = (SectionDefinitionParmHandler)o;

      if ( !m_name.equals( pCompare.m_name ) ) return false;
      if ( !m_index.equals( pCompare.m_index ) ) return false;
      // Vector.equals compares the items pairwise with equals, in order, so the same items in a
      // different order make the handlers unequal.
      if ( !m_fieldTabelOrderVector.equals( pCompare.m_fieldTabelOrderVector ) ) return false;

      return super.equals( o );
   }

   public String toReportString( int nIndentLevel )
   {
      StringBuffer buffer = toReportString( nIndentLevel, new StringBuffer() );
      
      return buffer.toString();
   }

   public StringBuffer toReportString( int nIndentLevel, StringBuffer buffer )
   {
      m_dcToString.entry();

      m_name.fillReportBuffer( buffer, nIndentLevel );
      buffer.append( LINE_SEPARATOR );
      m_index.fillReportBuffer( buffer, nIndentLevel );
      buffer.append( LINE_SEPARATOR );
      // With, say, two items, the output holds "FieldTabelOrder[0]..." and
      // "FieldTabelOrder[1]...", each followed by that item's report indented four further
      // columns. A line separator goes before every entry except the first.
      if ( getFieldTabelOrderCount() == 0 )
      {
         fillWithIndentation( buffer, nIndentLevel );
         buffer.append( "FieldTabelOrder...0 items." );
      }
      else for ( int i = 0; i < getFieldTabelOrderCount(); i++ )
      {
         if ( i != 0 )

            buffer.append( LINE_SEPARATOR );
         fillWithIndentation( buffer, nIndentLevel );
         buffer.append( "FieldTabelOrder[" );
         buffer.append( i );
         buffer.append( "]...");
         buffer.append( LINE_SEPARATOR );
         getFieldTabelOrder( i ).toReportString( nIndentLevel + 4, buffer );
      }
      super.toReportString( nIndentLevel, buffer );

      m_dcToString.exit();

      return buffer;
   }

   public Object clone()
   throws CloneNotSupportedException
   {  
      m_dcClone.entry();

      // The base clone copies fields shallowly, so the properties and the list are replaced below
      // to keep the clone from sharing them with this object.
      SectionDefinitionParmHandler pRet = (SectionDefinitionParmHandler)super.clone();

      // The clone is passed as the new owner, matching the this argument used when the properties
      // are created.
      pRet.m_name = (PropertyItemString)m_name.clone( pRet );
      pRet.m_index = (PropertyItemInt)m_index.clone( pRet );
      pRet.m_fieldTabelOrderVector = new Vector();

      for ( int i = 0; i < m_fieldTabelOrderVector.size(); i++ )
      {
         // Each item is cloned, so later edits to the copy's items leave this handler's items
         // unchanged.
         pRet.m_fieldTabelOrderVector.addElement( ((FieldTableDefinitionParm)m_fieldTabelOrderVector.elementAt( i )).clone() );
      }

      m_dcClone.exit();
      return pRet;
   }


   private static final String SN_NAME = "name";
   static final PropertyInfoString PROPERTY_INFO_Name =
      new PropertyInfoString( 
         "Name",
         0,
         "(replace with Section Name)",
         "The name of the XFT Section",
         StringTypeEnum.ANY,
         "(replace with Section Name)" );
   /**
    * Created with this handler as owner; setParmByName, the writers and clone all work through
    * this item.
    */
   protected PropertyItemString m_name = new PropertyItemString( this, PROPERTY_INFO_Name );

   public String getName()
   {
      // getValue gives the current value; writers use getUnresolvedValue instead.
      return m_name.getValue();
   }

   public void setName( String sValue ) throws ParmException
   {
      m_name.setValue( sValue );
   }

   /**
    * Used by setParmByName for text input; parse errors surface as ParmException.
    */
   protected void parseName( String sValue ) throws ParmException
   {
      m_name.parse( sValue );
   }

   public boolean isNameDefaultValue()
   {
      return m_name.isDefaultValue();
   }

   private static final String SN_INDEX = "index";
   static final PropertyInfoInt PROPERTY_INFO_Index =
      new PropertyInfoInt( 
         "Index",
         0,
         "0",
         "The index that this event will be processed if 'UseNaturalOrder' is false",
         0,
         Integer.MIN_VALUE,
         Integer.MAX_VALUE,
         "0",
         0 );
   /**
    * The index defaults to 0, so a freshly initialised handler reports isIndexDefaultValue as
    * true.
    */
   protected PropertyItemInt m_index = new PropertyItemInt( this, PROPERTY_INFO_Index );

   public int getIndex()
   {
      return m_index.getValue();
   }

   public void setIndex( int nValue ) throws ParmException
   {
      m_index.setValue( nValue );
   }

   protected void parseIndex( String sValue ) throws ParmException
   {
      // Text such as "12" is parsed into the int value; text that does not parse raises
      // ParmException.
      m_index.parse( sValue );
   }

   public boolean isIndexDefaultValue()
   {
      return m_index.isDefaultValue();
   }

   private static final String SN_FIELDTABELORDER = "fieldTabelOrder";
   static final PropertyInfo PROPERTY_INFO_FieldTabelOrder =
      PropertyInfo.newObject( 
         "FieldTabelOrder",
         1,
         "com.selverix.d2e.xdc.component.textanalyzer.parm.FieldTableDefinitionParm",
         resolveSubTypes("com.selverix.d2e.xdc.component.textanalyzer.parm.FieldTableDefinitionParm"),
         "Fields and tables in the order to be processed" );
   /**
    * Holds FieldTableDefinitionParm items in insertion order; that order is kept by writeObjects,
    * toReportString, equals and clone.
    */
   protected Vector m_fieldTabelOrderVector = new Vector();

   /**
    * 
    * return FieldTabelOrder item count
    */
   public int getFieldTabelOrderCount()
   {
      m_dcGetFieldTabelOrderCount.entry();
      int nRet = m_fieldTabelOrderVector.size();
      m_dcGetFieldTabelOrderCount.exit( nRet );
      return nRet;
   }

   /**
    * @param i item number
    * @return FieldTabelOrder item 
    */
   public FieldTableDefinitionParm getFieldTabelOrder( int i )
   {
      m_dcGetFieldTabelOrder.entry();
      // Vector.elementAt throws ArrayIndexOutOfBoundsException when i is outside 0 to count minus
      // 1.
      FieldTableDefinitionParm pRet = (FieldTableDefinitionParm)m_fieldTabelOrderVector.elementAt( i );
      m_dcGetFieldTabelOrder.exit( pRet );
      return pRet;
   }

   /**
    * Adds a FieldTabelOrder item.
    */
   public void addFieldTabelOrder( FieldTableDefinitionParm item ) throws ParmException
   {
      m_dcAddFieldTabelOrder.entry();
      // The new item gets this handler's current resolver before it joins the list, so items added
      // after setPoJobVarResolver still share it.
      item.setPoJobVarResolver( getPoJobVarResolver() );
      m_fieldTabelOrderVector.addElement( item );
      m_dcAddFieldTabelOrder.exit();
   }

   /**
    * Removes a FieldTabelOrder item.
    */
   public void removeFieldTabelOrder( int i )
   {
      m_dcRemoveFieldTabelOrder.entry();
      // Later items shift down one place, so indexes above i change after the call.
      m_fieldTabelOrderVector.removeElementAt( i );
      m_dcRemoveFieldTabelOrder.exit();
   }

   /**
    * Removes all FieldTabelOrder items.
    */
   public void removeAllFieldTabelOrder()
   {
      m_dcRemoveAllFieldTabelOrder.entry();
      m_fieldTabelOrderVector.removeAllElements();
      m_dcRemoveAllFieldTabelOrder.exit();
   }

   // Parm info methods

   public Object getParmByName( String sParmName )
   {
      Object oValue = null;
      // Name and index are returned as strings and the list as the live Vector; when the match
      // yields null, the base class is asked instead.
      if ( sParmName.equalsIgnoreCase( "name" ))
         oValue = m_name.getValueAsString();
      else if ( sParmName.equalsIgnoreCase( "index" ))
         oValue = m_index.getValueAsString();
      else if ( sParmName.equalsIgnoreCase( "fieldTabelOrder" ))
         oValue = m_fieldTabelOrderVector;
      if ( oValue == null )
         oValue = super.getParmByName( sParmName );
      return oValue;
   }

   public Object getUnresolvedValueByName( String sParmName )
   {
      Object oValue = null;
      // Unlike getParmByName this does not consult the base class, so other names give null.
      if ( sParmName.equalsIgnoreCase( "name" ))
         oValue = m_name.getUnresolvedValue();
      else if ( sParmName.equalsIgnoreCase( "index" ))
         oValue = m_index.getUnresolvedValue();
      else if ( sParmName.equalsIgnoreCase( "fieldTabelOrder" ))
         oValue = m_fieldTabelOrderVector;
      return oValue;
   }
   public static final SectionDefinitionParmInfo PARM_INFO = new SectionDefinitionParmInfo();

   public IParmInfo getParmInfo()
   {
     return PARM_INFO;
   }

   public PropertyInfo getParmInfoByName( String sParmName )
   {
      PropertyInfo pParmInfo = null;
      // Returns the shared static descriptors, the same ones listed in SectionDefinitionParmInfo.
      if ( sParmName.equalsIgnoreCase( SN_NAME ))
         pParmInfo = PROPERTY_INFO_Name;
      else if ( sParmName.equalsIgnoreCase( SN_INDEX ))
         pParmInfo = PROPERTY_INFO_Index;
      else if ( sParmName.equalsIgnoreCase( SN_FIELDTABELORDER ))
         pParmInfo = PROPERTY_INFO_FieldTabelOrder;
      if ( pParmInfo == null)
         pParmInfo = super.getParmInfoByName( sParmName );
      return pParmInfo;
   }

   public boolean isStandardStyle(){
      return true;
   }

   public ParmHandler getParmObjectByName( String sParmName )
   {
      ParmHandler oPO = null;
      // A fresh empty item is handed out with the resolver already set; it is not stored until
      // applyParmObjectByName adds it.
      if ( sParmName.equalsIgnoreCase( "fieldTabelOrder" ))
      {
         oPO = new FieldTableDefinitionParm();
         oPO.setPoJobVarResolver( getPoJobVarResolver() );
      }
      if ( oPO == null )
         oPO = super.getParmObjectByName( sParmName );
      return oPO;
   }

   public void applyParmObjectByName( String sParmName, ParmHandler oParmObject )
      throws ParmException
   {
      if ( sParmName.equalsIgnoreCase( "fieldTabelOrder" ))
         addFieldTabelOrder( (FieldTableDefinitionParm)oParmObject );
      else
         super.applyParmObjectByName( sParmName, oParmObject );
   }

   public String getParmDefaultNode()
   {
     return "SectionDefinition";
   }


   public void setPoJobVarResolver( JobVarResolver p__PoJobVarResolver )
   {
      // Items already in the list are updated here, and items added later pick up the resolver in
      // addFieldTabelOrder.
      super.setPoJobVarResolver( p__PoJobVarResolver );
      for (int i__ = 0; i__ < m_fieldTabelOrderVector.size(); ++i__)
      {
         FieldTableDefinitionParm item__ = getFieldTabelOrder( i__ );
         item__.setPoJobVarResolver( p__PoJobVarResolver );
      }
   }
}
