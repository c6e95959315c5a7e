package com.selverix.d2e.transform.common.mfct;

/**
 * Description: Sparse boolean array over 16-bit positions (65536 elements),
 * split into 256 sub-arrays of 256 booleans each.
 * 
 * A sub-array is only allocated once a position inside it is set to true;
 * positions in unallocated sub-arrays read as false.
 **/


public class SmartBooleanArray
{
  private boolean[][] m_masterArray = new boolean[(1<<8)][];
  
  public SmartBooleanArray()
  {
  }
  
  public void set( int pos, boolean posAsBoolean )
  {
    // Only the low 16 bits of pos are used, so pos 0x1_0041 and 0x0041 share one slot; negative
    // values wrap the same way.
    int subArrayNum = (pos & 0xff00)>>8;
    boolean[] subArray = m_masterArray[subArrayNum];
    if ( subArray != null )
    {
      subArray[pos & 0x00ff] = posAsBoolean;
    }
    else
    {
      // Setting false in an unallocated block is a no-op because unallocated positions already
      // read false; blocks are never freed once allocated.
      if ( posAsBoolean ) // only make a subarray if we're setting to true
      {
        subArray = new boolean[(1<<8)];
        subArray[pos & 0x00ff] = posAsBoolean;
        m_masterArray[subArrayNum] = subArray;
      }
    }
  }
  
  public boolean isTrue( int pos )
  {
    int subArrayNum = (pos & 0xff00)>>8;
    boolean[] subArray = m_masterArray[subArrayNum];
    // Unallocated block means every position in it is false.
    if ( subArray == null ) return false;
    return subArray[pos & 0x00ff];
  }
}
