/*
 * Decodes a compact font byte array into the inherited char-string store, glyph names and font
 * metadata. parse2 reads the structures in file order, and the first four steps each return the
 * position where the next one begins: header, name index, an index whose first entry is read as a
 * dictionary, the string index, then the subroutine index after it. Dictionary bytes go through
 * parseCharString, which fills offset fields (charset, encoding, char strings, private dictionary,
 * local subroutines) that later steps read. The string index must therefore be parsed before any
 * dictionary resolves a string ID. The dictionary must be parsed before the glyph data is located.
 */
package com.selverix.d2e.fonts.type1c;

import com.selverix.d2e.fonts.resource.FontResource;
import com.selverix.d2e.fonts.type1.CharStringStore;
import com.selverix.d2e.fonts.type1.InputFile;
import com.selverix.d2e.fonts.type1.Type1FontResource;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.FileOutputStream;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Parse state lives in fields that dictionary operators write and later stages of parse2 read.
 * parse2 does not reset them, so a second call starts from the values the first one left.
 */
public class Type1CFontParser extends Type1FontResource implements Type1CConstants {
   private static final DebugContext classDebug = Debug.getDC("com.selverix.d2e.fonts.type1c.b");
   private static final DebugContext readHeaderDebug = Debug.getDC("com.selverix.d2e.fonts.type1c.Type1CFontResource.readHeader");
   private static final DebugContext parseDataDebug = Debug.getDC("com.selverix.d2e.fonts.type1c.Type1CFontResource.parseData");
   private static final int defaultCharsetId = 1;
   private static final int expertCharsetId = 2;
   private static final int expertSubsetCharsetId = 2;
   private int fontType;
   private String copyright;
   private String fontName = "Unknown";
   private String fullName;
   private String familyName;
   /**
    * applyHints sets this to 1 for encoding offset 0 and to 0 for offset 1; custom encodings leave
    * it unchanged.
    */
   private int hinting = 1;
   /**
    * -1 means no mode chosen yet. applyHints picks one from the predefined encoding only while it
    * is still -1, so a value set earlier through setMode wins.
    */
   private int mode = -1;
   /**
    * Entries of the index read right after the name index; parse2 parses entry 0 as a dictionary,
    * so an empty index fails there with an out-of-bounds index.
    */
   private byte[][] globalSubrs = null;
   /**
    * Filled by parseStrings; getString indexes it for IDs past the standard table.
    */
   private String[] stringIndex = null;
   /**
    * -1 means no private-dictionary operator was seen, and parse2 then skips addPrivateDict.
    */
   private int privateDictSize = -1;
   private int privateDictOffset = 0;
   /**
    * Relative to privateDictOffset, not to the start of data; -1 skips the local subroutine step.
    */
   private int localSubrsOffset = -1;
   private int ros = -1;
   private int uniqueId = 0;
   private int xuid = 0;
   private int charstringType = 0;
   private int strokeWidth = 8720;
   private int fdArrayOffset = -1;
   private int fontDictOffset = -1;
   private int fdSelectOffset = -1;
   private String baseFontName = null;
   private int nameCount = 0;
   private String[] fontNames;
   /**
    * For charset and encoding, the values 0, 1 and 2 select predefined tables rather than
    * positions in data.
    */
   private int charsetOffset = 0;
   private int encodingOffset = 0;
   private int charStringsOffset = 0;
   private int hintOffSize = 2;
   /**
    * Set by readCharStrings and relied on by readCharset, addGlyphs and parseFDSelect, so those
    * must run after it.
    */
   private int charStringCount = 0;

   /**
    * Only this constructor sets the resource type; the InputFile constructor leaves it to the
    * superclass.
    */
   public Type1CFontParser() {
      this.setResourceType(FontResource.TYPE1C);
   }

   public Type1CFontParser(InputFile input) {
      super(input);
   }

