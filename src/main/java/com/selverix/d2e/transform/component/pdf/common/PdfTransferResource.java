package com.selverix.d2e.transform.component.pdf.common;

public class PdfTransferResource extends PdfObject {
}
