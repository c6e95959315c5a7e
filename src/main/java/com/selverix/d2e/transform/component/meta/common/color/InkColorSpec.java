/*
 * Holds an ink specification read from JSL values (a catalog, a palette, an ink name and an
 * optional ink list) and resolves it into a full catalog.palette.color MetaInkName. Each setter
 * clears the cached toString text so that the next call rebuilds it. resolveInkName layers its
 * sources in order: the caller's default name, then this spec's own catalog and palette, then the
 * first listed ink or the ink name, and finally the fixed fallbacks.
 */
package com.selverix.d2e.transform.component.meta.common.color;

import com.selverix.d2e.transform.common.mfct.MetaInkName;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslToken;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueIdrIlist;
import com.selverix.d2e.util.StringUtil;

public class InkColorSpec
{
    /**
     * These are the last-resort values in resolveInkName, used only when no other source left a
     * non-empty part.
     */
    public static final String DEFAULT_CATALOG = "DFAULT";
    public static final String DEFAULT_PALETTE = "DFAULT";
    public static final String BLACK_COLOR     = "BLACK";
    
    /**
     * Holds the text built by toString; null means it must be rebuilt, and every setter resets it
     * to null.
     */
    private String cachedString = null;
    
    private String catalog;
    private String palette;
    private String inkName;
    private JslValueIdrIlist inkList;

    
    public InkColorSpec()
    {
	super();
    }
    
    public void setCatalog(IJslValue jvCatalog)
    {
	catalog = JslToken.stringValueOf(jvCatalog);
	cachedString = null;
    }
    
    public void setPalette(IJslValue jvPalette)
    {
	palette = JslToken.stringValueOf(jvPalette);
	cachedString = null;
    }
    
    public void setInkName(IJslValue jvInkName)
    {
	inkName = JslToken.stringValueOf(jvInkName);
	cachedString = null;
    }
    
    public boolean hasInkList()
    {
	return inkList != null;
    }
    
    public void setInkList(JslValueIdrIlist jvilInkList)
    {
	inkList      = jvilInkList;
	cachedString = null;
    }
    
    public JslValueIdrIlist getInkList() { return inkList;  }
    
    public String getCatalog()  { return catalog; }
    public String getPalette()  { return palette; }
    public String getInkName()  { return inkName; }
    
    
    /**
     * Method to create a resolved ink name from this specification, and a default
     * ink name that provides defaults in case that this specification does not
     * specify everything.
     * 
     * @param defaultInkName
     *            contains default catalog, palette, and color that are used in case
     *            that this ink spec does not specify them.
     * 
     * @return the resolved ink name.  An empty catalog or palette defaults to
     *         "DFAULT"; the color, if otherwise empty, defaults to "BLACK".
     */
    public MetaInkName resolveInkName(MetaInkName defaultInkName)
    {
	String finalCatalog = null;
	String finalPalette = null;
	String finalColor   = null;
	
	if (defaultInkName != null)
	{
	    if (defaultInkName.hasCatalog())  finalCatalog = defaultInkName.getCatalog();
	    if (defaultInkName.hasPalette())  finalPalette = defaultInkName.getPalette();
	    if (defaultInkName.hasColor())    finalColor   = defaultInkName.getColor();
	}
	
	// The spec's own catalog and palette replace the default's values only when they are
	// non-empty.
	if (StringUtil.isNotEmptyOrNull(catalog))     finalCatalog = catalog;
	if (StringUtil.isNotEmptyOrNull(palette))     finalPalette = palette;

	// The ink list and the ink name are consulted only when the default name gave no color. For
	// example, a default with color RED and inkName "C.P.BLUE" still resolves to RED, and the C
	// and P parts are ignored too.
	if (finalColor == null)
	{
	    // The ink list takes precedence over inkName, and only its first ink counts. Any part that
	    // ink carries overrides even the catalog and palette set on this spec.
	    if (inkList != null && inkList.hasInks())
	    {
		String firstInk = JslToken.stringValueOf((IJslValue) inkList.getAllInks().get(0));
		MetaInkName firstInkName = new MetaInkName(firstInk);
		if (firstInkName.hasCatalog())
		{
		    finalCatalog = firstInkName.getCatalog();
		}
		if (firstInkName.hasPalette())
		{
		    finalPalette = firstInkName.getPalette();
		}
		if (firstInkName.hasColor())
		{
		    finalColor = firstInkName.getColor();
		}
	    }
	    else if (StringUtil.isNotEmptyOrNull(inkName))
	    {
		MetaInkName firstInkName = new MetaInkName(inkName);
		if (firstInkName.hasCatalog())
		{
		    finalCatalog = firstInkName.getCatalog();
		}
		if (firstInkName.hasPalette())
		{
		    finalPalette = firstInkName.getPalette();
		}
		if (firstInkName.hasColor())
		{
		    finalColor = firstInkName.getColor();
		}
	    }
	}
	
	// A part that is still empty here falls back to its constant. With nothing set and a null
	// default, the result is "DFAULT.DFAULT.BLACK".
	if (StringUtil.isEmptyOrNull(finalCatalog)) finalCatalog = DEFAULT_CATALOG;
	if (StringUtil.isEmptyOrNull(finalPalette)) finalPalette = DEFAULT_PALETTE;
	if (StringUtil.isEmptyOrNull(finalColor))   finalColor   = BLACK_COLOR;
	
	return new MetaInkName(finalCatalog + "." + finalPalette + "." + finalColor);
    }
    
    public String toString()
    {
	// The built text is reused until a setter clears cachedString.
	if (cachedString == null)
	{
	    StringBuffer sbToString = new StringBuffer();
	    boolean      needSep    = false;
	    
	    if (StringUtil.isNotEmptyOrNull(catalog))
	    {
	        sbToString.append("ICatalog=(");
	        sbToString.append(catalog).append(")");
		needSep = true;
	    }
	    if (StringUtil.isNotEmptyOrNull(palette))
	    {
		if (needSep)
		{
		    sbToString.append(", ");
		}
	        sbToString.append("Palette=(");
	        sbToString.append(palette).append(")");
		needSep    = true;
	    }
	    if (StringUtil.isNotEmptyOrNull(inkName))
	    {
		if (needSep)
	        {
	            sbToString.append(", ");
	        }
	        sbToString.append("IDfault=(");
	        sbToString.append(inkName).append(")");
		needSep    = true;
	    }
	    // The ink list is shown whenever it is present, even if it holds no inks.
	    if (inkList != null)
	    {
		if (needSep)
	        {
	            sbToString.append(", ");
	        }
	        sbToString.append("IList=");
	        sbToString.append(inkList.getJslText());
	    }
	    
	    // A spec with no parts set renders as "NONE".
	    if (sbToString.length() == 0)
	    {
		sbToString.append("NONE");
	    }
	    cachedString = sbToString.toString();
	}
	
	return cachedString;
    }
    
    public boolean isEmpty()
    {
        // An empty-string catalog, palette or ink name counts as unset, matching the emptiness
        // checks in resolveInkName.
        return StringUtil.isEmptyOrNull(catalog)
	    && StringUtil.isEmptyOrNull(inkName)
	    && StringUtil.isEmptyOrNull(palette)
	    && inkList == null;
    }
}
