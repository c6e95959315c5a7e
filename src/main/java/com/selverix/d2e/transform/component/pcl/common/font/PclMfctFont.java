package com.selverix.d2e.transform.component.pcl.common.font;

import com.selverix.d2e.fonts.opentype.OpenTypeMfctXifFont;
import com.selverix.d2e.transform.common.mfct.FontMapping;
import com.selverix.d2e.transform.common.mfct.Mfct;
import com.selverix.d2e.transform.common.mfct.MfctSession;

/**
 * OpenType MFCT font used for PCL text.
 *
 */
public class PclMfctFont extends OpenTypeMfctXifFont {

    /**
     * Construct a font object given a PCL text font,
     * its font mapping, the MFCT table and the MFCT session
     *
     */
    public PclMfctFont(PclTextFont fontName, FontMapping mapLink, Mfct mfctTable, MfctSession cacheRef) {
	// All behaviour comes from OpenTypeMfctXifFont; this class only supplies the PCL text font as
	// its name.
	super(fontName, mapLink, mfctTable, cacheRef);
    }
}
