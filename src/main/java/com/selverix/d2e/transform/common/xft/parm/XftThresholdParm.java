/*
 * Looks up a threshold's options by type. The word, phrase and paragraph accessors each pass a
 * fixed ThresholdTypeEnum value to getThresholdOptions(ThresholdTypeEnum), which scans the
 * inherited indexed list.
 */
package com.selverix.d2e.transform.common.xft.parm;

import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

public class XftThresholdParm extends XftThresholdParmHandler {

    private static final DebugContext m_dcGetThresholdOptions = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftThresholdParm.getThresholdOptions");

   public XftThresholdOptionParm getWordThresholdOptions(){        
        return getThresholdOptions(ThresholdTypeEnum.WORD);
    }

    public XftThresholdOptionParm getPhraseThresholdOptions(){
        return getThresholdOptions(ThresholdTypeEnum.PHRASE);
    }

    public XftThresholdOptionParm getParagraphThresholdOptions() {
        return getThresholdOptions(ThresholdTypeEnum.PARAGRAPH);
    }

    public XftThresholdOptionParm getThresholdOptionsByIndex(int index) {
        // Delegates to the inherited int overload; the ThresholdTypeEnum overload below is a
        // separate lookup by type.
        return getThresholdOptions(index);
    }

    public XftThresholdOptionParm getThresholdOptions(ThresholdTypeEnum inType)
    {
    	m_dcGetThresholdOptions.entry();
    	XftThresholdOptionParm rc = null;

    	// Linear scan that stops at the first option whose type equals inType, so later duplicates
    	// are ignored. The result stays null when no option matches or the list is empty.
    	for(int i = 0;i < getThresholdOptionsCount();i++)
    	{
	    	XftThresholdOptionParm to = getThresholdOptions(i);
	    	if(to.getThresholdType().equals(inType))
	    	{
    			rc = to;
                        break;
	    	}
    	}

    	m_dcGetThresholdOptions.exit(rc);
    	return(rc);
    }
}
