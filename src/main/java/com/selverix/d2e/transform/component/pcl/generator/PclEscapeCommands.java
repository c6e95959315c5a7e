/*
 * Keeps one reusable PCL escape-string object for each page or cursor setting, all built from the
 * "&" prefix and either the "a" or the "l" group letter. Each setter turns an int into decimal
 * text and stores it as the suffix of exactly one of those objects. No setter writes anything to a
 * stream. Emitting the commands is left to code that reads the protected fields, so the setters
 * must be called before those fields are written out.
 */
package com.selverix.d2e.transform.component.pcl.generator;

import com.selverix.d2e.transform.component.pcl.common.PclEscapeString;

/**
 * Holds the PCL escape sequences for page and cursor settings.
 */
public class PclEscapeCommands {
    PclOutputStream stream;

    /**
     * Shared by every field below, so changing it alters the prefix of all fifteen commands at
     * once.
     */
    private static String escapePrefix="&";
    private static String cursorGroup="a";
    private static String pageGroup="l";

    /**
     * The fields built with four arguments carry an extra string before their final letter, and
     * those built with three do not. Protected access lets subclasses and classes in this package
     * write them out after the setters have run.
     */
    protected PclEscapeString
            paperSize = new PclEscapeString(escapePrefix, pageGroup, "2", "A"),
            formFeedHeight = new PclEscapeString(escapePrefix, pageGroup,"0", "H"),
            orientation = new PclEscapeString(escapePrefix, pageGroup, "0", "O"),
            horizontalCursor = new PclEscapeString(escapePrefix, cursorGroup,"0", "P"),
            leftMargin = new PclEscapeString(escapePrefix, cursorGroup,"L"),
            rightMargin = new PclEscapeString(escapePrefix, cursorGroup,"M"),
            topMargin = new PclEscapeString(escapePrefix, pageGroup,"E"),
            textLength = new PclEscapeString(escapePrefix, pageGroup,"F"),
            lineSpacing = new PclEscapeString(escapePrefix, pageGroup,"1", "L"),
            lineHeight = new PclEscapeString(escapePrefix, pageGroup,"0", "H"),
            characterSpacing = new PclEscapeString(escapePrefix, pageGroup,"0", "C"),
            pageLength = new PclEscapeString(escapePrefix, pageGroup,"6", "D"),
            perforationSkip = new PclEscapeString(escapePrefix, pageGroup,"0", "S"),
            linesPerPage = new PclEscapeString(escapePrefix, pageGroup,"U"),
            sourceFeed = new PclEscapeString(escapePrefix, pageGroup, "Z");


    /**
     * Every setter follows this pattern: x is formatted in base 10 with no padding, so 26 becomes
     * "26" and -3 becomes "-3". Each call replaces the previous suffix rather than adding to it.
     */
    public void setPaperSize(final int x)
    {
        paperSize.setSuffix(Integer.toString(x));
    }

    public void setFormFeedHeight(final int x)
    {
        formFeedHeight.setSuffix(Integer.toString(x));
    }

    public void setOrientation (final int x)
    {
        orientation.setSuffix(Integer.toString(x));
    }

    public void setHorizontalCursor (final int x)
    {
        horizontalCursor.setSuffix(Integer.toString(x));
    }

    public void setLeftMargin(final int x)
    {
        leftMargin.setSuffix(Integer.toString(x));
    }

    public void setRightMargin(final int x)
    {
        rightMargin.setSuffix(Integer.toString(x));
    }

    public void setTopMargin(final int x)
    {
        topMargin.setSuffix(Integer.toString(x));
    }

    public void setTextLength(final int x)
    {
        textLength.setSuffix(Integer.toString(x));
    }

    public void setLineSpacing(final int x)
    {
        lineSpacing.setSuffix(Integer.toString(x));
    }

    public void setLineHeight(final int x)
    {
        lineHeight.setSuffix(Integer.toString(x));
    }

    public void setCharacterSpacing(final int x)
    {
        characterSpacing.setSuffix(Integer.toString(x));
    }

    public void setPageLength(final int x)
    {
        pageLength.setSuffix(Integer.toString(x));
    }

    public void setPerforationSkip(final int x)
    {
        perforationSkip.setSuffix(Integer.toString(x));
    }

    public void setLinesPerPage(final int x)
    {
        linesPerPage.setSuffix(Integer.toString(x));
    }

    public void setSourceFeed(final int x)
    {
        sourceFeed.setSuffix(Integer.toString(x));
    }

}
