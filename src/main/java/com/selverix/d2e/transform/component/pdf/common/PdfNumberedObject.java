package com.selverix.d2e.transform.component.pdf.common;

public interface PdfNumberedObject {
}
