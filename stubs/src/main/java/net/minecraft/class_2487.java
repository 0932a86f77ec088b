// Stand-in for the game's compound NBT tag (CompoundTag): named tags with typed getters, type checks, copy and string form.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

public class class_2487 implements class_2520 {
	private static final Pattern SIMPLE_KEY = Pattern.compile("[A-Za-z0-9._+-]+");
	private final Map<String, class_2520> entries;

	public class_2487() {
		this(new LinkedHashMap<>());
	}

	private class_2487(Map<String, class_2520> tags) {
		this.entries = tags;
	}

	@Override
	public byte getTypeId() { return 10; }

	public Set<String> method_10541() { return entries.keySet(); }

	public boolean method_33133() { return entries.isEmpty(); }

	public class_2520 method_10566(String key, class_2520 tag) {
		if (tag == null) throw new NullPointerException("Invalid null NBT value with key " + key);
		return entries.put(key, tag);
	}

	public void method_10567(String key, byte value) { entries.put(key, class_2520.ofByte(value)); }

	public void putShort(String key, short value) { entries.put(key, class_2520.ofShort(value)); }

	public void method_10569(String key, int value) { entries.put(key, class_2520.ofInt(value)); }

	public void method_10544(String key, long value) { entries.put(key, class_2520.ofLong(value)); }

	public void method_10548(String key, float value) { entries.put(key, class_2520.ofFloat(value)); }

	public void method_10549(String key, double value) { entries.put(key, class_2520.ofDouble(value)); }

	public void method_10582(String key, String value) { entries.put(key, class_2520.ofString(value)); }

	public void method_10556(String key, boolean value) { method_10567(key, (byte) (value ? 1 : 0)); }

	public void method_10539(String key, int[] value) { entries.put(key, new class_2520.Ints(value)); }

	public void method_25927(String key, UUID uuid) {
		long most = uuid.getMostSignificantBits(), least = uuid.getLeastSignificantBits();
		method_10539(key, new int[] {(int) (most >> 32), (int) most, (int) (least >> 32), (int) least});
	}

	public byte getTagType(String key) {
		class_2520 tag = entries.get(key);
		return tag == null ? 0 : tag.getTypeId();
	}

	public boolean method_10545(String key) { return entries.containsKey(key); }

	public class_2520 get(String key) { return entries.get(key); }

	public boolean method_10573(String key, int type) {
		int actual = getTagType(key);
		if (actual == type) return true;
		return type == 99 && actual >= 1 && actual <= 6;
	}

	public boolean method_25928(String key) { return entries.get(key) instanceof class_2520.Ints t && t.value().length == 4; }

	public UUID method_25926(String key) {
		int[] a = method_10561(key);
		if (a.length != 4) throw new IllegalArgumentException("Expected UUID-Array to be of length 4, but found " + a.length + ".");
		return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
	}

	private Number number(String key) { return entries.get(key) instanceof class_2520.Num n ? n.value() : 0; }

	public byte method_10571(String key) { return number(key).byteValue(); }

	public short getShort(String key) { return number(key).shortValue(); }

	public int method_10550(String key) { return number(key).intValue(); }

	public long method_10537(String key) { return number(key).longValue(); }

	public float method_10583(String key) { return number(key).floatValue(); }

	public double method_10574(String key) { return number(key).doubleValue(); }

	public boolean method_10577(String key) { return method_10571(key) != 0; }

	public String method_10558(String key) { return entries.get(key) instanceof class_2520.Str s ? s.getAsString() : ""; }

	public int[] method_10561(String key) { return entries.get(key) instanceof class_2520.Ints t ? t.value() : new int[0]; }

	public long[] method_10565(String key) { return entries.get(key) instanceof class_2501 t ? t.getLongs() : new long[0]; }

	public class_2487 method_10562(String key) { return entries.get(key) instanceof class_2487 c ? c : new class_2487(); }

	public class_2499 method_10554(String key, int type) {
		if (entries.get(key) instanceof class_2499 list && (list.isEmpty() || list.getElementType() == type)) return list;
		return new class_2499();
	}

	public void method_10551(String key) { entries.remove(key); }

	public class_2487 method_10553() {
		Map<String, class_2520> copy = new LinkedHashMap<>();
		entries.forEach((k, v) -> copy.put(k, v.copy()));
		return new class_2487(copy);
	}

	@Override
	public class_2487 copy() { return method_10553(); }

	@Override
	public String getAsString() { return toString(); }

	@Override
	public boolean equals(Object o) { return o instanceof class_2487 c && c.entries.equals(entries); }

	@Override
	public int hashCode() { return entries.hashCode(); }

	@Override
	public String toString() {
		// Keys appear in insertion order here, while the game's string form sorts the keys before
		// writing them.
		StringBuilder sb = new StringBuilder("{");
		for (Map.Entry<String, class_2520> e : entries.entrySet()) {
			if (sb.length() > 1) sb.append(',');
			String key = e.getKey();
			sb.append(SIMPLE_KEY.matcher(key).matches() ? key : class_2520.quote(key)).append(':').append(e.getValue());
		}
		return sb.append('}').toString();
	}
}
