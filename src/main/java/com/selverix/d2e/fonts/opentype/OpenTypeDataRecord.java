/*
 * Buffers a whole font input stream into the inherited byte store, then reads values from it with
 * a moving position. Call setInputStream and then loadStreamBytes before any read method. Each
 * read method fetches at offset 0 (and upward for arrays), then advances the position by the bytes
 * it consumed, so consecutive calls walk through the data in order. pushPosition and popPosition
 * save and restore that position around a detour, for example to follow an offset and then return.
 * testBit and isBit inspect single bits, counting from the most significant bit of each byte.
 */
package com.selverix.d2e.fonts.opentype;

import com.selverix.d2e.fonts.opentype.datatype.Fixed;
import com.selverix.d2e.fonts.opentype.datatype.LongDateTime;
import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.util.DataRecord;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Stack;

public class OpenTypeDataRecord extends DataRecord {
   private static final DebugContext debugContext = Debug.getDC(
      "com.selverix.d2e.fonts.openttype.OpenTypeDataRecord.bitOn"
   );
   private String description = "UNKNOWN";
   private LogMessageHandler logHandler;
   private InputStream inputStream;
   /**
    * Saved positions, last in first out; each pushPosition should be matched by one popPosition.
    */
   private Stack positionStack = new Stack();

   public void setInputStream(InputStream inputStream) {
      this.inputStream = inputStream;
   }

   public String getFormatName() {
      return "Unknown";
   }

   /**
    * Reads the stream in 10240-byte chunks until a chunk comes back short or empty, then joins
    * them. For a 25000-byte stream the chunks hold 10240, 10240 and 4520 bytes, and the short
    * third chunk ends the loop. For exactly 20480 bytes, two chunks are full and the third reads
    * nothing, which also ends the loop. If no stream is set, nothing is loaded.
    */
   public void loadStreamBytes() throws IOException {
      int CHUNK_SIZE = 10240;
      if (this.inputStream != null) {
         int len = 0;
         ArrayList chunks = new ArrayList();

         while (true) {
            OpenTypeDataRecord.ByteChunk chunk = new OpenTypeDataRecord.ByteChunk(CHUNK_SIZE);
            this.readChunk(chunk);
            // An empty chunk is not added, so the combined length counts only bytes actually read.
            if (chunk.length <= 0) {
               break;
            }

            chunks.add(chunk);
            len += chunk.length;
            // a partly filled chunk means the end of the stream was reached
            if (chunk.length < chunk.bytes.length) {
               break;
            }
         }

         // The total length is known only after reading, so the final array is built by copying
         // each chunk's valid bytes in read order.
         byte[] combined = new byte[len];
         int offset = 0;

         for (int i = 0; i < chunks.size(); i++) {
            OpenTypeDataRecord.ByteChunk chunk = (OpenTypeDataRecord.ByteChunk)chunks.get(i);
            System.arraycopy(chunk.bytes, 0, combined, offset, chunk.length);
            offset += chunk.length;
         }

         // The whole buffer replaces the record's bytes; reads then work on this copy rather than
         // on the stream.
         super.setBytes(combined, 0, combined.length);
      }
   }

   /**
    * Fills the chunk until it is full or the stream reports end of data. A single read() call may
    * return fewer bytes than asked, so the loop keeps calling. It throws IOException after 100
    * zero-byte reads in a row, or 10000 in total for this chunk.
    */
   private final void readChunk(OpenTypeDataRecord.ByteChunk chunk) throws IOException {
      int len = chunk.bytes.length;
      int cycles = 0;
      int cycles_total = 0;

      while (len > 0) {
         // Writes after the bytes already held and asks only for the space still free.
         int read = this.inputStream.read(chunk.bytes, chunk.length, len);
         if (read == 0) {
            cycles++;
            cycles_total++;
         } else {
            cycles = 0;
         }

         // guard against streams that keep returning zero bytes
         if (cycles >= 100 || cycles_total >= 10000) {
            String stream_name = null;
            if (this.inputStream instanceof D2EInputStream) {
               stream_name = ((D2EInputStream)this.inputStream).getLocationName();
            }

            // The stream's location name is added to the message only when the stream is a
            // D2EInputStream and the name is not empty.
            throw new IOException(
               "Error reading font input stream " + (StringUtil.isEmptyOrNull(stream_name) ? "" : stream_name) + ": read() infinitely returning zero bytes!"
            );
         }

         // A negative count marks end of stream. The chunk keeps whatever it has, so the caller
         // sees a partly filled chunk.
         if (read <= -1) {
            break;
         }

         chunk.length += read;
         len -= read;
      }
   }

   /**
    * A buffer plus the number of valid bytes at its start; length starts at 0 and grows as
    * readChunk fills bytes.
    */
   class ByteChunk {
      byte[] bytes;
      int length;

      ByteChunk(int len) {
         this.bytes = new byte[len];
      }
   }

   public int readSByte() {
      int ret = this.getSByte(0);
      this.incrementPosition(1);
      return ret;
   }

