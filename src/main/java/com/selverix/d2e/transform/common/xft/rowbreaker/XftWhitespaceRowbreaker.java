/*
 * Splits a table area into row rectangles by finding the whitespace between successive text lines,
 * measured along whichever axis crosses the field's print direction. createRows reads the field's
 * print direction and form-text flags and fetches the page's text elements running that way. It
 * hands them to one of four direction routines; each walks the elements in order, keeping an open
 * box and the last accepted element, and closes the box when the gap reaches the configured
 * maximum or, in break-on-every-line mode, when a new line starts at least half a line further on.
 * init must run first so the threshold and mode come from the parameter object.
 */
package com.selverix.d2e.transform.common.xft.rowbreaker;

import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.transform.common.xft.XftEditException;
import com.selverix.d2e.transform.common.xft.XftListField;
import com.selverix.d2e.transform.common.xft.XftPage;
import com.selverix.d2e.transform.common.xft.XftTableField;
import com.selverix.d2e.transform.common.xft.XftTableResult;
import com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftWhitespaceRowbreakerParm;
import com.selverix.d2e.transform.common.xif.XifGraphicElement;
import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.Rectangle;
import java.util.ArrayList;

/**
 * Row breaker that uses gaps between text lines as row separators; it keeps per-instance state, so
 * the same instance carries the threshold and orientation from one call to the next.
 */
