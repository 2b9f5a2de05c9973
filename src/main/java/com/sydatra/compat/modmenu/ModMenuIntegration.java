/*
 * Gives Mod Menu a factory that passes the parent screen to ClothConfigScreenFactory.create each
 * time the screen is opened.
 */
package com.sydatra.compat.modmenu;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

/**
 * Mod Menu entrypoint: opens the Cloth Config screen.
 */
public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return ClothConfigScreenFactory::create;
    }
}
