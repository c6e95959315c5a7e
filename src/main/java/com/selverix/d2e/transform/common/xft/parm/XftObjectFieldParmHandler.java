package com.selverix.d2e.transform.common.xft.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.transform.common.xft.parm.object.ObjectExtractionOptionsParm;
import com.selverix.framework.util.HashArray;

/**
 * The XftObjectFieldParm describes the XftField property of an XftObject.
 */
public abstract class XftObjectFieldParmHandler extends com.selverix.d2e.parm.ParmHandler implements com.selverix.d2e.parm.IHasPreferredDefaults  {

   /** The default constructor	 */
   public XftObjectFieldParmHandler() {
      // Only this class's own items are set up here, to standard values; the superclass init is
      // not called from the constructor. Field initializers have already created the contained
      // items when this runs.
      privateInit(false);
   }

   /**
    * standard initialization entry point 
    */
   @Override
   public void init() {
      // The debug context entry and exit bracket the whole init, including the superclass call.
      m_dcInit.entry();

      // call our own private routine.
      privateInit(false);

      // call the super method *after* the contained items have been initialized
      super.init();

      m_dcInit.exit();
   }


   /**
    * initialization entry point to initialize to default or preferredDefault values.
    * @param preferred if true, it will initialize to the model's "preferred" values. if false, standard values
    */
   @Override
   public void init(boolean preferred) {
      m_dcInit.entry();

      // call our own private routine
      privateInit(preferred);

      // call the super method *after* the contained items have been initialized
      try
      { 
          // If the superclass cannot set preferred defaults, it falls back to the standard init,
          // so init(true) never fails because of the superclass.
          super.init(preferred);
      }
      catch(Exception e)
      {
          // fall back to the standard init
          super.init();
      }

      // call our own private routine again 
      // so that our settings can trump anything
      // set by super.init()
      if (preferred) privateInit(preferred);

      m_dcInit.exit();
   }

   /**
    * Initializes the contained items to their preferred defaults.
    */    
   protected void initPreferredDefaults()  {
      // call contained items, if they implement IHasPreferredDefaults too.

      if(m_name.handlesPreferredDefaults())
         m_name.init(true) ;
      // Field, fieldIdentifier and extractionOptions can be set to null through their setters, so
      // each one is checked before use.
      if(m_field != null) {
      if(getField().handlesPreferredDefaults())
         getField().init(true) ;
      }
      if(m_validationClass.handlesPreferredDefaults())
         m_validationClass.init(true) ;
      // With no validation settings, the loop is skipped; each entry is asked separately whether
      // it has preferred defaults.
      if(getValidationSettingsSize() != 0) {
         for(int i = 0; i < getValidationSettingsSize(); i++) {
            if(getValidationSettingsForIndex(i).handlesPreferredDefaults())
               getValidationSettingsForIndex(i).init(true) ;
         }
      }
      if(m_fieldIdentifier != null) {
      if(getFieldIdentifier().handlesPreferredDefaults())
         getFieldIdentifier().init(true) ;
      }
      if(m_extractionOptions != null) {
      if(getExtractionOptions().handlesPreferredDefaults())
         getExtractionOptions().init(true) ;
      }
      // The superclass part is best effort; any exception from it is swallowed, so the contained
      // items keep their preferred defaults even when the superclass fails.
      try{
          super.init(true);
      }
      catch(Exception e)
      {}
   }



   /**
     * This is the actual init code. It has been seperated from the init(boolean) interface method, to allow the constructor
     * to call it.
     */
   private void privateInit(boolean preferred) {
      // start each time with a fresh list, if multiple inits are called (or constructed)
      // any multiple items just can't pile up

      if (m_name.handlesPreferredDefaults()) 
         m_name.init(preferred);
      else
         m_name.init() ;

      // Null object members are left null; init never recreates a member that a setter removed.
      if (m_field != null) {
          if (m_field.handlesPreferredDefaults()) 
            m_field.init(preferred) ;
          else
            m_field.init() ;
          }

      if (m_validationClass.handlesPreferredDefaults()) 
         m_validationClass.init(preferred);
      else
         m_validationClass.init() ;

    // The validation settings are emptied, not reinitialized, so repeated init or construction
    // never piles up entries. After init(true), isDefault therefore cannot be false because of
    // this set.
    m_validationSettingsHashArray.clear() ;

      if (m_fieldIdentifier != null) {
          if (m_fieldIdentifier.handlesPreferredDefaults()) 
            m_fieldIdentifier.init(preferred) ;
          else
            m_fieldIdentifier.init() ;
          }

      if (m_extractionOptions != null) {
          if (m_extractionOptions.handlesPreferredDefaults()) 
            m_extractionOptions.init(preferred) ;
          else
            m_extractionOptions.init() ;
          }

   }

