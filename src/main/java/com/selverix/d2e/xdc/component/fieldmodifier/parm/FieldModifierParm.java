package com.selverix.d2e.xdc.component.fieldmodifier.parm;

import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.exceptions.SelverixRuntimeException;
import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.xdc.component.fieldmodifier.FieldModifierMessages;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.PatternSyntaxException;

/**
 * Parameter container for the FieldModifier component
 */
public class FieldModifierParm extends FieldModifierParmHandler {

  /**
   * Disables all of the mod entries as defined by the FieldModifier
   * parameters.
   */
  public void disableAllFieldModEntries() throws SelverixException {
    // Only enabled entries are visited, because getModifierIterator skips disabled ones, so this
    // call leaves entries that are already disabled unchanged.
    Iterator modifierIter = getModifierIterator();
    while (modifierIter.hasNext()) {
      try {
        // Any failure, including a ClassCastException or a null action parm, ends the loop;
        // entries visited before it keep the new state.
        FieldModEntryParm modEntry = (FieldModEntryParm)modifierIter.next();
        modEntry.getActionParms().setEnabled(false);
      } catch (Exception e) {
        throw new SelverixException(e, "An error occured while disabling all FieldModEntry parms");
      }
    }
  } /* Method: disableAllFieldModEntries */

  /**
   * Enables all of the mod entries as defined by the FieldModifier
   * parameters.
   */
  public void enableAllFieldModEntries() throws SelverixException {
    // The entries are looked up by key rather than through the iterator, so entries that are
    // currently disabled are reached as well.
    int entryKeyCount = getEntryKeyCount();
    for (int i = 0; i < entryKeyCount; i++) {
      try {
        String entryKey = getEntryKey(i);
        FieldModEntryParm modEntry = getTextModifierEntry(entryKey);
        if (modEntry == null) {
          modEntry = getObjectModifierEntry(entryKey);
        }
        if (modEntry.getActionParms() != null) {
          modEntry.getActionParms().setEnabled(true);
        }
      } catch (Exception e) {
        throw new SelverixException(e, "An error occured while enabling all FieldModEntry parms");
      }
    }
  } /* Method: enableAllFieldModEntries */

  /**
   * Enables or disables the single entry with the given entryName.
   *
   * @param entryName the name of the entry to be changed
   * @param enable    the new enabled state of the entry
   * @exception SelverixException
   */
  private void enableEntry(String entryName, boolean enable) throws SelverixException {
    // The lookup goes by name directly rather than through the iterator, so a disabled entry can
    // be enabled here.
    try {
      FieldModEntryParm modEntry = null;
      modEntry = getTextModifierEntry(entryName);
      // Text entries are looked up first, so when both kinds share a name, only the text entry
      // changes.
      if (modEntry == null) {
        modEntry = getObjectModifierEntry(entryName);
      }
      if (modEntry == null) {
        // A missing name fails as a RuntimeException, and the catch below rewraps it as a
        // SelverixException with the entry name.
        throw new RuntimeException("No mod entry exists with name '" + entryName + "'");
      }
      modEntry.getActionParms().setEnabled(enable);
    } catch(Exception e) {
      throw new SelverixException(e, "Error occured while enabling entry named '" + entryName + "'");
    }
  } /* Method: enableEntry */

