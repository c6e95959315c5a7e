/*
 * Abstract base for one index field definition, with its settings kept as string properties under
 * keys such as NAME, MASK, COLUMN, WIDTH and TYPE; numeric getters parse the stored text on every
 * call. Subclasses read their definition in parseField. During extraction FieldExtractor registers
 * itself through setFieldExtractor, and the helpers then use it: processLine rebuilds a line's
 * text from its elements through the extractor's line cache, and getFieldValue cuts a fixed-width
 * slice and checks it against the extractor's mask processor. findNextLineElement walks the
 * line-start table built by G360IndexFilter to bound a line's elements.
 */
package com.selverix.d2e.api.adapters.g360.indexparser;

import com.selverix.d2e.api.mask.common.IMaskProcessor;
import com.selverix.d2e.api.mask.processors.G360MaskProcessor;
import com.selverix.d2e.transform.common.xif.XifLineDataElement;

import gnu.regexp.RE;
import gnu.regexp.REException;

import java.io.BufferedReader;
import java.util.Properties;

public abstract class Field
{
  protected String name;
  protected Properties values = new Properties();

  protected static G360MaskProcessor m_maskUtil;

  public static final String NAME_KEY = "NAME";
  public static final String MASK_KEY = "MASK";
  public static final String COLUMN_KEY = "COLUMN";
  public static final String WIDTH_KEY = "WIDTH";
  public static final String TYPE_KEY = "TYPE";

  private RE m_regex;

  protected FieldExtractor m_extractor;

  public String getName()
  {
    return ( values.getProperty( NAME_KEY ) );
  }

  public void setName(String name)
  {
    values.put( NAME_KEY, name );
  }

  public String getMask()
  {
    return ( values.getProperty( MASK_KEY ) );
  }

  public void setMask(String name)
  {
    values.put( MASK_KEY, name );
  }

  /**
   * Throws NumberFormatException when COLUMN is unset or not an integer; the same holds for the
   * zero-based form and WIDTH.
   */
  public int getColumn()
  {
    return ( Integer.parseInt( values.getProperty( COLUMN_KEY ) ) );
  }

  public void setColumn(String column)
  {
    values.put( COLUMN_KEY, column );
  }

  /**
   * COLUMN is stored 1-based; COLUMN=5 gives 4, the substring offset getFieldValue expects.
   */
  public int getZeroBasedColumn()
  {
    return ( Integer.parseInt( values.getProperty( COLUMN_KEY ) ) - 1 );
  }

  public int getWidth()
  {
    return ( Integer.parseInt( values.getProperty( WIDTH_KEY ) ) );
  }

  public void setWidth(String width)
  {
    values.put( WIDTH_KEY, width );
  }

  public String getType()
  {
    return ( values.getProperty( TYPE_KEY ) );
  }

  public void setType(String type)
  {
    values.put( TYPE_KEY, type );
  }

  public void setFieldByName(String key, String value)
  {
    values.put( key, value );
  }

  /**
   * The base class supplies no compiled mask and always returns null.
   */
  public RE getRegExMask()
  {
    return ( null );
  }

  public abstract void parseField(BufferedReader bReader);

  public int findNextLineElement(int currentLine, int[] lineElements)
  {
    int returnValue = -1;

    for (int i = currentLine + 1; i < lineElements.length; i++)
    {
      if (lineElements[i] != -1)
      {
        returnValue = lineElements[i];
        break;
      }
    }

    return returnValue;
  }

  /**
   * Pads the given buffer in place with spaces up to numSpaces characters and returns the same
   * buffer; a longer buffer is left untouched.
   */
  public StringBuffer addSpaces(StringBuffer buf, int numSpaces)
  {
    while (buf.length() < numSpaces)
    {
      buf.append( " " );
    }

    return ( buf );

  }

  public FieldExtractor getFieldExtractor()
  {
    return m_extractor;
  }

  public void setFieldExtractor(FieldExtractor extractor)
  {
    m_extractor = extractor;
  }

  /**
   * Joins elements from lineStart up to but not including lineEnd (or the array end when lineEnd
   * is -1) into one string, placing each element's text at its 1-based column by first padding to
   * column minus one. An element whose column is already passed is appended directly. Example:
   * "AB" at column 5 on an empty line gives four spaces then "AB". The result is cached under the
   * caller's key, so a later call with the same key returns the cached text whatever range it asks
   * for.
   */
  protected String processLine(XifLineDataElement[] elements, int lineStart,
      int lineEnd, int key)
  {
    int lineEndCounter = ( lineEnd == -1 ) ? elements.length : lineEnd;

    String currentString = null;

    // see if the line is in the cache first
    currentString = m_extractor.getLineFromCache( key );

    if ( currentString == null )
    {
      StringBuffer currentXifLine = new StringBuffer();

      for (int i = lineStart; i < lineEndCounter; i++)
      {        
        XifLineDataElement xElement = elements[i];
        currentXifLine = addSpaces( currentXifLine,
            xElement.getColumnNumber() - 1 );
        currentXifLine.append( xElement.getXifTextElement().getText() );
      }

      currentString = currentXifLine.toString();
      
      m_extractor.addLineToCache( currentString, key );     
    }

    return currentString;

  }

  /**
   * The source is padded with spaces so the slice always fits; column is zero-based. Example:
   * source "ABC", column 1, width 4 pads to "ABC  " and yields "BC  ". With a mask processor the
   * slice is returned only when the mask's regex matches it, else null; a bad mask prints its
   * REException and also yields null. Without a processor the slice is returned as is.
   */
  protected String getFieldValue(String source, int column, int width,
      String mask)
  {
    String value = null;

    StringBuffer sBuf = new StringBuffer( source );

    if (sBuf.length() < column + width)
    {
      sBuf = addSpaces( sBuf, column + width );
    }

    String returnValue = sBuf.substring( column, column + width );

    // do a regular expression match
    // return null if no match
    IMaskProcessor mask2 = m_extractor.getMaskProcessor();

    if ( mask2 != null )
    {
      try
      {
        // The match is tested on a lower-cased copy, but the slice is returned in its original
        // case.
        if ( mask2.getRegex( mask ).isMatch( returnValue.toLowerCase() ))
        {
          value = returnValue;          
        }
      }
      catch (REException e)
      {
        e.printStackTrace();
      }
    }
    else
    {
      value = returnValue;
    }

    return ( value );
  }

}
