// Stand-in for JC's hit-property component: how long a living entity stays stunned.
package net.arna.jcraft.api.component.living;

public class CommonHitPropertyComponent {
	private int stunTicks;

	public void stun(int ticks, int type) { stunTicks = Math.max(stunTicks, ticks); }

	public boolean isStunned() { return stunTicks > 0; }

	public void setHitAnimation(HitAnimation hitAnimation) {}

	public void tick() {
		if (stunTicks > 0) stunTicks--;
	}

	public enum HitAnimation {
		LOW, MID, HIGH
	}
}
