// Stand-in for playerbase's GroupValue: values shared by the covers of a ReceiverGroup; covers are
// told when one changes.
package com.kk.taurus.playerbase.receiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds booleans only, and every listener hears every key, unlike playerbase's typed values and
 * key filters.
 */
public class GroupValue {
    public interface OnValueChangeListener {
        void onValueChange(String key, Object value);
    }

    private final Map<String, Object> values = new HashMap<>();
    private final List<OnValueChangeListener> listeners = new ArrayList<>();

    public void putBoolean(String key, boolean value) {
        values.put(key, value);
        for (OnValueChangeListener listener : new ArrayList<>(listeners)) {
            listener.onValueChange(key, value);
        }
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public void addOnValueChangeListener(OnValueChangeListener listener) {
        listeners.add(listener);
    }
}
