/*
 * Generates HTML documentation for a package of workflow source files and device-model entries
 * described by an XML package descriptor. loadPackageDescriptor reads the descriptor into a
 * PackageDescriptorData. generateDocs then parses each workflow file and renders it through a
 * classpath HTML template by replacing @...@ placeholders. When the descriptor names a package, it
 * also writes device-driver pages plus summary, frame, index and deprecated-list pages that link
 * to the per-workflow files. Failures on a single file or page are logged and collected in the
 * instance's error list rather than stopping the run, so callers check getErrors afterwards.
 * Variable text is passed through escapeReplacementString because String.replaceAll and
 * replaceFirst treat backslash and dollar specially in the replacement.
 */
package com.ibm.tivoli.orchestrator.de.workflowdoc;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;
import com.ibm.tivoli.orchestrator.de.ast.WorkflowFileNode;
import com.ibm.tivoli.orchestrator.de.parser.ParseException;
import com.ibm.tivoli.orchestrator.de.parser.TokenMgrError;
import com.ibm.tivoli.orchestrator.de.parser.WorkflowTXTParser;
import com.ibm.tivoli.orchestrator.de.parser.WorkflowTXTParserException;
import com.ibm.tivoli.orchestrator.de.util.FileNameMatcher;
import com.quasavio.kanaha.util.PathHelper;
import com.quasavio.kanaha.util.logging.TIOLogger;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Instances hold the error list for one documentation run; the rendering helpers are static and
 * share only the template fields.
 */
public class WorkflowDoc
{
  public static final String IBM_COPYRIGHT =
  "Licensed Materials - Property of Example Corp\n"+
  "5724-F75\n"+
  "(C) Copyright Example Corp.  2003, 2004, 2005, 2006\n"+
  "All Rights Reserved\n"+
  "US Government Users Restricted Rights -Use, duplication or \n"+
  "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


  private static final TIOLogger log = TIOLogger.getTIOLogger(WorkflowDoc.class);

  /**
   * Exceptions gathered by addError during generation; entries accumulate across calls on the same
   * instance, since nothing here removes them.
   */
  private Collection errors = new LinkedList();

  public Exception[] getErrors()
  {
    // Returns a snapshot array, so errors added later do not appear in an array already handed
    // out; the array is empty when nothing failed.
    return (Exception[])errors.toArray(new Exception[errors.size()]);
  }

  private void addError(Exception error)
  {
    // Each error is logged as it happens and also kept for getErrors, so a run that continues past
    // failures can still report them.
    log.errorMessage(error);
    errors.add(error);
  }


  /*
  Static class member definitions
  */

  private static final String DOC_TEMPLATE_PATH =
    "com/ibm/tivoli/orchestrator/de/workflowdoc/";

  /**
   * Template names are class-loader resource paths, so they use forward slashes and no leading
   * slash, as ClassLoader.getResourceAsStream expects.
   */
  private static final String WORKFLOW_DOC_TEMPLATE_FILENAME =
    DOC_TEMPLATE_PATH+"WorkflowDocTemplate.html";

  private static final String WORKFLOW_SUMMARY_TEMPLATE_FILENAME =
    DOC_TEMPLATE_PATH+"workflow-summary-template.html";

  private static final String ALL_WORKFLOWS_FRAME_TEMPLATE_FILENAME =
    DOC_TEMPLATE_PATH+"allworkflows-frame-template.html";

  private static final String INDEX_TEMPLATE_FILENAME =
    DOC_TEMPLATE_PATH+"index-template.html";

  private static final String DEPRECATED_LIST_TEMPLATE_FILENAME =
    DOC_TEMPLATE_PATH+"deprecated-list-template.html";

  private static final String DEVICE_DRIVER_DOC_TEMPLATE_FILENAME =
    DOC_TEMPLATE_PATH+"DeviceDriverDocTemplate.html";

  /**
   * When set, the matching getter returns this text instead of reading the resource again;
   * otherwise each call reloads the template.
   */
  private static String workflowDocTemplate;
  private static String deviceDriverDocTemplate;


  /*
  Constructors
  */

  WorkflowDoc()
  {

  }


  /*
  Package (static) functions
  */

