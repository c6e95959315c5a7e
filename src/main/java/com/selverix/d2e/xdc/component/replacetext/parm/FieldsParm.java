package com.selverix.d2e.xdc.component.replacetext.parm;

import com.selverix.d2e.xdc.component.replacetext.validators.ReplaceTextValidator;
import com.selverix.d2e.xdc.component.replacetext.validators.RegExpReplaceValidator;

/**
* This class extends the generated parameter class
* FieldsParmHandler, which is where we
* keep the parameter def. This just handles special code we
* need when we instantiate the indiviual validators. For
* validators, we are not using XML so I keep it as a class variable.
* The validator extends IreplacetextValidator and is just run
* when necessary.
*/

public class FieldsParm extends com.selverix.d2e.xdc.component.replacetext.parm.FieldsParmHandler 
{
   /**
    * Cached validator built on first call to getFieldValidator; later calls return it unchanged.
    */
   public ReplaceTextValidator m_validatorParm;

   /**
    * Get validator parm to check. Will check iff validator has already
    * been created, or will create the validator iff one does not exist
    * already.
    * @param a_classLoader
    * @return ReplaceTextValidator
    * @throws Exception
    */
   public ReplaceTextValidator getFieldValidator(
      ClassLoader a_classLoader) throws Exception
   {
      if (m_validatorParm == null)
      {
         if (m_validator.getValidatorType() == ValidatorTypeEnum.CUSTOM)
         {
            CustomValidatorParm ctmVal = m_validator.getCustomValidator();
            // String check uses ==, so only the interned empty literal counts as empty; a class
            // name of length zero built at runtime falls through to Class.forName.
            if((ctmVal.getClassName() == null) || (ctmVal.getClassName() == "" ))
            	m_validatorParm = null;
         	else m_validatorParm = (ReplaceTextValidator) (Class.forName(ctmVal.getClassName(),
               true, a_classLoader).newInstance());
         }
         else if (m_validator.getValidatorType() == ValidatorTypeEnum.REGEXP)
         {
            m_validatorParm = new RegExpReplaceValidator();
         }
         // With no validator type matched or an empty class name, m_validatorParm is still null
         // here and init is skipped.
         if (m_validatorParm != null)
            m_validatorParm.init(m_validator, getFieldName());
      }
      return m_validatorParm;   
   }       
}
