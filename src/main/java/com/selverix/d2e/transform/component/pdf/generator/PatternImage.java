package com.selverix.d2e.transform.component.pdf.generator;

public class PatternImage {
}
