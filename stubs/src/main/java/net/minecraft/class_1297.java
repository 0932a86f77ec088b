// Stand-in for the game's entity (Entity): position, rotation, motion, box, synched data, NBT, tags, passengers, removal; as Forge patches it, the loader may resize it and it keeps persistent data; the mods' components are saved and loaded with it.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BiConsumer;
import net.minecraft.server.LoaderHooks;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.event.entity.EntityEvent;
import org.jetbrains.annotations.Nullable;

public abstract class class_1297 implements class_5568 {
	private static final AtomicInteger NEXT_ID = new AtomicInteger();
	public static final List<BiConsumer<class_1297, class_2487>> COMPONENT_SAVERS = new ArrayList<>(), COMPONENT_LOADERS = new ArrayList<>();
	private static final class_2940<Byte> FLAGS = class_2945.method_12791(class_1297.class, class_2943.BYTE);
	private static final class_2940<Boolean> NO_GRAVITY = class_2945.method_12791(class_1297.class, class_2943.field_13323);
	private static final class_2940<Boolean> SILENT = class_2945.method_12791(class_1297.class, class_2943.field_13323);
	private static final class_2940<class_4050> POSE = class_2945.method_12791(class_1297.class, class_2943.POSE);
	private final class_1299<?> type;
	private class_1937 level;
	private int id = NEXT_ID.incrementAndGet();
	protected UUID uuid;
	protected final class_2945 field_6011;
	protected final class_5819 field_5974;
	private double x, y, z;
	private class_243 deltaMovement = class_243.field_1353;
	private float yRot, xRot;
	public double field_6014, field_6036, field_5969;
	public float field_5982, field_6004;
	private class_238 bb;
	private class_4048 dimensions;
	private boolean onGround;
	public boolean field_6037;
	public boolean field_5960;
	public float field_6017;
	public int field_6012;
	public int field_6008;
	private boolean invulnerable;
	private int remainingFireTicks;
	private final Set<String> tags = new HashSet<>();
	private final List<class_1297> passengers = new ArrayList<>();
	private class_1297 vehicle;
	private class_2561 customName;
	private boolean customNameVisible;
	private boolean hasGlowingTag;
	private class_1297.class_5529 removalReason;
	private LevelCallback levelCallback;
	private float eyeHeight = Float.NaN;
	List<class_1542> capturedDrops;
	@Nullable
	private class_2487 persistentData;

	/**
	 * The game's entity also defines air supply, custom name, name visibility and frozen ticks as
	 * shared data; this stub defines only four entries and keeps the name and its visibility in
	 * plain fields.
	 */
	public class_1297(class_1299<?> type, class_1937 level) {
		this.type = type;
		this.level = level;
		this.field_5974 = class_5819.create();
		this.uuid = new UUID(field_5974.method_43055(), field_5974.method_43055());
		this.dimensions = type.method_18386();
		this.field_6011 = new class_2945(this);
		field_6011.method_12784(FLAGS, (byte) 0);
		field_6011.method_12784(NO_GRAVITY, false);
		field_6011.method_12784(SILENT, false);
		field_6011.method_12784(POSE, class_4050.field_18076);
		method_5693();
		method_5814(0.0, 0.0, 0.0);
	}

	protected abstract void method_5693();

	protected abstract void method_5749(class_2487 tag);

	protected abstract void method_5652(class_2487 tag);

	public class_1299<?> method_5864() { return type; }

	public class_1937 method_37908() { return level; }

	public void setLevel(class_1937 level) { this.level = level; }

	@Nullable
	public MinecraftServer method_5682() { return level.method_8503(); }

	public class_8109 method_48923() { return level.method_48963(); }

	public int method_5628() { return id; }

	public void setId(int id) { this.id = id; }

	public UUID method_5667() { return uuid; }

	public void setUuid(UUID uuid) { this.uuid = uuid; }

	public String method_5845() { return uuid.toString(); }

	public class_2945 getEntityData() { return field_6011; }

	public double method_23317() { return x; }

	public double method_23318() { return y; }

	public double method_23321() { return z; }

	public class_243 method_19538() { return new class_243(x, y, z); }

	public class_2338 method_24515() { return class_2338.method_49637(x, y, z); }

	public int method_31477() { return class_3532.method_15357(x); }

	public int method_31479() { return class_3532.method_15357(z); }

	public class_243 method_30950(float partial) {
		return new class_243(class_3532.method_16436(partial, field_6014, x), class_3532.method_16436(partial, field_6036, y), class_3532.method_16436(partial, field_5969, z));
	}

