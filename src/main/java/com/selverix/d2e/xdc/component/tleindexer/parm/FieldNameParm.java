package com.selverix.d2e.xdc.component.tleindexer.parm;

/**
 * Parameter object for a single index field name.
 *
 * @See FieldNameParmInfo
 */
public class FieldNameParm extends FieldNameParmHandler {
}
