/* Stand-in for the io.rollout feature-flag SDK (not served): only the members that the app calls. */
package io.rollout.roxx;

import io.rollout.logging.Logging;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Evaluates the conditions of a flag configuration. An expression is a literal (true, false, a
 * number or a "quoted string") or a call such as and(eq(property("platform"), "Android"), true).
 * The calls are and, or, not, eq and whatever the extensions add.
 */
public class Parser {

    public interface Operator {
        Object apply(List<Object> arguments);
    }

    private final Map<String, Operator> operators = new HashMap<>();

    public Parser() {
        addOperator("and", args -> {
            for (Object arg : args) {
                if (!Boolean.TRUE.equals(arg)) return false;
            }
            return true;
        });
        addOperator("or", args -> {
            for (Object arg : args) {
                if (Boolean.TRUE.equals(arg)) return true;
            }
            return false;
        });
        addOperator("not", args -> !Boolean.TRUE.equals(args.get(0)));
        addOperator("eq", args -> String.valueOf(args.get(0)).equals(String.valueOf(args.get(1))));
    }

    public void addOperator(String name, Operator operator) {
        operators.put(name, operator);
    }

    /**
     * Returns null for an expression that can't be read.
     */
    public Object evaluate(String expression) {
        if (expression == null) {
            return null;
        }
        try {
            int[] position = {0};
            Object result = parse(expression, position);
            skipSpaces(expression, position);
            if (position[0] != expression.length()) {
                throw new IllegalArgumentException("unexpected text at " + position[0]);
            }
            return result;
        } catch (RuntimeException e) {
            Logging.getLogger().warn("Could not evaluate: " + expression, e);
            return null;
        }
    }

    private Object parse(String text, int[] position) {
        skipSpaces(text, position);
        int start = position[0];
        if (text.charAt(start) == '"') {
            int end = text.indexOf('"', start + 1);
            if (end < 0) throw new IllegalArgumentException("unterminated string");
            position[0] = end + 1;
            return text.substring(start + 1, end);
        }
        int end = start;
        while (end < text.length() && (Character.isLetterOrDigit(text.charAt(end)) || ".-_".indexOf(text.charAt(end)) >= 0)) {
            end++;
        }
        String word = text.substring(start, end);
        position[0] = end;
        skipSpaces(text, position);
        if (position[0] < text.length() && text.charAt(position[0]) == '(') {
            position[0]++;
            List<Object> arguments = new ArrayList<>();
            skipSpaces(text, position);
            while (text.charAt(position[0]) != ')') {
                arguments.add(parse(text, position));
                skipSpaces(text, position);
                if (text.charAt(position[0]) == ',') position[0]++;
            }
            position[0]++;
            Operator operator = operators.get(word);
            if (operator == null) throw new IllegalArgumentException("unknown operator " + word);
            return operator.apply(arguments);
        }
        if (word.equals("true") || word.equals("false")) return Boolean.valueOf(word);
        return Double.valueOf(word);
    }

    private static void skipSpaces(String text, int[] position) {
        while (position[0] < text.length() && Character.isWhitespace(text.charAt(position[0]))) {
            position[0]++;
        }
    }
}
