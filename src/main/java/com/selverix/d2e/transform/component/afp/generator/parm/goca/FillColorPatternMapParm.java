/*
 * Extends the inherited fill-color pattern map handler with one conversion: it reads the
 * DefaultPatternSymbolIDEnum value from the inherited getter and turns it into an int from -1 to
 * 14.
 */
package com.selverix.d2e.transform.component.afp.generator.parm.goca;

/**  
 * Adds retrieval of the default pattern symbol ID as an integer.
 * 
 *  
 */
public class FillColorPatternMapParm extends FillColorPatternMapParmHandler {

    /**
     * Return the DefaultPatternSymbolID as an integer. (All values -1 to 14)
     * 
     * @return the pattern symbol id as an integer
     */
    public int getDefaultPatternSymbolIDAsInt() {

        int result, id;

        DefaultPatternSymbolIDEnum defaultPatternSymbolID = this
                .getDefaultPatternSymbolID();

        // The chain compares with ==, which relies on the getter returning one of the shared
        // constants; readResolve in DefaultPatternSymbolIDEnum keeps that true for deserialized
        // values.
        if (defaultPatternSymbolID == DefaultPatternSymbolIDEnum.NONE) {
            // NONE maps to -1, which keeps it apart from the 0 used for HEX00.
            id = -1;
        } else if (defaultPatternSymbolID == DefaultPatternSymbolIDEnum.HEX00) {
            // Each HEXnn maps to the number in its name, which equals its enum id minus two; for
            // example, HEX0A with id 12 gives 10.
            id = 0;
        } else if (defaultPatternSymbolID == DefaultPatternSymbolIDEnum.HEX01) {
            id = 1;
        } else if (defaultPatternSymbolID == DefaultPatternSymbolIDEnum.HEX02) {
            id = 2;
        } else if (defaultPatternSymbolID == DefaultPatternSymbolIDEnum.HEX03) {
            id = 3;
        } else if (defaultPatternSymbolID == DefaultPatternSymbolIDEnum.HEX04) {
            id = 4;
        } else if (defaultPatternSymbolID == DefaultPatternSymbolIDEnum.HEX05) {
            id = 5;
        } else if (defaultPatternSymbolID == DefaultPatternSymbolIDEnum.HEX06) {
            id = 6;
        } else if (defaultPatternSymbolID == DefaultPatternSymbolIDEnum.HEX07) {
            id = 7;
        } else if (defaultPatternSymbolID == DefaultPatternSymbolIDEnum.HEX08) {
            id = 8;
        } else if (defaultPatternSymbolID == DefaultPatternSymbolIDEnum.HEX09) {
            id = 9;
        } else if (defaultPatternSymbolID == DefaultPatternSymbolIDEnum.HEX0A) {
            id = 10;
        } else if (defaultPatternSymbolID == DefaultPatternSymbolIDEnum.HEX0B) {
            id = 11;
        } else if (defaultPatternSymbolID == DefaultPatternSymbolIDEnum.HEX0C) {
            id = 12;
        } else if (defaultPatternSymbolID == DefaultPatternSymbolIDEnum.HEX0D) {
            id = 13;
        } else if (defaultPatternSymbolID == DefaultPatternSymbolIDEnum.HEX0E) {
            id = 14;
        } else
            id = 0;

        // Any value not matched above, including null, has been given 0, the same result as HEX00,
        // so a caller cannot tell the two apart from the returned int.
        result = id;
        return result;

    } // getDefaultPatternSymbolIDAsInt
}
