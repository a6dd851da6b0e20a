// Stand-in for Minecraft 1.12.2 (not the real game): what a ray hit (nothing, a block face or an entity) and where.
package net.minecraft.util.math;

import net.minecraft.entity.Entity;
import net.minecraft.util.EnumFacing;

public class RayTraceResult {
    public enum Type {
        MISS,
        BLOCK,
        ENTITY
    }

    private BlockPos blockPos;
    public RayTraceResult.Type field_72313_a;
    public EnumFacing field_178784_b;
    public Vec3d field_72307_f;
    public Entity field_72308_g;

    public RayTraceResult(Vec3d hitVec, EnumFacing side, BlockPos pos) {
        this(RayTraceResult.Type.BLOCK, hitVec, side, pos);
    }

    public RayTraceResult(Vec3d hitVec, EnumFacing side) {
        this(RayTraceResult.Type.BLOCK, hitVec, side, BlockPos.field_177992_a);
    }

    public RayTraceResult(Entity entity, Vec3d hitVec) {
        this.field_72313_a = RayTraceResult.Type.ENTITY;
        this.field_72308_g = entity;
        this.field_72307_f = hitVec;
    }

    public RayTraceResult(RayTraceResult.Type type, Vec3d hitVec, EnumFacing side, BlockPos pos) {
        this.field_72313_a = type;
        this.blockPos = pos;
        this.field_178784_b = side;
        this.field_72307_f = new Vec3d(hitVec.field_72450_a, hitVec.field_72448_b, hitVec.field_72449_c);
    }

    @Override
    public String toString() {
        return "HitResult{type=" + field_72313_a + ", blockpos=" + blockPos + ", f=" + field_178784_b + ", pos="
                + field_72307_f + ", entity=" + field_72308_g + "}";
    }
}
