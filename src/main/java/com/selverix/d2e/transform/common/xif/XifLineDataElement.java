package com.selverix.d2e.transform.common.xif;

/**
 * A line data element represents a token (group of characters) contained in a
 * line data record.
 */
public class XifLineDataElement extends XifElement {


  /**
   * The line and column default to 0 until set, so an unset element sorts first in its record.
   */
  private int   m_lineNumber;
  private int   m_columnNumber;
  private int   m_length;

  /**
   * Null when no text element has been assigned; toString reports this as HasXifText (false).
   */
  private XifTextElement m_textElement; // allow the line data to reference
                                        // a text element

  private String m_suspectedUnicodeText; // allow the line data to contain
                                        // suspected UNICODE text segments

  private byte[] m_dataBytes;           // the raw bytes of the respective
                                        // original token
  /**
   * Set the line-number of this data element (within a page).
   * @param lineNumber The line number.
   */
  public void setLineNumber (int lineNumber) {
    m_lineNumber = lineNumber;
  }

  /**
   * Set the column of this data element within the respective line data
   * record.
   * @param columnNumber The column number to be set.
   */
  public void setColumnNumber (int columnNumber) {
    m_columnNumber = columnNumber;
  }

  /**
   * Assign a XifText element to this line data element.
   * @param te   The XifText element to be set.
   */
  public void setXifTextElement (XifTextElement te) {
    m_textElement = te;
  }

  /**
   * Allow access to the line number of this data element.
   * @return The line number as integer.
   */
  public int getLineNumber () {
    return m_lineNumber;
  }

  /**
   * Allow access to the column number of this data element.
   * @return The column number as integer.
   */
  public int getColumnNumber () {
    return m_columnNumber;
  }

  /**
   * Allow access to the XifText element that might be assigned to this
   * line data element. If no XifText element is present then this method
   * returns null.
   * @return The aggregated XifText element or null
   */
  public XifTextElement getXifTextElement () {
    return m_textElement;
  }


  /**
   * Return the type id of this XifElement.
   * @return An integer identifying the element type.
   */
  public int  getType () {
    // Fixed type id for line data elements; it must stay distinct from the ids returned by the
    // other XifElement classes.
    return 18;
  }

  /**
   * Set the length attribute of this token.
   * @param length The length to be applied.
   */
  public void setLength (int length) {
    // The length is held independently of the raw bytes, and nothing keeps it equal to the length
    // of the data array.
    m_length = length;
  }

  /**
   * Allow access to the token's length attribute.
   * @return The integer representing the length attribute.
   */
  public int getLength () {
    return m_length;
  }

  /**
   * Set a suspected UNICODE text for this token.
   * @param text The suspected text.
   */
  public void setSuspectedUnicodeText (String text) {
    m_suspectedUnicodeText = text;
  }

  /**
   * Allow access to the suspected UNICODE text this token was assigned to.
   * @return The string containing the suspected UNICODE text segment.
   */
  public String getSuspectedUnicodeText () {
    return m_suspectedUnicodeText;
  }


  /**
   * Provide the raw data for this token
   * @param dataBytes The data for the token.
   */
  public void setDataBytes (byte[] dataBytes) {
    m_dataBytes = dataBytes;
  }

  /**
   * Return the raw data of this token.
   * @return The raw bytes of the respective token.
   */
  public byte[] getDataBytes () {
    return m_dataBytes;
  }


  /**
   * Retrieves a formatted String representation of this object.
   *
   * @return A formatted string representation of this object.
   */
  public String toString () {
    // The raw data bytes are left out of the string form.
    StringBuffer sb = new StringBuffer();
    sb.append("Line ");
    sb.append(m_lineNumber);
    sb.append(", Column ");
    sb.append(m_columnNumber);
    sb.append(", LengthInBytes ");
    sb.append(m_length);
    sb.append(", HasXifText (");
    sb.append(m_textElement != null);
    sb.append("), SuspectedUnicode <");
    sb.append(m_suspectedUnicodeText);
    sb.append(">");
    return sb.toString();
  }


}
