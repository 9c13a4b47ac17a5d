package net.minecraft.client.model.geom;

/** Stand-in for Minecraft's ModelPart: its rotation, and the bend playerAnimator gives it. */
public final class ModelPart {
    public float xRot;
    public float bendAxis;
    public float bend;
}
