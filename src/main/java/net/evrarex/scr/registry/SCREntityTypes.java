/*
 * Declares the mod's entity types in a jcraft_scr deferred register and, in registerAttributes,
 * binds default attribute factories to nine of the eleven types. Each entry is a builder chain
 * that starts from a factory and a class_1311 constant and ends by passing the same string as its
 * registry key. registerAttributes reads the suppliers declared here, so it relies on these
 * fields. A type left out of it, as LIGHT_ORB and THROWN_REQUIEM_ARROW are, gets no attribute
 * factory from this file.
 */
package net.evrarex.scr.registry;

import dev.architectury.registry.level.entity.EntityAttributeRegistry;
import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.evrarex.scr.boss.CocoJumboEntity;
import net.evrarex.scr.boss.DiavoloEntity;
import net.evrarex.scr.boss.GiornoEntity;
import net.evrarex.scr.boss.PolnareffBodyEntity;
import net.evrarex.scr.boss.PolnareffEntity;
import net.evrarex.scr.boss.RequiemBossEntity;
import net.evrarex.scr.entity.EvolvingChariotEntity;
import net.evrarex.scr.entity.LightOrbEntity;
import net.evrarex.scr.entity.ThrownRequiemArrow;
import net.evrarex.scr.entity.WanderingRequiemEntity;
import net.evrarex.scr.stand.SilverChariotRequiemEntity;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1311;
import net.minecraft.class_1481;
import net.minecraft.class_7924;

/** Entity types, server-side registry + default attributes. */
public interface SCREntityTypes {

    DeferredRegister<class_1299<?>> REGISTRY =
            DeferredRegister.create("jcraft_scr", class_7924.field_41266);

    /**
     * The factory ignores the type argument it receives and builds the entity from the level
     * alone, while the other entries pass a constructor reference directly.
     */
    RegistrySupplier<class_1299<SilverChariotRequiemEntity>> SILVER_CHARIOT_REQUIEM = REGISTRY.register(
            "silver_chariot_requiem",
            () -> class_1299.class_1300.method_5903((type, level) -> new SilverChariotRequiemEntity(level), class_1311.field_6294)
                    .method_17687(0.6f, 1.8f)
                    .method_5905("silver_chariot_requiem"));

    /**
     * This type and THROWN_REQUIEM_ARROW are the only entries never passed to registerAttributes.
     */
    RegistrySupplier<class_1299<LightOrbEntity>> LIGHT_ORB = REGISTRY.register(
            "light_orb",
            () -> class_1299.class_1300.method_5903(LightOrbEntity::new, class_1311.field_17715)
                    .method_17687(0.5f, 0.5f).method_5904().method_27299(8)
                    .method_5905("light_orb"));


    /**
     * Of all the chains, this is the only one that calls method_27300, passing 20, after
     * method_27299(4).
     */
    RegistrySupplier<class_1299<ThrownRequiemArrow>> THROWN_REQUIEM_ARROW = REGISTRY.register(
            "thrown_requiem_arrow",
            () -> class_1299.class_1300.method_5903(ThrownRequiemArrow::new, class_1311.field_17715)
                    .method_17687(0.5f, 0.5f).method_27299(4).method_27300(20)
                    .method_5905("thrown_requiem_arrow"));

    RegistrySupplier<class_1299<WanderingRequiemEntity>> WANDERING_REQUIEM = REGISTRY.register(
            "wandering_requiem",
            () -> class_1299.class_1300.method_5903(
                            WanderingRequiemEntity::new,
                            class_1311.field_17715)
                    .method_17687(0.6f, 1.8f).method_5904()
                    .method_5905("wandering_requiem"));

    RegistrySupplier<class_1299<EvolvingChariotEntity>> EVOLVING_CHARIOT = REGISTRY.register(
            "evolving_chariot",
            () -> class_1299.class_1300.method_5903(
                            EvolvingChariotEntity::new,
                            class_1311.field_17715)
                    .method_17687(0.6f, 1.8f).method_5904().method_27299(10)
                    .method_5905("evolving_chariot"));

