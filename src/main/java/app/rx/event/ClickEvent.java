/*
 * A single shared value is emitted for every click; it carries no data.
 */
package app.rx.event;

public enum ClickEvent {

    INSTANCE;

}
