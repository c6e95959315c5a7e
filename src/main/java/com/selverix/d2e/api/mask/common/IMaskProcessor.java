package com.selverix.d2e.api.mask.common;

import gnu.regexp.RE;
import gnu.regexp.REException;

/**
 * @exclude
 */
public interface IMaskProcessor 
{
    /**
     * Returns a RegularExpression based on the given String
     * @param mask Full Mask
     * @return A Regular Expression
     * @throws gnu.regexp.REException
     */
    public RE getRegex(String mask) throws gnu.regexp.REException;
}
