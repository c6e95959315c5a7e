package com.selverix.d2e.parm;

public class ComponentParm extends ComponentParmHandler {

    // Fields------------------------------------------------

    private String m_baseComponent;// No property info as it is internal

    public ComponentParm() {
        super();
    }

    /**
     * Base init runs first so the "no" default set here is not overwritten by it.
     */
    public void init() {
        // Init our base
        super.init();

        // Init our fields with any non-zero (or non-null) defaults.
        //
        m_baseComponent = "no";
    }

    public void setParmByName(String fieldName, String val) throws ParmException {

        // The name match ignores case; any value is accepted, as parseBaseComponent applies no
        // checks and simply stores it.
        if (fieldName.equalsIgnoreCase("BaseComponent")) {
            parseBaseComponent(val);
            m_baseComponent = val;
        } else
            super.setParmByName(fieldName, val);

    }

    public String getBaseComponent() {
        return m_baseComponent;
    }

    public void setBaseComponent(String val) throws ParmException {
        m_baseComponent = val;
    }

    private void parseBaseComponent(String val) throws ParmException {
        setBaseComponent(val);

        // ToDo: Validation rules for BaseComponent...
    }

    /**
     * Uses the name and main class fields from the base handler, which may print "null" if unset.
     */
    public String toString() {
        return getName() + " : " + getClassMain();
    }

}
