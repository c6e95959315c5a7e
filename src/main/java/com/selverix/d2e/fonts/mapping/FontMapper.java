package com.selverix.d2e.fonts.mapping;

import java.util.Collection;

/**
 * A FontMapper finds alternative fonts for use in a transformation.
 */
public class FontMapper {

	/**
	 * Creates a mapping suggestion candidate.
	 * @param context  The mapping context.
	 * @return A new mapping candidate.
	 */
	public MappingCandidate createMapping (FontMappingContext context) {
		// The context is ignored; the candidate has default values.
		return new MappingCandidate ();
	}
	
	/** 
	 * Find font matches for the given context.
	 * @param context  The mapping context.
	 * @return Always null.
	 */
	public Collection findMatches (FontMappingContext context) {
		// Callers must handle null rather than an empty collection.
		return null;
		
	}
	
	/**
	 * Matches the fonts of a font pair.
	 * @param fontPair  The source and target font.
	 * @return Always null.
	 */
	public FontMatch matchFont (FontPair fontPair) {
		return null;
	}
}