  static PackageDescriptorData loadPackageDescriptor(String packageDescriptorFileName)
    throws FileNotFoundException,
      IOException,
      JDOMException
  {
    // The driver-name text becomes the package name, item elements are sorted into file lists by
    // their action attribute, and device-model elements become DeviceDriverData entries.
    PackageDescriptorData result = new PackageDescriptorData();

    SAXBuilder builder = new SAXBuilder();
    // Validation is off, and the resolver below returns an empty input for every external entity,
    // so a DOCTYPE reference is never fetched and parsing does not depend on it being reachable.
    builder.setValidation(false);
    // Prevent a DTD from being loaded (over the network if it's an http reference)
    builder.setEntityResolver(new EntityResolver() {
      public InputSource resolveEntity(String publicId, String systemId) {
        return new InputSource(new StringReader(""));
      }
    });
    // Parse and read errors propagate to the caller as JDOMException or IOException; nothing is
    // caught here.
    Document doc = builder.build(new File(packageDescriptorFileName));
    Element root = doc.getRootElement();

    // getChildText yields null when driver-name is absent, which later makes generateDocs skip all
    // package-level pages.
    result.packageName = root.getChildText("driver-name");

    // Add all misc, workflow and import files to their lists
    Element driverItems = root.getChild("items");
    // A descriptor without an items element leaves the three file lists as PackageDescriptorData
    // created them.
    if (driverItems != null)
    {
      Iterator iter = driverItems.getChildren("item").iterator();
      while (iter.hasNext())
      {
        Element itemElement = (Element)iter.next();
        String itemActionName = itemElement.getAttributeValue("action");
        // Only the copy-file, workflow and import actions are recognised; items with any other
        // action, or none, are ignored. Example: action="workflow" with name="flows/Foo" adds
        // File("flows/Foo") to workflowFileNames.
        if ("copy-file".equals(itemActionName))
        {
          // Each recognised item must carry a name attribute, since new File rejects a null path
          // with NullPointerException.
          result.miscFileNames.add(new File(itemElement.getAttributeValue("name")));
        }
        else if ("workflow".equals(itemActionName))
        {
          result.workflowFileNames.add(new File(itemElement.getAttributeValue("name")));
        }
        else if ("import".equals(itemActionName))
        {
          result.xmlFileNames.add(new File(itemElement.getAttributeValue("name")));
        }
      }
    }

    Element deviceDrivers = root.getChild("device-models");
    // Without a device-models element, deviceDrivers stays as PackageDescriptorData initialised
    // it; generateDeviceDriverDocs treats null and empty alike.
    if (deviceDrivers != null)
    {
      List deviceDriverList = new LinkedList();
      Iterator iterDeviceDriverElements = deviceDrivers.getChildren("device-model").iterator();
      while (iterDeviceDriverElements.hasNext())
      {
        Element deviceDriverElement = (Element)iterDeviceDriverElements.next();
        DeviceDriverData deviceDriverData = new DeviceDriverData();
        deviceDriverData.name = deviceDriverElement.getAttributeValue("name");
        Element decriptionElement = deviceDriverElement.getChild("description");
        if (decriptionElement != null)
        {
          // The description is HTML-escaped here, once, so deviceDriverData2HTMLDoc inserts
          // docText directly; docText is left unset when there is no description element.
          deviceDriverData.docText = HTMLHelper.htmlEscape(decriptionElement.getText());
        }
        List workflowElements = deviceDriverElement.getChildren("workflow");
        Iterator iterWorkflowElements = workflowElements.iterator();

        while (iterWorkflowElements.hasNext())
        {
          Element workflowElement = (Element)iterWorkflowElements.next();
          deviceDriverData.workflowNames.add(workflowElement.getAttributeValue("name"));
        }
        deviceDriverList.add(deviceDriverData);
      }
      // The array keeps descriptor order; generateDeviceDriverDocs later replaces it with a
      // name-sorted array.
      result.deviceDrivers = (DeviceDriverData[])deviceDriverList.toArray(new DeviceDriverData[deviceDriverList.size()]);
    }

    return result;
  }

  void generateDocs(PackageDescriptorData packageDescriptorData,
    String destination,
    boolean generateToDos,
    boolean writeFiles)
  {
    // Without a workflow list there is nothing to link, so no page of any kind is produced and no
    // error is recorded.
    if (packageDescriptorData.workflowFileNames == null)
    {
      // Nothing to do
      return;
    }

    String packageName = packageDescriptorData.packageName;

    // Workflow pages come first because every package page below is built from the returned
    // name-sorted array; files that failed to parse are absent from it.
    WorkflowDocData[] workflowDocs = generateWorkflowDocs(packageName,
      packageDescriptorData.workflowFileNames,
      destination,
      generateToDos,
      writeFiles);

    // A package name is needed for the package-level pages because the summary page prints it;
    // without one, only the per-workflow pages are produced.
    boolean createPackageDoc = (packageName != null);
    if (createPackageDoc)
    {
      // Must run before getAllWorkflowsFrame, because it replaces
      // packageDescriptorData.deviceDrivers with the sorted list of drivers whose pages were
      // built, and the frame links to that list.
      generateDeviceDriverDocs(packageDescriptorData, destination, writeFiles);

      // Generate the workflow summary
      try
      {
        // Each package page is built in its own try block, so a missing template or a write
        // failure for one page is recorded and the other pages are still attempted.
        String workflowSummaryContent = getWorkflowSummary(packageName, workflowDocs);
        String workflowSummaryFileName = buildFileName(destination, "workflow-summary", "html");
        // With writeFiles false the content is still built, so template and rendering errors are
        // still reported; only the disk write is skipped.
        if (writeFiles)
        {
          writeFile(workflowSummaryFileName, workflowSummaryContent);
        }
      }
      catch (Exception ex)
      {
        addError(ex);
      }

      // Generate the all-workflows-frame
      try
      {
        String allWorkflowsFrameContent = getAllWorkflowsFrame(packageDescriptorData, workflowDocs);
        String allWorkflowsFrameFileName = buildFileName(destination, "allworkflows-frame", "html");
        if (writeFiles)
        {
          writeFile(allWorkflowsFrameFileName, allWorkflowsFrameContent);
        }
      }
      catch (Exception ex)
      {
        addError(ex);
      }

      // Generate the index page
      try
      {
        String indexContent = getIndex();
        String indexFileName = buildFileName(destination, "index", "html");
        if (writeFiles)
        {
          writeFile(indexFileName, indexContent);
        }
      }
      catch (Exception ex)
      {
        addError(ex);
      }

      // Generate the deprecated-list page
      try
      {
        String deprecatedListContent = getDeprecatedList(workflowDocs);
        String deprecatedListFileName = buildFileName(destination, "deprecated-list", "html");
        if (writeFiles)
        {
          writeFile(deprecatedListFileName, deprecatedListContent);
        }
      }
      catch (Exception ex)
      {
        addError(ex);
      }
    }

  }


