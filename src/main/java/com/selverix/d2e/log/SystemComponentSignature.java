/*
 * A component signature always in system scope, built from a name alone.
 */
package com.selverix.d2e.log;

public class SystemComponentSignature extends ComponentSignature {

	public SystemComponentSignature( String componentName ) {
		super.init(ComponentSignature.SYSTEM_SCOPE, componentName, null);
	}
}
