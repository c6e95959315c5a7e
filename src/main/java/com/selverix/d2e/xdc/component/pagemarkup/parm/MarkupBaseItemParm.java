package com.selverix.d2e.xdc.component.pagemarkup.parm;

/**
Concrete parm class for the markup base item; all of its behaviour comes from MarkupBaseItemParmHandler.
*/
public class MarkupBaseItemParm extends MarkupBaseItemParmHandler{
}
