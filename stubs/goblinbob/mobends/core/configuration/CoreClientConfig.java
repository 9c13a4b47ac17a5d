/*
 * Entities never set read as enabled.
 */
package goblinbob.mobends.core.configuration;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Mo' Bends' client config: which entities it animates. */
public final class CoreClientConfig {
    private static final CoreClientConfig INSTANCE = new CoreClientConfig();
    private final Map<String, Boolean> entityEnabled = new HashMap<>();

    public static CoreClientConfig getInstance() {
        return INSTANCE;
    }

    public void setEntityEnabled(final String entity, final boolean enabled) {
        entityEnabled.put(entity, enabled);
    }

    public boolean isEntityEnabled(final String entity) {
        return entityEnabled.getOrDefault(entity, true);
    }
}
