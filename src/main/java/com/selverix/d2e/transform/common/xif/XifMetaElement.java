package com.selverix.d2e.transform.common.xif;

import com.selverix.d2e.transform.common.xif.metadata.XifMetaDictionary;

/**
 * A meta data key-value pair.
 * <BR>The meta element class is typed by a <code>XifMetaDictionary</code>
 * entry.
 * 
 * @see XifMetaDictionary
 */
public class XifMetaElement extends XifElement {


  private XifMetaDictionary.Entry m_dictEntry;
  private Object m_value;

  /**
   * Instantiate a meta element with a custom dictionary entry for the tag.
   *
   * @param tag   The tag of the meta-element to be typed.
   * @param value The value of the meta-element.
   */
  public XifMetaElement (String tag, Object value) {
    // A tag given as a string always gets a new custom entry rather than an entry looked up in the
    // dictionary.
    m_dictEntry = XifMetaDictionary.createCustomEntry(tag);
    m_value = value;
  }

 /**
  * Instantiate a meta element with an entry.
  */
 public XifMetaElement (XifMetaDictionary.Entry entry, Object value) {
   m_dictEntry = entry;
   m_value = value;
 }

 /**
  * Return the name (the tag of the dictionary entry).
  */
 public String getName() {
   // Throws if the entry was set to null through the constructor or setDictionaryEntry.
   return m_dictEntry.getTag();
 }
 
 /**
  * Define the name of this meta element by creating a custom
  * dictionary entry for it.
  * 
  * @param name  The name of this meta.
  */
 public void setName(String name) {
   // Replaces any entry set before, including a predefined one, with a custom entry.
   m_dictEntry = XifMetaDictionary.createCustomEntry(name);
 }
 
  
  /**
   * Return this meta elements dictionary entry.
   */
  public XifMetaDictionary.Entry getDictionaryEntry() {
    return m_dictEntry;
  }
  
  
  /**
   * Define the dictionary entry for this meta element.
   */
  public void setDictionaryEntry(XifMetaDictionary.Entry entry) {
    m_dictEntry = entry;
  }
  
  
  /**
   * Return the value object of this meta element.
   */
  public Object getValue() {
    return m_value;
  }
  
  /**
   * Set this meta elements value object.
   */
  public void setValue(Object v) {
    m_value = v;
  }


  /**
   * Return the type id of this XifElement.
   * @return An integer identifying the element type.
   */
  public int  getType () {
    // Fixed type id for meta elements.
    return 3;
  }


  /**
   * Produce a string representing this meta element object.
   */
  public String toString() {
    StringBuffer sb = new StringBuffer();
    // Throws if the dictionary entry is null.
    sb.append(m_dictEntry.toString());
    sb.append(", Value=[" + m_value + "]");
    return sb.toString();
  }

}
