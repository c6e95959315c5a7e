package com.selverix.d2e.transform.component.afp.parser.mcflist;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.transform.component.afp.common.triplet.CodePageTriplet2;
import com.selverix.d2e.transform.component.afp.common.triplet.FontDescriptorTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.FullyQualifiedNameTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.HorizontalScaleTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.LocalIdTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.RotationTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.SectionIdTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.TripletBase;
import com.selverix.d2e.transform.component.afp.parser.AfpParserMessages;
import com.selverix.d2e.transform.component.afp.parser.parm.DefaultFontParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.translate.Translate;

import java.io.Serializable;

/**
 * One entry of a map-coded-font list: font names, global IDs, rotation and the section and local
 * IDs read from the record.
 */
public class McfListEntry implements Serializable {

    private static final DebugContext debugContext = Debug
            .getDC("com.selverix.d2e.transform.component.afp.parser.mcflist.a");

    // The following members represent the fully qualified names
    private String familyName;
    private String typefaceName;
    private String codepageName;
    private String charsetName;
    private String codedFontName;
    private int charsetGid;
    private int codepageGid;

    private FontDescriptorTriplet fontDescriptor;

    // AFP representation of the rotation amount
    private int afpRotation;

    // A human-readable representation of the rotation amount
    private int rotationDegrees;

    // Horizontal scaling factor
    private int horizScaleFactor;

    // Section ID and local ID
    private int sectionId;
    private int localId;

    private int rotationIndex;
    private FullyQualifiedNameTriplet.GridDescriptor grid;

    /**
     * Constructor Primarily used for constructing an MCF list that matches the default font
     * 
     * @param defaultFont
     */
    public McfListEntry(DefaultFontParm defaultFont) {
        // Uses the coded font if one is given, otherwise the charset and code page.
        this(defaultFont.getCodedFont(), defaultFont.getCharset(), defaultFont.getCodepage());
    }

    /**
     * Constructor Primarily used for constructing an MCF list that matches the default font. This parm form takes only
     * a coded font name. If you delineate the family and typeface names, then use the other parmlist types
     * 
     * @param codedFont
     *            The coded font name if used in a text atom.
     */
    public McfListEntry(String codedFont) {
        this(codedFont, null, null);
    }

    /**
     * Constructor Primarily used for constructing an MCF list that matches the default font. This parm form takes only
     * a charset and codepage name. If you delineate the family and typeface names, then use the other parmlist types
     * 
     * @param charset
     *            The charset name if used in a text atom.
     * @param codepage
     *            The codepage name if used in a text atom.
     */
    public McfListEntry(String charset, String codepage) {
        this(null, charset, codepage);
    }

    /**
     * Constructor Primarily used for constructing an MCF list that matches the default font. This parm form takes only
     * a charset and codepage name, or a coded font name. If you delineate the family and typeface names, then use the
     * other constructors
     * 
     * @param codedFont
     *            The coded font name if used in a text atom.
     * @param charset
     *            The charset name if used in a text atom.
     * @param codepage
     *            The codepage name if used in a text atom.
     */
    private McfListEntry(String codedFont, String charset, String codepage) {
        debugContext.entry();
        // Set members to default values

        this.familyName = null;
        this.typefaceName = null;
        this.codepageName = null;
        this.charsetName = null;
        this.codedFontName = null;
        this.charsetGid = 0;
        this.codepageGid = 0;
        this.fontDescriptor = null;
        this.afpRotation = 0;
        this.rotationDegrees = 0;
        this.horizScaleFactor = 0;
        this.sectionId = 0;
        this.localId = 0;

        // Set the fields with the relevant data
        // and build fully qualified names. We must do the rotation
        // integration here as well.
        if (codedFont != null && !codedFont.equals("")) {
            this.codedFontName = normalizeCodedFont(codedFont);
        } else {
            // A null charset stays null; normalizeCodedFont passes it through.
            this.charsetName = normalizeCodedFont(charset);
            this.codepageName = codepage;
        }

        if (debugContext.isEnabled(9)) {
            debugContext.log(9, this.toString());
        }

        debugContext.exit();
    }

