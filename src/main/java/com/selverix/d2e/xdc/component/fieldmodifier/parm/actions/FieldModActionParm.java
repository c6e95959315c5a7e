/*
 * Concrete class that adds nothing to its abstract handler; DeleteFieldModActionParmHandler
 * extends it, so every delete action also carries the Enabled property.
 */
package com.selverix.d2e.xdc.component.fieldmodifier.parm.actions;

public class FieldModActionParm extends FieldModActionParmHandler
{
	
}
