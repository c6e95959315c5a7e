/*
 * Collects the fonts a page uses and writes them as one MCF2 record, for AFP coded fonts or
 * character set and code page pairs, and one MDR record, for OpenType fonts. Each font passes
 * through addFont, which first looks in a cache keyed by orientation and unique name. On a miss it
 * resolves a FontMappingResource and builds an McfEntry or an MdrEntry, depending on the output
 * font type. Both kinds of entry take their local index from one shared counter, and the returned
 * FontListEntry carries the index the page's text should refer to. reset drops the collected lists
 * and clears the caches, and write emits whatever has been gathered since.
 */
package com.selverix.d2e.transform.component.afp.generator.envgroup;

import com.selverix.d2e.transform.common.mfct.AfpFont;
import com.selverix.d2e.transform.common.mfct.MfctXifFont;
import com.selverix.d2e.transform.common.mfct.parm.AfpOutputFontTypeEnum;
import com.selverix.d2e.transform.common.mfct.parm.FontTypeEnum;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifTextPrintDirection;
import com.selverix.d2e.transform.common.xif.font.XifFont;
import com.selverix.d2e.transform.component.afp.common.AfpRecordOutputStream;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.common.font.CodedFont;
import com.selverix.d2e.transform.component.afp.common.font.FontIndex2;
import com.selverix.d2e.transform.component.afp.common.font.FontIndexList;
import com.selverix.d2e.transform.component.afp.generator.AfpPage;
import com.selverix.d2e.transform.component.afp.generator.resource.AfpResourceHandler;
import com.selverix.d2e.transform.component.afp.generator.resource.CodedFontResource;
import com.selverix.d2e.transform.component.afp.generator.resource.FontMappingResource;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

public class FontList {

    /**
     * Debug channel used only by MdrEntry.write; the log string is built only when level 5 is
     * enabled, so it costs nothing otherwise.
     */
    private static final DebugContext debugContext = Debug.getDC(
        "com.selverix.d2e.transform.component.afp.generator.envgroup.FontList.Mdr.writeTo");
    /**
     * Fixed byte sequence copied unchanged into the prefix group of every MDR entry, after the
     * fixed bytes that writePrefix writes itself.
     */
    private static final byte[] mdrPrefixBytes = {
        6, 7, 43, 18, 0, 4, 1, 1,
        51, 0, 0, 0, 0, 0, 0, 0
    };

    /**
     * One MCF entry: a named coded font when name is non-empty, otherwise a code page plus
     * character set pair; rotation is in degrees, and font supplies the type, size and scaling
     * used by the extra outline-font groups.
     */
    private class McfEntry {

        private int fontIndex = 0;
        private String charsetName = "";
        private String codepageName = "";
        private String name = "";
        private int rotation = 0;
        private FontMappingResource font;

        private final void setDefaults() {
            this.fontIndex = 1;
            this.charsetName = "C0D0GT12";
            this.codepageName = "T1D0BASE";
        }

