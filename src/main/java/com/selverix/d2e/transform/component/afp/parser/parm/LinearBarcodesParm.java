package com.selverix.d2e.transform.component.afp.parser.parm;

/**
 * Adjustment of width and height values extracted from BCOCA objects for linear style
 * barcodes.
 */
public class LinearBarcodesParm
	extends LinearBarcodesParmHandler
{
}
