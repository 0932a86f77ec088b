// Stand-in for the game's template structure piece (TemplateStructurePiece): places a template at a position, clipped to the chunk, and hands its data markers on.
package net.minecraft;

import java.util.function.Function;

public abstract class class_3470 extends class_3443 {
	protected final String templateName;
	protected class_3499 template;
	protected class_3492 placeSettings;
	protected class_2338 field_15432;

	public class_3470(class_3773 type, int genDepth, class_3485 templates, class_2960 location, String templateName, class_3492 settings, class_2338 position) {
		super(type, genDepth, templates.getOrCreate(location).boundsAt(settings, position));
		this.templateName = templateName;
		this.field_15432 = position;
		this.placeSettings = settings;
		this.template = templates.getOrCreate(location);
	}

	public class_3470(class_3773 type, class_2487 tag, class_3485 templates, Function<class_2960, class_3492> settings) {
		super(type, tag);
		this.templateName = tag.method_10558("Template");
		this.field_15432 = new class_2338(tag.method_10550("TPX"), tag.method_10550("TPY"), tag.method_10550("TPZ"));
		class_2960 location = new class_2960(templateName);
		this.placeSettings = settings.apply(location);
		this.template = templates.getOrCreate(location);
	}

	@Override
	protected void method_14943(class_6625 context, class_2487 tag) {
		tag.method_10569("TPX", field_15432.method_10263());
		tag.method_10569("TPY", field_15432.method_10264());
		tag.method_10569("TPZ", field_15432.method_10260());
		tag.method_10582("Template", templateName);
	}

	@Override
	public void method_14931(class_5281 level, class_5138 structures, class_2794 generator, class_5819 random, class_3341 chunkBox, class_1923 chunkPos, class_2338 pivot) {
		placeSettings.setBoundingBox(chunkBox);
		// The result of placing is ignored, so markers are handled even when nothing was placed;
		// the game handles them only after a successful placement, then also turns jigsaw blocks
		// into their final state.
		template.method_15172(level, field_15432, pivot, placeSettings, random, 2);
		for (class_3499.class_3501 marker : template.dataMarkers(field_15432)) {
			if (chunkBox.method_14662(marker.comp_1341())) method_15026(marker.nbt().method_10558("metadata"), marker.comp_1341(), level, random, chunkBox);
		}
	}

	protected abstract void method_15026(String name, class_2338 pos, class_5425 level, class_5819 random, class_3341 box);
}