        /**
         * Writes the entry's two-byte size, then its groups. The size constants match what the
         * helpers emit, counting each group as its payload plus two bytes: 22 = 2 (size) + 4
         * (index) + 12 (name) + 4 (orientation). Outline fonts add 23 = 3 (flag) + 20 (font size),
         * and 4 more when scaled. Any change to a helper's output must be reflected in these sums.
         */
        private final void write(AfpRecordOutputStream ros) {
            boolean lTrueType =
                font.getFontType() == FontTypeEnum.OUTLINE;
            // Converts points to twentieths of a point: 12 pt * 1440 / 72 = 240; the cast
            // truncates, so 10.53 pt gives 210.
            int lPointSize = (int)((font.getPointSize() * 1440f) / 72f);
            if(!name.equals("")) {
                int lSize = 22;
                if(lTrueType) {
                    lSize += 9;
                    lSize += 11;
                    lSize += 3;
                    if(font.isScaled()) {
                        lSize += 4;
                    }
                }
                ros.writeMvsInt2(lSize);
                this.writeIndexRecord(ros, fontIndex);
                if(lTrueType) {
                    this.writeFlag(ros);
                }
                // In the named layout the outline flag group comes before the name, while in the
                // pair layout below it follows the orientation.
                this.writeStringRecord(ros, 0x8E, name);
                this.writeOrientation(ros, rotation);
                if(lTrueType) {
                    this.writeFontSize(ros, lPointSize);
                    if(font.isScaled()) {
                        this.writeScaledSize(ros, lPointSize);
                    }
                }
            } else {
                // Pair layout: 34 = 2 (size) + 4 (index) + 12 (code page) + 12 (character set) + 4
                // (orientation), with the same outline additions as the named layout.
                int lSize = 34;
                if(lTrueType) {
                    lSize += 9;
                    lSize += 11;
                    lSize += 3;
                    if(font.isScaled()) {
                        lSize += 4;
                    }
                }
                ros.writeMvsInt2(lSize);
                this.writeIndexRecord(ros, fontIndex);
                this.writeStringRecord(ros, 0x85, codepageName);
                this.writeStringRecord(ros, 0x86, charsetName);
                this.writeOrientation(ros, rotation);
                if(lTrueType) {
                    this.writeFlag(ros);
                    this.writeFontSize(ros, lPointSize);
                    if(font.isScaled()) {
                        this.writeScaledSize(ros, lPointSize);
                    }
                }
            }
        }

        /**
         * Name group: the type byte, a zero byte, then the name through writeEbcdicString with
         * width 8; the size sums in write count this group as 12 bytes whatever the name length.
         */
        private final void writeStringRecord(AfpRecordOutputStream ros,
                                             int aType,
                                             String aName) {
            ros.beginShortLength(0x02);
            ros.writeByte(aType);
            ros.writeByte(0);
            ros.writeEbcdicString(aName, 8);
            ros.endShortLength();
        }

        /**
         * Index group: a fixed 0x05 byte, then the local index passed to writeByte, which the size
         * sums count as a single byte.
         */
        private final void writeIndexRecord(AfpRecordOutputStream ros,
                                            int aIndex) {
            ros.beginShortLength(0x24);
            ros.writeByte(0x05);
            ros.writeByte(aIndex);
            ros.endShortLength();
        }

        private final void writeFlag(AfpRecordOutputStream ros) {
            ros.beginShortLength(0x25);
            ros.writeByte(0x00);
            ros.endShortLength();
        }

        /**
         * Maps 90, 180 and 270 degrees to fixed two-byte codes; 0 and any other value write zero,
         * so an unexpected rotation is written as unrotated.
         */
        private final void writeOrientation(AfpRecordOutputStream ros,
                                            int aRotation) {
            ros.beginShortLength(0x26);
            switch(aRotation) {
                case 90:
                    ros.writeMvsInt2(0x2D00);
                    break;
                case 180:
                    ros.writeMvsInt2(0x5A00);
                    break;
                case 270:
                    ros.writeMvsInt2(0x8700);
                    break;
                default:
                    ros.writeMvsInt2(0x0000);
                    break;
            }
            ros.endShortLength();
        }

        /**
         * Font size group for outline fonts: two zero bytes, the size in twentieths, a zero
         * two-byte field, a zero byte, ten zero spare bytes and a closing 0x60, 18 payload bytes
         * in all.
         */
        private final void writeFontSize(AfpRecordOutputStream ros,
                                         int aXSize) {
            ros.beginShortLength(0x1F);
            ros.writeByte(0x00);
            ros.writeByte(0x00);
            ros.writeMvsInt2(aXSize);
            ros.writeMvsInt2(0x0000);
            ros.writeByte(0x00);
            byte[] lSpare = new byte[10];
            ros.write(lSpare);
            ros.writeByte(0x60);
            ros.endShortLength();
        }

