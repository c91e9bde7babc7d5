// Stand-in for NeoForge's TagsUpdatedEvent, posted when tags are loaded or copied to a client.
package net.neoforged.neoforge.event;

import net.neoforged.bus.api.Event;

public class TagsUpdatedEvent extends Event {
    private final boolean updateStaticData;

    /** {@code updateStaticData} is false for a client's copy of tags the server already updated. */
    public TagsUpdatedEvent(boolean updateStaticData) {
        this.updateStaticData = updateStaticData;
    }

    public boolean shouldUpdateStaticData() {
        return updateStaticData;
    }
}
