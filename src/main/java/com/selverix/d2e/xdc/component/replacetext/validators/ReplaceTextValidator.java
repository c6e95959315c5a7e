/*
 * Implementations are set up with init and optional job variables; isMatch then tests a field
 * value and modifyField returns its rewritten form.
 */
package com.selverix.d2e.xdc.component.replacetext.validators;

import com.selverix.d2e.xdc.component.replacetext.parm.ValidatorParm;

import java.util.Properties;

public interface ReplaceTextValidator
{
    public void init(ValidatorParm parm, String key);
    public void setJobVariables(Properties vars);
    public boolean isMatch(String fieldValue);
    public String modifyField(String fieldValue);
}
