// Stand-in for the game's interaction result holder (InteractionResultHolder): a result with the object it concerns.
package net.minecraft;

public class class_1271<T> {
	private final class_1269 field_5706;
	private final T field_5707;

	public class_1271(class_1269 result, T object) {
		this.field_5706 = result;
		this.field_5707 = object;
	}

	public class_1269 method_5467() { return field_5706; }

	public T method_5466() { return field_5707; }

	public static <T> class_1271<T> method_22427(T object) { return new class_1271<>(class_1269.field_5812, object); }

	public static <T> class_1271<T> method_22428(T object) { return new class_1271<>(class_1269.field_21466, object); }

	public static <T> class_1271<T> method_22430(T object) { return new class_1271<>(class_1269.field_5811, object); }

	public static <T> class_1271<T> method_22431(T object) { return new class_1271<>(class_1269.field_5814, object); }

	public static <T> class_1271<T> method_29237(T object, boolean clientSide) { return clientSide ? method_22427(object) : method_22428(object); }
}