    /**
     * REQUIEM_BOSS and DIAVOLO share class_1311.field_6302. Eight of the other entries use
     * field_17715, and SILVER_CHARIOT_REQUIEM uses field_6294.
     */
    RegistrySupplier<class_1299<RequiemBossEntity>> REQUIEM_BOSS = REGISTRY.register(
            "requiem_boss",
            () -> class_1299.class_1300.method_5903(
                            RequiemBossEntity::new,
                            class_1311.field_6302)
                    .method_17687(0.6f, 1.8f).method_19947().method_27299(10)
                    .method_5905("requiem_boss"));

    RegistrySupplier<class_1299<PolnareffEntity>> POLNAREFF = REGISTRY.register(
            "polnareff",
            () -> class_1299.class_1300.method_5903(
                            PolnareffEntity::new,
                            class_1311.field_17715)
                    .method_17687(0.8f, 1.5f).method_19947()
                    .method_5905("polnareff"));

    RegistrySupplier<class_1299<CocoJumboEntity>> COCO_JUMBO = REGISTRY.register(
            "coco_jumbo",
            () -> class_1299.class_1300.method_5903(
                            CocoJumboEntity::new,
                            class_1311.field_17715)
                    .method_17687(0.45f, 0.16f).method_19947().method_27299(10)
                    .method_5905("coco_jumbo"));

    RegistrySupplier<class_1299<PolnareffBodyEntity>> POLNAREFF_BODY = REGISTRY.register(
            "polnareff_body",
            () -> class_1299.class_1300.method_5903(
                            PolnareffBodyEntity::new,
                            class_1311.field_17715)
                    .method_17687(0.6f, 1.8f).method_27299(10)
                    .method_5905("polnareff_body"));

    RegistrySupplier<class_1299<DiavoloEntity>> DIAVOLO = REGISTRY.register(
            "diavolo",
            () -> class_1299.class_1300.method_5903(
                            DiavoloEntity::new,
                            class_1311.field_6302)
                    .method_17687(0.6f, 1.8f).method_19947().method_27299(10)
                    .method_5905("diavolo"));

    RegistrySupplier<class_1299<GiornoEntity>> GIORNO = REGISTRY.register(
            "giorno",
            () -> class_1299.class_1300.method_5903(
                            GiornoEntity::new,
                            class_1311.field_17715)
                    .method_17687(0.6f, 1.8f).method_19947().method_27299(10)
                    .method_5905("giorno"));

    /**
     * Each call pairs a registry supplier with a factory method. COCO_JUMBO and
     * SILVER_CHARIOT_REQUIEM use static methods of class_1481 and class_1308, while the other
     * seven use a createAttributes method on their own entity class.
     */
    static void registerAttributes() {
        EntityAttributeRegistry.register(REQUIEM_BOSS, RequiemBossEntity::createAttributes);
        EntityAttributeRegistry.register(POLNAREFF, PolnareffEntity::createAttributes);
        EntityAttributeRegistry.register(DIAVOLO, DiavoloEntity::createAttributes);
        EntityAttributeRegistry.register(POLNAREFF_BODY, PolnareffBodyEntity::createAttributes);
        EntityAttributeRegistry.register(GIORNO, GiornoEntity::createAttributes);
        EntityAttributeRegistry.register(COCO_JUMBO, class_1481::method_26896);
        EntityAttributeRegistry.register(SILVER_CHARIOT_REQUIEM, class_1308::method_26828);
        EntityAttributeRegistry.register(WANDERING_REQUIEM, WanderingRequiemEntity::createAttributes);
        EntityAttributeRegistry.register(EVOLVING_CHARIOT, EvolvingChariotEntity::createAttributes);
    }
}
