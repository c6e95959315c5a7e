package com.selverix.d2e.fonts.mapping;

/**
 * A MappingCandidate represents a font proposed for a mapping, along with a
 * suitability score.
 */
public class MappingCandidate {
	private int score;
	
	private final int getScore() {
		// Returns 0, not the score field, which is never set.
		return 0;
	}
}
