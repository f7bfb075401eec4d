/*
 * Evaluates script comparison operators: loose equality and inequality, strict identity, and the
 * four ordering tests. evaluate resolves both operands through the context's evaluator, then
 * routes each operator to a helper; the greater-than forms swap the operands and reuse lessThan or
 * lessThanOrEqual, and the negated forms flip a helper's result.
 */
package com.belretec.messenger.support;

import java.util.ArrayList;

public final class ComparisonOperator2 extends OperatorHandler {
    /**
     * Coerces the operands one step per pass until both have the same class, then compares by
     * type. For example true == "1": the boolean becomes 1, then the string becomes 1, and 1 == 1
     * gives true. An object against a number first becomes its text, then a number on the next
     * pass.
     */
    public static boolean looseEquals(ScriptValue left, ScriptValue right) {
        while (!left.getClass().equals(right.getClass())) {
            // undefined and null are loosely equal to each other only; every other mismatch with
            // them ends in false below.
            if (((left instanceof UndefinedValue) || (left instanceof NullValue)) && ((right instanceof UndefinedValue) || (right instanceof NullValue))) {
                return true;
            }
            if ((left instanceof NumberValue) && (right instanceof StringValue)) {
                right = new NumberValue(right.toNumber());
            } else if ((left instanceof StringValue) && (right instanceof NumberValue)) {
                left = new NumberValue(left.toNumber());
            } else if (left instanceof BooleanValue) {
                left = new NumberValue(left.toNumber());
            } else if (right instanceof BooleanValue) {
                right = new NumberValue(right.toNumber());
            } else {
                if (!(left instanceof StringValue) && !(left instanceof NumberValue) || !(right instanceof ObjectValue)) {
                    if (!(left instanceof ObjectValue) || !(right instanceof StringValue) && !(right instanceof NumberValue)) {
                        // Any other pairing of classes is unequal.
                        return false;
                    }
                    left = new StringValue(left.toText());
                } else {
                    right = new StringValue(right.toText());
                }
            }
        }
        if ((left instanceof UndefinedValue) || (left instanceof NullValue)) {
            return true;
        }
        if (left instanceof NumberValue) {
            // NaN is unequal to everything, itself included.
            return (Double.isNaN(left.toNumber().doubleValue()) || Double.isNaN(right.toNumber().doubleValue()) || left.toNumber().doubleValue() != right.toNumber().doubleValue()) ? false : true;
        }
        if (left instanceof StringValue) {
            return left.toText().equals(right.toText());
        }
        if (left instanceof BooleanValue) {
            return left.toBool().equals(right.toBool());
        }
        // Remaining types, such as objects, compare by reference.
        return left == right;
    }

    public static boolean lessThan(ScriptValue left, ScriptValue right) {
        if (left instanceof ObjectValue) {
            left = new StringValue(left.toText());
        }
        if (right instanceof ObjectValue) {
            right = new StringValue(right.toText());
        }
        // Two strings compare with String.compareTo, which orders by UTF-16 code unit, so "10" <
        // "9".
        if ((left instanceof StringValue) && (right instanceof StringValue)) {
            return ((StringValue) left).value.compareTo(((StringValue) right).value) < 0;
        }
        double leftNumber = left.toNumber().doubleValue();
        double rightNumber = right.toNumber().doubleValue();
        // Two zeros give false whatever their signs, because Double.compare would order -0.0
        // before 0.0; NaN on either side also gives false.
        if (Double.isNaN(leftNumber) || Double.isNaN(rightNumber) || ((leftNumber == 0.0d && rightNumber == -0.0d) || (leftNumber == -0.0d && rightNumber == 0.0d))) {
            return false;
        }
        return Double.compare(leftNumber, rightNumber) < 0;
    }

    public static boolean lessThanOrEqual(ScriptValue left, ScriptValue right) {
        if (left instanceof ObjectValue) {
            left = new StringValue(left.toText());
        }
        if (right instanceof ObjectValue) {
            right = new StringValue(right.toText());
        }
        // This NaN check is needed because !lessThan(right, left) alone would return true when
        // either side is NaN; two strings skip it and compare by text.
        if ((!(left instanceof StringValue) || !(right instanceof StringValue)) && (Double.isNaN(left.toNumber().doubleValue()) || Double.isNaN(right.toNumber().doubleValue()))) {
            return false;
        }
        return !lessThan(right, left);
    }

    /**
     * Registers the eight operators this handler answers for.
     */
    public ComparisonOperator2() {
        this.operators.add(ComparisonOperator.EQUALS);
        this.operators.add(ComparisonOperator.GREATER_THAN);
        this.operators.add(ComparisonOperator.GREATER_THAN_EQUALS);
        this.operators.add(ComparisonOperator.IDENTITY_EQUALS);
        this.operators.add(ComparisonOperator.IDENTITY_NOT_EQUALS);
        this.operators.add(ComparisonOperator.LESS_THAN);
        this.operators.add(ComparisonOperator.LESS_THAN_EQUALS);
        this.operators.add(ComparisonOperator.NOT_EQUALS);
    }
    @Override
    public final ScriptValue evaluate(String str, ScriptContext context, ArrayList arrayList) {
        // The argument count is checked against 2, then both operands are evaluated, left first,
        // before any comparison.
        ScriptUtils.checkArgumentCount(2, ScriptUtils.operatorFor(str).name(), arrayList);
        ScriptValue left = context.evaluator.evaluate(context, (ScriptValue) arrayList.get(0));
        ScriptValue right = context.evaluator.evaluate(context, (ScriptValue) arrayList.get(1));
        switch (ScriptUtils.operatorFor(str)) {
            case EQUALS:
                return looseEquals(left, right) ? ScriptValue.TRUE_VALUE : ScriptValue.FALSE_VALUE;
            case GREATER_THAN:
                // a > b is computed as b < a.
                return lessThan(right, left) ? ScriptValue.TRUE_VALUE : ScriptValue.FALSE_VALUE;
            case GREATER_THAN_EQUALS:
                return lessThanOrEqual(right, left) ? ScriptValue.TRUE_VALUE : ScriptValue.FALSE_VALUE;
            case IDENTITY_EQUALS:
                return ScriptUtils.strictEquals(left, right) ? ScriptValue.TRUE_VALUE : ScriptValue.FALSE_VALUE;
            case IDENTITY_NOT_EQUALS:
                return ScriptUtils.strictEquals(left, right) ? ScriptValue.FALSE_VALUE : ScriptValue.TRUE_VALUE;
            case LESS_THAN:
                return lessThan(left, right) ? ScriptValue.TRUE_VALUE : ScriptValue.FALSE_VALUE;
            case LESS_THAN_EQUALS:
                return lessThanOrEqual(left, right) ? ScriptValue.TRUE_VALUE : ScriptValue.FALSE_VALUE;
            case NOT_EQUALS:
                return looseEquals(left, right) ? ScriptValue.FALSE_VALUE : ScriptValue.TRUE_VALUE;
            default:
                unsupported(str);
                throw null;
        }
    }
}