   /**
    * Reads cnt consecutive unsigned bytes, then moves the position once by cnt.
    */
   public int[] readUByteArray(int cnt) {
      int[] ret = new int[cnt];

      for (int i = 0; i < cnt; i++) {
         ret[i] = this.getUByte(i);
      }

      this.incrementPosition(cnt);
      return ret;
   }

   public byte[] readByteArray(int cnt) {
      byte[] ret = this.getByteArray(0, cnt);
      this.incrementPosition(cnt);
      return ret;
   }

   public int readUByte() {
      int ret = this.getUByte(0);
      this.incrementPosition(1);
      return ret;
   }

   public int readUShort() {
      int ret = this.getMvsUInt2(0);
      this.incrementPosition(2);
      return ret;
   }

   public void skipShort() {
      this.incrementPosition(2);
   }

   /**
    * Each value takes two bytes, so the position moves by cnt << 1; with cnt = 3, values come from
    * offsets 0, 2 and 4 and the position advances by 6.
    */
   public int[] readUShortArray(int cnt) {
      int[] ret = new int[cnt];
      int offset = 0;

      for (int i = 0; i < cnt; i++) {
         ret[i] = this.getMvsUInt2(offset);
         offset += 2;
      }

      this.incrementPosition(cnt << 1);
      return ret;
   }

   public int readShort() {
      int ret = this.getMvsSInt2(0);
      this.incrementPosition(2);
      return ret;
   }

   public int[] readShortArray(int cnt) {
      int[] ret = new int[cnt];
      int offset = 0;

      for (int i = 0; i < cnt; i++) {
         ret[i] = this.getMvsSInt2(offset);
         offset += 2;
      }

      this.incrementPosition(cnt << 1);
      return ret;
   }

   public long readUInt32() {
      long ret = this.getMvsUInt4(0);
      this.incrementPosition(4);
      return ret;
   }

   public long readInt32() {
      long ret = this.getMvsSInt4(0);
      this.incrementPosition(4);
      return ret;
   }

   public long readUInt32Value() {
      long ret = this.getMvsUInt4(0);
      this.incrementPosition(4);
      return ret;
   }

   /**
    * Returns a new Fixed without reading it, but skips its 4 bytes so later reads stay aligned.
    */
   public Fixed readFixed() {
      Fixed ret = new Fixed();
      this.incrementPosition(4);
      return ret;
   }

   public int readSignedShort() {
      return this.readShort();
   }

   public int readUnsignedShort() {
      return this.readUShort();
   }

   public float readF2Dot14() {
      float ret = 0.0F;
      this.incrementPosition(2);
      return ret;
   }

   public LongDateTime readLongDateTime() {
      LongDateTime ret = new LongDateTime();
      this.incrementPosition(8);
      return ret;
   }

   public String readTag() {
      String ret = this.getAsciiString(0, 4);
      this.incrementPosition(4);
      return ret;
   }

   public int readOffset16() {
      int ret = this.getMvsUInt2(0);
      this.incrementPosition(2);
      return ret;
   }

   public int readUShortRecord() {
      int ret = this.getMvsUInt2(0);
      this.incrementPosition(2);
      return ret;
   }

   /**
    * Records the current position so a later popPosition can return to it.
    */
   public void pushPosition() {
      this.positionStack.push(new Integer(this.getPosition()));
   }

   public void popPosition() {
      Integer position = (Integer)this.positionStack.pop();
      if (position != null) {
         this.setPosition(position);
      }
   }

   public boolean isBit(int bitnum) {
      return this.testBit(0, bitnum);
   }

   /**
    * Picks the byte at startPos + bitnum / 8, then tests bit bitnum % 8, where bit 0 is the byte's
    * high bit (mask 128). For example, bitnum 10 reads the byte at startPos + 1 and tests mask 32.
    * The position does not move. A negative bitnum yields a negative remainder, which reaches the
    * default branch, logs it and returns false.
    */
   public boolean testBit(int startPos, int bitnum) {
      DebugContext dc = debugContext;
      dc.entry();
      boolean ret = false;
      byte bval = (byte)this.getUByte(startPos + (bitnum / 8 + 1 - 1));
      int bnum = bitnum % 8;
      switch (bnum) {
         case 0:
            ret = (bval & 128) != 0;
            break;
         case 1:
            ret = (bval & 64) != 0;
            break;
         case 2:
            ret = (bval & 32) != 0;
            break;
         case 3:
            ret = (bval & 16) != 0;
            break;
         case 4:
            ret = (bval & 8) != 0;
            break;
         case 5:
            ret = (bval & 4) != 0;
            break;
         case 6:
            ret = (bval & 2) != 0;
            break;
         case 7:
            ret = (bval & 1) != 0;
            break;
         default:
            dc.log(1, "Bad bitNumber: " + bnum + " (must be in range 0-7)");
      }

      dc.exit(ret);
      return ret;
   }
}
