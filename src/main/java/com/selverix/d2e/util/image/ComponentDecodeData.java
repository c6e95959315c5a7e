package com.selverix.d2e.util.image;

/**
 * A decode that maps each component of a sample into its own range: a sample s (0 to 1) of
 * component i becomes mins[i] + s * (maxes[i] - mins[i]).
 */
public class ComponentDecodeData implements DecodeData
{
    protected double[] m_mins;
    protected double[] m_maxes;

    public ComponentDecodeData(double[] mins, double[] maxes)
    {
        m_mins = mins;
        m_maxes = maxes;
    }

    public int getType()
    {
        return TYPE_COMPONENT;
    }

    public double[] getMins()
    {
        return m_mins;
    }

    public double[] getMaxes()
    {
        return m_maxes;
    }

    /** True if the first component's range runs from high to low. */
    public boolean isInverting()
    {
        // Only the first component is checked. The maxes array must be at least as long as mins.
        return m_mins != null && m_mins.length > 0 && m_mins[0] > m_maxes[0];
    }

    public int decode(int sample, int component)
    {
        if (m_mins == null || m_mins.length == 0)
            return sample;
        // Components past the end of the arrays use the last range.
        int i = Math.min(component, m_mins.length - 1);
        // Example with mins 1 and maxes 0 (inverting): sample 51 is 0.2, so the value is 1 + 0.2 *
        // -1 = 0.8, which gives 204.
        double v = m_mins[i] + (sample / 255.0) * (m_maxes[i] - m_mins[i]);
        int r = (int) Math.round(v * 255.0);
        // Ranges may reach beyond 0 to 1, so the result is clamped to 0 to 255.
        return r < 0 ? 0 : (r > 255 ? 255 : r);
    }
}
