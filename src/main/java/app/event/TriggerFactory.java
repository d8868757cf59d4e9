/*
 * Builds Trigger objects from JSON. parseTrigger reads the type string and the condition object,
 * and createTrigger picks the concrete class, whose constructor reads its own condition fields.
 * The result is then tied to the given id as an in-app-message target. Missing fields surface as
 * JSONException. Unknown types, operators or evaluation types, and occurrence values below 2,
 * surface as IllegalArgumentException.
 */
package app.event;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSONから "Trigger" を生成します。
 *
 */
public final class TriggerFactory {

    /**
     * JSONからTriggerエントリをパースします。
     *
     * @param triggerId ターゲットのID
     * @param json TriggerのJSON
     * @return Trigger Objectが返る
     * @throws JSONException
     */
    public static Trigger parseTrigger(String triggerId, JSONObject json) throws JSONException {
        // A missing "type" throws JSONException before the condition is read.
        Trigger.TriggerType type = Trigger.TriggerType.parse(json.getString("type"));
        JSONObject condition = json.getJSONObject("condition");

        Trigger.TriggerBase trigger = createTrigger(type, condition);
        // Every trigger built here is attached to the in-app-message target, with triggerId as its
        // id.
        trigger.setTarget(Trigger.TriggerTarget.TriggerTargetTypeInAppMessage, triggerId);

        return trigger;
    }

    /**
     * TriggerTypeに応じたTrigger実装のインスタンス化を行います。
     *
     * @param type Triggerの種類
     * @param condition 条件のJSON
     * @return 生成されたTrigger
     * @throws JSONException
     */
    private static Trigger.TriggerBase createTrigger(Trigger.TriggerType type, JSONObject condition) throws JSONException {
        switch (type) {
            case TriggerTypeSingleEvent:
                return new SingleEventTrigger(condition);
            case TriggerTypeEventOccurrence:
                // Only the evaluation_type "session" is accepted; any other value throws, and a
                // missing key throws JSONException.
                String evaluation_type = condition.getString("evaluation_type");
                if (evaluation_type.equals("session")) {
                    return new EventOccurrenceTrigger(condition);
                } else {
                    throw new IllegalArgumentException(
                            "EventOccurrence Trigger sub-type not supported. 'evaluation_type' == " + condition.getString("evaluation_type")
                    );
                }
            case TriggerTypeEventProperty:
                return new EventPropertyTrigger(condition);
            case TriggerTypeEventSetUserProfile:
                return new SetUserProfileTrigger(condition);
            // Every current TriggerType value has a case above.
            default:
                throw new IllegalArgumentException("Trigger type not supported: " + type.toString());
        }
    }

    /**
     * JSONのevent_nameに指定されたイベントを追跡します。
     *
     */
    public static class SingleEventTrigger extends Trigger.SingleEventTriggerBase {
        public SingleEventTrigger(JSONObject json) throws JSONException {
            // A missing event_name throws JSONException, so eventName is never null once
            // construction succeeds.
            this.eventName = json.getString("event_name");
        }
    }

    /**
     * JSONのoccurrenceで指定された回数だけ、event_nameに指定されたイベントが発生したかを追跡します。
     *
     */
    public static class EventOccurrenceTrigger extends Trigger.EventOccurrenceTriggerBase {
        public EventOccurrenceTrigger(JSONObject json) throws JSONException {
            this.eventName = json.getString("event_name");
            // For example, occurrence 3 makes matches fire on the event whose sequence number is
            // 3.
            this.occurrence = json.getLong("occurrence");
            // Values of 1 or less are rejected before the operator is read.
            if (occurrence < 2) {
                throw new IllegalArgumentException(
                        "TriggerEventOccurrence::occurrence should never be below 2. Was: " + occurrence
                );
            }

            // Only "equals" parses; anything else throws IllegalArgumentException.
            this.comparator = Trigger.EventOccurrenceTriggerBase.ComparisonOperator.parse(
                    json.getString("evaluation_comparator")
            );
        }
    }

    public static class EventPropertyTrigger extends Trigger.EventPropertyTriggerBase {
        public EventPropertyTrigger(JSONObject json) throws JSONException {
            this.eventName = json.getString("event_name");
            this.propertyName = json.getString("property_name");
            // The value is stored as text even when the comparison will be numeric;
            // compareAsNumber converts it at match time.
            this.propertyValue = json.getString("property_value");

            // evaluation_comparator takes one of five strings: equals, does_not_equal,
            // more_than_or_equal, less_than_or_equal or contains.
            this.comparator = Trigger.EventPropertyTriggerBase.ComparisonOperator.parse(
                    json.getString("evaluation_comparator")
            );
        }
    }
    /**
     * JSONのuser_profile_name, user_profile_valueに一致するユーザープロフィール設定を追跡します。
     *
     */
    public static class SetUserProfileTrigger extends Trigger.SetUserProfileTriggerBase {
        public SetUserProfileTrigger(JSONObject json) throws JSONException {
            // The value is read as text; SetUserProfileTriggerBase compares it numerically only
            // when the event's type property is int or decimal.
            this.key = json.getString("user_profile_name");
            this.value = json.getString("user_profile_value");
        }
    }
}