   /**
    * Sets a simple parm of this class from its string value, by (case insensitive) name.
    * Names that are not handled here fall through to the superclass.
    */
   @Override
   public void setParmByName(String name, String val) throws ParmException {
      m_dcSetParmByName.entry() ;

      if(m_dcSetParmByName.isEnabled(5) )  {
         m_dcSetParmByName.log(5, "name="+name+" : value="+val);
      }

      // Only Name and ValidationClass are parsed here, case insensitively. Object members are not
      // simple parms and go to the superclass like any other unknown name.
      if ( name.equalsIgnoreCase("Name"))
         parseName( val) ;
      else         
      if ( name.equalsIgnoreCase("ValidationClass"))
         parseValidationClass( val) ;
      else         
      super.setParmByName( name, val) ;

      m_dcSetParmByName.exit() ;
   }


   public void toWriter( com.selverix.framework.util.parmobject.IParmObjectWriter writer,  boolean writeClassAttribute, String nodeName) throws java.io.IOException {
      // A null or empty node name falls back to "XftObjectField".
      if (nodeName == null || nodeName.length() == 0)
         nodeName = getParmDefaultNode() ;

      // The tips are set before the start element and restored after every nested object, so this
      // element's own attributes keep the many-lines layout.
      writer.setWritingTips(WRITING_TIPS) ;

      // With the class attribute, a reader can rebuild the concrete subclass rather than this
      // abstract type.
      if(writeClassAttribute) {
          String classNameOfThis = getClass().getName();
          writer.startElement( nodeName, classNameOfThis) ;
      } else   
          writer.startElement( nodeName) ;

      // Attributes must come before nested objects, because attributes belong to the start
      // element.
      writePrimatives( writer) ;
      writeObjects( writer) ;

      writer.endElement( nodeName) ;
   }

   /**
    * Writes the primitive items as attributes. Items at their default values are skipped,
    * unless the writer wants defaults or the item is resolvable.
    */
   @Override
   protected void writePrimatives(com.selverix.framework.util.parmobject.IParmObjectWriter writer)  throws java.io.IOException {
      boolean fVerboseOutput = writer.wantsDefaults() ;   

      // A resolvable value is always written, and in its unresolved form, so a job var directive
      // survives a write and reread even when it currently resolves to the default.
      if (fVerboseOutput || m_name.isResolvable() || !isNameDefaultValue())
         writer.writePrimativeAsAttribute("name", m_name.getUnresolvedValue())  ;
      if (fVerboseOutput || m_validationClass.isResolvable() || !isValidationClassDefaultValue())
         writer.writePrimativeAsAttribute("validationClass", m_validationClass.getUnresolvedValue())  ;
      // Called last, so the superclass attributes follow this class's own.
      super.writePrimatives(writer) ;  // gives down-level classes a chance
   }

