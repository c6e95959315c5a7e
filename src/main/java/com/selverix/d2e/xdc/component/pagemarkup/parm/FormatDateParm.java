package com.selverix.d2e.xdc.component.pagemarkup.parm;

import com.selverix.d2e.xdc.component.pagemarkup.formatters.DatePatternConverter;
import com.selverix.d2e.xdc.component.pagemarkup.formatters.DateFormatter;

import java.text.ParseException;

public class FormatDateParm extends FormatDateParmHandler
{   //holds the dateFormatter once its created for this object
    /**
     * The formatter is built once, using the masks and locale present at the first format call.
     * Later changes to them are not seen by this cached formatter.
     */
    DateFormatter m_fixDate=null;


    /** 
     * takes the input string, validates and format changes it.
     *
     * @param inputValue the value to reformat
     * @return the reformatted form of inputValue if it is valid
     * @throws ParseException exception thrown if inputString is invalid
     */
    public synchronized String format(String inputValue) throws ParseException 
    {
        try {   
            if (m_fixDate==null)
            {
                DatePatternConverter pConverter = new DatePatternConverter(this.getInputMask(), this.getOutputMask(), this.getLocale().getLanguage(), this.getLocale().getCountry());
                m_fixDate=new DateFormatter(pConverter);
            }
            return m_fixDate.format(inputValue,this.getIndexRange());
            
        } catch (IllegalArgumentException ex)
        {
            // Invalid input reported by the formatter is rethrown as ParseException at offset 0,
            // because the real position is not known.
            throw new ParseException(ex.getLocalizedMessage(), 0);
        }
    }

}
