// Stand-in for Architectury API's EventResult.
package dev.architectury.event;

public enum EventResult {
    PASS, INTERRUPT_FALSE;

    public static EventResult pass() { return PASS; }
    public static EventResult interruptFalse() { return INTERRUPT_FALSE; }
}
