/*
 * Concrete class that adds no members, so all its behavior comes from
 * MoveFieldModActionParmHandler.
 */
package com.selverix.d2e.xdc.component.fieldmodifier.parm.actions;

public class MoveFieldModActionParm extends MoveFieldModActionParmHandler
{
	
}