    /**
     * Constructor
     * 
     * @param r
     *            an AfpRecord Object, which should point to start of MCF Struc Fld atom
     * @param handler
     *            Log Message handler
     * @throws UserNotifiableException
     */
    public McfListEntry(AfpRecord r, LogMessageHandler handler) throws UserNotifiableException {
        debugContext.entry();
        int l = r.getCurrentLevel();

        // Verify proper position
        r.verifyBytesLeftAtLeast(2);

        // Get the length (sfidLen includes the total length of the RgLen field)
        int afpTotalRecLen = r.getMvsUInt2(0);

        // Verify that we have enough data in our file to satisfy the afpTotalRecLen
        r.verifyBytesLeftAtLeast(afpTotalRecLen);

        // Increment reader position
        r.incrementPosition(2);

        // Set members to default values
        this.familyName = null;
        this.typefaceName = null;
        this.codepageName = null;
        this.charsetName = null;
        this.codedFontName = null;
        this.charsetGid = 0;
        this.codepageGid = 0;
        this.fontDescriptor = null;
        this.afpRotation = 0;
        this.rotationDegrees = 0;
        this.horizScaleFactor = 0;
        this.sectionId = 0;
        this.localId = 0;
        // Set the fields with the relevant data
        // and build fully qualified names. We must do the rotation
        // integration here as well
        int fqNameParms = 0;
        int zeroCharsetGid = 0;

        debugContext.log(9, "----- new entry ----");

        int tripletLen = 0;

        // Walks the triplets one after another. Each triplet length must fit inside the group, or
        // the record is rejected.
        for (int tripletPtr = 2; tripletPtr < afpTotalRecLen; tripletPtr += tripletLen) {
            // If a triplet reports length 0, the loop would not advance.
            TripletBase triplet = r.createTriplet();

            tripletLen = triplet.getLength();
            if (debugContext.isEnabled(9)) {
                debugContext.log(9, "Triplet: " + Translate.intToHexString(triplet.getType()) + " (offset="
                        + tripletPtr + ", len=" + tripletLen + "totalLen=" + afpTotalRecLen);
            }

            // Don't allow triplet length to exceed the rgLen
            if (tripletLen + tripletPtr > afpTotalRecLen) {
                // Stop the world
                throw new BadSfidException(r, "Length of Triplet goes past rgLen");
            }

            switch (triplet.getType()) {
            case 0x20 /* code page triplet */:
                CodePageTriplet2 codepageTriplet2 = (CodePageTriplet2) triplet;
                // Code page triplet: takes both the code page and the charset global IDs.
                codepageGid = codepageTriplet2.getCodepageGid();
                charsetGid = codepageTriplet2.getCharsetGid();
                break;
            case 0x02 /* fully qualified name triplet */:
                FullyQualifiedNameTriplet fqnTriplet = (FullyQualifiedNameTriplet) triplet;

                if (debugContext.isEnabled(9)) {
                    debugContext.log(9, "    +-- FqName: " + fqnTriplet.getFqName());
                }

                switch (fqnTriplet.getFqnType()) {
                case 0x07 /* family name */:
                    this.familyName = fqnTriplet.getFqName(r);
                    break;
                case 0x08 /* typeface name */:
                    this.typefaceName = fqnTriplet.getFqName(r);
                    break;
                case 0x84 /* grid */:
                    this.grid = fqnTriplet.getGrid();
                    break;
                case 0x85 /* codepage name */:
                    this.codepageName = fqnTriplet.getFqName(r);
                    break;
                case 0x86 /* charset name */:
                    // Charset and coded font names are normalized, which can also set rotation
                    // from the second character. The code page name is kept as given.
                    this.charsetName = normalizeCodedFont(fqnTriplet.getFqName(r));
                    break;
                case 0x8E /* coded font name */:
                    this.codedFontName = normalizeCodedFont(fqnTriplet.getFqName(r));
                    break;
                default:
                    // An unknown name type is reported and the entry continues.
                    AfpParserMessages.issueUnexpectedFqnNameType(r.getLogHandler(),
                            Translate.intToHexString(fqnTriplet.getFqnType()), r.getCurrentSfid().toString(),
                            r.getRecordCount());
                }
                break;
            case 0x24 /* local id triplet */:
                LocalIdTriplet localIdTriplet = (LocalIdTriplet) triplet;
                // A local ID triplet with a resource type other than 5 rejects the whole record.
                if (localIdTriplet.getType2() != LocalIdTriplet.TYPE_5) {
                    throw new BadSfidException(r, "Triplet 24 has wrong ResType");
                }
                this.localId = localIdTriplet.getLocalId();
                break;
            case 0x25 /* section id triplet */:
                SectionIdTriplet sectionIdTriplet = (SectionIdTriplet) triplet;
                this.sectionId = sectionIdTriplet.getSectionId();

                if (debugContext.isEnabled(9)) {
                    debugContext.log(9, "    +-- section: " + this.sectionId);
                }
                break;
            case 0x1F /* font descriptor triplet */:
                // We will take anything and stick it into wrapper object.
                this.fontDescriptor = (FontDescriptorTriplet) triplet;
                break;
            case 0x5D /* horizontal scale triplet */:
                HorizontalScaleTriplet hst = (HorizontalScaleTriplet) triplet;
                this.horizScaleFactor = hst.getHorizScaleFactor();
                break;

            // A rotation triplet replaces any rotation taken from a name read earlier; a name read
            // later can replace it again.
            case 0x26 /* rotation triplet */:
                RotationTriplet rotationTriplet = (RotationTriplet) triplet;
                this.afpRotation = rotationTriplet.getRotationCode();
                this.rotationDegrees = rotationTriplet.getDegrees();
                zeroCharsetGid = 1;
                break;

            // Triplets 0x01 and 0x50 are skipped without being parsed.
            case 0x01:
                debugContext.log(1, l, "Ignoring triplet {0}", triplet.getType());
                break;
            case 0x50:
                if (debugContext.isEnabled(1)) {
                    debugContext.log(1, l, "Ignoring triplet {0}", Translate.intToHexString(triplet.getType()));
                }
                break;

            default:
                if (debugContext.isEnabled(1)) {
                    debugContext.log(1, l, "Unexpected triplet {0}", Translate.intToHexString(triplet.getType()));
                }
            }

            // Increment the record reader
            r.incrementPosition(tripletLen);

        } // end for

        if (debugContext.isEnabled(9, l)) {
            debugContext.log(9, l, this.toString());
        }

        debugContext.exit();
    }

