/*
 * Drives a body that exists only while TurtleSwap treats it as one: each server-side tick it
 * checks TurtleSwap.isBody, and if that fails it releases the stand and removes itself. Otherwise,
 * every 10 ticks huntBoss targets the nearest living RequiemBossEntity, searching around the zone
 * given to setup or around itself. The owner UUID, set by setup and stored in synced data, decides
 * who may touch the body; touching and dying are reported back to TurtleSwap. Only the owner is
 * saved, under "Owner".
 */
package net.evrarex.scr.boss;

import java.util.Optional;
import java.util.UUID;

import net.evrarex.scr.SCRMod;
import net.evrarex.scr.ability.TurtleSwap;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3341;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import org.jetbrains.annotations.Nullable;

/**
 * Cuerpo de Polnareff durante un cambio de {@link TurtleSwap}: persigue al
 * jefe requiem más cercano y desaparece cuando el cambio termina.
 */
public class PolnareffBodyEntity extends class_1314 {

    /**
     * Stays empty until setup or a load with an "Owner" key, so owner() returns null for a freshly
     * created body.
     */
    private static final class_2940<Optional<UUID>> OWNER = class_2945.method_12791(
            PolnareffBodyEntity.class, class_2943.field_13313);

    /** Zona donde busca al jefe; sin ella, busca alrededor. */
    @Nullable
    private class_3341 zone;

    public PolnareffBodyEntity(class_1299<? extends PolnareffBodyEntity> type, class_1937 level) {
        super(type, level);
        method_5971();
        method_5952(false);
        for (class_1304 slot : class_1304.values()) {
            method_5946(slot, 0.0f);
        }
    }

    public static class_5132.class_5133 createAttributes() {
        return class_1314.method_26828()
                .method_26868(class_5134.field_23716, 20.0D)
                .method_26868(class_5134.field_23719, 0.33D)
                .method_26868(class_5134.field_23721, 2.0D)
                .method_26868(class_5134.field_23717, 64.0D);
    }

    @Override
    protected void method_5693() {
        super.method_5693();
        field_6011.method_12784(OWNER, Optional.empty());
    }

    @Nullable
    public UUID owner() {
        return field_6011.method_12789(OWNER).orElse(null);
    }

    /**
     * Only the owner is written to the tag, so after a reload zone is null and huntBoss searches
     * the 64-block box around the body instead.
     */
    public void setup(class_1657 player, @Nullable class_3341 zone) {
        field_6011.method_12778(OWNER, Optional.of(player.method_5667()));
        this.zone = zone;
    }

    protected void method_5959() {
        field_6201.method_6277(0, new class_1347(this));
        field_6201.method_6277(2, new class_1366(this, 1.2D, true));
        field_6201.method_6277(6, new class_1361(this, class_1657.class, 8.0F));
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Client copies and bodies for which method_29504 is true stop here, so the swap check and
        // the hunt run only on the server.
        if (!(method_37908() instanceof class_3218 sl) || method_29504()) return;

        // The swap check comes before the hunt, so a body outside an active swap is removed
        // without retargeting.
        if (!TurtleSwap.isBody(this)) {
            // Sin cambio activo: suelta el stand y el cuerpo desaparece.
            SCRMod.ability("Polnareff: cuerpo sin cambio activo ({}), se va", method_5477().getString());
            TurtleSwap.releaseStand(this);
            method_31472();
            return;
        }

        // Cada 10 ticks busca al jefe más cercano.
        if (field_6012 % 10 == 0) {
            huntBoss(sl);
        }
    }

    private void huntBoss(class_3218 sl) {
        // Keeps the current target while it is a living RequiemBossEntity, so the search runs only
        // when there is none.
        if (method_5968() instanceof RequiemBossEntity b && b.method_5805()) return;
        // With a zone, its box is widened by 16 on X and Z and 32 on Y. Without one, the body's
        // own box is grown by 64.
        class_238 area = zone != null
                ? class_238.method_19316(zone).method_1009(16, 32, 16)
                : method_5829().method_1014(64);
        RequiemBossEntity best = null;
        for (RequiemBossEntity b : sl.method_8390(RequiemBossEntity.class, area, class_1309::method_5805)) {
            // Picks the boss with the smallest method_5858 value to this body; on a tie, the one
            // found first stays.
            if (best == null || b.method_5858(this) < best.method_5858(this)) best = b;
        }
        if (best != null) method_5980(best);
    }

    @Override
    protected class_1269 method_5992(class_1657 player, class_1268 hand) {
        // Solo el dueño, con la mano principal, avisa a TurtleSwap.
        if (hand == class_1268.field_5808 && player.method_5667().equals(owner())) {
            // TurtleSwap is told only on the server, but the result is returned on both sides so
            // the client also treats the click as handled.
            if (!method_37908().field_9236) TurtleSwap.touched(this);
            return class_1269.method_29236(method_37908().field_9236);
        }
        return super.method_5992(player, hand);
    }

    @Override
    public void method_6078(class_1282 source) {
        // TurtleSwap is told before the default death handling runs.
        if (!method_37908().field_9236) TurtleSwap.bodyDied(this);
        super.method_6078(source);
    }

    @Override
    protected void method_6099(class_1282 source, int looting, boolean recentlyHit) {
        // sin botín
    }

    public boolean method_6054() {
        return false;
    }

    public boolean method_5822() {
        return false;
    }

    public boolean method_5974(double distance) {
        return false;
    }

    @Override
    public void method_5652(class_2487 tag) {
        super.method_5652(tag);
        UUID owner = owner();
        if (owner != null) tag.method_25927("Owner", owner);
    }

    @Override
    public void method_5749(class_2487 tag) {
        super.method_5749(tag);
        // Without the key, the owner stays empty.
        if (tag.method_25928("Owner")) field_6011.method_12778(OWNER, Optional.of(tag.method_25926("Owner")));
    }
}