  WorkflowDocData[] generateWorkflowDocs(String packageName,
    Collection sourceFiles,
    String destination,
    boolean generateToDos,
    boolean writeFiles)
  {
    // Collects one WorkflowDocData per source file that parsed and rendered; a failing file is
    // recorded through addError and left out, so the result may be shorter than sourceFiles.
    List workflowDocs = new LinkedList();

    destination = PathHelper.addEndSlash(destination);

    // Generate the workflows
    Iterator iterSourceFiles = sourceFiles.iterator();
    while (iterSourceFiles.hasNext())
    {
      File sourceFile = (File)iterSourceFiles.next();
      log.debug("Generating workflow doc for file: "+sourceFile.getPath());
      try
      {
        WorkflowDocData workflowDocData = getWorkflowDoc(sourceFile.getPath(), generateToDos);
        // The output file is named after the workflow name found in the source, not the source
        // file name, so sources declaring the same workflow name share one output path; e.g.
        // destination out and name Foo give out plus the separator and Foo.html.
        workflowDocData.docFileName = buildFileName(destination, workflowDocData.name, "html");
        if (writeFiles)
        {
          writeFile(workflowDocData.docFileName, workflowDocData.htmlDoc);
        }
        workflowDocs.add(workflowDocData);
      }
      catch (Exception ex)
      {
        addError(ex);
      }
    }

    // Sorted with String.compareTo on the name, so ordering is case-sensitive with uppercase
    // letters before lowercase; the summary, frame and deprecated pages list workflows in this
    // order.
    Collections.sort(workflowDocs, new Comparator()
    {
      public int compare(Object o1, Object o2)
      {
        WorkflowDocData workflowDocData1 = (WorkflowDocData)o1;
        WorkflowDocData workflowDocData2 = (WorkflowDocData)o2;
        return (workflowDocData1.name.compareTo(workflowDocData2.name));
      }
    });

    return (WorkflowDocData[])workflowDocs.toArray(new WorkflowDocData[workflowDocs.size()]);
  }

  DeviceDriverData[] generateDeviceDriverDocs(PackageDescriptorData packageDescriptorData,
    String destination,
    boolean writeFiles)
  {
    // Returns null without touching the descriptor when there are no device models, so
    // packageDescriptorData.deviceDrivers stays null or empty.
    if (packageDescriptorData.deviceDrivers == null ||
      packageDescriptorData.deviceDrivers.length == 0)
    {
      return null;
    }

    List deviceDriverDocs = new LinkedList();

    destination = PathHelper.addEndSlash(destination);

    for (int iDeviceDriver=0; iDeviceDriver < packageDescriptorData.deviceDrivers.length; iDeviceDriver++)
    {
      DeviceDriverData deviceDriverData = packageDescriptorData.deviceDrivers[iDeviceDriver];
      log.debug("Generating device driver doc for: "+deviceDriverData.name);
      try
      {
        deviceDriverData.htmlDoc = deviceDriverData2HTMLDoc(deviceDriverData);
        // Driver pages go into a devicedrivers subdirectory of the destination, which is why
        // deviceDriverData2HTMLDoc links to workflows with ../ and getAllWorkflowsFrame links with
        // a devicedrivers prefix.
        deviceDriverData.docFileName = buildFileName(destination+"devicedrivers", deviceDriverData.name, "html");
        if (writeFiles)
        {
          writeFile(deviceDriverData.docFileName, deviceDriverData.htmlDoc);
        }
        // Only drivers whose page rendered are kept; the failed ones drop out of the descriptor
        // once it is replaced below.
        deviceDriverDocs.add(deviceDriverData);
      }
      catch (Exception ex)
      {
        addError(ex);
      }
    }

    Collections.sort(deviceDriverDocs, new Comparator()
    {
      public int compare(Object o1, Object o2)
      {
        DeviceDriverData deviceDriverData1 = (DeviceDriverData)o1;
        DeviceDriverData deviceDriverData2 = (DeviceDriverData)o2;
        return (deviceDriverData1.name.compareTo(deviceDriverData2.name));
      }
    });

    // Assigns and returns the same array, so the descriptor now holds only the successful drivers,
    // sorted by name, for getAllWorkflowsFrame.
    return packageDescriptorData.deviceDrivers =
      (DeviceDriverData[])deviceDriverDocs.toArray(new DeviceDriverData[deviceDriverDocs.size()]);
  }