    /**
     * Read an MCFO repeating group.
     * 
     * @param r
     *            The AfpRecord object to read data from.
     * @param afpTotalRecLen
     *            The length of the repeating group to read from the record.
     * @throws UserNotifiableException
     */
    public McfListEntry(AfpRecord r, int afpTotalRecLen) throws UserNotifiableException {
        debugContext.entry();

        int l = r.getCurrentLevel();

        this.familyName = null;
        this.typefaceName = null;
        this.charsetGid = 0;
        this.codepageGid = 0;
        this.horizScaleFactor = 0;
        this.fontDescriptor = null;

        // The repeating group is either 28 bytes, or 30 bytes including rotation data
        if (afpTotalRecLen != 28 && afpTotalRecLen != 30) {
            throw new BadSfidException(r, "Repeating group length is invalid");
        }

        // Verify that we have enough data in our file to satisfy the rgLen
        r.verifyBytesLeftAtLeast(afpTotalRecLen);

        // Get letter index and section number
        this.localId = r.getUByte(0);
        this.sectionId = r.getUByte(2);

        // Fully-qualified names
        this.codedFontName = normalizeCodedFont(r.readStringAt(4));
        this.codepageName = r.readStringAt(12);
        this.charsetName = normalizeCodedFont(r.readStringAt(20));

        // The section ID must be 0 (no section) or between 0x41 and 0xFE; the local ID must not be
        // 0 or 0xFF.
        if (!(this.sectionId == 0 /* sectionless case */
        || this.sectionId >= 0x41 && this.sectionId <= 0xFE)
                || this.localId == 0 || this.localId == 0xFF) {
            throw new BadSfidException(r, "localId or sectionId is invalid");
        }

        // If afpTotalRecLen is 0x1E the MCFO repeating group contains explicit rotation data.
        if (afpTotalRecLen == 30) {
            // An explicit rotation here replaces any rotation derived from the names above.
            // Unknown codes map to 0 degrees.
            this.afpRotation = r.getMvsUInt2(28);

            switch (this.afpRotation) {
            case 0x0000:
                this.rotationDegrees = 0;
                break;
            case 0x2D00:
                this.rotationDegrees = 90;
                break;
            case 0x5A00:
                this.rotationDegrees = 180;
                break;
            case 0x8700:
                this.rotationDegrees = 270;
                break;
            default:
                this.rotationDegrees = 0;
            }
        }

        // Increment reader
        r.incrementPosition(afpTotalRecLen);

        if (debugContext.isEnabled(9, l)) {
            debugContext.log(9, l, this.toString());
        }

        debugContext.exit();
    }

