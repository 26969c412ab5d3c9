/*
 * Tests the expression evaluator on precedence, parentheses, signs, rounding and division by zero,
 * and the Chinese duration text.
 */
package mclib.Handler;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class HelpersTest {

    @Test
    void expressionsWithSignsParenthesesAndRounding() throws Exception {
        assertEquals(7, ANTLRUtil.calcNode("1 + 2*3"));
        assertEquals(9, ANTLRUtil.calcNode("(1+2)*3"));
        assertEquals(2, ANTLRUtil.calcNode("-3+5"));
        assertEquals(-6, ANTLRUtil.calcNode("2*(-3)"));
        // A minus right after an operator is a sign: 2 - (-3) is 5 and 2 + (-3) is -1.
        assertEquals(5, ANTLRUtil.calcNode("2--3"));
        assertEquals(-1, ANTLRUtil.calcNode("2+-3"));
        // The result is exactly 0.3, so the sum is not left as the plain double 0.1 + 0.2.
        assertEquals(0.3, ANTLRUtil.calcNode("0.1+0.2"));
        // The second argument is the number of decimals: 2/3 becomes 0.67.
        assertEquals(0.67, ANTLRUtil.calcNode("2/3", 2));
        assertThrows(NumberFormatException.class, () -> ANTLRUtil.calcNode("1/0"));
    }

    @Test
    void durationsInDaysHoursMinutesSeconds() {
        // 90061 seconds is 86400 + 3600 + 60 + 1, one of each unit.
        assertEquals("1天1小时1分钟1秒", TimeUtil.longTimeToString(90061));
    }
}