	public void method_5814(double x, double y, double z) {
		method_23327(x, y, z);
		this.bb = dimensions.method_30757(new class_243(x, y, z));
		if (levelCallback != null) levelCallback.onMove();
	}

	public void method_23327(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void method_5808(double x, double y, double z, float yRot, float xRot) {
		method_36456(yRot);
		method_36457(xRot);
		method_5814(x, y, z);
		field_6014 = x;
		field_6036 = y;
		field_5969 = z;
		field_5982 = this.yRot;
		field_6004 = this.xRot;
	}

	public void method_5859(double x, double y, double z) {
		method_5808(x, y, z, yRot, xRot);
		for (class_1297 passenger : passengers) passenger.method_5814(x, y + method_17682(), z);
	}

	public void method_5759(double x, double y, double z, float yRot, float xRot, int steps, boolean teleport) {
		method_5814(x, y, z);
		method_36456(yRot);
		method_36457(xRot);
	}

	public class_243 method_18798() { return deltaMovement; }

	public void method_18799(class_243 motion) { this.deltaMovement = motion; }

	public void method_18800(double x, double y, double z) { method_18799(new class_243(x, y, z)); }

	public void method_5762(double x, double y, double z) {
		method_18799(deltaMovement.method_1031(x, y, z));
		field_6037 = true;
	}

	public float method_36454() { return yRot; }

	public float method_36455() { return xRot; }

	public void method_36456(float yRot) { this.yRot = Float.isFinite(yRot) ? yRot : this.yRot; }

	public void method_36457(float xRot) { this.xRot = Float.isFinite(xRot) ? Math.max(-90.0F, Math.min(90.0F, xRot)) : this.xRot; }

	public void method_5847(float yHeadRot) {}

	public void method_5636(float yBodyRot) {}

	public class_243 method_5828(float partial) {
		return class_243.method_1030(class_3532.method_16439(partial, field_6004, xRot), class_3532.method_16439(partial, field_5982, yRot));
	}

	public class_243 method_5720() { return method_5828(1.0F); }

	public float method_5751() { return Float.isNaN(eyeHeight) ? dimensions.field_18068 * 0.85F : eyeHeight; }

	boolean eyeHeightSized() { return !Float.isNaN(eyeHeight); }

	public class_243 method_33571() { return new class_243(x, y + method_5751(), z); }

	public class_243 method_5836(float partial) {
		return method_30950(partial).method_1031(0.0, method_5751(), 0.0);
	}

	public float method_17681() { return dimensions.width; }

	public float method_17682() { return dimensions.field_18068; }

	public class_238 method_5829() { return bb; }

	public void setBoundingBox(class_238 box) { this.bb = box; }

	public class_4050 getPose() { return field_6011.method_12789(POSE); }

	public void method_18380(class_4050 pose) {
		field_6011.method_12778(POSE, pose);
		method_18382();
	}

	public class_4048 method_18377(class_4050 pose) { return type.method_18386(); }

	/**
	 * Unlike the game's entity, an entity that grows here is not moved out of the blocks it now
	 * overlaps.
	 */
	public void method_18382() {
		this.dimensions = method_18377(getPose());
		this.eyeHeight = Float.NaN;
		EntityEvent.Size size = LoaderHooks.resized(this, getPose(), dimensions, method_5751());
		this.dimensions = size.getNewSize();
		if (size.getNewEyeHeight() != method_5751()) this.eyeHeight = size.getNewEyeHeight();
		method_5814(x, y, z);
	}

	public boolean method_24828() { return onGround; }

	public void method_24830(boolean onGround) { this.onGround = onGround; }

	public boolean isNoGravity() { return field_6011.method_12789(NO_GRAVITY); }

	public void method_5875(boolean noGravity) { field_6011.method_12778(NO_GRAVITY, noGravity); }

	public boolean isSilent() { return field_6011.method_12789(SILENT); }

	public void setSilent(boolean silent) { field_6011.method_12778(SILENT, silent); }

	protected boolean getFlag(int flag) { return (field_6011.method_12789(FLAGS) & 1 << flag) != 0; }

	protected void setFlag(int flag, boolean value) {
		byte flags = field_6011.method_12789(FLAGS);
		field_6011.method_12778(FLAGS, (byte) (value ? flags | 1 << flag : flags & ~(1 << flag)));
	}

	/**
	 * Unlike the game's entity, fire immunity is not checked here, and the shared burning flag
	 * counts on either side, where the game reads it only on the client.
	 */
	public boolean method_5753() { return remainingFireTicks > 0 || getFlag(0); }

	/**
	 * Living entities get no fire protection reduction here, unlike in the game; 3 seconds gives
	 * 60 ticks and never shortens a longer burn.
	 */
	public void setOnFireFor(int seconds) { remainingFireTicks = Math.max(remainingFireTicks, seconds * 20); }

	/**
	 * The game also plays a burn sound when this hit lands; the stub plays none.
	 */
	public void method_5730() {
		if (type.fireImmune()) return;
		setOnFireFor(15);
		method_5643(method_48923().lava(), 4.0F);
	}

	public boolean method_5715() { return getFlag(1); }

	public void setSneaking(boolean shiftKeyDown) { setFlag(1, shiftKeyDown); }

	public boolean method_18276() { return getPose() == class_4050.CROUCHING; }

	public boolean method_5624() { return getFlag(3); }

	public boolean method_5681() { return getFlag(4); }

	public boolean method_5767() { return getFlag(5); }

	public void method_5648(boolean invisible) { setFlag(5, invisible); }

	public void method_5834(boolean glowing) {
		this.hasGlowingTag = glowing;
		setFlag(6, glowing);
	}

	public boolean method_5799() { return inFluid(class_3486.field_15517, bb.method_1011(0.001)); }

	public boolean method_5869() { return inFluid(class_3486.field_15517, eyes()); }

	public boolean method_5771() { return inFluid(class_3486.field_15518, bb.method_1011(0.001)); }

	public boolean method_5757() { return !level.method_18026(eyes()); }

	private boolean inFluid(class_6862<class_3611> fluid, class_238 box) { return level.method_29556(box).anyMatch(s -> s.method_26227().method_15767(fluid)); }

	private class_238 eyes() { return new class_238(method_33571(), method_33571()).method_1014(0.001); }

	public boolean isInvulnerable() { return invulnerable; }

	public void method_5684(boolean invulnerable) { this.invulnerable = invulnerable; }

	/**
	 * Unlike the game's entity, damage from a creative-mode player gets no pass through
	 * invulnerability here.
	 */
	public boolean method_5679(class_1282 source) {
		return method_31481() || invulnerable && !source.method_48789(class_8103.field_42242);
	}

	public boolean method_5643(class_1282 source, float amount) {
		if (method_5679(source)) return false;
		field_6037 = true;
		return false;
	}

	public boolean method_5732() { return true; }

	public boolean method_7325() { return false; }

	public void playerTouch(class_1657 player) {}

	public boolean method_5863() { return !method_31481(); }

	public boolean method_5810() { return false; }

	public boolean method_5733() { return false; }

	public boolean method_5822() { return !method_31481(); }

	public boolean method_5747(float distance, float multiplier, class_1282 source) {
		for (class_1297 passenger : passengers) passenger.method_5747(distance, multiplier, source);
		return false;
	}

	@Override
	public boolean method_31746() { return removalReason == null && !method_5765(); }

	public boolean method_5805() { return !method_31481(); }

	public boolean method_31481() { return removalReason != null; }

	/**
	 * Unlike the game's entity, a second removal does nothing here, and the entity leaves its
	 * vehicle for every reason, where the game does so only for reasons that destroy it.
	 */
	public void method_5650(class_1297.class_5529 reason) {
		if (removalReason != null) return;
		this.removalReason = reason;
		if (vehicle != null) method_5848();
		for (class_1297 passenger : new ArrayList<>(passengers)) passenger.method_5848();
		if (levelCallback != null) levelCallback.onRemove(reason);
	}

	public void unsetRemoved() { this.removalReason = null; }

	public void method_31472() { method_5650(class_1297.class_5529.DISCARDED); }

	public void method_5768() { method_5650(class_1297.class_5529.field_26998); }

	public void setLevelCallback(LevelCallback callback) { this.levelCallback = callback; }

	public void method_5773() { baseTick(); }

	/**
	 * Unlike the game's tick, burning only counts down here: no fire damage is dealt, water does
	 * not put it out, and fluids, portals and freezing are not updated.
	 */
	public void baseTick() {
		field_6014 = x;
		field_6036 = y;
		field_5969 = z;
		field_5982 = yRot;
		field_6004 = xRot;
		if (remainingFireTicks > 0) remainingFireTicks--;
		if (field_6008 > 0) field_6008--;
		if (y < level.method_31607() - 64) method_5825();
		field_6012++;
	}

	protected void method_5825() { method_31472(); }

	/**
	 * Unlike the game's entity, pushing here skips the checks for pushable entities, vehicles and
	 * entities without physics, and only a direct rider and its vehicle are exempt, not two riders
	 * of one shared vehicle.
	 */
	public void push(class_1297 other) {
		if (ridesWith(other)) return;
		double dx = method_23317() - other.method_23317(), dz = method_23321() - other.method_23321();
		double max = Math.max(Math.abs(dx), Math.abs(dz));
		if (max < 0.01) return;
		double scale = Math.min(1.0, 1.0 / Math.sqrt(max)) * 0.05 / max;
		method_5762(dx * scale, 0.0, dz * scale);
		other.method_5762(-dx * scale, 0.0, -dz * scale);
	}

	public boolean ridesWith(class_1297 other) { return vehicle == other || other.vehicle == this; }

	public double distanceSq(double x, double y, double z) {
		double dx = this.x - x, dy = this.y - y, dz = this.z - z;
		return dx * dx + dy * dy + dz * dz;
	}

	public double method_5858(class_1297 other) { return distanceSq(other.x, other.y, other.z); }

	public double method_5707(class_243 pos) { return distanceSq(pos.field_1352, pos.field_1351, pos.field_1350); }

	public float method_5739(class_1297 other) { return (float) Math.sqrt(method_5858(other)); }

	public class_2561 method_5477() {
		return customName != null ? customName : class_2561.method_43471(type.getDescriptionId());
	}

	public class_2561 method_5476() { return method_5477(); }

	@Nullable
	public class_2561 getCustomName() { return customName; }

	public boolean method_16914() { return customName != null; }

	public void method_5665(@Nullable class_2561 name) { this.customName = name; }

	public boolean isCustomNameVisible() { return customNameVisible; }

	public void method_5880(boolean visible) { this.customNameVisible = visible; }

	public void method_43496(class_2561 message) {}

	public Set<String> method_5752() { return tags; }

	public boolean method_5780(String tag) { return tags.size() < 1024 && tags.add(tag); }

	@Nullable
	public class_268 method_5781() {
		// Outside a server level this stub gives no team, where the game looks in the level's
		// scoreboard on either side.
		return level instanceof class_3218 server ? server.method_14170().teamOf(method_5845()) : null;
	}

	public boolean method_5722(class_1297 other) {
		class_268 team = method_5781();
		return team != null && team == other.method_5781();
	}

	public boolean method_5765() { return vehicle != null; }

	public boolean method_5782() { return !passengers.isEmpty(); }

	public List<class_1297> getPassengers() { return List.copyOf(passengers); }

	/**
	 * Unlike the game's entity, the vehicle is not asked whether it accepts another passenger, and
	 * the rider is not checked for whether it may ride.
	 */
	public boolean startRiding(class_1297 vehicle) {
		if (vehicle == this || vehicle.method_31481() || this.vehicle == vehicle) return false;
		if (this.vehicle != null) method_5848();
		this.vehicle = vehicle;
		vehicle.passengers.add(this);
		method_5814(vehicle.x, vehicle.y + vehicle.method_17682(), vehicle.z);
		return true;
	}

	public void method_5848() { method_29239(); }

	public void method_29239() {
		if (vehicle == null) return;
		vehicle.passengers.remove(this);
		vehicle = null;
	}

	public class_1269 interact(class_1657 player, class_1268 hand) { return class_1269.field_5811; }

	@Nullable
	public class_1542 method_5706(class_1935 item) { return method_5775(new class_1799(item)); }

	@Nullable
	public class_1542 method_5775(class_1799 stack) {
		if (stack.method_7960() || level.field_9236) return null;
		class_1542 entity = new class_1542(level, x, y, z, stack);
		entity.setDefaultPickupDelay();
		if (capturedDrops != null) capturedDrops.add(entity);
		else level.method_8649(entity);
		return entity;
	}

	public class_2487 getPersistentData() {
		if (persistentData == null) persistentData = new class_2487();
		return persistentData;
	}

	public class_2487 method_5647(class_2487 tag) {
		if (persistentData != null && !persistentData.method_33133()) tag.method_10566("ForgeData", persistentData.method_10553());
		tag.method_10566("Pos", doubles(x, y, z));
		tag.method_10566("Motion", doubles(deltaMovement.field_1352, deltaMovement.field_1351, deltaMovement.field_1350));
		class_2499 rotation = new class_2499();
		rotation.add(class_2520.ofFloat(yRot));
		rotation.add(class_2520.ofFloat(xRot));
		tag.method_10566("Rotation", rotation);
		tag.method_10548("FallDistance", field_6017);
		tag.putShort("Fire", (short) remainingFireTicks);
		tag.method_10556("OnGround", onGround);
		tag.method_10556("Invulnerable", invulnerable);
		tag.method_25927("UUID", uuid);
		// The name is saved as plain text here, while the game stores it as JSON, so any styling
		// is lost; the air supply is not saved either.
		if (customName != null) tag.method_10582("CustomName", customName.getString());
		if (customNameVisible) tag.method_10556("CustomNameVisible", true);
		if (isSilent()) tag.method_10556("Silent", true);
		if (isNoGravity()) tag.method_10556("NoGravity", true);
		if (hasGlowingTag) tag.method_10556("Glowing", true);
		if (!tags.isEmpty()) {
			class_2499 list = new class_2499();
			for (String t : tags) list.add(class_2520.ofString(t));
			tag.method_10566("Tags", list);
		}
		method_5652(tag);
		for (BiConsumer<class_1297, class_2487> saver : COMPONENT_SAVERS) saver.accept(this, tag);
		if (!passengers.isEmpty()) {
			class_2499 list = new class_2499();
			for (class_1297 passenger : passengers) {
				class_2487 p = new class_2487();
				if (passenger.saveWithId(p)) list.add(p);
			}
			if (!list.isEmpty()) tag.method_10566("Passengers", list);
		}
		return tag;
	}

	public boolean saveWithId(class_2487 tag) {
		if (removalReason != null) return false;
		String id = encodeId();
		if (id == null) return false;
		tag.method_10582("id", id);
		method_5647(tag);
		return true;
	}

	@Nullable
	protected final String encodeId() {
		class_2960 key = class_1299.method_5890(type);
		return type.canSerialize() && key != null ? key.toString() : null;
	}

	public void method_5651(class_2487 tag) {
		if (LoaderHooks.FORGE && tag.method_10573("ForgeData", 10)) persistentData = tag.method_10562("ForgeData");
		class_2499 pos = tag.method_10554("Pos", 6);
		class_2499 motion = tag.method_10554("Motion", 6);
		class_2499 rotation = tag.method_10554("Rotation", 5);
		// Unlike the game's load, a motion component above 10 is kept rather than zeroed, and the
		// position is neither clamped nor checked to be finite.
		if (motion.size() == 3) method_18800(motion.getDouble(0), motion.getDouble(1), motion.getDouble(2));
		if (pos.size() == 3) method_5808(pos.getDouble(0), pos.getDouble(1), pos.getDouble(2), yRot, xRot);
		if (rotation.size() == 2) {
			method_36456(rotation.getFloat(0));
			method_36457(rotation.getFloat(1));
			field_5982 = yRot;
			field_6004 = xRot;
			method_5847(yRot);
			method_5636(yRot);
		}
		field_6017 = tag.method_10583("FallDistance");
		remainingFireTicks = tag.getShort("Fire");
		onGround = tag.method_10577("OnGround");
		invulnerable = tag.method_10577("Invulnerable");
		if (tag.method_25928("UUID")) uuid = tag.method_25926("UUID");
		// The name is read back as literal text, where the game parses the stored JSON.
		if (tag.method_10573("CustomName", 8)) customName = class_2561.method_43470(tag.method_10558("CustomName"));
		customNameVisible = tag.method_10577("CustomNameVisible");
		setSilent(tag.method_10577("Silent"));
		method_5875(tag.method_10577("NoGravity"));
		method_5834(tag.method_10577("Glowing"));
		if (tag.method_10573("Tags", 9)) {
			tags.clear();
			class_2499 list = tag.method_10554("Tags", 8);
			for (int i = 0; i < list.size(); i++) tags.add(list.getString(i));
		}
		method_5749(tag);
		for (BiConsumer<class_1297, class_2487> loader : COMPONENT_LOADERS) loader.accept(this, tag);
	}

	private static class_2499 doubles(double... values) {
		class_2499 list = new class_2499();
		for (double v : values) list.add(class_2520.ofDouble(v));
		return list;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "['" + method_5477().getString() + "'/" + id + ", x=" + x + ", y=" + y + ", z=" + z + "]";
	}

	/**
	 * The game has five removal reasons, each also saying whether the entity is saved; this stub
	 * has three, and saveWithId refuses any removed entity.
	 */
	public enum class_5529 {
		field_26998(true), DISCARDED(true), CHANGED_DIMENSION(false);

		private final boolean destroy;

		class_5529(boolean destroy) { this.destroy = destroy; }

		public boolean method_31486() { return destroy; }
	}
}
