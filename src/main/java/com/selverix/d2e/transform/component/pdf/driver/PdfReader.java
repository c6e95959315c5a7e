package com.selverix.d2e.transform.component.pdf.driver;

public class PdfReader {
}
