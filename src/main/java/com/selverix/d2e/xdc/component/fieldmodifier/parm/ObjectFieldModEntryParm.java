package com.selverix.d2e.xdc.component.fieldmodifier.parm;

import com.selverix.d2e.parm.ParmException;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Parameter container for each ObjectField Field Modifier Entry
 */
public class ObjectFieldModEntryParm extends ObjectFieldModEntryParmHandler {

  private Pattern m_documentNamePattern;
  private Pattern m_sectionNamePattern;
  private Pattern m_fieldNamePattern;

  public ObjectFieldModEntryParm() {
    // The entry type is set on construction, which is what the casts in FieldModifierParm rely on.
    super.setEntryType(FieldModEntryParm.TYPE_OBJECTFIELD);
  } /* Constructor */

  public void setDocumentName(String documentName)
    throws ParmException {
    // Clearing the cached pattern forces a recompile from the new name on the next pattern call.
    m_documentNamePattern = null;
    super.setDocumentName(documentName);
  } /* Method: setDocumentName */

  public void setSectionName(String sectionName)
    throws ParmException {
    m_sectionNamePattern = null;
    super.setSectionName(sectionName);
  } /* Method: setSectionName */

  public void setObjectFieldName(String objectFieldName)
    throws ParmException {
    m_fieldNamePattern = null;
    super.setObjectFieldName(objectFieldName);
  } /* Method: setObjectFieldName */

  /**
   * Joins the names with dots; for example, "Doc", "Sec" and "Fld" give "Doc.Sec.Fld".
   */
  public String getFullQualifiedXftName() {
    Object fqname = null;
    return getDocumentName() 
      + "." + getSectionName() 
      + "." + getObjectFieldName();
  } /* Method: getFullQualifiedXftName */

  /**
   * Gets the document name Pattern object, if it exists.
   *
   * @return the document name Pattern, or null if it does not exist
   */
  public Pattern getDocumentNamePattern() throws PatternSyntaxException {
    // Check for LiteralText or invalid NameType
    if (getNameType() != NameTypeEnum.REGEX) {
      // A null return means a literal or unset name type, and callers only ask for patterns after
      // checking for REGEX.
      return null;
    }
    // Make sure Pattern object exists
    if (m_documentNamePattern == null) {
      // The pattern compiles lazily on first use, and a bad regex throws here each time because
      // nothing is cached until it compiles.
      m_documentNamePattern = Pattern.compile(getDocumentName());
    }
    return m_documentNamePattern;
  } /* Method: getDocumentNamePattern */

  /**
   * Gets the section name Pattern object, if it exists.
   *
   * @return the section name Pattern, or null if it does not exist
   */
  public Pattern getSectionNamePattern() throws PatternSyntaxException {
    // Check for LiteralText or invalid NameType
    if (getNameType() != NameTypeEnum.REGEX) {
      return null;
    }
    // Make sure Pattern object exists
    if (m_sectionNamePattern == null) {
      m_sectionNamePattern = Pattern.compile(getSectionName());
    }
    return m_sectionNamePattern;
  } /* Method: getSectionNamePattern */

  /**
   * Gets the object field name Pattern object, if it exists.
   *
   * @return the field name Pattern, or null if it does not exist
   */
  public Pattern getObjectFieldNamePattern() throws PatternSyntaxException {
    // Check for LiteralText or invalid NameType
    if (getNameType() != NameTypeEnum.REGEX) {
      return null;
    }
    // Make sure Pattern object exists
    if (m_fieldNamePattern == null) {
      m_fieldNamePattern = Pattern.compile(getObjectFieldName());
    }
    return m_fieldNamePattern;
  } /* Method: getObjectFieldNamePattern */

} /* Class: ObjectFieldModEntryParm */
