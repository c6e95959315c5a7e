package com.selverix.d2e.transform.component.pcl.generator;

import com.selverix.d2e.transform.common.xif.XifFormRefElement;
import com.selverix.d2e.transform.component.pcl.common.PclEscapeString;
import com.selverix.d2e.transform.component.pcl.generator.parm.PclGeneratorParm;
import com.selverix.d2e.transform.component.pcl.generator.pclfont.PclFontCommand;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.IOException;

/**
 * The page control state of one PCL page (or of a form page): paper, plex, orientation, margins
 * and offsets, the font selected last and the forms still to be placed.
 * <p>
 * writeTo writes the page set-up commands. Plex mode, page size, paper source and orientation
 * start a new sheet or reset the margins on the printer, so they are written only when they differ
 * from the page before; the other settings follow every time.
 * <p>
 * The duplex value is not a PCL command: a form page holds there the rotation of the form in
 * degrees (see PclPage). The plex mode itself is kept as the rotation value.
 */
public class PclGeneratorState
{
    private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.PclGeneratorState");
    private static final DebugContext writeDebug = Debug.getDC(debugContext, "writeTo");

    private static final String PAGE_GROUP = "l";
    private static final String CURSOR_GROUP = "a";

    /** A start form to place when the page is finished. */
    public boolean startFormPending = false;

    /** An end form to place when the page is finished. */
    public boolean endFormPending = false;

    private PclGeneratorParm parameters;

    private int paperSize = 2;
    private int paperSource = 1;
    private int altPaperSource = 0;
    private int orientation = 0;
    private int rotation = 0;
    private int duplex = 0;
    private int duplexSide = 0;
    private int leftMargin = 0;
    private int rightMargin = 0;
    private int topMargin = 0;
    private int bottomMargin = 66;
    private int linesPerInch = 6;
    private int perforationSkip = 1;
    private int textColumn = 0;
    private float leftOffset = 0f;
    private float topOffset = 0f;

    /** Counts the changes of the settings; forms built under different settings get other keys. */
    private int lastUpdate = 0;

    private PclFontCommand font = null;

    private XifFormRefElement startForm = null;
    private XifFormRefElement endForm = null;

    public PclGeneratorState(PclGeneratorParm parameters)
    {
        debugContext.entry();
        this.parameters = parameters;
        // Without parameters the paper source stays at its initial value.
        if (parameters != null)
            paperSource = parameters.getDefineFeedDefaultTray();
        debugContext.exit();
    }

    private final int changed(int oldValue, int newValue)
    {
        // Only a real change counts. Setting the same value again leaves lastUpdate, and so the
        // form keys, unchanged.
        if (oldValue != newValue)
            lastUpdate++;
        return newValue;
    }

    public void setPaperSize(int paperSize)
    {
        this.paperSize = changed(this.paperSize, paperSize);
    }

    public int getPaperSize()
    {
        return paperSize;
    }

    public void setPaperSource(int paperSource)
    {
        this.paperSource = changed(this.paperSource, paperSource);
    }

    /**
     * An alternate paper source other than 0 replaces the paper source when the set-up is written.
     */
    public void setAltPaperSource(int altPaperSource)
    {
        this.altPaperSource = changed(this.altPaperSource, altPaperSource);
    }

    public void setOrientation(int orientation)
    {
        this.orientation = changed(this.orientation, orientation);
    }

    public int getOrientation()
    {
        return orientation;
    }

    /**
     * The plex mode: 0 simplex, 1 duplex (long edge), 2 tumble (short edge).
     */
    public void setRotation(int rotation)
    {
        this.rotation = changed(this.rotation, rotation);
    }

    public void setDuplex(int duplex)
    {
        this.duplex = changed(this.duplex, duplex);
    }

    public int getDuplex()
    {
        return duplex;
    }

    /**
     * The sheet side: 0 any, 1 front, 2 back, 3 back of a new sheet.
     */
    public void setDuplexSide(int duplexSide)
    {
        this.duplexSide = changed(this.duplexSide, duplexSide);
    }

    public int getDuplexSide()
    {
        return duplexSide;
    }

    public void setLeftMargin(int leftMargin)
    {
        this.leftMargin = changed(this.leftMargin, leftMargin);
    }

    public void setRightMargin(int rightMargin)
    {
        this.rightMargin = changed(this.rightMargin, rightMargin);
    }

    public void setTopMargin(int topMargin)
    {
        this.topMargin = changed(this.topMargin, topMargin);
    }

    /**
     * The bottom margin as the text length in lines (66 lines at 6 lines per inch fill 11 inches).
     */
    public void setBottomMargin(int bottomMargin)
    {
        this.bottomMargin = changed(this.bottomMargin, bottomMargin);
    }

    public void setLinesPerInch(int linesPerInch)
    {
        this.linesPerInch = changed(this.linesPerInch, linesPerInch);
    }

