/*
 * Holds one font, color and code-page mapping configuration and answers lookups from transform
 * code. The constructor seeds the three built-in AFP color tables and default GOCA and glyph
 * tables. setParms, which load calls after importing an MfctParm from a stream, then rebuilds the
 * family definitions, color tables, translation tables, output font tables, per-style defaults and
 * font mapping tables from that parm object. The query methods read these fields and fall back to
 * default entries for unknown names, reporting each miss through the session's message handler in
 * classic or newer message form, as ClassicFormatCheck selects. The five FontMappingTable fields
 * stay null until setParms has run, so the font mapping getters need it first; save writes the
 * current parm object back out.
 */
package com.selverix.d2e.transform.common.mfct;

import com.selverix.d2e.ClassicFormatCheck;
import com.selverix.d2e.Job;
import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.io.D2EOutputStream;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.MfctMessageID;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.resource.CacheType;
import com.selverix.d2e.resource.IResource;
import com.selverix.d2e.transform.common.mfct.messages.UnknownAfpcolortableMessage;
import com.selverix.d2e.transform.common.mfct.messages.UnknownColorMessage;
import com.selverix.d2e.transform.common.mfct.parm.AfpColorShadeParm;
import com.selverix.d2e.transform.common.mfct.parm.AfpColorTableParm;
import com.selverix.d2e.transform.common.mfct.parm.AfpGenGocaColorTableParm;
import com.selverix.d2e.transform.common.mfct.parm.CodepageIcuParm;
import com.selverix.d2e.transform.common.mfct.parm.IoTranstabListParm;
import com.selverix.d2e.transform.common.mfct.parm.MetaColorTableParm;
import com.selverix.d2e.transform.common.mfct.parm.MfctParm;
import com.selverix.d2e.transform.common.mfct.parm.OpenTypeFontMappingParm;
import com.selverix.d2e.transform.common.mfct.parm.OutputFontParm;
import com.selverix.d2e.transform.component.afp.common.AfpColor;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.encoding.EncodingTable;
import com.selverix.d2e.util.encoding.parm.HexMapParm;
import com.selverix.d2e.util.encoding.parm.TranslationTableParm;
import com.selverix.d2e.util.translate.Translate;
import com.selverix.framework.util.parmobject.ParmObjectReader;
import com.selverix.framework.util.parmobject.ParmObjectWriter;

import java.io.File;
import java.util.HashMap;