  /**
   * This method performs additional validation of the FieldModifierParm parameters object
   *
   * @param messageHandler  where messages are logged as they are generated
   * @return the validation result
   */
  public boolean validateParms(LogMessageHandler messageHandler) {
    
    // Every entry and every pattern is checked, even after a failure, so that all regex errors are
    // reported in one pass.
    boolean isValid = true;

    // Only enabled entries are checked; a disabled entry with a bad regex passes validation here.
    Iterator modifierIter = getModifierIterator();
    while (modifierIter.hasNext()) {
      FieldModEntryParm modEntry = (FieldModEntryParm)modifierIter.next();
      //
      // TextField Modifier
      //
      if (modEntry.getEntryType() == FieldModEntryParm.TYPE_TEXTFIELD) {
        TextFieldModEntryParm textFieldEntry = (TextFieldModEntryParm)modEntry;
        // Verify the regular expressions for TextField Modifier entries
        if (textFieldEntry.getNameType() == NameTypeEnum.REGEX) {
          try {
            // Compiling the pattern is the check itself; the result is cached on the entry and is
            // not used here.
            textFieldEntry.getDocumentNamePattern();
          } catch (PatternSyntaxException e) {
            isValid = false;
            FieldModifierMessages.issueRegexPatternError(
              messageHandler, 
              textFieldEntry.getEntryKey(), 
              "document", 
              textFieldEntry.getDocumentName(), 
              ExceptionUtil.getRootCauseDescription(e));
          }

          try {
            textFieldEntry.getSectionNamePattern();
          } catch (PatternSyntaxException e) {
            isValid = false;
            FieldModifierMessages.issueRegexPatternError(
              messageHandler, 
              textFieldEntry.getEntryKey(), 
              "section", 
              textFieldEntry.getSectionName(), 
              ExceptionUtil.getRootCauseDescription(e));
          }

          try {
            textFieldEntry.getTextFieldNamePattern();
          } catch (PatternSyntaxException e) {
            isValid = false;
            FieldModifierMessages.issueRegexPatternError(
              messageHandler, 
              textFieldEntry.getEntryKey(), 
              "text field", 
              textFieldEntry.getTextFieldName(), 
              ExceptionUtil.getRootCauseDescription(e));
          }

        } // if Regex
      } // TextFieldEntry

      //
      // ObjectField Modifier
      //
      else if (modEntry.getEntryType() == FieldModEntryParm.TYPE_OBJECTFIELD) {
        ObjectFieldModEntryParm objectFieldEntry = (ObjectFieldModEntryParm)modEntry;
        // Verify the regular expressions for ObjectField Modifier entries
        if (objectFieldEntry.getNameType() == NameTypeEnum.REGEX) {
          try {
            objectFieldEntry.getDocumentNamePattern();
          } catch (PatternSyntaxException e) {
            isValid = false;
            FieldModifierMessages.issueRegexPatternError(
              messageHandler, 
              objectFieldEntry.getEntryKey(), 
              "document", 
              objectFieldEntry.getDocumentName(), 
              ExceptionUtil.getRootCauseDescription(e));
          }

          try {
            objectFieldEntry.getSectionNamePattern();
          } catch (PatternSyntaxException e) {
            isValid = false;
            FieldModifierMessages.issueRegexPatternError(
              messageHandler, 
              objectFieldEntry.getEntryKey(), 
              "section", 
              objectFieldEntry.getSectionName(), 
              ExceptionUtil.getRootCauseDescription(e));
          }

          try {
            objectFieldEntry.getObjectFieldNamePattern();
          } catch (PatternSyntaxException e) {
            isValid = false;
            FieldModifierMessages.issueRegexPatternError(
              messageHandler, 
              objectFieldEntry.getEntryKey(), 
              "object field", 
              objectFieldEntry.getObjectFieldName(), 
              ExceptionUtil.getRootCauseDescription(e));
          }

        } // if Regex
      } // ObjectFieldEntry

    } // while loop of entries

    return isValid;

  } /* Method: validateParms */


  /**
   * Get an Iterator for the collection of FieldModEntryParms defined by this
   * FieldModifierParm object.
   */
  public Iterator getModifierIterator() {
    // A new snapshot of the entry list is taken on each call, so enable state changes made during
    // an iteration do not affect it.
    return new FieldModifierParm.ModifierIterator(this);
  } /* Method: getModifierIterator */

  
  /**
   * Iterator for modifier entries
   */
  public static class ModifierIterator implements Iterator {
    // member variables
    private ArrayList m_entryList = new ArrayList();
    /**
     * Iterates over a list that is built once in the constructor.
     */
    private Iterator m_listIter;