    /**
     * Folds a rotation code in the second character into the rotation fields and returns the name
     * with that character set to '0'. Example: "X5ABC" gives 90 degrees, rotationIndex 0, and the
     * name "X0ABC". A null name gives null.
     */
    private final String normalizeCodedFont(String codedFontPrmm) {

        String fontName = codedFontPrmm;
        if (codedFontPrmm == null) {
            return fontName;
        }
        // If we see a "Z" in the second byte then return the name unchanged. Otherwise, check and see if the "0" is
        // set.
        if (codedFontPrmm.length() >= 2 && codedFontPrmm.charAt(1) == 'Z') {
            return fontName;
        }
        // Because '0' is already excluded here, the '0' case below never runs; names with '0' keep
        // the current rotation.
        if (codedFontPrmm.length() >= 2 && codedFontPrmm.charAt(1) != '0') {
            switch (codedFontPrmm.charAt(1)) {
            case '0':
            case '1':
                this.afpRotation = 0x0000;
                this.rotationDegrees = 0;
                this.rotationIndex = 0;
                break;
            case '2':
                this.afpRotation = 0x0000;
                this.rotationDegrees = 0;
                this.rotationIndex = 1;
                break;
            case '3':
                this.afpRotation = 0x0000;
                this.rotationDegrees = 0;
                this.rotationIndex = 2;
                break;
            case '4':
                this.afpRotation = 0x0000;
                this.rotationDegrees = 0;
                this.rotationIndex = 3;
                break;
            case '5':
                this.afpRotation = 0x2D00;
                this.rotationDegrees = 90;
                this.rotationIndex = 0;
                break;
            case '6':
                this.afpRotation = 0x2D00;
                this.rotationDegrees = 90;
                this.rotationIndex = 1;
                break;
            case '7':
                this.afpRotation = 0x2D00;
                this.rotationDegrees = 90;
                this.rotationIndex = 2;
                break;
            case '8':
                this.afpRotation = 0x2D00;
                this.rotationDegrees = 90;
                this.rotationIndex = 3;
                break;
            case '9':
                this.afpRotation = 0x5A00;
                this.rotationDegrees = 180;
                this.rotationIndex = 0;
                break;
            case 'A':
                this.afpRotation = 0x5A00;
                this.rotationDegrees = 180;
                this.rotationIndex = 1;
                break;
            case 'B':
                this.afpRotation = 0x5A00;
                this.rotationDegrees = 180;
                this.rotationIndex = 2;
                break;
            case 'C':
                this.afpRotation = 0x5A00;
                this.rotationDegrees = 180;
                this.rotationIndex = 3;
                break;
            case 'D':
                this.afpRotation = 0x8700;
                this.rotationDegrees = 270;
                this.rotationIndex = 0;
                break;
            case 'E':
                this.afpRotation = 0x8700;
                this.rotationDegrees = 270;
                this.rotationIndex = 1;
                break;
            case 'F':
                this.afpRotation = 0x8700;
                this.rotationDegrees = 270;
                this.rotationIndex = 2;
                break;
            case 'G':
                this.afpRotation = 0x8700;
                this.rotationDegrees = 270;
                this.rotationIndex = 3;
                break;
            // Any other character leaves the name and the rotation unchanged.
            default:
                return fontName;
            }
            // Sets the second character to '0' so that names differing only in rotation become the
            // same.
            codedFontPrmm = codedFontPrmm.substring(0, 1) + "0" + codedFontPrmm.substring(2);
            fontName = codedFontPrmm;
        }

        return fontName;

    }

