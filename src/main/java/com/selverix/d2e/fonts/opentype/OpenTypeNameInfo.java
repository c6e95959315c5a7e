/*
 * Holds a font's name strings as plain fields. The constructor reads them from the font's "name"
 * table; when the font has no such table, it creates an empty one and adds it to the font. Lookups
 * prefer Windows Unicode English (US) records: platform 3, encoding 1, language 1033. When none is
 * found, they fall back to the Macintosh record: platform 1, encoding 0, language 0. Setters mark
 * the object as modified. applyToTable writes every non-empty field back as a Windows Unicode
 * English record and clears the flag. The family from the Windows symbol encoding is kept on its
 * own and is only read, never written back.
 */
package com.selverix.d2e.fonts.opentype;

import com.selverix.d2e.fonts.opentype.tables.NameTable;
import com.selverix.d2e.fonts.opentype.tables.NameTable.NameRecord;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.UnsupportedEncodingException;

public class OpenTypeNameInfo {
   private static final DebugContext debugContext = Debug.getDC(
      "com.selverix.d2e.fonts.opentype.OpenTypeNameInfo.addRecord"
   );
   /**
    * The font whose "name" table is read here and written back by applyToTable.
    */
   private OpenTypeFontResource fontResource;
   /**
    * After construction this is never null: it is either the font's existing table or a new empty
    * table added to the font.
    */
   private NameTable nameTable;
   private String copyright;
   private String family;
   private String macFamily;
   private String subfamily;
   private String uniqueId;
   private String fullName;
   private String version;
   private String postscriptName;
   private String trademark;
   private String manufacturer;
   private String designer;
   private String description;
   private String vendorUrl;
   private String designerUrl;
   private String licenseDescription;
   private String licenseUrl;
   private String preferredFamily;
   private String preferredSubfamily;
   private String sampleText;
   /**
    * Set by every setter and cleared only by applyToTable; loading from the table leaves it false.
    */
   private boolean modified = false;

   public OpenTypeNameInfo(OpenTypeFontResource ttFont) {
      this.fontResource = ttFont;
      // If the font has no "name" table, the fields stay null rather than "" because loadFromTable
      // is not called.
      this.nameTable = (NameTable)this.fontResource.getTable("name");
      if (this.nameTable != null) {
         this.loadFromTable();
      } else {
         this.nameTable = new NameTable();
         this.fontResource.addTable(this.nameTable);
      }

      // Links the table back to this object after the fields are filled.
      this.nameTable.setFont(this);
   }

   private final void markModified() {
      this.modified = true;
   }

   public boolean isModified() {
      return this.modified;
   }

   /**
    * Maps each field to its standard name id. Ids 15 and 18 are not read, and only macFamily uses
    * the symbol lookup.
    */
   private final void loadFromTable() {
      this.copyright = this.findUnicodeName(0);
      this.family = this.findUnicodeName(1);
      this.subfamily = this.findUnicodeName(2);
      this.uniqueId = this.findUnicodeName(3);
      this.fullName = this.findUnicodeName(4);
      this.version = this.findUnicodeName(5);
      this.postscriptName = this.findUnicodeName(6);
      this.trademark = this.findUnicodeName(7);
      this.manufacturer = this.findUnicodeName(8);
      this.designer = this.findUnicodeName(9);
      this.description = this.findUnicodeName(10);
      this.vendorUrl = this.findUnicodeName(11);
      this.designerUrl = this.findUnicodeName(12);
      this.licenseDescription = this.findUnicodeName(13);
      this.licenseUrl = this.findUnicodeName(14);
      this.preferredFamily = this.findUnicodeName(16);
      this.preferredSubfamily = this.findUnicodeName(17);
      this.sampleText = this.findUnicodeName(19);
      this.macFamily = this.findSymbolName(1);
   }

