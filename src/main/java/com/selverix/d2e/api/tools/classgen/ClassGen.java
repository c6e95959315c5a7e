/*
 * Generates one Java source file from a template. main reads the command-line arguments and hands
 * them to process. process loads the template, either by name from the built-in template path or
 * from the file system when a template path is given. It then merges in the class and author
 * details, creates the package directories and writes the result, refusing to overwrite an
 * existing file.
 */
package com.selverix.d2e.api.tools.classgen;

import com.selverix.framework.util.TemplateMerger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;

public class ClassGen
{
	public static final String DEFAULT_TEMPLATE_PATH = "com/selverix/d2e/api/templates/";

	public static void main(String[] args)
	{
		// Seven arguments are required, and the template path is an optional eighth.
		if (args.length < 7)
		{
			System.out.println("Usage: ClassGen.main <template name> <package name> <class name> <description> " +
							   "<company name> <author> <outputPath> <templatePath>");
			System.exit(1);
		}
		try
		{
			String templateName = args[0];
			String packageName = args[1];
			String className = args[2];
			String description = args[3];
			String companyName = args[4];
			String author = args[5];
			String outputPath = args[6];

			// A trailing separator is added so that later plain concatenation forms a path, as
			// "out" becomes "out/".
			if (!outputPath.endsWith("/") && !outputPath.endsWith("\\"))
			{
				outputPath = outputPath + "/";
			}

			String templatePath = null;
			if (args.length > 7)
			{
				templatePath = args[7];
				if (!templatePath.endsWith("/") && !templatePath.endsWith("\\"))
				{
					templatePath = templatePath + "/";
				}
			}
			new ClassGen().process(templateName, packageName, className, description, companyName, author, outputPath, templatePath);
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}
	}

	public void process(String templateName, String packageName, String className, String description,
			String companyName, String author, String outputPath, String templatePath) throws IOException
	{
		boolean isResource = false;
		String templateFullPath;
		// A null or empty template path selects the built-in location, and the template is then
		// loaded by name rather than as a File.
		if ((templatePath == null) || (templatePath.equals("")))
		{
			templatePath = DEFAULT_TEMPLATE_PATH;
			isResource = true;
		}
		// For example, path "tpl/" and name "Bean" give "tpl/Bean.template".
		templateFullPath = templatePath + templateName + ".template";
		TemplateMerger merger = loadTemplate(templateFullPath, isResource);

		HashMap parms = new HashMap();
		parms.put("className", className);
		parms.put("packageName", packageName);
		parms.put("description", description);
		parms.put("companyName", companyName);
		parms.put("author", author);
		merger.setMainHash(parms);
		byte[] output = runTemplateMerger(merger);
		String fullClassName = packageName + "." + className;
		outputPath = createOutputPathDirs(outputPath, fullClassName);
		writeFile(outputPath, output);
	}

	private byte[] runTemplateMerger(TemplateMerger merger)
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintWriter out = new PrintWriter(baos);
		merger.process(out);
		// The PrintWriter buffers its output, so without this flush the byte array could miss the
		// merged text.
		out.flush();
		return baos.toByteArray();
	}

	private TemplateMerger loadTemplate(String templateFullPath, boolean isResource)
	{
		TemplateMerger merger = new TemplateMerger();
		if (isResource)
		{
			merger.loadTemplate(templateFullPath);
		}
		else
		{
			merger.loadTemplate(new File(templateFullPath));
		}
		return merger;
	}

	private String createOutputPathDirs(String outputPath, String fullClassName)
	{
		String fileName;
		String packageName;
		fullClassName = fullClassName.replace('.', '/');
		packageName = fullClassName.substring(0, fullClassName.lastIndexOf('/'));
		fileName = fullClassName.substring(fullClassName.lastIndexOf('/'));
		File f = new File(outputPath + packageName);
		if (!f.exists())
		{
			// mkdirs creates every missing parent directory, and a false result aborts the run
			// before any write.
			if (!f.mkdirs())
			{
				throw new RuntimeException("Error creating " + outputPath + packageName);
			}
		}
		outputPath = outputPath + packageName + fileName + ".java";
		return outputPath;
	}

	private void writeFile(String outputPath, byte[] output) throws IOException
	{
		File f = new File(outputPath);
		// An existing file is never overwritten, and the run fails with a RuntimeException
		// instead.
		if (!f.exists())
		{
			FileOutputStream fos = new FileOutputStream(f);
			fos.write(output);
			fos.close();
		}
		else
		{
			throw new RuntimeException("File " + outputPath + " already exists.");
		}
	}
}
