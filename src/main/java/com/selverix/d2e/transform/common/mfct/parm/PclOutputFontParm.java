/*
 * Describes the output font a PCL mapping resolves to and derives display details from its font
 * type. getRastered treats a RASTER type as rastered even when the inherited flag is off, and
 * getExternalFileName exposes the soft-font file only for the external type. getFontDisplayName
 * combines these into a short label, using the static weight and style helpers, which return
 * "Unknown" for any code they do not list.
 */
package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.util.StringUtil;

public class PclOutputFontParm extends PclOutputFontParmHandler {
    @Override
    public boolean getRastered() {
        // A RASTER type forces true; any other type falls back to the inherited rastered flag.
        if (getPclFontType() == PclFontTypeEnum.RASTER) {
            return true;
        }
        if (super.getRastered() == true) {
            return true;
        } else {
            return false;
        }
    }

    public PclFontTypeEnum getFontType() {
        return getPclFontType();
    }

    public String getExternalFileName() {
        // Stays null for every type except EXTERNALSOFTFONT, even when a soft-font file name is
        // configured.
        String fName = null;
        if (getPclFontType() == PclFontTypeEnum.EXTERNALSOFTFONT) {
            fName = super.getExternalSoftFont();
        }
        return fName;
    }

    public String getFontDisplayName() {
        String retval = "";
        PclFontTypeEnum fontType = getFontType();
        // The rastered check runs first, so a rastered font shows "*" whatever its type. An
        // external type with no file name, a printer-resident font with no family id, or a null
        // type yields an empty string.
        if (getRastered() == true) {
            retval = "*";
        } else if (fontType == PclFontTypeEnum.EMBEDINPUTFONT) {
            retval = "EmbeddedInputFont";
        } else if (fontType == PclFontTypeEnum.EXTERNALSOFTFONT) {
            if (StringUtil.isNotEmptyOrNull(getExternalFileName())) {
                retval = "External(" + getExternalFileName() + ")";
            }
        } else if (fontType == PclFontTypeEnum.PRINTERRESIDENT) {
            if (StringUtil.isNotEmptyOrNull(getFamilyId())) {
                int weight = getWeight();
                int style = getStyle();

                // With family id "X", symbol set "Y", weight 3 and style 1, the label is
                // "X/Y/Bold/Italic". A weight or style of 0 adds nothing, so "Regular" never
                // appears here.
                retval = getFamilyId() + "/" + getSymbolSet();
                // Add the weight portion, if weight exists.
                if (weight != 0) {
                    retval += "/" + getWeightString(weight);
                }
                if (style != 0) {
                    retval += "/" + getStyleString(style);
                }
            }
        }
        return StringUtil.notNull(retval);
    }

    public static String getWeightString(int weight) {
        String retval = "";
        // The codes -7 through 7 each map to a name, with 0 as "Regular". Anything outside that
        // range, such as 8, gives "Unknown".
        switch(weight)
        {
            case   0:    retval = "Regular";break;
            case   1:    retval = "Semibold";break;
            case   2:    retval = "Demibold";break;
            case   3:    retval = "Bold";break;
            case   4:    retval = "ExtraBold";break;
            case   5:    retval = "Black";break;
            case   6:    retval = "ExtraBlack";break;
            case   7:    retval = "UltraBlack";break;
            case  -1:    retval = "Semilight";break;
            case  -2:    retval = "Demilight";break;
            case  -3:    retval = "Light";break;
            case  -4:    retval = "ExtraLight";break;
            case  -5:    retval = "Thin";break;
            case  -6:    retval = "ExtraThin";break;
            case  -7:    retval = "UltraThin";break;
            default:     retval = "Unknown";break;
        }

        return (retval);
    }

    public static String getStyleString(int style) {
        String retval = "";
        // Only the ten listed codes have names. A value not listed, such as 0x0021, gives
        // "Unknown".
        switch(style)
        {
            case 0x0000: retval = "Regular";break;
            case 0x0001: retval = "Italic";break;
            case 0x0004: retval = "Condensed";break;
            case 0x0005: retval = "CondensedItalic";break;
            case 0x0008: retval = "UltraCondensed";break;
            case 0x0018: retval = "Expanded";break;
            case 0x0020: retval = "Outline";break;
            case 0x0040: retval = "Inline";break;
            case 0x0080: retval = "Shadowed";break;
            case 0x00A0: retval = "OutlineShadowed";break;
            default:     retval = "Unknown";break;
        }

        return (retval);
    }
}