public class Mfct
    implements IResource
{
    // Initialize class-scope variables that wrap debug context objects
    private static DebugContext m_dc = Debug.getDC(
        "com.selverix.d2e.transform.common.mfct.Mfct");
    /**
     * One child debug context per traced method, all under m_dc, so tracing can be switched on for
     * one method at a time.
     */
    private static DebugContext m_dcQueryOutputFont          = Debug.getDC(m_dc, "queryOutputFont");
    private static DebugContext m_dcQueryAfpColor            = Debug.getDC(m_dc, "queryAfpColor");
    private static DebugContext m_dcQueryAfpColorId          = Debug.getDC(m_dc, "queryAfpColorId");
    private static DebugContext m_dcQueryForAfpColorShade = Debug.getDC(m_dc, "queryForAfpColorShade");
    private static DebugContext m_dcQueryColor               = Debug.getDC(m_dc, "queryColor");
    private static DebugContext m_dcQueryAfpXifFont          = Debug.getDC(m_dc, "queryAfpXifFont");
    private static DebugContext m_dcLoad                     = Debug.getDC(m_dc, "load");
    private static DebugContext m_dcSave                     = Debug.getDC(m_dc, "save");
    private static DebugContext m_dcSetParms                 = Debug.getDC(m_dc, "setParms");
    private static DebugContext m_dcInit                     = Debug.getDC(m_dc, "init");
    private static DebugContext m_dcGetAfpFamilyMapping      = Debug.getDC(m_dc, "getAfpFamilyMapping");
    private static DebugContext m_dcLookupCodepageIcu        = Debug.getDC(m_dc, "lookupCodepageIcu");

    /**
     * Names of the eight fallback output font tables; determineDefaultName picks one from three
     * flags, and queryOutputFont falls back to DEFAULT_FIXED_NAME when a name is unknown.
     */
    public static final String DEFAULT_FIXED_NAME = "Default-Fixed";
    public static final String DEFAULT_FIXED_BOLD_NAME = "Default-Fixed-Bold";
    public static final String DEFAULT_FIXED_ITALIC_NAME = "Default-Fixed-Italic";
    public static final String DEFAULT_FIXED_BOLD_ITALIC_NAME = "Default-Fixed-BoldItalic";
    public static final String DEFAULT_PROPORTIONAL_NAME = "Default-Proportional";
    public static final String DEFAULT_PROPORTIONAL_BOLD_NAME = "Default-Proportional-Bold";
    public static final String DEFAULT_PROPORTIONAL_ITALIC_NAME = "Default-Proportional-Italic";
    public static final String DEFAULT_PROPORTIONAL_BOLD_ITALIC_NAME = "Default-Proportional-BoldItalic";

    /**
     * Replaced wholesale by setParms; save exports whatever object this field holds at the time.
     */
    protected MfctParm m_parms = new MfctParm();
    /**
     * Replaced only when the parm object lists at least one color; otherwise the table from init
     * or an earlier setParms stays.
     */
    private ColorTable m_colorTable = new ColorTable();
    /**
     * setParms finds the built-in tables that init registers by the names DEFAULT, GOCA and IOCA
     * and uses the result without a null check.
     */
    private AfpColorTableList m_afpColorTableList = new AfpColorTableList();
    private AfpGenGocaColorTable m_afpGenGocaColorTable = AfpGenGocaColorTable.getDefaultTableInstance();
    private AfpToUnicodeTable m_afpUnicodeTable = new AfpToUnicodeTable();
    /**
     * These five tables are null until setParms builds them, so any lookup through them before
     * that throws.
     */
    private FontMappingTable m_afpFamilyTable;
    private FontMappingTable m_afpCharsetTable;
    private FontMappingTable m_metaFamilyTable;
    private FontMappingTable m_metaFontTable;
    private FontMappingTable m_pdfFontTable;
    /**
     * Output font tables keyed by name; setParms replaces the whole map with one built from the
     * parms.
     */
    private HashMap m_outputFontTables = new HashMap();
    /**
     * Encoding tables keyed by their own name. setParms adds to this map and never clears it, so
     * tables from an earlier call stay unless a later table has the same name.
     */
    private HashMap m_translationTables = new HashMap();
    private HashMap m_metaFamilyDefs = new HashMap();
    private HashMap m_afpFamilyDefs = new HashMap();
    private HashMap m_htmlFamilyDefs = new HashMap();
    /**
     * One table per OutputFontStyle, indexed by style id and filled by setParms; entries are null
     * before that.
     */
    private OutputFontTable m_userDefaults[] = new OutputFontTable[OutputFontStyle.NUMBER_OF_STYLES];
    /**
     * OutputFontParm objects keyed by font name; like the translation tables, it accumulates
     * across setParms calls.
     */
    private HashMap m_fontParms = new HashMap();

    /**
     * Held for the IResource contract; nothing else in this class reads it.
     */
    private CacheType m_cacheType;

    public void setCacheType(CacheType cacheType)
    {
        this.m_cacheType = cacheType;
    }

    public CacheType getCacheType()
    {
        return m_cacheType;
    }
    
    /**
     * The resource is keyed by the location of the first file definition when one exists,
     * otherwise by the job name; a location "fonts.mfct" gives "Mfct:fonts.mfct".
     */
    public static String getResourceName(Job job, FileDefList deflist)
    {
        if (deflist.getEntryCount() > 0)
        {
            return "Mfct:" + deflist.getEntry(0).getLocation();
        }
        return "Mfct:" + job.getJobName();
    }

    /**
     * clear any force-rasterization flags in any translation tables 
     */
    protected void clearForcedRasterCodePoints() {
    	// The glyph table is cleared first, then every registered encoding table.
    	m_afpUnicodeTable.clearForcedRasterCodePoints();
    	if ( m_translationTables != null ) {
    		// Takes a snapshot of the map values as an array and walks it.
    		Object[] tables = m_translationTables.values().toArray();
    		for (int i = 0; i < tables.length; i++) {
    			EncodingTable table = (EncodingTable)tables[i];
    			table.clearForcedRasterCodePoints();
    		}
        }
    }
    
    /**
     * An empty name returns null with no message. An unknown name returns null after an
     * INVALID_TRANTAB message that names "OutputFont" as the context. A null name throws on the
     * equals call.
     */
    public EncodingTable getTranstabByName(MfctSession session, final String n)
    {
        EncodingTable ret = null;

        if (!n.equals(""))
        {
            ret = (EncodingTable) m_translationTables.get(n);
            if (ret == null)
            {
                // Classic format logs a Message built from a message id; otherwise MfctMessages
                // issues the newer form. The same two-way split recurs throughout this class.
                if (ClassicFormatCheck.isClassicFormat()) session.getMessageHandler().logMessage(
                		new Message(MfctMessageID.INVALID_TRANTAB, n, "OutputFont"));
                else MfctMessages.issueInvalidTrantab(session.getMessageHandler(), n, "OutputFont", "");
            }
        }
        return ret;
    }

    public OutputFontTable getOutputFontTableByName(MfctSession session, String name)
    {
        return (OutputFontTable) m_outputFontTables.get(name);
    }

    /**
     * An empty name yields HtmlFamilyDef.DEFAULT silently; an unknown name also yields DEFAULT but
     * logs an exception message, and a null name throws.
     */
    public HtmlFamilyDef getHtmlFamilyDefByName(MfctSession session, String name)
    {
        HtmlFamilyDef ret;
        if (name.length() == 0)
            ret = HtmlFamilyDef.DEFAULT;
        else
        {
            ret = (HtmlFamilyDef) m_htmlFamilyDefs.get(name);
            if (ret == null)
            {
                ret = HtmlFamilyDef.DEFAULT;
                // The else pairs with the inner format check, so with a null session neither
                // message form is issued and DEFAULT is still returned.
                if (session != null) 
                	if (ClassicFormatCheck.isClassicFormat()) session.getMessageHandler().logMessage(
                	new Message(MfctMessageID.EXCEPTION, "HtmlFamilyDef named '" + name + "' not found"));
                	else MfctMessages.issueException(session.getMessageHandler(), "HtmlFamilyDef named '" + name + "' not found", "");
            }
        }
        return ret;
    }

    /**
     * A null name and "Program Default" in any case both map to DEFAULT. An empty name falls
     * through to the lookup and, on a miss, gets DEFAULT without a message, because only non-empty
     * names are reported.
     */
    public MetaFamilyDef getMetaFamilyDefByName(MfctSession session, String name)
    {
        MetaFamilyDef ret;
        if ((name == null) || (name.equalsIgnoreCase("PROGRAM DEFAULT")))
            ret = MetaFamilyDef.DEFAULT; // allows for "Program Default" as valid value
        else
        {
            ret = (MetaFamilyDef) m_metaFamilyDefs.get(name);
            if (ret == null)
            {
                ret = MetaFamilyDef.DEFAULT;
                if ((name.length() != 0) && (session != null))
                	if (ClassicFormatCheck.isClassicFormat()) session.getMessageHandler().logMessage(
                    	new Message(MfctMessageID.USING_DEFAULT, "MetaFamilyDef named '" + name + "' not found"));
                	else MfctMessages.issueUsingDefault(session.getMessageHandler(), "MetaFamilyDef named '" + name + "' not found");
            }
        }
        return ret;
    }

    /**
     * Mirrors getHtmlFamilyDefByName: an empty name gives DEFAULT silently, an unknown name gives
     * DEFAULT and logs a message only when a session is present.
     */
    public AfpFamilyDef getAfpFamilyDefByName(MfctSession session, String name)
    {
        AfpFamilyDef ret;
        if (name.length() == 0)
            ret = AfpFamilyDef.DEFAULT;
        else
        {
            ret = (AfpFamilyDef) m_afpFamilyDefs.get(name);
            if (ret == null)
            {
                ret = AfpFamilyDef.DEFAULT;
                if (session != null)
                	if (ClassicFormatCheck.isClassicFormat()) session.getMessageHandler().logMessage(
                	new Message(MfctMessageID.EXCEPTION, "AfpFamilyDef named '" + name + "' not found"));
                	else MfctMessages.issueException(session.getMessageHandler(), "AfpFamilyDef named '" + name + "' not found", "");
            }
        }
        return ret;
    }

    /**
     * Only the color and glyph tables are set up here; the font mapping tables and per-style
     * defaults wait for setParms.
     */
    public Mfct()
    {
        init();
    }

    /**
     * Resets the color tables and the glyph table to their built-in defaults; the AFP table list
     * is cleared before the three built-in tables are registered, so no earlier entries survive.
     */
    private final void init()
    {
        m_dcInit.entry();

        m_colorTable = new ColorTable();
        m_afpGenGocaColorTable = AfpGenGocaColorTable.getDefaultTableInstance();
        m_afpColorTableList.clear();
        m_afpColorTableList.putAfpColorTable(AfpColorTable.getDefaultTableInstance());
        m_afpColorTableList.putAfpColorTable(AfpColorTable.getIocaTableInstance());
        m_afpColorTableList.putAfpColorTable(AfpColorTable.getGocaTableInstance());
        m_afpUnicodeTable = new AfpToUnicodeTable();

        m_dcInit.exit();
    }

    /**
     * STANDARD colors are resolved through the named table by index, while RGB and CMYK colors are
     * built directly from their components and ignore the table name. A null color or any other
     * type falls through to the default color of the DEFAULT table.
     */
    public MfctColor queryAfpColor(MfctSession session, String afpColorTableName, AfpColor afpColor)
    {
        m_dcQueryAfpColor.entry();

        if (m_dcQueryAfpColor.isEnabled(5))
            m_dcQueryAfpColor.log(5, "tableName=" + afpColorTableName +
                          " : afpColor=" + afpColor);

        MfctColor retMColor = null;

        if (afpColor != null)
        {

            if (afpColor.getColorType() == AfpColor.STANDARD)
                retMColor = queryAfpColorId(session, afpColorTableName, afpColor.getIndex());
            else if (afpColor.getColorType() == AfpColor.RGB)
                retMColor = new MfctColor(afpColor.getRed(), afpColor.getGreen(), afpColor.getBlue());
            else if (afpColor.getColorType() == AfpColor.CMYK)
                retMColor = new MfctColor(afpColor.getCyan(), afpColor.getMagenta(), afpColor.getYellow(), afpColor.getBlack());
        }
        // Also covers a STANDARD lookup whose table returned no color for the index.
        if (retMColor == null)
            // Use the default afp color id
            retMColor = queryAfpColorId(session, "DEFAULT", AfpColor.DEFAULT.getIndex());

        m_dcQueryAfpColor.exit();
        return retMColor;
    }

    /**
     * Ids outside 0..17 are replaced by the default color index before the lookup; for example, id
     * 20 becomes AfpColor.DEFAULT's index. An unknown table name adds a correlation message and
     * switches to the DEFAULT table, which needs a non-null session.
     */
    private final MfctColor queryAfpColorId(MfctSession session, String afpColorTableName,
                                         int afpColorId)
    {
        m_dcQueryAfpColorId.entry();

        if (m_dcQueryAfpColorId.isEnabled(5))
            m_dcQueryAfpColorId.log(5, "tableName=" + afpColorTableName +
                          " : colorId=" + afpColorId);

        if ((afpColorId < 0) || (afpColorId > 17))
        {
            {
                if (m_dcQueryAfpColorId.isEnabled(1))
                    m_dcQueryAfpColorId.log(1, "invalid color id " + afpColorId);
            }

            afpColorId = AfpColor.DEFAULT.getIndex();
        }

        AfpColorTable t = m_afpColorTableList.getAfpColorTable(afpColorTableName);
        if (t == null)
        {
            {
                if (m_dcQueryAfpColorId.isEnabled(1))
                    m_dcQueryAfpColorId.log(1, "unknown table name " + afpColorTableName);
            }

            // The correlation message carries both the classic Message and the newer
            // UnknownAfpcolortableMessage for the same unknown name.
            session.addCorrelationMessage(
                    new Message(MfctMessageID.UNKNOWN_AFPCOLORTABLE, afpColorTableName),
                    new UnknownAfpcolortableMessage(afpColorTableName));

            t = m_afpColorTableList.getAfpColorTable("DEFAULT");
        }

        MfctColor color = null;
        // When even the DEFAULT table is missing, a bare MfctColor is built that carries only the
        // AFP color id as its output color.
        if (t != null)
            color = t.getMfctColor(afpColorId);

        else
        {
            // Make an AfpOutputColor with this colorId
            // and assign it to the new mfct color
            color = new MfctColor();
            color.setOutputColor(new AfpOutputColor(afpColorId));
        }

        m_dcQueryAfpColorId.exit();
        return color;
    }

    /**
     * Delegates to the current GOCA color table; what comes back for an unmatched color depends on
     * that table.
     */
    public AfpGenGocaColorTable.AfpColorShade queryForAfpColorShade(MfctSession session, MfctColor mfctColor)
    {
        m_dcQueryForAfpColorShade.entry();

        // Return the matching entry from the AfpGenGocaColorTable
        AfpGenGocaColorTable.AfpColorShade retEntry = m_afpGenGocaColorTable.getAfpColorShade(mfctColor);

        m_dcQueryForAfpColorShade.exit();
        return retEntry;
    }
    
    /**
     * Scans the GOCA shade entries of the parms held by the session's Mfct, in order, and stops at
     * the first entry whose pattern key equals patternKey. It returns a pair with the GOCA shade
     * id at index 0 and the AFP color id at index 1, or null when there is no table or no match.
     */
    public int[] queryForAfpColorPatternId(MfctSession session, String patternKey) {
    	int[] returnData = null;
    	MfctParm mfctParm = session.getMfct().getParms();
    	AfpGenGocaColorTableParm afpGenGocaColorTableParm = mfctParm.getAfpGenGocaColorTable();
    	
    	if (afpGenGocaColorTableParm != null) {
    		AfpColorShadeParm afpColorShadeParm = null;
    		String colorShadePatternKey = null;
    		for (int a=0; a<afpGenGocaColorTableParm.getAfpcolorshadesCount(); a++) {
    			afpColorShadeParm = afpGenGocaColorTableParm.getAfpcolorshades(a);
    			colorShadePatternKey = afpColorShadeParm.getPatternkey();
    			// Entries without a pattern key are skipped; patternKey itself must be non-null
    			// once an entry has a key.
    			if (colorShadePatternKey != null) {
    				if (patternKey.equals(colorShadePatternKey)) {
    					returnData = new int[2];
    					returnData[1] = afpColorShadeParm.getAfpcolorid();
    					returnData[0] = afpColorShadeParm.getGocaShadeIdAsInt();
    		        	break;
    				}
    			}
    		}
    	}
    	
    	return(returnData);
    }
    
    /**
     * A null or blank name returns null with no message. A name missing from the table returns a
     * new black color (0,0,0) and adds a correlation message; the name is looked up untrimmed.
     */
    public MfctColor queryColor(MfctSession session, String name)
    {
        m_dcQueryColor.entry();

        if (m_dcQueryColor.isEnabled(5))
            m_dcQueryColor.log(5, "colorName=" + name);

        MfctColor color = null;

        if (name != null && !name.trim().equals(""))
        {
            color = m_colorTable.getMfctColor(name);

            if (color == null)
            {
                {
                    if (m_dcQueryColor.isEnabled(1))
                        m_dcQueryColor.log(1,
                                "unknown color name " + name + ", black color will be used instead");
                }

                color = new MfctColor("black", 0, 0, 0);

                // The unknown name goes out in both the classic and the newer message form, as in
                // queryAfpColorId.
                session.addCorrelationMessage(
                        new Message(MfctMessageID.UNKNOWN_COLOR, name),
                        new UnknownColorMessage(name));
            }
        }

        m_dcQueryColor.exit();
        return color;
    }

    public ColorTable getMfctColorTable()
    {
        return m_colorTable;
    }

    public AfpGenGocaColorTable getAfpGenGocaColorTable()
    {
        return m_afpGenGocaColorTable;
    }

    /**
     * Unlike queryAfpColorId, an unknown name is not replaced by the DEFAULT table; the caller
     * receives null.
     */
    public AfpColorTable queryAfpColorTable(MfctSession session, String name)
    {
        // getAfpColorTable will return null if there is no mapping for 'name'
        return m_afpColorTableList.getAfpColorTable(name);
    }

    /**
     * A known name wraps that output font table in a new FontMapping for the requested size. An
     * unknown name logs INVALID_OUTPUTFONT and uses the Default-Fixed table instead, so session
     * must be non-null on that path.
     */
    public MfctXifFont queryOutputFont(MfctSession session, String name, int size)
    {
        {
            //todo: only enter if (m_dcQueryOutputFont.isEnabled(1))
            m_dcQueryOutputFont.entry();
        }

        if (m_dcQueryOutputFont.isEnabled(5))
            m_dcQueryOutputFont.log(5, "fontname=" + name + " : pointSize=" + size);

        DefaultMfctXifFont retVal;
        FontMapping fm = null;
        OutputFontTable table = (OutputFontTable) m_outputFontTables.get(name);

        if (table != null)
            retVal = new DefaultMfctXifFont(new FontMapping(table), size, this, session);
        else
        {
            //
            // If no output font was found, use defaultFixed
            //
            {
                if (m_dcQueryOutputFont.isEnabled(1))
                    m_dcQueryOutputFont.log(1, "unknown output font name " + name);
            }

            if (ClassicFormatCheck.isClassicFormat()) session.getMessageHandler().logMessage(new Message(MfctMessageID.INVALID_OUTPUTFONT, name));
            else MfctMessages.issueInvalidOutputfont(session.getMessageHandler(), name, "", "");

            table = (OutputFontTable) m_outputFontTables.get(DEFAULT_FIXED_NAME);
            fm = new FontMapping(table);

            retVal = new DefaultMfctXifFont(fm, size, this, session);
        }

        m_dcQueryOutputFont.exit();
        return retVal;
    }

    /**
     * The order of steps matters. The color table is built before the GOCA and AFP color tables,
     * which take m_colorTable; the output font tables are built before the per-style defaults read
     * them; and the mapping tables come last, receiving this once everything else is in place.
     */
    public void setParms(MfctSession session, MfctParm parms)
    {
        m_dcSetParms.entry();

        m_parms = parms;
        m_metaFamilyDefs = MetaFamilyDef.buildHashMap(session, m_parms);
        m_afpFamilyDefs = AfpFamilyDef.buildHashMap(session, m_parms);

        m_htmlFamilyDefs = HtmlFamilyDef.buildHashMap(session, m_parms);

        // Build the ColorTable from the Parms
        if (m_parms.getColorTable().getColorsCount() == 0)
        {
            {
                {
                    // When no colors are listed, only a message is issued and m_colorTable keeps
                    // its current contents.
                    String msg = "no color table specified - using default";
                    m_dcSetParms.log(9, msg);
                }
            }
            if (ClassicFormatCheck.isClassicFormat()) session.getMessageHandler().logMessage(new Message(MfctMessageID.USING_DEFAULT, "no color table specified - using default"));
            else MfctMessages.issueUsingDefault(session.getMessageHandler(), "no color table specified - using default");
        }
        else
        {
            m_colorTable = new ColorTable(m_parms.getColorTable());
        }

        // Build the AfpGenGocaColorTable from the Parms
        AfpGenGocaColorTableParm gocatableParm = m_parms.getAfpGenGocaColorTable();

        // The GOCA table parm and its name must be non-null here. The GOCA table is rebuilt only
        // for an empty name or DEFAULT in any case, so a name such as "CUSTOM" leaves the current
        // table unchanged.
        String name = gocatableParm.getName();
        if (name.equalsIgnoreCase("DEFAULT") || name.length() == 0)
            m_afpGenGocaColorTable = new AfpGenGocaColorTable(session, gocatableParm, m_colorTable);

        // Build the trantab from the parms
        if (m_parms.getIoTranstabList().getIoTranstabCount() != 0)
        {
            // processCustomTranstab reads m_parms, so it must run after the assignment above.
            processCustomTranstab();
        }

        // Build the AfpColorTableList from the Parms
        if (m_parms.getAfpColorTablesCount() == 0)
        {
            {
                {
                    String msg = "no AFP color table specified - using default";
                    m_dcSetParms.log(9, msg);
                }
            }
            if (ClassicFormatCheck.isClassicFormat()) session.getMessageHandler().logMessage(new Message(MfctMessageID.USING_DEFAULT, "no AFP color table specified - using default"));
            else MfctMessages.issueUsingDefault(session.getMessageHandler(), "no AFP color table specified - using default");
        }
        else
        {
            // DEFAULT, GOCA and IOCA, matched in any case, re-parameterise the tables registered
            // by init in place; any other name adds a new table built against the current color
            // table.
            for (int i = 0; i < m_parms.getAfpColorTablesCount(); ++i)
            {
                // map defaults from existing tables - parms only map to existing tables,
                // they don't 'replace'

                AfpColorTableParm tableParm = m_parms.getAfpColorTables(i);

                String tname = tableParm.getName();

                if (tname.equalsIgnoreCase("DEFAULT"))
                {
                    AfpColorTable t = m_afpColorTableList.getAfpColorTable("DEFAULT");
                    t.setParms(session, tableParm, m_colorTable);
                }
                else if (tname.equalsIgnoreCase("GOCA"))
                {
                    AfpColorTable t = m_afpColorTableList.getAfpColorTable("GOCA");
                    t.setParms(session, tableParm, m_colorTable);
                }
                else if (tname.equalsIgnoreCase("IOCA"))
                {
                    AfpColorTable t = m_afpColorTableList.getAfpColorTable("IOCA");
                    t.setParms(session, tableParm, m_colorTable);
                }
                else
                    m_afpColorTableList.putAfpColorTable(new AfpColorTable(session,
                            m_parms.getAfpColorTables(i), m_colorTable));
            }
        }

        // Build the AfpToUnicodeTable from the Parms
        if (m_parms.getAfpGlyphTablesCount() == 0)
        {
            {
                {
                    String msg = "no AFP glyph table specified - using default";
                    m_dcSetParms.log(9, msg);
                }
            }
            if (ClassicFormatCheck.isClassicFormat()) session.getMessageHandler().logMessage(new Message(MfctMessageID.USING_DEFAULT, "no AFP glyph table specified - using default"));
            else MfctMessages.issueUsingDefault(session.getMessageHandler(), "no AFP glyph table specified - using default");
        }
        else
        {
            // Each pass replaces the glyph table, so only the last glyph table listed takes
            // effect; with three entries, only index 2 is used.
            for (int i = 0; i < m_parms.getAfpGlyphTablesCount(); ++i)
            {
                m_afpUnicodeTable = new AfpToUnicodeTable(m_parms.getAfpGlyphTables(i));
            }
        }

        // Tables are keyed by their own name, so a later table with the same name overwrites an
        // earlier one, and entries from previous calls remain.
        synchronized (m_translationTables)
        {
            for (int i = 0; i < m_parms.getTranslationTablesCount(); ++i)
            {
                EncodingTable table = new EncodingTable(m_parms.getTranslationTables(i));
                m_translationTables.put(table.getName(), table);
            }
        }

        // Build the HashMap of OutputFontTables from the Parms, + tables for sysDefaults
        m_outputFontTables = OutputFontTable.buildHashMap(session, m_parms);

        // For every style, the output font table named after that style must exist, because it is
        // used without a null check. Each component marked useDefault is swapped for the style's
        // default font flagged as a system default, and the finished table is stored at index
        // loopStyle, which getUserDefaults reads back through style.getId().
        for (int loopStyle = 0; loopStyle < OutputFontStyle.NUMBER_OF_STYLES; ++loopStyle)
        {
            OutputFontStyle style = OutputFontStyle.getStyleById(loopStyle);
            OutputFontTable table = (OutputFontTable) m_outputFontTables.get(style.getName());
            for (int loop = 0; loop < OutputFontType.NUMBER_OF_TYPES; ++loop)
            {
                OutputFont component = table.getOutputFont(loop);
                if (component.useDefault())
                {
                    OutputFont defaultFont = component.getDefaultForStyle(session, style);
                    defaultFont.setIsSysDefault(true);
                    table.setOutputFont(defaultFont);
                }
            }
            m_userDefaults[loopStyle] = table;
        }

        //
        // Build the Mapping tables for contained table references
        //
        m_afpCharsetTable = AfpCharsetMapping.buildMappingTable(session, m_parms, this);
        // Each mapping table builder receives this, and these builds run after the output font
        // tables and user defaults above are complete.
        m_afpFamilyTable = AfpFamilyMapping.buildMappingTable(session, m_parms, this);
        m_metaFamilyTable = MetaFamilyMapping.buildMappingTable(session, m_parms, this);
        m_metaFontTable = MetaFontMapping.buildMappingTable(session, m_parms, this);
        m_pdfFontTable = PdfFontMapping.buildMappingTable(session, m_parms, this);
        
        // Output font parms are keyed by name, and a later entry with the same name overwrites an
        // earlier one.
        int j = m_parms.getOutputFontsCount();
        String s = null;
        synchronized(m_fontParms) {
	        for (int i = 0; i < j; i++) {
	        	OutputFontParm fontParm = m_parms.getOutputFonts(i);
	        	m_fontParms.put(fontParm.getName(),fontParm);
	        }
        }        
        m_dcSetParms.exit();
    }

    /**
     * On any import or setParms failure, the exception is recorded on the debug context and
     * rethrown, and the exit trace is skipped.
     */
    public void load(MfctSession session, D2EInputStream in) throws Exception
    {
        final DebugContext dc = m_dcLoad;
        dc.entry();

        try
        {
            MfctParm parm = new MfctParm();
            ParmObjectReader.importParmObject(in, parm, session.getMessageHandler());
            setParms(session, parm);
        }
        catch (Exception e)
        {
            dc.exception(e);
            throw e;
        }

        dc.exit();
    }

    /**
     * Writes m_parms as it stands to the file; an exception is traced and rethrown, as in load.
     */
    public void save(MfctSession session, File file) throws Exception
    {
        m_dcSave.entry();

        try
        {
            ParmObjectWriter.export(m_parms, file, false, false);
        }
        catch (Exception e)
        {
            m_dcSave.exception(e);
            throw e;
        }

        m_dcSave.exit();
    }

    /**
     * Same as the file overload but writes to the given stream.
     */
    public void save(MfctSession session, D2EOutputStream out) throws Exception
    {
        m_dcSave.entry();

        try
        {
            ParmObjectWriter.export(m_parms, out, false, false);
        }
        catch (Exception e)
        {
            m_dcSave.exception(e);
            throw e;
        }

        m_dcSave.exit();
    }

    /**
     * Picks one of the eight default names from the three flags; for example, proportional, bold
     * and italic give "Default-Proportional-BoldItalic".
     */
    public static String determineDefaultName(boolean isFixed, boolean isBold, boolean isItalic)
    {
        String name = null;

        if (isFixed)
        {
            if (isBold)
            {
                if (isItalic)
                    name = DEFAULT_FIXED_BOLD_ITALIC_NAME;
                else
                    name = DEFAULT_FIXED_BOLD_NAME;
            }
            else
            {
                if (isItalic)
                    name = DEFAULT_FIXED_ITALIC_NAME;
                else
                    name = DEFAULT_FIXED_NAME;
            }
        }
        else
        {
            if (isBold)
            {
                if (isItalic)
                    name = DEFAULT_PROPORTIONAL_BOLD_ITALIC_NAME;
                else
                    name = DEFAULT_PROPORTIONAL_BOLD_NAME;
            }
            else
            {
                if (isItalic)
                    name = DEFAULT_PROPORTIONAL_ITALIC_NAME;
                else
                    name = DEFAULT_PROPORTIONAL_NAME;
            }
        }

        return name;
    }

    /**
     * Returns null for every style until setParms has filled the array.
     */
    public OutputFontTable getUserDefaults(OutputFontStyle style)
    {
        return m_userDefaults[style.getId()];
    }

    public CodepageIcuParm lookupCodepageIcu(String codepage)
    {
        final DebugContext dc = m_dcLookupCodepageIcu;
        if (dc.isEnabled(1))
            dc.log(1, "Looking up ICU for " + codepage);

        // Looks the code page up in the parm object's ICU table, so the result follows the parms
        // last set.
        return m_parms.getCodepageIcuTable().getCodepageIcu(codepage);
    }

    /**
     * @return the glyph table used to map AFP code points to unicode values
     */
    public AfpToUnicodeTable getAfpToUnicodeTable()
    {
        return m_afpUnicodeTable;
    }

    /**
     * return Font mapping for the given charset name, and codepage if needed
     */
    public FontMapping getAfpCharsetTableMapping(String name, String codepage, boolean unique)
    {
        // The lookup key is built by AfpCharsetMapping from the name, code page and uniqueness
        // flag, so callers must pass the same combination that was used when the table was built.
        return m_afpCharsetTable.getFontMapping(AfpCharsetMapping.getKeyString(name, codepage, unique));
    }

    /**
     * return Font mapping for the given family
     */
    public FontMapping getAfpFamilyTableMapping(String name, boolean proportional,
            boolean sansSerif)
    {
        {
            if (m_dcGetAfpFamilyMapping.isEnabled(1))
                m_dcGetAfpFamilyMapping.log(1, "Looking up afp family " + name);
        }

        // The key combines the family name with the spacing and serif flags, so the same name with
        // different flags finds a different entry.
        return m_afpFamilyTable.getFontMapping(AfpFamilyMapping.getKeyString(name, proportional,
                sansSerif));
    }

    /**
     * This overload also folds the font size into the key, so each size can map to its own entry.
     */
    public FontMapping getAfpFamilyTableMapping(String afpStockFontType, boolean proportionalSpacing, boolean sansSerif, float fontSize)
    {
        {
            if (m_dcGetAfpFamilyMapping.isEnabled(1))
                m_dcGetAfpFamilyMapping.log(1, "Looking up afp family " + afpStockFontType);
        }

        return m_afpFamilyTable.getFontMapping(AfpFamilyMapping.getKeyString(afpStockFontType, proportionalSpacing,
                sansSerif, fontSize));
    }
    
    /**
     * The name comes from determineDefaultName; if that table is absent from the map, the
     * FontMapping is built around null.
     */
    public FontMapping getDefaultMapping(boolean isFixed, boolean isBold, boolean isItalic)
    {
        String name = determineDefaultName(isFixed, isBold, isItalic);

        OutputFontTable table = (OutputFontTable) m_outputFontTables.get(name);
        return new FontMapping(table);
    }

    /**
     * An exact meta font entry wins; only when it is absent is the family table consulted, and
     * null comes back when both miss.
     */
    public FontMapping queryMetaFont(String name)
    {
        FontMapping retVal = m_metaFontTable.getFontMapping(name);

        if (retVal == null)
            retVal = m_metaFamilyTable.getFontMapping(name);

        return retVal;
    }
    
    public FontMapping queryPdfFont(String name)
    {
    	// The name is uppercased before lookup, so "helvetica" is looked up as "HELVETICA"; a null
    	// name throws.
    	String fontName = name.toUpperCase();
        FontMapping retVal = m_pdfFontTable.getFontMapping(fontName);
        return retVal;
    }
    
	public FontMappingTable getPdfFontMappingTable() {
		return m_pdfFontTable;
	}
    
    /**
     * Compares the uppercased requested name with each table's uppercased name and returns the
     * first match in list order, or null when none matches.
     */
    public MetaColorTableParm getMetaColorTableByName(String name) {
    	
    	MetaColorTableParm result = null;
    	
    	final int count    =    m_parms.getMetaColorTablesCount();
    	Object  afpValue   =    null;
    	Object  metaValue  =    null;
    	final String lName =    StringUtil.notNull(name).toUpperCase();
    	String  valueName  =    null;
    	
	    for (int i = 0; i < count; ++i)
        {
	        MetaColorTableParm mct = m_parms.getMetaColorTables(i);
	        valueName = StringUtil.notNull(mct.getName()).toUpperCase();
	        if ( lName.equals(valueName) ) {
	            result = mct;
	            break;
	        }
        }
    	
    	return(result);
    }

    /**
     * Builds one 256-entry byte table for each translation table parm and registers it back on the
     * same list, together with a flag telling whether the table is complete.
     */
    private final void processCustomTranstab()
    {
        IoTranstabListParm transtabs = m_parms.getIoTranstabList();
        // A fresh 256-entry table is filled for each translation table in the list.
        char[] trantab = new char[256];

        for (int i = 0; i < transtabs.getIoTranstabCount(); ++i)
        {
            TranslationTableParm ttp = transtabs.getIoTranstab(i);
            trantab = new char[256];

            String name = transtabs.getIoTranstab(i).getName();

            boolean allEntries = true;
            // A table counts as complete only with exactly 256 hex maps, all in range; 255 maps,
            // or 256 maps with one out of range, give false.
            if (ttp.getHexMapsCount() != trantab.length)
            {
                allEntries = false;
            }
            for (int j = 0; j < ttp.getHexMapsCount(); ++j)
            {
                HexMapParm hexmap = ttp.getHexMaps(j);
                // Out-of-range pairs are skipped, leaving that slot at char 0. When an input byte
                // appears twice, the later pair wins.
                if (hexmap.getIn() < 0 || hexmap.getIn() > 0xff ||
                    hexmap.getOut() < 0 || hexmap.getOut() > 0xff)
                {
                    allEntries = false;
                }
                else
                {
                    trantab[hexmap.getIn()] = (char) (hexmap.getOut() & 0xFF);
                }
            }
            // The table is registered under the parm's own name together with the completeness
            // flag.
            transtabs.addTranstab(new Translate.Trantab(name, true, trantab), new Boolean(allEntries));
        }

    }

    public MfctParm getParms()
    {
        return m_parms;
    }

    /**
     * Same lookup as the session overload, for callers without a session; returns null for an
     * unknown name.
     */
    public OutputFontTable getOutputFontTableByName(String name)
    {
        return (OutputFontTable) m_outputFontTables.get(name);
    }
    
    /**
     * Returns null for a name that no output font parm defined.
     */
    public OutputFontParm getOutputFontParmByName(String name) {
    	return((OutputFontParm)m_fontParms.get(name));
    }
    
    /**
     * Needs both the OpenType mapping parm and the output font table it names; if either is
     * missing, the result is null. The color goes through queryColor, so a blank color name leaves
     * the mapping with a null color, and an unknown one gives black plus a correlation message.
     */
    public FontMapping getOpenTypeFontMapping(String openTypeName, MfctSession session) {
    	FontMapping fontMapping = null;
    	OpenTypeFontMappingParm openTypeFontMapping = m_parms.getOpenTypeFontMappings(openTypeName);
    	if (openTypeFontMapping != null) {
    		OutputFontTable outputFontTable = (OutputFontTable)m_outputFontTables.get(openTypeFontMapping.getOutputFont()); 
    		if (outputFontTable != null) {
    			fontMapping = new FontMapping(outputFontTable);
    			fontMapping.setMfctColor(queryColor(session,openTypeFontMapping.getOutputColor()));
    		}
    	}
    	return(fontMapping);
    }
}