  static String getWorkflowSummary(String packageName, WorkflowDocData[] workflowDocs)
    throws IOException
  {
    // The package name replaces every @PACKAGE_NAME@, while a table row per workflow replaces only
    // the first @WORKFLOWS@.
    String workflowSummary = getWorkflowSummaryTemplate();

    workflowSummary = workflowSummary.replaceAll("@PACKAGE_NAME@",
      escapeReplacementString(packageName));

    StringBuffer workflows = new StringBuffer();
    for (int iWorkflow = 0;
         iWorkflow < workflowDocs.length;
         iWorkflow++)
    {
      workflows.append("<TR BGCOLOR=\"white\" CLASS=\"TableRowColor\">\n");
      workflows.append("  <TD WIDTH=\"15%\"><B><A HREF=\"");
      // Links use only the file name of docFileName, so they resolve relative to the summary page,
      // which is written to the same destination directory.
      workflows.append(PathHelper.getFileNameFromPath(workflowDocs[iWorkflow].docFileName));
      workflows.append("\">").append(workflowDocs[iWorkflow].name).append("</A></B></TD>\n");

      workflows.append("  <TD>");
      // Doc lines are joined with <BR>; e.g. lines "Starts it." and "Needs root." produce "Starts
      // it.<BR>\nNeeds root.".
      for (int i=0; i < workflowDocs[iWorkflow].docText.length; i++)
      {
        if (i > 0)
        {
          workflows.append("<BR>\n");
        }
        workflows.append(workflowDocs[iWorkflow].docText[i]);
      }
      // An empty cell gets "&nbsp;" so the table cell still renders.
      if (workflowDocs[iWorkflow].docText.length == 0)
      {
        workflows.append("&nbsp;");
      }

      workflows.append("  </TD>");
      workflows.append("\n</TR>\n");
    }

    // Escaping keeps a $ or backslash in workflow text from being read as a group reference or
    // escape by replaceFirst.
    workflowSummary = workflowSummary.replaceFirst("@WORKFLOWS@",
      escapeReplacementString(workflows.toString()));

    return workflowSummary;
  }

  static String getDeprecatedList(WorkflowDocData[] workflowDocs)
    throws IOException
  {
    String deprecatedList = getDeprecatedListTemplate();

    StringBuffer deprecated = new StringBuffer();
    for (int iWorkflow = 0;
         iWorkflow < workflowDocs.length;
         iWorkflow++)
    {
      // Only workflows whose deprecated text is set get a row; that text is inserted as it is,
      // with no HTML escaping here.
      if (workflowDocs[iWorkflow].deprecated != null)
      {
        deprecated.append("<TR BGCOLOR=\"white\" CLASS=\"TableRowColor\">\n");
        deprecated.append("  <TD WIDTH=\"15%\"><B><A HREF=\"");
        deprecated.append(PathHelper.getFileNameFromPath(workflowDocs[iWorkflow].docFileName));
        deprecated.append("\">").append(workflowDocs[iWorkflow].name).append("</A></B></TD>\n");

        deprecated.append("  <TD>").append(workflowDocs[iWorkflow].deprecated).append("</TD>");
        deprecated.append("\n</TR>\n");
      }
    }

    // With no deprecated workflows, the placeholder becomes the plain word None rather than an
    // empty table body.
    if (deprecated.length() == 0)
    {
      deprecated.append("None");
    }

    deprecatedList = deprecatedList.replaceFirst("@DEPRECATED@",
      escapeReplacementString(deprecated.toString()));

    return deprecatedList;
  }

