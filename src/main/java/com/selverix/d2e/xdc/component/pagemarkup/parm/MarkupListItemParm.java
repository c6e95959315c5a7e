package com.selverix.d2e.xdc.component.pagemarkup.parm;

/**
Concrete parm class for the markup list item; all of its behaviour comes from MarkupListItemParmHandler.
*/
public class MarkupListItemParm extends MarkupListItemParmHandler{
}
