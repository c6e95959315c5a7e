package com.selverix.d2e.transform.component.pcl.generator;

import com.selverix.d2e.transform.common.DocumentWriter;
import com.selverix.d2e.transform.common.GeneratorDocument;
import com.selverix.d2e.transform.common.GeneratorPage;
import com.selverix.d2e.transform.common.xif.XifDocument;
import com.selverix.d2e.transform.component.pcl.common.PclEscapeString;
import com.selverix.d2e.transform.component.pcl.generator.parm.ColorModeEnum;
import com.selverix.d2e.transform.component.pcl.generator.parm.PclGeneratorParm;
import com.selverix.d2e.transform.component.pcl.generator.resource.PclResource2;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.queue.ObjectQueue;

import java.io.IOException;
import java.util.HashMap;

/**
 * One PCL output document (print job). It owns the resources of the job (patterns, form macros,
 * soft fonts), writes the job preamble before the first page and the job end after the last one,
 * and writes each page as: the resources first used on that page, the page set-up, the sheet side
 * recorded for the page, then the page body.
 */
public class PclGeneratorJob extends GeneratorDocument
{
    private static final DebugContext m_dc = Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.PclGeneratorJob");
    private static final DebugContext m_dcRenderPage = Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.PclGeneratorJob.renderPage");
    private static final DebugContext m_dcWritePreamble = Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.PclGeneratorJob.writePreamble");
    private static final DebugContext m_dcWritePostamble = Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.PclGeneratorJob.writePostamble");

    /** Universal Exit Language: returns the printer to PJL, resetting it. */
    private static final String UEL = "%-12345X";
    private static final String PJL_ENTER_PCL = "@PJL ENTER LANGUAGE = PCL\r\n";

    private PclResource2 m_resources;

    /** Sheet side (1 front, 2 back) by file page number, for duplex printing. */
    private HashMap m_pageSides = new HashMap();

    /** The page control of the page written last, or null before the first page. */
    private PclGeneratorState m_lastState = null;

    /** Duplex page side selection: ESC&a#G. */
    private PclEscapeString m_sideSelection = new PclEscapeString("&", "a", "G");

    public PclGeneratorJob(PclGenerator generator, XifDocument xifDoc, int docNum, ObjectQueue pageQueue)
    {
        super(generator, xifDoc, docNum, pageQueue);
        DebugContext dc = m_dc;
        dc.entry();
        m_resources = new PclResource2(generator, this);
        if (dc.isEnabled(9))
            dc.log(9, toString());
        dc.exit();
    }

    /**
     * The pattern, form and soft font resources of this job.
     */
    public PclResource2 getResources()
    {
        return m_resources;
    }

    /**
     * Records the sheet side a page must print on (1 front, 2 back).
     */
    public synchronized void recordPageSide(int pageNumber, int side)
    {
        // Both accessors of the map are synchronized, so recording and reading sides share one
        // lock.
        m_pageSides.put(Integer.valueOf(pageNumber), Integer.valueOf(side));
    }

    /**
     * The recorded sheet side of a page, or 0 when none was recorded.
     */
    public synchronized int getPageSide(int pageNumber)
    {
        Integer side = (Integer) m_pageSides.get(Integer.valueOf(pageNumber));
        // A page that was never recorded gets 0, and renderPage then writes no side selection for
        // it.
        return (side == null) ? 0 : side.intValue();
    }

    private final PclGeneratorParm getParameters()
    {
        return ((PclGenerator) component).getParameters();
    }

    @Override
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        return sb.toString();
    }

    @Override
    protected void renderPage(DocumentWriter writer, GeneratorPage page) throws IOException
    {
        DebugContext dc = m_dcRenderPage;
        dc.entry();

        PclPage pclPage = (PclPage) page;

        // resources (patterns, form macros, soft fonts) must be defined before the page uses them
        m_resources.writeTo(outputStream, pclPage.getSliceIndex());

        // The resources are written before the set-up and the body, so everything the page uses is
        // defined when it is used.
        PclGeneratorState state = pclPage.getPageControl();
        PclOutputStream setup = pclPage.getSetupBuffer();
        // Without a page control or a set-up buffer no set-up and no side selection are written,
        // but the page body still is.
        if ((state != null) && (setup != null))
        {
            // Writing against the page before leaves out the sheet-starting commands that did not
            // change. m_lastState changes only here and is cleared at the job start and end.
            state.writeTo(setup, m_lastState);
            m_lastState = state;

            int side = getPageSide(pclPage.getXifPage().getFilePageNumber());
            if (side != 0)
            {
                // The side selection is written after the set-up, so it follows the plex mode and
                // paper settings of the page.
                m_sideSelection.setSuffixNumber(side);
                m_sideSelection.writeTo(setup);
            }
            setup.writeTo(outputStream);
        }

        pclPage.writeTo(outputStream);

        dc.exit();
    }

    /**
     * Ends the job: a printer reset, and the UEL unless the PJL reset is suppressed.
     */
    @Override
    protected void flushPending() throws IOException
    {
        DebugContext dc = m_dcWritePostamble;
        dc.entry();
        if (outputStream != null)
        {
            // ESC E resets the printer before the UEL hands it back to PJL.
            outputStream.write(27);
            outputStream.write('E');
            // The same flag guards the UEL here and in the preamble, so a job either has both ends
            // or neither.
            if (!getParameters().getSuppressPJLReset())
            {
                outputStream.write(27);
                outputStream.write(UEL.getBytes("US-ASCII"));
            }
        }
        // Clearing the last state makes the first page of a following job write its full set-up.
        m_lastState = null;
        dc.exit();
    }

    /**
     * Starts the job before its first page: UEL and PJL (unless suppressed), a printer reset, the
     * number of copies, the output bin and the PCL unit of measure (the output DPI, in which all
     * positions and sizes of the pages are given).
     */
    @Override
    protected void writePage(GeneratorPage firstPage) throws IOException
    {
        DebugContext dc = m_dcWritePreamble;
        dc.entry();

        PclGeneratorParm parms = getParameters();

        // The UEL and the PJL language switch must precede every PCL byte of the job.
        if (!parms.getSuppressPJLReset())
        {
            outputStream.write(27);
            outputStream.write(UEL.getBytes("US-ASCII"));
            outputStream.write(PJL_ENTER_PCL.getBytes("US-ASCII"));
        }

        // The reset comes before copies, output bin and unit of measure, so it does not clear
        // them.
        outputStream.write(27);
        outputStream.write('E');

        new PclEscapeString("&", "l", Integer.toString(parms.getCopies()), "X").writeTo(outputStream);
        new PclEscapeString("&", "l", Integer.toString(parms.getPCLPrinterDefaultOutputBin()), "G").writeTo(outputStream);
        // With the unit equal to the DPI one PCL unit is one dot. For example, 600 DPI gives
        // ESC&u600D.
        new PclEscapeString("&", "u", Integer.toString(parms.getDPI()), "D").writeTo(outputStream);

        // in colour a palette of 256 RGB entries, which the HP-GL/2 pens share
        if (parms.getColorMode() != ColorModeEnum.BLACKWHITE)
        {
            // Black and white jobs get no palette; their pens and fills come from the grey
            // shading.
            PclOutputStream palette = new PclOutputStream("PCL palette", 16);
            new PclColor().writeVector(1, 8, 8, palette);
            palette.writeTo(outputStream);
        }

        // No page has been written yet, so the first page writes every set-up command.
        m_lastState = null;
        dc.exit();
    }
}
