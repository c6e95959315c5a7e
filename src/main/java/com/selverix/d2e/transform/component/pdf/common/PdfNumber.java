package com.selverix.d2e.transform.component.pdf.common;

public abstract class PdfNumber extends PdfObject {
}
