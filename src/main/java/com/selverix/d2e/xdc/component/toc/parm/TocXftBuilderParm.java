/*
 * Answers and applies renames of field and table references across the builder's TOC entries, and
 * sets the sort and cache-flush settings from strings. The public usesField and renameField
 * methods wrap a field or table name in braces, then walk the entries from getTocEntriesElements,
 * passing each to a private helper. The two helpers apply the same per-entry rules, one only
 * testing and one rewriting. Both public methods share instance StringBuffers, so concurrent calls
 * on one instance would interfere.
 */
package com.selverix.d2e.xdc.component.toc.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.util.StringUtil;

import java.util.Iterator;

/**
 * Parm class for a TocXftBuilder component.
 * @see com.selverix.d2e.xdc.component.toc.parm.TocXftBuilderParmInfo
 * @see com.selverix.d2e.xdc.component.toc.parm.TocXftBuilderParmHandler
 * @see com.selverix.d2e.xdc.component.toc.parm.TocXftEntryParm
 */
public class TocXftBuilderParm extends TocXftBuilderParmHandler {

    /**
     * @param String representation of TocSortChildren.
     *
     */
    public void setTocSortChildrenStr(String s)
    throws ParmException {
        // Matches are exact and case-sensitive, unlike TocSortChildrenEnum.parseString; a string
        // matching none of the three names leaves the current setting unchanged and throws nothing
        // here.
        if (s.equals("Ascending"))
            this.setTocSortChildren(TocSortChildrenEnum.ASCENDING);
        if (s.equals("Unsorted"))
            this.setTocSortChildren(TocSortChildrenEnum.UNSORTED);
        if (s.equals("Descending"))
            this.setTocSortChildren(TocSortChildrenEnum.DESCENDING);
    }

    /**
     * @param String representation of FieldCacheFlush.
     *
     */
    public void setFieldCacheStr(String s)
    throws ParmException {
        // Only the upper-case forms match, by exact comparison; "EndXftDoc", accepted by
        // FieldCacheFlushEnum.parseString, matches none of these, and any unmatched string leaves
        // the setting unchanged.
        if (s.equals("NEVER"))
            this.setFieldCacheFlush(FieldCacheFlushEnum.NEVER);
        if (s.equals("ENDXIFDOC"))
            this.setFieldCacheFlush(FieldCacheFlushEnum.ENDXIFDOC);
        if (s.equals("ENDXFTDOC"))
            this.setFieldCacheFlush(FieldCacheFlushEnum.ENDXFTDOC);
        if (s.equals("ENDXFTSECTION"))
            this.setFieldCacheFlush(FieldCacheFlushEnum.ENDXFTSECTION);
    }

