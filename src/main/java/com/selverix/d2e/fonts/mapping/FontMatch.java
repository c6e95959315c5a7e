package com.selverix.d2e.fonts.mapping;

/**
 * A FontMatch is the result of the matchFont method of FontMapper.
 *
 */
public class FontMatch {

}
