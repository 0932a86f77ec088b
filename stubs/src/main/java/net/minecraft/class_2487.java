// Stand-in for the game's compound NBT tag (CompoundTag): named tags with typed getters, type checks, copy and string form.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

public class class_2487 implements class_2520 {
	private static final Pattern SIMPLE_KEY = Pattern.compile("[A-Za-z0-9._+-]+");
	private final Map<String, class_2520> field_11515;

	public class_2487() {
		this(new LinkedHashMap<>());
	}

	private class_2487(Map<String, class_2520> tags) {
		this.field_11515 = tags;
	}

	@Override
	public byte method_10711() { return 10; }

	public Set<String> method_10541() { return field_11515.keySet(); }

	public boolean method_33133() { return field_11515.isEmpty(); }

	public class_2520 method_10566(String key, class_2520 tag) {
		if (tag == null) throw new NullPointerException("Invalid null NBT value with key " + key);
		return field_11515.put(key, tag);
	}

	public void method_10567(String key, byte value) { field_11515.put(key, class_2520.ofByte(value)); }

	public void method_10575(String key, short value) { field_11515.put(key, class_2520.ofShort(value)); }

	public void method_10569(String key, int value) { field_11515.put(key, class_2520.ofInt(value)); }

	public void method_10544(String key, long value) { field_11515.put(key, class_2520.ofLong(value)); }

	public void method_10548(String key, float value) { field_11515.put(key, class_2520.ofFloat(value)); }

	public void method_10549(String key, double value) { field_11515.put(key, class_2520.ofDouble(value)); }

	public void method_10582(String key, String value) { field_11515.put(key, class_2520.ofString(value)); }

	public void method_10556(String key, boolean value) { method_10567(key, (byte) (value ? 1 : 0)); }

	public void method_10539(String key, int[] value) { field_11515.put(key, new class_2520.Ints(value)); }

	public void method_25927(String key, UUID uuid) {
		long most = uuid.getMostSignificantBits(), least = uuid.getLeastSignificantBits();
		method_10539(key, new int[] {(int) (most >> 32), (int) most, (int) (least >> 32), (int) least});
	}

	public byte method_10540(String key) {
		class_2520 tag = field_11515.get(key);
		return tag == null ? 0 : tag.method_10711();
	}

	public boolean method_10545(String key) { return field_11515.containsKey(key); }

	public boolean method_10573(String key, int type) {
		int actual = method_10540(key);
		if (actual == type) return true;
		return type == 99 && actual >= 1 && actual <= 6;
	}

	public boolean method_25928(String key) { return field_11515.get(key) instanceof class_2520.Ints t && t.value().length == 4; }

	public UUID method_25926(String key) {
		int[] a = method_10561(key);
		if (a.length != 4) throw new IllegalArgumentException("Expected UUID-Array to be of length 4, but found " + a.length + ".");
		return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
	}

	private Number number(String key) { return field_11515.get(key) instanceof class_2520.Num n ? n.value() : 0; }

	public byte method_10571(String key) { return number(key).byteValue(); }

	public short method_10568(String key) { return number(key).shortValue(); }

	public int method_10550(String key) { return number(key).intValue(); }

	public long method_10537(String key) { return number(key).longValue(); }

	public float method_10583(String key) { return number(key).floatValue(); }

	public double method_10574(String key) { return number(key).doubleValue(); }

	public boolean method_10577(String key) { return method_10571(key) != 0; }

	public String method_10558(String key) { return field_11515.get(key) instanceof class_2520.Str s ? s.method_10714() : ""; }

	public int[] method_10561(String key) { return field_11515.get(key) instanceof class_2520.Ints t ? t.value() : new int[0]; }

	public long[] method_10565(String key) { return field_11515.get(key) instanceof class_2501 t ? t.method_10615() : new long[0]; }

	public class_2487 method_10562(String key) { return field_11515.get(key) instanceof class_2487 c ? c : new class_2487(); }

	public class_2499 method_10554(String key, int type) {
		if (field_11515.get(key) instanceof class_2499 list && (list.isEmpty() || list.method_10601() == type)) return list;
		return new class_2499();
	}

	public void method_10551(String key) { field_11515.remove(key); }

	public class_2487 method_10553() {
		Map<String, class_2520> copy = new LinkedHashMap<>();
		field_11515.forEach((k, v) -> copy.put(k, v.method_10707()));
		return new class_2487(copy);
	}

	@Override
	public class_2487 method_10707() { return method_10553(); }

	@Override
	public String method_10714() { return toString(); }

	@Override
	public boolean equals(Object o) { return o instanceof class_2487 c && c.field_11515.equals(field_11515); }

	@Override
	public int hashCode() { return field_11515.hashCode(); }

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("{");
		for (Map.Entry<String, class_2520> e : field_11515.entrySet()) {
			if (sb.length() > 1) sb.append(',');
			String key = e.getKey();
			sb.append(SIMPLE_KEY.matcher(key).matches() ? key : class_2520.quote(key)).append(':').append(e.getValue());
		}
		return sb.append('}').toString();
	}
}
