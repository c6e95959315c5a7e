/*
 * Keeps a stack of ResGroupLoader objects with a parallel stack of levels, pushed and popped
 * together so that index i in both refers to the same group. findResource searches from the most
 * recently pushed group downwards and wraps the first hit in a ResourceInfo. collectCharsetMatches
 * and collectCodepageMatches instead scan every group's charset (type 64) or codepage (type 65)
 * resources and add each one that fits a GRID to the caller's candidate set. clone builds a new
 * stack that holds the same loader objects in the same order and the same push count.
 */
package com.selverix.d2e.transform.component.afp.parser.resgroup;

import com.selverix.d2e.fonts.afp.CharsetCandidateSet;
import com.selverix.d2e.fonts.afp.CharsetDescriptor;
import com.selverix.d2e.fonts.afp.CodepageCandidateSet;
import com.selverix.d2e.fonts.afp.CodepageDescriptor;
import com.selverix.d2e.transform.component.afp.common.font.AfpCharset;
import com.selverix.d2e.transform.component.afp.common.font.CodePage;
import com.selverix.d2e.transform.component.afp.common.font.CodePageDescriptor;
import com.selverix.d2e.transform.component.afp.common.font.TypefaceDescriptor;
import com.selverix.d2e.transform.component.afp.common.triplet.FontDescriptorTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.FullyQualifiedNameTriplet.GridDescriptor;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.IntFactory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Stack;

public class ResourceStack {
	public static final int MODE_0				= 0;
	public static final int MODE_1				= 1;
	public static final int MODE_2				= 2;
	public static final int MODE_3				= 3;

	private static final DebugContext stackContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.resgroup.resStack");
	private static final DebugContext pushContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.resgroup.resStack.push");
	private static final DebugContext popContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.resgroup.resStack.pop");
	private static final DebugContext findContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.resgroup.resStack.findResource");
	private static final DebugContext cloneContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.resgroup.resStack.clone");
	private static final DebugContext charsetSearchContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.resgroup.resStack.findMatchingCharsetResources");
	private static final DebugContext codepageSearchContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.resgroup.resStack.findMatchingCodepageResources");
	/** A stack of resource group loaders */
	private Stack resources;
	/**
	 * Holds one Integer level per loader at the same index as resources; push and pop always
	 * change both stacks, so their sizes stay equal.
	 */
	private Stack levels;
	
	/** Number of pushes */
	private int resourceCount = 0;			

	public ResourceStack() {
		DebugContext dcEntry = stackContext;
		dcEntry.entry();
		resources = new Stack();
		levels = new Stack();
		dcEntry.exit();
	}

	/**
	 * Counts pushes made over the object's life and is not lowered by pop; after push, push, pop
	 * it reads 2 while only one loader remains.
	 */
	public int getResourceCount() {
		int result = resourceCount;
		return result;
	}

	public void push(ResGroupLoader rl, int level) {
		DebugContext dcEntry = pushContext;
		dcEntry.entry();
		resourceCount++;
		resources.push(rl);
		levels.push(IntFactory.valueOf(level));
		dcEntry.exit();
	}

	/**
	 * Returns null on an empty stack, where java.util.Stack.pop alone would throw
	 * EmptyStackException.
	 */
	public ResGroupLoader pop() {
		DebugContext dcEntry = popContext;
		dcEntry.entry();
		ResGroupLoader result = null;
		if (!resources.empty()) {
			result = (ResGroupLoader)resources.pop();
			// The level is dropped in the same step so the two stacks stay aligned by index.
			levels.pop();
		}
		dcEntry.exit();
		return result;
	}

	public ResourceInfo findResource(int type, String name) {
		DebugContext dcEntry = findContext;
		dcEntry.entry();
		String isNot = "";
		ResourceInfo result = null;
		Object dataEntry = null;
		if (!resources.empty()) {
			// Searching from the top lets a resource in a later-pushed group shadow one with the
			// same type and name deeper down; if groups A (bottom) and B (top) both hold name X,
			// B's entry is returned.
			for ( int i = resources.size()-1 ; i >= 0 ; i-- ) {
				ResGroupLoader rl = (ResGroupLoader)resources.elementAt(i);
				dataEntry = rl.getResource(type, name);				
				if (dataEntry != null) {
					// The level is taken from the same index i as the loader that found the
					// resource, and it is unboxed for the ResourceInfo constructor.
					Integer level = (Integer)levels.elementAt(i);
					result = new ResourceInfo(dataEntry, rl.getResGroupInfo().getName(), level);
					break;
				}
			}
		}
		if ((dcEntry.isEnabled(5) == true)) {
			// dataEntry is null here only when no loader found the resource, because the loop
			// breaks on the first hit.
			if (dataEntry == null) {
				isNot = "not";
			}
			dcEntry.log(5, "resource type={0}, name={1}{2} found", new Object[] {Integer.toHexString(type), name, isNot} );
		}
		dcEntry.exit();
		return result;
	}

