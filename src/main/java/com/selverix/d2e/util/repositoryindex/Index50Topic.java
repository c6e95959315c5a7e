package com.selverix.d2e.util.repositoryindex;

import java.util.ArrayList;
import java.util.List;

/**
 * One topic (document entry) of a repository index: the values of the document index fields,
 * in the order of the storage's index names, and the ranges of section numbers (1 based) that
 * hold the document.
 */
public class Index50Topic {

    private String[] m_values = new String[0];
    private final List m_sectionRanges = new ArrayList();

    public void setValues(String[] values) {
        m_values = (values == null) ? new String[0] : values.clone();
    }

    public String[] getValues() {
        return m_values;
    }

    /** Adds the sections first to last (inclusive) to the topic. */
    public void addSectionNumber(int first, int last) {
        // Ranges keep the order they were added in, and save writes them as given, one TOPIC line
        // each.
        m_sectionRanges.add(new int[] { first, last });
    }

    public int getSectionRangeCount() {
        return m_sectionRanges.size();
    }

    /** The range at the index, as {first, last}. */
    public int[] getSectionRange(int index) {
        // This is a copy, so changing the returned array leaves the topic unchanged.
        return ((int[]) m_sectionRanges.get(index)).clone();
    }
}
