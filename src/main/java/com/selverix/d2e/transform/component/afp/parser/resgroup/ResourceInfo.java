/*
 * Holds a resource found by ResourceStack.findResource together with the name of the resource
 * group it came from and the level pushed with that group; the label stays null until setLabel is
 * called.
 */
package com.selverix.d2e.transform.component.afp.parser.resgroup;

import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

public class ResourceInfo {
	private static final DebugContext dc             = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.resgroup.resourceInfo");
	private Object resource;
	private String label;
	private String groupName;
	private int level;
	public ResourceInfo(Object res, String grpName, int loadingLevel) {
		DebugContext dcEntry = dc;
		dcEntry.entry();
		resource = res;
		groupName = grpName;
		level = loadingLevel;
		dcEntry.exit();
	}
	
	public void setLabel(String label) {
		this.label=label;
	}
	
	public String getLabel() {
		return label;
	}
	
	public Object getResource() {
		return resource;
	}
	
	public String getGroupName() {
		return groupName;
	}
	
	public int getLevel() {
		return level;
	}
}
