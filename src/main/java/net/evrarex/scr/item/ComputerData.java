/*
 * Serializes the computer's state for the server-to-client trip. write emits the fields in a fixed
 * order and read consumes them in that same order, so the two methods must change together. Each
 * nullable field (rome, route) is preceded by a boolean presence flag, and the entry list is
 * preceded by its count.
 */
package net.evrarex.scr.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2540;

import org.jetbrains.annotations.Nullable;

/**
 * The computer's data as sent from the server to the client.
 */
public record ComputerData(
		int playerX, int playerZ, float yaw, int level,
		@Nullable int[] rome,
		List<Entry> entries,
		boolean searching,
		@Nullable Entry route) {

	public void write(class_2540 buf) {
		buf.writeInt(playerX);
		buf.writeInt(playerZ);
		buf.writeFloat(yaw);
		buf.method_10804(level);
		buf.writeBoolean(rome != null);
        if (rome != null) {
            buf.writeInt(rome[0]);
            buf.writeInt(rome[1]);
        }
		buf.method_10804(entries.size());
        for (Entry entry : entries) {
            buf.method_10814(entry.id());
            buf.writeInt(entry.x());
            buf.writeInt(entry.z());
		}
		buf.writeBoolean(searching);
		buf.writeBoolean(route != null);
		if (route != null) route.write(buf);
	}

	public static ComputerData read(class_2540 buf) {
		int px = buf.readInt();
		int pz = buf.readInt();
		float yaw = buf.readFloat();
		int level = buf.method_10816();
		// The flag written at 494 decides whether two ints follow; with no flag set, rome stays
		// null.
		int[] rome = buf.readBoolean() ? new int[]{buf.readInt(), buf.readInt()} : null;
		int n = buf.method_10816();
		List<Entry> entries = new ArrayList<>(n);
        for (int i = 0; i < n; i++) {
            entries.add(new Entry(buf.method_19772(), buf.readInt(), buf.readInt()));
		}
        // Java evaluates arguments left to right, so searching is read before the route flag,
        // matching the write order.
        return new ComputerData(px, pz, yaw, level, rome, entries, buf.readBoolean(),
                buf.readBoolean() ? Entry.read(buf) : null);
	}

	@Nullable
	public int[] rome() {
		return rome;
	}

	@Nullable
	public Entry route() {
		return route;
	}

    public record Entry(String id, int x, int z) {
        public void write(class_2540 buf) {
            // The id is capped at 256 characters, the same limit read enforces.
            buf.method_10788(id, 256);
            buf.writeInt(x);
            buf.writeInt(z);
        }

        public static Entry read(class_2540 buf) {
            return new Entry(buf.method_10800(256), buf.readInt(), buf.readInt());
        }
    }
}
