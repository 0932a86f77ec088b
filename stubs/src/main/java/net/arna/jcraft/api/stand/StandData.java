// Stand-in for JC's stand data: whether a stand is an evolution, where it idles beside its user, its info and summon data; read from data/<ns>/stands/<id>.json.
package net.arna.jcraft.api.stand;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Optional;
import net.minecraft.class_2561;
import net.minecraft.class_2960;

public final class StandData {
	public static final Codec<StandData> CODEC = RecordCodecBuilder.create(i -> i.group(
			Codec.BOOL.optionalFieldOf("evolution", false).forGetter(StandData::isEvolution),
			Codec.FLOAT.optionalFieldOf("idle_distance", Builder.IDLE_DISTANCE).forGetter(StandData::getIdleDistance),
			Codec.FLOAT.optionalFieldOf("idle_rotation", Builder.IDLE_ROTATION).forGetter(StandData::getIdleRotation),
			StandInfo.CODEC.fieldOf("info").forGetter(StandData::getInfo),
			SummonData.CODEC.optionalFieldOf("summon_data").forGetter(d -> Optional.of(d.summonData))
	).apply(i, (e, d, r, info, s) -> new StandData(e, d, r, info, s.orElseGet(SummonData::standard))));

	private final boolean evolution;
	private final float idleDistance;
	private final float idleRotation;
	private final StandInfo info;
	private final SummonData summonData;

	private StandData(boolean evolution, float idleDistance, float idleRotation, StandInfo info, SummonData summonData) {
		this.evolution = evolution;
		this.idleDistance = idleDistance;
		this.idleRotation = idleRotation;
		this.info = info;
		this.summonData = summonData;
	}

	public static Builder builder() { return new Builder(); }

	public boolean isEvolution() { return evolution; }

	public float getIdleDistance() { return idleDistance; }

	public float getIdleRotation() { return idleRotation; }

	public StandInfo getInfo() { return info; }

	public SummonData getSummonData() { return summonData; }

	static StandData load(class_2960 id) {
		String path = "data/" + id.method_12836() + "/stands/" + id.method_12832() + ".json";
		try (InputStream in = StandData.class.getClassLoader().getResourceAsStream(path)) {
			if (in != null) {
				JsonElement json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
				Optional<StandData> data = CODEC.parse(JsonOps.INSTANCE, json).result();
				if (data.isPresent()) return data.get();
			}
		} catch (Exception ignored) {
		}
		return builder().info(StandInfo.builder().name(class_2561.method_43471("entity." + id.method_12836() + "." + id.method_12832())).build()).build();
	}

	public static final class Builder {
		static final float IDLE_DISTANCE = 1.25f;
		static final float IDLE_ROTATION = -45f;
		private boolean evolution;
		private final float idleDistance = IDLE_DISTANCE;
		private float idleRotation = IDLE_ROTATION;
		private StandInfo info = StandInfo.builder().build();
		private SummonData summonData;

		public Builder evolution(boolean evolution) {
			this.evolution = evolution;
			return this;
		}

		public Builder idleRotation(float idleRotation) {
			this.idleRotation = idleRotation;
			return this;
		}

		public Builder info(StandInfo info) {
			this.info = info;
			return this;
		}

		public Builder summonData(SummonData summonData) {
			this.summonData = summonData;
			return this;
		}

		public StandData build() { return new StandData(evolution, idleDistance, idleRotation, info, summonData != null ? summonData : SummonData.standard()); }
	}
}
