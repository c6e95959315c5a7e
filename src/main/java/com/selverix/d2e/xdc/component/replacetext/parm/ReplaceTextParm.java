package com.selverix.d2e.xdc.component.replacetext.parm;

import com.selverix.d2e.system.PropertyFormat;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
* This class extends the generated parameter class
* ReplaceTextParmHandler, which is where we
* keep the parameter def. This just handles special code we
* need when we instantiate the indiviual metadatafield.
*/

public class ReplaceTextParm extends com.selverix.d2e.xdc.component.replacetext.parm.ReplaceTextParmHandler
{

   /**
    * Job variables used to resolve variables in the field names.
    */
   Properties m_jobVariables;

   /**
    * get a specific Fields parm child class for a single field
    * @param a_fieldName  - get parm for
    * @return fieldsParm
    */
   public FieldsParm getFieldsParm( String a_fieldName ) 
   {
   	// Returns the first field whose name, after variable resolution, matches case-insensitively;
   	// null if none match.
   	Enumeration eFieldList = m_fieldsVector.elements();
   	
   	while ( eFieldList.hasMoreElements() ) 
   	{
   		FieldsParm fParm = (FieldsParm) eFieldList.nextElement();
   		if ( fixVariables(fParm.getFieldName()).equalsIgnoreCase( a_fieldName ) )
   			return fParm;
   	}
   	return null;
   }
   
   /**
    * make sure that any variables get subbed out
    */
   public void setJobVariables( Properties a_jobVariables )
   {
   	m_jobVariables = a_jobVariables;
   }
   
   
   /**
    * resolves the job variables in a field name
    * @param a_fParmFieldName
    * @return fixed name
    */
   private String fixVariables( String a_fParmFieldName )
   {
   	// Without job variables the name is returned unchanged.
   	String strHolder = "";
   	//if properties is not null do some preliminary fixing of the variables
   	if ( m_jobVariables != null )
   	{
      	strHolder = PropertyFormat.format( m_jobVariables, a_fParmFieldName);
      	int i = 0;
      	// Formats repeatedly while a '{' remains, since one pass can bring in further variables;
      	// stops when a pass changes nothing or after 100 passes, so cyclic definitions cannot loop
      	// forever.
      	while ( strHolder.indexOf( '{' ) != -1 && i != 100 ) // i value for bye pass of endless loop
      	{
   			i++;
   			String strInline = PropertyFormat.format( m_jobVariables, strHolder );
				if( strInline.equals(strHolder))
   					return strInline;   					
   			strHolder = strInline;
   		}
   	}
   	else
   		strHolder = a_fParmFieldName;
   	return strHolder;
   }
   
   /**
    * get all parameters for Fields Parm matching a field name
    * @param a_fieldName
    * @return array of field parm found
    */
   public FieldsParm[] getFieldParms( String a_fieldName ) 
   {
   	// Collects every matching field rather than the first; returns null, not an empty array, when
   	// none match.
   	Enumeration eFieldList = m_fieldsVector.elements();
   	Vector vFieldParm = new Vector();
   	while ( eFieldList.hasMoreElements() ) 
   	{
   		FieldsParm fParm = (FieldsParm) eFieldList.nextElement();
   		if ( fixVariables(fParm.getFieldName()).equalsIgnoreCase( a_fieldName ) )
   				vFieldParm.add( fParm );
   	}
   	if ( vFieldParm.size() != 0 )
   		return (FieldsParm[])vFieldParm.toArray( new FieldsParm[0] );
   	else
   		return null;
   	
   }
}
