package dev.kosmx.playerAnim.impl.animation;

import net.minecraft.client.model.geom.ModelPart;

/** Stand-in for playerAnimator's bend helper: records the bend on the part, as nothing is drawn. */
public interface IBendHelper {
    IBendHelper INSTANCE = (part, axis, rotation) -> {
        part.bendAxis = axis;
        part.bend = rotation;
    };

    void bend(ModelPart part, float axis, float rotation);
}