    public void setPerforationSkip(int perforationSkip)
    {
        this.perforationSkip = changed(this.perforationSkip, perforationSkip);
    }

    /**
     * The column the cursor starts the page in.
     */
    public void setTextColumn(int textColumn)
    {
        this.textColumn = changed(this.textColumn, textColumn);
    }

    /**
     * The left offset registration in decipoints.
     */
    public void setLeftOffset(float leftOffset)
    {
        // The float offsets are compared exactly, so any difference, however small, counts as a
        // change.
        if (this.leftOffset != leftOffset)
            lastUpdate++;
        this.leftOffset = leftOffset;
    }

    /**
     * The top offset registration in decipoints.
     */
    public void setTopOffset(float topOffset)
    {
        // Compared exactly, like the left offset.
        if (this.topOffset != topOffset)
            lastUpdate++;
        this.topOffset = topOffset;
    }

    public int getLastUpdate()
    {
        return lastUpdate;
    }

    public XifFormRefElement getStartForm()
    {
        return startForm;
    }

    public XifFormRefElement getEndForm()
    {
        return endForm;
    }

    /**
     * True when the given font command selects the font selected last on this page.
     */
    public boolean matchesFont(PclFontCommand fontCommand)
    {
        // A null on either side never matches, so the first font of a page is always selected.
        return (font != null) && (fontCommand != null) && font.isEquivalent(fontCommand);
    }

    public void setFont(PclFontCommand fontCommand)
    {
        font = fontCommand;
    }

    /**
     * Writes the page set-up. previous is the state of the page written before in the same output,
     * or null for the first page.
     */
    public void writeTo(PclOutputStream out, PclGeneratorState previous)
        throws IOException
    {
        DebugContext dc = writeDebug;
        dc.entry();

        // With no previous page every command below is written. For example, paper source 1 with
        // alternate 4 writes 4; if the next page's alternate is 0, the change in altPaperSource
        // rewrites the source as 1.
        int source = (altPaperSource != 0) ? altPaperSource : paperSource;

        // settings that start a new sheet or reset the margins
        if ((previous == null) || (previous.rotation != rotation))
            write(out, PAGE_GROUP, Integer.toString(rotation), "S");
        if ((previous == null) || (previous.paperSize != paperSize))
            write(out, PAGE_GROUP, Integer.toString(paperSize), "A");
        if ((previous == null) || (previous.paperSource != paperSource) || (previous.altPaperSource != altPaperSource))
            write(out, PAGE_GROUP, Integer.toString(source), "H");
        if ((previous == null) || (previous.orientation != orientation))
            write(out, PAGE_GROUP, Integer.toString(orientation), "O");

        // registration, line spacing and margins
        write(out, PAGE_GROUP, decimal(leftOffset), "U");
        // The settings from here on are written for every page, since the sheet commands above may
        // reset them on the printer.
        write(out, PAGE_GROUP, decimal(topOffset), "Z");
        write(out, PAGE_GROUP, Integer.toString(linesPerInch), "D");
        write(out, PAGE_GROUP, Integer.toString(topMargin), "E");
        write(out, PAGE_GROUP, Integer.toString(bottomMargin), "F");
        // ESC9 clears the horizontal margins: a right margin of 0 means the right page edge
        out.writeByte(27);
        // The left and right margins must follow this clear, or the clear would undo them.
        out.writeByte('9');
        write(out, CURSOR_GROUP, Integer.toString(leftMargin), "L");
        // A right margin of 0 writes nothing and leaves the right page edge set by ESC9.
        if (rightMargin > 0)
            write(out, CURSOR_GROUP, Integer.toString(rightMargin), "M");
        write(out, PAGE_GROUP, Integer.toString(perforationSkip), "L");
        // The print direction goes back to 0 before the column move, so every page starts
        // unrotated; form references turn it themselves.
        write(out, CURSOR_GROUP, "0", "P");
        // The cursor is moved to the start column last, after the margins it depends on are set.
        write(out, CURSOR_GROUP, Integer.toString(textColumn), "C");

        if (dc.isEnabled(9))
            dc.log(9, "page set-up, update " + lastUpdate);
        dc.exit();
    }

    private static final void write(PclOutputStream out, String group, String value, String terminator)
        throws IOException
    {
        new PclEscapeString("&", group, value, terminator).writeTo(out);
    }

    /** A PCL value with up to four decimals, without a trailing ".0". */
    private static final String decimal(float value)
    {
        // Whole values are written without a point. For example, 12.0 gives "12".
        if (value == (int) value)
            return Integer.toString((int) value);
        // Locale.ROOT keeps the decimal point a '.' whatever the default locale is.
        String text = String.format(java.util.Locale.ROOT, "%.4f", value);
        // Trailing zeros of the four decimals are cut. For example, 2.25 gives "2.2500", then
        // "2.25".
        while (text.endsWith("0"))
            text = text.substring(0, text.length() - 1);
        return text;
    }
}
