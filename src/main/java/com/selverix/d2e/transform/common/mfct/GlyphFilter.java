package com.selverix.d2e.transform.common.mfct;

/** 
 * This class is meant to specify criteria for filtering which OutputFont elements will be 
 * displayed in the GlyphViewPanel and OutputFontListPanel.
 */
public class GlyphFilter implements Cloneable
{
    // constants 
    public static int DONT_TEST = 0;
    /**
     * Any int other than these three values makes check() reject every value, so the filter hides
     * everything for that criterion.
     */
    public static int SHOW_IF_TRUE = 1;
    public static int SHOW_IF_FALSE = 2;

    // instance variables 
    private int m_showUsed;                         // compare result of getIsUsed()
	/**
	 * Each criterion holds DONT_TEST, SHOW_IF_TRUE or SHOW_IF_FALSE; the same value applies to
	 * every element tested.
	 */
	private int m_showMapped;			// compare result of getIsMapped()
	private int m_showAvailable;		// compare result of getIsAvailable()
	private int m_showHasRaster;		// compare result of getHasRaster()
	private int m_showForcedToRaster;	// compare result of getForcedToRaster()

    /** 
     * Constructs a filter which will allow all glyph types.
     */ 
    public GlyphFilter()
    { 
        // All five criteria start as DONT_TEST, so a fresh filter passes every element.
        this.setAll(DONT_TEST); 
    }

    /** 
     * Constructs a filter that will allow all glyph types if type = DONT_TEST, allow all glyph types 
     * that have corresponding conditions equal to SHOW_IF_TRUE if type = SHOW_IF_TRUE, or allow all 
     * glyph types that have corresponding conditions equal to SHOW_IF_FALSE if type == SHOW_IF_FALSE. 
     * 
     * @param type filter type applied to all criteria
     */ 
    public GlyphFilter(int type)
    {
        // The type is not range-checked; setAll stores any int as given.
        this.setAll(type);
    }

    /** 
     * Sets all internal filter criteria to the specified type. 
     */ 
    public void setAll(int type)
    {
        // The chained assignment gives all five criteria the same value in one step.
        this.m_showUsed = this.m_showMapped = this.m_showAvailable = this.m_showHasRaster = this.m_showForcedToRaster = type;
    }

    /**
     * Sets criteria for determination of OutputFont.isUsed() value.
     */ 
    public void setShowUsed(int condition)
    {
        this.m_showUsed = condition;
    }

    /**
     * Sets criteria for determination of OutputFont.isMapped() value.
     */
	public void setShowMapped(int condition)
	{
		this.m_showMapped = condition;
	}

    /**
     * Sets criteria for determination of OutputFont.isAvailable() value.
     */
	public void setShowAvailable(int condition)
	{
		this.m_showAvailable = condition;
	}

    /**
     * Sets criteria for determination of OutputFont.hasRaster() value.
     */
	public void setShowHasRaster(int condition)
	{
		this.m_showHasRaster = condition;
	}

    /**
     * Sets criteria for determination of OutputFont.forcedToRaster() value.
     */
	public void setShowForcedToRaster(int condition)
	{
		this.m_showForcedToRaster = condition;
	}

    /** 
     * Performs a test for the 'what's used' condition for this filter.
     * @param condition true or false for whether OutputFont.isUsed returned true or false 
     * @return true if this criteria should be allowed by this filter, false otherwise
     */ 
    public boolean showUsed(boolean condition) 
    {
        return this.check(this.m_showUsed, condition);
    }

    /** 
     * Performs a test for the 'what's mapped' condition for this filter.
     * @param condition true or false for whether OutputFont.isMapped returned true or false 
     * @return true if this criteria should be allowed by this filter, false otherwise
     */ 
    public boolean showMapped(boolean condition) 
    {
        return this.check(this.m_showMapped, condition);
    }

    /** 
     * Performs a test for the 'what's available' condition for this filter.
     * @param condition true or false for whether OutputFont.isAvailable returned true or false 
     * @return true if this criteria should be allowed by this filter, false otherwise
     */ 
    public boolean showAvailable(boolean condition) 
    {
        return this.check(this.m_showAvailable, condition);
    }

    /** 
     * Performs a test for the 'has_raster' condition for this filter.
     * @param condition true or false for whether OutputFont.hasRaster returned true or false 
     * @return true if this criteria should be allowed by this filter, false otherwise
     */ 
    public boolean showHasRaster(boolean condition) 
    {
        return this.check(this.m_showHasRaster, condition);
    }

    /** 
     * Performs a test for the 'forced_to_raster' condition for this filter.
     * @param condition true or false for whether OutputFont.forcedToRaster returned true or false 
     * @return true if this criteria should be allowed by this filter, false otherwise
     */ 
    public boolean showForcedToRaster(boolean condition) 
    {
        return this.check(this.m_showForcedToRaster, condition);
    }

    /** 
     * Returns true if the specified filter is equal to this filter, false otherwise. 
     */ 
    public boolean equals(GlyphFilter f)
    {
        // Overloads rather than overrides Object.equals, so collections and equals(Object) calls
        // still use identity. A null argument throws NullPointerException.
        if ( (f.m_showUsed == this.m_showUsed) 
          && (f.m_showMapped == this.m_showMapped)
          && (f.m_showAvailable == this.m_showAvailable)
          && (f.m_showHasRaster == this.m_showHasRaster)
          && (f.m_showForcedToRaster == this.m_showForcedToRaster))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    // checker for whether show[Used,Mapped,Available,HasRaster,ForcedToRaster] should return true using 
    // given filter type and boolean value from a method call 
    private final boolean check(int type, boolean val)
    {
        // DONT_TEST passes both true and false. SHOW_IF_TRUE passes only true, and SHOW_IF_FALSE
        // passes only false.
        return (type == SHOW_IF_TRUE && val) 
            || (type == SHOW_IF_FALSE && !val)
            || type == DONT_TEST;
    }

    /** 
     * Creates and returns a copy of this object.
     * @return the copied glyph filter
     */ 
    @Override
    public Object clone()
    {
        // The class implements Cloneable, so super.clone() copies all five int fields. The catch
        // block rebuilds the copy field by field in case cloning is refused.
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            o = new GlyphFilter();
            GlyphFilter f = (GlyphFilter)o;
            f.m_showUsed = this.m_showUsed;
            f.m_showMapped = this.m_showMapped;
            f.m_showAvailable = this.m_showAvailable;
            f.m_showHasRaster = this.m_showHasRaster;
            f.m_showForcedToRaster = this.m_showForcedToRaster;
        }
        return o;
    }

    /** 
     * For diagnostic use only. 
     */ 
    @Override
    public String toString()
    {
        // DONT_TEST criteria add nothing, so a filter that tests nothing prints only "GlyphFilter:
        // ".
        return "GlyphFilter: " 
            + description(this.m_showUsed, "Used ")
            + description(this.m_showMapped, "Mapped ")
            + description(this.m_showAvailable, "Available ")
            + description(this.m_showHasRaster, "hasRaster ")
            + description(this.m_showForcedToRaster, "ForcedToRaster ");
    }

    // utility function for toString() 
    private final String description(int filtertype, String fill)
    {
        // Stays empty for DONT_TEST and for any value outside the three constants.
        String s = "";
        if (filtertype == SHOW_IF_TRUE) 
        { 
            s = fill; 
        }
        else if (filtertype == SHOW_IF_FALSE)
        { 
            // For example, SHOW_IF_FALSE with fill "Used " yields "NotUsed ".
            s = "Not" + fill; 
        }
        return s;
    }
}
