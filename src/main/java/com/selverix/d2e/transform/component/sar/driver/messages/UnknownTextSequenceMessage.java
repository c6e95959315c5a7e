/*
 * Describes one warning-level message from the SAR driver about an unrecognised text sequence,
 * carrying a record number and two text values. The values are fixed at construction and exposed
 * in three ways: by index through formatArg for generic message handling, as a cached short
 * string, and as a localized sentence built from a resource pattern. The localized help text comes
 * from the same resource class.
 */
package com.selverix.d2e.transform.component.sar.driver.messages;

import com.selverix.d2e.transform.component.sar.driver.i18n.SarDriverMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * {@value #ID}
 * <br><dl>{@value #SEVERITY}</dl>
 *  recNum={int}, val1={java.lang.String}, val2={java.lang.String}
 */
public class UnknownTextSequenceMessage
  extends BaseMessage
{
  //constants
  public static final String NAME = "UnknownTextSequence";
  public static final String PART_OF = "SarDriver";
  /**
   * Evaluates to "UnknownTextSequence(SarDriver)"; it is both the key passed to the logger's
   * warning check in isEnabledFor and the prefix of the short message.
   */
  public static final String ID = NAME + "(" + PART_OF + ")";
  public static final Severity SEVERITY = Severity.WARNING;

  //data
  private final int m_recNum;
  private final String m_val1;
  private final String m_val2;

  //arguments
  private static String[] ARG_NAMES =
  {
    "argName",
    "argName",
    "argName",
  };
  
  /**
   * Filled on the first call to formatShortMessage; because the three data fields are final, the
   * cached text can never disagree with them.
   */
  private String m_shortMessageResult = null;

  //------------------------------------------------------------
  //--------------------------CONSTRUCTORS----------------------
  //------------------------------------------------------------

  public UnknownTextSequenceMessage(int recNum, String val1, String val2)
  {
    
    //initialize fields
    m_recNum = recNum;
    m_val1 = val1;
    m_val2 = val2;
    
  }

  //------------------------------------------------------------
  //---------------------DATA ACCESS METHODS--------------------
  //------------------------------------------------------------

//getters
  public final int getRecNum()
  {
    
    //done
    return m_recNum;
    
  }

  public final String getVal1()
  {
    
    //done
    return m_val1;
    
  }

  public final String getVal2()
  {
    
    //done
    return m_val2;
    
  }

  //------------------------------------------------------------
  //-----------------------ADMINISTRATIVE METHODS---------------
  //------------------------------------------------------------

  /**
   * {@inheritDoc}
   */
  public final String formatArg(int argIndex)
  {
    //locals
    String result = null; //assume
    
    //do by case
    switch (argIndex)
    {
    case 0:
      // Index 0..2 follows the constructor's argument order; any other index, negative ones
      // included, throws IndexOutOfBoundsException instead of returning null.
      result = String.valueOf(m_recNum);
      break;
    case 1:
      // String.valueOf yields the text "null" for a null value rather than throwing.
      result = String.valueOf(m_val1);
      break;
    case 2:
      result = String.valueOf(m_val2);
      break;
    default:
      throw new IndexOutOfBoundsException(String.valueOf(argIndex));
    }
    
    //done
    return result;
  }

  /**
   * {@inheritDoc}
   */
  public final int getArgCount()
  {
    
    //done
    return ARG_NAMES.length;
    
  }

  /**
   * {@inheritDoc}
   */
  public final String getId()
  {
    
    //done
    return ID;
    
  }

  /**
   * {@inheritDoc}
   */
  public final Severity getSeverity()
  {
    
    //done
    return SEVERITY;
    
  }

  /**
   * {@inheritDoc}
   */
  public final boolean isEnabledFor(final ISelverixLogger logger)
  {
    
    //done
    return logger.isWarningEnabled(ID);
    
  }

  /**
   * {@inheritDoc}
   */
  public final String getName()
  {
    
    //done
    return NAME;
    
  }

  /**
   * {@inheritDoc}
   */
  public final String getPartOf()
  {
    
    //done
    return PART_OF;
    
  }

  /**
   * {@inheritDoc}
   */
  public final String getArgName(int argIndex)
  {
    
    //done
    return ARG_NAMES[argIndex];
    
  }

  /**
   * {@inheritDoc}
   */
  public final String formatShortMessage()
  {
    
    // Built once and reused, e.g. recNum 7, val1 "ab" and val2 null give
    // "UnknownTextSequence(SarDriver), recNum=7, val1=ab, val2=null".
    if (m_shortMessageResult == null)
    {
      m_shortMessageResult =
        ID + ", "
        + "recNum=" + String.valueOf(m_recNum)
        + ", " + "val1=" + String.valueOf(m_val1)
        + ", " + "val2=" + String.valueOf(m_val2);
    }
    
    //done
    return m_shortMessageResult;
    
  }

  /**
   * {@inheritDoc}
   */
  public final String formatLocalizedMessage()
  {
    
    //done
    m_localizedMessage = format(m_recNum, m_val1, m_val2);
    // Unlike the short message, this text is rebuilt and stored again on every call rather than
    // cached.
    return m_localizedMessage;
    
  }

  /**
   * Passes the record number as text and the two values to MessageFormat as arguments 0, 1 and 2
   * in that order; being static, it lets callers get the text without building a message.
   */
  public static String format(int recNum, String val1, String val2)
  {
    
    //done
    return MessageFormat.format(
      SarDriverMessageResources.getLocalizedUnknownTextSequenceMessageText(),
        String.valueOf(recNum),
        val1,
        val2);
    
  }

  /**
   * @return                            this message's localized help
   */
  public final String getLocalizedHelp()
  {
    
    //done
    return getHelp();
    
  }

  /**
   * Static so the help is available without an instance; getLocalizedHelp only delegates here.
   */
  public static final String getHelp()
  {
    
    //done
    return SarDriverMessageResources.getLocalizedUnknownTextSequenceMessageHelp();
    
  }

}
