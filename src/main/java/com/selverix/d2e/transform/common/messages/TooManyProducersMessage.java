/*
 * Carries the error raised when a second producer is connected to a generator, recording the
 * producer's name and the generator's name, which is held in consumerName. It renders the event
 * for logging. The short form is built from the id and argument names and cached on first use. The
 * localized text and help are fetched from BaseGeneratorMessageResources on each request. Severity
 * is ERROR, and isEnabledFor asks the logger whether error output is on for this id.
 */
package com.selverix.d2e.transform.common.messages;

import com.selverix.d2e.transform.common.i18n.BaseGeneratorMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * An attempt was made to connect more than one producer to this generator.
 * 
 * <table border='1' cellpadding='3' cellspacing='0'>
 * <tr bgcolor='#FFFFFF'><td>Attribute</td><td></td></tr>
 * <tr bgcolor='#FFFFFF'><td>Severity</td><td>Error</td></tr>
 * <tr bgcolor='#FFFFFF'><td>Text</td><td>Error adding producer {0} to {1}. Only one producer per generator allowed</td></tr>
 * </table>
 * 
 */
public class TooManyProducersMessage extends BaseMessage
{
  public final static String typeName = "TooManyProducers";
  public final static String partOf   = "BaseGenerator";
  public final static String id       = "TooManyProducers(BaseGenerator)";
  public final static Severity severity = Severity.ERROR;

  private final String producerName;
  /**
   * Fills {1} in the text, the generator that already has a producer.
   */
  private final String consumerName;

  /**
   * The order matches {0} and {1} and the formatArg cases; getArgCount reports 2.
   */
  private static String[] argNames =
    new String[]
    {
      "producerName",
      "consumerName"
    };

  /**
   * Set once by formatShortMessage. It stays valid because both source fields are final.
   */
  private String shortMessage = null;

  public TooManyProducersMessage(
      String producerName,
      String consumerName
    )
  {
    this.producerName = producerName;
    this.consumerName = consumerName;
  }

  // *-----------------------------------------*
  // | accessors                               |
  // *-----------------------------------------*

  public final String getProducerName()
  {
    return producerName;
  }

  public final String getConsumerName()
  {
    return consumerName;
  }

  // *-----------------------------------------*
  // | BaseMessage                             |
  // *-----------------------------------------*

  public final String formatArg(int n)
  {
    String str = null;
    switch(n)
    {
      // String.valueOf renders a null name as "null" instead of throwing.
      case 0: str = String.valueOf(producerName); break;
      case 1: str = String.valueOf(consumerName); break;
      // Any index other than 0 or 1 is rejected.
      default: throw new IndexOutOfBoundsException( String.valueOf(n));
    }
    return str;
  }

  public final int getArgCount()
  {
    return argNames.length;
  }

  public final String getId()
  {
    return id;
  }

  public final Severity getSeverity()
  {
    return severity;
  }

  public final boolean isEnabledFor(ISelverixLogger logger)
  {
    return logger.isErrorEnabled(id);
  }

  public final String getName()
  {
    return typeName;
  }

  public final String getPartOf()
  {
    return partOf;
  }

  public final String getArgName(int n)
  {
    // An n outside 0 or 1 throws ArrayIndexOutOfBoundsException.
    return argNames[n];
  }

  public final String formatShortMessage()
  {
    if ( shortMessage == null )
    {
      // Example: "P2" and "G1" give "TooManyProducers(BaseGenerator), producerName=P2,
      // consumerName=G1".
      shortMessage =
          new StringBuilder()
            .append(id)
            .append(", ")
            .append(argNames[0]).append('=').append( String.valueOf(producerName) )
            .append(", ")
            .append(argNames[1]).append('=').append( String.valueOf(consumerName) )
            .toString();
    }
    return shortMessage;
  }

  public final String formatLocalizedMessage()
  {
    // Recomputed on every call and stored in the inherited field, so it reflects the bundle
    // current at call time.
    m_localizedMessage = format(producerName, consumerName);
    return m_localizedMessage;
  }

  public static String format(
      String producerName,
      String consumerName
    )
  {
    // Example: "P2" and "G1" give "Error adding producer P2 to G1. Only one producer per generator
    // allowed".
    return MessageFormat.format(BaseGeneratorMessageResources.getTooManyProducersText(),new Object[]{ producerName, consumerName });
  }

  public final String getLocalizedHelp()
  {
    return getHelp();
  }

  public static final String getHelp()
  {
    return BaseGeneratorMessageResources.getTooManyProducersHelp();
  }

}
