package com.selverix.d2e.transform.common.xft.parm;

/**
 <P>
 An item that can arbitrarily associate itself with an action, XftField, or
 any other object.
 */
public class XftFieldPropertiesParm
        extends XftFieldPropertiesParmHandler {
    /**
     * Retrieve the character print direction as degrees in increments of 90.
     * 
     * @return The character print direction a degrees in increments of 90,
     *         or -1 if the direction is not recognized.
     */
    public short getPrintDirectionDegrees() {
        // Maps the direction enum to degrees, for example VALUE_90 gives 90. Any value that is not
        // one of the four directions returns -1.
        if (super.getTextPrintDirection().equals(
                TextPrintDirectionEnum.VALUE_0)) {
            return 0;
        } else if (super.getTextPrintDirection().equals(
                TextPrintDirectionEnum.VALUE_90)) {
            return 90;
        } else if (super.getTextPrintDirection().equals(
                TextPrintDirectionEnum.VALUE_180)) {
            return 180;
        } else if (super.getTextPrintDirection().equals(
                TextPrintDirectionEnum.VALUE_270)) {
            return 270;
        } else {
            return -1;
        }
    }
    
}
