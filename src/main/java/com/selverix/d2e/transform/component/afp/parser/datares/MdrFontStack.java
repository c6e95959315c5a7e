/*
 * Resolves local font ids to mapped data resource entries and turns them into OpenTypeXifFont
 * objects. Lists of entries are pushed and popped, and lookups walk the stack from the most
 * recently pushed list down and take the first match, using the list set by setLastKnownMdrList
 * only while the stack is empty. loadFont takes the matching entry, picks an encoding mode from
 * its encoding, code page and name triplets, loads the code page and its character map, and asks
 * the AFP resource for the font. clone copies the stack so that the copy can be pushed and popped
 * independently.
 */
package com.selverix.d2e.transform.component.afp.parser.datares;

import com.selverix.d2e.fonts.opentype.OpenTypeXifFont;
import com.selverix.d2e.resource.ResourceRecord;
import com.selverix.d2e.transform.common.mfct.AfpToUnicodeTable;
import com.selverix.d2e.transform.common.mfct.CharMap;
import com.selverix.d2e.transform.component.afp.common.font.CodePage;
import com.selverix.d2e.transform.component.afp.common.resource.ResourceVersionProvider;
import com.selverix.d2e.transform.component.afp.common.triplet.CodePageTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.EncodingSchemeTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.FullyQualifiedNameTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.ResolutionTriplet;
import com.selverix.d2e.transform.component.afp.parser.PageState;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.util.Stack;

/**
 *A stack of lists of Mapped Data Resources.  Lookups search the lists on the stack
 *from the top down, or the last known list when the stack is empty.
 */
public class MdrFontStack implements Cloneable
{
    private static final DebugContext findItemLog =
            Debug.getDC("com.selverix.d2e.transform.component.afp.parser.datares.MdrFontStack.findItem");
    private static final DebugContext cloneLog =
            Debug.getDC("com.selverix.d2e.transform.component.afp.parser.datares.MdrFontStack.clone");
    private static final DebugContext dumpStackLog =
            Debug.getDC("com.selverix.d2e.transform.component.afp.parser.datares.MdrFontStack.dumpStack");
    private static final DebugContext setLastKnownMdrListLog =
            Debug.getDC("com.selverix.d2e.transform.component.afp.parser.datares.MdrFontStack.setLastKnownMdrList");
    private static final DebugContext pushMdrListLog =
            Debug.getDC("com.selverix.d2e.transform.component.afp.parser.datares.MdrFontStack.pushMdrList");

    //  Instance variables
    private java.util.Stack stack = new java.util.Stack();
    /**
     * Fallback list for lookups; consulted only while the stack is empty, and never cleared by
     * popMdrList.
     */
    private MdrList2 lastKnownMdrList = null;

    /**
     * Same top-down search as findItem, but null list slots are skipped; returns true as soon as
     * any list has the id.
     */
    public boolean hasItem(int localId)
    {
    	MdrList2 mdrList = null;
    	MdrEntry entry = null;
    	int idx = 0;
    	
        int stackSize = stack.size();
 		if (stackSize > 0) {
 			for (idx = stackSize - 1; idx >= 0; idx--) {
 				mdrList = (MdrList2) stack.elementAt(idx);
 				if (mdrList != null) {
 					entry = mdrList.findByLocalId(localId);

 					if (entry != null) {
 						break;
 					}
 				}
 			}
 		} else {
 			if (lastKnownMdrList != null) {
 				entry = lastKnownMdrList.findByLocalId(localId);
 			}
 		}
 		return (entry != null);
    }

