/*
 * Exercises the client's visual and sound hooks. These are gamma forced by race, the field-of-view
 * pulse and sound after a dodged arrow, the feeding crosshair, tooltip lines removed from a
 * Vampirism hunter item, and Dynamic Surroundings sounds muted near a meifwa. Tests set races and
 * positions through script lines and a tick. They then read client settings, the GL call log, the
 * sound handler's played list or an edited tooltip list. Vic's race carries from test to test, so
 * tests that depend on it set it first.
 */
package com.midazo.korenyaroleplaybloodlines.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.midazo.korenyaroleplaybloodlines.TestHost;

import de.teamlapen.vampirism.items.ItemObsidianArmor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.ISound;
import net.minecraft.client.audio.PositionedSoundRecord;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

import org.junit.BeforeClass;
import org.junit.Test;

/** Night vision, the dodge FOV, the feed crosshair, hunter tooltips and the Dynamic Surroundings guard. */
public class ClientOverlaysTest {

    @BeforeClass
    public static void localPlayer() {
        TestHost.createCharacter("Vic", "human");
        TestHost.run("op Vic");
    }

    private static Minecraft mc() {
        return TestHost.get().client;
    }

    @Test
    public void nightVisionForcesGammaForItsRacesAndRestoresTheUsersOwn() {
        TestHost.run("Vic: /race human", "tick 1");
        // Set while Vic is human, so 0.3 is the user's own gamma that must come back later.
        mc().field_71474_y.field_74333_Y = 0.3F;
        TestHost.run("Vic: /race werewolf", "tick 1");
        // After one tick as a werewolf, gamma is forced to 1000.
        assertEquals(1000F, mc().field_71474_y.field_74333_Y, 0F);
        TestHost.run("Vic: /race human", "tick 1");
        // Back to human, the saved 0.3 returns exactly.
        assertEquals(0.3F, mc().field_71474_y.field_74333_Y, 0F);
    }

    @Test
    public void dodgedArrowNarrowsTheFieldOfViewAndPlaysASound() {
        TestHost.createCharacter("Bo", "human");
        // Vic, now a meifwa, stands at z 0 facing yaw 0; Bo stands 20 blocks along z facing yaw
        // 180, toward Vic.
        TestHost.run("Vic: /race meifwa", "tp Vic 200 64 0 0 0", "tp Bo 200 64 20 180 0", "tick 1");
        EntityPlayerMP vic = TestHost.player("Vic");
        float health = vic.func_110143_aJ();
        EntityArrow arrow = new EntityArrow(vic.field_70170_p, TestHost.player("Bo"));
        // Aims the arrow along negative z at speed 3 with no spread, from Bo toward Vic.
        arrow.func_70186_c(0, 0, -1, 3F, 0F);
        // The hit returns false and health is unchanged, so the arrow was dodged.
        assertFalse(arrow.standinHit(vic));
        assertEquals(health, vic.func_110143_aJ(), 0F);

        List<Float> fov = new ArrayList<Float>();
        // Samples the client's FOV modifier after each of 13 ticks.
        for (int i = 0; i < 13; i++) {
            TestHost.run("tick 1");
            fov.add(mc().standinFovModifier);
        }
        // The pulse starts 0.12 narrower and eases back linearly over 12 ticks: the first sample
        // is 1 - 0.12 × 11/12 = 0.89, the second 0.90, and from the twelfth sample on it is
        // exactly 1.
        assertEquals(1F - 0.12F * 11F / 12F, fov.get(0), 1e-4);
        assertEquals(1F - 0.12F * 10F / 12F, fov.get(1), 1e-4);
        assertEquals(1F, fov.get(11), 0F);
        assertEquals(1F, fov.get(12), 0F);
        // The last sound the client played is the enderman teleport.
        ISound sound = mc().func_147118_V().standinPlayed.get(mc().func_147118_V().standinPlayed.size() - 1);
        assertEquals("minecraft:entity.endermen.teleport", sound.func_147650_b().toString());
    }

