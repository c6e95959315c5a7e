package com.selverix.d2e.transform.component.pdf.common;

public class PdfNumberArray extends PdfArray {
}