        /**
         * Scaled size is the twentieths value times the font's horizontal scale factor, truncated:
         * 240 with a factor of 0.8 gives 192.
         */
        private final void writeScaledSize(AfpRecordOutputStream ros,
                                           int aXSize) {
            ros.beginShortLength(0x5D);
            int lScaledXSize =
                (int)(aXSize * font.getHorizontalScaleFactor());
            ros.writeMvsInt2(lScaledXSize);
            ros.endShortLength();
        }

    }

    /**
     * One MDR entry naming an OpenType font with its local index; unlike McfEntry it is bracketed
     * by beginLength and endLength, so no size is summed by hand.
     */
    private class MdrEntry {

        private int index = 0;
        private String name;
        private int rotation = 0;
        private FontMappingResource font;

        private final void setDefaults() {
            this.index = 1;
        }

        /**
         * The groups are written in a fixed order: prefix, font descriptor, dimensions, name,
         * index.
         */
        private final void write(AfpRecordOutputStream ros) {
            if(debugContext.isEnabled(5)) {
                debugContext.log(5,
                                 "Writing MDR: " + index + " <" + name +
                                 ">");
            }
            ros.beginLength();
            this.writePrefix(ros);
            this.writeFontDescriptor(ros, font.getPointSize(),
                                     font.getHorizontalScaleFactor(),
                                     rotation);
            this.writeDimensions(ros);
            this.writeNameString(ros, name);
            this.writeIndex(ros, index);
            ros.endLength();
        }

        /**
         * The name is written with writeUtf16BeString rather than as fixed-width EBCDIC as in
         * McfEntry.
         */
        private final void writeNameString(AfpRecordOutputStream ros,
                                           String aName) {
            ros.beginShortLength(0x02);
            ros.writeByte(0xDE);
            ros.writeByte(0);
            ros.writeUtf16BeString(aName);
            ros.endShortLength();
        }

        /**
         * The index is again passed through writeByte, the same single-byte form that
         * McfEntry.writeIndexRecord uses.
         */
        private final void writeIndex(AfpRecordOutputStream ros, int aIndex) {
            ros.beginShortLength(0x02);
            ros.writeByte(0xBE);
            ros.writeByte(0);
            ros.writeByte(aIndex);
            ros.endShortLength();
        }

        /**
         * Writes two fixed two-byte values, 0 and 0x04B0, the same for every font.
         */
        private final void writeDimensions(AfpRecordOutputStream ros) {
            ros.beginShortLength(0x01);
            ros.writeMvsInt2(0);
            ros.writeMvsInt2(0x04B0);
            ros.endShortLength();
        }

        /**
         * Prefix group: two fixed bytes and two fixed two-byte values, then the shared
         * mdrPrefixBytes.
         */
        private final void writePrefix(AfpRecordOutputStream ros) {
            ros.beginShortLength(0x10);
            ros.writeByte(0);
            ros.writeByte(0x41);
            ros.writeMvsInt2(0);
            ros.writeMvsInt2(0xA800);
            ros.writeByteArray(mdrPrefixBytes);
            ros.endShortLength();
        }

        /**
         * Point size goes out in twentieths (12 pt gives 240), then the horizontal size as that
         * value times the scale factor, truncated (240 * 1.5 = 360). Next comes the rotation code,
         * mapped as in McfEntry.writeOrientation, and then three fixed two-byte values.
         */
        private final void writeFontDescriptor(AfpRecordOutputStream ros,
                                               float aPointSize,
                                               float aHorizontalScaleFactor,
                                               int aRotation) {
            ros.beginShortLength(0x8B);
            ros.writeByte(0);
            ros.writeByte(0x20);
            int lPointSize = (int)((aPointSize * 1440f) / 72f);
            ros.writeMvsInt2(lPointSize);
            int lPointSizeHorizontal =
                (int)(lPointSize * aHorizontalScaleFactor);
            ros.writeMvsInt2(lPointSizeHorizontal);
            switch(aRotation) {
                case 90:
                    ros.writeMvsInt2(0x2D00);
                    break;
                case 180:
                    ros.writeMvsInt2(0x5A00);
                    break;
                case 270:
                    ros.writeMvsInt2(0x8700);
                    break;
                default:
                    ros.writeMvsInt2(0x0000);
                    break;
            }
            ros.writeMvsInt2(0x0003);
            ros.writeMvsInt2(1);
            ros.writeMvsInt2(0x0000);
            ros.endShortLength();
        }


    }