   /**
    * Same search as findUnicodeName, but with encoding 0 instead of 1, and with no Macintosh
    * fallback. If nothing matches, it returns "".
    */
   private final String findSymbolName(int nameId) {
      String ret = "";
      if (this.nameTable != null) {
         // The loop bound is the count returned by updateRecord.
         int recCnt = this.nameTable.updateRecord();

         for (int rcndx = 0; rcndx < recCnt; rcndx++) {
            NameRecord r = this.nameTable.getRecord(rcndx);
            boolean matchPid = r.getPlatformId() == 3;
            boolean matchEid = r.getEncodingId() == 0;
            boolean matchLid = r.getLanguageId() == 1033;
            boolean matchNid = r.getNameId() == nameId;
            if (matchPid && matchEid && matchLid && matchNid) {
               ret = r.getString();
               if (StringUtil.isNotEmptyOrNull(ret)) {
                  break;
               }
            }
         }
      }

      return ret;
   }

   /**
    * Finds a Macintosh record (platform 1, encoding 0, language 0) with the given name id. It
    * stops at the first match with a non-empty string; if nothing matches, it returns "".
    */
   private final String findMacName(int nameId) {
      String ret = "";
      if (this.nameTable != null) {
         int recCnt = this.nameTable.updateRecord();

         for (int rcndx = 0; rcndx < recCnt; rcndx++) {
            NameRecord r = this.nameTable.getRecord(rcndx);
            boolean matchPid = r.getPlatformId() == 1;
            boolean matchEid = r.getEncodingId() == 0;
            boolean matchLid = r.getLanguageId() == 0;
            boolean matchNid = r.getNameId() == nameId;
            if (matchPid && matchEid && matchLid && matchNid) {
               ret = r.getString();
               if (StringUtil.isNotEmptyOrNull(ret)) {
                  break;
               }
            }
         }
      }

      return ret;
   }

   /**
    * Scans the records in table order for a Windows Unicode English (US) record with this name id
    * and stops at the first non-empty string. If every match is empty, or nothing matches, it uses
    * the Macintosh record for the same id instead.
    */
   private final String findUnicodeName(int nameId) {
      String ret = "";
      if (this.nameTable != null) {
         int recCnt = this.nameTable.updateRecord();

         for (int rcndx = 0; rcndx < recCnt; rcndx++) {
            NameRecord r = this.nameTable.getRecord(rcndx);
            boolean matchPid = r.getPlatformId() == 3;
            boolean matchEid = r.getEncodingId() == 1;
            boolean matchLid = r.getLanguageId() == 1033;
            boolean matchNid = r.getNameId() == nameId;
            if (matchPid && matchEid && matchLid && matchNid) {
               ret = r.getString();
               if (StringUtil.isNotEmptyOrNull(ret)) {
                  break;
               }
            }
         }

         // fall back to the Macintosh platform record
         if (ret.isEmpty()) {
            ret = this.findMacName(nameId);
         }
      }

      return ret;
   }

