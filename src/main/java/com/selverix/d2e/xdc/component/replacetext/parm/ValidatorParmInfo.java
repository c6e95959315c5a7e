/*
 * Supplies static metadata for the validator parameters: a fixed name, a description and the five
 * property descriptors declared by ValidatorParmHandler, in declaration order.
 */
package com.selverix.d2e.xdc.component.replacetext.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/*
 * Provides meta information about the Validator Parm.
 */

public class ValidatorParmInfo implements IParmInfo {
 private static final String m_name = "com.selverix.d2e.xdc.component.replacetext.parm.Validator";
 private static final String m_description = "Matches and modifies the text contained in an XFT field.";
 /**
  * getProperties hands back this same array on every call.
  */
 private static final PropertyInfo[] m_properties = new PropertyInfo[]{
  ValidatorParmHandler.PROPERTY_INFO_ValidatorType,
  ValidatorParmHandler.PROPERTY_INFO_SearchText,
  ValidatorParmHandler.PROPERTY_INFO_ReplaceText,
  ValidatorParmHandler.PROPERTY_INFO_ExactMatch,
  ValidatorParmHandler.PROPERTY_INFO_CustomValidator
 };

 public ValidatorParmInfo() {
 }

 public String getDescription() {
  return m_description;
 }

 public String getName() {
  return m_name;
 }

 public PropertyInfo[] getProperties() {
  return m_properties;
 }
}
