package com.selverix.d2e.transform.component.image.parser.parm;
import com.selverix.d2e.transform.component.tif.generator.parm.UnitsEnum;
import com.selverix.d2e.transform.component.tif.generator.parm.SizingOptionsParmHandler;

//===========================================================================
/** Output specific Parameters class for the Image Parser
* component. Should only be used by the Image Parser
*/
public class SizingOptionsParm extends SizingOptionsParmHandler
{

/** Determine whether the parm is valid or not */
    public boolean isValid(){
        boolean valid = true;
        // Disabled sizing is always invalid, whatever the size values are.
        valid = getEnable();
        float height = getSize().getHeight();
        float width = getSize().getWidth();
        // Both sizes must be above zero, so the 0.0 defaults make the parm invalid.
        valid &= height > 0 && width > 0;
        return valid;
    }

/** Get the page height in pels from the SizeParm bean */
    public int getPageHeight(){
        return translateToPels(getSize().getHeight());
    }

/** Get the page width in pels from the SizeParm bean */
    public int getPageWidth()   {
        return translateToPels(getSize().getWidth());
    }

/** translate the floating point number based on the units 
 * it tells us to translate to whole units (pels)
 * (pels = n, inches = n * 72000, and cms = (n * 72000) / 2.54 )
 * @return the number in units of pels, or 0 if the parm is not valid
 * 	or the number is not positive
 */
    private int translateToPels(float number)   {
        int retVal = 0;
        // An invalid parm or a value that is not positive gives 0.
        if((isValid()) && (number > 0)){
            if (getSize().getUnits().equals(UnitsEnum.PELS))    {
                // Pels are truncated, not rounded, so 10.9 becomes 10.
                retVal = (int)number;
            } else if (getSize().getUnits().equals(UnitsEnum.INCHES))   {
                // Example: 2 inches becomes round(2 * 72000), which is 144000.
                retVal = Math.round(number * (float)72000);
            } else if (getSize().getUnits().equals(UnitsEnum.CM))   {
                // Example: 2.54 cm becomes 72000; 1 cm becomes round(72000 / 2.54), which is
                // 28346.
                retVal = Math.round((number * (float)72000)/(float)2.54);
            }
        } 
        // Stays 0 if the units match none of the three cases.
        return retVal;
    }
}
