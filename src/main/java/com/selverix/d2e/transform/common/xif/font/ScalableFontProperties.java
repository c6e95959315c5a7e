package com.selverix.d2e.transform.common.xif.font;

import java.util.HashMap;

/**
 * <code>ScalableFontProperties</code> defines additional properties for scalable
 * XIF fonts, fonts which are not plain.
 * Instances of this class should be derived by the <code>getInstance</code> method.
 * The purpose of this class is to define an Identity type for HashMaps with
 * special font properties, e.g. a font scaled 30% horizontally with 12pt.
 */
public class ScalableFontProperties implements Cloneable {
    /**
     * Font size.
     */
    private float m_fontSize;
    /**
     * Horizontal scaling factor.
     */
    private float m_hsf;
    /**
     * Skew angle of a vector font.
     */
    private int m_skewAngle;
    /**
     * Line width of a vector font.
     */
    private int m_lineWidth;
    /**
     * Set only by computeHashCode(), which getInstance() calls before the key is used or cloned.
     */
    private int m_hashCode;
    /**
     * Built on first toString() call and cached; fields never change after getInstance().
     */
    private String m_string;
    /**
     * Creates a unique String for a map. One needs to create a definition to
     * avoid hash collisions while creating the key.
     * @param fontSize main font size of the character
     * @param hsf horizontal scaling factor of the character
     * @return a unique String for a map
     */
    private static String getUniqueString(float fontSize, float hsf, int skewAngle, int lineWidth    ){
        StringBuffer sb = new StringBuffer(30);
        sb.append("FontSize=");
        // Size is stored in thousandths with the sign dropped, so 12.5 gives "12500" and -12
        // matches 12.
        sb.append((int)(Math.abs(fontSize) * 1000));
        sb.append(";Hsf=");
        sb.append(hsf);
        sb.append(";skewAngle=");
        sb.append(skewAngle);
        sb.append(";lineWidth=");
        sb.append(lineWidth);        
        return sb.toString();
    }
    
    /**
     * Constructor, only used internally.
     */
    private ScalableFontProperties(){
    }
    
    /**
     * Returns the font size.
     * @return the font size
     */
    public final float getFontSize() {
        return m_fontSize;
    }
    
    /**
     * Get the horizontal scaling factor.
     * @return the horizontal scaling factor
     */
    public final float getHorizontalScalingFactor(){
        return m_hsf;
    }
    
    /**
     * Returns the skew angle of this scalable font.
     * @return the skew angle
     */
    public final int getSkewAngle(){
        return m_skewAngle;
    }

    /**
     * Returns the line width of this scalable font.
     * @return the line width
     */
    public final int getLineWidth(){
        return m_lineWidth;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        if(m_string == null){
            m_string =getUniqueString(m_fontSize, m_hsf, m_skewAngle, m_lineWidth);            
        }
        return m_string;
    }


    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj) {
        if (obj == null) return false;
        // Exact class check, so subclass instances never compare equal.
        if (getClass() != obj.getClass()) return false;
        
        ScalableFontProperties otherProps = (ScalableFontProperties)obj;
        
        // Plain float comparison: NaN never equals itself, and 0.0 equals -0.0.
        if (m_fontSize != otherProps.m_fontSize)
            return false;
        if (m_hsf != otherProps.m_hsf)
            return false;
        if (m_skewAngle != otherProps.m_skewAngle)
            return false;
        if (m_lineWidth != otherProps.m_lineWidth)
            return false;
        return true;
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        return m_hashCode;
    }
    
    private final void computeHashCode(){
        int hash = 0;
        // Fractional parts are truncated, e.g. size 12, hsf 0.5 gives (int)(372 + 0.5 + 31) = 403;
        // equal objects still hash equally.
        hash = (int)(31.0 * m_fontSize + m_hsf + 31.0);
        hash += 31 * m_skewAngle;
        hash += 31 * m_lineWidth;
        m_hashCode = hash;
    }

    
    /**
     * Interning cache: one instance per distinct property set, guarded by its own monitor.
     */
    private static final HashMap INSTANCES = new HashMap(20);
    /**
     * Mutable probe reused for lookups so no object is created on a cache hit; it must only be
     * touched while holding the INSTANCES lock.
     */
    private static final ScalableFontProperties SHARED_KEY = new ScalableFontProperties();
    
    public static ScalableFontProperties getInstance(float fontSize, float hsf, int skewAngle, int lineWidth){
        ScalableFontProperties properties;
        synchronized(INSTANCES){
            SHARED_KEY.m_fontSize = fontSize;
            SHARED_KEY.m_hsf = hsf;
            SHARED_KEY.m_lineWidth = lineWidth;
            SHARED_KEY.m_skewAngle = skewAngle;
            // Must run after all fields are assigned, since the map uses the cached hash.
            SHARED_KEY.computeHashCode();
            properties = (ScalableFontProperties)INSTANCES.get(SHARED_KEY);
            if(properties == null){
                try {
                    // The clone copies the computed hash and fields, so the stored key stays
                    // stable while SHARED_KEY is later overwritten.
                    properties = (ScalableFontProperties)SHARED_KEY.clone();
                } catch (CloneNotSupportedException e) {
                    // ok can not happen
                }
                INSTANCES.put(properties, properties);
            }
        }
        // Equal arguments always return the same instance, so callers may compare with ==.
        return properties;
    }
}