    /**
     * Constructs a ModifierIterator from a FieldModifierParm containing
     * defined modifier entries.
     * @param modParm  the FieldModifierParm
     */
    private ModifierIterator(FieldModifierParm modParm) {
      // Walks the entry keys in order, so iteration follows key order and excludes entries that
      // have no action parms or are disabled.
      int entryKeyCount = modParm.getEntryKeyCount();
      for (int i = 0; i < entryKeyCount; i++) {
        String entryKey = modParm.getEntryKey(i);
        FieldModEntryParm modEntry = null;
        // Check for a Text modifier entry
        modEntry = modParm.getTextModifierEntry(entryKey);
        // A text entry takes precedence; the object lookup only happens when no text entry uses
        // this key.
        if (modEntry != null) {
          if (modEntry.getActionParms() != null && modEntry.getActionParms().getEnabled()) {
            // Add this entry for processing
            m_entryList.add(modEntry);
          }
        } else {
          // Check for a Object modifier entry
          modEntry = modParm.getObjectModifierEntry(entryKey);
          if (modEntry != null) {
            if (modEntry.getActionParms() != null && modEntry.getActionParms().getEnabled()) {
              // Add this entry for processing
              m_entryList.add(modEntry);
            }
          } else {
            // A key with neither a text nor an object entry stops construction, so every caller
            // that iterates can fail with this unchecked exception.
            throw new SelverixRuntimeException(null,"Error while initializing FieldModifier parameters: entry '" + entryKey + "' not defined.");
          }
        } // else
      } // for loop
      // Get an iterator for the list
      m_listIter = m_entryList.iterator();
    } /* Constructor */

    /**
     * Return true if the iteration has more elements.
     * @return boolean  true if the iterator has more elements
     */
    public boolean hasNext() {
      return m_listIter.hasNext();
    } /* Method: hasNext */

    /**
     * Return the next element in the iteration.
     * @return Object   the next element in the iteration
     */
    public Object next() {
      return m_listIter.next();
    } /* Method: next */

    /**
     * Throws an UnsupportedOperationException.  Remove not supported.
     */
    public void remove() {
      // The iterator reads a private snapshot list, so removing from it would not change the
      // parameters.
      throw new UnsupportedOperationException("Remove action not supported.");
    } /* Method: remove */

  } // ModifierIterator

  /**
   * Returns true when any enabled entry of the matching kind names the field; typeID 1 selects
   * text entries and typeID 3 selects object entries, and any other value always gives false.
   */
  public boolean usesField(
    String           docName,
    String           sectionName,
    String           fieldName,
    int              typeID
    ) {

    Iterator modifierIter = getModifierIterator();
    while (modifierIter.hasNext()) {
      FieldModEntryParm entry = (FieldModEntryParm)modifierIter.next();
      // if type text
      if (entry.getEntryType() == FieldModEntryParm.TYPE_TEXTFIELD
          && typeID == 1) {
        TextFieldModEntryParm textEntry = (TextFieldModEntryParm)entry;
        // Literal names must match exactly, with case sensitivity; a null name on the entry
        // throws.
        if (textEntry.getNameType() == NameTypeEnum.LITERALTEXT) {
          boolean docNameIsMatch = (textEntry.getDocumentName().equals(docName));
          boolean sectionNameIsMatch = (textEntry.getSectionName().equals(sectionName));
          boolean fieldNameIsMatch = (textEntry.getTextFieldName().equals(fieldName));
          if (docNameIsMatch && sectionNameIsMatch && fieldNameIsMatch) {
            return true;
          }
        } else if (textEntry.getNameType() == NameTypeEnum.REGEX) {
          // matches() requires the whole name to match, not a substring; for example, the pattern
          // "Inv" does not match "Invoice".
          boolean docNameIsMatch = textEntry.getDocumentNamePattern().matcher(docName).matches();
          boolean sectionNameIsMatch = textEntry.getSectionNamePattern().matcher(sectionName).matches();
          boolean fieldNameIsMatch = textEntry.getTextFieldNamePattern().matcher(fieldName).matches();
          if (docNameIsMatch && sectionNameIsMatch && fieldNameIsMatch) {
            return true;
          }
        }
      // if type object
      } else if (entry.getEntryType() == FieldModEntryParm.TYPE_OBJECTFIELD
          && typeID == 3) {
        ObjectFieldModEntryParm objEntry = (ObjectFieldModEntryParm)entry;
        if (objEntry.getNameType() == NameTypeEnum.LITERALTEXT) {
          boolean docNameIsMatch = (objEntry.getDocumentName().equals(docName));
          boolean sectionNameIsMatch = (objEntry.getSectionName().equals(sectionName));
          boolean fieldNameIsMatch = (objEntry.getObjectFieldName().equals(fieldName));
          if (docNameIsMatch && sectionNameIsMatch && fieldNameIsMatch) {
            return true;
          }
        } else if (objEntry.getNameType() == NameTypeEnum.REGEX) {
          boolean docNameIsMatch = objEntry.getDocumentNamePattern().matcher(docName).matches();
          boolean sectionNameIsMatch = objEntry.getSectionNamePattern().matcher(sectionName).matches();
          boolean fieldNameIsMatch = objEntry.getObjectFieldNamePattern().matcher(fieldName).matches();
          if (docNameIsMatch && sectionNameIsMatch && fieldNameIsMatch) {
            return true;
          }
        }
      }
    }
    return false;
  } /* Method: usesField */
  
