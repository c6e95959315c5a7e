/*
 * Keeps a registry of downloaded soft fonts and turns PCL-5 font state and PCL-XL text attributes
 * into cached MfctXifFont objects for the MFCT session. getMfctFont and getXlMfctFont clone a
 * template, load the current state into it, add any usage-count suffix to the name and look the
 * result up in a cache. On a miss, a name that matches a registered soft font gets a soft-font
 * mapping. Any other name is matched against the MFCT parm mapping rules and given a glyph
 * resource, taken from the mapping's model font, from a metrics file chosen through the font
 * table, or from Courier or Times metrics. registerFont, removeFont and the purge methods keep the
 * registry, the usage counts and the PCL-5 caches in step, and issueReportSummary reports what the
 * caches hold at the end.
 */
package com.selverix.d2e.transform.component.pcl.driver.font;

import com.selverix.d2e.Job;
import com.selverix.d2e.fonts.environment.session.FontEnvironmentSession;
import com.selverix.d2e.fonts.opentype.OpenTypeFontResource;
import com.selverix.d2e.fonts.opentype.OpenTypeFontResourceLoader;
import com.selverix.d2e.fonts.opentype.OpenTypeMfctXifFont;
import com.selverix.d2e.fonts.opentype.OpenTypeResourceHolder;
import com.selverix.d2e.fonts.opentype.OpenTypeXifFont;
import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.report.IReportSummaryIssuer;
import com.selverix.d2e.resource.ResourceRecord;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.common.mfct.MfctXifFont;
import com.selverix.d2e.transform.common.mfct.OutputFontTable;
import com.selverix.d2e.transform.common.mfct.PclFontMapping;
import com.selverix.d2e.transform.common.mfct.PclSoftFontMapping;
import com.selverix.d2e.transform.common.mfct.PclXlFontMapping;
import com.selverix.d2e.transform.common.mfct.parm.MfctParm;
import com.selverix.d2e.transform.common.mfct.parm.PclFontMappingParm;
import com.selverix.d2e.transform.common.mfct.parm.PclSoftFontMappingParm;
import com.selverix.d2e.transform.common.mfct.parm.PclXlFontMappingParm;
import com.selverix.d2e.transform.common.mfct.parm.SoftFontTypeEnum;
import com.selverix.d2e.transform.common.xif.font.XifCharacter;
import com.selverix.d2e.transform.component.pcl.common.font.FontSettings;
import com.selverix.d2e.transform.component.pcl.common.font.PclFontSpec;
import com.selverix.d2e.transform.component.pcl.common.font.PclMfctFont;
import com.selverix.d2e.transform.component.pcl.common.font.PclMfctFont2;
import com.selverix.d2e.transform.component.pcl.common.font.PclSoftMfctXifFont;
import com.selverix.d2e.transform.component.pcl.common.font.PclSoftTifXifFont;
import com.selverix.d2e.transform.component.pcl.common.font.PclSoftXifFont;
import com.selverix.d2e.transform.component.pcl.common.font.PclTextFont;
import com.selverix.d2e.transform.component.pcl.common.font.PclXifFont;
import com.selverix.d2e.transform.component.pcl.common.font.Typeface;
import com.selverix.d2e.transform.component.pcl.driver.PclDriver;
import com.selverix.d2e.transform.component.pcl.driver.handler.PclFontAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.PclFontFamily;
import com.selverix.d2e.transform.component.pcl.driver.state.FontState;
import com.selverix.d2e.transform.component.pcl.driver.state.PathContext;
import com.selverix.d2e.transform.component.pcl.parser.PclParserMessages;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class XifFontResourceManager extends AbstractFontManager implements IReportSummaryIssuer {

    private static final DebugContext xlMappingDebug   = Debug.getDC("com.selverix.d2e.transform.component.pcl.driver.font.XifFontResourceManager.buildDefaultXlMapping");
    private static final DebugContext softFontDumpDebug = Debug.getDC("com.selverix.d2e.transform.component.pcl.driver.font.XifFontResourceManager.debugDumpSoftFonts");
    private static final DebugContext pageBreakDebug    = Debug.getDC("com.selverix.d2e.transform.component.pcl.driver.font.XifFontResourceManager.handlePageBreakEvent");
    /**
     * loadMetricsResource builds each metrics path by appending a font table entry's metrics name
     * and ".metrics" to this prefix.
     */
    private static final String       metricsPathPrefix = "/com/selverix/d2e/fonts/resources/std80/metrics/";

    /**
     * Built once for each manager. createDefaultXlParm returns this shared parm when building a
     * font-specific default throws.
     */
    private PclXlFontMappingParm      defaultXlMappingParm = createDefaultXlMapping();
    private static final DebugContext fontDebug            = Debug.getDC("com.selverix.d2e.transform.component.pcl.driver.font.a");

    private MfctSession                mfctSession;
    private FontEnvironmentSession     fontEnvironment;
    private IoUtility                  ioUtility;
    private OpenTypeFontResourceLoader fontLoader;
    private Job                        job;

    /**
     * Keyed by the space-free base name. The value is how many times that name was registered with
     * differing content, and findRegisteredFont appends "-count" when it is above 1.
     */
    private HashMap fontUseCounts     = new HashMap();       // used to do auto splitting when fonts having identical names are changed.
    private HashMap openTypeResources = new HashMap();       // key is fontname, value is loaded resource
    private HashMap metricsRecords    = new HashMap();       // key is fontname, value is result of loading resource, both good and bad
    private HashMap pcl5FontsByKey    = new HashMap();       // key is FontSettings cache key, value is mapped pcl5 font
    private HashMap pclXlFontsByKey   = new HashMap();       // key is PclFontSpec, value is mapped pclxl font
    private HashMap glyphFontsByKey   = new HashMap();       // key is FontSettings or font name, value is glyph font
    private HashMap softFontsByKey    = new HashMap();       // key is font cache key, value is mapped soft font
    private HashMap softFontMappings  = new HashMap();       // key is SoftFontKey, value is PclSoftFontMapping
    private HashMap pclXlMappings     = new HashMap();       // key is PclFontSpec cache key, value is PclXlFontMapping
    private HashMap pcl5Mappings      = new HashMap();       // key is FontSettings cache key, value is PclFontMapping

    private PclFontSpec  xlFontTemplate   = new PclFontSpec();   // state is loaded into this before looking up a font
    private FontSettings pcl5FontTemplate = new FontSettings();  // state is loaded into this before looking up a font

    private int sequenceStart = 1;
    private int sequenceCount = 0;

    /**
     * Public constructor.
     * 
     * @param owner
     */
    public XifFontResourceManager(PclDriver owner) {
        super(owner);

        // The job-scoped services are fetched once here, and every later load, mapping and report
        // call relies on them.
        job = owner.getParser().getJob();
        mfctSession = job.getMfctSession();
        fontEnvironment = job.getFontEnvironmentSession();
        ioUtility = job.getIOUtility();
        // One loader serves every model-font and metrics load made by this manager.
        fontLoader = new OpenTypeFontResourceLoader(ioUtility);
    }

    /**
     * Creates a new PCL Soft Font instance
     */
    public ManagedFont createFont(String fontName, int truetypeIndex) {
        // All spaces are removed so that the stored name matches the space-free form
        // findRegisteredFont looks up. Both the name and the alias get the stripped value.
        String fName = fontName.replaceAll(" ", "");

        return (newFontDescriptor(fName, fName, truetypeIndex));
    }

    /**
     * Factory for font descriptors.
     */
    public ManagedFont newFontDescriptor(String fontName, String alias, int truetypeIndex) {
        ManagedFont retval = null;
        PclSoftFont fontDesc = null;

        // Personality 0 builds a PclXifSoftFont and 1 builds an XlSoftFont. Any other value leaves
        // fontDesc null, so null is returned.
        int personality = owner.getWorkspace().getPersonality();

        if (personality == 0) {
            fontDesc = new PclXifSoftFont(fontName, alias, truetypeIndex);
        } else if (personality == 1) {
            fontDesc = new XlSoftFont(fontName, alias, truetypeIndex);
        }

        retval = (ManagedFont) fontDesc;

        return (retval);
    } // newFontDescriptor

    /**
     * Puts down temp indicies over existing fonts and creates new downloaded fonts in KOM as necessary.
     * 
     * @return The registered, constituited font to use, or null if no such font was created.
     */
    public ManagedFont registerFont(ManagedFont downloadedFont) {
        // A download that has no spec is not registered, and the caller gets null.
        if (downloadedFont.spec == null) {
            return null;
        }

        // Example: the first "Arial" is stored with count 1. A second "Arial" that differs is
        // renamed "Arial-2" and count becomes 2. From then on findRegisteredFont("Arial") resolves
        // to "Arial-2", and a third differing download becomes "Arial-3".
        ManagedFont existingFont = findRegisteredFont(downloadedFont.getName());

        if (existingFont != null) {
            // A font that is identical to the registered one and not dirty is not stored again.
            // The lookup below then hands back the font already registered.
            if (!existingFont.isSameFont(downloadedFont) || downloadedFont.isDirty()) {
                // Fonts are different, re-register the font under a new key

                Integer count = (Integer) fontUseCounts.get(downloadedFont.getName());
                String namekey = downloadedFont.getName();

                // With no usable count the suffix starts at 1. Otherwise it is one past the last
                // suffix handed out for this base name.
                int usageCount = 1;

                if ((count != null) && (count.intValue() >= 1)) {
                    usageCount = count.intValue() + 1;
                }

                String newFontKey = downloadedFont.getName() + "-" + usageCount;

                downloadedFont.setName(newFontKey);
                // The count is stored under the base name, so later lookups of that name resolve
                // to the suffixed entry.
                fontUseCounts.put(namekey, new Integer(usageCount));
                fonts.put(newFontKey, downloadedFont);

                // The newly stored font starts clean, so it is split again only after something
                // marks it dirty.
                downloadedFont.setDirty(false);
            }
        } else {
            // There is no font registered with this key

            fontUseCounts.put(downloadedFont.getName(), new Integer(1));
            fonts.put(downloadedFont.getKey(), downloadedFont);
        }

        // The name here is the suffixed one when the font was re-registered. That name has no
        // count of its own, so the lookup goes straight to that key.
        ManagedFont checked = findRegisteredFont(downloadedFont.getName());

        return (checked);
    } // registerFont

    /**
     * Looks up a registered font by name, taking the usage count suffix into account.
     */
    public ManagedFont findRegisteredFont(String fontName) {
        // Example: if "Times" has count 3, the lookup key becomes "Times-3". With a count of 1 or
        // no count, the plain name is used.
        fontName = fontName.replace(" ", "");

        Integer count = (Integer) fontUseCounts.get(fontName);
        String namekey = fontName;

        if ((count != null) && (count.intValue() > 1)) {
            namekey = namekey + "-" + count;
        }

        return ((ManagedFont) fonts.get(namekey));
    } // findRegisteredFont

    @Override
    public void clearAll() {
        // The keys come from a shallow clone because removeFont removes entries from fonts.
        // Iterating the live key set while removing would throw ConcurrentModificationException.
        Set keySet = ((HashMap) fonts.clone()).keySet();

        for (String nextKey : (Set<String>) keySet) {
            removeFont(nextKey);
        }

        super.clearAll();
    }

    /**
     * Remove font interface to be called by font manager methods.
     */
    @Override
    public void removeFont(String fontName) {
        // The count-resolved entry is tried first. The raw key is the fallback, which covers
        // callers that pass an exact stored key such as one taken from the map itself.
        ManagedFont fontAsset = findRegisteredFont(fontName);

        if (fontAsset == null) {
            fontAsset = (ManagedFont) fonts.get(fontName);
        }

        if (fontAsset != null) {
            if (owner.getWorkspace().getPersonality() == 0) {
                // reset the temp index cache for soft fonts.
                FontSettings pcl5FontTemp = (FontSettings) this.pcl5FontTemplate.clone();
                pcl5FontTemp.setTypeface(fontAsset.getTypeface());
                pcl5FontTemp.setPitch(fontAsset.getPitch());
                pcl5FontTemp.setFixedSpacing(fontAsset.getFixedSpacing());
                pcl5FontTemp.setStrokeWeight(fontAsset.getStrokeWeight());
                pcl5FontTemp.setStyle(fontAsset.getStyle());
                pcl5FontTemp.setFontSource(FontGlyphMap.forCode(fontAsset.getFontSourceCode()));

                pcl5FontsByKey.remove(pcl5FontTemp.getCacheKey());
                softFontsByKey.remove(pcl5FontTemp.getCacheKey());
            }
        }

        super.removeFont(fontName);

        return;
    } // removeFont

    public MfctXifFont getMfctFont(FontState fstate) {
        // The shared template is cloned so that loading state into it never changes the template
        // used by other calls.
        FontSettings font = (FontSettings) pcl5FontTemplate.clone();
        font.loadFromState(fstate);

        // The usage-count suffix gives a re-downloaded font its own cache key. Example: typeface
        // key "Arial" with count 2 is looked up as "Arial-2", so it does not reuse the font built
        // for the first "Arial".
        String key = font.getTypefaceKey();
        Integer count = (Integer) fontUseCounts.get(key);

        if ((count != null) && (count.intValue() > 1)) {
            font.setName(font.resolveName() + "-" + count);
        }

        MfctXifFont mfctFont = (MfctXifFont) pcl5FontsByKey.get(font.getCacheKey());

        // Each distinct cache key is created once, and createPcl5Font also adds it to the MFCT
        // session. Later calls with the same state return the cached object.
        if (mfctFont == null) {

            mfctFont = createPcl5Font(font);
            pcl5FontsByKey.put(font.getCacheKey(), mfctFont);
        }

        return (mfctFont);
    } // getMfctFont

    /**
     * A name registered as a soft font yields a PclSoftMfctXifFont over that font. Any other name
     * is mapped through the PCL-5 mapping rules and backed by a glyph resource from
     * loadOpenTypeFont.
     */
    private final MfctXifFont createPcl5Font(FontSettings font) {
        MfctXifFont mfctFont = null;

        if (hasFont(font.getTypefaceKey())) {
            PclSoftFont softFont = (PclSoftFont) findRegisteredFont(font.getTypefaceKey());

            PclSoftFontMapping fontMap = createSoftFontMapping((Typeface) font);
            PclSoftXifFont xifFont = PclSoftXifFont.create(softFont, font);

            mfctFont = new PclSoftMfctXifFont(xifFont, fontMap, this.mfctSession.getMfct(), this.mfctSession);

            // softFontsByKey is the source that reportFontTotals counts, so every soft font
            // created here is recorded in it.
            softFontsByKey.put(font.getCacheKey(), mfctFont);
        } else {
            String fontName = font.resolveName();
            // The resolved name is stored before mapping, so the mapping default, the font table
            // lookups and the glyph cache all see the same name.
            font.setName(fontName);

            PclFontMapping fontMap = mapPcl5Font(font);
            // mapPcl5Font checks pcl5Mappings before matching, but only this line stores into it.
            pcl5Mappings.put(font.getCacheKey(), fontMap);

            OpenTypeResourceHolder glyphFont = loadOpenTypeFont(font, fontMap);

            PclTextFont xifFont = new PclTextFont(glyphFont, font);

            // A resource flagged incomplete, as metrics found through the font table are, gives a
            // font that is not allowed to raster.
            if (!glyphFont.getResource().isComplete()) {
                xifFont.setCanRaster(false);
            }

            mfctFont = new PclMfctFont(xifFont, fontMap, this.mfctSession.getMfct(), this.mfctSession);
        }

        if (mfctFont != null) {
            // Callers cache the result, so each new font is added to the session once.
            mfctSession.includeFont(mfctFont);
        }

        return (mfctFont);
    } // createPcl5Font

    /**
     * Builds a PclFontSpec from the current text path attributes and returns the cached or newly
     * created XL font for it. pclXlFontsByKey is keyed on the spec object itself, so its equals
     * and hashCode decide which text states share a font.
     */
    public MfctXifFont getXlMfctFont(PathContext txtAttrs) {
        String fontName = null;

        int charAngle = txtAttrs.getCharAngle();
        float charSize = txtAttrs.getScaleX();
        float ySize = txtAttrs.getScaleY();
        PclFontFamily family = txtAttrs.getFamily();
        float scaleRatio = txtAttrs.getBoldValue();
        PclFontAttribute[] attrArray = txtAttrs.getExtraArray();
        PclFontAttribute tps = txtAttrs.getPayload();
        int symbolSet = txtAttrs.getSymbolSet();      
        
        float cellspace = txtAttrs.getSpacing();
        fontName = txtAttrs.getFontName();
        
        // The template is cloned so that the spec stored as a map key is never changed by later
        // calls.
        PclFontSpec xlFont = (PclFontSpec) xlFontTemplate.clone();
        xlFont.setCharAngle(charAngle);
        xlFont.setScaleX(charSize);
        xlFont.setScaleY(ySize);
        xlFont.setShearX(family.getShearX());
        xlFont.setShearY(family.getShearY());
        xlFont.setBoldValue(scaleRatio);
        xlFont.setExtraArray(attrArray);
        xlFont.setPayload(tps);
        xlFont.setSymbolSet(symbolSet);
        xlFont.setSpacing(cellspace);
        xlFont.setFontName(fontName);

        // The character count stays 0 unless the resolved name is a registered soft font. In that
        // case the registered font's count is copied into the spec.
        int j = 0;
        
        if (hasFont(xlFont.resolveName())) 
        {           
            ManagedFont regFont = findRegisteredFont(fontName);

            if (regFont != null) 
            {
                // take the character count from the registered soft font
                j = regFont.getCharacterCount();
            }
        }

        xlFont.setCharacterCount(j);

        // Same suffix rule as the PCL-5 path. Example: "Univers" with count 3 becomes "Univers-3".
        fontName = xlFont.resolveName();
        Integer count = (Integer) this.fontUseCounts.get(fontName);

        if (count != null && count.intValue() > 1) {
            xlFont.setFontName(xlFont.resolveName() + "-" + count);
        }     

        MfctXifFont mfctFont = (MfctXifFont) this.pclXlFontsByKey.get(xlFont);

        if (mfctFont == null) {

            mfctFont = createXlMfctFont(xlFont);
            pclXlFontsByKey.put(xlFont, mfctFont);
        }

        return (mfctFont);
    } // getXlMfctFont

    /**
     * A registered soft font gets a soft-font mapping. Any other font goes through the XL mapping
     * rules and loadXlOpenTypeFont, and the result is wrapped as a PclMfctFont2.
     */
    private final MfctXifFont createXlMfctFont(PclFontSpec xlFont) {
        MfctXifFont mfctFont = null;

        if (hasFont(xlFont.resolveName())) {
            PclSoftFont softFont = (PclSoftFont) findRegisteredFont(xlFont.resolveName());
            PclSoftFontMapping fontMap = createSoftFontMapping((Typeface) xlFont);
            PclSoftXifFont xifFont = PclSoftXifFont.create(softFont, xlFont);

            mfctFont = new PclSoftMfctXifFont(xifFont, fontMap, mfctSession.getMfct(), mfctSession);

            // A soft font backed by an OpenType font also gets its own MFCT wrapper around that
            // inner font. The wrapper shares the same soft-font mapping.
            if (xifFont instanceof PclSoftTifXifFont) {
                OpenTypeXifFont tifFont = ((PclSoftTifXifFont) xifFont).getOpenTypeFont();
                tifFont.setMfctFont(new OpenTypeMfctXifFont(tifFont, fontMap, mfctSession.getMfct(), mfctSession));
            }

            softFontsByKey.put(xlFont.getCacheKey(), mfctFont);
        } else {
            PclXlFontMapping fontMap = mapPclXlFont(xlFont);
            OpenTypeResourceHolder glyphFont = loadXlOpenTypeFont(xlFont, fontMap);

            PclXifFont xifFont = new PclXifFont(glyphFont, xlFont);

            if (!glyphFont.getResource().isComplete()) {
                xifFont.setCanRaster(false);
            }

            mfctFont = new PclMfctFont2(xifFont, fontMap, mfctSession.getMfct(), mfctSession);
        }

        if (mfctFont != null) {
            mfctSession.includeFont(mfctFont);
        }

        return (mfctFont);
    } // createXlMfctFont

    /**
     * Finds or builds the single mapping used for one soft-font typeface. The key is the typeface
     * number as text, or the resolved name when the number is 0. Example: typeface 4101 gives
     * "4101", and typeface 0 named "Arial" gives "Arial".
     */
    private final PclSoftFontMapping createSoftFontMapping(Typeface font) {
        SoftFontKey key = null;
        PclSoftFontMapping fontMap = null;        
        PclSoftFontMappingParm mapping = null;

        key = new SoftFontKey();
        
        if (font.getTypeface() == 0) {
            key.typeface = font.resolveName();          
        } else {
            key.typeface = String.valueOf(font.getTypeface());
        }

        // Every font with the same typeface key shares one cached mapping, so the mapping report
        // below is issued once for each typeface.
        fontMap = (PclSoftFontMapping) softFontMappings.get(key);

        if (fontMap != null) {
            return (fontMap);
        }        

        MfctParm mfctParm = mfctSession.getMFCTParm();
        int mappingCount = mfctParm.getPclSoftFontMappingCount();

        ArrayList partialFontMaps = new ArrayList(); // collects maps with matching typeface
        ArrayList exactFontMaps = new ArrayList(); // collects maps with exact match on typeface
        ArrayList bestFontMaps = new ArrayList(); // contains ordered list of best font mappings
        
        // Each soft mapping parm is sorted into exact or wildcard candidates, and parm order is
        // kept within each group. Parms that match neither way are skipped.
        for (int i = 0; i < mappingCount; i++) {

            PclSoftFontMappingParm nextMap = mfctParm.getPclSoftFontMapping(i);

            if (nextMap.isExactTypeface(key.typeface)) {
                exactFontMaps.add(nextMap);
            } else if (nextMap.isValidTypeface(key.typeface)) {
                partialFontMaps.add(nextMap);
            } else {
                continue;
            }
        }
        int m = exactFontMaps.size();
        int n = partialFontMaps.size();

        // prefer exact typeface matches to wildcard matches
        for (int i = 0; i < m; i++) {
            bestFontMaps.add((PclSoftFontMappingParm) exactFontMaps.get(i));
        }

        for (int i = 0; i < n; i++) {
            bestFontMaps.add((PclSoftFontMappingParm) partialFontMaps.get(i));
        }

        boolean isDummy = false;
        int k = bestFontMaps.size();

        // With no candidate at all, a dummy parm is built that maps to RASTER, and the font is
        // reported as unmapped.
        if (k == 0) {
            isDummy = true;
            mapping = createDefaultSoftParm(font);
        } else {
            mapping = (PclSoftFontMappingParm) bestFontMaps.get(0);
        }

        fontMap = new PclSoftFontMapping(mfctSession, mapping, font);

        // The output font name is only used in the report messages below.
        String mappedFontName = fontMap.getOutputFonts().getName();
        
        ManagedFont registeredFont = null;
        String id = null;
        
        if (font.getTypeface() == 0) {
            id = font.resolveName(); 
        } else {
            id = String.valueOf(font.getTypeface()); 
        } 

        // The registered soft font supplies the kind shown in the report, for example " SoftFont"
        // prefixed by its kind.
        registeredFont = this.findRegisteredFont(String.valueOf(id));

        if (isDummy) {
            String fontKind = null;

            if (registeredFont == null) {
                fontKind = " SoftFont";
            } else {
                fontKind = registeredFont.getKind() + " SoftFont";
            }

            PclParserMessages.issueUnmappedSoftFont(reportContext, fontKind, font.describe(), mappedFontName);
        } else if (k > 0) {
            StringBuffer errBuff = new StringBuffer(k * 100);

            for (int i = 0; i < k; i++) {
                errBuff.append("\n");
                errBuff.append(((PclSoftFontMappingParm) bestFontMaps.get(i)).getShortDescription());
            }

            // k is the number of candidate parms. The first of them, an exact typeface match if
            // any exists, is the one used.
            PclParserMessages.issueFontMapped(reportContext, k, registeredFont.getKind() + " SoftFont", font.describe(), mappedFontName);
        }

        softFontMappings.put(key, fontMap);

        return (fontMap);
    } // createSoftFontMapping

    /**
     * Returns the cached mapping for this cache key, or picks a parm in up to three passes. The
     * first pass matches with the last isMatch argument true, the second retries with it false,
     * and the third accepts "*" typeface rules that match spacing, weight and style. The first
     * parm found in the earliest pass that succeeds wins.
     */
    private final PclFontMapping mapPcl5Font(FontSettings pcl5Font) {
        PclFontMapping fontMap = (PclFontMapping) this.pcl5Mappings.get(pcl5Font.getCacheKey());

        if (fontMap != null) {
            return (fontMap);
        }
        MfctParm mfctParm = mfctSession.getMFCTParm();
        int mappingCount = mfctParm.getPclFontMappingCount();     

        // first pass: match with the final flag set
        ArrayList matchingMaps = new ArrayList();          
        for (int i = 0; i < mappingCount; i++) {

            PclFontMappingParm nextMap = mfctParm.getPclFontMapping(i);

            if (nextMap.isMatch(pcl5Font.getTypefaceKey(), pcl5Font.isFixedSpacing(), pcl5Font.getStrokeWeight(), pcl5Font.getStyle(), true)) {
                matchingMaps.add(nextMap);
            }
        }

        // if nothing matched, try again with the final flag cleared
        if (matchingMaps.size() == 0) {
            for (int i = 0; i < mappingCount; i++) {

                PclFontMappingParm nextMap = mfctParm.getPclFontMapping(i);

                if (nextMap.isMatch(pcl5Font.getTypefaceKey(), pcl5Font.isFixedSpacing(), pcl5Font.getStrokeWeight(), pcl5Font.getStyle(), false)) {
                    matchingMaps.add(nextMap);
                }
            }
        }         
        
        // try to find a default map for the style
        if (matchingMaps.size() == 0) {
            for (int i = 0; i < mappingCount; i++) {
                
                PclFontMappingParm nextMap = mfctParm.getPclFontMapping(i);
                
                if (nextMap.getTypeface().equalsIgnoreCase("*") || nextMap.getTypefaceName().equalsIgnoreCase("*")) {
                    if (nextMap.isMatch(pcl5Font.isFixedSpacing(), pcl5Font.getStrokeWeight(), pcl5Font.getStyle())) {
                        matchingMaps.add(nextMap);
                    }
                }
            }
        }

        PclFontMappingParm mapping = null;

        boolean isDummy = false;
  
        // When no pass finds anything, a default parm is built from the font's own attributes and
        // the font is reported as unmapped.
        if (matchingMaps.size() > 0) {
            mapping = (PclFontMappingParm) matchingMaps.get(0);
        } else {
            isDummy = true;
            mapping = createDefaultPclParm(pcl5Font);
        }

        fontMap = new PclFontMapping(mfctSession, mapping);

        String mappedFont = fontMap.getOutputFonts().getName();

        if (isDummy) {
            PclParserMessages.issueUnmappedPcl5Font(reportContext, pcl5Font.describe(), mappedFont);
        } else if (matchingMaps.size() > 0) {
            PclParserMessages.issueFontMapped(reportContext, matchingMaps.size(), "PCL-5 font", pcl5Font.describe(), mappedFont);
        }

        return (fontMap);
    } // mapPcl5Font

    /**
     * Candidates are exact typeface matches first and wildcard matches after them. Apart from full
     * exact matches, a candidate must accept the spec's angle, bold value and both shears.
     * Example: A is a full exact match, B an exact typeface with valid attributes, and C a valid
     * wildcard, so the order is A, B, C and A is used.
     */
    private final PclXlFontMapping mapPclXlFont(PclFontSpec xlFont) {
        PclXlFontMappingParm mapping = null;
        MfctParm mfctParm = mfctSession.getMFCTParm();
        PclXlFontMapping fontMap = (PclXlFontMapping) pclXlMappings.get(xlFont.getCacheKey());

        if (fontMap != null) {
            return (fontMap);
        }
        int mappingCount = mfctParm.getPclXlFontMappingCount();
        ArrayList partialFontMaps = new ArrayList(); // collects maps with wildcard typeface match
        ArrayList exactFontMaps = new ArrayList(); // collects maps with exact match on typeface
        ArrayList bestFontMaps = new ArrayList(); // contains ordered list of best font

        // Exact match on typeface or match using wildcard rules

        for (int i = 0; i < mappingCount; i++) {
            PclXlFontMappingParm nextMap = mfctParm.getPclXlFontMapping(i);
            String x = nextMap.getTypeface();

            if (nextMap.isExactTypeface(xlFont.resolveName())) {
                exactFontMaps.add(nextMap);
            } else if (nextMap.isValidTypeface(xlFont.resolveName())) {
                partialFontMaps.add(nextMap);
            } else {
                continue;
            }
        }
        int m = exactFontMaps.size();
        int n = partialFontMaps.size();

        // prefer exact typeface matches to wildcard matches
        for (int i = 0; i < m; i++) {
            PclXlFontMappingParm nextMap = (PclXlFontMappingParm) exactFontMaps.get(i);
            // prefer an exact match to all others
            if (nextMap.isExactMatch(xlFont)) {
                // Each full exact match is inserted at index 0, so among several the later parm
                // comes first. Example: E1 then E2 gives the order E2, E1.
                bestFontMaps.add(0, nextMap); // add exact match at beginning of list
            } // otherwise angle, bold value and shear must all be valid
            else if (!nextMap.isValidCharAngle(xlFont.getCharAngle()) || !nextMap.isValidBoldValue(xlFont.getBoldValue()) || !nextMap.isValidCharShearX(xlFont.getShearX()) || !nextMap.isValidCharShearY(xlFont.getShearY())) {
                continue;
            } else {
                bestFontMaps.add(nextMap);
            }
        }

        // then everything else
        for (int i = 0; i < n; i++) {
            PclXlFontMappingParm nextMap = (PclXlFontMappingParm) partialFontMaps.get(i);

            // angle, bold value and shear must all be valid
            if (!nextMap.isValidCharAngle(xlFont.getCharAngle()) || !nextMap.isValidBoldValue(xlFont.getBoldValue()) || !nextMap.isValidCharShearX(xlFont.getShearX()) || !nextMap.isValidCharShearY(xlFont.getShearY())) {
                continue;
            } else {
                bestFontMaps.add(nextMap);
            }
        }
        boolean isDummy = false;
        int k = bestFontMaps.size();

        // An empty candidate list produces a default XL parm and an unmapped-font report.
        if (k == 0) {
            isDummy = true;
            mapping = createDefaultXlParm(xlFont);
        } else {
            mapping = (PclXlFontMappingParm) bestFontMaps.get(0);
        }

        fontMap = new PclXlFontMapping(mfctSession, mapping);

        String mappedFontName = fontMap.getOutputFonts().getName();

        if (isDummy) {
            PclParserMessages.issueUnmappedPclXlFont(reportContext, xlFont.getName(), mappedFontName);
        } else if (k > 0) {
            StringBuffer errBuff = new StringBuffer(k * 100);

            for (int i = 0; i < k; i++) {
                errBuff.append("\n");
                errBuff.append(((PclXlFontMappingParm) bestFontMaps.get(i)).getShortDescription());
            }

            PclParserMessages.issueFontMapped(reportContext, k, "PCL-XL font", xlFont.getName(), mappedFontName);
        }

        // Mappings are cached by the spec's cache key, so any later spec with that key reuses this
        // mapping without another report.
        pclXlMappings.put(xlFont.getCacheKey(), fontMap);

        return (fontMap);
    } // mapPclXlFont

    /**
     * Finds the glyph resource for a PCL-5 font in a fixed order. It tries the mapping's model
     * font, then metrics chosen through the font table for the resolved name, then Courier metrics
     * for spacing code 0 or Times metrics otherwise. Results are cached per FontSettings object.
     */
    private final OpenTypeResourceHolder loadOpenTypeFont(FontSettings fontSettings, PclFontMapping fontMapping) {
        if (StringUtil.isEmptyOrNull(fontSettings.resolveName()) && StringUtil.isEmptyOrNull(fontMapping.getPclMappingParm().getModelFontName())) {
            PclFontDefaults.missingFont.getValue();
        }

        OpenTypeResourceHolder retval = (OpenTypeResourceHolder) this.glyphFontsByKey.get(fontSettings);
        String resourcePath = null;

        if (retval == null) {
            OpenTypeFontResource openTypeFontResource = null;            
        
            // First try to load the specifically named font
            String fontName = fontMapping.getPclMappingParm().getModelFontName();

            if ((openTypeFontResource == null) && StringUtil.isNotEmptyOrNull(fontName)) {
                // Loaded model fonts are cached by name in openTypeResources and shared by every
                // font that maps to them. A failed load is not stored here, so a later request for
                // the same name calls job.loadResourceRecord again.
                openTypeFontResource = (OpenTypeFontResource) openTypeResources.get(fontName);

                if (openTypeFontResource == null) {
                    resourcePath = fontLoader.getResourceKey(fontName);

                    OpenTypeFontResourceLoader.LoadContext loadContext = new OpenTypeFontResourceLoader.LoadContext();
                    loadContext.setSession(fontEnvironment);
                    loadContext.setFontName(fontName);

                    ResourceRecord record = job.loadResourceRecord(resourcePath, fontLoader, loadContext);

                    if (!record.hadErrorLoading()) {
                        openTypeFontResource = (OpenTypeFontResource) record.getResource();
                        openTypeResources.put(fontName, openTypeFontResource);
                    }
                }

                if (openTypeFontResource != null) {
                    // A real model font is flagged complete, which leaves rastering enabled in
                    // createPcl5Font.
                    openTypeFontResource.setComplete(true);
                }
            }

            // check whether the font table has an entry for this font
            PclFontDefaults.FontTableEntry fontTableEntry = this.fontTable.lookup(fontSettings.resolveName());

            boolean hasFallback = (fontTableEntry != null);

            // The metrics fallback applies only when the font table knows the resolved name.
            // metricsRecords keeps failed loads too, so a name that failed once stays null here
            // and drops to the Courier or Times step.
            if ((openTypeFontResource == null) && hasFallback) {
                // Load from previous
                ResourceRecord record = (ResourceRecord) metricsRecords.get(fontSettings.resolveName());

                if (record == null) {
                    openTypeFontResource = loadMetricsResource(this.fontTable.lookup(fontSettings.resolveName()));
                } else {
                    if (!record.hadErrorLoading()) {
                        openTypeFontResource = (OpenTypeFontResource) record.getResource();
                    }
                }

                if (openTypeFontResource != null) {
                    openTypeFontResource.setComplete(false);
                }                
            }

            // fall back on built-in text metrics
            if (openTypeFontResource == null) {
                // Example: a font with spacing code 0 that has neither a model font nor a table
                // entry is measured with Courier metrics. Any other spacing code gets Times.
                if (fontSettings.getSpacingCode() == 0) {
                    openTypeFontResource = loadMetricsResource(this.fontTable.lookup("Courier"));
                } else {
                    openTypeFontResource = loadMetricsResource(this.fontTable.lookup("Times"));
                }
            }

            if (openTypeFontResource != null) {
                retval = OpenTypeResourceHolder.forResource(openTypeFontResource);
            }

            if (retval != null) {
                // glyphFontsByKey is shared with the XL path, which keys it by resolved name
                // instead of by FontSettings object.
                glyphFontsByKey.put(fontSettings, retval);
            }
        }
        return (retval);
    } // loadOpenTypeFont

    /**
     * Same fallback chain as loadOpenTypeFont, except that the last resort is always Courier. The
     * cache key is the resolved name, so all XL specs with one name share one glyph resource
     * whatever their size, angle or shear.
     */
    private final OpenTypeResourceHolder loadXlOpenTypeFont(PclFontSpec fontSettings, PclXlFontMapping xlfontMapping) {
        OpenTypeResourceHolder retval = (OpenTypeResourceHolder) glyphFontsByKey.get(fontSettings.resolveName());
        String resourcePath = null;

        if (retval == null) {
            OpenTypeFontResource openTypeFontResource = null;
            // First try to load the specifically named font
            String fontName = xlfontMapping.getXlMappingParm().getModelFontName();

            // A model font loaded without error is flagged complete. The load result is stored
            // under the font name whether or not it is null.
            if ((openTypeFontResource == null) && StringUtil.isNotEmptyOrNull(fontName)) {
                openTypeFontResource = (OpenTypeFontResource) openTypeResources.get(fontName);

                if (openTypeFontResource == null) {
                    resourcePath = fontLoader.getResourceKey(fontName);

                    OpenTypeFontResourceLoader.LoadContext loadContext = new OpenTypeFontResourceLoader.LoadContext();

                    loadContext.setSession(fontEnvironment);
                    loadContext.setFontName(fontName);

                    ResourceRecord record = job.loadResourceRecord(resourcePath, fontLoader, loadContext);

                    if (!record.hadErrorLoading()) {
                        openTypeFontResource = (OpenTypeFontResource) record.getResource();
                        if (openTypeFontResource != null) {
                            openTypeFontResource.setComplete(true);
                        }
                    }
                    openTypeResources.put(fontName, openTypeFontResource);
                }
            }

            // look for a metrics replacement if nothing was loaded
            String resolvedName = fontSettings.resolveName();
            PclFontDefaults.FontTableEntry fontTableEntry = this.fontTable.lookup(resolvedName);

            // Metrics are used only when the font table has an entry for the resolved name. An
            // earlier failed metrics record leaves the resource null, and control falls through to
            // Courier.
            if ((openTypeFontResource == null) && (fontTableEntry != null)) {
                // Load from previous
                ResourceRecord record = (ResourceRecord) this.metricsRecords.get(resolvedName);

                if (record == null) {
                    openTypeFontResource = loadMetricsResource(fontTableEntry);
                } else {
                    if (!record.hadErrorLoading()) {
                        openTypeFontResource = (OpenTypeFontResource) record.getResource();
                        if (openTypeFontResource != null) {
                            openTypeFontResource.setComplete(false);
                        }
                    }
                }
            }
            // If absolutely necessary, at least load something!
            if (openTypeFontResource == null) {
                openTypeFontResource = loadMetricsResource(this.fontTable.lookup("Courier"));
            }

            if (openTypeFontResource != null) {
                retval = OpenTypeResourceHolder.forResource(openTypeFontResource);
            }

            if (retval != null) {
                this.glyphFontsByKey.put(resolvedName, retval);
            }
        }
        return (retval);
    } // loadXlOpenTypeFont

    /**
     * Loads a metrics resource for a font table entry. Example: an entry with metrics name "cour"
     * loads metricsPathPrefix + "cour.metrics".
     */
    private final OpenTypeFontResource loadMetricsResource(PclFontDefaults.FontTableEntry fontTableEntry) {
        OpenTypeFontResource retval = null;
        OpenTypeFontResourceLoader.LoadContext loadContext = new OpenTypeFontResourceLoader.LoadContext();

        loadContext.setSession(fontEnvironment);

        String resourcePath = metricsPathPrefix + fontTableEntry.getMetricsName() + ".metrics";

        loadContext.setResourcePath(resourcePath);

        ResourceRecord record = job.loadResourceRecord(resourcePath, fontLoader, loadContext);
        // The record is stored under the entry's name even when loading failed. That lets the
        // callers skip repeat attempts for the same name.
        metricsRecords.put(fontTableEntry.getName(), record);

        if (!record.hadErrorLoading()) {
            retval = (OpenTypeFontResource) record.getResource();
            // The full name is changed so that anything displaying the resource shows it as
            // "<entry name> (metrics)".
            retval.getNameInfo().setFullName(fontTableEntry.getName() + " (metrics)");
        }

        return (retval);
    } // loadMetricsResource

    /**
     * Builds a dummy soft-font parm that sends the typeface to RASTER for any soft-font type. If a
     * setter throws, the exception is logged and the partly configured parm is still returned.
     */
    private final PclSoftFontMappingParm createDefaultSoftParm(Typeface font) {
        PclSoftFontMappingParm defaultMapping = null;

        if (defaultMapping == null) {
            try {
                defaultMapping = new PclSoftFontMappingParm();
                defaultMapping.setOutputFont("RASTER");
                defaultMapping.setSoftFontType(SoftFontTypeEnum.ANY);
                defaultMapping.setTypeface(String.valueOf(font.getTypeface()));
                defaultMapping.setIsDummyValue(true);
            } catch (ParmException e) {
                fontDebug.exception(e);
            }
        }

        return (defaultMapping);
    } // createDefaultSoftParm

    /**
     * The output font is "Default-Proportional" unless the font table suggests a family whose
     * output font table exists in the MFCT. In that case it is that table's name. Any exception
     * returns the shared defaultXlMappingParm instead.
     */
    private final PclXlFontMappingParm createDefaultXlParm(PclFontSpec pclXlFont) {
        PclXlFontMappingParm defaultXlMapping = null;
        try {
            // Check against suggestion (if any)
            PclFontDefaults.FontTableEntry fontTableEntry = fontTable.lookup(pclXlFont.resolveName());

            String outputFont = "Default-Proportional";

            if (fontTableEntry == null) {
                outputFont = "Default-Proportional";
            } else {
                // Search output fonts using the suggested font family

                String family = fontTableEntry.getName();

                OutputFontTable outputFontTable = mfctSession.getMfct().getOutputFontTableByName(mfctSession, family);

                if (outputFontTable != null) {
                    outputFont = outputFontTable.getName();
                }
            }
            defaultXlMapping = new PclXlFontMappingParm();

            defaultXlMapping.setTypeface(pclXlFont.resolveName());
            defaultXlMapping.setOutputFont(outputFont);
        } catch (Exception ex) {
            fontDebug.exception(ex);
            // Return default setting
            defaultXlMapping = defaultXlMappingParm;
        }

        return (defaultXlMapping);
    } // createDefaultXlParm

    /**
     * Builds an output font name from spacing, then appends the style. Example: fixed, bold and
     * italic gives "Default-Fixed-BoldItalic", and proportional italic gives
     * "Default-Proportional-Italic". A family suggested by the font table replaces this name when
     * the MFCT has an output font table for it.
     */
    private final PclFontMappingParm createDefaultPclParm(FontSettings pcl5Font) {
        PclFontMappingParm defaultMapping = null;
        try {
            // Check against suggestion (if any)
            PclFontDefaults.FontTableEntry fontTableEntry = fontTable.lookupByAttributes(pcl5Font.getSpacingCode(), pcl5Font.getStyle(), pcl5Font.getStrokeWeight(), pcl5Font.getTypeface());

            String outputFont = "Default-Proportional";
            if (pcl5Font.isFixedSpacing()) {
                outputFont = "Default-Fixed";
            }
            if (pcl5Font.isBold() && pcl5Font.isItalic()) {
                outputFont += "-BoldItalic";
            } else if (pcl5Font.isBold()) {
                outputFont += "-Bold";
            } else if (pcl5Font.isItalic()) {
                outputFont += "-Italic";
            }

            if (fontTableEntry != null) {
                // Search output fonts using the suggested font family

                String family = fontTableEntry.getName();

                OutputFontTable outputFontTable = mfctSession.getMfct().getOutputFontTableByName(mfctSession, family);

                if (outputFontTable != null) {
                    outputFont = outputFontTable.getName();
                }
            }
            defaultMapping = new PclFontMappingParm();

            // The typeface name is the resolved name, or the typeface key when the resolved name
            // is empty. An exception anywhere above makes this method return null.
            defaultMapping.setTypefaceName(StringUtil.isNotEmptyOrNull(pcl5Font.resolveName()) ? pcl5Font.resolveName() : pcl5Font.getTypefaceKey());
            defaultMapping.setOutputFont(outputFont);
        } catch (Exception ex) {
            fontDebug.exception(ex);

            // Return default setting
            defaultMapping = null;
        }

        return (defaultMapping);
    } // createDefaultPclParm

    /**
     * Runs in the field initializer, once for each manager. A ParmException is logged, and the
     * parm is returned with whatever was set before it.
     */
    private static final PclXlFontMappingParm createDefaultXlMapping() {
        DebugContext debug = xlMappingDebug;

        PclXlFontMappingParm retval = new PclXlFontMappingParm();

        try {
            retval.setTypeface(PclFontDefaults.defaultTypeface.getValue());
            retval.setOutputFont("Times");
        } catch (ParmException ex) {
            debug.log(1, "Error setting up default mapping!");
            debug.exception(ex);
        }

        return (retval);
    } // createDefaultXlMapping

    /**
     * Uses the same count-resolved lookup as findRegisteredFont, so a suffixed re-registration
     * counts as present under its base name.
     */
    public boolean hasFont(String name) {
        ManagedFont fontAsset = findRegisteredFont(name);
        return ((fontAsset != null));
    } // hasFont

    /**
     * Goes through getMfctFont, so measuring a character can create and cache a font. The result
     * is 0 when no font or no glyph entry is found.
     */
    public int getCharAdvance(FontState fstate, char c) {
        int advance = 0;
        MfctXifFont mfctFont = getMfctFont(fstate);

        if (mfctFont != null) {
            XifCharacter xifChar = mfctFont.getXifChar(c);
            if (xifChar != null) {
                advance = xifChar.getCharAdvance();
            }
        }

        return (advance);
    } // getCharAdvance

    /**
     * Resets the soft-font data of every registered font that is both dirty and of the resettable
     * kind, then clears its dirty flag. Every registered font is cast to PclSoftFont.
     */
    public void flushDirtyFonts() {
        DebugContext debug = pageBreakDebug;
        Set keys = fonts.keySet();

        for (String key : (Set<String>) keys) {
            PclSoftFont font = (PclSoftFont) fonts.get(key);

            if (!font.isDirty() || (font.getKind() != ManagedFont.RESETTABLE_KIND)) {
                continue;
            }
            debug.log(5, "Font <{0}> is dirty.", key);

            font.getSoftFont().reset();
            font.setDirty(false);
        }
    }

    /**
     * The unique counts are the number of cache entries, one for each distinct key, so they are
     * issued only when non-zero. The soft-font totals follow.
     */
    public void issueReportSummary() {
        dumpSoftFonts();

        int uniquePcl5FontCount = pcl5FontsByKey.size();
        if (uniquePcl5FontCount > 0) {
            PclParserMessages.issueUniqueFontsProcessed(reportContext, uniquePcl5FontCount, "PCL-5");
        }

        int uniquePclXlFontCount = pclXlFontsByKey.size();
        if (uniquePclXlFontCount > 0) {
            PclParserMessages.issueUniqueFontsProcessed(reportContext, uniquePclXlFontCount, "PCL-XL");
        }

        Collection xlFonts = pclXlFontsByKey.values();

        Iterator iter = xlFonts.iterator();

        reportFontTotals();
    }

    /**
     * Groups soft fonts by kind (TrueType, bitmap, Intellifont) and then by output font name.
     * Example: two bitmap soft fonts mapped to "Courier" give one "Bitmap Soft" line for "Courier"
     * with count 2 and both display names.
     */
    private final void reportFontTotals() {
        PclSoftMfctXifFont fontEntry = null;
        PclSoftXifFont font = null;
        HashMap fontMap = null;

        if (softFontsByKey.isEmpty()) {
            return;
        }

        int bitmapFontCount = 0;
        int intellifontCount = 0;
        int outlineFontCount = 0;
        HashMap outlineFontMap = new HashMap();
        HashMap bitmapFontMap = new HashMap();
        HashMap intellifontMap = new HashMap();
        fontMap = null;
        PclSoftXifFont.FontKind fKind = null;
        FontNameList fList = null;

        PclSoftMfctXifFont[] mapList = new PclSoftMfctXifFont[0];
        // Every value stored in softFontsByKey is a PclSoftMfctXifFont, so the typed array copy
        // holds them all.
        mapList = (PclSoftMfctXifFont[]) softFontsByKey.values().toArray(mapList);
        for (int x = 0; x < mapList.length; x++) {
            fontEntry = mapList[x];
            font = (PclSoftXifFont) fontEntry.getXifFont();
            String fontName = fontEntry.getFontMapping().getOutputFonts().getName();

            fKind = font.getKind();

            if (fKind == PclSoftXifFont.intellifontKind) {
                intellifontCount++;
                fontMap = intellifontMap;
            } else {
                if (fKind == PclSoftXifFont.bitmapKind) {
                    bitmapFontCount++;
                    fontMap = bitmapFontMap;
                } else {
                    if (fKind == PclSoftXifFont.trueTypeKind) {
                        outlineFontCount++;
                        fontMap = outlineFontMap;
                    }
                }
            }

            // Each output name gets one list, created the first time that name is seen for this
            // kind.
            if (fontMap.get(fontName) == null) {
                fontMap.put(fontName, new FontNameList());
            }

            fList = (FontNameList) fontMap.get(fontName);
            fList.addName(fontEntry.getDisplayName());
        }

        // The total is every soft font in the cache, while the three counters cover only the three
        // recognised kinds.
        PclParserMessages.issueTotalsForEachKindOfFontsProcessed(reportContext, softFontsByKey.size(), outlineFontCount, bitmapFontCount, intellifontCount);

        if (!outlineFontMap.isEmpty()) {
            Set keys = outlineFontMap.keySet();
            for (String key : (Set<String>) keys) {
                fList = (FontNameList) outlineFontMap.get(key);
                PclParserMessages.issueTotalMappedToOutputFont(reportContext, fList.getCount(), "TrueType Soft", key, fList.toString());
            }
        }

        if (!bitmapFontMap.isEmpty()) {
            Set keys = bitmapFontMap.keySet();
            for (String key : (Set<String>) keys) {
                fList = (FontNameList) bitmapFontMap.get(key);
                PclParserMessages.issueTotalMappedToOutputFont(reportContext, fList.getCount(), "Bitmap Soft", key, fList.toString());
            }
        }

        if (!intellifontMap.isEmpty()) {
            Set keys = intellifontMap.keySet();
            for (String key : (Set<String>) keys) {
                fList = (FontNameList) intellifontMap.get(key);
                PclParserMessages.issueTotalMappedToOutputFont(reportContext, fList.getCount(), "IntelliFont Soft", key, fList.toString());
            }
        }
    }

    /**
     * Debug Support
     */
    public void dumpSoftFonts() {
        DebugContext debug = softFontDumpDebug;

        // Dumps every registered font, and only when level 20 is enabled for this debug context.
        if (debug.isEnabled(20)) {
            Set keys = fonts.keySet();

            for (String key : (Set<String>) keys) {
                ((PclSoftFont) fonts.get(key)).dumpFont(debug);
            }
        }
    }

    /**
     * Equality and hash both use only the typeface string. Keys built separately for the same
     * typeface therefore find the same cached mapping.
     */
    private static class SoftFontKey {
        String typeface;

        @Override
        public int hashCode() {
            return (typeface.hashCode());
        }

        @Override
        public boolean equals(Object obj) {
            return (((SoftFontKey) obj).typeface.equals(typeface));
        }
    } // end SoftFontKey class

    /**
     * Builds a comma-separated list of display names for the report. The running line length
     * starts over after a break is inserted.
     */
    private static class FontNameList {
        StringBuffer nameList = new StringBuffer(" ");
        private int lineLength = 0;
        private int nameCount = 0;

        public void addName(String name) {
            // The buffer starts as a single space, so the first name gets no separator. Example:
            // adding "A" then "B" gives " A, B".
            if (this.nameList.length() > 1) {
                this.nameList.append(", ");
                this.lineLength += 2;
                // The break is checked after the separator is added, so once a line passes 80
                // characters the next name starts on a new indented line.
                if (this.lineLength > 80) {
                    this.nameList.append("\n ");
                    this.lineLength = 0;
                }
            }
            this.nameList.append(name);
            this.lineLength += name.length();
            this.nameCount++;
        }

        @Override
        public String toString() {
            return (this.nameList.toString());
        }

        public int getCount() {
            return (this.nameCount);
        }
    } // end FontNameList class

    /**
     * Removes every registered font of the temporary kind (font control 1); permanent fonts stay.
     */
    public void removeTemporaryFonts() {
        // The keys come from a clone because removeFont changes the live map. Each font is read
        // from the live map, and only fonts of the resettable kind are removed.
        for (String nextName : (Set<String>) ((HashMap) fonts.clone()).keySet()) {
            ManagedFont font = (ManagedFont) fonts.get(nextName);
            if (font != null && ManagedFont.RESETTABLE_KIND.equals(font.getKind())) {
                removeFont(nextName);
            }
        }
    }

    /**
     * Removes every registered font that is no longer in use.
     */
    public void purgeUnusedFonts() {
        ManagedFont font = null;
        Set keys = null;
        // Removal is driven by a shallow clone of the keys. Each font is read from the live map
        // and skipped when null, in case an earlier removal already dropped it.
        HashMap clone = (HashMap) fonts.clone();
        keys = clone.keySet();

        for (String nextName : (Set<String>) keys) {
            font = (ManagedFont) fonts.get(nextName);
            if (font != null) {
                if (!font.isInUse()) {
                    removeFont(nextName);
                }
            }
        }

        return;
    }

} // end class XifFontResourceManager
