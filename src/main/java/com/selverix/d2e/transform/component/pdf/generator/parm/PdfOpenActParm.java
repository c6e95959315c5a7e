/*
 * Turns the inherited open-action settings (the action kind plus left, top, right, bottom and
 * zoom) into two forms: a space-separated string and an array of PDF objects. Both forms start
 * with the action name, followed by the operands that action needs, in the same order. The values
 * are read from the superclass getters on every call, so the output always reflects the current
 * settings.
 */
package com.selverix.d2e.transform.component.pdf.generator.parm;

import com.selverix.d2e.transform.component.pdf.common.PdfInteger;
import com.selverix.d2e.transform.component.pdf.common.PdfName;
import com.selverix.d2e.transform.component.pdf.common.PdfObject;
import com.selverix.d2e.transform.component.pdf.common.PdfReal;

/**
 * Class to wrap the OpenActParmHandler class
 *
 */
public class PdfOpenActParm extends PdfOpenActParmHandler
{
    /**
     * Returns the open action and its parameters as a space separated string.
     *
     */
    public String toString()
    {
        int left = super.getLeft();
        int top = super.getTop();
        int right = super.getRight();
        int bottom = super.getBottom();
        float zoom = super.getZoom();
        OpenActEnum openAct = super.getOpenAct();
        String space = " ";

        // NONE produces an empty string with no action name, so callers get nothing to write for
        // it.
        if (openAct.equals(OpenActEnum.NONE))
            return "";


        StringBuffer buf = new StringBuffer(32);
        // The action's own toString supplies the leading name; the operands appended below depend
        // on which action it is.
        buf.append(openAct.toString());

        // Fit and FitB take no operands, so the string is just the name.
        if (openAct.equals(OpenActEnum.FIT) ||
                openAct.equals(OpenActEnum.FITB))
        {
            // do nothing
        }
        else if (openAct.equals(OpenActEnum.FITBH))
        {
            buf.append(space);
            buf.append(top);
        }

        else if (openAct.equals(OpenActEnum.FITBV))
        {
            buf.append(space);
            buf.append(left);
        }

        else if (openAct.equals(OpenActEnum.FITH))
        {
            buf.append(space);
            buf.append(top);
        }

        else if (openAct.equals(OpenActEnum.FITR))
        {
            // FitR writes its rectangle in the order left, bottom, right, top; with left=10,
            // bottom=20, right=300 and top=400 this appends " 10 20 300 400".
            buf.append(space);
            buf.append(left);
            buf.append(space);
            buf.append(bottom);
            buf.append(space);
            buf.append(right);
            buf.append(space);
            buf.append(top);
        }

        else if (openAct.equals(OpenActEnum.FITV))
        {
            buf.append(space);
            buf.append(left);
        }

        else if (openAct.equals(OpenActEnum.XYZ))
        {
            // XYZ appends left, top and zoom, and zoom is printed as a float; for example, left=0,
            // top=792 and zoom=1.5 append " 0 792 1.5".
            buf.append(space);
            buf.append(left);
            buf.append(space);
            buf.append(top);
            buf.append(space);
            buf.append(zoom);
        }
        return buf.toString();
    }//toString

    /**
     * Returns the open action and its parameters as PdfObjects.
     *
     * @return PdfObject[] a PdfObject[] with the open action, or null for none
     *  @see PdfObject
     *
     */
    public PdfObject[] getPdfOpenActAsPdfObjects()
    {
        // pa stays null for NONE and for any action no branch below matches, so callers must
        // handle a null result.
        PdfObject[] pa = null;

        int left = super.getLeft();
        int top = super.getTop();
        int right = super.getRight();
        int bottom = super.getBottom();
        float zoom = super.getZoom();
        OpenActEnum openAct = super.getOpenAct();



        // The PDF names here are written as literal strings rather than taken from the enum's
        // toString.
        if (openAct.equals(OpenActEnum.FIT))
        {
            pa = new PdfObject[1];
            pa[0] = new PdfName("Fit");
        }

        else if (openAct.equals(OpenActEnum.FITB))
        {
            pa = new PdfObject[1];
            pa[0] = new PdfName("FitB");
        }

        else if (openAct.equals(OpenActEnum.FITBH))
        {
            pa = new PdfObject[2];
            pa[0] = new PdfName("FitBH");
            pa[1] = new PdfInteger(top);
        }

        else if (openAct.equals(OpenActEnum.FITBV))
        {
            pa = new PdfObject[2];
            pa[0] = new PdfName("FitBV");
            pa[1] = new PdfInteger(left);
        }

        else if (openAct.equals(OpenActEnum.FITH))
        {
            pa = new PdfObject[2];
            pa[0] = new PdfName("FitH");
            pa[1] = new PdfInteger(top);
        }

        else if (openAct.equals(OpenActEnum.FITV))
        {
            pa = new PdfObject[2];
            pa[0] = new PdfName("FitV");
            pa[1] = new PdfInteger(left);
        }

        else if (openAct.equals(OpenActEnum.FITR))
        {
            // The five entries follow the same left, bottom, right, top order as the string form.
            pa = new PdfObject[5];
            pa[0] = new PdfName("FitR");
            pa[1] = new PdfInteger(left);
            pa[2] = new PdfInteger(bottom);
            pa[3] = new  PdfInteger(right);
            pa[4] = new PdfInteger(top);
        }

        else if (openAct.equals(OpenActEnum.XYZ))
        {
            pa = new PdfObject[4];
            pa[0] = new PdfName("XYZ");
            pa[1] = new PdfInteger(left);
            pa[2] = new PdfInteger(top);
            // Zoom becomes a PdfReal so its fraction is kept, while the coordinates are written as
            // PdfInteger.
            pa[3] = new PdfReal(zoom);
        }
        return pa;
    }//getPdfOpenActAsPdfObjects

}//class
