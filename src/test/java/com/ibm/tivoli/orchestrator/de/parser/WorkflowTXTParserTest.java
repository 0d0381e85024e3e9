/*
 * Checks the parser of the text workflow language in three ways. It builds the expected node tree
 * for a resource file that uses every construct. A syntax error reports the line and column where
 * parsing stopped. A text workflow and its XML form give equal trees. Trees are compared through
 * dump, which prints each node's String and boolean getters found by reflection. child skips the
 * parameter nodes that come first among a workflow's children, and collect gathers the distinct
 * node classes of a tree.
 */
package com.ibm.tivoli.orchestrator.de.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.tivoli.orchestrator.de.ast.ASTNode;
import com.ibm.tivoli.orchestrator.de.ast.AssignNode;
import com.ibm.tivoli.orchestrator.de.ast.CDATANode;
import com.ibm.tivoli.orchestrator.de.ast.DefaultASTVisitor;
import com.ibm.tivoli.orchestrator.de.ast.ExpressionNode;
import com.ibm.tivoli.orchestrator.de.ast.IfNode;
import com.ibm.tivoli.orchestrator.de.ast.InvokeWorkflowNode;
import com.ibm.tivoli.orchestrator.de.ast.JavaImportNode;
import com.ibm.tivoli.orchestrator.de.ast.LogNode;
import com.ibm.tivoli.orchestrator.de.ast.ParameterBindingNode;
import com.ibm.tivoli.orchestrator.de.ast.ParameterNode;
import com.ibm.tivoli.orchestrator.de.ast.ScriptletNode;
import com.ibm.tivoli.orchestrator.de.ast.WorkflowFileNode;
import com.ibm.tivoli.orchestrator.de.ast.WorkflowNode;
import com.ibm.tivoli.orchestrator.de.compiler.WorkflowXMLParser;
import com.ibm.tivoli.tpm.de.parser.WorkflowParser;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class WorkflowTXTParserTest
{
    /**
     * Ends every line, the last one included, with a newline.
     */
    private static String lines(String[] lines)
    {
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < lines.length; i++) {
            text.append(lines[i]).append('\n');
        }
        return text.toString();
    }

    private static WorkflowFileNode parse(String text)
    {
        return WorkflowParser.parse(new StringReader(text));
    }

    @Test
    public void parsesEveryConstruct()
    {
        // The resource is read from the classpath as UTF-8.
        WorkflowFileNode file = WorkflowParser.parse(new InputStreamReader(
            getClass().getResourceAsStream("/workflows/Install_Software.wkf"), StandardCharsets.UTF_8));
        // The node classes of this logical-operation declaration go into the same set as those of
        // the file.
        WorkflowFileNode ldo = parse("logical-operation Software.Install(in deviceId) {\n"
            + "    invoke-implementation\n}\n");

        Set types = new HashSet();
        collect(file, types);
        collect(ldo, types);
        // The two trees together use 30 distinct node classes. A construct that adds or drops a
        // node class changes this count.
        assertEquals(30, types.size());

        // pre-order, and false skips the children: the logs inside the if are not visited
        final List seen = new ArrayList();
        file.traverse(new DefaultASTVisitor() {
            public boolean visit(WorkflowNode node)
            {
                seen.add(node.getName());
                return true;
            }

            public boolean visit(IfNode node)
            {
                return false;
            }

            public boolean visit(LogNode node)
            {
                seen.add(node.getLevel());
                return true;
            }
        });
        assertEquals(Arrays.asList(new String[] {"Install_Software", "info", "error", "error", "info"}), seen);

        assertEquals("Use Install_Software_2.", file.getDeprecated().getText());
        assertEquals(" Uses every construct of the language.", ((CDATANode)file.getChildren().get(0)).getText());
        assertEquals("java.lang.Math", ((JavaImportNode)file.getJavaImports().iterator().next()).getJavaclass());
        WorkflowNode w = file.getWorkflow();
        assertEquals("Software.Install", w.getImplementsLogicalOperation());
        assertTrue(ldo.getWorkflow().isLogicalOperation());
        // Parameter 0 carries a Device.Read permission, parameter 1 is both array and encrypted,
        // and parameter 3 is both input and output.
        ParameterNode[] params = w.getParameters();
        assertEquals(4, params.length);
        assertEquals("Device.Read", params[0].getPermissions()[0].getName());
        assertTrue(params[1].isArray() && params[1].isEncrypted());
        assertTrue(params[3].isInput() && params[3].isOutput());

        // "a" + b + "c" is ("a" + b) + "c"
        ExpressionNode plus = (ExpressionNode)child(w, 3).getChildren().get(0);
        ParameterBindingNode[] operands = plus.getParameterBindingsNode().getParameterBindings();
        assertEquals("Plus", plus.getLanguage());
        // The left operand is itself a Plus, while the right operand keeps its own text "-x".
        assertEquals("Plus", operands[0].getExpression().getLanguage());
        assertEquals("-x", operands[1].getExpression().getText());

        // The fifth statement after the parameters is an element assignment whose index is a
        // Variable expression.
        AssignNode element = (AssignNode)child(w, 5);
        assertEquals("Variable", element.getIndex().getExpression().getLanguage());
        assertEquals("\"h]\" + str(hosts[0])", element.getExpression().getText());
        ExpressionNode insert = (ExpressionNode)child(w, 7).getChildren().get(0);
        // The DCM insert keeps its parent path and its XML body as written, with the $ references
        // not expanded.
        assertEquals("/Cluster[@id=$deviceId]", insert.getDcmParent());
        assertEquals("<Server name=\"$name\"/>", insert.getText());
        ExpressionNode java = (ExpressionNode)child(w, 8).getChildren().get(0);
        assertEquals("Math#max", java.getText());
        assertEquals(2, java.getParameterBindingsNode().getParameterBindings().length);
        ParameterBindingNode[] args = ((InvokeWorkflowNode)child(w, 12)).getParameterBindingsNode()
            .getParameterBindings();
        // The three bindings of the invocation, one of each kind, in source order.
        assertEquals("in inout out", args[0].getKind() + " " + args[1].getKind() + " " + args[2].getKind());

        IfNode ifNode = (IfNode)child(w, 14);
        // Positions are 1-based, as in reportsWhereTheTextIsWrong.
        assertEquals(22, ifNode.getSourceLine());
        assertEquals(5, ifNode.getSourceColumn());
        assertEquals("count == \"0\"", ifNode.getCondition().getText());
        // An else-if appears as an IfNode that is the first child of the else node.
        assertTrue(ifNode.getElse().getChildren().get(0) instanceof IfNode);
        // The scriptlet text includes the newlines that follow the opening and precede the closing
        // delimiter.
        assertEquals("\necho \"installed on $name\"\n", ((ScriptletNode)child(w, 18)).getText());
    }

    /** The index-th child of the workflow after its parameters. */
    private static ASTNode child(WorkflowNode w, int index)
    {
        // Parameters come first among a workflow's children. Index 0 therefore lands on the first
        // statement; with four parameters it is list entry 4.
        return (ASTNode)w.getChildren().get(w.getParameters().length + index);
    }

    /** Adds the node classes of a tree. */
    private static void collect(ASTNode node, Set types)
    {
        // The Set keeps each class once however often it occurs. Children are visited depth-first.
        types.add(node.getClass());
        for (Iterator i = node.getChildren().iterator(); i.hasNext();) {
            collect((ASTNode)i.next(), types);
        }
    }

    @Test
    public void reportsWhereTheTextIsWrong()
    {
        String[] texts = {
            "workflow A() {\n  var x =\n}\n",
            "workflow A() {\n  log \"x\" $\n}\n",
            "workflow A() {\n  x = Jython[ 1\n}\n"};
        int[][] positions = {{3, 1}, {2, 11}, {2, 13}};
        for (int i = 0; i < texts.length; i++) {
            try {
                parse(texts[i]);
                fail(texts[i]);
            } catch (WorkflowTXTParserException e) {
                // The failing text serves as the assertion message, so a failure shows which case
                // broke.
                assertEquals(texts[i], positions[i][0], e.getSourceLine());
                assertEquals(texts[i], positions[i][1], e.getSourceColumn());
            }
        }
    }

    @Test
    public void readsTheXmlFormIntoTheSameTree() throws Exception
    {
        // Mixes the constructs whose XML spellings differ. locale-insensitive becomes
        // locale-sensitive="false", a + concatenation becomes a Plus expression with bindings, and
        // number literals become ExplicitNumberValue.
        String text = lines(new String[] {
            "// header",
            "import java.lang.Math",
            "workflow Small(in array ids permissions(Device.Read), out result) implements Ops.Run locale-insensitive",
            "{",
            "    var encrypted x = \"a\" + Math#max(1, 2)",
            "    x[0] = Jython[ ids[0] ]",
            "    foreach d in ids {",
            "        Device.Reboot(d, out result)",
            "    }",
            "    try {",
            "        // note",
            "        throw Failed x",
            "    } catchall {",
            "        log error \"failed\"",
            "    }",
            "    scriptlet sh target x <<<echo hi>>>",
            "}"});
        // Comments keep their text, leading space included, so "// header" pairs with "<!--
        // header-->".
        String xml = lines(new String[] {
            "<?xml version=\"1.0\" encoding=\"UTF-8\"?>",
            "<!DOCTYPE workflow-file PUBLIC \"-//Think Dynamics//DTD Workflow Language 4.0//EN\" \"workflow-4.0.dtd\">",
            "<workflow-file><!-- header-->",
            "  <java-import javaclass=\"java.lang.Math\"/>",
            "  <workflow name=\"Small\" locale-sensitive=\"false\" implements-logical-operation=\"Ops.Run\">",
            "    <parameter name=\"ids\" array=\"true\" kind=\"in\"><permission name=\"Device.Read\"/></parameter>",
            "    <parameter name=\"result\" kind=\"out\"/>",
            "    <variable name=\"x\" encrypted=\"true\">",
            "      <expression language=\"Plus\"><parameter-bindings>",
            "        <parameter-binding><expression language=\"ExplicitValue\">a</expression></parameter-binding>",
            "        <parameter-binding><expression language=\"Java\">Math#max<parameter-bindings>",
            "          <parameter-binding><expression language=\"ExplicitNumberValue\">1</expression></parameter-binding>",
            "          <parameter-binding><expression language=\"ExplicitNumberValue\">2</expression></parameter-binding>",
            "        </parameter-bindings></expression></parameter-binding>",
            "      </parameter-bindings></expression>",
            "    </variable>",
            "    <assign variable=\"x\">",
            "      <index><expression language=\"ExplicitNumberValue\">0</expression></index>",
            "      <expression language=\"Jython\">ids[0]</expression>",
            "    </assign>",
            "    <for-each array=\"ids\" variable=\"d\">",
            "      <invoke-workflow operation=\"Device.Reboot\"><parameter-bindings>",
            "        <parameter-binding><expression language=\"Variable\">d</expression></parameter-binding>",
            "        <parameter-binding kind=\"out\"><expression language=\"Variable\">result</expression></parameter-binding>",
            "      </parameter-bindings></invoke-workflow>",
            "    </for-each>",
            "    <try><!-- note-->",
            "      <throw type=\"Failed\"><expression language=\"Variable\">x</expression></throw>",
            "      <catchall><log level=\"error\"><expression language=\"ExplicitValue\">failed</expression></log></catchall>",
            "    </try>",
            "    <scriptlet type=\"sh\" target=\"x\">echo hi</scriptlet>",
            "  </workflow>",
            "</workflow-file>"});
        // The XML parser reads bytes, so the text is encoded as UTF-8 to match the declaration.
        WorkflowFileNode fromXml = new WorkflowXMLParser().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
        // Equal dumps mean the same node names in the same order, with the same getter values on
        // every node.
        assertEquals(dump(parse(text), ""), dump(fromXml, ""));
    }

    /** The node names, texts and attributes of a tree, one node a line. */
    private static String dump(ASTNode node, String indent) throws Exception
    {
        // Sorting by name gives a fixed getter order, because getMethods returns methods in no
        // particular order.
        StringBuffer text = new StringBuffer(indent).append(node.getNodeName());
        Method[] methods = node.getClass().getMethods();
        Arrays.sort(methods, new java.util.Comparator() {
            public int compare(Object a, Object b)
            {
                return ((Method)a).getName().compareTo(((Method)b).getName());
            }
        });
        for (int i = 0; i < methods.length; i++) {
            Class type = methods[i].getReturnType();
            // Only no-argument get or is methods that return String or boolean are printed.
            // getNodeName is left out because it already opens the line, and getSourceCode is left
            // out as well.
            if (methods[i].getParameterTypes().length == 0 && (type == String.class || type == boolean.class)
                && methods[i].getName().matches("get.+|is.+") && !methods[i].getName().matches("getNodeName|getSourceCode")) {
                // A null argument array invokes a no-argument method with no arguments.
                text.append(' ').append(methods[i].getName()).append('=').append(methods[i].invoke(node, null));
            }
        }
        text.append('\n');
        List children = node.getChildren();
        for (int i = 0; i < children.size(); i++) {
            text.append(dump((ASTNode)children.get(i), indent + "  "));
        }
        return text.toString();
    }
}
