/*
 * Matches and renames the XFT field or table that an attribute's value definition refers to.
 */
package com.selverix.d2e.transform.common.data.parm;

import com.selverix.d2e.parm.ParmException;

public class AttribParm extends AttribParmHandler {

	// objectId 1 denotes an XFT field, 2 an XFT table
	public boolean usesField(String serverId,String type,String name,int objectId) {
		// Any other objectId never matches, whatever the value type.
		if( objectId != 1 && objectId != 2 ) {
			return false;
		}

		ValueDefParm def = getValueDef();
		String fieldName = def.getName();
		ValueTypeEnum vt = def.getValueType();
		// A match needs both the right kind (field with XFT_FIELD, table with XFT_TABLE) and an
		// exact, case-sensitive name.
		if( objectId == 1 && vt == ValueTypeEnum.XFT_FIELD ||
		    objectId == 2 && vt == ValueTypeEnum.XFT_TABLE) { 
			return fieldName.equals(name);
		}
		else {
			return false;
		}
	}

	public boolean renameField(String serverId,String type,String oldName,String value,int objectId) {
		if( objectId != 1 && objectId != 2 ) {
			return false;
		}

		ValueDefParm def = getValueDef();
		String fieldName = def.getName();
		ValueTypeEnum vt = def.getValueType();
		if( (objectId == 1 && vt == ValueTypeEnum.XFT_FIELD) ||
		    (objectId == 2 && vt == ValueTypeEnum.XFT_TABLE) ) {
			if( fieldName.equals(oldName) ) {
				try {
					// If setName rejects the new name with ParmException, the rename reports
					// false.
					def.setName(value);
				}
				catch( ParmException error ) {
					return false;
				}

				return true;
			}
			else {
				return false;
			}
		}
		else {
			return false;
		}
	}
}