    @Test
    public void fangsReplaceTheCrosshairOverAFeedableTargetInReach() {
        TestHost.createCharacter("Tom", "human");
        // Nox logs in without creating a character, for the no-character case below.
        TestHost.run("login Nox");
        // Vic becomes a vampire, presses the feed key and faces Tom 1.5 blocks away, inside the 2
        // block reach.
        TestHost.run("Vic: /race human", "Vic: /vampirism add vampire Vic", "key key.korenyarp.vampire_feed",
            "tp Vic 100 64 0 0 0", "tp Tom 100 64 1.5 180 0", "tick 1");
        mc().standinRenderFrame(1F);
        // Over a feedable target the vanilla crosshair is hidden and the fangs are drawn: a red
        // draw at alpha 0.8 from Vampirism's icon texture.
        assertFalse(mc().field_71456_v.standinCrosshairShown);
        assertTrue(GlStateManager.standinLog.toString(), GlStateManager.standinLog.contains(
            "draw 7 4 colour 1.0 0.0 0.0 0.8 texture vampirism:textures/gui/icons.png"));
        // Green is back at 1 after the frame, so the red colour does not carry into later draws.
        assertEquals(1F, GlStateManager.standinGreen, 0F);

        // Out of reach (over 2 blocks), or a player with no character: the vanilla crosshair.
        TestHost.run("tp Tom 100 64 2.6 180 0", "tick 1");
        mc().standinRenderFrame(1F);
        // At 2.6 blocks Tom is past reach, so the vanilla crosshair returns.
        assertTrue(mc().field_71456_v.standinCrosshairShown);
        EntityPlayerMP nox = TestHost.player("Nox"); // held in place until it has a character
        // Tom goes 40 blocks away and Vic stands 1.5 blocks short of Nox along z, facing Nox,
        // matching the feedable case in distance and aim.
        TestHost.run("tp Tom 100 64 40", "tp Vic " + nox.field_70165_t + " " + nox.field_70163_u + " "
            + (nox.field_70161_v - 1.5D) + " 0 0", "tick 1");
        mc().standinRenderFrame(1F);
        // The client really targets Nox, so the vanilla crosshair below comes from Nox having no
        // character, not from a miss.
        assertEquals("Nox", mc().field_71476_x.field_72308_g.func_70005_c_());
        assertTrue(mc().field_71456_v.standinCrosshairShown);
    }

    @Test
    public void hunterItemTooltipsLoseTheirBlueAndDarkRedLines() {
        // Two lines begin with blue or dark red codes, and one has blue only in the middle.
        List<String> hunter = new ArrayList<String>(Arrays.asList("Obsidian Chestplate", TextFormatting.BLUE + "+8 Armor",
            TextFormatting.DARK_RED + "Hunter level 5", "Tough " + TextFormatting.BLUE + "plate"));
        Item armor = new ItemObsidianArmor(EntityEquipmentSlot.CHEST);
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(new ItemStack(armor), mc().field_71439_g, hunter, null));
        // Only lines that begin with blue or dark red are removed; a blue code inside a line is
        // kept.
        assertEquals(Arrays.asList("Obsidian Chestplate", "Tough " + TextFormatting.BLUE + "plate"), hunter);

        // A mod item outside the hunter items keeps its blue line untouched.
        List<String> other = new ArrayList<String>(Arrays.asList("Silver Ingot", TextFormatting.BLUE + "Korenya"));
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(new ItemStack(Item.func_111206_d("korenyarp:silver_ingot")),
            mc().field_71439_g, other, null));
        assertEquals(Arrays.asList("Silver Ingot", TextFormatting.BLUE + "Korenya"), other);
    }

    @Test
    public void dynamicSurroundingsSoundsAreMutedWithinReachOfAMeifwa() {
        TestHost.createCharacter("Mew", "meifwa");
        TestHost.createCharacter("Hu", "human");
        // Mew and Hu are 50 blocks apart, so a sound beside one is far from the other.
        TestHost.run("tp Mew 300 64 0", "tp Hu 300 64 50", "tick 1");
        List<ISound> played = mc().func_147118_V().standinPlayed;
        // Cleared so the played list holds only the four sounds sent below.
        played.clear();
        // The footstep at x 301, z 1 is about 1.41 blocks from Mew and is dropped, while the one
        // 1.6 blocks away plays, so the mute radius lies between the two.
        ISound nearMeifwa = new PositionedSoundRecord(new ResourceLocation("dsurround", "footstep"), SoundCategory.PLAYERS, 1F, 1F, 301F, 64F, 1F);
        ISound farFromMeifwa = new PositionedSoundRecord(new ResourceLocation("dsurround", "footstep"), SoundCategory.PLAYERS, 1F, 1F, 300F, 64F, 1.6F);
        ISound nearHuman = new PositionedSoundRecord(new ResourceLocation("dsurround", "footstep"), SoundCategory.PLAYERS, 1F, 1F, 300F, 64F, 50F);
        // A vanilla step right at Mew's spot plays: only the dsurround sounds are muted.
        ISound vanilla = new PositionedSoundRecord(new ResourceLocation("minecraft", "block.stone.step"), SoundCategory.PLAYERS, 1F, 1F, 300F, 64F, 0F);
        for (ISound sound : new ISound[] {nearMeifwa, farFromMeifwa, nearHuman, vanilla}) {
            mc().func_147118_V().func_147682_a(sound);
        }
        assertEquals(Arrays.asList(farFromMeifwa, nearHuman, vanilla), played);
    }
}
