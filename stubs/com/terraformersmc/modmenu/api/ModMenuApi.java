package com.terraformersmc.modmenu.api;

/** Stand-in for Mod Menu's ModMenuApi: called for each `modmenu` entrypoint when the mod's Configure button is pressed. */
public interface ModMenuApi {
    ConfigScreenFactory<?> getModConfigScreenFactory();
}
