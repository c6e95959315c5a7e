package com.selverix.d2e.transform.common.xif.font;

/**
 * <code>ScalableXifCharacter</code> can derive characters which are not plain.
 */
public interface ScalableXifCharacter extends XifCharacter {
    
    /**
     * Derive the specified character, e.g. with font size 12pt and horizontal scaling 50%.
     * This character has no link to its <code>ScalableXifCharacter</code>.
     *@param scaleProps the size and properties, e.g. horizontal scaling for the derived character  
     * @return a new copy of this character, with the specified horizontal scaling
     */
    public XifCharacter deriveConcreteCharacter(ScalableFontProperties scaleProps);
}
