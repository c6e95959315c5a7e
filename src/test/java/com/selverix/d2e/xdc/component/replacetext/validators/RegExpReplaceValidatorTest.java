package com.selverix.d2e.xdc.component.replacetext.validators;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Properties;

import org.junit.jupiter.api.Test;

import com.selverix.d2e.xdc.component.replacetext.parm.ValidatorParm;
import com.selverix.d2e.xdc.component.replacetext.parm.ValidatorTypeEnum;

/** The regular expression validator of ReplaceText resolves job variables in its search and replace text. */
class RegExpReplaceValidatorTest
{
    @Test
    void aSearchTextWithAJobVariableIsReplaced() throws Exception
    {
        ValidatorParm parm = new ValidatorParm();
        parm.setValidatorType(ValidatorTypeEnum.REGEXP);
        parm.setSearchText("{ACCOUNT}");
        parm.setReplaceText("****");
        parm.setExactMatch(false);
        Properties jobVariables = new Properties();
        jobVariables.setProperty("ACCOUNT", "1234");
        RegExpReplaceValidator validator = new RegExpReplaceValidator();
        validator.init(parm, "Account");
        validator.setJobVariables(jobVariables);

        assertTrue(validator.isMatch("IBAN 1234"));
        assertEquals("IBAN ****", validator.modifyField("IBAN 1234"));
    }
}
