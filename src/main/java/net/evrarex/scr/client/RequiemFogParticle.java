package net.evrarex.scr.client;

import net.minecraft.class_2400;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

import org.jetbrains.annotations.Nullable;

// Partícula de niebla: sprite translúcido que aparece y se desvanece con la vida.
public class RequiemFogParticle extends class_4003 {

    /**
     * Alpha reaches this peak between 20% and about 67% of the lifetime.
     */
    private static final float MAX_ALPHA = 0.32f;

    protected RequiemFogParticle(class_638 level,
                                 double x, double y, double z, double vx, double vy, double vz) {
        super(level, x, y, z, vx, vy, vz);
        // El constructor base altera la velocidad: fijarla tal cual llega
        this.field_3852 = vx;
        this.field_3869 = vy;
        this.field_3850 = vz;
        // Lifetime of 90–139 ticks.
        this.field_3847 = 90 + this.field_3840.method_43048(50);
        // Size between 1.6 and 3.2.
        this.field_17867 = 1.6f + this.field_3840.method_43057() * 1.6f;
        // Gris claro con un toque azulado
        float bright = 0.78f + this.field_3840.method_43057() * 0.12f;
        // Blue can exceed 1 when bright is above about 0.943.
        this.method_3084(bright, bright * 0.96f, bright * 1.06f);
        this.field_3841 = 0.0f; // empieza invisible; el tick sube el alpha
        this.field_3862 = false;
        this.field_3839 = this.field_3857 = this.field_3840.method_43057() * ((float) Math.PI * 2.0f); // rotación inicial aleatoria
    }

    @Override
    public void method_3070() {
        super.method_3070();
        // Alpha: sube en el primer 20 % de la vida y se desvanece en el último tercio
        float t = (float) this.field_3866 / this.field_3847;
        // For a 120-tick life, age 12 gives t=0.1 and 0.5*MAX_ALPHA. Age 100 gives t≈0.833 and
        // 0.16.
        this.field_3841 = MAX_ALPHA * Math.min(1f, Math.min(t * 5f, (1f - t) * 3f));

        // Giro lento
        this.field_3857 = this.field_3839;
        // The old angle is copied before the step, so the two values always differ by exactly
        // 0.004.
        this.field_3839 += 0.004f;
    }

    @Override
    public class_3999 method_18122() {
        return class_3999.field_17829;
    }

    public static class Provider implements class_707<class_2400> {
        private final class_4002 sprites;

        public Provider(class_4002 sprites) {
            this.sprites = sprites;
        }

        @Override
        @Nullable
        public class_703 method_3090(class_2400 type,
                                     class_638 level,
                                     double x, double y, double z,
                                     double vx, double vy, double vz) {
            var p = new RequiemFogParticle(level, x, y, z, vx, vy, vz);
            p.method_18140(this.sprites);
            return p;
        }
    }
}
