package net.minecraft;

/** Stand-in for Minecraft's Identifier, kept whole as namespace:path. */
public class class_2960 {
    private final String id;

    public class_2960(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
