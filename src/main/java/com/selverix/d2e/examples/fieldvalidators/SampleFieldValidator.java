package com.selverix.d2e.examples.fieldvalidators;

import com.selverix.d2e.system.PropertyFormat;
import com.selverix.d2e.system.parm.ParameterParm;
import com.selverix.d2e.system.parm.VectorParameterParm;
import com.selverix.d2e.xdc.component.replacetext.parm.ValidatorParm;
import com.selverix.d2e.xdc.component.replacetext.validators.ReplaceTextValidator;

import java.util.HashMap;
import java.util.Properties;

public class SampleFieldValidator implements ReplaceTextValidator
{
	private ValidatorParm m_parms;
	private String  m_fieldName;
	private Properties m_jobVariables;
	
	
	public SampleFieldValidator() 
	{
		super();
	}

	public void setJobVariables(Properties jobVars) 
	{
		m_jobVariables = jobVars;
	}

	/**
	 * 
	 * @see com.selverix.d2e.xdc.component.replacetext.validators.ReplaceTextValidator#init(ValidatorParm, String)
	 */
	public void init(ValidatorParm parms, String fieldName)
	{
		m_parms = parms;
		m_fieldName = fieldName;
		
		String className = parms.getCustomValidator().getClassName();
		VectorParameterParm props = parms.getCustomValidator().getCustomSettings();
		String searchText = parms.getSearchText();
		String replaceText = parms.getReplaceText();
		boolean exactMatch = parms.getExactMatch(); 
		
		//Get the properties
		HashMap propMap = new HashMap();
		int count = props.getParametersCount();
		for(int i = 0; i < count; i++)
		{
			ParameterParm parm = props.getParameters(i);
			String name = parm.getName();
			String value = parm.getValue();
			propMap.put(name, value);
		}

		//TODO - Do whatever you need to with the custom properties to validate properly here.
		
		return;
	}
	
	/**
	 * Determines the required output value based on the matching criteria & a substitute value
	 * 
	 * @see com.selverix.d2e.xdc.component.replacetext.validators.ReplaceTextValidator#modifyField(String)
	 */
	public String modifyField(String fieldText)
	{
		return PropertyFormat.fixJobVariables( m_parms.getReplaceText(), m_jobVariables);
	}
	
	/**
	 * Does the custom logic to determine if the input text should go through the modifyField method
	 * 
	 * @see com.selverix.d2e.xdc.component.replacetext.validators.ReplaceTextValidator#isMatch(String)
	 */
	public boolean isMatch(String fieldText)
	{
		return PropertyFormat.fixJobVariables( m_parms.getSearchText(), m_jobVariables).equals(fieldText);
	}
}
