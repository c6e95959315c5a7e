/*
 * Represents an output font that stands for a meta font family definition, looked up by name
 * through the session's Mfct. A font is built either from a config parm, which also attaches a
 * translation table and may mark the "PROGRAM DEFAULT" family as system default, or from a bare
 * family name. construct and getDefaultForStyle can hand back the shared DEFAULT instance, whose
 * family is MetaFamilyDef.DEFAULT.
 */
package com.selverix.d2e.transform.common.mfct;

import com.selverix.d2e.transform.common.mfct.parm.MetaOutputFontParm;

public class MetaOutputFont extends OutputFont {
	public static MetaOutputFont DEFAULT = new MetaOutputFont();
	private MetaFamilyDef m_metaFamilyDef;

	public MetaOutputFont() {
		m_metaFamilyDef = MetaFamilyDef.DEFAULT;
	}

	public MetaFamilyDef getMetaFamilyDef() {
		return m_metaFamilyDef;
	}

	public MetaOutputFont(MfctSession mfctSession, MetaOutputFontParm parm) {
		super(parm.getRastered(), null);

		Mfct mfct = mfctSession.getMfct();
		m_metaFamilyDef = mfct.getMetaFamilyDefByName(mfctSession, parm.getMetaFamilyName());

		if (m_metaFamilyDef.getName().equalsIgnoreCase("PROGRAM DEFAULT")) {
			super.setIsSysDefault(true);
		}

		setUnicodeTable(mfct.getTranstabByName(mfctSession, parm.getTranstab()));
	}

	public MetaOutputFont(MfctSession mfctSession, String familyName) {
		super(false, null);
		m_metaFamilyDef = mfctSession.getMfct().getMetaFamilyDefByName(mfctSession, familyName);
		// Reference comparison, so only the shared MetaFamilyDef.DEFAULT instance, not an
		// equal-named copy, sets the use-default flag.
		if (m_metaFamilyDef == MetaFamilyDef.DEFAULT) {
			setUseDefault(true);
		}
	}

	public String getFamilyName() {
		return m_metaFamilyDef.getName();
	}

	@Override
	public OutputFontType getType() {
		return OutputFont.TYPE_META;
	}

	@Override
	public String getDescription(boolean fullDescription) {
		// Both branches yield the family name, so fullDescription does not change the result.
		String description = "null";
		if (!fullDescription) {
			description = getFamilyName();
		} else {
			description = getFamilyName();
		}
		return description;
	}

	public static OutputFont construct(MfctSession mfctSession, MetaOutputFontParm mParm) {
		OutputFont retVal = new MetaOutputFont(mfctSession, mParm);
		if (retVal.useDefault()) {
			retVal = DEFAULT;
		}
		return retVal;
	}

	@Override
	public OutputFont getDefaultForStyle(MfctSession mfctSession, OutputFontStyle fontStyle) {
		// The style is ignored, and every style maps to the shared DEFAULT.
		return DEFAULT;
	}
}
