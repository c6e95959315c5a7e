/*
 * Maps chars to XifCharacter objects through 256 blocks of 256 slots, allocating a block on its
 * first set; unset chars return null.
 */
package com.selverix.d2e.transform.common.mfct;

import com.selverix.d2e.transform.common.xif.font.XifCharacter;

public class UnicodeCharacterTable
{
  private XifCharacter[][] m_array = new XifCharacter[1<<8][];
  
  public UnicodeCharacterTable()
  {
  }
  
  public void setXifCharacter( char c, XifCharacter x )
  {
    int offset = c>>8;
    // Low byte: 0x20AC gives offset 0x20 and idx 0xAC.
    int idx = c-(offset<<8);
    if(m_array[offset] == null)
      m_array[offset] = new XifCharacter[1<<8];
    m_array[offset][idx] = x;
  }
  
  public XifCharacter getXifCharacter( char c )
  {
    int offset = c>>8;
    int idx = c-(offset<<8);
    if(m_array[offset] == null)
      return null;
    return m_array[offset][idx];
  }
}
