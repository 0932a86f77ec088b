// Stand-in for the game's vanilla sound events (SoundEvents): the sounds the mod names, registered in the sound event registry.
package net.minecraft;

public final class class_3417 {
	/**
	 * Each sound here is registered as minecraft: plus its own field name, unlike the game, whose
	 * ids are dotted sound paths; field_15015 alone gets one, ui.button.click.
	 */
	public static final class_3414 field_14545 = register("field_14545");
	public static final class_3414 field_14567 = register("field_14567");
	public static final class_3414 field_14684 = register("field_14684");
	public static final class_3414 field_14688 = register("field_14688");
	public static final class_3414 field_14698 = register("field_14698");
	public static final class_3414 field_14703 = register("field_14703");
	public static final class_6880.class_6883<class_3414> field_14708 = registerForHolder("field_14708");
	public static final class_6880.class_6883<class_3414> field_14725 = registerForHolder("field_14725");
	public static final class_3414 field_14733 = register("field_14733");
	public static final class_3414 field_14738 = register("field_14738");
	public static final class_3414 field_14792 = register("field_14792");
	public static final class_3414 field_14819 = register("field_14819");
	public static final class_3414 field_14840 = register("field_14840");
	public static final class_3414 field_14860 = register("field_14860");
	public static final class_3414 field_14879 = register("field_14879");
	public static final class_3414 field_14890 = register("field_14890");
	public static final class_3414 field_14891 = register("field_14891");
	public static final class_3414 field_14904 = register("field_14904");
	public static final class_3414 field_14905 = register("field_14905");
	public static final class_3414 field_14929 = register("field_14929");
	public static final class_3414 field_14931 = register("field_14931");
	public static final class_3414 field_15001 = register("field_15001");
	public static final class_6880.class_6883<class_3414> field_15015 = registerForHolder("ui.button.click");
	public static final class_3414 field_15016 = register("field_15016");
	public static final class_3414 field_15081 = register("field_15081");
	public static final class_3414 field_15104 = register("field_15104");
	public static final class_3414 field_15115 = register("field_15115");
	public static final class_3414 field_15150 = register("field_15150");
	public static final class_3414 field_15168 = register("field_15168");
	public static final class_3414 field_15175 = register("field_15175");
	public static final class_3414 field_15188 = register("field_15188");
	public static final class_3414 field_15193 = register("field_15193");
	public static final class_3414 field_15197 = register("field_15197");
	public static final class_3414 field_15213 = register("field_15213");
	public static final class_3414 field_17614 = register("field_17614");
	public static final class_3414 field_19167 = register("field_19167");
	public static final class_3414 field_19344 = register("field_19344");
	public static final class_3414 field_23060 = register("field_23060");
	public static final class_3414 field_26944 = register("field_26944");
	public static final class_3414 field_26980 = register("field_26980");
	public static final class_3414 field_26982 = register("field_26982");
	public static final class_3414 field_28968 = register("field_28968");
	public static final class_3414 field_38830 = register("field_38830");
	public static final class_3414 field_43154 = register("field_43154");

	private static class_3414 register(String id) { return registerForHolder(id).comp_349(); }

	private static class_6880.class_6883<class_3414> registerForHolder(String id) {
		class_2960 location = new class_2960("minecraft", id);
		return class_7923.SOUND_EVENTS.register(class_5321.method_29179(class_7924.field_41225, location), class_3414.method_47908(location));
	}
}
