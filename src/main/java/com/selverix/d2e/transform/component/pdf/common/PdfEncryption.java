package com.selverix.d2e.transform.component.pdf.common;

import com.selverix.d2e.util.D2eByteArrayOutputStream;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The standard security handler (ISO 32000-1, 7.6.3) with RC4 encryption: 40-bit keys
 * (revision 2) or 128-bit keys (revision 3). It computes the owner and user entries and the
 * file key from the passwords, permissions and file identifier, and is written as the
 * encryption dictionary.
 */
public class PdfEncryption extends PdfObject {

    /** Padding string of Algorithm 2 */
    private static final byte[] PAD = { (byte) 0x28, (byte) 0xBF, (byte) 0x4E, (byte) 0x5E, (byte) 0x4E, (byte) 0x75,
            (byte) 0x8A, (byte) 0x41, (byte) 0x64, (byte) 0x00, (byte) 0x4E, (byte) 0x56, (byte) 0xFF, (byte) 0xFA,
            (byte) 0x01, (byte) 0x08, (byte) 0x2E, (byte) 0x2E, (byte) 0x00, (byte) 0xB6, (byte) 0xD0, (byte) 0x68,
            (byte) 0x3E, (byte) 0x80, (byte) 0x2F, (byte) 0x0C, (byte) 0xA9, (byte) 0xFE, (byte) 0x64, (byte) 0x53,
            (byte) 0x69, (byte) 0x7A };

    /** Permission bits */
    private static final int PRINT = 1 << 2;
    private static final int MODIFY = 1 << 3;
    private static final int COPY = 1 << 4;
    private static final int ANNOTATE = 1 << 5;
    private static final int FILL_FORMS = 1 << 8;
    private static final int ACCESSIBILITY = 1 << 9;
    private static final int ASSEMBLE = 1 << 10;
    private static final int PRINT_HIGH = 1 << 11;
    /** The reserved bits that must be 1: 7, 8 and 13-32 */
    private static final int RESERVED = 0xFFFFF0C0;

    /**
     * Passwords are never null; the setters store "" for null.
     */
    private String m_ownerPassword = "";
    private String m_userPassword = "";
    private int m_permissions = 0;
    private boolean m_128bit = false;
    private boolean m_accessibility = true;
    private boolean m_lowResolution = false;

    private byte[] m_ownerKey;
    private byte[] m_userKey;
    private byte[] m_fileKey;

    public PdfEncryption() {
        super(DICTIONARY);
    }

    public void setOwnerPassword(String password) {
        m_ownerPassword = password == null ? "" : password;
    }

    public void setUserPassword(String password) {
        m_userPassword = password == null ? "" : password;
    }

    public void use128Bit() {
        m_128bit = true;
    }

    public void permitPrinting() {
        m_permissions |= PRINT;
    }

    public void permitChanges() {
        m_permissions |= MODIFY;
    }

    public void restrictChanges() {
        m_permissions &= ~MODIFY;
    }

    public void permitSelection() {
        m_permissions |= COPY;
    }

    public void permitNotes() {
        m_permissions |= ANNOTATE;
    }

    public void permitFormFill() {
        m_permissions |= FILL_FORMS;
    }

    public void permitAssembly() {
        m_permissions |= ASSEMBLE;
    }

    public void restrictAccessibility() {
        m_accessibility = false;
    }

    public void restrictToLowResolution() {
        m_lowResolution = true;
    }

    /**
     * @return the P value of the encryption dictionary
     */
    public int getPermissions() {
        // The print, modify, copy and annotate bits are kept for both key lengths.
        int p = RESERVED | (m_permissions & (PRINT | MODIFY | COPY | ANNOTATE));
        if (m_128bit) {
            p |= m_permissions & (FILL_FORMS | ASSEMBLE);
            if (m_accessibility) {
                p |= ACCESSIBILITY;
            }
            // High-resolution printing is granted only when printing is permitted and is not
            // limited to low resolution.
            if ((m_permissions & PRINT) != 0 && !m_lowResolution) {
                p |= PRINT_HIGH;
            }
        } else {
            // Revision 2 cannot restrict these, so for 40-bit keys they are always set.
            p |= FILL_FORMS | ACCESSIBILITY | ASSEMBLE | PRINT_HIGH;
        }
        return p;
    }

    private int keyLength() {
        // Key length in bytes: 16 for 128 bits, 5 for 40 bits.
        return m_128bit ? 16 : 5;
    }

    /**
     * Keeps at most 32 password bytes and fills the rest from PAD, e.g. a 10-byte password is
     * followed by 22 PAD bytes.
     */
    private static byte[] pad(String password) {
        byte[] p = toBytes(password);
        byte[] r = new byte[32];
        int n = Math.min(32, p.length);
        System.arraycopy(p, 0, r, 0, n);
        System.arraycopy(PAD, 0, r, n, 32 - n);
        return r;
    }

