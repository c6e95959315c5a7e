/*
 * Holds the four indexer TLE parameters (an enabled flag, a duplicate-suppression flag, and lists
 * of page group names and TLE names) as property items bound to static descriptors, on top of the
 * general ParmHandler. Text settings come in through setParmByName, which picks an item by
 * case-insensitive name and hands the text to that item's parse; the same names drive
 * getParmByName, getUnresolvedValueByName and getParmInfoByName. toWriter writes one element: the
 * two flags as attributes, then the two lists as CDATA arrays, each part followed by the
 * superclass's own output. init, isDefault, equals and toReportString cover the four items and
 * then defer to the superclass, while clone rebinds the copied items to the new object.
 */
package com.selverix.d2e.xdc.component.indexer.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemStringVector;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

/**
 * Declared abstract, so only a subclass can be instantiated; the field initializers below run
 * before any constructor body, which is why the constructor can call privateInit on items that
 * already exist.
 */
public abstract class IndexTleParmHandler extends ParmHandler implements IHasPreferredDefaults
   
 {

   //------------------------------------------------------------------------------
   // Static variables
   //------------------------------------------------------------------------------
   
   private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.IndexTleParmHandler.init");
   /**
    * Each context wraps one method with entry and exit calls; setParmByName also logs each name
    * and value at level 5.
    */
   private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.IndexTleParmHandler.setParmByName");
   private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.IndexTleParmHandler.writeXml");
   private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.IndexTleParmHandler.toString");
   private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.IndexTleParmHandler.clone");
   
   /**
    * Passed to the writer in toWriter before any element is started, so it applies to the whole
    * element written.
    */
   private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;
   
   //------------------------------------------------------------------------------
   // Constructors, Initialization, etc.
   //------------------------------------------------------------------------------

   public IndexTleParmHandler()
   
   
   {
      // Perform basic initialization.
      privateInit( false );
   }

   /**
    * Resets the four items to their plain defaults before the superclass init, so a reused handler
    * loses earlier settings for these parameters.
    */
   public void init()
   	
   
   {
      m_dcInit.entry();
      
      privateInit( false );
      super.init();
      
      m_dcInit.exit();
   }

   /**
    * The items are initialized before the superclass, and again after it when the flag is true, so
    * preferred defaults are the last values applied to them whichever superclass init path ran.
    */
   public void init( boolean a_bUsePreferredDefaults )
   	
   
   {
      m_dcInit.entry();
      
      privateInit(a_bUsePreferredDefaults);
      try
      {
         // Any Exception from the superclass, not only a specific type, sends control to the plain
         // init below.
         super.init( a_bUsePreferredDefaults );
      }
      catch(Exception ex)
      {
         // Fall back to the plain init if the parent cannot init with
         // preferred defaults.
         super.init();
      }
      
      if(a_bUsePreferredDefaults)
         privateInit(a_bUsePreferredDefaults);
      
      m_dcInit.exit();
   }
   
   /**
    * Unlike privateInit, this leaves untouched any item that does not handle preferred defaults,
    * and it ignores a failing superclass init(true) with no fallback.
    */
   protected void initPreferredDefaults()
   {
      if ( m_enabled.handlesPreferredDefaults() )
         m_enabled.init( true );
      if ( m_suppressDuplicateEntries.handlesPreferredDefaults() )
         m_suppressDuplicateEntries.init( true );
      if ( m_pageGroupNames.handlesPreferredDefaults() )
         m_pageGroupNames.init( true );
      if ( m_tleNames.handlesPreferredDefaults() )
         m_tleNames.init( true );

      try{super.init(true);}catch(Exception e){}
   }
   
   /**
    * An item that supports preferred defaults gets init with the flag; one that does not always
    * gets its plain init, so the flag has no effect on it.
    */
   private void privateInit( boolean a_bUsePreferredDefaults )
   	
   
   {
      if ( m_enabled.handlesPreferredDefaults() )
         m_enabled.init( a_bUsePreferredDefaults );
      else
         m_enabled.init();
      if ( m_suppressDuplicateEntries.handlesPreferredDefaults() )
         m_suppressDuplicateEntries.init( a_bUsePreferredDefaults );
      else
         m_suppressDuplicateEntries.init();
      if ( m_pageGroupNames.handlesPreferredDefaults() )
         m_pageGroupNames.init( a_bUsePreferredDefaults );
      else
         m_pageGroupNames.init();
      if ( m_tleNames.handlesPreferredDefaults() )
         m_tleNames.init( a_bUsePreferredDefaults );
      else
         m_tleNames.init();
   }   

   //------------------------------------------------------------------------------
   // Operations
   //------------------------------------------------------------------------------

   public void setParmByName( String a_sName, String a_sValue )
      throws com.selverix.d2e.parm.ParmException
   
   
   {
      m_dcSetParmByName.entry();

      // The level check comes first so the message string is only built when level-5 logging is
      // on.
      if( m_dcSetParmByName.isEnabled(5) )
         m_dcSetParmByName.log( 5, "name=" + a_sName + " : value=" + a_sValue );
      
      // Names match case-insensitively, e.g. "tlenames" reaches parseTleNames; any other name goes
      // to the superclass, and a null name throws NullPointerException here.
      if ( a_sName.equalsIgnoreCase("Enabled") )
         parseEnabled( a_sValue );
      else
         if ( a_sName.equalsIgnoreCase("SuppressDuplicateEntries") )
            parseSuppressDuplicateEntries( a_sValue );
         else
            if ( a_sName.equalsIgnoreCase("PageGroupNames") )
               parsePageGroupNames( a_sValue );
            else
               if ( a_sName.equalsIgnoreCase("TleNames") )
                  parseTleNames( a_sValue );
               else
                  super.setParmByName(a_sName, a_sValue);

      m_dcSetParmByName.exit();
   }

   public void toWriter( IParmObjectWriter a_writer, boolean a_bWithClassName, String a_sElementName )
      throws java.io.IOException
   /*
    * IParmObject implementation
    */   {
      String sElnmToUse;
      
      // A null or empty element name falls back to getParmDefaultNode, which yields "IndexTle".
      if ( a_sElementName == null || a_sElementName.length() == 0) sElnmToUse = getParmDefaultNode();
      else sElnmToUse = a_sElementName;
      
      // Set before startElement so the tips apply from the opening of the element.
      a_writer.setWritingTips( WRITING_TIPS );
      
      // getClass gives the runtime subclass name, not this abstract class's name, and that name is
      // what gets recorded with the element.
      if ( a_bWithClassName )
         a_writer.startElement( sElnmToUse, this.getClass().getName() );
      else
         a_writer.startElement( sElnmToUse );

      // Primitives go first because they are written as attributes, which must precede the CDATA
      // content written by writeObjects; endElement then closes the same name.
      writePrimatives( a_writer );

      writeObjects( a_writer );

      a_writer.endElement( sElnmToUse );
   }

   protected void writePrimatives( IParmObjectWriter a_writer )
   throws java.io.IOException
   
   {
      final boolean wantDefaults = a_writer.wantsDefaults();
      // A flag is written if the writer wants defaults, if its item reports isResolvable, or if it
      // differs from its default; e.g. enabled left at false with a writer not wanting defaults
      // writes no attribute. The unresolved value is written, not the result of getValue.
      if ( wantDefaults || m_enabled.isResolvable() || ! isEnabledDefaultValue() )
         a_writer.writePrimativeAsAttribute("enabled", m_enabled.getUnresolvedValue());
      if ( wantDefaults || m_suppressDuplicateEntries.isResolvable() || ! isSuppressDuplicateEntriesDefaultValue() )
         a_writer.writePrimativeAsAttribute("suppressDuplicateEntries", m_suppressDuplicateEntries.getUnresolvedValue());
    	
      super.writePrimatives( a_writer );
   }
	
   protected void writeObjects( IParmObjectWriter a_writer )
   throws java.io.IOException
   
   {
      final boolean wantDefaults = a_writer.wantsDefaultObjects();
      int i, n;
   	
      // Unlike the flags, both lists are always written as arrays, even when empty, in which case
      // beginArray(0) is followed directly by endArray; each entry uses its unresolved value at
      // indexes 0 to n-1.
      n = getPageGroupNamesCount();
      a_writer.beginArray(n);
      for( i = 0; i != n; ++i )
      {
         a_writer.writePrimativeAsCData( "pageGroupNames", m_pageGroupNames.getUnresolvedValue(i) );
      }
      a_writer.endArray();
         
      n = getTleNamesCount();
      a_writer.beginArray(n);
      for( i = 0; i != n; ++i )
      {
         a_writer.writePrimativeAsCData( "tleNames", m_tleNames.getUnresolvedValue(i) );
      }
      a_writer.endArray();
         
      super.writeObjects( a_writer );
   }
   
   /**
    * True only when both flags hold their defaults, both lists are empty, and the superclass also
    * reports default.
    */
   public boolean isDefault()
   {
      if ( ! isEnabledDefaultValue() ) return false;
      if ( ! isSuppressDuplicateEntriesDefaultValue() ) return false;

      if ( getPageGroupNamesCount() > 0 ) return false;

      if ( getTleNamesCount() > 0 ) return false;

      return super.isDefault();
   }
   
   /**
    * Any object that is an IndexTleParmHandler, including a different subclass, is compared item
    * by item before the superclass check.
    */
   public boolean equals( Object a_obj )
   {
      if ( a_obj == null ) return false;
      if ( ! ( a_obj instanceof IndexTleParmHandler ) ) return false;
      IndexTleParmHandler other = ( IndexTleParmHandler ) a_obj;

      if( ! this.m_enabled.equals( other.m_enabled) ) return false;
      if( ! this.m_suppressDuplicateEntries.equals( other.m_suppressDuplicateEntries) ) return false;
      if( ! this.m_pageGroupNames.equals( other.m_pageGroupNames) ) return false;
      if( ! this.m_tleNames.equals( other.m_tleNames) ) return false;
      
      return super.equals( a_obj );
   }
   
   public String toReportString( int a_iIndent )
   {
      // Starts a fresh buffer; the two-argument overload appends to the buffer it is given and
      // returns that same buffer.
      return toReportString( a_iIndent, new StringBuffer() ).toString();
   }
   
   public StringBuffer toReportString( int a_iIndent, StringBuffer a_sbline )
   {

      m_dcToString.entry();
      
      // Items appear in declaration order with LINE_SEPARATOR between them but none after the
      // last, and then the superclass appends its own lines.
      m_enabled.fillReportBuffer( a_sbline, a_iIndent );
      a_sbline.append( LINE_SEPARATOR );
      m_suppressDuplicateEntries.fillReportBuffer( a_sbline, a_iIndent );
      a_sbline.append( LINE_SEPARATOR );
      m_pageGroupNames.fillReportBuffer( a_sbline, a_iIndent );
      a_sbline.append( LINE_SEPARATOR );
      m_tleNames.fillReportBuffer( a_sbline, a_iIndent );
      
      
      super.toReportString( a_iIndent, a_sbline );

      m_dcToString.exit();
      
      return a_sbline;
   }

   /*
    * Cloneable implementation
    */   public Object clone()
      throws CloneNotSupportedException
   
   {
      m_dcClone.entry();
      
      // Every item is reassigned after super.clone, with the copy passed as owner, so the copy's
      // items belong to the copy rather than to this object.
      IndexTleParmHandler clone = (IndexTleParmHandler) super.clone();

      // For each parm item in this object, clone it, being sure to assign the
      // new cloned item to the correct clone parm object.  
      clone.m_enabled = (PropertyItemBoolean) m_enabled.clone(clone);
      clone.m_suppressDuplicateEntries = (PropertyItemBoolean) m_suppressDuplicateEntries.clone(clone);
      clone.m_pageGroupNames = (PropertyItemStringVector) m_pageGroupNames.clone(clone);
      clone.m_tleNames = (PropertyItemStringVector) m_tleNames.clone(clone);
      
      m_dcClone.exit();
      
      return clone;
   }
   
   //------------------------------------------------------------------------------
   // Class Parm Items
   //------------------------------------------------------------------------------

   // Enabled parm static information.
   static final PropertyInfoBoolean PROPERTY_INFO_Enabled = new PropertyInfoBoolean(
      "Enabled",
      0,
      "false",
      "If true, Tle's will be sent to the indexer.  If false all Tle's are ignored",
      false,
      "false",
      false
   );
   
   /**
    * Each item is created with this handler as owner and with its static descriptor; the fields
    * are non-final because clone replaces them.
    */
   protected PropertyItemBoolean m_enabled = new PropertyItemBoolean(this, PROPERTY_INFO_Enabled);
 
   public boolean getEnabled()
   {
      return m_enabled.getValue();
   }

   public void setEnabled( boolean a_value )
      throws ParmException
   
   
   {
      m_enabled.setValue( a_value );
   }

   /**
    * Receives raw text from setParmByName; the item's parse decides how the text maps to a boolean
    * and may throw ParmException.
    */
   protected void parseEnabled( String a_value )
      throws ParmException
   
   
   {
      m_enabled.parse( a_value );
   }

   public boolean isEnabledDefaultValue()
   {
      return m_enabled.isDefaultValue();
   }
      

   
   // SuppressDuplicateEntries parm static information.
   static final PropertyInfoBoolean PROPERTY_INFO_SuppressDuplicateEntries = new PropertyInfoBoolean(
      "SuppressDuplicateEntries",
      0,
      "false",
      "If true, only the first of a series of consecutive identical entries will be added to the index.",
      false,
      "false",
      false
   );
   
   protected PropertyItemBoolean m_suppressDuplicateEntries = new PropertyItemBoolean(this, PROPERTY_INFO_SuppressDuplicateEntries);
 
   public boolean getSuppressDuplicateEntries()
   {
      return m_suppressDuplicateEntries.getValue();
   }

   public void setSuppressDuplicateEntries( boolean a_value )
      throws ParmException
   
   
   {
      m_suppressDuplicateEntries.setValue( a_value );
   }

   protected void parseSuppressDuplicateEntries( String a_value )
      throws ParmException
   
   
   {
      m_suppressDuplicateEntries.parse( a_value );
   }

   public boolean isSuppressDuplicateEntriesDefaultValue()
   {
      return m_suppressDuplicateEntries.isDefaultValue();
   }
      

   
   // PageGroupNames parm static information.
   static final PropertyInfoString PROPERTY_INFO_PageGroupNames = new PropertyInfoString(
      "PageGroupNames",
      1,
      "",
      "A list of page group names whose Tle's are to be included in the index. Specify * to process page groups.  Page groups not named in this list will not be processed",
      StringTypeEnum.ANY,
      ""
   );
   
   /**
    * Stores the page group names; entries are addressed by index through the methods below and
    * written out by writeObjects.
    */
   protected PropertyItemStringVector m_pageGroupNames = new PropertyItemStringVector(this, PROPERTY_INFO_PageGroupNames);
 
   public int getPageGroupNamesCount()
   {
      return m_pageGroupNames.size();
   }

   public String getPageGroupNames( int a_iValueIndex )
   {
      return m_pageGroupNames.get( a_iValueIndex );
   }

   public void addPageGroupNames( String a_value )
      throws ParmException
   
   
   {
      m_pageGroupNames.add( a_value );
   }
   
   public void modifyPageGroupNames( int a_iValueIndex, String a_value )
      throws ParmException
   
   
   {
      m_pageGroupNames.modify( a_iValueIndex, a_value );
   }

   public void modifyAsIsPageGroupNames( int a_iValueIndex, String a_value )
      throws ParmException
   
   
   {
      m_pageGroupNames.modifyAsIs( a_iValueIndex, a_value );
   }
      
   public void removePageGroupNames( int a_iValueIndex )
   {
      m_pageGroupNames.remove( a_iValueIndex );
   }

   public void removeAllPageGroupNames()
   {
      m_pageGroupNames.removeAll();
   }

   /**
    * Reached from setParmByName for "PageGroupNames"; the item's parse decides how the text
    * becomes list entries.
    */
   protected void parsePageGroupNames( String a_value )
      throws ParmException
   
   
   {
      m_pageGroupNames.parse( a_value );
   }

   // TleNames parm static information.
   static final PropertyInfoString PROPERTY_INFO_TleNames = new PropertyInfoString(
      "TleNames",
      1,
      "",
      "A list of field names to include in the index. Specify * or only-space-value or no value to process all fields including all tables. Fields not named in this list will not be processed.\n            Note that the * is only a wildcard for all fields and may not be used for partial field names, i.e. \"Account*\" will only match \"Account*\" and not \"AccountNumber\".",
      StringTypeEnum.ANY,
      ""
   );
   
   /**
    * The descriptor text says that *, a space-only value or no value selects all fields; this
    * handler only stores the list and does no matching itself.
    */
   protected PropertyItemStringVector m_tleNames = new PropertyItemStringVector(this, PROPERTY_INFO_TleNames);
 
   public int getTleNamesCount()
   {
      return m_tleNames.size();
   }

   public String getTleNames( int a_iValueIndex )
   {
      return m_tleNames.get( a_iValueIndex );
   }

   public void addTleNames( String a_value )
      throws ParmException
   
   
   {
      m_tleNames.add( a_value );
   }
   
   public void modifyTleNames( int a_iValueIndex, String a_value )
      throws ParmException
   
   
   {
      m_tleNames.modify( a_iValueIndex, a_value );
   }

   public void modifyAsIsTleNames( int a_iValueIndex, String a_value )
      throws ParmException
   
   
   {
      m_tleNames.modifyAsIs( a_iValueIndex, a_value );
   }
      
   public void removeTleNames( int a_iValueIndex )
   {
      m_tleNames.remove( a_iValueIndex );
   }

   public void removeAllTleNames()
   {
      m_tleNames.removeAll();
   }

   protected void parseTleNames( String a_value )
      throws ParmException
   
   
   {
      m_tleNames.parse( a_value );
   }

   
   //------------------------------------------------------------------------------
   // IParmObject Implementation
   //------------------------------------------------------------------------------

   public Object getParmByName(String a_sName)
   	
   
   {
      // Flags come back as strings and lists as vectors; when no name matches, or a matched item
      // yields null, the superclass lookup is tried.
      Object rval = null;
   	
      if( a_sName.equalsIgnoreCase("enabled") )
         rval = m_enabled.getValueAsString();
      else
         if( a_sName.equalsIgnoreCase("suppressDuplicateEntries") )
            rval = m_suppressDuplicateEntries.getValueAsString();
         else
            if( a_sName.equalsIgnoreCase("pageGroupNames") )
               rval = m_pageGroupNames.getValuesAsVector();
            else
               if( a_sName.equalsIgnoreCase("tleNames") )
                  rval = m_tleNames.getValuesAsVector();
   	
      if(rval == null)  rval = super.getParmByName(a_sName);
   	
      return rval;
   }

	
   /**
    * Returns raw unresolved values and, unlike getParmByName, never consults the superclass, so an
    * unknown name yields null.
    */
   public Object getUnresolvedValueByName(String a_sName)
   	
   
   {
      Object rval = null;
   	
      if( a_sName.equalsIgnoreCase("enabled") )
         rval = m_enabled.getUnresolvedValue();
      else
         if( a_sName.equalsIgnoreCase("suppressDuplicateEntries") )
            rval = m_suppressDuplicateEntries.getUnresolvedValue();
         else
            if( a_sName.equalsIgnoreCase("pageGroupNames") )
               rval = m_pageGroupNames.getUnresolvedValuesAsVector();
            else
               if( a_sName.equalsIgnoreCase("tleNames") )
                  rval = m_tleNames.getUnresolvedValuesAsVector();
   	
      return rval;
   }

   /**
    * Declared after all four PROPERTY_INFO fields, so if creating it first loads IndexTleParmInfo,
    * that class's array reads descriptors that are already set.
    */
   public static final IndexTleParmInfo PARM_INFO = new IndexTleParmInfo();

   public IParmInfo getParmInfo()
   {
      return PARM_INFO;
   }

   /**
    * Uses the same case-insensitive dispatch as setParmByName and returns the static descriptor,
    * with the superclass as fallback for other names.
    */
   public PropertyInfo getParmInfoByName( String a_sName )
   {
      PropertyInfo rval = null;

      if( a_sName.equalsIgnoreCase("enabled") )
         rval = PROPERTY_INFO_Enabled;
      else
         if( a_sName.equalsIgnoreCase("suppressDuplicateEntries") )
            rval = PROPERTY_INFO_SuppressDuplicateEntries;
         else
            if( a_sName.equalsIgnoreCase("pageGroupNames") )
               rval = PROPERTY_INFO_PageGroupNames;
            else
               if( a_sName.equalsIgnoreCase("tleNames") )
                  rval = PROPERTY_INFO_TleNames;

      if(rval == null)  rval = super.getParmInfoByName(a_sName);
   
      return rval;
   }

   public boolean isStandardStyle()
   	
   
   {
      return true;
   }

   
   /**
    * rval is still null at the check, so the lookup always goes to the superclass; this class
    * declares no nested parm objects of its own.
    */
   public ParmHandler getParmObjectByName(String a_sName)
   	
   
   {
      ParmHandler rval = null;

      if( null == rval ) rval = super.getParmObjectByName(a_sName);

      return rval;
   }
   
   
   public void applyParmObjectByName(String a_sName, ParmHandler a_parmObject)
      throws ParmException
   {
      super.applyParmObjectByName(a_sName, a_parmObject);
   }
   

   /**
    * Used by toWriter whenever no element name is given.
    */
   public String getParmDefaultNode()
   	
   
   {
      return "IndexTle";
   }

   public void setPoJobVarResolver( JobVarResolver a_resolver )
   
   
   {
      super.setPoJobVarResolver( a_resolver );
   }
}
