/*
 * Tests client-side crystal prediction. Using the held item on a block adds a ghost crystal with a
 * negative id. A nearby real crystal spawn, or a timeout, ends the ghost. Attacking hides real
 * crystals for a while. Crystals are culled by distance and frustum, and their age can be frozen.
 */
package com.sydatra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1511;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2604;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

@ExtendWith(InGame.class)
class CrystalTest {
    /**
     * Ghost ids start at -2 in each Game and count down, and are not reused after a ghost ends.
     */
    private static List<Integer> ids(Game game) {
        return game.crystals().stream().map(class_1511::method_5628).toList();
    }

    @Test
    void instantPlaceAddsOneUnhittableGhostPerSpot() throws Exception {
        Game game = new Game();
        class_2338 obsidian = new class_2338(10, 64, -3);
        class_2338 bedrock = new class_2338(0, 64, 0);
        game.set(obsidian, class_2246.field_10540.method_9564());
        game.set(bedrock, class_2246.field_9987.method_9564());
        // A second use of the same obsidian adds no second ghost. The block at the bedrock
        // position gets its own, so the ids are -2 then -3.
        game.use(obsidian);
        game.use(obsidian);
        game.use(bedrock);

        assertEquals(List.of(-2, -3), ids(game));
        class_1511 ghost = game.crystals().get(0);
        // A ghost sits at the block's centre one block up: obsidian at (10, 64, -3) gives (10.5,
        // 65.0, -2.5).
        assertEquals(List.of(10.5, 65.0, -2.5), List.of(ghost.method_23317(), ghost.method_23318(), ghost.method_23321()));
        // The ghost cannot be hit, while a real crystal spawned by the server (id 100) can.
        assertFalse(ghost.method_5863());
        assertTrue(game.crystal(100, 30.5, 65, 0.5).method_5863());
    }

    @Test
    void instantPlaceNeedsObsidianAirAboveAnEmptySpotAndItsSwitches() throws Exception {
        Game game = new Game();
        // Seven blocks three apart along x. x=0 gets field_10340 instead of obsidian; each use
        // below tries one case that must not predict.
        for (int x = 0; x < 7; x++) {
            game.set(new class_2338(x * 3, 64, 0), (x == 0 ? class_2246.field_10340 : class_2246.field_10540).method_9564());
        }
        // A block above the obsidian at x=3 leaves no air for the crystal.
        game.set(new class_2338(3, 65, 0), class_2246.field_10340.method_9564());
        // A server entity of type field_6052 at (6.5, 66.5, 0.5) fills the spot above x=6, so that
        // spot is not empty.
        game.client.method_1562().method_11112(new class_2604(100, class_1299.field_6052, 6.5, 66.5, 0.5));
        game.use(new class_2338(0, 64, 0));
        game.use(new class_2338(3, 64, 0));
        game.use(new class_2338(6, 64, 0));
        game.config.crystal.instantPlace = false;
        game.use(new class_2338(9, 64, 0));
        game.config.crystal.instantPlace = true;
        game.config.crystal.enabled = false;
        game.use(new class_2338(12, 64, 0));
        game.config.crystal.enabled = true;
        game.config.modEnabled = false;
        game.use(new class_2338(15, 64, 0));
        // None of the six refused uses left a crystal.
        assertTrue(game.crystals().isEmpty());

        game.config.modEnabled = true;
        // The first accepted use gets -2, so refused uses take no ids.
        game.use(new class_2338(18, 64, 0));
        assertEquals(List.of(-2), ids(game));
    }

