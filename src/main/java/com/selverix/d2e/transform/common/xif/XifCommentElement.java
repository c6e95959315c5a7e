package com.selverix.d2e.transform.common.xif;

import com.selverix.d2e.util.EnumerationValue;

/**
 * This class defines the comment element. The comment element contains only a
 * comment string.
 */
public class XifCommentElement extends XifElement {

    private String m_commentText;

    /**
     * Tells whether the comment comes before a page element.
     */
    private boolean m_beforePage;
    
    private CommentType m_commentType;

    /**
     * Construct a comment element.
     * 
     * @param text
     *            the comment containing a descriptive string
     * @param beforePage
     *            comment occur before a pageelement        
     * @param commentType
     *            the type of the comment
     */
    public XifCommentElement(String text, boolean beforePage, CommentType commentType) {
        m_commentText = text;
        m_beforePage = beforePage;
        m_commentType = commentType;
    }

    /**
     * Get the comment of the element.
     * 
     * @return the comment containing a descriptive string
     */
    public String getCommentText() {
        return m_commentText;
    }

    /**
     * Set the comment of the element.
     * 
     * @param commentText
     *            the comment containing a descriptive string
     */
    public void setCommentText(String commentText) {
        m_commentText = commentText;
    }
    
    /**
     * Is the comment occured before a pageelement
     * 
     * @return true if the comment occurs before a pageelement
     */
    public boolean isBeforePage() {
        return m_beforePage;
    }

    /**
     * Set whether a comment is occured before a pageelement
     * 
     * @param beforePage   
     */
    public void setBeforePage(boolean beforePage) {
        m_beforePage = beforePage;
    }
    
    @Override
    public int getType() {
        return 2;
    }
    
    public CommentType getCommentType() {
        return m_commentType;
    }


    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(super.toString());
        sb.append(",commenttext=" + m_commentText);
        sb.append(",beforepage=" + m_beforePage);

        // The comment type is left out of this string.
        return this.getClass().getName() + "[" + sb.toString() + "]";
    }

    public static class CommentType extends EnumerationValue 
    {
        /**
         * The constructor is private, so the constants below are the only comment types.
         */
        private CommentType (int nValue, String strDescription) 
        {
            super(nValue, strDescription);
        }
    }
    
    /**
     * The numeric values should stay unique; 100 is the one used for user-defined comments.
     */
    public static final CommentType
        TYPE_AFP_NOP                        = new CommentType (1, "Afp NOP comment"),
        TYPE_METACODE_DJDE_C                = new CommentType (2, "Metacode Djde Comment"),
        TYPE_METACODE_OTEXT                 = new CommentType (3, "Metacode Otext string"),
        TYPE_METACODE_HEX_03                = new CommentType (4, "Metacode 0x03 Comment"),
        TYPE_METACODE_POST_HEX_01           = new CommentType (5, "Metacode Post 0x01 Comments"),
        TYPE_TIFF_ASCII                     = new CommentType (6, "Tiff type ASCII Directory Entry"),
        TYPE_AFP_SUPPRESSED_LINEDATA        = new CommentType (7, "Afp Suppressed LineData"),
        TYPE_FIELDMODIFIER_EVENT            = new CommentType (8, "FieldModifier event"),
        TYPE_USER_DEFINED                   = new CommentType (100, "User Defined Comment");

}
