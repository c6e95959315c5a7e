package com.selverix.d2e.transform.component.sar.driver.messages;

import com.selverix.d2e.transform.component.sar.driver.i18n.SarDriverMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * {@value #ID}
 * <br><dl>{@value #SEVERITY}</dl>
 *  sectionName={java.lang.String}, recNum={int}
 */
public class SkippingSectionMessage
  extends BaseMessage
{
  //constants
  public static final String NAME = "SkippingSection";
  /**
   * ID is built as NAME followed by PART_OF in parentheses, for example
   * "SkippingSection(SarDriver)", and is the key passed to the logger's enable check.
   */
  public static final String PART_OF = "SarDriver";
  public static final String ID = NAME + "(" + PART_OF + ")";
  public static final Severity SEVERITY = Severity.INFO;

  //data
  private final String m_sectionName;
  /**
   * Kept as a primitive, so formatting never yields "null" for it; the section name may be null
   * and prints as "null".
   */
  private final int m_recNum;

  //arguments
  private static String[] ARG_NAMES =
  {
    "argName",
    "argName",
  };
  
  /**
   * Lazily built by formatShortMessage and cached; since both fields are final, the cached text
   * never goes stale.
   */
  private String m_shortMessageResult = null;

  //------------------------------------------------------------
  //--------------------------CONSTRUCTORS----------------------
  //------------------------------------------------------------

  public SkippingSectionMessage(String sectionName, int recNum)
  {
    
    //initialize fields
    m_sectionName = sectionName;
    // No validation: a null section name or a negative record number is stored as given.
    m_recNum = recNum;
    
  }

  //------------------------------------------------------------
  //---------------------DATA ACCESS METHODS--------------------
  //------------------------------------------------------------

//getters
  public final String getSectionName()
  {
    
    //done
    return m_sectionName;
    
  }

  public final int getRecNum()
  {
    
    //done
    return m_recNum;
    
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
    // Argument order is section name, then record number; it must match the order in format() and
    // the placeholders of the localized text.
    case 0:
      result = String.valueOf(m_sectionName);
      break;
    case 1:
      result = String.valueOf(m_recNum);
      break;
    default:
      // getArgCount bounds the valid indexes, so anything outside 0 and 1 is rejected here rather
      // than returning null.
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
    return logger.isInfoEnabled(ID);
    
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
    
    // Not synchronized; two threads racing here build equal strings, so the only cost is duplicate
    // work.
    if (m_shortMessageResult == null)
    {
      m_shortMessageResult =
        ID + ", "
        + "sectionName=" + String.valueOf(m_sectionName)
        + ", " + "recNum=" + String.valueOf(m_recNum);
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
    m_localizedMessage = format(m_sectionName, m_recNum);
    // Unlike the short message, this is recomputed and stored on every call.
    return m_localizedMessage;
    
  }

  /**
   * The record number is turned into a String first, so MessageFormat inserts it without locale
   * grouping (1234, not "1,234").
   */
  public static String format(String sectionName, int recNum)
  {
    
    //done
    return MessageFormat.format(
      SarDriverMessageResources.getLocalizedSkippingSectionMessageText(),
        sectionName,
        String.valueOf(recNum));
    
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
   * Static so the help text can be fetched without building a message.
   */
  public static final String getHelp()
  {
    
    //done
    return SarDriverMessageResources.getLocalizedSkippingSectionMessageHelp();
    
  }

}