    /**
     * Supplies the parameters read in the constructor and the font mapping resources, and
     * generates unique resource names.
     */
    private AfpResourceHandler resource;
    /**
     * Caches the entries already placed in this page's lists: one map per orientation 0 to 3,
     * keyed by unique font name. Each map is created on first use, and an orientation outside 0 to
     * 3 throws ArrayIndexOutOfBoundsException.
     */
    private HashMap[] entryMaps = new HashMap[4];

    /**
     * Both lists stay null until the first font of their kind is added; write treats null like an
     * empty list.
     */
    private ArrayList mcfEntries;
    private ArrayList mdrEntries;
    /**
     * Last local index handed out; MCF and MDR entries draw from this one counter, so a standard
     * font and then an OpenType font get 1 and then 2.
     */
    private int resourceCounter = 0;
    /**
     * When set, a name found in the page's RVC map is replaced by the versioned name mapped to it.
     */
    private boolean useVersionedNames;
    /**
     * When set, a name found in the RVC map gets a unique resource name generated from its
     * possibly versioned form.
     */
    private boolean generateUniqueNames;

    public FontList(AfpResourceHandler aResourceHandler) {
        this.resource = aResourceHandler;
        generateUniqueNames = this.resource.getParameters().
            getGenerateUniqueNamesForVersionedResources();
        useVersionedNames = this.resource.getParameters().getInputResources().
            getUseVersionedResourceNames();
    }

    /**
     * Sets both lists to null and clears the orientation maps, keeping the map objects; the
     * counter is left as it is and the page argument is not used.
     */
    public void reset(final XifPage aXifPage) {
        mcfEntries = null;
        mdrEntries = null;

        for(int i = 0; i < 4; i++) {
            HashMap lMap = entryMaps[i];
            if(lMap != null) {
                lMap.clear();
            }
        }
    }

    private final void initMcfEntries() {
        mcfEntries = new ArrayList();
    }

    private final void initMdrEntries() {
        mdrEntries = new ArrayList();
    }

    public FontListEntry addFont(final MfctXifFont aFont,
                                 XifTextPrintDirection aPrintDirection,
                                 final AfpPage afpPage) {
        return addFont(aFont, aPrintDirection, afpPage, false);
    }

    /**
     * A hit in the cache returns the existing entry, so repeated uses of a font in one orientation
     * share one index. The cache key is the unique name, not getName.
     */
    public FontListEntry addFont(final MfctXifFont aFont,
                                 XifTextPrintDirection aPrintDirection,
                                 final AfpPage afpPage,
                                 boolean aSuppress) {
        String lFontName = aFont.getName();
        XifFont lXifFont = aFont.getXifFont();
        String lUniqueFontName = aFont.getUniqueName();

        FontListEntry lEntry =
            findCachedFont(lUniqueFontName, lXifFont.getOrientation());
        if(lEntry == null) {
            lEntry = createFont(aFont, lUniqueFontName, aPrintDirection,
                                afpPage, aSuppress);
        }

        return lEntry;
    }

