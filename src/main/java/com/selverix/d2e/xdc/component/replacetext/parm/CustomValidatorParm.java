package com.selverix.d2e.xdc.component.replacetext.parm;

/**
   <p>
   This Parm is used to hold a set of parameters describing a custom FieldValidator class.
   This also holds the custom settings object.
   <pre>
   <b>ClassName</b>              The full package and class name of the custom FieldValidator class. The user-written FieldValidator class must implement the com.selverix.d2e.xdc.component.replacetext.validators.IModifyFieldValidator interface in the api.
   <b>CustomSettings </b>        User defined parameters for the validator defined in the classname parameter. These are made up of Name-Value pair object. See VectorParameterParm.
   </pre>
   </p>
*/
public class CustomValidatorParm extends CustomValidatorParmHandler
{
   public CustomValidatorParm()
   {
   }
}
