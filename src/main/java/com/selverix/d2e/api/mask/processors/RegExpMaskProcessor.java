package com.selverix.d2e.api.mask.processors;

import com.selverix.d2e.api.mask.common.IMaskProcessor;

import gnu.regexp.RE;
import gnu.regexp.REException;

import java.util.HashMap;

/**
 * @exclude
 */
public class RegExpMaskProcessor implements IMaskProcessor {
    
    /**
     * Cache of compiled expressions keyed by the exact mask string; the mask is used as the regex
     * verbatim.
     */
    private HashMap m_masks;
    public RegExpMaskProcessor() {
        m_masks = new HashMap();
    }
    
    /**
     * Returns a RegularExpression based on the given String
     * @param mask Full Mask
     * @return A Regular Expression
     * @throws gnu.regexp.REException
     */
    public RE getRegex(String mask) throws gnu.regexp.REException {
        // Compiling happens only on the first request for a mask; a failed compile throws and
        // caches nothing.
        if (m_masks.containsKey(mask)) {
            return (RE) m_masks.get(mask);
        }
        
        RE regex = new RE(mask);
        m_masks.put(mask, regex);
        return regex;
    }
    
}
