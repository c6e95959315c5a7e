/*
 * Defines four page-mode values, each pairing an id from 1 to 4 with a display name. parseString
 * maps text to the matching constant or throws a ParmException. toString gives back the name, and
 * equals(String) compares text against it.
 */
package com.selverix.d2e.transform.component.pdf.generator.parm;

//
// This is the actual implementation of the enum.  It is coded as a
// class with a private constructor, so all instances must be declared
// inside this class.
public class PagemodeEnum
 implements java.io.Serializable
{
    private final static com.selverix.d2e.util.debug.DebugContext  m_dcParseString = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.PagemodeEnum.parseString");
    private final static com.selverix.d2e.util.debug.DebugContext  m_dcEquals = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.PagemodeEnum.equals");

    public final static PagemodeEnum DOCUMENT = new PagemodeEnum(1, "Document");
    public final static PagemodeEnum BOOKMARKS = new PagemodeEnum(2, "Bookmarks");
    public final static PagemodeEnum THUMBNAIL = new PagemodeEnum(3, "Thumbnail");
    public final static PagemodeEnum FULLSCREEN = new PagemodeEnum(4, "FullScreen");


	private int m_id;
    private String m_name;

    private PagemodeEnum(int id, String name) {
        m_id = id;
        m_name = name;
    }

    public final int getId() { return m_id; }

	/**
	 * The match ignores case, so "fullscreen" gives FULLSCREEN. Any other text, including an empty
	 * string, reaches the else branch, which logs the exception to the debug context before
	 * throwing it. A null input fails at the first equalsIgnoreCase call.
	 */
	public static PagemodeEnum parseString(String inputString)
		throws com.selverix.d2e.parm.ParmException
	{
		m_dcParseString.entry();

		if (inputString.equalsIgnoreCase("Document")){
			return DOCUMENT;
        }else if (inputString.equalsIgnoreCase("Bookmarks")){
			return BOOKMARKS;
        }else if (inputString.equalsIgnoreCase("Thumbnail")){
			return THUMBNAIL;
        }else if (inputString.equalsIgnoreCase("FullScreen")){
			return FULLSCREEN;
        }else{
			com.selverix.d2e.parm.ParmException e = new com.selverix.d2e.parm.ParmException(
				new com.selverix.d2e.parm.ParmMessage(com.selverix.d2e.parm.ParmMessageID.INVALID_ENUM,
					"Pagemode", inputString));
			 m_dcParseString.exception(e);
			 throw e;
		}

	}

    /**
     * Overloads rather than overrides Object.equals, and matches case-sensitively, so
     * equals("fullscreen") is false for FULLSCREEN even though parseString accepts that spelling.
     */
    public boolean equals(String b){
		m_dcEquals.entry();
		boolean returnVal = b.equals(m_name);
		m_dcEquals.exit(returnVal);
		return returnVal;
    };

    public String toString() { return m_name; }



};
