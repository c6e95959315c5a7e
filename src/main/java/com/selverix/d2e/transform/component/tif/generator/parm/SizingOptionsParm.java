package com.selverix.d2e.transform.component.tif.generator.parm;

/**
 * Sizing options of the TIFF generator: when enabled, the page is scaled into a final canvas of
 * the given size (in pels, that is output pixels, in inches or in centimetres) and placed in it
 * at the given position. State and parsing live in SizingOptionsParmHandler.
 */
public class SizingOptionsParm extends SizingOptionsParmHandler
{

/** Determine whether the parm is valid: sizing is enabled and both sizes are above zero. */
    public boolean isValid(){
        // A disabled parm is invalid whatever its sizes are.
        boolean valid = getEnable();
        float height = getSize().getHeight();
        float width = getSize().getWidth();
        // Both sizes must be above zero, so the 0.0 defaults make the parm invalid.
        valid &= height > 0 && width > 0;
        return valid;
    }

/**
 * The number of rows (pixels high) of the final canvas at the output resolution.
 * @param dpi the resolution the page is generated at
 * @return the rows, or 0 if the parm is not valid
 */
    public int getRows(int dpi){
        // Height gives the rows: 11 inches at 200 dpi are 2200 rows.
        return translateToPixels(getSize().getHeight(), dpi);
    }

/**
 * The number of columns (pixels wide) of the final canvas at the output resolution.
 * @param dpi the resolution the page is generated at
 * @return the columns, or 0 if the parm is not valid
 */
    public int getCols(int dpi){
        // Width gives the columns: 21 cm at 300 dpi are round(2480.3) = 2480 columns.
        return translateToPixels(getSize().getWidth(), dpi);
    }

/** translate the floating point size to pixels at the resolution, based on the units
 * (pels = n, inches = n * dpi, and cms = (n * dpi) / 2.54 )
 * @return the number of pixels, or 0 if the parm is not valid
 * 	or the number is not positive
 */
    private int translateToPixels(float number, int dpi)   {
        int retVal = 0;
        // isValid is checked here as well, so both getters return 0 for a disabled parm without
        // the caller checking first.
        if((isValid()) && (number > 0)){
            // Any units value other than the three below leaves the result at 0.
            UnitsEnum units = getSize().getUnits();
            if (units.equals(UnitsEnum.PELS))    {
                // Pels are output pixels already; 10.9 becomes 10.
                retVal = (int)number;
            } else if (units.equals(UnitsEnum.INCHES))   {
                // Example: 8.5 inches at 200 dpi become 1700 pixels.
                retVal = Math.round(number * (float)dpi);
            } else if (units.equals(UnitsEnum.CM))   {
                // Example: 2.54 cm at 200 dpi become 200 pixels.
                retVal = Math.round((number * (float)dpi)/(float)2.54);
            }
        }
        return retVal;
    }
}
