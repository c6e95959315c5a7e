package com.selverix.d2e.xdc.component.indexer.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 *   Enumeration Class<br>
 *
 */
public class ModeEnum implements Serializable
{
    /*----------------------------------------------------------------------*
     *   Attributes:
    \*----------------------------------------------------------------------*/
    private static final DebugContext m_dcParseString = Debug.getDC(
        "com.selverix.d2e.xdc.component.indexer.parm.ModeEnum.parseString");
    private static final DebugContext m_dcEquals = Debug.getDC(
        "com.selverix.d2e.xdc.component.indexer.parm.ModeEnum.equals");
    /**
     * Ids 1 to 8 are fixed for each value; instances are only created here, so comparing with ==
     * is enough to tell values apart.
     */
    public final static ModeEnum PAGECOUNT = new ModeEnum(1, "pagecount");
    public final static ModeEnum FIELDCHANGE = new ModeEnum(2, "fieldchange");
    public final static ModeEnum FIELDEQUALS = new ModeEnum(3, "fieldequals");
    public final static ModeEnum SECTIONCHANGE = new ModeEnum(4, "sectionchange");
    public final static ModeEnum DOCUMENTCHANGE = new ModeEnum(5, "documentchange");
    public final static ModeEnum INDEXENTRY = new ModeEnum(6, "indexentry");
    public final static ModeEnum PAGEGROUPS = new ModeEnum(7, "pagegroups");
    /**
     * This name is mixed case, unlike the others; toString returns it as written.
     */
    public final static ModeEnum INDEXERENTRYCHANGE = new ModeEnum(8, "IndexerEntryChange");
    private int m_id;
    private String m_name;

    /*----------------------------------------------------------------------*
     *   Functions:
    \*----------------------------------------------------------------------*/
  /**
   * Constructor
   *
   *   @param a_id the id to associate with the new value for the enumeration.
   *   @param a_name the name to associate with the new value for the enumeration.
   */
    private ModeEnum(final int a_id, final String a_name)
    {
      m_id = a_id;
      m_name = a_name;
    }

  /**
   * Returns the ID of the value.
   */
    public final int getId()
    {
      return m_id;
    }

  /**
   * Returns an instance of the Enumeration based on the name.
   */
    public static ModeEnum parseString(final String a_name)
      throws ParmException
    {
      m_dcParseString.entry();

      // Matching ignores case, so "PageCount" gives PAGECOUNT; a null name throws a
      // NullPointerException instead of a ParmException.
      if (a_name.equalsIgnoreCase("pagecount"))
      {
        return PAGECOUNT;
      }
      else if (a_name.equalsIgnoreCase("fieldchange"))
      {
        return FIELDCHANGE;
      }
      else if (a_name.equalsIgnoreCase("fieldequals"))
      {
        return FIELDEQUALS;
      }
      else if (a_name.equalsIgnoreCase("sectionchange"))
      {
        return SECTIONCHANGE;
      }
      else if (a_name.equalsIgnoreCase("documentchange"))
      {
        return DOCUMENTCHANGE;
      }
      else if (a_name.equalsIgnoreCase("indexentry"))
      {
        return INDEXENTRY;
      }
      else if (a_name.equalsIgnoreCase("pagegroups"))
      {
        return PAGEGROUPS;
      }
      else if (a_name.equalsIgnoreCase("IndexerEntryChange"))
      {
        return INDEXERENTRYCHANGE;
      }
      else
      {
        // Any other name, including an empty one, is reported as an invalid value for "Mode" and
        // the exception is logged before it is thrown.
        ParmException e = new ParmException(new ParmMessage(
            ParmMessageID.INVALID_ENUM, "Mode", a_name));
        m_dcParseString.exception(e);
        throw e;
      }
    }

  /**
   * Performs a equivalence check on the enumeration based on the name
   * of the enumeration.
   */
    public boolean equals(final String a_name) {
            m_dcEquals.entry();
            // Unlike parseString this comparison keeps case, so "PageCount" does not equal
            // PAGECOUNT; a null name throws a NullPointerException.
            boolean result = a_name.equals(m_name);
            m_dcEquals.exit(result);
            return result;
    }

  /**
   * Returns the name of the enumeration.  This is usually used to
   * create the a String representation of the enumeration.
   */
    public String toString() {
      return m_name;
    }

}
