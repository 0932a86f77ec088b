// Stand-in for Forge's projectile impact event (ProjectileImpactEvent): posted before a projectile's hit; SKIP_ENTITY lets it fly on past the entity.
package net.minecraftforge.event.entity;

import net.minecraft.class_1676;
import net.minecraft.class_239;

public class ProjectileImpactEvent extends EntityEvent {
	private final class_239 ray;
	private ImpactResult impactResult = ImpactResult.DEFAULT;

	public ProjectileImpactEvent(class_1676 projectile, class_239 ray) {
		super(projectile);
		this.ray = ray;
	}

	public class_1676 getProjectile() { return (class_1676) getEntity(); }

	public class_239 getRayTraceResult() { return ray; }

	public ImpactResult getImpactResult() { return impactResult; }

	public void setImpactResult(ImpactResult result) { this.impactResult = result; }

	public enum ImpactResult { DEFAULT, SKIP_ENTITY }
}
