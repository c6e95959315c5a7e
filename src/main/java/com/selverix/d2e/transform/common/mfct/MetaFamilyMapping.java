package com.selverix.d2e.transform.common.mfct;

import com.selverix.d2e.ClassicFormatCheck;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.MfctMessageID;
import com.selverix.d2e.transform.common.mfct.parm.MetaFamilyMappingParm;
import com.selverix.d2e.transform.common.mfct.parm.MfctParm;

/**
 * This class contains information about each specified meta font family mapping.
 *
 * <BR><BR>This class represents a "FONTMAP" record of type "META" and subtype
 *         of "FAMILY" which maps each of the fonts contained within a
 *         meta font family to the output fonts contained in the output
 *         font table.  A font mapping can be thought of as
 *         a recipe which is used (along with a MetaFont) to perform the final
 *         font mapping in one step.
 */

public class MetaFamilyMapping extends MetaMapping {

	/**
	 * Looked up by family name when the mapping is built; stays null if no family of that name
	 * exists.
	 */
	private MetaFamilyDef m_familyDef;

	/**
	 * Constructor.
	 */

	public MetaFamilyMapping(MfctSession mfctSession, MetaFamilyMappingParm parm,
	                  Mfct mfct, MetaFont metaFont) {
		// The transtab is kept by name only here and is resolved later.
		m_transtabName = parm.getTranstab();
		m_metaFont = metaFont;

		// Each mapping takes the point size of the one meta font it was built for, so one family
		// record gives one mapping per font size.
		m_overridePointSize = m_metaFont.getPointSize();

		String outputFontName = parm.getOutputFont();
		OutputFontTable table  = mfct.getOutputFontTableByName(mfctSession,
		                                                       outputFontName);

		// If the output font table name is unknown, a message is logged and the fixed-style user
		// defaults are used instead, so the mapping always has output fonts.
		if (table != null) {
			setOutputFonts(table);
		} else {
			// Classic format logs a Message directly; otherwise the shared MfctMessages helper
			// issues the same INVALID_OUTPUTFONT report.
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

		m_familyDef = mfct.getMetaFamilyDefByName(mfctSession,
		                                          parm.getFamilyName());

		if (m_familyDef == null) {
		}

		// Colour is resolved last; an empty colour name leaves the mapping with no colour.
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

		// Each family mapping record expands into one MetaFamilyMapping per meta font in the named
		// family. Unknown families and families with no fonts add nothing to the table.
		for (int i = 0; i < parm.getMetaFamilyMappingsCount(); i++) {
			MetaFamilyDef familyDef = mfct.getMetaFamilyDefByName(mfctSession,
                                       parm.getMetaFamilyMappings(i).getFamilyName());

			if (familyDef != null) {
				MetaFont[] metaFonts = familyDef.getMetaFonts();

				if (metaFonts != null) {
					for (int j = 0; j < metaFonts.length; j++) {
                    // The same parm record is passed for every font, so all mappings of a family
                    // share output table, transtab and colour and differ only in meta font.
                    MetaFamilyMapping mapping = 
                        new MetaFamilyMapping(
                                              mfctSession, parm.getMetaFamilyMappings(i), mfct, metaFonts[j]);
						// Entries are keyed by meta font name, so fonts with the same name in a
						// later record go in under the same key.
						table.putFontMapping(mapping, metaFonts[j].getFontName());
					}
				}
			}
		}

		return table;
	}



	/**
	 * Returns the mapping method.
	 *
	 * @return  MappingMethodEnum.META_FAMILY
	 */

	@Override
	public MappingMethodEnum getMappingMethod() {
		return MappingMethodEnum.META_FAMILY;
	}
}
