/*
 * Answers whether a field is used, and renames it, by handing the same call to each attribute
 * child and then each nested-structure child from the inherited accessors; both operations accept
 * only update methods 1 and 2 and return false otherwise.
 */
package com.selverix.d2e.transform.common.data.parm;

public class DataStructureParm extends DataStructureParmHandler  {

	public DataStructureParm() {
		super();
	}
	
	public boolean usesField(String name, String type, String mode, int method) {
		// only update methods 1 and 2 are handled here
		if(method != 1 && method != 2) {
			return false;
		}
		boolean rename = false;
		int count = this.getAttribsCount();
		if(count > 0) {
			// Stops at the first child reporting use, attributes before structures; with no
			// children the result stays false.
			for(int i = 0; i < count; i++)
				if((rename = getAttribs(i).usesField(name, type, mode, method)))
					return rename;
		}
		count = this.getStructsCount();
		if(count > 0) {
			for(int i = 0; i < count; i++)
				if((rename = getStructs(i).usesField(name, type, mode, method)))
					return rename;
		}
		return rename;
	}

	public boolean renameField(String name, String oldname, String newname, String mode, int method) {
		// only update methods 1 and 2 are handled here
		if(method != 1 && method != 2) {
			return false;
		}
		boolean rename = false;
		int count = this.getAttribsCount();
		if(count > 0) {
			for(int i = 0; i < count; i++)
				rename = getAttribs(i).renameField(name, oldname, newname, mode, method) || rename;
		}
		count = this.getStructsCount();
		if(count > 0) {
			for(int i = 0; i < count; i++)
				rename = getStructs(i).renameField(name, oldname, newname, mode, method) || rename;
		}
		return rename;
	}

	
}