    private final FontListEntry createFont(final MfctXifFont aFont,
                                           String aFontName,
                                           XifTextPrintDirection aPrintDirection,
                                           final AfpPage afpPage,
                                           boolean aSuppress) {
        // Orientation is an index from 0 to 3, the range entryMaps allows; it is multiplied by 90
        // later to give degrees.
        int lOrientation = aFont.getXifFont().getOrientation();
        float lFontSize = aFont.getResolvedPointSize();

        FontListEntry lEntry = new FontListEntry();
        FontMappingResource lFont =
            resource.getMfctFontResource(aFont, aFontName,
                                         afpPage.getRvcResourceMap());
        lEntry.setResource(lFont);

        // Only these two output types add a list entry; any other type returns an entry that holds
        // the resource, keeps index 0 and is not cached.
        if(lFont.getOutputFontType() == AfpOutputFontTypeEnum.STANDARDAFPFONT) {
            this.addStandardFont(aFontName, lFont, lEntry, afpPage, aSuppress,
                                 lOrientation, lFontSize);
        } else if(lFont.getOutputFontType() ==
                  AfpOutputFontTypeEnum.OPENTYPEFONT) {
            this.addOpenTypeFont(aFontName, lFont, lEntry, afpPage, aSuppress,
                                 lOrientation, lFontSize);
        }


        return lEntry;
    }

    /**
     * The counter is advanced only when the resource has an AFP font. A built, unsuppressed entry
     * is listed, takes the new index and is cached. Otherwise the entry gets index 1, and if an
     * entry was built the increment is undone, so the next font reuses that number. Suppressed
     * fonts are never cached, so each later suppressed call builds again.
     */
    private final void addStandardFont(String aFontName,
                                       FontMappingResource lFont,
                                       FontListEntry aEntry,
                                       final AfpPage afpPage,
                                       boolean aSuppress, int lOrientation,
                                       float aFontSize) {
        if(mcfEntries == null)
            initMcfEntries();

        AfpFont lAfpFont = lFont.getAfpFont();


        McfEntry lMcfEntry = null;
        if(lAfpFont != null) {
            String lCharset = lAfpFont.getCharset();
            String lCodepage = lAfpFont.getCodepage();
            String lCodedFont = lAfpFont.getCodedFont();
            resourceCounter++;
            lMcfEntry =
                    createMcfEntry(lCharset, lCodepage, lCodedFont,
                                   resourceCounter,
                                   lOrientation * 90, afpPage, lFont);
        }

        if((lMcfEntry != null) && !aSuppress) {
            mcfEntries.add(lMcfEntry);
            aEntry.setIndex(resourceCounter);
            cacheFont(aFontName, lOrientation, aEntry);
        } else {
            aEntry.setIndex(0x01);
            if(lMcfEntry != null) {
                resourceCounter--;
            }
        }
    }

    /**
     * Follows addStandardFont, except that the counter is advanced before createMdrEntry whether
     * or not an entry results.
     */
    private final void addOpenTypeFont(String aFontName,
                                       FontMappingResource lFont,
                                       FontListEntry aEntry,
                                       final AfpPage afpPage,
                                       boolean aSuppress, int lOrientation,
                                       float aFontSize) {
        if(mdrEntries == null)
            initMdrEntries();

        String lOpenTypeName = lFont.getOpenTypeFontName();
        MdrEntry lMdrEntry = null;

        resourceCounter++;
        lMdrEntry =
                createMdrEntry(lOpenTypeName, resourceCounter,
                               lOrientation * 90, afpPage, lFont);

        if((lMdrEntry != null) && !aSuppress) {
            mdrEntries.add(lMdrEntry);
            aEntry.setIndex(resourceCounter);
            cacheFont(aFontName, lOrientation, aEntry);
        } else {
            aEntry.setIndex(0x01);
            if(lMdrEntry != null) {
                resourceCounter--;
            }
        }
    }

    /**
     * Returns null when the orientation has no map yet or the name is not in it.
     */
    private final FontListEntry findCachedFont(String aFontName,
                                               int aOrientation) {
        FontListEntry lEntry = null;
        HashMap lMap = entryMaps[aOrientation];
        if(lMap != null) {
            lEntry = (FontListEntry)lMap.get(aFontName);
        }
        return lEntry;
    }

