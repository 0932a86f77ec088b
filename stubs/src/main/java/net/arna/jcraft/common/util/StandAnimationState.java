// Stand-in for JC's stand animation state: a stand state that plays its animation, and may linger after its move ends.
package net.arna.jcraft.common.util;

public interface StandAnimationState<A> {
	void playAnimation(A attacker);

	default boolean mayLinger() { return false; }
}