	public void collectCharsetMatches( CharsetCandidateSet ccSet, GridDescriptor grid, FontDescriptorTriplet fdt ) {
    
        int tmpCharsetGSGID = 0,
                tmpCharsetFGID  = 0,
                tmpCharsetWidth = 0;

        DebugContext dcEntry = charsetSearchContext;
        dcEntry.entry();
		
		AfpCharset afpCharset = null;
		
		// The GRID values are read once and compared with every charset in every group.
		int gsgid = grid.getGraphicCharsetGid();
		int fgid = grid.getFontTypefaceGid();
		int width = grid.getFontWidth();
		
		if (dcEntry.isEnabled(5) == true) {
			dcEntry.log(5,"Looking for GRID match: GSGID = " + grid.getGraphicCharsetGid() + ", TypefaceGID = " + grid.getFontTypefaceGid() + ", FontWidth = " + grid.getFontWidth());
            dcEntry.log(5, "  font descriptor = " + fdt.toString());
		}
		
		if (!resources.empty()) {
			for ( int i = resources.size()-1 ; i >= 0 ; i-- ) {
				ResGroupLoader rl = (ResGroupLoader)resources.elementAt(i);
				// Type 64 entries are read as AfpCharset objects keyed by charset name; a loader
				// with no such map is skipped.
				HashMap resMap = rl.getResourcesByType((byte)64);
				if (resMap != null) {
					Iterator resIter = resMap.keySet().iterator();
					while (resIter.hasNext()) {
						String charsetName = (String)resIter.next();
						afpCharset = (AfpCharset)resMap.get(charsetName);
						if (afpCharset != null) {
							TypefaceDescriptor charsetDescriptor = afpCharset.getFontDescriptor();
							tmpCharsetGSGID = charsetDescriptor.getGraphicCharSetGID();
							tmpCharsetFGID = charsetDescriptor.getFontTypefaceGID();
							tmpCharsetWidth = charsetDescriptor.getNomHorizSize(); 
							
                            boolean typefaceMatch = (tmpCharsetFGID == fgid),
                                    gsgidMatch = (tmpCharsetGSGID == gsgid),
                                    widthMatch = (tmpCharsetWidth == width);
                            
							if (dcEntry.isEnabled(9) == true) {
								StringBuilder buf = new StringBuilder("Comparing charset ");
								buf.append(charsetName);
								buf.append(" (");
								buf.append(charsetDescriptor.getTypefaceDesc());
								buf.append("): ");
								buf.append("GSGID = ");
								buf.append(tmpCharsetGSGID);
								buf.append("(");
								buf.append(gsgidMatch);
								buf.append("), TypefaceGID = ");
								buf.append(tmpCharsetFGID);
								buf.append("(");
								buf.append(typefaceMatch);
								buf.append("), FontWidth = ");
								buf.append(tmpCharsetWidth);
								buf.append("(");
								buf.append(widthMatch);
								buf.append(")");
	            				dcEntry.log( 9, buf.toString());
							}
							
							// Either an equal GSGID or an equal typeface GID is enough. For
							// example, a charset with GSGID 1 and FGID 5 matches a GRID with GSGID
							// 1 and FGID 9. The width is only logged and recorded on the
							// candidate.
							if ( gsgidMatch || typefaceMatch) { // if (charset's GSGID equals to GRID's GSGID or charset's FGID equals to GRID's FGID)
								dcEntry.log(5, " Possible charset GRID match found, name = {0}", charsetName);
								CharsetDescriptor charDesc = new CharsetDescriptor();
								// Attach the GRID as well as the font descriptor to the charset candidate
								charDesc.setFontDescriptor(fdt);
								charDesc.setGridReference(grid);
								charDesc.setFont(afpCharset);
								charDesc.setCharsetName( charsetName);
								charDesc.setFgid(tmpCharsetFGID);
								charDesc.setGcsgid(tmpCharsetGSGID);
								charDesc.setFontWidth(tmpCharsetWidth);
								// The source detail names the group, which tells candidates apart
								// when the same charset name appears in several groups, since
								// every group is scanned and each match is added.
								charDesc.setSource("ResourceGroup");
								charDesc.setSourceDetail(rl.getResGroupInfo().getName());
								ccSet.add(charDesc);
							}
						}
					}  // finished iterating iterator
				}  // finished null pointer check on resMap
			}
		}  // finished iterating resources

		dcEntry.exit();
	}

