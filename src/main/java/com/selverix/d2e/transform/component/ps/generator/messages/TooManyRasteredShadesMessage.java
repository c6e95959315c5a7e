/*
 * Describes a warning that a raster shade limit was exceeded, and carries only that limit. The
 * single argument is reached by index through getArgName and formatArg. formatShortMessage renders
 * it into a cached short string, while formatLocalizedMessage and the static format render it
 * through a localized template. isEnabledFor asks the logger whether warning level is on for
 * MESSAGE_ID, which matches SEVERITY.
 */
package com.selverix.d2e.transform.component.ps.generator.messages;

import com.selverix.d2e.transform.component.ps.generator.i18n.PsGeneratorMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class TooManyRasteredShadesMessage extends BaseMessage
{
    static public final String MESSAGE_NAME = "TooManyRasteredShades";
    static public final String PART_OF = "PsGenerator";
    static public final String MESSAGE_ID = "TooManyRasteredShades(PsGenerator)";
    static public final Severity SEVERITY = Severity.WARNING;
    private final int rasterShadeLimit;
    static private String ARG_NAMES[] = {
        "rasterShadeLimit"
    };

    /**
     * Built lazily on the first formatShortMessage call; rasterShadeLimit is final, so the cached
     * text stays valid.
     */
    private String shortMessage;

    public TooManyRasteredShadesMessage(int rasterShadeLimit)
    {
      this.shortMessage = null;

      this.rasterShadeLimit = rasterShadeLimit;
    }

    public final String getArgName(int iArg)
    {
      return ARG_NAMES[iArg];
    }

    public final int getArgCount()
    {
        return ARG_NAMES.length;
    }

    public final String getId()
    {
      return MESSAGE_ID;
    }

    public final Severity getSeverity()
    {
      return SEVERITY;
    }

    public final boolean isEnabledFor(ISelverixLogger logger)
    {
      return logger.isWarningEnabled(MESSAGE_ID);
    }

    public final String getName()
    {
      return MESSAGE_NAME;
    }

    public final String getPartOf()
    {
      return PART_OF;
    }

    public final int getRasterShadeLimit()
    {
      return rasterShadeLimit;
    }

    public final String formatArg(int iArg)
    {
      String argAsStr = null;

      switch(iArg)
      {
        // Only index 0 exists; any other index, negatives included, throws
        // IndexOutOfBoundsException carrying that index.
        case 0: argAsStr = String.valueOf(rasterShadeLimit); break;
        default: throw new IndexOutOfBoundsException(String.valueOf(iArg));
      }

      return argAsStr;
    }

    public final String formatShortMessage()
    {
      if (shortMessage == null)
      {
        StringBuilder msg = new StringBuilder();
        // A limit of 16 yields "TooManyRasteredShades(PsGenerator), rasterShadeLimit=16".
        msg.append(MESSAGE_ID)
           .append(", ").append(ARG_NAMES[0]).append('=').append(rasterShadeLimit);
        shortMessage = msg.toString();
      }

      return shortMessage;
    }

    public final String formatLocalizedMessage()
    {
      // Formatted anew on each call and kept in the inherited m_localizedMessage.
      m_localizedMessage = TooManyRasteredShadesMessage.format(rasterShadeLimit);

      return m_localizedMessage;
    }

    public static String format(int rasterShadeLimit)
    {
      // Passing the limit as a String keeps MessageFormat from applying locale number grouping, so
      // 1000 stays "1000".
      return MessageFormat.format(PsGeneratorMessageResources.getTooManyShadesText(), new Object[] {
        String.valueOf(rasterShadeLimit)
      });
    }

    public final String getLocalizedHelp()
    {
      return getHelp();
    }

    public static final String getHelp()
    {
      return PsGeneratorMessageResources.getTooManyShadesHelp();
    }
}
