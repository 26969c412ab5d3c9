/*
 * Evaluates arithmetic strings of +, -, * and / with an ANTLR lexer and parser. The text is first
 * rewritten so that every unary sign becomes binary, then parsed into a tree that is walked
 * recursively. The double result is rounded half up to a number of decimal places, twelve by
 * default.
 */
package mclib.Handler;

import java.math.BigDecimal;
import java.math.RoundingMode;

import mclib.Libs.DLexer;
import mclib.Libs.DParser;

import org.antlr.runtime.ANTLRStringStream;
import org.antlr.runtime.CommonTokenStream;
import org.antlr.runtime.tree.BaseTree;
import org.antlr.runtime.tree.Tree;

public class ANTLRUtil {
  public static double calcNode(String str)
    throws Exception
  {
    return calcNode(str, 12);
  }

  public static double calcNode(String str, int scale)
    throws Exception
  {
    // Makes a sign after an opening parenthesis binary: "(-3)" becomes "(0-3)" and "(+3)" becomes
    // "(3)".
    String text = str.replaceAll("\\(-", "(0-").replaceAll("\\(\\+", "(");

    // Collapses runs of signs. One pass can leave a new pair, as "-+-" gives "--", so a second
    // pass turns that into "+".
    text = text.replaceAll("--", "+")
      .replaceAll("\\++", "+")
      .replaceAll("\\+-", "-")
      .replaceAll("-\\+", "-");

    text = text.replaceAll("--", "+")
      .replaceAll("\\++", "+")
      .replaceAll("\\+-", "-")
      .replaceAll("-\\+", "-");

    // Run again because earlier steps can leave a new "(-". For example, "(++-3)" has only become
    // "(-3)" by this point and becomes "(0-3)" here.
    text = text.replaceAll("\\(-", "(0-").replaceAll("\\(\\+", "(");

    // A leading minus gets a zero in front, so "-5+2" becomes "0-5+2".
    if (text.startsWith("-")) {
      text = "0" + text;
    }
    DLexer lexer = new DLexer(new ANTLRStringStream(text));
    CommonTokenStream tokens = new CommonTokenStream(lexer);
    DParser parser = new DParser(tokens);
    DParser.program_return r = parser.program();
    BaseTree tree = r.getTree();

    // Rounds half up to the scale. A NaN or infinite result, as from division by zero, makes new
    // BigDecimal throw NumberFormatException.
    return new BigDecimal(calcNode(tree)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
  }

  private static double calcNode(Tree tree)
  {
    if (tree.getChildCount() == 0) {
      return Double.parseDouble(tree.getText());
    }
    // Every operator node must have exactly two operands. Leaves are parsed as number literals
    // above.
    if (tree.getChildCount() != 2) {
      throw new RuntimeException("node " + tree.getText() + "illegal expression" + "tree.getChildCount() = " + tree.getChildCount());
    }

    double leftChildValue = calcNode(tree.getChild(0));

    double rightChildVale = calcNode(tree.getChild(1));

    String sign = tree.getText().trim();

    return doCalc(sign, leftChildValue, rightChildVale);
  }

  private static double doCalc(String sign, double leftChildValue, double rightChildVale)
  {
    if (sign.equals("+"))
      return leftChildValue + rightChildVale;
    if (sign.equals("-"))
      return leftChildValue - rightChildVale;
    if (sign.equals("*"))
      return leftChildValue * rightChildVale;
    if (sign.equals("/")) {
      return leftChildValue / rightChildVale;
    }
    throw new RuntimeException("unknown sign " + sign);
  }
}
