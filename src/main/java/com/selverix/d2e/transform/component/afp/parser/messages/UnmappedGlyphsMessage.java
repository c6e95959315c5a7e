/*
 * Carries one warning about a glyph that has no mapping in a font, holding the font name and glyph
 * name for the message framework it extends. The framework reads the two values by index and by
 * name, gets a fixed id and WARNING severity, and asks for two texts. The short text is built from
 * the id and both values and cached. The localized text fills the resource pattern with the same
 * two values, font first and glyph second.
 */
package com.selverix.d2e.transform.component.afp.parser.messages;

import com.selverix.d2e.transform.component.afp.parser.i18n.AfpParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class UnmappedGlyphsMessage extends BaseMessage {
	public UnmappedGlyphsMessage(String fontName, String glyphName) {
		this.fontName = fontName;
		this.glyphName = glyphName;

	}

	public final String getFontName() {
		return fontName;
	}

	public final String getGlyphName() {
		return glyphName;
	}

	/**
	 * Index 0 gives the font name and 1 the glyph name, in the same order as ARG_NAMES; any other
	 * index throws. A null value comes back as the text "null".
	 */
	public final String formatArg(int index) {
		Object arg = null;
		switch (index) {
		case 0:
			arg = fontName;
			break;
		case 1:
			arg = glyphName;
			break;
		default:
			throw new IndexOutOfBoundsException(String.valueOf(index));
		}
		return String.valueOf(arg);
	}

	public final int getArgCount() {
		return ARG_NAMES.length;
	}

	@Override
	public final String getId() {
		return ID;
	}

	@Override
	public final Severity getSeverity() {
		return SEVERITY;
	}

	@Override
	public final boolean isEnabledFor(ISelverixLogger logger) {
		return logger.isWarningEnabled(ID);
	}

	public final String getName() {
		return NAME;
	}

	public final String getPartOf() {
		return PART_OF;
	}

	/**
	 * An index outside 0..1 throws ArrayIndexOutOfBoundsException from the array lookup.
	 */
	public final String getArgName(int index) {
		return ARG_NAMES[index];
	}

	@Override
	public final String formatShortMessage() {
		// Built on the first call and reused; the cache cannot go stale because both values are
		// final. With font F1 and glyph A the text is "UnmappedGlyphs(AfpParser), fontName=F1,
		// glyphName=A".
		if (shortMessage == null) {
			shortMessage = ID + ", " + "fontName=" + String.valueOf(fontName)
					+ ", " + "glyphName=" + String.valueOf(glyphName) + "";
		}
		return shortMessage;
	}

	@Override
	public final String formatLocalizedMessage() {
		// Unlike the short text, this is rebuilt on every call and also stored in the inherited
		// field.
		m_localizedMessage = format(fontName, glyphName);
		return m_localizedMessage;
	}

	public static String format(String fontName, String glyphName) {
		return MessageFormat.format(AfpParserMessageResources
				.unmappedGlyphsText(), new Object[] { fontName, glyphName });
	}

	public final String getLocalizedHelp() {
		return getHelp();
	}

	public static final String getHelp() {
		return AfpParserMessageResources.unmappedGlyphsHelp();
	}

	public static final String NAME = "UnmappedGlyphs";

	public static final String PART_OF = "AfpParser";

	public static final String ID = "UnmappedGlyphs(AfpParser)";

	public static final Severity SEVERITY = Severity.WARNING;

	private final String fontName;

	private final String glyphName;

	private static String ARG_NAMES[] = new String[] { "fontName", "glyphName" };

	private String shortMessage;

}
