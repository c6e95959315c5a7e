package com.selverix.d2e.transform.component.pcl.generator.parm;

import com.selverix.d2e.parm.ParmException;

/**
 * Shade map parameter whose shade names are stored with a marker showing they were given as old
 * keys.
 */
public class ShadeMapParm extends ShadeMapParmHandler
{
    public static String OLD_KEY_FLAG = "[OLD KEY]";

    /**
     * Stores the given key with OLD_KEY_FLAG appended to mark it as an old key.
     */
    public void setShadeName(String key) throws ParmException
    {
        // For example, "Red" is stored as "Red[OLD KEY]".
        setXifShadeName(key + OLD_KEY_FLAG);
    }
}
