package com.selverix.d2e.transform.component.pcl.generator;

import com.selverix.d2e.transform.common.StrokeState;
import com.selverix.d2e.transform.common.xif.XifFormRefElement;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.component.pcl.common.PclEscapeString;
import com.selverix.d2e.transform.component.pcl.generator.parm.PclGeneratorParm;
import com.selverix.d2e.transform.component.pcl.generator.resource.PclFormResource;
import com.selverix.d2e.util.CoordSys;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.IOException;

/**
 * Places form references. Each form becomes a PCL macro of the job (PclFormResource), built once
 * per form, resolution, sheet side and rotation; its content is positioned relative to the cursor
 * at the call, so the same macro serves every position. A reference moves the cursor to the form
 * origin, turns the print direction by the form rotation and calls the macro (ESC&f#y3X).
 */
public class PclFormRefPositioner extends PclPositioner
{
    private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.PclFormRefPositioner");
    private static final DebugContext placeDebug = Debug.getDC(debugContext, "placeFormRef");

    public PclFormRefPositioner(PclPage page, PclOutputStream stream, PclGeneratorParm params, boolean formMode, int formId,
                                StrokeState settings)
    {
        super(page, stream, params, formMode, formId, settings);
    }

    /**
     * Places a form reference of the page.
     */
    public void placeFormRef(XifFormRefElement formRef, CoordSys coordSys) throws IOException
    {
        placeForm(formRef, coordSys, -1);
    }

    /**
     * Places the start form of the page, built for the page orientation.
     */
    public void placeStartForm(int orientation, XifFormRefElement form) throws IOException
    {
        placeForm(form, context.getCoordSys(), orientation);
    }

    /**
     * Places the end form of the page, built for the page orientation.
     */
    public void placeEndForm(int orientation, XifFormRefElement form) throws IOException
    {
        placeForm(form, context.getCoordSys(), orientation);
    }

    /**
     * Places one form reference; an orientation of -1 keeps the orientation of the page control,
     * and any other value replaces it.
     */
    private final void placeForm(XifFormRefElement formRef, CoordSys coordSys, int orientation) throws IOException
    {
        DebugContext dc = placeDebug;
        dc.entry();

        // A reference without a form or without a form page writes nothing, so the cursor and the
        // output stay unchanged.
        if ((formRef == null) || (formRef.getForm() == null) || (formRef.getForm().getPage() == null))
        {
            dc.exit();
            return;
        }

        XifPage formPage = formRef.getForm().getPage();
        int rotation = formRef.getRotationDegrees();

        // the state the form is built under: its rotation (added to that of an enclosing form)
        // and the sheet side of the page
        PclGeneratorState pageState = context.getPageControl();
        PclGeneratorState formState = new PclGeneratorState(parameters);
        // Only in form mode is the enclosing rotation taken from the duplex value of the page
        // control, where a form page keeps its rotation. For example, 270 enclosing plus 180 gives
        // 450 % 360 = 90.
        int baseRotation = (formMode && (pageState != null)) ? pageState.getDuplex() : 0;
        formState.setDuplex((baseRotation + rotation) % 360);
        if (pageState != null)
        {
            formState.setDuplexSide(pageState.getDuplexSide());
            formState.setOrientation(pageState.getOrientation());
        }
        // Start and end forms are built for the orientation passed in, even when the page control
        // holds another one.
        if (orientation >= 0)
            formState.setOrientation(orientation);

        // the form content keeps its own coordinates, at the resolution of the page
        CoordSys formCoords = new CoordSys(formPage.getPageSizeX(), formPage.getPageSizeY(),
                                           CoordSys.POINTS_PER_INCH, coordSys.getOutputDpi(), 0);

        PclFormResource forms = ((PclGeneratorJob) context.getGenerator()).getResources().getFormResource();
        PclEscapeString callMacro;
        try
        {
            // formCoords gives the form page size in points, scaled to the output DPI of the page,
            // so the macro matches the page resolution. Together with formState it decides which
            // macro the reference calls.
            callMacro = forms.createReference(formRef, formCoords, formState, formId);
        }
        catch (IOException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            dc.exception(e);
            throw new IOException(e.toString());
        }

        // The positioning is written before the macro call because the macro content is placed
        // relative to the cursor at the call.
        computeRectangle(rotation, coordSys, formRef.getBboxX(), formRef.getBboxY(), 0, 0);
        callMacro.writeTo(outputStream);
        flushRotation();

        if (dc.isEnabled(9))
            dc.log(9, "form " + formRef.getForm().getName() + " placed with " + callMacro);

        dc.exit();
    }
}
