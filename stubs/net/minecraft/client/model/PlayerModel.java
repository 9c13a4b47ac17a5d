package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

/** Stand-in for Minecraft's PlayerModel: the right (f_102811_) and left (f_102812_) arms. */
public class PlayerModel<T extends LivingEntity> {
    public final ModelPart f_102811_ = new ModelPart();
    public final ModelPart f_102812_ = new ModelPart();
}
