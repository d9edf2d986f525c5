/*
 * OptionsConfig.visitOptions calls it for each entry, passing stored nulls through.
 */
package app.camera2;

import app.camera.OptionKey;

/**
 * Called once per option, in the config's order.
 */
public interface ConfigListener {
    void onOption(OptionKey key, Object value);
}
