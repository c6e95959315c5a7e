/*
 * Concrete class that adds nothing to the abstract handler, so it carries the inherited
 * DeleteFieldEvent and Enabled properties unchanged.
 */
package com.selverix.d2e.xdc.component.fieldmodifier.parm.actions;

public class DeleteFieldModActionParm extends DeleteFieldModActionParmHandler
{

	
}
