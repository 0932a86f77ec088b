// Stand-in for JC's hit-property component: a living entity's stun (ticks and level) and the animation of the last hit it took.
package net.arna.jcraft.api.component.living;

public class CommonHitPropertyComponent {
	private int stunTicks;
	private int stunType;
	private HitAnimation hitAnimation;

	public void stun(int ticks, int type) {
		stunTicks = Math.max(stunTicks, ticks);
		stunType = type;
	}

	public boolean isStunned() { return stunTicks > 0; }

	public void setHitAnimation(HitAnimation hitAnimation) { this.hitAnimation = hitAnimation; }

	public void tick() {
		if (stunTicks > 0 && --stunTicks == 0) hitAnimation = null;
	}

	public enum HitAnimation {
		LOW, MID, HIGH
	}
}