    /**
     * @param String String to store instance of 'xftDocumentName'.
     * @param String String to store instance of 'xftSectionName'
     * @param String String name to determine usage.
     * @param int int value indicating if the String 'name' represents a
     *        a field or a table.
     *         <UL>
     *         <LI>1 represents a field
     *         <LI>2 represents a table
     *         </UL>
     * @return boolean value indicating the use of the parameter 'name' regardless of field
     *         or table format usage.
     */
    public boolean usesField (String xftDocumentName,
                                     String xftSectionName,
                                     String name,
                                     int  mode){
        // Any mode other than 1 (field) or 2 (table) skips the search and returns false.
        if(mode == 1 || mode == 2){
            // The buffer is cleared first because it keeps the text of the previous call; for name
            // "Total" the placeholder becomes "{Total}".
            m_usesFieldSb.setLength(0);
            m_usesFieldSb.append('{').append(name).append('}');
            String fieldName = m_usesFieldSb.toString();

            // Stops at the first entry the helper accepts, so later entries are not examined.
            for(Iterator i = this.getTocEntriesElements(); i.hasNext(); ){
                if(usesFieldHelper((TocXftEntryParm)i.next(),
                                    xftDocumentName,
                                    xftSectionName,
                                    name,
                                    mode,
                                    fieldName))
                    return true;
            }
        }
        return false;
    }
    /**
     * Scratch buffers kept per instance and reused by usesField and renameField.
     */
    private StringBuffer m_usesFieldSb = new StringBuffer();
    private StringBuffer m_renameFieldSb = new StringBuffer();
    /**
     * @param String String to store instance of 'xftDocumentName'.
     * @param String String to store instance of 'xftSectionName'
     * @param String String name to rename.
     * @param String String newName name to rename to.
     * @param int int value indicating if the String 'name' represents a
     *        a field or a table.
     *         <UL>
     *         <LI>1 represents a field
     *         <LI>2 represents a table
     *         </UL>
     * @return boolean value indicating whether any entry was renamed.
     */
    public boolean renameField (String xftDocumentName,
                                    String xftSectionName,
                                    String name,
                                    String newName,
                                    int  mode){
        boolean renamed = false;
        if(mode == 1 || mode == 2){
            // The old placeholder is built in the buffer usesField uses, so the two methods share
            // that scratch state.
            m_usesFieldSb.setLength(0);
            m_usesFieldSb.append('{').append(name).append('}');
            String oldFieldName = m_usesFieldSb.toString();

            m_renameFieldSb.setLength(0);
            // For name "Total" and newName "Sum", text containing "{Total}" will have it replaced
            // by "{Sum}".
            m_renameFieldSb.append('{').append(newName).append('}');
            String newFieldName = m_renameFieldSb.toString();
            // Unlike usesField, the loop does not stop at a match, so every matching entry is
            // rewritten; the result is true if at least one was.
            for(Iterator i = this.getTocEntriesElements(); i.hasNext(); ){
                if(renameFieldHelper((TocXftEntryParm)i.next(),
                        xftDocumentName,
                        xftSectionName,
                        name,
                        newName,
                        mode,
                        oldFieldName,
                        newFieldName))
                    renamed = true;

            }
        }
        return renamed ;
    }
    /**
     * Rewrites one entry in place under the same case rules as usesFieldHelper and reports whether
     * it changed it. Event numbers outside the listed cases leave an XFT entry untouched.
     */
    private boolean renameFieldHelper(TocXftEntryParm ep,
                                    String xftDocumentName,
                                     String xftSectionName,
                                     String name,
                                     String newName,
                                     int  mode,
                                     String oldFieldName,
                                     String newFieldName){
        boolean renamed = false;
        try{
            // Reference comparison is enough because EntryTypeEnum's readResolve maps deserialized
            // values back to the shared constants.
            if(ep.getEntryType() == EntryTypeEnum.XFT){
                // cases are XFT event numbers
                switch(ep.getXftEventNo()){
                    // For events 2 and 3 the entry's document name must equal xftDocumentName
                    // before its text is rewritten; only field mode applies.
                    case 2:
                    case 3:
                        if( ep.getXftDocumentName().equals(xftDocumentName) &&
                            mode == 1 && ep.getTocText().contains(oldFieldName)){
                            ep.setTocText(StringUtil.replaceAll(ep.getTocText(),oldFieldName,newFieldName));
                            renamed = true;
                        }
                        break;
                    // For events 4 and 5 the section name must match instead of the document name.
                    case 4:
                    case 5:
                        if(ep.getXftSectionName().equals(xftSectionName) &&
                            mode == 1 && ep.getTocText().contains(oldFieldName)){
                            ep.setTocText(StringUtil.replaceAll(ep.getTocText(),oldFieldName,newFieldName));
                            renamed = true;
                        }
                        break;
                    // Events 6 and 7 need no name match; any text holding the placeholder is
                    // rewritten in field mode.
                    case 6:
                    case 7:
                        if(mode == 1 &&
                            ep.getTocText().contains(oldFieldName)){
                            ep.setTocText(StringUtil.replaceAll(ep.getTocText(),oldFieldName,newFieldName));
                            renamed = true;
                        }
                        break;
                    // In table mode a matching table name is renamed; in field mode the text
                    // placeholder is replaced. A table-mode call with a different table name
                    // changes nothing.
                    case 8:
                    case 10:
                        if( ep.getXftTableName().equals(name) &&
                            mode == 2){
                            ep.setXftTableName(newName);
                            renamed = true;
                        }else if(mode == 1 && ep.getTocText().contains(oldFieldName)){
                            ep.setTocText(StringUtil.replaceAll(ep.getTocText(),oldFieldName,newFieldName));
                            renamed = true;
                        }
                        break;
                    // Event 11 reacts to field mode only; an exact field-name match renames the
                    // field and then skips the text, so "{Total}" in the same entry's text stays
                    // as it is.
                    case 11:
                        if(mode == 1){
                            if( ep.getXftFieldName().equals(name)){
                                ep.setXftFieldName(newName);
                                renamed = true;
                            }else if(ep.getTocText().contains(oldFieldName)){
                                ep.setTocText(StringUtil.replaceAll(ep.getTocText(),oldFieldName,newFieldName));
                                renamed = true;
                            }
                        }
                        break;
                }
            }else if( mode == 1 && ep.getTocText().contains(oldFieldName)){
                // Entries of any non-XFT type are matched on their text alone, in field mode.
                ep.setTocText(StringUtil.replaceAll(ep.getTocText(),oldFieldName,newFieldName));
                renamed = true;
            }
        }catch(ParmException e){ renamed = false;}
        // If a getter or setter throws ParmException the entry is reported as not renamed, even if
        // a setter before it already changed the entry.
        return renamed;
    }
    /**
     * Read-only twin of renameFieldHelper: each case returns true where the rename helper would
     * rewrite, so a true result here predicts a change by renameField for the same arguments.
     */
    private boolean usesFieldHelper(TocXftEntryParm ep,
                                    String xftDocumentName,
                                     String xftSectionName,
                                     String name,
                                     int  mode,
                                     String fieldName){
        boolean ret=false;
            if(ep.getEntryType() == EntryTypeEnum.XFT){
                // cases are XFT event numbers
                switch(ep.getXftEventNo()){
                    case 2:
                    case 3:
                        if( ep.getXftDocumentName().equals(xftDocumentName) &&
                            mode == 1 && ep.getTocText().contains(fieldName)){
                            return true;
                        }
                        break;
                    case 4:
                    case 5:
                        if(ep.getXftSectionName().equals(xftSectionName) &&
                            mode == 1 && ep.getTocText().contains(fieldName)){
                            return true;
                        }
                        break;
                    case 6:
                    case 7:
                        if(mode == 1 && ep.getTocText().contains(fieldName)){
                            return true;
                        }
                        break;
                    case 8:
                    case 10:
                        if( ep.getXftTableName().equals(name) &&
                            mode == 2){
                            return true;
                        }else if(mode == 1 && ep.getTocText().contains(fieldName)){
                            return true;
                        }
                        break;
                    case 11:
                        if(mode == 1){
                            if(ep.getXftFieldName().equals(name))
                                return true;
                            else
                                if(ep.getTocText().contains(fieldName)){
                                    return true;
                                }
                        }
                        break;
                }
            }else if( mode == 1 && ep.getTocText().contains(fieldName)){
                return true;
            }
        // Reached when no case matched, so the entry does not use the name.
        return ret;
    }



}
