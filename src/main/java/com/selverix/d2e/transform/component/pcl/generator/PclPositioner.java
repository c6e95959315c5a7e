package com.selverix.d2e.transform.component.pcl.generator;

import com.selverix.d2e.transform.common.StrokeState;
import com.selverix.d2e.transform.component.pcl.common.PclEscapeString;
import com.selverix.d2e.transform.component.pcl.generator.parm.PclGeneratorParm;
import com.selverix.d2e.util.CoordSys;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.Rectangle;
import java.io.IOException;

/**
 * Base of the element translators of a PCL page. It holds what every translator of the page
 * shares (the page, its body buffer, the parameters, the form mode and id, the stroke state) and
 * moves the PCL cursor to an element.
 * <p>
 * On a normal page the cursor is moved absolutely (ESC*p#x#Y) in PCL units, which the job sets to
 * the output DPI. A form page becomes a macro that is called with the cursor at the form origin;
 * the form page pushes that position first, so each element goes back to it (pop and push again)
 * and moves relatively from there, which keeps the macro usable at any position.
 * <p>
 * A rotated element turns the PCL print direction (ESC&a#P, counted counterclockwise) after the
 * cursor is placed; flushRotation turns it back. Inside a form the form's own rotation, held as
 * the duplex value of the form's page control, is the base direction.
 */
public class PclPositioner
{
    /**
     * computeDebug is a child of debugContext, so it can be switched on for computeRectangle
     * alone.
     */
    private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.PclPositioner");
    private static final DebugContext computeDebug = Debug.getDC(debugContext, "computeRectangle");

    /** Absolute cursor position in PCL units: ESC*p{x}x{y}Y. */
    private final PclEscapeString cursorPosition = new PclEscapeString("*", "p", "Y");

    /** Print direction in degrees counterclockwise: ESC&a{deg}P. */
    private final PclEscapeString printDirection = new PclEscapeString("&", "a", "0", "P");

    /** Pops the form origin from the cursor stack. */
    private static final PclEscapeString popCursor = new PclEscapeString("&", "f", "1", "S");

    /** Pushes the current cursor position on the cursor stack. */
    private static final PclEscapeString pushCursor = new PclEscapeString("&", "f", "0", "S");

    /** The page being translated. */
    protected PclPage context;

    /** The page body all translators of the page write to. */
    protected PclOutputStream outputStream;

    protected PclGeneratorParm parameters;

    /** True while a form page (a macro) is translated. */
    protected boolean formMode;

    /** The resource position of the page: its slice index, used to register resources. */
    protected int formId;

    /** Stroke and fill settings shared by all translators of the page. */
    protected StrokeState pageSettings;

    /** The print direction written last by computeRectangle, in PCL degrees. */
    private int m_direction = -1;

    public PclPositioner(PclPage page, PclOutputStream stream, PclGeneratorParm params, boolean formMode, int formId,
                         StrokeState settings)
    {
        debugContext.entry();
        this.context = page;
        this.outputStream = stream;
        this.parameters = params;
        this.formMode = formMode;
        this.formId = formId;
        this.pageSettings = settings;
        debugContext.exit();
    }

    /**
     * Converts an element box to PCL units and moves the cursor to its first corner, then turns the
     * print direction for a rotated element. Rotations other than 0, 90, 180 and 270 degrees (for
     * example quarter-turn counts) keep the base direction.
     *
     * @param rotation the element rotation in degrees, clockwise
     * @param coord    the coordinate system of the page
     * @return the box in PCL units
     */
    protected Rectangle computeRectangle(int rotation, CoordSys coord, int x, int y, int width, int height)
        throws IOException
    {
        DebugContext dc = computeDebug;
        dc.entry();

        // From here on the box is in PCL units, so the cursor commands below take its values
        // unchanged.
        Rectangle box = coord.convert(x, y, width, height);

        if (formMode)
        {
            // back to the form origin, kept on the stack for the next element
            popCursor.writeTo(outputStream);
            pushCursor.writeTo(outputStream);
            // A leading sign makes PCL read the value as a move relative to the cursor, which sits
            // at the form origin. Zero is written as +0, because a bare 0 would be an absolute
            // move to the page edge.
            cursorPosition.setSuffix(signed(box.x) + "x" + signed(box.y));
        }
        else
        {
            // Unsigned values are absolute page positions.
            cursorPosition.setSuffix(Integer.toString(box.x) + "x" + Integer.toString(box.y));
        }
        cursorPosition.writeTo(outputStream);

        // Brings any rotation into 0..359, negative ones too: -90 gives ((-90 % 360) + 360) % 360
        // = 270.
        int degrees = ((rotation % 360) + 360) % 360;
        if ((degrees % 90) != 0)
            degrees = 0;
        // XIF turns clockwise, PCL counterclockwise
        int direction = (getBaseDirection() + 360 - degrees) % 360;
        // The direction is written only when it differs from the base. With base 0 and rotation 90
        // it is (0 + 360 - 90) % 360 = 270, so ESC&a270P goes out.
        if (direction != getBaseDirection())
        {
            printDirection.setSuffixNumber(direction);
            printDirection.writeTo(outputStream);
            // Records the change so that flushRotation knows it must restore the base direction.
            m_direction = direction;
        }

        // The check keeps the log text from being built while level 9 is off.
        if (dc.isEnabled(9))
            dc.log(9, "box " + box + " direction " + direction);

        dc.exit();
        return box;
    }

    /**
     * Turns the print direction back to the base direction if computeRectangle changed it; inside a
     * form the cursor also goes back to the form origin.
     */
    protected void flushRotation()
        throws IOException
    {
        // -1 means computeRectangle left the direction at the base, so nothing is written.
        if (m_direction >= 0)
        {
            printDirection.setSuffixNumber(getBaseDirection());
            printDirection.writeTo(outputStream);
            m_direction = -1;
        }
        // The pop and push happen on every flush inside a form, even when no rotation was written.
        if (formMode)
        {
            popCursor.writeTo(outputStream);
            pushCursor.writeTo(outputStream);
        }
    }

    /**
     * The print direction the page runs in: 0 on a normal page; inside a form the PCL direction of
     * the form's clockwise rotation.
     */
    private final int getBaseDirection()
    {
        // A normal page, or a form without a page control, runs at direction 0.
        if (!formMode || (context == null) || (context.getPageControl() == null))
            return 0;
        int degrees = ((context.getPageControl().getDuplex() % 360) + 360) % 360;
        if ((degrees % 90) != 0)
            return 0;
        // Turns the clockwise form rotation into the PCL counterclockwise direction: 90 gives 270,
        // and 0 stays 0 through the % 360.
        return (360 - degrees) % 360;
    }

    /** A relative PCL value: always signed, +0 for zero. */
    private static final String signed(int value)
    {
        // A negative value already carries its own minus sign.
        return (value < 0) ? Integer.toString(value) : "+" + value;
    }
}
