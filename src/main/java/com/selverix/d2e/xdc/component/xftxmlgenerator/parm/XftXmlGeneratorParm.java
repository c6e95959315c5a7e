package com.selverix.d2e.xdc.component.xftxmlgenerator.parm;

/**
 * Concrete XftXmlGenerator parm, derived from XftXmlGeneratorParmHandler.
 */
public class XftXmlGeneratorParm extends XftXmlGeneratorParmHandler {
    /**
     * Creates the parm with default values.
     */
    public XftXmlGeneratorParm() {
        // The handler constructor builds the output file list and initializes IncludeLocations, so
        // this subclass adds no state of its own.
        super();
    }
}