  /**
   * Renames the field in every matching enabled literal entry, but returns false as soon as any
   * regex entry matches the old name, and rename steps already done are not undone.
   */
  public boolean renameField(
    String           docName,
    String           sectionName,
    String           oldFieldName,
    String           newFieldName,
    int              typeID
    ) {

    boolean renamed = false;
    Iterator modifierIter = getModifierIterator();
    try {
      while (modifierIter.hasNext()) {
        FieldModEntryParm entry = (FieldModEntryParm)modifierIter.next();
        // if type text
        if (entry.getEntryType() == FieldModEntryParm.TYPE_TEXTFIELD
            && typeID == 1) {
          TextFieldModEntryParm textEntry = (TextFieldModEntryParm)entry;
          if (textEntry.getNameType() == NameTypeEnum.LITERALTEXT) {
            boolean docNameIsMatch = (textEntry.getDocumentName().equals(docName));
            boolean sectionNameIsMatch = (textEntry.getSectionName().equals(sectionName));
            boolean fieldNameIsMatch = (textEntry.getTextFieldName().equals(oldFieldName));
            if (docNameIsMatch && sectionNameIsMatch && fieldNameIsMatch) {
              // Only the field name changes; the document and section names stay as they were.
              textEntry.setTextFieldName(newFieldName);
              renamed = true;
            }
          } else if (textEntry.getNameType() == NameTypeEnum.REGEX) {
            boolean docNameIsMatch = textEntry.getDocumentNamePattern().matcher(docName).matches();
            boolean sectionNameIsMatch = textEntry.getSectionNamePattern().matcher(sectionName).matches();
            boolean fieldNameIsMatch = textEntry.getTextFieldNamePattern().matcher(oldFieldName).matches();
            if (docNameIsMatch && sectionNameIsMatch && fieldNameIsMatch) {
              // regex name - don't modify
              return false;
            }
          }
        // if type object
        } else if (entry.getEntryType() == FieldModEntryParm.TYPE_OBJECTFIELD
            && typeID == 3) {
          ObjectFieldModEntryParm objEntry = (ObjectFieldModEntryParm)entry;
          if (objEntry.getNameType() == NameTypeEnum.LITERALTEXT) {
            boolean docNameIsMatch = (objEntry.getDocumentName().equals(docName));
            boolean sectionNameIsMatch = (objEntry.getSectionName().equals(sectionName));
            boolean fieldNameIsMatch = (objEntry.getObjectFieldName().equals(oldFieldName));
            if (docNameIsMatch && sectionNameIsMatch && fieldNameIsMatch) {
              objEntry.setObjectFieldName(newFieldName);
              renamed = true;
            }
          } else if (objEntry.getNameType() == NameTypeEnum.REGEX) {
            boolean docNameIsMatch = objEntry.getDocumentNamePattern().matcher(docName).matches();
            boolean sectionNameIsMatch = objEntry.getSectionNamePattern().matcher(sectionName).matches();
            boolean fieldNameIsMatch = objEntry.getObjectFieldNamePattern().matcher(oldFieldName).matches();
            if (docNameIsMatch && sectionNameIsMatch && fieldNameIsMatch) {
              // regex name - don't modify
              return false;
            }
          }
        }
      }
      return renamed;
    } catch (ParmException e) {
      // A rename rejected by the setter reports false, and entries changed before the failure keep
      // their new names.
      return false;
    }
  } /* Method: renameField */

} /* Class: FieldModifierParm */
