// Stand-in for Minecraft 1.12.2 (not the real game): the server-side player: connection, op-level checks,
// chat into its channel, game mode, dimension change through the player list, gliding, block breaking.
package net.minecraft.entity.player;

import java.net.InetSocketAddress;
import java.net.SocketAddress;

import com.mojang.authlib.GameProfile;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.init.Blocks;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.play.server.SPacketChat;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.ChatType;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.GameType;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.ITeleporter;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.BlockEvent;

public class EntityPlayerMP extends EntityPlayer {
    public NetHandlerPlayServer field_71135_a;
    public final MinecraftServer field_71133_b;

    public EntityPlayerMP(MinecraftServer server, WorldServer world, GameProfile profile) {
        super(world, profile);
        this.field_71133_b = server;
    }

    public WorldServer func_71121_q() {
        return (WorldServer) field_70170_p;
    }

    /** Sends a system chat message: an SPacketChat written into this player's connection. */
    @Override
    public void func_145747_a(ITextComponent component) {
        if (field_71135_a != null) {
            field_71135_a.func_147359_a(new SPacketChat(component, ChatType.SYSTEM));
        }
    }

    /** True when the player's op level (0 for non-ops) is at least the required level. */
    @Override
    public boolean func_70003_b(int permLevel, String commandName) {
        return field_71133_b != null && field_71133_b.func_184103_al().standinGetOpLevel(func_146103_bH()) >= permLevel;
    }

    /** The address part of the connection's remote address, e.g. "127.0.4.17". */
    public String func_71114_r() {
        if (field_71135_a == null) {
            return "";
        }
        SocketAddress address = field_71135_a.field_147371_a.func_74430_c();
        if (address instanceof InetSocketAddress) {
            return ((InetSocketAddress) address).getAddress().getHostAddress();
        }
        return String.valueOf(address);
    }

    public void func_71033_a(GameType gameType) {
        this.standinGameType = gameType;
        gameType.func_77147_a(field_71075_bZ);
    }

    /** Starts gliding, as the server does when the client starts falling with a usable elytra on. */
    public void func_184847_M() {
        this.elytraFlying = true;
    }

    /** The player list moves the player into the dimension's world, where the teleporter places it. */
    @Override
    public Entity changeDimension(int dimension, ITeleporter teleporter) {
        field_71133_b.func_184103_al().transferPlayerToDimension(this, dimension, teleporter);
        return this;
    }

    @Override
    public void func_70634_a(double x, double y, double z) {
        if (field_71135_a != null) {
            field_71135_a.func_147364_a(x, y, z, field_70177_z, field_70125_A);
        } else {
            super.func_70634_a(x, y, z);
        }
    }

    /** Stand-in: the player left-clicks the block face: PlayerInteractEvent.LeftClickBlock; true unless cancelled. */
    public boolean standinLeftClickBlock(BlockPos pos, EnumFacing face) {
        Vec3d hit = new Vec3d(pos.func_177958_n() + 0.5D + face.func_82601_c() * 0.5D,
            pos.func_177956_o() + 0.5D + face.func_96559_d() * 0.5D,
            pos.func_177952_p() + 0.5D + face.func_82599_e() * 0.5D);
        return !MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(this, pos, face, hit));
    }

    /** Stand-in: the player breaks the block: BlockEvent.BreakEvent; unless cancelled it becomes air. */
    public boolean standinBreakBlock(BlockPos pos) {
        IBlockState state = field_70170_p.func_180495_p(pos);
        if (state.func_177230_c() == Blocks.field_150350_a) {
            return false;
        }
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(field_70170_p, pos, state, this))) {
            return false;
        }
        return field_70170_p.func_175698_g(pos);
    }
}
