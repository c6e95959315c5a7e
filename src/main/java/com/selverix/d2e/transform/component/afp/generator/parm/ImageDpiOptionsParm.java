package com.selverix.d2e.transform.component.afp.generator.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 *
 *  <br>The ImageDpiOptions parameter object provides an easy method for a user to specify how
 *  the AfpGenerator should handle input images with different DPI values.  Input images with
 *  specific DPI values set via the "PreferredDpi" parameter will retain their original DPI
 *  values.
 *  <br>
 *  <br>In other cases, the AfpGenerator may receive an image whose DPI does not match one
 *  of the DPI values set via the "PreferredDpi" parameter.  In this case, all such images
 *  will be scaled (if required) so that their DPI will match the "Default" value.
 *  <br>
 *
 */

public class ImageDpiOptionsParm extends
                                 ImageDpiOptionsParmHandler
{
    private static final DebugContext m_dcSetPreferredDpi = Debug.getDC(
    "com.selverix.d2e.transform.component.afp.parser.parm.ImageDpiOptionsParm.setPreferredDpi");

    /**
     * This method sets the preferred DPI of an image at a given index.
     * @param dpi DPI to set
     * @param index The index of the PreferredDpi to modify.
     */
    public void setPreferredDpi(int dpi, int index)
    {
        m_dcSetPreferredDpi.entry();
        try
        {
             // Note the argument order swap: this method takes (dpi, index) while
             // modifyPreferredDpi takes (index, dpi).
             modifyPreferredDpi(index, dpi);
        }
        catch (ParmException pe2)
        {
             // invalid values are ignored
        }

        m_dcSetPreferredDpi.exit();
   }
}
