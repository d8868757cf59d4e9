/*
 * Defines rules that decide whether a tracked event should fire an in-app action. Each rule kind
 * is an abstract base nested in the interface that holds its condition fields. Its matches method
 * compares one Event2 against those fields in one of four ways: by name alone, by name plus
 * sequence number, by name plus one property value, or by the key and value of a set-user-profile
 * event. TriggerFactory subclasses fill the fields from JSON and then call setTarget, so the
 * fields are set before matches runs.
 */
package app.event;

import io.repro.android.d_2;
import io.repro.android.m_2;
import io.repro.android.z_2;

import java.io.Serializable;
import java.util.Locale;

/**
 * イベントトラッキングにより実施されるアクションをトリガーさせるルール。
 */
public interface Trigger extends Serializable {

    /**
     * イベントをトリガーの条件と比較し、一致するか否かを判定する。
     *
     * @param event 任意の種類のイベントが与えられる
     * @return Triggerが発火すべきと判定されるか否か。
     */
    boolean matches(Event2 event);

    /**
     * Triggerのターゲットを識別する。
     */
    enum TriggerTarget {
        TriggerTargetTypeUnknown,
        TriggerTargetTypeInAppMessage
    }

    enum TriggerType {

        TriggerTypeSingleEvent,
        TriggerTypeEventOccurrence,
        TriggerTypeEventProperty,
        TriggerTypeEventSetUserProfile;

        /**
         * Maps the JSON type strings to enum values. Null or any other string throws
         * IllegalArgumentException, which TriggerFactory.parseTrigger passes on to its caller.
         */
        public static TriggerType parse(String type) {
            if (type == null) throw new IllegalArgumentException("Not a valid TriggerType: 'null'");

            if (type.equals("event")) {
                return TriggerTypeSingleEvent;
            } else if (type.equals("event_occurrence")) {
                return TriggerTypeEventOccurrence;
            } else if (type.equals("event_property")) {
                return TriggerTypeEventProperty;
            } else if (type.equals("set_user_profile")) {
                return TriggerTypeEventSetUserProfile;
            } else {
                throw new IllegalArgumentException("Not a valid TriggerType: " + type);
            }
        }
    }

    abstract class TriggerBase implements Trigger {

        /**
         * Set only through setTarget; TriggerFactory always passes TriggerTargetTypeInAppMessage.
         */
        protected TriggerTarget targetType;
        /**
         * Holds the id passed as targetId and appears as id in each toString.
         */
        protected String triggerId;

        /**
         * トリガーにターゲットを紐づけます。
         *
         * @param target ターゲットの種類
         * @param targetId ターゲットのID
         */
        public void setTarget(TriggerTarget target, String targetId) {
            this.targetType = target;
            this.triggerId = targetId;
        }
    }

    /**
     * 指定された名前のイベントが発生したときに一致します。
     *
     */
    abstract class SingleEventTriggerBase extends TriggerBase {

        protected String eventName;

        @Override
        public boolean matches(Event2 event) {
            // The name must match exactly, including case; the event's type, properties and
            // sequence number are ignored.
            return eventName.equals(event.getName());
        }

        @Override
        public String toString() {
            return String.format(
                    Locale.US,
                    "TriggerType::SingleEvent:\n    id: %s\n    event_name: %s",
                    triggerId, eventName
            );
        }
    }

    /** 指定された名前のイベントの発生回数を判定します。 */
    abstract class EventOccurrenceTriggerBase extends TriggerBase {

        public enum ComparisonOperator {
            Equal;

            /**
             * Only "equals" is accepted; null or any other string throws IllegalArgumentException.
             */
            public static ComparisonOperator parse(String op) {
                if (op == null) throw new IllegalArgumentException("Not a valid ComparisonOperatorType: 'null'");

                if (op.equals("equals")) {
                    return Equal;
                } else {
                    throw new IllegalArgumentException("Not a valid ComparisonOperator: " + op);
                }
            }
        }

        protected String eventName;
        /**
         * The target count; the factory rejects values below 2.
         */
        protected long occurrence;

        /** 比較演算子 */
        protected ComparisonOperator comparator;

        @Override
        public boolean matches(Event2 event) {
            if (eventName.equals(event.getName())) {
                // The event's sequence number serves as the current count, and the message shows
                // the step from sequence - 1 to sequence.
                int sequence = event.getSequenceNumber();
                m_2.e(String.format(
                        Locale.US,
                        "Advance Trigger state (occurrence) from %d -> %d with limit %d. Event: %s",
                        sequence - 1, sequence, occurrence, eventName
                ));

                // Equal is the only operator that parse can produce; any other comparator value,
                // including null, gives false.
                if (comparator != ComparisonOperator.Equal) {
                    return false;
                }
                // The trigger fires on exactly one event. With occurrence 3, sequences 1 and 2
                // give false, 3 gives true and 4 gives false again.
                return sequence == occurrence;
            }

            // eventName doesn't match the target
            return false;
        }

