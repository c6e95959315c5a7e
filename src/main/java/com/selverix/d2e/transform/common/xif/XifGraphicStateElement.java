package com.selverix.d2e.transform.common.xif;

/**
 * Comment for <code>XifGraphicStateElement</code> describe a graphics state for xif-elements, like transparency
 * blendingmodes,...
 */
public class XifGraphicStateElement extends XifElement
{
    //---- Member-Declarations ------------------------------------------------   
    /** enum to distinguish the different blending modes
     */ 
    public enum BlendingMode
    {
        None,
        Normal,
        Multiply,
        Screen,
        Overlay,
        Darken,
        Lighten,
        ColorDodge,
        ColorBurn,
        HardLight,
        SoftLight,
        Difference,
        Exclusion,
        Unknown; 
    }

    /** Class for storing Transparency for several purposes
     */
    public static class Transparency
    {
        /**
         * Defaults match the no-argument constructor: no blending, fully opaque fill and stroke.
         */
        BlendingMode m_BM = BlendingMode.None;
        double m_fillAlpha = 1.0;
        double m_strokeAlpha = 1.0;
        boolean m_AlphaIsShape = false;

        /**
         * Creates a Transparency-Object with the given Parameters
         * @param blendingMode The blendingMode to use
         * @param fillAlpha alpha-value for filling elements
         * @param strokeAlpha alpha-value for stroking elements
         * @param alphaIsShape whether the alpha is a shape
         */
        public Transparency(BlendingMode blendingMode, double fillAlpha, double strokeAlpha, boolean alphaIsShape)
        {
            m_BM = blendingMode;
            m_fillAlpha = fillAlpha;
            m_strokeAlpha = strokeAlpha;
            m_AlphaIsShape = alphaIsShape;
        }

        public Transparency()
        { //initialize the default parameters
            m_BM = BlendingMode.None;
            m_strokeAlpha = 1.0;
            m_fillAlpha = 1.0;
            m_AlphaIsShape = false;
        }

        /**
         * Alphas are compared with exact double equality, so 0.5 and a computed 0.5000001 differ.
         * hashCode is not overridden, so equal objects may hash differently in hash-based
         * collections.
         */
        public boolean equals(Object obj)
        {
            if (obj instanceof Transparency)
            {
                Transparency objT = (Transparency) obj;
                if (this == objT) //same object
                {
                    return true;
                }
                else
                {
                    // All four fields must match; the blending modes are compared by identity,
                    // which is exact for enum constants.
                    if (((m_BM == objT.m_BM) && (m_fillAlpha == objT.m_fillAlpha) && (m_strokeAlpha == objT.m_strokeAlpha))
                            && (m_AlphaIsShape == objT.m_AlphaIsShape))
                    {
                        return true;
                    }
                    else
                    {
                        return false;
                    }
                }
            }
            else
            {
                return false;
            }
        }

        public BlendingMode getBlendingMode()
        {
            return m_BM;
        }

        public double getStrokeAlpha()
        {
            return m_strokeAlpha;
        }

        public double getFillAlpha()
        {
            return m_fillAlpha;
        }

        public boolean getAlphaIsShape()
        {
            return m_AlphaIsShape;
        }
    }

    /** variable for representing a "normal" pdf transparency object (alpha fill = alpha stroke = 100%, no blending)
     */ 
    public static final Transparency TransparencyNONE = new Transparency();

    Transparency m_transparency;

    //---- Constructor(s) -----------------------------------------------------
    /** Create a GraphicStateElement
     * @param transparency 
     */
    public XifGraphicStateElement(Transparency transparency)
    {
        // The transparency is stored as given and may be null.
        m_transparency = transparency;
    }

    //---- Public methods -----------------------------------------------------
    /** Get the transparency
     * @return the transparency
     */
    public Transparency getTransparency()
    {
        return m_transparency;
    }

    /**
     * Fixed type number identifying graphic state elements among element types.
     */
    public int getType()
    {
        return 21;
    }
}