    /**
     * @return the FontDescriptorTriplet of this MCF
     */
    public FontDescriptorTriplet getFontDescriptor() {
        return this.fontDescriptor;
    }

    public int getHorizScaleFactor() {
        return horizScaleFactor;
    }

    /**
     * Retrieve the Coded Font Name
     * 
     * @return the codedFontName
     */
    public String getCodedFontName() {
        return this.codedFontName;
    }

    /**
     * Retrieve the CodepageName name from this object.
     * 
     * @return the codepageName
     */
    public String getCodepageName() {
        return this.codepageName;
    }

    /**
     * Retrieve the Charset name from this object.
     * 
     * @return the charsetName
     */
    public String getCharsetName() {
        return this.charsetName;
    }

    /**
     * @return the localId
     */
    public int getLocalId() {
        return this.localId;
    }

    /**
     * @return the sectionId
     */
    public int getSectionId() {
        return this.sectionId;
    }

    /**
     * @return true if there is no section
     */
    public boolean isSectionless() {
        return sectionId == 0x00;
    }

    /**
     * @return the rotationDegrees
     */
    public int getRotationDegrees() {
        return this.rotationDegrees;
    }

    /**
     * @return the rotationIndex
     */
    public int getRotationIndex() {
        return this.rotationIndex;
    }

    /**
     * A usable font needs a non-empty coded font name, or both a charset and a code page that are
     * non-empty.
     */
    public boolean hasFontName() {
        boolean goodCharset;
        boolean goodCodepage;
        boolean goodCodedFontName;
        goodCharset = charsetName != null && !charsetName.equals("");
        goodCodepage = codepageName != null && !codepageName.equals("");
        goodCodedFontName = codedFontName != null && !codedFontName.equals("");
        return (goodCharset && goodCodepage) || goodCodedFontName;
    }

    /**
     * Test to see if this MCF list entry points to GRID font.
     * 
     * @return true is grid member field is non-null, indicating that this entry refers to a GRID
     */
    public boolean hasGrid() {
        return this.grid != null;
    }

    /**
     * For font parm lists that contain grid data, this will retrieve that data for builder use.
     * 
     * @return GridDescriptor object used for grid fonts
     */
    public FullyQualifiedNameTriplet.GridDescriptor getGrid() {
        return this.grid;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();

        sb.append("localId=");
        sb.append(this.localId);
        sb.append(" : sectionId=");
        sb.append(this.sectionId);
        if (this.codedFontName != null) {
            sb.append(" : codedFontName=");
            sb.append(this.codedFontName);
        }

        if (this.charsetName != null) {
            sb.append(" : charsetName=");
            sb.append(this.charsetName);
        }

        if (this.codepageName != null) {
            sb.append(" : codepageName=");
            sb.append(this.codepageName);
        }

        if (this.familyName != null) {
            sb.append(" : familyName=");
            sb.append(this.familyName);
        }

        if (this.typefaceName != null) {
            sb.append(" : typefaceName=");
            sb.append(this.typefaceName);
        }

        if (this.charsetGid != 0) {
            sb.append(" : charsetGid=");
            sb.append(this.charsetGid);
        }

        if (this.codepageGid != 0) {
            sb.append(" : codepageGid=");
            sb.append(this.codepageGid);
        }

        if (this.fontDescriptor != null) {
            sb.append(" : fontDescriptor=(");
            sb.append(this.fontDescriptor);
            sb.append(")");
        }

        if (this.afpRotation != 0) {
            sb.append(" : afpRotation=");
            sb.append(this.afpRotation);
        }

        if (this.rotationDegrees != 0) {
            sb.append(" : rotationDegrees=");
            sb.append(this.rotationDegrees);
        }

        if (this.horizScaleFactor != 0) {
            sb.append(" : horizScaleFactor=");
            sb.append(this.horizScaleFactor);
        }

        if (this.grid != null) {
            sb.append(" : Grid=(");
            sb.append(this.grid);
            sb.append(")");
        }

        return sb.toString();
    }
}
