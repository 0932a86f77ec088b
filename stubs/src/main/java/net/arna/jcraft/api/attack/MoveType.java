// Stand-in for JC's move type: the registered codec of one kind of move.
package net.arna.jcraft.api.attack;

import com.mojang.serialization.Codec;

public interface MoveType<M> {
	Codec<M> getCodec();
}
