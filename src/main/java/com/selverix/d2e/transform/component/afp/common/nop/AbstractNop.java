/*
 * Reads and writes NOP records whose text is a marker, a space, a type label and then
 * space-separated values, such as a page size or a list of names. isNop checks a record's SFID and
 * its leading marker. create reads the record text, takes the label after the marker and builds a
 * PageSizeNop or FormdefNameNop; both fill the shared values list through parseValues. writeTo
 * emits the marker, label and values in that same order, so a written record can be read back.
 * Values may hold #hhhh escapes made by encode, which parseValues undoes with decode.
 */
package com.selverix.d2e.transform.component.afp.common.nop;

import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.AfpRecordOutputStream;
import com.selverix.d2e.transform.component.afp.common.Sfid;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public abstract class AbstractNop {

    /**
     * writeTo, isNop and create all match on this exact text, so changing it breaks reading of
     * records written with the old text.
     */
    public static final String nopMarker = "$$SelverixNop$$";
    protected NopType type; // one of NopType/pageSize or NopType/rvcMap
    /**
     * Subclasses append to this list directly, and writeTo emits its entries in list order.
     */
    protected List values = new ArrayList(); // what follows the type, and each token is space delimited

    protected void setType(NopType type) {
        this.type = type;
    }

    protected void parseFrom(AfpRecord afpRecord) {
        // Reads every remaining byte of the record, from offset 0, as EBCDIC text.
        String followingData = afpRecord.getEbcdicString(0, afpRecord.getBytesLeft());
        parseValues(followingData); // "$$SelverixNop$$ PageSize 240 279".
    }

    protected void parseValues(String followingData) {
        // The list is replaced on each call, so earlier values are dropped; an empty string leaves
        // it empty.
        values = new ArrayList();
        int followingDataLen = followingData.length();
        if (followingDataLen == 0) {
            return;
        }
        boolean decodeValues = false;
        // The search covers the whole text, including marker and label. One '#' anywhere sends
        // every token through decode, and decode returns tokens without '#' unchanged.
        int hashSignIndex = followingData.indexOf('#');
        // if there is a hash anywhere, then decide that the values MAY be encoded
        if (hashSignIndex >= 0) {
            decodeValues = true;
        }
        // after the "Nop Marker", a space, and "NopTypeIdentifier" (ex: "PageSize") we are left with a list of values
        StringTokenizer stTok = new StringTokenizer(followingData);
        // The text must start with the marker and the label, because the first two tokens are
        // discarded unread. A non-empty text with fewer than two tokens makes StringTokenizer
        // throw NoSuchElementException.
        stTok.nextToken(); // skip "Nop Marker"
        stTok.nextToken(); // skip "Nop TypeIdentifier"
        // now get the attribute values after the nop type
        while (stTok.hasMoreTokens()) {
            // The default StringTokenizer delimiters split on spaces, tabs, newlines, carriage
            // returns and form feeds. Runs of spaces therefore yield no empty tokens.
            String s = stTok.nextToken();

            if (decodeValues) {
                s = decode(s);
            }
            values.add(s);
        }
    }

    public String getTypeName() {
        return type.getLabel();
    }

    public NopType getType() {
        return type;
    }

    public List getValues() {
        return values;
    }

    /**
     * Writes one NOP record: marker, space, type label, then each value preceded by a space, for
     * example "$$SelverixNop$$ PageSize 240 279".
     */
    public void writeTo(AfpRecordOutputStream os) {
        os.startRecord(Sfid.NOP);
        os.writeEbcdicString(nopMarker);
        os.writeEbcdicString(" "); // always space delimited
        os.writeEbcdicString(getTypeName());
        // With a null or empty list only the marker and the label are written.
        if (values != null && values.size() > 0) {
            int sz = values.size();
            for (int i = 0; i < sz; i++) {
                String nextToken = (String) values.get(i);
                os.writeEbcdicString(" "); // always space delimited
                os.writeEbcdicString(nextToken);
            }
        }
        os.recordComplete();
    }

    public static boolean isNop(AfpRecord afpRecord) {
        boolean isIt = false;
        // A record that is null, not at a NOP SFID, or shorter than the marker returns false
        // without its text being compared.
        if (afpRecord != null && afpRecord.getCurrentSfid() == Sfid.NOP) {
            int nopMarkerLength = nopMarker.length();
            if (afpRecord.getBytesLeft() >= nopMarkerLength) {
                // Only the marker prefix is compared; the label and values are not checked here.
                String s = afpRecord.getEbcdicString(0, nopMarkerLength);
                if (nopMarker.equals(s)) {
                    isIt = true;
                }
            }
        }
        return isIt;
    }

    public static AbstractNop create(AfpRecord afpRecord) {
        AbstractNop returnNop = null;
        String nopData = afpRecord.getEbcdicString(0, afpRecord.getBytesLeft());
        // The label starts one character past the marker, skipping the single space that writeTo
        // puts there. For "<marker> PageSize 240 279" it runs to the next space and gives
        // "PageSize".
        int typeBegIndex = nopMarker.length() + 1;
        int typeEndIndex = nopData.indexOf(' ', typeBegIndex);
        // indexOf returns -1 when no space follows the label, as in a record with no values, so
        // the label runs to the end of the text.
        if (typeEndIndex < typeBegIndex) {
            typeEndIndex = nopData.length();
        }
        // The subclass constructors below receive this whole text, marker included, and
        // parseValues discards the marker and the label as its first two tokens.
        String type = nopData.substring(typeBegIndex, typeEndIndex);
        // return the appropriate subclass
        if (NopType.pageSize.getLabel().equals(type)) {
            // found something like $$SelverixNop$$ PageSize 240 279
            returnNop = new PageSizeNop(nopData);
        } else if (NopType.rvcMap.getLabel().equals(type)) {
            returnNop = new FormdefNameNop(nopData);
        }
        // Any label other than the two matched above leaves the result null, so callers must check
        // for it.
        return returnNop;
    }

    /**
     * ASCII letters, digits, '-' and '_' pass through encode unchanged. Every other character is
     * escaped, including space and '#', so an encoded token holds no spaces and any '#' in it
     * starts an escape.
     */
    private static boolean isSafeChar(char c) {
        if (c >= 'a' && c <= 'z') {
            return true;
        }
        if (c >= 'A' && c <= 'Z') {
            return true;
        }
        if (c >= '0' && c <= '9') {
            return true;
        }
        if (c == '-' || c == '_') {
            return true;
        }
        return false;
    }

    // "#000e" means unicode value 0x000e
    private static String encodeChar(char x) {
        // The hex is padded to four digits: '*' (0x2a) becomes "#002a" and a space becomes
        // "#0020". A char is at most 0xffff, so the hex never exceeds four digits.
        String hexVal = Integer.toHexString(x);
        int lenOfHex = hexVal.length();
        int requiredZeroes = 4 - lenOfHex;
        for (int i = 0; i < requiredZeroes; i++) {
            hexVal = "0" + hexVal;
        }
        String encodedChar = "#" + hexVal;
        return encodedChar;
    }

    public static String encode(String raw) {
        if (raw == null) {
            return raw;
        }
        // Each unsafe character becomes five characters; for example, "a b" becomes "a#0020b".
        String rv = "";
        for (int pos = 0; pos < raw.length(); pos++) {
            char ch = raw.charAt(pos);
            if (isSafeChar(ch)) {
                rv += ch;
            } else {
                rv += encodeChar(ch);
            }
        }
        return rv;
    }

    private static char decodeChar(String str) {
        // Input that is not exactly '#' followed by four characters decodes to '?'.
        if (str == null || str.length() != 5 || str.charAt(0) != '#') {
            return '?';
        }

        // Non-hex characters make parseInt throw NumberFormatException. A leading '-' parses as
        // negative, and the range check maps that to '?'.
        int value = Integer.parseInt(str.substring(1, 5), 16);
        if (value < 0 || value > 65535) {
            return '?';
        }
        return (char) value;
    }

    public static String decode(String encoded) {
        if (encoded == null) {
            return encoded;
        }
        // A string without '#' is returned as the same object.
        if (encoded.indexOf('#') == -1) {
            return encoded;
        }
        String decodedValue = "";
        int pos = 0;
        while (pos < encoded.length()) {
            if (encoded.charAt(pos) == '#') {
                // Each '#' consumes itself and the next four characters, so "a#0020b" gives "a b".
                // Fewer than four characters after a '#' make substring throw
                // StringIndexOutOfBoundsException.
                decodedValue += decodeChar(encoded.substring(pos, pos + 5));
                pos += 5;
            } else {
                decodedValue += encoded.charAt(pos);
                pos++;
            }
        }
        return decodedValue;
    }

    /**
     * Encodes and decodes three sample strings, prints the original, encoded and decoded form of
     * each, and prints "ok" for each round trip that matches.
     */
    public static void main(String[] args) {
        String a = "Sample";
        String b = "0-9_test";
        String c = "A very fu**ing name #24";
        String aEnc = AbstractNop.encode(a);
        String bEnc = AbstractNop.encode(b);
        String cEnc = AbstractNop.encode(c);
        String aDec = AbstractNop.decode(aEnc);
        String bDec = AbstractNop.decode(bEnc);
        String cDec = AbstractNop.decode(cEnc);
        System.out.println(a);
        System.out.println(aEnc);
        System.out.println(aDec);
        System.out.println(b);
        System.out.println(bEnc);
        System.out.println(bDec);
        System.out.println(c);
        System.out.println(cEnc);
        System.out.println(cDec);
        if (a.compareTo(aDec) == 0) {
            System.out.println("a ok");
        }
        if (b.compareTo(bDec) == 0) {
            System.out.println("b ok");
        }
        if (c.compareTo(cDec) == 0) {
            System.out.println("c ok");
        }
    }
}
