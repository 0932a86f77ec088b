// Stand-in for the game's list NBT tag (ListTag): a list of tags of one type.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2499 extends java.util.AbstractList<class_2520> implements class_2520 {
	private final List<class_2520> list = new ArrayList<>();
	private byte type;

	public class_2499() {}

	private boolean accepts(class_2520 tag) {
		if (tag.getTypeId() == 0) return false;
		if (type == 0) {
			type = tag.getTypeId();
			return true;
		}
		return type == tag.getTypeId();
	}

	@Override
	public class_2520 get(int index) { return list.get(index); }

	@Override
	public int size() { return list.size(); }

	@Override
	public class_2520 set(int index, class_2520 tag) {
		// Replacing the only element resets the list type here, so that element may change type;
		// the game's list keeps its type and throws instead.
		if (list.size() == 1 && index == 0) type = 0;
		if (!accepts(tag)) throw new UnsupportedOperationException("Trying to add tag of type " + tag.getTypeId() + " to list of " + type);
		return list.set(index, tag);
	}

	@Override
	public void add(int index, class_2520 tag) {
		if (!accepts(tag)) throw new UnsupportedOperationException("Trying to add tag of type " + tag.getTypeId() + " to list of " + type);
		list.add(index, tag);
	}

	@Override
	public class_2520 remove(int index) {
		class_2520 old = list.remove(index);
		if (list.isEmpty()) type = 0;
		return old;
	}

	public int getElementType() { return type; }

	public class_2487 getCompound(int index) { return index >= 0 && index < list.size() && list.get(index) instanceof class_2487 c ? c : new class_2487(); }

	public String getString(int index) { return index >= 0 && index < list.size() ? list.get(index).getAsString() : ""; }

	public double getDouble(int index) { return index >= 0 && index < list.size() && list.get(index) instanceof class_2520.Num n && n.getTypeId() == 6 ? n.value().doubleValue() : 0.0; }

	public float getFloat(int index) { return index >= 0 && index < list.size() && list.get(index) instanceof class_2520.Num n && n.getTypeId() == 5 ? n.value().floatValue() : 0.0F; }

	@Override
	public byte getTypeId() { return 9; }

	@Override
	public class_2499 copy() {
		class_2499 copy = new class_2499();
		for (class_2520 tag : list) copy.add(tag.copy());
		return copy;
	}

	@Override
	public String getAsString() { return toString(); }

	@Override
	public boolean equals(Object o) { return o instanceof class_2499 l && l.list.equals(list); }

	@Override
	public int hashCode() { return list.hashCode(); }

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("[");
		for (int i = 0; i < list.size(); i++) sb.append(i == 0 ? "" : ",").append(list.get(i));
		return sb.append(']').toString();
	}
}
