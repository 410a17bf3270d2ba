/*
 * Callback that passes the new on/off state of a switch to its listener.
 */
package app.dial;

public interface ToggleListener {
    /**
     * 返回开关状态
     */
    void onToggle(boolean on);
}