        @Override
        public String toString() {
            return String.format(
                    Locale.US,
                    "TriggerType::EventOccurrence:\n    id: %s\n    event_name: %s\n    occurrence: %d\n    cmp_op: %s",
                    triggerId, eventName, occurrence, comparator.name()
            );
        }
    }

    /**
     * イベントのプロパティ値をトリガーの値と比較演算子で比較します。
     *
     */
    abstract class EventPropertyTriggerBase extends TriggerBase {

        public enum ComparisonOperator {
            Equal,
            NotEqual,
            MoreThanOrEqual,
            LessThanOrEqual,
            Contains;

            public static ComparisonOperator parse(String op) {
                if (op == null) throw new IllegalArgumentException("Not a valid ComparisonOperatorType: 'null'");

                if (op.equals("equals")) {
                    return Equal;
                } else if (op.equals("does_not_equal")) {
                    return NotEqual;
                } else if (op.equals("more_than_or_equal")) {
                    return MoreThanOrEqual;
                } else if (op.equals("less_than_or_equal")) {
                    return LessThanOrEqual;
                } else if (op.equals("contains")) {
                    return Contains;
                } else {
                    throw new IllegalArgumentException("Not a valid ComparisonOperator: " + op);
                }
            }
        }

        protected String eventName;
        protected String propertyName;
        /**
         * Always text read from JSON; compareAsNumber converts it when a numeric comparison is
         * needed.
         */
        protected String propertyValue;

        /** 比較演算子 */
        protected ComparisonOperator comparator;

        /**
         * イベントのプロパティ値とpropertyValueをDoubleとして比較演算子で比較します。
         *
         * @param eventValue イベントのプロパティ値
         * @return 比較結果。Doubleに変換できない場合はfalse
         */
        private boolean compareAsNumber(Object eventValue) {

            // Both the event value and the trigger text pass through z_2.a, and each result must
            // also pass the boolean z_2.a check below before any comparison.
            Double actual = z_2.a(eventValue);
            Double expected = z_2.a((Object) this.propertyValue);

            if (!z_2.a(actual) || !z_2.a(expected)) {
                m_2.b(String.format(
                        Locale.US,
                        "event property value or trigger value were not converted to valid Double for TriggerEventProperty, event property: %s, trigger value: %s",
                        eventValue, this.propertyValue
                ));

                return false;
            }

            m_2.b(String.format(Locale.US, "Compare as DOUBLE type %.3f with %.3f via operator %s", actual, expected, comparator.name()));

            // Double.compareTo orders the two values. For example, 120.0 against 100.0 gives a
            // positive result, which satisfies MoreThanOrEqual and NotEqual but not Equal.
            int compareToResult = actual.compareTo(expected);
            switch (comparator) {
                case Equal:
                    return compareToResult == 0;
                case NotEqual:
                    return compareToResult != 0;
                case MoreThanOrEqual:
                    return compareToResult >= 0;
                case LessThanOrEqual:
                    return compareToResult <= 0;
                // Contains has no numeric meaning and would land here, but matches sends Contains
                // to compareAsString instead.
                default:
                    // Comparison was done as number, but unexpected condition was set
                    return false;
            }
        }

        private boolean compareAsString(Object eventValue) {

            // Numbers are compared through their String.valueOf text. Integer 12 becomes "12" and
            // Double 12.0 becomes "12.0", so Equal against "12" matches the first but not the
            // second.
            String actual = "";
            if (eventValue instanceof String) {
                actual = (String) eventValue;
            } else if (eventValue instanceof Number) {
                actual = String.valueOf(eventValue);
            } else {
                d_2.a("Event Property Value must be either String or Number class. It was: " + eventValue);
                return false;
            }
            String expected = (String) propertyValue;

            m_2.b(String.format(Locale.US, "Compare as STRING type %s with %s via operator %s", actual, expected, comparator.name()));
            // MoreThanOrEqual and LessThanOrEqual have no text meaning and fall to the default
            // false.
            switch (comparator) {
                case Equal:
                    return actual.equals(expected);
                case NotEqual:
                    return !actual.equals(expected);
                case Contains:
                    return actual.contains(expected);
                default:
                    // Comparison was done as string, but unexpected condition was set
                    return false;
            }
        }

