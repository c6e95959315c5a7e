package com.selverix.d2e.transform.component.pdf.generator;

//
// We setup a bitset of size 65536, to contain every
// unicode codepoint. When new, we only set up an
// initial array covering 256 codepoints. For
// some documents, most codepoints used will be less
// than 256 (e.g. Latin fonts). If and when codepoints
// of 256 or more are added, we create the rest
// of the long[] array
//
// N.b. at present, we do NOT take account for
// surrogate pairs.
//
// Further operations:
//   toArray (codepoints sorted ascending)
//   size (number of codepoints included)
//   merge operation: union of two IntBitSet
//   containsAll: true if this instance contains all the bits 
//                in the argument
//
public class IntBitSet {
    //
    // Data structure
    //
    long lowWords[];
    /**
     * Allocated only when a codepoint of 256 or more arrives: 1020 words cover 256..65535, as
     * 65536/64 = 1024 words minus the 4 in lowWords.
     */
    long highWords[];
    /**
     * Number of distinct set bits; add and unionWith keep it exact so size() needs no scan.
     */
    int count = 0;
    
    //
    // Operations
    //    
    public IntBitSet() {
        // Four 64-bit words cover codepoints 0..255.
        lowWords = new long[4];
    }

    /**
     * Adds one codepoint; only the low 16 bits are kept, so 0x10041 is stored as 0x41. Adding a
     * value twice leaves count unchanged.
     */
    public void add(int codepoint) {
        // lowWords cover 0-255, highWords the rest
        int cp = codepoint & 0xffff;
        long[] words = lowWords;
        // Word index over the full 0..65535 range; for example, 1024 gives index 16 and bit 0.
        int index = (cp >> 6);
        long mask = 1l << (cp & 63);
        if (cp >= 256) {
            if (highWords == null) {
                highWords = new long[1020];
            }
            words = highWords;
            // highWords starts at codepoint 256, so shift the index down by the 4 low words; 1024
            // lands in highWords[12].
            index = index - 4;
        }
        long val = words[index];
        // Count only bits that were clear, so duplicates never inflate size().
        if ((val & mask) == 0l) {
            count++;
            words[index] = (val | mask);
        }
    }
    
    public void addAll(int[] codepoints) {
        if (codepoints == null) {
            return;
        }
        for (int cp : codepoints) {
            add(cp);
        }
    }
    
    /**
     * Returns the codepoints in ascending order, with length equal to size(). Low words come first
     * because they hold the smaller values.
     */
    public int[] toArray() {
        int[] result = new int[count];
        int idx = 0;
        int next = 0;

        //
        // First the lower 256
        for (int i = 0; i < 4; i++) {
            int base = i << 6;
            long val = lowWords[i];
            // Stops as soon as no set bits remain, so sparse words are cheap. The unsigned shift
            // keeps bit 63 from sign-filling into an endless loop.
            while (val != 0) {
                if ((val & 1l) != 0) {
                    result[idx++] = base;
                }
                base++;
                val = val >>> 1l;
            }
        }
        //
        // Now the rest: each long is one page
        if (highWords != null) {
            // Stops early once every counted codepoint has been placed.
            for (int i = 0; i < highWords.length && idx < result.length; i++) {
                int base = 256 + (i << 6);
                long val = highWords[i];
                while (val != 0) {
                    if ((val & 1l) != 0) {
                        result[idx++] = base;
                    }
                    base++;
                    val = val >>> 1l;
                }
            }
        }
        return result;
    } 
           
    /**
     * Adds every codepoint of other to this set. count grows only by bits new to this set. A null
     * argument changes nothing.
     */
    public void unionWith(IntBitSet other) {
        if (other == null) {
            return;
        }
        for (int i = 0; i < 4; i++) {
            long ov = other.lowWords[i];
            if (ov != 0) {
                long tv = lowWords[i];
                // Bits set in other but not here; their popcount is the exact increase in count.
                long tmask = ov & ~(tv);
                if (tmask != 0) {
                    count += Long.bitCount(tmask);
                    lowWords[i] = (tv | tmask);
                }
            }
        }
        if (other.highWords != null) {
            if (highWords == null) {
                highWords = new long[1020];
            }
            for (int i = 0; i < 1020; i++) {
                long ov = other.highWords[i];
                if (ov != 0) {
                    long tv = highWords[i];
                    long tmask = ov & ~(tv);
                    if (tmask != 0) {
                        count += Long.bitCount(tmask);
                        highWords[i] = (tv | tmask);
                    }
                }
            }
        }
    }
    
    /**
     * A null argument is taken as empty, so the result is true. Comparing sizes first rejects a
     * larger set without any scan.
     */
    public boolean containsAll(IntBitSet other) {
        if (other == null) {
            return true;
        }
        if (other.size() > size()) {
            return false;
        }
        for (int i = 0; i < 4; i++) {
            long ov = other.lowWords[i];
            if (ov != 0) {
                long tv = lowWords[i];
                long tmask = ov & ~(tv);
                if (tmask != 0) {
                    return false;
                }
            }
        }
        if (other.highWords != null) {
            // Other has set high bits, because a non-empty highWords is implied by the size check
            // passing... here we reject whenever highWords is null.
            if (highWords == null) {
                return false;
            }
            for (int i = 0; i < 1020; i++) {
                long ov = other.highWords[i];
                if (ov != 0) {
                    long tv = highWords[i];
                    long tmask = ov & ~(tv);
                    if (tmask != 0) {
                        return false;
                    }
                }
            }
        }
        return true;
    }
    
    /**
     * Unlike add, no 16-bit masking is applied, so arguments must lie in 0..65535.
     */
    public boolean contains(int codepoint) {
        if (codepoint < 256) {
            return ((lowWords[codepoint >> 6] & 1l << (codepoint & 63)) != 0);
        }
        if (highWords != null) {
            return ((highWords[(codepoint >> 6) - 4] & 1l << (codepoint & 63)) != 0);
        }
        return false;
    }
    
    public int size() {
        return count;
    }
    
    //
    // Debugging only
    //
    public static void main(String args[]) {
        IntBitSet set1 = new IntBitSet();
        set1.add(0);
        set1.add(63);
        set1.add(64);
        set1.add(0);
        set1.add(63);
        set1.add(64);
        System.out.println(set1.size());
        
        IntBitSet set2 = new IntBitSet();
        set2.add(0);
        set2.add(63);
        set2.add(64);
        set2.add(1024);
        set2.add(88);
        set2.add(1);
        set2.add(127);
        set2.add(128);
        set2.add(65535);
        
        System.out.println(set2.size());
        
        set1.unionWith(set2);
        System.out.println(set1.size());
        set2.unionWith(set1);
        System.out.println(set2.size());
        
        System.out.println(set2.contains(1024));
        System.out.println(set2.contains(65535));
        System.out.println(set2.contains(65534));
        System.out.println(set2.contains(88));
        
        int[] res = set1.toArray();
        for (int i = 0; i < res.length; i++) {
            System.out.println("cp[" + i + "] = " + res[i]);
        }
        
    
    }

}
