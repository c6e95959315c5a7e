/*
 * Checks and rewrites field text with a regular expression whose search and replacement texts come
 * from a ValidatorParm, after job variables are substituted into both. init must supply the parm
 * before isMatch or modifyField runs. setJobVariables turns substitution on; without it the texts
 * are used as stored. isMatch decides whether a field qualifies, and modifyField replaces every
 * match of the pattern with the replacement text.
 */
package com.selverix.d2e.xdc.component.replacetext.validators;

import com.selverix.d2e.api.mask.common.IMaskProcessor;
import com.selverix.d2e.api.mask.processors.RegExpMaskProcessor;
import com.selverix.d2e.system.PropertyFormat;
import com.selverix.d2e.xdc.component.replacetext.parm.ValidatorParm;

import gnu.regexp.RE;
import gnu.regexp.REException;

import java.util.Properties;

public class RegExpReplaceValidator implements ReplaceTextValidator
{

    /**
     * Holds the search text, the replacement text and the exact-match flag; it is null until init
     * runs, so both public checks depend on init being called first.
     */
    private ValidatorParm parm;

    /**
     * Compiles the resolved search text into a gnu.regexp RE; one processor is created per
     * validator.
     */
    private IMaskProcessor maskProcessor;

    private String name;

    private Properties jobVariables;

    public RegExpReplaceValidator()
    {
        super();
        maskProcessor = new RegExpMaskProcessor();
    }

    /**
     * @see com.selverix.d2e.xdc.component.replacetext.validators.ReplaceTextValidator#isMatch(java.lang.String)
     */
    public boolean isMatch(String fieldValue)
    {
        boolean rv = false;

        String searchValue = resolveProperties(parm.getSearchText());

        // A null or empty search text accepts every field without compiling a pattern.
        if ((searchValue == null) || ("".equals(searchValue)))
        {
            // default to true when there is no search value
            rv = true;
        }
        else
        {
            try
            {
                RE newSv = maskProcessor.getRegex(searchValue);

                // With exact match off, any pattern that compiles accepts the field; the field
                // itself is tested only when exact match is on.
                if (parm.getExactMatch() == false)
                {
                    //default to true since MATCH is not set as true.
                    rv = true;
                }
                else if (newSv.isMatch(fieldValue))
                {
                    rv = true;
                }
            }
            catch (REException e)
            {
                // A pattern that fails to compile also accepts the field, so bad search text
                // filters nothing out in isMatch.
                rv = true; // default to TRUE for excep.
                e.printStackTrace();
            }
        }

        return rv;
    }

    /**
     * @see com.selverix.d2e.xdc.component.replacetext.validators.ReplaceTextValidator#modifyField(java.lang.String)
     */
    public String modifyField(String fieldValue)
    {
        // Starts as the input, so a pattern error returns the field unchanged.
        String rv = fieldValue;
        String replaceValue = resolveProperties(parm.getReplaceText());
        
        try
        {
            // The search text is resolved against job variables here, as in isMatch.
            RE newSv = maskProcessor.getRegex(resolveProperties(parm.getSearchText()));
            // Every match in the field is replaced with the resolved replacement text.
            fieldValue = newSv.substituteAll(fieldValue, replaceValue);
            rv = fieldValue;
        } 
        catch (REException e)
        {
            e.printStackTrace();
        }
        
        return rv;
    }

    /**
     * @see com.selverix.d2e.xdc.component.replacetext.validators.ReplaceTextValidator#init(com.selverix.d2e.xdc.component.replacetext.parm.ValidatorParm, java.lang.String)
     */
    public void init(ValidatorParm validator, String name)
    {
        parm = validator;
        this.name = name;
    }

    public void setJobVariables(Properties vars)
    {
        jobVariables = vars;
    }
    
    // Repeatedly substitutes job variables (up to 100 passes) until no '{' remains or nothing changes.
    private final String resolveProperties(String toResolve)
    {
        String rv = "";
        
        // With no job variables set, the text is returned exactly as given, including null.
        if (jobVariables != null)
        {
            rv = PropertyFormat.format(jobVariables, toResolve);
    
            int count = 0;
            // A result that still contains '{' is formatted again so that nested references
            // resolve. A pass that changes nothing ends the loop, so an unresolvable '{' costs one
            // extra pass, not 100. In all there are at most 101 format calls.
            while ((rv.indexOf('{') != -1) && (count != 100))
            {
                count += 1;
                String resolved = PropertyFormat.format(jobVariables, rv);
                if (resolved.equals(rv))
                {
                    break;
                }
                else
                {
                    rv = resolved;
                }
            }
        }
        else
        {
            rv = toResolve;
        }

        return rv;
    }        
}
