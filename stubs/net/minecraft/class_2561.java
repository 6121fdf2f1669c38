package net.minecraft;

/** Stand-in for Minecraft's Text: a literal or a translation key, with formatting and appended parts. */
public interface class_2561 extends class_5348 {
    static class_5250 method_43470(String literal) {
        return new class_5250(literal, null);
    }

    static class_5250 method_43471(String key) {
        return new class_5250(null, key);
    }

    static class_5250 method_43473() {
        return new class_5250("", null);
    }

    class_5250 method_27661();
}