    private final void cacheFont(String aFontName, int aOrientation,
                                 FontListEntry aEntry) {
        HashMap lMap = entryMaps[aOrientation];
        if(lMap == null) {
            lMap = new HashMap();
            entryMaps[aOrientation] = lMap;
        }
        lMap.put(aFontName, aEntry);
    }

    /**
     * Builds from the coded font name when one is given, otherwise from the character set and code
     * page when both are non-empty; with neither, it returns null. A name found in the RVC map may
     * become its versioned form and then a unique name, as the two flags allow. The entry stores
     * the value after the unique-name step, which stays the input name unless generateUniqueNames
     * applies.
     */
    private final McfEntry createMcfEntry(String aCharset,
                                          String aCodepage,
                                          String aCodedFont,
                                          int aIndex,
                                          int aRotation,
                                          final AfpPage afpPage,
                                          FontMappingResource aFont) {
        McfEntry lMcfEntry = null;
        Hashtable lMap = afpPage.getRvcResourceMap();

        if(StringUtil.isNotEmptyOrNull(aCodedFont)) {
            String lNewName = aCodedFont;
            String lNewUniqueCodedFont = aCodedFont;

            if((lMap != null) && lMap.containsKey(aCodedFont)) {
                if(useVersionedNames) {
                    lNewName = (String)lMap.get(aCodedFont);
                }
                if(generateUniqueNames) {
                    lNewUniqueCodedFont =
                            resource.getUniqueResourceName(lNewName, AfpResourceHandler.TYPE_CODED_FONT);
                }
            }

            lMcfEntry = new McfEntry();
            lMcfEntry.name = lNewUniqueCodedFont;
            lMcfEntry.fontIndex = aIndex;
            lMcfEntry.rotation = aRotation;
            lMcfEntry.font = aFont;

            // RVC updates and availability checks use the original input names, not the versioned
            // or unique ones; 66, 64 and 65 are passed with the coded font, character set and code
            // page names.
            afpPage.updateRvcNop(aCodedFont, 66, null);
            afpPage.updateRvcNop(aCharset, 64, null);
            afpPage.updateRvcNop(aCodepage, 65, null);

            afpPage.getResourceHandler().ensureFontAvailable(aCodedFont,
                66, lMap);

            // Charsets and code pages of a coded font that is not ready yet
            // have to be made available as well.
            CodedFontResource lCodedFontResource =
                afpPage.getResourceHandler().
                    getFontResource(aCodedFont, lMap);
            if((lCodedFontResource != null)) {
                if(!lCodedFontResource.isReady()) {
                    registerFontNames(lCodedFontResource,
                                      afpPage.getResourceHandler(), afpPage);
                }
            }
        } else if(StringUtil.isNotEmptyOrNull(aCharset) &&
                  StringUtil.isNotEmptyOrNull(aCodepage)) {
            String lNewCharset = aCharset;
            String lUniqueCharset = aCharset;
            String lNewCodepage = aCodepage;
            String lUniqueCodepage = aCodepage;

            if(lMap != null) {
                if(lMap.containsKey(aCharset)) {
                    if(this.useVersionedNames) {
                        lNewCharset = (String)lMap.get(aCharset);
                    }
                    if(this.generateUniqueNames) {
                        lUniqueCharset =
                                resource.getUniqueResourceName(lNewCharset,
                                64);
                    }
                }
                if(lMap.containsKey(aCodepage)) {
                    if(this.useVersionedNames) {
                        lNewCodepage = (String)lMap.get(aCodepage);
                    }
                    if(this.generateUniqueNames) {
                        lUniqueCodepage =
                                resource.getUniqueResourceName(lNewCodepage,
                                65);
                    }
                }
            }

            lMcfEntry = new McfEntry();
            lMcfEntry.charsetName = lUniqueCharset;
            lMcfEntry.codepageName = lUniqueCodepage;
            lMcfEntry.fontIndex = aIndex;
            lMcfEntry.rotation = aRotation;
            lMcfEntry.font = aFont;

            // In the pair branch the character set and code page are registered and made available
            // separately.
            afpPage.updateRvcNop(aCharset, 64, null);
            afpPage.updateRvcNop(aCodepage, 65, null);

            afpPage.getResourceHandler().ensureFontAvailable(aCharset,
                64, lMap);
            afpPage.getResourceHandler().ensureFontAvailable(aCodepage,
                65, lMap);
            if(StringUtil.isNotEmptyOrNull(aCodedFont)) {
                afpPage.getResourceHandler().ensureFontAvailable(aCodedFont,
                    66, lMap);
            }
        }
        return lMcfEntry;
    }

