/*
 * Holds one INFO-level AFP parser message that reports a charset name and a new width, both kept
 * as text. The two values are fixed at construction and exposed as arguments 0 and 1 through
 * formatArg and getArgName. They are rendered either as a short line cached after its first build,
 * or as a localized line rebuilt from resource text on every call and stored in the inherited
 * field. Unlike the warning messages beside it, its enabled check asks the logger about the info
 * level.
 */
package com.selverix.d2e.transform.component.afp.parser.messages;

import com.selverix.d2e.transform.component.afp.parser.i18n.AfpParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

public class CharsetWidthOverrideMessage extends BaseMessage
{
    
    public static final String NAME = "CharsetWidthOverride";
    
    public static final String PART_OF = "AfpParser";
    
    public static final String ID = NAME + '(' + PART_OF + ')';
    
    /**
     * INFO rather than WARNING, and isEnabledFor below uses the matching info check.
     */
    public static final Severity SEVERITY = Severity.INFO;
    
    private final String charsetName;
    
    /**
     * The width is held as a String, so it is shown exactly as the caller formatted it, with no
     * number conversion.
     */
    private final String newWidth;

    /**
     * Index 0 is the charset name and index 1 the new width, giving a getArgCount of 2; the
     * trailing comma adds nothing.
     */
    private static String[] ARG_NAMES= {
        "charsetName",
        "newWidth",
    };

    private String shortMessage = null;
    
    public final String getCharsetName()
    {
        return this.charsetName;
    }
    
    public final String getNewWidth()
    {
        return this.newWidth;
    }
  
    public final String formatArg(int argNum)
    {
        String fmtArg = null;
        
        switch (argNum)
        {
        case 0:
            fmtArg = String.valueOf(charsetName);
            break;
        case 1:
            fmtArg = String.valueOf(newWidth);
            break;
        default:
            // Any index other than 0 or 1 throws, with the index as the message.
            throw new IndexOutOfBoundsException(String.valueOf(argNum));
        }
        
        return fmtArg;
    }
    
    public final int getArgCount()
    {
        return CharsetWidthOverrideMessage.ARG_NAMES.length;
    }
    
    public final String getId()
    {
        return ID;
    }
    
    public final Severity getSeverity()
    {
        return SEVERITY;
    }
    
    public final boolean isEnabledFor(ISelverixLogger loggerParam)
    {
        // This is the info-level check, tied to SEVERITY INFO and keyed by
        // "CharsetWidthOverride(AfpParser)".
        return loggerParam.isInfoEnabled(getId());
    }
    
    public final String getName()
    {
        return NAME;
    }
    
    public final String getPartOf()
    {
        return PART_OF;
    }
    
    public final String getArgName(int argNum)
    {
        return CharsetWidthOverrideMessage.ARG_NAMES[argNum];
    }
    
public CharsetWidthOverrideMessage(
            String charsetNameParam,
            String newWidthParam)
    {
        this.charsetName=charsetNameParam;
        this.newWidth = newWidthParam;
    }
    
    
    public final String formatShortMessage()
    {
        if (null == this.shortMessage)
        {
            // Example: charset "C0ABC" with width "240" gives "CharsetWidthOverride(AfpParser),
            // charsetName=C0ABC, newWidth=240". Null values show as "null".
            this.shortMessage =
                getId()
                + ", charsetName="
                + String.valueOf(this.charsetName)
                + ", newWidth="
                + String.valueOf(this.newWidth);
        }
        return this.shortMessage;
    }
    
    
    public final String formatLocalizedMessage()
    {
        // Each call re-reads the resource text and overwrites the inherited field; this path has
        // no cache.
        super.m_localizedMessage =
            format(charsetName,newWidth);
        return super.m_localizedMessage;
    }
    
    public static String format(
        String charsetNameParam,
        String newWidthParam
        )
    {
        // Both arguments are already Strings, so MessageFormat inserts them as they are, in
        // ARG_NAMES order.
        return java.text.MessageFormat.format(
            AfpParserMessageResources.getCharsetWidthOverrideText(),
            charsetNameParam,
            newWidthParam);
    }
    
    public final String getLocalizedHelp()
    {
        return getHelp();
    }
    
    public final static String getHelp()
    {
        return AfpParserMessageResources.getCharsetWidthOverrideHelp();
    }

}
