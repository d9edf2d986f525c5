// Stand-in for the engine's accessibility bridge: the semantics actions it dispatches.
package io.flutter.view;

public final class AccessibilityBridge {
    /**
     * Flutter's Action enum has many more actions, each with a bit value.
     */
    public enum Action { TAP, LONG_PRESS, SCROLL_UP, SCROLL_DOWN, SHOW_ON_SCREEN, SET_SELECTION, SET_TEXT }
}
