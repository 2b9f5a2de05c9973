/*
 * Checks when using a respawn anchor clears it from the client world. A charged anchor is cleared.
 * An uncharged one stays. With the item field_8801 in the field_5810 hand, only a full anchor is
 * cleared. Turning on the world setting field_63757, instant replace, the anchor feature or the
 * whole mod keeps it.
 */
package com.sydatra;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.class_12206;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_4969;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

@ExtendWith(InGame.class)
class AnchorTest {
    /** Uses an anchor with the given charges at x, 64, 0, and tells whether the client cleared it. */
    private static boolean cleared(Game game, int x, int charges) {
        // Each call takes its own x, so an anchor left by an earlier case never sits at the
        // position being checked.
        class_2338 pos = new class_2338(x, 64, 0);
        game.set(pos, class_2246.field_23152.method_9564().method_11657(class_4969.field_23153, charges));
        game.use(pos);
        return game.world.method_22347(pos);
    }

    @Test
    void chargedAnchorWhereAnchorsDontWorkIsCleared() throws Exception {
        Game game = new Game();
        // One charge is enough to clear the anchor; zero charges leaves it in place.
        assertEquals(List.of(true, false), List.of(cleared(game, 0, 1), cleared(game, 1, 0)));
    }

    @Test
    void glowstoneWorkingAnchorsAndSwitchesKeepTheAnchor() throws Exception {
        Game game = new Game();
        // With field_8801 in the field_5810 hand, a 3-charge anchor stays and only a full 4-charge
        // one is cleared.
        game.player.method_6122(class_1268.field_5810, new class_1799(class_1802.field_8801));
        assertEquals(List.of(false, true), List.of(cleared(game, 0, 3), cleared(game, 1, 4)));

        // With field_63757 on, even a full anchor stays. It is switched back off so the later
        // cases test only the config switches.
        game.world.method_75728().set(class_12206.field_63757, true);
        assertEquals(false, cleared(game, 2, 4));
        game.world.method_75728().set(class_12206.field_63757, false);

        // Each switch is restored before the next one is turned off, so every case disables
        // exactly one thing. modEnabled can stay off because the next Game reloads the defaults.
        game.config.anchor.instantReplace = false;
        boolean replaceOff = cleared(game, 3, 4);
        game.config.anchor.instantReplace = true;
        game.config.anchor.enabled = false;
        boolean anchorOff = cleared(game, 4, 4);
        game.config.anchor.enabled = true;
        game.config.modEnabled = false;
        boolean modOff = cleared(game, 5, 4);
        assertEquals(List.of(false, false, false), List.of(replaceOff, anchorOff, modOff));
    }
}
