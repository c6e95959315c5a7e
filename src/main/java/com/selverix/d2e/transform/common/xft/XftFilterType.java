package com.selverix.d2e.transform.common.xft;

/**
 * Filter types used for field processing filters.
 */
public class XftFilterType {
    /** filter filterType number */
    private int m_no;

    /** filter filterType name */
    private String m_name;

    /**
     * Constructor
     * @param no filter filterType number
     * @param name filter filterType name
     */
    private XftFilterType(int no, String name){
        m_no = no;
        m_name = name;
    }

    /**
     * Check 2 filterType obj is the same.
     * @param filterType the other filter filterType instance
     * @return if the two obj have the same number then return true;
     *          else, return false.
     */
    public boolean equals(XftFilterType filterType){
        // Equality compares only the number, not the name; this overloads rather than overrides
        // Object.equals, so collections still use identity.
        if (filterType.getNo() == m_no){
            return true;
        }
        return false;
    }

    /**
     * returns filterType number
     * @return m_no
     */
    public int getNo(){
        return m_no;
    }

    /** 
     * returns filterType name
     * @return m_name
     */
    public String getName(){
        return m_name;
    }

    /** 
     * returns filterType name and number in one string
     * @return String
     */

    public String toString()
    {
        // For example the require-any type prints as "FILTERTYPE_REQUIRE_ANY#3".
        return m_name + "#" + m_no;
    }


    /** Field Processing filter types */
    public static final XftFilterType FILTERTYPE_IGNORE_ANY = new XftFilterType(1, "FILTERTYPE_IGNORE_ANY");

    public static final XftFilterType FILTERTYPE_IGNORE_ALL = new XftFilterType(2, "FILTERTYPE_IGNORE_ALL");

    public static final XftFilterType FILTERTYPE_REQUIRE_ANY = new XftFilterType(3, "FILTERTYPE_REQUIRE_ANY");

    public static final XftFilterType FILTERTYPE_REQUIRE_ALL = new XftFilterType(4, "FILTERTYPE_REQUIRE_ALL");
}