    private static MessageDigest md5() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Computes the owner and user entries and the file key.
     * @param fileId the first element of the file identifier
     */
    public void initialize(byte[] fileId) {
        int n = keyLength();
        // Algorithm 3: owner entry
        String ownerPw = m_ownerPassword.length() > 0 ? m_ownerPassword : m_userPassword;
        // The owner key comes from the owner password, or from the user password when no owner
        // password is set.
        MessageDigest md = md5();
        byte[] hash = md.digest(pad(ownerPw));
        if (m_128bit) {
            // Revision 3 hashes the first n bytes 50 more times.
            for (int i = 0; i < 50; i++) {
                md.reset();
                md.update(hash, 0, n);
                hash = md.digest();
            }
        }
        byte[] ownerRc4Key = new byte[n];
        System.arraycopy(hash, 0, ownerRc4Key, 0, n);
        // The padded user password, encrypted with the owner key, becomes /O.
        byte[] o = rc4(ownerRc4Key, pad(m_userPassword));
        if (m_128bit) {
            // Revision 3 encrypts 19 more times, with the key XORed with 1, then 2, up to 19.
            for (int i = 1; i <= 19; i++) {
                o = rc4(xorKey(ownerRc4Key, i), o);
            }
        }
        m_ownerKey = o;

        // Algorithm 2: file key
        md.reset();
        // This must come after the owner entry, because m_ownerKey is part of this hash.
        md.update(pad(m_userPassword));
        md.update(m_ownerKey);
        int p = getPermissions();
        // P is hashed as four bytes, low-order first, e.g. -4 gives FC FF FF FF.
        md.update(new byte[] { (byte) p, (byte) (p >> 8), (byte) (p >> 16), (byte) (p >> 24) });
        // Without a file identifier, the key depends on the other inputs only.
        if (fileId != null) {
            md.update(fileId);
        }
        hash = md.digest();
        if (m_128bit) {
            for (int i = 0; i < 50; i++) {
                md.reset();
                md.update(hash, 0, n);
                hash = md.digest();
            }
        }
        m_fileKey = new byte[n];
        System.arraycopy(hash, 0, m_fileKey, 0, n);

        // Algorithms 4 and 5: user entry
        if (!m_128bit) {
            m_userKey = rc4(m_fileKey, PAD);
        } else {
            md.reset();
            md.update(PAD);
            if (fileId != null) {
                md.update(fileId);
            }
            byte[] u = rc4(m_fileKey, md.digest());
            for (int i = 1; i <= 19; i++) {
                u = rc4(xorKey(m_fileKey, i), u);
            }
            // Revision 3 /U is 16 computed bytes followed by the first 16 bytes of PAD.
            m_userKey = new byte[32];
            System.arraycopy(u, 0, m_userKey, 0, 16);
            System.arraycopy(PAD, 0, m_userKey, 16, 16);
        }
    }

    /**
     * XORs every byte with x, e.g. 0x41 with 3 gives 0x42.
     */
    private static byte[] xorKey(byte[] key, int x) {
        byte[] k = new byte[key.length];
        for (int j = 0; j < key.length; j++) {
            k[j] = (byte) (key[j] ^ x);
        }
        return k;
    }

    /**
     * Algorithm 1: the key for the strings and streams of one object.
     */
    public byte[] getObjectKey(int objectNumber, int generation) {
        return objectKey(m_fileKey, objectNumber, generation);
    }

    /**
     * Algorithm 1 for a given file key.
     */
    public static byte[] objectKey(byte[] fileKey, int objectNumber, int generation) {
        MessageDigest md = md5();
        md.update(fileKey);
        // Uses the low three bytes of the object number and the low two of the generation,
        // low-order first.
        md.update(new byte[] { (byte) objectNumber, (byte) (objectNumber >> 8), (byte) (objectNumber >> 16),
                (byte) generation, (byte) (generation >> 8) });
        byte[] hash = md.digest();
        // The key is the file key length plus 5, capped at 16: 10 bytes for a 40-bit file key and
        // 16 for 128 bits.
        int len = Math.min(fileKey.length + 5, 16);
        byte[] key = new byte[len];
        System.arraycopy(hash, 0, key, 0, len);
        return key;
    }