   /**
    * Writes the object items (parm objects). 
    * 
    * An object member reporting isDefault is skipped, unless the writer wants all objects
    * or the object's type has resolvable sub types.
    */
   @Override
   protected void writeObjects(com.selverix.framework.util.parmobject.IParmObjectWriter writer)  throws java.io.IOException {
      // the writer may ask for all objects, regardless of their default state
      boolean fVerboseOutput = writer.wantsDefaultObjects() ;   

      if(m_field != null) {
         String objectElementName = null;
         // When subtypes can be resolved, the object is always written and carries its class name,
         // so the exact subtype can be restored.
         if (resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftFieldPropertiesParm") != null)
             objectElementName = "field";

    
         // A null field writes nothing. A field at its default values is left out unless verbose
         // output was asked for.
         if (objectElementName != null || fVerboseOutput || !getField().isDefault())    {
            writeObject( writer, getField(), objectElementName != null, "field") ;
            // A nested write can change the tips, so they are reset for the remaining members.
            writer.setWritingTips(WRITING_TIPS) ;
            }
         }    
    
    // The settings are written in the HashArray's iteration order, with one name shared by all
    // entries.
    java.util.Iterator hashTableItr_validationSettings = m_validationSettingsHashArray.iterator();
    String objectElementName = null;

    if (resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftNameValuePairParm") != null)
         objectElementName = "validationSettings";
    
         // The array bracket is written even for an empty set; its size is the number of entries
         // iterated below.
         writer.beginArray(getValidationSettingsSize());
    while(hashTableItr_validationSettings.hasNext()) {
        writeObject( writer, (com.selverix.d2e.transform.common.xft.parm.XftNameValuePairParm)(hashTableItr_validationSettings.next()), objectElementName != null, "validationSettings") ;
            writer.setWritingTips(WRITING_TIPS) ;
    }
         writer.endArray();
    
          // The same rule as for field: a null member is skipped, and a default member is written
          // only when subtypes resolve or output is verbose.
          if( m_fieldIdentifier != null)         {
            objectElementName = null;

         if (resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftIdentificationProcessParm") != null)
             objectElementName = "fieldIdentifier";
    
         if (objectElementName != null || fVerboseOutput || !getFieldIdentifier().isDefault())    {
            writeObject( writer, getFieldIdentifier(), objectElementName != null, "fieldIdentifier") ;
            writer.setWritingTips(WRITING_TIPS) ;
            }
         }    
    
          if( m_extractionOptions != null)         {
            objectElementName = null;

         if (resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.object.ObjectExtractionOptionsParm") != null)
             objectElementName = "extractionOptions";
    
         if (objectElementName != null || fVerboseOutput || !getExtractionOptions().isDefault())    {
            writeObject( writer, getExtractionOptions(), objectElementName != null, "extractionOptions") ;
            writer.setWritingTips(WRITING_TIPS) ;
            }
         }    
    
      super.writeObjects(writer) ; // gives down-level classes a chance
   }


   /**
    * Reports if all members are at default values. 
    */   
   @Override
   public boolean isDefault() {
      // The checks short-circuit on the first non-default member; the superclass decides only when
      // every member here is default.
      boolean fRc = true ;

      if( !isNameDefaultValue() ) { fRc = false; }
      else if( !isValidationClassDefaultValue() ) { fRc = false; }
      else if( m_field != null && !getField().isDefault() ) { fRc = false; }
      else if (getValidationSettingsSize() > 0) { fRc = false; }
      else if( m_fieldIdentifier != null && !getFieldIdentifier().isDefault() ) { fRc = false; }
      else if( m_extractionOptions != null && !getExtractionOptions().isDefault() ) { fRc = false; }
      else fRc = super.isDefault() ;

      return fRc ;
   }

/**
 * Invokes the equalsMethod:
 * the equals method returns true if all memebers of the object are equal
 * param o the object to check against
 * return true, if all objects are equal
 */
@Override
public boolean equals(Object o)
{
   if (null==o)                                { return false; }
   // verify that two objects are of the same class type
   if(!(o instanceof XftObjectFieldParmHandler)) { return false; } 
   // The members are compared in order and the first difference decides. The superclass comparison
   // runs only when all members here are equal.
   boolean fRc = true;
   XftObjectFieldParmHandler compObj = (XftObjectFieldParmHandler)o;
   
    if (!m_name.equals(compObj.m_name)) 
                       {fRc = false; }
   else if(!(m_field == null ? compObj.m_field == null : m_field.equals(compObj.m_field)))
                       {fRc = false; }
   else if(!m_validationClass.equals(compObj.m_validationClass)) 
                       {fRc = false; }
   else if(!m_validationSettingsHashArray.equals(compObj.m_validationSettingsHashArray))
                       {fRc = false; }
   else if(!(m_fieldIdentifier == null ? compObj.m_fieldIdentifier == null : m_fieldIdentifier.equals(compObj.m_fieldIdentifier)))
                       {fRc = false; }
   else if(!(m_extractionOptions == null ? compObj.m_extractionOptions == null : m_extractionOptions.equals(compObj.m_extractionOptions)))
                       {fRc = false; }
   else
      fRc = super.equals(o);

   return fRc;
}

   /**
    * Diagnostics - returns a string of this object's contents. Delivers the same output as toReportString(indent, buffer)
    */  
   public String toReportString(int indent) {
      // Same output as the buffer form; a fresh buffer is used for each call.
      StringBuffer sb = new StringBuffer() ;
      toReportString(indent, sb) ;

      return sb.toString() ;
   }

   /**
    * Diagnostics - appends a string of this object's contents (ie, diagnostic) to the buffer
    */  
   @Override
   public StringBuffer toReportString(int indent, StringBuffer sb) {
      m_dcToString.entry() ;
      // The layout is fixed as name, field, validationClass, settings, fieldIdentifier,
      // extractionOptions, then the superclass. Nested objects are indented 4 more than this
      // level.
      m_name.fillReportBuffer(sb, indent) ;
      sb.append(LINE_SEPARATOR) ;
      fillWithIndentation(sb, indent) ;

      if (m_field != null) {
         sb.append("Field...") ;
         sb.append(LINE_SEPARATOR) ;
         getField().toReportString(indent + 4, sb) ;
    }
    else {
         sb.append("Field = null") ;
    }
      sb.append(LINE_SEPARATOR) ;
      m_validationClass.fillReportBuffer(sb, indent) ;
      sb.append(LINE_SEPARATOR) ;

      // An empty set still prints a line with "0 items", so the report always shows the member.
      if (getValidationSettingsSize() == 0) {
        fillWithIndentation(sb, indent) ;
        sb.append("ValidationSettings... 0 items.") ;
    }
      else {
         for(int i = 0; i < getValidationSettingsSize(); i++) {
            if(i != 0)   sb.append(LINE_SEPARATOR) ;
        fillWithIndentation(sb, indent) ;
        sb.append("ValidationSettings[") ;
        // Each entry is labelled with its key, looked up by the same index as the entry.
        sb.append(m_validationSettingsHashArray.getKeyFor(i)) ;
        sb.append("]...") ;
        sb.append(LINE_SEPARATOR) ;
        getValidationSettingsForIndex(i).toReportString(indent + 4, sb);
      }
    }
      sb.append(LINE_SEPARATOR) ;
      fillWithIndentation(sb, indent) ;

      if (m_fieldIdentifier != null) {
         sb.append("FieldIdentifier...") ;
         sb.append(LINE_SEPARATOR) ;
         getFieldIdentifier().toReportString(indent + 4, sb) ;
    }
    else {
         sb.append("FieldIdentifier = null") ;
    }
      sb.append(LINE_SEPARATOR) ;
      fillWithIndentation(sb, indent) ;

      if (m_extractionOptions != null) {
         sb.append("ExtractionOptions...") ;
         sb.append(LINE_SEPARATOR) ;
         getExtractionOptions().toReportString(indent + 4, sb) ;
    }
    else {
         sb.append("ExtractionOptions = null") ;
    }


    super.toReportString(indent, sb) ; // gives down-level classes a chance
    m_dcToString.exit();
    return sb;
}

/**
 * Performs an exact copy this object.
 */
@Override
public Object clone() throws CloneNotSupportedException {
   m_dcClone.entry() ;

   // super.clone copies the references only. Every contained item is replaced below so the copy
   // shares no mutable member with this object.
   XftObjectFieldParmHandler newObj = (XftObjectFieldParmHandler)super.clone();
   // clone the contained properties and objects; the property items are owned by the new object
   newObj.m_name  = (PropertyItemString)m_name.clone(newObj) ;
   // A null member stays null in the copy, since the shallow copy already holds null.
   if (m_field != null) newObj.m_field  = (XftFieldPropertiesParm)m_field.clone () ;
   newObj.m_validationClass  = (PropertyItemString)m_validationClass.clone(newObj) ;
   // The copy gets a new table; each entry is cloned and stored under the same key. Without this,
   // both objects would share one table.
   newObj.m_validationSettingsHashArray = new HashArray();
       for (java.util.Enumeration itr = m_validationSettingsHashArray.keys();
               itr.hasMoreElements();) {
        String key = (String) itr.nextElement();
        Object obj = m_validationSettingsHashArray.get(key);
        newObj.m_validationSettingsHashArray.put(key, ((XftNameValuePairParm)obj).clone());
        }
   if (m_fieldIdentifier != null) newObj.m_fieldIdentifier  = (XftIdentificationProcessParm)m_fieldIdentifier.clone () ;
   if (m_extractionOptions != null) newObj.m_extractionOptions  = (ObjectExtractionOptionsParm)m_extractionOptions.clone () ;


    m_dcClone.exit() ;
   return (Object)newObj;
}


   //**********************************************************
   // *** PRIVATE DATA MEMBER ********************************
   //**********************************************************

   // ParmScriptModule Debug Contexts
private static final com.selverix.d2e.util.debug.DebugContext m_dcInit  = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftObjectFieldParmHandler.init") ;
private static final com.selverix.d2e.util.debug.DebugContext m_dcSetParmByName  = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftObjectFieldParmHandler.setParmByName") ;
private static final com.selverix.d2e.util.debug.DebugContext m_dcWriteXml  = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftObjectFieldParmHandler.writeXml") ;
private static final com.selverix.d2e.util.debug.DebugContext m_dcToString  = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftObjectFieldParmHandler.toString") ;
private static final com.selverix.d2e.util.debug.DebugContext m_dcClone  = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftObjectFieldParmHandler.clone") ;
private static final com.selverix.d2e.util.debug.DebugContext m_dcGetField  = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftObjectFieldParmHandler.getField") ;
private static final com.selverix.d2e.util.debug.DebugContext m_dcSetField  = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftObjectFieldParmHandler.setField") ;
private static final com.selverix.d2e.util.debug.DebugContext m_dcGetValidationSettingsSize  = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftObjectFieldParmHandler.getValidationSettingsSize") ;
private static final com.selverix.d2e.util.debug.DebugContext m_dcGetValidationSettingsKeys  = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftObjectFieldParmHandler.getValidationSettingsKeys") ;
private static final com.selverix.d2e.util.debug.DebugContext m_dcGetValidationSettings  = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftObjectFieldParmHandler.getValidationSettings") ;
private static final com.selverix.d2e.util.debug.DebugContext m_dcPutValidationSettings  = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftObjectFieldParmHandler.putValidationSettings") ;
private static final com.selverix.d2e.util.debug.DebugContext m_dcRemoveValidationSettings  = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftObjectFieldParmHandler.removeValidationSettings") ;
private static final com.selverix.d2e.util.debug.DebugContext m_dcClearValidationSettings  = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftObjectFieldParmHandler.clearValidationSettings") ;
private static final com.selverix.d2e.util.debug.DebugContext m_dcGetFieldIdentifier  = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftObjectFieldParmHandler.getFieldIdentifier") ;
private static final com.selverix.d2e.util.debug.DebugContext m_dcSetFieldIdentifier  = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftObjectFieldParmHandler.setFieldIdentifier") ;
private static final com.selverix.d2e.util.debug.DebugContext m_dcGetExtractionOptions  = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftObjectFieldParmHandler.getExtractionOptions") ;
private static final com.selverix.d2e.util.debug.DebugContext m_dcSetExtractionOptions  = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftObjectFieldParmHandler.setExtractionOptions") ;


// parm write tips
private final static com.selverix.framework.util.parmobject.WritingTips WRITING_TIPS = com.selverix.framework.util.parmobject.WritingTips.ATTS_ON_MANY_LINES ;




// *************************** PROPERTY (INFO) = NAME

static final com.selverix.d2e.parm.PropertyInfoString PROPERTY_INFO_Name = new com.selverix.d2e.parm.PropertyInfoString("Name", 0, "", "", com.selverix.d2e.parmdef.parm.StringTypeEnum.ANY, "") ;

/**
 * The item is created with this object as owner and with PROPERTY_INFO_Name as its description.
 */
protected com.selverix.d2e.parm.PropertyItemString m_name = new com.selverix.d2e.parm.PropertyItemString( this, XftObjectFieldParmHandler.PROPERTY_INFO_Name) ;

/** This is a required parameter to specify the name of the field key.
 * 
 * Example: name='FirstName'
 * 
 * @factory name=""
 * @return String the name
 */
public String getName() {
   // Returns the resolved value; writePrimatives writes the unresolved one.
   return m_name.getValue() ;
}

public void setName( String p_name) throws ParmException {
   m_name.setValue(p_name) ;
}

protected void parseName(String value) throws ParmException
{
   m_name.parse(value) ;
}


public boolean isNameDefaultValue() {
   return m_name.isDefaultValue();
}
/** This is a required parameter to specify the name of the field key.
 * 
 * Example: name='FirstName'
 * 
 * @return String the name
 */
public String getKey() {
   // Key, PoKey and Name are one value: getKey goes to getPoKey, which goes to getName.
   return getPoKey() ;
}

public void setKey( String p_key) throws ParmException {
   setPoKey(p_key) ;
}

/** This is a required parameter to specify the name of the field key.
 * 
 * Example: name='FirstName'
 * 
 * @return String the name
 */
public String getPoKey() {
   return getName() ;
}

/**
 * Setting the key renames the object, because it sets Name.
 */
public void setPoKey( String p_key) throws ParmException {
   setName(p_key) ;
}


// *************************** PROPERTY (INFO) = FIELD


static final com.selverix.d2e.parm.PropertyInfo PROPERTY_INFO_Field = PropertyInfo.newObject("Field", 0, "com.selverix.d2e.transform.common.xft.parm.XftFieldPropertiesParm", resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftFieldPropertiesParm"), "") ;

/**
 * Each object member starts as a new default instance. It is non-null until a setter or
 * applyParmObjectByName passes null.
 */
protected XftFieldPropertiesParm m_field = new XftFieldPropertiesParm() ;

/**
 * returns the XftField associated with the fieldkey.
 * @return XftFieldPropertiesParm the field. Returns NULL if unset
 */
public XftFieldPropertiesParm getField() {
   m_dcGetField.entry() ;
   XftFieldPropertiesParm retParm = m_field ;
    m_dcGetField.exit(retParm);
    return retParm ;
}

/** Setter for Field */
public void setField(XftFieldPropertiesParm p_field) {
   m_dcSetField.entry() ;

   // Null is accepted and removes the field. Later writes, reports and isDefault skip it.
   m_field = p_field ;

   // ensure resolver is distributed down as new items are added to the set
   if ( m_field != null)
         m_field.setPoJobVarResolver( getPoJobVarResolver()) ;
m_dcSetField.exit(p_field);

}
/** This is an optional object that contains properties that describe the field itself.
 * 
 * Example: 
 * 
 * field = new XftFieldPropertiesParm();
 */


// *************************** PROPERTY (INFO) = VALIDATION CLASS

static final com.selverix.d2e.parm.PropertyInfoString PROPERTY_INFO_ValidationClass = new com.selverix.d2e.parm.PropertyInfoString("ValidationClass", 0, "", "", com.selverix.d2e.parmdef.parm.TemplateEnum.NONE, "") ;

protected com.selverix.d2e.parm.PropertyItemString m_validationClass = new com.selverix.d2e.parm.PropertyItemString( this, XftObjectFieldParmHandler.PROPERTY_INFO_ValidationClass) ;

/** This optional property specifies the full Java class name used to validate this field.
 * 
 * @factory validationClass=""
 * @return String full Class Path for validation
 */
public String getValidationClass() {
   return m_validationClass.getValue() ;
}

public void setValidationClass( String p_validationClass) throws ParmException {
   m_validationClass.setValue(p_validationClass) ;
}

protected void parseValidationClass(String value) throws ParmException
{
   m_validationClass.parse(value) ;
}


public boolean isValidationClassDefaultValue() {
   return m_validationClass.isDefaultValue();
}
// *************************** PROPERTY (INFO) = VALIDATION SETTINGS


static final com.selverix.d2e.parm.PropertyInfo PROPERTY_INFO_ValidationSettings = PropertyInfo.newObject("ValidationSettings", 2, "com.selverix.d2e.transform.common.xft.parm.XftNameValuePairParm", resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftNameValuePairParm"), "") ;

/**
 * The entries are reachable both by key and by index.
 */
protected HashArray m_validationSettingsHashArray = new HashArray() ;

/**
 * Returns the size of the internal table.
 * @return int
 */
public int getValidationSettingsSize() {
   m_dcGetValidationSettingsSize.entry() ;
   int i = m_validationSettingsHashArray.size() ;
   m_dcGetValidationSettingsSize.exit(i);
    return i ;
}

/**
 * Returns an enumeration over the keys of the internal table.   
 * @return java.util.Enumeration
 */
public java.util.Enumeration getValidationSettingsKeys() {
    m_dcGetValidationSettingsKeys.entry() ;

   //return enumeration on HashArray
    m_dcGetValidationSettingsKeys.exit();
    // Entry and exit are logged before the enumeration is made.
    return m_validationSettingsHashArray.keys();
}

public java.util.Iterator getValidationSettingsElements() {
   return m_validationSettingsHashArray.elements() ;
}

/**
 * Returns the key of the value from the
 * the internal table. The index must be at least 0 
 * and less than the value returned by size().
 * @param index the index of the value to get
 */
public Object getValidationSettingsKeyFor(int index) {
   return m_validationSettingsHashArray.getKeyFor(index) ;
}

/**
 * Returns the index value of the key provide from the
 * the internal table.
 * @param key the key of the value to get
 */
public int getValidationSettingsIndexFor(Object key) {
   return m_validationSettingsHashArray.getIndexFor(key) ;
}

/**
 * Returns the value of the XftNameValuePairParm from the
 * the internal table. The index must be at least 0 
 * and less than the value returned by size().
 * @return com.selverix.d2e.transform.common.xft.parm.XftNameValuePairParm
 * @param i int
 */
public XftNameValuePairParm getValidationSettingsForIndex(int i) {
   m_dcGetValidationSettings.entry() ;
   // The index must be at least 0 and less than getValidationSettingsSize().
   XftNameValuePairParm retParm = (XftNameValuePairParm)m_validationSettingsHashArray.get(i) ;
   m_dcGetValidationSettings.exit(retParm);
    return retParm ;
}

/**
 * Sets the value in the internal hash table table at the given 
 * index.
 * @param p_validationSettings the value object to set into the table
 * @param index the index to set it at
 */
public void putValidationSettingsForIndex(XftNameValuePairParm p_validationSettings, int index) throws ParmException {
   m_dcPutValidationSettings.entry() ;

   // The resolver is given to the entry before it is stored, as for resident entries.
   p_validationSettings.setPoJobVarResolver( getPoJobVarResolver()) ;
   // The key is read from the entry when it is inserted.
   m_validationSettingsHashArray.put(p_validationSettings.getPoKey(), p_validationSettings, index);

   m_dcPutValidationSettings.exit();
}

/**
 * Removes the value from the internal table at the given index. 
 * @param index int the index of the object to be removed
 */
public void removeValidationSettingsForIndex(int index) {
   m_dcRemoveValidationSettings.entry() ;

   m_validationSettingsHashArray.remove(index);

   m_dcRemoveValidationSettings.exit();
}

/**
 * Returns value of the table entry that was initially set with
 * key.
 * @return com.selverix.d2e.transform.common.xft.parm.XftNameValuePairParm
 * @param key String the validationSettings key
 */
public XftNameValuePairParm getValidationSettings(String key) {
   m_dcGetValidationSettings.entry() ;
   XftNameValuePairParm retParm = (XftNameValuePairParm)m_validationSettingsHashArray.get(key) ;
   m_dcGetValidationSettings.exit(retParm);
    return retParm ;
}

/**
 * Sets the value into the internal hash table table, keyed
 * by its own key.
 * @param p_validationSettings the value object to set into the table
 */
public void putValidationSettings(XftNameValuePairParm p_validationSettings) throws ParmException {
   m_dcPutValidationSettings.entry() ;

   p_validationSettings.setPoJobVarResolver( getPoJobVarResolver()) ;
   // The entry is stored under its own PoKey, read at the time of the put.
   m_validationSettingsHashArray.put(p_validationSettings.getPoKey(), p_validationSettings);

   m_dcPutValidationSettings.exit();
}

/**
 * Removes the value from the internal hash table. 
 * @param key String the validationSettings key
 */
public void removeValidationSettings(String key) {
   m_dcRemoveValidationSettings.entry() ;

   // Removal by key; it matches the key given at insertion.
   m_validationSettingsHashArray.remove(key) ;

   m_dcRemoveValidationSettings.exit();
}

/**
 * Clears the internal list of all validationSettings.
 *
 */
public void clearValidationSettings() {
   m_dcClearValidationSettings.entry() ;

   m_validationSettingsHashArray.clear() ;

   m_dcClearValidationSettings.exit();
}
/** This is an optional object that contains properties used to identify a field with certain conditions and values.
 * 
 * Example: 
 * 
 * fieldIdentifier = new XftIdentificationProcessParm();
 */


// *************************** PROPERTY (INFO) = FIELD IDENTIFIER


static final com.selverix.d2e.parm.PropertyInfo PROPERTY_INFO_FieldIdentifier = PropertyInfo.newObject("FieldIdentifier", 0, "com.selverix.d2e.transform.common.xft.parm.XftIdentificationProcessParm", resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftIdentificationProcessParm"), "") ;

protected XftIdentificationProcessParm m_fieldIdentifier = new XftIdentificationProcessParm() ;

/**
 * returns the XftIdentificationProcessParm associated with the fieldkey.
 * @return XftIdentificationProcessParm the fieldIdentifier. Returns NULL if unset
 */
public XftIdentificationProcessParm getFieldIdentifier() {
   m_dcGetFieldIdentifier.entry() ;
   XftIdentificationProcessParm retParm = m_fieldIdentifier ;
    m_dcGetFieldIdentifier.exit(retParm);
    return retParm ;
}

/** Setter for FieldIdentifier */
public void setFieldIdentifier(XftIdentificationProcessParm p_fieldIdentifier) {
   m_dcSetFieldIdentifier.entry() ;

   m_fieldIdentifier = p_fieldIdentifier ;

   // ensure resolver is distributed down as new items are added to the set
   if ( m_fieldIdentifier != null)
         m_fieldIdentifier.setPoJobVarResolver( getPoJobVarResolver()) ;
m_dcSetFieldIdentifier.exit(p_fieldIdentifier);

}
/** This is an optional object that allows you to specify how objects are extracted.
 * 
 * Example: 
 * 
 * extractionOptions = new ObjectExtractionOptionsParm();
 */


// *************************** PROPERTY (INFO) = EXTRACTION OPTIONS


static final com.selverix.d2e.parm.PropertyInfo PROPERTY_INFO_ExtractionOptions = PropertyInfo.newObject("ExtractionOptions", 0, "com.selverix.d2e.transform.common.xft.parm.object.ObjectExtractionOptionsParm", resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.object.ObjectExtractionOptionsParm"), "") ;

protected ObjectExtractionOptionsParm m_extractionOptions = new ObjectExtractionOptionsParm() ;

/**
 * returns the ObjectExtractionOptionsParm.
 * @return ObjectExtractionOptionsParm the extractionOptions. Returns NULL if unset
 */
public ObjectExtractionOptionsParm getExtractionOptions() {
   m_dcGetExtractionOptions.entry() ;
   ObjectExtractionOptionsParm retParm = m_extractionOptions ;
    m_dcGetExtractionOptions.exit(retParm);
    return retParm ;
}

/** Setter for ExtractionOptions */
public void setExtractionOptions(ObjectExtractionOptionsParm p_extractionOptions) {
   m_dcSetExtractionOptions.entry() ;

   m_extractionOptions = p_extractionOptions ;

   // ensure resolver is distributed down as new items are added to the set
   if ( m_extractionOptions != null)
         m_extractionOptions.setPoJobVarResolver( getPoJobVarResolver()) ;
m_dcSetExtractionOptions.exit(p_extractionOptions);

}
/**
 * Gets the value of the primitive or object member of this IParmObject
 * instance that is identified by name. If the property is an object it will be the object handle,
 * while if it is a primitive type, the value as a string is returned. Unknown names are passed to the superclass.
 */
@Override
public Object getParmByName(String memberName)  {
   Object result = null ;

   // getParmByName is case insensitive to the property names
   if (memberName.equalsIgnoreCase( "name"))
         result = m_name.getValueAsString() ;
   else
      if (memberName.equalsIgnoreCase( "field"))
         result = m_field ;
   else
      if (memberName.equalsIgnoreCase( "validationClass"))
         result = m_validationClass.getValueAsString() ;
   else
      if (memberName.equalsIgnoreCase( "validationSettings"))
         result = m_validationSettingsHashArray ;
   else
      if (memberName.equalsIgnoreCase( "fieldIdentifier"))
         result = m_fieldIdentifier ;
   else
      if (memberName.equalsIgnoreCase( "extractionOptions"))
         result = m_extractionOptions ;

   // A known object member that is null also falls through to the superclass, the same as an
   // unknown name.
   if ( result == null)
   {
    result = super.getParmByName( memberName) ;
   }

   return result ;
}


/**
 * This is similar to getParmByName. However, for primitives, the unresolved value is returned.
 * If the property cannot be found, null will be returned.
 */
public Object getUnresolvedValueByName(String memberName)  
{
   // Unlike getParmByName, unknown names are not passed to the superclass; they return null.
   Object result = null;

   // the lookup is case insensitive to the property names
   if ( memberName.equalsIgnoreCase("name") )
   {
      // The unresolved value keeps any job var directive as written.
      result = m_name.getUnresolvedValue();
   }
   else if ( memberName.equalsIgnoreCase("field") )
   {
      result = m_field;
   }
   else if ( memberName.equalsIgnoreCase("validationClass") )
   {
      result = m_validationClass.getUnresolvedValue();
   }
   else if ( memberName.equalsIgnoreCase("validationSettings") )
   {
      result = m_validationSettingsHashArray;
   }
   else if ( memberName.equalsIgnoreCase("fieldIdentifier") )
   {
      result = m_fieldIdentifier;
   }
   else if ( memberName.equalsIgnoreCase("extractionOptions") )
   {
      result = m_extractionOptions;
   }

   return result;
}


   /**
    * One shared info instance, returned for every object of this class.
    */
   public static final XftObjectFieldParmInfo PARM_INFO = new XftObjectFieldParmInfo() ;

/**
 * Returns the XftObjectFieldParmInfo
 * @return XftObjectFieldParmInfo 
 */
public com.selverix.d2e.parm.IParmInfo getParmInfo() {return PARM_INFO ;}


/**
 * Looks up the property info by 
 * (case insensitive) name. Names not known here are
 * passed to the superclass.
 */
@Override
public com.selverix.d2e.parm.PropertyInfo getParmInfoByName(String propName)
{
   // For each property in our class, perform a lookup and return its parm info object
   PropertyInfo p = null;
   
   // Matching is case insensitive; names not listed here go to the superclass.
   if(propName.equalsIgnoreCase("Name") )
   {
      p = PROPERTY_INFO_Name ;
   }
   else
   if(propName.equalsIgnoreCase("Field") )
   {
      p = PROPERTY_INFO_Field ;
   }
   else
   if(propName.equalsIgnoreCase("ValidationClass") )
   {
      p = PROPERTY_INFO_ValidationClass ;
   }
   else
   if(propName.equalsIgnoreCase("ValidationSettings") )
   {
      p = PROPERTY_INFO_ValidationSettings ;
   }
   else
   if(propName.equalsIgnoreCase("FieldIdentifier") )
   {
      p = PROPERTY_INFO_FieldIdentifier ;
   }
   else
   if(propName.equalsIgnoreCase("ExtractionOptions") )
   {
      p = PROPERTY_INFO_ExtractionOptions ;
   }
   else
      p = super.getParmInfoByName(propName);
   
   return p;

}

public boolean isStandardStyle() {
   return true;
}


/** 
 * Gets the object item of this IParmObject instance that is identified by name.
 * For validationSettings a new item is returned. If no object is found here,
 * the superclass is asked.
 */
@Override
public com.selverix.d2e.parm.ParmHandler getParmObjectByName(String memberName) 
{
   ParmHandler po = null ;

   // getParmObjectByName is case insensitive to the property names
   if (memberName.equalsIgnoreCase( "field")) {
         po = m_field ;
    }
   else
   
   if (memberName.equalsIgnoreCase( "validationSettings")) {
         // Each call returns a new, unstored entry. It becomes part of the set only when it is
         // passed to applyParmObjectByName.
         po = new XftNameValuePairParm() ;

         // the resolver is set manually because this is a new instance,
         // not a resident one in the HashArray.
         po.setPoJobVarResolver( getPoJobVarResolver()) ;
    }
   else
   
   if (memberName.equalsIgnoreCase( "fieldIdentifier")) {
         po = m_fieldIdentifier ;
    }
   else
   
   if (memberName.equalsIgnoreCase( "extractionOptions")) {
         po = m_extractionOptions ;
    }
   
   // A null field, fieldIdentifier or extractionOptions also asks the superclass.
   if ( po == null)
   {
       po = super.getParmObjectByName( memberName) ;
   }
   return po ;
};


/**
 * Applies an ParmHandler to the identifiesd item in this object. 
 * This is the "generic" way to work with objects.
 * Thie does assignment, or appending to sets.
 */
@Override
public void applyParmObjectByName(String memberName, 
                                 com.selverix.d2e.parm.ParmHandler parmObject) 
   throws ParmException
{
   // applyParmObjectByName is case insensitive to the property names
   if (memberName.equalsIgnoreCase( "field")) {
         // Single object members are replaced; the cast fails for a handler of any other type.
         setField( (XftFieldPropertiesParm)parmObject) ;
   }
   else
   if (memberName.equalsIgnoreCase( "validationSettings")) {
         // Validation settings are added by their key, not assigned.
         putValidationSettings( (XftNameValuePairParm)parmObject) ;
   }
   else
   if (memberName.equalsIgnoreCase( "fieldIdentifier")) {
         setFieldIdentifier( (XftIdentificationProcessParm)parmObject) ;
   }
   else
   if (memberName.equalsIgnoreCase( "extractionOptions")) {
         setExtractionOptions( (ObjectExtractionOptionsParm)parmObject) ;
   }
   else
   
   super.applyParmObjectByName( memberName, parmObject) ;
    }



/**
 * The element name used by toWriter when no node name is given.
 */
public String getParmDefaultNode()
{
   return "XftObjectField" ;
}

/**
 * Setter for provder of unresolved job var directives. This method must distribute the resolver settings
 * downward.
 */
@Override
public void setPoJobVarResolver( com.selverix.framework.util.JobVarResolver parmResolver) {


   // preserve object call-forward and must call super... 
   super.setPoJobVarResolver( parmResolver) ;

   // The resolver passes down to every contained object, null members skipped, so later job var
   // resolution uses the same resolver all through the tree.
   if(m_field != null)
      m_field.setPoJobVarResolver( parmResolver) ;
   // Every entry gets the resolver, including those that were put before it was set.
   for(int i=0; i<m_validationSettingsHashArray.size(); i++) {
    this.getValidationSettingsForIndex(i).setPoJobVarResolver( parmResolver) ;
}
   if(m_fieldIdentifier != null)
      m_fieldIdentifier.setPoJobVarResolver( parmResolver) ;
   if(m_extractionOptions != null)
      m_extractionOptions.setPoJobVarResolver( parmResolver) ;
}



}
