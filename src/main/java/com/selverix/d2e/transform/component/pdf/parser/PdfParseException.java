package com.selverix.d2e.transform.component.pdf.parser;

public class PdfParseException extends Exception {
}
