/*
 * Converts the selected GOCA shade enum constant into the numeric shade id that its name spells,
 * from 0x00 to 0x10 and also 0x40. The constant is tested against each value in turn.
 */
package com.selverix.d2e.transform.common.mfct.parm;

/**
 * AfpColorShadeParm implementation.
 */
public class AfpColorShadeParm extends AfpColorShadeParmHandler
{
	public int getGocaShadeIdAsInt()
	{
		// 0x10 is both the HEX10 result and the result for a value matching no branch, including
		// null, so the return value alone cannot tell these cases apart.
		int shadeId = 0x10;	// fallback when no shade id matches
		GocashadeidEnum gocashadeid = getGocashadeid();
		// Enum constants are compared by identity, which is exact for enum values; for example,
		// HEX0A yields 10 and HEX40 yields 64.
		if ( gocashadeid == GocashadeidEnum.HEX00 )
			shadeId = 0x00;
		else if ( gocashadeid == GocashadeidEnum.HEX01 )
			shadeId = 0x01;
		else if ( gocashadeid == GocashadeidEnum.HEX02 )
			shadeId = 0x02;
		else if ( gocashadeid == GocashadeidEnum.HEX03 )
			shadeId = 0x03;
		else if ( gocashadeid == GocashadeidEnum.HEX04 )
			shadeId = 0x04;
		else if ( gocashadeid == GocashadeidEnum.HEX05 )
			shadeId = 0x05;
		else if ( gocashadeid == GocashadeidEnum.HEX06 )
			shadeId = 0x06;
		else if ( gocashadeid == GocashadeidEnum.HEX07 )
			shadeId = 0x07;
		else if ( gocashadeid == GocashadeidEnum.HEX08 )
			shadeId = 0x08;
		else if ( gocashadeid == GocashadeidEnum.HEX09 )
			shadeId = 0x09;
		else if ( gocashadeid == GocashadeidEnum.HEX0A )
			shadeId = 0x0A;
		else if ( gocashadeid == GocashadeidEnum.HEX0B )
			shadeId = 0x0B;
		else if ( gocashadeid == GocashadeidEnum.HEX0C )
			shadeId = 0x0C;
		else if ( gocashadeid == GocashadeidEnum.HEX0D )
			shadeId = 0x0D;
		else if ( gocashadeid == GocashadeidEnum.HEX0E )
			shadeId = 0x0E;
		else if ( gocashadeid == GocashadeidEnum.HEX0F )
			shadeId = 0x0F;
		else if ( gocashadeid == GocashadeidEnum.HEX10 )
			shadeId = 0x10;
		else if ( gocashadeid == GocashadeidEnum.HEX40 )
			shadeId = 0x40;
		return shadeId;
	}
}
