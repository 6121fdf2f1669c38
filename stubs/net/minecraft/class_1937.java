package net.minecraft;

import java.util.List;

/** Stand-in for Minecraft's World: its dimension, one biome id and the block and sky light, all set by a host. */
public class class_1937 {
    public static final class_5321<class_1937> field_25179 = new class_5321<>(new class_2960("minecraft:overworld"));
    public static final class_5321<class_1937> field_25180 = new class_5321<>(new class_2960("minecraft:the_nether"));
    public static final class_5321<class_1937> field_25181 = new class_5321<>(new class_2960("minecraft:the_end"));

    public class_5321<class_1937> dimension = field_25179;
    /** Null: a biome with no key. */
    public String biome = "minecraft:plains";
    public int blockLight = 0;
    public int skyLight = 15;

    /** The game's own key for its three dimensions, a new key for any other id. */
    public static class_5321<class_1937> dimensionKey(String id) {
        for (class_5321<class_1937> key : List.of(field_25179, field_25180, field_25181)) {
            if (key.method_29177().toString().equals(id)) return key;
        }
        return new class_5321<>(new class_2960(id));
    }

    public class_5321<class_1937> method_27983() {
        return dimension;
    }

    public class_6880<class_1959> method_23753(class_2338 pos) {
        return new class_6880<>(biome == null ? null : new class_5321<>(new class_2960(biome)));
    }

    public int method_8314(class_1944 type, class_2338 pos) {
        return type == class_1944.field_9282 ? blockLight : skyLight;
    }

    /** The brighter of block and sky light. */
    public int method_22339(class_2338 pos) {
        return Math.max(blockLight, skyLight);
    }
}
