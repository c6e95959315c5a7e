/*
 * Formats a number string with a WordBreakFormatter built on first use and reused afterwards,
 * passing the index range inherited from SpaceNumbersParmHandler.
 */
package com.selverix.d2e.xdc.component.pagemarkup.parm;

import com.selverix.d2e.xdc.component.pagemarkup.formatters.WordBreakFormatter;

import java.text.ParseException;

public class SpaceNumbersParm extends SpaceNumbersParmHandler {

    WordBreakFormatter m_spaceNumbers = null;

    public SpaceNumbersParm(){
        super();
    }

    public String format(String numberStr) throws ParseException{

        if (m_spaceNumbers == null) {
            m_spaceNumbers = new WordBreakFormatter();
        }
          
        return m_spaceNumbers.format(numberStr, getIndexRange());
            
    }

}
