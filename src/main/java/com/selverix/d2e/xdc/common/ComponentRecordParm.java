package com.selverix.d2e.xdc.common;

/**
 * Subclasses ComponentRecord ParmHandler. It is recommended that serious user
 * modifications be made to this class rather than to this class's superclass,
 * ComponentRecordParmHandler.
 */
public class ComponentRecordParm extends ComponentRecordParmHandler {

}