	public OpenTypeXifFont loadFont(PageState pageState, int localId,
			ResourceRecord rec, ResourceVersionProvider provider) {

		OpenTypeXifFont ofont = null;
		CharMap charMap = null;
		// Encoding mode; 4 means it is decided by the code page's record length
		int encMode = 0;
		int encFlags = 0;
		String xifEnc = null;
		float resolution = 10;
		float aspectRatio = 1f;

		// When no entry matches the id, null is returned and nothing is loaded.
		MdrEntry entry = findItem(localId);
		if (entry != null) {
			FullyQualifiedNameTriplet fqnName = entry.getFqnName();
			FullyQualifiedNameTriplet cpName = entry.getCodePageTriplet();
			ResolutionTriplet res = entry.getTriplet8b();
			CodePageTriplet cid = entry.getTriplet01();
			EncodingSchemeTriplet esInfo50 = entry.getTriplet50();

			// Without a 0x50 triplet the mode is 4 when a code page name exists, else 0. With one,
			// the code page case maps esid 0x0000 to 0, 0x2100/0x3100/0x6100 to 1 and 0x6200 to 2,
			// while the no-code-page case maps user data encoding 0x7200 to 0 and 0x7807 to 3;
			// other values leave 0.
			if (esInfo50 == null) {
				if (cpName != null) {
					encMode = 4;
				}
			} else {
				int esid = esInfo50.getEsId();
				if (cpName != null) {
					encFlags = esInfo50.getUserDataEncoding();
					switch (esid) {
					case 0x0000:
						encMode = 0;
						break;
					case 0x2100:
					case 0x3100:
					case 0x6100:
						encMode = 1;
						break;
					case 0x6200:
						encMode = 2;
						break;
					default:
						break;
					}
				} else {
					encFlags = esInfo50.getUserDataEncoding();
					switch (encFlags) {
					case 0x7200:
						encMode = 0;
						break;
					case 0x7807:
						encMode = 3;
						break;
					default:
						break;
					}
				}
			}

			// Characteristics Triplet 8B
			int hRatio;
			if (res != null) {
				hRatio = res.getHeight();
				if (res.getHeight() != 3)
				{
				}
				else
				{
					if (res.getDepth() != 1)
					{
					}
				}
			}

			// Without a 0x8B triplet, the font is built at resolution 10 with aspect ratio 1.
			resolution = (res == null) ? 10f : res.getResolution();
			aspectRatio = (res == null) ? 1f : res.getRatio();

			// With no 0xDE name triplet (see MdrEntry.getFqnName), the method returns null.
			if (fqnName != null) {

				int nameType = (res == null) ? 0 : res.getDepth();
				String xifName = null;
				String cpHex = null;

				// The name is read as UTF-16 when a code page triplet exists with a CCSID other
				// than 500; otherwise, including when there is no such triplet, it is decoded with
				// decodeFqName(true).
				if (cid != null && cid.getCcsid() != 500) {
					xifName = fqnName.getFqNameUtf16();
				} else {
					xifName = fqnName.decodeFqName(true);
				}

				if (cpName != null) {
					
					cpHex = cpName
							.getFqName();
					CodePage cdp = pageState.getParser().getAfpResource().getCodepage(cpHex,
							pageState.getParser().getResStack(), null, provider).getFont();
					
					// Mode 4 is set only when a code page name exists, and this branch always
					// replaces it with 2 for long range lengths or 1 otherwise, so 4 never reaches
					// the switch below.
					if (encMode == 4) {
						if (cdp.hasLongRgLength()) {
							encMode = 2;// encoding/rgLength
														// override
						} else {
							encMode = 1;
						}
					}
					int gid = cdp.getCodePageGid();

					// Lookup order is the map cached on the code page, then an ICU table for a
					// nonzero GID, then one built from the AFP-to-Unicode table; the first two are
					// cached back on the code page when found.
					charMap = cdp.getCharMap();
					if (charMap == null) {
						if (gid != 0) {
							charMap = pageState.getMfctSession2()
									.loadIcuTable(gid);
							if (charMap != null) {
								cdp.setCharMap(charMap);
							}
						}
						if (charMap == null) {
							AfpToUnicodeTable atut = pageState.getMfctSession2()
									.getMfct()
									.getAfpToUnicodeTable();
							String afpName;
							Character mapping;
							int code;
							int idx;
							int maps = 0;
							// Maps each code point whose character name the table knows; for
							// example, 256 code points with 3 known names give maps = 3. The map
							// is cached only when maps is above 0, but even an empty map is still
							// passed to the font.
							int mask = cdp.getDescriptor().getNumCodePoints();

							charMap = new CharMap();
							charMap.setName(cpHex);
							for (idx = 0; idx < mask; idx++) {
								code = cdp.getIndex().getCodePointAt(idx);
								afpName = cdp.getIndex().getGidAt(idx);

								if (afpName != null && atut.isMapped(afpName)) {
									maps++;
									char ch = (char) code;
									mapping = atut.getUnicode(afpName);
									charMap.setChar(ch, mapping);
								}
							}
							if (maps > 0) {
								cdp.setCharMap(charMap);
							}
						}
					}

				}

				// Mode 0 and any unlisted mode give no encoding name; 1 and 2 use the code page
				// name, which is always set when those modes are chosen; 3 uses UTF8.
				switch (encMode) {
					default:
					case 0:
						xifEnc = null;
						break;
					case 1:
					case 2:
						xifEnc = cpHex;
						break;
					case 3:
						xifEnc = "UTF8";
						break;
				}
				

				// An empty or null name leaves ofont null instead of querying the resource.
				if (StringUtil.isNotEmptyOrNull(xifName)) {
					ofont = pageState.getParser().getAfpResource().getOpenTypeFont(xifName, pageState.getResGroupStack(), rec, provider)
					.getXifFont(resolution, aspectRatio, pageState, encMode, xifEnc,charMap);
				
				 }		
			}
		}
	    return ofont;
	}