   /**
    * The stages run in a fixed order because later ones read fields set by earlier ones. The
    * private dictionary is tokenized before the local subroutine check because one of its own
    * operators sets localSubrsOffset.
    */
   @Override
   public void parse2(byte[] data) throws Exception {
      DebugContext debug = parseDataDebug;
      debug.log(9, "Parsing Type1C font");
      if (0 != 0) {
         try {
            FileOutputStream dump = new FileOutputStream(this.getFontName() + ".1c");
            dump.write(data);
            dump.close();
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      int offset = 0;
      // The format is set before any dictionary is read because operator 18 records the private
      // dictionary only when the store is already FORMAT_TYPE2.
      super.charStrings.setFormat(CharStringStore.FORMAT_TYPE2);
      super.charStrings.setCompact(true);
      // parseHeader returns the header size, which becomes the absolute start of the name index.
      offset = this.parseHeader(data, offset);
      offset = this.parseNames(data, offset);
      offset = this.parseGlobalSubrs(data, offset);
      offset = this.parseStrings(data, offset);
      // No position comes back from here; every later structure is reached through dictionary
      // offsets, not by reading on in sequence.
      this.addGlobalSubrs(data, offset);
      // Tokenizing entry 0 as a dictionary sets charStringsOffset, charsetOffset, encodingOffset
      // and the private-dictionary fields used below.
      this.parseSubroutine(this.globalSubrs[0]);
      byte[][] glyphData = this.readCharStrings(data, this.charStringsOffset);
      // charStringCount is read here, after readCharStrings has set it in the statement before.
      int[] charset = this.readCharset(data, this.charsetOffset, this.charStringCount);
      this.addGlyphs(data, charset, glyphData);
      this.applyHints(data, this.encodingOffset, this.charStringCount, charset);
      if (this.fdSelectOffset != -1) {
         this.parseFDSelect(data, this.fdSelectOffset);
      }

      this.skipData(data);
      if (this.privateDictSize != -1) {
         this.addPrivateDict(data, this.privateDictOffset, this.privateDictSize);
      }

      if (this.localSubrsOffset != -1) {
         // The local subroutine index is found by adding its dictionary offset to the private
         // dictionary's start.
         this.addLocalSubrs(data, this.privateDictOffset + this.localSubrsOffset);
      }

      debug.exit();
   }

   /**
    * Reads four bytes: major and minor version, header size and offset size. A version other than
    * 1.0 is only logged and parsing goes on. The offset-size byte is unused, and the return value
    * is the header size alone, e.g. a header size of 4 puts the next structure at byte 4.
    */
   private final int parseHeader(byte[] data, int offset) {
      DebugContext debug = readHeaderDebug;
      debug.log(9, "Parsing Type1C font header");
      int pos = offset;
      byte major = data[pos++];
      byte minor = data[pos++];
      if (((1 == major ? 0 : 1) | (0 == minor ? 0 : 1)) != 0) {
         debug.log(1, "1C  format " + major + ":" + minor + " not fully supported");
      }

      debug.log(5, "major=" + major + " minor=" + minor);
      byte headerSize = data[pos++];
      byte offSize = data[pos++];
      debug.exit();
      return headerSize;
   }

   /**
    * Index layout: 2-byte count, 1-byte offset size, count + 1 offsets, then the packed entries.
    * Only differences between consecutive offsets are used, so the base value does not matter:
    * offsets 1, 5, 9 give two 4-byte entries. Names are decoded with the platform default charset.
    */
   private final int parseNames(byte[] data, int offset) {
      int pos = offset;
      int count = this.readUnsigned(data, pos, 2);
      pos += 2;
      this.nameCount = count;
      byte offSize = data[pos++];
      int[] offsets = new int[count + 1];

      for(int i = 0; i < count + 1; ++i) {
         offsets[i] = this.readUnsigned(data, pos, offSize);
         pos += offSize;
      }

      String[] names = new String[count];

      for(int i = 0; i < count; ++i) {
         int length = offsets[i + 1] - offsets[i];
         names[i] = new String(data, pos, length);
         pos += length;
      }

      this.fontNames = names;
      return pos;
   }

   /**
    * Same index layout as parseNames, but each entry is bounds-checked and copied as raw bytes
    * into globalSubrs.
    */
   private final int parseGlobalSubrs(byte[] data, int offset) {
      int pos = offset;
      int count = this.readUnsigned(data, pos, 2);
      pos += 2;
      byte offSize = data[pos++];
      int[] offsets = new int[count + 1];

      for(int i = 0; i < count + 1; ++i) {
         offsets[i] = this.readUnsigned(data, pos, offSize);
         pos += offSize;
      }

      byte[][] entries = new byte[count][];

      for(int i = 0; i < count; ++i) {
         int length = offsets[i + 1] - offsets[i];
         checkRange(data, pos, length);
         entries[i] = new byte[length];
         System.arraycopy(data, pos, entries[i], 0, length);
         pos += length;
      }

      this.globalSubrs = entries;
      return pos;
   }

   private final int parseStrings(byte[] data, int offset) {
      int pos = offset;
      int count = this.readUnsigned(data, pos, 2);
      pos += 2;
      // An index with count 0 is just the two count bytes, with no offset-size byte, so the method
      // returns right after them.
      if (count == 0) {
         this.stringIndex = new String[0];
         return pos;
      }
      byte offSize = data[pos++];
      int[] offsets = new int[count + 1];

      for(int i = 0; i < count + 1; ++i) {
         offsets[i] = this.readUnsigned(data, pos, offSize);
         pos += offSize;
      }

      String[] strings = new String[count];
      int length = 0;

      for(int i = 0; i < count; ++i) {
         length = offsets[i + 1] - offsets[i];
         strings[i] = new String(data, pos, length);
         pos += length;
      }

      this.stringIndex = strings;
      return pos;
   }

   /**
    * Reads the index after the string index, sets the global bias from its count and stores each
    * entry under "global" plus its index. With count 0 the offset-size byte is still consumed and
    * nothing is stored.
    */
   private final void addGlobalSubrs(byte[] data, int offset) throws Exception {
      int pos = offset;
      int count = this.readUnsigned(data, pos, 2);
      pos += 2;
      int offSize = data[pos++] & 255;
      if (count > 0) {
         int[] offsets = new int[count + 1];

         for(int i = 0; i < count + 1; ++i) {
            offsets[i] = this.readUnsigned(data, pos, offSize);
            pos += offSize;
         }

         super.charStrings.setGlobalBias(this.getSubrBias(count));
         byte[][] subrs = new byte[count][];

         for(int i = 0; i < count; ++i) {
            int length = offsets[i + 1] - offsets[i];
            checkRange(data, pos, length);
            subrs[i] = new byte[length];
            System.arraycopy(data, pos, subrs[i], 0, length);
            super.charStrings.put("global" + i, subrs[i]);
            pos += length;
         }
      }

   }

   /**
    * Same layout as addGlobalSubrs, but sets the local bias and stores entries under "subrs" plus
    * their index.
    */
   private final void addLocalSubrs(byte[] data, int offset) throws Exception {
      int pos = offset;
      int count = this.readUnsigned(data, pos, 2);
      pos += 2;
      int offSize = data[pos++] & 255;
      if (count > 0) {
         int[] offsets = new int[count + 1];

         for(int i = 0; i < count + 1; ++i) {
            offsets[i] = this.readUnsigned(data, pos, offSize);
            pos += offSize;
         }

         super.charStrings.setLocalBias(this.getSubrBias(count));
         byte[][] subrs = new byte[count][];

         for(int i = 0; i < count; ++i) {
            int length = offsets[i + 1] - offsets[i];
            checkRange(data, pos, length);
            subrs[i] = new byte[length];
            System.arraycopy(data, pos, subrs[i], 0, length);
            super.charStrings.put("subrs" + i, subrs[i]);
            pos += length;
         }
      }

   }

   /**
    * Builds a glyph-to-dictionary table: format 0 gives one byte per glyph, and format 3 gives
    * ranges, each a 2-byte first glyph and a dictionary byte. Any other format leaves every entry
    * 0.
    */
   private final void parseFDSelect(byte[] data, int offset) {
      int pos = offset;
      byte format = data[pos++];
      int[] fontDicts = new int[this.charStringCount];
      if (format == 0) {
         for(int glyph = 0; glyph < this.charStringCount; ++glyph) {
            fontDicts[glyph] = data[pos++];
         }
      } else if (format == 3) {
         int rangeCount = this.readUnsigned(data, pos, 2);
         pos += 2;
         int[] firstGlyphs = new int[rangeCount + 1];
         int[] rangeDicts = new int[rangeCount];

         for(int range = 0; range < rangeCount; ++range) {
            firstGlyphs[range] = this.readUnsigned(data, pos, 2);
            pos += 2;
            rangeDicts[range] = data[pos++];
         }

         // the sentinel closes the last range
         firstGlyphs[firstGlyphs.length - 1] = this.charStringCount;

         // Each range fills glyphs from its first glyph up to the next range's first glyph; e.g.
         // ranges starting at 0 and 10 with 15 glyphs fill 0–9 and 10–14. The 2-byte end value
         // stored in the data is not read, and charStringCount is used in its place.
         for(int range = 0; range < rangeCount; ++range) {
            for(int glyph = firstGlyphs[range]; glyph < firstGlyphs[range + 1] && glyph < fontDicts.length; ++glyph) {
               fontDicts[glyph] = rangeDicts[range];
            }
         }
      }

   }

   /**
    * Offsets 0 and 1 select predefined encodings and only affect hinting and mode. Any other value
    * is the position of an encoding table in data.
    */
   private final void applyHints(byte[] data, int offset, int glyphCount, int[] charset) {
      if (offset == 0) {
         this.hinting = 1;
         if (this.mode == -1) {
            this.setMode(1);
         }
      } else if (offset == 1) {
         this.hinting = 0;
         if (this.mode == -1) {
            this.setMode(0);
         }
      } else {
         // custom encoding: entries are walked and their names resolved, nothing is stored
         int pos = offset;
         int format = data[pos++] & 255;
         // The low seven bits of the format byte pick the layout; the high bit flags a supplement
         // list after it.
         if ((format & 127) == 0) {
            // The count byte excludes glyph 0, hence the 1 +; e.g. a count of 3 gives codeCount 4
            // and glyphs 1 to 3. The cap keeps the charset lookup below glyphCount.
            int codeCount = 1 + (data[pos++] & 255);
            if (codeCount > glyphCount) {
               codeCount = glyphCount;
            }

            for(int glyph = 1; glyph < codeCount; ++glyph) {
               int code = data[pos++] & 255;
               this.getString(charset[glyph]);
            }
         } else if ((format & 127) == 1) {
            // Each range is a first code and a count of extra codes, so left 2 covers three
            // glyphs. glyph starts at 1 because glyph 0 has no code.
            int rangeCount = data[pos++] & 255;
            int glyph = 1;

            for(int range = 0; range < rangeCount; ++range) {
               int code = data[pos++] & 255;
               int left = data[pos++] & 255;

               for(int i = 0; i <= left && glyph < glyphCount; ++i) {
                  this.getString(charset[glyph]);
                  ++glyph;
                  ++code;
               }
            }
         }

         // Supplements are 3 bytes each: a code byte and a 2-byte string ID.
         if ((format & 128) != 0) {
            int supplementCount = data[pos++] & 255;

            for(int i = 0; i < supplementCount; ++i) {
               int code = data[pos++] & 255;
               int sid = this.readUnsigned(data, pos, 2);
               pos += 2;
               this.getString(sid);
            }
         }

      }
   }

   /**
    * Records the index count in charStringCount and returns the raw glyph programs in index order,
    * which is glyph order.
    */
   private final byte[][] readCharStrings(byte[] data, int offset) {
      int pos = offset;
      int count = this.readUnsigned(data, pos, 2);
      pos += 2;
      this.charStringCount = count;
      byte offSize = data[pos++];
      int[] offsets = new int[count + 1];

      for(int i = 0; i <= count; ++i) {
         offsets[i] = this.readUnsigned(data, pos, offSize);
         pos += offSize;
      }

      byte[][] glyphData = new byte[count][];

      for(int i = 0; i < count; ++i) {
         int length = offsets[i + 1] - offsets[i];
         checkRange(data, pos, length);
         glyphData[i] = new byte[length];
         System.arraycopy(data, pos, glyphData[i], 0, length);
         pos += length;
      }

      return glyphData;
   }

   /**
    * Maps each glyph index to a string ID, or to a CID for CID-keyed fonts. Offsets 0, 1 and 2
    * return shared predefined arrays without reading data; any other offset is a table whose first
    * byte is the format. An unknown format leaves every entry 0.
    */
   private final int[] readCharset(byte[] data, int offset, int glyphCount) {
      int[] charset;
      if (offset == 0) {
         charset = Type1CConstants.ISO_ADOBE_CHARSET;
      } else if (offset == 1) {
         charset = Type1CConstants.EXPERT_CHARSET;
      } else if (offset == 2) {
         charset = Type1CConstants.EXPERT_SUBSET_CHARSET;
      } else {
         charset = new int[glyphCount];
         // The table has no entry for glyph 0, which always maps to ID 0.
         charset[0] = 0;
         int pos = offset;
         int format = data[pos++] & 255;
         if (format == 0) {
            for(int glyph = 1; glyph < glyphCount; ++glyph) {
               charset[glyph] = this.readUnsigned(data, pos, 2);
               pos += 2;
            }
         } else if (format == 1) {
            // A format 1 range is a 2-byte first ID plus a 1-byte count of extra IDs; e.g. ID 5
            // with left 2 gives glyphs 1, 2 and 3 the IDs 5, 6 and 7. The inner guard stops a
            // range that runs past glyphCount.
            int glyph = 1;

            while(glyph < glyphCount) {
               int sid = this.readUnsigned(data, pos, 2);
               pos += 2;
               int left = data[pos++] & 255;

               for(int i = 0; i <= left && glyph < glyphCount; ++i) {
                  charset[glyph++] = sid++;
               }
            }
         } else if (format == 2) {
            // Differs from format 1 only in the 2-byte left count, which allows ranges longer than
            // 256 glyphs.
            int glyph = 1;

            while(glyph < glyphCount) {
               int sid = this.readUnsigned(data, pos, 2);
               pos += 2;
               int left = this.readUnsigned(data, pos, 2);
               pos += 2;

               for(int i = 0; i <= left && glyph < glyphCount; ++i) {
                  charset[glyph++] = sid++;
               }
            }
         }
      }

      return charset;
   }

   private final void skipData(byte[] data) {
   }

   /**
    * Delegates to the dictionary tokenizer; in parse2 the data is entry 0 of the index stored in
    * globalSubrs.
    */
   private final void parseSubroutine(byte[] data) {
      this.parseCharString(data);
   }

   /**
    * Tokenizes the private dictionary with the same operator tables as the first dictionary, so
    * its operators write the same fields, localSubrsOffset included.
    */
   private final void addPrivateDict(byte[] data, int offset, int size) {
      checkRange(data, offset, size);
      byte[] dict = new byte[size];
      System.arraycopy(data, offset, dict, 0, size);
      this.parseCharString(dict);
   }

   protected final void setMode(int mode) {
      this.mode = mode;
   }

   /**
    * The bias depends only on the subroutine count: below 1240 it is 107, below 33900 it is 1131,
    * otherwise 32768. For example, 500 subroutines give 107 and 2000 give 1131.
    */
   private final int getSubrBias(int count) {
      int bias = 0;
      if (2 == 1) {
         bias = 0;
      } else if (count < 1240) {
         bias = 107;
      } else if (count < 33900) {
         bias = 1131;
      } else {
         bias = 32768;
      }

      return bias;
   }

   /**
    * Bytes 0 to 21 are operators (12 takes the next byte as an escape code); each one consumes the
    * collected operands and then clears them. Bytes 28 to 30 and 32 to 254 start numbers that are
    * pushed as operands. Bytes 22 to 27, 31 and 255 are skipped on their own. The operand array
    * holds 48 values, and a longer run throws ArrayIndexOutOfBoundsException.
    */
   private final void parseCharString(byte[] data) {
      boolean keepFdSelect = false;
      int pos = 0;
      double[] operands = new double[48];
      int operandCount = 0;

      while(pos < data.length) {
         int b0 = data[pos++] & 255;
         if (b0 >= 0 && b0 <= 21) {
            if (b0 == 12) {
               int escape = data[pos++];
               this.executeEscape(escape, operands, operandCount);
            } else {
               this.executeOperator(b0, operands, operandCount);
            }

            operandCount = 0;
         } else if ((b0 < 22 || b0 > 27) && b0 != 31 && b0 != 255 && (b0 >= 28 && b0 <= 30 || b0 >= 32 && b0 <= 254)) {
            double[] number = this.readNumber(data, pos - 1);
            operands[operandCount++] = number[0];
            pos = (int)number[1];
         }

         if (!keepFdSelect) {
            this.fdSelectOffset = -1;
         }
      }

   }

   // returns the operand value and the position after it
   private final double[] readNumber(byte[] data, int offset) {
      // The lead byte picks the encoding. result[1] is stored as a double and cast back to int by
      // the caller.
      int pos = offset;
      double[] result = new double[2];
      int b0 = data[pos++] & 255;
      // Real numbers are packed two nibbles per byte, high nibble first, until a 15 nibble or the
      // end of data; e.g. bytes E2 A2 5F spell "-2.25".
      if (b0 == 30) {
         StringBuffer buffer = new StringBuffer();

         while(true) {
            byte pair = data[pos++];
            int high = pair >> 4 & 15;
            if (high == 15) {
               break;
            }

            this.appendRealNibble(high, buffer);
            int low = pair & 15;
            if (low == 15) {
               break;
            }

            this.appendRealNibble(low, buffer);
            if (pos >= data.length) {
               break;
            }
         }

         // If NumberFormat cannot parse the string, result[0] stays 0.
         try {
            result[0] = NumberFormat.getInstance(Locale.US).parse(buffer.toString()).doubleValue();
         } catch (Exception e) {
            e.getStackTrace();
         }
      } else if (b0 == 28) {
         // Two bytes read as a signed 16-bit big-endian value; the short cast turns FF 38 into
         // -200.
         result[0] = (short)(((data[pos++] & 255) << 8) + (data[pos++] & 255));
      } else if (b0 == 29) {
         result[0] = ((data[pos++] & 255) << 24) + ((data[pos++] & 255) << 16) + ((data[pos++] & 255) << 8) + (data[pos++] & 255);
      } else if (b0 >= 32 && b0 <= 246) {
         // One byte in the range -107 to 107; e.g. 139 gives 0.
         result[0] = b0 - 139;
      } else if (b0 >= 247 && b0 <= 250) {
         // Two bytes in the range 108 to 1131; e.g. 247 then 0 gives 108, and 250 then 255 gives
         // 1131.
         result[0] = (b0 - 247 << 8) + (data[pos++] & 255) + 108;
      } else if (b0 >= 251 && b0 <= 254) {
         // Negative mirror of the case above, range -108 to -1131.
         result[0] = (-(b0 - 251) << 8) - (data[pos++] & 255) - 108;
      }

      result[1] = pos;
      return result;
   }

   /**
    * Operands are read without checking operandCount. The array is not zeroed between operators,
    * so a missing operand reads whatever value an earlier operator left there.
    */
   private final void executeOperator(int operator, double[] operands, int operandCount) {
      switch(operator) {
      case 0:
         this.getString((int)operands[0]);
         break;
      case 1:
         this.getString((int)operands[0]);
         break;
      case 2:
         this.fullName = this.getString((int)operands[0]);
         break;
      case 3:
         this.familyName = this.getString((int)operands[0]);
         break;
      case 4:
         this.getString((int)operands[0]);
         break;
      case 5:
         // The four operands become the inherited bounding box, truncated toward zero.
         super.fontBBox = new int[]{(int)operands[0], (int)operands[1], (int)operands[2], (int)operands[3]};
         break;
      case 6: {
         int[] deltas = new int[operandCount];

         for(int i = 0; i < operandCount; ++i) {
            if (i == 0) {
               deltas[i] = (int)operands[i];
            } else {
               deltas[i] = (int)(operands[i] + operands[i - 1]);
            }
         }
         break;
      }
      case 7: {
         int[] deltas = new int[operandCount];

         for(int i = 0; i < operandCount; ++i) {
            if (i == 0) {
               deltas[i] = (int)operands[i];
            } else {
               deltas[i] = (int)(operands[i] + operands[i - 1]);
            }
         }
         break;
      }
      case 8: {
         int[] deltas = new int[operandCount];

         for(int i = 0; i < operandCount; ++i) {
            if (i == 0) {
               deltas[i] = (int)operands[i];
            } else {
               deltas[i] = (int)(operands[i] + operands[i - 1]);
            }
         }
         break;
      }
      case 9: {
         int[] deltas = new int[operandCount];

         for(int i = 0; i < operandCount; ++i) {
            if (i == 0) {
               deltas[i] = (int)operands[i];
            } else {
               deltas[i] = (int)(operands[i] + operands[i - 1]);
            }
         }
         break;
      }
      case 10: {
         int value = (int)operands[0];
         break;
      }
      case 11: {
         int value = (int)operands[0];
         break;
      }
      case 15:
         // Values 0 to 2 here are predefined charset IDs rather than positions; readCharset tells
         // them apart.
         this.charsetOffset = (int)operands[0];
         break;
      case 16:
         this.encodingOffset = (int)operands[0];
         break;
      case 17:
         this.charStringsOffset = (int)operands[0];
         break;
      case 18:
         // Operands are size first, then offset. The format check passes because parse2 sets
         // FORMAT_TYPE2 before any dictionary is read.
         if (super.charStrings.getFormat() == CharStringStore.FORMAT_TYPE2) {
            this.privateDictSize = (int)operands[0];
            this.privateDictOffset = (int)operands[1];
         }
         break;
      case 19:
         // Stored relative to the private dictionary; parse2 adds privateDictOffset.
         this.localSubrsOffset = (int)operands[0];
         break;
      case 20: {
         int index = 0;
         if (index == -1) {
            index = 0;
         }

         int[] widths = new int[]{0};
         widths[index] = (int)operands[0];
         if (super.charStrings.getFormat() == CharStringStore.FORMAT_TYPE2) {
         }
         break;
      }
      case 21: {
         int index = 0;
         if (index == -1) {
            index = 0;
         }

         int[] widths = new int[]{0};
         widths[index] = (int)operands[0];
         if (super.charStrings.getFormat() == CharStringStore.FORMAT_TYPE2) {
         }
         break;
      }
      default:
         break;
      }

   }

   /**
    * Handles the code that follows an escape byte 12, using the same collected operands as
    * executeOperator.
    */
   private final void executeEscape(int operator, double[] operands, int operandCount) {
      switch(operator) {
      case 0:
         this.copyright = this.getString((int)operands[0]);
         break;
      case 2:
         this.fontType = (int)operands[0];
         break;
      case 6:
         this.hintOffSize = (int)operands[0];
         break;
      case 7:
         // Copies the first six operands into the inherited fontMatrix, which must already hold at
         // least six entries.
         System.arraycopy(operands, 0, super.fontMatrix, 0, 6);
         break;
      case 9: {
         double value = operands[0];
         break;
      }
      case 11: {
         int value = (int)operands[0];
         break;
      }
      case 21:
         this.getString((int)operands[0]);
         break;
      case 22:
         this.getString((int)operands[0]);
         break;
      case 30:
         this.ros = (int)operands[0];
         // Marking the font as CID-keyed makes addGlyphs key glyphs by number instead of by name.
         this.setCidFont(true);
         break;
      case 31:
         this.uniqueId = (int)operands[0];
         break;
      case 32:
         this.xuid = (int)operands[0];
         break;
      case 33:
         this.charstringType = (int)operands[0];
         break;
      case 34:
         this.strokeWidth = (int)operands[0];
         break;
      case 35:
         this.fdArrayOffset = (int)operands[0];
         break;
      case 36:
         this.fontDictOffset = (int)operands[0];
         break;
      case 37:
         this.fdSelectOffset = (int)operands[0];
         break;
      case 38:
         this.baseFontName = this.getString((int)operands[0]);
         break;
      default:
         break;
      }

   }

   /**
    * 0 to 9 append the digit, 10 a point, 11 "E", 12 "E-" and 14 a minus sign; 13 and any other
    * value append nothing, and readNumber stops on 15 before calling here.
    */
   private final void appendRealNibble(int nibble, StringBuffer buffer) {
      switch(nibble) {
      case 0:
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
      case 9:
         buffer.append(nibble);
         break;
      case 10:
         buffer.append(".");
         break;
      case 11:
         buffer.append("E");
         break;
      case 12:
         buffer.append("E-");
         break;
      case 13:
      default:
         break;
      case 14:
         buffer.append("-");
      }

   }

   /**
    * IDs below the standard table length index it directly. Larger IDs index stringIndex after
    * subtracting that length, so with N standard strings, ID N is stringIndex[0]. A negative ID,
    * or one past both tables, throws.
    */
   public String getString(int sid) {
      int standardCount = Type1CConstants.STANDARD_STRINGS.length;
      String name;
      if (sid < standardCount) {
         name = Type1CConstants.STANDARD_STRINGS[sid];
      } else {
         name = this.stringIndex[sid - standardCount];
      }

      return name;
   }

   /**
    * Compares offset with data.length - length rather than offset + length, so large values cannot
    * overflow; e.g. 100 bytes with length 10 accepts offsets 0 to 90.
    */
   private static void checkRange(byte[] data, int offset, int length) {
      if (offset < 0 || length < 0 || offset > data.length - length) {
         throw new IndexOutOfBoundsException("Font data range " + offset + "+" + length + " exceeds " + data.length + " bytes");
      }
   }

   /**
    * Big-endian over size bytes; size 0 gives 0, and size 4 can wrap to a negative int.
    */
   private final int readUnsigned(byte[] data, int offset, int size) {
      int value = 0;

      for(int i = 0; i < size; ++i) {
         value = (value << 8) + (data[offset + i] & 255);
      }

      return value;
   }

   /**
    * Each glyph program is keyed by its charset value as a decimal string (e.g. "17") for CID
    * fonts, otherwise by the glyph name it resolves to.
    */
   private final void addGlyphs(byte[] data, int[] charset, byte[][] glyphData) {
      for(int glyph = 0; glyph < this.charStringCount; ++glyph) {
         if (super.cidFont) {
            super.charStrings.put("" + charset[glyph], glyphData[glyph]);
         } else {
            String name = this.getString(charset[glyph]);
            super.charStrings.put(name, glyphData[glyph]);
         }
      }

   }

   /**
    * fontName is private and never assigned after its initializer, so this returns "Unknown".
    */
   public String getFontName() {
      return this.fontName;
   }
}