   /**
    * Fetches the table again rather than using the cached field, and adds a new one if the font
    * has none. A null or empty field is skipped, so whatever record the table already holds for
    * that id stays in place. Setting a field to "" therefore does not remove its record.
    */
   public void applyToTable() {
      NameTable nTable = (NameTable)this.fontResource.getTable("name");
      if (nTable == null) {
         nTable = new NameTable();
         this.fontResource.addTable(nTable);
      }

      if (this.isNonEmpty(this.copyright)) {
         this.writeNameRecord(nTable, this.copyright, 0);
      }

      if (this.isNonEmpty(this.family)) {
         this.writeNameRecord(nTable, this.family, 1);
      }

      if (this.isNonEmpty(this.subfamily)) {
         this.writeNameRecord(nTable, this.subfamily, 2);
      }

      if (this.isNonEmpty(this.uniqueId)) {
         this.writeNameRecord(nTable, this.uniqueId, 3);
      }

      if (this.isNonEmpty(this.fullName)) {
         this.writeNameRecord(nTable, this.fullName, 4);
      }

      if (this.isNonEmpty(this.version)) {
         this.writeNameRecord(nTable, this.version, 5);
      }

      if (this.isNonEmpty(this.postscriptName)) {
         this.writeNameRecord(nTable, this.postscriptName, 6);
      }

      if (this.isNonEmpty(this.trademark)) {
         this.writeNameRecord(nTable, this.trademark, 7);
      }

      if (this.isNonEmpty(this.manufacturer)) {
         this.writeNameRecord(nTable, this.manufacturer, 8);
      }

      if (this.isNonEmpty(this.designer)) {
         this.writeNameRecord(nTable, this.designer, 9);
      }

      if (this.isNonEmpty(this.description)) {
         this.writeNameRecord(nTable, this.description, 10);
      }

      if (this.isNonEmpty(this.vendorUrl)) {
         this.writeNameRecord(nTable, this.vendorUrl, 11);
      }

      if (this.isNonEmpty(this.designerUrl)) {
         this.writeNameRecord(nTable, this.designerUrl, 12);
      }

      if (this.isNonEmpty(this.licenseDescription)) {
         this.writeNameRecord(nTable, this.licenseDescription, 13);
      }

      if (this.isNonEmpty(this.licenseUrl)) {
         this.writeNameRecord(nTable, this.licenseUrl, 14);
      }

      if (this.isNonEmpty(this.preferredFamily)) {
         this.writeNameRecord(nTable, this.preferredFamily, 16);
      }

      if (this.isNonEmpty(this.preferredSubfamily)) {
         this.writeNameRecord(nTable, this.preferredSubfamily, 17);
      }

      if (this.isNonEmpty(this.sampleText)) {
         this.writeNameRecord(nTable, this.sampleText, 19);
      }

      // Cleared only after all fields are written.
      this.modified = false;
   }

   /**
    * First removes the table's records for this name id, then adds one Windows Unicode English
    * record. The value is stored as UTF-16BE, two bytes per character in the basic plane: "Arial"
    * becomes 10 bytes with length 10. Java guarantees UTF-16BE, so the catch only logs to the
    * debug context.
    */
   private final void writeNameRecord(NameTable nTable, String value, int nameId) {
      DebugContext dc = debugContext;

      try {
         nTable.removeRecordsByNameId(nameId);
         NameRecord r = nTable.refreshRecord();
         r.setPlatformId(3);
         r.setEncodingId(1);
         r.setLanguageId(1033);
         r.setNameId(nameId);
         byte[] bytes = value.getBytes("UTF-16BE");
         r.setLength(bytes.length);
         r.setData(bytes);
      } catch (UnsupportedEncodingException e) {
         dc.exception(e);
      }
   }

   private final boolean isNonEmpty(String val) {
      return StringUtil.isNotEmptyOrNull(val);
   }

   /**
    * Appends one "label = value" line per field and returns the buffer, creating one if none is
    * given. macFamily is not included. Null fields, which occur when the font had no name table,
    * appear as "null", as StringBuffer.append does.
    */
   public StringBuffer describe(StringBuffer buf) {
      if (buf == null) {
         buf = new StringBuffer();
      }

      buf.append("CopyrightNotice    = ");
      buf.append(this.copyright);
      buf.append("\n");
      buf.append("FontFamilyName     = ");
      buf.append(this.family);
      buf.append("\n");
      buf.append("FontSubfamilyName  = ");
      buf.append(this.subfamily);
      buf.append("\n");
      buf.append("UniqueIdentifier   = ");
      buf.append(this.uniqueId);
      buf.append("\n");
      buf.append("FullFontName       = ");
      buf.append(this.fullName);
      buf.append("\n");
      buf.append("VersionString      = ");
      buf.append(this.version);
      buf.append("\n");
      buf.append("PostscriptName     = ");
      buf.append(this.postscriptName);
      buf.append("\n");
      buf.append("Trademark          = ");
      buf.append(this.trademark);
      buf.append("\n");
      buf.append("ManufacturerName   = ");
      buf.append(this.manufacturer);
      buf.append("\n");
      buf.append("Designer           = ");
      buf.append(this.designer);
      buf.append("\n");
      buf.append("Description        = ");
      buf.append(this.description);
      buf.append("\n");
      buf.append("VendorUrl          = ");
      buf.append(this.vendorUrl);
      buf.append("\n");
      buf.append("DesignerUrl        = ");
      buf.append(this.designerUrl);
      buf.append("\n");
      buf.append("LicenseDescription = ");
      buf.append(this.licenseDescription);
      buf.append("\n");
      buf.append("LicenseUrl         = ");
      buf.append(this.licenseUrl);
      buf.append("\n");
      buf.append("PreferredFamily    = ");
      buf.append(this.preferredFamily);
      buf.append("\n");
      buf.append("PreferredSubfamily = ");
      buf.append(this.preferredSubfamily);
      buf.append("\n");
      buf.append("SampleText         = ");
      buf.append(this.sampleText);
      buf.append("\n");
      return buf;
   }

