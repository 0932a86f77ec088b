package net.evrarex.scr.client;

import mod.azure.azurelib.model.AzBakedModel;
import mod.azure.azurelib.model.AzBone;

import net.arna.jcraft.client.renderer.entity.stands.StandEntityRenderer;
import net.evrarex.scr.SCRMod;
import net.evrarex.scr.stand.SilverChariotRequiemEntity;
import net.minecraft.class_1309;

/**
 * Runs the base stand animator, then puts back parts of the animation's own pose.
 */
final class SCRAnimator extends StandEntityRenderer.StandAnimator<SilverChariotRequiemEntity> {

    /**
     * Fraction of the user's pitch that tilts the base.
     */
    private static final float BASE_PITCH_FACTOR = 0.9f;
    private static final float BASE_PIVOT_Y = 19.25f; // pivote Y del hueso base

    SCRAnimator() {
        super(SCRMod.id("animations/silver_chariot_requiem.animation.json"),
                false, false, 0f, 0f, 90f);
    }

    @Override
    public void setCustomAnimations(SilverChariotRequiemEntity stand, float partialTicks) {
        AzBakedModel model = context().boneCache().getBakedModel();
        AzBone torso = model.getBoneOrNull("torso");
        AzBone head = model.getBoneOrNull("head");
        // Rotaciones de la animación antes de que el animador base las modifique
        float rotX = torso != null ? torso.getRotX() : 0f;
        float rotH = head != null ? head.getRotX() : 0f;
        // Must run after the two reads above. The restores below override what it sets.
        super.setCustomAnimations(stand, partialTicks);
        class_1309 user = stand.getUser();
        if (user != null) {
            // Sin moveStun, el torso conserva la rotación de la animación
            if (stand.getMoveStun() < 1 && torso != null) torso.setRotX(rotX);
            // These branches are exclusive. While method_6039() holds, only the head pitch is
            // mirrored.
            if (stand.method_6039()) {
                negatePitch(head);
            } else if (stand.isResting()) {
                // En reposo la cabeza conserva la rotación de la animación
                if (head != null) head.setRotX(rotH);
            } else if (stand.getMoveStun() > 0 && stand.shouldOffsetHeight()) {
                // Base inclinada con el pitch del usuario en los ataques apuntados
                AzBone basePose = model.getBoneOrNull("base");
                if (basePose != null) {
                    // The pivot is reset before rotating, so the tilt turns about a fixed point.
                    basePose.setPivotY(BASE_PIVOT_Y);
                    // Degrees to radians. A 40° user pitch gives 36°, about 0.628 rad.
                    basePose.setRotX(isAimed(stand.getState())
                            ? user.method_36455() * BASE_PITCH_FACTOR * 0.017453292f : 0f);
                }
            }
        }
        // Extensión del antebrazo durante el lanzamiento del brazo
        if (stand.getState() == SilverChariotRequiemEntity.State.LIMB_LAUNCH) {
            // Runs even when the stand has no user.
            launchForearm(stand, partialTicks);
        }
        if (SCRDebug.ENABLED) SCRDebug.log(context(),
                getAnimationControllerContainer(), stand, partialTicks);
    }

    private void launchForearm(SilverChariotRequiemEntity stand, float partialTicks) {
        // Equals 14 - moveStun + partialTicks. With moveStun 4 and partialTicks 0 it is 10.
        float ticks = 24 - stand.getMoveStun()
                - 10 + partialTicks;
        float extension = SilverChariotRequiemEntity.limbExtension(ticks, stand.getLimbReach());
        AzBone forearm = context().boneCache().getBakedModel().getBoneOrNull("lower_armRight");
        // Zero or negative extension leaves the bone as animated.
        if (forearm != null && extension > 0f) {
            // Bloques a píxeles del modelo (16 px = 1 bloque)
            forearm.setPosY(forearm.getPosY() - extension * 16f);
        }
        if (SCRDebug.ENABLED) SCRDebug.logLimb(stand, ticks, extension);
    }

    // Estados cuyo ataque inclina la base hacia donde mira el usuario.
    private static boolean isAimed(SilverChariotRequiemEntity.State state) {
        return switch (state) {
            case SHADOW_STRIKE, LIMB_LAUNCH, POISON_BARRAGE, SOUL_SWAP, STAND_REBELLION -> true;
            default -> false;
        };
    }

    // Invierte la rotación X que dejó la animación.
    private static void negatePitch(AzBone bone) {
        // Null bones are ignored.
        if (bone != null) bone.setRotX(-bone.getRotX());
    }
}
