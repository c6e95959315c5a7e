/*
 * Turns a quoted JSL string literal into its byte form. The constructor takes the raw characters
 * between the quotes, a repetition factor and a type qualifier. It counts the escapes in those
 * characters, derives the output length from the counts and then builds the bytes. 'E' and 'A'
 * strings decode !hh hex escapes, !! and # case toggles, and 'E' also maps each character to
 * EBCDIC; 'O' strings are read as octal digit triples and 'X' strings as hex digit pairs.
 * getAsciiString lazily converts the bytes back for display, and getJslText rebuilds the literal
 * from the untouched original characters.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.value;

import com.selverix.d2e.util.EnumerationValue;
import com.selverix.d2e.util.translate.Translate;

import java.io.UnsupportedEncodingException;

public class JslValueString
   implements IJslValue
{
   public static final EnumValue ENCODING_ASCII = new EnumValue(1, "Ascii");
   public static final EnumValue ENCODING_EBCDIC = new EnumValue(2, "Ebcdic");

   /**
    * This string represents the user's null string definition.
    */
   public static final JslValueString NULLSTRING = new JslValueString();
   
   /**
    * At least 1 after the public constructor. The decoded bytes are written this many times in a
    * row.
    */
   private int           m_repetitionFactor;
   /**
    * A zero argument is replaced by 'E'. The builders act on 'E', 'A', 'O' and 'X'.
    */
   private char          m_typeQualifier;
   private EnumValue     m_encodingType;
   /**
    * Result of buildString, m_length bytes long; null for NULLSTRING.
    */
   private byte[]        m_bytes;
   /**
    * The characters between the quotes as passed in, kept so getJslText can rebuild the literal.
    */
   private byte[]        m_originalBytes;
   private String        m_asciiString;
   private int           m_numCaseDelimiters;
   private int           m_numHexChars;
   private int           m_numEscapedExclamations;
   /**
    * Byte count of m_bytes, already multiplied by the repetition factor.
    */
   private int           m_length;

   // should not be called; exists for NULLSTRING definition
   private JslValueString()
   {
      ;
   }

   public JslValueString(byte[] bytes, int repetitionFactor, char typeQualifier)
   {
      m_originalBytes = bytes;
      m_repetitionFactor = repetitionFactor;
      m_typeQualifier = typeQualifier;

      // A zero or negative factor is treated as one copy, so the length multiplication and the
      // copy loops work with a positive count.
      if (m_repetitionFactor <= 0)
      {
         m_repetitionFactor = 1;
      }
      if (m_typeQualifier == 0)
      {
         m_typeQualifier = 'E';
      }

      // gather information about bytes to help build buffer
      m_numCaseDelimiters = calculateNumCaseDelimiters();
      m_numHexChars = calculateNumHexChars();
      m_numEscapedExclamations = calculateNumEscapedExclamations();

      // The length comes from the three counts above and must be set before buildString, because
      // the builders allocate exactly m_length bytes and fill them.
      m_length = calculateStringLength();

      m_bytes = buildString();
   }

   private final int calculateNumCaseDelimiters()
   {
      int tmpNumCaseDelimiters = 0;

      // don't interpret # inside an Octal or Hex string
      if ( !(m_typeQualifier == 'O' || m_typeQualifier == 'X') )
      {
         for (int i = 0; i < m_originalBytes.length; i++)
         {
            if (m_originalBytes[i] == '#')
            {
               tmpNumCaseDelimiters++;
               // The byte after a # is consumed with it, so "##" counts once: it stands for one
               // literal # and removes one byte from the length, just like a case toggle. A # in
               // the last position still counts, which matches buildString dropping it.
               i++;
            }
         }
      }
      return tmpNumCaseDelimiters;
   }

   private final int calculateNumHexChars()
   {
      int tmpNumHexChars = 0;

      // don't interpret ! inside an Octal or Hex string
      if ( !(m_typeQualifier == 'O' || m_typeQualifier == 'X') )
      {
         // Scans as buildString does: a !hh escape takes three bytes, !! and a # with the byte
         // after it take two.
         for (int i = 0; i < m_originalBytes.length - 1; i++)
         {
            // A ! followed by anything other than ! opens a three-byte !hh escape, so the scan
            // jumps past both digits. The loop stops one byte short of the end, so a trailing lone
            // ! is not counted.
            if (m_originalBytes[i] == '!' && m_originalBytes[i+1] != '!')
            {
               tmpNumHexChars++;
               i += 2;
            }
            else if (m_originalBytes[i] == '!' || m_originalBytes[i] == '#')
               i++;
         }
      }
      return tmpNumHexChars;
   }

   private final int calculateNumEscapedExclamations()
   {
      int tmpNumEscapedExclamations = 0;

      // don't interpret !! inside an Octal or Hex string
      if ( !(m_typeQualifier == 'O' || m_typeQualifier == 'X') )
      {
         for (int i = 0; i < m_originalBytes.length - 1; i++)
         {
            // !! becomes one !, removing one byte. !hh escapes and # pairs are stepped over so
            // their second bytes are not mistaken for the start of a !!.
            if (m_originalBytes[i] == '!' && m_originalBytes[i+1] == '!')
            {
               tmpNumEscapedExclamations++;
               i++;
            }
            else if (m_originalBytes[i] == '!')
               i += 2;
            else if (m_originalBytes[i] == '#')
               i++;
         }
      }
      return tmpNumEscapedExclamations;
   }

   private final int calculateStringLength()
   {
      int len = 0;
      switch (m_typeQualifier)
      {
         case 'E':
         case 0:
         case 'A':
            // Each three-byte !hh escape yields one byte, so two bytes are removed per escape, and
            // each # pair and each !! removes one more. For "ab!41#CD!!" (10 bytes) this gives 10
            // − 2 − 1 − 1 = 6.
            len = m_originalBytes.length - (m_numHexChars << 1) -
               m_numCaseDelimiters - m_numEscapedExclamations;
            break;
         case 'O':
            // Octal digits are read in triples after left-padding with zeros, so 7 digits are
            // padded to 9 and give 3 bytes.
            len = (m_originalBytes.length % 3 > 0 ?
               m_originalBytes.length / 3 + 1 : // between 1 and 2 left over
               m_originalBytes.length / 3);     // 0 left over
            break;
         case 'X':
            // Hex digits are read in pairs; 5 digits get a leading 0 and give 3 bytes.
            len = (m_originalBytes.length % 2 > 0 ?
               m_originalBytes.length / 2 + 1 :  // 1 odd character left over (ex. a4f = 2 bytes)
               m_originalBytes.length / 2);      // 0 left over
            break;
      }
      // One pass's size times the repetition factor; for example, 3 bytes with a factor of 4 gives
      // 12.
      return (len * m_repetitionFactor);
   }

   /**
    * Chooses the builder by qualifier. Any other qualifier leaves the result null.
    */
   private final byte[] buildString()
   {
      byte[] b = null;

      switch (m_typeQualifier)
      {
         case 0:
         case 'E':
            b = buildString(true);
            break;
         case 'A':
            b = buildString(false);
            break;
         case 'O':
            b = buildOctalString();
            break;
         case 'X':
            b = buildHexString();
            break;
      }
      return b;
   }

   private final byte[] buildHexString()
   {
      String s = createString(m_originalBytes);
      // An odd digit count gets a leading zero so the first digit is paired; "abc" becomes "0abc",
      // giving the two bytes 0x0a and 0xbc.
      if (m_originalBytes.length % 2 > 0)
      {
         s = "0" + s;
      }
      byte[] hexBytes = Translate.hexStringToBytes(s);
      if (m_repetitionFactor > 1)
      {
         int destPos = 0;
         // A new array of factor × pass length is allocated here, unlike the octal and character
         // builders, which copy within their m_length buffer.
         byte[] repBytes = new byte[(m_repetitionFactor * hexBytes.length)];
         for (int k = 0; k < m_repetitionFactor; k++)
         {
            System.arraycopy(hexBytes, 0, repBytes, destPos, hexBytes.length);
            destPos = destPos + hexBytes.length;
         }
         hexBytes = repBytes;
      }
      return hexBytes;
   }

   private final byte[] buildOctalString()
   {
      byte[] expandedOriginalBytes = null;

      // Zeros are prepended, never appended, so the padding only affects the high digits of the
      // first byte.
      if (m_originalBytes.length % 3 == 1)
      {
         expandedOriginalBytes = new byte[2 + m_originalBytes.length];
         expandedOriginalBytes[0] = (byte)'0';
         expandedOriginalBytes[1] = (byte)'0';
         System.arraycopy(m_originalBytes, 0, expandedOriginalBytes, 2,
            m_originalBytes.length);
      }
      else if (m_originalBytes.length % 3 == 2)
      {
         expandedOriginalBytes = new byte[1 + m_originalBytes.length];
         expandedOriginalBytes[0] = (byte)'0';
         System.arraycopy(m_originalBytes, 0, expandedOriginalBytes, 1,
            m_originalBytes.length);
      }
      else
      {
         expandedOriginalBytes = m_originalBytes;
      }

      // JslValueString internal bytes is the length of the octal string along
      // with repetition factor
      byte[] octalBytes = new byte[m_length];

      // Each triple d0 d1 d2 becomes d0*64 + d1*8 + d2, so "101" gives 65. The loop writes only
      // the first pass and leaves the rest of the m_length buffer for the copies below.
      for (int i = 0, j = 0; i <= expandedOriginalBytes.length - 3; i=i+3)
      {
         octalBytes[j++] = (byte)((((expandedOriginalBytes[i] - (byte)'0') << 6) +
            ((expandedOriginalBytes[i+1] - (byte)'0') << 3) +
            ((expandedOriginalBytes[i+2] - (byte)'0'))));
      }

      if (m_repetitionFactor > 1)
      {
         // repetitionLength is the size of one pass. Copies land at repetitionLength,
         // 2*repetitionLength and so on until the buffer is full.
         int repetitionLength = octalBytes.length / m_repetitionFactor;
         int destPos = repetitionLength;
         for (int k = 0; k < m_repetitionFactor - 1; k++)
         {
            System.arraycopy(octalBytes, 0, octalBytes, destPos,
               repetitionLength);
            destPos = destPos + repetitionLength;
         }
      }
         
      return octalBytes;
   }

   private final byte[] buildString(boolean bytesAreEbcdic)
   {
      // JslValueString internal bytes is the length of the string plus
      // the repetition factor has been added already
      byte[] bytes = new byte[m_length];

      // Output starts in upper case; each single # flips the mode, which lasts until the next
      // single #.
      boolean isUpperCase = true;

      int j = 0;
      // i walks the original bytes and j the output. Branches that consume extra input advance i
      // themselves, so j gains exactly one per output byte.
      for (int i = 0; i < m_originalBytes.length; i++, j++)
      {
         byte c = m_originalBytes[i];

         boolean hasMoreChars = (i + 1 < m_originalBytes.length ? true : false);
         if (c == '!' && hasMoreChars && m_originalBytes[i+1] != '!')
         {
            // A !hh escape becomes a raw byte built from its two hex digits. The continue skips
            // both the lower-casing and the EBCDIC mapping for it.
            bytes[j] =
            (byte)((
               Translate.hexDigitToByte((char)m_originalBytes[i+1]) << 4 |
               Translate.hexDigitToByte((char)m_originalBytes[i+2]))
               );
            i += 2;
            continue;
         }
         else if (c == '!')
         {
            // !! stands for a single !
            i++;
         }
         else if (c == '#')
         {
            // A trailing # produces no byte and ends the loop; the length count already allowed
            // for it.
            if (i == m_originalBytes.length - 1) // skip last #
               break;
            if (m_originalBytes[i+1] == '#')
            {
               // "##" writes one literal # without changing the case mode.
               c = m_originalBytes[++i];
            }
            else
            {
               // A single # toggles the mode, and the byte after it is emitted under the new mode,
               // so "#CD" read in upper mode yields "cd".
               isUpperCase = !isUpperCase;
               c = m_originalBytes[++i];
            }
         }
         if (!isUpperCase)
         {
            // Lower-casing is done on the ASCII character, before the EBCDIC mapping below, so the
            // mapped byte is the lower-case one.
            c = (byte) Character.toLowerCase((char)c);
         }
         // Only 'E' strings are mapped to EBCDIC; 'A' strings keep their ASCII bytes.
         if (bytesAreEbcdic) c = (byte) Translate.singleByte(Translate.A2E, c);
         bytes[j] = c;
      }

      if (m_repetitionFactor > 1)
      {
         // j now equals the length of one decoded pass, 6 for "ab!41#CD!!". With a factor of 2,
         // that pass is copied once into offsets 6 to 11 of the 12-byte buffer.
         int repetitionStart = j;
         int destPos = j;
         for (int k = 0; k < m_repetitionFactor - 1; k++)
         {
            System.arraycopy(bytes, 0, bytes, destPos, repetitionStart);
            destPos = destPos + repetitionStart;
         }
      }

      return bytes;
   }

   public String getAsciiString()
   {
      // Double-checked lazy initialisation: the string is computed once under the lock and then
      // returned without locking.
      if (m_asciiString == null)
      {
         synchronized (this)
         {
            if (m_asciiString == null)
            {
               // NULLSTRING has no bytes, so its text is "null".
               if (m_bytes == null)
               {
                  m_asciiString = "null";
               }
               else if (m_typeQualifier == 'E' || m_typeQualifier == 0)
               {
                  // 'E' bytes are mapped back from EBCDIC before being read as ASCII; 'A', 'O' and
                  // 'X' bytes are read as ASCII directly.
                  m_asciiString = createString(
                     Translate.bytesToBytes(Translate.META_E2A, m_bytes));
               }
               else
               {
                  m_asciiString = createString(m_bytes);
               }
            }
         }
      }
      return m_asciiString;
   }

   public byte[] getOriginalBytes()
   {
      return m_originalBytes;
   }

   public int getLength()
   {
      return m_length;
   }

   public byte[] getBytes()
   {
      return m_bytes;
   }

   public String toString()
   {
      return ("JslValueString: " + getAsciiString());
   }

   public String getJslText()
   {
      // The literal is rebuilt from the original characters, not the decoded bytes, so escapes and
      // case toggles appear as written. For example, a factor of 2 with qualifier 'X' and digits
      // "a4f" gives "(2)X'a4f'".
      StringBuffer sb = new StringBuffer(m_originalBytes.length + 5);
      if (m_repetitionFactor > 1)
      {
         sb.append("(");
         sb.append(m_repetitionFactor);
         sb.append(")");
      }
      // 'E' is the default and is left out of the text; any other qualifier is written before the
      // opening quote.
      if (m_typeQualifier != 'E') sb.append(m_typeQualifier);
      sb.append("'");
      sb.append(createString(m_originalBytes));
      sb.append("'");
      return sb.toString();
   }


   /**
    * Type of the encoding constants. Its constructor is package-private, so code outside the
    * package can only use the constants defined here.
    */
   public static class EnumValue extends EnumerationValue
   {
      EnumValue(int value, String name)
      {super(value, name);}
   }


   /**
    * Demonstration entry point that decodes one sample literal per qualifier and prints its ASCII
    * view and rebuilt JSL text. Any exception is printed rather than thrown.
    */
   public static void main(String[] args)
   {
      try
      {
         byte[] bytes = "Pat!40is!40#THE!40man!!".getBytes("US-ASCII");
         JslValueString qe = new JslValueString(bytes, 1, 'E');
         System.out.println("Ascii string is: <" + qe.getAsciiString() + ">");
         System.out.println("JslText is: " + qe.getJslText());
         System.out.println("");

         bytes = "Even!20in!20Ascii,!20Pat!20is!20#THE!20man!!"
            .getBytes("US-ASCII");
         qe = new JslValueString(bytes, 1, 'A');
         System.out.println("Ascii string is: <" + qe.getAsciiString() + ">");
         System.out.println("JslText is: " + qe.getJslText());
         System.out.println("");

         bytes = "4F6620636F75727365206279206E6F772C20796F75206B6E6F772074686174204461766520697320746865206D616E21".getBytes("US-ASCII");

         qe = new JslValueString(bytes, 1, 'X');
         System.out.println("Ascii string is: <" + qe.getAsciiString() + ">");
         System.out.println("JslText is: " + qe.getJslText());
         System.out.println("");

         bytes = "61062063040101102103040061062063".getBytes("US-ASCII");
         qe = new JslValueString(bytes, 1, 'O');
         System.out.println("Ascii string is: <" + qe.getAsciiString() + ">");
         System.out.println("JslText is: " + qe.getJslText());
         System.out.println("");
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
   }

   private final String createString(byte[] bytes)
   {
      String s = "";
      try
      {
         // If the charset lookup fails, the empty string is returned.
         s = new String(bytes, "US-ASCII");
      }
      catch (UnsupportedEncodingException e)
      {
         // ignore exception for now because the US-ASCII charset shouldn't
         // ever error
      }
      return s;
   }
}