  static String getAllWorkflowsFrame(PackageDescriptorData packageDescriptorData,
    WorkflowDocData[] workflowDocs)
    throws IOException
  {
    String allWorkflowsFrame = getAllWorkflowsFrameTemplate();

    StringBuffer workflows = new StringBuffer();
    StringBuffer logicalOperations = new StringBuffer();
    for (int iWorkflow = 0;
         iWorkflow < workflowDocs.length;
         iWorkflow++)
    {
      StringBuffer content;
      // Each entry goes to one of two lists by isLogicalOperation, and the name order of
      // workflowDocs is kept within each list.
      if (workflowDocs[iWorkflow].isLogicalOperation)
      {
        content = logicalOperations;
      }
      else
      {
        content = workflows;
      }
      content.append("<A HREF=\"");
      content.append(PathHelper.getFileNameFromPath(workflowDocs[iWorkflow].docFileName));
      // Links open in the frame named workflowFrame rather than in this list frame.
      content.append("\" target=\"workflowFrame\">").append(workflowDocs[iWorkflow].name).append("</A>");
      content.append("\n<BR>\n");
    }

    // An empty section shows None, so each of the three sections always has some content.
    if (logicalOperations.length() == 0)
    {
      logicalOperations.append("None");
    }
    if (workflows.length() == 0)
    {
      workflows.append("None");
    }

    StringBuffer deviceDrivers = new StringBuffer();
    if (packageDescriptorData.deviceDrivers != null)
    {
      for (int iDeviceDriver=0; iDeviceDriver < packageDescriptorData.deviceDrivers.length; iDeviceDriver++)
      {
        String deviceDriverName = packageDescriptorData.deviceDrivers[iDeviceDriver].name;
        deviceDrivers.append("<A HREF=\"");
        // buildFileName with the relative directory devicedrivers reproduces, relative to this
        // frame page, the path that generateDeviceDriverDocs wrote under the destination.
        deviceDrivers.append(buildFileName("devicedrivers", deviceDriverName, "html"));
        deviceDrivers.append("\" target=\"workflowFrame\">").append(deviceDriverName).append("</A>");
        deviceDrivers.append("\n<BR>\n");
      }
    }
    if (deviceDrivers.length() == 0)
    {
      deviceDrivers.append("None");
    }

    // Each of the three placeholders is substituted once, at its first occurrence.
    allWorkflowsFrame = allWorkflowsFrame.replaceFirst("@LOGICAL_OPERATIONS@",
      escapeReplacementString(logicalOperations.toString()));
    allWorkflowsFrame = allWorkflowsFrame.replaceFirst("@WORKFLOWS@",
      escapeReplacementString(workflows.toString()));
    allWorkflowsFrame = allWorkflowsFrame.replaceFirst("@DEVICE_DRIVERS@",
      escapeReplacementString(deviceDrivers.toString()));

    return allWorkflowsFrame;
  }

  static String getIndex()
    throws IOException
  {
    // The index template has no placeholders filled here and is returned as read.
    String index = getIndexTemplate();
    return index;
  }


  private static String buildFileName(String directoryName, String fileName, String fileExtension)
  {
    // Joins directory, name and extension; e.g. (null, "index", "html") gives "index.html", while
    // a non-null directory is first given a trailing separator by PathHelper.addEndSlash.
    StringBuffer result = new StringBuffer();
    if (directoryName == null)
    {
      directoryName = "";
    }
    else
    {
      directoryName = PathHelper.addEndSlash(directoryName);
    }
    result.append(directoryName).append(fileName).append('.').append(fileExtension);
    return result.toString();
  }

  static void writeFile(String fileName, String content)
    throws IOException,
      FileNotFoundException
  {
    log.debug("Writing file: "+fileName);

    // Make sure the directory exists
    String directoryName = PathHelper.getDirectoryNameFromPath(fileName);
    // Missing parent directories are created first, since FileOutputStream throws
    // FileNotFoundException when the directory does not exist; when PathHelper yields no directory
    // part, the path is resolved against the working directory.
    if (directoryName != null && directoryName.length() > 0)
    {
      File directory = new File(directoryName);
      if (!directory.exists())
      {
        log.debug("Creating directory: "+directoryName);
        directory.mkdirs();
      }
    }

    File file = new File(fileName);

    // FileOutputStream truncates an existing file, so each call replaces the whole file content.
    BufferedOutputStream bos = new BufferedOutputStream(
      new FileOutputStream(file));

    try
    {
      // The content is written encoded as UTF-8. CRs
      // are dropped so the output uses '\n' line endings.
      char[] data = content.toCharArray();
      StringBuffer text = new StringBuffer(data.length);
      for (int i=0; i < data.length; i++)
      {
        // Skip CR since we're writing a UNIX-format file
        if (data[i] != '\r')
        {
          text.append(data[i]);
        }
      }
      // For example, the content "a\r\nb" is written as the UTF-8 bytes of "a\nb".
      bos.write(text.toString().getBytes("UTF-8"));
      bos.flush();
    }
    finally
    {
      // Closed in finally so a failed write still releases the file handle.
      bos.close();
    }
  }

  static Collection resolveSourceFileList(List sourceFilePatterns)
  {
    // Keyed by absolute path, so a file matched by several patterns is returned once; the HashMap
    // gives the result no particular order.
    Map resultSourceFiles = new HashMap();
    // Calculate the list of source files
    Iterator iterInputSourceFiles = sourceFilePatterns.iterator();
    while (iterInputSourceFiles.hasNext())
    {
      String inputSourceFilePattern = (String)iterInputSourceFiles.next();
      // Normalised before splitting, so the directory part and the pattern handed to
      // FileNameMatcher use the same form.
      inputSourceFilePattern = PathHelper.onlyForwardSlash(inputSourceFilePattern);

      String path = PathHelper.getDirectoryNameFromPath(inputSourceFilePattern);
      // A pattern for which PathHelper returns no directory part contributes no files.
      if (path != null && path.length() > 0)
      {
        File file = new File(path);
        File[] sourceFiles = file.listFiles(new FileNameMatcher(inputSourceFilePattern));
        // File.listFiles returns null when the path is not a directory or cannot be read, so such
        // a pattern also contributes nothing.
        if (sourceFiles != null)
        {
          for (int iFile=0; iFile < sourceFiles.length; iFile++)
          {
            resultSourceFiles.put(sourceFiles[iFile].getAbsolutePath(), sourceFiles[iFile]);
          }
        }
      }
    }
    return resultSourceFiles.values();
  }

