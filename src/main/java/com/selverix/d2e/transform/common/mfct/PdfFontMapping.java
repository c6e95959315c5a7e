package com.selverix.d2e.transform.common.mfct;

import com.selverix.d2e.ClassicFormatCheck;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.MfctMessageID;
import com.selverix.d2e.transform.common.mfct.parm.MfctParm;
import com.selverix.d2e.transform.common.mfct.parm.PdfFontMappingParm;
import com.selverix.d2e.transform.common.mfct.parm.PdfInputFontTypeEnum;
import com.selverix.d2e.transform.component.pdf.common.PdfObject;

/**
 * PdfFontMapping - maps a pdf input font to output fonts.
 */
public class PdfFontMapping extends PdfMapping {  
    
    // 0 = any, 1 = base14, 2 = type1, 3 = type3, 4 = truetype
    protected int m_pdfInputFontType          = 0;

    /**
     * Builds a mapping from one parameter entry. The transtab settings and ratio are copied first.
     * The output fonts, the input font and the color are resolved next, so a missing output font
     * table falls back to user defaults instead of failing.
     */
    public PdfFontMapping(MfctSession session, PdfFontMappingParm parm, Mfct mfct) {

		m_transtabName              = parm.getTranstab();
		m_applyTranstabBeforeCmap   = parm.getApplyTranstabBeforeCmap();    
        m_ratio                     = parm.getRatio();
        
        // Find the named OutputFontTable and assign
        // it to this class instance.
        String name = parm.getOutputFont();
        OutputFontTable outfontTab = mfct.getOutputFontTableByName(session,
                                                                 name);
        if (outfontTab != null) {
                setOutputFonts(outfontTab);
        } else {
            // The message logged depends on classic format or not.
            if (ClassicFormatCheck.isClassicFormat()) {
                session.getMessageHandler().logMessage(
                           new Message(MfctMessageID.INVALID_OUTPUTFONT,
                                   name, getKey(), "PdfFontMapping"));
            } else {
                MfctMessages.issueInvalidOutputfont(session.getMessageHandler(),
                        name, getKey(), "PdfFontMapping");
            }
            // User defaults for fixed pitch fonts if there was 
            // an error.
                setOutputFonts(mfct.getUserDefaults(OutputFontStyle.FIXED));
        }
        
        m_pdfFont = new PdfFont(session, parm.getPdfFont());

        // Converts the enum into the numeric code listed on the field. An enum value with no
        // branch here leaves the code at 0, which means any font type.
        if (parm.getPdfFont().getPdfInputFontType() == PdfInputFontTypeEnum.ANY) {
            m_pdfInputFontType = 0;
        } else if (parm.getPdfFont().getPdfInputFontType() == PdfInputFontTypeEnum.BASE14) {
            m_pdfInputFontType = 1;
        } else if (parm.getPdfFont().getPdfInputFontType() == PdfInputFontTypeEnum.TYPE1) {
            m_pdfInputFontType = 2;
        } else if (parm.getPdfFont().getPdfInputFontType() == PdfInputFontTypeEnum.TYPE3) {
            m_pdfInputFontType = 3;
        } else if (parm.getPdfFont().getPdfInputFontType() == PdfInputFontTypeEnum.TRUETYPE) {
            m_pdfInputFontType = 4;
        }

        resolveColor(session, parm.getOutputColor(), mfct);
    }
    /**
     * Add this operation to the Font Mapping Table of keys to
     * FontMapping instances.
     * @param mfct Mfct instance for setting colors in mappings.
     * @return FontMappingTable instance of the created mapping instances.
     */
    protected static FontMappingTable buildMappingTable(MfctSession session,
                                                 MfctParm  parm,
                                                 Mfct      mfct) {
        FontMappingTable fontMap = new FontMappingTable();

        // Mappings are stored in parameter order under their resolved key. Two entries that
        // resolve to the same key both go to putFontMapping, and how that duplicate is handled is
        // up to FontMappingTable.
        for(int i=0; i<parm.getPdfFontMappingsCount(); i++) {            
            PdfFontMapping mapping = new PdfFontMapping(session,
                                                        parm.getPdfFontMappings(i), 
                                                        mfct);
            fontMap.putFontMapping( mapping, resolveName( mapping));
        }
        return fontMap;
    }
    
    /**
     * Names without '#' are returned unchanged. Each "#xx" is replaced by the character with hex
     * value xx, for example "A#20B" becomes "A B".
     */
    private static String resolveHexChars(String name) {
        if (name.indexOf('#') >= 0) {
            // Replace hex codes within names with their
            // corresponding character.
            StringBuffer sb  = new StringBuffer();
            byte[]       acs = PdfObject.toBytes(name);

            char[] c = name.toCharArray();
            for(int i=0; i<name.length(); i++) {
                if (c[i] == '#') {
                    try {                        
                        // The two hex digits are read from the byte form of the name at the same
                        // index as the character array, so both must line up one to one. A bad or
                        // truncated sequence throws and falls through, and the '#' is then kept
                        // literally.
                        int value = Integer.parseInt(
                                    new String(acs, i+1, 
                                    2), 16);

                        sb.append((char)value);                        
                        // Skips the two hex digits just consumed; the loop increment skips the
                        // '#'.
                        i += 2;
                        continue;
                    } catch (Exception e) {                        
                    // Ignore error and just append the
                    // character of the input text.
                    }
                }
                sb.append(c[i]);
            }
            return sb.toString();
        } else {
            return name;
        }
    }    
    /**
     * resolveName(PdfFontMapping instance)
     * @param mapping Pdf font mapping to check.
     * @return String lookup key for this mapping.
     */
    private static String resolveName(PdfFontMapping mapping) {
                String s        = "";
        String key      = resolveHexChars( mapping.m_pdfFont.getFontName());
        int pdfInputFontType = mapping.m_pdfInputFontType;
        if (pdfInputFontType != 0) {
            key += s+"@"+ pdfInputFontType;
        }
        return key;
    }   
    public MappingMethodEnum  getMappingMethod() {
        return MappingMethodEnum.PDF_FONT;
    }
    /**
     * @return boolean has applyTranstabBeforeCmap attribute true or false.
     */
    public boolean applyTranstabBeforeCmap() {
        return m_applyTranstabBeforeCmap;
    }
}