    @Test
    void realSpawnWithin06EndsOneGhostAndUnconfirmedGhostsTimeOut() throws Exception {
        Game game = new Game();
        for (int x = 0; x < 3; x++) {
            game.set(new class_2338(x * 3, 64, 0), class_2246.field_10540.method_9564());
        }
        game.use(new class_2338(0, 64, 0));
        // A field_6052 entity at the ghost's exact spot does not end it; only crystals of type
        // field_6110 count.
        game.client.method_1562().method_11112(new class_2604(100, class_1299.field_6052, 0.5, 65, 0.5));
        game.crystal(101, 1.1, 65, 0.5);
        assertEquals(List.of(-2, 101), ids(game));
        // The check is per axis: 101, off by 1.1 - 0.5 on x, leaves the ghost, while 102, off by
        // 0.59 on each axis, ends it even though it lies about 1.02 away in a straight line.
        game.crystal(102, 1.09, 65.59, -0.09);
        assertEquals(List.of(101, 102), ids(game));

        game.use(new class_2338(3, 64, 0));
        // placeTimeoutMs is read when a ghost is placed: -3, placed under the default, outlives
        // the 5 ms wait and tick, while -4, placed after the timeout became 0, is removed.
        game.config.crystal.placeTimeoutMs = 0;
        game.use(new class_2338(6, 64, 0));
        game.tickAfter(5);
        assertEquals(List.of(101, 102, -3), ids(game));
    }

    @Test
    void instantBreakHidesUntilTheTimeoutUnlessRemoved() throws Exception {
        Game game = new Game();
        class_1511 crystal = game.crystal(100, 0.5, 65, 0.5);
        class_1511 removed = game.crystal(101, 3.5, 65, 0.5);
        game.set(new class_2338(6, 64, 0), class_2246.field_10540.method_9564());
        game.use(new class_2338(6, 64, 0));
        class_1511 ghost = game.crystals().get(2);
        // Attacking hides real crystals at once but never a ghost.
        game.client.field_1761.method_2918(game.player, crystal);
        game.client.field_1761.method_2918(game.player, removed);
        game.client.field_1761.method_2918(game.player, ghost);
        assertFalse(game.rendered(crystal));
        assertTrue(game.rendered(ghost));
        // A tick within the default break timeout keeps the crystal hidden.
        game.tickAfter(0);
        assertFalse(game.rendered(crystal));

        // Unlike placeTimeoutMs, breakTimeoutMs is read at the tick: crystal 100, hidden under the
        // default, shows again once it is 0. Crystal 101 stays unrendered because method_2945 took
        // it out of the world.
        game.world.method_2945(101, null);
        game.config.crystal.breakTimeoutMs = 0;
        game.tickAfter(5);
        assertTrue(game.rendered(crystal));
        assertFalse(game.rendered(removed));

        // With instantBreak off, an attacked crystal stays rendered.
        game.config.crystal.instantBreak = false;
        class_1511 other = game.crystal(102, 9.5, 65, 0.5);
        game.client.field_1761.method_2918(game.player, other);
        assertTrue(game.rendered(other));
    }

    @Test
    void crystalsBeyondCullDistanceAreNotRendered() throws Exception {
        Game game = new Game();
        // From the camera at (0.5, 65, 20.5), far is 300 blocks off, beyond the default
        // cullDistance of 256, and near is 20 off. outOfView sits above the frustum box, whose y
        // runs 0 to 128.
        class_1511 far = game.crystal(100, 300.5, 65, 20.5);
        class_1511 near = game.crystal(101, 20.5, 65, 20.5);
        class_1511 outOfView = game.crystal(102, 0.5, 200, 20.5);
        assertFalse(game.rendered(far));
        assertTrue(game.rendered(near));
        assertFalse(game.rendered(outOfView));

        // A cull distance of 16 is shorter than near's 20.
        game.config.crystal.cullDistance = 16;
        assertFalse(game.rendered(near));
        // Without distance culling, far is drawn, since it lies inside the frustum box, whose x
        // reaches 512.
        game.config.crystal.distanceCulling = false;
        assertTrue(game.rendered(far));
    }

    @Test
    void staticCrystalsKeepTheirAgeAtZero() throws Exception {
        Game game = new Game();
        class_1511 crystal = game.crystal(100, 0.5, 65, 0.5);
        game.tickAfter(0);
        game.tickAfter(0);
        assertEquals(2, crystal.field_7034);

        // Static crystals are reset to age 0, not just stopped, since the crystal had reached 2
        // before.
        game.config.crystal.staticCrystals = true;
        game.tickAfter(0);
        game.tickAfter(0);
        assertEquals(0, crystal.field_7034);
    }
}