public class XftWhitespaceRowbreaker
extends XftBaseRowbreaker
{
    private static final DebugContext m_dcInit        = Debug.getDC("com.selverix.d2e.transform.common.xft.XftSimpleRowBreaker.init");
    private static final DebugContext m_dcCreateRows  = Debug.getDC("com.selverix.d2e.transform.common.xft.XftSimpleRowBreaker.createRows");
    /**
     * Print direction in degrees, overwritten at the start of every createRows call and used to
     * pick the direction routine.
     */
    private int                     m_orientation;
    /**
     * Whitespace threshold compared with gaps between element boxes. It is -1 until init runs, so
     * any gap of -1 or more would count as a break.
     */
    private int                     m_max             = -1;
    /**
     * When true, the direction routines break at every new line that is far enough from the
     * previous one, and the gap threshold is not consulted.
     */
    private boolean                 m_breakOnEveryLine = false;
    private LogMessageHandler       m_messageHandler;


    public XftWhitespaceRowbreaker(XftWhitespaceRowbreakerParm parm)
    {
        super(parm);
    }


    @Override
    public void init()
    throws XftEditException
    {
        m_dcInit.entry();
        // The message handler comes from the application held by the base class; m_app must
        // therefore be set before init is called.
        m_messageHandler = m_app.getMessageHandler();

        // The cast requires the parameter object passed to the constructor to be an
        // XftWhitespaceRowbreakerParm; any other type throws ClassCastException here.
        m_max = ((XftWhitespaceRowbreakerParm)m_parm).getMaxWhitespace();
        m_breakOnEveryLine = ((XftWhitespaceRowbreakerParm)m_parm).getBreakOnEveryLine();
        m_dcInit.exit();
    }


    /**
     * Returns a list of Rectangle row boxes for the table area searchBox_. For print directions 0,
     * 90, 180 and 270 it always holds at least one box, the last one reaching the far edge of the
     * area. For any other direction the switch matches nothing and the list is empty.
     */
    @Override
    public ArrayList createRows(
        XftPage             page_,
        XftTableField       field_,
        XftTableResult      result_,
        Rectangle           searchBox_,
        int                 colIndex_,
        int                 tableIndex_ )
    {
        m_dcCreateRows.entry();
        m_orientation = field_.getPrintDirectionDegrees();

        boolean includeFormText, includeConstantFormText;
        // List fields keep their include-form-text flags in their list parameters rather than in
        // the plain field parameters, so the flags are read from different places.
        if ( field_ instanceof XftListField )
        {
            includeFormText         = ((XftListField)field_).getListParms().getField().getIncludeFormText();
            includeConstantFormText = ((XftListField)field_).getListParms().getField().getIncludeConstantFormText();
        }
        else
        {
            includeFormText = field_.getParms().getField().getIncludeFormText();
            includeConstantFormText = field_.getParms().getField().getIncludeConstantFormText();
        }

        // The corrected bounds are only used to decide which elements take part, while box
        // geometry is built from the uncorrected searchBox_ and the column and table indexes.
        Rectangle correctedSearchBox = getSearchBounds(field_, searchBox_);

        ArrayList result = new ArrayList(10);

        // get the text elements that run in the print direction of the field.
        XifTextElement[] textElements = page_.getPage().getTextElementsByDirection(
            m_orientation,
            includeFormText,
            includeConstantFormText );

        // searchBox_ becomes each routine's frameBox; every routine appends its boxes to result in
        // the order it closes them.
        switch ( m_orientation )
        {
            case 0:
                calculateTableRowBox0(  searchBox_,
                                        colIndex_,
                                        tableIndex_,
                                        textElements,
                                        correctedSearchBox,
                                        result );
                break;

            case 90:
                calculateTableRowBox90( searchBox_,
                                        colIndex_,
                                        tableIndex_,
                                        textElements,
                                        correctedSearchBox,
                                        result );
                break;

            case 180:
                calculateTableRowBox180( searchBox_,
                                         colIndex_,
                                         tableIndex_,
                                         textElements,
                                         correctedSearchBox,
                                         result );
                break;

            case 270:
                calculateTableRowBox270( searchBox_,
                                         colIndex_,
                                         tableIndex_,
                                         textElements,
                                         correctedSearchBox,
                                         result );
                break;
        }

        m_dcCreateRows.exit();
        return result;
    }

    /**
     * Calculate the row boxes for text printed at 0 degrees.
     *
     * @param frameBox              bounds of the table area
     * @param colIndex_             x coordinate of the first box
     * @param tableIndex_           y coordinate of the first box
     * @param textElements_         text elements of the page
     * @param reducedSearchRegion_  corrected search bounds
     * @param result_               receives the row boxes
     */
    public void calculateTableRowBox0( Rectangle       frameBox,
                                      int             colIndex_,
                                      int             tableIndex_,
                                      XifGraphicElement[]  textElements_,
                                      Rectangle       reducedSearchRegion_,
                                      ArrayList       result_ )
    {
        // The open box starts at the table origin with the full frame width and zero height; its
        // height is only set when it is closed.
        Rectangle newTemplateBox = new Rectangle( colIndex_, tableIndex_, frameBox.width, 0 );
        XifTextElement prevOverlappedElement = null;

        for (int index = 0; index < textElements_.length; index++)
        {
            // The cast assumes every entry is a text element, which the array from
            // getTextElementsByDirection provides.
            XifTextElement tempElement = (XifTextElement) textElements_[index];

            // Check if font is allowed
            if (m_fontFilter == null  ||  m_fontFilter.isFontAllowed(tempElement.getFont().getXifFont()))
            {
                // The baseline point decides membership in the search region, while the bounding
                // box supplies the coordinates used for gaps and break positions.
                int tempX = tempElement.getBaseLineX();
                int tempY = tempElement.getBaseLineY();
                int elementY = tempElement.getBboxY();

                // elements in same search box? Calculate new space
                if ( reducedSearchRegion_.contains( tempX, tempY ) )
                {
                    // The first accepted element only becomes the reference, so no break can
                    // happen before the first line.
                    if ( prevOverlappedElement != null )
                    {
                        // same line as the previous element: keep the previous one
                        if ( tempY == prevOverlappedElement.getBaseLineY() )
                        {
                            // Skipping without updating prevOverlappedElement keeps the first
                            // element of a baseline as the reference for the next line.
                            continue;
                        }
                        int tempYLL = prevOverlappedElement.getBboxY();
                        int tempElementHeight = prevOverlappedElement.getBboxHeight();
                        // Gap between the previous element's bottom edge and this element's top
                        // edge. Example: previous box y=100 and height 12, current y=130, giving
                        // 130-112=18, which breaks when m_max is 10.
                        int spaceBetweenTwoElementSLowerLeft = elementY - (tempYLL + tempElementHeight);

                        // BREAK ON EVERY LINE?
                        if ( m_breakOnEveryLine )
                        {
                            // but not on tiny spaces (would be wrong breaks)
                            int heightFactor = elementY - tempYLL;
                            // Requires the new line to start at least half the previous element's
                            // height below it. With previous y=100 and height 12, current y=130
                            // gives 30, which is at least 6 and breaks, while y=104 gives 4 and
                            // does not.
                            if ( heightFactor >= ( tempElementHeight / 2 ) )
                            {
                                // Because m_max is an instance field, this zero stays for later
                                // calls on this instance until init reads the parameter again.
                                m_max = 0;

                                // close current box
                                newTemplateBox.height = elementY - newTemplateBox.y; // this is where we break
                                // The closed box ends exactly where the new line's bounding box
                                // begins. Example: box y=50 and element y=130 give height 80.
                                result_.add( newTemplateBox );

                                // now for the new search box
                                newTemplateBox = (Rectangle) newTemplateBox.clone();
                                newTemplateBox.y = elementY;
                                newTemplateBox.height = 0;
                            }
                        }
                        else if ( spaceBetweenTwoElementSLowerLeft >= m_max )
                        {
                            // Normal mode: Break on multiple lines
                            // close current Box
                            newTemplateBox.height = elementY - newTemplateBox.y;
                            result_.add( newTemplateBox );

                            // now for the new search box
                            newTemplateBox = (Rectangle) newTemplateBox.clone();
                            // The next row starts at the top of the element that caused the break,
                            // so adjacent rows share an edge with no overlap or gap.
                            newTemplateBox.y = elementY;
                            newTemplateBox.height = 0;
                        }
                    }

                    // Reached for every element inside the region that is not on the same
                    // baseline, whether or not a break was made.
                    prevOverlappedElement = tempElement;
                }
            }
        }

        // The last open box always stretches to the bottom of the frame, even when no break was
        // found, so the rows together cover the frame from tableIndex_ down.
        newTemplateBox.height = frameBox.y + frameBox.height - newTemplateBox.y;
        result_.add( newTemplateBox );
    }



    /**
     * Row boxes for text printed at 90 degrees: rows are columns running from the frame's right
     * edge leftwards, with the x axis in place of y in the 0-degree routine.
     */
    public void calculateTableRowBox90( Rectangle       frameBox,
                                        int             colIndex_,
                                        int             tableIndex_,
                                        XifGraphicElement[]  textElements_,
                                        Rectangle       reducedSearchRegion_,
                                        ArrayList       result_ )
    {
        // The open box starts at the frame's right edge with zero width and full frame height; x
        // marks the box's right edge until it is closed.
        Rectangle newTemplateBox = new Rectangle( frameBox.x + frameBox.width, tableIndex_, 0, frameBox.height );
        XifTextElement prevOverlappedElement = null;

        for ( int index = 0; index < textElements_.length; index++ )
        {
            XifTextElement tempElement = (XifTextElement)textElements_[index];

            // Check if font is allowed
            if (m_fontFilter == null  ||  m_fontFilter.isFontAllowed(tempElement.getFont().getXifFont()))
            {
                int tempX = tempElement.getBaseLineX();
                int tempY = tempElement.getBaseLineY();
                int bboxX = tempElement.getBboxX();
                int bboxW = tempElement.getBboxWidth();

                // elements in same search box? Calculate new space
                if ( reducedSearchRegion_.contains( tempX, tempY ) )
                {
                    if ( prevOverlappedElement != null )
                    {
                        // same line as the previous element: keep the previous one
                        if ( tempX == prevOverlappedElement.getBaseLineX() )
                        {
                            continue;
                        }
                        int elementX = prevOverlappedElement.getBboxX();
                        // Gap between this element's right edge and the previous element's left
                        // edge, so elements further left give larger values. Example: previous
                        // x=300, current x=260 and width 20 give 300-280=20.
                        int distance = elementX - ( bboxX + bboxW );

                        // BREAK ON EVERY LINE?
                        if (m_breakOnEveryLine)
                        {
                            // but not on tiny spaces (would be wrong breaks)
                            int heightFactor = elementX - bboxX;
                            // Unlike the 0-degree routine, half of the current element's width is
                            // the minimum step here, not the previous element's.
                            if ( heightFactor >= (bboxW / 2) )
                            {
                                m_max = 0;

                                // close current Box
                                newTemplateBox.width = newTemplateBox.x - bboxX - bboxW;
                                newTemplateBox.x = bboxX + bboxW;
                                result_.add( newTemplateBox );

                                // now for the new Templatebox
                                newTemplateBox = (Rectangle) newTemplateBox.clone();
                                newTemplateBox.x = bboxX + bboxW;
                                newTemplateBox.width = 0;
                            }
                        }
                        else if ( distance >= m_max )
                        {
                            // Normal mode: Break on multiple Columns
                            // close current Box
                            newTemplateBox.width = newTemplateBox.x - bboxX - bboxW;
                            newTemplateBox.x = bboxX + bboxW;
                            result_.add( newTemplateBox );

                            // now for the new Templatebox
                            newTemplateBox = (Rectangle) newTemplateBox.clone();
                            newTemplateBox.x = bboxX + bboxW;
                            newTemplateBox.width = 0;
                        }
                    }
                    prevOverlappedElement = tempElement;
                }
            }
        }

        // The last box runs from its right edge down to colIndex_, which serves as the left edge
        // of the table in this direction.
        newTemplateBox.width = newTemplateBox.x - colIndex_;
        newTemplateBox.x = colIndex_;
        result_.add( newTemplateBox );
    }




    /**
     * Row boxes for text printed at 180 degrees: rows run from the frame's bottom upwards, and box
     * y marks the lower edge until a box is closed.
     */
    public void calculateTableRowBox180(Rectangle       frameBox,
                                        int             colIndex_,
                                        int             tableIndex_,
                                        XifGraphicElement[]  textElements_,
                                        Rectangle       reducedSearchRegion_,
                                        ArrayList       result_ )
    {
        // Starts at the bottom of the table (tableIndex_ plus frame height) with zero height,
        // because lines are met going upwards.
        Rectangle newTemplateBox = new Rectangle( colIndex_, tableIndex_ + frameBox.height, frameBox.width, 0 );
        XifTextElement prevOverlappedElement = null;

        for ( int index = 0; index < textElements_.length; index++ )
        {
            XifTextElement tempElement = (XifTextElement)textElements_[index];

            // Check if font is allowed
            if (m_fontFilter == null  ||  m_fontFilter.isFontAllowed(tempElement.getFont().getXifFont()))
            {
                int tempX = tempElement.getBaseLineX();
                int tempY = tempElement.getBaseLineY();
                int bboxY = tempElement.getBboxY();
                int bboxH = tempElement.getBboxHeight();

                // elements in same search box? Calculate new space
                if ( reducedSearchRegion_.contains( tempX, tempY ) )
                {
                    if (prevOverlappedElement != null)
                    {
                        // same line as the previous element: keep the previous one
                        if ( tempY == prevOverlappedElement.getBaseLineY() )
                        {
                            continue;
                        }
                        int tempYLL = prevOverlappedElement.getBboxY();
                        // Gap between this element's top and the previous element's bottom edge in
                        // the flipped direction: previous y=200, current y=170 and height 12 give
                        // 200-182=18.
                        int spaceBetweenTwoElementSLowerLeft = tempYLL - ( bboxY + bboxH );

                        // BREAK ON EVERY LINE?
                        if (m_breakOnEveryLine)
                        {
                            // but not on tiny spaces (would be wrong breaks)
                            int heightFactor = tempYLL - bboxY;
                            if ( heightFactor >= (bboxH / 2) )
                            {
                                m_max = 0;

                                // close current box
                                newTemplateBox.height = newTemplateBox.y - bboxY - bboxH;    // this is where we break
                                newTemplateBox.y = bboxY + bboxH;
                                result_.add( newTemplateBox );

                                // now for the new search box
                                newTemplateBox = (Rectangle) newTemplateBox.clone();
                                newTemplateBox.y = bboxY + bboxH;
                                newTemplateBox.height = 0;
                            }
                        }
                        else if (spaceBetweenTwoElementSLowerLeft >= m_max)
                        {
                            // Normal mode: Break on multiple lines
                            newTemplateBox.height = newTemplateBox.y - bboxY - bboxH;    // this is where we break
                            newTemplateBox.y = bboxY + bboxH;
                            result_.add( newTemplateBox );

                            // now for the new search box
                            newTemplateBox = (Rectangle) newTemplateBox.clone();
                            newTemplateBox.y = bboxY + bboxH;
                            newTemplateBox.height = 0;
                        }
                    }

                    prevOverlappedElement = tempElement;
                }
            }
        }

        // The last box reaches up to tableIndex_, so together the boxes cover the height from the
        // table's top to its bottom.
        newTemplateBox.height = newTemplateBox.y - tableIndex_;
        newTemplateBox.y = tableIndex_;
        result_.add( newTemplateBox );
    }



    /**
     * Row boxes for text printed at 270 degrees: rows are columns running from colIndex_
     * rightwards, mirroring the 0-degree routine on the x axis.
     */
    public void calculateTableRowBox270(Rectangle       frameBox,
                                        int             colIndex_,
                                        int             tableIndex_,
                                        XifGraphicElement[]  textElements_,      // can be several lines
                                        Rectangle       reducedSearchRegion_,    // search bounds
                                        ArrayList       result_ )
    {
        // The open box starts at colIndex_ with zero width and the full frame height; its width is
        // only set when it is closed.
        Rectangle newTemplateBox = new Rectangle( colIndex_, tableIndex_, 0, frameBox.height );
        XifTextElement prevOverlappedElement = null;

        for ( int index = 0; index < textElements_.length; index++ )
        {
            XifTextElement tempElement = (XifTextElement)textElements_[index];

            // Check if font is allowed
            if (m_fontFilter == null  ||  m_fontFilter.isFontAllowed(tempElement.getFont().getXifFont()))
            {
                int tempX = tempElement.getBaseLineX();
                int tempY = tempElement.getBaseLineY();
                int elementX = tempElement.getBboxX();

                // elements in same search box? Calculate new space
                if ( reducedSearchRegion_.contains( tempX, tempY ) )
                {
                    if (prevOverlappedElement != null)
                    {
                        // same line as the previous element: keep the previous one
                        if ( tempX == prevOverlappedElement.getBaseLineX() )
                        {
                            continue;
                        }
                        int bboxX = prevOverlappedElement.getBboxX();
                        int bboxW = prevOverlappedElement.getBboxWidth();
                        // Gap between the previous element's right edge and this element's left
                        // edge. Example: previous x=100 and width 12, current x=130, giving 18.
                        int spaceBetweenTwoElementSLowerLeft = elementX - ( bboxX + bboxW );

                        // BREAK ON EVERY LINE?
                        if (m_breakOnEveryLine)
                        {
                            // but not on tiny spaces (would be wrong breaks)
                            int heightFactor = elementX - bboxX;
                            // Half of the previous element's width is the minimum step, so text
                            // that shifts only slightly to the right does not open a new row.
                            if ( heightFactor >= (bboxW / 2) )
                            {
                                m_max = 0;

                                // close current box
                                newTemplateBox.width = elementX - newTemplateBox.x;
                                result_.add( newTemplateBox );

                                // now for the new search box
                                newTemplateBox = (Rectangle) newTemplateBox.clone();
                                newTemplateBox.x = elementX;
                                newTemplateBox.width = 0;
                            }
                        }
                        else if ( spaceBetweenTwoElementSLowerLeft >= m_max )
                        {
                            // Normal mode: Break on multiple lines
                            newTemplateBox.width = elementX - newTemplateBox.x;
                            result_.add( newTemplateBox );

                            // now for the new search box
                            newTemplateBox = (Rectangle) newTemplateBox.clone();
                            newTemplateBox.x = elementX;
                            newTemplateBox.width = 0;
                        }
                    }
                    prevOverlappedElement = tempElement;
                }
            }
        }

        // The last box stretches to the frame's right edge, so together the boxes cover the frame
        // from colIndex_ onwards.
        newTemplateBox.width = frameBox.x + (int) frameBox.getWidth() - newTemplateBox.x;
        result_.add( newTemplateBox );
    }

}
