package com.selverix.d2e.transform.component.afp.parser.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * Parameter handler for three boolean options that decide which comment data the parser keeps.
 * Each option is a PropertyItemBoolean owned by this object, and every per-option method must list
 * all three or an option silently drops out of writing, equality, reporting or lookup.
 */
public abstract class CommentRecordingOptionsParmHandler
   extends com.selverix.d2e.parm.ParmHandler
   implements com.selverix.d2e.parm.IHasPreferredDefaults
{
   private static final com.selverix.d2e.util.debug.DebugContext m_dcInit
      = com.selverix.d2e.util.debug.Debug.getDC( "com.selverix.d2e.transform.component.afp.parser.parm.CommentRecordingOptionsParmHandler.init" );
   private static final com.selverix.d2e.util.debug.DebugContext m_dcSetParmByName
      = com.selverix.d2e.util.debug.Debug.getDC( "com.selverix.d2e.transform.component.afp.parser.parm.CommentRecordingOptionsParmHandler.setParmByName" );
   private static final com.selverix.d2e.util.debug.DebugContext m_dcWriteXml
      = com.selverix.d2e.util.debug.Debug.getDC( "com.selverix.d2e.transform.component.afp.parser.parm.CommentRecordingOptionsParmHandler.writeXml" );
   private static final com.selverix.d2e.util.debug.DebugContext m_dcToString
      = com.selverix.d2e.util.debug.Debug.getDC( "com.selverix.d2e.transform.component.afp.parser.parm.CommentRecordingOptionsParmHandler.toString" );
   private static final com.selverix.d2e.util.debug.DebugContext m_dcClone
      = com.selverix.d2e.util.debug.Debug.getDC( "com.selverix.d2e.transform.component.afp.parser.parm.CommentRecordingOptionsParmHandler.clone" );

   private static final com.selverix.framework.util.parmobject.WritingTips WRITING_TIPS
      = com.selverix.framework.util.parmobject.WritingTips.ATTS_ON_MANY_LINES;

   //=============================================================
   public
   CommentRecordingOptionsParmHandler()
   {
      super();
      // Field initializers have already built the three property items before this body runs, so
      // privateInit can call into them safely here.
      privateInit( false ); // sets this object's properties to the default values
   }
   //------------------------------------------------------------
   public
   void init()
   {
      DebugContext       dc        = m_dcInit;

      dc.entry();
      // This object's properties are reset before the superclass, so a superclass init that reads
      // them sees defaults rather than stale values.
      privateInit( false ); // init this object with default values

      super.init();
      dc.exit();
   }
   //------------------------------------------------------------
   public
   void init( boolean setPreferredDefaults )
   {
      DebugContext       dc        = m_dcInit;

      dc.entry();
      privateInit( setPreferredDefaults ); // init this object with default values

      // Any exception from the preferred-defaults form of the superclass init is swallowed, and
      // the plain init is used instead, so a failing superclass still ends up initialized.
      try
      {
         super.init( setPreferredDefaults );
      }
      catch( Exception ex )
      {
         super.init(); // fall back to init()
      }

      // Running privateInit a second time means this object's own preferred defaults win over
      // whatever the superclass init may have set on shared state.
      if ( setPreferredDefaults )
      {
         privateInit( setPreferredDefaults ); // init this object with default values
      }

      dc.exit();
   }
   //------------------------------------------------------------
   protected
   void initPreferredDefaults()
   {
      // Only properties that report handling preferred defaults are re-initialized; the others
      // keep their current values.
      if ( m_recordAllComments.handlesPreferredDefaults() )
      {
         m_recordAllComments.init( true ); // Use preferred defaults!
      } // if ( m_recordAllComments.handlesPreferredDefaults() )
      if ( m_recordSuppressedLineData.handlesPreferredDefaults() )
      {
         m_recordSuppressedLineData.init( true ); // Use preferred defaults!
      } // if ( m_recordSuppressedLineData.handlesPreferredDefaults() )
      if ( m_recordEndOfFileNOPs.handlesPreferredDefaults() )
      {
         m_recordEndOfFileNOPs.init( true ); // Use preferred defaults!
      } // if ( m_recordEndOfFileNOPs.handlesPreferredDefaults() )

      // A failure in the superclass preferred-defaults init is ignored, so this method never
      // throws for that reason.
      try
      {
         super.init( true ); // Use preferred defaults!
      }
      catch( Exception ex )
      {
         // ignored
      }
   }
   //------------------------------------------------------------
   /**
    * Initializes this object's properties, passing setPreferredDefaults
    * on to those properties that handle preferred defaults.
    */
   private
   void privateInit( boolean setPreferredDefaults )
   {
      if ( m_recordAllComments.handlesPreferredDefaults() )
      {
         m_recordAllComments.init( setPreferredDefaults );
      } // if ( m_recordAllComments.handlesPreferredDefaults() )
      else
      {
         m_recordAllComments.init();
      } // else\if ( m_recordAllComments.handlesPreferredDefaults() )

      if ( m_recordSuppressedLineData.handlesPreferredDefaults() )
      {
         m_recordSuppressedLineData.init( setPreferredDefaults );
      } // if ( m_recordSuppressedLineData.handlesPreferredDefaults() )
      else
      {
         m_recordSuppressedLineData.init();
      } // else\if ( m_recordSuppressedLineData.handlesPreferredDefaults() )

      if ( m_recordEndOfFileNOPs.handlesPreferredDefaults() )
      {
         m_recordEndOfFileNOPs.init( setPreferredDefaults );
      } // if ( m_recordEndOfFileNOPs.handlesPreferredDefaults() )
      else
      {
         m_recordEndOfFileNOPs.init();
      } // else\if ( m_recordEndOfFileNOPs.handlesPreferredDefaults() )
   }
   //------------------------------------------------------------
   public
   void setParmByName( final String name, final String value )
      throws com.selverix.d2e.parm.ParmException
   {
      DebugContext       dc    = m_dcSetParmByName;

      dc.entry();

      if ( dc.isEnabled( 5 ) )
      {
         dc.log( 5, "name=" + name + " : value=" + value );
      }

      // Names match case-insensitively, so "recordallcomments" and "RecordAllComments" both reach
      // the same property. Unknown names go to the superclass, which decides whether they are an
      // error.
      if ( name.equalsIgnoreCase( "RecordAllComments" ) )
      {
         parseRecordAllComments( value );
      }
      else if ( name.equalsIgnoreCase( "RecordSuppressedLineData" ) )
      {
         parseRecordSuppressedLineData( value );
      }
      else if ( name.equalsIgnoreCase( "RecordEndOfFileNOPs" ) )
      {
         parseRecordEndOfFileNOPs( value );
      }
      else
      {
         super.setParmByName( name, value );
      }
      dc.exit();
   }
   //------------------------------------------------------------
   public
   void toWriter(
      com.selverix.framework.util.parmobject.IParmObjectWriter writer,
      boolean withClassName,
      String node
   ) throws java.io.IOException
   {
      String            nodeName; // the name of this node in the XML

      // A null or empty node name falls back to "CommentRecordingOptions".
      if ( ( node != null ) && ( node.length() != 0 ) )
      {
         nodeName = node;
      } // if ( ( node != null ) && ( node.length() != 0 ) )
      else
      {
         nodeName = getParmDefaultNode();
      } // else\if ( ( node != null ) && ( node.length() != 0 ) )

      writer.setWritingTips( WRITING_TIPS );

      if ( withClassName )
      {
         writer.startElement( nodeName, this.getClass().getName() );
      } // if ( withClassName )
      else
      {
         writer.startElement( nodeName );
      } // else\if ( withClassName )

      // Attributes are written before child objects because attributes belong on the start element
      // and must come before any nested content.
      writePrimatives( writer );
      writeObjects( writer ); // write non-primatives

      writer.endElement( nodeName );
   }
   //------------------------------------------------------------
   protected
   void writePrimatives(
      com.selverix.framework.util.parmobject.IParmObjectWriter writer
   ) throws java.io.IOException
   {
      boolean           wantsDefaults = writer.wantsDefaults();

      // An attribute is written when the writer asks for defaults, when the value holds an
      // unresolved job variable, or when it differs from the default. Checking isResolvable keeps
      // a variable reference that happens to resolve to the default from being lost on output.
      if ( wantsDefaults
           || m_recordAllComments.isResolvable()
           || ( ! isRecordAllCommentsDefaultValue() )
         )
      {
         // The unresolved value is written so that job variable references survive a round trip
         // instead of being replaced by their current resolution.
         writer.writePrimativeAsAttribute(
            "recordAllComments",
            m_recordAllComments.getUnresolvedValue()
         );
      }
      if ( wantsDefaults
           || m_recordSuppressedLineData.isResolvable()
           || ( ! isRecordSuppressedLineDataDefaultValue() )
         )
      {
         writer.writePrimativeAsAttribute(
            "recordSuppressedLineData",
            m_recordSuppressedLineData.getUnresolvedValue()
         );
      }
      if ( wantsDefaults
           || m_recordEndOfFileNOPs.isResolvable()
           || ( ! isRecordEndOfFileNOPsDefaultValue() )
         )
      {
         writer.writePrimativeAsAttribute(
            "recordEndOfFileNOPs",
            m_recordEndOfFileNOPs.getUnresolvedValue()
         );
      }

      super.writePrimatives( writer );
   }
   //------------------------------------------------------------
   /**
    * Write this object's non-primative data members using the supplied
    * IParmObjectWriter.
    * <P>
    * Unless the IParmObjectWriter wants default values (as discovered
    * by calling IParmObjectWriter.wantsDefaults), only the non-
    * defaulted value should be written using IParmObjectWriter.
    *
    * @exception IOException
    *     is thrown by the IParmObjectWriter.writeX methods.
    */
   protected
   void writeObjects(
      com.selverix.framework.util.parmobject.IParmObjectWriter writer
   ) throws java.io.IOException
   {
      // This class has no object members of its own, so only the superclass objects are written.
      int               index         = 0;
      boolean           wantsDefaults = writer.wantsDefaultObjects();

      super.writeObjects( writer );
   }
   //------------------------------------------------------------
   public
   boolean isDefault()
   {
      // Any one non-default option makes the whole handler non-default; the superclass is asked
      // only when all three match their defaults.
      if ( !isRecordAllCommentsDefaultValue() )
      {
         return false;
      }

      if ( !isRecordSuppressedLineDataDefaultValue() )
      {
         return false;
      }

      if ( !isRecordEndOfFileNOPsDefaultValue() )
      {
         return false;
      }

      return super.isDefault();
   }
   //------------------------------------------------------------
   public
   boolean equals( Object obj )
   {
      boolean           objsAreEqual   = false;

      if ( obj == null )
      {
         objsAreEqual = false;
      }
      else if ( !( obj instanceof CommentRecordingOptionsParmHandler ) )
      {
         objsAreEqual = false;
      }
      else
      {
         CommentRecordingOptionsParmHandler    rhsPPH =
            (CommentRecordingOptionsParmHandler) obj;

         // Options are compared in a fixed order and the first difference ends the check. The
         // superclass comparison runs only when all three options are equal.
         if ( ! m_recordAllComments.equals( rhsPPH.m_recordAllComments ) )
         {
            objsAreEqual = false;
         }
         else if ( ! m_recordSuppressedLineData.equals( rhsPPH.m_recordSuppressedLineData ) )
         {
            objsAreEqual = false;
         }
         else if ( ! m_recordEndOfFileNOPs.equals( rhsPPH.m_recordEndOfFileNOPs ) )
         {
            objsAreEqual = false;
         }

         else
         {
            objsAreEqual = super.equals( obj );
         }
      }
      return objsAreEqual;
   }
   //------------------------------------------------------------
   public
   String toReportString( int indentLevel )
   {
      return toReportString(
         indentLevel,
         new StringBuffer()
      ).toString();
   }
   //------------------------------------------------------------
   public
   StringBuffer toReportString( int indentLevel, StringBuffer buf )
   {
      final com.selverix.d2e.util.debug.DebugContext dc
         = m_dcToString;

      dc.entry();

      // Separators go between entries but not after the last one, so the superclass report follows
      // directly after the third option.
      m_recordAllComments.fillReportBuffer( buf, indentLevel );
      buf.append( LINE_SEPARATOR );
      m_recordSuppressedLineData.fillReportBuffer( buf, indentLevel );
      buf.append( LINE_SEPARATOR );
      m_recordEndOfFileNOPs.fillReportBuffer( buf, indentLevel );

      super.toReportString( indentLevel, buf );
      dc.exit();
      return buf;
   }
   //------------------------------------------------------------
   public
   Object clone()
      throws CloneNotSupportedException
   {
      //
      // Prologue:
      //
      final DebugContext dc = m_dcClone;
      dc.entry();

      //
      // Make a bitwise copy of all Objects:
      //
      CommentRecordingOptionsParmHandler result =
         (CommentRecordingOptionsParmHandler) super.clone();

      //
      // Make deep object copies:
      //
      result.m_recordAllComments = (PropertyItemBoolean)
         m_recordAllComments.clone( result );
      result.m_recordSuppressedLineData = (PropertyItemBoolean)
         m_recordSuppressedLineData.clone( result );
      result.m_recordEndOfFileNOPs = (PropertyItemBoolean)
         m_recordEndOfFileNOPs.clone( result );

      //
      // Epilogue:
      //
      dc.exit();
      return result;
   }

	//
	// Parms defined on this object:
	//
   /*
    * Set to true to record all of the collected comments in the input stream
    */
   static final PropertyInfoBoolean PROPERTY_INFO_RecordAllComments = new PropertyInfoBoolean(
      "RecordAllComments", // name
      0,
      "false",
      "When true, overrides all other boolean parameters and all comment types are parsed.", // description
      false,
      "false",
      false
   );
   protected PropertyItemBoolean m_recordAllComments
      = new PropertyItemBoolean(
           this,
           PROPERTY_INFO_RecordAllComments
        );

   public
   boolean getRecordAllComments()
   {
      return m_recordAllComments.getValue();
   }
   public
   void setRecordAllComments( boolean value )
      throws com.selverix.d2e.parm.ParmException
   {
      m_recordAllComments.setValue( value );
   }
   protected
   void parseRecordAllComments( String value )
      throws com.selverix.d2e.parm.ParmException
   {
      m_recordAllComments.parse( value );
   }
   public
   boolean isRecordAllCommentsDefaultValue()
   {
      return m_recordAllComments.isDefaultValue();
   }

   /*
    * Record line data records that have been suppressed (using LND and
    * Medium Map) as XifCommentElements.  By default false.
    */
   static final PropertyInfoBoolean PROPERTY_INFO_RecordSuppressedLineData = new PropertyInfoBoolean(
      "RecordSuppressedLineData", // name
      0,
      "false",
      "When true, any line data record in the input stream that have been suppressed (using LND and Medium Map options) are turned into XifCommentElement's.", // description
      false,
      "false",
      false
   );
   protected PropertyItemBoolean m_recordSuppressedLineData
      = new PropertyItemBoolean(
           this,
           PROPERTY_INFO_RecordSuppressedLineData
        );

   public
   boolean getRecordSuppressedLineData()
   {
      return m_recordSuppressedLineData.getValue();
   }
   public
   void setRecordSuppressedLineData( boolean value )
      throws com.selverix.d2e.parm.ParmException
   {
      m_recordSuppressedLineData.setValue( value );
   }
   protected
   void parseRecordSuppressedLineData( String value )
      throws com.selverix.d2e.parm.ParmException
   {
      m_recordSuppressedLineData.parse( value );
   }
   public
   boolean isRecordSuppressedLineDataDefaultValue()
   {
      return m_recordSuppressedLineData.isDefaultValue();
   }

   /*
    * This parameter controls the behavior of the MetaParser regarding
    * NOP records that occur after the final page in the input document
    * but before the end of file (EOF).  By default these NOPs are ignored.
    */
   static final PropertyInfoBoolean PROPERTY_INFO_RecordEndOfFileNOPs = new PropertyInfoBoolean(
      "RecordEndOfFileNOPs", // name
      0,
      "false",
      "By default, any NOP records that occur after the final page in the input file (but before EOF) are ignored.  Set this parameter to true to extract these NOPs as XifCommentElements.", // description
      false,
      "false",
      false
   );
   protected PropertyItemBoolean m_recordEndOfFileNOPs
      = new PropertyItemBoolean(
           this,
           PROPERTY_INFO_RecordEndOfFileNOPs
        );

   public
   boolean getRecordEndOfFileNOPs()
   {
      return m_recordEndOfFileNOPs.getValue();
   }
   public
   void setRecordEndOfFileNOPs( boolean value )
      throws com.selverix.d2e.parm.ParmException
   {
      m_recordEndOfFileNOPs.setValue( value );
   }
   protected
   void parseRecordEndOfFileNOPs( String value )
      throws com.selverix.d2e.parm.ParmException
   {
      m_recordEndOfFileNOPs.parse( value );
   }
   public
   boolean isRecordEndOfFileNOPsDefaultValue()
   {
      return m_recordEndOfFileNOPs.isDefaultValue();
   }

   //------------------------------------------------------------
   /**
    * Get the value of the requested data member.  Names not handled
    * here are passed on to the superclass.
    * @param name is the name of the data member to retrieve
    */
   public
   Object getParmByName( String name )
   {
      // Unlike setParmByName, this returns the resolved value as a string. A null result, from no
      // match, falls through to the superclass lookup.
      Object result = null;

      // check to see if this PPH has a data member named 'name'

      if( name.equalsIgnoreCase( "recordAllComments" ) )
      {
         result = m_recordAllComments.getValueAsString();
      }
      else if( name.equalsIgnoreCase( "recordSuppressedLineData" ) )
      {
         result = m_recordSuppressedLineData.getValueAsString();
      }
      else if( name.equalsIgnoreCase( "recordEndOfFileNOPs" ) )
      {
         result = m_recordEndOfFileNOPs.getValueAsString();
      }

      if ( result == null )
      {
         // call ParmHandler's handler
         result = super.getParmByName( name );
      }
      return result;
   }

   //------------------------------------------------------------
   /**
    * Get the unresolved value of the requested data member.  Returns
    * null if no data member matches name.
    */
   public
   Object getUnresolvedValueByName( String name )
   {
      // Only this class's own options are searched; names belonging to the superclass give null
      // here.
      String result = null;

      if( name.equalsIgnoreCase( "recordAllComments" ) )
      {
         result = m_recordAllComments.getUnresolvedValue();
      }
      else if( name.equalsIgnoreCase( "recordSuppressedLineData" ) )
      {
         result = m_recordSuppressedLineData.getUnresolvedValue();
      }
      else if( name.equalsIgnoreCase( "recordEndOfFileNOPs" ) )
      {
         result = m_recordEndOfFileNOPs.getUnresolvedValue();
      }

      return result;
   }

   //------------------------------------------------------------
   /**
    *  Return the IParmInfo object for this ParmHandler.
    */
   public static final CommentRecordingOptionsParmInfo PARM_INFO
      = new CommentRecordingOptionsParmInfo();

   public
   IParmInfo getParmInfo()
   {
      return PARM_INFO;
   }
   //------------------------------------------------------------
   /**
    *  Return the PropertyInfo object for the desired data member.
    *  Names not handled here are passed on to the superclass.
    */
   public
   PropertyInfo getParmInfoByName( String name )
   {
      // The static descriptor is returned, not a per-instance item, so the same object is shared
      // by every handler instance.
      PropertyInfo   result   = null;

      // check to see if this PPH has a data member named 'name'

      if( name.equalsIgnoreCase( "recordAllComments" ) )
      {
         result = PROPERTY_INFO_RecordAllComments;
      }
      else if( name.equalsIgnoreCase( "recordSuppressedLineData" ) )
      {
         result = PROPERTY_INFO_RecordSuppressedLineData;
      }
      else if( name.equalsIgnoreCase( "recordEndOfFileNOPs" ) )
      {
         result = PROPERTY_INFO_RecordEndOfFileNOPs;
      }

      if ( result == null )
      {
         // call ParmHandler's handler
         result = super.getParmInfoByName( name );
      }

      return result;
   }

   //------------------------------------------------------------
   /**
    * Check to see if this ParmHandler was implemented as a "standard style"
    * ParmHandler or using some other style.
    *
    * @return always true for this implementation
    */
   public
   boolean isStandardStyle()
   {
      return true;
   }

   //------------------------------------------------------------
   /**
    * Return the ParmHandler matching the name parameter.  This class
    * holds none of its own, so the superclass is asked.
    */
   public
   ParmHandler getParmObjectByName( String name )
   {
      // result is always null at the test below, so every lookup goes to the superclass.
      ParmHandler          result      = null;
      
      if ( result == null )
      {
         // call ParmHandler's handler
         result = super.getParmObjectByName( name );
      }

      return result;

   }

   //------------------------------------------------------------
   /*
    * Install the supplied ParmHandler onto the property matching the
    * name parameter.  This class holds none of its own, so the call
    * is passed on to the superclass.
    *
    * @param name the name of the property that will receive the
    *             provided ParmHandler
    * @param anotherParmHandler the ParmHandler to be applied to the named property
    * 
    * @exception com.selverix.d2e.parm.ParmException when the assignment cannot occur.
    */
   public
   void applyParmObjectByName( String name, ParmHandler anotherParmHandler )
      throws com.selverix.d2e.parm.ParmException
   {
      super.applyParmObjectByName( name, anotherParmHandler );
   }


   //------------------------------------------------------------
   /**
    * Returns the nodeName of this parmHandler when serializing it.
    */
   public String getParmDefaultNode()
   {
      return "CommentRecordingOptions";
   }
   
   //------------------------------------------------------------
   /**
    * Capture the JobVarResolver
    */
   public
   void setPoJobVarResolver( com.selverix.framework.util.JobVarResolver resolver )
   {
      super.setPoJobVarResolver( resolver );
   }

} // END: class CommentRecordingOptionsParmHandler