    /**
     * Computes the file key of a document encrypted with the standard handler from the
     * user password (revision 2 to 4, RC4), or null when the password does not match the
     * user entry.
     */
    public static byte[] computeFileKey(String userPassword, byte[] o, byte[] u, int p, byte[] fileId, int revision,
            int keyLengthBytes) {
        MessageDigest md = md5();
        md.update(pad(userPassword));
        // At most 32 bytes of /O are hashed.
        md.update(o, 0, Math.min(32, o.length));
        md.update(new byte[] { (byte) p, (byte) (p >> 8), (byte) (p >> 16), (byte) (p >> 24) });
        if (fileId != null) {
            md.update(fileId);
        }
        byte[] hash = md.digest();
        // Revision 2 always uses 5 bytes, whatever keyLengthBytes says.
        int n = revision == 2 ? 5 : keyLengthBytes;
        if (revision >= 3) {
            for (int i = 0; i < 50; i++) {
                md.reset();
                md.update(hash, 0, n);
                hash = md.digest();
            }
        }
        byte[] key = new byte[n];
        System.arraycopy(hash, 0, key, 0, n);
        // check the user entry
        byte[] check;
        int cmp;
        // Revision 2 checks all 32 bytes of /U. Later revisions check only the first 16, since
        // only those are computed.
        if (revision == 2) {
            check = rc4(key, PAD);
            cmp = 32;
        } else {
            md.reset();
            md.update(PAD);
            if (fileId != null) {
                md.update(fileId);
            }
            check = rc4(key, md.digest());
            for (int i = 1; i <= 19; i++) {
                check = rc4(xorKey(key, i), check);
            }
            cmp = 16;
        }
        // A /U shorter than cmp is compared only over its own length.
        for (int i = 0; i < cmp && i < u.length; i++) {
            if (check[i] != u[i]) {
                return null;
            }
        }
        return key;
    }

    /**
     * Computes the user password from the owner password (Algorithm 7), for opening a
     * document with its owner password.
     */
    public static String userPasswordFromOwner(String ownerPassword, byte[] o, int revision, int keyLengthBytes) {
        MessageDigest md = md5();
        byte[] hash = md.digest(pad(ownerPassword));
        int n = revision == 2 ? 5 : keyLengthBytes;
        if (revision >= 3) {
            for (int i = 0; i < 50; i++) {
                md.reset();
                md.update(hash, 0, n);
                hash = md.digest();
            }
        }
        byte[] key = new byte[n];
        System.arraycopy(hash, 0, key, 0, n);
        byte[] u = new byte[32];
        // An /O shorter than 32 bytes is filled with zeros.
        System.arraycopy(o, 0, u, 0, Math.min(32, o.length));
        if (revision == 2) {
            u = rc4(key, u);
        } else {
            // Undoes the 20 RC4 passes of the owner entry, from key XOR 19 down to key XOR 0.
            for (int i = 19; i >= 0; i--) {
                u = rc4(xorKey(key, i), u);
            }
        }
        // strip the padding
        int len = 32;
        for (int i = 0; i < 32; i++) {
            boolean match = true;
            for (int j = 0; i + j < 32 && match; j++) {
                match = u[i + j] == PAD[j];
            }
            if (match) {
                len = i;
                break;
            }
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) {
            // Each byte becomes the char with the same code, 0 to 255.
            sb.append((char) (u[i] & 0xff));
        }
        return sb.toString();
    }

    /**
     * RC4 of the data with the key.
     */
    public static byte[] rc4(byte[] key, byte[] data) {
        // Key schedule. The key repeats, e.g. a 5-byte key supplies byte i % 5 at step i.
        int[] s = new int[256];
        for (int i = 0; i < 256; i++) {
            s[i] = i;
        }
        int j = 0;
        for (int i = 0; i < 256; i++) {
            j = (j + s[i] + (key[i % key.length] & 0xff)) & 0xff;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
        }
        byte[] out = new byte[data.length];
        int x = 0;
        int y = 0;
        // RC4 XORs the data with a keystream, so the same call both encrypts and decrypts.
        for (int k = 0; k < data.length; k++) {
            x = (x + 1) & 0xff;
            y = (y + s[x]) & 0xff;
            int t = s[x];
            s[x] = s[y];
            s[y] = t;
            out[k] = (byte) (data[k] ^ s[(s[x] + s[y]) & 0xff]);
        }
        return out;
    }

    @Override
    public int writeTo(D2eByteArrayOutputStream stream) throws IOException {
        // Written from the state left by the last initialize; before that call, /O and /U are
        // written as empty strings.
        PdfDictionary d = new PdfDictionary();
        d.add(PdfName.FILTER, PdfName.newSharedInstance("Standard"));
        // V 1 with R 2 for 40-bit keys, and V 2 with R 3 for 128-bit keys.
        d.add(PdfName.newSharedInstance("V"), PdfInteger.of(m_128bit ? 2 : 1));
        d.add(PdfName.newSharedInstance("R"), PdfInteger.of(m_128bit ? 3 : 2));
        d.add(PdfName.LENGTH, PdfInteger.of(keyLength() * 8));
        d.add(PdfName.O, new PdfString(m_ownerKey == null ? new byte[0] : m_ownerKey, true));
        d.add(PdfName.newSharedInstance("U"), new PdfString(m_userKey == null ? new byte[0] : m_userKey, true));
        d.add(PdfName.P, new PdfInteger(getPermissions()));
        return d.writeTo(stream);
    }

    @Override
    public boolean isEncryptable() {
        // The encryption dictionary itself is never encrypted.
        return false;
    }
}
