package net.evrarex.scr.entity;

import net.evrarex.scr.boss.RequiemBossEntity;
import net.evrarex.scr.client.SCRClientHooks;
import net.evrarex.scr.registry.SCREntityTypes;
import net.evrarex.scr.registry.SCRTriggers;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

/**
 * A small light that floats behind its owner's head, turning after the owner's head yaw at a
 * capped speed. It is removed as soon as its owner or its guardian's light is gone, and the owner
 * can break it by hitting it.
 */
public final class LightOrbEntity extends class_1297 {

    /** Colour of the light particles. */
    private static final class_2390 LIGHT = new class_2390(new Vector3f(1.0f, 0.97f, 0.80f), 1.2f);

    /** Entity id of the owner, set once at spawn. */
    private static final class_2940<Integer> OWNER_ID =
            class_2945.method_12791(LightOrbEntity.class, class_2943.field_13327);

    /** Max turn toward the owner's head yaw, in degrees per tick. */
    public static final float TURN_SPEED = 6f;

    private static final double BEHIND = 0.9;
    private static final double UP = 0.15;

    @Nullable
    private LightSource guardian;
    private float orbitYaw;
    private boolean placed;

    public LightOrbEntity(class_1299<? extends LightOrbEntity> type, class_1937 level) {
        super(type, level);
        method_5875(true);
        field_5960 = true;
    }

    public static LightOrbEntity create(class_3218 level, class_1309 owner, LightSource guardian) {
        LightOrbEntity orb = new LightOrbEntity(SCREntityTypes.LIGHT_ORB.get(), level);
        orb.field_6011.method_12778(OWNER_ID, owner.method_5628());
        orb.guardian = guardian;
        // Place it at its spot before spawning.
        orb.follow(owner);
        level.method_8649(orb);
        return orb;
    }

    @Nullable
    public class_1309 getOwner() {
        return method_37908().method_8469(field_6011.method_12789(OWNER_ID)) instanceof class_1309 living
                ? living : null;
    }

    public int getOwnerId() {
        return field_6011.method_12789(OWNER_ID);
    }

    private void follow(class_1309 owner) {
        // Steer the orbit angle toward the owner's head yaw, capped per tick.
        float head = owner.method_5791();
        // The first placement snaps to the head yaw so the orb does not sweep in from yaw 0.
        if (!placed) {
            orbitYaw = head;
            placed = true;
        } else {
            // Wrapping takes the short way round. With head 170 and orbit -170, the gap 340 wraps
            // to -20, is capped to -6, and gives -176.
            orbitYaw += class_3532.method_15363(class_3532.method_15393(head - orbitYaw), -TURN_SPEED, TURN_SPEED);
        }
        float rad = orbitYaw * (float) (Math.PI / 180.0);
        // Behind the owner's eyes and slightly up.
        class_243 eye = owner.method_33571();
        // +sin and -cos put the orb on the side opposite the look direction, BEHIND blocks from
        // the eyes. Subtracting half the height centres it vertically at UP above eye level.
        method_5814(
                eye.field_1352 + class_3532.method_15374(rad) * BEHIND,
                eye.field_1351 + UP - method_17682() / 2.0,
                eye.field_1350 - class_3532.method_15362(rad) * BEHIND);
    }

    @Override
    public void method_5773() {
        field_6014 = method_23317();
        field_6036 = method_23318();
        field_5969 = method_23321();

        super.method_5773();

        class_1309 owner = getOwner();
        if (owner == null) {
            // Only the server removes an orb whose owner is missing. The client just waits for the
            // removal.
            if (method_37908() instanceof class_3218) method_31472();
            return;
        }
        follow(owner);

        if (!(method_37908() instanceof class_3218 level)) return;
        if (!owner.method_5805() || guardian == null || guardian.asEntity().method_31481()
                || !guardian.isLightActive()
                || owner.method_5858(guardian.asEntity()) > guardian.lightRange() * guardian.lightRange()) {
            method_31472();
            return;
        }

        // Every 4 ticks, light particles sent to the owning player only.
        if (field_6012 % 4 == 0 && owner instanceof class_3222 player) {
            level.method_14166(player, LIGHT, false, method_23317(), method_23318() + 0.25, method_23321(),
                    1, 0.12, 0.12, 0.12, 0.0);
            level.method_14166(player, class_2398.field_11207, false, method_23317(), method_23318() + 0.25, method_23321(),
                    1, 0.08, 0.08, 0.08, 0.004);
        }
    }

    @Override
    public void method_5759(double x, double y, double z, float yRot, float xRot, int steps, boolean teleport) {
        // The position is set by follow(); incoming interpolation is ignored.
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        return breakBy(source.method_5529());
    }

    /**
     * Breaks the orb if {@code attacker} is its owner and within 6 blocks, notifying the guardian.
     * Returns whether the hit counted.
     */
    public boolean breakBy(@Nullable class_1297 attacker) {
        if (attacker == null || attacker.method_5628() != getOwnerId()
                || attacker.method_5858(this) > 36.0) return false;
        // On the client, or if the orb is already removed, the hit counts but the guardian is not
        // notified again.
        if (!(method_37908() instanceof class_3218 level) || method_31481()) return true;
        if (attacker instanceof class_3222 player) {
            level.method_14166(player, class_2398.field_17909, false, method_23317(), method_23318(), method_23321(),
                    1, 0, 0, 0, 0);
        }
        level.method_43128(null, method_23317(), method_23318(), method_23321(),
                class_3417.field_15081, class_3419.field_15248, 1.2f, 0.8f);
        if (guardian != null && !guardian.asEntity().method_31481()) {
            guardian.onLightBroken(this, attacker);
            if (guardian instanceof RequiemBossEntity) {
                SCRTriggers.fire(attacker, SCRTriggers.LIGHT_BROKEN);
            }
        }
        method_31472();
        return true;
    }

    /** Only the owner, as the local client player, can target the orb. */
    @Override
    public boolean method_5863() {
        // On the server this is always false.
        return method_37908().field_9236 && SCRClientHooks.isLocalPlayer(getOwnerId());
    }

    @Override
    public boolean method_5732() {
        return true;
    }

    @Override
    protected void method_5693() {
        // -1 means no owner: getOwner returns null and the server removes the orb.
        field_6011.method_12784(OWNER_ID, -1);
    }

    @Override
    protected void method_5749(class_2487 tag) {}

    @Override
    protected void method_5652(class_2487 tag) {}

    @Override
    public boolean method_31746() {
        return false;
    }

    /** Whether the entity is a light orb. */
    public static boolean isOrb(class_1297 e) {
        return e instanceof LightOrbEntity;
    }
}
