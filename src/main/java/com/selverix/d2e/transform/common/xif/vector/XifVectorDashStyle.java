package com.selverix.d2e.transform.common.xif.vector;

import java.io.Serializable;
import java.util.Arrays;

/**
 * dash style definition for vector
 */
public class XifVectorDashStyle implements Serializable
{
    float[] m_array;
    float m_phase;

    /**
     * Allocate the dash array, and the phase.
     */
    public XifVectorDashStyle(float[] array, float phase)
    {
        // The array is kept by reference, so later changes by the caller show through here.
        m_array = array;
        m_phase = phase;
    }
    /**
     * Allocate the dash array, and the phase.
     */
    public XifVectorDashStyle(int[] array, int phase)
    {
        m_array = new float[array.length];
        for(int i=0;i<array.length;i++)
            m_array[i] = (float)array[i];
        m_phase = (float)phase;
    }

    /**
     * Return the phase rounded back to int.
     */
    public int getPhase()
    {
        // Rounds half up, so a phase of 2.5 returns 3.
        return Math.round(m_phase);
    }

    /**
     * Return the phase as float.
     */
    public float getPhaseFloat()
    {
        return m_phase;
    }

    /**
     * Return the dash array rounded back to int.
     */
    public int[] getArray()
    {
        int[] array = new int[m_array.length];
        for(int i=0;i<m_array.length;i++)
        {
            array[i] = Math.round(m_array[i]);
        }
        return array;
    }

    /**
     * Return the dash array as float.
     */
    public float[] getArrayFloat()
    {
        // Returns the internal array; changes to it alter this style.
        return m_array;
    }

    /**
     * Compares two dash style objects based on the dash array and
     * dash phase.
     *
     * @param dashStyle to compare against.
     * @return true if the dash style's are equal.
     */
    public boolean equals(XifVectorDashStyle dashStyle)
    {
        boolean retval = false;
        // Equal when both arrays match element by element and phases match exactly; both arrays
        // null also count as equal.
        if( Arrays.equals(m_array, dashStyle.getArrayFloat())
                && (m_phase == dashStyle.getPhaseFloat()))
            retval = true;
        return retval;
    }

    /**
     * Returns a clone of the dash style. This includes a copy operation on the
     * dash array. The phase is copied as a primitive type.
     *
     * @return a deep clone of the dash style.
     */
    @Override
    public Object clone()
    {
        float[] copy = new float[m_array.length];
        // Copies the array so the clone can be changed without affecting this style.
        System.arraycopy(m_array, 0, copy, 0, m_array.length);
        return new XifVectorDashStyle(copy, m_phase);
    }
}
