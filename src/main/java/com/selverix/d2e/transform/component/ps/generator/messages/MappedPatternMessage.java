/*
 * Describes an informational event for a pattern mapped to a color, and carries the pattern name,
 * the color name and a usage count. The three values are reached by index through getArgName and
 * formatArg. formatShortMessage joins them into a cached id-plus-name=value string, while
 * formatLocalizedMessage and the static format fill them into a localized resource template.
 * isEnabledFor asks the logger whether info level is on for MESSAGE_ID, which matches SEVERITY.
 */
package com.selverix.d2e.transform.component.ps.generator.messages;

import com.selverix.d2e.transform.component.ps.generator.i18n.PsGeneratorMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class MappedPatternMessage extends BaseMessage
{
    static public final String MESSAGE_NAME = "MappedPattern";
    static public final String PART_OF = "PsGenerator";
    static public final String MESSAGE_ID = "MappedPattern(PsGenerator)";
    static public final Severity SEVERITY = Severity.INFO;
    private final String patternName;
    private final String colorName;
    private final int usageCount;
    /**
     * The order fixes the argument indexes (0 is patternName, 1 is colorName, 2 is usageCount),
     * and formatArg, formatShortMessage and format all follow it.
     */
    static private String ARG_NAMES[] = {
        "patternName", "colorName", "usageCount"
    };

    /**
     * Null until the first formatShortMessage call; the fields it reads are final, so once built
     * it never goes stale.
     */
    private String shortMessage;

    public MappedPatternMessage(String patternName, String colorName, int usageCount)
    {
      this.shortMessage = null;

      this.patternName = patternName;

      this.colorName = colorName;

      this.usageCount = usageCount;
    }

    public final String getArgName(int iArg)
    {
      // No range check here: an index below 0 or above 2 throws ArrayIndexOutOfBoundsException
      // from the array access.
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

    public final String getColorName()
    {
      return colorName;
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
        // String.valueOf gives "null" for a null name instead of failing.
        case 0: argAsStr = String.valueOf(patternName); break;
        case 1: argAsStr = String.valueOf(colorName); break;
        case 2: argAsStr = String.valueOf(usageCount); break;
        default: throw new IndexOutOfBoundsException(String.valueOf(iArg));
      }

      return argAsStr;
    }

    public final String formatShortMessage()
    {
      if (shortMessage == null)
      {
        StringBuilder msg = new StringBuilder();
        // For patternName "dots", colorName "red" and usageCount 3 this yields
        // "MappedPattern(PsGenerator), patternName=dots, colorName=red, usageCount=3".
        msg.append(MESSAGE_ID)
           .append(", ").append(ARG_NAMES[0]).append('=').append(patternName)
           .append(", ").append(ARG_NAMES[1]).append('=').append(colorName)
           .append(", ").append(ARG_NAMES[2]).append('=').append(usageCount);
        shortMessage = msg.toString();
      }

      return shortMessage;
    }

    public final String formatLocalizedMessage()
    {
      // Unlike the short message, this is rebuilt on every call and also stored in the inherited
      // m_localizedMessage field.
      m_localizedMessage = MappedPatternMessage.format(patternName,colorName,usageCount);

      return m_localizedMessage;
    }

    public static String format(String patternName, String colorName, int usageCount)
    {
      // The count is passed as a String, so MessageFormat prints its plain digits, for example
      // 1234 rather than a locale-grouped 1,234.
      return MessageFormat.format(PsGeneratorMessageResources.getMappedPatternText(), new Object[] {
        patternName,
        colorName,
        String.valueOf(usageCount)
      });
    }

    public final String getLocalizedHelp()
    {
      return getHelp();
    }

    public static final String getHelp()
    {
      return PsGeneratorMessageResources.getMappedPatternHelp();
    }
}
