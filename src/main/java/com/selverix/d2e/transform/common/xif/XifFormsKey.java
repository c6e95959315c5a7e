/*
 * Builds a value key for a combination of placed forms plus a required dpi and image type. Each
 * added form reference is reduced to an inner Key holding the form's cachable name, bounding-box
 * origin, scales and rotation. These Keys are stored as the keys of a HashMap with null values, so
 * duplicates collapse into one. Two XifFormsKeys are equal when dpi, image type and the set of
 * Keys all match, in any insertion order. getClonedKey lets a caller branch a key and keep adding
 * forms to each copy separately.
 */
package com.selverix.d2e.transform.common.xif;

import java.util.HashMap;
import java.util.Iterator;

public class XifFormsKey implements Cloneable
{
    private HashMap m_formKeys = new HashMap();
    private int m_count = 0;
    private int m_requiredDpi = 0;
    private int m_imageType = 0;

    public void setRequriedDpi(int dpi)
    {
        m_requiredDpi = dpi;
    }

    public void setImageType(int imageType)
    {
        m_imageType = imageType;
    }

    public void addForm(XifFormRefElement element)
    {
        // Null references are ignored. Adding a form equal to one already present leaves the set
        // unchanged.
        if (element != null)
            m_formKeys.put(new Key(element), null);
    }

    /**
     * The clone gets its own copy of the form map, so forms added to either key afterwards do not
     * show up in the other.
     */
    public XifFormsKey getClonedKey()
    {
        try
        {
            // Object.clone copies fields shallowly, so without the next line both keys would share
            // one map.
            XifFormsKey copy = (XifFormsKey) clone();
            copy.m_formKeys = new HashMap(m_formKeys);
            return copy;
        }
        catch (CloneNotSupportedException e)
        {
            // this will never happen
            return null;
        }
    }


    public boolean equals(Object obj)
    {
        if (obj instanceof XifFormsKey)
        {
            if (((XifFormsKey) obj).m_requiredDpi != m_requiredDpi)
                return false;
            if (((XifFormsKey) obj).m_imageType != m_imageType)
                return false;
            // Compares key sets, so the order of addForm calls does not matter.
            if (m_formKeys.keySet().equals(((XifFormsKey) obj).m_formKeys.keySet()))
                return true;
            else
                return false;
        }
        return false;
    }

    public int hashCode()
    {
        // Equal keys always have form sets of the same size, so using the size stays consistent
        // with equals. For example, every key holding three forms hashes to 3, whatever its dpi or
        // image type.
        return m_formKeys.size();
    }

    public String toString()
    {
        StringBuffer buff = new StringBuffer();
        Iterator it = m_formKeys.keySet().iterator();
        while (it.hasNext())
        {
            // Each form's Key string is followed by " + ", so a non-empty result ends with that
            // separator and an empty set gives an empty string.
            buff.append(it.next().toString());
            buff.append(" + ");
        }
        return buff.toString();
    }

    private class Key
    {
        String m_name = "";
        int m_xPos = 0;
        int m_yPos = 0;
        double m_scaleX = 0;
        double m_scaleY = 0;
        short m_rotation = 0;

        public Key(XifFormRefElement element)
        {
            m_name = element.getForm().getCachableName();
            m_xPos = element.getBboxX();
            m_yPos = element.getBboxY();
            m_scaleX = element.getScaleX();
            m_scaleY = element.getScaleY();
            m_rotation = element.getRotationDegrees();
        }

        public boolean equals(Object obj)
        {
            Key other = (Key) obj;
            if (other.m_xPos != m_xPos)
                return false;
            if (other.m_yPos != m_yPos)
                return false;
            if (other.m_scaleX != m_scaleX)
                return false;
            if (other.m_scaleY != m_scaleY)
                return false;
            if (other.m_rotation != m_rotation)
                return false;
            // Names match when they are the same reference or equal strings.
            if (m_name != other.m_name && !m_name.equals(other.m_name))
                return false;
            return true; // all attributes are the same
        }

        public int hashCode()
        {
            // Truncating the scales to int keeps the hash equal for equal keys. For example,
            // x=100, y=200, rotation 90 and scales 1.5 and 2.0 give 100+200+90+1+2 = 393.
            return m_xPos + m_yPos + m_rotation + (int)m_scaleX + (int)m_scaleY; // simple sum hash
        }

        public String toString()
        {
            return (m_name + "-" + m_xPos + "-" + m_yPos + "-" + m_rotation + "-" + m_scaleX + "-" + m_scaleY);
        }

    }
}
