package punchy.client.animation;

import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;

/** Stand-in for Punchy's PoseHandler: raises each part into its punching pose. */
public class PoseHandler {
    private static final float PUNCH_X_ROT = -1.2f;

    public void applyTransformations(final Map<String, ModelPart> modelParts, final float partialTick) {
        modelParts.values().forEach(part -> part.xRot = PUNCH_X_ROT * partialTick);
    }

    public void applyTransformations(final Map<String, ModelPart> modelParts, final float partialTick,
                                     final boolean isSecondary) {
        modelParts.values().forEach(part -> part.xRot = (isSecondary ? -PUNCH_X_ROT : PUNCH_X_ROT) * partialTick);
    }
}