    /**
     * Mapping works as in createMcfEntry, with 256 passed as the resource type for unique naming
     * and the RVC update. An empty or null name yields null, and the caller then assigns index 1.
     */
    private final MdrEntry createMdrEntry(String aCodedFont,
                                          int aIndex,
                                          int aRotation,
                                          final AfpPage afpPage,
                                          FontMappingResource aFont) {
        MdrEntry lEntry = null;

        String lNewName = aCodedFont;
        String lNewUniqueName = aCodedFont;
        Hashtable lMap = afpPage.getRvcResourceMap();

        if((lMap != null) && lMap.containsKey(aCodedFont)) {
            if(useVersionedNames) {
                lNewName = (String)lMap.get(aCodedFont);
            }
            if(generateUniqueNames) {
                lNewUniqueName =
                        resource.getUniqueResourceName(lNewName, 256);
            }
        }

        if(StringUtil.isNotEmptyOrNull(aCodedFont)) {
            lEntry = new MdrEntry();
            lEntry.name = lNewUniqueName;
            lEntry.index = aIndex;
            lEntry.rotation = aRotation;
            lEntry.font = aFont;
            afpPage.getResourceHandler().
                ensureOpenTypeFontAvailable(aCodedFont, lMap);

            afpPage.updateRvcNop(aCodedFont, 256, null);
        }
        return lEntry;
    }

    /**
     * Walks the coded font's index list and makes each non-empty character set and code page name
     * available; a null coded font or list does nothing.
     */
    private final void registerFontNames(CodedFontResource aCodedFontResource,
                                         AfpResourceHandler aResourceHandler,
                                         final AfpPage afpPage) {
        CodedFont lCodedFont = aCodedFontResource.getCodedFont();
        if(lCodedFont != null) {
            FontIndexList lList = lCodedFont.getCfi();
            int lCount = lList == null ? 0 : lList.getCount();
            for(int i = 0; i < lCount; i++) {
                FontIndex2 lFi = lList.getEntry(i);
                String lFcs = lFi.getFontCharSetName();
                String lCpid = lFi.getCodePageName();

                if(StringUtil.isNotEmptyOrNull(lFcs)) {
                    aResourceHandler.ensureFontAvailable(lFcs, 64,
                        afpPage.getRvcResourceMap());
                }
                if(StringUtil.isNotEmptyOrNull(lCpid)) {
                    aResourceHandler.ensureFontAvailable(lCpid,
                        65, afpPage.getRvcResourceMap());
                }
            }
        }
    }

    /**
     * Writes at most one MCF2 record, holding every MCF entry in insertion order, then at most one
     * MDR record; a null or empty list produces no record.
     */
    public void write(AfpRecordOutputStream ros)  {
        if((mcfEntries != null) && mcfEntries.size() > 0) {
            ros.startRecord(Sfid.MCF2);
            for(Iterator i = mcfEntries.iterator(); i.hasNext(); ) {
                McfEntry lEntry = (McfEntry)i.next();
                lEntry.write(ros);
            }
            ros.recordComplete();
        }

        if((mdrEntries != null) && mdrEntries.size() > 0) {
            ros.startRecord(Sfid.MDR);
            for(Iterator i = mdrEntries.iterator(); i.hasNext(); ) {
                MdrEntry lEntry = (MdrEntry)i.next();
                lEntry.write(ros);
            }
            ros.recordComplete();
        }
    }

}
