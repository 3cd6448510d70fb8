package me.telnero.itemdisabled.data;

/**
 * One disabled item: its id, "global" or a player's UUID as target, and an epoch-millisecond
 * expiration time, -1 for a permanent entry.
 */
public class DisabledItemEntry {
    private final String item;
    private final String target;
    private final long expirationTime;

    public DisabledItemEntry(String item, String target, long expirationTime) {
        this.item = item;
        this.target = target;
        this.expirationTime = expirationTime;
    }

    public String getItem() {
        return item;
    }

    public String getTarget() {
        return target;
    }

    /**
     * -1 never expires; otherwise the entry still applies at exactly expirationTime and expires
     * one millisecond later.
     */
    public boolean isExpired() {
        return expirationTime != -1 && System.currentTimeMillis() > expirationTime;
    }
}
