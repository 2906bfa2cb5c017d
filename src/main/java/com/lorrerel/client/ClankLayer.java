/*
 * Draws the Clank backpack model on a player's back and, while the player glides, a rotor model
 * spinning above it. render checks ClankHandler, moves the pose into the body part's frame and
 * flips it upright, then calls renderClank and renderRotor. Each of these pushes and pops its own
 * pose, so the rotor starts from the flipped body frame rather than the scaled backpack frame.
 * Both draw through draw, which fetches the models by the MODEL and HELI_MODEL ids.
 */
package com.lorrerel.client;

import com.lorrerel.LorreRel;
import com.lorrerel.content.clank.ClankHandler;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.neoforged.neoforge.client.model.data.ModelData;

/**
 * Renders Clank on the back of players wearing Clank:
 *
 * <ul>
 *   <li><b>Backpack</b>: the {@code misc/clank} model, drawn whenever the
 *       player wears Clank and is not invisible.</li>
 *   <li><b>Rotor</b>: the {@code misc/clank_heli} rotor, spinning above
 *       Clank while the player is gliding.</li>
 * </ul>
 */
public class ClankLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {

    public static final ModelResourceLocation MODEL =
        ModelResourceLocation.standalone(LorreRel.asResource("misc/clank"));

    public static final ModelResourceLocation HELI_MODEL =
        ModelResourceLocation.standalone(LorreRel.asResource("misc/clank_heli"));

    // ----- backpack geometry ------------------------------------------------
    // Offsets in body-local space after the body transform and the 180° flip.
    private static final float SCALE             = 0.7F;
    /**
     * MODEL_BACK_Z, MODEL_BLADES_Y and MODEL_CENTER are positions inside the model's 0..1 cube;
     * the other offsets are body-local targets that those positions are moved onto.
     */
    private static final float FEET_Y            = -0.45F;
    private static final float BACK_Z            = 0.125F;
    private static final float MODEL_BACK_Z      = 0.293F;
    private static final float MODEL_CENTER      = 0.5F;
    private static final float HELI_SCALE        = SCALE;
    private static final float HELI_BLADES_Y     = 0.3F;
    private static final float MODEL_BLADES_Y    = 0.837F;
    /**
     * 36 degrees a tick is 10 ticks per turn, two turns a second at 20 ticks a second.
     */
    private static final float ROTOR_DEGREES_PER_TICK = 36.0F;

    public ClankLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent) {
        super(parent);
    }

    @Override
    public void render(PoseStack poseStack, MultiBufferSource buffer, int packedLight,
                       AbstractClientPlayer player,
                       float limbSwing, float limbSwingAmount, float partialTicks,
                       float ageInTicks, float netHeadYaw, float headPitch) {
        if (player.isInvisible() || !ClankHandler.isWearingClank(player)) return;

        poseStack.pushPose();
        getParentModel().body.translateAndRotate(poseStack);

        // Model space has Y pointing down; flip so the model stands upright.
        poseStack.mulPose(Axis.ZP.rotationDegrees(180));

        renderClank(poseStack, buffer, packedLight);
        // The rotor only shows while gliding.
        if (ClankHandler.isGliding(player)) {
            renderRotor(poseStack, buffer, packedLight, ageInTicks);
        }
        poseStack.popPose();
    }

    // ------------------------------------------------------------- renderers

    private void renderClank(PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.pushPose();
        // Worked example: x shift -0.5*0.7=-0.35 centers the 0.7-wide model; z shift
        // 0.125-0.293*0.7=-0.0801 puts model z 0.293 at -0.0801+0.2051=0.125, exactly BACK_Z.
        poseStack.translate(-MODEL_CENTER * SCALE, FEET_Y, BACK_Z - MODEL_BACK_Z * SCALE);
        poseStack.scale(SCALE, SCALE, SCALE);
        draw(poseStack, buffer, packedLight, MODEL);
        poseStack.popPose();
    }

    private void renderRotor(PoseStack poseStack, MultiBufferSource buffer, int packedLight, float ageInTicks) {
        poseStack.pushPose();
        // Y puts model y 0.837 at HELI_BLADES_Y: 0.3-0.5859=-0.2859, then -0.2859+0.5859=0.3. Z
        // puts the model's center column at clankCenterZ, above the backpack's center.
        poseStack.translate(-MODEL_CENTER * HELI_SCALE, HELI_BLADES_Y - MODEL_BLADES_Y * SCALE,
            clankCenterZ() - MODEL_CENTER * HELI_SCALE);
        poseStack.scale(HELI_SCALE, HELI_SCALE, HELI_SCALE);
        // Shifting to the model center, rotating and shifting back spins the rotor about its own
        // vertical axis instead of the model's corner.
        poseStack.translate(MODEL_CENTER, 0.0F, MODEL_CENTER);
        poseStack.mulPose(Axis.YP.rotationDegrees(ageInTicks * ROTOR_DEGREES_PER_TICK));
        poseStack.translate(-MODEL_CENTER, 0.0F, -MODEL_CENTER);
        draw(poseStack, buffer, packedLight, HELI_MODEL);
        poseStack.popPose();
    }

    /**
     * Body-local Z of the center of the scaled Clank model.
     */
    private static float clankCenterZ() {
        // With these constants 0.125-0.2051+0.35=0.2699.
        return BACK_Z - MODEL_BACK_Z * SCALE + MODEL_CENTER * SCALE;
    }

    private static void draw(PoseStack pose, MultiBufferSource buffer, int light, ModelResourceLocation loc) {
        BakedModel model = Minecraft.getInstance().getModelManager().getModel(loc);
        // A null block state and white color render the baked quads untinted; cutout drops fully
        // transparent texels.
        Minecraft.getInstance().getBlockRenderer().getModelRenderer().renderModel(
            pose.last(),
            buffer.getBuffer(RenderType.cutout()),
            null,
            model,
            1.0F, 1.0F, 1.0F,
            light, OverlayTexture.NO_OVERLAY,
            ModelData.EMPTY,
            RenderType.cutout()
        );
    }
}
