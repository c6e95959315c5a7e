/*
 * Defines integer codes for the kinds of page element and turns a code into a readable label.
 * XifElement.getTypeDescription passes the value of its getType() through getDescription, so each
 * element subclass reports its kind by returning one of these constants. For example,
 * XifFormRefElement returns FORMREF (8), which is shown as "Formref".
 */
package com.selverix.d2e.transform.common.xif;

public class XifElementType
{
    /**
     * The codes run from 0 to 21 with no gaps or repeats, because getDescription switches on them
     * and two equal values could not both be cases. A new kind needs a unique value here and a
     * matching case below, or its label will be "Unknown".
     */
    public final static int TEXT = 0;
    public final static int LINE = 1;
    public final static int COMMENT = 2;
    public final static int META = 3;
    public final static int BOOKMARK = 4;
    public final static int URL = 5;
    public final static int SHADE = 6;
    public final static int IMAGE = 7;
    public final static int FORMREF = 8;
    public final static int PAGEGROUPREF = 9;
    public final static int VECTORGROUP = 10;
    public final static int VECTOR = 11;
    public final static int VECTORPATH = 12;
    public final static int VECTORELEMENT = 13;
    public final static int CONSTANT_FORMREF = 14;
    public final static int BACKGROUND = 15;
    public final static int BACKGROUND_MULTI = 16;
    public final static int BARCODE = 17;
    public final static int LINEDATA = 18;
    public final static int LINEDATA_RECORD = 19;
    public final static int CLIPPING_PATH = 20;
    public final static int GRAPHIC_STATE = 21;

    /**
     * Finds the label with a switch over the constants above. Any value without a case, such as -1
     * or 22, skips every branch and returns the default.
     */
    public static String getDescription(int type)
    {
        // This default is kept whenever no case matches, so the method never returns null.
        String ret = "Unknown";
        switch (type)
        {
            case TEXT:
                ret = "Text";
                break;
            case LINE:
                ret = "Line";
                break;
            case COMMENT:
                ret = "Comment";
                break;
            case META:
                ret = "Meta";
                break;
            case BOOKMARK:
                ret = "Bookmark";
                break;
            case URL:
                ret = "Url";
                break;
            case SHADE:
                ret = "Shade";
                break;
            case IMAGE:
                ret = "Image";
                break;
            case FORMREF:
                ret = "Formref";
                break;
            case PAGEGROUPREF:
                ret = "PagegroupRef";
                break;
            case VECTORGROUP:
                ret = "VectorGroup";
                break;
            case VECTOR:
                ret = "Vector";
                break;
            case VECTORPATH:
                ret = "VectorPath";
                break;
            case VECTORELEMENT:
                ret = "VectorElement";
                break;
            case CONSTANT_FORMREF:
                ret = "ConstantFormRef";
                break;
            case BACKGROUND:
                ret = "Background";
                break;
            case BACKGROUND_MULTI:
                ret = "BackgroundMulti";
                break;
            case BARCODE:
                ret = "Barcode";
                break;
            case LINEDATA:
                ret = "Linedata";
                break;
            case LINEDATA_RECORD:
                ret = "LinedataRecord";
                break;
            case CLIPPING_PATH:
                ret = "ClippingPath";
                break;
            case GRAPHIC_STATE:
                ret = "GraphicState";
                break;
        }
        return ret;
    }
}
