/*
 * Adds convenience operations on top of MetaParserParmHandler. They are a comment-type check that
 * reads the comment recording options, a completion step that adds defaults to the metacode origin
 * table, and setters that forward to the tuning and comment recording sub-parameters.
 */
package com.selverix.d2e.transform.component.meta.parser.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.util.EnumerationValue;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

public class MetaParserParm extends MetaParserParmHandler {

	private static final DebugContext m_dcComplete =
		Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.MetaParserParm.complete");
		
	/**
	 * The private constructor leaves the four constants below as the only instances created, so
	 * getRecordCommentType can compare types with ==.
	 */
	public static class CommentType extends EnumerationValue {

		private CommentType(int id, String name)
		{
			super(id, name);
		}
	}
	
	public static final CommentType TYPE_DJDE_C = new CommentType(1, "Djde Comments");
	public static final CommentType TYPE_OTEXT = new CommentType(2, "Otext strings");
	public static final CommentType TYPE_HEX_03 = new CommentType(3, "0x03 Comments");
	public static final CommentType TYPE_POST_HEX_01 = new CommentType(4, "Post 0x01 Comments");
	
	public boolean getRecordCommentType(CommentType type)
	{
		boolean result = false;
		
		// With no options object, every type gives false. Otherwise recording all comments wins;
		// failing that, only the flag matching the given type counts. For example, TYPE_OTEXT with
		// only Djde recording on gives false.
		CommentRecordingOptionsParm enableOptions = getCommentRecordingOptions();
		if(enableOptions != null)
		{
			if(enableOptions.getRecordAllComments())
			{
				result = true; // Recording all comments covers every comment type
			}			
			else if( TYPE_DJDE_C == type && enableOptions.getRecordDjdeComments())
			{
				result = true;
			}
			else if( TYPE_HEX_03 == type && enableOptions.getRecordHex03Comments())
			{
				result = true;
			}
			else if(TYPE_OTEXT == type && enableOptions.getRecordOtextParameters())
			{
				result = true;
			}
			else if(TYPE_POST_HEX_01 == type && enableOptions.getRecordPostMetaRecordComments())
			{
				result = true;
			} 
		}
		
		
		return result;
	}
	
    //----
	public void complete()
	{
		m_dcComplete.entry();
		getMetacodeOriginTable().addDefaults();
		m_dcComplete.exit();
	}
	
	public void setMaxThreads(int threads) throws ParmException
	{
		// The requested thread count is stored as the tuning translator count.
		getTuning().setTranslatorCount(threads);
	}
	
	public void setRecordDjdeComments(boolean record) throws ParmException
	{
		getCommentRecordingOptions().setRecordDjdeComments(record);
	}
	
	public void setRecordHex03Comments(boolean record) throws ParmException
	{
		getCommentRecordingOptions().setRecordHex03Comments(record);
	}
}
