package com.selverix.d2e.transform.component.afp.parser.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Static description of the CommentRecordingOptions parameter set. The properties array must list
 * the same three descriptors that the handler owns, in the order used for its output.
 */
public
class CommentRecordingOptionsParmInfo
   implements IParmInfo
{
   /** The unique and preferably non-ambiguous identification for this
    *  implementation of IParmInfo.
    */
   private static final String m_name
      = "com.selverix.d2e.transform.component.afp.parser.parm.CommentRecordingOptions";
   /** The free-form text which describes the optional uses of this
    *  implementation of ParmHandler.
    */
   private static final String m_description
      = "These parameters are used to tell the MetaParser which types of comments should be turned into XifCommentElements.  By default, all comment type data is ignored.";
   /** An array of the descriptors of the properties in this collection
    */
   private static final PropertyInfo[] m_properties
   = {
      CommentRecordingOptionsParmHandler.PROPERTY_INFO_RecordAllComments,
      CommentRecordingOptionsParmHandler.PROPERTY_INFO_RecordSuppressedLineData,
      CommentRecordingOptionsParmHandler.PROPERTY_INFO_RecordEndOfFileNOPs
   };

   //-------------------------------------------------------------
   /**
    * Get the text describing the function and use of this ParmHandler.
    *
    * @return free-form java.lang.String text describing this object to humans.
    */
   public
   String getDescription()
   {
      return m_description;
   }
   //-------------------------------------------------------------
   /**
    * Get the unique name given to this particular set of parameters.
    *
    * @return the unique name as a java.lang.String
    */
   public
   String getName()
   {
      return m_name;
   }
   //-------------------------------------------------------------
   /**
    * Get the array of com.selverix.d2e.parm.PropertyInfo objects
    * describing the property details (name, description, default value,
    * etc) surrounding each of the individual parameters on this type
    * of ParmHandler.
    */
   public
   PropertyInfo[] getProperties()
   {
      // The internal array itself is returned, so any caller that writes to it changes the
      // description seen by every later caller.
      return m_properties;
   }

} // END: class CommentRecordingOptionsParmInfo
