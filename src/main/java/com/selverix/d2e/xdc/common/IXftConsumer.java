/*
 * Lets a component say whether it uses a named field of a section, or rename that field. The
 * constants give the kind of field.
 */
package com.selverix.d2e.xdc.common;

public interface IXftConsumer {
	int TEXT_FIELD = 1;
	int TABLE_FIELD = 2;
	int OBJECT_FIELD = 3;
	
	public boolean usesField(String p_sectionName, String p_nestedSectionName,
							String p_fieldName, int p_fieldType);
	
	public boolean renameField(String p_sectionName, String p_nestedSectionName,
		String p_oldFieldName, String p_newFieldName, int p_fieldType);
	
	
}
