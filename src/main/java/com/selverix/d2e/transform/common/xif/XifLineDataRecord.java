package com.selverix.d2e.transform.common.xif;

import com.selverix.d2e.util.translate.Translate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A line data record contains data elements derived from the intermediate 
 * presentation data stream. These elements group the respective characters 
 * in the order they occured in the intermediate presentation data stream.
 */
public class XifLineDataRecord extends XifElement {


  /**
   * A shared empty array, so getRecordData returns an empty array rather than null until record
   * data is set.
   */
  private static final byte[] EMPTY_DATA  = {};
  private static LdElementComparator COMPARATOR = new LdElementComparator();
  
  private List m_tokenList  = new ArrayList();
  /**
   * A cached sorted copy of m_tokenList; it is null whenever a token has been added since it was
   * last built.
   */
  private XifLineDataElement[]  m_tokenArray;
  
  private int m_ccByte;
  private int m_lineNumber;
  private byte[] m_recordData = EMPTY_DATA;  // hold the raw line data


  /**
   * Return the token elements contained in this record as an array of 
   * tokens.
   * <br>The line data elements are sorted by their column number before 
   * the array is built. The array is kept until the next token is added.
   * <br>A process visiting the data elements in this array will "see" the 
   * data elements (tokens) in the order that they occured on the line.
   * @return An array containing the ld elements.
   */
  public XifLineDataElement[] getTokenArray () {
    // The sort reorders m_tokenList itself, so after the first call the list also holds the tokens
    // in column order.
    if (m_tokenArray == null) {
      Collections.sort(m_tokenList, COMPARATOR);
      m_tokenArray = 
          (XifLineDataElement[]) 
              m_tokenList.toArray(new XifLineDataElement[m_tokenList.size()]);
    }
    // The same array instance is returned on every call until addToken runs, so a caller changing
    // its entries changes what later callers see.
    return m_tokenArray;
  }


  /**
   * Retrieve the number of tokens contained in this line
   * @return The number of tokens as an integer.
   */
  public int getTokenCount () {
    // Counts from the list, so it is correct even while the cached array is stale.
    return m_tokenList.size();
  }


  /**
   * Set the device control byte definition for this line.
   *
   * @param ccByte The control byte for this line.
   */
  public void setCcByte (int ccByte) {
    m_ccByte = ccByte;
  }


  /**
   * Return the CC byte definition for this line.
   *
   * @return The integer containing the CC byte definition.
   */
  public int getCcByte () {
    return m_ccByte;
  }


  /**
   * Set the line-number of this data record (within a page).
   * @param lineNumber The line number.
   */
  public void setLineNumber (int lineNumber) {
    m_lineNumber = lineNumber;
  }


  /**
   * Allow access to the line number of this data record.
   * @return The line number as integer.
   */
  public int getLineNumber () {
    return m_lineNumber;
  }


  /**
   * Sets the raw byte array representing this line record.
   * @param recordData The record byte array to be set.
   */
  public void setRecordData (byte[] recordData) {
    m_recordData = recordData;
  }


  /**
   * Return the raw byte array representing this line record.
   * @return The byte array representing this line record.
   */
  public byte[] getRecordData () {
    return m_recordData;
  }


  /**
   * Add a token element containing the respective data to this line
   * data record.
   * @param tk The token element to add.
   */
  public void addToken(XifLineDataElement tk) {
    m_tokenList.add(tk);
    // Dropping the cache here is what keeps getTokenArray from returning a stale array without the
    // new token.
    m_tokenArray = null;  // force creation of token array at next invocation
  }


  /**
   * Retrieves a formatted String representation of this object.
   *
   * @return A formatted string representation of this object.
   */
  public String toString () {
    StringBuffer sb = new StringBuffer();
    sb.append("Cc byte (");
    sb.append(Translate.intToHexString(m_ccByte));
    sb.append(")");
    sb.append(", Line ");
    sb.append(m_lineNumber);
    sb.append(", TokenCount ");
    sb.append(m_tokenList.size());
    return sb.toString();
  }


  /**
   * Return the type id of this XifElement.
   * @return An integer identifying the element type.
   */
  public int  getType () {
    // Fixed type id for line data records.
    return 19;
  }


  // - - - private member classes - - - - - - - - - - - - - - - - - - - - -

  private static class LdElementComparator implements Comparator {
    public int compare (Object o1, Object o2) {
      XifLineDataElement ld1 = (XifLineDataElement) o1;
      XifLineDataElement ld2 = (XifLineDataElement) o2;
      // Orders by ascending column; subtraction is fine for column numbers of ordinary size but
      // would overflow for values far apart near the int limits. Tokens with the same column keep
      // their insertion order, since the list sort is stable.
      return (ld1.getColumnNumber()-ld2.getColumnNumber());
    }
  }

}
