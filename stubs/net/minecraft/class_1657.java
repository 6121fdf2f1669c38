package net.minecraft;

/** Stand-in for Minecraft's PlayerEntity: position, yaw, velocity, spectator flag and world, set by a host. */
public class class_1657 {
    public double x;
    public double y;
    public double z;
    /** 0 = south, 90 = west, 180 = north, 270 = east. */
    public float yaw;
    /** Blocks per tick. */
    public class_243 velocity = new class_243(0, 0, 0);
    public boolean spectator;
    public class_1937 world = new class_1937();

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public float method_36454() {
        return yaw;
    }

    public class_243 method_18798() {
        return velocity;
    }

    public class_1937 method_37908() {
        return world;
    }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public boolean method_7325() {
        return spectator;
    }
}