	public void collectCodepageMatches(CodepageCandidateSet cpSet, GridDescriptor grid, FontDescriptorTriplet fdt) {

        DebugContext dcEntry = codepageSearchContext;
		dcEntry.entry();
		CodePageDescriptor codePageDescriptor = null;
		
        int tmpCharsetGSGID = 0,
            tmpCharsetCPGID = 0;

		int gsgid = grid.getGraphicCharsetGid();
		int cpgid = grid.getCodepageGid();
		
		if (dcEntry.isEnabled(5) == true) {
			dcEntry.log(5,"Looking for GRID match: GSGID = " + grid.getGraphicCharsetGid() + ", TypefaceGID = " + grid.getFontTypefaceGid() + ", FontWidth = " + grid.getFontWidth());
            dcEntry.log(5, "  font descriptor = " + fdt.toString());
		}
		
		if (!resources.empty()) {
			for ( int i = resources.size()-1 ; i >= 0 ; i-- ) {
				ResGroupLoader rl = (ResGroupLoader)resources.elementAt(i);
				// Type 65 entries are read as CodePage objects keyed by codepage name.
				HashMap resMap = rl.getResourcesByType((byte)65);
				if (resMap != null) {
					Iterator resIter = resMap.keySet().iterator();
					while (resIter.hasNext()) {
						String codepageName = (String)resIter.next();
						CodePage codepage = (CodePage)resMap.get(codepageName);
						if (codepage != null) {
							codePageDescriptor = codepage.getDescriptor();
							tmpCharsetCPGID = codePageDescriptor.getCodePageGid();
							tmpCharsetGSGID = codePageDescriptor.getGraphicCharSetGid();
							tmpCharsetCPGID = codePageDescriptor.getCodePageGid();
							
							// The GSGID comparison feeds only the trace log; the GSGID value
							// itself is still stored on the candidate.
							boolean gsgidMatch = (tmpCharsetGSGID == gsgid),
									cpgidMatch = (tmpCharsetCPGID == cpgid);
							
							if (dcEntry.isEnabled(9) == true) {
								StringBuilder buf = new StringBuilder("Comparing codepage ");
								buf.append(codepageName);
								buf.append(" : ");
								buf.append("GSGID = ");
								buf.append(tmpCharsetGSGID);
								buf.append("(");
								buf.append(gsgidMatch);
								buf.append("), CPGID = ");
								buf.append(tmpCharsetCPGID);
								buf.append("(");
								buf.append(cpgidMatch);
								buf.append(")");
	            				dcEntry.log( 9, buf.toString());
							}
							
							// Only the CPGID decides a codepage match
							if (cpgidMatch) {
								dcEntry.log(5, " Codepage GRID match found! name = {0}", codepageName);
								CodepageDescriptor cpd = new CodepageDescriptor();
								// Attach the GRID as well as the font descriptor to the codepage candidate
								cpd.setFontDescriptor(fdt);
								cpd.setGridReference(grid);
								cpd.setFont(codepage);
								cpd.setCodepageName(codepageName);
								cpd.setCpgid(tmpCharsetCPGID);
								cpd.setGcsgid(tmpCharsetGSGID);
								cpd.setSource("ResourceGroup");
								cpd.setSourceDetail(rl.getResGroupInfo().getName());
								// Each matching codepage from every group is added, so the
								// candidate set can receive several entries for one GRID.
								cpSet.add(cpd);
							}
						}
					}  // finished iterating iterator
				}  // finished null-pointer check on resMap
			}
		}
		dcEntry.exit();
	}
	
	@Override
	public Object clone() {
		DebugContext dcEntry = cloneContext;
		dcEntry.entry();
		// Built through the constructor rather than Object.clone, so the clone has its own stacks;
		// pushing from index 0 upwards rebuilds the same bottom-to-top order, and the loaders
		// themselves are shared.
		ResourceStack cloned = new ResourceStack();
		for ( int i = 0 ; i < this.resources.size() ; i++ ) {
			Integer level = (Integer)this.levels.elementAt(i);
			cloned.push((ResGroupLoader)this.resources.elementAt(i), level.intValue());
		}
		// Set after the loop, whose pushes each add one to the count.
		cloned.resourceCount = this.resourceCount;
		dcEntry.exit();
		return cloned;
	}
}