  private static String getDeviceDriverDocTemplate()
    throws IOException
  {
    if (deviceDriverDocTemplate != null)
    {
      return deviceDriverDocTemplate;
    }
    return getDocTemplate(DEVICE_DRIVER_DOC_TEMPLATE_FILENAME);
  }

  private static String getWorkflowDocTemplate()
    throws IOException
  {
    if (workflowDocTemplate != null)
    {
      return workflowDocTemplate;
    }
    return getDocTemplate(WORKFLOW_DOC_TEMPLATE_FILENAME);
  }

  private static String getWorkflowSummaryTemplate()
    throws IOException
  {
    return getDocTemplate(WORKFLOW_SUMMARY_TEMPLATE_FILENAME);
  }

  private static String getAllWorkflowsFrameTemplate()
    throws IOException
  {
    return getDocTemplate(ALL_WORKFLOWS_FRAME_TEMPLATE_FILENAME);
  }

  private static String getIndexTemplate()
    throws IOException
  {
    return getDocTemplate(INDEX_TEMPLATE_FILENAME);
  }

  private static String getDeprecatedListTemplate()
    throws IOException
  {
    return getDocTemplate(DEPRECATED_LIST_TEMPLATE_FILENAME);
  }

  static String getDocTemplate(String templateName)
    throws IOException
  {
    // Templates are loaded through this class's class loader, so they must be on its classpath
    // under DOC_TEMPLATE_PATH.
    ClassLoader classLoader = WorkflowDoc.class.getClassLoader();
    InputStream istream = classLoader.getResourceAsStream(templateName);
    if (istream == null)
    {
      // A missing resource raises WorkflowDocException with the file-not-found error code;
      // generateDocs and the generate methods catch it and record it as that page's error.
      throw new WorkflowDocException(DEErrorCode.COPDEX057EFileNotFound, templateName);
    }
    try
    {
      // The reader uses the platform default charset, and readLine drops line terminators, so
      // lines are rejoined with '\n' and a CRLF template comes out with LF endings and no final
      // newline.
      BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(istream));
      String docTemplate = bufferedReader.readLine();

      // Read the template into a local buffer
      String line;
      while ((line = bufferedReader.readLine()) != null)
      {
        docTemplate = docTemplate + '\n' + line;
      }

      return docTemplate;
    }
    finally
    {
      if (istream != null)
      {
        istream.close();
      }
    }

  }

  private static String workflowDocData2HTMLDoc(WorkflowDocData workflowDocData,
    boolean generateToDos)
    throws IOException
  {
    // @WORKFLOW_NAME@ uses replaceAll because the name can appear several times; the other
    // placeholders use replaceFirst, so only their first occurrence is filled.
    String doc = getWorkflowDocTemplate();

    doc = doc.replaceAll("@WORKFLOW_NAME@",
                          escapeReplacementString(workflowDocData.name));

    // Stays empty when the workflow is not deprecated, so @DEPRECATED_TEXT@ simply disappears from
    // the page.
    String deprecatedText = "";
    if (workflowDocData.deprecated != null)
    {
      deprecatedText =
        "<B>Deprecated:</B>&nbsp;"+
        workflowDocData.deprecated+"<BR>\n<BR>\n";
    }
    doc = doc.replaceFirst("@DEPRECATED_TEXT@",
      escapeReplacementString(deprecatedText));

    StringBuffer workflowDoc = new StringBuffer();
    for (int i=0; i < workflowDocData.docText.length; i++)
    {
      if (i > 0)
      {
        workflowDoc.append("<BR>\n");
      }

      workflowDoc.append(workflowDocData.docText[i]);
    }
    doc = doc.replaceFirst("@WORKFLOW_DOC@",
      escapeReplacementString(workflowDoc.toString()));

    StringBuffer toDos = new StringBuffer();
    // TO DO lines appear only when requested and present; they are wrapped in one red FONT block,
    // each starts with a bold TO DO label, and they are separated by <BR>.
    if (generateToDos)
    {
      if (workflowDocData.toDos.length > 0)
      {
        toDos.append("<BR>\n<BR>\n<FONT COLOR=\"red\">\n");
      }
      for (int i=0; i < workflowDocData.toDos.length; i++)
      {
        if (i > 0)
        {
          toDos.append("<BR>\n");
        }

        toDos.append("<B>TO DO: </B>").append(workflowDocData.toDos[i]);
      }
      if (workflowDocData.toDos.length > 0)
      {
        toDos.append("\n</FONT>");
      }
    }
    doc = doc.replaceFirst("@TODOS@",
      escapeReplacementString(toDos.toString()));

    doc = doc.replaceFirst("@WORKFLOW_DECLARATION@",
      escapeReplacementString(getHTMLWorkflowDeclaration(workflowDocData.declaration)));

    if (workflowDocData.parameterDocs.length == 0)
    {
      // None is a literal without $ or backslash, so it needs no escaping.
      doc = doc.replaceFirst("@WORKFLOW_PARAMETERS@", "None");
    }
    else
    {
      StringBuffer workflowParamDoc = new StringBuffer();
      for (int i=0; i < workflowDocData.parameterDocs.length; i++)
      {
        String paramDeclaration = workflowDocData.parameterDocs[i].declaration;
        workflowParamDoc.append("<DD><CODE>");
        // Split at the last space so only the parameter name is bold; e.g. "in String host" gives
        // "in String <B>host</B>", and a declaration with no space (delimAt -1) is bold in full.
        int delimAt = paramDeclaration.lastIndexOf(' ');
        workflowParamDoc.append(paramDeclaration.substring(0, delimAt+1));
        workflowParamDoc.append("<B>").append(paramDeclaration.substring(delimAt+1)).append("</B>");
        workflowParamDoc.append("</CODE>");

        // Parameter doc lines follow a colon and are joined by <BR>; a parameter with no doc shows
        // only its declaration.
        if (workflowDocData.parameterDocs[i].docText.size() > 0)
        {
          workflowParamDoc.append(":&nbsp;");
          List paramDocs = workflowDocData.parameterDocs[i].docText;
          Iterator iterParamDoc = paramDocs.iterator();
          while (iterParamDoc.hasNext())
          {
            workflowParamDoc.append((String)iterParamDoc.next());
            if (iterParamDoc.hasNext())
            {
              workflowParamDoc.append("<BR>");
            }
          }
        }
        workflowParamDoc.append('\n');
      }
      doc = doc.replaceFirst("@WORKFLOW_PARAMETERS@",
        escapeReplacementString(workflowParamDoc.toString()));
    }

    StringBuffer workflowPermissions = new StringBuffer();
    for (int i=0; i < workflowDocData.parameterDocs.length; i++)
    {
      // Only parameters with permissions get an entry; e.g. host with permissions read and write
      // gives <DD><B>host</B>:&nbsp;read,&nbsp;write.
      if (workflowDocData.parameterDocs[i].permissions.size() != 0)
      {
        workflowPermissions.append("<DD><B>").append(workflowDocData.parameterDocs[i].name)
          .append("</B>:&nbsp;");
        List permissions = workflowDocData.parameterDocs[i].permissions;
        Iterator iterPermissions = permissions.iterator();
        while (iterPermissions.hasNext())
        {
          workflowPermissions.append((String)iterPermissions.next());
          if (iterPermissions.hasNext())
          {
            workflowPermissions.append(",&nbsp;");
          }
        }
        workflowPermissions.append('\n');
      }
    }
    if (workflowPermissions.length() == 0)
    {
      doc = doc.replaceFirst("@WORKFLOW_PERMISSIONS@", "None");
    }
    else
    {
      doc = doc.replaceFirst("@WORKFLOW_PERMISSIONS@",
        escapeReplacementString(workflowPermissions.toString()));
    }

    return doc;
  }

  private static String deviceDriverData2HTMLDoc(DeviceDriverData deviceDriverData)
    throws IOException
  {
    String doc = getDeviceDriverDocTemplate();

    // The driver name fills every @DEVICE_DRIVER_NAME@; the description was already HTML-escaped
    // in loadPackageDescriptor.
    doc = doc.replaceAll("@DEVICE_DRIVER_NAME@",
                          escapeReplacementString(deviceDriverData.name));

    doc = doc.replaceFirst("@DEVICE_DRIVER_DOC@",
      escapeReplacementString(deviceDriverData.docText));

    StringBuffer workflows = new StringBuffer();
    Iterator iterWorkflows = deviceDriverData.workflowNames.iterator();
    while (iterWorkflows.hasNext())
    {
      String workflowName = (String)iterWorkflows.next();
      workflows.append("<A HREF=\"");
      // Links climb one level with ../ because driver pages live in the devicedrivers subdirectory
      // and workflow pages in the destination itself; e.g. workflow Foo links to ../Foo.html.
      workflows.append("../"+workflowName+".html").append("\">");
      workflows.append(workflowName).append("</A>");
      workflows.append("\n<BR/>\n");
    }
    if (workflows.length() == 0)
    {
      workflows.append("None");
    }
    doc = doc.replaceFirst("@WORKFLOWS@", escapeReplacementString(workflows.toString()));

    return doc;
  }

  private static String getHTMLWorkflowDeclaration(String declaration)
  {
    // Highlight the actual workflow name
    int startDelimAt = declaration.indexOf(' ');
    // Wraps the word after the first space in <b>...</b>, ending it at the first ( or else at the
    // next space; e.g. "workflow Foo(in x) implements Op" becomes "workflow <b>Foo</b>(in x)
    // implements Op".
    declaration =
      declaration.substring(0, startDelimAt+1)+
      "<b>"+
      declaration.substring(startDelimAt+1);
    // The search runs on the string that already holds the inserted <b>; with no ( and no later
    // space, the bold runs to the end of the declaration.
    int endDelimAt = declaration.indexOf('(', startDelimAt+1);
    if (endDelimAt < 0)
    {
      endDelimAt = declaration.indexOf(' ', startDelimAt+1);
    }
    if (endDelimAt < 0)
    {
      declaration = declaration+"</b>";
    }
    else
    {
      declaration =
        declaration.substring(0, endDelimAt)+
        "</b>"+
        declaration.substring(endDelimAt);
    }

    //
    // Add an HTML link to the implemented logical operation
    //
    int implementsAt = declaration.indexOf(" implements ");
    // Declarations without the implements keyword are returned with only the name highlighted.
    if (implementsAt < 0)
    {
      return declaration;
    }

    // Insert HTML to link to the logical operation
    startDelimAt = implementsAt+" implements ".length();
    // The logical operation name runs to the next space, or to the end if there is none, and is
    // linked in the workflowFrame frame; e.g. "implements Op" links Op to ../../core/doc/Op.html.
    endDelimAt = declaration.indexOf(' ', startDelimAt);

    if (endDelimAt < 0)
    {
      // The logical operation name ends the declaration
      String logicalOperationName = declaration.substring(startDelimAt);
      declaration = declaration.substring(0, startDelimAt)+
        "<A HREF=\"../../core/doc/"+logicalOperationName+
        ".html\""+
        "  target=\"workflowFrame\">"+
        logicalOperationName+"</A>";
    }
    else
    {
      String logicalOperationName = declaration.substring(startDelimAt, endDelimAt);
      declaration = declaration.substring(0, startDelimAt)+
        "<A HREF=\"../../core/doc/"+logicalOperationName+
        ".html\""+
        "  target=\"workflowFrame\">"+
        logicalOperationName+"</A>"+
        declaration.substring(endDelimAt);
    }

    return declaration;
  }

  private static WorkflowDocData getWorkflowDoc(WorkflowFileNode workflowFileNode,
    boolean generateToDos)
    throws IOException
  {

    // The visitor walks the parsed tree and fills the WorkflowDocData that workflowDocData2HTMLDoc
    // renders; the rendered page is stored back on the same object.
    WorkflowDocVisitor workflowDocVisitor = new WorkflowDocVisitor();
    workflowFileNode.traverse(workflowDocVisitor);
    WorkflowDocData workflowDocData = workflowDocVisitor.getWorkflowDocData();
    workflowDocData.htmlDoc = workflowDocData2HTMLDoc(workflowDocData, generateToDos);

    return workflowDocData;
  }

  static WorkflowDocData getWorkflowDoc(String filename,
    boolean generateToDos)
    throws FileNotFoundException,
      IOException,
      UnsupportedEncodingException
  {
    // Source files are decoded as UTF-8 whatever the platform default is, unlike the templates.
    Reader input = new InputStreamReader(new FileInputStream(filename), "UTF-8");
    try
    {
      WorkflowFileNode ast = parse(input);

      // The reader is closed in finally whether parsing succeeds or throws.
      return getWorkflowDoc(ast, generateToDos);
    }
    finally
    {
      input.close();
    }
  }


  private static WorkflowFileNode parse(Reader input)
    throws WorkflowTXTParserException
  {
    WorkflowTXTParser parser = new WorkflowTXTParser(input);
    try
    {
      // Both parser failure types, ParseException and TokenMgrError, are wrapped in
      // WorkflowTXTParserException so callers see a single type.
      WorkflowFileNode workflowFile = parser.workflowFile();

      return workflowFile;
    }
    catch (ParseException ex)
    {
      throw new WorkflowTXTParserException(ex);
    }
    catch (TokenMgrError ex)
    {
      throw new WorkflowTXTParserException(ex);
    }
  }


  /**
   * Implements the escape conventions for a regex replacement string. A non-null
   * input string will be returned. Null in a Null out.
   *
   * @param input The string to escape the special characters in
   * @return A non-null copy of the string with special characters escaped.
   */
  private static String escapeReplacementString(String input)
  {
    if (input==null)
    {
      return null;
    }

    StringBuffer result = new StringBuffer(input.length());
    for (int i=0;
         i < input.length();
         i++)
    {
      char c = input.charAt(i);

      // Only backslash and dollar are special in a replacement string; e.g. input C:\tmp$1 becomes
      // C:\\tmp\$1, which replaceFirst inserts back as C:\tmp$1.
      switch (c)
      {
        case '\\':
        {
          result.append("\\\\");
          break;
        }
        case '$':
        {
          result.append("\\$");
          break;
        }
        default:
        {
          result.append(c);
          break;
        }
      }
    }

    return result.toString();
  }



}
