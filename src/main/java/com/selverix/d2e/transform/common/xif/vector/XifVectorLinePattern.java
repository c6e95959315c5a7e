/*
 * Maps a dash pattern to a byte line-type code, using the public static arrays as the reference
 * patterns. The pattern's length picks at most one branch, because the reference lengths 0, 2, 4
 * and 6 all differ. Within a branch, element-by-element comparison then picks the code, and the
 * first match wins. A null pattern throws NullPointerException at the first length check.
 */
package com.selverix.d2e.transform.common.xif.vector;

/**
 * Class to manage line patterns.
 */
public class XifVectorLinePattern 
  {
    /**
     * Line pattern definitions.
     */
    static public int[] LINE_PATTERN_SOLID = new int[0];
    
    
    static public int[] LINE_PATTERN_DOT = new int[]{2,2};
    
    static public int[] LINE_PATTERN_SHORT_DASH = new int[]{3,3};
    
    static public int[] LINE_PATTERN_DASH_DOT = new int[]{6,4,2,4};
    
    static public int[] LINE_PATTERN_DBL_DOT = new int[]{2,3,2,7};
    
    static public int[] LINE_PATTERN_DASH = new int[]{8,3};
    
    static public int[] LINE_PATTERN_DASH_DBL_DOT = new int[]{6,3,2,3,2,3};
    
    
    /** 
     * Return the line type corresponding to this pattern
     * @param pattern The line pattern to match.
     * @return The line type that corresponds to the pattern.
     */
    public byte getAFPLineType(int[] pattern)
      {
        // Stays 0 when the length is none of 0, 2, 4 or 6, so a three-element pattern returns 0.
        int type = 0;
        int i;
        boolean equal=true;
        
        // Match the line patterns....
        if ( pattern.length == LINE_PATTERN_SOLID.length )
          {
            type = 7;
          }
        // Two-element patterns are tried against DOT, SHORT_DASH and DASH in turn, and a pattern
        // matching none of them gets 7.
        if ( pattern.length == LINE_PATTERN_DOT.length )
          {
            equal = true;
            for( i = 0;  i < LINE_PATTERN_DOT.length; i++ )
              {
                if ( pattern[i] != LINE_PATTERN_DOT[i] )
                  {
                    equal = false;
                    break;
                  }
              }
            if ( equal )
              type  = 1;
            else
              {
                equal = true;
                for( i = 0;  i < LINE_PATTERN_SHORT_DASH.length; i++ )
                  {
                    if ( pattern[i] != LINE_PATTERN_SHORT_DASH[i] )
                      {
                        equal = false;
                        break;
                      }
                  }
                if ( equal )
                  type  = 2;
                else
                  {
                    equal = true;
                    // For {8,3}, DOT fails at index 0 (8 is not 2), SHORT_DASH fails (8 is not 3),
                    // and DASH matches, giving 5.
                    for( i = 0;  i < LINE_PATTERN_DASH.length; i++ )
                      {
                        if ( pattern[i] != LINE_PATTERN_DASH[i] )
                          {
                            equal = false;
                            break;
                          }
                      }
                    if ( equal )
                      type = 5;
                    else
                      {
                        type = 7; // Default line type
                      }
                  }
              }
          }
        // For {2,3,2,7}, DASH_DOT fails at index 0 (2 is not 6), then DBL_DOT matches, giving 4.
        if ( pattern.length == LINE_PATTERN_DASH_DOT.length )
          {
            equal = true;
            for ( i=0; i < LINE_PATTERN_DASH_DOT.length; i++ )
              {
                if ( pattern[i] != LINE_PATTERN_DASH_DOT[i] )
                  {
                    equal = false;
                    break;
                  }
              }
            if ( equal )
              type = 3;
            else
              {
                equal = true;
                for ( i=0; i < LINE_PATTERN_DBL_DOT.length; i++ )
                  {
                    if ( pattern[i] != LINE_PATTERN_DBL_DOT[i] )
                      {
                        equal = false;
                        break;
                      }
                  }
                if ( equal )
                  type = 4;
                else
                  type = 7;
              }
          }
        // Any six-element pattern gives 6, because its values are not compared.
        if ( pattern.length == LINE_PATTERN_DASH_DBL_DOT.length )
          {
            type = 6;
          }
        
        // Every code produced lies between 0 and 7, so the narrowing cast keeps the value.
        return (byte)type;
      }
  }
