package com.telsator.crapmic;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/** Base of the tests: every {@link CrapMicConfig} setting is put back after each test. */
public abstract class SettingsRestored {
    /** The settings as they were before the test: the defaults. */
    protected final Map<Field, Object> saved = new HashMap<>();

    @BeforeEach
    void save() throws IllegalAccessException {
        for (Field f : CrapMicConfig.class.getFields()) {
            saved.put(f, f.get(null));
        }
    }

    @AfterEach
    void restore() throws IllegalAccessException {
        for (Map.Entry<Field, Object> e : saved.entrySet()) {
            e.getKey().set(null, e.getValue());
        }
    }
}
