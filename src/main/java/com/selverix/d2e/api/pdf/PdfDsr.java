package com.selverix.d2e.api.pdf;

public class PdfDsr {
}
