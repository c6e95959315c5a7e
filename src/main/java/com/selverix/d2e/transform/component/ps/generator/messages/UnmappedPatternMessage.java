/*
 * Describes an informational event for a pattern left unmapped, and carries the pattern name, its
 * original color and a usage count. Those three values are reached by index through getArgName and
 * formatArg. formatShortMessage joins them into a cached id-plus-name=value string, while
 * formatLocalizedMessage and the static format fill them into a localized resource template.
 * isEnabledFor checks whether info level is on for MESSAGE_ID, which matches SEVERITY.
 */
package com.selverix.d2e.transform.component.ps.generator.messages;

import com.selverix.d2e.transform.component.ps.generator.i18n.PsGeneratorMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class UnmappedPatternMessage extends BaseMessage
{
    static public final String MESSAGE_NAME = "UnmappedPattern";
    static public final String PART_OF = "PsGenerator";
    static public final String MESSAGE_ID = "UnmappedPattern(PsGenerator)";
    static public final Severity SEVERITY = Severity.INFO;
    private final String patternName;
    private final String originalColor;
    private final int usageCount;
    /**
     * The index order is 0 patternName, 1 originalColor, 2 usageCount, and getArgName, formatArg,
     * formatShortMessage and format all share it; reordering the array would mislabel the
     * arguments.
     */
    static private String ARG_NAMES[] = {
        "patternName", "originalColor", "usageCount"
    };

    /**
     * Null until the first formatShortMessage call; the fields it reads are final, so the cached
     * string is never rebuilt.
     */
    private String shortMessage;

    public UnmappedPatternMessage(String patternName, String originalColor, int usageCount)
    {
      this.shortMessage = null;

      this.patternName = patternName;

      this.originalColor = originalColor;

      this.usageCount = usageCount;
    }

    public final String getArgName(int iArg)
    {
      // No range check: an index past 2 or below 0 throws ArrayIndexOutOfBoundsException.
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
      return logger.isInfoEnabled(MESSAGE_ID);
    }

    public final String getName()
    {
      return MESSAGE_NAME;
    }

    public final String getPartOf()
    {
      return PART_OF;
    }

    public final String getPatternName()
    {
      return patternName;
    }

    public final String getOriginalColor()
    {
      return originalColor;
    }

    public final int getUsageCount()
    {
      return usageCount;
    }

    public final String formatArg(int iArg)
    {
      String argAsStr = null;

      switch(iArg)
      {
        case 0: argAsStr = String.valueOf(patternName); break;
        case 1: argAsStr = String.valueOf(originalColor); break;
        case 2: argAsStr = String.valueOf(usageCount); break;
        // An index outside 0..2 throws IndexOutOfBoundsException whose message is the bad index.
        default: throw new IndexOutOfBoundsException(String.valueOf(iArg));
      }

      return argAsStr;
    }

    public final String formatShortMessage()
    {
      if (shortMessage == null)
      {
        StringBuilder msg = new StringBuilder();
        // With patternName "hatch", originalColor null and usageCount 0 this gives
        // "UnmappedPattern(PsGenerator), patternName=hatch, originalColor=null, usageCount=0",
        // since StringBuilder appends null as "null".
        msg.append(MESSAGE_ID)
           .append(", ").append(ARG_NAMES[0]).append('=').append(patternName)
           .append(", ").append(ARG_NAMES[1]).append('=').append(originalColor)
           .append(", ").append(ARG_NAMES[2]).append('=').append(usageCount);
        shortMessage = msg.toString();
      }

      return shortMessage;
    }

    public final String formatLocalizedMessage()
    {
      // Recomputed on each call and also written to the inherited m_localizedMessage field.
      m_localizedMessage = UnmappedPatternMessage.format(patternName,originalColor,usageCount);

      return m_localizedMessage;
    }

    public static String format(String patternName, String originalColor, int usageCount)
    {
      // usageCount goes in as a String, so MessageFormat shows its bare digits instead of a
      // locale-formatted number.
      return MessageFormat.format(PsGeneratorMessageResources.getUnmappedPatternText(), new Object[] {
        patternName,
        originalColor,
        String.valueOf(usageCount)
      });
    }

    public final String getLocalizedHelp()
    {
      return getHelp();
    }

    public static final String getHelp()
    {
      return PsGeneratorMessageResources.getUnmappedPatternHelp();
    }
}