   public void setCopyright(String copyright) {
      this.markModified();
      this.copyright = copyright;
   }

   public String getCopyright() {
      return this.copyright;
   }

   public void setFamily(String family) {
      this.markModified();
      this.family = family;
   }

   public String getFamily() {
      return this.family;
   }

   /**
    * This setter marks the info as modified.
    */
   public void setSubfamily(String subfamily) {
      this.markModified();
      this.subfamily = subfamily;
   }

   public String getSubfamily() {
      return this.subfamily;
   }

   public void setUniqueId(String uniqueId) {
      this.markModified();
      this.uniqueId = uniqueId;
   }

   public String getUniqueId() {
      return this.uniqueId;
   }

   public void setFullName(String fullName) {
      this.markModified();
      this.fullName = fullName;
   }

   public String getFullName() {
      return this.fullName;
   }

   public void setVersion(String version) {
      this.markModified();
      this.version = version;
   }

   public String getVersion() {
      return this.version;
   }

   public void setPostscriptName(String postscriptName) {
      this.markModified();
      this.postscriptName = postscriptName;
   }

   public String getPostscriptName() {
      return this.postscriptName;
   }

   public void setTrademark(String trademark) {
      this.markModified();
      this.trademark = trademark;
   }

   public String getTrademark() {
      return this.trademark;
   }

   public void setManufacturer(String manufacturer) {
      this.markModified();
      this.manufacturer = manufacturer;
   }

   public String getManufacturer() {
      return this.manufacturer;
   }

   public void setDesigner(String designer) {
      this.markModified();
      this.designer = designer;
   }

   public String getDesigner() {
      return this.designer;
   }

   public void setDescription(String description) {
      this.markModified();
      this.description = description;
   }

   public String getDescription() {
      return this.description;
   }

   public void setVendorUrl(String vendorUrl) {
      this.markModified();
      this.vendorUrl = vendorUrl;
   }

   public String getVendorUrl() {
      return this.vendorUrl;
   }

   public void setDesignerUrl(String designerUrl) {
      this.markModified();
      this.designerUrl = designerUrl;
   }

   public String getDesignerUrl() {
      return this.designerUrl;
   }

   public void setLicenseDescription(String licenseDescription) {
      this.markModified();
      this.licenseDescription = licenseDescription;
   }

   public String getLicenseDescription() {
      return this.licenseDescription;
   }

   public void setLicenseUrl(String licenseUrl) {
      this.markModified();
      this.licenseUrl = licenseUrl;
   }

   public String getLicenseUrl() {
      return this.licenseUrl;
   }

   public void setPreferredFamily(String preferredFamily) {
      this.markModified();
      this.preferredFamily = preferredFamily;
   }

   public String getPreferredFamily() {
      return this.preferredFamily;
   }

   public void setPreferredSubfamily(String preferredSubfamily) {
      this.markModified();
      this.preferredSubfamily = preferredSubfamily;
   }

   public String getPreferredSubfamily() {
      return this.preferredSubfamily;
   }

   public void setSampleText(String sampleText) {
      this.markModified();
      this.sampleText = sampleText;
   }

   public String getSampleText() {
      return this.sampleText;
   }

   /**
    * Family name from the Windows symbol encoding record; read-only, and applyToTable does not
    * write it.
    */
   public String getMacFamily() {
      return this.macFamily;
   }
}