    /* Find the MdrEntry for a local id, searching the stack from the top, or the
     * last known MdrList when the stack is empty.
     */
    public MdrEntry findItem(int localId) {
        if (findItemLog.isEnabled(5)) {
            findItemLog.log(5, "localid=" + localId);
        }
        MdrEntry foundEntry = null;
        MdrList2 mdrList = null;
        int stackSize = 0;
        int idx = 0;

        stackSize = stack.size();

        // The first match from the top wins, so an id in a later pushed list hides the same id in
        // lower lists.
        if (stackSize > 0) {
            idx = stackSize - 1;
            do {
                mdrList = (MdrList2) stack.elementAt(idx);

                foundEntry = mdrList.findByLocalId(localId);

                if (foundEntry != null) {
                    // Found one last, just return it
                    break;
                } else {
                    idx = idx - 1;
                }

            } while (idx >= 0);

        } else {
            // The stack is empty, just use the last MDR we saw.
            if (lastKnownMdrList != null) {
                // Search it
                foundEntry = lastKnownMdrList.findByLocalId(localId);
            }
        }
        return foundEntry;
    }


    /* Dump the stack, for debug purposes
     */
    public void dumpStack() {
        // Does nothing unless level-5 logging is on; it prints from the top list down, or the
        // fallback list when the stack is empty.
        if (dumpStackLog.isEnabled(5) == true) {
            MdrList2 mdrList = null;
            int idx = 0;
            int stackSize = stack.size();

            if (stackSize > 0) {
                idx = stackSize - 1;
                do {
                    mdrList = (MdrList2) stack.elementAt(idx);

                    dumpStackLog.log(5, "dumpStack: dumping MdrFontStack at level " + idx);
                    mdrList.dumpMdrList();

                    idx = idx - 1;

                } while (idx >= 0);
            } else {
                // Dump last MDR we saw.
                if (lastKnownMdrList != null) {
                    dumpStackLog.log(5, "dumpStack dumping lastKnownMdrList");
                    lastKnownMdrList.dumpMdrList();
                }
            }
        }
    }



    @Override
    public Object clone() {
        MdrFontStack stackCopy = null;

        try {
            stackCopy = (MdrFontStack) super.clone();

            // Stack.clone copies the slots but not the MdrList2 objects, so pushes and pops on the
            // copy leave the original alone, while the lists and lastKnownMdrList stay shared.
            stackCopy.stack = (Stack) this.stack.clone();

        } catch (CloneNotSupportedException e) {
            cloneLog.log(9, "Error cloning MdrFontStack: " + e);
            cloneLog.exception(e);
            // Clear out the clone
            stackCopy = null;
        }

        return (stackCopy);
    }


    /**
     * The stored list is searched only while the stack is empty.
     */
    public void setLastKnownMdrList(MdrList2 mdrList) {
        lastKnownMdrList = mdrList;

        if (setLastKnownMdrListLog.isEnabled(5) == true) {
            setLastKnownMdrListLog.log(5, "Setting lastKnownMdrList to...");
            mdrList.dumpMdrList();
        }
    }
    
    public void pushMdrList(MdrList2 mdrList)
    {
        stack.push(mdrList);
        
        if (pushMdrListLog.isEnabled(5) == true) 
        {
            pushMdrListLog.log(5, "Pushing MdrList on MdrFontStack.  Stack dump...");
            dumpStack();
        }
    }
    
    
    public void popMdrList()
    {
        // Popping an empty stack is ignored instead of throwing EmptyStackException.
        if (stack.size()>0) {
            stack.pop();
        }
    }


}
