package com.selverix.d2e.transform.common.mfct;

import com.selverix.d2e.ClassicFormatCheck;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.MfctMessageID;
import com.selverix.d2e.transform.common.mfct.parm.MetaFontMappingParm;
import com.selverix.d2e.transform.common.mfct.parm.MfctParm;

/**
 * Contains font mapping information for a specific, individual font.
 *
 * <BR><BR>This class represents a "FONTMAP" record of type "META".  The
 * "FONTMAP" record represents an output font to MetaFont reference mapping.
 */

public class MetaFontMapping extends MetaMapping {

	/**
	 * Constructor.
	 */

	public MetaFontMapping(MfctSession mfctSession, MetaFontMappingParm parm, Mfct mfct) {
		m_transtabName = parm.getTranstab();

		// A missing output table falls back to the fixed-style user defaults after the message is
		// issued, so construction never leaves the output fonts unset.
		String outputFontName = parm.getOutputFont();
		OutputFontTable table  = mfct.getOutputFontTableByName(mfctSession,
		                                                       outputFontName);

		if (table != null) {
			setOutputFonts(table);
		} else {

			if (ClassicFormatCheck.isClassicFormat()) {
				Message message = new Message (MfctMessageID.INVALID_OUTPUTFONT,
				                               outputFontName, getKey(), "MetaFamilyMapping");
				mfctSession.getMessageHandler().logMessage(message);
			} else {
				MfctMessages.issueInvalidOutputfont(
				    mfctSession.getMessageHandler(), outputFontName,
				    getKey(), "MetaFamilyMapping");
			}
			setOutputFonts(mfct.getUserDefaults(OutputFontStyle.FIXED));
		}

		// The meta font is built from its own parm record, so its name is truncated to six
		// characters and upper-cased before it is used as the table key.
		m_metaFont = new MetaFont(mfctSession, parm.getMetaFont());
		// The override point size always equals the meta font's own size.
		m_overridePointSize = m_metaFont.getPointSize();

		resolveColor(mfctSession, parm.getOutputColor(), mfct);
	}



	/**
	 * Builds a FontMappingTable for the specified MfctSession and MfctParm.
	 *
	 * @param  mfctSession  the mfct session
	 * @param  parm  the MFCT parm read in from a config file
	 *
	 * @return The built FontMappingTable.
	 */

	protected static FontMappingTable buildMappingTable(
	                                                   MfctSession mfctSession, MfctParm parm, Mfct mfct) {
		FontMappingTable table = new FontMappingTable();

		// One mapping per record; the key is the normalized meta font name.
		for (int i = 0; i < parm.getMetaFontMappingsCount(); i++) {
			MetaMapping mapping =
			    new MetaFontMapping(mfctSession, parm.getMetaFontMappings(i), mfct);
			table.putFontMapping(mapping, mapping.m_metaFont.getFontName());
		}

		return table;
	}



	/**
	 * Returns the mapping method.
	 *
	 * @return  MappingMethodEnum.META_FONT
	 */

	@Override
	public MappingMethodEnum getMappingMethod() {
		return MappingMethodEnum.META_FONT;
	}
}
