package com.selverix.d2e.fonts.ttf.utils;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * A StringVector counts the strings added to it; walking it up to size() gives them back.
 */
class StringVectorTest
{
    @Test
    void walkUpToSizeGivesTheAddedStrings()
    {
        StringVector v = new StringVector(2);
        assertEquals(0, v.size());
        v.add("a");
        v.add("b");
        v.add("c");
        List<String> walked = new ArrayList<>();
        for (int i = 0; i < v.size(); i++)
        {
            walked.add(v.get(i));
        }
        assertEquals(List.of("a", "b", "c"), walked);
    }
}
