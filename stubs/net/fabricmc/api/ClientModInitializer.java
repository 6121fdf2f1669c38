package net.fabricmc.api;

/** Stand-in for Fabric Loader's ClientModInitializer: the loader calls it for each `client` entrypoint. */
@FunctionalInterface
public interface ClientModInitializer {
    void onInitializeClient();
}
