package com.selverix.d2e.xdc.common;

/**
 * Status information reported by a component.
 */
public interface IComponentStatus {
	
}
