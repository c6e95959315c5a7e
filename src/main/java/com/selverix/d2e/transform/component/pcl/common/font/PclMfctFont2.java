/*
 * Adds nothing to OpenTypeMfctXifFont. Its one constructor narrows the first argument to
 * PclXifFont and passes all four arguments unchanged to the superclass.
 */
package com.selverix.d2e.transform.component.pcl.common.font;

import com.selverix.d2e.fonts.opentype.OpenTypeMfctXifFont;
import com.selverix.d2e.transform.common.mfct.FontMapping;
import com.selverix.d2e.transform.common.mfct.Mfct;
import com.selverix.d2e.transform.common.mfct.MfctSession;

public class PclMfctFont2 extends OpenTypeMfctXifFont
{
	public PclMfctFont2(PclXifFont xifFont, FontMapping fontMapping, Mfct mfct, MfctSession mfctSession)
	{
		super (xifFont, fontMapping, mfct, mfctSession);
	}
}
