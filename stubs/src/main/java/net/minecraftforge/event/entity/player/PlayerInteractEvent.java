// Stand-in for Minecraft Forge 1.12.2 (not the real Forge): a player interacts with the world: EntityInteract (right-click on an entity) and LeftClickBlock.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.Cancelable;

public class PlayerInteractEvent extends PlayerEvent {
    private final EnumHand hand;
    private final BlockPos pos;

    /**
     * This stub drops face, while Forge stores it and returns it from getFace().
     */
    protected PlayerInteractEvent(EntityPlayer player, EnumHand hand, BlockPos pos, EnumFacing face) {
        super(player);
        this.hand = hand;
        this.pos = pos;
    }

    public EnumHand getHand() {
        return hand;
    }

    public BlockPos getPos() {
        return pos;
    }

    public World getWorld() {
        return getEntityPlayer().field_70170_p;
    }

    @Cancelable
    public static class EntityInteract extends PlayerInteractEvent {
        private final Entity target;

        public EntityInteract(EntityPlayer player, EnumHand hand, Entity target) {
            super(player, hand, new BlockPos(target.field_70165_t, target.field_70163_u, target.field_70161_v), null);
            this.target = target;
        }

        public Entity getTarget() {
            return target;
        }
    }

    @Cancelable
    public static class LeftClickBlock extends PlayerInteractEvent {
        /**
         * This stub ignores hitVec, while Forge's LeftClickBlock returns it from getHitVec().
         */
        public LeftClickBlock(EntityPlayer player, BlockPos pos, EnumFacing face, Vec3d hitVec) {
            super(player, EnumHand.MAIN_HAND, pos, face);
        }
    }
}