        @Override
        public boolean matches(Event2 event) {

            if (eventName.equals(event.getName())) {

                // getProperties must not be null here; AppEvent's build supplies an empty map when
                // none was set.
                Object eventValue = event.getProperties().get(propertyName);
                // Fall back to extras when the property is missing
                if (eventValue == null && event.getExtras() != null) {
                    eventValue = event.getExtras().get(propertyName);
                }
                // key not found -> only NotEqual matches
                if (eventValue == null) {
                    // A property stored with an explicit null value counts as missing, so NotEqual
                    // is true for it as well.
                    return comparator == ComparisonOperator.NotEqual;
                }

                // The comparison is chosen from the operator and the value's runtime type.
                // Ordering operators always compare numbers, Contains always compares text, and
                // Equal or NotEqual follow the value's type.
                if (eventValue instanceof String) {
                    // Case 1: Event property is String type
                    if (comparator == ComparisonOperator.MoreThanOrEqual || comparator == ComparisonOperator.LessThanOrEqual) {
                        // Ordering operators on a String value are compared numerically, never as
                        // text.
                        return compareAsNumber(eventValue);
                    }

                    return compareAsString(eventValue);

                } else if (eventValue instanceof Number) {
                    // Case 2: Event property is Number type
                    if (comparator == ComparisonOperator.Contains) {
                        // For example, the value 12.5 with Contains "2.5" is compared as the text
                        // "12.5" and matches.
                        return compareAsString(eventValue);
                    }
                    return compareAsNumber(eventValue);

                } else {
                    // Case 3: Event property is neither String nor Number type
                    m_2.c(String.format(
                            Locale.US,
                            "Event property values must be either String or Number subclass. Was: %s",
                            eventValue.getClass().getSimpleName()
                    ));
                    // Booleans, maps and any other types never match, whatever the operator,
                    // NotEqual included.
                    return false;
                }
            }

            // An event with a different name never matches, even under NotEqual.
            return false;
        }

        @Override
        public String toString() {
            return String.format(
                    Locale.US,
                    "TriggerType::EventProperty:\n    id: %s\n    event_name: %s\n    property_name: %s\n    property_value: %s\n   cmp_op: %s",
                    triggerId, eventName, propertyName, propertyValue, comparator.name()
            );
        }
    }

    /**
     * Matches a set-user-profile event whose properties carry the configured key and a value equal
     * to the configured one. The value is compared as text or as a number, depending on the
     * event's type property.
     */
    abstract class SetUserProfileTriggerBase extends TriggerBase {

        protected String key;
        protected String value;

        @Override
        public boolean matches(Event2 event) {

            // The event name is not checked; only the event type selects these events.
            if (event.getType() == Event2.EventType.EventTypeInternalSetUserProfile) {

                Object actualKey = event.getProperties().get("key");
                Object actualType = event.getProperties().get("type");
                Object actualValue = event.getProperties().get("value");

                // All three properties are required, and a missing one is a non-match rather than
                // an exception.
                if (actualKey == null || actualType == null || actualValue == null) {
                    d_2.a("SetUserProfile event properties must contain keys: 'key', 'type' and 'value'. But was: " + event.getProperties());
                    return false;
                }

                if (!(actualKey instanceof String)) {
                    d_2.a("SetUserProfileEvent'key must be String. But was: " + actualKey);
                    return false;
                }
                String eventKey = (String) actualKey;
                // The key comparison is exact and case-sensitive, and it happens before the type
                // is checked.
                if (!this.key.equals(eventKey)) {
                    return false;
                }

                if (!(actualType instanceof String)) {
                    d_2.a("SetUserProfileEvent'property must be String. But was: " + actualType);
                    return false;
                }

                String actualTypeString = (String) actualType;
                // A "string" type with a non-String value skips both branches, reaches the m_2.f
                // call and returns false.
                if (actualTypeString.equals("string") && actualValue instanceof String) {

                    boolean result = this.value.equals(actualValue);
                    m_2.b(String.format(
                            Locale.US,
                            "Will compare: %s == %s Results: %s",
                            actualValue, this.value, result? "TRUE" : "FALSE"
                    ));
                    return result;
                } else if (actualTypeString.equals("int") || actualTypeString.equals("decimal") ) {

                    // For "int" and "decimal", both sides pass through z_2.a and match only when
                    // Double.compareTo returns 0.
                    Double actual = z_2.a(actualValue);
                    Double expected = z_2.a((Object) this.value);

                    if (!z_2.a(actual) || !z_2.a(expected)) {
                        m_2.b(String.format(
                                Locale.US,
                                "SetUserProfile event property value or trigger value were not converted to valid Double, event property: %s, trigger value: %s",
                                actualValue, this.value
                        ));
                        return false;
                    }

                    boolean result = false;
                    if (actual.compareTo(expected) == 0) result = true;

                    m_2.b(String.format(
                            Locale.US,
                            "Will compare: %s == %s Results: %s",
                            actualValue, this.value, result ? "TRUE" : "FALSE"
                    ));
                    return result;
                }

                m_2.f(String.format(
                        Locale.US,
                        "Failed to compare '%s'::(%s) == '%s'::(%s) (PropType was: '%s')",
                        value, this.value.getClass().getSimpleName(), actualValue, actualValue.getClass().getSimpleName(), actualTypeString
                ));

                return false;
            }

            // Events of any other type never match.
            return false;
        }

        @Override public String toString() {
            return String.format(
                    Locale.US,
                    "TriggerType::SetUserProfile:\n    id: %s\n    key: %s\n    value: %s",
                    triggerId, key, value
            );
        }
    }

}
