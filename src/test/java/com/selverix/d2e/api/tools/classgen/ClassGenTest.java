package com.selverix.d2e.api.tools.classgen;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * ClassGen merges a class template with the names given on its command line and writes the
 * class into its package folder under the output path; it never overwrites a file.
 */
class ClassGenTest
{
    @Test
    void mainWritesMergedClassIntoPackageFolder(@TempDir Path dir) throws Exception
    {
        Path templates = Files.createDirectories(dir.resolve("templates"));
        // The template holds known placeholders, "$$" as an escaped dollar, and an unknown
        // placeholder that must be left as it is.
        Files.writeString(templates.resolve("Component.template"),
            "package ${packageName};\n"
            + "/** ${description} by ${author}, ${companyName}; costs $$5 ${unknown} */\n"
            + "public class ${className} { public String name() { return \"${className}\"; } }\n");
        Path out = dir.resolve("out");

        // Order: template, package, class, description, company, author, output path, template
        // path; so "${description} by ${author}, ${companyName}" becomes "A component by Tester,
        // Example Inc".
        ClassGen.main(new String[] { "Component", "com.example.gen", "MyComp", "A component",
            "Example Inc", "Tester", out.toString(), templates.toString() });

        // The package name becomes folders under the output path.
        Path written = out.resolve("com/example/gen/MyComp.java");
        String text = Files.readString(written);
        assertTrue(text.startsWith("package com.example.gen;"), text);
        assertTrue(text.contains("/** A component by Tester, Example Inc; costs $5 ${unknown} */"), text);
        assertTrue(text.contains("public class MyComp { public String name() { return \"MyComp\"; } }"), text);
        // the class it writes compiles
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null,
            "-d", dir.resolve("classes").toString(), written.toString()));

        // a second run does not overwrite the class
        Files.writeString(written, "kept");
        // Here the paths end in a separator. Because the class file already exists, process throws
        // and leaves the file unchanged.
        assertThrows(RuntimeException.class, () -> new ClassGen().process("Component", "com.example.gen", "MyComp",
            "x", "y", "z", out.toString() + File.separator, templates.toString() + File.separator));
        assertEquals("kept", Files.readString(written));
    }
}
